/*
 * Exposes the views of the ranking clip row layout as typed fields and holds its two bound
 * variables, a clip grid entry and a news holder, for a subclass to render. Instances come from
 * the inflate overloads, which build the layout, or the bind overloads, which attach to a view
 * already built from it. Both paths resolve through the same layout resource. Values go in through
 * the abstract setters, so the subclass can record the change and schedule a rebind. The getters
 * return the last value stored.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingNewsHolder;

public abstract class RankingCustomAnother1x1ListItemBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned once in the constructor, so each stays tied to the
     * one layout instance this binding was created for.
     */
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivTopRankTag;
    @NonNull
    public final ImageView ivViewCountTag;
    @NonNull
    public final ImageView ivVrBadge;
    @NonNull
    public final ImageView ivVrStereoscopicBadge;
    /**
     * The thumbnail is typed as the project's ImageViewWrapper rather than a plain ImageView, so
     * code using this field works through that wrapper.
     */
    @NonNull
    public final ImageViewWrapper ivwThumbnail;
    @NonNull
    public final RelativeLayout rlContentInfoArea;
    @NonNull
    public final RelativeLayout rlDot;
    @NonNull
    public final RelativeLayout rlDotBroadNm;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView tvBroadcastDate;
    @NonNull
    public final TextView tvBroadcastName;
    @NonNull
    public final TextView tvContentName;
    @NonNull
    public final TextView tvRankTag;
    @NonNull
    public final TextView tvTimeTag;
    @NonNull
    public final TextView tvViewCount;
    /**
     * Only the subclass setters write this field; assigning it directly would skip the dirty bit
     * and rebind request that setItem performs in the implementation.
     */
    @Bindable
    protected ResponseAPIPClipGrids mItem;
    /**
     * The holder receives clicks on the row root once a binding pass has run after it was set.
     */
    @Bindable
    protected RankingNewsHolder mHolder;

    /**
     * The subclass passes its mapped views in exactly this parameter order; swapping two
     * parameters of the same type would still compile but wire the wrong view to a field.
     */
    protected RankingCustomAnother1x1ListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAdultTag
        , ImageView ivTopRankTag
        , ImageView ivViewCountTag
        , ImageView ivVrBadge
        , ImageView ivVrStereoscopicBadge
        , ImageViewWrapper ivwThumbnail
        , RelativeLayout rlContentInfoArea
        , RelativeLayout rlDot
        , RelativeLayout rlDotBroadNm
        , View topDivider
        , TextView tvBroadcastDate
        , TextView tvBroadcastName
        , TextView tvContentName
        , TextView tvRankTag
        , TextView tvTimeTag
        , TextView tvViewCount
    ) {
        // _localFieldCount tells the superclass how many observable local fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdultTag = ivAdultTag;
        this.ivTopRankTag = ivTopRankTag;
        this.ivViewCountTag = ivViewCountTag;
        this.ivVrBadge = ivVrBadge;
        this.ivVrStereoscopicBadge = ivVrStereoscopicBadge;
        this.ivwThumbnail = ivwThumbnail;
        this.rlContentInfoArea = rlContentInfoArea;
        this.rlDot = rlDot;
        this.rlDotBroadNm = rlDotBroadNm;
        this.topDivider = topDivider;
        this.tvBroadcastDate = tvBroadcastDate;
        this.tvBroadcastName = tvBroadcastName;
        this.tvContentName = tvContentName;
        this.tvRankTag = tvRankTag;
        this.tvTimeTag = tvTimeTag;
        this.tvViewCount = tvViewCount;
    }

    /**
     * Null is accepted; the implementation still marks the item dirty, so the next pass rebinds
     * every item-driven view from no data.
     */
    public abstract void setItem(@Nullable ResponseAPIPClipGrids item);

    @Nullable
    public ResponseAPIPClipGrids getItem() {
        return mItem;
    }

    /**
     * A null holder means the next binding pass removes the row's click listener.
     */
    public abstract void setHolder(@Nullable RankingNewsHolder holder);

    @Nullable
    public RankingNewsHolder getHolder() {
        return mHolder;
    }

    /**
     * Uses the default binding component; with attachToRoot true the layout is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static RankingCustomAnother1x1ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankingCustomAnother1x1ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable DataBindingComponent bindingComponent) {
        // The layout resource selects which binding class DataBindingUtil creates, which is why
        // this cast holds.
        return (RankingCustomAnother1x1ListItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_ranking_custom_another_1x1_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root view gets no container layout parameters until it is
     * added to one.
     */
    @NonNull
    public static RankingCustomAnother1x1ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankingCustomAnother1x1ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RankingCustomAnother1x1ListItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_ranking_custom_another_1x1_list_item, null, false, bindingComponent);
    }

    /**
     * The view must be the root of this same layout; the default binding component is used.
     */
    public static RankingCustomAnother1x1ListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RankingCustomAnother1x1ListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RankingCustomAnother1x1ListItemBinding)bind(bindingComponent, view, R.layout.view_ranking_custom_another_1x1_list_item);
    }
}
