package com.evtavik.btvmobile.ui.home.sports;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class SportsDefaultFragment$AdvertisementHolder$$ViewBinder<T extends SportsDefaultFragment.AdvertisementHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.topMargin = (View) finder.findRequiredView(source, R.id.v_content_item_banner_top_margin, "field 'topMargin'");
    target.bottomMargin = (View) finder.findRequiredView(source, R.id.v_content_item_banner_bottom_margin, "field 'bottomMargin'");
    // castView adds a typed check, so a view under this id that is not a ViewPager fails with the
    // field name instead of a bare cast error.
    target.pager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager_content_item_banner, "field 'pager'"), R.id.view_pager_content_item_banner, "field 'pager'");
  }

  @Override
  public void unbind(T target) {
    target.topMargin = null;
    target.bottomMargin = null;
    target.pager = null;
  }
}
