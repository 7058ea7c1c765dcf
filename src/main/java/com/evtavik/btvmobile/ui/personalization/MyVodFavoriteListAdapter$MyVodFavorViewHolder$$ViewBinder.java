/*
 * Looks up each list row's ten views by resource id into a MyVodFavorViewHolder. Nine are cast to
 * the holder's declared widget types and the bottom divider is kept as a plain View. A missing
 * required id makes binding fail through the finder, and unbind nulls every field.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MyVodFavoriteListAdapter$MyVodFavorViewHolder$$ViewBinder<T extends MyVodFavoriteListAdapter.MyVodFavorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field and is what the finder reports when the view
    // cannot be found.
    view = finder.findRequiredView(source, R.id.myvod_favor_row_layout, "field 'mRowLayout'");
    target.mRowLayout = finder.castView(view, R.id.myvod_favor_row_layout, "field 'mRowLayout'");
    view = finder.findRequiredView(source, R.id.myvod_favor_poster, "field 'mThumnail'");
    target.mThumnail = finder.castView(view, R.id.myvod_favor_poster, "field 'mThumnail'");
    view = finder.findRequiredView(source, R.id.myvod_favor_icon_19, "field 'mAdultIcon'");
    target.mAdultIcon = finder.castView(view, R.id.myvod_favor_icon_19, "field 'mAdultIcon'");
    view = finder.findRequiredView(source, R.id.myvod_favor_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.myvod_favor_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.myvod_favor_genre, "field 'mGenre'");
    target.mGenre = finder.castView(view, R.id.myvod_favor_genre, "field 'mGenre'");
    view = finder.findRequiredView(source, R.id.myvod_favor_hd, "field 'mHD'");
    target.mHD = finder.castView(view, R.id.myvod_favor_hd, "field 'mHD'");
    view = finder.findRequiredView(source, R.id.myvod_favor_cash, "field 'mCash'");
    target.mCash = finder.castView(view, R.id.myvod_favor_cash, "field 'mCash'");
    view = finder.findRequiredView(source, R.id.myvod_favor_cast, "field 'mCast'");
    target.mCast = finder.castView(view, R.id.myvod_favor_cast, "field 'mCast'");
    view = finder.findRequiredView(source, R.id.myvod_favor_btn, "field 'mFavor'");
    target.mFavor = finder.castView(view, R.id.myvod_favor_btn, "field 'mFavor'");
    view = finder.findRequiredView(source, R.id.myvod_favorite_bottom_divider, "field 'mBottomDivider'");
    // The divider field is a plain View, matching the adapter, which only changes its layout
    // margins.
    target.mBottomDivider = view;
  }

  /**
   * Clearing all ten fields means a holder kept after unbinding no longer references its row's
   * views.
   */
  @Override public void unbind(T target) {
    target.mRowLayout = null;
    target.mThumnail = null;
    target.mAdultIcon = null;
    target.mTitle = null;
    target.mGenre = null;
    target.mHD = null;
    target.mCash = null;
    target.mCast = null;
    target.mFavor = null;
    target.mBottomDivider = null;
  }
}
