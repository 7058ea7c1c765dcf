/*
 * Binds the shared sub-screen layout to a BaseActivity2 and a SortMenuController. It drives the
 * header title, the back and right-text buttons, the footer select-all and delete buttons, a
 * choice between llTabaArea and flMySubActivity, and two included layouts. Each activity
 * observable gets a local field id and a dirty bit, and change callbacks and setters set those
 * bits. executeBindings snapshots the bits, rereads only the affected observables, and pushes text
 * and visibility before running the included bindings. Clicks on four views come back through
 * _internalCallbackOnClick by source id and go to whichever activity is current.
 */
package com.evtavik.btvmobile.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Bit legend for mDirtyFlags: 0x1 through 0x200 follow local field ids 0 to 9 (bit = 1 << id).
 * 0x400 is activity, 0x800 is customTopBtn, and 0x1000 is the invalidate-all bit. Bits from 0x2000
 * up are only set on the local copy inside executeBindings.
 */
public class MySubActivityBindingImpl extends BaseActivityBinding  implements com.evtavik.btvmobile.e.callback.ClickListener.OnClickCallback {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots match the count passed to mapBindings. Slot 0, the root, includes
        // custom_top_filter, whose binding fills slot 10. Slot 4 includes widget_my_base_tab,
        // whose binding fills slot 9.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"custom_top_filter"},
            new int[] {10},
            new int[] {com.evtavik.btvmobile.R.layout.custom_top_filter});
        sIncludes.setIncludes(4, 
            new String[] {"widget_my_base_tab"},
            new int[] {9},
            new int[] {com.evtavik.btvmobile.R.layout.widget_my_base_tab});
        // Views looked up by resource id take slots 11 to 14, after both include slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.rl_header_area, 11);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.vp_page, 12);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.v_frame_divider, 13);
        sViewsWithIds.put(com.evtavik.btvmobile.R.id.iv_loading, 14);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOnClickDelete;
    @Nullable
    private final android.view.View.OnClickListener mOnClickRight;
    @Nullable
    private final android.view.View.OnClickListener mOnClickSelectAll;
    @Nullable
    private final android.view.View.OnClickListener mOnClickBack;

    public MySubActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MySubActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the local field count, matching onFieldChange cases 0 to 9. Each cast must agree
        // with the slot numbers set up in the static block.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (com.evtavik.btvmobile.databinding.CustomTopFilterBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[13]
            , (com.evtavik.btvmobile.zeta2.view.my.MyViewPager) bindings[12]
            , (com.evtavik.btvmobile.databinding.BaseTabBinding2) bindings[9]
            );
        // Tags are cleared on the nine views this binding writes to; the id-only views are not
        // touched.
        this.btnBack.setTag(null);
        this.btnDelete.setTag(null);
        this.btnSelectAll.setTag(null);
        this.flMySubActivity.setTag(null);
        this.llEditArea.setTag(null);
        this.llTabaArea.setTag(null);
        this.rlActivityHeader.setTag(null);
        this.tvHeaderTitle.setTag(null);
        this.tvRight.setTag(null);
        // After the root is tagged, four click listeners are built. Each one's second argument is
        // a source id that _internalCallbackOnClick switches on: 4 delete, 2 right text, 3 select
        // all, 1 back.
        setRootTag(root);
        // listeners
        mOnClickDelete = new com.evtavik.btvmobile.e.callback.ClickListener(this, 4);
        mOnClickRight = new com.evtavik.btvmobile.e.callback.ClickListener(this, 2);
        mOnClickSelectAll = new com.evtavik.btvmobile.e.callback.ClickListener(this, 3);
        mOnClickBack = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        // Must come after the listeners are assigned, because the pass it requests attaches them
        // under the 0x1000 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1000 instead of OR-ing. That single bit is in every mask in
                // executeBindings, so the next pass recomputes every value and reattaches the
                // listeners.
                mDirtyFlags = 0x1000L;
        }
        // Both included bindings are invalidated as well, so they are rebuilt in the same cycle.
        widgetTabLayout.invalidateAll();
        customTopArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own bit is set, or else if either included binding still has work;
            // the includes are only asked when this binding is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetTabLayout.hasPendingBindings()) {
            return true;
        }
        if (customTopArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 and 7 are the same ids the two setters pass to notifyPropertyChanged. A value of the
        // wrong type makes the cast throw ClassCastException, and an unknown id returns false.
        if (3 == variableId) {
            setActivity((com.evtavik.btvmobile.zeta2.view.my.BaseActivity2) variable);
        }
        else if (7 == variableId) {
            setCustomTopBtn((com.evtavik.btvmobile.zeta2.view.common.SortMenuController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.my.BaseActivity2 Activity) {
        this.activity = Activity;
        synchronized(this) {
            // 0x400 is part of all eight observable masks. Setting a new activity, or null,
            // therefore rereads and re-registers every activity observable on the next pass.
            mDirtyFlags |= 0x400L;
        }
        // Property listeners on this binding are told first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCustomTopBtn(@Nullable com.evtavik.btvmobile.zeta2.view.common.SortMenuController CustomTopBtn) {
        this.customTopBtn = CustomTopBtn;
        synchronized(this) {
            // 0x800 appears only in mask 0x1800, so a new controller is just forwarded to
            // customTopArea and no activity value is reread.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The same owner is handed to both included bindings, so all three use one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        widgetTabLayout.setLifecycleOwner(lifecycleOwner);
        customTopArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id to a handler that sets bit 1 << id. For example, id 5
        // (isViewPageMode) sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onFooterRightStringChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onHeaderTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onCustomTopAreaChanged((com.evtavik.btvmobile.databinding.CustomTopFilterBinding) object, fieldId);
            case 3 :
                return onBackBtnVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onFooterLeftStringChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onViewPageModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onRightTextBtnVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onFooterButtonVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onWidgetTabLayoutChanged((com.evtavik.btvmobile.databinding.BaseTabBinding2) object, fieldId);
            case 9 :
                return onRightBtnTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler follows this shape: only fieldId 0 sets the bit under the lock and returns
     * true, and any other property id returns false with no flag change.
     */
    private boolean onFooterRightStringChanged(android.databinding.ObservableField<java.lang.String> FooterRightString, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onHeaderTitleChanged(android.databinding.ObservableField<java.lang.String> HeaderTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCustomTopAreaChanged(com.evtavik.btvmobile.databinding.CustomTopFilterBinding CustomTopArea, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onBackBtnVisibleChanged(android.databinding.ObservableBoolean BackBtnVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterLeftStringChanged(android.databinding.ObservableField<java.lang.String> FooterLeftString, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewPageModeChanged(android.databinding.ObservableBoolean ViewPageMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRightTextBtnVisibleChanged(android.databinding.ObservableBoolean RightTextBtnVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterButtonVisibleChanged(android.databinding.ObservableBoolean FooterButtonVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onWidgetTabLayoutChanged(com.evtavik.btvmobile.databinding.BaseTabBinding2 WidgetTabLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onRightBtnTextChanged(android.databinding.ObservableField<java.lang.String> RightBtnText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that lands during this pass sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when activity or one of its observables is null. Strings stay null
        // and booleans false, which hides the back button, tvRight and llEditArea, shows
        // flMySubActivity and hides llTabaArea.
        java.lang.String activityFooterRightString = null;
        java.lang.String activityHeaderTitle = null;
        int activityBackBtnVisibleVisibleGone = 0;
        // Both references are read once, so the whole pass works with one activity and one
        // controller even if a setter runs meanwhile.
        com.evtavik.btvmobile.zeta2.view.my.BaseActivity2 activity = this.activity;
        com.evtavik.btvmobile.zeta2.view.common.SortMenuController customTopBtn = this.customTopBtn;
        java.lang.String activityFooterLeftStringString = null;
        boolean activityIsViewPageMode = false;
        boolean activityFooterButtonVisibleInt0 = false;
        java.lang.String activityRightBtnTextString = null;
        boolean activityRightTextBtnVisible = false;
        int activityFooterButtonVisibleVisibleGone1 = 0;
        int activityIsViewPageModeVisibleGone0 = 0;
        int activityRightTextBtnVisibleVisibleGone = 0;
        int activityIsViewPageModeVisibleGone = 0;
        boolean activityBackBtnVisible = false;

        // 0x16fb is the union of the eight observable bits with 0x400 and 0x1000. It leaves out
        // 0x4, 0x100 and 0x800. For example, setCustomTopBtn sets only 0x800, and 0x800 & 0x16fb
        // is 0, so every activity read is skipped.
        if ((dirtyFlags & 0x16fbL) != 0) {


            // 0x1401 is footerRightString's own bit plus the activity and invalidate bits. The
            // same mask later guards btnDelete's text, so a value is only computed when it will be
            // shown.
            if ((dirtyFlags & 0x1401L) != 0) {
                    android.databinding.ObservableField<java.lang.String> activityFooterRightStringField = null;

                    if (activity != null) {
                        // read activity.footerRightString
                        activityFooterRightStringField = activity.footerRightString;
                    }
                    // Called before the null check, so id 0 tracks the current activity's field
                    // even when that field or the activity is null. A registered field's changes
                    // then reach onFieldChange case 0.
                    updateRegistration(0, activityFooterRightStringField);

                    if (activityFooterRightStringField != null) {
                        activityFooterRightString = activityFooterRightStringField.get();
                    }
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                    android.databinding.ObservableField<java.lang.String> activityHeaderTitleField = null;

                    if (activity != null) {
                        // read activity.headerTitle
                        activityHeaderTitleField = activity.headerTitle;
                    }
                    updateRegistration(1, activityHeaderTitleField);

                    if (activityHeaderTitleField != null) {
                        activityHeaderTitle = activityHeaderTitleField.get();
                    }
            }
            // backBtnVisible feeds btnBack's visibility under the same mask: true gives
            // View.VISIBLE and false, including a null activity, gives View.GONE.
            if ((dirtyFlags & 0x1408L) != 0) {
                    android.databinding.ObservableBoolean activityBackBtnVisibleField = null;

                    if (activity != null) {
                        // read activity.backBtnVisible
                        activityBackBtnVisibleField = activity.backBtnVisible;
                    }
                    updateRegistration(3, activityBackBtnVisibleField);

                    if (activityBackBtnVisibleField != null) {
                        activityBackBtnVisible = activityBackBtnVisibleField.get();
                    }


                    if((dirtyFlags & 0x1408L) != 0) {
                        if(activityBackBtnVisible) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                        // read activity.backBtnVisible ? View.VISIBLE : View.GONE
                        activityBackBtnVisibleVisibleGone = ((activityBackBtnVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // footerLeftString becomes btnSelectAll's text under mask 0x1410.
            if ((dirtyFlags & 0x1410L) != 0) {
                    android.databinding.ObservableField<java.lang.String> activityFooterLeftStringField = null;

                    if (activity != null) {
                        // read activity.footerLeftString
                        activityFooterLeftStringField = activity.footerLeftString;
                    }
                    updateRegistration(4, activityFooterLeftStringField);

                    if (activityFooterLeftStringField != null) {
                        activityFooterLeftStringString = activityFooterLeftStringField.get();
                    }
            }
            // One read of isViewPageMode drives two opposite visibilities. True shows llTabaArea
            // and hides flMySubActivity; false does the reverse.
            if ((dirtyFlags & 0x1420L) != 0) {
                    android.databinding.ObservableBoolean activityIsViewPageModeField = null;

                    if (activity != null) {
                        // read activity.isViewPageMode
                        activityIsViewPageModeField = activity.isViewPageMode;
                    }
                    updateRegistration(5, activityIsViewPageModeField);

                    if (activityIsViewPageModeField != null) {
                        activityIsViewPageMode = activityIsViewPageModeField.get();
                    }


                    if((dirtyFlags & 0x1420L) != 0) {
                        if(activityIsViewPageMode) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }
                        // read activity.isViewPageMode ? View.VISIBLE : View.GONE
                        activityIsViewPageModeVisibleGone = ((activityIsViewPageMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read activity.isViewPageMode ? View.GONE : View.VISIBLE
                        activityIsViewPageModeVisibleGone0 = ((activityIsViewPageMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // rightTextBtnVisible sets only tvRight's visibility. Its text comes separately from
            // rightBtnText under 0x1600, so either can change without the other being reread.
            if ((dirtyFlags & 0x1440L) != 0) {
                    android.databinding.ObservableBoolean activityRightTextBtnVisibleField = null;

                    if (activity != null) {
                        // read activity.rightTextBtnVisible
                        activityRightTextBtnVisibleField = activity.rightTextBtnVisible;
                    }
                    updateRegistration(6, activityRightTextBtnVisibleField);

                    if (activityRightTextBtnVisibleField != null) {
                        activityRightTextBtnVisible = activityRightTextBtnVisibleField.get();
                    }


                    if((dirtyFlags & 0x1440L) != 0) {
                        if(activityRightTextBtnVisible) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                        // read activity.rightTextBtnVisible ? View.VISIBLE : View.GONE
                        activityRightTextBtnVisibleVisibleGone = ((activityRightTextBtnVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // footerButtonVisible shows or hides llEditArea as a whole; its two buttons take their
            // text from footerLeftString and footerRightString.
            if ((dirtyFlags & 0x1480L) != 0) {
                    android.databinding.ObservableBoolean activityFooterButtonVisibleField = null;

                    if (activity != null) {
                        // read activity.footerButtonVisible
                        activityFooterButtonVisibleField = activity.footerButtonVisible;
                    }
                    updateRegistration(7, activityFooterButtonVisibleField);

                    if (activityFooterButtonVisibleField != null) {
                        activityFooterButtonVisibleInt0 = activityFooterButtonVisibleField.get();
                    }


                    if((dirtyFlags & 0x1480L) != 0) {
                        if(activityFooterButtonVisibleInt0) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                        // read activity.footerButtonVisible ? View.VISIBLE : View.GONE
                        activityFooterButtonVisibleVisibleGone1 = ((activityFooterButtonVisibleInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // rightBtnText is read on its own bit 0x200, or on a new activity or full invalidate,
            // and becomes tvRight's text.
            if ((dirtyFlags & 0x1600L) != 0) {
                    android.databinding.ObservableField<java.lang.String> activityRightBtnTextField = null;

                    if (activity != null) {
                        // read activity.rightBtnText
                        activityRightBtnTextField = activity.rightBtnText;
                    }
                    updateRegistration(9, activityRightBtnTextField);

                    if (activityRightBtnTextField != null) {
                        activityRightBtnTextString = activityRightBtnTextField.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000L) != 0) {

            // Listeners are attached only on the invalidate-all pass. The listener fields are
            // final, so later passes have nothing new to attach.
            this.btnBack.setOnClickListener(mOnClickBack);
            this.btnDelete.setOnClickListener(mOnClickDelete);
            this.btnSelectAll.setOnClickListener(mOnClickSelectAll);
            this.tvRight.setOnClickListener(mOnClickRight);
        }
        // Each view update reuses the mask of the read that computed its value, so a value left at
        // its default by a skipped read is never pushed.
        if ((dirtyFlags & 0x1408L) != 0) {

            this.btnBack.setVisibility(activityBackBtnVisibleVisibleGone);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // TextViewBindingAdapter.setText compares against the current text first, so an
            // unchanged string does not reset the view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnDelete, activityFooterRightString);
        }
        if ((dirtyFlags & 0x1410L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnSelectAll, activityFooterLeftStringString);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

            // The controller is not used by this binding's own views; it is only handed to the
            // included filter binding's setter.
            this.customTopArea.setCustomTopBtn(customTopBtn);
        }
        if ((dirtyFlags & 0x1420L) != 0) {

            this.flMySubActivity.setVisibility(activityIsViewPageModeVisibleGone0);
            this.llTabaArea.setVisibility(activityIsViewPageModeVisibleGone);
        }
        if ((dirtyFlags & 0x1480L) != 0) {

            this.llEditArea.setVisibility(activityFooterButtonVisibleVisibleGone1);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeaderTitle, activityHeaderTitle);
        }
        if ((dirtyFlags & 0x1600L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRight, activityRightBtnTextString);
        }
        if ((dirtyFlags & 0x1440L) != 0) {

            this.tvRight.setVisibility(activityRightTextBtnVisibleVisibleGone);
        }
        // Included bindings run last, after customTopArea has already been given the current
        // controller.
        executeBindingsOn(widgetTabLayout);
        executeBindingsOn(customTopArea);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The activity is read at click time, so a click while it is null does nothing. Select all
        // (3) and delete (4) both call onClickFooter with the clicked view: true for select all,
        // false for delete.
        switch(sourceId) {
            case 1: {
                // activity
                com.evtavik.btvmobile.zeta2.view.my.BaseActivity2 activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                        activity.onClickBackButton();
                }
                break;
            }
            case 2: {
                // activity
                com.evtavik.btvmobile.zeta2.view.my.BaseActivity2 activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                        activity.onClickRightTextButton();
                }
                break;
            }
            case 3: {
                // activity
                com.evtavik.btvmobile.zeta2.view.my.BaseActivity2 activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                        // activity.onClickFooter(view, true)
                        activity.onClickFooter(callbackArg_0, true);
                }
                break;
            }
            case 4: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.evtavik.btvmobile.zeta2.view.my.BaseActivity2 activity = this.activity;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                        // activity.onClickFooter(view, false)
                        activity.onClickFooter(callbackArg_0, false);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
