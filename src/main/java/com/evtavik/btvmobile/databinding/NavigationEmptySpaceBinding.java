/*
 * Exposes two LinearLayouts of widget_navigation_empty_space, drawerMainSpace and
 * drawerMultiSpace, and holds one bindable MenuDto item. The static inflate overloads build the
 * layout through DataBindingUtil, and the bind overloads wrap a view already inflated from it.
 * Each overload defaults to DataBindingUtil.getDefaultComponent() when no component is given.
 * Subclasses implement setItem to store the item, and getItem reads the shared protected field.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.menu.MenuDto;

public abstract class NavigationEmptySpaceBinding extends ViewDataBinding {
    /**
     * Final, set once by the constructor, and annotated non-null for callers.
     */
    @NonNull
    public final LinearLayout drawerMainSpace;
    @NonNull
    public final LinearLayout drawerMultiSpace;
    /**
     * Null until setItem is called.
     */
    @Bindable
    protected MenuDto item;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged, and the two layouts are supplied by
     * the subclass.
     */
    protected NavigationEmptySpaceBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout drawerMainSpace
        , LinearLayout drawerMultiSpace
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.drawerMainSpace = drawerMainSpace;
        this.drawerMultiSpace = drawerMultiSpace;
    }
    public abstract void setItem(@Nullable MenuDto item);

    @Nullable
    public MenuDto getItem() {
        return item;
    }

    @NonNull
    public static NavigationEmptySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationEmptySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent may be null; the tree is attached to it only when attachToRoot is true.
        return DataBindingUtil.<NavigationEmptySpaceBinding>inflate(inflater, R.layout.widget_navigation_empty_space, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavigationEmptySpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavigationEmptySpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false leave the result detached.
        return DataBindingUtil.<NavigationEmptySpaceBinding>inflate(inflater, R.layout.widget_navigation_empty_space, null, false, bindingComponent);
    }
    public static NavigationEmptySpaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NavigationEmptySpaceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets the base bind match the view to this class.
        return (NavigationEmptySpaceBinding)bind(bindingComponent, view, R.layout.widget_navigation_empty_space);
    }
}
