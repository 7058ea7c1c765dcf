/*
 * Implements the 2xn clip item binding. The setters record which variable changed as bits in
 * mDirtyFlags and request a rebind; executeBindings later pushes only the affected values into the
 * views. Item changes (bit 0x1) update the channel name, date, running time and view count texts
 * and their visibility. Holder changes (bit 0x2) replace the root's click listener. Bit 0x4, set
 * by invalidateAll, covers both. The flags are read and written under the instance lock so that a
 * setter racing a bind is not lost, and clicks pass through a reused HolderClickListener that
 * calls the holder's onClicked.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb2xnHolder;

public class Clip2xnThumbItemBindingImpl extends Clip2xnThumbItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These are views with ids but no binding expressions, placed in slots 7 to 14. Slots 0 to 6
     * hold the root and the six views with expressions, so the bindings array needs 15 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_thumbnail_area, 7);
        sViewsWithIds.put(R.id.ivw_thumb, 8);
        sViewsWithIds.put(R.id.iv_vr_badge, 9);
        sViewsWithIds.put(R.id.iv_vr_stereoscopic_badge, 10);
        sViewsWithIds.put(R.id.iv_adult_tag, 11);
        sViewsWithIds.put(R.id.tv_clip_title, 12);
        sViewsWithIds.put(R.id.v_view_icon, 13);
        sViewsWithIds.put(R.id.ll_view_date_area, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    private HolderClickListener mHolderOnClickAndroidViewViewOnClickListener;

    public Clip2xnThumbItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 15-slot array, placing each id-carrying view at the
        // slot given by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private Clip2xnThumbItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. Each cast takes that
        // view's slot; for example, ivAdultTag comes from slot 11, as mapped for
        // R.id.iv_adult_tag.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[13]
            );
        // Clears the layout tags that were used to locate the bound views, once they have been
        // captured.
        this.llViewCountArea.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDividerDot.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvDate.setTag(null);
        this.tvRunningTime.setTag(null);
        this.tvViewCount.setTag(null);
        // Stores this binding on root so that a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already matches both the 0x5 item
                // mask and the 0x6 holder mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // 14 is the binding id of "item", 19 the one of "holder"
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setItem((ResponseAPIPClipGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((ClipThumb2xnHolder) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPClipGrids Item) {
        // The field is stored before the bit is raised, so a bind that sees 0x1 also sees the new
        // item.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first; requestRebind then schedules executeBindings rather
        // than running it here.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable ClipThumb2xnHolder Holder) {
        // Only bit 0x2 is raised, so a holder change alone leaves the texts untouched and only
        // swaps the click listener.
        this.holder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets under the lock, so a setter that runs while views are
        // updating raises fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemPTime = null;
        // Each variable is read once into a local, so every view in this pass uses the same item
        // and holder.
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item = this.item;
        java.lang.String itemGenreNm = null;
        java.lang.String itemViewCount = null;
        com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumb2xnHolder holder = this.holder;
        HolderClickListener holderOnClickListener = null;
        java.lang.String formatUtilsCommaItemViewCount = null;
        int ivVisibleAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        java.lang.String itemDdShowing = null;
        boolean ivVisibleItemViewCountInt0 = false;
        int android_viewViewVISIBLE_android_viewViewGONE = 0;
        int android_viewViewVISIBLE = 0;
        boolean ivVisibleItemGenreNmInt0 = false;
        boolean ivVisibleItemDdShowingInt0 = false;

        // 0x5 is the item bit 0x1 or the full-invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, all four strings stay null and are still passed to
                // CommonUtil.isEmpty and FormatUtils.Comma.
                if (item != null) {
                    // read item.pTime
                    itemPTime = item.pTime;
                    // read item.genreNm
                    itemGenreNm = item.genreNm;
                    // read item.viewCount
                    itemViewCount = item.viewCount;
                    // read item.ddShowing
                    itemDdShowing = item.ddShowing;
                }


                // read CommonUtil.isEmpty(item.genreNm)
                ivVisibleItemGenreNmInt0 = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemGenreNm);
                // read CommonUtil.isEmpty(item.viewCount)
                ivVisibleItemViewCountInt0 = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemViewCount);
                // read FormatUtils.Comma(item.viewCount)
                formatUtilsCommaItemViewCount = com.evtavik.btvmobile.zeta.datetime.FormatUtils.Comma(itemViewCount);
                // read CommonUtil.isEmpty(item.ddShowing)
                ivVisibleItemDdShowingInt0 = com.evtavik.btvmobile.zeta2.util.CommonUtil.isEmpty(itemDdShowing);
            // Bits 0x8 to 0x100 are set only on the local copy and are never written back to
            // mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(ivVisibleItemGenreNmInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ivVisibleItemViewCountInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(ivVisibleItemDdShowingInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read CommonUtil.isEmpty(item.genreNm) ? View.GONE : View.VISIBLE
                android_viewViewVISIBLE = ((ivVisibleItemGenreNmInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read CommonUtil.isEmpty(item.viewCount) ? View.GONE : View.VISIBLE
                android_viewViewVISIBLE_android_viewViewGONE = ((ivVisibleItemViewCountInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE
                ivVisibleAndroidViewViewVISIBLEAndroidViewViewGONE = ((ivVisibleItemDdShowingInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // 0x6 is the holder bit 0x2 or the full-invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {


                // With a null holder, holderOnClickListener stays null, so the root's listener is
                // removed below.
                if (holder != null) {
                    // read holder::onClicked
                    holderOnClickListener = (((mHolderOnClickAndroidViewViewOnClickListener == null) ? (mHolderOnClickAndroidViewViewOnClickListener = new HolderClickListener()) : mHolderOnClickAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The view-count visibility also drives the divider dot, so both disappear together.
            this.llViewCountArea.setVisibility(android_viewViewVISIBLE_android_viewViewGONE);
            this.rlDividerDot.setVisibility(android_viewViewVISIBLE_android_viewViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, itemGenreNm);
            this.tvChannelName.setVisibility(android_viewViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemDdShowing);
            this.tvDate.setVisibility(ivVisibleAndroidViewViewVISIBLEAndroidViewViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRunningTime, itemPTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCount, formatUtilsCommaItemViewCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Passing null removes any earlier listener.
            this.mboundView0.setOnClickListener(holderOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    // Listener Stub Implementations
    public static class HolderClickListener implements android.view.View.OnClickListener{
        private ClipThumb2xnHolder value;
        public HolderClickListener setValue(ClipThumb2xnHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the holder stored by the last setValue.
            this.value.onClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
