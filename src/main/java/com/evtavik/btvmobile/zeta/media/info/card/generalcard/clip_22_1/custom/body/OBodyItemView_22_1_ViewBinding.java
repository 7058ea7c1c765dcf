/*
 * Connects an OBodyItemView_22_1 to the children of its inflated layout, following ButterKnife's
 * Unbinder contract. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it into the target. It wires both clickable areas to the target's onClick
 * through DebouncingOnClickListener, which ignores a click that arrives before the previous one
 * has been handled. unbind reverses all of this and can succeed once only.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_22_1_ViewBinding implements Unbinder {
  private OBodyItemView_22_1 target;

  /**
   * Kept so unbind can remove the click listener after the target's own field has been cleared.
   */
  private View viewThumbnailArea;

  private View viewContentInfoArea;

  @UiThread
  public OBodyItemView_22_1_ViewBinding(OBodyItemView_22_1 target) {
    // With one argument, the target itself is also the root searched for child views.
    this(target, target);
  }

  @UiThread
  public OBodyItemView_22_1_ViewBinding(final OBodyItemView_22_1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.rl_thumbnail_area, "field 'mPoseterArea' and method 'onClick'");
    target.mPoseterArea = Utils.castView(view, R.id.rl_thumbnail_area, "field 'mPoseterArea'", RelativeLayout.class);
    viewThumbnailArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_name_container, "field 'mContentInfoArea' and method 'onClick'");
    target.mContentInfoArea = Utils.castView(view, R.id.content_name_container, "field 'mContentInfoArea'", LinearLayout.class);
    viewContentInfoArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining lookups also cast, so a layout element of the wrong class fails here instead
    // of at first use.
    target.mIvwThumbnail = Utils.findRequiredViewAsType(source, R.id.ivw_thumbnail, "field 'mIvwThumbnail'", ImageViewWrapper.class);
    target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
    target.mIv19Badge = Utils.findRequiredViewAsType(source, R.id.iv_19_tag, "field 'mIv19Badge'", ImageView.class);
    target.mTvClipName = Utils.findRequiredViewAsType(source, R.id.tv_clip_name, "field 'mTvClipName'", TextView.class);
    target.mLlViewCountArea = Utils.findRequiredViewAsType(source, R.id.ll_view_count_area, "field 'mLlViewCountArea'", LinearLayout.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_time_tag, "field 'mTvTimeTag'", TextView.class);
    // These three fields are declared as plain View, so no cast is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mDivider'");
    target.mVrBadge = Utils.findRequiredView(source, R.id.iv_vr_badge, "field 'mVrBadge'");
    target.mVrStereoscopicBadge = Utils.findRequiredView(source, R.id.iv_vr_stereoscopic_badge, "field 'mVrStereoscopicBadge'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OBodyItemView_22_1 target = this.target;
    // A second unbind fails fast, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoseterArea = null;
    target.mContentInfoArea = null;
    target.mIvwThumbnail = null;
    target.mTvChannelName = null;
    target.mIv19Badge = null;
    target.mTvClipName = null;
    target.mLlViewCountArea = null;
    target.mTvViewCount = null;
    target.mTvDate = null;
    target.mTvTimeTag = null;
    target.mDivider = null;
    target.mVrBadge = null;
    target.mVrStereoscopicBadge = null;

    // Listeners are detached so the clickable views no longer hold a reference back to the target
    // through the anonymous click classes.
    viewThumbnailArea.setOnClickListener(null);
    viewThumbnailArea = null;
    viewContentInfoArea.setOnClickListener(null);
    viewContentInfoArea = null;
  }
}
