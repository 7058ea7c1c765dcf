/*
 * Looks up each bound child view of a TimeLineItem by its id inside a source view and stores it in
 * the matching field, and clears those fields again in unbind. A required view that is missing or
 * has the wrong type makes the lookup throw, naming the field in the error. unbind may run only
 * once per binding.
 */
package com.evtavik.btvmobile.zeta2.view.news.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class TimeLineItem_ViewBinding implements Unbinder {
  private TimeLineItem target;

  @UiThread
  public TimeLineItem_ViewBinding(TimeLineItem target) {
    // The item is its own source view, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public TimeLineItem_ViewBinding(TimeLineItem target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the id exists and that the view is of the given
    // class.
    target.mLlDateHeader = Utils.findRequiredViewAsType(source, R.id.ll_date_header, "field 'mLlDateHeader'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRlItemLayout = Utils.findRequiredViewAsType(source, R.id.rl_item_layout, "field 'mRlItemLayout'", RelativeLayout.class);
    target.mTvAmPm = Utils.findRequiredViewAsType(source, R.id.tv_am_pm, "field 'mTvAmPm'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'mLlSection'", LinearLayout.class);
    // These two fields are plain View, so no type check is needed.
    target.mVSectionIcon = Utils.findRequiredView(source, R.id.v_section_icon, "field 'mVSectionIcon'");
    target.mVTimeBar = Utils.findRequiredView(source, R.id.v_time_bar, "field 'mVTimeBar'");
    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mIvThumbnail'", ImageView.class);
    target.mLlTitleArea = Utils.findRequiredViewAsType(source, R.id.ll_title_area, "field 'mLlTitleArea'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'mTvTitle'", TextView.class);
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'mTvSection'", TextView.class);
    target.mLlEpmay = Utils.findRequiredViewAsType(source, R.id.ll_empty_item, "field 'mLlEpmay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLineItem target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlDateHeader = null;
    target.mTvDate = null;
    target.mRlItemLayout = null;
    target.mTvAmPm = null;
    target.mTvTime = null;
    target.mLlSection = null;
    target.mVSectionIcon = null;
    target.mVTimeBar = null;
    target.mIvThumbnail = null;
    target.mLlTitleArea = null;
    target.mTvTitle = null;
    target.mTvSection = null;
    target.mLlEpmay = null;
  }
}
