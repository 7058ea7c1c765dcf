/*
 * Binds one clip card in the home top area. It fills four text views and their visibility from a
 * ResponseAPIPClipGrids item, and it sends taps on the thumbnail area and on the favorite,
 * play/pause and volume controls to a Clip1x1ThumbHolder. setItem, setHolder and setVariable store
 * a value, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose inputs changed. Bit 1 marks the item, bit 2 the
 * holder and bit 4 a full refresh, so the text work runs under mask 5 and the listener work under
 * mask 6.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.Clip1x1ThumbHolder;

public class ClipTopItemBinding extends HomeTopClipThumbItemBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 10 to 17 of the bindings array, for views found by their id. Slots
     * 0 to 9 hold the root and the views that executeBindings writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Each of the four listener fields is created on the first pass that has a non-null holder and
     * is reused afterwards. Later passes only swap the holder inside it.
     */
    private ClipTopItemBinding.VolumeClickListener mHolderOnVolumeClickedAndroidViewViewOnClickListener;
    private ClipTopItemBinding.PlayPauseClickListener mHolderOnPlayPauseClickedAndroidViewViewOnClickListener;
    private ClipTopItemBinding.ClickListener mHolderOnClickedAndroidViewViewOnClickListener;
    private ClipTopItemBinding.FavoriteClickListener mHolderOnFavoriteClickedAndroidViewViewOnClickListener;
    /**
     * Pending-change bits, read and written only under synchronized(this): 1 is the item, 2 the
     * holder and 4 a full refresh. Zero means the views already match the stored values.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sv_video, 10);
        sViewsWithIds.put(R.id.ivw_thumbnail, 11);
        sViewsWithIds.put(R.id.iv_dim_bg, 12);
        sViewsWithIds.put(R.id.tv_video_over, 13);
        sViewsWithIds.put(R.id.ll_info_area, 14);
        sViewsWithIds.put(R.id.iv_adult_tag, 15);
        sViewsWithIds.put(R.id.rl_play_stop, 16);
        sViewsWithIds.put(R.id.rl_volume, 17);
    }

    /**
     * mapBindings walks the view tree under root into an 18-slot array (slots 0 to 17), and the
     * private constructor unpacks that array.
     */
    public ClipTopItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ClipTopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the view type the superclass field expects. A layout whose views do
        // not match these types fails here with a ClassCastException.
        super(bindingComponent, root, 0, (FrameLayout)bindings[1], (CheckBox)bindings[9], (ImageButton)bindings[7], (ImageButton)bindings[8], (ImageView)bindings[15], (ImageView)bindings[12], (ImageViewWrapper)bindings[11], (LinearLayout)bindings[14], (RelativeLayout)bindings[16], (RelativeLayout)bindings[5], (RelativeLayout)bindings[17], (SurfaceView)bindings[10], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[6], (TextView)bindings[3], (TextView)bindings[13]);
        // Marks everything dirty while the object is being built; invalidateAll at the end
        // replaces the -1 with bit 4.
        this.mDirtyFlags = -1L;
        // Clears the tag on the root and on the nine views in slots 1 to 9, which mapBindings
        // found by tag rather than by id.
        this.flThumbnailArea.setTag((Object)null);
        this.ibFavorite.setTag((Object)null);
        this.ibPlayPause.setTag((Object)null);
        this.ibVolume.setTag((Object)null);
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.rlSubDescriptionContainer.setTag((Object)null);
        this.tvDescription.setTag((Object)null);
        this.tvHeadline.setTag((Object)null);
        this.tvSubDescription.setTag((Object)null);
        this.tvTitle.setTag((Object)null);
        // Registers this binding on the root view before the first rebind is requested.
        this.setRootTag(root);
        // Schedules the first full pass, so the views are filled even if no setter is ever called.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if(14 == variableId) {
            this.setItem((ResponseAPIPClipGrids)variable);
        }else if(19 == variableId) {
            this.setHolder((Clip1x1ThumbHolder)variable);
        }else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPClipGrids Item) {
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable Clip1x1ThumbHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ResponseAPIPClipGrids realItem = this.mItem;
        Clip1x1ThumbHolder realHolder = this.mHolder;
        // Nonzero when the item changed (bit 1) or a full refresh is pending (bit 4); it gates
        // both the text reads here and the view writes further down.
        long dirtyFlagsOr1 = dirtyFlags & 5L;
        int tvDescriptionVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        String realItemTitleString = null;
        String realItemGenreNmString = null;
        int tvSubDescriptionVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        String realItemCardTitleString = null;
        String realItemCardHeadlineString = null;
        int tvTitleVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        int tvHeadlineVisibilityAndroidViewViewGONEViewVISIBLE = 0;
        boolean androidDatabindingTvUpdaterCardHeadlineRealItemCardHeadlineIsEmpty = false;
        if(dirtyFlagsOr1 != 0L) {
            // With a null item all four strings stay null. They still go through
            // CommonUtil.isEmpty and setText, so the views show whatever those calls produce for
            // null.
            if(realItem != null) {
                realItemTitleString = realItem.title;
                realItemGenreNmString = realItem.genreNm;
                realItemCardTitleString = realItem.cardTitle;
                realItemCardHeadlineString = realItem.cardHeadline;
            }

            boolean androidDatabindingTvUpdaterTitleRealItemTitleIsEmpty = CommonUtil.isEmpty(realItemTitleString);
            boolean androidDatabindingTvUpdaterGenreRealItemGenreNmIsEmpty = CommonUtil.isEmpty(realItemGenreNmString);
            boolean androidDatabindingTvUpdaterCardTitleRealItemCardTitleIsEmpty = CommonUtil.isEmpty(realItemCardTitleString);
            androidDatabindingTvUpdaterCardHeadlineRealItemCardHeadlineIsEmpty = CommonUtil.isEmpty(realItemCardHeadlineString);
            if(dirtyFlagsOr1 != 0L) {
                if(androidDatabindingTvUpdaterTitleRealItemTitleIsEmpty) {
                    dirtyFlags |= 256L;
                }else {
                    dirtyFlags |= 128L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(androidDatabindingTvUpdaterGenreRealItemGenreNmIsEmpty) {
                    dirtyFlags |= 1024L;
                }else {
                    dirtyFlags |= 512L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(androidDatabindingTvUpdaterCardTitleRealItemCardTitleIsEmpty) {
                    dirtyFlags |= 16L;
                }else {
                    dirtyFlags |= 8L;
                }
            }

            if((dirtyFlags & 5L) != 0L) {
                if(androidDatabindingTvUpdaterCardHeadlineRealItemCardHeadlineIsEmpty) {
                    dirtyFlags |= 64L;
                }else {
                    dirtyFlags |= 32L;
                }
            }

            // 8 is View.GONE and 0 is View.VISIBLE. For example, with cardTitle "News" and a
            // headline that CommonUtil.isEmpty reports empty, tvTitle is VISIBLE showing "News"
            // and tvHeadline is GONE. The title field drives tvDescription, not tvTitle.
            tvDescriptionVisibilityAndroidViewViewGONEViewVISIBLE = androidDatabindingTvUpdaterTitleRealItemTitleIsEmpty ? 8 : 0;
            tvSubDescriptionVisibilityAndroidViewViewGONEViewVISIBLE = androidDatabindingTvUpdaterGenreRealItemGenreNmIsEmpty ? 8 : 0;
            tvTitleVisibilityAndroidViewViewGONEViewVISIBLE = androidDatabindingTvUpdaterCardTitleRealItemCardTitleIsEmpty ? 8 : 0;
            tvHeadlineVisibilityAndroidViewViewGONEViewVISIBLE = androidDatabindingTvUpdaterCardHeadlineRealItemCardHeadlineIsEmpty ? 8 : 0;
        }

        View.OnClickListener holderOnVolumeClickedAndroidViewViewOnClickListener = null;
        View.OnClickListener holderOnPlayPauseClickedAndroidViewViewOnClickListener = null;
        View.OnClickListener holderOnClickedAndroidViewViewOnClickListener = null;
        View.OnClickListener holderOnFavoriteClickedAndroidViewViewOnClickListener = null;
        // Nonzero when the holder changed (bit 2) or a full refresh is pending (bit 4).
        long dirtyFlagsOr2 = dirtyFlags & 6L;
        ClipTopItemBinding.VolumeClickListener holderOnVolumeClickedRealHolder = null;
        ClipTopItemBinding.PlayPauseClickListener holderOnPlayPauseClickedRealHolder = null;
        ClipTopItemBinding.ClickListener holderOnClickedRealHolder = null;
        ClipTopItemBinding.FavoriteClickListener holderOnFavoriteClickedRealHolder = null;
        // With a null holder this block is skipped and all four locals stay null, so the block
        // below removes every listener.
        if(dirtyFlagsOr2 != 0L && realHolder != null) {
            if(this.mHolderOnVolumeClickedAndroidViewViewOnClickListener == null) {
                holderOnVolumeClickedRealHolder = new ClipTopItemBinding.VolumeClickListener();
                this.mHolderOnVolumeClickedAndroidViewViewOnClickListener = holderOnVolumeClickedRealHolder;
            }else {
                holderOnVolumeClickedRealHolder = this.mHolderOnVolumeClickedAndroidViewViewOnClickListener;
            }

            // setValue returns the listener itself here because realHolder is non-null. The same
            // instance is installed again, now carrying the new holder.
            holderOnVolumeClickedAndroidViewViewOnClickListener = holderOnVolumeClickedRealHolder.setValue(realHolder);
            if(this.mHolderOnPlayPauseClickedAndroidViewViewOnClickListener == null) {
                holderOnPlayPauseClickedRealHolder = new ClipTopItemBinding.PlayPauseClickListener();
                this.mHolderOnPlayPauseClickedAndroidViewViewOnClickListener = holderOnPlayPauseClickedRealHolder;
            }else {
                holderOnPlayPauseClickedRealHolder = this.mHolderOnPlayPauseClickedAndroidViewViewOnClickListener;
            }

            holderOnPlayPauseClickedAndroidViewViewOnClickListener = holderOnPlayPauseClickedRealHolder.setValue(realHolder);
            if(this.mHolderOnClickedAndroidViewViewOnClickListener == null) {
                holderOnClickedRealHolder = new ClipTopItemBinding.ClickListener();
                this.mHolderOnClickedAndroidViewViewOnClickListener = holderOnClickedRealHolder;
            }else {
                holderOnClickedRealHolder = this.mHolderOnClickedAndroidViewViewOnClickListener;
            }

            holderOnClickedAndroidViewViewOnClickListener = holderOnClickedRealHolder.setValue(realHolder);
            if(this.mHolderOnFavoriteClickedAndroidViewViewOnClickListener == null) {
                holderOnFavoriteClickedRealHolder = new ClipTopItemBinding.FavoriteClickListener();
                this.mHolderOnFavoriteClickedAndroidViewViewOnClickListener = holderOnFavoriteClickedRealHolder;
            }else {
                holderOnFavoriteClickedRealHolder = this.mHolderOnFavoriteClickedAndroidViewViewOnClickListener;
            }

            holderOnFavoriteClickedAndroidViewViewOnClickListener = holderOnFavoriteClickedRealHolder.setValue(realHolder);
        }

        // Runs even when the holder is null. Passing null removes the earlier listeners, so taps
        // no longer reach a previous holder.
        if(dirtyFlagsOr2 != 0L) {
            // A tap on the thumbnail area goes to the holder's onClicked.
            this.flThumbnailArea.setOnClickListener(holderOnClickedAndroidViewViewOnClickListener);
            this.ibFavorite.setOnClickListener(holderOnFavoriteClickedAndroidViewViewOnClickListener);
            this.ibPlayPause.setOnClickListener(holderOnPlayPauseClickedAndroidViewViewOnClickListener);
            this.ibVolume.setOnClickListener(holderOnVolumeClickedAndroidViewViewOnClickListener);
        }

        // Whether genreNm is empty hides or shows the whole rlSubDescriptionContainer.
        // tvSubDescription itself only receives the text.
        if((dirtyFlags & 5L) != 0L) {
            this.rlSubDescriptionContainer.setVisibility(tvSubDescriptionVisibilityAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvDescription, realItemTitleString);
            this.tvDescription.setVisibility(tvDescriptionVisibilityAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvHeadline, realItemCardHeadlineString);
            this.tvHeadline.setVisibility(tvHeadlineVisibilityAndroidViewViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvSubDescription, realItemGenreNmString);
            TextViewBindingAdapter.setText(this.tvTitle, realItemCardTitleString);
            this.tvTitle.setVisibility(tvTitleVisibilityAndroidViewViewGONEViewVISIBLE);
        }

    }

    /**
     * Forwards a tap to the holder's onFavoriteClicked, passing the tapped view; it is installed
     * on ibFavorite.
     */
    public static class FavoriteClickListener implements View.OnClickListener {
        private Clip1x1ThumbHolder value;

        /**
         * Returns null for a null holder. A view given that result gets no listener rather than
         * one whose onClick would reach a null holder.
         */
        public FavoriteClickListener setValue(Clip1x1ThumbHolder value) {
            this.value = value;
            return value == null ? null:this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the holder from the last setValue call; executeBindings installs this listener
            // only after giving it a non-null holder.
            this.value.onFavoriteClicked(arg0);
        }
    }

    /**
     * Forwards a tap on flThumbnailArea to the holder's onClicked.
     */
    public static class ClickListener implements View.OnClickListener {
        private Clip1x1ThumbHolder value;

        public ClickListener setValue(Clip1x1ThumbHolder value) {
            this.value = value;
            return value == null ? null:this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClicked(arg0);
        }
    }

    /**
     * Forwards a tap on ibPlayPause to the holder's onPlayPauseClicked.
     */
    public static class PlayPauseClickListener implements View.OnClickListener {
        private Clip1x1ThumbHolder value;

        public PlayPauseClickListener setValue(Clip1x1ThumbHolder value) {
            this.value = value;
            return value == null ? null:this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onPlayPauseClicked(arg0);
        }
    }

    /**
     * Forwards a tap on ibVolume to the holder's onVolumeClicked.
     */
    public static class VolumeClickListener implements View.OnClickListener {
        private Clip1x1ThumbHolder value;

        /**
         * Same null rule as the other listeners: a null holder yields a null listener.
         */
        public VolumeClickListener setValue(Clip1x1ThumbHolder value) {
            this.value = value;
            return value == null ? null:this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onVolumeClicked(arg0);
        }
    }
}
