/*
 * Baseball card response with a web view URL, a refresh value and a state beside root grids. Each
 * root grid names a section, a card title and home and away team codes. Its SubGrids hold inning,
 * main versus-score and other versus-score lists.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPInningGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPVSSCOREMAINGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPVSSCOREOTHERGrids;

import java.util.List;

/*
 * 야구 스포츠 카드 기준 패턴 (기준 카드 변경 사항 참조 예정)
 */
public class ResponseNSMXPG_120 extends BaseResponse {
    public List<RootGrids> grids;
    public String          webViewUrl;
    /**
     * A string, so a caller must convert it before any numeric use. It is named differently from
     * sportRefreshSec in the similar responses.
     */
    public String          refreshSec;
    public String          state;

    public static class RootGrids
    {
        public String section;
        public String cardTitle;
        public String homeTeamCd;
        public String awayTeamCd;

        public List<SubGrids> grids;
    }

    public static class SubGrids
    {
        public List<ResponseAPIPInningGrids>      INNING;
        public List<ResponseAPIPVSSCOREMAINGrids> VSSCOREMAIN;
        public List<ResponseAPIPVSSCOREOTHERGrids> VSSCOREOTHER;
    }
}
