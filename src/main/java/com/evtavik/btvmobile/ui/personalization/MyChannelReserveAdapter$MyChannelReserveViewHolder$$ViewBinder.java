/*
 * Binds each view of a reservation list row to the matching field of a MyChannelReserveViewHolder,
 * and unbinds them again. bind looks up each id in the row's view through the ButterKnife finder
 * and casts wherever the field has a narrower type than View. unbind sets every field that bind
 * assigned back to null, so the two methods must stay in step whenever a field is added or
 * removed.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;

public class MyChannelReserveAdapter$MyChannelReserveViewHolder$$ViewBinder<T extends MyChannelReserveAdapter.MyChannelReserveViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the holder's constructor through ButterKnife.bind. findRequiredView fails for any
   * id that is missing from the row layout, so every id here must exist in that layout. The quoted
   * string names the field in the failure it reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mLabelLayout and mBottomDivider are plain View fields, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.reservation_label_layout, "field 'mLabelLayout'");
    target.mLabelLayout = view;
    view = finder.findRequiredView(source, R.id.reservation_label_date, "field 'mLabelText'");
    target.mLabelText = finder.castView(view, R.id.reservation_label_date, "field 'mLabelText'");
    view = finder.findRequiredView(source, R.id.reservation_content_layout, "field 'mContentLayout'");
    target.mContentLayout = finder.castView(view, R.id.reservation_content_layout, "field 'mContentLayout'");
    view = finder.findRequiredView(source, R.id.reservation_image_thumnail, "field 'mThumnail'");
    target.mThumnail = finder.castView(view, R.id.reservation_image_thumnail, "field 'mThumnail'");
    view = finder.findRequiredView(source, R.id.reservation_icon_19, "field 'mIcon19'");
    target.mIcon19 = finder.castView(view, R.id.reservation_icon_19, "field 'mIcon19'");
    view = finder.findRequiredView(source, R.id.reservation_txt_content, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.reservation_txt_content, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.reservation_txt_broad, "field 'mChannelName'");
    target.mChannelName = finder.castView(view, R.id.reservation_txt_broad, "field 'mChannelName'");
    view = finder.findRequiredView(source, R.id.reservation_icon_free, "field 'mIconFree'");
    target.mIconFree = finder.castView(view, R.id.reservation_icon_free, "field 'mIconFree'");
    view = finder.findRequiredView(source, R.id.reservation_icon_hd, "field 'mIconHD'");
    target.mIconHD = finder.castView(view, R.id.reservation_icon_hd, "field 'mIconHD'");
    view = finder.findRequiredView(source, R.id.reservation_txt_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.reservation_txt_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.reservation_btn_reserve, "field 'mBtnReserve'");
    target.mBtnReserve = finder.castView(view, R.id.reservation_btn_reserve, "field 'mBtnReserve'");
    view = finder.findRequiredView(source, R.id.reservation_content_bottom_divider, "field 'mBottomDivider'");
    target.mBottomDivider = view;
  }

  /**
   * Drops every view reference that bind set, in the same order, so the holder stops referring to
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.mLabelLayout = null;
    target.mLabelText = null;
    target.mContentLayout = null;
    target.mThumnail = null;
    target.mIcon19 = null;
    target.mTitle = null;
    target.mChannelName = null;
    target.mIconFree = null;
    target.mIconHD = null;
    target.mTime = null;
    target.mBtnReserve = null;
    target.mBottomDivider = null;
  }
}
