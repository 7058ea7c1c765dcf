/*
 * Provides the binding type for layout_baseball_player_bottom_info. Its members are three child
 * bindings rather than plain views: two BaseballPlayerInfoLandscapeBinding instances for the left
 * and right sides and one BaseballVersusInfoBinding. The constructor links each child to this
 * binding as its container. The static inflate and bind overloads pass
 * R.layout.layout_baseball_player_bottom_info to DataBindingUtil, which builds the concrete
 * binding and supplies the three children.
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

/**
 * The left and right fields share one binding type but are separate instances bound to different
 * included views.
 */
public abstract class LayoutBaseballPlayerBottomInfoBinding extends ViewDataBinding {
  @NonNull
  public final BaseballPlayerInfoLandscapeBinding layoutLeftPlayerInfo;

  @NonNull
  public final BaseballPlayerInfoLandscapeBinding layoutRightPlayerInfo;

  @NonNull
  public final BaseballVersusInfoBinding layoutVersusInfo;

  /**
   * localFieldCount is the number of observable fields; LayoutBaseballPlayerBottomInfoBindingImpl
   * passes 3, one for each child binding.
   */
  protected LayoutBaseballPlayerBottomInfoBinding(DataBindingComponent bindingComponent,
      View root, int localFieldCount, BaseballPlayerInfoLandscapeBinding layoutLeftPlayerInfo,
      BaseballPlayerInfoLandscapeBinding layoutRightPlayerInfo,
      BaseballVersusInfoBinding layoutVersusInfo) {
    super(bindingComponent, root, localFieldCount);
    this.layoutLeftPlayerInfo = layoutLeftPlayerInfo;
    // Each setContainedBinding call must come after the field is assigned, because it receives
    // that field's value. The call marks this binding as the child's container.
    setContainedBinding(this.layoutLeftPlayerInfo);
    this.layoutRightPlayerInfo = layoutRightPlayerInfo;
    setContainedBinding(this.layoutRightPlayerInfo);
    this.layoutVersusInfo = layoutVersusInfo;
    setContainedBinding(this.layoutVersusInfo);
  }

  @NonNull
  public static LayoutBaseballPlayerBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and otherwise matches the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseballPlayerBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.layout_baseball_player_bottom_info under root, attaching it only if
    // attachToRoot is true.
    return (LayoutBaseballPlayerBottomInfoBinding)DataBindingUtil.<LayoutBaseballPlayerBottomInfoBinding>inflate(inflater, R.layout.layout_baseball_player_bottom_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutBaseballPlayerBottomInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBaseballPlayerBottomInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached with no parent, so the caller places the returned root view.
    return (LayoutBaseballPlayerBottomInfoBinding)DataBindingUtil.<LayoutBaseballPlayerBottomInfoBinding>inflate(inflater, R.layout.layout_baseball_player_bottom_info, null, false, bindingComponent);
  }

  public static LayoutBaseballPlayerBottomInfoBinding bind(@NonNull View view) {
    // Binds an existing view instead of inflating a new one; the view must be the root of this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBaseballPlayerBottomInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Uses ViewDataBinding's static bind with this layout id and casts the result to this type.
    return (LayoutBaseballPlayerBottomInfoBinding)bind(bindingComponent, view, R.layout.layout_baseball_player_bottom_info);
  }
}
