package com.evtavik.btvmobile.zeta.media;

import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;

/**
 * 콘텐츠와 상품 그룹 정보를 담는 데이터 모델
 */
public class ContentWeight {

    public String contentId;
    public String programName;
    /**
     * Product group of the content. It stays null until assigned.
     */
    public ProductGroup weight;

}
