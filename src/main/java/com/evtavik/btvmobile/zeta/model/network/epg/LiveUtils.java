/*
 * Static helpers over live channel and program responses. They classify channels by their string
 * codes (license, audio, service reach, price, external type), decide broadcast state and
 * stream-quality availability, convert rating and time strings, copy channels and programs, and
 * map liking ids to genre codes. Most checks return false for a null argument and compare exact
 * codes, so null or unknown codes fall into the negative or default case. Times are epoch
 * milliseconds held as strings. The FHD and HD checks ask EPGManager for the channel's current
 * program when none is passed.
 */
package com.evtavik.btvmobile.zeta.model.network.epg;

import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums.BroadcastState;
import com.evtavik.btvmobile.data.BtvCodeEnums.FreeType;
import com.evtavik.btvmobile.data.BtvCodeEnums.GenreCode;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LiveUtils {
	/**
	 * Values of channel_extr_cd that the external-type checks compare against: "1" and "10" both
	 * count as NVOD, "10" alone passes the narrower NVOD check, "2" marks live streaming, and "4"
	 * and "6" together form the OTT check.
	 */
	public final static String EXTERNAL_TYPE_JTBC_NVOD = "1";
	public final static String EXTERNAL_TYPE_LIVE_STREAMING = "2";
	public final static String EXTERNAL_TYPE_CJ_OTT = "4";
	public final static String EXTERNAL_TYPE_CJ_OTT_WITH_DRM = "6";
	public final static String EXTERNAL_TYPE_TVING_NVOD = "10";

	/**
	 * 라이브 컨텐츠의 사용권한 여부를 반환한다.
	 */
	public static boolean isLicense(LiveProgram oProgram) {
		if (oProgram == null)
			return false;
		
		// Only contPocCd "01" or "03" grants a license; any other value, including null, does not.
		return "01".equals(oProgram.contPocCd) || "03".equals(oProgram.contPocCd);
	}
	
	public static boolean isLicense(String contPocCd) {
		if (contPocCd == null)
			return false;
		
		return "01".equals(contPocCd) || "03".equals(contPocCd);
	}

	public static boolean isErosChannel (final LiveChannel channel) {
		if (channel != null)
			return isErosChannel(channel.chRank);
		return false;
	}

	public static boolean isErosChannel (final String chRank) {
		// True only when chRank is exactly "18"; null gives false.
		return "18".equals(chRank);
	}

	/**
	 * 오디오 채널의 경우
	 */
	public static boolean isAudioChannel(LiveChannel oChannel) {
		if (oChannel != null) {
			// Audio channels are identified solely by genreCd "800".
			return "800".equalsIgnoreCase(oChannel.genreCd);
		}

		return false;
	}

	/**
	 * TV 연동 가능한 채널의 경우
	 */
	public static boolean isTVLinkable(LiveChannel oChannel) {
		LogWriter.debug("LiveUtils", "isTVLinkable() " + (oChannel != null ? oChannel.servicePocCd : null));
		boolean retVal = false;

		if (oChannel != null && oChannel.servicePocCd != null) {
			// servicePocCd "01" is TV-linkable, while "03" below marks mobile-only; other values
			// are neither.
			retVal = "01".equalsIgnoreCase(oChannel.servicePocCd);
			LogWriter.debug("LiveUtils", "isTVLinkable() " + retVal);
		}

		return retVal;
	}

	/**
	 * 모바일 전용 채널의 경우
	 */
	public static boolean isMobileOnly(LiveChannel oChannel) {
		boolean retVal = false;

		if (oChannel != null && oChannel.servicePocCd != null) {
			LogWriter.debug("LiveUtils", "isMobileOnly() " + oChannel.servicePocCd);
			retVal = "03".equalsIgnoreCase(oChannel.servicePocCd);
			LogWriter.debug("LiveUtils", "isMobileOnly() " + retVal);
		}

		return retVal;
	}

	/**
	 * 무료 채널의 경우
	 */
	public static boolean isFreeChannel(LiveChannel oChannel) {
		boolean retVal = false;

		if (oChannel != null && oChannel.channelProd != null) {
			// Matches the codes that getChargeCode maps to FREE ("0") and LOGIN_FREE ("5").
			retVal = "0".equalsIgnoreCase(oChannel.channelProd) || "5".equalsIgnoreCase(oChannel.channelProd);
		}

		return retVal;
	}
	
	/**
	 * 방송 프로그램에 대한 상태(방송 종료됨, 방송중, 방송 예정)를 반환한다.
	 */
	public static BroadcastState getBroadState(LiveProgram oProgram) {
		try {
			// A null program or an unparseable time lands in the catch and reports BROAD_PAST.
			long starttime = Long.parseLong(oProgram.startTime);
			long endtime = Long.parseLong(oProgram.endTime);

			Date start = new Date(starttime);
			Date end = new Date(endtime);
			Date now = new Date();

			// Both bounds are exclusive, so exactly at the start or end instant, or after the end,
			// control falls through to BROAD_PAST; with start 1000 and end 2000, now 1500 gives
			// BROAD_ONAIR and now 500 gives BROAD_RESERVE.
			if (now.after(start) && now.before(end)) {
				// 방송중
				return BroadcastState.BROAD_ONAIR;
			} else {
				if (now.before(start)) {
					// 방송 전
					return BroadcastState.BROAD_RESERVE;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 방송이 종료된 상태
		return BroadcastState.BROAD_PAST;
	}
	
	/**
	 * 채널에 대한 과금 구분값을 반환한다.
	 */
	public static FreeType getChargeCode(LiveChannel oChannel) {
		FreeType nChannelCharge;
		
		try {
			// "0" is FREE, "5" LOGIN_FREE, "20" MONTHLY and "99" NOT_FREE; any other code,
			// including a null channelProd, is MONTHLY, and only a null channel reaches the catch
			// and yields null.
			nChannelCharge = "0".equalsIgnoreCase(oChannel.channelProd) ? FreeType.FREE : "5".equalsIgnoreCase(oChannel.channelProd) ? FreeType.LOGIN_FREE : "20".equalsIgnoreCase(oChannel.channelProd) ? FreeType.MONTHLY : "99".equalsIgnoreCase(oChannel.channelProd) ? FreeType.NOT_FREE : FreeType.MONTHLY;
		} catch (Exception e) {
			e.printStackTrace();
			nChannelCharge = null;
		}
		
		return nChannelCharge;
	}

    public static boolean isChatting(LiveChannel channel) {
        // A channel that ObjectUtil.isEmpty reports as empty gives false; otherwise only a chatYn
        // of Y, in any case, enables chat.
        if (ObjectUtil.isEmpty(channel)) {
            return false;
        } else {
            return "Y".equalsIgnoreCase(channel.chatYn);
        }
    }

	/**
	 * NVOD 채널인가?
	 */
	public static boolean isNVODChannel(LiveChannel channel) {
		boolean isNVOD = false;

		if  (channel != null) {
			if(channel.channel_extr_cd != null) {
				// Both NVOD codes count here, whereas the narrower check below accepts only "10".
				isNVOD = EXTERNAL_TYPE_JTBC_NVOD.equals(channel.channel_extr_cd) || EXTERNAL_TYPE_TVING_NVOD.equals(channel.channel_extr_cd);
				LogWriter.debug("LiveUtils", "isNVODChannel() " + isNVOD);
			}
		}

		return isNVOD;
	}

	public static boolean isCJNVODChannel(LiveChannel channel) {
		boolean isNVOD = false;

		if (channel != null) {
			if(channel.channel_extr_cd != null) {
				isNVOD = EXTERNAL_TYPE_TVING_NVOD.equals(channel.channel_extr_cd);
				LogWriter.debug("LiveUtils", "isCJNVODChannel() " + isNVOD);
			}
		}

		return isNVOD;
	}

    public static boolean isCJNVODChannel(String channelExtrCd) {
        boolean isNVOD;
        // A null code compares unequal, so this overload returns false without needing a null
        // check.
        isNVOD = EXTERNAL_TYPE_TVING_NVOD.equals(channelExtrCd);
        LogWriter.debug("LiveUtils", "isCJNVODChannel() " + isNVOD);
        return isNVOD;
    }

	/**
	 * 현재 방송이 라이브인가?
	 *
	 * 방송 프로그램 정보 중, LiveProgram.is_live 값이 Y일 경우에만 LiveStreaming으로 인식한다.
	 */
	public static boolean isLiveStreamingOnAir(LiveProgram oProgram) {
		if (oProgram == null)
			return false;

		// Reads only the program-level flag and ignores the channel's external type code.
		return "Y".equalsIgnoreCase(oProgram.is_live);
	}

	/**
	 * 현재 라이브 라이브 채널인가?
	 */
	public static boolean isLiveStreamingChannel(LiveChannel oChannel) {
		boolean isLive = false;

		if (oChannel != null) {
			if (oChannel.channel_extr_cd != null) {
				isLive = EXTERNAL_TYPE_LIVE_STREAMING.equals(oChannel.channel_extr_cd);
				LogWriter.debug("LiveUtils", "isLiveStreamingChannel() " + isLive);
			}
		}

		return isLive;
	}

	/**
	 * CJ OTT 채널 여부
	 */
	public static boolean isCjOttChannel(LiveChannel channel) {
		boolean isCjOtt = false;

		if(channel != null) {
			if(channel.channel_extr_cd != null) {
				isCjOtt = EXTERNAL_TYPE_CJ_OTT.equals(channel.channel_extr_cd) || EXTERNAL_TYPE_CJ_OTT_WITH_DRM.equals(channel.channel_extr_cd);
				LogWriter.debug("LiveUtils", "isCjOttChannel() " + isCjOtt);
			}
		}

		return isCjOtt;
	}

	public static boolean isCjOttChannel(String channelExtrCd) {
		boolean isCjOtt = EXTERNAL_TYPE_CJ_OTT.equals(channelExtrCd) || EXTERNAL_TYPE_CJ_OTT_WITH_DRM.equals(channelExtrCd);
		LogWriter.debug("LiveUtils", "isCjOttChannel() " + isCjOtt);
		return isCjOtt;
	}

	/**
	 * FHD 스트리밍을 지원하고 있는 채널인가?
	 */
	public static boolean isFHDSupported(LiveChannel oChannel) {
		return isFHDSupported(oChannel, null);
	}

	/**
	 * FHD 스트리밍을 지원하고 있는 채널인가?
	 */
	public static boolean isFHDSupported(LiveChannel oChannel, LiveProgram oProgram) {
		boolean retVal = false;

		// FHD first needs device support; when Btvmobile reports none, the channel is never
		// examined.
		if (Btvmobile.isFHDSupported()) {
			// Streaming and NVOD channels carry their URLs per program, so the program's FHD URL
			// decides; other channels use the channel-level hlsUrlPhoneFHD.
			if (isLiveStreamingChannel(oChannel) || isNVODChannel(oChannel)) {
				// Without a given program, the current one is fetched from EPGManager; if none is
				// found the result is false.
				if (oProgram == null)
					oProgram = EPGManager.findCurrentProgram(oChannel);

				retVal = oProgram != null && !TextUtils.isEmpty(oProgram.extr_contentUrlFHD);
			} else {
				if (oChannel != null && oChannel.hlsUrlPhoneFHD != null) {
					retVal = !TextUtils.isEmpty(oChannel.hlsUrlPhoneFHD);
				} else {
					retVal = false;
				}
			}
		}

		return retVal;
	}

	/**
	 * HD 스트리밍을 지원하고 있는 채널인가?
	 */
	public static boolean isHDSupported(LiveChannel oChannel) {
		return isHDSupported(oChannel, null);
	}

	/**
	 * HD 스트리밍을 지원하고 있는 채널인가?
	 */
	public static boolean isHDSupported(LiveChannel oChannel, LiveProgram oProgram) {
		boolean retVal = false;

		// Same split as the FHD check but without the device check, using extr_contentUrl for
		// program-based channels and hlsUrlPhoneFixHD otherwise.
		if (isLiveStreamingChannel(oChannel) || isNVODChannel(oChannel)) {
			if (oProgram == null)
				oProgram = EPGManager.findCurrentProgram(oChannel);

			retVal = oProgram != null && !TextUtils.isEmpty(oProgram.extr_contentUrl);
		} else {
			if (oChannel != null && oChannel.hlsUrlPhoneFixHD != null) {
				retVal = !TextUtils.isEmpty(oChannel.hlsUrlPhoneFixHD);
			} else {
				retVal = false;
			}
		}

		return retVal;
	}

	public static int getRating(LiveProgram oProgram) {
		int nRating = 0;

		try {
			// A null program or a non-numeric ratingCd is swallowed and gives 0.
			nRating = Integer.parseInt(oProgram.ratingCd);
		} catch (Exception e) {
		}

		return nRating;
	}

	/**
	 * 프로그램에 대한 등급을 반환한다.
	 */
	public static RatingType getRatingCode(LiveProgram oProgram) {
		RatingType ratingType = RatingType.ALL;

		// "0", a null program, a null ratingCd and unknown codes all end as ALL; only exact "12",
		// "15" or "19" pick an age type.
		if (oProgram != null && !"0".equalsIgnoreCase(oProgram.ratingCd)) {
			ratingType = "12".equalsIgnoreCase(oProgram.ratingCd) ? RatingType.AGE12 : "15".equalsIgnoreCase(oProgram.ratingCd) ? RatingType.AGE15 : "19".equalsIgnoreCase(oProgram.ratingCd) ? RatingType.AGE19
					: RatingType.ALL;
		}

		return ratingType;
	}
	
	/**
	 * 시간 문자열을 long 값으로 반환한다. 변환할 수 없으면 0을 반환한다.
	 */
	public static long getTime(String sDateTime) {
		long time = 0;

		try {
			// Null or non-numeric input makes parseLong throw, which is swallowed, so "abc" gives
			// 0.
			time = Long.parseLong(sDateTime);
		} catch (Exception e) {
		}

		return time;
	}

	/**
	 * ms 단위 시간 문자열을 yyyyMMddkkmmss 형식으로 변경하여 반환한다.
	 */
	public static String getTimeFormattedString(String sDateTime) {
		// An unparseable input formats as epoch 0 in the default time zone rather than failing.
		return formatDateTime(getTime(sDateTime));
	}
	
	/**
	 * yyyyMMddkkmmss 형식으로 반환한다.
	 */
	private static String formatDateTime(long time) {
		// A new formatter per call means no SimpleDateFormat instance is shared; the pattern
		// letter kk counts hours from 1 to 24, so midnight prints as 24.
		SimpleDateFormat nsmDateTimeFormat = new SimpleDateFormat("yyyyMMddkkmmss");
		Date date = new Date(time);
		
		return nsmDateTimeFormat.format(date);
	}
	
	/**
	 * NVOD 채널인 경우, 시작 시간이 몇 ms 경과 되었는지 반환한다.
	 */
	public static int getNVODStartPosition(LiveProgram oProgram) {
		int startPosition = 0;
		
		if (oProgram != null && oProgram.startTime != null) {
			long currentTime = System.currentTimeMillis();
			long programStartTime = LiveUtils.getTime(oProgram.startTime);
			
			// Elapsed milliseconds since the program start, so a start 90 seconds ago gives 90000;
			// the long difference is cast to int, keeping only its low 32 bits beyond about 24.8
			// days, and an unparseable start counts from epoch 0.
			startPosition = (int)(currentTime - programStartTime);
			
			LogWriter.debug("LiveUtils", "getNVODStartPosition() " + startPosition);
		}
		
		return startPosition;
	}
	
	/**
	 * TLS HEVC 여부
	 */
	public static boolean isTLSAvailable(LiveChannel oChannel) {
		boolean retVal = false;
		
		// Any tlsHevcYn other than "N", including null, passes; then at least one of the SD, HD or
		// FHD URLs must be non-empty.
		if (oChannel != null && !"N".equals(oChannel.tlsHevcYn)) {
			retVal = !TextUtils.isEmpty(oChannel.tlsHevcUrlCntsSd) || !TextUtils.isEmpty(oChannel.tlsHevcUrlCntsHd) || !TextUtils.isEmpty(oChannel.tlsHevcUrlCntsFhd);
			
			// 기기가 TLS를 지원해야 한다.
			retVal = retVal && Btvmobile.isTLSSupported();
		}
		
		return retVal;
	}

	/**
	 * 라이브 채널에 대한 카피본을 반환한다.
	 */
	public static LiveChannel copyChannel(LiveChannel channel) {
		// Defaults to the first program, so the channel must have at least one program.
		return copyChannel(channel, 0);
	}

	/**
	 * 라이브 채널에 대한 카피본을 반환한다.
	 *
	 * @param programIndex 카피본에 포함할 프로그램의 인덱스
	 */
	public static LiveChannel copyChannel(LiveChannel channel, int programIndex) {
		// Field values are copied by reference into a fresh object, and the copy gets a new list
		// holding only the program at programIndex; a null channel or programs list, or an index
		// out of range, throws.
		LiveChannel result = new LiveChannel();

		result.chRank = channel.chRank;
		result.channelImageName = channel.channelImageName;
		result.channelName = channel.channelName;
		result.channelNo = channel.channelNo;
		result.genreCd = channel.genreCd;
		result.hlsUrlPhoneFHD = channel.hlsUrlPhoneFHD;
		result.hlsUrlPhoneFixHD = channel.hlsUrlPhoneFixHD;
		result.hlsUrlPhoneFixSD = channel.hlsUrlPhoneFixSD;
		result.serviceId = channel.serviceId;
		result.servicePocCd = channel.servicePocCd;
		result.stillImageName = channel.stillImageName;
		result.thumbImageName = channel.thumbImageName;
		result.thumbExtImageName = channel.thumbExtImageName;
		result.thumbHighImageName = channel.thumbHighImageName;
		result.thumbTypImageName = channel.thumbTypImageName;
		result.channelProd = channel.channelProd;
		result.preRollRate = channel.preRollRate;
		result.playBlackoutComment = channel.playBlackoutComment;
		result.orgaBlackoutComment = channel.orgaBlackoutComment;
		result.tlsUrlCnts = channel.tlsUrlCnts;
		result.channel_extr_cd = channel.channel_extr_cd;
		result.sortRank = channel.sortRank;
		result.areaCd = channel.areaCd;
		result.serviceType = channel.serviceType;
		result.tlsYn = channel.tlsYn;
		result.botordYn = channel.botordYn;
		result.chatYn = channel.chatYn;
		result.rank = channel.rank;
		result.previous_rank = channel.previous_rank;
		result.percent = channel.percent;
		result.matched = channel.matched;
		result.caption = channel.caption;

		result.programs = new ArrayList<>();
		result.programs.add(copyProgram(channel.programs.get(programIndex)));

		return result;
	}

	/**
	 * 라이브 프로그램에 대한 카피본을 반환한다.
	 */
	public static LiveProgram copyProgram(LiveProgram program) {
		// Copies each listed field by reference into a new program; fields not listed keep their
		// LiveProgram defaults.
		LiveProgram result = new LiveProgram();

		result.contPocCd = program.contPocCd;
		result.endTime = program.endTime;
		result.mainGenreCd = program.mainGenreCd;
		result.programName = program.programName;
		result.masterId = program.masterId;
		result.ratingCd = program.ratingCd;
		result.startTime = program.startTime;
		result.subGenreCd = program.subGenreCd;
		result.subGenreName = program.subGenreName;
		result.hotspotUrl = program.hotspotUrl;
		result.liking_id = program.liking_id;
		result.is_live = program.is_live;
		result.extr_programId = program.extr_programId;
		result.extr_posterUrl = program.extr_posterUrl;
		result.extr_custom_posterUrl = program.extr_custom_posterUrl;
		result.extr_contentUrl = program.extr_contentUrl;
		result.extr_contentUrlSD = program.extr_contentUrlSD;
		result.extr_contentUrlFHD = program.extr_contentUrlFHD;
		result.broadcast_id = program.broadcast_id;
		result.extr_typCd = program.extr_typCd;
		result.serviceId = program.serviceId;
		result.actorName = program.actorName;
		result.pgmRebroadYn = program.pgmRebroadYn;
		result.blkRebroadYn = program.blkRebroadYn;
		result.mainGenreName = program.mainGenreName;
		result.programId = program.programId;
		result.shortUrl = program.shortUrl;
		result.synopsis = program.synopsis;
		result.hotspotYn = program.hotspotYn;
		result.fgVal = program.fgVal;

		return result;
	}

	/**
	 * 성향(liking_id) 목록을 장르 코드 목록으로 변환한다.
	 */
	public static ArrayList<GenreCode> convertTastes(LiveProgram oProgram) {
		ArrayList<GenreCode> retVal;

		String tastes = null;
		// A null program or liking_id returns a new empty list at once.
		if (oProgram != null && oProgram.liking_id != null) {
			tastes = oProgram.liking_id;
		} else {
			return new ArrayList<GenreCode>();
		}

		retVal = new ArrayList<GenreCode>();

		if (tastes != null) {
			String splitDelimiter = ",";
			// Splits on commas without trimming; String.split drops trailing empty tokens.
			String[] tastesArray = tastes.split(splitDelimiter);

			if (tastesArray != null) {
				GenreCode code;

				for (int i = 0; i < tastesArray.length; i++) {
					code = GenreCode.m_oCodeEnumMap.find(tastesArray[i]);

					// Unknown ids and both NONE values are skipped, keeping input order and
					// duplicates.
					if (code != null && code != GenreCode.NONE && code != GenreCode.NONE_STRING) {
						retVal.add(code);
					}
				}
			}
		}

		return retVal;
	}

	/**
	 * 라이브 채널에 대한 EPG가 만료되었는지 여부를 반환한다.
	 */
	public static boolean isEPGExpired(LiveChannel channel) {
		if (channel == null || channel.programs == null || channel.programs.size() == 0)
			return false;

		boolean retVal = false;

		// Expiry is judged only by the last list entry, so it relies on that program ending
		// latest.
		LiveProgram lastProgram = channel.programs.get(channel.programs.size() -1);
		long nLastEndTime = LiveUtils.getTime(lastProgram.endTime);
		long nCurrentTime = System.currentTimeMillis();

		// An unparseable end time becomes 0, so the EPG reads as expired; a channel without
		// programs returned false earlier.
		if (nCurrentTime > nLastEndTime) {
			retVal = true;
		}

		return retVal;
	}
}
