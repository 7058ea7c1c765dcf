/*
 * Binds the two tab buttons of a MyChannelActivity and their two labels, on top of what the
 * BaseActivity binder binds. bind calls super first, then looks up each required view by id and
 * casts it to the field's type. unbind also runs super first and then nulls the same four fields.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity$$ViewBinder;

public class MyChannelActivity$$ViewBinder<T extends MyChannelActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes findRequiredView or castView fail here, and the
   * quoted field name appears in the failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.mychannel_btn_favorite, "field 'mBtnFavorite'");
    target.mBtnFavorite = finder.castView(view, R.id.mychannel_btn_favorite, "field 'mBtnFavorite'");
    view = finder.findRequiredView(source, R.id.mychannel_btn_reserve, "field 'mBtnReserve'");
    target.mBtnReserve = finder.castView(view, R.id.mychannel_btn_reserve, "field 'mBtnReserve'");
    view = finder.findRequiredView(source, R.id.mychannel_main_tab_favorite_textview, "field 'mTvFavorite'");
    target.mTvFavorite = finder.castView(view, R.id.mychannel_main_tab_favorite_textview, "field 'mTvFavorite'");
    view = finder.findRequiredView(source, R.id.mychannel_main_tab_reserve_textview, "field 'mTvReserve'");
    target.mTvReserve = finder.castView(view, R.id.mychannel_main_tab_reserve_textview, "field 'mTvReserve'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mBtnFavorite = null;
    target.mBtnReserve = null;
    target.mTvFavorite = null;
    target.mTvReserve = null;
  }
}
