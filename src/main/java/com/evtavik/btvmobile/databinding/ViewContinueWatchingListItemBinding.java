/*
 * Holds the views of the continue-watching list item layout as public final fields, plus two bound
 * variables: a watched item and the view holder of its row. Callers get an instance from one of
 * the static inflate or bind methods. Each of these ends in a DataBindingUtil or ViewDataBinding
 * call keyed to R.layout.view_continue_watching_list_item and casts the result to this type. The
 * setters are abstract, and ViewContinueWatchingListItemBindingImpl pairs each field write with
 * dirty-flag bookkeeping and a rebind request. The getters here only read the protected fields.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingAdapter;
import com.evtavik.btvmobile.zeta2.view.activity.continueWatching.WatchedItem;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public abstract class ViewContinueWatchingListItemBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCheckbox;
    @NonNull
    public final ImageViewWrapper ivChannelLogo;
    @NonNull
    public final LinearLayout linearLayout3;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final RelativeLayout rlThumbArea;
    @NonNull
    public final TextView tvBroadcastDate;
    @NonNull
    public final TextView tvBroadcastTime;
    @NonNull
    public final TextView tvExpiredFlag;
    @NonNull
    public final TextView tvProgramName;
    /**
     * Bound view holder, written by the setHolder implementation and read by getHolder; it stays
     * null until that setter runs.
     */
    @Bindable
    protected ContinueWatchingAdapter.ContinueWatchingViewHolder mHolder;
    /**
     * Bound watched item, written by the setItem implementation and read by getItem; it stays null
     * until that setter runs.
     */
    @Bindable
    protected WatchedItem mItem;

    /**
     * The views arrive already found in the inflated layout. _localFieldCount is the number of
     * observable slots the implementation tracks, which is four there.
     */
    protected ViewContinueWatchingListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button btnCheckbox
        , ImageViewWrapper ivChannelLogo
        , LinearLayout linearLayout3
        , ProgressBar pbProgress
        , RelativeLayout rlThumbArea
        , TextView tvBroadcastDate
        , TextView tvBroadcastTime
        , TextView tvExpiredFlag
        , TextView tvProgramName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCheckbox = btnCheckbox;
        this.ivChannelLogo = ivChannelLogo;
        this.linearLayout3 = linearLayout3;
        this.pbProgress = pbProgress;
        this.rlThumbArea = rlThumbArea;
        this.tvBroadcastDate = tvBroadcastDate;
        this.tvBroadcastTime = tvBroadcastTime;
        this.tvExpiredFlag = tvExpiredFlag;
        this.tvProgramName = tvProgramName;
    }

    /**
     * Null is accepted: on the next rebind the checkbox button becomes GONE and the row root loses
     * its click listener.
     */
    public abstract void setHolder(@Nullable ContinueWatchingAdapter.ContinueWatchingViewHolder Holder);

    @Nullable
    public ContinueWatchingAdapter.ContinueWatchingViewHolder getHolder() {
        return mHolder;
    }

    /**
     * Null is accepted: on the next rebind the texts become null, progress 0, and the adult
     * marker, progress bar and expired flag are all GONE.
     */
    public abstract void setItem(@Nullable WatchedItem Item);

    @Nullable
    public WatchedItem getItem() {
        return mItem;
    }

    @NonNull
    public static ViewContinueWatchingListItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so the two attachable overloads differ
        // only in whether a component is supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewContinueWatchingListItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the layout id passed here, so every inflate path must name this same
        // layout.
        return (ViewContinueWatchingListItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_continue_watching_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewContinueWatchingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewContinueWatchingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the returned root is neither attached nor given parent
        // layout parameters.
        return (ViewContinueWatchingListItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_continue_watching_list_item, null, false, bindingComponent);
    }
    public static ViewContinueWatchingListItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ViewContinueWatchingListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ViewContinueWatchingListItemBinding)bind(bindingComponent, view, R.layout.view_continue_watching_list_item);
    }
}
