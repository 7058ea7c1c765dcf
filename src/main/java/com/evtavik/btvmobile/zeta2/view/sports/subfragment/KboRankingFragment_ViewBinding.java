/*
 * Binds the six view fields of KboRankingFragment to views in a layout and clears them again on
 * unbind. The constructor looks up each id under source and fails if a view is missing or of
 * another type. unbind sets every field to null, so the fragment holds no views afterwards.
 */
package com.evtavik.btvmobile.zeta2.view.sports.subfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.sports.subfragment.innner.CustomBaseballRankTabMenu;

public class KboRankingFragment_ViewBinding implements Unbinder {
  private KboRankingFragment target;

  /**
   * Must run on the UI thread, and source is the root whose descendants carry the ids looked up
   * below.
   */
  @UiThread
  public KboRankingFragment_ViewBinding(KboRankingFragment target, View source) {
    this.target = target;

    target.mTapMenu = Utils.findRequiredViewAsType(source, R.id.custom_kbo_tab_menu, "field 'mTapMenu'", CustomBaseballRankTabMenu.class);
    target.mTeamRankContainer = Utils.findRequiredViewAsType(source, R.id.ll_team_rank_container, "field 'mTeamRankContainer'", LinearLayout.class);
    target.mLlRankItem = Utils.findRequiredViewAsType(source, R.id.ll_rank_item, "field 'mLlRankItem'", LinearLayout.class);
    target.mRvMemberRank = Utils.findRequiredViewAsType(source, R.id.rv_member_rank, "field 'mRvMemberRank'", RecyclerView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_team_rank_title, "field 'mRankTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KboRankingFragment target = this.target;
    // A second unbind throws, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTapMenu = null;
    target.mTeamRankContainer = null;
    target.mLlRankItem = null;
    target.mRvMemberRank = null;
    target.mIvLoading = null;
    target.mRankTitle = null;
  }
}
