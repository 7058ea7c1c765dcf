/*
 * Wires an OBodyItemView_14_1 to its inflated children. It looks up the poster area, title area,
 * thumbnail, badge and title text by id and stores them in the view's fields. Clicks on the poster
 * area and the title area are routed to the view's onClick. unbind clears those fields and removes
 * both click listeners.
 */
package com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_1.custom.body;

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

/**
 * Vod 14-1 Card 에 실제 들어갈 내용.
 */
public class OBodyItemView_14_1_ViewBinding implements Unbinder {
  private OBodyItemView_14_1 target;

  /**
   * Kept so that unbind can detach the click listeners it set.
   */
  private View posterAreaClickView;
  private View contentAreaClickView;

  /**
   * Uses the item view itself as the source in which its child views are searched.
   */
  @UiThread
  public OBodyItemView_14_1_ViewBinding(OBodyItemView_14_1 target) {
    this(target, target);
  }

  @UiThread
  public OBodyItemView_14_1_ViewBinding(final OBodyItemView_14_1 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_thumbnail_area, "field 'mPoseterArea' and method 'onClick'");
    target.mPoseterArea = Utils.castView(view, R.id.rl_thumbnail_area, "field 'mPoseterArea'", RelativeLayout.class);
    posterAreaClickView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, then passes the
    // view to onClick, where the view's tag identifies the entry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_name_container, "field 'mContentInfoArea' and method 'onClick'");
    target.mContentInfoArea = Utils.castView(view, R.id.content_name_container, "field 'mContentInfoArea'", RelativeLayout.class);
    contentAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.ivw_thumbnail, "field 'mIvThumbnail'", ImageViewWrapper.class);
    target.mIv19Badge = Utils.findRequiredView(source, R.id.iv_19_tag, "field 'mIv19Badge'");
    target.mTvContentName = Utils.findRequiredViewAsType(source, R.id.tv_program_title, "field 'mTvContentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBodyItemView_14_1 target = this.target;
    // Throws on a second call, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPoseterArea = null;
    target.mContentInfoArea = null;
    target.mIvThumbnail = null;
    target.mIv19Badge = null;
    target.mTvContentName = null;

    // Removing the listeners stops later taps from calling onClick on a view whose fields are
    // already null.
    posterAreaClickView.setOnClickListener(null);
    posterAreaClickView = null;
    contentAreaClickView.setOnClickListener(null);
    contentAreaClickView = null;
  }
}
