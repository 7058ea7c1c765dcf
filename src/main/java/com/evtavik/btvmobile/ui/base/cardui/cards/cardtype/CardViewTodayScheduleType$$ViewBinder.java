/*
 * Connects a CardViewTodayScheduleType to its inflated layout. bind looks up views by resource id
 * in source, stores 24 of them in the target's fields, and attaches 14 debounced click listeners
 * that all call target.onClick. The views form KBO, MLB/EPL and golf schedule areas, plus a
 * no-game area. Every lookup is required, so bind fails if the layout lacks any id, and it can
 * only run once that layout exists. unbind clears the same 24 fields and nothing else.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * T is bounded to the card type so bind can write the card's view fields and call its onClick
 * directly, without reflection.
 */
public class CardViewTodayScheduleType$$ViewBinder<T extends com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.CardViewTodayScheduleType>
		implements
			ButterKnife.ViewBinder<T> {
	/**
	 * source is the view or container the card's layout was inflated into, finder decides how ids
	 * are searched in it, and target is the card whose fields are filled.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Scratch reference reused for each view that needs both a field and a listener, so the
		// view found once serves both roles.
		View view;
		// Each local listener class captures target, which is why the parameter is final. All 14
		// forward to the same onClick, so target.onClick must tell the clicked view apart using v,
		// for example by its id. ButterKnife's DebouncingOnClickListener keeps one flag shared by
		// all its instances, so a second click on any bound view is dropped if it arrives before
		// the main thread re-enables that flag.
		class KboTeamSelectClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		// The lone semicolon after each local class is an empty statement and has no effect.
		;
		class TodayClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class MlbEplTeamSetupClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class MlbEplTeamSelectClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class MlbEplMonthSelectClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class MlbEplTodayClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class GolfLeagueSelectClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class GolfThisWeekClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class TeamSetupAreaClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class KboTeamSelectIconClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class MonthSetupAreaClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class MlbEplTeamSelectIconClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class MlbEplSetupAreaClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		class GolfSetupAreaClickListener extends DebouncingOnClickListener {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		}
		;
		// For a field with no listener the lookup is nested in castView. findRequiredView throws
		// if the id is absent, and castView throws if the view does not match the field's type.
		// The description string is used only in those error messages.
		target.mTVGameScheduleTitle = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_SCHEDULE_TITLE, "field 'mTVGameScheduleTitle'"), com.evtavik.btvmobile.R.id.CARD_LIST_TV_SCHEDULE_TITLE, "field 'mTVGameScheduleTitle'");
		target.mLLKBOScheduleArea = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_KBO_AREA, "field 'mLLKBOScheduleArea'"), com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_KBO_AREA, "field 'mLLKBOScheduleArea'");
		target.mLLMlbEplScheduleArea = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_MLB_EPL_AREA, "field 'mLLMlbEplScheduleArea'"), com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_MLB_EPL_AREA, "field 'mLLMlbEplScheduleArea'");
		target.mLLGolfScheduleTodayArea = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_GOLF_TODAY_AREA, "field 'mLLGolfScheduleTodayArea'"), com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_GOLF_TODAY_AREA, "field 'mLLGolfScheduleTodayArea'");
		target.mLLGolfScheduleWeekArea = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_GOLF_WEEK_AREA, "field 'mLLGolfScheduleWeekArea'"), com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_GOLF_WEEK_AREA, "field 'mLLGolfScheduleWeekArea'");
		// For a view that needs both a field and onClick, the view is found once, cast into the
		// field, and then given its listener. The description names both uses, so a missing id
		// reports each of them.
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_SCHEDULE_KBO_TEAM_SELECT_BTN, "field 'mTVSelectBtnKBOTeam' and method 'onClick'");
		target.mTVSelectBtnKBOTeam = finder.castView(view, com.evtavik.btvmobile.R.id.CARD_LIST_TV_SCHEDULE_KBO_TEAM_SELECT_BTN, "field 'mTVSelectBtnKBOTeam'");
		view.setOnClickListener(new KboTeamSelectClickListener());
		// Assigned straight from findRequiredView without castView, so the divider fields take any
		// View.
		target.mViewKboDivider = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_VIEW_SCHEDULE_KBO_SELECTOR_DIVIDER, "field 'mViewKboDivider'");
		// The month button gets a field but no listener of its own here, unlike the KBO team
		// button above it.
		target.mTVSelectBtnMonth = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_SCHEDULE_MONTH_SELECT_BTN, "field 'mTVSelectBtnMonth'"), com.evtavik.btvmobile.R.id.CARD_LIST_TV_SCHEDULE_MONTH_SELECT_BTN, "field 'mTVSelectBtnMonth'");
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_TODAY_BTN, "field 'mTVSelectBtnToday' and method 'onClick'");
		target.mTVSelectBtnToday = finder.castView(view, com.evtavik.btvmobile.R.id.CARD_LIST_TV_TODAY_BTN, "field 'mTVSelectBtnToday'");
		view.setOnClickListener(new TodayClickListener());
		target.mVPScheduleTimeline = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_VIEWPAGER_SCHEDULE_TIMELINE, "field 'mVPScheduleTimeline'"), com.evtavik.btvmobile.R.id.CARD_LIST_VIEWPAGER_SCHEDULE_TIMELINE, "field 'mVPScheduleTimeline'");
		// Two different ids, this MLB/EPL team setup area and the MLB/EPL schedule setup area
		// bound near the end, both send clicks to onClick. Only this one is also stored in a
		// field.
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_MLB_EPL_SCHEDULE_TEAM_SETUP_AREA, "field 'mLLMlbEplTeamNLeagueSetupArea' and method 'onClick'");
		target.mLLMlbEplTeamNLeagueSetupArea = finder.castView(view, com.evtavik.btvmobile.R.id.CARD_LIST_LL_MLB_EPL_SCHEDULE_TEAM_SETUP_AREA, "field 'mLLMlbEplTeamNLeagueSetupArea'");
		view.setOnClickListener(new MlbEplTeamSetupClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_MLB_EPL_SCHEDULE_TEAM_SELECT_BTN, "field 'mTVMlbEplTeamNLeagueSelectBtn' and method 'onClick'");
		target.mTVMlbEplTeamNLeagueSelectBtn = finder.castView(view, com.evtavik.btvmobile.R.id.CARD_LIST_TV_MLB_EPL_SCHEDULE_TEAM_SELECT_BTN, "field 'mTVMlbEplTeamNLeagueSelectBtn'");
		view.setOnClickListener(new MlbEplTeamSelectClickListener());
		target.mViewMlbEplDivider = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_VIEW_MLB_EPL_SCHEDULE_SELECTOR_DIVIDER, "field 'mViewMlbEplDivider'");
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_MLB_EPL_SCHEDULE_MONTH_SELECT_BTN, "field 'mTVMlbEplMonthSelectBtn' and method 'onClick'");
		target.mTVMlbEplMonthSelectBtn = finder.castView(view, com.evtavik.btvmobile.R.id.CARD_LIST_TV_MLB_EPL_SCHEDULE_MONTH_SELECT_BTN, "field 'mTVMlbEplMonthSelectBtn'");
		view.setOnClickListener(new MlbEplMonthSelectClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_MLB_EPL_TODAY_BTN, "field 'mTVMlbEplScheduleTodayBtn' and method 'onClick'");
		target.mTVMlbEplScheduleTodayBtn = finder.castView(view, com.evtavik.btvmobile.R.id.CARD_LIST_TV_MLB_EPL_TODAY_BTN, "field 'mTVMlbEplScheduleTodayBtn'");
		view.setOnClickListener(new MlbEplTodayClickListener());
		target.mVPMlbEplScheduleTimeLine = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_VIEWPAGER_SCHEDULE_MLB_EPL_WEEK_TIMELINE, "field 'mVPMlbEplScheduleTimeLine'"), com.evtavik.btvmobile.R.id.CARD_LIST_VIEWPAGER_SCHEDULE_MLB_EPL_WEEK_TIMELINE, "field 'mVPMlbEplScheduleTimeLine'");
		// The golf group follows the same pattern: the league and this-week buttons get both a
		// field and a listener, and the week timeline gets a field only.
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_GOLF_SCHEDULE_LEAGUE_SELECT_BTN, "field 'mTVGolfLeagueSelectBtn' and method 'onClick'");
		target.mTVGolfLeagueSelectBtn = finder.castView(view, com.evtavik.btvmobile.R.id.CARD_LIST_TV_GOLF_SCHEDULE_LEAGUE_SELECT_BTN, "field 'mTVGolfLeagueSelectBtn'");
		view.setOnClickListener(new GolfLeagueSelectClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_GOLF_THIS_WEEK_BTN, "field 'mTVGolfScheduleThisWeekBtn' and method 'onClick'");
		target.mTVGolfScheduleThisWeekBtn = finder.castView(view, com.evtavik.btvmobile.R.id.CARD_LIST_TV_GOLF_THIS_WEEK_BTN, "field 'mTVGolfScheduleThisWeekBtn'");
		view.setOnClickListener(new GolfThisWeekClickListener());
		target.mVPGolfScheduleTimeLine = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_VIEWPAGER_SCHEDULE_GOLF_WEEK_TIMELINE, "field 'mVPGolfScheduleTimeLine'"), com.evtavik.btvmobile.R.id.CARD_LIST_VIEWPAGER_SCHEDULE_GOLF_WEEK_TIMELINE, "field 'mVPGolfScheduleTimeLine'");
		// These item containers and the no-game views are bound to fields only and never receive
		// click listeners here.
		target.mLLKBOGameScheduleItemArea = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_KBO_GAME_SCHEDULE_ITEM_AREA, "field 'mLLKBOGameScheduleItemArea'"), com.evtavik.btvmobile.R.id.CARD_LIST_LL_KBO_GAME_SCHEDULE_ITEM_AREA, "field 'mLLKBOGameScheduleItemArea'");
		target.mLLMlbEplGameScheduleArea = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_MLB_EPL_WEEK_ITEM_AREA, "field 'mLLMlbEplGameScheduleArea'"), com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_MLB_EPL_WEEK_ITEM_AREA, "field 'mLLMlbEplGameScheduleArea'");
		target.mLLGolfScheduleWeekItemArea = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_GOLF_WEEK_ITEM_AREA, "field 'mLLGolfScheduleWeekItemArea'"), com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_GOLF_WEEK_ITEM_AREA, "field 'mLLGolfScheduleWeekItemArea'");
		target.mLLNoGameArea = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_NO_GAME_AREA, "field 'mLLNoGameArea'"), com.evtavik.btvmobile.R.id.CARD_LIST_LL_NO_GAME_AREA, "field 'mLLNoGameArea'");
		target.mTVNoGameDesc = finder.castView(finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_TV_NO_GAME_SCHEDULE_DESC, "field 'mTVNoGameDesc'"), com.evtavik.btvmobile.R.id.CARD_LIST_TV_NO_GAME_SCHEDULE_DESC, "field 'mTVNoGameDesc'");
		// The remaining six views only get listeners and have no field, so unbind has nothing to
		// clear for them. Two of them are icon ids (IV_) that sit beside the team select text
		// buttons bound above.
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_TEAM_SETUP_AREA, "method 'onClick'");
		view.setOnClickListener(new TeamSetupAreaClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_IV_SCHEDULE_KBO_TEAM_SELECT_BTN, "method 'onClick'");
		view.setOnClickListener(new KboTeamSelectIconClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_SCHEDULE_MONTH_SETUP_AREA, "method 'onClick'");
		view.setOnClickListener(new MonthSetupAreaClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_IV_MLB_EPL_SCHEDULE_TEAM_SELECT_BTN, "method 'onClick'");
		view.setOnClickListener(new MlbEplTeamSelectIconClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_MLB_EPL_SCHEDULE_SETUP_AREA, "method 'onClick'");
		view.setOnClickListener(new MlbEplSetupAreaClickListener());
		view = finder.findRequiredView(source, com.evtavik.btvmobile.R.id.CARD_LIST_LL_GOLF_SCHEDULE_SETUP_AREA, "method 'onClick'");
		view.setOnClickListener(new GolfSetupAreaClickListener());
	}
	/**
	 * Sets to null exactly the 24 fields that bind filled, so target no longer holds those views.
	 * Listeners attached in bind stay on the views. After this call, any target code that reads
	 * these fields sees null.
	 */
	@Override public void unbind(T target) {
		target.mTVGameScheduleTitle = null;
		target.mLLKBOScheduleArea = null;
		target.mLLMlbEplScheduleArea = null;
		target.mLLGolfScheduleTodayArea = null;
		target.mLLGolfScheduleWeekArea = null;
		target.mTVSelectBtnKBOTeam = null;
		target.mViewKboDivider = null;
		target.mTVSelectBtnMonth = null;
		target.mTVSelectBtnToday = null;
		target.mVPScheduleTimeline = null;
		target.mLLMlbEplTeamNLeagueSetupArea = null;
		target.mTVMlbEplTeamNLeagueSelectBtn = null;
		target.mViewMlbEplDivider = null;
		target.mTVMlbEplMonthSelectBtn = null;
		target.mTVMlbEplScheduleTodayBtn = null;
		target.mVPMlbEplScheduleTimeLine = null;
		target.mTVGolfLeagueSelectBtn = null;
		target.mTVGolfScheduleThisWeekBtn = null;
		target.mVPGolfScheduleTimeLine = null;
		target.mLLKBOGameScheduleItemArea = null;
		target.mLLMlbEplGameScheduleArea = null;
		target.mLLGolfScheduleWeekItemArea = null;
		target.mLLNoGameArea = null;
		target.mTVNoGameDesc = null;
	}
}
