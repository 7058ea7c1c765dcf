/*
 * Connects OBodyItemView_3's fields to the views inside it by id, and routes taps on the thumbnail
 * area and the content info area to its onClick. Each listener is a ButterKnife
 * DebouncingOnClickListener, which drops a tap that follows another too closely. The two clickable
 * views are kept in fields so unbind can detach their listeners after clearing every bound field.
 * A second unbind throws IllegalStateException, and a required view that is missing or of the
 * wrong type makes construction fail.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.live_3.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_3_ViewBinding implements Unbinder {
  private OBodyItemView_3 target;

  private View posterAreaView;
  private View contentInfoAreaView;

  /**
   * Uses the view itself as the root in which ids are looked up.
   */
  @UiThread
  public OBodyItemView_3_ViewBinding(OBodyItemView_3 target) {
    this(target, target);
  }

  @UiThread
  public OBodyItemView_3_ViewBinding(final OBodyItemView_3 target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so it can be both cast into the field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_thumbnail_area, "field 'mPoseterArea' and method 'onClick'");
    target.mPoseterArea = Utils.castView(view, R.id.rl_thumbnail_area, "field 'mPoseterArea'", RelativeLayout.class);
    posterAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Wired the same way as the thumbnail area. Both areas call one onClick, which needs only the
    // tag set in setItemData.
    view = Utils.findRequiredView(source, R.id.rl_content_info_area, "field 'mContentInfoArea' and method 'onClick'");
    target.mContentInfoArea = Utils.castView(view, R.id.rl_content_info_area, "field 'mContentInfoArea'", RelativeLayout.class);
    contentInfoAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are display only and get no listener.
    target.mIvwThumbnail = Utils.findRequiredViewAsType(source, R.id.ivw_thumbnail, "field 'mIvwThumbnail'", ImageViewWrapper.class);
    target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_content_item_live_channel_name, "field 'mTvChannelName'", TextView.class);
    target.mIvFreeIcon = Utils.findRequiredViewAsType(source, R.id.tv_content_item_live_free_icon, "field 'mIvFreeIcon'", TextView.class);
    target.mIvChatFlag = Utils.findRequiredViewAsType(source, R.id.iv_live_chat_flag, "field 'mIvChatFlag'", ImageView.class);
    target.mTvOnAirArea = Utils.findRequiredViewAsType(source, R.id.on_air_badge, "field 'mTvOnAirArea'", TextView.class);
    target.mPbLiveProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_live_progressbar, "field 'mPbLiveProgressbar'", ProgressBar.class);
    target.mIv19Badge = Utils.findRequiredViewAsType(source, R.id.iv_19_tag, "field 'mIv19Badge'", ImageView.class);
    target.mTvContentName = Utils.findRequiredViewAsType(source, R.id.tv_program_title, "field 'mTvContentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBodyItemView_3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoseterArea = null;
    target.mContentInfoArea = null;
    target.mIvwThumbnail = null;
    target.mTvChannelName = null;
    target.mIvFreeIcon = null;
    target.mIvChatFlag = null;
    target.mTvOnAirArea = null;
    target.mPbLiveProgressbar = null;
    target.mIv19Badge = null;
    target.mTvContentName = null;

    // Listeners are removed so the two areas stop calling into a view that has been unbound.
    posterAreaView.setOnClickListener(null);
    posterAreaView = null;
    contentInfoAreaView.setOnClickListener(null);
    contentInfoAreaView = null;
  }
}
