/*
 * Gives typed access to the mini EPG layout: a close control, a divider, a program list, a title
 * container and a channel name. It also holds one bindable MiniEpgFragment. The static inflate and
 * bind methods all go through DataBindingUtil with the same layout resource. The fragment is
 * handed in through setFragment, which the concrete subclass implements.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgFragment;

public abstract class FragmentMiniEpgBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so the layout may use any view kind as the close control.
   */
  @NonNull
  public final View btnClose;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvProgramList;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final TextView tvChannelName;

  /**
   * Written only through the subclass setFragment; stays null until then.
   */
  @Bindable
  protected MiniEpgFragment mFragment;

  /**
   * localFieldCount goes to the base class; the views arrive already resolved from the inflated
   * tree.
   */
  protected FragmentMiniEpgBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, View btnClose, View divider, RecyclerView rvProgramList,
      RelativeLayout titleContainer, TextView tvChannelName) {
    super(bindingComponent, root, localFieldCount);
    this.btnClose = btnClose;
    this.divider = divider;
    this.rvProgramList = rvProgramList;
    this.titleContainer = titleContainer;
    this.tvChannelName = tvChannelName;
  }

  /**
   * The subclass implementation must also flag the binding dirty and request a rebind.
   */
  public abstract void setFragment(@Nullable MiniEpgFragment fragment);

  @Nullable
  public MiniEpgFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentMiniEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMiniEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters.
    return (FragmentMiniEpgBinding)DataBindingUtil.<FragmentMiniEpgBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.fragment_mini_epg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMiniEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMiniEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent: the root view is neither attached nor given container layout parameters.
    return (FragmentMiniEpgBinding)DataBindingUtil.<FragmentMiniEpgBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.fragment_mini_epg, null, false, component);
  }

  public static FragmentMiniEpgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMiniEpgBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from the mini EPG layout.
    return (FragmentMiniEpgBinding)bind(component, view, com.evtavik.btvmobile.R.layout.fragment_mini_epg);
  }
}
