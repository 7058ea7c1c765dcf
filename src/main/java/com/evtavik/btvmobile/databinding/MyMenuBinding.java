/*
 * Declares the shared base for a menu card with three rows: favorite, purchase and my comment.
 * Each row has a LinearLayout container, a TextView label and a plain View named as a dim overlay,
 * and a single ImageButton holds the more arrow. The constructor only stores the view references
 * it is given; a bindable MenuMoreCardDto item is stored by the subclass's setItem. Static inflate
 * and bind helpers resolve to the view_my_other_menu_type layout and use DataBindingUtil's default
 * component when none is given.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta2.view.card.detail.MenuMoreCardDto;

public abstract class MyMenuBinding extends ViewDataBinding {

    @NonNull
    public final View dimMyComment;

    @NonNull
    public final View dimMyFavorite;

    @NonNull
    public final View dimMyPurchase;

    @NonNull
    public final ImageButton ibMoreArrow;

    @NonNull
    public final LinearLayout llFavorite;

    @NonNull
    public final LinearLayout llMyComment;

    @NonNull
    public final LinearLayout llPurchase;

    @NonNull
    public final TextView tvFavorite;

    @NonNull
    public final TextView tvMyComment;

    @NonNull
    public final TextView tvPurchase;

    /**
     * The subclass's setItem writes here; getItem reads it back without change.
     */
    @Bindable
    protected MenuMoreCardDto item;
    /**
     * The ten views are passed in alphabetical order by field name, not by layout order;
     * subclasses must match this order when casting their bindings array.
     */
    protected MyMenuBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , View dimMyComment
        , View dimMyFavorite
        , View dimMyPurchase
        , ImageButton ibMoreArrow
        , LinearLayout llFavorite
        , LinearLayout llMyComment
        , LinearLayout llPurchase
        , TextView tvFavorite
        , TextView tvMyComment
        , TextView tvPurchase
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dimMyComment = dimMyComment;
        this.dimMyFavorite = dimMyFavorite;
        this.dimMyPurchase = dimMyPurchase;
        this.ibMoreArrow = ibMoreArrow;
        this.llFavorite = llFavorite;
        this.llMyComment = llMyComment;
        this.llPurchase = llPurchase;
        this.tvFavorite = tvFavorite;
        this.tvMyComment = tvMyComment;
        this.tvPurchase = tvPurchase;
    }

    public abstract void setItem(@Nullable MenuMoreCardDto Item);

    @Nullable
    public MenuMoreCardDto getItem() {
        return item;
    }

    @NonNull
    public static MyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot decides whether the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MyMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_other_menu_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach.
        return (MyMenuBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.view_my_other_menu_type, null, false, bindingComponent);
    }
    public static MyMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses an existing view of this layout rather than inflating a new one.
        return (MyMenuBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.view_my_other_menu_type);
    }
}
