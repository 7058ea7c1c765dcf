/*
 * Wires the three views of an inflated team row into a CardMyTeamItem: each id is looked up with
 * findRequiredView, cast to the field's type and stored, and unbind clears the same three fields
 * so the item no longer holds the views.
 */
package com.evtavik.btvmobile.ui.base.cardui.cards.cardtype;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class CardMyTeamItem$$ViewBinder<T extends CardMyTeamItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is what ButterKnife reports if this id is absent from the layout
        // or the view has the wrong type.
        view = finder.findRequiredView(source, R.id.MY_BASEBALL_TEAM_IV_TEAM_LOGO, "field 'mIvTeamLogo'");
        target.mIvTeamLogo = finder.castView(view, R.id.MY_BASEBALL_TEAM_IV_TEAM_LOGO, "field 'mIvTeamLogo'");
        view = finder.findRequiredView(source, R.id.MY_BASEBALL_TEAM_TV_TEAM_NAME, "field 'mTvTeamName'");
        target.mTvTeamName = finder.castView(view, R.id.MY_BASEBALL_TEAM_TV_TEAM_NAME, "field 'mTvTeamName'");
        view = finder.findRequiredView(source, R.id.MY_BASEBALL_TEAM_IB_SELECT, "field 'mIvTeamSelector'");
        target.mIvTeamSelector = finder.castView(view, R.id.MY_BASEBALL_TEAM_IB_SELECT, "field 'mIvTeamSelector'");
    }

    @Override
    public void unbind(T target) {
        target.mIvTeamLogo = null;
        target.mTvTeamName = null;
        target.mIvTeamSelector = null;
    }
}
