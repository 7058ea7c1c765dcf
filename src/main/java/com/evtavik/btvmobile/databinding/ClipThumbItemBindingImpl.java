/*
 * Binds one clip thumbnail cell to a ResponseAPIPClipGrids item and a ClipThumbNx1Holder. Each
 * setter stores its variable, sets a dirty bit under the object lock and schedules a rebind.
 * executeBindings then takes and clears those bits, copies the item's running time, genre, view
 * count and showing date into text views, and hides the genre, date, divider dot and divider
 * layout when their data are empty. A listener on the root layout forwards clicks to the holder.
 * Bit 0x1 covers the item, 0x2 the holder and 0x4 a full rebind, so each variable refreshes only
 * the views that depend on it.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;

public class ClipThumbItemBindingImpl extends ClipNx1ThumbItemBinding  {

    /**
     * No included layouts, so mapBindings maps nothing through include tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 7 to 13 of the bindings array are found by view id; slots 0 to 6 come from binding
     * tags on the views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_thumbnail_area, 7);
        sViewsWithIds.put(R.id.ivw_thumb, 8);
        sViewsWithIds.put(R.id.iv_vr_badge, 9);
        sViewsWithIds.put(R.id.iv_vr_stereoscopic_badge, 10);
        sViewsWithIds.put(R.id.iv_adult_tag, 11);
        sViewsWithIds.put(R.id.tv_clip_title, 12);
        sViewsWithIds.put(R.id.v_view_icon, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout dividerLayout;
    // listeners
    private ClickHandler clickListener;

    public ClipThumbItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ClipThumbItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the mapped views in its constructor order. rootLayout (slot 0)
        // and dividerLayout (slot 3) are not passed and are kept in this class instead.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[13]
            );
        // Clears the binding tags used for lookup on each tagged view once mapping is done.
        this.rlDividerDot.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvRunningTime.setTag(null);
        this.tvShowingDate.setTag(null);
        this.tvViewCount.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerLayout = (android.widget.LinearLayout) bindings[3];
        this.dividerLayout.setTag(null);
        // Registers this binding on the root view; invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x4 falls under both the 0x5 and 0x6 masks, so the first
                // pass writes every view and the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from a setter whose rebind has not yet run makes this true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 14 = item, 19 = holder
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbNx1Holder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change now; the views follow when executeBindings
        // runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbNx1Holder Holder) {
        this.holder = Holder;
        synchronized(this) {
            // 0x2 is tested only through the 0x6 mask, so a holder change touches just the click
            // listener on rootLayout.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under one lock keeps bits set during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item = this.item;
        com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbNx1Holder holder = this.holder;
        boolean isEmptyValueViewCount = false;
        java.lang.String ddShowing = null;
        int rlDividerDotAndroidVisibility = 0;
        boolean isEmptyValueGenreNm = false;
        java.lang.String pTime = null;
        java.lang.String commaViewCount = null;
        java.lang.String genreNm = null;
        boolean isEmptyValueDdShowing = false;
        boolean isEmptyValueViewCountAndDdShowing = false;
        java.lang.String viewCount = null;
        int dividerLayoutAndroidVisibility = 0;
        int tvChannelNameAndroidVisibility = 0;
        int tvShowingDateAndroidVisibility = 0;
        ClickHandler clickHandler = null;

        // Runs for an item change (0x1) or a full rebind (0x4). With a holder-only change, 0x2 &
        // 0x5 is zero and the texts keep their current values.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.pTime
                    pTime = item.pTime;
                    // read item.genreNm
                    genreNm = item.genreNm;
                    // read item.viewCount
                    viewCount = item.viewCount;
                    // read item.ddShowing
                    ddShowing = item.ddShowing;
                }


                // read CommonUtil.isEmpty(item.genreNm)
                isEmptyValueGenreNm = CommonUtil.isEmpty(genreNm);
                // read CommonUtil.isEmpty(item.viewCount)
                isEmptyValueViewCount = CommonUtil.isEmpty(viewCount);
                // read FormatUtils.Comma(item.viewCount)
                commaViewCount = FormatUtils.Comma(viewCount);
                // read CommonUtil.isEmpty(item.ddShowing)
                isEmptyValueDdShowing = CommonUtil.isEmpty(ddShowing);
            // Branch bits are OR-ed into the local copy only and never written back to
            // mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyValueGenreNm) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyValueViewCount) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyValueDdShowing) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read CommonUtil.isEmpty(item.genreNm) ? View.GONE : View.VISIBLE
                tvChannelNameAndroidVisibility = isEmptyValueGenreNm ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.viewCount) ? View.GONE : View.VISIBLE
                rlDividerDotAndroidVisibility = isEmptyValueViewCount ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE
                tvShowingDateAndroidVisibility = isEmptyValueDdShowing ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // A null holder keeps clickHandler null, so the root loses any earlier click listener.
        if ((dirtyFlags & 0x6L) != 0) {
                if (holder != null) {
                        // read clickHandler::setValue(holder)
                        if (clickListener == null) {
                            // The handler is built on the first bind with a holder and reused;
                            // later binds only change its target.
                            clickListener = new ClickHandler();
                        }
                        clickHandler = clickListener.setValue(holder);
                }
        }

        // Example: an empty viewCount and an empty ddShowing give true, so dividerLayout is GONE;
        // if either is non-empty it stays VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {

                // read isEmptyValueViewCount ? isEmptyValueDdShowing : false
                isEmptyValueViewCountAndDdShowing = isEmptyValueViewCount ? isEmptyValueDdShowing : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyValueViewCountAndDdShowing) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
                // read isEmptyValueViewCountAndDdShowing ? View.GONE : View.VISIBLE
                dividerLayoutAndroidVisibility = isEmptyValueViewCountAndDdShowing ? android.view.View.GONE: android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // Clicks anywhere on the root layout go to the holder's onClicked.
            this.rootLayout.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Every text and visibility is rewritten together, replacing what an earlier item left
            // behind.
            this.dividerLayout.setVisibility(dividerLayoutAndroidVisibility);
            // rlDividerDot follows the view-count visibility alone: with viewCount empty it is
            // GONE even if the showing date is shown.
            this.rlDividerDot.setVisibility(rlDividerDotAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, genreNm);
            this.tvChannelName.setVisibility(tvChannelNameAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRunningTime, pTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowingDate, ddShowing);
            this.tvShowingDate.setVisibility(tvShowingDateAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCount, commaViewCount);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Holder that receives clicks, swapped in place so the listener already installed on
         * rootLayout reaches the latest holder.
         */
        private com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbNx1Holder value;
        public ClickHandler setValue(com.evtavik.btvmobile.zeta2.view.home.holder.ClipThumbNx1Holder value) {
            this.value = value;
            // A null result lets the caller clear the listener by passing it to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClicked(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
