/*
 * Binds the highlight card's child views to its fields and routes clicks on four of them to the
 * card's onClick, following the Butter Knife Unbinder pattern. The constructor looks up each
 * required view, casts it, and for clickable ones installs a debouncing listener and keeps the
 * view; unbind nulls the card's fields and clears those listeners, and may run only once.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class CardViewSportsHighlightType_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses null to detect a second call.
   */
  private CardViewSportsHighlightType target;

  /**
   * Clickable views are kept here so unbind can remove their listeners even after the card's
   * fields are nulled.
   */
  private View viewTeamLeagueArea;

  private View viewTeamLeagueBtn;

  private View viewYearMonthArea;

  private View viewYearMonthBtn;

  @UiThread
  public CardViewSportsHighlightType_ViewBinding(CardViewSportsHighlightType target) {
    // Uses the card itself as the root searched for child views.
    this(target, target);
  }

  @UiThread
  public CardViewSportsHighlightType_ViewBinding(final CardViewSportsHighlightType target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source; the string
    // names the field and method for that message.
    view = Utils.findRequiredView(source, R.id.sports_highlight_ll_team_league_area, "field 'mLLTeamNLeagueSetupArea' and method 'onClick'");
    target.mLLTeamNLeagueSetupArea = Utils.castView(view, R.id.sports_highlight_ll_team_league_area, "field 'mLLTeamNLeagueSetupArea'", LinearLayout.class);
    viewTeamLeagueArea = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a rapid
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sports_highlight_tv_team_league_btn, "field 'mTVTimelineBtnTeam' and method 'onClick'");
    target.mTVTimelineBtnTeam = Utils.castView(view, R.id.sports_highlight_tv_team_league_btn, "field 'mTVTimelineBtnTeam'", TextView.class);
    viewTeamLeagueBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The divider gets no listener, so it isn't kept for unbind.
    target.mViewDivider = Utils.findRequiredView(source, R.id.sports_highlight_view_divider, "field 'mViewDivider'");
    view = Utils.findRequiredView(source, R.id.sports_highlight_ll_year_month_area, "field 'mLLMonthSetupArea' and method 'onClick'");
    target.mLLMonthSetupArea = Utils.castView(view, R.id.sports_highlight_ll_year_month_area, "field 'mLLMonthSetupArea'", LinearLayout.class);
    viewYearMonthArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sports_highlight_tv_year_month_btn, "field 'mTVTimelineBtnMonth' and method 'onClick'");
    target.mTVTimelineBtnMonth = Utils.castView(view, R.id.sports_highlight_tv_year_month_btn, "field 'mTVTimelineBtnMonth'", TextView.class);
    viewYearMonthBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the LinearLayout cast in one call.
    target.mLLDateSelector = Utils.findRequiredViewAsType(source, R.id.sports_highlight_ll_timeline, "field 'mLLDateSelector'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardViewSportsHighlightType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLTeamNLeagueSetupArea = null;
    target.mTVTimelineBtnTeam = null;
    target.mViewDivider = null;
    target.mLLMonthSetupArea = null;
    target.mTVTimelineBtnMonth = null;
    target.mLLDateSelector = null;

    // Listeners are removed from the kept views so they no longer call into the released card.
    viewTeamLeagueArea.setOnClickListener(null);
    viewTeamLeagueArea = null;
    viewTeamLeagueBtn.setOnClickListener(null);
    viewTeamLeagueBtn = null;
    viewYearMonthArea.setOnClickListener(null);
    viewYearMonthArea = null;
    viewYearMonthBtn.setOnClickListener(null);
    viewYearMonthBtn = null;
  }
}
