/*
 * Holds one team's scoreboard line: per-inning scores as strings plus totals for runs, hits,
 * errors and bases on balls. Construction seeds nine empty innings, so a new instance already
 * fills a nine-column board. init copies the totals from an inning-grid response and rebuilds the
 * inning list as nine regular innings plus any extra innings the response fills.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard;

import android.text.TextUtils;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPInningGrids;

import java.util.ArrayList;
import java.util.List;

/**
 * 팀의 회차별 점수판
 */
public class TeamScore {

    /**
     * Public and read directly by the scoreboard view; entries may be "" to mean no score yet.
     */
    public List<String> resultsOfInnings = new ArrayList<>();

    public String teamName;
    /**
     * Takes the response's run total.
     */
    public String result;
    public String hits;
    public String errors;
    public String baseOnBalls;

    /**
     * A null list counts as zero innings instead of throwing.
     */
    public int sizeOfResultsOfInnings() {
        return resultsOfInnings != null ? resultsOfInnings.size() : 0;
    }

    /**
     * Nine "" entries let the scoreboard draw nine blank columns before any response arrives.
     */
    public TeamScore() {
        for (int i = 0; i < 9; i++) {
            resultsOfInnings.add("");
        }
    }

    public void init(ResponseAPIPInningGrids response) {
        // A null response leaves every field as it was.
        if (response == null) {
            return;
        }

        this.teamName = response.teamName;
        this.result = response.run;
        this.hits = response.hit;
        this.errors = response.err;
        this.baseOnBalls = response.bb;

        // The list is cleared first, so the explicit indices 0 to 8 below append in order and the
        // regular innings always end up as exactly nine entries, with "" standing in for each
        // empty value.
        resultsOfInnings.clear();
        resultsOfInnings.add(0, !TextUtils.isEmpty(response.inningScore1) ? response.inningScore1 : "");
        resultsOfInnings.add(1, !TextUtils.isEmpty(response.inningScore2) ? response.inningScore2 : "");
        resultsOfInnings.add(2, !TextUtils.isEmpty(response.inningScore3) ? response.inningScore3 : "");
        resultsOfInnings.add(3, !TextUtils.isEmpty(response.inningScore4) ? response.inningScore4 : "");
        resultsOfInnings.add(4, !TextUtils.isEmpty(response.inningScore5) ? response.inningScore5 : "");
        resultsOfInnings.add(5, !TextUtils.isEmpty(response.inningScore6) ? response.inningScore6 : "");
        resultsOfInnings.add(6, !TextUtils.isEmpty(response.inningScore7) ? response.inningScore7 : "");
        resultsOfInnings.add(7, !TextUtils.isEmpty(response.inningScore8) ? response.inningScore8 : "");
        resultsOfInnings.add(8, !TextUtils.isEmpty(response.inningScore9) ? response.inningScore9 : "");
        // Extra innings 10 to 15 are appended only when non-empty, so the list length is nine plus
        // the number of filled extra fields.
        if (!TextUtils.isEmpty(response.inningScore10))
            resultsOfInnings.add(response.inningScore10);
        if (!TextUtils.isEmpty(response.inningScore11))
            resultsOfInnings.add(response.inningScore11);
        if (!TextUtils.isEmpty(response.inningScore12))
            resultsOfInnings.add(response.inningScore12);
        if (!TextUtils.isEmpty(response.inningScore13))
            resultsOfInnings.add(response.inningScore13);
        if (!TextUtils.isEmpty(response.inningScore14))
            resultsOfInnings.add(response.inningScore14);
        if (!TextUtils.isEmpty(response.inningScore15))
            resultsOfInnings.add(response.inningScore15);
    }
}
