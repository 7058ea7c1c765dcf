/*
 * Abstract data-binding base for the layout view_no_each_stadium_game_item that exposes no child
 * views and no variables, only static factories. Each factory without a DataBindingComponent
 * forwards to the overload taking DataBindingUtil.getDefaultComponent(), so inflate and bind
 * always resolve against the same component and layout id.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtavik.btvmobile.R;

public abstract class ViewNoEachStadiumGameItemBinding extends ViewDataBinding {
  protected ViewNoEachStadiumGameItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // Passes the local field count from the subclass straight through; this layer adds no state.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewNoEachStadiumGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNoEachStadiumGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id is fixed, so the inflated tree is always this layout, cast to this type.
    return (ViewNoEachStadiumGameItemBinding)DataBindingUtil.<ViewNoEachStadiumGameItemBinding>inflate(inflater, R.layout.view_no_each_stadium_game_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ViewNoEachStadiumGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewNoEachStadiumGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent and attachToRoot false: the root comes back detached with no parent-derived layout
    // params.
    return (ViewNoEachStadiumGameItemBinding)DataBindingUtil.<ViewNoEachStadiumGameItemBinding>inflate(inflater, R.layout.view_no_each_stadium_game_item, null, false, bindingComponent);
  }

  public static ViewNoEachStadiumGameItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewNoEachStadiumGameItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Maps an existing view as this layout through ViewDataBinding's static bind and casts the
    // result.
    return (ViewNoEachStadiumGameItemBinding)bind(bindingComponent, view, R.layout.view_no_each_stadium_game_item);
  }
}
