/*
 * Binds one clip grid cell to a ResponseAPIPClipGrids item and a ClipGridThumbHolder. Each setter
 * stores its variable, sets a dirty bit under the object lock and schedules a rebind.
 * executeBindings later takes and clears those bits, copies the item's running time, genre, view
 * count and showing date into text views, and hides views whose data are empty. It also attaches a
 * click listener to clickedDim that forwards to the holder. Bit 0x1 stands for the item, 0x2 for
 * the holder and 0x4 for a full rebind, so each variable refreshes only the views that depend on
 * it.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;

public class ClipGridItemBindingImpl extends ClipGridItemBinding  {

    /**
     * No included layouts, so mapBindings resolves no views through include tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps child view ids to their slots in the bindings array. Slots 9 to 17 are found by id,
     * while slots 0 to 8 are located through binding tags on the views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_body, 9);
        sViewsWithIds.put(R.id.ivw_thumbnail, 10);
        sViewsWithIds.put(R.id.iv_vr_badge, 11);
        sViewsWithIds.put(R.id.iv_vr_stereoscopic_badge, 12);
        sViewsWithIds.put(R.id.ll_adult_wrapper, 13);
        sViewsWithIds.put(R.id.iv_adult_tag, 14);
        sViewsWithIds.put(R.id.tv_clip_title, 15);
        sViewsWithIds.put(R.id.ll_view_date_area, 16);
        sViewsWithIds.put(R.id.v_body_divider, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout dividerLayout;
    // listeners
    private ClickHandler clickListener;

    public ClipGridItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, slots 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ClipGridItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the binding tags mapBindings used to locate these views, so the tags are free
        // once mapping is done.
        this.clickedDim.setTag(null);
        this.llViewCountArea.setTag(null);
        // The root and the divider layout are kept as private fields because the base type has no
        // field for them.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dividerLayout = (android.widget.LinearLayout) bindings[3];
        this.dividerLayout.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvRunningTime.setTag(null);
        this.tvShowingDate.setTag(null);
        this.tvViewCount.setTag(null);
        this.vDivider.setTag(null);
        // Links the root view to this binding so DataBindingUtil.getBinding can find it;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 item mask and the 0x6 holder mask in executeBindings,
                // so every view is refreshed. The assignment replaces the all-ones initial value
                // of mDirtyFlags rather than adding to it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits set by a setter whose rebind has not run yet count as pending.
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
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.ClipGridThumbHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding; the views change only later, when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.ClipGridThumbHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // 0x2 falls only under the 0x6 mask, so a new holder rewires the click listener
            // without rewriting texts or visibilities.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setter running during this pass
            // sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids item = mItem;
        com.evtavik.btvmobile.zeta2.view.home.holder.ClipGridThumbHolder holder = mHolder;
        boolean isEmptyValueViewCount = false;
        java.lang.String ddShowing = null;
        java.lang.String pTime = null;
        java.lang.String commaViewCount = null;
        boolean isEmptyValueGenreNm = false;
        int tvChannelNameAndroidVisibility = 0;
        boolean isEmptyValueDdShowing = false;
        boolean isEmptyValueViewCountAndDdShowing = false;
        int dividerLayoutAndroidVisibility = 0;
        int llViewCountAreaAndroidVisibility = 0;
        java.lang.String genreNm = null;
        java.lang.String viewCount = null;
        int tvShowingDateAndroidVisibility = 0;
        ClickHandler clickHandler = null;

        // Example: after setItem alone, dirtyFlags is 0x1. Since 0x1 & 0x5 is non-zero this block
        // runs, while 0x1 & 0x6 is zero, so the click listener is left alone. A null item leaves
        // all four strings null before the emptiness checks.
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
            // These branch bits go only into the local copy; mDirtyFlags is not touched, and the
            // views are driven by the visibility values computed below.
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
                llViewCountAreaAndroidVisibility = isEmptyValueViewCount ? android.view.View.GONE : android.view.View.VISIBLE;
                // read CommonUtil.isEmpty(item.ddShowing) ? View.GONE : View.VISIBLE
                tvShowingDateAndroidVisibility = isEmptyValueDdShowing ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // With a null holder, clickHandler stays null and the setOnClickListener call below
        // removes any earlier listener from clickedDim.
        if ((dirtyFlags & 0x6L) != 0) {
                if (holder != null) {
                        // read clickHandler::setValue(holder)
                        if (clickListener == null) {
                            // Created on the first bind with a holder and reused afterwards; later
                            // binds only swap its target holder.
                            clickListener = new ClickHandler();
                        }
                        clickHandler = clickListener.setValue(holder);
                }
        }

        // dividerLayout hides only when both view count and showing date are empty. For example,
        // an empty viewCount with a non-empty ddShowing gives false, so it stays VISIBLE, and a
        // non-empty viewCount short-circuits to false.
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
            this.clickedDim.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All texts and visibilities are written together, so an item bind replaces every
            // value left from the previously bound item.
            this.llViewCountArea.setVisibility(llViewCountAreaAndroidVisibility);
            this.dividerLayout.setVisibility(dividerLayoutAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, genreNm);
            this.tvChannelName.setVisibility(tvChannelNameAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRunningTime, pTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowingDate, ddShowing);
            this.tvShowingDate.setVisibility(tvShowingDateAndroidVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewCount, commaViewCount);
            // vDivider takes the view-count visibility, not the combined divider value.
            this.vDivider.setVisibility(llViewCountAreaAndroidVisibility);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        /**
         * Target holder, replaced in place on each holder rebind, so the listener already set on
         * the view follows it.
         */
        private com.evtavik.btvmobile.zeta2.view.home.holder.ClipGridThumbHolder value;
        public ClickHandler setValue(com.evtavik.btvmobile.zeta2.view.home.holder.ClipGridThumbHolder value) {
            this.value = value;
            // Returning null for a null holder lets the result go straight to setOnClickListener
            // to clear the listener.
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
