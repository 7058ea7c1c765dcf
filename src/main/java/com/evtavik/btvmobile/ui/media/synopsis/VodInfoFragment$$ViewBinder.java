/*
 * Connects a VodInfoFragment to its inflated layout. bind looks up each required view by resource
 * id and stores it in the matching field of the fragment, casting it where the field is narrower
 * than View. For the tappable views it also attaches a listener that forwards the click to the
 * fragment's single onClick. unbind clears the same fields again. bind can only succeed once every
 * listed id exists in source, and the description strings appear only in the messages of the
 * exceptions thrown when a lookup or cast fails.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evtavik.btvmobile.R;

/**
 * The type parameter lets one binder serve VodInfoFragment and any subclass, because it touches
 * only fields and the onClick method declared on VodInfoFragment.
 */
public class VodInfoFragment$$ViewBinder<T extends VodInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the listeners capture target rather than view, so the
    // reuse does not change which fragment a click reaches.
    View view;
    // Fields declared as plain View take the found view as it is, with no cast.
    view = finder.findRequiredView(source, R.id.synop_vod_info_title_score_favorite, "field 'mTopLayout'");
    target.mTopLayout = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_title, "field 'mTitle'");
    // castView casts to the field's declared type, here TextView, and throws with the description
    // if the layout holds a different widget type under this id.
    target.mTitle = finder.castView(view, R.id.synop_vod_info_tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_score_container, "field 'mScoreLayout'");
    target.mScoreLayout = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_icon_score, "field 'mScoreIcon'");
    target.mScoreIcon = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_text_pre_score, "field 'mPreScoreText'");
    target.mPreScoreText = finder.castView(view, R.id.synop_vod_info_text_pre_score, "field 'mPreScoreText'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_text_score, "field 'mScoreText'");
    target.mScoreText = finder.castView(view, R.id.synop_vod_info_text_score, "field 'mScoreText'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_text_score_cnt, "field 'mScoreCount'");
    target.mScoreCount = finder.castView(view, R.id.synop_vod_info_text_score_cnt, "field 'mScoreCount'");
    view = finder.findRequiredView(source, R.id.view_grade_icon, "field 'mViwGradeIcon'");
    target.mViwGradeIcon = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_btn_text_pre_score, "field 'mBtnPreScoreText'");
    target.mBtnPreScoreText = finder.castView(view, R.id.synop_vod_info_btn_text_pre_score, "field 'mBtnPreScoreText'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_btn_text_score, "field 'mBtnScoreText'");
    target.mBtnScoreText = finder.castView(view, R.id.synop_vod_info_btn_text_score, "field 'mBtnScoreText'");
    view = finder.findRequiredView(source, R.id.synop_title_below_divider, "field 'mTitleDivider'");
    target.mTitleDivider = view;
    // The description names both the field and onClick because this view is stored in a field and
    // also given a click listener.
    view = finder.findRequiredView(source, R.id.synop_series_pick_container, "field 'mSeriesContainer' and method 'onClick'");
    target.mSeriesContainer = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // been re-enabled on the next frame, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every wired view ends in the same onClick, which switches on the view's id, so the
        // clicked view itself must be the one passed through.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_series_pick_title, "field 'mCurrentTitle'");
    target.mCurrentTitle = finder.castView(view, R.id.synop_series_pick_title, "field 'mCurrentTitle'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.synop_vod_info_tv_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_won, "field 'mWon'");
    target.mWon = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_svod_layout, "field 'mSVODLayout'");
    target.mSVODLayout = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_svod_desc, "field 'mSVODText'");
    target.mSVODText = finder.castView(view, R.id.synop_vod_info_svod_desc, "field 'mSVODText'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_price_change, "field 'mPriceChangeLayout'");
    target.mPriceChangeLayout = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_price_change_desc, "field 'mPriceChangeText'");
    target.mPriceChangeText = finder.castView(view, R.id.synop_vod_info_price_change_desc, "field 'mPriceChangeText'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_wrapper, "field 'mWrapper'");
    target.mWrapper = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_definition, "field 'mDefinitionInfo'");
    target.mDefinitionInfo = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_definition, "field 'mDefinitionPre'");
    target.mDefinitionPre = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_definition_value, "field 'mDefinition'");
    target.mDefinition = finder.castView(view, R.id.synop_vod_info_tv_definition_value, "field 'mDefinition'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_data_info, "field 'mDataInfo'");
    target.mDataInfo = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_usable_info, "field 'mUsableInfo'");
    target.mUsableInfo = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_usable_period, "field 'mUsablePeriod'");
    target.mUsablePeriod = finder.castView(view, R.id.synop_vod_info_tv_usable_period, "field 'mUsablePeriod'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_icon_device_mobile, "field 'mDeviceMobileIcon'");
    target.mDeviceMobileIcon = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_device_mobile, "field 'mDeviceMobileText'");
    target.mDeviceMobileText = finder.castView(view, R.id.synop_vod_info_tv_device_mobile, "field 'mDeviceMobileText'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_icon_device_settop, "field 'mDeviceSettopIcon'");
    target.mDeviceSettopIcon = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_device_settop, "field 'mDeviceSettopText'");
    target.mDeviceSettopText = finder.castView(view, R.id.synop_vod_info_tv_device_settop, "field 'mDeviceSettopText'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_download_info, "field 'mDownloadInfo'");
    target.mDownloadInfo = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.synop_vod_info_progressbar, "field 'mProgressbar'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_btn_download_toggle, "field 'mDownloadToggle' and method 'onClick'");
    target.mDownloadToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_vod_info_tv_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.synop_vod_info_tv_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_btn_favorite, "field 'mFavorite' and method 'onClick'");
    // The cast runs before the listener is attached, so a wrong widget type throws before this
    // button gets any listener.
    target.mFavorite = finder.castView(view, R.id.synop_vod_info_btn_favorite, "field 'mFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_vod_info_bottom_btn_wrapper, "field 'mBottomBtnLayout'");
    target.mBottomBtnLayout = view;
    view = finder.findRequiredView(source, R.id.synop_vod_info_btn_purchase, "field 'mPurchase' and method 'onClick'");
    // Buttons are cast to Button because the fragment changes their visibility, enabled state and
    // text through these fields.
    target.mPurchase = finder.castView(view, R.id.synop_vod_info_btn_purchase, "field 'mPurchase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_vod_info_btn_watchnow, "field 'mWatchNow' and method 'onClick'");
    target.mWatchNow = finder.castView(view, R.id.synop_vod_info_btn_watchnow, "field 'mWatchNow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_vod_info_btn_download, "field 'mDownload' and method 'onClick'");
    target.mDownload = finder.castView(view, R.id.synop_vod_info_btn_download, "field 'mDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_vod_info_btn_download_play, "field 'mDownloadPlay' and method 'onClick'");
    target.mDownloadPlay = finder.castView(view, R.id.synop_vod_info_btn_download_play, "field 'mDownloadPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_vod_info_holdback_layout, "field 'mHoldBackLayout' and method 'onClick'");
    target.mHoldBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synop_vod_info_holdback_title, "field 'mHoldBackTitle'");
    target.mHoldBackTitle = finder.castView(view, R.id.synop_vod_info_holdback_title, "field 'mHoldBackTitle'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_holdback_desc, "field 'mHoldBackDesc'");
    target.mHoldBackDesc = finder.castView(view, R.id.synop_vod_info_holdback_desc, "field 'mHoldBackDesc'");
    view = finder.findRequiredView(source, R.id.synop_vod_info_holdback_price, "field 'mHoldBackPrice'");
    target.mHoldBackPrice = finder.castView(view, R.id.synop_vod_info_holdback_price, "field 'mHoldBackPrice'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mBtnShare' and method 'onClick'");
    target.mBtnShare = finder.castView(view, R.id.btn_share, "field 'mBtnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The two time rows are cast to LinearLayout to match their field types; the fragment switches
    // between them by content type.
    view = finder.findRequiredView(source, R.id.ll_time_info_sub, "field 'mLlTimeInfo'");
    target.mLlTimeInfo = finder.castView(view, R.id.ll_time_info_sub, "field 'mLlTimeInfo'");
    view = finder.findRequiredView(source, R.id.ll_vod_time_info_sub, "field 'mLlVodTimeInfo'");
    target.mLlVodTimeInfo = finder.castView(view, R.id.ll_vod_time_info_sub, "field 'mLlVodTimeInfo'");
    // This score button has no field; it is looked up only so that it can receive the click
    // listener, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.synop_vod_info_btn_score, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the fragment no longer references views from a
   * layout that has been torn down. The click listeners set in bind are not removed here; only the
   * fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTopLayout = null;
    target.mTitle = null;
    target.mScoreLayout = null;
    target.mScoreIcon = null;
    target.mPreScoreText = null;
    target.mScoreText = null;
    target.mScoreCount = null;
    target.mViwGradeIcon = null;
    target.mBtnPreScoreText = null;
    target.mBtnScoreText = null;
    target.mTitleDivider = null;
    target.mSeriesContainer = null;
    target.mCurrentTitle = null;
    target.mPrice = null;
    target.mWon = null;
    target.mSVODLayout = null;
    target.mSVODText = null;
    target.mPriceChangeLayout = null;
    target.mPriceChangeText = null;
    target.mWrapper = null;
    target.mDefinitionInfo = null;
    target.mDefinitionPre = null;
    target.mDefinition = null;
    target.mDataInfo = null;
    target.mUsableInfo = null;
    target.mUsablePeriod = null;
    target.mDeviceMobileIcon = null;
    target.mDeviceMobileText = null;
    target.mDeviceSettopIcon = null;
    target.mDeviceSettopText = null;
    target.mDownloadInfo = null;
    target.mProgressbar = null;
    target.mDownloadToggle = null;
    target.mProgress = null;
    target.mFavorite = null;
    target.mBottomBtnLayout = null;
    target.mPurchase = null;
    target.mWatchNow = null;
    target.mDownload = null;
    target.mDownloadPlay = null;
    target.mHoldBackLayout = null;
    target.mHoldBackTitle = null;
    target.mHoldBackDesc = null;
    target.mHoldBackPrice = null;
    target.mBtnShare = null;
    target.mLlTimeInfo = null;
    target.mLlVodTimeInfo = null;
  }
}
