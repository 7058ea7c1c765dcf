/*
 * Binds the favorite-contents list layout to one bindable variable, a FavoriteContentsListActivity
 * that the layout's expressions can reach. An instance comes either from an inflate overload,
 * which inflates activity_favorite_contents_list, or from bind on a view already inflated from
 * that layout. Both paths return this abstract type; a concrete subclass supplies setActivity and
 * the actual view updates.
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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.favoriteContents.FavoriteContentsListActivity;

public abstract class ActivityFavoriteContentsListBinding extends ViewDataBinding {
  @Bindable
  protected FavoriteContentsListActivity activity;

  protected ActivityFavoriteContentsListBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Nullable, so clearing the activity is allowed; how the change reaches the views is left to the
   * subclass.
   */
  public abstract void setActivity(@Nullable FavoriteContentsListActivity activity);

  @Nullable
  public FavoriteContentsListActivity getActivity() {
    // Returns the stored field as is, so callers must handle null before an activity has been set.
    return activity;
  }

  @NonNull
  public static ActivityFavoriteContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), so any default binding component that was
    // registered still applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFavoriteContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout parameters
    // and the caller must add the view; with true, the view is added to root.
    return DataBindingUtil.<ActivityFavoriteContentsListBinding>inflate(inflater, R.layout.activity_favorite_contents_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityFavoriteContentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFavoriteContentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the view gets no container layout parameters and is not attached
    // anywhere.
    return DataBindingUtil.<ActivityFavoriteContentsListBinding>inflate(inflater, R.layout.activity_favorite_contents_list, null, false, bindingComponent);
  }

  public static ActivityFavoriteContentsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFavoriteContentsListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must have been inflated from activity_favorite_contents_list, because the result is
    // cast to this layout's binding type.
    return (ActivityFavoriteContentsListBinding)bind(bindingComponent, view, R.layout.activity_favorite_contents_list);
  }
}
