/*
 * Typed references to the views of the pairing layout: a header, two rows of labels with tag
 * images, an input box and three buttons, plus one bindable PairingActivity variable. Static
 * inflate and bind factories supply the layout resource and, when none is given,
 * DataBindingUtil.getDefaultComponent(), then cast DataBindingUtil's result to this type. The
 * concrete subclass fills the final fields through the protected constructor and implements
 * setActivity. Its click handlers read the activity field at click time.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.ui.setting.PairingActivity;

public abstract class PairingBinding extends android.databinding.ViewDataBinding {
  @NonNull
  public final Button btnBack;
  @NonNull
  public final Button btnDelete;
  @NonNull
  public final EditText etInputBox;
  @NonNull
  public final Button ivOk;
  @NonNull
  public final ImageView ivTag1;
  @NonNull
  public final ImageView ivTag2;
  @NonNull
  public final LinearLayout llEditArea;
  @NonNull
  public final LinearLayout llOtp1;
  @NonNull
  public final LinearLayout llQr1;
  @NonNull
  public final RelativeLayout rlHeaderArea;
  @NonNull
  public final TextView tvHeaderTitle;
  @NonNull
  public final TextView tvOtp1;
  @NonNull
  public final TextView tvOtp2;
  @NonNull
  public final TextView tvQr1;
  @NonNull
  public final TextView tvQr2;
  /**
   * Read by the subclass's click handler each time a button is pressed, so replacing it redirects
   * clicks without rewiring; while it is null those clicks do nothing.
   */
  @Bindable
  protected PairingActivity activity;

  /**
   * Fifteen views in declaration order; several share a type (three Buttons, five TextViews, three
   * LinearLayouts), so a caller that swaps two of the same type still compiles but binds the wrong
   * views.
   */
  protected PairingBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    , Button btnBack, Button btnDelete, EditText etInputBox, Button ivOk,
       ImageView ivTag1, ImageView ivTag2, LinearLayout llEditArea,
       LinearLayout llOtp1, LinearLayout llQr1, RelativeLayout rlHeaderArea, TextView tvHeaderTitle,
       TextView tvOtp1, TextView tvOtp2, TextView tvQr1, TextView tvQr2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.etInputBox = etInputBox;
    this.ivOk = ivOk;
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.llEditArea = llEditArea;
    this.llOtp1 = llOtp1;
    this.llQr1 = llQr1;
    this.rlHeaderArea = rlHeaderArea;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvOtp1 = tvOtp1;
    this.tvOtp2 = tvOtp2;
    this.tvQr1 = tvQr1;
    this.tvQr2 = tvQr2;
  }
  /**
   * In the subclass this stores the activity, sets dirty bit 0x1, notifies observers and requests
   * a rebind.
   */
  public abstract void setActivity(@Nullable PairingActivity activity);
  @Nullable
  public PairingActivity getActivity() {
    return activity;
  }
  @NonNull
  public static PairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return (PairingBinding)android.databinding.DataBindingUtil.<PairingBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.layout_pairing, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static PairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static PairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the inflated root is detached and gets no
    // layout parameters from a parent.
    return (PairingBinding)android.databinding.DataBindingUtil.<PairingBinding>inflate(inflater, com.evtavik.btvmobile.R.layout.layout_pairing, null, false, bindingComponent);
  }
  public static PairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static PairingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated; the layout id tells ViewDataBinding.bind which
    // binding type to build.
    return (PairingBinding)bind(bindingComponent, view, com.evtavik.btvmobile.R.layout.layout_pairing);
  }
}
