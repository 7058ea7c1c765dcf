/*
 * Binds a sort menu bar made of three sort option rows labelled from a list of names, a label for
 * the selected method, and close, open, default, refresh and top controls whose visibility follows
 * ObservableBooleans on a SortMenuController. Setters store a variable, set its dirty bit and
 * request a rebind, and onFieldChange sets the matching bit when an observed value changes.
 * executeBindings then snapshots and clears mDirtyFlags and writes to the views only the values
 * whose bits are set. Clicks come through seven ClickListener instances keyed by source id, and
 * _internalCallbackOnClick routes them to the controller, taking sort codes from the current
 * sortCodeList.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The views and variables such as customTopBtn and btnSortClose come from CustomTopFilterBinding,
 * and as an OnClickCallback this class receives the clicks.
 */
public class SortLayoutBinding extends CustomTopFilterBinding implements com.evtavik.btvmobile.e.callback.ClickListener.OnClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // bits 0x1-0x40: observed fields by local field id, 0x80: customTopBtn, 0x100: full rebind
    private long mDirtyFlags = -1L;
    /**
     * The seven listeners are built once in the constructor and attached on a full rebind. Each
     * one carries a source id that selects a case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener synopsisRefreshListener;
    @Nullable
    private final android.view.View.OnClickListener sort2Listener;
    @Nullable
    private final android.view.View.OnClickListener topBtnListener;
    @Nullable
    private final android.view.View.OnClickListener sortCloseListener;
    @Nullable
    private final android.view.View.OnClickListener sort1Listener;
    @Nullable
    private final android.view.View.OnClickListener sortDefaultListener;
    @Nullable
    private final android.view.View.OnClickListener sort3Listener;

    public SortLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array using the binding tags of the layout's views, and no
        // id map or includes are needed because both statics are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SortLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 7 gives local field ids 0 to 6, which updateRegistration and
        // onFieldChange use below. Each cast fixes which array slot feeds which parent parameter,
        // so the order must match the parent constructor.
        super(bindingComponent, root, 7
                , (android.widget.Button) bindings[8]
                , (android.widget.Button) bindings[12]
                , (android.widget.Button) bindings[13]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[11]
        );
        // Each mapped view's binding tag is cleared, and setRootTag then stores this binding on
        // the root.
        this.btnSortClose.setTag(null);
        this.btnSynopsisRefresh.setTag(null);
        this.btnTop.setTag(null);
        this.llBtnArea.setTag(null);
        this.llSort1.setTag(null);
        this.llSort2.setTag(null);
        this.llSort3.setTag(null);
        this.llSortClose.setTag(null);
        this.llSortDefault.setTag(null);
        this.llSortOpen.setTag(null);
        this.tvSort1.setTag(null);
        this.tvSort2.setTag(null);
        this.tvSort3.setTag(null);
        this.tvSortDefault.setTag(null);
        setRootTag(root);
        // listeners
        synopsisRefreshListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 6);
        sort2Listener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 2);
        topBtnListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 7);
        sortCloseListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 4);
        sort1Listener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 3);
        sortDefaultListener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 5);
        sort3Listener = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        // Replaces the all-ones start value with the full-rebind bit, so the first executeBindings
        // attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 alone is enough for a full pass, because every mask tested in
                // executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero value means some change arrived since the last executeBindings; for example,
        // 0x4 is left here after the name list changed.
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
        // Variable ids 7, 26, 27 and 20 map to the four setters, and any other id returns false to
        // show the value was not used.
        if (7 == variableId) {
            setCustomTopBtn((com.evtavik.btvmobile.zeta2.view.common.SortMenuController) variable);
        }
        else if (26 == variableId) {
            setSortNameList((ObservableList<String>) variable);
        }
        else if (27 == variableId) {
            setSelectedSortMethodName((ObservableField<String>) variable);
        }
        else if (20 == variableId) {
            setSortCodeList((ObservableList<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomTopBtn(@Nullable com.evtavik.btvmobile.zeta2.view.common.SortMenuController CustomTopBtn) {
        // The controller itself is not registered. Bit 0x80 instead makes executeBindings re-read
        // its four ObservableBooleans and move registrations 0, 1, 5 and 6 onto the new
        // controller's fields.
        this.customTopBtn = CustomTopBtn;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // notifyPropertyChanged(7) tells property-change callbacks on this binding that variable 7
        // changed. requestRebind then schedules executeBindings, so several setter calls in a row
        // are handled in one pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setSortNameList(@Nullable ObservableList<String> SortNameList) {
        // Moves registration slot 2 to the new list, so later edits to its contents reach
        // onFieldChange as local field 2; passing null drops the listener on the old list.
        updateRegistration(2, SortNameList);
        this.sortNameList = SortNameList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setSelectedSortMethodName(@Nullable ObservableField<String> SelectedSortMethodName) {
        // Slot 3 tracks the selected name, and bit 0x8 refreshes only tvSortDefault.
        updateRegistration(3, SelectedSortMethodName);
        this.selectedSortMethodName = SelectedSortMethodName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setSortCodeList(@Nullable ObservableList<String> SortCodeList) {
        // sortCodeList feeds no view. _internalCallbackOnClick reads it when a sort row is
        // clicked, so a replaced list takes effect from the next click.
        updateRegistration(4, SortCodeList);
        this.sortCodeList = SortCodeList;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 sortDefaultBtnVisible, 1
        // refreshBtnVisible, 2 sortNameList, 3 selectedSortMethodName, 4 sortCodeList, 5
        // sortBtnVisible and 6 topBtnVisible. Each handler sets bit 1 << id, for example 0x20 for
        // slot 5.
        switch (localFieldId) {
            case 0 :
                return onSortDefaultBtnVisibleChange((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onRefreshBtnVisibleChange((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSortNameListChange((ObservableList<String>) object, fieldId);
            case 3 :
                return onSelectedSortMethodNameChange((ObservableField<String>) object, fieldId);
            case 4 :
                return onSortCodeListChange((ObservableList<String>) object, fieldId);
            case 5 :
                return onSortBtnVisibleChange((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onTopBtnVisibleChange((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSortDefaultBtnVisibleChange(android.databinding.ObservableBoolean SortDefaultBtnVisible, int fieldId) {
        // Only fieldId 0, a change to the value as a whole, marks the bit. Returning true tells
        // the base class to request a rebind, and any other field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onRefreshBtnVisibleChange(android.databinding.ObservableBoolean RefreshBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSortNameListChange(ObservableList<String> SortNameList, int fieldId) {
        // List changes arrive with fieldId 0, so adds, removes and replacements all relabel the
        // three rows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedSortMethodNameChange(ObservableField<String> SelectedSortMethodName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onSortCodeListChange(ObservableList<String> SortCodeList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSortBtnVisibleChange(android.databinding.ObservableBoolean SortBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTopBtnVisibleChange(android.databinding.ObservableBoolean TopBtnVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int sortDefaultBtnVisibleViewVISIBLEGONE = 0;
        java.lang.String sortNameListTv1 = null;
        int sortBtnVisibleViewVISIBLEGONE = 0;
        int topBtnVisibleViewVISIBLEGONE = 0;
        int sortNameListTv1Viewvisible = 0;
        int sortNameListTv3Viewvisible = 0;
        int sortNameListTv2Viewvisible = 0;
        boolean customTopBtnTopBtnVisibleGet = false;
        boolean sortDefaultBtnVisibleGet = false;
        boolean customTopBtnSortBtnVisibleGet = false;
        boolean customTopBtnRefreshBtnVisibleGet = false;
        java.lang.String sortNameListTv3 = null;
        java.lang.String sortNameListTv2 = null;
        java.lang.String selectedSortMethodNameGet = null;
        android.databinding.ObservableBoolean customTopBtnSortDefaultBtnVisible = null;
        android.databinding.ObservableBoolean customTopBtnTopBtnVisible = null;
        android.databinding.ObservableBoolean customTopBtnSortBtnVisible = null;
        android.databinding.ObservableBoolean refreshBtnVisible = null;
        int refreshBtnVisibleViewVISIBLEGONE = 0;

        // The flags are copied and cleared under the lock, so a change during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Fields are read once into locals, so every block in this pass sees the same objects even
        // if a setter runs meanwhile.
        com.evtavik.btvmobile.zeta2.view.common.SortMenuController customTopBtn = this.customTopBtn;
        android.databinding.ObservableList<String> sortNameList = this.sortNameList;
        android.databinding.ObservableField<String> selectedSortMethodName = this.selectedSortMethodName;

        // 0x1e3 combines the visibility bits 0x1, 0x2, 0x20 and 0x40 with 0x80 (new controller)
        // and 0x100 (full rebind). Each inner mask is one visibility bit plus 0x180, so a new
        // controller recomputes all four.
        if ((dirtyFlags & 0x1e3L) != 0) {


                if (((dirtyFlags & 0x181L) != 0)) {

                        if (customTopBtn != null) {
                            // read customTopBtn.sortDefaultBtnVisible
                            customTopBtnSortDefaultBtnVisible = customTopBtn.sortDefaultBtnVisible;
                        }
                        // Registering even a null value keeps slot 0 on whatever the current
                        // controller holds and drops the listener on a previous controller's
                        // field. With no controller, or a null field, the flag stays false and
                        // llSortClose becomes GONE, while true gives View.VISIBLE.
                        updateRegistration(0, customTopBtnSortDefaultBtnVisible);
                        if (customTopBtnSortDefaultBtnVisible != null) {
                            // read customTopBtn.sortDefaultBtnVisible.get()
                            sortDefaultBtnVisibleGet = customTopBtnSortDefaultBtnVisible.get();
                        }
                    if((dirtyFlags & 0x181L) != 0) {
                        if(sortDefaultBtnVisibleGet) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        // read sortDefaultBtnVisibleGet ? View.VISIBLE : View.GONE
                        sortDefaultBtnVisibleViewVISIBLEGONE = ((sortDefaultBtnVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if (((dirtyFlags & 0x182L) != 0)) {

                        if (customTopBtn != null) {
                            // read customTopBtn.refreshBtnVisible
                            refreshBtnVisible = customTopBtn.refreshBtnVisible;
                        }
                        // Slot 1 follows the same pattern: refreshBtnVisible drives
                        // btnSynopsisRefresh, which is GONE when the controller or its field is
                        // null.
                        updateRegistration(1, refreshBtnVisible);
                        if (refreshBtnVisible != null) {
                            // read customTopBtn.refreshBtnVisible.get()
                            customTopBtnRefreshBtnVisibleGet = refreshBtnVisible.get();
                        }
                    if((dirtyFlags & 0x182L) != 0) {
                        if(customTopBtnRefreshBtnVisibleGet) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read customTopBtnRefreshBtnVisibleGet ? View.VISIBLE : View.GONE
                        refreshBtnVisibleViewVISIBLEGONE = ((customTopBtnRefreshBtnVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if (((dirtyFlags & 0x1a0L) != 0)) {

                        if (customTopBtn != null) {
                            // read customTopBtn.sortBtnVisible
                            customTopBtnSortBtnVisible = customTopBtn.sortBtnVisible;
                        }
                        // Slot 5 follows sortBtnVisible, and its value sets llSortOpen's
                        // visibility later in this pass.
                        updateRegistration(5, customTopBtnSortBtnVisible);
                        if (customTopBtnSortBtnVisible != null) {
                            // read customTopBtn.sortBtnVisible.get()
                            customTopBtnSortBtnVisibleGet = customTopBtnSortBtnVisible.get();
                        }
                    if((dirtyFlags & 0x1a0L) != 0) {
                        if(customTopBtnSortBtnVisibleGet) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                        // read customTopBtnSortBtnVisibleGet ? View.VISIBLE : View.GONE
                        sortBtnVisibleViewVISIBLEGONE = ((customTopBtnSortBtnVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if (((dirtyFlags & 0x1c0L) != 0)) {

                        if (customTopBtn != null) {
                            // read customTopBtn.topBtnVisible
                            customTopBtnTopBtnVisible = customTopBtn.topBtnVisible;
                        }
                        // Slot 6 follows topBtnVisible, which sets btnTop's visibility.
                        updateRegistration(6, customTopBtnTopBtnVisible);
                        if (customTopBtnTopBtnVisible != null) {
                            // read customTopBtn.topBtnVisible.get()
                            customTopBtnTopBtnVisibleGet = customTopBtnTopBtnVisible.get();
                        }
                    if((dirtyFlags & 0x1c0L) != 0) {
                        if(customTopBtnTopBtnVisibleGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read customTopBtnTopBtnVisibleGet ? View.VISIBLE : View.GONE
                        topBtnVisibleViewVISIBLEGONE = ((customTopBtnTopBtnVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // 0x104 is the name list bit plus the full-rebind bit. getFromList returns null for an
        // index past the end, so a list of two names shows rows 1 and 2 and hides row 3. A null
        // list, or a null entry, hides the matching rows and clears their labels.
        if ((dirtyFlags & 0x104L) != 0) {

                if (sortNameList != null) {
                    // read sortNameList[0]
                    sortNameListTv1 = getFromList(sortNameList, 0);
                    // read sortNameList[2]
                    sortNameListTv3 = getFromList(sortNameList, 2);
                    // read sortNameList[1]
                    sortNameListTv2 = getFromList(sortNameList, 1);
                }

                // read sortNameList[0] != null
                boolean sortNameListTv1NotNull3 = sortNameListTv1 != null;
                // read sortNameList[2] != null
                boolean sortNameListTv3NotNull5 = sortNameListTv3 != null;
                // read sortNameList[1] != null
                boolean sortNameListTv2NotNull7 = sortNameListTv2 != null;

            if((dirtyFlags & 0x104L) != 0) {
                if(sortNameListTv1NotNull3) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                if((dirtyFlags & 0x104L) != 0) {
                    if(sortNameListTv3NotNull5) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x104L) != 0) {
                    if(sortNameListTv2NotNull7) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read sortNameList[0] != null ? View.VISIBLE : View.GONE
                sortNameListTv1Viewvisible = ((sortNameListTv1NotNull3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read sortNameList[2] != null ? View.VISIBLE : View.GONE
                sortNameListTv3Viewvisible = ((sortNameListTv3NotNull5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read sortNameList[1] != null ? View.VISIBLE : View.GONE
                sortNameListTv2Viewvisible = ((sortNameListTv2NotNull7) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // A null ObservableField, or one holding null, leaves selectedSortMethodNameGet null, so
        // tvSortDefault ends up empty.
        if ((dirtyFlags & 0x108L) != 0) {

                if (selectedSortMethodName != null) {
                    // read selectedSortMethodName.get()
                    selectedSortMethodNameGet = selectedSortMethodName.get();
                }
        }
        // Listeners are attached only on a full rebind, because they do not change after
        // construction.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnSortClose.setOnClickListener(sortCloseListener);
            this.btnSynopsisRefresh.setOnClickListener(synopsisRefreshListener);
            this.btnTop.setOnClickListener(topBtnListener);
            this.llSort1.setOnClickListener(sort1Listener);
            this.llSort2.setOnClickListener(sort2Listener);
            this.llSort3.setOnClickListener(sort3Listener);
            this.llSortDefault.setOnClickListener(sortDefaultListener);
        }
        // Each write uses the same mask as the block that computed its value. The int locals
        // default to 0, which equals View.VISIBLE, so writing outside that mask would show a view
        // whose state was never read.
        if ((dirtyFlags & 0x182L) != 0) {

            this.btnSynopsisRefresh.setVisibility(refreshBtnVisibleViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.btnTop.setVisibility(topBtnVisibleViewVISIBLEGONE);
        }
        // Rows and labels are updated together, so a row is hidden exactly when its label is null.
        if ((dirtyFlags & 0x104L) != 0) {

            this.llSort1.setVisibility(sortNameListTv1Viewvisible);
            this.llSort2.setVisibility(sortNameListTv2Viewvisible);
            this.llSort3.setVisibility(sortNameListTv3Viewvisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSort1, sortNameListTv1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSort2, sortNameListTv2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSort3, sortNameListTv3);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // llSortClose takes its visibility from sortDefaultBtnVisible (slot 0).
            this.llSortClose.setVisibility(sortDefaultBtnVisibleViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.llSortOpen.setVisibility(sortBtnVisibleViewVISIBLEGONE);
        }
        // This write runs only for 0x108, so changes to either list leave the selected label
        // untouched.
        if ((dirtyFlags & 0x108L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSortDefault, selectedSortMethodNameGet);
        }
    }

    /**
     * Handles clicks from the seven listeners by source id. The controller and code list are
     * copied into finals so one click sees one consistent pair, and a call is skipped when a value
     * it needs is null. getFromList returns null for a missing index, so with a two-item code list
     * the third row (id 3 in the code above is row 1; id 1 is row 3) sends null to
     * onClickSortButton.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        final com.evtavik.btvmobile.zeta2.view.common.SortMenuController customTopBtn = this.customTopBtn;
        final android.databinding.ObservableList<String> sortCodeList = this.sortCodeList;
        final boolean customTopBtnNotNull = customTopBtn != null;
        final boolean sortCodeListNotNull = sortCodeList != null;
        switch(sourceId) {
            case 3: {
                // sort button 1 sends sortCodeList[0]
                if (customTopBtnNotNull && sortCodeListNotNull) {
                    customTopBtn.onClickSortButton(getFromList(sortCodeList, 0));
                }
                break;
            }
            case 2: {
                // sort button 2 sends sortCodeList[1]
                if (customTopBtnNotNull && sortCodeListNotNull) {
                    customTopBtn.onClickSortButton(getFromList(sortCodeList, 1));
                }
                break;
            }
            case 1: {
                // sort button 3 sends sortCodeList[2]
                if (customTopBtnNotNull && sortCodeListNotNull) {
                    customTopBtn.onClickSortButton(getFromList(sortCodeList, 2));
                }
                break;
            }
            // Default, close, top and refresh need only the controller, not the code list.
            case 5: {
                if (customTopBtnNotNull) {
                    customTopBtn.onClickSortDefaultButton();
                }
                break;
            }
            case 4: {
                if (customTopBtnNotNull) {
                    customTopBtn.onClickCloseSortButton();
                }
                break;
            }
            case 7: {
                if (customTopBtnNotNull) {
                    customTopBtn.onClickTopButton();
                }
                break;
            }
            case 6: {
                if (customTopBtnNotNull) {
                    customTopBtn.onClickRefreshButton();
                }
                break;
            }
        }
    }
}
