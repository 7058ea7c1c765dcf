/*
 * Connects the views of one MLB schedule card to the fields of an MLBScheduleItem and routes taps
 * on its watch/reserve button to that item's OnClickWatchReservation. The constructor looks up
 * each view by id under source and assigns it to the matching field; Butter Knife's Utils throws
 * if a required view is missing or has the wrong type. unbind reverses this: it nulls every field
 * and removes the click listener, and it may run only once per binding.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class MLBScheduleItem_ViewBinding implements Unbinder {
  private MLBScheduleItem target;

  /**
   * Held here as well as in the target field so that unbind can still remove the click listener
   * after the target's fields have been nulled.
   */
  private View viewWatchReserveBtn;

  @UiThread
  public MLBScheduleItem_ViewBinding(MLBScheduleItem target) {
    // Uses the item itself as the root for the lookups, so the item's layout must already be
    // inflated when this runs.
    this(target, target);
  }

  @UiThread
  public MLBScheduleItem_ViewBinding(final MLBScheduleItem target, View source) {
    this.target = target;

    View view;
    target.mTVChannelName = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_CHANNEL_NAME, "field 'mTVChannelName'", TextView.class);
    target.mTVGameDate = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_GAME_DATE, "field 'mTVGameDate'", TextView.class);
    target.mTVGameTime = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_GAME_TIME, "field 'mTVGameTime'", TextView.class);
    target.mTVGamePlaying = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_GAME_PLAYING, "field 'mTVGamePlaying'", TextView.class);
    target.mLLTeamScoreInfoArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_MLB_TEAM_SCORE_INFO_AREA, "field 'mLLTeamScoreInfoArea'", LinearLayout.class);
    target.mTVLeftTeamName = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_LEFT_TEAM_NAME, "field 'mTVLeftTeamName'", TextView.class);
    target.mTVTeamVS = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_VS, "field 'mTVTeamVS'", TextView.class);
    target.mTVRightTeamName = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_NAME, "field 'mTVRightTeamName'", TextView.class);
    target.mLLScoreInfoArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_MLB_SCORE_INFO_AREA, "field 'mLLScoreInfoArea'", LinearLayout.class);
    target.mTVLeftTeamScore = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_LEFT_TEAM_SCORE, "field 'mTVLeftTeamScore'", TextView.class);
    target.mTVScoreDivider = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_SCORE_DIVIDER, "field 'mTVScoreDivider'", TextView.class);
    target.mTVRightTeamScore = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_RIGHT_TEAM_SCORE, "field 'mTVRightTeamScore'", TextView.class);
    target.mTVCancelGameDesc = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_MLB_CANCEL_DESC, "field 'mTVCancelGameDesc'", TextView.class);
    // The button is fetched as a plain View first because the same view is both cast into a field
    // and given a listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.CARD_LIST_TV_MLB_WATCH_RESERVE_BUTTON, "field 'mTVWatchReserveBtn' and method 'OnClickWatchReservation'");
    target.mTVWatchReserveBtn = Utils.castView(view, R.id.CARD_LIST_TV_MLB_WATCH_RESERVE_BUTTON, "field 'mTVWatchReserveBtn'", TextView.class);
    viewWatchReserveBtn = view;
    // The debouncing listener keeps a quick burst of repeated taps from each starting
    // OnClickWatchReservation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickWatchReservation();
      }
    });
    target.mViewItemDivider = Utils.findRequiredView(source, R.id.CARD_LIST_VIEW_MLB_ITEM_DIVIDER, "field 'mViewItemDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MLBScheduleItem target = this.target;
    // A null target means unbind already ran; a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference to the item is cleared before its fields, so a later unbind fails at
    // the check above.
    this.target = null;

    target.mTVChannelName = null;
    target.mTVGameDate = null;
    target.mTVGameTime = null;
    target.mTVGamePlaying = null;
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

    // Removing the listener drops the anonymous listener's reference to the item, which it
    // captured in the constructor.
    viewWatchReserveBtn.setOnClickListener(null);
    viewWatchReserveBtn = null;
  }
}
