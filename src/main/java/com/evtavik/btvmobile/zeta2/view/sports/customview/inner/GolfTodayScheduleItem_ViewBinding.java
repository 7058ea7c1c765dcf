/*
 * Binds the golf schedule row's views to the fields of GolfTodayScheduleItem.
 * ButterKnife.bind(this, this) in that class's initView reaches the two-argument constructor, with
 * the row acting as both target and source view. The single watch/reservation button gets a
 * debouncing click listener that calls OnClickWatchReservation, and unbind nulls all nine fields
 * and detaches that listener.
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

public class GolfTodayScheduleItem_ViewBinding implements Unbinder {
    private GolfTodayScheduleItem target;

    private View viewWatchReservationBtn;

    @UiThread
    public GolfTodayScheduleItem_ViewBinding(GolfTodayScheduleItem target) {
        // The single-argument form looks up views in the target's own tree, since a custom view is
        // its own root.
        this(target, target);
    }

    @UiThread
    public GolfTodayScheduleItem_ViewBinding(final GolfTodayScheduleItem target, View source) {
        this.target = target;

        View view;
        target.mLLGolfTitleArea = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_LL_GOLF_TITLE_AREA, "field 'mLLGolfTitleArea'", LinearLayout.class);
        target.mTVGolfLeagueName = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME, "field 'mTVGolfLeagueName'", TextView.class);
        target.mTVGolfChannelName = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME, "field 'mTVGolfChannelName'", TextView.class);
        target.mTVGolfGameDate = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_GAME_DATE, "field 'mTVGolfGameDate'", TextView.class);
        target.mTVGolfGameTime = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_GAME_TIME, "field 'mTVGolfGameTime'", TextView.class);
        target.mTVGolfGameTitle = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_GAME_TITLE, "field 'mTVGolfGameTitle'", TextView.class);
        target.mTVGolfGameRound = Utils.findRequiredViewAsType(source, R.id.CARD_LIST_TV_GOLF_GAME_ROUND, "field 'mTVGolfGameRound'", TextView.class);
        view = Utils.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN, "field 'mTVGolfWatchOptionBtn' and method 'OnClickWatchReservation'");
        target.mTVGolfWatchOptionBtn = Utils.castView(view, R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN, "field 'mTVGolfWatchOptionBtn'", TextView.class);
        viewWatchReservationBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.OnClickWatchReservation();
          }
        });
        // The divider is looked up as a plain View, so no type cast is checked for it.
        target.mViewItemDivider = Utils.findRequiredView(source, R.id.CARD_LIST_VIEW_GOLF_ITEM_DIVIDER, "field 'mViewItemDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GolfTodayScheduleItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a repeated unbind throw; the nulled button field is what
        // ReservationRequestListener checks before touching the button.
        this.target = null;

        target.mLLGolfTitleArea = null;
        target.mTVGolfLeagueName = null;
        target.mTVGolfChannelName = null;
        target.mTVGolfGameDate = null;
        target.mTVGolfGameTime = null;
        target.mTVGolfGameTitle = null;
        target.mTVGolfGameRound = null;
        target.mTVGolfWatchOptionBtn = null;
        target.mViewItemDivider = null;

        // Removing the listener stops a late click from calling into a row whose fields are
        // already null.
        viewWatchReservationBtn.setOnClickListener(null);
        viewWatchReservationBtn = null;
    }
}
