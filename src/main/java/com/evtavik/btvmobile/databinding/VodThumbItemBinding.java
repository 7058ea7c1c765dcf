/*
 * Declares the binding for a VOD thumbnail row in the view_gen_7_vod_nx1_thumb_item layout: eleven
 * final view references and two bindable variables, a ResponseAPIPVodGrids item and a
 * VodNX1ThumbHolder. VodThumbItemBindingImpl extends it, implements setItem and setHolder, and
 * updates the channel name, showing date, divider and channel area from the item. The static
 * inflate and bind overloads wrap DataBindingUtil and fall back to the default
 * DataBindingComponent.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1ThumbHolder;

public abstract class VodThumbItemBinding extends ViewDataBinding {

    /**
     * Set once by the constructor; among these, the implementation's bindings change only
     * llChannelArea, tvChannelName, tvShowingDate and vDivider.
     */
    @NonNull
    public final LinearLayout contentNameContainer;
    @NonNull
    public final FrameLayout flThumbnailArea;
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageViewWrapper ivwThumbnail;
    /**
     * The implementation hides this only when both the genre and the showing date are empty.
     */
    @NonNull
    public final LinearLayout llChannelArea;
    @NonNull
    public final RelativeLayout rlTitleArea;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvEventTag;
    @NonNull
    public final TextView tvProgramTitle;
    @NonNull
    public final TextView tvShowingDate;
    /**
     * Declared as a RelativeLayout; the implementation only toggles its visibility, hiding it when
     * either text is empty.
     */
    @NonNull
    public final RelativeLayout vDivider;
    // variables
    @Bindable
    protected ResponseAPIPVodGrids item;
    @Bindable
    protected VodNX1ThumbHolder holder;

    /**
     * Parameters come in alphabetical order of field name, so a subclass must pass its view slots
     * in exactly this order.
     */
    protected VodThumbItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
                                  , LinearLayout contentNameContainer, FrameLayout flThumbnailArea, ImageView ivAdultTag, ImageViewWrapper ivwThumbnail, LinearLayout llChannelArea, RelativeLayout rlTitleArea, TextView tvChannelName, TextView tvEventTag, TextView tvProgramTitle, TextView tvShowingDate, RelativeLayout vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentNameContainer = contentNameContainer;
        this.flThumbnailArea = flThumbnailArea;
        this.ivAdultTag = ivAdultTag;
        this.ivwThumbnail = ivwThumbnail;
        this.llChannelArea = llChannelArea;
        this.rlTitleArea = rlTitleArea;
        this.tvChannelName = tvChannelName;
        this.tvEventTag = tvEventTag;
        this.tvProgramTitle = tvProgramTitle;
        this.tvShowingDate = tvShowingDate;
        this.vDivider = vDivider;
    }
    //getters and setters

    @Nullable
    public com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids getItem() {
        return item;
    }

    /**
     * Abstract; the implementation stores the item, marks it dirty and schedules a rebind.
     */
    public abstract void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids item);

    @Nullable
    public com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1ThumbHolder getHolder() {
        return holder;
    }

    /**
     * Abstract; the implementation stores the holder and rebinds only the root's click listener.
     */
    public abstract void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.VodNX1ThumbHolder holder);

    @NonNull
    public static VodThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VodThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot false returns the view unattached, while root may still supply layout
        // parameters.
        return (VodThumbItemBinding) DataBindingUtil.<VodThumbItemBinding>inflate(inflater, R.layout.view_gen_7_vod_nx1_thumb_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VodThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VodThumbItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent: the view is returned detached.
        return (VodThumbItemBinding) DataBindingUtil.<VodThumbItemBinding>inflate(inflater, R.layout.view_gen_7_vod_nx1_thumb_item, null, false, bindingComponent);
    }

    public static VodThumbItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static VodThumbItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view; it must come from view_gen_7_vod_nx1_thumb_item for the cast to
        // hold.
        return (VodThumbItemBinding) bind(bindingComponent, view, R.layout.view_gen_7_vod_nx1_thumb_item);
    }
}
