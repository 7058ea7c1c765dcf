/*
 * Binds the set-top-box info screen to a StbInfoActivity and forwards back-button taps to its
 * onClickBackButton. The constructor maps four view slots, clears their binding tags, installs a
 * ClickListener with source id 1 and forces a full rebind. executeBindings attaches that listener
 * only when the 0x2 bit is set, and setActivity sets just 0x1. Each click reads mActivity at the
 * moment of the click, so the handler always reaches the latest activity, and it does nothing
 * while mActivity is null.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;

public class StbInfoActivityBindingImpl extends StbInfoActivityBinding implements ClickListener.OnClickCallback {

    /**
     * Null because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 come from view ids, slot 0 is the root and slot 1 is the tagged back
        // button. That gives four slots, matching the count passed to mapBindings.
        sViewsWithIds.put(R.id.rl_header_area, 2);
        sViewsWithIds.put(R.id.tv_header_title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Created once in the constructor and attached to btnBack on the first full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public StbInfoActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The number 4 is the size of the bindings array, covering indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private StbInfoActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags after mapping stops these views from being treated as unbound tagged
        // views later.
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the root view resolve back to this binding.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Must come after mCallback1 is created, because the rebind it triggers installs that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2. A pending 0x1 has no visible effect here, so
                // nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 maps to the activity. Every other id leaves the binding unchanged and returns
        // false.
        if (3 == variableId) {
            setActivity((com.evtavik.btvmobile.ui.setting.StbInfoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.btvmobile.ui.setting.StbInfoActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // For example, from 0 the flags become 0x1. executeBindings then skips the listener
            // step, because clicks read mActivity directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings. Several calls in a row collapse into one pass, since each
        // only ORs in a flag.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so nothing triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags atomically, so a flag set during the binding pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.ui.setting.StbInfoActivity activity = mActivity;
        // Runs only after invalidateAll, which the constructor guarantees happens at least once.
        if ((dirtyFlags & 0x2L) != 0) {

                this.btnBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evtavik.btvmobile.ui.setting.StbInfoActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Uses the local copy so the null check and the call see the same object.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // Taps made before setActivity, or after it is set to null, reach nothing.
            activity.onClickBackButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
