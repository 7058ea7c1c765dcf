/*
 * Binds MyTeamHeader's annotated view fields to the views with matching ids inside the given
 * source and wires the setup button's click to onClickSetupTeam. unbind clears the same fields
 * again. ButterKnife calls bind with a Finder that looks up each id, and findRequiredView fails
 * when an id is missing, so the inflated header layout must contain all ten ids. unbind nulls
 * every field so the header no longer holds its views, but it leaves the click listener on the
 * button.
 */
package com.evtavik.btvmobile.ui.base.cardui.cardheaders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class MyTeamHeader$$ViewBinder<T extends MyTeamHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.SUPPORTING_TEAM_RL_TEAM_AREA, "field 'mSupportingTeamArea'");
    // castView converts the found view to the field's declared type; a view of a different type
    // fails here, and the message names the field.
    target.mSupportingTeamArea = finder.castView(view, R.id.SUPPORTING_TEAM_RL_TEAM_AREA, "field 'mSupportingTeamArea'");
    view = finder.findRequiredView(source, R.id.SUPPORTING_TEAM_LL_TEAM_SETUP_AREA, "field 'mSetupMyTeamArea'");
    target.mSetupMyTeamArea = finder.castView(view, R.id.SUPPORTING_TEAM_LL_TEAM_SETUP_AREA, "field 'mSetupMyTeamArea'");
    view = finder.findRequiredView(source, R.id.SUPPORTING_TEAM_TV_TEAM_SETUP, "field 'mSetupMyTema'");
    target.mSetupMyTema = finder.castView(view, R.id.SUPPORTING_TEAM_TV_TEAM_SETUP, "field 'mSetupMyTema'");
    view = finder.findRequiredView(source, R.id.SUPPORTING_TEAM_TV_SETUP_SUB_DESCRIPTION, "field 'mSetupMyTeamDescription'");
    target.mSetupMyTeamDescription = finder.castView(view, R.id.SUPPORTING_TEAM_TV_SETUP_SUB_DESCRIPTION, "field 'mSetupMyTeamDescription'");
    view = finder.findRequiredView(source, R.id.MY_TEAM_LL_MYTEAM_AREA, "field 'mMyTeamArea'");
    target.mMyTeamArea = finder.castView(view, R.id.MY_TEAM_LL_MYTEAM_AREA, "field 'mMyTeamArea'");
    view = finder.findRequiredView(source, R.id.MY_TEAM_IV_TEAM_LOGO, "field 'mMyTeamLogo'");
    target.mMyTeamLogo = finder.castView(view, R.id.MY_TEAM_IV_TEAM_LOGO, "field 'mMyTeamLogo'");
    view = finder.findRequiredView(source, R.id.MY_TEAM_TV_TEAM_NAME, "field 'mMyTeamName'");
    target.mMyTeamName = finder.castView(view, R.id.MY_TEAM_TV_TEAM_NAME, "field 'mMyTeamName'");
    view = finder.findRequiredView(source, R.id.MY_TEAM_TV_TEAM_RANKING, "field 'mMyTeamRanking'");
    target.mMyTeamRanking = finder.castView(view, R.id.MY_TEAM_TV_TEAM_RANKING, "field 'mMyTeamRanking'");
    view = finder.findRequiredView(source, R.id.MY_TEAM_TV_TEAM_RECORDS, "field 'mMyTeamRecords'");
    target.mMyTeamRecords = finder.castView(view, R.id.MY_TEAM_TV_TEAM_RECORDS, "field 'mMyTeamRecords'");
    // The description names both the field and the click method, so an error for a missing view
    // points at both bindings.
    view = finder.findRequiredView(source, R.id.SUPPORTING_TEAM_BTN_SETUP, "field 'mSupportingTeamSetup' and method 'onClickSetupTeam'");
    target.mSupportingTeamSetup = finder.castView(view, R.id.SUPPORTING_TEAM_BTN_SETUP, "field 'mSupportingTeamSetup'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so rapid taps call onClickSetupTeam once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClickSetupTeam(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSupportingTeamArea = null;
    target.mSetupMyTeamArea = null;
    target.mSetupMyTema = null;
    target.mSetupMyTeamDescription = null;
    target.mMyTeamArea = null;
    target.mMyTeamLogo = null;
    target.mMyTeamName = null;
    target.mMyTeamRanking = null;
    target.mMyTeamRecords = null;
    target.mSupportingTeamSetup = null;
  }
}
