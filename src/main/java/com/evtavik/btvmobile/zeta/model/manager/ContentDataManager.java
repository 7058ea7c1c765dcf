/*
 * A singleton facade for content detail screens. Each load or request method forwards its
 * arguments to the shared ApiManager together with the caller's DataLoader, which receives the
 * result. It covers card lists, VOD synopsis and home info, related contents and characters,
 * recommendations, clip info and view counts. It also covers sports teams, rankings, schedules,
 * and my-team or interest-team notification settings. All the league-specific team helpers go
 * through loadSportsTeamList with a fixed league code. getInstance(Context) must run once before
 * getInstance() returns non-null.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;
import java.util.ArrayList;

/**
 * 상세 및 연관매뉴 처리를 담당하는 매니저
 */
public class ContentDataManager {

    private static ContentDataManager instance;
    private Context context = null;

    private ApiManager networkManager;
    private static CookieStore cookieStore;

    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static ContentDataManager getInstance() {
        return instance;
    }


    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * manager.
     */
    public static ContentDataManager getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (ContentDataManager.class) {
                if (instance == null)
                    instance = new ContentDataManager(applicationContext);
            }
        }

        return instance;
    }

    private ContentDataManager(Context applicationContext) {
        context = applicationContext;
        networkManager = ApiManager.getInstance();
    }

    /**
     * 메뉴별 카드 목록
     */

    public void loadCardList(DataLoader cardDataLoader, String productID, int startCount, int pageNO, String orderBys, String seasonNO, String equlmYN, String recmYN, String encording, String apk_vrsn, String imag_gbnc  , String contsGroupCode  )
    {
        // Every argument is passed through unchanged and in the order received.
        networkManager.getCardList(cardDataLoader,  productID,  startCount, pageNO, orderBys, seasonNO, equlmYN, recmYN, encording, apk_vrsn, imag_gbnc  , contsGroupCode );
    }



    /**
     * VOD 상세 Synopsis
     */
    public void loadDetailSynopsis(DataLoader detailLoader, String contsID, String contsGroupCode) {
        networkManager.getDetailSynopsis(detailLoader, contsID, contsGroupCode);
    }

    /**
     * 연관매뉴
     */
    public void loadReferenceContents(DataLoader referenceContentsLoader, String contsID, String recmYN, BtvCodeEnums.ProductGroup productGroup) {
        // productGroup is turned into its code here, so a null productGroup throws before any
        // request is made.
        networkManager.getReferenceContents(referenceContentsLoader, contsID, recmYN, productGroup.getCode());
    }

    public void loadReferenceCharacter(DataLoader referenceContentsLoader, String contsID) {
        networkManager.getReferenceCharacter(referenceContentsLoader, contsID);
    }

    /**
     * 추천리스트
     */
    public void loadRecommendList(DataLoader recommendLoader, String contsID, String contsGroupCode, String screen, String tmplGroupID, String menuID, int starCount, int pageNO, boolean isAll , String recType,  String imag_gbnc, String level) {
        networkManager.getRecommendList(recommendLoader, contsID, contsGroupCode, screen, null, null, null, null, tmplGroupID, starCount, pageNO, isAll, level);
    }

    /**
     * VOD 상세 정보
     */
    public void loadHomeInfo(DataLoader homeInfoLoader, String contsID, String contsGroupCode) {
        networkManager.getHomeInfo(homeInfoLoader, contsID, contsGroupCode);
    }

    /**
     * The whole ids array goes out in a single view-count request.
     */
    public void loadContentsViewCount(DataLoader blindImpartContentsCountLoader, String[] ids){
        networkManager.getContentsViewCount(blindImpartContentsCountLoader, ids);
    }

    public void loadClipSynopInfo(DataLoader clipSynopLoader, String clipID, boolean equlm , String StateCode ) {
        networkManager.getClipSynopInfo(clipSynopLoader, clipID, equlm , StateCode );
    }

    public void loadRecommendClipInfo(DataLoader recommendClipLoader, String clipGubn, String clipID,
        int startCount, int itemCount) {
        networkManager.getRecommendClipInfo(recommendClipLoader, clipGubn, clipID,
            startCount, itemCount);
    }

    /**
     * Shared path for every league helper below; playGbnc carries the league code, and isHome is
     * supplied only by the KBO helper.
     */
    public void loadSportsTeamList(DataLoader loader, String playGbnc, String isHome) {
        networkManager.getSportsTeamList(loader, playGbnc, isHome);
    }

    /**
     * The only league helper that forwards an isHome value: loadKboTeamInfo(l, h) becomes
     * loadSportsTeamList(l, "KBO", h).
     */
    public void loadKboTeamInfo(DataLoader loader, String isHome) {
        loadSportsTeamList(loader, "KBO", isHome);
    }

    /**
     * This and the remaining helpers pass a fixed league code and null for isHome; for example,
     * loadMlbTeamInfo(l) calls loadSportsTeamList(l, "MLB", null).
     */
    public void loadMlbTeamInfo(DataLoader loader) {
        loadSportsTeamList(loader, "MLB", null);
    }

    public void loadEplTeamInfo(DataLoader loader) {
        loadSportsTeamList(loader, "EPL", null);
    }

    public void loadGolfTeamInfo(DataLoader loader) {
        loadSportsTeamList(loader, "GOLF", null);
    }

    public void loadESportsTeamInfo(DataLoader loader) {
        loadSportsTeamList(loader, "ESPO", null);
    }

    public void loadMmaTeamInfo(DataLoader loader) {
        loadSportsTeamList(loader, "MMA", null);
    }

    public void loadCommonTeamInfo(DataLoader loader) {
        loadSportsTeamList(loader, "COMM", null);
    }

    /**
     * Always passes false as the third ranking argument.
     */
    public void loadSportRankingInfo(DataLoader loader, String playGbnc) {
        networkManager.getSportRankingInfo(loader, playGbnc, false);
    }

    public void loadSportsScheduleAndResultList(DataLoader loader, String playGbnc, String startDate, String endDate) {
        networkManager.getSportsScheduleAndResultList(loader, playGbnc, startDate, endDate);
    }

    /**
     * The my-team setter sends a single team code, while the interest-team setter below sends a
     * whole list of KBO teams.
     */
    public void requestSetMyTeam(DataLoader loader, String commTeamCode) {
        networkManager.setMyTeam(loader, commTeamCode);
    }

    public void requestSetMyTeamManiNoty(DataLoader loader, boolean notyMainYn) {
        networkManager.setMyTeamManiNoty(loader, notyMainYn);
    }

    public void requestSetMyTeamSportsNoty(DataLoader loader, boolean notySportsYn, boolean notySportsBegYn, boolean notySportsSoccerYn) {
        networkManager.setMyTeamSportsNoty(loader, notySportsYn, notySportsBegYn, notySportsSoccerYn);
    }

    /**
     * Reads back the my-team notification settings that the setters above change.
     */
    public void loadMyTeamNotyInfo(DataLoader loader) {
        networkManager.getMyTeamNotyInfo(loader);
    }

    public void requestSetMyInteresTeam(DataLoader loader, ArrayList<KboTeams.Team> myTeams) {
        networkManager.setMyInterestTeam(loader, myTeams);
    }


    public void requestSetMyInterestTeamMainNoty(DataLoader loader, boolean notyMainYn) {
        networkManager.setMyInterestTeamMainNoty(loader, notyMainYn);
    }

    public void requestSetMyInterestTeamSportsNoty(DataLoader loader, boolean notySportsYn, boolean notySportsBegYn, boolean notySportsSoccerYn) {
        networkManager.setMyInterestTeamSportsNoty(loader, notySportsYn, notySportsBegYn, notySportsSoccerYn);
    }
}
