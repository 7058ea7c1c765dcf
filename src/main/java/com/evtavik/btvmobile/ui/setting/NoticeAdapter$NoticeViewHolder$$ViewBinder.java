/*
 * Copies the six row views of a notice item into a NoticeViewHolder's fields in bind and drops
 * them in unbind, following the ButterKnife binder pattern. Each id is looked up with
 * findRequiredView, so a layout without one of these ids fails during bind with the quoted field
 * name in the message. castView then converts each found view to the declared type of its field.
 */
package com.evtavik.btvmobile.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class NoticeAdapter$NoticeViewHolder$$ViewBinder<T extends NoticeAdapter.NoticeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.notice_item_layout, "field 'mNoticeItem'");
    target.mNoticeItem = finder.castView(view, R.id.notice_item_layout, "field 'mNoticeItem'");
    view = finder.findRequiredView(source, R.id.notice_item_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.notice_item_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.notice_item_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.notice_item_date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.notice_item_new, "field 'mNewIcon'");
    // mNewIcon is declared as a plain View, so the found view is stored without a cast.
    target.mNewIcon = view;
    view = finder.findRequiredView(source, R.id.notice_item_content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.notice_item_content_layout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.notice_item_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.notice_item_content, "field 'mContent'");
  }

  /**
   * Nulls every field that bind set, so after unbinding the holder keeps no references to row
   * views.
   */
  @Override public void unbind(T target) {
    target.mNoticeItem = null;
    target.mTitle = null;
    target.mDate = null;
    target.mNewIcon = null;
    target.mContentLayout = null;
    target.mContent = null;
  }
}
