/*
 * Binds WebViewNoticeActivity's mWebView to the R.id.web_notice view found under the given root,
 * or under the window's decor view by default. unbind clears the field again and then releases the
 * base bindings.
 */
package com.evtavik.btvmobile.zeta2.view.browser.notice;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class WebViewNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewNoticeActivity target;

  @UiThread
  public WebViewNoticeActivity_ViewBinding(WebViewNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewNoticeActivity_ViewBinding(WebViewNoticeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception naming field 'mWebView' if the view is
    // missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_notice, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewNoticeActivity target = this.target;
    // unbind may run only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    super.unbind();
  }
}
