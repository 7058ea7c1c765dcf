/*
 * Connects a KBOScheduleItem's view fields to the children of its inflated layout and wires its
 * single action button to the item's click handler. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the target, then attaches a debouncing
 * listener to the button that calls target.OnClickWatchReservation(). unbind() undoes all of this:
 * it nulls every bound field and detaches the listener. It may run only once per binding instance;
 * a second call throws IllegalStateException.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class KBOScheduleItem_ViewBinding implements Unbinder {
  /**
   * Holds the bound item until unbind(); null here means the bindings were already cleared.
   */
  private KBOScheduleItem target;

  /**
   * Kept apart from the target's field so unbind() can still reach the button to detach its
   * listener after nulling that field.
   */
  private View viewWatchReserveBtn;

  @UiThread
  public KBOScheduleItem_ViewBinding(KBOScheduleItem target) {
    // Uses the item itself as the root to search, so the item must already contain its inflated
    // layout when this runs.
    this(target, target);
  }

  @UiThread
  public KBOScheduleItem_ViewBinding(final KBOScheduleItem target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view has a different
    // type; the quoted text names the field in that error message.
    target.mLLLeftTeamArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_GAME_TEAM_LEFT_AREA, "field 'mLLLeftTeamArea'", LinearLayout.class);
    target.mIVLeftTeamLogo = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_IV_GAME_TEAM_LOGO_LEFT, "field 'mIVLeftTeamLogo'", ImageView.class);
    target.mTVLeftTeamName = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_TEAM_NAME_LEFT, "field 'mTVLeftTeamName'", TextView.class);
    target.mRLStartTimeArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_RL_GAME_START_TIME_AREA, "field 'mRLStartTimeArea'", RelativeLayout.class);
    target.mLLStartInfoArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_GAME_START_INFO_AREA, "field 'mLLStartInfoArea'", LinearLayout.class);
    target.mTVGameStartTime = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_START_TIME, "field 'mTVGameStartTime'", TextView.class);
    target.mTVStartStadium = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_START_STADIUM, "field 'mTVStartStadium'", TextView.class);
    target.mLLPlayerInfoArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_GAME_PLAYER_INFO_AREA, "field 'mLLPlayerInfoArea'", LinearLayout.class);
    target.mTVLeftTeamStarting = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_START_PLAYER_LEFT, "field 'mTVLeftTeamStarting'", TextView.class);
    target.mTVPlayerState = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_PLAYER_STARTING, "field 'mTVPlayerState'", TextView.class);
    target.mTVRightTeamStarting = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_START_PLAYER_RIGHT, "field 'mTVRightTeamStarting'", TextView.class);
    target.mRLInningScoreArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_RL_GAME_INNING_SCORE_AREA, "field 'mRLInningScoreArea'", RelativeLayout.class);
    target.mLLInningStadiumArea =Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_GAME_INNING_STADIUM_INFO_AREA, "field 'mLLInningStadiumArea'", LinearLayout.class);
    target.mTVInningCount = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_INNING_COUNT, "field 'mTVInningCount'", TextView.class);
    target.mTVInningType = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_INNING_TYPE, "field 'mTVInningType'", TextView.class);
    target.mTVStadium = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_STADIUM, "field 'mTVStadium'", TextView.class);
    target.mLLScoreInfoArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_GAME_SCORE_INFO_AREA, "field 'mLLScoreInfoArea'", LinearLayout.class);
    target.mTVLeftTeamScore = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_SCORE_LEFT, "field 'mTVLeftTeamScore'", TextView.class);
    target.mTVRightTeamScore = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_SCORE_RIGHT, "field 'mTVRightTeamScore'", TextView.class);
    target.mTVGameCancelInfo = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_CANCEL_INFO, "field 'mTVGameCancelInfo'", TextView.class);
    target.mLLRightTeamArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_GAME_TEAM_RIGHT_AREA, "field 'mLLRightTeamArea'", LinearLayout.class);
    target.mIVRightTeamLogo = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_IV_GAME_TEAM_LOGO_RIGHT, "field 'mIVRightTeamLogo'", ImageView.class);
    target.mTVRightTeamName = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GAME_TEAM_NAME_RIGHT, "field 'mTVRightTeamName'", TextView.class);
    // Fetched as a plain View first so that one reference can be cast for the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.CARD_LIST_TV_GAME_WATCH_RESERVATION_BTN, "field 'mTVWatchReserveBtn' and method 'OnClickWatchReservation'");
    target.mTVWatchReserveBtn = Utils.castView(view, R.id.CARD_LIST_TV_GAME_WATCH_RESERVATION_BTN, "field 'mTVWatchReserveBtn'", TextView.class);
    viewWatchReserveBtn = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables, so a
    // quick double tap triggers the reservation handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickWatchReservation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KBOScheduleItem target = this.target;
    // Makes unbind() one-shot: the first call clears target, so any later call fails here instead
    // of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLLeftTeamArea = null;
    target.mIVLeftTeamLogo = null;
    target.mTVLeftTeamName = null;
    target.mRLStartTimeArea = null;
    target.mLLStartInfoArea = null;
    target.mTVGameStartTime = null;
    target.mTVStartStadium = null;
    target.mLLPlayerInfoArea = null;
    target.mTVLeftTeamStarting = null;
    target.mTVPlayerState = null;
    target.mTVRightTeamStarting = null;
    target.mRLInningScoreArea = null;
    target.mLLInningStadiumArea = null;
    target.mTVInningCount = null;
    target.mTVInningType = null;
    target.mTVStadium = null;
    target.mLLScoreInfoArea = null;
    target.mTVLeftTeamScore = null;
    target.mTVRightTeamScore = null;
    target.mTVGameCancelInfo = null;
    target.mLLRightTeamArea = null;
    target.mIVRightTeamLogo = null;
    target.mTVRightTeamName = null;
    target.mTVWatchReserveBtn = null;

    // Removing the listener drops the anonymous class's reference to the target, so the button no
    // longer keeps the item reachable.
    viewWatchReserveBtn.setOnClickListener(null);
    viewWatchReserveBtn = null;
  }
}
