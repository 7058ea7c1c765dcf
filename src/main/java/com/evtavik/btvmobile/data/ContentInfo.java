/*
 * Holds the playback metadata for one item as public string fields, filled either from a VOD
 * detail response or from a live channel and its EPG programs. The constructor checks the runtime
 * type of its argument and picks one of two fill paths; null, or any other type, leaves every
 * field null. The VOD path sets type_cd to "2" and copies clip, genre and neighbour-clip data. The
 * live path sets type_cd to "4" and copies stream URLs, channel data and the current and next
 * program. Fields a path does not touch stay null, so readers should check type_cd before trusting
 * a group of fields.
 */
package com.evtavik.btvmobile.data;

import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;

import java.io.Serializable;

public class ContentInfo implements Serializable {

    /**
     * Set to "2" by the VOD path and to "4" by the live path; it stays null when the constructor
     * got neither supported type.
     */
    public String type_cd;
    public String master_id;
    //VOD
    public String id_contents;
    public String extr_typ_cd;
    public String extr_cnts_id;
    public String extr_contentUrl;
    public String extr_contentUrlSD;
    public String extr_contentUrlFHD;
    public String extr_contentUrlUHD;
    public String hevc_yn;
    public String hevc_url_sd_fixed;
    public String hevc_url_fhd_fixed;
    public String hevc_url_hd_fixed;
    public String hlsUrlPhoneFHD;
    public String hlsUrlPhoneFixHD;
    public String hlsUrlPhoneFixSD;
    public String menu_id;
    public String clip_title;
    public String broadcaster;      // 방송사
    public String age_cd;           // 시청연령
    public String clip_chnl_nm;
    public String actor;
    public String director;
    public String nm_genre;         // 상위분류
    public String sec_id_genre;     // 하위분류
    public String story;            // 시놉시스 요약정보
    public String view_count;       // 시청횟수
    public String dt_disp_approve;
    /**
     * Decimal text of the constructor's playTime, so 90 becomes "90"; only the VOD path sets it,
     * while p_time below is copied from the response.
     */
    public String play_time;
    public String p_time;
    public String clip_id;

    public ResponseNSMXPG_015.Clip prev_clip;
    public ResponseNSMXPG_015.Clip next_clip;
    public ResponseNSMXPG_015.VrInfo vr_info;

    //라이브
    //LiveChannel
    public String serviceID;        // 라이브
    public String channel_extr_cd;  // 라이브
    public String channelName;
    public String chatYn;
    public String dd_board;
    //LiveProgram
    public String programName;
    public String startTime;
    public String endTime;
    public String nextProgramName;
    public String nextStartTime;


    /**
     * playTime is used only when data is a ResponseNSMXPG_015 and is ignored for a LiveChannel.
     */
    public ContentInfo(Object data, int playTime) {
        if(data == null) return;

        if(data instanceof ResponseNSMXPG_015) {
            populateFromNsmXpg((ResponseNSMXPG_015)data, playTime);
        } else if(data instanceof LiveChannel) {
            initWithLiveChannel((LiveChannel)data);
        }
    }

    private void populateFromNsmXpg(ResponseNSMXPG_015 response, int playTime) {
        // A response without content leaves the object empty, type_cd included.
        if(response == null || response.content == null) return;

        ResponseNSMXPG_015.Content content = response.content;

        type_cd = "2";
        // comm_root is read without a null check, so content must carry it; an exception here
        // leaves type_cd already set.
        master_id = content.comm_root.master_id;
        clip_id = content.clip_id;
        p_time = content.p_time;
        play_time = playTime + "";

        // These assignments share the response's objects by reference rather than copying them.
        prev_clip = content.prev_clip;
        next_clip = content.next_clip;

        id_contents = content.id_contents;

        extr_typ_cd = content.extr_typ_cd;
        extr_cnts_id = content.extr_cnts_id;

        vr_info = content.vr_info;

        menu_id = content.menu_id;
        clip_title = content.clip_title;
        age_cd = content.age_cd;
        clip_chnl_nm = content.clip_chnl_nm;
        actor = content.actor;
        director = content.director;
        broadcaster = content.broadcaster;
        nm_genre = content.nm_genre;
        sec_id_genre = content.sec_id_genre;
        story = content.story;
        view_count = content.view_count;
        dt_disp_approve = content.dt_disp_approve;
    }

    /**
     * Public, so it can also refill an existing instance; it writes only the live and stream
     * fields and leaves any VOD fields already set in place.
     */
    public void initWithLiveChannel(LiveChannel data) {

        // Either lookup may return null, and every program-derived field below then becomes null
        // while the channel fields are still copied.
        LiveProgram currentProgram = EPGManager.findCurrentProgram(data);
        LiveProgram nextProgram = EPGManager.findNextProgram(data);

        this.type_cd = "4";
        this.master_id = currentProgram != null ? currentProgram.masterId : null;
        this.serviceID = data.serviceId;
        this.channel_extr_cd = data.channel_extr_cd;
        this.extr_contentUrl = currentProgram != null ? currentProgram.extr_contentUrl : null;
        this.extr_contentUrlFHD = currentProgram != null ? currentProgram.extr_contentUrlFHD : null;
        this.extr_contentUrlSD = currentProgram != null ? currentProgram.extr_contentUrlSD : null;

        // The HEVC and phone HLS URLs come from the channel, not the program, so they are set even
        // when no current program is found.
        this.hevc_yn = data.hevc_yn;
        this.hevc_url_sd_fixed = data.hevc_url_sd_fixed;
        this.hevc_url_fhd_fixed = data.hevc_url_fhd_fixed;
        this.hevc_url_hd_fixed = data.hevc_url_hd_fixed;

        this.hlsUrlPhoneFHD = data.hlsUrlPhoneFHD;
        this.hlsUrlPhoneFixHD = data.hlsUrlPhoneFixHD;
        this.hlsUrlPhoneFixSD = data.hlsUrlPhoneFixSD;
        this.channelName = data.channelName;
        this.startTime = currentProgram != null ? currentProgram.startTime : null;
        this.endTime = currentProgram != null ? currentProgram.endTime : null;
        this.chatYn = data.chatYn;
        this.programName = currentProgram != null ? currentProgram.programName : null;
        this.nextProgramName = nextProgram != null ? nextProgram.programName : null;
        this.nextStartTime = nextProgram != null ? nextProgram.startTime : null;
    }
}
