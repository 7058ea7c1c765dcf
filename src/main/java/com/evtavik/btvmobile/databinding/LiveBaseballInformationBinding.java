/*
 * Holds typed references to the views of the live baseball information layout and one bindable
 * LiveBaseballView variable, and offers static factories that inflate or bind that layout.
 * Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent() on to the
 * fuller overloads. Those call DataBindingUtil with the layout resource and cast the result to
 * this type. The concrete subclass fills the final view fields through the protected constructor
 * and implements setView, which stores the variable and schedules a rebind.
 */
package com.evtavik.btvmobile.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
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

import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView;

public abstract class LiveBaseballInformationBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final RelativeLayout btnHideBaseballUi;
  @NonNull
  public final Button btnSynopsisChatting;
  @NonNull
  public final Button btnSynopsisRefresh;
  @NonNull
  public final Button btnSynopsisTop;
  @NonNull
  public final RelativeLayout btnVrLive;
  @NonNull
  public final FrameLayout flSubFlagment;
  @NonNull
  public final OSynopTopTab subTap;
  @NonNull
  public final TextView tvLiveChList;
  @NonNull
  public final ImageView vLiveChannelIcon;
  /**
   * Read back by getView; only setView in the subclass writes it, so it stays null until setView
   * is called.
   */
  @Bindable
  protected LiveBaseballView view;

  /**
   * Each view argument is stored once in a final field, and _localFieldCount goes to
   * ViewDataBinding unchanged; the subclass passes the views by slot from its mapped bindings
   * array, in this parameter order.
   */
  protected LiveBaseballInformationBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , RelativeLayout btnHideBaseballUi, Button btnSynopsisChatting, Button btnSynopsisRefresh,
       Button btnSynopsisTop, RelativeLayout btnVrLive, FrameLayout flSubFlagment,
       OSynopTopTab subTap, TextView tvLiveChList, ImageView vLiveChannelIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHideBaseballUi = btnHideBaseballUi;
    this.btnSynopsisChatting = btnSynopsisChatting;
    this.btnSynopsisRefresh = btnSynopsisRefresh;
    this.btnSynopsisTop = btnSynopsisTop;
    this.btnVrLive = btnVrLive;
    this.flSubFlagment = flSubFlagment;
    this.subTap = subTap;
    this.tvLiveChList = tvLiveChList;
    this.vLiveChannelIcon = vLiveChannelIcon;
  }
  /**
   * In the subclass this stores the variable, sets dirty bit 0x1 and requests a rebind, so the
   * click listeners are pointed at the new view or cleared when it is null.
   */
  public abstract void setView(@Nullable LiveBaseballView view);
  @Nullable
  public LiveBaseballView getView() {
    return view;
  }
  @NonNull
  public static LiveBaseballInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LiveBaseballInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (LiveBaseballInformationBinding)android.databinding.DataBindingUtil.<LiveBaseballInformationBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.layout_live_baseball_information, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static LiveBaseballInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LiveBaseballInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the inflated root is detached and gets no
    // layout parameters from a parent.
    return (LiveBaseballInformationBinding)android.databinding.DataBindingUtil.<LiveBaseballInformationBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.layout_live_baseball_information, null, false, bindingComponent);
  }
  public static LiveBaseballInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view that was already inflated; the layout id tells ViewDataBinding.bind which binding
   * type to build for it.
   */
  public static LiveBaseballInformationBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (LiveBaseballInformationBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.layout_live_baseball_information);
  }
}
