/*
 * Attaches the eight TextViews of CustomMlbKoreanPitcherRankTeamItem to the views under source by
 * id, and unbind nulls them again. Binding stops at the first missing or mistyped id. A layout
 * that lacks one of these ids therefore fails when the row is constructed, not when it is filled.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanPitcherRankTeamItem_ViewBinding implements Unbinder {
  private CustomMlbKoreanPitcherRankTeamItem target;

  @UiThread
  public CustomMlbKoreanPitcherRankTeamItem_ViewBinding(CustomMlbKoreanPitcherRankTeamItem target) {
    this(target, target);
  }

  @UiThread
  public CustomMlbKoreanPitcherRankTeamItem_ViewBinding(CustomMlbKoreanPitcherRankTeamItem target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView. The quoted text only
    // names the field in that error, and the lookups run in field order.
    target.mTvPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_player_name, "field 'mTvPlayerName'", TextView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mTvAverageError = Utils.findRequiredViewAsType(source, R.id.tv_average_error, "field 'mTvAverageError'", TextView.class);
    target.mTvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'mTvWin'", TextView.class);
    target.mTvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'mTvLose'", TextView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mTvSave'", TextView.class);
    target.mTvStrikeOut = Utils.findRequiredViewAsType(source, R.id.tv_strike_out, "field 'mTvStrikeOut'", TextView.class);
    target.mTvHold = Utils.findRequiredViewAsType(source, R.id.tv_hold, "field 'mTvHold'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CustomMlbKoreanPitcherRankTeamItem target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Once these are null, calling setMlbKoreanPitcherRankTeamInfo on the row would throw
    // NullPointerException.
    target.mTvPlayerName = null;
    target.mTvTeamName = null;
    target.mTvAverageError = null;
    target.mTvWin = null;
    target.mTvLose = null;
    target.mTvSave = null;
    target.mTvStrikeOut = null;
    target.mTvHold = null;
  }
}
