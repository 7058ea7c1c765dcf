/*
 * Binds the search_vod_list layout. The public constructor walks the inflated tree once with
 * mapBindings, collecting the root and thirteen id-mapped views into an array, and the private
 * constructor hands those views to the superclass fields. A Content item can be stored through
 * setVariable or setItem, but neither setter touches mDirtyFlags, so storing it schedules no
 * rebind. After construction, mDirtyFlags is read and written only under the instance lock.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.btvmobile.R;

/**
 * Concrete binding for search_vod_list. No expression reads the variables, so executeBindings
 * has no views to update.
 */
public class SearchVodListBindingImpl extends SearchVodListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the array slot that mapBindings fills with that view; the slots run from
        // 1 to 13 because slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_vod_list_content_container, 1);
        sViewsWithIds.put(R.id.ivw_thumb, 2);
        sViewsWithIds.put(R.id.search_vod_list_adult_icon, 3);
        sViewsWithIds.put(R.id.search_vod_list_title_container, 4);
        sViewsWithIds.put(R.id.search_vod_list_title, 5);
        sViewsWithIds.put(R.id.search_vod_list_grade_bullet, 6);
        sViewsWithIds.put(R.id.search_vod_list_category_name, 7);
        sViewsWithIds.put(R.id.search_vod_list_dot1, 8);
        sViewsWithIds.put(R.id.search_vod_list_category_summary, 9);
        sViewsWithIds.put(R.id.search_vod_list_dot2, 10);
        sViewsWithIds.put(R.id.search_vod_list_time, 11);
        sViewsWithIds.put(R.id.search_vod_list_rpa, 12);
        sViewsWithIds.put(R.id.search_void_list_guest, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SearchVodListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 must stay one more than the highest slot in sViewsWithIds; a new id placed
        // in slot 14 would need this count raised, or the array would have no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SearchVodListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast must match the parameter it lands in; the 0 is the number of observed local fields,
        // which is why onFieldChange never has a change to handle.
        super(bindingComponent, root, 0
            , (com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings matched, and setRootTag then
        // stores this binding on the root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run after super() returns, so mDirtyFlags is all ones at this point;
        // invalidateAll replaces that with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set here, but any nonzero value is enough for hasPendingBindings
                // to report work.
                mDirtyFlags = 0x2L;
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
        // Only variable id 14 is accepted, and its value is cast to Content, so a value of another
        // type throws ClassCastException while null passes through; any other id returns false.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content Item) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, so the views
        // do not change when the item changes.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock means a concurrent invalidateAll lands
            // either before this point and is cleared here, or after it and schedules another
            // pass; the copied flags are not read further.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
