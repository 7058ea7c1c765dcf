/*
 * The ButterKnife binder for GolfTodayScheduleItem: bind fills each of the item's @Bind fields
 * with the view of matching id found under source and wires the watch button's click to
 * OnClickWatchReservation, while unbind clears those fields again. Ids and field names here must
 * stay in step with the annotations in GolfTodayScheduleItem and with its layout.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class GolfTodayScheduleItem$$ViewBinder<T extends GolfTodayScheduleItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when an id is missing, so every bound
    // view must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.CARD_LIST_LL_GOLF_TITLE_AREA, "field 'mLLGolfTitleArea'");
    target.mLLGolfTitleArea = finder.castView(view, R.id.CARD_LIST_LL_GOLF_TITLE_AREA, "field 'mLLGolfTitleArea'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME, "field 'mTVGolfLeagueName'");
    target.mTVGolfLeagueName = finder.castView(view, R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME, "field 'mTVGolfLeagueName'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME, "field 'mTVGolfChannelName'");
    target.mTVGolfChannelName = finder.castView(view, R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME, "field 'mTVGolfChannelName'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_GAME_DATE, "field 'mTVGolfGameDate'");
    target.mTVGolfGameDate = finder.castView(view, R.id.CARD_LIST_TV_GOLF_GAME_DATE, "field 'mTVGolfGameDate'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_GAME_TIME, "field 'mTVGolfGameTime'");
    target.mTVGolfGameTime = finder.castView(view, R.id.CARD_LIST_TV_GOLF_GAME_TIME, "field 'mTVGolfGameTime'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_GAME_TITLE, "field 'mTVGolfGameTitle'");
    target.mTVGolfGameTitle = finder.castView(view, R.id.CARD_LIST_TV_GOLF_GAME_TITLE, "field 'mTVGolfGameTitle'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_GAME_ROUND, "field 'mTVGolfGameRound'");
    target.mTVGolfGameRound = finder.castView(view, R.id.CARD_LIST_TV_GOLF_GAME_ROUND, "field 'mTVGolfGameRound'");
    // Looked up once but used twice: castView fills the field and the same view receives the click
    // listener.
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN, "field 'mTVGolfWatchOptionBtn' and method 'OnClickWatchReservation'");
    target.mTVGolfWatchOptionBtn = finder.castView(view, R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN, "field 'mTVGolfWatchOptionBtn'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
    // double tap calls OnClickWatchReservation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickWatchReservation();
      }
    });
    view = finder.findRequiredView(source, R.id.CARD_LIST_VIEW_GOLF_ITEM_DIVIDER, "field 'mViewItemDivider'");
    // Stored as a plain View, so no cast is needed.
    target.mViewItemDivider = view;
  }

  /**
   * Only the fields are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.mLLGolfTitleArea = null;
    target.mTVGolfLeagueName = null;
    target.mTVGolfChannelName = null;
    target.mTVGolfGameDate = null;
    target.mTVGolfGameTime = null;
    target.mTVGolfGameTitle = null;
    target.mTVGolfGameRound = null;
    target.mTVGolfWatchOptionBtn = null;
    target.mViewItemDivider = null;
  }
}
