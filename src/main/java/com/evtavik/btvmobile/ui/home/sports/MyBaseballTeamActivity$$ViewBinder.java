/*
 * Connects MyBaseballTeamActivity's annotated fields and click handlers to the views of its
 * inflated layout. bind() looks up each required id in source, casts the view to the field's type
 * and stores it on the target. Twelve of the views also get a click listener that calls back into
 * the activity. unbind() clears the same nineteen fields so the activity stops holding view
 * references. bind() must run after the layout is set, and unbind() must come after bind().
 */
package com.evtavik.btvmobile.ui.home.sports;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

public class MyBaseballTeamActivity$$ViewBinder<T extends com.evtavik.btvmobile.ui.home.sports.MyBaseballTeamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception that includes the quoted description if the
   * id is missing from source. A layout without any one of these ids therefore stops binding at
   * that point instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.MY_BASEBALL_TEAM_RL_TITLE_AREA, "field 'mRlTitle'");
    target.mRlTitle = finder.castView(view, R.id.MY_BASEBALL_TEAM_RL_TITLE_AREA, "field 'mRlTitle'");
    // The view is both stored in a field and given a listener, so the description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.MY_BASEBALL_TEAM_IB_CLOSE, "field 'mIbIbClose' and method 'onCloseClick'");
    target.mIbIbClose = finder.castView(view, R.id.MY_BASEBALL_TEAM_IB_CLOSE, "field 'mIbIbClose'");
    // DebouncingOnClickListener drops further clicks that arrive before the current click has been
    // handled. A fast double tap on close therefore reaches onCloseClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    // All ten team cards share onTeamClcik. That method tells the cards apart by the clicked
    // view's id, so every card here needs its own id for the switch in the activity to match it.
    view = finder.findRequiredView(source, R.id.cu_sk, "field 'mCuSk' and method 'onTeamClcik'");
    target.mCuSk = finder.castView(view, R.id.cu_sk, "field 'mCuSk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_kia, "field 'mCuKia' and method 'onTeamClcik'");
    target.mCuKia = finder.castView(view, R.id.cu_kia, "field 'mCuKia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_nexen, "field 'mCuNexen' and method 'onTeamClcik'");
    target.mCuNexen = finder.castView(view, R.id.cu_nexen, "field 'mCuNexen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_doosan, "field 'mCuDoosan' and method 'onTeamClcik'");
    target.mCuDoosan = finder.castView(view, R.id.cu_doosan, "field 'mCuDoosan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_lotte, "field 'mCuLotte' and method 'onTeamClcik'");
    target.mCuLotte = finder.castView(view, R.id.cu_lotte, "field 'mCuLotte'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_samsung, "field 'mCuSamsung' and method 'onTeamClcik'");
    target.mCuSamsung = finder.castView(view, R.id.cu_samsung, "field 'mCuSamsung'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_nc, "field 'mCuNc' and method 'onTeamClcik'");
    target.mCuNc = finder.castView(view, R.id.cu_nc, "field 'mCuNc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_lg, "field 'mCuLg' and method 'onTeamClcik'");
    target.mCuLg = finder.castView(view, R.id.cu_lg, "field 'mCuLg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_kt, "field 'mCuKt' and method 'onTeamClcik'");
    target.mCuKt = finder.castView(view, R.id.cu_kt, "field 'mCuKt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_hanwha, "field 'mCuHanwha' and method 'onTeamClcik'");
    target.mCuHanwha = finder.castView(view, R.id.cu_hanwha, "field 'mCuHanwha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamClcik(p0);
      }
    });
    // The two dummy cards are bound as fields only and get no listener, so taps on them never
    // reach the activity.
    view = finder.findRequiredView(source, R.id.cu_dummy_1, "field 'mCuDummy_1'");
    target.mCuDummy_1 = finder.castView(view, R.id.cu_dummy_1, "field 'mCuDummy_1'");
    view = finder.findRequiredView(source, R.id.cu_dummy_2, "field 'mCuDummy_2'");
    target.mCuDummy_2 = finder.castView(view, R.id.cu_dummy_2, "field 'mCuDummy_2'");
    // Tapping the setting button calls onTeamIbClcik, which asks the server to toggle team
    // notifications.
    view = finder.findRequiredView(source, R.id.MY_BASEBALL_TEAM_IB_SETTING, "field 'mIvIbSetting' and method 'onTeamIbClcik'");
    target.mIvIbSetting = finder.castView(view, R.id.MY_BASEBALL_TEAM_IB_SETTING, "field 'mIvIbSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTeamIbClcik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.MY_BASEBALL_TEAM_TV_SETUP_DESC1, "field 'mTvTeamSetupDesc1'");
    target.mTvTeamSetupDesc1 = finder.castView(view, R.id.MY_BASEBALL_TEAM_TV_SETUP_DESC1, "field 'mTvTeamSetupDesc1'");
    // These three layouts take no clicks; the activity only changes their visibility to show or
    // dim the notification settings area.
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting'");
    target.mLlSetting = finder.castView(view, R.id.ll_setting, "field 'mLlSetting'");
    view = finder.findRequiredView(source, R.id.ll_setting_sub, "field 'mLlSettingSub'");
    target.mLlSettingSub = finder.castView(view, R.id.ll_setting_sub, "field 'mLlSettingSub'");
    view = finder.findRequiredView(source, R.id.ll_dim, "field 'mLlDim'");
    target.mLlDim = finder.castView(view, R.id.ll_dim, "field 'mLlDim'");
  }

  /**
   * Only the fields are nulled. The click listeners set in bind() stay on the views, and their
   * target reference is dropped only when the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.mRlTitle = null;
    target.mIbIbClose = null;
    target.mCuSk = null;
    target.mCuKia = null;
    target.mCuNexen = null;
    target.mCuDoosan = null;
    target.mCuLotte = null;
    target.mCuSamsung = null;
    target.mCuNc = null;
    target.mCuLg = null;
    target.mCuKt = null;
    target.mCuHanwha = null;
    target.mCuDummy_1 = null;
    target.mCuDummy_2 = null;
    target.mIvIbSetting = null;
    target.mTvTeamSetupDesc1 = null;
    target.mLlSetting = null;
    target.mLlSettingSub = null;
    target.mLlDim = null;
  }
}
