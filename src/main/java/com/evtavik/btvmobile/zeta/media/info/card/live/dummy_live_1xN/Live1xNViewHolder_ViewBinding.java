/*
 * Connects a Live1xNViewHolder to its views. The constructor looks up five required views by id,
 * assigns them to the holder's fields, and installs debounced click listeners on the card title,
 * body row and more button that call the matching holder handlers. It keeps the holder and the
 * three clickable views so that unbind can later null the holder's view fields and detach those
 * listeners. unbind works once and throws if it is called again.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.dummy_live_1xN;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class Live1xNViewHolder_ViewBinding implements Unbinder {
  private Live1xNViewHolder target;

  private View viewCardTitle;

  private View viewCardMore;

  private View viewListItem;

  @UiThread
  public Live1xNViewHolder_ViewBinding(final Live1xNViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // or the view has another type, so a layout mismatch surfaces when the binding is created.
    target.ll_test = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'll_test'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_card_title, "field 'tv_card_title' and method 'onClickCardHeader'");
    target.tv_card_title = Utils.castView(view, R.id.tv_card_title, "field 'tv_card_title'", TextView.class);
    viewCardTitle = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap reaches onClickCardHeader only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardHeader();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_reply_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_list_item, "field 'rl_list_item' and method 'onClickCardBody'");
    target.rl_list_item = Utils.castView(view, R.id.rl_list_item, "field 'rl_list_item'", RelativeLayout.class);
    viewListItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardBody();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_more, "field 'btn_more' and method 'onClickCardMore'");
    target.btn_more = Utils.castView(view, R.id.btn_card_more, "field 'btn_more'", Button.class);
    viewCardMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardMore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Live1xNViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast on the null check above.
    this.target = null;

    target.ll_test = null;
    target.tv_card_title = null;
    target.tv_title = null;
    target.rl_list_item = null;
    target.btn_more = null;

    // Each anonymous listener captured the holder as target, so it is removed from its view before
    // the view reference is dropped.
    viewCardTitle.setOnClickListener(null);
    viewCardTitle = null;
    viewListItem.setOnClickListener(null);
    viewListItem = null;
    viewCardMore.setOnClickListener(null);
    viewCardMore = null;
  }
}
