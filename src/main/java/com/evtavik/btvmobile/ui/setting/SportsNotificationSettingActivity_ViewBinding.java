/*
 * Connects the activity's layout views to its annotated fields and attaches click listeners that
 * forward to its handler methods. The back button, the team row and the four notification switches
 * each get a listener; the team name text only gets a field. The constructor does all the wiring,
 * and unbind undoes it exactly once.
 */
package com.evtavik.btvmobile.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class SportsNotificationSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private SportsNotificationSettingActivity target;

  /**
   * The clickable views are kept separately so unbind can remove their listeners after the
   * target's fields have been cleared.
   */
  private View viewBackButton;

  private View viewMyTeam;

  private View viewMainNoti;

  private View viewGameStart;

  private View viewHighlight;

  private View viewScore;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * window.
   */
  @UiThread
  public SportsNotificationSettingActivity_ViewBinding(SportsNotificationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SportsNotificationSettingActivity_ViewBinding(final SportsNotificationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is missing
    // from the layout, so a renamed or removed view is reported while the screen binds.
    view = Utils.findRequiredView(source, R.id.actionbar_btn_back, "field 'mBackButton' and method 'onBaseClick'");
    target.mBackButton = Utils.castView(view, R.id.actionbar_btn_back, "field 'mBackButton'", Button.class);
    viewBackButton = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, which limits duplicate requests from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaseClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_team, "field 'mLlMyTeam' and method 'onMyTeamClick'");
    target.mLlMyTeam = Utils.castView(view, R.id.ll_my_team, "field 'mLlMyTeam'", LinearLayout.class);
    viewMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyTeamClick(v);
      }
    });
    // The team name is display-only, so it is bound directly as a TextView and no listener or view
    // reference is kept.
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    // All four switches route to the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_main_noti, "field 'mIvMainNoti' and method 'onNotyCheckBtnClick'");
    target.mIvMainNoti = Utils.castView(view, R.id.iv_main_noti, "field 'mIvMainNoti'", ImageView.class);
    viewMainNoti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotyCheckBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_start, "field 'mIvGameStart' and method 'onNotyCheckBtnClick'");
    target.mIvGameStart = Utils.castView(view, R.id.iv_game_start, "field 'mIvGameStart'", ImageView.class);
    viewGameStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotyCheckBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_score, "field 'mIvScore' and method 'onNotyCheckBtnClick'");
    target.mIvScore = Utils.castView(view, R.id.iv_score, "field 'mIvScore'", ImageView.class);
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotyCheckBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_highlight, "field 'mIvHihlight' and method 'onNotyCheckBtnClick'");
    target.mIvHihlight = Utils.castView(view, R.id.iv_highlight, "field 'mIvHihlight'", ImageView.class);
    viewHighlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotyCheckBtnClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target is cleared first.
   */
  @Override
  @CallSuper
  public void unbind() {
    SportsNotificationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackButton = null;
    target.mLlMyTeam = null;
    target.mTvTeamName = null;
    target.mIvMainNoti = null;
    target.mIvGameStart = null;
    target.mIvScore = null;
    target.mIvHihlight = null;

    // Listeners are removed through the stored views, since the target's fields were already set
    // to null above.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewMyTeam.setOnClickListener(null);
    viewMyTeam = null;
    viewMainNoti.setOnClickListener(null);
    viewMainNoti = null;
    viewGameStart.setOnClickListener(null);
    viewGameStart = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewHighlight.setOnClickListener(null);
    viewHighlight = null;
  }
}
