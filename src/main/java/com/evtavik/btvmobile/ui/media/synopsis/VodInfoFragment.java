/*
 * Fills the VOD synopsis info panel inside a MediaActivity and forwards taps on the panel to that
 * activity. onActivityCreated calls initLayout, which copies the activity's current PlaybackState
 * and DownloadItem into fields. initLayout then sets text and visibility section by section:
 * title, score, series, price, notices, resolution, devices, usable period, action buttons and the
 * recommended product. The needPurchase flag it computes is read again by updateDownloadButtons. A
 * local BroadcastReceiver, registered after initLayout and unregistered in onDestroyView,
 * refreshes the bookmark state, the download controls or the score when the matching action
 * arrives. onClick depends on the mediaActivity and vodDetailInfo fields that initLayout sets.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import com.evtavik.btvmobile.data.BtvCodeEnums;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.RightsType;
import com.evtavik.btvmobile.data.BtvCodeEnums.JoinType;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.bookmark.BookmarkManager;
import com.evtavik.btvmobile.membership.RecommendProduct;
import com.evtavik.btvmobile.social.ShareData;
import com.evtavik.btvmobile.social.SnsShareActivity;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * getBaseActivity is cast to MediaActivity in several places, so this fragment works only when
 * hosted by that activity.
 */
public class VodInfoFragment extends BaseFragment {

    /**
     * The view binder fills these fields from the layout returned by getLayoutId; every id listed
     * below must exist in that layout, or binding fails.
     */
    @Bind(R.id.synop_vod_info_title_score_favorite)     View mTopLayout;
    @Bind({R.id.synop_vod_info_tv_title})               TextView mTitle;

    /** 평점 */
    @Bind({R.id.synop_vod_info_score_container})        View mScoreLayout;
    @Bind({R.id.synop_vod_info_icon_score})             View mScoreIcon;
    @Bind({R.id.synop_vod_info_text_pre_score})         TextView mPreScoreText;
    @Bind({R.id.synop_vod_info_text_score})             TextView mScoreText;
    @Bind({R.id.synop_vod_info_text_score_cnt})         TextView mScoreCount;
    @Bind({R.id.view_grade_icon})                       View mViwGradeIcon;
    @Bind({R.id.synop_vod_info_btn_text_pre_score})     TextView mBtnPreScoreText;
    @Bind({R.id.synop_vod_info_btn_text_score})         TextView mBtnScoreText;

    /** 시리즈 선택 */
    @Bind(R.id.synop_title_below_divider)               View mTitleDivider;
    @Bind(R.id.synop_series_pick_container)             View mSeriesContainer;
    @Bind(R.id.synop_series_pick_title)                 TextView mCurrentTitle;

    /** 가격 */
    @Bind(R.id.synop_vod_info_tv_price)                 TextView mPrice;
    @Bind(R.id.synop_vod_info_tv_won)                   View mWon;
    /** svod **/
    @Bind(R.id.synop_vod_info_svod_layout)    			View mSVODLayout;
    @Bind(R.id.synop_vod_info_svod_desc)       			TextView mSVODText;
    /**가격 변동**/
    @Bind(R.id.synop_vod_info_price_change)    			View mPriceChangeLayout;
    @Bind(R.id.synop_vod_info_price_change_desc)    	TextView mPriceChangeText;

    @Bind(R.id.synop_vod_info_wrapper)          View mWrapper;

    @Bind(R.id.synop_vod_info_definition)               View mDefinitionInfo;
    @Bind(R.id.synop_vod_info_tv_definition)            View mDefinitionPre;
    @Bind(R.id.synop_vod_info_tv_definition_value)      TextView mDefinition;
    @Bind(R.id.synop_vod_info_tv_data_info)             View mDataInfo;

    @Bind(R.id.synop_vod_info_usable_info)              View mUsableInfo;
    @Bind(R.id.synop_vod_info_tv_usable_period)         TextView mUsablePeriod;

    @Bind(R.id.synop_vod_info_icon_device_mobile)       View mDeviceMobileIcon;
    @Bind(R.id.synop_vod_info_tv_device_mobile)         TextView mDeviceMobileText;
    @Bind(R.id.synop_vod_info_icon_device_settop)       View mDeviceSettopIcon;
    @Bind(R.id.synop_vod_info_tv_device_settop)         TextView mDeviceSettopText;

    @Bind({R.id.synop_vod_info_download_info})          View mDownloadInfo;
    @Bind({R.id.synop_vod_info_progressbar})            ProgressBar mProgressbar;
    @Bind({R.id.synop_vod_info_btn_download_toggle})    View mDownloadToggle;
    @Bind({R.id.synop_vod_info_tv_progress})            TextView mProgress;

    @Bind(R.id.synop_vod_info_btn_favorite)             Button mFavorite;

    @Bind(R.id.synop_vod_info_bottom_btn_wrapper)       View mBottomBtnLayout;
    @Bind(R.id.synop_vod_info_btn_purchase)             Button mPurchase;
    @Bind(R.id.synop_vod_info_btn_watchnow)             Button mWatchNow;
    @Bind(R.id.synop_vod_info_btn_download)             Button mDownload;
    @Bind(R.id.synop_vod_info_btn_download_play)        Button mDownloadPlay;


    /** 홀드백 상품 */
    @Bind(R.id.synop_vod_info_holdback_layout)          View mHoldBackLayout;
    @Bind(R.id.synop_vod_info_holdback_title)           TextView mHoldBackTitle;
    @Bind(R.id.synop_vod_info_holdback_desc)            TextView mHoldBackDesc;
    @Bind(R.id.synop_vod_info_holdback_price)           TextView mHoldBackPrice;

    @Bind(R.id.btn_share)                               Button mBtnShare;

    @Bind(R.id.ll_time_info_sub)                        LinearLayout mLlTimeInfo;
    @Bind(R.id.ll_vod_time_info_sub)                    LinearLayout mLlVodTimeInfo;


    /**
     * Points at one of two play-time views that initLayout picks by content type; it is found with
     * findView rather than bound because the two rows use different ids.
     */
    TextView playTimeText;

    /**
     * Snapshot of the activity's current VOD details, taken in initLayout; onClick,
     * updateScoreView and the receiver all read it, so they rely on initLayout having run first.
     */
    private PlaybackState vodDetailInfo = null;
    /**
     * Replaced from the activity on every download refresh; null means there is no download
     * record, which leads updateDownloadButtons to hide the info row and show the download button.
     */
    private DownloadItem downloadItem = null;
    private MediaActivity mediaActivity;
    /**
     * True only for a logged-in user viewing paid content without rights whose join type is
     * neither JOIN_NO nor JOIN_YES. It makes the purchase button win over the watch and download
     * buttons and limits when updateDownloadButtons runs from initLayout.
     */
    private boolean needPurchase = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_synop_vod_info;
    }

    /**
     * The receiver is registered after initLayout, so any refresh it handles acts on the data
     * initLayout has already stored.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        super.onCreate(savedInstanceState);

        initLayout();

        // Each of the three actions maps to one branch in refreshReceiver: bookmark, download or
        // score; a new action has to be added both here and in onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_VOD_JJIM");
        intentFilter.addAction("ACTION_REFRESH_DOWNLOAD_INFO");
        intentFilter.addAction("ACTION_VOD_SCORE_REFRESH");

        registerLocalReceiver(refreshReceiver, intentFilter);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Unregistering here pairs with the registration in onActivityCreated, so broadcasts stop
     * reaching this fragment once its views are unbound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (refreshReceiver != null) {
            unregisterLocalReceiver(refreshReceiver);
        }
    }

    /**
     * Reads everything from the activity and fills the sections in a fixed order, where later
     * blocks can override earlier ones. The expired-content block at the end most visibly hides
     * what the price and button logic showed. When otpInfo is null it returns before changing
     * anything, not even the title, and the layout keeps its inflated defaults.
     */
    public void initLayout() {
        Tracer.d("VodInfoFragment", "initLayout()");

        mediaActivity = (MediaActivity) getBaseActivity();
        vodDetailInfo = mediaActivity.getCurrentVODDetailInfo();
        downloadItem = mediaActivity.getDownloadItem();

        if (vodDetailInfo.otpInfo == null) {
            return;
        }

        // Adult content never offers sharing; the expired block below hides the share button as
        // well.
        if(vodDetailInfo.synopsisInfo.isAdult){
            mBtnShare.setVisibility(View.GONE);
        }

        mTitle.setText(vodDetailInfo.synopsisInfo.title);

        // Movies use the movie time row and may show the score section; every other type uses the
        // VOD time row and always hides the score section.
        if (vodDetailInfo.synopsisInfo.typeCode == ServiceCategory.MOVIE) {
            playTimeText = (TextView) findView(R.id.synop_info_tv_playtime);
            mLlTimeInfo.setVisibility(View.VISIBLE);
            mLlVodTimeInfo.setVisibility(View.GONE);

            if (vodDetailInfo.synopsisInfo.commentInfo != null) {
                updateScoreView();
            } else {
                mScoreLayout.setVisibility(View.GONE);
            }
        } else {
            playTimeText = (TextView) findView(R.id.synop_vod_info_tv_playtime);
            mLlTimeInfo.setVisibility(View.GONE);
            mLlVodTimeInfo.setVisibility(View.VISIBLE);
            mScoreLayout.setVisibility(View.GONE);
        }

        // Integer.parseInt 실패할경우 시간부분이 안보이도록
        try {
            // The parsed number is what gets displayed, so a playTime of "0120" appears as 120; a
            // null value also ends up in the catch.
            int ntime = Integer.parseInt(vodDetailInfo.synopsisInfo.playTime);
            playTimeText.setText(ntime + "");

        } catch (Exception ignored) {
            mLlTimeInfo.setVisibility(View.GONE);
            mLlVodTimeInfo.setVisibility(View.GONE);
        }

        // The selected state mirrors the bookmark; refreshReceiver sets it again on
        // ACTION_REFRESH_VOD_JJIM after a toggle made from onClick.
        mFavorite.setSelected(BookmarkManager.isVODBookmark(vodDetailInfo.synopsisInfo.contentId));

        // The series picker appears only for a series list with more than one entry; otherwise the
        // divider under the title is shown instead. With seriesNo 3 and s_title X, the header
        // reads "[3회] X".
        if (vodDetailInfo.synopsisInfo.isSeriesList && vodDetailInfo.synopsisInfo.seriesList != null && vodDetailInfo.synopsisInfo
            .seriesList.size() > 1) {
            mTitleDivider.setVisibility(View.GONE);
            mSeriesContainer.setVisibility(View.VISIBLE);
            String titleStr = String.format("[%s회] %s", vodDetailInfo.synopsisInfo.seriesNo, vodDetailInfo.synopsisInfo.s_title);
            mCurrentTitle.setText(titleStr);
        } else {
            mTitleDivider.setVisibility(View.VISIBLE);
            mSeriesContainer.setVisibility(View.GONE);
        }

        MTVUtils.printTrace("TFPJoinType : " + vodDetailInfo.otpInfo.eTFPJoinType);

        // The first matching case wins: a JOIN_NO or JOIN_YES join type, then free content, then
        // existing rights, then SVOD. Each of these shows a text label. Only the final case shows
        // a number and sets hasPrice, which also steers the usable-period text further down.
        boolean hasPrice = false;
        String priceStr;
        if (vodDetailInfo.otpInfo.eTFPJoinType == JoinType.JOIN_NO || vodDetailInfo.otpInfo.eTFPJoinType == JoinType.JOIN_YES) {
            hasPrice = false;
            priceStr = getString(R.string.vod_free_viewing);
        } else if (vodDetailInfo.synopsisInfo.isFree) {
            hasPrice = false;
            priceStr = getString(R.string.vod_free_viewing);
        } else if (vodDetailInfo.otpInfo.isRights) {
            hasPrice = false;
            priceStr = getString(R.string.vod_free_viewing);
            // With rights, the purchased code gets its own text, monthly and N-screen share
            // another text, and any other code keeps the free-viewing text.
            if (vodDetailInfo.otpInfo.eRightsCode == RightsType.RIGHTS_CODE_BE_PURCHASED) {
                priceStr = getString(R.string.vod_purchased_completed);
            } else if (vodDetailInfo.otpInfo.eRightsCode == RightsType.RIGHTS_CODE_MONTHLY || vodDetailInfo.otpInfo.eRightsCode == RightsType
                .RIGHTS_CODE_N_SCREEN) {
                priceStr = getString(R.string.vod_purchased_completed_monthly_nscreen);
            }
        } else if(vodDetailInfo.otpInfo.isSVOD) {
        	hasPrice = false;
        	priceStr = getString(R.string.vod_purchased_svod);
        } else {
            // A price that fails to parse is shown as 0; "12000" becomes "12,000" with the default
            // locale's grouping.
            hasPrice = true;
            int price = 0;
            try {
                price = Integer.parseInt(vodDetailInfo.synopsisInfo.price);
            } catch (Exception e) {}
            priceStr = String.format("%,d", price);
        }

        MTVUtils.printTrace("priceStr : " + priceStr);
        MTVUtils.printTrace("isFree : " + vodDetailInfo.synopsisInfo.isFree);
        MTVUtils.printTrace("sVOD : " + vodDetailInfo.otpInfo.isSVOD);
        mPrice.setText(priceStr);
        // Numeric prices use the larger 21dp size and show the currency view; text labels use 16dp
        // with the currency view hidden.
        if (hasPrice) {
            mPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
            mWon.setVisibility(View.VISIBLE);
        } else {
        	mPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mWon.setVisibility(View.GONE);
        }
        
        /*svod*/
        mSVODLayout.setVisibility(View.GONE);
        // The box was hidden just above, so it stays hidden whenever freeComment is null or empty.
        String freeComment = vodDetailInfo.synopsisInfo.freeComment;
        if(! TextUtils.isEmpty(freeComment)) {
        	mSVODLayout.setVisibility(View.VISIBLE);
        	
        	// Only the first occurrence of the fixed keyword is made bold; if the keyword is
        	// absent, the comment is shown as plain text.
        	int keywordPosition = freeComment.indexOf("기본 월정액 무료");
        	if (keywordPosition >= 0) {
        		int keywordLength = "기본 월정액 무료".length();
        		SpannableStringBuilder spannablBuilder = new SpannableStringBuilder(freeComment);
        		spannablBuilder.setSpan(new StyleSpan(Typeface.BOLD), keywordPosition, keywordPosition + keywordLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        		mSVODText.setText(spannablBuilder);
        	} else {
        		mSVODText.setText(freeComment);
        	}        	
        }
        mPriceChangeLayout.setVisibility(View.GONE);
        if(vodDetailInfo.synopsisInfo.needPriceChangeInformUi()) {
            mPriceChangeLayout.setVisibility(View.VISIBLE);
            // The text is built as the date label, a space and the formatted date; when
            // priceWillBeChanging is set, " | " and the formatted new price are appended.
            StringBuffer sbFullPriceChangeText = new StringBuffer(getString(R.string.vod_detail_price_change_date)).append(' ');
            sbFullPriceChangeText.append(vodDetailInfo.synopsisInfo.getPriceChangeDateFormattedString());
			if(!TextUtils.isEmpty(vodDetailInfo.synopsisInfo.priceWillBeChanging)) {
				sbFullPriceChangeText.append(" | ");
				// The index is taken after " | " has been appended, so the bold span covers
				// exactly the new price. For example, with 20 characters up to the separator and a
				// 7-character price, the span runs from 20 to 27.
				int highlightStartIndex = sbFullPriceChangeText.length();
				sbFullPriceChangeText.append(vodDetailInfo.synopsisInfo.getPriceWillBeChangingFormattedString());
				SpannableStringBuilder spannablBuilder = new SpannableStringBuilder(sbFullPriceChangeText.toString());
				spannablBuilder.setSpan(new StyleSpan(Typeface.BOLD), highlightStartIndex, sbFullPriceChangeText.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mPriceChangeText.setText(spannablBuilder);
				
			} else {
				mPriceChangeText.setText(sbFullPriceChangeText.toString());
			}
        }

        // The flag is reset before it is recomputed. A logged-out user never gets needPurchase, so
        // for them the watch and download buttons follow the streaming and download flags alone.
        needPurchase = false;
        if (Btvmobile.getIsLogin()) {
            if (!vodDetailInfo.synopsisInfo.isFree && !vodDetailInfo.otpInfo.isRights) {
                if (vodDetailInfo.otpInfo.eTFPJoinType != JoinType.JOIN_NO && vodDetailInfo.otpInfo.eTFPJoinType != JoinType.JOIN_YES) {
                    needPurchase = true;
                }
            }
        }

        // 해상도 영역
        if (vodDetailInfo.synopsisInfo.title != null && vodDetailInfo.synopsisInfo.title.contains("[UHD]")) {
            // Titles containing "[UHD]" hide the resolution label, its value and the data info but
            // keep the definition container. Other titles hide the whole container when the first
            // sizeInfo entry is missing or blank.
            mDefinitionPre.setVisibility(View.GONE);
            mDefinition.setVisibility(View.GONE);
            mDataInfo.setVisibility(View.GONE);
        } else {
            if (vodDetailInfo.synopsisInfo.sizeInfo == null || vodDetailInfo.synopsisInfo.sizeInfo.size() == 0 || vodDetailInfo.synopsisInfo
                    .sizeInfo.get(0).trim().isEmpty()) {
                mDefinitionInfo.setVisibility(View.GONE);
            } else {
                mDefinition.setText(vodDetailInfo.synopsisInfo.sizeInfo.get(0));
            }
        }

        // The mobile text joins the Android and iOS labels with ", " only when both flags are set;
        // the set-top text depends only on the N-screen flag. An empty builder hides both its icon
        // and its text.
        StringBuilder mobileStrBuilder = new StringBuilder();
        StringBuilder settopStrBuilder = new StringBuilder();
        if (vodDetailInfo.synopsisInfo.isAndroidIcon) {
            mobileStrBuilder.append(getString(R.string.vod_detail_device_android));
        }
        if (vodDetailInfo.synopsisInfo.isIOSIcon) {
            if (vodDetailInfo.synopsisInfo.isAndroidIcon) {
                mobileStrBuilder.append(", ");
            }
            mobileStrBuilder.append(getString(R.string.vod_detail_device_ios));
        }
        if (vodDetailInfo.synopsisInfo.isNScreenIcon) settopStrBuilder.append(getString(R.string.vod_detail_device_settop));

        if (mobileStrBuilder.length() == 0) {
            mDeviceMobileIcon.setVisibility(View.GONE);
            mDeviceMobileText.setVisibility(View.GONE);
        } else {
            mDeviceMobileIcon.setVisibility(View.VISIBLE);
            mDeviceMobileText.setVisibility(View.VISIBLE);
            mDeviceMobileText.setText(mobileStrBuilder);
        }
        if (settopStrBuilder.length() == 0) {
            mDeviceSettopIcon.setVisibility(View.GONE);
            mDeviceSettopText.setVisibility(View.GONE);
        } else {
            mDeviceSettopIcon.setVisibility(View.VISIBLE);
            mDeviceSettopText.setVisibility(View.VISIBLE);
            mDeviceSettopText.setText(settopStrBuilder);

            // Checks whether the device row fits on one line. It starts from the screen width
            // minus 88dp of fixed space and subtracts the natural text widths that measure(0, 0)
            // gives with unspecified specs. For example, a 1080px screen at density 3 leaves 816px
            // before the text widths are subtracted.
            int restSpace = (int) MTVUtils.getDisplayMetricsWidth(getContext()) - MTVUtils.changeDP2Pixel(getContext(), 88);
            mDeviceMobileText.measure(0, 0);
            restSpace -= mDeviceMobileText.getMeasuredWidth();
            mDeviceMobileText.measure(0, 0);
            restSpace -= mDeviceMobileText.getMeasuredWidth();
            mDeviceSettopText.measure(0, 0);
            restSpace -= mDeviceSettopText.getMeasuredWidth();

            // When the row overflows, the set-top icon moves below the mobile icon. RIGHT_OF with
            // anchor 0 clears the side-by-side rule, the left margin is dropped, and a 6dp top
            // margin separates the new row.
            if (restSpace < 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDeviceSettopIcon.getLayoutParams();
                layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = MTVUtils.changeDP2Pixel(getContext(), 6);
                layoutParams.addRule(RelativeLayout.BELOW, mDeviceMobileIcon.getId());
            }
        }

        MTVUtils.printTrace("download : " + vodDetailInfo.synopsisInfo.isDownload);
        MTVUtils.printTrace("streaming : " + vodDetailInfo.synopsisInfo.isStreamming);
        MTVUtils.printTrace("isDRM : " + vodDetailInfo.synopsisInfo.isDRM);
        MTVUtils.printTrace("drm : " + vodDetailInfo.synopsisInfo.drm);
        MTVUtils.printTrace("purchaseValiTime : " + vodDetailInfo.synopsisInfo.purchaseValiTime);

        MTVUtils.printTrace("eRightsCode : " + vodDetailInfo.otpInfo.eRightsCode);
        MTVUtils.printTrace("expireDate : " + vodDetailInfo.otpInfo.expireDate);

        // The section starts visible; the branches below hide it only when no period data exists,
        // and if no branch matches, the text stays empty.
        mUsableInfo.setVisibility(View.VISIBLE);
        String usablePeriodStr = "";
        // Free content that both streams and downloads gets the free stream-and-download text,
        // replaced by the days-after-download format with drm whenever drm is not "-1".
        // Streaming-only free content gets the free stream text.
        if (vodDetailInfo.synopsisInfo.isFree) {
            if (vodDetailInfo.synopsisInfo.isDownload && vodDetailInfo.synopsisInfo.isStreamming) {
                usablePeriodStr = getString(R.string.vod_detail_free_stream_download);
                if (!"-1".equalsIgnoreCase(vodDetailInfo.synopsisInfo.drm)) {
                    usablePeriodStr = String.format(getString(R.string.vod_detail_free_n_after_download), vodDetailInfo.synopsisInfo.drm);
                }
            } else if (vodDetailInfo.synopsisInfo.isStreamming) {
                usablePeriodStr = getString(R.string.vod_detail_free_stream);
            }

        } else if (hasPrice) {
            // For priced content, a missing purchaseValiTime hides the section. The value "9999"
            // selects the unlimited strings, and any other value is formatted into the period
            // strings. In the download-and-stream case, the unlimited-DRM note is appended when
            // drm is "-1".
            if (vodDetailInfo.synopsisInfo.purchaseValiTime == null) {
                mUsableInfo.setVisibility(View.GONE);
            } else if (vodDetailInfo.synopsisInfo.isDownload && vodDetailInfo.synopsisInfo.isStreamming) {
                if ("9999".equalsIgnoreCase(vodDetailInfo.synopsisInfo.purchaseValiTime)) {
                    usablePeriodStr = getString(R.string.vod_detail_unlimited_down_watch);
                } else {
                    usablePeriodStr = String.format(getString(R.string.vod_detail_drm_down_watch), vodDetailInfo.synopsisInfo.purchaseValiTime);
                    if ("-1".equalsIgnoreCase(vodDetailInfo.synopsisInfo.drm))
                        usablePeriodStr += getString(R.string.vod_detail_unlimited_drm_desc);
                }
            } else if (vodDetailInfo.synopsisInfo.isStreamming) {
                if ("9999".equalsIgnoreCase(vodDetailInfo.synopsisInfo.purchaseValiTime)) {
                    usablePeriodStr = getString(R.string.vod_detail_unlimited_only_watch);
                } else {
                    usablePeriodStr = String.format(getString(R.string.vod_detail_drm_only_watch), vodDetailInfo.synopsisInfo.purchaseValiTime);
                }
            }
        } else { // isFree == false && hasPrice == false
            // This branch covers content without a numeric price (rights, SVOD or a free join
            // type). Monthly rights, or N-screen rights with a product name, show that product
            // name. The exception is a download record in state 2 whose DRM check returns 1, which
            // shows that download's DRM expiry date instead.
            if (vodDetailInfo.synopsisInfo.isDownload && vodDetailInfo.synopsisInfo.isStreamming) {
                if (vodDetailInfo.otpInfo.eRightsCode == RightsType.RIGHTS_CODE_MONTHLY || (vodDetailInfo.otpInfo.eRightsCode == RightsType
                    .RIGHTS_CODE_N_SCREEN && !TextUtils.isEmpty(vodDetailInfo.otpInfo.nmProduct))) {
                    if (downloadItem != null && (downloadItem.getState() == 2) && (DownloadUtils
                        .checkDrmValidContent(getContext(), downloadItem) == 1)) {
                        Date dpDate = DownloadUtils.getDrmExpiredDate(getContext(), downloadItem);
                        usablePeriodStr = String.format(getString(R.string.downloadbox_watch_period_limited), DownloadUtils.formatDate(dpDate));
                    } else {
                        usablePeriodStr = vodDetailInfo.otpInfo.nmProduct;
                    }
                    if ("-1".equalsIgnoreCase(vodDetailInfo.synopsisInfo.drm))
                        usablePeriodStr += getString(R.string.vod_detail_unlimited_drm_desc);
                } else if ("9999".equalsIgnoreCase(vodDetailInfo.synopsisInfo.purchaseValiTime)) {
                    usablePeriodStr = getString(R.string.vod_detail_purchased_unlimited_down_watch);
                } else {
                    // Otherwise the expiry date from otpInfo is formatted. If getExpireDate is
                    // null and the raw expireDate is null or empty, the section hides. If the raw
                    // string is present but getExpireDate is null, the section stays visible with
                    // empty text.
                    if (vodDetailInfo.otpInfo.getExpireDate() != null) {
                        usablePeriodStr = String.format(getString(R.string.vod_detail_purchased_drm_usable_period), DownloadUtils.formatDate2
                            (vodDetailInfo.otpInfo.getExpireDate()));
                        if ("-1".equalsIgnoreCase(vodDetailInfo.synopsisInfo.drm)) usablePeriodStr += getString(R
                            .string.vod_detail_unlimited_drm_desc);
                    } else if (vodDetailInfo.otpInfo.expireDate == null || vodDetailInfo.otpInfo.expireDate.isEmpty()) {
                        mUsableInfo.setVisibility(View.GONE);
                    }
                }
            } else if (vodDetailInfo.synopsisInfo.isStreamming) {
                if (vodDetailInfo.otpInfo.eRightsCode == RightsType.RIGHTS_CODE_MONTHLY || (vodDetailInfo.otpInfo.eRightsCode == RightsType
                    .RIGHTS_CODE_N_SCREEN && !TextUtils.isEmpty(vodDetailInfo.otpInfo.nmProduct))) {
                    usablePeriodStr = vodDetailInfo.otpInfo.nmProduct;
                } else if ("9999".equalsIgnoreCase(vodDetailInfo.synopsisInfo.purchaseValiTime)) {
                    usablePeriodStr = getString(R.string.vod_detail_purchased_unlimited_only_watch);
                } else {
                    if (vodDetailInfo.otpInfo.getExpireDate() != null) {
                        usablePeriodStr = String.format(getString(R.string.vod_detail_purchased_drm_usable_period), DownloadUtils.formatDate2
                            (vodDetailInfo.otpInfo.getExpireDate()));
                    } else if (vodDetailInfo.otpInfo.expireDate == null || vodDetailInfo.otpInfo.expireDate.isEmpty()) {
                        mUsableInfo.setVisibility(View.GONE);
                    }
                }
            }
        }

        // usablePeriodStr may still be empty here; updateDownloadButtons can overwrite this text
        // later for monthly rights in state 2.
        mUsablePeriod.setText(usablePeriodStr);

        // All four action buttons start hidden and are shown again by needPurchase or the content
        // flags; updateDownloadButtons and the expired block may then change them once more.
        mWatchNow.setVisibility(View.GONE);
        mDownload.setVisibility(View.GONE);
        mDownloadPlay.setVisibility(View.GONE);
        mPurchase.setVisibility(View.GONE);

        if (needPurchase) {
            mPurchase.setVisibility(View.VISIBLE);
        } else {
            if (vodDetailInfo.synopsisInfo.isStreamming) mWatchNow.setVisibility(View.VISIBLE);
            if (vodDetailInfo.synopsisInfo.isDownload) mDownload.setVisibility(View.VISIBLE);
        }

        // Download controls are refined only for a logged-in user with a download record. When a
        // purchase is needed, this happens only if that record's drm is "-1".
        if (vodDetailInfo.synopsisInfo.isDownload && Btvmobile.getIsLogin()) {
            if (downloadItem != null && (!needPurchase || "-1".equalsIgnoreCase(downloadItem.getDrm()))) {
                updateDownloadButtons();
            }
        }


        // Only the first recommended product is shown, and a product amount that fails to parse is
        // shown as 0. onClick reads the same first entry when this layout is tapped.
        if (vodDetailInfo.otpInfo.recomProdList.size() == 0) {
            mHoldBackLayout.setVisibility(View.GONE);
        } else {
            RecommendProduct productInfo = vodDetailInfo.otpInfo.recomProdList.get(0);
            mHoldBackTitle.setText(productInfo.productName);
            mHoldBackDesc.setText(productInfo.productDesc);
            int productAmount = 0;
            try{
                productAmount = Integer.parseInt(productInfo.productAmount);
            }catch(Exception e){}
            mHoldBackPrice.setText(String.format("%,d", productAmount));
        }

        // Expired content overrides every earlier block. The price becomes the expired label,
        // sized with setTextSize(16) in sp units, and most controls hide. The bottom bar returns
        // only to offer playback of a download whose DRM check is non-zero; otherwise the whole
        // wrapper is hidden.
        if (vodDetailInfo.isExpired) {
            mPrice.setTextSize(16);
            mPrice.setText(R.string.vod_expired_contents);
            mWon.setVisibility(View.GONE);
            mFavorite.setVisibility(View.GONE);
            mUsableInfo.setVisibility(View.GONE);
            mDefinitionInfo.setVisibility(View.GONE);
            mBtnShare.setVisibility(View.GONE);
            mWatchNow.setVisibility(View.GONE);
            mDownload.setVisibility(View.GONE);
            mDownloadPlay.setVisibility(View.GONE);
            mPurchase.setVisibility(View.GONE);
            mBottomBtnLayout.setVisibility(View.GONE);
            if (!vodDetailInfo.synopsisInfo.isDownload || !Btvmobile.getIsLogin() || downloadItem == null || DownloadUtils.checkDrmValidContent
                (getContext(), downloadItem) == 0) {
                mWrapper.setVisibility(View.GONE);
            } else {
                mBottomBtnLayout.setVisibility(View.VISIBLE);
                mDownloadPlay.setVisibility(View.VISIBLE);
            }
            mHoldBackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves every tappable view and dispatches on the view id; the view binder wraps
     * each view in a debouncing listener. The handler reads vodDetailInfo and mediaActivity, which
     * initLayout assigns before its early return.
     */
    @OnClick({R.id.btn_share, R.id.synop_vod_info_btn_score, R.id.synop_vod_info_btn_favorite, R.id.synop_series_pick_container, R.id.synop_vod_info_btn_download_toggle, R.id.synop_vod_info_btn_watchnow, R.id.synop_vod_info_btn_purchase, R.id.synop_vod_info_btn_download, R.id.synop_vod_info_btn_download_play, R.id.synop_vod_info_holdback_layout})
    void onClick(View view) {
        switch (view.getId()) {
            // Shares through SnsShareActivity. A null typeCode is treated as a movie, which also
            // selects the movie tracking screen. The image URL is the configured share image
            // server prefix joined to the poster path.
            case R.id.btn_share : {
                Tracer.i("VodInfoFragment", "onClick(): btn_share");
                ServerConfig serverUrls = new ServerConfig(getContext());
                ServiceCategory menuType = vodDetailInfo.synopsisInfo.typeCode;
                if(menuType == null){
                    menuType = ServiceCategory.MOVIE;
                }
                TrackingScreen logAction = (menuType == ServiceCategory.MOVIE) ? TrackingScreen.MOVIE_SYNOPSIS : TrackingScreen.TV_SYNOPSIS;
                ShareData shareData = new ShareData(true, vodDetailInfo.synopsisInfo.contentId, vodDetailInfo.synopsisInfo.contentId, menuType
                    , vodDetailInfo.synopsisInfo.title, vodDetailInfo.synopsisInfo.synopsis, serverUrls.get_CONFIG_SHARE_IMAGE_SERVER() +
                    vodDetailInfo.synopsisInfo.poster,logAction, true);
                Intent shareIntent = new Intent(getContext(), SnsShareActivity.class);
                shareIntent.putExtra(SnsShareActivity.SHARE_DTO, shareData);
                startActivity(shareIntent);
                break;
            }

            // Logged-out users are sent to login. Logged-in users get the score popup, seeded with
            // their current rating, only when masterID is set; otherwise the tap does nothing.
            case R.id.synop_vod_info_btn_score:
                if (Btvmobile.getIsLogin()) {
                    if (vodDetailInfo.synopsisInfo.masterID != null) {
                        mediaActivity.showScoreInputPopup(vodDetailInfo.synopsisInfo.masterID,  vodDetailInfo.synopsisInfo.commentInfo.myRating, false);
                    }
                } else {
                    mediaActivity.doLogin();
                }
                break;
            case R.id.synop_vod_info_btn_favorite:
                // The requested action is the opposite of the current bookmark state. This handler
                // does not change the button's selected state; refreshReceiver does that when
                // ACTION_REFRESH_VOD_JJIM arrives.
                boolean add = !BookmarkManager.isVODBookmark(vodDetailInfo.synopsisInfo.contentId);
                mediaActivity.doBookmarkVOD(vodDetailInfo.synopsisInfo, add);
                break;


            // Before showing the series dialog with the full list and the current number, the
            // handler tells the activity that a popup is showing.
            case R.id.synop_series_pick_container: {
                SeriesListFragment seriesFragment = new SeriesListFragment();
                seriesFragment.setSeriesInfo(vodDetailInfo.synopsisInfo.seriesList, vodDetailInfo.synopsisInfo.seriesNo);
                ((MediaActivity) getBaseActivity()).popupShowChanged(true);
                seriesFragment.show(getActivity().getSupportFragmentManager().beginTransaction(), null);
                break;
            }

            case R.id.synop_vod_info_btn_download_toggle:
                ((MediaActivity) getBaseActivity()).triggerDownload(0);
                break;

            case R.id.synop_vod_info_btn_watchnow:
                mediaActivity.doWatchNow();
                break;

            case R.id.synop_vod_info_btn_purchase:
                mediaActivity.doPurchase(vodDetailInfo.synopsisInfo);
                break;

            // Downloading requires login and is refused with a toast while a preroll ad plays;
            // otherwise the activity asks which definition to download.
            case R.id.synop_vod_info_btn_download:
                if (Btvmobile.getIsLogin()) {
                    if (mediaActivity != null && mediaActivity.isPrerollPlaying()) {
                        MTVUtils.showToast(mediaActivity, getString(R.string.download_start_during_ad));
                    } else {
                        ((MediaActivity) getBaseActivity()).showDownloadDefinitionPopup();
                    }
                } else {
                    mediaActivity.doLogin();
                }
                break;
            // Playing a download is refused during a preroll ad; unlike the download button, this
            // path does not check login.
            case R.id.synop_vod_info_btn_download_play:
                if (mediaActivity != null && mediaActivity.isPrerollPlaying()) {
                    MTVUtils.showToast(mediaActivity, getString(R.string.download_play_during_ad));
                } else {
                    mediaActivity.triggerCheckPopup_2(false);
                }
                break;
            case R.id.synop_vod_info_holdback_layout:
                // The first recommended product is read before the login check. A logging event is
                // sent only for the MOVIE and BROAD types; other types purchase without logging.
                RecommendProduct productInfo = vodDetailInfo.otpInfo.recomProdList.get(0);
                if (Btvmobile.getIsLogin()) {
                    mediaActivity.doPurchaseVOD(productInfo.productId);
                    if (vodDetailInfo.synopsisInfo.typeCode == ServiceCategory.MOVIE) {
                        AppLogger.logging(getContext(), TrackingScreen.MOVIE_SYNOP_TICKET, vodDetailInfo.synopsisInfo.contentId);
                    } else if (vodDetailInfo.synopsisInfo.typeCode == ServiceCategory.BROAD) {
                        AppLogger.logging(getContext(), TrackingScreen.TV_SYNOP_TICKET, vodDetailInfo.synopsisInfo.contentId);
                    }
                } else {
                    mediaActivity.doLogin();
                }
                break;
        }
    }

    /**
     * Renders the download info row. The bar's maximum is fixed at 100 and the percentage is
     * truncated to an int, while the label keeps one decimal place. The selected state and the
     * bold typeface mark an active download.
     */
    private void updateDownloadProgress(boolean playing, DownloadItem mDownloadItem) {
        mProgress.setSelected(playing);
        mProgressbar.setSelected(playing);
        mProgressbar.setMax(100);
        mProgressbar.setProgress((int) mDownloadItem.getProgressPercentage());

        String statusStr;
        if (playing) {
            mProgress.setTypeface(null, Typeface.BOLD);
            statusStr = getString(R.string.download);
        } else {
            mProgress.setTypeface(null, Typeface.NORMAL);

            // An inactive item with error code -20005 is labelled with the failed text; every
            // other inactive item gets the waiting text.
            if (mDownloadItem.getErrorCode() == -20005) {
                statusStr = getString(R.string.download_failed);
            } else {
                statusStr = getString(R.string.download_waiting);
            }
        }
        // A zero percentage omits the number; a percentage of 42.0 appends " 42.0%" to the status
        // text.
        if (mDownloadItem.getProgressPercentage() != 0) {
            statusStr += String.format(" %.1f%%", mDownloadItem.getProgressPercentage());
        }

        mProgress.setText(statusStr);
    }

    /**
     * Chooses the download controls from the DRM check and downloadItem.getState(). It is called
     * from initLayout and again on each ACTION_REFRESH_DOWNLOAD_INFO, each time with a freshly
     * read downloadItem.
     */
    private void updateDownloadButtons() {
        // A null item or a DRM check of 0 counts as invalid. The info row and play button then
        // hide, and the download button shows, even if needPurchase had hidden it.
        boolean isDrmValid = downloadItem != null && DownloadUtils.checkDrmValidContent(getContext(), downloadItem) != 0;
        if (!isDrmValid) {
            mDownloadPlay.setVisibility(View.GONE);
            mDownloadInfo.setVisibility(View.GONE);
            mDownload.setVisibility(View.VISIBLE);
        } else if (!needPurchase || "-1".equalsIgnoreCase(downloadItem.getDrm())) {
            // The toggle is disabled for content that needs purchase or has expired; nothing in
            // this class enables it again.
            if (needPurchase || vodDetailInfo.isExpired) {
                mDownloadToggle.setEnabled(false);
            }
            MTVUtils.printTrace("mDownloadItem.getState() " + downloadItem.getState());
            // A state outside -2, -1, 0, 1, 2 and 3 changes nothing beyond the toggle's enabled
            // state set above.
            switch (downloadItem.getState()) {
                // States -2, -1 and 0 show the info row as inactive, with play enabled as
                // canDownloadPlay allows; only state 1 marks the progress as active and selects
                // the toggle.
                case -2:
                    mDownloadInfo.setVisibility(View.VISIBLE);
                    mDownload.setVisibility(View.GONE);
                    mDownloadPlay.setVisibility(View.VISIBLE);
                    mDownloadPlay.setEnabled(DownloadUtils.canDownloadPlay(downloadItem));

                    updateDownloadProgress(false, downloadItem);
                    mDownloadToggle.setSelected(false);
                    break;
                case -1:
                case 0:
                    mDownloadInfo.setVisibility(View.VISIBLE);
                    mDownload.setVisibility(View.GONE);
                    mDownloadPlay.setVisibility(View.VISIBLE);
                    mDownloadPlay.setEnabled(DownloadUtils.canDownloadPlay(downloadItem));

                    updateDownloadProgress(false, downloadItem);
                    mDownloadToggle.setSelected(false);
                    break;
                case 1:
                    mDownloadInfo.setVisibility(View.VISIBLE);
                    mDownload.setVisibility(View.GONE);
                    mDownloadPlay.setVisibility(View.VISIBLE);
                    mDownloadPlay.setEnabled(DownloadUtils.canDownloadPlay(downloadItem));

                    updateDownloadProgress(true, downloadItem);
                    mDownloadToggle.setSelected(true);
                    break;

                // State 2 hides the info row and shows play. For monthly rights it also rewrites
                // the usable period with the download's DRM expiry date, adding the unlimited-DRM
                // note when drm is "-1".
                case 2:
                    mDownloadInfo.setVisibility(View.GONE);
                    mDownload.setVisibility(View.GONE);
                    mDownloadPlay.setVisibility(View.VISIBLE);
                    mDownloadPlay.setEnabled(DownloadUtils.canDownloadPlay(downloadItem));

                    if (vodDetailInfo.otpInfo.eRightsCode == RightsType.RIGHTS_CODE_MONTHLY) {
                        Date dpDate = DownloadUtils.getDrmExpiredDate(getContext(), downloadItem);
                        String str = String.format(getString(R.string.downloadbox_watch_period_limited), DownloadUtils.formatDate(dpDate));
                        if ("-1".equalsIgnoreCase(vodDetailInfo.synopsisInfo.drm)) str += getString(R.string
                            .vod_detail_unlimited_drm_desc);
                        mUsablePeriod.setText(str);
                    }
                    break;
                // State 3 brings back the download button and hides play, and leaves the info row
                // as it was.
                case 3:
                    mDownload.setVisibility(View.VISIBLE);
                    mDownloadPlay.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Created as a field initializer, so it exists before onActivityCreated registers it and is
     * not null when onDestroyView checks it.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored once the fragment is being removed or its view is destroyed,
            // because the bound view fields may be null by then.
            if (isRemoving() || isDestroyView()) return;

            String action = intent.getAction();
            if (action.equals("ACTION_REFRESH_VOD_JJIM")) {
                if (mFavorite != null) {
                    mFavorite.setSelected(BookmarkManager.isVODBookmark(vodDetailInfo.synopsisInfo.contentId));
                }
            } else if (action.equals("ACTION_REFRESH_DOWNLOAD_INFO")) {
                // The item is re-read from the activity so that updateDownloadButtons works on the
                // latest download record.
                if (mediaActivity != null) {
                    downloadItem = mediaActivity.getDownloadItem();
                    updateDownloadButtons();
                }
            } else if (action.equals("ACTION_VOD_SCORE_REFRESH")) {
                updateScoreView();
            }
        }
    };

    /**
     * Has two layouts. With no participants, it shows only the prompt text and the register-score
     * label. Otherwise it shows the rating and the count, plus either the grade icon when myRating
     * is 0 or less, or the user's own score.
     */
    private void updateScoreView() {
        if (vodDetailInfo.synopsisInfo.commentInfo.participantCount == 0) {
            mScoreIcon.setVisibility(View.GONE);
            mPreScoreText.setVisibility(View.VISIBLE);
            mScoreText.setVisibility(View.GONE);
            mScoreCount.setVisibility(View.GONE);
            mBtnScoreText.setVisibility(View.GONE);
            mPreScoreText.setText(R.string.detail_score_first_desc);
            mBtnPreScoreText.setText(R.string.detail_reg_score);
        } else {
            mScoreIcon.setVisibility(View.VISIBLE);
            mScoreText.setVisibility(View.VISIBLE);
            mScoreCount.setVisibility(View.VISIBLE);
            mScoreText.setText(vodDetailInfo.synopsisInfo.commentInfo.rating);
            // Counts above 999999 are capped as "999,999+"; a count of 1234 is shown as "(1,234)".
            String countStr = vodDetailInfo.synopsisInfo.commentInfo.participantCount > 999999 ? "999,999+" : new DecimalFormat("#,###")
                .format(vodDetailInfo.synopsisInfo.commentInfo.participantCount);
            countStr = "(" + countStr + ")";
            mScoreCount.setText(countStr);
            mPreScoreText.setText(R.string.detail_score);

            if (vodDetailInfo.synopsisInfo.commentInfo.myRating <= 0) {
                mViwGradeIcon.setVisibility(View.VISIBLE);
                mBtnScoreText.setVisibility(View.GONE);
                mBtnPreScoreText.setText(R.string.detail_reg_score);
            } else {
                mViwGradeIcon.setVisibility(View.GONE);
                mBtnScoreText.setVisibility(View.VISIBLE);
                mBtnPreScoreText.setText(R.string.detail_my_score);
                mBtnScoreText.setText(Integer.toString(vodDetailInfo.synopsisInfo.commentInfo.myRating));
            }
        }
    }
}
