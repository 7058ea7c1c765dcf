/*
 * Holds the values for one playback log record as public fields that callers fill in directly:
 * stream protocol, definition label, bandwidth and buffer figures, play position and product
 * identifiers. prepareInternal resets the per-session measurements and derives the definition
 * label from a media state code, and toString renders the fields for debug output. ePlayWeight,
 * productType, productId and extraContentId are not touched by prepareInternal, so they keep
 * earlier values until a caller overwrites them.
 */
package com.evtavik.btvmobile.zeta.media;

import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;

public class NxLogParams {
    /**
     * Protocol labels for streamProtocol; prepareInternal sets HLS as the default.
     */
    public static final String STREAM_PROTOCOL_HLS = "HLS";
    public static final String STREAM_PROTOCOL_HLS_HEVC = "HLS_HEVC";
    public static final String STREAM_PROTOCOL_TLS = "TLS";

    /** 멀티 뷰 재생 */
    public static final String SPECIAL_FEATURE_MULTI_VIEW = "M";
    /** 덱스모드 */
    public static final String SPECIAL_FEATURE_SAMSUNG_DEX = "D";
    /** 시간 조작 기능 (time-shift등 재생 시간 변동이 있을때) */
    public static final String SPECIAL_FEATURE_TIME_SHIFT = "T";

    public String rsrp;

    /** 재생 콘텐츠의 상품 그룹 */
    public ProductGroup ePlayWeight = ProductGroup.NONE;

    /**
     * Set by definitionName; it is the empty string when the media state code has no mapping.
     */
    public String definition4Log;

    /**
     * Untyped, so any content object can be attached; toString prints it through its own toString,
     * or "null" when unset.
     */
    public Object contentInfo;

    public int playPosition;

    public int streamBandwidth;
    public int downloadBandwidth;

    public int bufferOccupied;
    public int bufferSize;
    public String extraTypeCode;
    public String streamProtocol;
    public String specialFeature;
    public boolean isVRContent;

    public String productType;
    public String productId;
    public String extraContentId;

    /**
     * Call at the start of a playback, before measurements are filled in. It clears the counters
     * and content, sets HLS as the protocol, and sets rsrp and specialFeature to empty strings
     * rather than null.
     */
    public void prepareInternal(int mediaState) {
        definition4Log = definitionName(mediaState);
        contentInfo = null;
        playPosition = 0;
        streamBandwidth = 0;
        downloadBandwidth = 0;
        bufferOccupied = 0;
        bufferSize = 0;
        extraTypeCode = null;
        streamProtocol = NxLogParams.STREAM_PROTOCOL_HLS;
        rsrp = "";
        isVRContent = false;
        specialFeature = "";
    }

    /**
     * extraContentId is not included in this dump.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("--------------------------------NXLogParams").append("---------------------------------").append("\n");
        sb.append(" definition4Log : ").append(definition4Log).append("\n");
        sb.append(" ePlayWeight : ").append(ePlayWeight).append("\n");
        sb.append(" streamProtocol : ").append(streamProtocol).append("\n");
        sb.append(" rsrp : ").append(rsrp).append("\n");
        sb.append(" isVRContent : ").append(isVRContent).append("\n");
        sb.append(" specialFeature : ").append(specialFeature).append("\n");
        sb.append(" contentInfo : ").append(contentInfo).append("\n");
        sb.append(" playPosition : ").append(playPosition).append("\n");
        sb.append(" streamBandwidth : ").append(streamBandwidth).append("\n");
        sb.append(" downloadBandwidth : ").append(downloadBandwidth).append("\n");
        sb.append(" bufferOccupied : ").append(bufferOccupied).append("\n");
        sb.append(" bufferOccupied : ").append(bufferOccupied).append("\n");
        sb.append(" bufferSize : ").append(bufferSize).append("\n");
        sb.append(" extraTypeCode : ").append(extraTypeCode).append("\n");
        sb.append(" productType : ").append(productType).append("\n");
        sb.append(" productId : ").append(productId).append("\n");

        sb.append("------------------------------------------------------------------").append("\n");

        return sb.toString();
    }

    /**
     * Maps a media state code to its log label. For example, 3 gives "BM_FHD" and 10 gives
     * "BM_AUDIO"; an unlisted code such as 5 falls through the switch and returns "".
     */
    private String definitionName(int mediaState) {
        String definition4Log = "";
        switch (mediaState) {
            case 2:
                definition4Log = "BM_HD";
                break;
            case 3:
                definition4Log = "BM_FHD";
                break;
            case 4:
                definition4Log = "BM_UHD";
                break;
            case 1:
                definition4Log = "BM_AUTO";
                break;
            case 0:
                definition4Log = "BM_SD";
                break;
            case 10:
                definition4Log = "BM_AUDIO";
                break;
        }
        return definition4Log;
    }
}
