/*
 * Declares the typed binding for the quick menu item layout. It holds final references to the menu
 * icon, tab icon, icon container and title views, plus bindable item and holder fields with
 * getters and abstract setters. A concrete binding implements those setters. Static inflate and
 * bind factories go through DataBindingUtil, and the overloads without a component use the default
 * one.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPQuickGrids;
import com.evtavik.btvmobile.zeta2.view.home.holder.QuickMenuHolder;

public abstract class QuickMenuItemBinding extends ViewDataBinding {

	/**
	 * The view references are set once by the constructor from the mapped layout.
	 */
	@NonNull
	public final ImageView ivMenuIcon;

	@NonNull
	public final ImageView ivTabIcon;

	@NonNull
	public final RelativeLayout quickIconContainer;

	@NonNull
	public final TextView tvMenuTitle;

	/**
	 * These inputs are protected so the implementing setter can write them directly. The getters
	 * return the last value set, possibly null.
	 */
	@Bindable
	protected ResponseAPIPQuickGrids item;

	@Bindable
	protected QuickMenuHolder holder;

	/**
	 * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
	 * must come in this order.
	 */
	protected QuickMenuItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
			, ImageView ivMenuIcon
			, ImageView ivTabIcon
			, RelativeLayout quickIconContainer
			, TextView tvMenuTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ivMenuIcon = ivMenuIcon;
		this.ivTabIcon = ivTabIcon;
		this.quickIconContainer = quickIconContainer;
		this.tvMenuTitle = tvMenuTitle;
	}

	@Nullable
	public ResponseAPIPQuickGrids getItem() {
		return item;
	}

	@Nullable
	public QuickMenuHolder getHolder() {
		return holder;
	}

	/**
	 * The concrete binding decides whether setting an input schedules a rebind.
	 */
	public abstract void setItem(@Nullable ResponseAPIPQuickGrids item);

	public abstract void setHolder(@Nullable QuickMenuHolder holder);

	@NonNull
	public static QuickMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * When attachToRoot is true, the inflated view is added to root.
	 */
	@NonNull
	public static QuickMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<QuickMenuItemBinding>inflate(inflater, R.layout.view_gen_30_quick_menu_item, root, attachToRoot, bindingComponent);
	}

	@NonNull
	public static QuickMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	public static QuickMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent and without attaching, so the root element's layout params are
		// not applied yet.
		return DataBindingUtil.<QuickMenuItemBinding>inflate(inflater, R.layout.view_gen_30_quick_menu_item, null, false, bindingComponent);
	}

	public static QuickMenuItemBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Looks up the binding for an inflated view by this layout's resource ID and casts it to this
	 * type.
	 */
	public static QuickMenuItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		return (QuickMenuItemBinding) bind(bindingComponent, view, R.layout.view_gen_30_quick_menu_item);
	}
}
