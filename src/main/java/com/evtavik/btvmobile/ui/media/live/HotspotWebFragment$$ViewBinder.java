/*
 * Connects HotspotWebFragment's views to its layout. bind looks up each view by id in the source
 * and casts the title and web view to their field types. It sends clicks on back, forward, reload
 * and close to the fragment's single OnClick method, each through a DebouncingOnClickListener.
 * unbind clears the stored view fields once the layout is gone.
 */
package com.evtavik.btvmobile.ui.media.live;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class HotspotWebFragment$$ViewBinder<T extends com.evtavik.btvmobile.ui.media.live.HotspotWebFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that message, so a missing view fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.webbrowser_hotspot_title_caption, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.webbrowser_hotspot_title_caption, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webbrowser_hotspot_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webbrowser_hotspot_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.webbrowser_hotspot_back, "field 'mBack' and method 'OnClick'");
    target.mBack = view;
    // DebouncingOnClickListener drops further taps until the current click has been posted, so a
    // quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.webbrowser_hotspot_forward, "field 'mForward' and method 'OnClick'");
    target.mForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.webbrowser_hotspot_reload, "field 'mReload' and method 'OnClick'");
    target.mReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Close gets a listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.webbrowser_hotspot_close, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mWebView = null;
    target.mBack = null;
    target.mForward = null;
    target.mReload = null;
  }
}
