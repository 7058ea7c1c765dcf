/*
 * Declares typed handles for the logged-out card layout view_my_logout_view_type: a login button,
 * its area and ten dot containers, plus a bindable EmptyCardDto item. Static factories inflate or
 * bind that layout. They use the default DataBindingComponent when none is given and inflate
 * detached when no parent is given. A subclass supplies the views through the protected
 * constructor and implements setItem. getItem reads back whatever that setter stored, or null
 * before it runs.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.card.detail.EmptyCardDto;

public abstract class LogoutViewTypeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LinearLayout llBtnLoginArea;

  @NonNull
  public final RelativeLayout rlDot1;

  @NonNull
  public final RelativeLayout rlDot10;

  @NonNull
  public final RelativeLayout rlDot2;

  @NonNull
  public final RelativeLayout rlDot3;

  @NonNull
  public final RelativeLayout rlDot4;

  @NonNull
  public final RelativeLayout rlDot5;

  @NonNull
  public final RelativeLayout rlDot6;

  @NonNull
  public final RelativeLayout rlDot7;

  @NonNull
  public final RelativeLayout rlDot8;

  @NonNull
  public final RelativeLayout rlDot9;

  @Bindable
  protected EmptyCardDto mItem;

  /**
   * Dots arrive in alphabetical order of name, so rlDot10 comes right after rlDot1. A subclass
   * passing them in numeric order would still compile but would shift each dot from 2 onward into
   * the wrong field, such as dot 2 into rlDot10.
   */
  protected LogoutViewTypeBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, Button btnLogin, LinearLayout llBtnLoginArea, RelativeLayout rlDot1,
      RelativeLayout rlDot10, RelativeLayout rlDot2, RelativeLayout rlDot3, RelativeLayout rlDot4,
      RelativeLayout rlDot5, RelativeLayout rlDot6, RelativeLayout rlDot7, RelativeLayout rlDot8,
      RelativeLayout rlDot9) {
    super(bindingComponent, root, localFieldCount);
    this.btnLogin = btnLogin;
    this.llBtnLoginArea = llBtnLoginArea;
    this.rlDot1 = rlDot1;
    this.rlDot10 = rlDot10;
    this.rlDot2 = rlDot2;
    this.rlDot3 = rlDot3;
    this.rlDot4 = rlDot4;
    this.rlDot5 = rlDot5;
    this.rlDot6 = rlDot6;
    this.rlDot7 = rlDot7;
    this.rlDot8 = rlDot8;
    this.rlDot9 = rlDot9;
  }

  /**
   * getItem returns only what an implementation of this setter stores in mItem.
   */
  public abstract void setItem(@Nullable EmptyCardDto item);

  @Nullable
  public EmptyCardDto getItem() {
    return mItem;
  }

  @NonNull
  public static LogoutViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogoutViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LogoutViewTypeBinding>inflate(inflater, R.layout.view_my_logout_view_type, root, attachToRoot, component);
  }

  @NonNull
  public static LogoutViewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogoutViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Detached inflation: no parent and not attached.
    return DataBindingUtil.<LogoutViewTypeBinding>inflate(inflater, R.layout.view_my_logout_view_type, null, false, component);
  }

  public static LogoutViewTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LogoutViewTypeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return (LogoutViewTypeBinding)bind(component, view, R.layout.view_my_logout_view_type);
  }
}
