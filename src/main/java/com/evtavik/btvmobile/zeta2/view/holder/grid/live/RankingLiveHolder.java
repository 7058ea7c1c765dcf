/*
 * Renders one ranked live channel, with its first program, into a recycled row and starts live
 * playback on tap. bindData skips the row unless a first program exists. Otherwise it stores the
 * channel, program and holder in the binding and derives licence, eros, chat, free and live flags,
 * the title, a progress value and a thumbnail URL by channel kind. The section header and top
 * divider appear only when standardTime is set, on adapter position 0, or on position 1 when row 0
 * is a banner card. onClicked passes the bound channel to playLiveTv.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.live;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.databinding.RankingCustomLive1x1ListItemBinding;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;

public class RankingLiveHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPLiveGrids, RankingCustomLive1x1ListItemBinding> {
	/**
	 * Created once per holder and asked on each bind whether this channel needs adult screening.
	 */
	private AdultChecker adultHelper;

	public RankingLiveHolder(View v) {
		super(v);
		binding = DataBindingUtil.bind(v);
		adultHelper = new AdultChecker(context);
	}

	@Override
	protected void bindData(int position, ResponseAPIPLiveGrids gridItem) {

		if (gridItem != null) {
			// Rows whose program list is null, or whose first entry is null, are neither bound nor
			// reset here.
			if (gridItem.programs != null && gridItem.programs.get(0) != null) {
				ResponseAPIPLiveProgramList program = gridItem.programs.get(0);
				binding.setItem(gridItem);
				binding.setProgram(program);
				binding.setHolder(this);

				boolean isEros = gridItem.isErosChannel();
				boolean hasLicense = program.hasLicense();
				// The chat, free and live flags come from CommonHelper.getBooleanUppercaseYN on
				// their Y/N fields.
				boolean isChattingOK = CommonHelper.getBooleanUppercaseYN(gridItem.chatYn);
				boolean isFreeCh = CommonHelper.getBooleanUppercaseYN(gridItem.freeYn);
				boolean isLive = CommonHelper.getBooleanUppercaseYN(program.isLive);
				String ratingCd = (program.ratingCd != null) ? program.ratingCd : "";
				String contentTitle = (program.programName != null) ? program.programName : "";
				boolean isRatingSelf = "19".equals(ratingCd);

				// Without a licence, the title becomes the blackout comment, or
				// channel_blockout_desc when that comment is empty. The adult title replacement is
				// then skipped.
				if (!hasLicense) {
					contentTitle = gridItem.orgaBlackoutComment;
					//black out 처리
					if (TextUtils.isEmpty(contentTitle)) {
						contentTitle = itemView.getContext().getString(R.string.channel_blockout_desc);
                    }
				} else if (adultHelper.isAdultScreenNeeded(isEros) && isRatingSelf) {
					// With a licence, eros_title replaces the title only when adult screening is
					// needed and the rating code is exactly "19".
					contentTitle = context.getString(R.string.eros_title);
				}

				// The top tag shows only for rank "1". The 19 tag follows isAdultContent on the
				// rating code, whether or not the program is licensed.
				boolean isTopRank = gridItem.rank != null && gridItem.rank.equals("1");
				boolean isAdult = AdultChecker.isAdultContent(ratingCd);
				int top3TagVisi = isTopRank ? View.VISIBLE : View.GONE;
				int adultTagVisi = isAdult ? View.VISIBLE : View.GONE;

				//현재 방송 시작시간과 종료 시간을 구한다.
				String currentLiveStartTimeString = DateTimeUtils.getDateToTime(program.startTime);
				// Start and end times are first reformatted by DateTimeUtils.getDateToTime, and
				// those strings feed timeToPercent. Unlicensed programs keep a progress of 0.
				String currentLiveEndTimeString = DateTimeUtils.getDateToTime(program.endTime);

				// 프로그램에 대한 Progress값을 구한다.
				int progressValue = 0;
				if (hasLicense) {
					progressValue = MTVUtils.timeToPercent(currentLiveStartTimeString, currentLiveEndTimeString);
				}

				// 채널 로고 이미지를 얻어온다.
				String channelImageName = gridItem.channelImageName;
				Bitmap channelLogoImage = MTVUtils.getChannelLogoImage(itemView.getContext(), channelImageName);

				String imageUrl;
				// External channels use the custom poster with preset 22 for the isCjOttChannel
				// kind, the poster URL unchanged for the isCjNVODChannel kind, or the custom
				// poster with preset 2 otherwise. A null custom poster becomes an empty path.
				// Other channels use the thumbnail image name with preset 2.
				if (gridItem.isExternalChannel()) {
					if (gridItem.isCjOttChannel()) {
						String thumbnailPath = "";

						if (program.extrCustomPosterUrl != null) {
							thumbnailPath = program.extrCustomPosterUrl;
						}
						imageUrl = ImageLoader.makeThumbnailUrl(thumbnailPath, 22, "");
					} else if (gridItem.isCjNVODChannel()) {
						imageUrl = program.extrPosterUrl;
					} else {
						String thumbnailPath = "";

						if (program.extrCustomPosterUrl != null) {
							thumbnailPath = program.extrCustomPosterUrl;
						}
						imageUrl = ImageLoader.makeThumbnailUrl(thumbnailPath, 2, "");
					}
				} else {
					imageUrl = ImageLoader.makeThumbnailUrl(gridItem.thumbTypImageName, 2, "");
				}

				// Thumbnail Image 설정
				ImageLoader.loadImage4LiveChannel(binding.ivwThumbnail, imageUrl, channelLogoImage, isEros, hasLicense, ratingCd);

				// Each tag is set to VISIBLE or GONE explicitly, so a recycled row drops any state
				// from its previous channel.
				binding.tvOnairTag.setVisibility(isLive ? View.VISIBLE : View.GONE);
				binding.ivChattingTag.setVisibility(isChattingOK ? View.VISIBLE : View.GONE);
				binding.tvFreeTag.setVisibility(isFreeCh ? View.VISIBLE : View.GONE);
				binding.tvContentName.setText(contentTitle);
				// The view type at adapter position 0 is compared with the banner card type. With
				// a banner first, the header and divider go on position 1. Otherwise they go on
				// position 0. For example, a banner followed by channels shows the header above
				// the channel at position 1.
				if(getOwnerRecyclerView().getAdapter().getItemViewType(0) == HomeCardTypes.CardType.CARDTYPE_BANNER_VIEW.getViewType()){
					binding.rankingLiveHeader.setVisibility(gridItem.standardTime != null && getAdapterPosition() == 1 ? View.VISIBLE : View.GONE);
					binding.topDivider.setVisibility(gridItem.standardTime != null && getAdapterPosition() == 1 ? View.VISIBLE : View.GONE);
				}else {
					binding.rankingLiveHeader.setVisibility(gridItem.standardTime != null && getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
					binding.topDivider.setVisibility(gridItem.standardTime != null && getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
				}
				binding.ivTopRankTag.setVisibility(top3TagVisi);
				binding.ivAdultTag.setVisibility(adultTagVisi);
				binding.pbProgressbar.setProgress(progressValue);
			}
		}
	}

	/**
	 * Passes the bound channel to playLiveTv. It is null if this holder has never bound a row that
	 * had a first program.
	 */
	public void onClicked(View view) {
		ResponseAPIPLiveGrids gridItem = binding.getItem();
		playLiveTv(gridItem);
	}

}
