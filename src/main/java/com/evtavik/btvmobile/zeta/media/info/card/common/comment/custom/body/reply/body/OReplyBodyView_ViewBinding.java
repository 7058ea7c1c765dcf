/*
 * Links OReplyBodyView's annotated fields to the children of its inflated layout. It also gives
 * the delete icon and the action label click listeners that call the view's handlers. The
 * listeners are ButterKnife debouncing listeners, which ignore rapid repeat taps. unbind undoes
 * all of this, and it can be called only once.
 */
package com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.reply.body;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class OReplyBodyView_ViewBinding implements Unbinder {
  private OReplyBodyView target;

  private View deleteView;

  private View editView;

  @UiThread
  public OReplyBodyView_ViewBinding(OReplyBodyView target) {
    // The one-argument form searches the view's own children.
    this(target, target);
  }

  @UiThread
  public OReplyBodyView_ViewBinding(final OReplyBodyView target, View source) {
    this.target = target;

    View view;
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserId'", TextView.class);
    // The quoted text only shows up in the exception thrown when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDeleteBtn' and method 'onDelClick'");
    target.mIvDeleteBtn = Utils.castView(view, R.id.iv_delete, "field 'mIvDeleteBtn'", ImageView.class);
    // Kept so that unbind can remove this listener later.
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelClick(clicked);
      }
    });
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mVEditDivider = Utils.findRequiredView(source, R.id.v_text_divider, "field 'mVEditDivider'");
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onEditClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OReplyBodyView target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserId = null;
    target.mIvDeleteBtn = null;
    target.mTvDescription = null;
    target.mTvDate = null;
    target.mVEditDivider = null;
    target.mTvEdit = null;

    // Removing the listeners stops taps from reaching a view whose fields are now null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
