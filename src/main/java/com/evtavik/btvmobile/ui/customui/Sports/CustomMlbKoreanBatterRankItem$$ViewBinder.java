/*
 * Connects CustomMlbKoreanBatterRankItem to its layout: bind finds the ll_player_item container in
 * source, throwing with the quoted field name if it is missing or not a LinearLayout, and unbind
 * sets the field back to null.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CustomMlbKoreanBatterRankItem$$ViewBinder<T extends CustomMlbKoreanBatterRankItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_player_item, "field 'mLlPlayerItem'");
    target.mLlPlayerItem = finder.castView(view, R.id.ll_player_item, "field 'mLlPlayerItem'");
  }

  @Override public void unbind(T target) {
    target.mLlPlayerItem = null;
  }
}
