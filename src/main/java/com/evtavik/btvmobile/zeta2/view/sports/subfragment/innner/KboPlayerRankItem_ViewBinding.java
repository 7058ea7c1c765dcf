/*
 * Binds the eight views of a KboPlayerRankItem when constructed, including the container for
 * further rows, and clears them all on unbind.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class KboPlayerRankItem_ViewBinding implements Unbinder {
  private KboPlayerRankItem target;

  @UiThread
  public KboPlayerRankItem_ViewBinding(KboPlayerRankItem target) {
    // The single-argument form passes the item as both target and source, so ids are searched
    // among the item's own descendants.
    this(target, target);
  }

  @UiThread
  public KboPlayerRankItem_ViewBinding(KboPlayerRankItem target, View source) {
    this.target = target;

    // A layout that lacks this id, or any id below, makes this constructor throw an
    // IllegalStateException naming the field, and later fields stay unset.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'mTvTitle'", TextView.class);
    target.mIvPlayerIcon = Utils.findRequiredViewAsType(source, R.id.iv_player_icon, "field 'mIvPlayerIcon'", ImageView.class);
    target.mTvFirstRank = Utils.findRequiredViewAsType(source, R.id.tv_first_rank, "field 'mTvFirstRank'", TextView.class);
    target.mTvFirstTeamName = Utils.findRequiredViewAsType(source, R.id.tv_first_team_name, "field 'mTvFirstTeamName'", TextView.class);
    target.mTvFirstPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_first_player_name, "field 'mTvFirstPlayerName'", TextView.class);
    target.mTvFirstResultCount = Utils.findRequiredViewAsType(source, R.id.tv_first_result_count, "field 'mTvFirstResultCount'", TextView.class);
    target.mTvFirstResultName = Utils.findRequiredViewAsType(source, R.id.tv_first_result_name, "field 'mTvFirstResultName'", TextView.class);
    // The container must be a LinearLayout, because it receives the rows that setPlayerRankInfo
    // appends for indexes other than 1.
    target.mOtherRankContainer = Utils.findRequiredViewAsType(source, R.id.rl_other_rank_container, "field 'mOtherRankContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KboPlayerRankItem target = this.target;
    // A repeated unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvPlayerIcon = null;
    target.mTvFirstRank = null;
    target.mTvFirstTeamName = null;
    target.mTvFirstPlayerName = null;
    target.mTvFirstResultCount = null;
    target.mTvFirstResultName = null;
    // After this is cleared, resetOtherRankViews does nothing because of its null check.
    target.mOtherRankContainer = null;
  }
}
