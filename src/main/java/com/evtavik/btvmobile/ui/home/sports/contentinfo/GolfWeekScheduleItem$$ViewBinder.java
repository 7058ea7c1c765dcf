/*
 * Connects a GolfWeekScheduleItem's layout views to its fields and wires its watch button to the
 * item's click handler. bind finds each required view by id in source, casts it to the field's
 * type and assigns it. unbind clears the same eight fields, so the fields are usable only between
 * the two calls.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import android.view.View;

import com.evtavik.btvmobile.R;

public class GolfWeekScheduleItem$$ViewBinder<T extends GolfWeekScheduleItem> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes a description of the field; findRequiredView uses it to name the
        // field when the id is absent from source.
        target.mLLGolfTitleArea = finder.castView((View) finder.findRequiredView(source, R.id.CARD_LIST_LL_GOLF_TITLE_AREA, "field 'mLLGolfTitleArea'"), R.id.CARD_LIST_LL_GOLF_TITLE_AREA, "field 'mLLGolfTitleArea'");
        target.mTVGolfLeagueName = finder.castView((View) finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME, "field 'mTVGolfLeagueName'"), R.id.CARD_LIST_TV_GOLF_LEAGUE_NAME, "field 'mTVGolfLeagueName'");
        target.mTVGolfChannelName = finder.castView((View) finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME, "field 'mTVGolfChannelName'"), R.id.CARD_LIST_TV_GOLF_CHANNEL_NAME, "field 'mTVGolfChannelName'");
        target.mTVGolfGameDate = finder.castView((View) finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_GAME_DATE, "field 'mTVGolfGameDate'"), R.id.CARD_LIST_TV_GOLF_GAME_DATE, "field 'mTVGolfGameDate'");
        target.mTVGolfGameTitle = finder.castView((View) finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_GAME_TITLE, "field 'mTVGolfGameTitle'"), R.id.CARD_LIST_TV_GOLF_GAME_TITLE, "field 'mTVGolfGameTitle'");
        target.mTVGolfGameRound = finder.castView((View) finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_GAME_ROUND, "field 'mTVGolfGameRound'"), R.id.CARD_LIST_TV_GOLF_GAME_ROUND, "field 'mTVGolfGameRound'");
        // The button view is held in a local because it is both cast into a field and given a
        // click listener, and its description names both uses.
        View view = finder.findRequiredView(source, R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN, "field 'mTVGolfWatchOptionBtn' and method 'OnClickWatchReservation'");
        target.mTVGolfWatchOptionBtn = finder.castView(view, R.id.CARD_LIST_TV_GOLF_WATCH_RESERVATION_BTN, "field 'mTVGolfWatchOptionBtn'");
        // ButterKnife's DebouncingOnClickListener debounces repeated taps, so rapid taps do not
        // each reach OnClickWatchReservation.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.OnClickWatchReservation();
            }
        });
        // mViewItemDivider is a plain View, so the found view is assigned without castView.
        target.mViewItemDivider = finder.findRequiredView(source, R.id.CARD_LIST_VIEW_GOLF_ITEM_DIVIDER, "field 'mViewItemDivider'");
    }

    /**
     * Only the field references are cleared here; the click listener set in bind stays on the
     * button view.
     */
    @Override public void unbind(T target) {
        target.mLLGolfTitleArea = null;
        target.mTVGolfLeagueName = null;
        target.mTVGolfChannelName = null;
        target.mTVGolfGameDate = null;
        target.mTVGolfGameTitle = null;
        target.mTVGolfGameRound = null;
        target.mTVGolfWatchOptionBtn = null;
        target.mViewItemDivider = null;
    }
}
