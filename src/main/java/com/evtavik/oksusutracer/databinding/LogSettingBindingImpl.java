/*
 * Creates the concrete fragment_log_setting binding. mapBindings walks the inflated tree into a
 * seven-entry array, with the root LinearLayout first and the six id'd views after it, and the
 * private constructor hands those entries to the parent's fields. The single dirty flag is the
 * only binding state. It is set on creation and by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.evtavik.oksusutracer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import com.evtavik.oksusutracer.R;

/**
 * Concrete binding for fragment_log_setting. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class LogSettingBindingImpl extends LogSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets the array index its view lands at; index 0 is kept for the root, hence the
        // count of 7 passed to mapBindings.
        sViewsWithIds.put(R.id.log_tv_file_path, 1);
        sViewsWithIds.put(R.id.log_spinner_use_yn, 2);
        sViewsWithIds.put(R.id.log_spinner_size, 3);
        sViewsWithIds.put(R.id.log_spinner_expire_day, 4);
        sViewsWithIds.put(R.id.log_spinner_count, 5);
        sViewsWithIds.put(R.id.log_et_tag_name, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LogSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LogSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices run in reverse of the parameter list: log_et_tag_name is at 6 and fills
        // logEtTagName, and log_tv_file_path at 1 fills logTvFilePath.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules executeBindings through requestRebind, so a fresh binding
        // reports pending bindings until that first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
