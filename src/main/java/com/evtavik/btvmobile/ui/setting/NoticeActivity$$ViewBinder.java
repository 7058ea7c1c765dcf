/*
 * Binds the layout's notice_list view into NoticeActivity.mNoticeListView as a RecyclerView after
 * the base activity binder has bound its own views, and on unbind runs the base unbind before
 * clearing that field.
 */
package com.evtavik.btvmobile.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity$$ViewBinder;

public class NoticeActivity$$ViewBinder<T extends NoticeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.notice_list, "field 'mNoticeListView'");
    target.mNoticeListView = (RecyclerView) finder.castView(view, R.id.notice_list, "field 'mNoticeListView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mNoticeListView = null;
  }
}
