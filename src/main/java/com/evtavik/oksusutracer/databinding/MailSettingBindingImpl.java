/*
 * Fills the MailSettingBinding fields from one walk of the inflated tree. mapBindings drops each
 * view with a listed id into a 13-slot array, and the private constructor casts the slots into the
 * base constructor. A single dirty flag, read and written under this object's lock, drives the
 * rebind cycle of invalidateAll, then requestRebind, then executeBindings. hasPendingBindings
 * reports that same flag.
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
 * Concrete binding for fragment_mail_setting. The layout binds no expressions, so executeBindings only clears
 * the dirty flags.
 */
public class MailSettingBindingImpl extends MailSettingBinding  {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved for
     * the root, so the twelve ids take slots 1 through 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mail_setting_sv, 1);
        sViewsWithIds.put(R.id.mail_setting_et_to, 2);
        sViewsWithIds.put(R.id.mail_setting_et_cc, 3);
        sViewsWithIds.put(R.id.mail_setting_cb_log, 4);
        sViewsWithIds.put(R.id.mail_setting_cb_interface, 5);
        sViewsWithIds.put(R.id.mail_setting_cb_media, 6);
        sViewsWithIds.put(R.id.mail_setting_btn_image, 7);
        sViewsWithIds.put(R.id.mail_setting_btn_video, 8);
        sViewsWithIds.put(R.id.btnDelAttImg, 9);
        sViewsWithIds.put(R.id.mail_setting_tv_info, 10);
        sViewsWithIds.put(R.id.mail_setting_et_info, 11);
        sViewsWithIds.put(R.id.mail_setting_btn_send, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MailSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is one more than the highest slot, 12. Adding an id to sViewsWithIds means
        // raising this number too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MailSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // mail_setting_btn_send sits in slot 12 but goes third, into mailSettingBtnSend. The 0
        // means no observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, setRootTag then stores this binding
        // on the root view, and invalidateAll marks the first pass as pending.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit under the lock, then asks for a rebind after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, including the all-ones starting value. The flag
        // stays nonzero until executeBindings zeroes it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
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
        // Reading and zeroing in one synchronized block means an invalidateAll that races with
        // this pass either lands before the clear, or leaves the flag set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
