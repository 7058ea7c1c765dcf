/*
 * Maps the inflated widget_base_appbar views into the base class fields. It forwards lifecycle,
 * invalidation and pending-binding checks to five included-layout bindings, and pushes the
 * sort-menu controller down into the top filter binding. Setters and change callbacks set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings later swaps the flags
 * to zero, applies its single expression when its bits are set, and then runs the nested bindings.
 * Bits 0x1 to 0x10 record a change reported by an included binding, 0x40 a new controller and 0x80
 * a full invalidation.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtavik.btvmobile.R;

public class BaseAppbarBindingImpl extends BaseAppbarBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots for mapBindings: index 0 is the root, 1 to 3 are the containers that hold
        // includes, 4 to 8 are the included layouts, and 9 to 13 are views found by id. Each
        // setIncludes call names, for one container index, the include tags, the slots they fill
        // and their layout ids; container 3 holds three includes in slots 6, 7 and 8.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"widget_base_toolbar"},
            new int[] {4},
            new int[] {R.layout.widget_base_toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"widget_base_tab"},
            new int[] {5},
            new int[] {R.layout.widget_base_tab});
        sIncludes.setIncludes(3, 
            new String[] {"custom_top_filter","view_band_play_pack","view_continue_container"},
            new int[] {6,7,8},
            new int[] {R.layout.custom_top_filter,R.layout.view_band_play_pack,R.layout.view_continue_container});
        // Maps view ids to slots 9 to 13, which the private constructor casts into baseAppbar,
        // baseAppbarToolbar, appBarBg, ivBenefitBanner and viewPagerContainer, in that slot order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.base_appbar, 9);
        sViewsWithIds.put(R.id.base_appbar_toolbar, 10);
        sViewsWithIds.put(R.id.app_bar_bg, 11);
        sViewsWithIds.put(R.id.iv_benefit_banner, 12);
        sViewsWithIds.put(R.id.viewPager_container, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // bit set of pending binding updates
    private long mDirtyFlags = -1L;

    public BaseAppbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the slot array that the private
        // constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private BaseAppbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed as localFieldCount matches local field ids 0 to 4 in onFieldChange, one for
        // each included binding. Slot 0, the root, becomes mainContent.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[11]
            , (android.support.design.widget.AppBarLayout) bindings[9]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[10]
            , (com.evtavik.btvmobile.databinding.CustomTopFilterBinding) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.support.design.widget.CoordinatorLayout) bindings[0]
            , (com.evtavik.btvmobile.databinding.BandPlayPackBinding) bindings[7]
            , (com.evtavik.btvmobile.databinding.ContinueContainerBinding) bindings[8]
            , (com.evtavik.btvmobile.zeta2.view.common.CommonViewPager) bindings[13]
            , (com.evtavik.btvmobile.databinding.BaseTabBinding) bindings[5]
            , (com.evtavik.btvmobile.databinding.BaseToolbarBinding) bindings[4]
            );
        // Clears the tags mapBindings read to locate these views. setRootTag then records this
        // binding on root, so a later bind on the same view can find it.
        this.mainContent.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starts with every expression marked dirty, so the first executeBindings pushes the
        // controller to customTopArea even if no setter has been called; a null controller is
        // pushed in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x80 replaces any pending bits. Because 0x80 is inside the 0xc0 mask
                // tested in executeBindings, the controller is re-pushed on the next pass.
                mDirtyFlags = 0x80L;
        }
        // Each included binding is invalidated too, so a full refresh reaches their views and not
        // only this binding's expression.
        widgetToolbarLayout.invalidateAll();
        widgetTabLayout.invalidateAll();
        customTopArea.invalidateAll();
        viewBandPlayPackLayout.invalidateAll();
        viewContinueLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any of the five included bindings has dirty
            // bits. The lock covers only this binding's own flags; each nested check uses its own
            // binding's state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetToolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (widgetTabLayout.hasPendingBindings()) {
            return true;
        }
        if (customTopArea.hasPendingBindings()) {
            return true;
        }
        if (viewBandPlayPackLayout.hasPendingBindings()) {
            return true;
        }
        if (viewContinueLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 routes to setActivity and id 7 to setCustomTopBtn. Any other id returns
        // false, which tells the caller the variable does not belong to this layout. A value of
        // the wrong type throws ClassCastException from the cast.
        if (3 == variableId) {
            setActivity((com.evtavik.btvmobile.zeta2.view.activity.BaseContainerActivity) variable);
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
    public void setActivity(@Nullable com.evtavik.btvmobile.zeta2.view.activity.BaseContainerActivity Activity) {
        // Only stores the activity: no dirty bit, notification or rebind follows, and
        // executeBindings never reads mActivity, so this call changes no view.
        this.mActivity = Activity;
    }
    @Override
    public void setCustomTopBtn(@Nullable com.evtavik.btvmobile.zeta2.view.common.SortMenuController CustomTopBtn) {
        this.mCustomTopBtn = CustomTopBtn;
        synchronized(this) {
            // Bit 0x40 lies inside the 0xc0 mask, so the next executeBindings passes the new
            // controller to customTopArea. notifyPropertyChanged(7) tells observers of this
            // binding that the variable with id 7 changed.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the same owner to each of the five included bindings, so observation in them
        // follows the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        widgetToolbarLayout.setLifecycleOwner(lifecycleOwner);
        widgetTabLayout.setLifecycleOwner(lifecycleOwner);
        customTopArea.setLifecycleOwner(lifecycleOwner);
        viewBandPlayPackLayout.setLifecycleOwner(lifecycleOwner);
        viewContinueLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId values 0 to 4 are the slots under which the included bindings are observed.
        // A true return asks ViewDataBinding to schedule a rebind, and an unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeWidgetToolbarLayout((com.evtavik.btvmobile.databinding.BaseToolbarBinding) object, fieldId);
            case 1 :
                return onChangeCustomTopArea((com.evtavik.btvmobile.databinding.CustomTopFilterBinding) object, fieldId);
            case 2 :
                return onChangeViewContinueLayout((com.evtavik.btvmobile.databinding.ContinueContainerBinding) object, fieldId);
            case 3 :
                return onChangeWidgetTabLayout((com.evtavik.btvmobile.databinding.BaseTabBinding) object, fieldId);
            case 4 :
                return onChangeViewBandPlayPackLayout((com.evtavik.btvmobile.databinding.BandPlayPackBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWidgetToolbarLayout(com.evtavik.btvmobile.databinding.BaseToolbarBinding WidgetToolbarLayout, int fieldId) {
        // Only fieldId 0, the whole-object change id, sets a bit. Any other field id of the nested
        // binding is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomTopArea(com.evtavik.btvmobile.databinding.CustomTopFilterBinding CustomTopArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewContinueLayout(com.evtavik.btvmobile.databinding.ContinueContainerBinding ViewContinueLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWidgetTabLayout(com.evtavik.btvmobile.databinding.BaseTabBinding WidgetTabLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewBandPlayPackLayout(com.evtavik.btvmobile.databinding.BandPlayPackBinding ViewBandPlayPackLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses a single value even if the setter runs
        // again meanwhile.
        com.evtavik.btvmobile.zeta2.view.common.SortMenuController customTopBtn = mCustomTopBtn;
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {

            // Runs when 0x80 or 0x40 is set. For example, after setCustomTopBtn alone the flags
            // are 0x40, and 0x40 & 0xc0 = 0x40, so the controller is forwarded; bits 0x1 to 0x10
            // alone would skip this block.
            this.customTopArea.setCustomTopBtn(customTopBtn);
        }
        // The nested bindings run after this binding's own expression, so customTopArea sees the
        // controller set just above in the same pass.
        executeBindingsOn(widgetToolbarLayout);
        executeBindingsOn(widgetTabLayout);
        executeBindingsOn(customTopArea);
        executeBindingsOn(viewBandPlayPackLayout);
        executeBindingsOn(viewContinueLayout);
    }
}
