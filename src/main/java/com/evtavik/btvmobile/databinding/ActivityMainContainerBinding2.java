/*
 * Binds the main container screen's drawer layout, navigation view and an included app-bar
 * binding, forwarding the custom top button to that app bar. Setters and the included binding's
 * change callback mark bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, passes the button down when its bit or the "all" bit is set,
 * and runs the included binding's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are each passed on to the included app bar.
 */
package com.evtavik.btvmobile.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.activity.MainContainerActivity;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;

public class ActivityMainContainerBinding2 extends ActivityMainContainerBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots in all; slot 0 is the root layout, whose single include,
        // widget_base_appbar, is placed in slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"widget_base_appbar"},
                new int[]{1},
                new int[]{R.layout.widget_base_appbar});
        sViewsWithIds = new SparseIntArray();
        // The navigation view is found by its id and stored in slot 2, the last of the three slots
        // mapBindings fills.
        sViewsWithIds.put(R.id.menu_nav_view, 2);
    }
    // variables
    private long mDirtyFlags = -1L;

    public ActivityMainContainerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves observed field 0 for the included app bar, which
        // onFieldChange routes to onWidgetBaseChanged.
        super(bindingComponent, root, 1
        , (android.support.v4.widget.DrawerLayout) bindings[0]
        , (android.support.design.widget.NavigationView) bindings[2]
        , (com.evtavik.btvmobile.databinding.BaseAppbarBinding) bindings[1]
        );
        // Clears the tag that mapBindings used to find the root view, now that the reference is
        // held.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only the "all" bit 0x8; the included app bar
                // is invalidated as well, so it refreshes too.
                mDirtyFlags = 0x8L;
        }
        widgetAppbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (widgetAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids are the generated variable ids; 7 is the same id that setCustomTopBtn passes
        // to notifyPropertyChanged.
        if (3 == variableId) {
            setActivity((MainContainerActivity) variable);
        }
        else if (7 == variableId) {
            setCustomTopBtn((SortMenuController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable MainContainerActivity Activity) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.activity = Activity;
    }

    @Override
    public void setCustomTopBtn(@Nullable SortMenuController CustomTopBtn) {
        this.customTopBtn = CustomTopBtn;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        widgetAppbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWidgetBaseChanged((com.evtavik.btvmobile.databinding.BaseAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onWidgetBaseChanged(com.evtavik.btvmobile.databinding.BaseAppbarBinding WidgetBase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        com.evtavik.btvmobile.zeta2.view.common.SortMenuController customTopBtn = this.customTopBtn;
        // Mask 0xc is 0x4 plus 0x8, so a new button or a full invalidation pushes it down, while a
        // bare app-bar change (0x1) does not.
        if ((dirtyFlags & 0xcL) != 0) {
            this.widgetAppbar.setCustomTopBtn(customTopBtn);
        }
        // Runs the included app bar's pending bindings within the same pass, after it has received
        // the button.
        executeBindingsOn(widgetAppbar);
    }
}
