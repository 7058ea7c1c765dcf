/*
 * Connects the holder to its inflated layout: it looks up each view by id, stores it in the
 * matching holder field, and attaches click listeners that call the holder's six click methods.
 * Twelve views get listeners, including three icons that have no holder field. Each click goes
 * through a debouncing listener, so a rapid repeat is dropped before it reaches the holder. unbind
 * clears the holder's fields and every listener it set. A second unbind throws.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.contentinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class LiveContentInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private LiveContentInfoViewHolder target;

  /**
   * Kept only so unbind can detach their click listeners. The three iv* views are never stored on
   * the holder.
   */
  private View llAutoOrderView;
  private View llManualOrderView;
  private View llProductLinkView;
  private View tvAutoOrderView;
  private View tvManualOrderView;
  private View tvProductLinkView;
  private View ibFavoriteView;
  private View ibShareView;
  private View ibChatView;
  private View ivAutoOrderView;
  private View ivManualOrderView;
  private View ivProductLinkView;

  @UiThread
  public LiveContentInfoViewHolder_ViewBinding(final LiveContentInfoViewHolder target, View source) {
    this.target = target;

    View view;
    // The outer shopping container only has its visibility toggled by the holder, so it gets no
    // click listener.
    target.mLlHomeShopping = Utils.findRequiredViewAsType(source, R.id.view_live_info_ll_homeshopping, "field 'mLlHomeShopping'", LinearLayout.class);
    // Each clickable field follows the same steps: find the view, cast it to the field's type,
    // keep a reference for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.view_live_info_ll_shopping_auto_order, "field 'mLlAutoOrder' and method 'onClickAutoOrder'");
    target.mLlAutoOrder = Utils.castView(view, R.id.view_live_info_ll_shopping_auto_order, "field 'mLlAutoOrder'", LinearLayout.class);
    llAutoOrderView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_live_info_ll_shopping_manual_order, "field 'mLlManualOrder' and method 'onClickManualOrder'");
    target.mLlManualOrder = Utils.castView(view, R.id.view_live_info_ll_shopping_manual_order, "field 'mLlManualOrder'", LinearLayout.class);
    llManualOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManualOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_live_info_ll_shopping_product_link, "field 'mLlProductLink' and method 'onClickProductLink'");
    target.mLlProductLink = Utils.castView(view, R.id.view_live_info_ll_shopping_product_link, "field 'mLlProductLink'", LinearLayout.class);
    llProductLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProductLink();
      }
    });
    target.mTvContentsTitle = Utils.findRequiredViewAsType(source, R.id.view_live_info_tv_contents_title, "field 'mTvContentsTitle'", TextView.class);
    target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.view_live_info_tv_channel_name, "field 'mTvChannelName'", TextView.class);
    target.mTvOnAir = Utils.findRequiredViewAsType(source, R.id.view_live_info_tv_onair, "field 'mTvOnAir'", TextView.class);
    target.mTvFree = Utils.findRequiredViewAsType(source, R.id.view_live_info_tv_free, "field 'mTvFree'", TextView.class);
    // The text label routes to the same handler as its container, so whichever of them is clicked,
    // the holder reads the value from the container's tag.
    view = Utils.findRequiredView(source, R.id.view_live_info_tv_shopping_auto_order, "field 'mTvShoppingAutoOrder' and method 'onClickAutoOrder'");
    target.mTvShoppingAutoOrder = Utils.castView(view, R.id.view_live_info_tv_shopping_auto_order, "field 'mTvShoppingAutoOrder'", TextView.class);
    tvAutoOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_live_info_tv_shopping_manual_order, "field 'mTvShoppingManualOrder' and method 'onClickManualOrder'");
    target.mTvShoppingManualOrder = Utils.castView(view, R.id.view_live_info_tv_shopping_manual_order, "field 'mTvShoppingManualOrder'", TextView.class);
    tvManualOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManualOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_live_info_tv_shopping_product_link, "field 'mTvShoppingProductLink' and method 'onClickProductLink'");
    target.mTvShoppingProductLink = Utils.castView(view, R.id.view_live_info_tv_shopping_product_link, "field 'mTvShoppingProductLink'", TextView.class);
    tvProductLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProductLink();
      }
    });
    // The favorite button calls onClickFavorite, which chooses between subscribe and favorite from
    // the holder's cached channel and program.
    view = Utils.findRequiredView(source, R.id.view_live_info_ib_favorite, "field 'mIbFavorite' and method 'onClickFavorite'");
    target.mIbFavorite = Utils.castView(view, R.id.view_live_info_ib_favorite, "field 'mIbFavorite'", ImageButton.class);
    ibFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_live_info_ib_share, "field 'mIbSocialShare' and method 'onClickSocialShare'");
    target.mIbSocialShare = Utils.castView(view, R.id.view_live_info_ib_share, "field 'mIbSocialShare'", ImageButton.class);
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSocialShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_live_info_ib_chat, "field 'mIbChat' and method 'onClickChat'");
    target.mIbChat = Utils.castView(view, R.id.view_live_info_ib_chat, "field 'mIbChat'", ImageButton.class);
    ibChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    // The adult tag is display-only and gets no listener.
    target.mIvAdultTag = Utils.findRequiredViewAsType(source, R.id.view_live_info_iv_19, "field 'mIvAdultTag'", ImageView.class);
    // The icons are looked up only to attach listeners; they route to the same handlers as their
    // rows.
    view = Utils.findRequiredView(source, R.id.view_live_info_iv_shopping_auto_order, "method 'onClickAutoOrder'");
    ivAutoOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_live_info_iv_shopping_manual_order, "method 'onClickManualOrder'");
    ivManualOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManualOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_live_info_iv_shopping_product_link, "method 'onClickProductLink'");
    ivProductLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProductLink();
      }
    });
  }

  /**
   * Subclasses that override this must call it, because it alone clears these fields and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    LiveContentInfoViewHolder target = this.target;
    // Guards against a repeated unbind, which would otherwise dereference fields already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields are nulled, so any later unbind hits the
    // guard above.
    this.target = null;

    // Nulling the holder's view fields lets the views be released while the holder object itself
    // is still referenced.
    target.mLlHomeShopping = null;
    target.mLlAutoOrder = null;
    target.mLlManualOrder = null;
    target.mLlProductLink = null;
    target.mTvContentsTitle = null;
    target.mTvChannelName = null;
    target.mTvOnAir = null;
    target.mTvFree = null;
    target.mTvShoppingAutoOrder = null;
    target.mTvShoppingManualOrder = null;
    target.mTvShoppingProductLink = null;
    target.mIbFavorite = null;
    target.mIbSocialShare = null;
    target.mIbChat = null;
    target.mIvAdultTag = null;

    // Detaching each listener stops the views from calling back into a holder whose fields are now
    // null.
    llAutoOrderView.setOnClickListener(null);
    llAutoOrderView = null;
    llManualOrderView.setOnClickListener(null);
    llManualOrderView = null;
    llProductLinkView.setOnClickListener(null);
    llProductLinkView = null;
    tvAutoOrderView.setOnClickListener(null);
    tvAutoOrderView = null;
    tvManualOrderView.setOnClickListener(null);
    tvManualOrderView = null;
    tvProductLinkView.setOnClickListener(null);
    tvProductLinkView = null;
    ibFavoriteView.setOnClickListener(null);
    ibFavoriteView = null;
    ibShareView.setOnClickListener(null);
    ibShareView = null;
    ibChatView.setOnClickListener(null);
    ibChatView = null;
    ivAutoOrderView.setOnClickListener(null);
    ivAutoOrderView = null;
    ivManualOrderView.setOnClickListener(null);
    ivManualOrderView = null;
    ivProductLinkView.setOnClickListener(null);
    ivProductLinkView = null;
  }
}
