/*
 * Binding base for view_watched_list_item, a row whose holder type comes from WatchedAdapter. It
 * exposes twelve typed views plus two bindable variables: the WatchedItem shown and the
 * WatchedItemViewHolder for the row. The getters read protected fields, while the abstract setters
 * get their bodies from the concrete binding the library creates. Static inflate and bind
 * overloads add the default DataBindingComponent when none is given, then reach the library with
 * the view_watched_list_item id.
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
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.my.watched.WatchedItem;
import com.evtavik.btvmobile.zeta2.view.my.watched.WatchedAdapter.WatchedItemViewHolder;

public abstract class ViewWatchedListItemBinding extends ViewDataBinding {

    @NonNull
    public final Button btnCheckbox;

    @NonNull
    public final ImageViewWrapper ivwChannelLogo;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final RelativeLayout rlThumbArea;

    @NonNull
    public final RelativeLayout rlWholeArea;

    @NonNull
    public final TextView tvBroadcastDate;

    @NonNull
    public final TextView tvBroadcastTime;

    @NonNull
    public final TextView tvExpiredFlag;

    @NonNull
    public final TextView tvProgramName;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTimeTag;

    @Bindable
    protected WatchedItem mItem;

    @Bindable
    protected WatchedItemViewHolder mHolder;

    @Nullable
    public WatchedItem getItem() {
        // Returns the field directly, so it is null until a value has been set.
        return mItem;
    }

    @Nullable
    public WatchedItemViewHolder getHolder() {
        return mHolder;
    }

    /**
     * Abstract here; the concrete binding supplies the body that stores and applies the item.
     */
    public abstract void setItem(@Nullable WatchedItem watchedItem);

    public abstract void setHolder(@Nullable WatchedItemViewHolder watchedItemViewHolder);

    @NonNull
    public static ViewWatchedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWatchedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // attachToRoot true adds the row to root; false uses root only to resolve layout
        // parameters.
        return DataBindingUtil.<ViewWatchedListItemBinding>inflate(inflater, R.layout.view_watched_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWatchedListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWatchedListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // No parent: the row's layout parameters are not resolved against any container.
        return DataBindingUtil.<ViewWatchedListItemBinding>inflate(inflater, R.layout.view_watched_list_item, null, false, component);
    }

    public static ViewWatchedListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewWatchedListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast assumes the view was inflated from view_watched_list_item.
        return (ViewWatchedListItemBinding)bind(component, view, R.layout.view_watched_list_item);
    }

    /**
     * Views arrive in parameter-list order and are stored once; the base class then tracks
     * localFieldCount observable fields.
     */
    protected ViewWatchedListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnCheckbox, ImageViewWrapper ivwChannelLogo, LinearLayout linearLayout3, ProgressBar pbProgress, RelativeLayout rlThumbArea, RelativeLayout rlWholeArea, TextView tvBroadcastDate, TextView tvBroadcastTime, TextView tvExpiredFlag, TextView tvProgramName, TextView tvSubTitle, TextView tvTimeTag) {
        super(bindingComponent, root, localFieldCount);
        this.btnCheckbox = btnCheckbox;
        this.ivwChannelLogo = ivwChannelLogo;
        this.linearLayout3 = linearLayout3;
        this.pbProgress = pbProgress;
        this.rlThumbArea = rlThumbArea;
        this.rlWholeArea = rlWholeArea;
        this.tvBroadcastDate = tvBroadcastDate;
        this.tvBroadcastTime = tvBroadcastTime;
        this.tvExpiredFlag = tvExpiredFlag;
        this.tvProgramName = tvProgramName;
        this.tvSubTitle = tvSubTitle;
        this.tvTimeTag = tvTimeTag;
    }
}
