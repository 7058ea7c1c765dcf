/*
 * Describes one live channel as public String fields plus a list of LiveProgram entries. It
 * extends CardDto, so a channel can be passed wherever that type is expected. Because it
 * implements Serializable, a channel is written out whole, including the programs list, so that
 * list must hold serializable elements, which LiveProgram is. When channels are compared through
 * isSame, identity rests on serviceId alone.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmEpg;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.io.Serializable;
import java.util.List;

/**
 * 라이브 채널 정보
 */
public class LiveChannel extends CardDto implements Serializable {
    /**
     * Keeping this fixed lets instances serialized earlier still be read after compatible changes
     * to the class; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1729997825905290168L;
    /**
     * 채널 이름
     */
    public String channelName;
    /**
     * 채널 번호
     */
    public String channelNo;
    /**
     * 채널 서버에서 지정한 정렬된 순서
     */
    public String sortRank;
    public String channelProd;
    /**
     * 권역
     */
    public String areaCd;
    /**
     * 장르 코드
     */
    public String genreCd;
    /**
     * 서비스ID
     */
    public String serviceId;
    /**
     * 서비스 타입
     */
    public String serviceType;
    /**
     * 블랙아웃 코멘트
     */
    public String playBlackoutComment;
    public String orgaBlackoutComment;
    public String servicePocCd;
    /**
     * HEVC 지원 여부
     */
    public String hevc_yn;
    /**
     * HEVC M3U8 SD URL
     */
    public String hevc_url_sd_fixed;
    /**
     * HEVC M3U8 HD URL
     */
    public String hevc_url_hd_fixed;
    /**
     * HEVC M3U8 FHD URL
     */
    public String hevc_url_fhd_fixed;
    /**
     * HEVC M3U8 AUTO URL
     */
    public String hevc_url_auto;
    /**
     * Rank, percent and the similar values below are plain Strings, so numeric sorting or
     * comparison needs parsing first.
     */
    public String chRank;
    public String previous_rank;
    public String rank;
    public String percent;
    public String matched;
    public String info_call_no;
    public String order_call_no;
    public String chatYn;
    public String hlsUrlPhoneFHD;
    public String hlsUrlPhoneAUTO;
    public String channel_extr_cd;
    /**
     * 프로그램 리스트
     */
    public List<LiveProgram> programs;
    public String caption;
    public String channelImageName;
    public String tlsYn;
    public String tlsUrlCnts;
    public String web_url;
    public String thumbTypImageName;
    public String botordYn;
    public String thumbHighImageName;
    public String stillImageName;
    public String hlsUrlPhoneFixSD;
    public String hlsUrlPhoneFixHD;
    public String tlsHevcUrlCntsHd;
    public String tlsHevcUrlCntsSd;
    public String tlsHevcUrlCntsFhd;
    public String tlsHevcYn;
    public String preRollRate;
    public String thumbImageName;
    public String thumbExtImageName;

    /**
     * Two channels count as the same when their serviceId strings are equal, whatever their other
     * fields hold. A null argument gives false. A non-null argument needs this channel's serviceId
     * to be set, because equals is called on it.
     */
    public boolean isSame(LiveChannel other) {
        if (other != null) {
            return serviceId.equals(other.serviceId);
        }

        return false;
    }
}
