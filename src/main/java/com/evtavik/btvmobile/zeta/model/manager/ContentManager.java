/*
 * Forwards content, recommendation, sports-team and my-team requests to the shared ApiManager, and
 * each result arrives later through the DataLoader the caller hands in. getInstance(Context)
 * creates a single instance lazily and keeps the first Context it is given. The no-argument
 * getInstance only reads that instance and yields null before it exists. Most methods pass their
 * arguments straight through, but a few fix or convert values: loadCardList appends an empty
 * trailing argument, loadReferenceContents sends the ProductGroup's code, and the team-info
 * shortcuts route through loadSportsTeamList with a fixed sport code.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;

import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.net.CookieStore;
import java.util.ArrayList;

public class ContentManager {
    private Context mContext = null;
    private ApiManager mApiClient = null;
    private static ContentManager instance = null;
    private static CookieStore m_cookieManager = null;
    public static final int DEFAULT_ITEM_COUNT = 20;
    
    private ContentManager(Context context) {
        mContext = context;
        // The ApiManager is looked up once here, so every later request from this instance goes to
        // that same object.
        mApiClient = ApiManager.getInstance();
    }

    public static ContentManager getInstance() {
        // Null until the Context overload has run at least once.
        return instance;
    }

    public static ContentManager getInstance(Context context) {
        // The unlocked test skips the lock once the instance exists. The second test inside the
        // lock stops two threads that both saw null from each building an instance. A later call
        // with a different Context still gets the instance built with the first one.
        if (instance == null) {
            synchronized (ContentManager.class) {
                if (instance == null)
                    instance = new ContentManager(context);
            }
        }
        return instance;
    }
    
    public void loadCardList(final DataLoader listener, String cardType, int startIndex, int count, String genreCode, String categoryCode, String subCategoryCode, String sortType, String tabType, String actorId, String actorRole) {
        // The trailing empty string is fixed, so callers of loadCardList cannot set that last
        // getCardList argument.
        mApiClient.getCardList(listener, cardType, startIndex, count, genreCode, categoryCode, subCategoryCode, sortType, tabType, actorId, actorRole, "");
    }
    
    public void loadDetailSynopsis(final DataLoader listener, String contsId, String uicc_res_info) {
        mApiClient.getDetailSynopsis(listener, contsId, uicc_res_info);
    }

    public void loadReferenceContents(final DataLoader listener, String synopContsId, String genreCode, ProductGroup contsType) {
        // getCode() is called on contsType before the request is made, so a null contsType throws
        // NullPointerException here and no request is sent.
        mApiClient.getReferenceContents(listener, synopContsId, genreCode, contsType.getCode());
    }

    public void loadReferenceCharacter(final DataLoader listener, final String requestCode) {
        mApiClient.getReferenceCharacter(listener, requestCode);
    }

    public void loadRecommendList(final DataLoader listener, String synopContentsID, String genreCode, String assetLicenseKey, String categoryService, String seriesID, int startIndex, int count, boolean refreshNscreen, String referenceContentsID, String nNsc, String proposalContentsID) {
        // The four getRecommendList arguments after assetLicenseKey are always sent as null from
        // this method.
        mApiClient.getRecommendList(listener, synopContentsID, genreCode, assetLicenseKey, null, null, null, null, categoryService, startIndex, count, refreshNscreen, proposalContentsID);
    }
    
    public void loadHomeInfo(final DataLoader listener, String osType, String screenWidth) {
        mApiClient.getHomeInfo(listener, osType, screenWidth);
    }
    
    public void loadContentsViewCount(final DataLoader listener, String[] contentsId) {
        // The whole contentsId array goes out in one request, and the counts come back through the
        // single listener.
        mApiClient.getContentsViewCount(listener, contentsId);
    }

    public void loadClipSynopInfo(final DataLoader listener, String conts_id, boolean isReserved, String reference_asset_id) {
        mApiClient.getClipSynopInfo(listener, conts_id, isReserved, reference_asset_id);
    }
    
    public void loadRecommendClipInfo(final DataLoader listener, String conts_id, String singer_conts_id, int start_num, int fetch_cnt) {
        mApiClient.getRecommendClipInfo(listener, conts_id, singer_conts_id, start_num, fetch_cnt);
    }

    public void loadSportsTeamList(final DataLoader listener, String sportItmCode, String muserNum) {
        mApiClient.getSportsTeamList(listener, sportItmCode, muserNum);
    }

    public void loadKboTeamInfo(final DataLoader listener, String mUserNo) {
        // Only the KBO shortcut forwards a user number; every other sport shortcut below passes
        // null in that position.
        loadSportsTeamList(listener, "KBO", mUserNo);
    }

    public void loadKBLTeamInfo(final DataLoader listener) {
        loadSportsTeamList(listener, "KBL", null);
    }

    public void loadMlbTeamInfo(final DataLoader listener) {
        loadSportsTeamList(listener, "MLB", null);
    }

    public void loadEplTeamInfo(final DataLoader listener) {
        loadSportsTeamList(listener, "EPL", null);
    }

    public void loadGolfTeamInfo(final DataLoader listener) {
        loadSportsTeamList(listener, "GOLF", null);
    }

    public void loadESportsTeamInfo(final DataLoader listener) {
        loadSportsTeamList(listener, "ESPO", null);
    }

    public void loadMmaTeamInfo(final DataLoader listener) {
        loadSportsTeamList(listener, "MMA", null);
    }

    public void loadCommonTeamInfo(final DataLoader listener) {
        loadSportsTeamList(listener, "COMM", null);
    }

    public void loadSportRankingInfo(final DataLoader listener, String category, boolean displayFavoriteTeam) {
        // displayFavoriteTeam is passed through unchanged to the ranking request.
        mApiClient.getSportRankingInfo(listener, category, displayFavoriteTeam);
    }

    public void loadSportsScheduleAndResultList(final DataLoader listener, String sportItmCode, String lastPageIdx, String startDt) {
        mApiClient.getSportsScheduleAndResultList(listener, sportItmCode, lastPageIdx, startDt);
    }

    public void requestMyTeamChannels(final DataLoader listener, String myteamCd, String myteamClubCd, int start, int count) {
        // Channel data is fetched through ApiManager's live-info call; start and count are
        // forwarded as given.
        mApiClient.requestMyteamLiveInfo(listener, myteamCd, myteamClubCd, start, count);
    }

    public void requestMyTeamClips(final DataLoader listener, String myteamCd, String myteamClubCd, int start, int count) {
        mApiClient.requestMyteamClipInfo(listener, myteamCd, myteamClubCd, start, count);
    }
    
    public void requestSetMyTeam(final DataLoader listener, String myTeamCd) {
    	mApiClient.setMyTeam(listener, myTeamCd);
    }
    
    public void requestSetMyTeamManiNoty(final DataLoader listener, boolean activate) {
    	// Goes to ApiManager.setMyTeamManiNoty; activate is passed unchanged.
    	mApiClient.setMyTeamManiNoty(listener, activate);
    }
    
    public void requestSetMyTeamSportsNoty(final DataLoader listener, boolean isSetMyTeam, boolean yesterday, boolean today) {
    	// The three flags are forwarded in the same order, with yesterday before today.
    	mApiClient.setMyTeamSportsNoty(listener, isSetMyTeam, yesterday, today);
    }
    
    public void loadMyTeamNotyInfo(final DataLoader listener) {
        mApiClient.getMyTeamNotyInfo(listener);
    }
    
    public void requestSetMyInteresTeam(final DataLoader listener, ArrayList<KboTeams.Team> teamList) {
    	// This overload sends a whole list of KboTeams.Team objects, while the String overload
    	// below sends a single favorite code; each maps to the matching setMyInterestTeam
    	// overload.
    	mApiClient.setMyInterestTeam(listener, teamList);
    }
    
    public void requestSetMyInteresTeam(final DataLoader listener, String favoriteCode) {
    	mApiClient.setMyInterestTeam(listener, favoriteCode);
    }
    
    public void requestSetMyInterestTeamMainNoty(final DataLoader listener, boolean activate) {
    	mApiClient.setMyInterestTeamMainNoty(listener, activate);
    }
    
    public void requestSetMyInterestTeamSportsNoty(final DataLoader listener, boolean isSetMyTeam, boolean yesterday, boolean today) {
    	mApiClient.setMyInterestTeamSportsNoty(listener, isSetMyTeam, yesterday, today);
    }
    
    public void requestSetKoreanPlayerNoty(final DataLoader listener, boolean isSetMyTeam, boolean yesterday, boolean today) {
    	// Takes the same three-flag shape as the team notification setters above, but goes to the
    	// Korean-player notification call.
    	mApiClient.setKoreanPlayerNoty(listener, isSetMyTeam, yesterday, today);
    }
}
