/*
 * Fills ClipView's four bound fields by looking up their ids in the source view and casting each
 * to the field's type. It also routes top-button clicks to onClickTop through a debouncing
 * listener. unbind() reverses this: it nulls the fields and detaches the click listener, and it
 * may run only once.
 */
package com.evtavik.btvmobile.zeta.media.info.clip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab;

public class ClipView_ViewBinding implements Unbinder {
  private ClipView target;

  private View topButtonView;

  @UiThread
  public ClipView_ViewBinding(ClipView target) {
    // ClipView is the root of its own inflated layout, so it serves as both target and source.
    this(target, target);
  }

  @UiThread
  public ClipView_ViewBinding(final ClipView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.clip_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTopTab = Utils.findRequiredViewAsType(source, R.id.top_tap, "field 'mTopTab'", OSynopTopTab.class);
    target.mRlCommentInputView = Utils.findRequiredViewAsType(source, R.id.rl_comment_input, "field 'mRlCommentInputView'", OEditTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_synopsis_top, "field 'mBtnTop' and method 'onClickTop'");
    target.mBtnTop = Utils.castView(view, R.id.btn_synopsis_top, "field 'mBtnTop'", Button.class);
    topButtonView = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap triggers
    // onClickTop once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTop();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ClipView target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTopTab = null;
    target.mRlCommentInputView = null;
    target.mBtnTop = null;

    topButtonView.setOnClickListener(null);
    topButtonView = null;
  }
}
