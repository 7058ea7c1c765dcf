/*
 * Binds a row made of a clickable LinearLayout and a title TextView: the item supplies the title
 * text and the holder receives clicks. Setters store the value, set a dirty bit and request a
 * rebind. executeBindings later takes and clears the bits under the object lock and pushes only
 * the affected values into the views. Bit 0x1 covers the item, 0x2 the holder and 0x4 forces both,
 * so a change to one variable leaves the other view alone.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ButtonItemBinding extends TextItemBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private com.evtavik.btvmobile.databinding.ButtonItemBinding.ButtonClickListener clickListener;

    public ButtonItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are used: slot 0 is the root layout and slot 1 the title text view.
        // With no id map, both are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ButtonItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags drops the lookup markers once the views are held in fields.
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills both the title and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the 0x4 bit alone matches both the 0x5 and 0x6 masks
                // in executeBindings.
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
        // Id 14 routes to setItem and id 19 to setHolder. Any other id returns false and leaves
        // both variables untouched, and a value of the wrong type fails the cast.
        if (14 == variableId) {
            setItem((com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids) variable);
        }
        else if (19 == variableId) {
            setHolder((com.evtavik.btvmobile.zeta2.view.home.holder.AllGridHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids item) {
        this.item = item;
        synchronized(this) {
            // The bit is set before the rebind request so the pending pass sees this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.evtavik.btvmobile.zeta2.view.home.holder.AllGridHolder holder) {
        this.holder = holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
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
            // Copying and resetting under the lock means a setter that runs during this pass sets
            // its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids item = this.item;
        com.evtavik.btvmobile.zeta2.view.home.holder.AllGridHolder holder = this.holder;
        java.lang.String childButtonsBtnName = null;
        ButtonClickListener holderOnClickListener = null;

        // 0x5 means item or full refresh. A null item leaves the title null, so the text is
        // cleared.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                childButtonsBtnName = item.btnName;
            }
        }
        // 0x6 means holder or full refresh. With a null holder the listener stays null and the
        // root loses its click handler below.
        if ((dirtyFlags & 0x6L) != 0 && holder != null) {
            // the listener instance is created lazily and reused
            if (clickListener == null) {
                clickListener = new ButtonClickListener();
            }
            holderOnClickListener = clickListener.setValue(holder);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.rootLayout.setOnClickListener(holderOnClickListener);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, childButtonsBtnName);
        }
    }
    // dirty flag: 0x1 item, 0x2 holder, 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * One instance is kept per binding and retargeted on each rebind.
     */
    public static class ButtonClickListener implements android.view.View.OnClickListener{
        private com.evtavik.btvmobile.zeta2.view.home.holder.AllGridHolder value;
        public ButtonClickListener setValue(com.evtavik.btvmobile.zeta2.view.home.holder.AllGridHolder value) {
            this.value = value;
            // Returning null for a null holder lets the caller clear the view's listener rather
            // than install one with no target.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClicked(arg0); 
        }
    }
}
