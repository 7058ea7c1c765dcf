/*
 * Binds view_results_of_inning_uwv_portrait_item in one class that both holds the view fields and
 * runs the binding passes. The public constructor has mapBindings fill a four-slot array from the
 * root. It then assigns slots 1 to 3 to the text fields and slot 0 to the root layout, retags the
 * root and calls invalidateAll. Its only static entry points are the two bind overloads, which
 * wrap a view already inflated from this layout. mDirtyFlags is the shared state, read and written
 * under the lock on this by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import com.evtavik.btvmobile.R;

/**
 * Binding for view_results_of_inning_uwv_portrait_item, one inning of the score board. The mapper
 * builds this class itself, so it is not split into a base and an implementation.
 */
public class ResultsOfInningUwvPortraitItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order inning, top score, bottom score gives slots 1, 2 and 3. The casts in the
        // private constructor depend on these numbers.
        sViewsWithIds.put(R.id.tv_inning, 1);
        sViewsWithIds.put(R.id.tv_top_score, 2);
        sViewsWithIds.put(R.id.tv_bottom_score, 3);
    }
    @NonNull
    public final TextView tvBottomScore;

    @NonNull
    public final TextView tvInning;

    @NonNull
    public final TextView tvTopScore;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ResultsOfInningUwvPortraitItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers slot 0 for the root plus the three id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ResultsOfInningUwvPortraitItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 3 is tv_bottom_score in sViewsWithIds. Renumbering one side without the other would
        // put a view in the wrong field.
        this.tvBottomScore = (TextView) bindings[3];
        this.tvInning = (TextView) bindings[1];
        this.tvTopScore = (TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 makes hasPendingBindings report true until the scheduled pass clears
                // it.
                mDirtyFlags = 0x1L;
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
            // Returns true for any id without storing the value.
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
    public static ResultsOfInningUwvPortraitItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ResultsOfInningUwvPortraitItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Works only on a root view of view_results_of_inning_uwv_portrait_item; any other view
        // makes the cast fail.
        return (ResultsOfInningUwvPortraitItemBinding)bind(component, view, R.layout.view_results_of_inning_uwv_portrait_item);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
