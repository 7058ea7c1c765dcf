/*
 * Concrete binding for the clip grid button card: a RelativeLayout root that holds a text view and
 * two dividers. It accepts the clip grid item as variable 14 and its holder as variable 19, and
 * stores them for the getters in ClipItemBinding. No view reads either one, so neither marks a
 * dirty bit, and executeBindings only clears the bit that invalidateAll set.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta2.view.holder.grid.clip.ClipItemHolder;

public class CardContentEtcGridButtonBinding extends ClipItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are tv_text 1, v_divider 2 and h_divider 3. Slot 0 is the root, which needs
        // no id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_text, 1);
        sViewsWithIds.put(R.id.v_divider, 2);
        sViewsWithIds.put(R.id.h_divider, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public CardContentEtcGridButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, one for the root and one for each view registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardContentEtcGridButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order hDivider, tvText, vDivider, so the
        // slots are passed as 3, 1, 2. Changing either order alone would put the wrong view in a
        // field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on the mapped root, then setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only flag this binding sets. It stays until executeBindings
                // clears it.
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
        // Ids 14 and 19 are accepted and any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (14 == variableId) {
            setItem((ResponseAPIPClipGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((ClipItemHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ResponseAPIPClipGrids Item) {
        // Stored only for getItem. No dirty bit or rebind follows, because no view binds to it.
        this.mItem = Item;
    }

    @Override
    public void setHolder(@Nullable ClipItemHolder Holder) {
        // Stored only for getHolder. Like setItem, it leaves the flags untouched.
        this.mHolder = Holder;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // With no expressions to evaluate, this pass only clears the flags under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
