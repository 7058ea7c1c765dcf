/*
 * Connects a GolfWeekScheduleItem to its inflated children. The constructor assigns each annotated
 * field from a view looked up by id in source, and routes clicks on the watch button to
 * OnClickWatchReservation. unbind reverses this: it nulls the fields and detaches the click
 * listener, and it may run only once.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class GolfWeekScheduleItem_ViewBinding implements Unbinder {
  private GolfWeekScheduleItem target;

  private View viewWatchReservationBtn;

  @UiThread
  public GolfWeekScheduleItem_ViewBinding(GolfWeekScheduleItem target) {
    // When no separate source is given, the item itself is searched for the child views.
    this(target, target);
  }

  @UiThread
  public GolfWeekScheduleItem_ViewBinding(final GolfWeekScheduleItem target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name appears in that error.
    target.mLLGolfTitleArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_GOLF_TITLE_AREA, "field 'mLLGolfTitleArea'", LinearLayout.class);
    target.mTVGolfLeagueName = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME, "field 'mTVGolfLeagueName'", TextView.class);
    target.mTVGolfChannelName = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME, "field 'mTVGolfChannelName'", TextView.class);
    target.mTVGolfGameDate = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_GAME_DATE, "field 'mTVGolfGameDate'", TextView.class);
    target.mTVGolfGameTitle = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_GAME_TITLE, "field 'mTVGolfGameTitle'", TextView.class);
    target.mTVGolfGameRound = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_GAME_ROUND, "field 'mTVGolfGameRound'", TextView.class);
    // The button is looked up once and kept in viewWatchReservationBtn, so unbind can remove its
    // click listener later.
    view = Utils.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN, "field 'mTVGolfWatchOptionBtn' and method 'OnClickWatchReservation'");
    target.mTVGolfWatchOptionBtn = Utils.castView(view, R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN, "field 'mTVGolfWatchOptionBtn'", TextView.class);
    viewWatchReservationBtn = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, which
    // stops double taps from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickWatchReservation();
      }
    });
    target.mViewItemDivider = Utils.findRequiredView(source, R.id.CARD_LIST_VIEW_GOLF_ITEM_DIVIDER, "field 'mViewItemDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GolfWeekScheduleItem target = this.target;
    // A second unbind call fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLGolfTitleArea = null;
    target.mTVGolfLeagueName = null;
    target.mTVGolfChannelName = null;
    target.mTVGolfGameDate = null;
    target.mTVGolfGameTitle = null;
    target.mTVGolfGameRound = null;
    target.mTVGolfWatchOptionBtn = null;
    target.mViewItemDivider = null;

    // Detaching the listener drops the anonymous class, which holds a reference to the item.
    viewWatchReservationBtn.setOnClickListener(null);
    viewWatchReservationBtn = null;
  }
}
