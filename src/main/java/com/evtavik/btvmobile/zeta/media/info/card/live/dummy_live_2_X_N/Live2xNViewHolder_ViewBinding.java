/*
 * Binds a Live2xNViewHolder to its views. The constructor finds four required views by id, sets
 * the holder's fields, and puts debounced click listeners on the header title and body row that
 * call onClickCardHeader and onClickCardItem. unbind may run once; it nulls those fields and
 * removes both listeners, so the views and the holder no longer reference each other.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_2_X_N;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class Live2xNViewHolder_ViewBinding implements Unbinder {
  private Live2xNViewHolder target;

  private View viewTitle;

  private View viewItem;

  @UiThread
  public Live2xNViewHolder_ViewBinding(final Live2xNViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws IllegalStateException, and the description text names
    // the field and handler that needed it.
    view = Utils.findRequiredView(source, R.id.tv_reply_title, "field 'tv_title' and method 'onClickCardHeader'");
    target.tv_title = Utils.castView(view, R.id.tv_reply_title, "field 'tv_title'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item, "field 'rl_item' and method 'onClickCardItem'");
    target.rl_item = Utils.castView(view, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    viewItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardItem();
      }
    });
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_1_title, "field 'tv_title_1'", TextView.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_2_title, "field 'tv_title_2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Live2xNViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws on the null check rather
    // than touching view references that are already null.
    this.target = null;

    target.tv_title = null;
    target.rl_item = null;
    target.tv_title_1 = null;
    target.tv_title_2 = null;

    // Each listener captured the holder, so it is detached from its view before the view reference
    // is dropped.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewItem.setOnClickListener(null);
    viewItem = null;
  }
}
