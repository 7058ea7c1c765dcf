/*
 * Connects CustomBaseballRankTabMenu to its inflated views. The constructor looks up each of the
 * three tab TextViews by id, stores it in the menu's field, and routes its clicks to the matching
 * handler. ButterKnife.bind in the menu creates this object, and unbind reverses every step. It
 * can be unbound only once.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CustomBaseballRankTabMenu_ViewBinding implements Unbinder {
  private CustomBaseballRankTabMenu target;

  /**
   * Kept here so unbind can still detach the click listeners after it has cleared the target's
   * fields.
   */
  private View leftTapView;
  private View centerTapView;
  private View rightTapView;

  @UiThread
  public CustomBaseballRankTabMenu_ViewBinding(CustomBaseballRankTabMenu target) {
    this(target, target);
  }

  @UiThread
  public CustomBaseballRankTabMenu_ViewBinding(final CustomBaseballRankTabMenu target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent under source, and castView then throws if the view is not a
    // TextView. The quoted text only names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_left_tap, "field 'mTvLeftTap' and method 'onClickNational'");
    target.mTvLeftTap = Utils.castView(view, R.id.tv_left_tap, "field 'mTvLeftTap'", TextView.class);

    leftTapView = view;
    // The debouncing listener ignores further clicks on any debounced view until a reset has been
    // posted to the main thread. A quick double tap therefore reaches onClickNational once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNational(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_center_tap, "field 'mTvCenterTap' and method 'onClickAmerical'");
    target.mTvCenterTap = Utils.castView(view, R.id.tv_center_tap, "field 'mTvCenterTap'", TextView.class);

    centerTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAmerical(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_right_tap, "field 'mTvRightTap' and method 'onClickKorean'");
    target.mTvRightTap = Utils.castView(view, R.id.tv_right_tap, "field 'mTvRightTap'", TextView.class);

    rightTapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickKorean(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CustomBaseballRankTabMenu target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mTvLeftTap = null;
    target.mTvCenterTap = null;
    target.mTvRightTap = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // menu reachable after unbinding.
    leftTapView.setOnClickListener(null);
    leftTapView = null;

    centerTapView.setOnClickListener(null);
    centerTapView = null;

    rightTapView.setOnClickListener(null);
    rightTapView = null;

  }
}
