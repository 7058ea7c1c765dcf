/*
 * Connects NextBroadInfoViewHolder to its layout. The constructor looks up each required view by
 * id, assigns the typed view to the holder's field and attaches a click listener that calls the
 * matching holder method. The views are also kept here so that unbind can detach their listeners
 * and clear the holder's fields. The outer layout is looked up only to receive clicks.
 */
package com.evtavik.btvmobile.zeta.media.info.card.live.nextbroadinfo;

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

public class NextBroadInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private NextBroadInfoViewHolder target;

  /**
   * Each saved view lets unbind remove its click listener even after the holder's field has been
   * cleared.
   */
  private View viewLlInfo;

  private View viewTvTime;

  private View viewTvTitle;

  private View viewIvAdultFlag;

  private View viewIbReservation;

  private View viewDivider;

  private View viewLlOutter;

  private View viewIbTodaySchedule;

  /**
   * Must run on the UI thread. findRequiredView throws when an id is missing from source, and
   * castView throws when a view has the wrong class, so a layout mismatch fails here instead of at
   * click time.
   */
  @UiThread
  public NextBroadInfoViewHolder_ViewBinding(final NextBroadInfoViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.card_live_next_broadcast_ll_info, "field 'mLlInfoArea' and method 'OnClickReservation'");
    target.mLlInfoArea = Utils.castView(view, R.id.card_live_next_broadcast_ll_info, "field 'mLlInfoArea'", LinearLayout.class);
    viewLlInfo = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls OnClickReservation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickReservation();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_live_next_broadcast_tv_time, "field 'mTvTime' and method 'OnClickReservation'");
    target.mTvTime = Utils.castView(view, R.id.card_live_next_broadcast_tv_time, "field 'mTvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickReservation();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_live_next_broadcast_tv_title, "field 'mTvTitle' and method 'OnClickReservation'");
    target.mTvTitle = Utils.castView(view, R.id.card_live_next_broadcast_tv_title, "field 'mTvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickReservation();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_live_next_broadcast_iv_adult_flag, "field 'mIvAdultFlag' and method 'OnClickReservation'");
    target.mIvAdultFlag = Utils.castView(view, R.id.card_live_next_broadcast_iv_adult_flag, "field 'mIvAdultFlag'", ImageView.class);
    viewIvAdultFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickReservation();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_live_next_broadcast_ib_reservation, "field 'mIbReservation' and method 'OnClickReservation'");
    target.mIbReservation = Utils.castView(view, R.id.card_live_next_broadcast_ib_reservation, "field 'mIbReservation'", ImageButton.class);
    viewIbReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickReservation();
      }
    });
    // mViewDivider is declared as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.card_live_next_broadcast_view_divider, "field 'mViewDivider' and method 'OnClickReservation'");
    target.mViewDivider = view;
    viewDivider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickReservation();
      }
    });
    // The schedule button is the only view wired to OnClickTodaySchedule; all the others call
    // OnClickReservation.
    view = Utils.findRequiredView(source, R.id.card_live_next_broadcast_ib_today_schedule, "field 'mIbTodaySchedule' and method 'OnClickTodaySchedule'");
    target.mIbTodaySchedule = Utils.castView(view, R.id.card_live_next_broadcast_ib_today_schedule, "field 'mIbTodaySchedule'", ImageButton.class);
    viewIbTodaySchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickTodaySchedule();
      }
    });
    // The outer layout has no field in the holder. It is bound only so that taps on the row's
    // margins also start a reservation.
    view = Utils.findRequiredView(source, R.id.card_live_next_broadcast_ll_outter, "method 'OnClickReservation'");
    viewLlOutter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickReservation();
      }
    });
  }

  /**
   * Holder fields are cleared first, then each listener is removed and the saved view dropped.
   * After this the holder's views are null, and a click method called later would fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    NextBroadInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlInfoArea = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mIvAdultFlag = null;
    target.mIbReservation = null;
    target.mViewDivider = null;
    target.mIbTodaySchedule = null;

    viewLlInfo.setOnClickListener(null);
    viewLlInfo = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvAdultFlag.setOnClickListener(null);
    viewIvAdultFlag = null;
    viewIbReservation.setOnClickListener(null);
    viewIbReservation = null;
    viewDivider.setOnClickListener(null);
    viewDivider = null;
    viewIbTodaySchedule.setOnClickListener(null);
    viewIbTodaySchedule = null;
    viewLlOutter.setOnClickListener(null);
    viewLlOutter = null;
  }
}
