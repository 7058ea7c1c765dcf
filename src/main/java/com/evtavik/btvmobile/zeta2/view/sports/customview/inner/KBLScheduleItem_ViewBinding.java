/*
 * Binds a KBLScheduleItem's child views to its fields by resource id and sends clicks on the
 * right-hand button to the item's OnClickWatchReservation method. unbind reverses both steps and
 * may run only once per binder.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class KBLScheduleItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind. A null value means the bindings have already been cleared.
   */
  private KBLScheduleItem target;

  /**
   * Holds the button view so unbind can detach its click listener after the target's field has
   * been set to null.
   */
  private View btnRightView;

  @UiThread
  public KBLScheduleItem_ViewBinding(KBLScheduleItem target) {
    // Uses the item as both target and search root, which fits a view that inflates its own layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public KBLScheduleItem_ViewBinding(final KBLScheduleItem target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing or the view has the wrong type. The
    // message names the field to show which binding failed.
    target.mIVLeftTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_left_team_logo, "field 'mIVLeftTeamLogo'", ImageView.class);
    target.mTVLeftTeamName = Utils.findRequiredViewAsType(source, R.id.tv_left_team_name, "field 'mTVLeftTeamName'", TextView.class);
    target.mTvGameState = Utils.findRequiredViewAsType(source, R.id.tv_game_state, "field 'mTvGameState'", TextView.class);
    target.mVersus = Utils.findRequiredView(source, R.id.tv_vs, "field 'mVersus'");
    target.mScoreArea = Utils.findRequiredView(source, R.id.score_area, "field 'mScoreArea'");
    target.mTVLeftTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_score_left, "field 'mTVLeftTeamScore'", TextView.class);
    target.mTVRightTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_score_right, "field 'mTVRightTeamScore'", TextView.class);
    target.mIVRightTeamLogo = Utils.findRequiredViewAsType(source, R.id.iv_right_team_logo, "field 'mIVRightTeamLogo'", ImageView.class);
    target.mTVRightTeamName = Utils.findRequiredViewAsType(source, R.id.tv_right_team_name, "field 'mTVRightTeamName'", TextView.class);
    // Looks the view up once and casts it separately, so the same instance serves as both the
    // field value and the click source.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'OnClickWatchReservation'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    btnRightView = view;
    // Butter Knife's debouncing listener drops further taps while an earlier click is still being
    // handled, so rapid taps produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickWatchReservation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KBLScheduleItem target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVLeftTeamLogo = null;
    target.mTVLeftTeamName = null;
    target.mTvGameState = null;
    target.mVersus = null;
    target.mScoreArea = null;
    target.mTVLeftTeamScore = null;
    target.mTVRightTeamScore = null;
    target.mIVRightTeamLogo = null;
    target.mTVRightTeamName = null;
    target.mBtnRight = null;

    // Detaching the listener stops the button from keeping a reference to the unbound item.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
