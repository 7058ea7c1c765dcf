/*
 * Concrete 1x1 VOD thumbnail binding. It shows a ResponseAPIPVodGrids item's genreNm in
 * tvChannelName and ddShowing in tvShowingDate, hides either one when empty, and sends clicks on
 * the root to a Vod1X1ThumbHolder. setItem sets bit 0x1, setHolder sets 0x2 and invalidateAll sets
 * 0x4. executeBindings consumes these bits under the lock. It recomputes the texts and four
 * visibilities when 0x1 or 0x4 is set, and the click listener when 0x2 or 0x4 is set. The divider
 * and channel-info visibilities are derived from the two per-field emptiness checks.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;
import com.evtavik.btvmobile.zeta2.view.home.holder.Vod1X1ThumbHolder;

public class Vod1x1ThumbItemBindingImpl extends Vod1x1ThumbItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 5 to 10 come from this id map. Slots 0 to 4 (click area, channel info, channel name,
     * divider, showing date) are the views whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.fl_thumbnail_area, 5);
        viewsWithIds.put(R.id.ivw_thumbnail, 6);
        viewsWithIds.put(R.id.tv_event_tag, 7);
        viewsWithIds.put(R.id.ll_info_area, 8);
        viewsWithIds.put(R.id.iv_adult_tag, 9);
        viewsWithIds.put(R.id.tv_program_title, 10);
    }
    // views
    @NonNull
    private final RelativeLayout clickArea;
    // variables
    private VodGridClickListener clickListener;
    // dirty flag
    private long dirtyFlags = -1;
    public Vod1x1ThumbItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    private Vod1x1ThumbItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[5]
                , (ImageView) bindings[9]
                , (ImageViewWrapper) bindings[6]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[3]
        );
        this.llChannelInfo.setTag(null);
        // The root view itself is the click area, so the holder listener is set on the whole
        // item's root.
        this.clickArea = (RelativeLayout) bindings[0];
        this.clickArea.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvShowingDate.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x4, which lies in both masks 0x5 and 0x6, so the
                // next pass rebinds everything.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 14: item, 19: holder
        if (14 == variableId) {
            setItem((ResponseAPIPVodGrids) variable);
        } else if (19 == variableId) {
            setHolder((Vod1X1ThumbHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ResponseAPIPVodGrids Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 lies in mask 0x5 but not 0x6, so a new item refreshes the texts and visibilities
            // but leaves the click listener alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setHolder(@Nullable Vod1X1ThumbHolder holder) {
        this.mHolder = holder;
        synchronized(this) {
            // 0x2 lies only in mask 0x6, so a new holder rebuilds just the click listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked (the super call passes 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps bits set during this
            // pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemGenreNmJava = null;
        java.lang.String itemDdShowing = null;
        boolean itemGenreNmEmptyJavaLangStringTrueItemGenreNmEmptyJavaLangStringFalse = false;
        boolean itemDdShowingEmptyJavaLangStringTrueItemDdShowingEmptyJavaLangStringFalse = false;
        int itemGenreNmEmptyViewGONEViewVISIBLE = 0;
        int itemDdShowingEmptyViewGONEViewVISIBLE = 0;
        ResponseAPIPVodGrids item = mItem;
        Vod1X1ThumbHolder holder = mHolder;
        VodGridClickListener holderClickJavaUtilMap = null;
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item both strings stay null, and both visibilities come from
                // CommonUtil.isEmpty(null).
                if (item != null) {
                    // read item.genreNm
                    itemGenreNmJava = item.genreNm;
                    // read item.ddShowing
                    itemDdShowing = item.ddShowing;
                }


                // read CommonUtil.isEmpty(item.genreNm)
                itemGenreNmEmptyJavaLangStringTrueItemGenreNmEmptyJavaLangStringFalse = CommonUtil.isEmpty(itemGenreNmJava);
                // read CommonUtil.isEmpty(item.ddShowing)
                itemDdShowingEmptyJavaLangStringTrueItemDdShowingEmptyJavaLangStringFalse = CommonUtil.isEmpty(itemDdShowing);
            if((dirtyFlags & 0x5L) != 0) {
                if(itemGenreNmEmptyJavaLangStringTrueItemGenreNmEmptyJavaLangStringFalse) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemDdShowingEmptyJavaLangStringTrueItemDdShowingEmptyJavaLangStringFalse) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read CommonUtil.isEmpty(item.genreNm) ? View.GONE : View.VISIBLE
                itemGenreNmEmptyViewGONEViewVISIBLE = itemGenreNmEmptyJavaLangStringTrueItemGenreNmEmptyJavaLangStringFalse ? View.GONE : View.VISIBLE;
                // read CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE
                itemDdShowingEmptyViewGONEViewVISIBLE = itemDdShowingEmptyJavaLangStringTrueItemDdShowingEmptyJavaLangStringFalse ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // One VodGridClickListener is created lazily and reused, with only its holder
                // replaced. A null holder leaves the listener null, which clears it on the click
                // area.
                if (holder != null) {
                    // read holder::onClicked
                    holderClickJavaUtilMap = (((clickListener == null) ? (clickListener = new VodGridClickListener()) : clickListener).setValue(holder));
                }
        }
        boolean itemGenreNmEmptyOrItemDdShowingEmpty = false;
        boolean itemGenreNmEmptyAndItemDdShowingEmpty = false;
        int itemGenreNmEmptyOrItemDdShowingEmptyViewGONEViewVISIBLE = 0;
        int itemGenreNmEmptyAndItemDdShowingEmptyViewGONEViewVISIBLE = 0;
        // Same mask as the text step, so the combined visibilities are recomputed whenever the
        // per-field checks are.
        if ((5L & dirtyFlags) != 0) {

                // the divider hides when either text is empty, the channel info when both are
                itemGenreNmEmptyOrItemDdShowingEmpty = itemDdShowingEmptyJavaLangStringTrueItemDdShowingEmptyJavaLangStringFalse || itemGenreNmEmptyJavaLangStringTrueItemGenreNmEmptyJavaLangStringFalse;
                itemGenreNmEmptyAndItemDdShowingEmpty = itemGenreNmEmptyJavaLangStringTrueItemGenreNmEmptyJavaLangStringFalse && itemDdShowingEmptyJavaLangStringTrueItemDdShowingEmptyJavaLangStringFalse;
            if((5L & dirtyFlags) != 0) {
                if(itemGenreNmEmptyOrItemDdShowingEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((5L & dirtyFlags) != 0) {
                if(itemGenreNmEmptyAndItemDdShowingEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // Trace: genreNm non-empty and ddShowing empty gives OR true, so the divider is
                // GONE, and AND false, so channel info is VISIBLE. If both are empty, all four
                // views are GONE.
                itemGenreNmEmptyOrItemDdShowingEmptyViewGONEViewVISIBLE = itemGenreNmEmptyOrItemDdShowingEmpty ? View.GONE : View.VISIBLE;
                itemGenreNmEmptyAndItemDdShowingEmptyViewGONEViewVISIBLE = itemGenreNmEmptyAndItemDdShowingEmpty ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only for the holder bit or full bit, independently of the item-driven updates.
            this.clickArea.setOnClickListener(holderClickJavaUtilMap);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // All six updates share mask 0x5, so texts and visibilities always change together
            // from the same item.
            this.llChannelInfo.setVisibility(itemGenreNmEmptyAndItemDdShowingEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNmJava);
            this.tvChannelName.setVisibility(itemGenreNmEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvShowingDate, itemDdShowing);
            this.tvShowingDate.setVisibility(itemDdShowingEmptyViewGONEViewVISIBLE);
            this.vDivider.setVisibility(itemGenreNmEmptyOrItemDdShowingEmptyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public static class VodGridClickListener implements android.view.View.OnClickListener{
        private Vod1X1ThumbHolder value;
        /**
         * Returns null for a null holder, so no listener is installed; otherwise returns itself.
         */
        public VodGridClickListener setValue(Vod1X1ThumbHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClicked(arg0);
        }
    }

}
