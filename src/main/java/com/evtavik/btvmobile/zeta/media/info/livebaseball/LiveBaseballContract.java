/*
 * Declares the two callback contracts between the live baseball panel and its child fragments.
 * BaseballViewListener carries refresh settings and fetched game, stadium, UWV and VR live data.
 * TopButtonListener lets a child fragment adjust and measure the panel's floating buttons and tab
 * bar.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball;

import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter.StadiumItem;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;

import java.util.List;

public interface LiveBaseballContract {
	public interface BaseballViewListener {
		public void setBaseballView(BaseballViewListener view);
		
		public void setRefreshInfo(RefreshInfo refreshInfo);

		public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData data, TeamScore homeTeamScore, TeamScore awayTeamScore);
		public void notifyKBOEachStadiumDataRefreshed(List<StadiumItem> stadiumItemList);
		public void notifyUWVData(boolean isPlayVisible, List<ResponseAPIPUWVGrids> list);
		public void notifyVRLiveData(String data);

		public void notifyKBOHomeStadiumDataRefreshed(List<StadiumItem> stadiumItemList);
		/**
		 * The panel's refresh timer calls this on each tick.
		 */
		public void autoRefreshAct();
    }
	
	public interface TopButtonListener {
		public void refreshTopButton(int visibility);
		/**
		 * Returns the pixel height of the visible floating buttons; addTopHeight counts the top
		 * button even while it is hidden.
		 */
		public int getButtonHeight(boolean addTopHeight);
		public void onTabVisibility();
	}
}
