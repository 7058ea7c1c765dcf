/*
 * Wires the three tabs of CustomMlbRankTabMenu: bind stores each TextView on target and sets a
 * click listener that forwards to the handler for that tab, and unbind nulls the three fields.
 */
package com.evtavik.btvmobile.ui.customui.Sports;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class CustomMlbRankTabMenu$$ViewBinder<T extends CustomMlbRankTabMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_national, "field 'mTvNational' and method 'onClickNational'");
    target.mTvNational = finder.castView(view, R.id.tv_national, "field 'mTvNational'");
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself, so a
    // quick burst of taps calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickNational(v);
      }
    });
    // The description names mTvAmerical and onClickAmerical, which is what a failed lookup of
    // tv_american reports.
    view = finder.findRequiredView(source, R.id.tv_american, "field 'mTvAmerical' and method 'onClickAmerical'");
    target.mTvAmerical = finder.castView(view, R.id.tv_american, "field 'mTvAmerical'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickAmerical(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_korean, "field 'mTvKorean' and method 'onClickKorean'");
    target.mTvKorean = finder.castView(view, R.id.tv_korean, "field 'mTvKorean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClickKorean(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvNational = null;
    target.mTvAmerical = null;
    target.mTvKorean = null;
  }
}
