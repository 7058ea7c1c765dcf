package com.evtavik.btvmobile.ui.media.detail;

import com.evtavik.btvmobile.server.content.SynopsisInfo;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.ui.home.card.item.HomeContentItem;

import java.util.ArrayList;

/**
 * The VOD the player screen shows: its id, synopsis, playback (OTP) answer, whether that answer
 * came for an expired purchase, and the recommended videos under it.
 */
public class PlaybackState {
    public String contentId;
    public SynopsisInfo synopsisInfo;
    public OtpInfo otpInfo;
    public boolean isExpired;
    public ArrayList<HomeContentItem> recommendVideo;
}
