/*
 * Baseball card response that keeps page-level refresh, redirect and state strings beside a list
 * of root grids. Each root grid names a section, a card title and home and away team codes, then
 * holds SubGrids. Each SubGrids has one list per section kind: team comparison, versus, UWV,
 * inning, next batter, versus score and season score. Nothing here sets these lists, so a reader
 * must null-check each one.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPCompareTeamGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPInningGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPNextBatterGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPSeasonScoreGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPVersusGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPVsScoreGrids;

import java.util.List;

/*
 * 야구 스포츠 카드 기준 패턴 (기준 카드 변경 사항 참조 예정)
 */
public class ResponseNSMXPG_113 extends BaseResponse {
    public List<RootGrids> grids;
    /**
     * Kept as a string, so a caller must convert it before any numeric use.
     */
    public String         sportRefreshSec;
    public String         sportRedirectUrl;
    public String         state;
    public String         uwvYn;
    public String         vrYn;

    /**
     * Team codes sit on each root grid, not on the response, so different grids can carry
     * different teams.
     */
    public static class RootGrids
    {
        public String section;
        public String cardTitle;
        public String homeTeamCd;
        public String awayTeamCd;

        public List<SubGrids> grids;
    }

    /**
     * Usually only some of these lists are filled, so test each list before reading it.
     */
    public static class SubGrids
    {
        public List<ResponseAPIPCompareTeamGrids> COMPARETEAM;
        public List<ResponseAPIPVersusGrids>      VERSUS;
        public List<ResponseAPIPUWVGrids>         UWV;
        public List<ResponseAPIPInningGrids>      INNING;
        public List<ResponseAPIPNextBatterGrids>  NEXTBATTER;
        public List<ResponseAPIPVsScoreGrids>     VSSCORE;
        public List<ResponseAPIPSeasonScoreGrids>     SEASONSCORE;
    }
}
