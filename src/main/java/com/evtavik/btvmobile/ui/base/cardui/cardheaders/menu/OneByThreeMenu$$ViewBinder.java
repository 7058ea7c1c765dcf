/*
 * Connects a OneByThreeMenu to its inflated layout: bind finds the three label cells by id under
 * the source, casts and stores them, and attaches debounced listeners that call the left, middle
 * and right handlers. unbind clears the three fields.
 */
package com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class OneByThreeMenu$$ViewBinder<T extends OneByThreeMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These are the same ids the nine-cell menu uses for its first row, so each layout must define
    // them; findRequiredView throws if one is missing.
    view = finder.findRequiredView(source, R.id.tv_first_left, "field 'mLeftButton' and method 'onClickLeftButton'");
    target.mLeftButton = finder.castView(view, R.id.tv_first_left, "field 'mLeftButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickLeftButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first_middle, "field 'mMiddleButton' and method 'onClickMiddleButton'");
    target.mMiddleButton = finder.castView(view, R.id.tv_first_middle, "field 'mMiddleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickMiddleButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first_right, "field 'mRightButton' and method 'onClickRightButton'");
    target.mRightButton = finder.castView(view, R.id.tv_first_right, "field 'mRightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickRightButton(clicked);
      }
    });
  }

  /**
   * Listeners remain on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mLeftButton = null;
    target.mMiddleButton = null;
    target.mRightButton = null;
  }
}
