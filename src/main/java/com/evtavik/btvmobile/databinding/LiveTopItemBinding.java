/*
 * Binds a live-channel card. The program name comes from a ResponseAPIPLiveProgramList (item); the
 * card headline, channel name and card title come from a ResponseAPIPLiveGrids (view); and
 * favorite and whole-card taps go to a LiveChannel1x1ThumbHolder. Each of the three setters, and
 * setVariable, stores a value, sets its dirty bit (1 item, 2 view, 4 holder; 8 a full refresh) and
 * requests a rebind. executeBindings takes a snapshot of the bits and runs three separate blocks
 * under masks 9, 10 and 12. A change to one input therefore leaves the views fed by the other
 * inputs untouched.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.LiveChannel1x1ThumbHolder;

public class LiveTopItemBinding extends LiveTopItemBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Both listener fields are created on the first pass that has a non-null holder and are reused
     * after that; only the holder inside them is replaced.
     */
    private LiveTopItemBinding.ImageButtonClickListener mHolderOnClickImageButtonAndroidViewViewOnClickListener;
    private LiveTopItemBinding.FavoriteClickListener mHolderOnFavoriteClickedAndroidViewViewOnClickListener;
    /**
     * Pending-change bits, accessed under synchronized(this): 1 item, 2 view, 4 holder, 8 full
     * refresh. Zero means nothing is waiting.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Slots 7 to 16 are views found by id. Slots 0 to 6 are the root plus the six views this
        // binding writes to.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_thumbnail_area, 7);
        sViewsWithIds.put(R.id.live_top_iv_thumbnail, 8);
        sViewsWithIds.put(R.id.iv_dim_bg, 9);
        sViewsWithIds.put(R.id.live_top_tv_video_over, 10);
        sViewsWithIds.put(R.id.live_top_ll_info_area, 11);
        sViewsWithIds.put(R.id.iv_adult_tag, 12);
        sViewsWithIds.put(R.id.live_top_rl_play_stop, 13);
        sViewsWithIds.put(R.id.live_top_ib_play_stop, 14);
        sViewsWithIds.put(R.id.live_top_rl_volume, 15);
        sViewsWithIds.put(R.id.live_top_ib_volume, 16);
    }

    public LiveTopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 17-slot array (slots 0 to 16) from the tree under root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LiveTopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order as the base constructor receives it: headline 1, title 2, description 3,
        // sub-description container 4, sub-description 5, favorite CheckBox 6, thumbnail area 7,
        // and the remaining id-found views up to 16.
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (ImageView) bindings[12], (ImageView) bindings[9], (CheckBox) bindings[6], (ImageButton) bindings[14], (ImageButton) bindings[16], (ImageViewWrapper) bindings[8], (LinearLayout) bindings[11], (RelativeLayout) bindings[13], (RelativeLayout) bindings[15], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[10], (RelativeLayout) bindings[4]);
        // Placeholder while building; invalidateAll below replaces it with bit 8.
        this.mDirtyFlags = -1L;
        // Clears the tags of the views in slots 0 to 6, which mapBindings found by tag rather than
        // by id.
        this.liveTopIbFavorite.setTag((Object) null);
        this.liveTopTvDescription.setTag((Object) null);
        this.liveTopTvHeadline.setTag((Object) null);
        this.liveTopTvSubDescription.setTag((Object) null);
        this.liveTopTvTitle.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.rlSubDescriptionContainer.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            this.setItem((ResponseAPIPLiveProgramList) variable);
        } else if (8 == variableId) {
            this.setView((ResponseAPIPLiveGrids) variable);
        } else if (19 == variableId) {
            this.setHolder((LiveChannel1x1ThumbHolder) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPLiveProgramList Item) {
        this.item = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setView(@Nullable ResponseAPIPLiveGrids View) {
        this.view = View;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable LiveChannel1x1ThumbHolder Holder) {
        this.holder = Holder;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ResponseAPIPLiveProgramList realItem = this.item;
        ResponseAPIPLiveGrids realView = this.view;
        LiveChannel1x1ThumbHolder realHolder = this.holder;
        // Nonzero when the item changed or a full refresh is pending; only the description depends
        // on it.
        long dirtyFlagsOr1 = dirtyFlags & 9L;
        int liveTopTvDescriptionVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        String realItemProgramNameString = null;
        String realViewChannelNameString = null;
        int liveTopTvHeadlineVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        int rlSubDescriptionContainerVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        String realViewCardHeadlineString = null;
        String realViewCardTitleString = null;
        int liveTopTvTitleVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        boolean androidDatabindingTvUpdaterCardHeadlineRealViewCardHeadlineIsEmpty = false;
        if (dirtyFlagsOr1 != 0L) {
            // A null item leaves programName null, and the null value goes on to
            // CommonUtil.isEmpty and setText.
            if (realItem != null) {
                realItemProgramNameString = realItem.programName;
            }
            boolean androidDatabindingTvUpdaterDescriptionRealItemProgramNameIsEmpty = CommonUtil.isEmpty(realItemProgramNameString);
            if (dirtyFlagsOr1 != 0L) {
                if (androidDatabindingTvUpdaterDescriptionRealItemProgramNameIsEmpty) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE. For example, programName "Morning News" shows
            // the description, while a name that isEmpty reports empty hides it.
            liveTopTvDescriptionVisibilityAndroidViewViewGONEViewVISIBLE = androidDatabindingTvUpdaterDescriptionRealItemProgramNameIsEmpty ? 8 : 0;
        }

        // Nonzero when the view data changed or a full refresh is pending.
        long dirtyFlagsOr2 = dirtyFlags & 10L;
        boolean androidDatabindingTvUpdaterSubTitleRealViewChannelNameIsEmpty = false;
        boolean androidDatabindingTvUpdaterTitleRealViewCardTitleIsEmpty = false;
        if (dirtyFlagsOr2 != 0L) {
            // A null view leaves all three strings null.
            if (realView != null) {
                realViewCardHeadlineString = realView.cardHeadline;
                realViewChannelNameString = realView.channelName;
                realViewCardTitleString = realView.cardTitle;
            }

            androidDatabindingTvUpdaterCardHeadlineRealViewCardHeadlineIsEmpty = CommonUtil.isEmpty(realViewCardHeadlineString);
            androidDatabindingTvUpdaterSubTitleRealViewChannelNameIsEmpty = CommonUtil.isEmpty(realViewChannelNameString);
            androidDatabindingTvUpdaterTitleRealViewCardTitleIsEmpty = CommonUtil.isEmpty(realViewCardTitleString);
            if (dirtyFlagsOr2 != 0L) {
                if (androidDatabindingTvUpdaterCardHeadlineRealViewCardHeadlineIsEmpty) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }

            if ((dirtyFlags & 10L) != 0L) {
                if (androidDatabindingTvUpdaterSubTitleRealViewChannelNameIsEmpty) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if ((dirtyFlags & 10L) != 0L) {
                if (androidDatabindingTvUpdaterTitleRealViewCardTitleIsEmpty) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }

            liveTopTvHeadlineVisibilityAndroidViewViewGONEViewVISIBLE = androidDatabindingTvUpdaterCardHeadlineRealViewCardHeadlineIsEmpty ? 8 : 0;
            // An empty channel name hides the whole rlSubDescriptionContainer, not just
            // liveTopTvSubDescription.
            rlSubDescriptionContainerVisibilityAndroidViewViewGONEViewVISIBLE = androidDatabindingTvUpdaterSubTitleRealViewChannelNameIsEmpty ? 8 : 0;
            liveTopTvTitleVisibilityAndroidViewViewGONEViewVISIBLE = androidDatabindingTvUpdaterTitleRealViewCardTitleIsEmpty ? 8 : 0;
        }

        View.OnClickListener holderOnClickImageButtonAndroidViewViewOnClickListener = null;
        View.OnClickListener holderOnFavoriteClickedAndroidViewViewOnClickListener = null;
        // Nonzero when the holder changed or a full refresh is pending.
        long dirtyFlagsOr3 = dirtyFlags & 12L;
        LiveTopItemBinding.ImageButtonClickListener holderOnClickImageButtonRealHolder = null;
        LiveTopItemBinding.FavoriteClickListener holderOnFavoriteClickedRealHolder = null;
        // With a null holder both locals stay null, so the block below removes the old listeners.
        if (dirtyFlagsOr3 != 0L && realHolder != null) {
            if (this.mHolderOnClickImageButtonAndroidViewViewOnClickListener == null) {
                holderOnClickImageButtonRealHolder = new LiveTopItemBinding.ImageButtonClickListener();
                this.mHolderOnClickImageButtonAndroidViewViewOnClickListener = holderOnClickImageButtonRealHolder;
            } else {
                holderOnClickImageButtonRealHolder = this.mHolderOnClickImageButtonAndroidViewViewOnClickListener;
            }

            holderOnClickImageButtonAndroidViewViewOnClickListener = holderOnClickImageButtonRealHolder.setValue(realHolder);
            if (this.mHolderOnFavoriteClickedAndroidViewViewOnClickListener == null) {
                holderOnFavoriteClickedRealHolder = new LiveTopItemBinding.FavoriteClickListener();
                this.mHolderOnFavoriteClickedAndroidViewViewOnClickListener = holderOnFavoriteClickedRealHolder;
            } else {
                holderOnFavoriteClickedRealHolder = this.mHolderOnFavoriteClickedAndroidViewViewOnClickListener;
            }

            holderOnFavoriteClickedAndroidViewViewOnClickListener = holderOnFavoriteClickedRealHolder.setValue(realHolder);
        }

        // The favorite CheckBox calls onFavoriteClicked. The root view gets the listener that
        // calls onClickImageButton, so a tap on the card itself reaches that method.
        if ((dirtyFlags & 12L) != 0L) {
            this.liveTopIbFavorite.setOnClickListener(holderOnFavoriteClickedAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(holderOnClickImageButtonAndroidViewViewOnClickListener);
        }

        // Visibility and text for the description are applied together so the two never disagree.
        if ((dirtyFlags & 9L) != 0L) {
            this.liveTopTvDescription.setVisibility(liveTopTvDescriptionVisibilityAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.liveTopTvDescription, realItemProgramNameString);
        }

        // The three view-data fields are applied in one block because a single bit (2) or a full
        // refresh covers all of them.
        if ((dirtyFlags & 10L) != 0L) {
            this.liveTopTvHeadline.setVisibility(liveTopTvHeadlineVisibilityAndroidViewViewGONEViewVISIBLE);
            this.rlSubDescriptionContainer.setVisibility(rlSubDescriptionContainerVisibilityAndroidViewViewGONEViewVISIBLE);
            this.liveTopTvTitle.setVisibility(liveTopTvTitleVisibilityAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.liveTopTvHeadline, realViewCardHeadlineString);
            TextViewBindingAdapter.setText(this.liveTopTvSubDescription, realViewChannelNameString);
            TextViewBindingAdapter.setText(this.liveTopTvTitle, realViewCardTitleString);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards a tap on liveTopIbFavorite to the holder's onFavoriteClicked.
     */
    public static class FavoriteClickListener implements View.OnClickListener {
        private LiveChannel1x1ThumbHolder value;

        /**
         * Returns null for a null holder, so no listener is installed that could call into a null
         * holder.
         */
        public LiveTopItemBinding.FavoriteClickListener setValue(LiveChannel1x1ThumbHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onFavoriteClicked(arg0);
        }
    }

    /**
     * Installed on the root view by executeBindings; it forwards to the holder's
     * onClickImageButton.
     */
    public static class ImageButtonClickListener implements View.OnClickListener {
        private LiveChannel1x1ThumbHolder value;

        public LiveTopItemBinding.ImageButtonClickListener setValue(LiveChannel1x1ThumbHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickImageButton(arg0);
        }
    }
}
