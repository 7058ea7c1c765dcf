/*
 * Fills the fragment's two bound view fields from the inflated layout and clears them again; each
 * lookup uses ButterKnife's findRequiredView, which fails when the id is absent and puts the
 * quoted field name in its message.
 */
package com.evtavik.btvmobile.ui.home.sports.subfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class KboRankingFragment$$ViewBinder<T extends com.evtavik.btvmobile.ui.home.sports.subfragment.KboRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_rank_item, "field 'mLlRankItem'");
    target.mLlRankItem = finder.castView(view, R.id.ll_rank_item, "field 'mLlRankItem'");
    view = finder.findRequiredView(source, R.id.rv_member_rank, "field 'mRvMemberRank'");
    target.mRvMemberRank = finder.castView(view, R.id.rv_member_rank, "field 'mRvMemberRank'");
  }

  /**
   * Nulls both fields so the fragment holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLlRankItem = null;
    target.mRvMemberRank = null;
  }
}
