/*
 * Typed binding for the view_each_stadium_status_item layout with no bindable variables. It only
 * gives callers direct, typed references to eighteen child views so code can set them by hand. The
 * views are a Button, a FrameLayout, two ImageViews, a RelativeLayout, nine TextViews and four
 * plain Views. Creation goes through the static inflate and bind overloads, which call
 * DataBindingUtil with the default binding component unless one is supplied and cast the result to
 * this type.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;

public abstract class StadiumStatusItemBinding extends ViewDataBinding {
  @NonNull
  public final Button btnView;

  @NonNull
  public final FrameLayout centerOption;

  @NonNull
  public final ImageView ivLeftTeamLogo;

  @NonNull
  public final ImageView ivRightTeamLogo;

  @NonNull
  public final RelativeLayout rlBaseState;

  @NonNull
  public final TextView tvExceptionStateText;

  @NonNull
  public final TextView tvInning;

  @NonNull
  public final TextView tvLeftTeamPOrB;

  @NonNull
  public final TextView tvLeftTeamPlayerName;

  @NonNull
  public final TextView tvLeftTeamScore;

  @NonNull
  public final TextView tvOutCount;

  @NonNull
  public final TextView tvRightTeamPOrB;

  @NonNull
  public final TextView tvRightTeamPlayerName;

  @NonNull
  public final TextView tvRightTeamScore;

  /**
   * These four are typed only as View, so callers can change generic properties such as visibility
   * but need a cast for anything more specific.
   */
  @NonNull
  public final View vRunner1;

  @NonNull
  public final View vRunner2;

  @NonNull
  public final View vRunner3;

  @NonNull
  public final View vRunnerBase;

  /**
   * The eighteen views come in a fixed positional order, and the subclass must pass each slot to
   * the matching parameter; many share the TextView or View type, so a mix-up would still compile.
   */
  protected StadiumStatusItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnView, FrameLayout centerOption, ImageView ivLeftTeamLogo,
      ImageView ivRightTeamLogo, RelativeLayout rlBaseState, TextView tvExceptionStateText,
      TextView tvInning, TextView tvLeftTeamPOrB, TextView tvLeftTeamPlayerName,
      TextView tvLeftTeamScore, TextView tvOutCount, TextView tvRightTeamPOrB,
      TextView tvRightTeamPlayerName, TextView tvRightTeamScore, View vRunner1, View vRunner2,
      View vRunner3, View vRunnerBase) {
    // Passes the observable field count up; the view fields are assigned afterwards and never
    // change.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnView = btnView;
    this.centerOption = centerOption;
    this.ivLeftTeamLogo = ivLeftTeamLogo;
    this.ivRightTeamLogo = ivRightTeamLogo;
    this.rlBaseState = rlBaseState;
    this.tvExceptionStateText = tvExceptionStateText;
    this.tvInning = tvInning;
    this.tvLeftTeamPOrB = tvLeftTeamPOrB;
    this.tvLeftTeamPlayerName = tvLeftTeamPlayerName;
    this.tvLeftTeamScore = tvLeftTeamScore;
    this.tvOutCount = tvOutCount;
    this.tvRightTeamPOrB = tvRightTeamPOrB;
    this.tvRightTeamPlayerName = tvRightTeamPlayerName;
    this.tvRightTeamScore = tvRightTeamScore;
    this.vRunner1 = vRunner1;
    this.vRunner2 = vRunner2;
    this.vRunner3 = vRunner3;
    this.vRunnerBase = vRunnerBase;
  }

  @NonNull
  public static StadiumStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StadiumStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot true adds the inflated view to root immediately; false only uses root to build
    // its layout params.
    return DataBindingUtil.<StadiumStatusItemBinding>inflate(inflater, R.layout.view_each_stadium_status_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static StadiumStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StadiumStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With no parent, the view is returned detached and its root's XML layout params are not
    // applied.
    return DataBindingUtil.<StadiumStatusItemBinding>inflate(inflater, R.layout.view_each_stadium_status_item, null, false, bindingComponent);
  }

  public static StadiumStatusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static StadiumStatusItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only for a view inflated from view_each_stadium_status_item.
    return (StadiumStatusItemBinding)bind(bindingComponent, view, R.layout.view_each_stadium_status_item);
  }
}
