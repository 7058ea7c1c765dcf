/*
 * Binds a PreviewBottomBar to its message text and its action button. Debounced button taps go to
 * onPreviewActionButtonClick, which passes the current tag to the bar's listener. unbind clears
 * both fields and the button listener, and a second call throws.
 */
package com.evtavik.btvmobile.zeta.media.playback.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class PreviewBottomBar_ViewBinding implements Unbinder {
  private PreviewBottomBar target;

  private View previewActionView;

  @UiThread
  public PreviewBottomBar_ViewBinding(PreviewBottomBar target) {
    this(target, target);
  }

  @UiThread
  public PreviewBottomBar_ViewBinding(final PreviewBottomBar target, View source) {
    this.target = target;

    View view;
    target.mTvPreviewMessage = Utils.findRequiredViewAsType(source, R.id.tv_preview_message, "field 'mTvPreviewMessage'", TextView.class);
    // One lookup serves as the typed button field and as the click target whose listener unbind
    // later removes.
    view = Utils.findRequiredView(source, R.id.btn_preview_action, "field 'mBtnPreviewAction' and method 'onPreviewActionButtonClick'");
    target.mBtnPreviewAction = Utils.castView(view, R.id.btn_preview_action, "field 'mBtnPreviewAction'", Button.class);
    previewActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviewActionButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewBottomBar target = this.target;
    // target is cleared first, so this check catches any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPreviewMessage = null;
    target.mBtnPreviewAction = null;

    // Removing the listener keeps taps after unbind from calling into the bar, whose button field
    // is now null.
    previewActionView.setOnClickListener(null);
    previewActionView = null;
  }
}
