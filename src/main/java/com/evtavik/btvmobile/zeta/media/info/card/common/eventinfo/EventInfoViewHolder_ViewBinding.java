/*
 * Wires an EventInfoViewHolder to the views of its item layout. The constructor resolves each
 * required child by id into the holder's fields. It also attaches debounced click listeners that
 * send taps on the go-event row to onClickLink and taps on rl_event to onClickOpen. unbind clears
 * those fields and listeners and may run only once per binding.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.eventinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class EventInfoViewHolder_ViewBinding implements Unbinder {
  private EventInfoViewHolder target;

  private View linkAreaView;

  private View eventAreaView;

  /**
   * Each required lookup throws if the id is missing from source or, for typed lookups, if the
   * view has another class. The layout must therefore provide all eight field ids plus rl_event.
   */
  @UiThread
  public EventInfoViewHolder_ViewBinding(final EventInfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mLlBtvMoreArea = Utils.findRequiredViewAsType(source, R.id.ll_more_area, "field 'mLlBtvMoreArea'", LinearLayout.class);
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    view = Utils.findRequiredView(source, R.id.ll_go_event_area, "field 'mLlEventLinkArea' and method 'onClickLink'");
    target.mLlEventLinkArea = Utils.castView(view, R.id.ll_go_event_area, "field 'mLlEventLinkArea'", LinearLayout.class);
    linkAreaView = view;
    // The debouncing listener ignores taps that come after the first one and before it is
    // re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLink(v);
      }
    });
    target.mVLinkLeft = Utils.findRequiredView(source, R.id.v_link_left, "field 'mVLinkLeft'");
    target.mTvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'mTvLinkTitle'", TextView.class);
    target.mLlLinkRightArea = Utils.findRequiredViewAsType(source, R.id.ll_link_right_area, "field 'mLlLinkRightArea'", LinearLayout.class);
    // rl_event has no field in the holder, so only this binding keeps a reference, which unbind
    // needs to remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_event, "method 'onClickOpen'");
    eventAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOpen(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventInfoViewHolder target = this.target;
    // target is cleared right after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mLlBtvMoreArea = null;
    target.mVDivider = null;
    target.mLlEventLinkArea = null;
    target.mVLinkLeft = null;
    target.mTvLinkTitle = null;
    target.mLlLinkRightArea = null;

    // The anonymous listeners capture the holder, so detaching them stops these views from routing
    // taps to it.
    linkAreaView.setOnClickListener(null);
    linkAreaView = null;
    eventAreaView.setOnClickListener(null);
    eventAreaView = null;
  }
}
