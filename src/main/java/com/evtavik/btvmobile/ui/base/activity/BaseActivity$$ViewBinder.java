/*
 * Binds the base activity's action bar and tutorial views into the target's fields and gives five
 * buttons a debounced click listener that forwards to onBaseClick; unbind clears every field that
 * bind set. bind must run against a layout that contains all eleven ids, because each one is
 * looked up with findRequiredView. The title, the right button group, the reset button, both
 * refresh buttons and the tutorial container are bound without listeners.
 */
package com.evtavik.btvmobile.ui.base.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

/**
 * ButterKnife 7 form of BaseActivity_ViewBinding, for the binders of the older screens: binds the
 * action bar and tutorial views and routes taps on five buttons to onBaseClick.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides the kind of lookup source, so the same code binds whether source is an activity,
   * a view or a dialog.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; it must be reassigned before each
    // setOnClickListener so that each listener lands on its own view.
    View view;
    // The description string is only used in the error thrown when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.actionbar_btn_menu, "field 'mBtnMenu' and method 'onBaseClick'");
    // castView casts to the field's declared type; the id and description only shape the error
    // raised on a type mismatch.
    target.mBtnMenu = finder.castView(view, R.id.actionbar_btn_menu, "field 'mBtnMenu'");
    // The debouncing listener drops taps that arrive before the main loop re-enables it, so a
    // quick double tap calls onBaseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; onBaseClick receives the
        // tapped view p0, so one handler can tell the five buttons apart by id.
        target.onBaseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_btn_back, "field 'mBtnBack' and method 'onBaseClick'");
    target.mBtnBack = finder.castView(view, R.id.actionbar_btn_back, "field 'mBtnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
    // The title is bound for text updates only, with no click handler.
    view = finder.findRequiredView(source, R.id.actionbar_text_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.actionbar_text_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.actionbar_btn_search, "field 'mBtnSearch' and method 'onBaseClick'");
    target.mBtnSearch = finder.castView(view, R.id.actionbar_btn_search, "field 'mBtnSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_btn_edit, "field 'mBtnEdit' and method 'onBaseClick'");
    target.mBtnEdit = finder.castView(view, R.id.actionbar_btn_edit, "field 'mBtnEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.actionbar_btn_close, "field 'mBtnClose' and method 'onBaseClick'");
    target.mBtnClose = finder.castView(view, R.id.actionbar_btn_close, "field 'mBtnClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBaseClick(p0);
      }
    });
    // From here to the end of bind, views are only stored in fields and none gets a listener.
    view = finder.findRequiredView(source, R.id.actionbar_right_btn_group, "field 'mLayoutRightBtnGroup'");
    target.mLayoutRightBtnGroup = finder.castView(view, R.id.actionbar_right_btn_group, "field 'mLayoutRightBtnGroup'");
    view = finder.findRequiredView(source, R.id.actionbar_btn_reset, "field 'mBtnReset'");
    target.mBtnReset = finder.castView(view, R.id.actionbar_btn_reset, "field 'mBtnReset'");
    view = finder.findRequiredView(source, R.id.actionbar_right_btn_refresh, "field 'mBtnRightRefresh'");
    target.mBtnRightRefresh = finder.castView(view, R.id.actionbar_right_btn_refresh, "field 'mBtnRightRefresh'");
    view = finder.findRequiredView(source, R.id.actionbar_left_btn_refresh, "field 'mBtnLeftRefresh'");
    target.mBtnLeftRefresh = finder.castView(view, R.id.actionbar_left_btn_refresh, "field 'mBtnLeftRefresh'");
    view = finder.findRequiredView(source, R.id.base_front_container_tutorial, "field 'mTutorialContainer'");
    target.mTutorialContainer = finder.castView(view, R.id.base_front_container_tutorial, "field 'mTutorialContainer'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no views after teardown; the click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mBtnMenu = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.mBtnSearch = null;
    target.mBtnEdit = null;
    target.mBtnClose = null;
    target.mLayoutRightBtnGroup = null;
    target.mBtnReset = null;
    target.mBtnRightRefresh = null;
    target.mBtnLeftRefresh = null;
    target.mTutorialContainer = null;
  }
}
