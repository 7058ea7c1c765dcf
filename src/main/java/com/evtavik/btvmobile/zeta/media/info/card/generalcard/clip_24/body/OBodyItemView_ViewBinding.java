/*
 * Connects an OBodyItemView to the views of its inflated layout. The constructors look up each
 * annotated child by id and cast it to the field's type. They also put a debounced click listener
 * on the clicked_dim view that calls onClicked with the tapped view. unbind undoes this exactly
 * once: it nulls the target's view fields, detaches the click listener and drops its own
 * references, and a second call throws IllegalStateException.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_ViewBinding implements Unbinder {
  private OBodyItemView target;

  private View clickedDimView;

  @UiThread
  public OBodyItemView_ViewBinding(OBodyItemView target) {
    this(target, target);
  }

  @UiThread
  public OBodyItemView_ViewBinding(final OBodyItemView target, View source) {
    this.target = target;

    View view;
    target.mLlBodyArea = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'mLlBodyArea'", LinearLayout.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_running_time, "field 'mTvPlayTime'", TextView.class);
    target.mIvwThumb = Utils.findRequiredViewAsType(source, R.id.ivw_thumbnail, "field 'mIvwThumb'", ImageViewWrapper.class);
    // The adult tag is bound as a plain View because the code only changes its visibility.
    target.mVAdultIcon = Utils.findRequiredView(source, R.id.iv_adult_tag, "field 'mVAdultIcon'");
    target.mTvProgramName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvProgramName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_clip_title, "field 'mTvTitle'", TextView.class);
    target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
    target.mTvOpenDate = Utils.findRequiredViewAsType(source, R.id.tv_showing_date, "field 'mTvOpenDate'", TextView.class);
    target.mIvVrBadge = Utils.findRequiredViewAsType(source, R.id.iv_vr_badge, "field 'mIvVrBadge'", ImageView.class);
    target.mIvVrStereoscopicBadge = Utils.findRequiredViewAsType(source, R.id.iv_vr_stereoscopic_badge, "field 'mIvVrStereoscopicBadge'", ImageView.class);
    // clicked_dim has no field on the target. The view is kept only in clickedDimView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.clicked_dim, "method 'onClicked'");
    clickedDimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OBodyItemView target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call fails fast instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBodyArea = null;
    target.mTvPlayTime = null;
    target.mIvwThumb = null;
    target.mVAdultIcon = null;
    target.mTvProgramName = null;
    target.mTvTitle = null;
    target.mTvViewCount = null;
    target.mTvOpenDate = null;
    target.mIvVrBadge = null;
    target.mIvVrStereoscopicBadge = null;

    clickedDimView.setOnClickListener(null);
    clickedDimView = null;
  }
}
