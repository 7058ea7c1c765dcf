/*
 * Binds the today-schedule card's child views to its fields and routes clicks on eight views to
 * the card's onClick, in the Butter Knife Unbinder pattern. The constructor looks up every view
 * under source, failing if any is missing; clickable views get a debouncing listener and are kept
 * here, and three of them exist only for their click and have no field on the card. unbind
 * releases the card's seventeen fields and those eight listeners, and a second call throws.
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

public class CardViewSportsTodayType_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private CardViewSportsTodayType target;

  /**
   * The eight kept views below are those with click listeners, held so unbind can detach them.
   */
  private View viewTeamSetupArea;

  private View viewSelectTeam;

  private View viewSelectToday;

  private View viewGolfLeagueSelectBtn;

  private View viewGolfThisWeekBtn;

  private View viewTeamSelectBtn;

  private View viewYearMonthArea;

  private View viewGolfScheduleSetupArea;

  @UiThread
  public CardViewSportsTodayType_ViewBinding(CardViewSportsTodayType target) {
    // Searches the card's own view tree for every child.
    this(target, target);
  }

  @UiThread
  public CardViewSportsTodayType_ViewBinding(final CardViewSportsTodayType target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are found and cast in one call and are not kept here.
    target.mTVTodayScheduleTitle = Utils.findRequiredViewAsType(source, R.id.sports_today_tv_schedule_title, "field 'mTVTodayScheduleTitle'", TextView.class);
    target.mLLScheduleArea = Utils.findRequiredViewAsType(source, R.id.sports_today_ll_schedule_area, "field 'mLLScheduleArea'", LinearLayout.class);
    // The description string names both the field and the onClick target, and appears in the
    // exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.sports_today_ll_team_setup_area, "field 'mLLTeamSetupArea' and method 'onClick'");
    target.mLLTeamSetupArea = Utils.castView(view, R.id.sports_today_ll_team_setup_area, "field 'mLLTeamSetupArea'", LinearLayout.class);
    viewTeamSetupArea = view;
    // Each click is debounced: later clicks are ignored until the main thread re-enables the
    // listener, so taps arriving before that never reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sports_today_tv_select_team, "field 'mTVSelectTeam' and method 'onClick'");
    target.mTVSelectTeam = Utils.castView(view, R.id.sports_today_tv_select_team, "field 'mTVSelectTeam'", TextView.class);
    viewSelectTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The divider is a plain View, so no cast is needed and it gets no listener.
    target.mViewDivider = Utils.findRequiredView(source, R.id.sports_today_view_divider, "field 'mViewDivider'");
    target.mTVSelectYearMonth = Utils.findRequiredViewAsType(source, R.id.sports_today_tv_select_year_month, "field 'mTVSelectYearMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sports_today_tv_select_today, "field 'mTVSelectToday' and method 'onClick'");
    target.mTVSelectToday = Utils.castView(view, R.id.sports_today_tv_select_today, "field 'mTVSelectToday'", TextView.class);
    viewSelectToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLLTimeLine = Utils.findRequiredViewAsType(source, R.id.sports_today_ll_timeline, "field 'mLLTimeLine'", LinearLayout.class);
    target.mLLScheduleItemArea = Utils.findRequiredViewAsType(source, R.id.sports_today_ll_item_area, "field 'mLLScheduleItemArea'", LinearLayout.class);
    // The golf today and week areas are bound alongside the general schedule views; all must be
    // present in the layout.
    target.mLLGolfScheduleTodayArea = Utils.findRequiredViewAsType(source, R.id.sports_today_ll_golf_today_area, "field 'mLLGolfScheduleTodayArea'", LinearLayout.class);
    target.mLLGolfScheduleWeekArea = Utils.findRequiredViewAsType(source, R.id.sports_today_ll_golf_week_area, "field 'mLLGolfScheduleWeekArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sports_today_tv_golf_league_select_btn, "field 'mTVGolfLeagueSelectBtn' and method 'onClick'");
    target.mTVGolfLeagueSelectBtn = Utils.castView(view, R.id.sports_today_tv_golf_league_select_btn, "field 'mTVGolfLeagueSelectBtn'", TextView.class);
    viewGolfLeagueSelectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sports_today_tv_golf_this_week_btn, "field 'mTVGolfThisWeekBtn' and method 'onClick'");
    target.mTVGolfThisWeekBtn = Utils.castView(view, R.id.sports_today_tv_golf_this_week_btn, "field 'mTVGolfThisWeekBtn'", TextView.class);
    viewGolfThisWeekBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLLGolfDateSelector = Utils.findRequiredViewAsType(source, R.id.sports_today_ll_golf_week_timeline, "field 'mLLGolfDateSelector'", LinearLayout.class);
    target.mLLGolfScheduleWeekItemArea = Utils.findRequiredViewAsType(source, R.id.sports_today_ll_golf_week_item_area, "field 'mLLGolfScheduleWeekItemArea'", LinearLayout.class);
    target.mLLNoGameArea = Utils.findRequiredViewAsType(source, R.id.sports_today_ll_no_game_area, "field 'mLLNoGameArea'", LinearLayout.class);
    // This id carries a different prefix from the rest but must still be found under source, or
    // binding fails.
    target.mTVNoGameDesc = Utils.findRequiredViewAsType(source, R.id.card_list_tv_no_game_schedule_desc, "field 'mTVNoGameDesc'", TextView.class);
    // Bound only for its click: no card field receives this view, so it lives just in
    // viewTeamSelectBtn.
    view = Utils.findRequiredView(source, R.id.sports_today_iv_team_select_btn, "method 'onClick'");
    viewTeamSelectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Uses the highlight card's id prefix; the today card's layout must contain a view with this
    // id or the lookup throws.
    view = Utils.findRequiredView(source, R.id.sports_highlight_ll_year_month_area, "method 'onClick'");
    viewYearMonthArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Another click-only view; no card field is assigned here, and onClick receives it as its
    // argument.
    view = Utils.findRequiredView(source, R.id.sports_today_ll_golf_schedule_setup_area, "method 'onClick'");
    viewGolfScheduleSetupArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CardViewSportsTodayType target = this.target;
    // A second unbind finds target null and throws, so callers must unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the card's fields lets the card stop referencing the released views.
    target.mTVTodayScheduleTitle = null;
    target.mLLScheduleArea = null;
    target.mLLTeamSetupArea = null;
    target.mTVSelectTeam = null;
    target.mViewDivider = null;
    target.mTVSelectYearMonth = null;
    target.mTVSelectToday = null;
    target.mLLTimeLine = null;
    target.mLLScheduleItemArea = null;
    target.mLLGolfScheduleTodayArea = null;
    target.mLLGolfScheduleWeekArea = null;
    target.mTVGolfLeagueSelectBtn = null;
    target.mTVGolfThisWeekBtn = null;
    target.mLLGolfDateSelector = null;
    target.mLLGolfScheduleWeekItemArea = null;
    target.mLLNoGameArea = null;
    target.mTVNoGameDesc = null;

    // Listener removal uses the kept references, since click-only views have no card field to
    // reach them through.
    viewTeamSetupArea.setOnClickListener(null);
    viewTeamSetupArea = null;
    viewSelectTeam.setOnClickListener(null);
    viewSelectTeam = null;
    viewSelectToday.setOnClickListener(null);
    viewSelectToday = null;
    viewGolfLeagueSelectBtn.setOnClickListener(null);
    viewGolfLeagueSelectBtn = null;
    viewGolfThisWeekBtn.setOnClickListener(null);
    viewGolfThisWeekBtn = null;
    viewTeamSelectBtn.setOnClickListener(null);
    viewTeamSelectBtn = null;
    viewYearMonthArea.setOnClickListener(null);
    viewYearMonthArea = null;
    viewGolfScheduleSetupArea.setOnClickListener(null);
    viewGolfScheduleSetupArea = null;
  }
}
