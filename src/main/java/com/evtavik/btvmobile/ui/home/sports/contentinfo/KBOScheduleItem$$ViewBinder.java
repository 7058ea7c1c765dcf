/*
 * Connects a KBOScheduleItem to the views of its inflated layout and later lets go of them. bind
 * looks up each of the 24 view ids in the source, casts each view to the type of its field and
 * stores it in the matching field of the target. It then attaches a click handler to the
 * watch/reserve button that calls back into the target. unbind clears the same 24 fields.
 * ButterKnife.bind on a KBOScheduleItem reaches this class by its name, so bind must run after the
 * layout has been inflated into the source view, or the lookups fail.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

/**
 * The type bound lets one binder serve KBOScheduleItem and any subclass, since every field it
 * writes is declared on KBOScheduleItem.
 */
public class KBOScheduleItem$$ViewBinder<T extends com.evtavik.btvmobile.ui.home.sports.contentinfo.KBOScheduleItem> implements ButterKnife.ViewBinder<T> {
  /**
   * For KBOScheduleItem both target and source are the item itself, because it calls
   * ButterKnife.bind(this, this). findRequiredView throws when an id is absent and puts the quoted
   * description in its message, so a layout missing any of these ids fails here rather than
   * leaving a null field. castView casts to the type of the field being assigned, so an id that
   * points to a view of the wrong class also fails at this point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The pairs run in declaration order, left team first, then the start-time, inning/score and
    // right-team areas. Each lookup reuses the one local view variable.
    view = finder.findRequiredView(source, R.id.CARD_LIST_LL_GAME_TEAM_LEFT_AREA, "field 'mLLLeftTeamArea'");
    target.mLLLeftTeamArea = finder.castView(view, R.id.CARD_LIST_LL_GAME_TEAM_LEFT_AREA, "field 'mLLLeftTeamArea'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_IV_GAME_TEAM_LOGO_LEFT, "field 'mIVLeftTeamLogo'");
    target.mIVLeftTeamLogo = finder.castView(view, R.id.CARD_LIST_IV_GAME_TEAM_LOGO_LEFT, "field 'mIVLeftTeamLogo'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_TEAM_NAME_LEFT, "field 'mTVLeftTeamName'");
    target.mTVLeftTeamName = finder.castView(view, R.id.CARD_LIST_TV_GAME_TEAM_NAME_LEFT, "field 'mTVLeftTeamName'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_RL_GAME_START_TIME_AREA, "field 'mRLStartTimeArea'");
    target.mRLStartTimeArea = finder.castView(view, R.id.CARD_LIST_RL_GAME_START_TIME_AREA, "field 'mRLStartTimeArea'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_LL_GAME_START_INFO_AREA, "field 'mLLStartInfoArea'");
    target.mLLStartInfoArea = finder.castView(view, R.id.CARD_LIST_LL_GAME_START_INFO_AREA, "field 'mLLStartInfoArea'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_START_TIME, "field 'mTVGameStartTime'");
    target.mTVGameStartTime = finder.castView(view, R.id.CARD_LIST_TV_GAME_START_TIME, "field 'mTVGameStartTime'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_START_STADIUM, "field 'mTVStartStadium'");
    target.mTVStartStadium = finder.castView(view, R.id.CARD_LIST_TV_GAME_START_STADIUM, "field 'mTVStartStadium'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_LL_GAME_PLAYER_INFO_AREA, "field 'mLLPlayerInfoArea'");
    target.mLLPlayerInfoArea = finder.castView(view, R.id.CARD_LIST_LL_GAME_PLAYER_INFO_AREA, "field 'mLLPlayerInfoArea'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_START_PLAYER_LEFT, "field 'mTVLeftTeamStarting'");
    target.mTVLeftTeamStarting = finder.castView(view, R.id.CARD_LIST_TV_GAME_START_PLAYER_LEFT, "field 'mTVLeftTeamStarting'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_PLAYER_STARTING, "field 'mTVPlayerState'");
    target.mTVPlayerState = finder.castView(view, R.id.CARD_LIST_TV_GAME_PLAYER_STARTING, "field 'mTVPlayerState'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_START_PLAYER_RIGHT, "field 'mTVRightTeamStarting'");
    target.mTVRightTeamStarting = finder.castView(view, R.id.CARD_LIST_TV_GAME_START_PLAYER_RIGHT, "field 'mTVRightTeamStarting'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_RL_GAME_INNING_SCORE_AREA, "field 'mRLInningScoreArea'");
    target.mRLInningScoreArea = finder.castView(view, R.id.CARD_LIST_RL_GAME_INNING_SCORE_AREA, "field 'mRLInningScoreArea'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_LL_GAME_INNING_STADIUM_INFO_AREA, "field 'mLLInningStadiumArea'");
    target.mLLInningStadiumArea = finder.castView(view, R.id.CARD_LIST_LL_GAME_INNING_STADIUM_INFO_AREA, "field 'mLLInningStadiumArea'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_INNING_COUNT, "field 'mTVInningCount'");
    target.mTVInningCount = finder.castView(view, R.id.CARD_LIST_TV_GAME_INNING_COUNT, "field 'mTVInningCount'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_INNING_TYPE, "field 'mTVInningType'");
    target.mTVInningType = finder.castView(view, R.id.CARD_LIST_TV_GAME_INNING_TYPE, "field 'mTVInningType'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_STADIUM, "field 'mTVStadium'");
    target.mTVStadium = finder.castView(view, R.id.CARD_LIST_TV_GAME_STADIUM, "field 'mTVStadium'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_LL_GAME_SCORE_INFO_AREA, "field 'mLLScoreInfoArea'");
    target.mLLScoreInfoArea = finder.castView(view, R.id.CARD_LIST_LL_GAME_SCORE_INFO_AREA, "field 'mLLScoreInfoArea'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_SCORE_LEFT, "field 'mTVLeftTeamScore'");
    target.mTVLeftTeamScore = finder.castView(view, R.id.CARD_LIST_TV_GAME_SCORE_LEFT, "field 'mTVLeftTeamScore'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_SCORE_RIGHT, "field 'mTVRightTeamScore'");
    target.mTVRightTeamScore = finder.castView(view, R.id.CARD_LIST_TV_GAME_SCORE_RIGHT, "field 'mTVRightTeamScore'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_CANCEL_INFO, "field 'mTVGameCancelInfo'");
    target.mTVGameCancelInfo = finder.castView(view, R.id.CARD_LIST_TV_GAME_CANCEL_INFO, "field 'mTVGameCancelInfo'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_LL_GAME_TEAM_RIGHT_AREA, "field 'mLLRightTeamArea'");
    target.mLLRightTeamArea = finder.castView(view, R.id.CARD_LIST_LL_GAME_TEAM_RIGHT_AREA, "field 'mLLRightTeamArea'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_IV_GAME_TEAM_LOGO_RIGHT, "field 'mIVRightTeamLogo'");
    target.mIVRightTeamLogo = finder.castView(view, R.id.CARD_LIST_IV_GAME_TEAM_LOGO_RIGHT, "field 'mIVRightTeamLogo'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_TEAM_NAME_RIGHT, "field 'mTVRightTeamName'");
    target.mTVRightTeamName = finder.castView(view, R.id.CARD_LIST_TV_GAME_TEAM_NAME_RIGHT, "field 'mTVRightTeamName'");
    // This one view serves both a field and the click method, so its description names both. An
    // error for a missing id then reports both uses.
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GAME_WATCH_RESERVATION_BTN, "field 'mTVWatchReserveBtn' and method 'OnClickWatchReservation'");
    target.mTVWatchReserveBtn = finder.castView(view, R.id.CARD_LIST_TV_GAME_WATCH_RESERVATION_BTN, "field 'mTVWatchReserveBtn'");
    // DebouncingOnClickListener ignores clicks that follow right after one it has just handled. A
    // quick double tap therefore calls OnClickWatchReservation once, which matters because a PREV
    // click toggles a reservation on and off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClickWatchReservation();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listener set in bind stays on the view and
   * still holds the target, and the target's non-view fields are left untouched.
   */
  @Override public void unbind(T target) {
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
  }
}
