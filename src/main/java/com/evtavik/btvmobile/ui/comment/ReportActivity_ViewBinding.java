/*
 * Connects ReportActivity's bound fields and its button handler to views found under a root view,
 * and undoes this in unbind. Each lookup fails if the id is missing or the view has the wrong
 * type. Both buttons route to the same OnClick method, which switches on the view id. The button
 * views are kept so their listeners can be removed later.
 */
package com.evtavik.btvmobile.ui.comment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity_ViewBinding;

public class ReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReportActivity target;

  private View cancelView;

  private View reportView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.report_from, "field 'mTvFrom'", TextView.class);
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.report_to, "field 'mTvTo'", TextView.class);
    target.mReportDesc = Utils.findRequiredViewAsType(source, R.id.report_desc, "field 'mReportDesc'", TextView.class);
    target.mReasonLayout = Utils.findRequiredViewAsType(source, R.id.report_reason_layout, "field 'mReasonLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.report_btn_cancel, "method 'OnClick'");
    cancelView = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap reaches OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_btn_report, "method 'OnClick'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once bindings are cleared.
    target.mTvFrom = null;
    target.mTvTo = null;
    target.mReportDesc = null;
    target.mReasonLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    reportView.setOnClickListener(null);
    reportView = null;

    super.unbind();
  }
}
