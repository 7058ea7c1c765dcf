/*
 * Splash image response with separate portrait and landscape lists, each entry holding one image
 * URL; either list may be null.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSMXPG_118 extends BaseResponse {
    public List<imgUrlinfo> splashImagesPortrait;
    public List<imgUrlinfo> splashImagesLandscape;
    public static class imgUrlinfo
    {
        public String imgUrl;
    }
}
