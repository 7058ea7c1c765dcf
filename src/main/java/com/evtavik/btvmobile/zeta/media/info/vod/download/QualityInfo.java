package com.evtavik.btvmobile.zeta.media.info.vod.download;

/**
 * 다운로드 가능 품질 정보
 *
 *  */
public class QualityInfo {

    // 품질
    public String qualityInfoStr;

    /**
     * Kept as received, since this class does no parsing or checking.
     */
    public String watToDt;

    // 품질 용량 정보
    public String sizeInfo;

    // 품질 값
    public int qualityValue;

}
