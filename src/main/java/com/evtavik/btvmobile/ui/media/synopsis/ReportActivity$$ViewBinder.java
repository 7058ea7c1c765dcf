/*
 * Binds a ReportActivity to its layout after the base activity binder has done its own binding. It
 * fills the sender and target labels, the guide text view and the container that holds the reason
 * rows. Clicks on the cancel and report buttons go to the activity's OnClick. unbind first runs
 * the base unbind and then clears the four fields set here.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity$$ViewBinder;

public class ReportActivity$$ViewBinder<T extends ReportActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Delegates to the base binder first so fields declared on BaseActivity are bound as well.
    super.bind(finder, target, source);
    View view;
    target.mTvFrom = finder.castView((View) finder.findRequiredView(source, R.id.report_from, "field 'mTvFrom'"), R.id.report_from, "field 'mTvFrom'");
    target.mTvTo = finder.castView((View) finder.findRequiredView(source, R.id.report_to, "field 'mTvTo'"), R.id.report_to, "field 'mTvTo'");
    target.mReportDesc = finder.castView((View) finder.findRequiredView(source, R.id.report_desc, "field 'mReportDesc'"), R.id.report_desc, "field 'mReportDesc'");
    target.mReasonLayout = finder.castView((View) finder.findRequiredView(source, R.id.report_reason_layout, "field 'mReasonLayout'"), R.id.report_reason_layout, "field 'mReasonLayout'");
    // The two buttons are not stored in fields; they are looked up only to attach debouncing
    // listeners that forward to OnClick.
    view = finder.findRequiredView(source, R.id.report_btn_cancel, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.report_btn_report, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // The base fields are released first, then the four report fields.
    super.unbind(target);
    target.mTvFrom = null;
    target.mTvTo = null;
    target.mReportDesc = null;
    target.mReasonLayout = null;
  }
}
