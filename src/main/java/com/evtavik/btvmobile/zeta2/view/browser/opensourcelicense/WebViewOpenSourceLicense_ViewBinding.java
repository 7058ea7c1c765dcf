/*
 * Connects WebViewOpenSourceLicense.licenseWeb to the R.id.license_webview view. The one-argument
 * constructor searches the window's decor view. findRequiredViewAsType fails if the view is
 * missing or is not a WebView. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.evtavik.btvmobile.zeta2.view.browser.opensourcelicense;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class WebViewOpenSourceLicense_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewOpenSourceLicense target;

  @UiThread
  public WebViewOpenSourceLicense_ViewBinding(WebViewOpenSourceLicense target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewOpenSourceLicense_ViewBinding(WebViewOpenSourceLicense target, View source) {
    super(target, source);

    this.target = target;

    target.licenseWeb = Utils.findRequiredViewAsType(source, R.id.license_webview, "field 'licenseWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewOpenSourceLicense target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's field is cleared before the base binding releases its own views.
    target.licenseWeb = null;

    super.unbind();
  }
}
