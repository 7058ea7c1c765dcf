/*
 * Exposes the views of the live ranking row layout as typed fields and holds three bound
 * variables, a live grid entry, a program entry and a live holder, for a subclass to render.
 * Instances come from the inflate overloads, which build the layout, or the bind overloads, which
 * attach to a view already built from it. Both paths use the same layout resource. Values go in
 * through the abstract setters so the subclass can record each change separately. The getters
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.holder.grid.live.RankingLiveHolder;

public abstract class RankingCustomLive1x1ListItemBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned once in the constructor, so each stays tied to the
     * one layout instance this binding was created for.
     */
    @NonNull
    public final ImageView ivAdultTag;
    @NonNull
    public final ImageView ivChannelLogo;
    @NonNull
    public final ImageView ivChattingTag;
    @NonNull
    public final ImageView ivTopRankTag;
    /**
     * The thumbnail is typed as the project's ImageViewWrapper, not a plain ImageView.
     */
    @NonNull
    public final ImageViewWrapper ivwThumbnail;
    @NonNull
    public final ProgressBar pbProgressbar;
    @NonNull
    public final TextView rankingHeaderTvTime;
    @NonNull
    public final RelativeLayout rankingLiveHeader;
    @NonNull
    public final RelativeLayout rlContentInfoArea;
    @NonNull
    public final View topDivider;
    @NonNull
    public final TextView tvBroadcastName;
    @NonNull
    public final TextView tvContentName;
    @NonNull
    public final TextView tvFreeTag;
    @NonNull
    public final TextView tvOnairTag;
    @NonNull
    public final TextView tvRankNoTag;
    /**
     * Only the subclass setters write these variables; assigning a field directly would skip the
     * dirty bit and rebind request that the setters perform.
     */
    @Bindable
    protected ResponseAPIPLiveGrids mItem;
    /**
     * The program is bound separately from the item, so the content name can change without
     * rebinding the rank, channel and time views.
     */
    @Bindable
    protected ResponseAPIPLiveProgramList mProgram;
    @Bindable
    protected RankingLiveHolder mHolder;

    /**
     * The subclass passes its mapped views in exactly this order; swapping two parameters of the
     * same type would still compile but wire the wrong view to a field.
     */
    protected RankingCustomLive1x1ListItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivAdultTag
        , ImageView ivChannelLogo
        , ImageView ivChattingTag
        , ImageView ivTopRankTag
        , ImageViewWrapper ivwThumbnail
        , ProgressBar pbProgressbar
        , TextView rankingHeaderTvTime
        , RelativeLayout rankingLiveHeader
        , RelativeLayout rlContentInfoArea
        , View topDivider
        , TextView tvBroadcastName
        , TextView tvContentName
        , TextView tvFreeTag
        , TextView tvOnairTag
        , TextView tvRankNoTag
    ) {
        // _localFieldCount tells the superclass how many observable local fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdultTag = ivAdultTag;
        this.ivChannelLogo = ivChannelLogo;
        this.ivChattingTag = ivChattingTag;
        this.ivTopRankTag = ivTopRankTag;
        this.ivwThumbnail = ivwThumbnail;
        this.pbProgressbar = pbProgressbar;
        this.rankingHeaderTvTime = rankingHeaderTvTime;
        this.rankingLiveHeader = rankingLiveHeader;
        this.rlContentInfoArea = rlContentInfoArea;
        this.topDivider = topDivider;
        this.tvBroadcastName = tvBroadcastName;
        this.tvContentName = tvContentName;
        this.tvFreeTag = tvFreeTag;
        this.tvOnairTag = tvOnairTag;
        this.tvRankNoTag = tvRankNoTag;
    }

    /**
     * Null is accepted and marks the item dirty, so the next pass rebinds the item-driven views
     * from no data.
     */
    public abstract void setItem(@Nullable ResponseAPIPLiveGrids item);

    @Nullable
    public ResponseAPIPLiveGrids getItem() {
        return mItem;
    }

    /**
     * Null is accepted; the next pass then clears the content name text.
     */
    public abstract void setProgram(@Nullable ResponseAPIPLiveProgramList program);

    @Nullable
    public ResponseAPIPLiveProgramList getProgram() {
        return mProgram;
    }

    /**
     * A null holder means the next binding pass removes the row's click listener.
     */
    public abstract void setHolder(@Nullable RankingLiveHolder holder);

    @Nullable
    public RankingLiveHolder getHolder() {
        return mHolder;
    }

    /**
     * Uses the default binding component; with attachToRoot true the layout is added to root,
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static RankingCustomLive1x1ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankingCustomLive1x1ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable DataBindingComponent bindingComponent) {
        // The layout resource selects which binding class DataBindingUtil creates, which is why
        // this cast holds.
        return (RankingCustomLive1x1ListItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_ranking_custom_live_1x1_list_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root view gets no container layout parameters until it is
     * added to one.
     */
    @NonNull
    public static RankingCustomLive1x1ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RankingCustomLive1x1ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (RankingCustomLive1x1ListItemBinding)DataBindingUtil.inflate(inflater, R.layout.view_ranking_custom_live_1x1_list_item, null, false, bindingComponent);
    }

    /**
     * The view must be the root of this same layout; the default binding component is used.
     */
    public static RankingCustomLive1x1ListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RankingCustomLive1x1ListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (RankingCustomLive1x1ListItemBinding)bind(bindingComponent, view, R.layout.view_ranking_custom_live_1x1_list_item);
    }
}
