/*
 * Declares the views and the three bindable inputs of the live program thumbnail layout
 * view_gen_1_live_1x1_thumb_item, plus factory methods that create or attach a binding for it.
 * Inflating or binding goes through DataBindingUtil with that layout id and returns a concrete
 * subclass, whose setters store the new value and schedule a rebind. The constructor only stores
 * the view references it is handed, so the subclass decides which layout element fills which slot.
 * The inputs are view, holding the grid's channel data; item, holding one program entry; and
 * holder, which handles clicks. Each getter returns whatever the last setter stored, which may be
 * null.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveGridHolder;

public abstract class LiveThumbItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.FrameLayout flThumbnailArea;
    @NonNull
    public final android.widget.ImageView ivAdultTag;
    @NonNull
    public final android.widget.ImageView ivChattingTag;
    @NonNull
    public final com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail;
    @NonNull
    public final android.widget.LinearLayout llDateArea;
    @NonNull
    public final android.widget.LinearLayout llInfoArea;
    @NonNull
    public final android.widget.ProgressBar pbProgress;
    @NonNull
    public final android.widget.TextView tvChannelName;
    @NonNull
    public final android.widget.TextView tvFreeTag;
    @NonNull
    public final android.widget.TextView tvOnAirTag;
    @NonNull
    public final android.widget.TextView tvProgramEndTime;
    @NonNull
    public final android.widget.TextView tvProgramName;
    @NonNull
    public final android.widget.TextView tvProgramStartTime;
    @NonNull
    public final android.widget.TextView tvProgramTimeDivider;
    @NonNull
    public final android.widget.RelativeLayout vDivider;
    // variables
    @Bindable
    protected ResponseAPIPLiveGrids view;
    @Bindable
    protected ResponseAPIPLiveProgramList item;
    @Bindable
    protected LiveGridHolder holder;

    /**
     * LiveThumbItemBindingImpl passes 0 for localFieldCount, and its onFieldChange always returns
     * false, so no observable fields are watched.
     */
    protected LiveThumbItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout flThumbnailArea
        , android.widget.ImageView ivAdultTag
        , android.widget.ImageView ivChattingTag
        , com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper ivwThumbnail
        , android.widget.LinearLayout llDateArea
        , android.widget.LinearLayout llInfoArea
        , android.widget.ProgressBar pbProgress
        , android.widget.TextView tvChannelName
        , android.widget.TextView tvFreeTag
        , android.widget.TextView tvOnAirTag
        , android.widget.TextView tvProgramEndTime
        , android.widget.TextView tvProgramName
        , android.widget.TextView tvProgramStartTime
        , android.widget.TextView tvProgramTimeDivider
        , android.widget.RelativeLayout vDivider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.flThumbnailArea = flThumbnailArea;
        this.ivAdultTag = ivAdultTag;
        this.ivChattingTag = ivChattingTag;
        this.ivwThumbnail = ivwThumbnail;
        this.llDateArea = llDateArea;
        this.llInfoArea = llInfoArea;
        this.pbProgress = pbProgress;
        this.tvChannelName = tvChannelName;
        this.tvFreeTag = tvFreeTag;
        this.tvOnAirTag = tvOnAirTag;
        this.tvProgramEndTime = tvProgramEndTime;
        this.tvProgramName = tvProgramName;
        this.tvProgramStartTime = tvProgramStartTime;
        this.tvProgramTimeDivider = tvProgramTimeDivider;
        this.vDivider = vDivider;
    }
    /**
     * Abstract: the implementation must also mark its own dirty bit and request a rebind, or the
     * new value never reaches the views.
     */
    public abstract void setView(@Nullable ResponseAPIPLiveGrids View);
    @Nullable
    public ResponseAPIPLiveGrids getView() {
        return view;
    }
    public abstract void setItem(@Nullable ResponseAPIPLiveProgramList Item);
    @Nullable
    public ResponseAPIPLiveProgramList getItem() {
        return item;
    }
    public abstract void setHolder(@Nullable LiveGridHolder Holder);
    @Nullable
    public LiveGridHolder getHolder() {
        return holder;
    }
    @NonNull
    public static LiveThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, LayoutInflater uses the parent only for layout parameters and
        // leaves the new root detached.
        return (LiveThumbItemBinding)android.databinding.DataBindingUtil.<LiveThumbItemBinding>inflate(inflater, R.layout.view_gen_1_live_1x1_thumb_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LiveThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LiveThumbItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent and false means the returned root is not attached to any view
        // group.
        return (LiveThumbItemBinding)android.databinding.DataBindingUtil.<LiveThumbItemBinding>inflate(inflater, R.layout.view_gen_1_live_1x1_thumb_item, null, false, bindingComponent);
    }
    /**
     * Attaches a binding to an already inflated view of this layout instead of creating a new one.
     */
    public static LiveThumbItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LiveThumbItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id lets the inherited ViewDataBinding bind helper pick the binding class for
        // this layout.
        return (LiveThumbItemBinding)bind(bindingComponent, view, R.layout.view_gen_1_live_1x1_thumb_item);
    }

}
