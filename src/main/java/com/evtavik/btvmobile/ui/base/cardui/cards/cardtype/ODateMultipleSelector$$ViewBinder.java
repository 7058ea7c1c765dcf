/*
 * ButterKnife binder for ODateMultipleSelector. bind looks up six views by id and casts five of
 * them to their field types. Each of the four setup areas and buttons gets a debouncing click
 * listener that calls the target's single onClick. unbind nulls the fields again.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class ODateMultipleSelector$$ViewBinder<T extends ODateMultipleSelector> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error ButterKnife raises when the id is not found
    // in the source.
    view = finder.findRequiredView(source, R.id.CARD_LIST_LL_TIMELINE_TEAM_SETUP_AREA, "field 'mLLTeamNLeagueSetupArea' and method 'onClick'");
    target.mLLTeamNLeagueSetupArea = finder.castView(view, R.id.CARD_LIST_LL_TIMELINE_TEAM_SETUP_AREA, "field 'mLLTeamNLeagueSetupArea'");
    // Each listener forwards the clicked view, so target.onClick must switch on its id to tell the
    // four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // No cast is needed because mViewDivider is declared as a plain View, and it gets no click
    // listener.
    target.mViewDivider = finder.findRequiredView(source, R.id.CARD_LIST_VIEW_TIMELINE_SELECTOR_DIVIDER, "field 'mViewDivider'");
    view = finder.findRequiredView(source, R.id.CARD_LIST_LL_SCHEDULE_MONTH_SETUP_AREA, "field 'mLLMonthSetupArea' and method 'onClick'");
    target.mLLMonthSetupArea = finder.castView(view, R.id.CARD_LIST_LL_SCHEDULE_MONTH_SETUP_AREA, "field 'mLLMonthSetupArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_TIMELINE_TEAM_SELECT_BTN, "field 'mTVTimelineBtnTeam' and method 'onClick'");
    target.mTVTimelineBtnTeam = finder.castView(view, R.id.CARD_LIST_TV_TIMELINE_TEAM_SELECT_BTN, "field 'mTVTimelineBtnTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.CARD_LIST_TV_TIMELINE_MONTH_SELECT_BTN, "field 'mTVTimelineBtnMonth' and method 'onClick'");
    target.mTVTimelineBtnMonth = finder.castView(view, R.id.CARD_LIST_TV_TIMELINE_MONTH_SELECT_BTN, "field 'mTVTimelineBtnMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The pager is bound without a click listener, unlike the four setup views above.
    view = finder.findRequiredView(source, R.id.CARD_LIST_VP_TIMELINE_TIMELINE, "field 'mVPTimeline'");
    target.mVPTimeline = finder.castView(view, R.id.CARD_LIST_VP_TIMELINE_TIMELINE, "field 'mVPTimeline'");
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mLLTeamNLeagueSetupArea = null;
    target.mViewDivider = null;
    target.mLLMonthSetupArea = null;
    target.mTVTimelineBtnTeam = null;
    target.mTVTimelineBtnMonth = null;
    target.mVPTimeline = null;
  }
}
