/*
 * Fills the clip list item views from a ResponseGridInfo.SubGrids entry and routes root clicks to
 * a ClipGridHolder. setItem and setHolder store a value, set a dirty bit and request a rebind.
 * executeBindings later takes a snapshot of the bits and rewrites only the views that depend on
 * what changed. Visibility rules come from which text fields are empty: the title is always
 * written, while the channel name, date and view count are hidden when empty. The view count row
 * is shown when either value is present, and its inner root only when both are present. A single
 * ClickHandler is reused across rebinds and points at the current holder.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.card.holder.util.grid.ClipGridHolder;

public class ViewClipContentListItemBindingImpl extends ViewClipContentListItemBinding  {

    /**
     * This layout includes no other layouts, so mapBindings gets no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that have no binding expressions to slots 8 to 13 of the bindings
        // array; slots 0 to 7 hold the views that have binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_poster_area, 8);
        sViewsWithIds.put(R.id.ivw_thumb, 9);
        sViewsWithIds.put(R.id.tv_running_time, 10);
        sViewsWithIds.put(R.id.iv_vr_badge, 11);
        sViewsWithIds.put(R.id.iv_vr_stereoscopic_badge, 12);
        sViewsWithIds.put(R.id.iv_adult_tag, 13);
    }
    /**
     * Shown only when both the view count and the broadcast date are non-empty; see
     * executeBindings.
     */
    @NonNull
    private final RelativeLayout rlViewCountRoot;
    @NonNull
    private final RelativeLayout rlRoot;
    /**
     * Created lazily on the first holder bind and then reused, with only its target holder
     * swapped.
     */
    private ClickHandler mHolderOnClickAndroidViewViewOnClickListener;

    public ViewClipContentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 14 indexed views (slots 0 to 13) from the inflated root into one array,
        // which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewClipContentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order; a local field count of 0
        // means no observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Clears the tags that marked the bound views for mapBindings, so the views' tags are free
        // again.
        this.llViewCountArea.setTag(null);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.rlViewCountRoot = (android.widget.RelativeLayout) bindings[6];
        this.rlViewCountRoot.setTag(null);
        this.tvChannelName.setTag(null);
        this.tvClipTitle.setTag(null);
        this.tvDate.setTag(null);
        this.tvViewCount.setTag(null);
        this.vViewIcon.setTag(null);
        // Associates the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full binding pass; until it runs the views still show the layout's
        // defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit 0x4 is set, but it matches both the item mask 0x5
                // and the holder mask 0x6, so the next pass rewrites every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 14 routes to setItem and id 19 to setHolder; any other id returns false, so
        // callers learn this layout has no such variable.
        if (14 == variableId) {
            setItem((ResponseGridInfo.SubGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((ClipGridHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseGridInfo.SubGrids Item) {
        // Stores the item, marks bit 0x1, notifies observers of property 14 and asks for a rebind;
        // the views update later in executeBindings.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable ClipGridHolder Holder) {
        // Marks bit 0x2, so the next pass recomputes only the click listener and leaves texts and
        // visibilities untouched.
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called while this pass runs sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResponseGridInfo.SubGrids item = mItem;
        ClipGridHolder holder = mHolder;
        String clipTitle = null;
        String clipChnlNm = null;
        String viewCountText = null;
        boolean isEmptyViewCount = false;
        boolean isEmptyDate = false;
        boolean hasViewCount = false;
        int viewCountVisibility = 0;
        int channelNameVisibility = 0;
        int dateVisibility = 0;
        int viewCountAreaVisibility = 0;
        int viewCountRootVisibility = 0;
        View.OnClickListener holderOnClickListener = null;

        // The item block runs when bit 0x1 (item) or bit 0x4 (invalidate all) is set.
        if ((dirtyFlags & 0x5L) != 0) {
                String viewCount = null;
                String ddBroad = null;

                // With a null item all four strings stay null and are passed on as null to the
                // formatting and emptiness checks.
                if (item != null) {
                    clipTitle = item.clip_title;
                    viewCount = item.view_count;
                    clipChnlNm = item.clip_chnl_nm;
                    ddBroad = item.dd_broad;
                }

                viewCountText = FormatUtils.Comma(viewCount);
                isEmptyViewCount = CommonUtil.isEmpty(viewCount);
                boolean isEmptyChannel = CommonUtil.isEmpty(clipChnlNm);
                isEmptyDate = CommonUtil.isEmpty(ddBroad);
            // Bits 0x8 to 0x10000 are set only on the local copy to record which branch was taken;
            // later steps read only 0x10000.
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyViewCount) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyChannel) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyDate) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: view_count "1234" with an empty clip_chnl_nm gives hasViewCount true,
                // the count views VISIBLE and the channel name GONE.
                hasViewCount = !isEmptyViewCount;
                viewCountVisibility = isEmptyViewCount ? View.GONE : View.VISIBLE;
                channelNameVisibility = isEmptyChannel ? View.GONE : View.VISIBLE;
                dateVisibility = isEmptyDate ? View.GONE : View.VISIBLE;
            if((dirtyFlags & 0x5L) != 0) {
                if(hasViewCount) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (holder != null) {
                    // Returns the cached handler pointed at the current holder; when the holder is
                    // null, holderOnClickListener stays null.
                    holderOnClickListener = (((mHolderOnClickAndroidViewViewOnClickListener == null) ? (mHolderOnClickAndroidViewViewOnClickListener = new ClickHandler()) : mHolderOnClickAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // the view count area is hidden only when both the view count and the date are empty
                boolean isEmptyViewCountAndDate = isEmptyViewCount ? isEmptyDate : false;
            if((dirtyFlags & 0x5L) != 0) {
                if(isEmptyViewCountAndDate) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                viewCountAreaVisibility = isEmptyViewCountAndDate ? View.GONE : View.VISIBLE;
        }
        // Starts true only if bit 0x10000 (view count present) was set and the date is non-empty.
        // Example: count "1234" with empty dd_broad gives false, so the inner root is GONE while
        // the outer area stays VISIBLE.
        boolean showViewCountRoot = (dirtyFlags & 0x10000L) != 0 && !isEmptyDate;
        if ((dirtyFlags & 0x5L) != 0) {
                if (!hasViewCount) {
                    showViewCountRoot = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(showViewCountRoot) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                viewCountRootVisibility = showViewCountRoot ? View.VISIBLE : View.GONE;
        }
        // Writes to the views happen only when item data changed, so a holder-only change leaves
        // them as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            this.llViewCountArea.setVisibility(viewCountAreaVisibility);
            this.rlViewCountRoot.setVisibility(viewCountRootVisibility);
            // tvDate gets only a visibility here; its text is not written by this binding.
            TextViewBindingAdapter.setText(this.tvChannelName, clipChnlNm);
            this.tvChannelName.setVisibility(channelNameVisibility);
            TextViewBindingAdapter.setText(this.tvClipTitle, clipTitle);
            this.tvDate.setVisibility(dateVisibility);
            TextViewBindingAdapter.setText(this.tvViewCount, viewCountText);
            this.tvViewCount.setVisibility(viewCountVisibility);
            // The view icon shares the count's visibility, so the icon and the number appear and
            // disappear together.
            this.vViewIcon.setVisibility(viewCountVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passing null removes any earlier listener, so a cleared holder also stops click
            // delivery.
            this.rlRoot.setOnClickListener(holderOnClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x4 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): holder
        flag 2 (0x4L): invalidate all
    flag mapping end*/
public static class ClickHandler implements android.view.View.OnClickListener {
        /**
         * Holder that receives clicks; replaced on each holder rebind rather than creating a new
         * listener.
         */
        private ClipGridHolder value;
        /**
         * Returns this, or null for a null holder, so the result can go straight to
         * setOnClickListener and clear the listener.
         */
        public ClickHandler setValue(ClipGridHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the holder; value is non-null here because a null
            // holder never gets this handler installed.
            this.value.onClicked(view);
        }
    }
}
