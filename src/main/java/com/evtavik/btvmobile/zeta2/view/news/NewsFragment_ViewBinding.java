/*
 * Connects three views of the news fragment's timeline-date area so that a click on any of them
 * calls the fragment's onClick with the clicked view. The constructor looks up each view in the
 * given root and attaches a listener. The fields keep the views so that unbind can detach those
 * listeners and drop the references, and a second unbind throws.
 */
package com.evtavik.btvmobile.zeta2.view.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  private View llTimelineDate;
  private View tvTimelineDate;
  private View tvTimelineArrow;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found under source; the string is used in that error message to name
    // the binding that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_news_timeline_date, "method 'onClick'");
    llTimelineDate = view;
    // Butterknife's debouncing listener ignores clicks that arrive before the main thread runs its
    // next posted task, shared across all such listeners, so a quick double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_timeline_date, "method 'onClick'");
    tvTimelineDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_timeline_arrow, "method 'onClick'");
    tvTimelineArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llTimelineDate.setOnClickListener(null);
    llTimelineDate = null;
    tvTimelineDate.setOnClickListener(null);
    tvTimelineDate = null;
    tvTimelineArrow.setOnClickListener(null);
    tvTimelineArrow = null;
  }
}
