/*
 * Copies each view of an inflated MLB schedule row into the matching field of its target, looking
 * each one up by resource id with findRequiredView and then casting it to the field's declared
 * type with castView. bind must run after the row layout has been inflated into source. A missing
 * id or a wrong view type throws at that point, with the description string naming the field. The
 * watch/reserve button also gets a click listener that forwards taps to
 * target.OnClickWatchReservation. unbind sets the same fourteen fields back to null.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class MLBScheduleItem$$ViewBinder<T extends com.evtavik.btvmobile.ui.home.sports.contentinfo.MLBScheduleItem> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the fields in a fixed sequence. If one id is missing, the fields before it are already
   * set and the ones after it stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the exception message, so it must name the field that
    // is being filled.
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_CHANNEL_NAME, "field 'mTVChannelName'");
    target.mTVChannelName = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_CHANNEL_NAME, "field 'mTVChannelName'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_GAME_DATE, "field 'mTVGameDate'");
    target.mTVGameDate = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_GAME_DATE, "field 'mTVGameDate'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_GAME_TIME, "field 'mTVGameTime'");
    target.mTVGameTime = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_GAME_TIME, "field 'mTVGameTime'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_LL_MLB_TEAM_SCORE_INFO_AREA, "field 'mLLTeamScoreInfoArea'");
    target.mLLTeamScoreInfoArea = (LinearLayout) finder.castView(view, R.id.CARD_LIST_LL_MLB_TEAM_SCORE_INFO_AREA, "field 'mLLTeamScoreInfoArea'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_LEFT_TEAM_NAME, "field 'mTVLeftTeamName'");
    target.mTVLeftTeamName = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_LEFT_TEAM_NAME, "field 'mTVLeftTeamName'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_VS, "field 'mTVTeamVS'");
    target.mTVTeamVS = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_VS, "field 'mTVTeamVS'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_NAME, "field 'mTVRightTeamName'");
    target.mTVRightTeamName = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_NAME, "field 'mTVRightTeamName'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_LL_MLB_SCORE_INFO_AREA, "field 'mLLScoreInfoArea'");
    target.mLLScoreInfoArea = (LinearLayout) finder.castView(view, R.id.CARD_LIST_LL_MLB_SCORE_INFO_AREA, "field 'mLLScoreInfoArea'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_LEFT_TEAM_SCORE, "field 'mTVLeftTeamScore'");
    target.mTVLeftTeamScore = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_LEFT_TEAM_SCORE, "field 'mTVLeftTeamScore'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_SCORE_DIVIDER, "field 'mTVScoreDivider'");
    target.mTVScoreDivider = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_SCORE_DIVIDER, "field 'mTVScoreDivider'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_SCORE, "field 'mTVRightTeamScore'");
    target.mTVRightTeamScore = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_SCORE, "field 'mTVRightTeamScore'");
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_CANCEL_DESC, "field 'mTVCancelGameDesc'");
    target.mTVCancelGameDesc = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_CANCEL_DESC, "field 'mTVCancelGameDesc'");
    // This description names both the field and the click method, because this one view serves
    // both roles.
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_TV_MLB_WATCH_RESERVE_BUTTON, "field 'mTVWatchReserveBtn' and method 'OnClickWatchReservation'");
    target.mTVWatchReserveBtn = (TextView) finder.castView(view, R.id.CARD_LIST_TV_MLB_WATCH_RESERVE_BUTTON, "field 'mTVWatchReserveBtn'");
    // ButterKnife's debouncing listener drops a second tap that arrives before the first one has
    // been handled. That keeps a double tap from toggling a reservation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClickWatchReservation();
      }
    });
    // There is no castView here because the field is declared as a plain View, so any view type
    // fits.
    view = (View) finder.findRequiredView(source, R.id.CARD_LIST_VIEW_MLB_ITEM_DIVIDER, "field 'mViewItemDivider'");
    target.mViewItemDivider = view;
  }

  /**
   * Only the fields are cleared. The click listener set in bind stays attached to the button view.
   */
  @Override public void unbind(T target) {
    target.mTVChannelName = null;
    target.mTVGameDate = null;
    target.mTVGameTime = null;
    target.mLLTeamScoreInfoArea = null;
    target.mTVLeftTeamName = null;
    target.mTVTeamVS = null;
    target.mTVRightTeamName = null;
    target.mLLScoreInfoArea = null;
    target.mTVLeftTeamScore = null;
    target.mTVScoreDivider = null;
    target.mTVRightTeamScore = null;
    target.mTVCancelGameDesc = null;
    target.mTVWatchReserveBtn = null;
    target.mViewItemDivider = null;
  }
}
