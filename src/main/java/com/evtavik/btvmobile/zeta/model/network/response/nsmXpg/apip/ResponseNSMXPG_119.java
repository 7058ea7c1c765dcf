/*
 * Baseball timeline response: a list of entries, each with team names, scores, inning and input
 * time. All are strings, so scores must be parsed before arithmetic.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

/*
 * 야구 중계 제공용
 */
public class ResponseNSMXPG_119 extends BaseResponse {
    public List<KboTimeLine> kboTimeLine;

    public static class KboTimeLine
    {
        public String homeTeamName;
        public String awayTeamName;
        public String homeTeamScore;
        public String awayTeamScore;
        public String inning;
        public String btop;
        public String inputTime;
    }

}
