/*
 * Holds one channel row for the favorite channel list, copied from a ResponseAPIPLiveGrids entry.
 * Channel fields are taken as they are, while the first entry of the program list supplies the
 * current program's name, start and end, and a formatted time range. The response constructor also
 * marks the item as a channel row, so the adapter picks the channel layout for it, and the
 * no-argument constructor does not. The is...Channel helpers classify the channel by matching
 * channelExtrCd exactly against the code constants.
 */
package com.evtavik.btvmobile.zeta2.view.my.channels;

import android.text.TextUtils;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 실시간 목록 아이템
 */

public class ChannelItem extends CardDto {
    /**
     * View types read by the adapter: a channel row uses 1, and any other type, including 0, gets
     * the bottom layout.
     */
    public static final int VIEW_TYPE_DUMMY = 0;
    public static final int VIEW_TYPE_CHANNELS_ITEM = 1;

    // 외부 채널 구분자
    public static final String EXTERNAL_TYPE_JTBC_NVOD = "1";
    /**
     * The value "2" is also written as a literal in the adapter's bind and click code, so changing
     * it here does not change those checks.
     */
    public static final String EXTERNAL_TYPE_LIVE_STREAMING = "2";

    public static final String EXTERNAL_TYPE_CJ_NVOD = "10";
    public static final String EXTERNAL_TYPE_CJ_OTT = "4";

    /**
     * Starts true for every item, and nothing in this class changes it; the adapter marks the
     * favorite icon selected when this is false.
     */
    public boolean isFavorite = true;

    // 서비스 ID
    public String serviceId;
    // 채널명
    public String channelName;
    //장르 코드
    public String genreCd;
    // HEVC 지원 여부
    public String hevcYn;
    // 포스터 채널 로고 이미지 Path
    public String thumbTypImageName;
    // TLS 여부
    public String tlsYn;
    public String playBlackoutComment;
    public String orgaBlackoutComment;
    // 채널 유형코드
    public String typCd;
    //채널구분자
    public String channelExtrCd;
    //채팅여부
    public String chatYn;
    // 채널별 무료여부
    public String freeYn;
    // 성인(이로스) 채널 여부
    public boolean isAdult;

    // 채널 로고 이미지 Path
    public String channelImageName;
    //현재프로그램 이름
    public String programName;
    // 프로그램 시작 시간
    public String startTime;
    // 프로그램 종료 시간
    public String endTime;
    // 프로그램 목록
    public List<ResponseAPIPLiveProgramList> programs;
    // 방송 시간
    public String broadcastDuration;

    /**
     * Leaves the view type at CardDto's default and all fields unset.
     */
    ChannelItem() {

    }

    /**
     * A null response still gives a channel-row item, because the view type is set before the null
     * check; every field stays null and isAdult stays false.
     */
    ChannelItem(ResponseAPIPLiveGrids response) {
        setViewType(VIEW_TYPE_CHANNELS_ITEM);

        if (null == response) {
            return;
        }

        serviceId = response.serviceId;
        channelName = response.channelName;
        genreCd = response.genreCd;
        hevcYn = response.hevcYn;
        thumbTypImageName = response.thumbTypImageName;
        tlsYn = response.tlsYn;
        playBlackoutComment = response.playBlackoutComment;
        orgaBlackoutComment = response.orgaBlackoutComment;
        typCd = response.typCd;
        channelExtrCd = response.channelExtrCd;
        chatYn = response.chatYn;
        freeYn = response.freeYn;
        // Only the exact value "Y" marks the channel as adult, so null, "N" or a lowercase "y"
        // give false.
        isAdult = "Y".equals(response.adultYn);
        channelImageName = response.channelImageName;
        // Only the first program is read, as the current one. A null list or a null first entry
        // gives empty strings, and a non-null list is expected to hold at least one entry.
        programName = response.programs == null || response.programs.get(0) == null ? "" : response.programs.get(0).programName;
        startTime = response.programs == null || response.programs.get(0) == null ? "" : response.programs.get(0).startTime;
        endTime = response.programs == null || response.programs.get(0) == null ? "" : response.programs.get(0).endTime;
        programs = response.programs;

        // broadcastDuration 시간 변환
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddkkmmss");
        // The input pattern uses kk, which is hours 1 to 24. The output "a hh:mm" gives a 12-hour
        // time with the default locale's AM/PM marker, so a program from 13:30:00 to 14:00:00
        // reads "PM 01:30 - PM 02:00" in an English locale.
        SimpleDateFormat df2 = new SimpleDateFormat("a hh:mm");
        try {
            // The empty strings set above pass this null check but fail to parse, which leaves
            // broadcastDuration null. The fallback text is used only when a program's own start or
            // end is null.
            if (startTime != null && endTime != null) {
                Date start = df.parse(startTime);
                Date end = df.parse(endTime);
                broadcastDuration = df2.format(start) + " - " + df2.format(end);
            } else {
                broadcastDuration = "시간정보가 없습니다";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        toString();
    }

    public boolean isErosChannel() {
        return isAdult;
    }

    /**
     * True for any non-empty code, including codes that none of the helpers below match.
     */
    public boolean isExternalChannel() {
        return !TextUtils.isEmpty(channelExtrCd);
    }

    public boolean isNVODChannel() {
        return EXTERNAL_TYPE_JTBC_NVOD.equals(channelExtrCd);
    }

    public boolean isLiveStreamingChannel() {
        return EXTERNAL_TYPE_LIVE_STREAMING.equals(channelExtrCd);
    }

    public boolean isCjOttChannel() {
        return EXTERNAL_TYPE_CJ_OTT.equals(channelExtrCd);
    }

    public boolean isCjNVODChannel() {
        return EXTERNAL_TYPE_CJ_NVOD.equals(channelExtrCd);
    }

    /**
     * Lists the fields one per line; it leaves out isAdult, programs and broadcastDuration.
     */
    @Override
    public String toString() {
        return new StringBuffer()
                .append("----- ChannelsItem Start -----\n")
                .append("serviceId : ")
                .append(serviceId)
                .append("\n")
                .append("channelName : ")
                .append(channelName)
                .append("\n")
                .append("genreCd : ")
                .append(genreCd)
                .append("\n")
                .append("hevcYn : ")
                .append(hevcYn)
                .append("\n")
                .append("thumbTypImageName : ")
                .append(thumbTypImageName)
                .append("\n")
                .append("tlsYn : ")
                .append(tlsYn)
                .append("\n")
                .append("playBlackoutComment : ")
                .append(playBlackoutComment)
                .append("\n")
                .append("orgaBlackoutComment : ")
                .append(orgaBlackoutComment)
                .append("\n")
                .append("typCd : ")
                .append(typCd)
                .append("\n")
                .append("channelExtrCd : ")
                .append(channelExtrCd)
                .append("\n")
                .append("chatYn : ")
                .append(chatYn)
                .append("\n")
                .append("freeYn : ")
                .append(freeYn)
                .append("\n")
                .append("isFavorite : ")
                .append(isFavorite)
                .append("\n")
                .append("channelImageName : ")
                .append(channelImageName)
                .append("\n")
                .append("programName : ")
                .append(programName)
                .append("\n")
                .append("startTime : ")
                .append(startTime)
                .append("\n")
                .append("endTime : ")
                .append(endTime)
                .append("\n")
                .append("----- ChannelsItem End -----\n")
                .toString();
    }
}
