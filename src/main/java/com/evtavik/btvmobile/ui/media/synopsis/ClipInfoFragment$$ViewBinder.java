/*
 * Binds the clip synopsis fragment's views. bind looks up each view by id in the given source,
 * casts it to the field's declared type and stores it on the target, then routes taps on the VOD
 * wrapper and the share button to the target's OnClick. unbind clears every field again. Both
 * methods write the target's package-private fields directly, so the field names and types here
 * must match ClipInfoFragment.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

@SuppressWarnings("unchecked")
public class ClipInfoFragment$$ViewBinder<T extends com.evtavik.btvmobile.ui.media.synopsis.ClipInfoFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.synop_cast_info_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.synop_cast_info_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.synop_cast_info_playtime, "field 'mPlayTime'");
    target.mPlayTime = finder.castView(view, R.id.synop_cast_info_playtime, "field 'mPlayTime'");
    view = finder.findRequiredView(source, R.id.synop_cast_info_viewcount, "field 'mViewCount'");
    target.mViewCount = finder.castView(view, R.id.synop_cast_info_viewcount, "field 'mViewCount'");
    // The wrapper is stored as a plain View, so no cast is needed; its id is also one of the two
    // ids the fragment's click handler switches on.
    view = finder.findRequiredView(source, R.id.synop_cast_info_vod_wrapper, "field 'mVodWrapper' and method 'OnClick'");
    target.mVodWrapper = view;
    // DebouncingOnClickListener filters out rapid repeat taps, and doClick passes the tapped view
    // on so OnClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_cast_info_vod_thumbnail, "field 'mVodThumbnail'");
    target.mVodThumbnail = finder.castView(view, R.id.synop_cast_info_vod_thumbnail, "field 'mVodThumbnail'");
    view = finder.findRequiredView(source, R.id.synop_cast_info_vod_title, "field 'mVodTitle'");
    target.mVodTitle = finder.castView(view, R.id.synop_cast_info_vod_title, "field 'mVodTitle'");
    view = finder.findRequiredView(source, R.id.synop_cast_info_usableinfo_wrapper, "field 'mUsableWrapper'");
    target.mUsableWrapper = view;
    view = finder.findRequiredView(source, R.id.synop_cast_info_tv_definition_value, "field 'mDefinition'");
    target.mDefinition = finder.castView(view, R.id.synop_cast_info_tv_definition_value, "field 'mDefinition'");
    view = finder.findRequiredView(source, R.id.synop_cast_info_tv_data_info, "field 'mDataInfo'");
    target.mDataInfo = finder.castView(view, R.id.synop_cast_info_tv_data_info, "field 'mDataInfo'");
    view = finder.findRequiredView(source, R.id.synop_cast_info_hmd_wrapper, "field 'mHmd'");
    target.mHmd = view;
    view = finder.findRequiredView(source, R.id.synop_cast_info_tv_hmd, "field 'mHmdInfo'");
    target.mHmdInfo = finder.castView(view, R.id.synop_cast_info_tv_hmd, "field 'mHmdInfo'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'OnClick'");
    target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mPlayTime = null;
    target.mViewCount = null;
    target.mVodWrapper = null;
    target.mVodThumbnail = null;
    target.mVodTitle = null;
    target.mUsableWrapper = null;
    target.mDefinition = null;
    target.mDataInfo = null;
    target.mHmd = null;
    target.mHmdInfo = null;
    target.mBtnShare = null;
  }
}
