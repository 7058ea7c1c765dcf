/*
 * Maps fragment_base_container into its binding and keeps the feed badge TextView in step with an
 * observed ObservableInt. setFeedCount registers the observable as local field 0, sets flag 0x1
 * and requests a rebind; later changes inside the observable arrive through onFieldChange and set
 * the same flag. executeBindings reads the count once, writes its decimal text and visibility to
 * the badge, and runs the included login title's bindings in the same pass.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.btvmobile.R;

/**
 * Concrete binding for fragment_base_container. The included login title (slot 11) is bound with the parent; the
 * feed badge (slot 10) shows feedCount and is hidden while the count is 0.
 */
public class BaseContainerBindingImpl extends BaseContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: 0 is the root, 1 to 9 are views found by id, 10 is the badge text, which
        // has no public field, and 11 is the included login title layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_my_login_info_title"},
            new int[] {11},
            new int[] {R.layout.view_my_login_info_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_statusbar_area, 1);
        sViewsWithIds.put(R.id.contents_base_cotainer_tool_bar, 2);
        sViewsWithIds.put(R.id.ll_content_container_title, 3);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 4);
        sViewsWithIds.put(R.id.container_home_recycler_view, 5);
        sViewsWithIds.put(R.id.empty_view_container, 6);
        sViewsWithIds.put(R.id.iv_loading, 7);
        sViewsWithIds.put(R.id.tv_content_text_title, 8);
        sViewsWithIds.put(R.id.ib_feed_icon, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;

    public BaseContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BaseContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of locally observed fields: 0 for feedCount and 1 for
        // the login title, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (com.evtavik.btvmobile.databinding.LoginInfoTitleBinding) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit with no variable behind it. executeBindings tests the mask 0x5,
                // so this bit alone still updates the badge after invalidateAll.
                mDirtyFlags = 0x4L;
        }
        icLoginInfoTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (icLoginInfoTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setFeedCount((ObservableInt) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedCount(@Nullable ObservableInt FeedCount) {
        // updateRegistration stops listening to any previous observable and listens to the new
        // one, so only the current count triggers updates.
        updateRegistration(0, FeedCount);
        this.mFeedCount = FeedCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 18 is the same id that setVariable dispatches on for feedCount.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        icLoginInfoTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFeedCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeIcLoginInfoTitle((com.evtavik.btvmobile.databinding.LoginInfoTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedCount(ObservableInt FeedCount, int fieldId) {
        // Field id 0 signals that the observable's whole value changed, which is what an
        // ObservableInt set reports. Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIcLoginInfoTitle(com.evtavik.btvmobile.databinding.LoginInfoTitleBinding IcLoginInfoTitle, int fieldId) {
        // A notification from the login title sets 0x2, but executeBindings never tests that bit,
        // so it only makes hasPendingBindings report work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int feedCountGet = 0;
        ObservableInt feedCount = mFeedCount;
        boolean feedCountGetInt0 = false;
        java.lang.String stringValueOfFeedCountGet = null;
        int feedCountGetInt0ViewVISIBLEViewGONE = 0;

        // The mask 0x5 combines feedCount (0x1) and the invalidate bit (0x4); a pass flagged only
        // with 0x2 skips the badge.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null feedCount leaves the count at 0, so the badge text becomes "0" and the
                // badge is GONE.
                if (feedCount != null) {
                    // read feedCount.get()
                    feedCountGet = feedCount.get();
                }


                // read feedCount.get() > 0
                feedCountGetInt0 = (feedCountGet) > (0);
                // read String.valueOf(feedCount.get())
                stringValueOfFeedCountGet = java.lang.String.valueOf(feedCountGet);
                // read feedCount.get() > 0 ? View.VISIBLE : View.GONE
                feedCountGetInt0ViewVISIBLEViewGONE = ((feedCountGetInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // For example, a count of 3 sets the text "3" and makes the badge VISIBLE, while 0 or
            // a negative count hides it with GONE.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stringValueOfFeedCountGet);
            this.mboundView10.setVisibility(feedCountGetInt0ViewVISIBLEViewGONE);
        }
        // The login title's pending bindings run on every pass, even when the badge block is
        // skipped.
        executeBindingsOn(icLoginInfoTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): feedCount
        flag 1 (0x2L): icLoginInfoTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
