/*
 * Connects VodView's annotated fields to views found by id inside the source view, and wires the
 * top button's clicks to VodView.onClickTop through a debouncing listener. Each lookup is
 * required, so a layout missing any of the six ids throws during binding. unbind() undoes this
 * once: it sets every bound field to null, detaches the click listener, and throws if called
 * again.
 */
package com.evtavik.btvmobile.zeta.media.info.vod;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab;
import com.evtavik.btvmobile.zeta.media.info.vod.PopUpList.VodListPopUpView;

public class VodView_ViewBinding implements Unbinder {
  private VodView target;

  private View topButtonView;

  /**
   * Uses the target as its own source view, matching VodView's ButterKnife.bind(this, this) call.
   */
  @UiThread
  public VodView_ViewBinding(VodView target) {
    this(target, target);
  }

  @UiThread
  public VodView_ViewBinding(final VodView target, View source) {
    this.target = target;

    View view;
    target.mVodListPopupView = Utils.findRequiredViewAsType(source, R.id.rl_vodlist_popup, "field 'mVodListPopupView'", VodListPopUpView.class);
    target.mLlOfflineMode = Utils.findRequiredViewAsType(source, R.id.ll_offline_mode, "field 'mLlOfflineMode'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vod_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopTab = Utils.findRequiredViewAsType(source, R.id.top_tap, "field 'mTopTab'", OSynopTopTab.class);
    target.mRlCommentInputView = Utils.findRequiredViewAsType(source, R.id.rl_comment_input, "field 'mRlCommentInputView'", OEditTextView.class);
    // One lookup serves both the mBtnTop field and the click binding; the view is kept so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_synopsis_top, "field 'mBtnTop' and method 'onClickTop'");
    target.mBtnTop = Utils.castView(view, R.id.btn_synopsis_top, "field 'mBtnTop'", Button.class);
    topButtonView = view;
    // The debouncing listener filters rapid repeated clicks before calling onClickTop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickTop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VodView target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVodListPopupView = null;
    target.mLlOfflineMode = null;
    target.mRecyclerView = null;
    target.mTopTab = null;
    target.mRlCommentInputView = null;
    target.mBtnTop = null;

    // Detaching the listener drops the button's reference to the VodView through the anonymous
    // listener.
    topButtonView.setOnClickListener(null);
    topButtonView = null;
  }
}
