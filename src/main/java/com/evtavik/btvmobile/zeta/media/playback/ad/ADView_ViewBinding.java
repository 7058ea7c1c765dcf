/*
 * Binds an ADView to its layout. The constructor looks up the ad view and the back button under
 * source and sends debounced button clicks to onBackButtonClick. unbind releases both.
 */
package com.evtavik.btvmobile.zeta.media.playback.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ADView_ViewBinding implements Unbinder {
  private ADView target;

  private View backButtonView;

  @UiThread
  public ADView_ViewBinding(ADView target) {
    this(target, target);
  }

  @UiThread
  public ADView_ViewBinding(final ADView target, View source) {
    this.target = target;

    View view;
    // This lookup is required, so a layout without this id, or with a view of another type here,
    // fails at bind time instead of leaving mAdView null.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_view_origin, "field 'mAdView'", ADViewCore.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackButtonClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ADView target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
