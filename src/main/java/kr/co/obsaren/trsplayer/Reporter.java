/*
 * Forwards stats and events to one ReportBuffer built for the given context and player, and passes
 * that player along so each record picks up its live values. addStat with flush set also calls
 * sendReport once the record is appended.
 */
package kr.co.obsaren.trsplayer;

import android.content.Context;

class Reporter {
    private final static String TAG = "TRS Reporter";
    private TRSPlayer mPlayer;
    private ReportBuffer mBuffer;

    private final static String REPORT_URL1_GRAFANA = "http://203.0.113.1:8094";
    private final static String REPORT_URL2_NODEJS = "http://203.0.113.2:3000/logs";

    Reporter(Context context, TRSPlayer player) {
        mPlayer = player;
	    mBuffer = new ReportBuffer(context, player);
    }

    void addStat(Stat stat, boolean flush) {
    	mBuffer.addStat(mPlayer, stat);
        if (flush == true) {
            sendReport();
        }
    }

    void addEvent(Stat stat, String action, String param, String result) {
	    mBuffer.addEvent(mPlayer, stat, action, param, result);
    }

    private void sendReport() {
    }
}
