/*
 * Connects a OneByTwoMenu to its two tab views. bind looks up the left and right views by id,
 * stores them in mLeftButton and mRightButton, and routes their clicks to onClickLeftButton and
 * onClickRightButton; unbind clears both fields. bind must run before setMenu or the selection
 * code reads those fields.
 */
package com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class OneByTwoMenu$$ViewBinder<T extends OneByTwoMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_first_left, "field 'mLeftButton' and method 'onClickLeftButton'");
    target.mLeftButton = finder.castView(view, R.id.tv_first_left, "field 'mLeftButton'");
    // DebouncingOnClickListener drops any click that arrives before the main thread has re-enabled
    // it after the previous one, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickLeftButton(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first_right, "field 'mRightButton' and method 'onClickRightButton'");
    target.mRightButton = finder.castView(view, R.id.tv_first_right, "field 'mRightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClickRightButton(v);
      }
    });
  }

  /**
   * Nulls both fields so the menu no longer holds its views; bind has to run again before the
   * buttons are used.
   */
  @Override public void unbind(T target) {
    target.mLeftButton = null;
    target.mRightButton = null;
  }
}
