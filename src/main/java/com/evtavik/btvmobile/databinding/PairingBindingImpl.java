/*
 * Concrete pairing binding: maps the view tree into 16 slots, keeps the root, and creates three
 * ClickListener objects, each given this binding and a source id that _internalCallbackOnClick
 * switches on. The listeners are attached only when dirty bit 0x2 is set, which invalidateAll
 * does. The activity is looked up at each click, so setActivity only marks bit 0x1 and needs no
 * rewiring. Source ids 1, 2 and 3 belong to btnBack, ivOk and btnDelete, and each calls a
 * PairingActivity method only when the activity is non-null.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;

public class PairingBindingImpl extends PairingBinding implements com.evtavik.btvmobile.e.callback.ClickListener.OnClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 4 to 15; slots 0 to 3 (root and the three buttons) are located by tag
        // instead.
        sViewsWithIds.put(R.id.rl_header_area, 4);
        sViewsWithIds.put(R.id.tv_header_title, 5);
        sViewsWithIds.put(R.id.ll_otp_1, 6);
        sViewsWithIds.put(R.id.iv_tag_1, 7);
        sViewsWithIds.put(R.id.tv_otp_1, 8);
        sViewsWithIds.put(R.id.tv_otp_2, 9);
        sViewsWithIds.put(R.id.et_input_box, 10);
        sViewsWithIds.put(R.id.ll_qr_1, 11);
        sViewsWithIds.put(R.id.iv_tag_2, 12);
        sViewsWithIds.put(R.id.tv_qr_1, 13);
        sViewsWithIds.put(R.id.tv_qr_2, 14);
        sViewsWithIds.put(R.id.ll_editArea, 15);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOkCallback;
    @Nullable
    private final android.view.View.OnClickListener mDeleteCallback;
    @Nullable
    private final android.view.View.OnClickListener mBackCallback;

    public PairingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots because the highest index used, in the id table, is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PairingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot index, so indices must line up with the parent constructor's parameter
        // order and types.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Tags used to locate the tagged views are cleared after mapping; setRootTag then tags the
        // root with this binding.
        this.btnBack.setTag(null);
        this.btnDelete.setTag(null);
        this.ivOk.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mOkCallback = new com.evtavik.btvmobile.e.callback.ClickListener(this, 2);
        mDeleteCallback = new com.evtavik.btvmobile.e.callback.ClickListener(this, 3);
        mBackCallback = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        // Runs after the callbacks exist, since the rebind it schedules attaches them to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only one that attaches listeners; setActivity's 0x1 alone leads
                // to a rebind that changes no views.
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
        // 3 is the same id setActivity reports through notifyPropertyChanged; other ids return
        // false.
        if (3 == variableId) {
            setActivity((com.evtavik.btvmobile.ui.setting.PairingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.btvmobile.ui.setting.PairingActivity activity) {
        this.activity = activity;
        synchronized(this) {
            // Marks the binding dirty; the click handler reads the field directly, so no rebinding
            // of views is needed for the new activity to take effect.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
            // Copying and clearing under the lock lets a change during the bind set fresh flags
            // and get its own rebind.
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.ui.setting.PairingActivity activity = this.activity;
        // The callbacks do not depend on the activity, so they are set only on full invalidation;
        // after construction the flags are 0x2 and this runs once.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnBack.setOnClickListener(mBackCallback);
            this.btnDelete.setOnClickListener(mDeleteCallback);
            this.ivOk.setOnClickListener(mOkCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Reads this.activity at click time; a null activity makes the click a no-op, and an id
        // other than 1 to 3 matches no case.
        switch(sourceId) {
            case 1: {
                // activity
                com.evtavik.btvmobile.ui.setting.PairingActivity activity = this.activity;
                // activity != null
                boolean activityNotNull = false;



                activityNotNull = (activity) != (null);
                if (activityNotNull) {


                    // Source 1, btnBack.
                    activity.onClickBackButton();
                }
                break;
            }
            case 2: {
                // activity
                com.evtavik.btvmobile.ui.setting.PairingActivity activity = this.activity;
                // activity != null
                boolean activityNotNull = false;



                activityNotNull = (activity) != (null);
                if (activityNotNull) {


                    // Source 2, the ivOk button.
                    activity.authCode();
                }
                break;
            }
            case 3: {
                // activity
                com.evtavik.btvmobile.ui.setting.PairingActivity activity = this.activity;
                // activity != null
                boolean activityNotNull = false;



                activityNotNull = (activity) != (null);
                if (activityNotNull) {


                    // Source 3, btnDelete.
                    activity.onClickQrCode();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
