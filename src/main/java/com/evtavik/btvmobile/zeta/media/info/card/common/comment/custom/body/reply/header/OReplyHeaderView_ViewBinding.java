/*
 * Ties OReplyHeaderView to its inflated layout. The constructor finds the required header area
 * under source, casts it into mRlHeader and sends its taps through a debouncing listener to
 * onClick. unbind undoes all of this and may run only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.header;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OReplyHeaderView_ViewBinding implements Unbinder {
  private OReplyHeaderView target;

  private View headerAreaView;

  @UiThread
  public OReplyHeaderView_ViewBinding(OReplyHeaderView target) {
    this(target, target);
  }

  @UiThread
  public OReplyHeaderView_ViewBinding(final OReplyHeaderView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_reply_header_area, "field 'mRlHeader' and method 'onClick'");
    target.mRlHeader = Utils.castView(view, R.id.rl_reply_header_area, "field 'mRlHeader'", RelativeLayout.class);
    // Kept here so unbind can still detach the listener after the target's field has been nulled.
    headerAreaView = view;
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
    OReplyHeaderView target = this.target;
    // target doubles as the unbound marker, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlHeader = null;

    headerAreaView.setOnClickListener(null);
    headerAreaView = null;
  }
}
