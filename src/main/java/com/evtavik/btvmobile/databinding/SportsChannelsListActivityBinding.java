/*
 * Declares the binding type for the sports-channel list layout, exposing a single RecyclerView and
 * a nullable activity reference stored through the abstract setActivity. The constructor keeps the
 * list view it is given as a final field, so each binding stays tied to one inflated layout. The
 * static factories either inflate that layout, with or without a parent, or wrap a view already
 * inflated from it. Each routes to DataBindingUtil with the library's default component unless a
 * component is passed.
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

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.my.sportschannels.SportsChannelsListActivity;

public abstract class SportsChannelsListActivityBinding extends ViewDataBinding {
  @Bindable
  protected SportsChannelsListActivity activity;
  @NonNull
  public final RecyclerView rvSportsChannelList;

  protected SportsChannelsListActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      RecyclerView rvSportsChannelList) {
    super(bindingComponent, root, localFieldCount);
    this.rvSportsChannelList = rvSportsChannelList;
  }

  public abstract void setActivity(@Nullable SportsChannelsListActivity activity);

  /**
   * Returns whatever setActivity last stored. It is null before the first call or after null is
   * set.
   */
  @Nullable
  public SportsChannelsListActivity getActivity() {
    return activity;
  }

  @NonNull
  public static SportsChannelsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SportsChannelsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<SportsChannelsListActivityBinding>inflate(inflater, R.layout.activity_sports_channel_list, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static SportsChannelsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static SportsChannelsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Without a parent, the root is not attached and no container supplies its layout parameters,
    // so add the returned root view to a container yourself.
    return DataBindingUtil.<SportsChannelsListActivityBinding>inflate(inflater, R.layout.activity_sports_channel_list, null, false, bindingComponent);
  }
  public static SportsChannelsListActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static SportsChannelsListActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (SportsChannelsListActivityBinding)bind(bindingComponent, view, R.layout.activity_sports_channel_list);
  }
}
