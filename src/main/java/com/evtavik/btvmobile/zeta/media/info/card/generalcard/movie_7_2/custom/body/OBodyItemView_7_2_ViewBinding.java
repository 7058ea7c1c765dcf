/*
 * Connects an OBodyItemView_7_2 to the views of its inflated layout and routes taps on the poster
 * area to its onClick. The poster area view is kept in posterAreaView so that unbind can remove
 * the click listener along with clearing the four view fields.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta2.view.common.ImageViewWrapper;

public class OBodyItemView_7_2_ViewBinding implements Unbinder {
  private OBodyItemView_7_2 target;

  private View posterAreaView;

  @UiThread
  public OBodyItemView_7_2_ViewBinding(OBodyItemView_7_2 target) {
    this(target, target);
  }

  @UiThread
  public OBodyItemView_7_2_ViewBinding(final OBodyItemView_7_2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_thumbnail_area, "field 'mPoseterArea' and method 'onClick'");
    target.mPoseterArea = Utils.castView(view, R.id.rl_thumbnail_area, "field 'mPoseterArea'", RelativeLayout.class);
    posterAreaView = view;
    // DebouncingOnClickListener passes a click on only when no other click is being handled, which
    // filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvwThumbnail = Utils.findRequiredViewAsType(source, R.id.ivw_thumbnail, "field 'mIvwThumbnail'", ImageViewWrapper.class);
    // The badge is bound as a plain View, since the item view only toggles its visibility.
    target.mIv19Badge = Utils.findRequiredView(source, R.id.iv_19_tag, "field 'mIv19Badge'");
    target.mTvContentName = Utils.findRequiredViewAsType(source, R.id.tv_program_title, "field 'mTvContentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBodyItemView_7_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoseterArea = null;
    target.mIvwThumbnail = null;
    target.mIv19Badge = null;
    target.mTvContentName = null;

    // Removing the listener drops the anonymous listener's reference to the target.
    posterAreaView.setOnClickListener(null);
    posterAreaView = null;
  }
}
