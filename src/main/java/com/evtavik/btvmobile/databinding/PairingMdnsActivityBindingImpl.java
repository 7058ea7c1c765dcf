/*
 * Binds the pairing-screen layout to a PairingMdnsActivity and routes taps on the back button to
 * that activity. The constructor resolves views into five indexed slots, clears their tags and
 * installs a ClickListener carrying source id 1. It then calls invalidateAll so that the first
 * executeBindings attaches that listener. The dirty flag bits record what changed: 0x1 means the
 * activity was replaced, and 0x2 means everything must be rebound. Only the 0x2 bit attaches the
 * click listener. Each click reads the current activity field, so replacing the activity needs no
 * rebind for clicks to reach it.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;

public class PairingMdnsActivityBindingImpl extends PairingMdnsBinding implements ClickListener.OnClickCallback {

    /**
     * No included layouts are used, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slot 0 is the root, and slot 1 is the back
        // button, which is found by its binding tag rather than through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_header_area, 2);
        sViewsWithIds.put(R.id.tv_header_title, 3);
        sViewsWithIds.put(R.id.lv_stb_info_list, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * A single listener instance is created once and reused. It forwards clicks to
     * _internalCallbackOnClick with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public PairingMdnsActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 sizes the array for slots 0 to 4, matching the highest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PairingMdnsActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ListView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags on the views after mapping, so that a later bind on these views
        // does not mistake them for unprocessed tagged views.
        this.btnBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding object so that it can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Runs after mCallback1 is assigned, because the rebind it requests attaches that listener
        // to btnBack.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of OR-ing it, so a pending 0x1 bit is dropped. This
                // loses nothing, because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one this binding accepts. Any other id returns false so the
        // caller knows the value was not applied.
        if (3 == variableId) {
            setActivity((com.evtavik.btvmobile.ui.setting.PairingMdnsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.btvmobile.ui.setting.PairingMdnsActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Sets only the activity bit. For example, if the flags are 0 and setActivity runs,
            // they become 0x1, and the next executeBindings leaves the button listener untouched.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3 before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field change is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so that changes
            // arriving during the rebind are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.ui.setting.PairingMdnsActivity activity = this.activity;
        // True only after invalidateAll, so the listener is set once at start-up and again on each
        // full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

                this.btnBack.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.evtavik.btvmobile.ui.setting.PairingMdnsActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Reads the field into a local once. A concurrent setActivity(null) therefore cannot cause
        // a null dereference between the check and the call.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            // A click that arrives while no activity is set is silently ignored.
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
