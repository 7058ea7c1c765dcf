/*
 * Binds the continue-watching screen from the activity and a sort menu controller. That covers the
 * header title, the right-hand text button, two footer buttons, the footer area's visibility and
 * an included top filter. Five of the activity's values are observables; each pass re-registers a
 * listener on them, so later changes set a dirty bit through onFieldChange and bring another pass.
 * Four click wrappers, created once, are tied to source ids that _internalCallbackOnClick maps to
 * activity calls. The included filter binding is invalidated, checked for pending work and
 * executed together with this one.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;

public class ContinueWatchingBindingImpl extends ActivityContinueWatchingBinding implements com.evtavik.btvmobile.e.callback.ClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, has one included layout, custom_top_filter, whose binding goes into
        // slot 7 of the twelve-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"custom_top_filter"},
            new int[] {7},
            new int[] {R.layout.custom_top_filter});
        // Views looked up by id take slots 8 to 11; they have no bound values and only need
        // references.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_header_area, 8);
        sViewsWithIds.put(R.id.v_frame_divider, 9);
        sViewsWithIds.put(R.id.rv_continue_list, 10);
        sViewsWithIds.put(R.id.iv_loading, 11);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Dirty bits: 0x1 footer right string, 0x2 header title, 0x4 included filter, 0x8 footer left
     * string, 0x10 footer visibility flag, 0x20 right button text, 0x40 activity, 0x80 sort menu
     * controller and 0x100 full refresh. It starts at -1, so every bit is set until invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    public ContinueWatchingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 to 11: the tagged views, the included binding and the
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ContinueWatchingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves local field ids 0 to 5, which onFieldChange dispatches on.
        super(bindingComponent, root, 6
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (com.evtavik.btvmobile.databinding.CustomTopFilterBinding) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        // Clears the binding markers on the tagged views now that they are mapped.
        this.btnBack.setTag(null);
        this.btnDelete.setTag(null);
        this.btnSelectAll.setTag(null);
        this.llEditArea.setTag(null);
        this.rlActivityHeader.setTag(null);
        this.tvHeaderTitle.setTag(null);
        this.tvRight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.evtavik.btvmobile.e.callback.ClickListener(this, 3);
        // Each wrapper gets this binding and the source id that picks its branch in
        // _internalCallbackOnClick: 1 back, 2 right text, 3 select-all footer button, 4 delete
        // footer button.
        mCallback1 = new com.evtavik.btvmobile.e.callback.ClickListener(this, 1);
        mCallback4 = new com.evtavik.btvmobile.e.callback.ClickListener(this, 4);
        mCallback2 = new com.evtavik.btvmobile.e.callback.ClickListener(this, 2);
        // Only a pass with 0x100 set attaches these wrappers to their views, so this first
        // invalidation is what wires up the clicks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough, because every mask tested in executeBindings includes it,
                // so one full-refresh bit recomputes every view.
                mDirtyFlags = 0x100L;
        }
        // The included filter binding is invalidated as well, so a full rebind covers its views
        // too.
        customTopArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since executeBindings runs
        // it at the end.
        if (customTopArea.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 3 routes to setActivity and 7 to setCustomTopBtn; other ids return false. A value
            // of the wrong type fails the cast.
            if (3 == variableId) {
                setActivity((com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingActivity) variable);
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
    public void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // Setting the activity marks 0x40, which every per-observable mask includes. All five
            // observables are therefore re-read and re-registered against the new activity.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCustomTopBtn(@Nullable com.evtavik.btvmobile.zeta2.view.common.SortMenuController CustomTopBtn) {
        this.customTopBtn = CustomTopBtn;
        synchronized(this) {
            // 0x80 is tested only by mask 0x180, so a new controller reaches the included filter
            // and touches no other view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes the same lifecycle.
        customTopArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id given at registration. Ids 0, 1, 3, 4 and 5 are the
        // activity's observables and 2 is the included binding; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onFooterRightStringChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onHeaderTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onCustomTopAreaChanged((com.evtavik.btvmobile.databinding.CustomTopFilterBinding) object, fieldId);
            case 3 :
                return onFooterLeftStringChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onFooterButtonVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onRightBtnTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFooterRightStringChanged(android.databinding.ObservableField<java.lang.String> ActivityFooterRightString, int fieldId) {
        // Only field id 0 sets the bit. Other property ids on the observable are ignored and
        // return false, so no rebind follows. Each handler below uses the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderTitleChanged(android.databinding.ObservableField<java.lang.String> ActivityHeaderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCustomTopAreaChanged(com.evtavik.btvmobile.databinding.CustomTopFilterBinding CustomTopArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterLeftStringChanged(android.databinding.ObservableField<java.lang.String> ActivityFooterLeftString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFooterButtonVisibleChanged(android.databinding.ObservableBoolean ActivityFooterButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onRightBtnTextChanged(android.databinding.ObservableField<java.lang.String> ActivityRightBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so any change arriving during this
            // pass queues another pass.
            mDirtyFlags = 0;
        }
        // The activity and the controller are read once into locals, so the whole pass sees the
        // same objects even if a setter runs concurrently.
        com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingActivity activity = this.activity;
        java.lang.String buttonNameRightTextLine = null;
        com.evtavik.btvmobile.zeta2.view.common.SortMenuController customTopBtn = this.customTopBtn;
        android.databinding.ObservableBoolean activityFooterButtonVisible = null;
        java.lang.String titleActivityFooterRightStringGet = null;
        android.databinding.ObservableField<java.lang.String> activityFooterRightString = null;
        java.lang.String buttonAction = null;
        android.databinding.ObservableField<java.lang.String> activityHeaderTitle = null;
        java.lang.String activityFooterRightStringGet = null;
        java.lang.String titleActivityHeaderTitleGet = null;
        java.lang.String activityHeaderTitleGet = null;
        java.lang.String titleActivityFooterLeftStringGet = null;
        java.lang.String buttonTotalSelect = null;
        android.databinding.ObservableField<java.lang.String> activityRightBtnText = null;
        android.databinding.ObservableField<java.lang.String> activityFooterLeftString = null;
        int activityFooterButtonVisibleViewGONEViewVISIBLE = 0;
        java.lang.String activityRightBtnTextGet = null;
        java.lang.String activityFooterLeftStringGet = null;

        // 0x17b is the union of the five observable masks below; it leaves out 0x4 and 0x80, which
        // none of them use.
        if ((dirtyFlags & 0x17bL) != 0) {


            // Example: after the footer right string changes, dirtyFlags is 0x1. That matches
            // 0x141 but not 0x142, 0x148, 0x150 or 0x160, so only btnDelete's text is recomputed.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (activity != null) {
                        // read activity.footerRightString
                        activityFooterRightString = activity.footerRightString;
                    }
                    // Registering under id 0 replaces any listener on a previously registered
                    // observable. When the activity is null, null is passed and the registration
                    // is simply dropped.
                    updateRegistration(0, activityFooterRightString);


                    if (activityFooterRightString != null) {
                        // read activity.footerRightString.get()
                        activityFooterRightStringGet = activityFooterRightString.get();
                    }


                    // The value is handed through these locals unchanged. A null activity or
                    // observable leaves it null, and null is then set as the text.
                    titleActivityFooterRightStringGet = activityFooterRightStringGet;


                    buttonAction = titleActivityFooterRightStringGet;
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (activity != null) {
                        // read activity.headerTitle
                        activityHeaderTitle = activity.headerTitle;
                    }
                    // The header title registers under id 1 and ends up in tvHeaderTitle.
                    updateRegistration(1, activityHeaderTitle);


                    if (activityHeaderTitle != null) {
                        // read activity.headerTitle.get()
                        activityHeaderTitleGet = activityHeaderTitle.get();
                    }


                    titleActivityHeaderTitleGet = activityHeaderTitleGet;


                    buttonTotalSelect = titleActivityHeaderTitleGet;
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (activity != null) {
                        // read activity.footerLeftString
                        activityFooterLeftString = activity.footerLeftString;
                    }
                    // The footer left string registers under id 3 and ends up as btnSelectAll's
                    // text.
                    updateRegistration(3, activityFooterLeftString);


                    if (activityFooterLeftString != null) {
                        // read activity.footerLeftString.get()
                        activityFooterLeftStringGet = activityFooterLeftString.get();
                    }


                    titleActivityFooterLeftStringGet = activityFooterLeftStringGet;


                    buttonNameRightTextLine = titleActivityFooterLeftStringGet;
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (activity != null) {
                        // read activity.footerButtonVisible
                        activityFooterButtonVisible = activity.footerButtonVisible;
                    }
                    updateRegistration(4, activityFooterButtonVisible);


                    // Defaults to false, so a null activity or observable hides the edit area.
                    boolean ActivityFooterButtonVisibleBooleanTrue = false;
                    if (activityFooterButtonVisible != null) {
                        // read activity.footerButtonVisible.get()
                        ActivityFooterButtonVisibleBooleanTrue = activityFooterButtonVisible.get();
                    }
                // These bits are set only on the local copy and do not feed back into mDirtyFlags.
                if((dirtyFlags & 0x150L) != 0) {
                    if(ActivityFooterButtonVisibleBooleanTrue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read activity.footerButtonVisible.get() ? View.VISIBLE : View.GONE
                    activityFooterButtonVisibleViewGONEViewVISIBLE = (ActivityFooterButtonVisibleBooleanTrue) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x160L) != 0) {

                    if (activity != null) {
                        // read activity.rightBtnText
                        activityRightBtnText = activity.rightBtnText;
                    }
                    // The right button text registers under id 5, and its value goes straight to
                    // tvRight.
                    updateRegistration(5, activityRightBtnText);


                    if (activityRightBtnText != null) {
                        // read activity.rightBtnText.get()
                        activityRightBtnTextGet = activityRightBtnText.get();
                    }
            }
        }
        // The wrappers are final and never change, so they are attached only on a full refresh
        // rather than on every pass.
        if ((dirtyFlags & 0x100L) != 0) {
            this.btnBack.setOnClickListener(mCallback1);
            this.btnDelete.setOnClickListener(mCallback4);
            this.btnSelectAll.setOnClickListener(mCallback3);
            this.tvRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.btnDelete, buttonAction);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            TextViewBindingAdapter.setText(this.btnSelectAll, buttonNameRightTextLine);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Hands the controller to the included binding only when it or a full refresh is
            // dirty.
            this.customTopArea.setCustomTopBtn(customTopBtn);
        }
        if ((dirtyFlags & 0x150L) != 0) {
            // Uses GONE rather than INVISIBLE, so the hidden edit area takes no layout space.
            this.llEditArea.setVisibility(activityFooterButtonVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            TextViewBindingAdapter.setText(this.tvHeaderTitle, buttonTotalSelect);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            TextViewBindingAdapter.setText(this.tvRight, activityRightBtnTextGet);
        }
        // Runs on every pass, whatever this binding's flags say, so the included filter's own
        // pending changes are applied here.
        executeBindingsOn(customTopArea);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean activityNull = false;
        // activity
        com.evtavik.btvmobile.zeta2.view.activity.continueWatching.ContinueWatchingActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // The activity is read once; if it is null, every case does nothing and the click is
        // dropped.
        switch(sourceId) {
            case 3: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null
                if (activityJavaLangObjectNull) {


                    // Cases 3 and 4 both call onClickFooter and differ only in the boolean: true
                    // for the select-all button, false for the delete button.
                    activity.onClickFooter(callbackArg_0, true);
                }
                break;
            }
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null
                if (activityJavaLangObjectNull) {


                    activity.onClickBackButton();
                }
                break;
            }
            case 4: {
                // activity == null
                activityNull = (activity) == (null);
                if (!activityNull) {
                    // activity.onClickFooter(view, false)
                    activity.onClickFooter(callbackArg_0, false);
                }
                break;
            }
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // activity != null
                if (activityJavaLangObjectNull) {


                    activity.onClickRightTextButton();
                }
                break;
            }
        }
    }
}
