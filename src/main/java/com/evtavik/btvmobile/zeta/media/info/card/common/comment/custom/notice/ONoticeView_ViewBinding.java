/*
 * Wires an ONoticeView to its children. The constructor stores the description text and button row
 * in the target's fields and sends debounced taps on the row to the target's onClick. unbind
 * reverses this and may run only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.notice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class ONoticeView_ViewBinding implements Unbinder {
  private ONoticeView target;

  private View buttonAreaView;

  /**
   * Uses the view itself as the lookup source, which fits ONoticeView because it inflates its
   * layout into itself.
   */
  @UiThread
  public ONoticeView_ViewBinding(ONoticeView target) {
    this(target, target);
  }

  @UiThread
  public ONoticeView_ViewBinding(final ONoticeView target, View source) {
    this.target = target;

    View view;
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    // One view serves as both the field and the click source, so it is kept in buttonAreaView for
    // unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_button_area, "field 'mLlBtnArea' and method 'onClick'");
    target.mLlBtnArea = Utils.castView(view, R.id.ll_button_area, "field 'mLlBtnArea'", LinearLayout.class);
    buttonAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ONoticeView target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDescription = null;
    target.mLlBtnArea = null;

    buttonAreaView.setOnClickListener(null);
    buttonAreaView = null;
  }
}
