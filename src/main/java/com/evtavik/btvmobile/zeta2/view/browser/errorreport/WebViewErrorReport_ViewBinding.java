/*
 * Connects the activity's mWebView field to the web_error_report view in its layout and clears
 * that field when unbound.
 */
package com.evtavik.btvmobile.zeta2.view.browser.errorreport;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class WebViewErrorReport_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewErrorReport target;

  @UiThread
  public WebViewErrorReport_ViewBinding(WebViewErrorReport target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewErrorReport_ViewBinding(WebViewErrorReport target, View source) {
    super(target, source);

    this.target = target;

    // Butterknife throws if the view is missing or is not a WebView, so the layout must contain
    // it.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_error_report, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewErrorReport target = this.target;
    // Unbinding twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
