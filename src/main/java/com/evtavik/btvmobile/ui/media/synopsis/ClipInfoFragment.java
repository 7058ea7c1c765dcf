/*
 * Shows the synopsis of a clip taken from the hosting MediaActivity: title, play time, view count,
 * optional VR viewing info and an optional link to the full VOD. initLayout fills the views and
 * stores the detail object that the click handler later reads. A click either opens
 * SnsShareActivity with a ShareData built from the clip, or logs the tap and asks the host, as a
 * MediaView, to switch playback to the linked VOD.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.social.SnsShareActivity;
import com.evtavik.btvmobile.social.ShareData;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.media.MediaView;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

public class ClipInfoFragment extends BaseFragment {

	@Bind(R.id.synop_cast_info_title)
	TextView mTitle;
	
	@Bind(R.id.synop_cast_info_playtime)
	TextView mPlayTime;
	
	@Bind(R.id.synop_cast_info_viewcount)
	TextView mViewCount;
	
	@Bind(R.id.synop_cast_info_vod_wrapper)
	View mVodWrapper;
	
	@Bind(R.id.synop_cast_info_vod_thumbnail)
	ImageView mVodThumbnail;
	
	@Bind(R.id.synop_cast_info_vod_title)
	TextView mVodTitle;
	
	@Bind(R.id.synop_cast_info_usableinfo_wrapper)
	View mUsableWrapper;
	
	@Bind(R.id.synop_cast_info_tv_definition_value)
	TextView mDefinition;
	
	@Bind(R.id.synop_cast_info_tv_data_info)
	TextView mDataInfo;
	
	@Bind(R.id.synop_cast_info_hmd_wrapper)
	View mHmd;
	
	@Bind(R.id.synop_cast_info_tv_hmd)
	TextView mHmdInfo;
	
	@Bind(R.id.btn_share)
	Button mBtnShare;
	
	/**
	 * Set by initLayout; OnClick reads it, so it must be filled before any click is handled.
	 */
	private ClipDetailInfo detailInfo;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_synop_cast_info;
	}

	@Override
	protected void initViews() {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after the host activity exists, so the cast to MediaActivity
		// inside initLayout can reach its current clip detail.
		initLayout();
	}
	
	public void initLayout() {
		detailInfo = ((MediaActivity)getActivity()).getCurrentCLIPDetailInfo();	
		// 제목
		mTitle.setText(detailInfo.clipInfo.title);
		// 재생시간
		mPlayTime.setText(MTVUtils.convertClipPlayTime(detailInfo.clipInfo.playTime));
		// VIEW COUNT
		mViewCount.setText(MTVUtils.convertViewCountFormat(detailInfo.clipInfo.viewCount));
		// 성인컨텐츠 = 소셜/SNS 공유 없음
		if(detailInfo.clipInfo.isEros) {
			// Adult clips hide the share button, so the share branch of OnClick is reached only
			// for other clips.
			mBtnShare.setVisibility(View.GONE);
		}

		// 시청가능 기기 정보
		mUsableWrapper.setVisibility(View.GONE);
		// The usable-info block appears only for VR content; the first size entry is the default
		// definition shown, and a null or empty list leaves that text unchanged.
		if(detailInfo.clipInfo.isVRContent) {
			mUsableWrapper.setVisibility(View.VISIBLE);
			// default 첫번째 화질 정보
			if(detailInfo.clipInfo.sizeInfo != null && detailInfo.clipInfo.sizeInfo.size() > 0) {
				mDefinition.setText(detailInfo.clipInfo.sizeInfo.get(0));
			}
			// 데이터 사용량
			mDataInfo.setText(detailInfo.clipInfo.hmdText);
			mHmd.setVisibility(View.GONE);
		}

		// 본편 연결정보
		mVodWrapper.setVisibility(View.GONE);
		if(detailInfo.vodInfo != null && detailInfo.vodInfo.contentId != null) {
			mVodWrapper.setVisibility(View.VISIBLE);
			// Without adult authorisation for the linked VOD, a fixed placeholder poster and title
			// replace its real poster and name.
			if(!AdultAuthUtils.isContentAdultAuth(detailInfo.vodInfo.isAdult)) {
				mVodThumbnail.setImageResource(R.drawable.default_postersmall_19);
				mVodTitle.setText(R.string.eros_title);
			} else {
				ServerConfig config = new ServerConfig(getBaseActivity().getApplicationContext());
				// The poster URL is the share image server base joined with the VOD's poster path,
				// with the newbrand drawable as fallback.
				ImageLoader.loadImage(mVodThumbnail, (config.get_CONFIG_SHARE_IMAGE_SERVER() + detailInfo.vodInfo.poster), R.drawable.default_postersmall_newbrand, true);
				String seriesNo = "";
				if(detailInfo.vodInfo.seriesNo != null) {
					// For example, seriesNo "12" makes the title "<title> (12회)"; a null seriesNo
					// adds nothing.
					seriesNo = String.format(" (%s회)", detailInfo.vodInfo.seriesNo);
				}
				mVodTitle.setText(detailInfo.vodInfo.title + seriesNo);
			}
		} else {
			mVodWrapper.setVisibility(View.GONE);
		}
		
	}

	@OnClick({R.id.btn_share, R.id.synop_cast_info_vod_wrapper})
	void OnClick(View v){
		switch (v.getId()){
			case R.id.btn_share:
				Tracer.i("ClipInfoFragment", "onClick(): btn_share");
				// A missing type code falls back to CLIP so ShareData always gets a category.
				BtvCodeEnums.ServiceCategory menutype = detailInfo.clipInfo.typeCode;
				if(menutype == null) {
					menutype = BtvCodeEnums.ServiceCategory.CLIP;
				}
				ServerConfig config = new ServerConfig(getContext());
					// The clip id fills both id arguments, and the shared title is "clip title -
					// channel name". The image is the image server base plus the first half-size
					// thumbnail, so thumbnailHalfList must hold at least one entry.
					ShareData shareData = new ShareData(true, detailInfo.clipInfo.clipContentID, detailInfo.clipInfo.clipContentID, 
						menutype, 
						(detailInfo.clipInfo.title + " - " + detailInfo.clipInfo.clipChannelName), 
						detailInfo.clipInfo.story, 
						(config.get_CONFIG_IMAGE_SERVER() + (String)detailInfo.clipInfo.thumbnailHalfList.get(0)), 
						BtvCodeEnums.TrackingScreen.CLIP_SYNOPSIS,
						detailInfo.clipInfo.isLandscapeType);
					Intent intent = new Intent(getContext(), SnsShareActivity.class);
					intent.putExtra(SnsShareActivity.SHARE_DTO, shareData);
					startActivity(intent);
				break;
				
			case R.id.synop_cast_info_vod_wrapper:
				// The tap is logged with the VOD's content id and cast list before the host
				// switches playback to that VOD.
				AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.CLIP_PARENT, detailInfo.vodInfo.contentId, detailInfo.vodInfo.eCastList, true);
				((MediaView)getBaseActivity()).doZappingVOD(detailInfo.vodInfo, false);
				break;
			default:
				break;
		}
	}
}
