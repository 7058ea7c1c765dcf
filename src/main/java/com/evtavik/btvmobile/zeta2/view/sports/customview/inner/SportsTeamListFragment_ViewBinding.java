/*
 * Attaches the fragment's title, list area and RecyclerView fields to views found by id under the
 * given root, and sends clicks on the close button to the fragment's OnClick. unbind nulls those
 * fields, removes the button's listener, and throws if called a second time.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavik.btvmobile.R;

public class SportsTeamListFragment_ViewBinding implements Unbinder {
  private SportsTeamListFragment target;

  private View viewCloseButton;

  @UiThread
  public SportsTeamListFragment_ViewBinding(final SportsTeamListFragment target, View source) {
    this.target = target;

    View view;
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.CARD_POPUP_TV_SPORTS_TEAM_TITLE, "field 'mTVTitle'", TextView.class);
    target.mRLSportsTeamListArea = Utils.findRequiredView(source, R.id.CARD_POPUP_RL_SPORTS_TEAM_LIST_ITEM_AREA, "field 'mRLSportsTeamListArea'");
    target.mRVSportsTeamListItemView = Utils.findRequiredViewAsType(source, R.id.CARD_POPUP_RV_SPORTS_TEAM_LIST_ITEM, "field 'mRVSportsTeamListItemView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.CARD_POPUP_BTN_SPORTS_TEAM_CLOSE, "method 'OnClick'");
    // The button is kept so that unbind can remove its listener.
    viewCloseButton = view;
    // The debouncing listener drops clicks that arrive before the main thread has run again after
    // the first one, so a quick double tap closes the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SportsTeamListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mRLSportsTeamListArea = null;
    target.mRVSportsTeamListItemView = null;

    // Clearing the listener releases the button's reference to the fragment through the anonymous
    // listener.
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
