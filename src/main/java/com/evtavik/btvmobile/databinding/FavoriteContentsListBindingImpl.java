/*
 * Implements the favorite contents binding by recording which inputs changed in a bit mask and
 * applying only the affected view updates on the next binding pass. Setters, and change callbacks
 * from the observed objects, set bits in mDirtyFlags under a lock, and requestRebind schedules
 * executeBindings. That pass takes and clears the mask, reads the current values, and updates the
 * empty area's visibility and the two message texts. Each observable variable owns one
 * registration slot from 0 to 2, and onFieldChange routes a change in a slot to that slot's bit.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class FavoriteContentsListBindingImpl extends FavoriteContentsListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Views located by id go into fixed slots of the bindings array: the icon into 4 and the
        // list into 5. Slots 0 to 3 hold the root, the empty area and the two texts, which are
        // located by their binding tags.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.v_empty_icon, 4);
        viewsWithIds.put(R.id.rv_favorite_contents_list, 5);
    }

    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FavoriteContentsListBindingImpl(@Nullable final android.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the view tree and fills an array of 6 views, which the private
        // constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private FavoriteContentsListBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 3 is the number of registration slots, one for each of the two message fields and one
        // for the empty flag.
        super(bindingComponent, root, 3
                , (android.widget.LinearLayout) bindings[1]
                , (android.support.v7.widget.RecyclerView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[4]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.llEmptyArea.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvEmpty1.setTag(null);
        this.tvEmpty2.setTag(null);
        // Links the root view back to this binding, so a later bind call on the same view finds
        // this instance.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-variables bit, and the masks 0x11, 0x12 and 0x14 in
                // executeBindings all include it. Assigning it alone therefore selects every view
                // update.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        boolean variableSet = true;
        // Each recognised id matches the id its setter passes to notifyPropertyChanged. Any other
        // id returns false, telling the caller the variable was not applied.
        if (16 == variableId) {
            setEmptyMessageSecond((ObservableField<String>) variable);
        }
        else if (21 == variableId) {
            setFragment((com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsFragment) variable);
        }
        else if (11 == variableId) {
            setEmptyMessageFirst((ObservableField<String>) variable);
        }
        else if (15 == variableId) {
            setIsEmptyItem((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmptyMessageSecond(@Nullable final ObservableField<String> EmptyMessageSecond) {
        // Moves the observer in slot 0 from the previous field to this one, so later set calls on
        // the new field reach onFieldChange and set calls on the old one no longer do.
        updateRegistration(0, EmptyMessageSecond);
        this.emptyMessageSecond = EmptyMessageSecond;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        // Only schedules executeBindings, so several setters called in a row lead to one binding
        // pass.
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable final com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsFragment Fragment) {
        this.fragment = Fragment;
    }
    @Override
    public void setEmptyMessageFirst(@Nullable final ObservableField<String> EmptyMessageFirst) {
        updateRegistration(1, EmptyMessageFirst);
        this.emptyMessageFirst = EmptyMessageFirst;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setIsEmptyItem(@Nullable final ObservableBoolean IsEmptyItem) {
        updateRegistration(2, IsEmptyItem);
        this.isEmptyItem = IsEmptyItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the second message, 1 the
        // first message and 2 the empty flag. Returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onEmptyMessageSecondChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onEmptyMessageFirstChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onIsEmptyItemChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onEmptyMessageSecondChanged(ObservableField<String> EmptyMessageSecond, int fieldId) {
        // An observable reports a change of its own value with field id 0, so any other id is not
        // treated as a change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyMessageFirstChanged(ObservableField<String> EmptyMessageFirst, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onIsEmptyItemChanged(ObservableBoolean IsEmptyItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int booleanToByteIsEmptyItemGoneJavaLangIntegerINTERNALCheckedViewVisibility = 0;
        // The mask is copied and cleared under the lock. A change that arrives while views are
        // being updated therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> emptyMessageSecond = this.emptyMessageSecond;
        android.databinding.ObservableField<java.lang.String> emptyMessageFirst = this.emptyMessageFirst;
        android.databinding.ObservableBoolean isEmptyItem = this.isEmptyItem;
        java.lang.String emptyMessageSecondGet = null;
        java.lang.String emptyMessageFirstGet = null;
        boolean isEmptyItemGet = false;

        // Example: after only setIsEmptyItem the mask is 0x4. 0x4 & 0x11 and 0x4 & 0x12 are both
        // 0, while 0x4 & 0x14 is 0x4, so only the visibility is recomputed and applied.
        if ((dirtyFlags & 0x11L) != 0) {
                // A null field leaves the text null.
                if (emptyMessageSecond != null) {
                    // read emptyMessageSecond.get()
                    emptyMessageSecondGet = emptyMessageSecond.get();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
                if (emptyMessageFirst != null) {
                    // read emptyMessageFirst.get()
                    emptyMessageFirstGet = emptyMessageFirst.get();
                }
        }
        // A null ObservableBoolean counts as false, which hides the empty area.
        if ((dirtyFlags & 0x14L) != 0) {

                    // read isEmptyItem.get()
                    isEmptyItemGet = ((isEmptyItem != null) ? isEmptyItem.get() : false);
                if((dirtyFlags & 0x14L) != 0) {
                    if(isEmptyItemGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // the empty area is shown only while the list is empty
                    booleanToByteIsEmptyItemGoneJavaLangIntegerINTERNALCheckedViewVisibility = isEmptyItemGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs whenever the mask matches, not only when the value changed, so invalidateAll
            // reapplies the current visibility.
            this.llEmptyArea.setVisibility(booleanToByteIsEmptyItemGoneJavaLangIntegerINTERNALCheckedViewVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text equals the current
            // one, which avoids a needless relayout.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmpty1, emptyMessageFirstGet);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmpty2, emptyMessageSecondGet);
        }
    }
}
