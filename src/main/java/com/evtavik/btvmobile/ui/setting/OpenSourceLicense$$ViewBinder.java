/*
 * Extends the base activity binder with the license WebView. bind runs the parent binding first
 * and then looks up and casts the required web view; unbind clears the parent's fields first and
 * then this one.
 */
package com.evtavik.btvmobile.ui.setting;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity$$ViewBinder;

public class OpenSourceLicense$$ViewBinder<T extends OpenSourceLicense> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.license_webview, "field 'licenseWeb'");
    target.licenseWeb = finder.castView(view, R.id.license_webview, "field 'licenseWeb'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.licenseWeb = null;
  }
}
