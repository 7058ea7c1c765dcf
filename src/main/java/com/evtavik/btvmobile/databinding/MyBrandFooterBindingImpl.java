/*
 * Binds widget_item_my_brand_footer. The constructor maps the tree into nine slots, with the
 * LinearLayout root in slot 0 and the footer TextViews in slots 1 to 8, and passes the TextViews
 * to the parent. The only variable is the holder, reached through setVariable or setHolder. No
 * expression reads it, so executeBindings only clears mDirtyFlags under the object lock.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.FooterViewHolder;

public class MyBrandFooterBindingImpl extends MyBrandFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow this table, not alphabetical order, and the constructor below depends on
        // these exact numbers.
        sViewsWithIds.put(R.id.home_footer_personal_information_policy, 1);
        sViewsWithIds.put(R.id.home_footer_agreement_of_utilization, 2);
        sViewsWithIds.put(R.id.home_footer_check_information_about_entrepreneur, 3);
        sViewsWithIds.put(R.id.home_footer_one_to_one_inquiry, 4);
        sViewsWithIds.put(R.id.home_footer_news_principle, 5);
        sViewsWithIds.put(R.id.home_footer_service_center1, 6);
        sViewsWithIds.put(R.id.home_footer_service_center_number1, 7);
        sViewsWithIds.put(R.id.home_footer_service_center_number2, 8);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout footerLayout;

    public MyBrandFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyBrandFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the parent's parameters as follows: 2 is agreement of utilization, 3 is
        // entrepreneur check, 5 is news principle, 4 is one-to-one inquiry, and 1 is personal
        // information policy. Slots 6, 7 and 8 go to the three service-center views. Renumbering
        // the id table without changing these indices would wire the wrong TextViews.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.footerLayout = (android.widget.LinearLayout) bindings[0];
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 only, which keeps hasPendingBindings true from construction until
                // the first pass.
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
        // Only variable id 19 is accepted, and any other id returns false. A value that is not a
        // FooterViewHolder throws ClassCastException at the cast.
        if (19 == variableId) {
            setHolder((FooterViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable FooterViewHolder holder) {
        // Only stores the field: no dirty bit is set and no pass is requested by this call.
        this.holder = holder;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock ends the pending state reported by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
