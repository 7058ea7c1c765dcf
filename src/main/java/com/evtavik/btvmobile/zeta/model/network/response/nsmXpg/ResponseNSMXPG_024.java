/*
 * Holds one series and its episodes from the replay-by-episode call: content wraps a series id, a
 * series_cnt count and the series list, where each Series row gives one episode's ids, titles,
 * adult flag and image paths. All values stay Strings, and content is null when the JSON lacks it.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/**
 * (024) 다시보기 시리즈 회차별 API
 */
public class ResponseNSMXPG_024 extends BaseResponse {
    public Contents content;

    /**
     * contents
     */
    public static class Contents {
        public String series_id;
        public String series_cnt;
        public List<Series> series;
    }

    /**
     * series
     */
    public static class Series {
        public String con_id;
        public String pkge_cd;
        public String seq_no;
        public String story_mid;
        public String title;
        public String s_title;
        public String guide_phrase;
        public String starr;
        public String yn_adult;
        public String level;
        public String thum_path;
        public String pstr_path;
        public String dd_televise;
        public String no_broad;
    }
}
