/*
 * Looks up the seven text cells of a CustomMlbRankTeamItem by id when constructed and clears them
 * on unbind.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CustomMlbRankTeamItem_ViewBinding implements Unbinder {
  private CustomMlbRankTeamItem target;

  @UiThread
  public CustomMlbRankTeamItem_ViewBinding(CustomMlbRankTeamItem target) {
    // The one-argument form searches the item's own children, the same as the two-argument form
    // given the item twice.
    this(target, target);
  }

  @UiThread
  public CustomMlbRankTeamItem_ViewBinding(CustomMlbRankTeamItem target, View source) {
    this.target = target;

    // Fields are assigned in order, so a missing or wrongly typed id throws and stops the
    // constructor with the later fields still unset.
    target.mTvRankNum = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'mTvRankNum'", TextView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
    target.mTvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'mTvWin'", TextView.class);
    target.mTvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'mTvLose'", TextView.class);
    target.mTvWinRate = Utils.findRequiredViewAsType(source, R.id.tv_win_rate, "field 'mTvWinRate'", TextView.class);
    target.mTvGameCount = Utils.findRequiredViewAsType(source, R.id.tv_game_cnt, "field 'mTvGameCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomMlbRankTeamItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above and
    // throws instead of silently doing nothing.
    this.target = null;

    // Once all seven fields are cleared, a later setMlbRankTeamInfo call on the item would hit a
    // NullPointerException at its first setText.
    target.mTvRankNum = null;
    target.mTvTeamName = null;
    target.mTvPlayCount = null;
    target.mTvWin = null;
    target.mTvLose = null;
    target.mTvWinRate = null;
    target.mTvGameCount = null;
  }
}
