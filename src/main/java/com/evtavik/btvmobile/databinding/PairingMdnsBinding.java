/*
 * Typed references to the four views of the mDNS pairing layout (a back button, a list, a header
 * area and its title) plus one bindable PairingMdnsActivity variable. Static inflate and bind
 * factories supply the layout resource and, when none is given, the default DataBindingComponent,
 * then cast DataBindingUtil's result to this type. The concrete subclass fills the fields through
 * the protected constructor and implements setActivity.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.ui.setting.PairingMdnsActivity;

public abstract class PairingMdnsBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final Button btnBack;
  @NonNull
  public final ListView lvStbInfoList;
  @NonNull
  public final RelativeLayout rlHeaderArea;
  @NonNull
  public final TextView tvHeaderTitle;
  /**
   * Only getActivity reads it here; a subclass writes it through setActivity, so it is null until
   * that is called.
   */
  @Bindable
  protected PairingMdnsActivity activity;

  /**
   * Stores each view once in a final field in parameter order; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected PairingMdnsBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , Button btnBack, ListView lvStbInfoList, RelativeLayout rlHeaderArea,
       TextView tvHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.lvStbInfoList = lvStbInfoList;
    this.rlHeaderArea = rlHeaderArea;
    this.tvHeaderTitle = tvHeaderTitle;
  }
  /**
   * A subclass decides how a new activity reaches the views, typically by storing it and
   * requesting a rebind.
   */
  public abstract void setActivity(@Nullable PairingMdnsActivity activity);
  @Nullable
  public PairingMdnsActivity getActivity() {
    return activity;
  }
  @NonNull
  public static PairingMdnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PairingMdnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (PairingMdnsBinding)android.databinding.DataBindingUtil.<PairingMdnsBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.layout_pairing_mdns, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static PairingMdnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PairingMdnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the inflated root is detached and gets no
    // layout parameters from a parent.
    return (PairingMdnsBinding)android.databinding.DataBindingUtil.<PairingMdnsBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.layout_pairing_mdns, null, false, bindingComponent);
  }
  public static PairingMdnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static PairingMdnsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated; the layout id tells ViewDataBinding.bind which
    // binding type to build for it.
    return (PairingMdnsBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.layout_pairing_mdns);
  }
}
