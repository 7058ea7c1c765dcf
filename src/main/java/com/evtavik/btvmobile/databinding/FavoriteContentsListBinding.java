/*
 * Declares the view references and bindable variables for the fragment_favorite_contents_list
 * layout. The views are an empty-state area with two text lines and an icon, plus a RecyclerView
 * for the list. The variables are an ObservableBoolean for the empty state, two ObservableField
 * strings for the messages and the FavoriteContentsFragment. Getters return the stored fields,
 * while setters are abstract, so the subclass decides how a new value is registered and when views
 * refresh. Static inflate and bind overloads create or attach the binding; those without a
 * component use DataBindingUtil's default one.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsFragment;

public abstract class FavoriteContentsListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEmptyArea;

  @NonNull
  public final RecyclerView rvFavoriteContentsList;

  @NonNull
  public final TextView tvEmpty1;

  @NonNull
  public final TextView tvEmpty2;

  @NonNull
  public final View vEmptyIcon;

  @Bindable
  protected ObservableBoolean isEmptyItem;

  @Bindable
  protected ObservableField<String> emptyMessageFirst;

  @Bindable
  protected ObservableField<String> emptyMessageSecond;

  @Bindable
  protected FavoriteContentsFragment fragment;

  protected FavoriteContentsListBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, LinearLayout llEmptyArea, RecyclerView rvFavoriteContentsList,
      TextView tvEmpty1, TextView tvEmpty2, View vEmptyIcon) {
    super(bindingComponent, root, localFieldCount);
    this.llEmptyArea = llEmptyArea;
    this.rvFavoriteContentsList = rvFavoriteContentsList;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
    this.vEmptyIcon = vEmptyIcon;
  }

  @Nullable
  public ObservableBoolean getIsEmptyItem() {
    return isEmptyItem;
  }

  /**
   * In the implementation, the bound views refresh either when a new object is passed here or when
   * set is called on the object already stored.
   */
  public abstract void setIsEmptyItem(@Nullable ObservableBoolean isEmptyItem);

  @Nullable
  public ObservableField<String> getEmptyMessageFirst() {
    return emptyMessageFirst;
  }

  /**
   * A null field makes the next binding pass set null text on the first message view.
   */
  public abstract void setEmptyMessageFirst(@Nullable ObservableField<String> emptyMessageFirst);

  @Nullable
  public ObservableField<String> getEmptyMessageSecond() {
    return emptyMessageSecond;
  }

  public abstract void setEmptyMessageSecond(@Nullable ObservableField<String> emptyMessageSecond);

  @Nullable
  public FavoriteContentsFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(@Nullable FavoriteContentsFragment fragment);

  @NonNull
  public static FavoriteContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated list layout is added to root as in
    // LayoutInflater.inflate.
    return DataBindingUtil.<FavoriteContentsListBinding>inflate(inflater, R.layout.fragment_favorite_contents_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FavoriteContentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return DataBindingUtil.<FavoriteContentsListBinding>inflate(inflater, R.layout.fragment_favorite_contents_list, null, false, bindingComponent);
  }

  public static FavoriteContentsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FavoriteContentsListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from fragment_favorite_contents_list. The binding looked up for that
    // layout id is cast to this type.
    return (FavoriteContentsListBinding)bind(bindingComponent, view, R.layout.fragment_favorite_contents_list);
  }
}
