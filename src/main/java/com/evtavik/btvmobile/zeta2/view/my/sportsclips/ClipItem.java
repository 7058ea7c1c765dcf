package com.evtavik.btvmobile.zeta2.view.my.sportsclips;

import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;

/**
 * 마이팀 클립 목록의 한 행. The texts shown come from the clip grid item, which is kept for
 * playback.
 */
public class ClipItem {
    public String title;
    public String genreNm;
    public String broadDate;
    public String viewCount;
    public String playTime;

    public final ResponseAPIPClipGrids grid;

    public ClipItem(ResponseAPIPClipGrids grid) {
        this.grid = grid;
        title = grid.title;
        genreNm = grid.genreNm;
        broadDate = DateTimeUtils.changeCurrentDateYYYYMMDD(grid.ddShowing);
        viewCount = grid.viewCount;
        try {
            playTime = DateTimeUtils.getStringClipTime(Integer.parseInt(grid.pTime));
        } catch (Exception e) {
            playTime = null;
        }
    }
}
