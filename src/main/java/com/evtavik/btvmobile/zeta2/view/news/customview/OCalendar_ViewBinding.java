/*
 * Wires OCalendar to its inflated layout. The constructor looks up the year text view, month text
 * view and pager and stores them in the target's fields. It then attaches click handlers that call
 * the target's navigation, cancel and confirm methods. Each clickable view is kept in a field so
 * that unbind can detach its listener; unbind then clears all references and refuses a second
 * call.
 */
package com.evtavik.btvmobile.zeta2.view.news.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OCalendar_ViewBinding implements Unbinder {
  private OCalendar target;

  /**
   * The left arrow has two touch targets, the row layout and the image button, and both call
   * OnClickMoveLeft; the right side mirrors this.
   */
  private View viewLeftLayout;

  private View viewLeftButton;

  private View viewRightLayout;

  private View viewRightButton;

  private View viewCancel;

  private View viewConfirm;

  @UiThread
  public OCalendar_ViewBinding(OCalendar target) {
    // Uses the calendar itself as the view root to search.
    this(target, target);
  }

  @UiThread
  public OCalendar_ViewBinding(final OCalendar target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string names the field in that error.
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.custom_sheet_calendar_year, "field 'mTvYear'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.custom_sheet_calendar_month, "field 'mTvMonth'", TextView.class);
    target.mVpCalendar = Utils.findRequiredViewAsType(source, R.id.custom_sheet_calendar_page, "field 'mVpCalendar'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.custom_sheet_calendar_ll_left, "method 'OnClickMoveLeft'");
    viewLeftLayout = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // dispatched, so a rapid double tap moves only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMoveLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_sheet_calendar_ib_left, "method 'OnClickMoveLeft'");
    viewLeftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMoveLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_sheet_calendar_ll_right, "method 'OnClickMoveRight'");
    viewRightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMoveRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_sheet_calendar_ib_right, "method 'OnClickMoveRight'");
    viewRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickMoveRight();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_sheet_calendar_btn_cancel, "method 'OnCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_sheet_calendar_btn_confirm, "method 'OnConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OCalendar target = this.target;
    // A null target means unbind has already run, and the exception stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYear = null;
    target.mTvMonth = null;
    target.mVpCalendar = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the calendar.
    viewLeftLayout.setOnClickListener(null);
    viewLeftLayout = null;
    viewLeftButton.setOnClickListener(null);
    viewLeftButton = null;
    viewRightLayout.setOnClickListener(null);
    viewRightLayout = null;
    viewRightButton.setOnClickListener(null);
    viewRightButton = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
