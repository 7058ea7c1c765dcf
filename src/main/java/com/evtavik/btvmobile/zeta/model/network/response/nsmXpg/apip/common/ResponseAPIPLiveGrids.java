package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common;

import android.text.TextUtils;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

/**
 * 실시간채널
 */

public class ResponseAPIPLiveGrids extends CardDto {

    /**
     * Values of channelExtrCd. Any other non-empty code, such as "3", passes isExternalChannel but
     * none of the type checks.
     */
    public static final String EXTERNAL_TYPE_JTBC_NVOD = "1"; //JTBC 편성표
    public static final String EXTERNAL_TYPE_LIVE_STREAMING = "2"; //라이브 채널
    public static final String EXTERNAL_TYPE_CJ_OTT = "4";  //CJ OTT 편성표
    public static final String EXTERNAL_TYPE_CJ_NVOD = "10"; //CJ NVOD 편성표


    /** 서비스 id */
    public String serviceId;
    /** 장르코드 */
    public String genreCd;
    /** 타입코드 */
    public String typCd;
    /** 채널 대표 이미지  */
    public String thumbTypImageName;
    /** 채널 로고 이미지  */
    public String channelImageName;
    /** 채널 명 */
    public String channelName;
    /** 프로그램 리스트 */
    public List<ResponseAPIPLiveProgramList> programs;
    /** 19금채널 여부 */
    public String adultYn;
    /** 기준시간 */
    public String standardTime;
    /** UWV여부 */
    public String uwvYn;
    /** tls여부 */
    public String tlsYn;
    /** 랭킹 **/
    public String rank;
    /** UHD  채널 여부 **/
    public String hevcYn;
    /** 무료채널여부 */
    public String freeYn;
    /** 채팅여부 */
    public String chatYn;
    /** 채널 간략 헤드라인 **/
    public String cardHeadline;
    /** 카드 메인 타이틀 **/
    public String cardTitle;
    /** 편성 블랙 아웃 표현 문구 */
    public String playBlackoutComment;
    /** 기관 블랙 아웃 표현 문구 */
    public String orgaBlackoutComment;

    /**외부 컨텐츠 유형(1:JTBC편성표, 2:라이브채널, 4:CJ OTT, 10:CJ NVOD) */
    public String channelExtrCd;

    /** 채널 해쉬 태그 리스트*/
    public List<ResponseAPIPAllGrids.HashList> hashList;

    /**성인채널 여부*/
    public boolean isErosChannel() {
        // adultYn must be exactly "Y"; null and "N" both mean not adult.
        return "Y".equals(adultYn);
    }

    /**외부채널 여부*/
    public boolean isExternalChannel() {
        // True for any non-empty code, so it overlaps with each of the type checks below.
        return !TextUtils.isEmpty(channelExtrCd);
    }

    /**JTBC NVOD 여부*/
    public boolean isNVODChannel() {
        // The match is by exact string, so "01" or " 1" is not a JTBC NVOD channel.
        return EXTERNAL_TYPE_JTBC_NVOD.equals(channelExtrCd);
    }

    /**Live Streaming여부*/
    public boolean isLiveStreamingChannel() {
        return EXTERNAL_TYPE_LIVE_STREAMING.equals(channelExtrCd);
    }

    /**CJ OTT 여부*/
    public boolean isCjOttChannel() {
        return EXTERNAL_TYPE_CJ_OTT.equals(channelExtrCd);
    }

    /**CJ NVOD 여부*/
    public boolean isCjNVODChannel() {
        return EXTERNAL_TYPE_CJ_NVOD.equals(channelExtrCd);
    }

}
