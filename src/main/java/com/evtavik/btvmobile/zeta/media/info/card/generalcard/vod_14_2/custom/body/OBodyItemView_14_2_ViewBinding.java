/*
 * Binds the fields of OBodyItemView_14_2 to views in its inflated layout and routes taps on the
 * poster area and the title container to its onClick. The two clickable views are kept in fields
 * so unbind can remove their listeners after clearing every bound field. unbind throws if it is
 * called twice.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_2.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_14_2_ViewBinding implements Unbinder {
  private OBodyItemView_14_2 target;

  private View posterAreaView;
  private View contentInfoView;

  /**
   * The view itself serves both as the target and as the root searched for ids.
   */
  @UiThread
  public OBodyItemView_14_2_ViewBinding(OBodyItemView_14_2 target) {
    this(target, target);
  }

  @UiThread
  public OBodyItemView_14_2_ViewBinding(final OBodyItemView_14_2 target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same reference can be cast into the field and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.fl_thumbnail_area, "field 'mPoseterArea' and method 'onClick'");
    target.mPoseterArea = Utils.castView(view, R.id.fl_thumbnail_area, "field 'mPoseterArea'", FrameLayout.class);
    posterAreaView = view;
    // DebouncingOnClickListener drops clicks that follow another one too closely, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the poster area; both areas call the one onClick, which tells them apart
    // only through the VodBodyItem tag.
    view = Utils.findRequiredView(source, R.id.content_name_container, "field 'mContentInfoArea' and method 'onClick'");
    target.mContentInfoArea = Utils.castView(view, R.id.content_name_container, "field 'mContentInfoArea'", LinearLayout.class);
    contentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.ivw_thumbnail, "field 'mIvThumbnail'", ImageViewWrapper.class);
    target.mIv19Badge = Utils.findRequiredViewAsType(source, R.id.iv_adult_tag, "field 'mIv19Badge'", ImageView.class);
    target.mTvContentName = Utils.findRequiredViewAsType(source, R.id.tv_program_title, "field 'mTvContentName'", TextView.class);
    target.mLlChannelArea = Utils.findRequiredViewAsType(source, R.id.ll_channel_area, "field 'mLlChannelArea'", LinearLayout.class);
    target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
    // The divider needs no cast because the field is a plain View.
    target.mVdivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVdivider'");
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_showing_date, "field 'mTvDate'", TextView.class);
    target.mTvEventTag = Utils.findRequiredViewAsType(source, R.id.tv_event_tag, "field 'mTvEventTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBodyItemView_14_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoseterArea = null;
    target.mContentInfoArea = null;
    target.mIvThumbnail = null;
    target.mIv19Badge = null;
    target.mTvContentName = null;
    target.mLlChannelArea = null;
    target.mTvChannelName = null;
    target.mVdivider = null;
    target.mTvDate = null;
    target.mTvEventTag = null;

    // Clearing the click listeners drops the references back to target that the anonymous
    // listeners hold.
    posterAreaView.setOnClickListener(null);
    posterAreaView = null;
    contentInfoView.setOnClickListener(null);
    contentInfoView = null;
  }
}
