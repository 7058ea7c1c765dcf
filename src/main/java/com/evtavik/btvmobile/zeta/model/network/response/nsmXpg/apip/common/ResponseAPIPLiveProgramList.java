package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common;

import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

/**
 * One scheduled program of a live channel, with its time range and links to VOD and external
 * content.
 */
public class ResponseAPIPLiveProgramList extends CardDto {
    public static final String LICENSE_4_NSCREEN = "01";
    /**
     * STB-only licence; hasLicense returns false for it.
     */
    public static final String LICENSE_4__STB = "02"; // only STB 사용
    public static final String LICENSE_4_MOBILE = "03";

    /**대분류  장르 코드*/
    public String mainGenreCd;
    /**대분류  장르 Name*/
    public String mainGenreName;
    /**소분류  장르 코드*/
    public String subGenreCd;
    /**소분류  장르 Name*/
    public String subGenreName;
    /**Master ID*/
    public String masterId;
    /** 방송 ID */
    public String broadcastId;

    /**시작시간*/
    public String startTime;
    /**종료 시간*/
    public String endTime;
    /**19금프로그램 여부*/
    public String ratingCd;
    /**Live 여부*/
    public String isLive;

    /**VOD 정보 id_content*/
    public String idContent;
    /**VOD 정보 id_series*/
    public String idSeries;

    /**prgrm_name*/
    public String programName;

    /**외부컨텐츠 Vod Key*/
    public String extrProgramId;
    /**외부컨텐츠 Poster Url*/
    public String extrPosterUrl;
    /**외부컨텐츠 미니맵 Url*/
    public String extrCustomPosterUrl;
    /**외부컨텐츠 typ_cd*/
    public String extrTypCd;
    /**외부컨텐츠 Info Url*/
    public String extrContentUrl;

    /**외부컨텐츠 Low Res Url*/
    public String extrContentUrlSD;
    /**외부컨텐츠 Standard Res Url*/
    public String extrContentUrlFHD;

    /**contPocCd 01:4NScreen,  02:4Stb(only STB), 03:4Mobile */
    public String contPocCd;

    /**프로그램 성인 여부*/
    public boolean isAdultProgram() {
        // Only the rating code "19" counts as adult, compared as a string.
        return "19".equals(ratingCd);
    }

    /** 사용 가능 라이센스 체크 4NSceenm, 4Mobile **/
    public boolean hasLicense() {
        // Accepts "01" and "03" only; "02", null or any other code means no licence.
        return LICENSE_4_NSCREEN.equals(contPocCd) || LICENSE_4_MOBILE.equals(contPocCd);
    }

    /**프로그램 라이브 가능 여부*/
    public boolean isLiveStreamingOnAir() {
        // isLive must be exactly "Y"; null and any other value mean not on air.
        return "Y".equals(isLive);
    }

}
