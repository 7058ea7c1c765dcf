/*
 * Declares what a playback control panel offers its callers: showing itself with or without a
 * timeout, reading and setting the seek bar's progress and maximum (passed as msec), the
 * time-shift labels, the time-shift event list and the seek bar marks.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_119;

import java.util.List;

public interface ControlPanelView2 {

    /**
     * Typed long so that it can be passed straight to show(long) without a cast.
     */
    long DEFAULT_AUTO_HIDE_DELAYED_TIME = 5000L;

    void show();
    void show(long timeout);

    int getProgress();
    void setProgress(int msec);
    int getSeekBarMax();
    void setSeekBarMax(int msec);

    void setTimeShiftMomentText(String timeText);
    void setTimeShiftMaximumText(String timeText);

    void setTimeShiftEventList(ResponseNSMXPG_119 responseNSMXPG_119, LiveProgram liveProgram);

    void setSeekBarMarks(List<ControlPanelSeekBar.SeekBarMark> marks);
}
