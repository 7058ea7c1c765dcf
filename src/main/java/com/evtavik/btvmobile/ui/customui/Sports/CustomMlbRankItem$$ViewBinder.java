/*
 * Connects CustomMlbRankItem to its layout: bind finds the tv_area TextView and the ll_team_item
 * LinearLayout in source, throwing with the quoted field name if either is missing or of the wrong
 * type, and unbind nulls both fields.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbRankItem$$ViewBinder<T extends CustomMlbRankItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_area, "field 'mTvArea'");
    target.mTvArea = finder.castView(view, R.id.tv_area, "field 'mTvArea'");
    view = finder.findRequiredView(source, R.id.ll_team_item, "field 'mLlTeamItem'");
    target.mLlTeamItem = finder.castView(view, R.id.ll_team_item, "field 'mLlTeamItem'");
  }

  @Override public void unbind(T target) {
    target.mTvArea = null;
    target.mLlTeamItem = null;
  }
}
