/*
 * Declares the binding type for the QR-code layout: four public views (close button, header
 * container, header title and a QR view from the nps SDK) plus a nullable activity reference that
 * subclasses set through setActivity. The constructor only stores the views it is handed, so the
 * subclass decides which layout view lands in which field. The static inflate and bind overloads
 * all route to DataBindingUtil with the same layout resource, using the default component when
 * none is given.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.nps.QRCodeActivity;

public abstract class QrCodeActivityBinding extends ViewDataBinding {
  @Bindable
  protected QRCodeActivity activity;
  @NonNull
  public final ImageButton actionbarBtnClose;
  @NonNull
  public final com.evtavik.nps.android.sdk.view.QRCodeView qrcodeview;
  @NonNull
  public final RelativeLayout rlHeaderArea;
  @NonNull
  public final TextView tvHeaderTitle;

  protected QrCodeActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      ImageButton actionbarBtnClose, com.evtavik.nps.android.sdk.view.QRCodeView qrcodeview,
      RelativeLayout rlHeaderArea, TextView tvHeaderTitle) {
    super(bindingComponent, root, localFieldCount);
    this.actionbarBtnClose = actionbarBtnClose;
    this.qrcodeview = qrcodeview;
    this.rlHeaderArea = rlHeaderArea;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  public abstract void setActivity(@Nullable QRCodeActivity activity);

  @Nullable
  public QRCodeActivity getActivity() {
    return activity;
  }

  @NonNull
  public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout parameters and the caller adds the view later.
    return DataBindingUtil.<QrCodeActivityBinding>inflate(inflater, R.layout.activity_qrcode, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<QrCodeActivityBinding>inflate(inflater, R.layout.activity_qrcode, null, false, bindingComponent);
  }
  public static QrCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Use this overload when the layout was already inflated elsewhere. The view must come from the
   * QR-code layout for the cast to hold.
   */
  public static QrCodeActivityBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (QrCodeActivityBinding)bind(bindingComponent, view, R.layout.activity_qrcode);
  }
}
