/*
 * Fills the loading fragment's image and main-layout fields by looking up views by ID inside a
 * given source view, and sets both back to null on unbind. A binding object serves one target:
 * unbind works once and throws on any later call.
 */
package com.evtavik.btvmobile.ui.loading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class LoadingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this object fills; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private LoadingFragment target;

  @UiThread
  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    // Each lookup must find a view with that ID and of that type in source, or binding fails
    // rather than leaving the field null; the quoted field name is used in the failure message.
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading_image, "field 'mIvLoading'", ImageView.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'mLayoutMain'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoading = null;
    target.mLayoutMain = null;
  }
}
