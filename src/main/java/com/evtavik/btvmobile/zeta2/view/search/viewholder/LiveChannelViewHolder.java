/*
 * Renders one live channel search result: logo, channel name, current program title, air time,
 * progress and badges. It also shows either an on-air marker with a thumbnail or a reservation
 * toggle. bind looks up the current program through EPGManager and derives a broadcast state from
 * its start and end times. As side widgets appear, it shrinks the width available for the title,
 * then hands that width to MTVUtils.setConvertedText. A tap looks the current program up again and
 * goes through the base class adult check before launching live playback.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.SearchChannelListBinding;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchHelper;

public class LiveChannelViewHolder extends SearchResultViewHolder<LiveChannel> {


	SearchChannelListBinding binding;
	Context context;

	AdultChecker adultChecker;

	public LiveChannelViewHolder(View itemView) {
		super(itemView);
		binding = DataBindingUtil.bind(itemView);
		context = itemView.getContext();
		adultChecker = new AdultChecker(context);
	}

	@Override
	public void bind(final LiveChannel channel) {

        // Hidden at the start of each bind, so a recycled row does not keep the adult overlay.
        binding.ivwLiveThumb.adultScreenView.setVisibility(View.GONE);


		Bitmap chLogo = null;
		if (channel.channelImageName !=null) {
			// The logo is handed to loadImage4LiveChannel later. It stays null when the channel
			// has no image name.
			chLogo = MTVUtils.getChannelLogoImageScaled(context, channel.channelImageName, 90, 50, true);
		}
		if(TextUtils.isEmpty(channel.channelName)) {
			binding.searchChannelListTxtBroad.setText("");
		}
		else {
			binding.searchChannelListTxtBroad.setText(channel.channelName);
		}
		// itemWidth starts as the display width minus 145 dp and only shrinks afterwards. For
		// example, on a 1080 px wide screen where 145 dp becomes 435 px, it starts at 645 px.
		int itemWidth = (int) MTVUtils.getDisplayMetricsWidth(itemView.getContext()) - MTVUtils.changeDP2Pixel(itemView.getContext(),145);
		String proName = "";

		// With no program data, placeholder title and time texts are shown and the rating, free
		// and HD badges, progress bar and thumbnail are hidden.
		if(channel.programs == null || channel.programs.isEmpty()) {
			proName = "방송 정보가 없습니다.";
			binding.searchChannelListRating.setVisibility(View.GONE);
			binding.searchChannelListProgressbar.setVisibility(View.GONE);
			binding.searchChannelListFree.setVisibility(View.GONE);
			binding.searchChannelListHd.setVisibility(View.GONE);
			binding.searchChannelListTxtTime.setText("시간 정보가 없습니다.");
			binding.searchChannelListTxtBroad.setText(channel.channelName);
			binding.ivwLiveThumb.setVisibility(View.GONE);
		}
		else {
			binding.ivwLiveThumb.setVisibility(View.VISIBLE);
			MTVUtils.checkFreeChannel(LiveUtils.getChargeCode(channel), binding.searchChannelListFree);

			boolean isEros = AdultChecker.isErosChannel(channel);

			EPGManager em = EPGManager.getInstance();
			// A null result keeps proName empty and skips every program-dependent view below.
			LiveProgram proInfo = em.findCurrentProgram(channel);

			if(proInfo != null) {
				proName = proInfo.programName;

				// When an adult screen is needed, the real program title is replaced by the
				// eros_title string.
				if (adultChecker.isAdultScreenNeeded(isEros)) {
					proName = context.getResources().getString(R.string.eros_title);
				}

				long currentTime = System.currentTimeMillis();

				// Progress is shown only while the current time lies strictly between start and
				// end. Outside that window the bar is hidden.
				if(LiveUtils.getTime(proInfo.startTime) < currentTime && currentTime < LiveUtils.getTime(proInfo.endTime)) {
					int percent = MTVUtils.timeToPercent(proInfo.startTime, proInfo.endTime);
					binding.searchChannelListProgressbar.setVisibility(View.VISIBLE);
					binding.searchChannelListProgressbar.setProgress(percent);
				} else {
					binding.searchChannelListProgressbar.setVisibility(View.GONE);
				}

				String time = DateFormatter.getInstances().getTimeForLive(proInfo);
				binding.searchChannelListTxtTime.setText(time);


				BtvCodeEnums.RatingType ratingType = LiveUtils.getRatingCode(proInfo);
				if (BtvCodeEnums.RatingType.AGE19 == ratingType) {
					binding.searchChannelListRating.setVisibility(View.VISIBLE);
				} else {
					binding.searchChannelListRating.setVisibility(View.GONE);
				}

				if (TextUtils.isEmpty(channel.hlsUrlPhoneFixHD)) {
					binding.searchChannelListHd.setVisibility(View.GONE);
				} else {
					binding.searchChannelListHd.setVisibility(View.VISIBLE);
				}

				// After this block the HD badge is visible whenever hlsUrlPhoneFixHD is non-null.
				// The FHD icon is used only when an FHD URL exists and the device supports FHD;
				// otherwise the plain HD icon is used.
				if(binding.searchChannelListHd != null) {
					if (null == channel.hlsUrlPhoneFixHD) {
						binding.searchChannelListHd.setVisibility(View.GONE);
					} else {
						binding.searchChannelListHd.setVisibility(View.VISIBLE);
					}

					if(channel.hlsUrlPhoneFHD != null) {
						if (Btvmobile.isFHDSupported()) {
							binding.searchChannelListHd.setImageResource(R.drawable.bullet_fhd_eng);
						} else {
							binding.searchChannelListHd.setImageResource(R.drawable.bullet_hd);
						}
					} else {
						binding.searchChannelListHd.setImageResource(R.drawable.bullet_hd);
					}
				}

				// An exception from calculateProgramTime leaves programState null. That falls to
				// the else branch, which hides the side container.
				BtvCodeEnums.BroadcastState programState = null;
				try {
					programState = SearchHelper.getInstance().calculateProgramTime(LiveUtils.getTime(proInfo.startTime), LiveUtils.getTime(proInfo.endTime));
				} catch(Exception e) {
					e.printStackTrace();
				}

				if(programState == BtvCodeEnums.BroadcastState.BROAD_ONAIR) {
					binding.searchChannelListSideContainer.setVisibility(View.VISIBLE);
					binding.searchChannelListOnAir.setVisibility(View.VISIBLE);
					binding.searchChannelListReservation.setVisibility(View.GONE);

					// The on-air label width plus 18 dp is subtracted. For example, with 645 px
					// available, a 120 px label and 18 dp as 54 px, 471 px remain.
					int textWidth = SearchHelper.getInstance().getTextViewWidthRect(binding.searchChannelListOnAir).width();
					itemWidth -= (textWidth + MTVUtils.changeDP2Pixel(context, 18));

					if(Btvmobile.isChattingSupported() && CommonHelper.getBooleanUppercaseYN(channel.chatYn)) {
						binding.searchChannelListChatBadge.setVisibility(View.VISIBLE);
					}

					// The license flag and rating code go to the image loader together with isEros
					// and the logo to decide how the thumbnail is drawn.
					boolean isNowEnabledCh = LiveUtils.isLicense(proInfo);

					String ratingCd = proInfo.ratingCd;

					// choose thumbnail url by channel type
					String thumbImageUrl;
					// A non-empty channel_extr_cd selects a program poster. One channel kind uses
					// the custom poster, another the raw extr_posterUrl, and any other uses the
					// custom poster with a different size argument. Channels without the code use
					// their own thumbnail image.
					if(!TextUtils.isEmpty(channel.channel_extr_cd)) {
						if(LiveUtils.isCjOttChannel(channel)) {
							thumbImageUrl = ImageLoader.makeThumbnailUrl(proInfo.extr_custom_posterUrl, 23, null);
						} else if(LiveUtils.isCJNVODChannel(channel)){
							thumbImageUrl = proInfo.extr_posterUrl;
						}
						else {
							thumbImageUrl = ImageLoader.makeThumbnailUrl(proInfo.extr_custom_posterUrl, 3, null);
						}
					}
					else {
						thumbImageUrl = ImageLoader.makeThumbnailUrl(channel.thumbTypImageName, 3, null);
					}

					// 이미지 로딩
					ImageLoader.loadImage4LiveChannel(binding.ivwLiveThumb, thumbImageUrl, chLogo, isEros, isNowEnabledCh, ratingCd);
				}
				else {
					binding.searchChannelListSideContainer.setVisibility(View.GONE);

					// A reservation is offered only for non-eros channels whose program is in the
					// reserve state.
					if(!isEros && programState == BtvCodeEnums.BroadcastState.BROAD_RESERVE) {
						binding.searchChannelListSideContainer.setVisibility(View.VISIBLE);
						binding.searchChannelListOnAir.setVisibility(View.GONE);
						binding.searchChannelListReservation.setVisibility(View.VISIBLE);
						ReservationManager.Reservation reservation = ReservationManager.Reservation.fromChannelAndProgram(channel, proInfo);

						// The selected state mirrors whether ReservationManager already holds a
						// reservation built from this channel and program.
						if (ReservationManager.getInstance().isReservedItem(reservation)) {
							binding.searchChannelListReservation.setSelected(true);		// 예약을 했을 경우
						} else {
							binding.searchChannelListReservation.setSelected(false);	// 예약 전
						}
						itemWidth -= MTVUtils.changeDP2Pixel(itemView.getContext(),56);
					}
				}
			}

		}

		// This reads the side container's current visibility, so any path that left it GONE takes
		// away another 56 dp.
		if(binding.searchChannelListSideContainer.getVisibility() == View.GONE) {
			itemWidth -= MTVUtils.changeDP2Pixel(context, 56);
		}

		int ratingLayoutWidth = 0;
		// When the 19 rating badge is visible, 21 dp is reserved for it next to the title.
		if(binding.searchChannelListRating.getVisibility() == View.VISIBLE) {
			ratingLayoutWidth = MTVUtils.changeDP2Pixel(context, 21);
		}
		MTVUtils.setConvertedText(binding.searchChannelListTxtName, proName, itemWidth, ratingLayoutWidth); // 프로그램 명


		// adjust margins by progress bar visibility
		int iMargin = binding.searchChannelListProgressbar.getVisibility() == View.VISIBLE ? 8 : 5;

		// The free badge's bottom margin is 8 dp when the progress bar is visible and 5 dp
		// otherwise.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.searchChannelListFree.getLayoutParams();
		params.bottomMargin = MTVUtils.changeDP2Pixel(context, iMargin);

		// The bottom divider gets equal 11 dp margins on the left and right.
		params = (RelativeLayout.LayoutParams) binding.searchChannelListBottom.getLayoutParams();
		int margin = MTVUtils.changeDP2Pixel(context, 11);
		params.setMargins(margin, 0, margin, 0);

		binding.searchChannelListBottom.setBackgroundColor(context.getResources().getColor(R.color.c_cecece));

		binding.searchChannelListContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The program is looked up again at tap time, so the rating passed on reflects
				// whatever is airing then. "0" is used when no program is found.
				String ratingCd = "0";
				LiveProgram program = EPGManager.findCurrentProgram(channel);
				if(program != null)
					ratingCd = program.ratingCd;
				checkAdultAndLaunch("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", channel.serviceId, ratingCd, LiveUtils.isErosChannel(channel));
			}
		});
	}
}
