/*
 * Implements the sub tab binding by keeping a bit set of pending changes and applying them to the
 * views in one pass. The setters and the list change callback OR a bit into dirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits under the same lock, writes the
 * three titles from the list and, on a full rebind, attaches the three click listeners. Each tap
 * area's listener calls back into _internalCallbackOnClick with its source id, which forwards the
 * tab index to the current fragment.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.e.callback.ClickListener;
import com.evtavik.btvmobile.zeta2.view.my.purchased.PurchasedFragment;

public class MySubTabBindingImpl extends MySubTabBinding implements ClickListener.OnClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that get a field but have no binding expression; the button area lands in slot 7 of
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener leftAreaClickListener;
    private final View.OnClickListener midAreaClickListener;
    private final View.OnClickListener rightAreaClickListener;
    /**
     * Bit 1 means the title list changed, bit 2 the fragment and bit 4 a full rebind. It is
     * guarded by synchronized(this) because setters and list callbacks write it and
     * executeBindings reads it.
     */
    private long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.ll_button_area, 7);
    }

    public MySubTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an 8-slot array: slot 0 is the root body, slots 1
        // to 6 the tagged areas and texts, and slot 7 the button area.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, sViewsWithIds));
    }

    private MySubTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, for observing the title list.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (LinearLayout) bindings[7], (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6]);
        this.dirtyFlags = -1L;
        // Clears the layout tags now that mapBindings has used them to locate each view.
        this.llBody.setTag(null);
        this.llLeftArea.setTag(null);
        this.llMidArea.setTag(null);
        this.llRightArea.setTag(null);
        this.tvLeftMenu.setTag(null);
        this.tvMidMenu.setTag(null);
        this.tvRightMenu.setTag(null);
        setRootTag(root);
        // Source ids 1 to 3 identify the left, middle and right areas in _internalCallbackOnClick.
        this.rightAreaClickListener = new ClickListener(this, 3);
        this.midAreaClickListener = new ClickListener(this, 2);
        this.leftAreaClickListener = new ClickListener(this, 1);
        // Replaces the -1 set above with bit 4 alone. That is enough for a first pass because
        // executeBindings treats bit 4 as covering both the listeners and the titles.
        invalidateAll();
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets rather than ORs, dropping any pending bits, because bit 4 by itself triggers
            // every view write.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // These ids match the ones the two setters pass to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (21 == variableId) {
            setFragment((PurchasedFragment) variable);
        } else if (4 != variableId) {
            return false;
        } else {
            setPageTitleList((ObservableList) variable);
        }
        return true;
    }

    @Override // com.evtavik.btvmobile.databinding.MySubTabBinding
    public void setFragment(@Nullable PurchasedFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // Bit 2 feeds no view write in executeBindings, so a new fragment takes effect only on
            // the next tap.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override // com.evtavik.btvmobile.databinding.MySubTabBinding
    public void setPageTitleList(@Nullable ObservableList<String> pageTitleList) {
        // Moves the list observer from the previous list to this one before storing it. Later item
        // changes in the new list then arrive through onFieldChange with local id 0.
        updateRegistration(0, pageTitleList);
        this.pageTitleList = pageTitleList;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the title list registered in setPageTitleList, the only observed field.
        if (localFieldId != 0) {
            return false;
        }
        return onChangePageTitleList((ObservableList) object, fieldId);
    }

    private boolean onChangePageTitleList(ObservableList<String> list, int fieldId) {
        // Only field id 0 marks the titles dirty; returning true tells the caller a rebind is
        // needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        String pageTitleListLeftMenu = null;
        String pageTitleListMidMenu = null;
        String pageTitleListRightMenu = null;
        // Takes and clears the pending bits under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PurchasedFragment fragment = this.fragment;
        ObservableList<String> pageTitleList = this.pageTitleList;
        // Bits 1 and 4 both require the titles. For example, flags 2 (fragment only) gives 0 here
        // and no text is touched, while flags 4 gives 4.
        long listFlags = flags & 5;
        // getFromList yields null for an index beyond the list's end, so a two-title list leaves
        // the right menu null. A null list leaves all three null.
        if (listFlags != 0 && pageTitleList != null) {
            pageTitleListMidMenu = getFromList(pageTitleList, 1);
            pageTitleListRightMenu = getFromList(pageTitleList, 2);
            pageTitleListLeftMenu = getFromList(pageTitleList, 0);
        }
        if ((4 & flags) != 0) {
            // Listeners are attached only on a full rebind because the listener objects never
            // change after construction.
            this.llLeftArea.setOnClickListener(this.leftAreaClickListener);
            this.llMidArea.setOnClickListener(this.midAreaClickListener);
            this.llRightArea.setOnClickListener(this.rightAreaClickListener);
        }
        if (listFlags != 0) {
            TextViewBindingAdapter.setText(this.tvLeftMenu, pageTitleListLeftMenu);
            TextViewBindingAdapter.setText(this.tvMidMenu, pageTitleListMidMenu);
            TextViewBindingAdapter.setText(this.tvRightMenu, pageTitleListRightMenu);
        }
    }

    // A click on an already selected sub tab is ignored.
    @Override // com.evtavik.btvmobile.e.callback.ClickListener.OnClickCallback
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source id n maps to sub tab n minus 1. A null fragment or null view makes the tap do
        // nothing.
        switch (sourceId) {
            case 1: {
                PurchasedFragment currentFragment = this.fragment;
                if (view != null) {
                    view.isSelected();
                    if (!view.isSelected() && currentFragment != null) {
                        currentFragment.onClickSubTab(0);
                    }
                }
                return;
            }
            case 2: {
                PurchasedFragment currentFragment = this.fragment;
                if (view != null) {
                    view.isSelected();
                    if (!view.isSelected() && currentFragment != null) {
                        currentFragment.onClickSubTab(1);
                    }
                }
                return;
            }
            case 3: {
                PurchasedFragment currentFragment = this.fragment;
                if (view != null) {
                    view.isSelected();
                    if (!view.isSelected() && currentFragment != null) {
                        currentFragment.onClickSubTab(2);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
