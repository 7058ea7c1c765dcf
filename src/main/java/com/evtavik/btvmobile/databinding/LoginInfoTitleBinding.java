/*
 * Declares typed view handles for the login-info title layout, plus static factories that inflate
 * or bind view_my_login_info_title. It exposes views only and no bindable variables, so callers
 * set texts and listeners on the fields directly. A subclass passes the views through the
 * protected constructor. The overloads without a component use the default DataBindingComponent,
 * and those without a parent inflate detached.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public abstract class LoginInfoTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ibUserMdnIdChange;

  @NonNull
  public final ImageButton ivNotiIcon;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivStbEnable;

  @NonNull
  public final LinearLayout llLoginInfoArea;

  /**
   * Outer container; in the implementation shown it is the layout's root view.
   */
  @NonNull
  public final LinearLayout llLoginInfoTitleContainer;

  @NonNull
  public final RelativeLayout rlDividerDot;

  @NonNull
  public final TextView tvNotiCount;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final TextView tvUserTmembership;

  /**
   * Parameters follow alphabetical field order, so a subclass must pass its views in this
   * sequence. Two views of the same type swapped would still compile.
   */
  protected LoginInfoTitleBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageButton ibUserMdnIdChange, ImageButton ivNotiIcon,
      View ivStbEnable, LinearLayout llLoginInfoArea, LinearLayout llLoginInfoTitleContainer,
      RelativeLayout rlDividerDot, TextView tvNotiCount, TextView tvUserId,
      TextView tvUserNickname, TextView tvUserTmembership) {
    super(bindingComponent, root, localFieldCount);
    this.ibUserMdnIdChange = ibUserMdnIdChange;
    this.ivNotiIcon = ivNotiIcon;
    this.ivStbEnable = ivStbEnable;
    this.llLoginInfoArea = llLoginInfoArea;
    this.llLoginInfoTitleContainer = llLoginInfoTitleContainer;
    this.rlDividerDot = rlDividerDot;
    this.tvNotiCount = tvNotiCount;
    this.tvUserId = tvUserId;
    this.tvUserNickname = tvUserNickname;
    this.tvUserTmembership = tvUserTmembership;
  }

  @NonNull
  public static LoginInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflation path ends either here or in the detached overload, and both use this layout's
   * id.
   */
  @NonNull
  public static LoginInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LoginInfoTitleBinding>inflate(inflater, R.layout.view_my_login_info_title, root, attachToRoot, component);
  }

  @NonNull
  public static LoginInfoTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching.
    return DataBindingUtil.<LoginInfoTitleBinding>inflate(inflater, R.layout.view_my_login_info_title, null, false, component);
  }

  public static LoginInfoTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LoginInfoTitleBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Binds a view already inflated from this layout.
    return (LoginInfoTitleBinding)bind(component, view, R.layout.view_my_login_info_title);
  }
}
