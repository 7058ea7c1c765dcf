/*
 * Wires a OneByOtherMenu to its inflated layout: ButterKnife.bind(this, this) in the menu's
 * initView finds this class by name and calls bind with the menu as both target and source. bind
 * looks up each of the seventeen ids under the source, casts the view to the field's type and
 * stores it. For the nine label cells, the drop-down open icon and the close bar it also attaches
 * a click listener that forwards to the matching menu handler. unbind clears the same seventeen
 * fields.
 */
package com.evtavik.btvmobile.ui.base.cardui.cardheaders.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class OneByOtherMenu$$ViewBinder<T extends OneByOtherMenu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent under the source, and the quoted string names
    // the field and handler in that error, so every id here must exist in the layout the menu
    // inflates.
    view = finder.findRequiredView(source, R.id.ll_first, "field 'mLlFirst'");
    // castView fails with an error naming the same field when the found view is not of the field's
    // declared type, for example a plain TextView under tv_first_left would not fit the
    // CustomTextView field.
    target.mLlFirst = finder.castView(view, R.id.ll_first, "field 'mLlFirst'");
    view = finder.findRequiredView(source, R.id.tv_first_left, "field 'mFirstLeftButton' and method 'onClickFirstLeftButton'");
    target.mFirstLeftButton = finder.castView(view, R.id.tv_first_left, "field 'mFirstLeftButton'");
    // DebouncingOnClickListener drops a click that follows another before clicks are re-enabled on
    // the main thread, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The menu maps this cell to index 0; the other eight cells forward to handlers that
        // select indexes 1 through 8, row by row.
        target.onClickFirstLeftButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first_middle, "field 'mFirstMiddleButton' and method 'onClickFirstMiddleButton'");
    target.mFirstMiddleButton = finder.castView(view, R.id.tv_first_middle, "field 'mFirstMiddleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickFirstMiddleButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first_right, "field 'mFirstRightButton' and method 'onClickFirstRightButton'");
    target.mFirstRightButton = finder.castView(view, R.id.tv_first_right, "field 'mFirstRightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickFirstRightButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dropdown_open, "field 'mIvDropDownOpen' and method 'onClickDropDownOpenButton'");
    target.mIvDropDownOpen = finder.castView(view, R.id.iv_dropdown_open, "field 'mIvDropDownOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickDropDownOpenButton(clicked);
      }
    });
    // The separator fields are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.v_first, "field 'mVFirst'");
    target.mVFirst = view;
    // Rows two and three are looked up exactly like row one; their visibility is managed by the
    // menu, not here.
    view = finder.findRequiredView(source, R.id.ll_second, "field 'mLlSecond'");
    target.mLlSecond = finder.castView(view, R.id.ll_second, "field 'mLlSecond'");
    view = finder.findRequiredView(source, R.id.tv_second_left, "field 'mSecondLeftButton' and method 'onClickSecondLeftButton'");
    target.mSecondLeftButton = finder.castView(view, R.id.tv_second_left, "field 'mSecondLeftButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickSecondLeftButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_middle, "field 'mSecondMiddleButton' and method 'onClickSecondMiddleButton'");
    target.mSecondMiddleButton = finder.castView(view, R.id.tv_second_middle, "field 'mSecondMiddleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickSecondMiddleButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_right, "field 'mSecondRightButton' and method 'onClickSecondRightButton'");
    target.mSecondRightButton = finder.castView(view, R.id.tv_second_right, "field 'mSecondRightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickSecondRightButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.v_second, "field 'mVSecond'");
    target.mVSecond = view;
    view = finder.findRequiredView(source, R.id.ll_third, "field 'mLlThird'");
    target.mLlThird = finder.castView(view, R.id.ll_third, "field 'mLlThird'");
    view = finder.findRequiredView(source, R.id.tv_third_left, "field 'mThirdLeftButton' and method 'onClickThirdLeftButton'");
    target.mThirdLeftButton = finder.castView(view, R.id.tv_third_left, "field 'mThirdLeftButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickThirdLeftButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_third_middle, "field 'mThirdMiddleButton' and method 'onClickThirdMiddleButton'");
    target.mThirdMiddleButton = finder.castView(view, R.id.tv_third_middle, "field 'mThirdMiddleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickThirdMiddleButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_third_right, "field 'mThirdRightButton' and method 'onClickThirdRightButton'");
    target.mThirdRightButton = finder.castView(view, R.id.tv_third_right, "field 'mThirdRightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickThirdRightButton(clicked);
      }
    });
    // Closing is bound to the ll_dropdown_close container, while iv_dropdown_close below is only
    // stored and gets no listener.
    view = finder.findRequiredView(source, R.id.ll_dropdown_close, "field 'mLlDropDownClose' and method 'onClickDropDownCloseButton'");
    target.mLlDropDownClose = finder.castView(view, R.id.ll_dropdown_close, "field 'mLlDropDownClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickDropDownCloseButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dropdown_close, "field 'mIvDropDownClose'");
    target.mIvDropDownClose = finder.castView(view, R.id.iv_dropdown_close, "field 'mIvDropDownClose'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views,
   * and the menu must not touch these fields again until it is bound anew.
   */
  @Override public void unbind(T target) {
    target.mLlFirst = null;
    target.mFirstLeftButton = null;
    target.mFirstMiddleButton = null;
    target.mFirstRightButton = null;
    target.mIvDropDownOpen = null;
    target.mVFirst = null;
    target.mLlSecond = null;
    target.mSecondLeftButton = null;
    target.mSecondMiddleButton = null;
    target.mSecondRightButton = null;
    target.mVSecond = null;
    target.mLlThird = null;
    target.mThirdLeftButton = null;
    target.mThirdMiddleButton = null;
    target.mThirdRightButton = null;
    target.mLlDropDownClose = null;
    target.mIvDropDownClose = null;
  }
}
