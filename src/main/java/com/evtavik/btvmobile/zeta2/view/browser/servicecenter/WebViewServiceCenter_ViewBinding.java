/*
 * Binds the activity's WebView and Q&A button from the layout by id, failing when either view is
 * missing or has the wrong type, and clears both on unbind. The one-argument constructor binds
 * against the window's decor view.
 */
package com.evtavik.btvmobile.zeta2.view.browser.servicecenter;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class WebViewServiceCenter_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewServiceCenter target;

  @UiThread
  public WebViewServiceCenter_ViewBinding(WebViewServiceCenter target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewServiceCenter_ViewBinding(WebViewServiceCenter target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_service_center, "field 'mWebView'", WebView.class);
    target.mBtnQna = Utils.findRequiredViewAsType(source, R.id.btn_qna, "field 'mBtnQna'", Button.class);
  }

  @Override
  public void unbind() {
    WebViewServiceCenter target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBtnQna = null;

    super.unbind();
  }
}
