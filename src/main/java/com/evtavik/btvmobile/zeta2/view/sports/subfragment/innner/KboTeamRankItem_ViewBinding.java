/*
 * Looks up the nine views of a KboTeamRankItem when constructed, including the clickable row
 * container and the team icon, and clears each one on unbind.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class KboTeamRankItem_ViewBinding implements Unbinder {
  private KboTeamRankItem target;

  @UiThread
  public KboTeamRankItem_ViewBinding(KboTeamRankItem target) {
    // Passing the item twice makes it both the field holder and the view searched for ids.
    this(target, target);
  }

  @UiThread
  public KboTeamRankItem_ViewBinding(KboTeamRankItem target, View source) {
    this.target = target;

    // mRlContainer must be a RelativeLayout, since it is the view that receives the row's click
    // listener in setTeamRankInfo.
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_team_rank_container, "field 'mRlContainer'", RelativeLayout.class);
    // A missing id, or a view of another type, throws an IllegalStateException naming the field,
    // and the fields after it stay unset.
    target.mTvRankNumber = Utils.findRequiredViewAsType(source, R.id.tv_rank_num, "field 'mTvRankNumber'", TextView.class);
    target.mIvTeamIcon = Utils.findRequiredViewAsType(source, R.id.iv_team_icon, "field 'mIvTeamIcon'", ImageView.class);
    target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
    target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
    target.mTvWin = Utils.findRequiredViewAsType(source, R.id.tv_win, "field 'mTvWin'", TextView.class);
    target.mTvLose = Utils.findRequiredViewAsType(source, R.id.tv_lose, "field 'mTvLose'", TextView.class);
    target.mTvTie = Utils.findRequiredViewAsType(source, R.id.tv_tie, "field 'mTvTie'", TextView.class);
    target.mTvGameGb = Utils.findRequiredViewAsType(source, R.id.tv_winning_gb, "field 'mTvGameGb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KboTeamRankItem target = this.target;
    // The null check makes a second unbind throw instead of passing quietly, because target is
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, setTeamRankInfo with a non-null record would fail on its
    // first setText.
    target.mRlContainer = null;
    target.mTvRankNumber = null;
    target.mIvTeamIcon = null;
    target.mTvTeamName = null;
    target.mTvPlayCount = null;
    target.mTvWin = null;
    target.mTvLose = null;
    target.mTvTie = null;
    target.mTvGameGb = null;
  }
}
