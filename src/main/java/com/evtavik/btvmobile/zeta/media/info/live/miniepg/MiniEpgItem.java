/*
 * Flattens a LiveChannel and one of its LivePrograms into the fields one mini EPG row needs:
 * title, raw, formatted and display times, rating, licence and channel flags, a thumbnail URL and
 * whether the program is already reserved. All work happens in the constructor, which
 * MiniEpgPresenter.start calls for each program that has not yet ended.
 */
package com.evtavik.btvmobile.zeta.media.info.live.miniepg;

import android.text.TextUtils;

import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MiniEpgItem {
    public static final int VIEW_TYPE_SCHEDULED = 0;
    public static final int VIEW_TYPE_NOW = 1;

    public String serviceId;
    public String channelName;
    public String title;
    public String programId;
    public String broadcastStartTime;
    public String broadcastEndTime;
    public String broadcastStartTimeFormatted;
    public String broadcastEndTimeFormatted;
    public String broadcastStartTime4Display;
    public String broadcastEndTime4Display;
    public String programRating;
    public String logoImageFilename;
    public String stillImageUrl;
    public boolean isErosChannel;
    public boolean hasProgramLicense;
    public boolean isReserved;
    /**
     * Defaults to 0, VIEW_TYPE_SCHEDULED; the presenter sets VIEW_TYPE_NOW on the first row only.
     */
    public int viewType;

    public MiniEpgItem(LiveChannel channel, LiveProgram program) {
        // With a null channel or program every field keeps its default: null strings, false flags
        // and the scheduled view type.
        if (channel == null || program == null) {
            return;
        }

        serviceId = channel.serviceId;
        channelName = channel.channelName;
        title = program.programName;
        programId = program.programId;
        logoImageFilename = channel.channelImageName;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // kk counts hours 1 to 24 and a adds the AM/PM marker, so 00:05 displays as "AM 24:05" in
        // an English locale.
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("a kk:mm");
        broadcastStartTime = program.startTime;
        broadcastEndTime = program.endTime;
        // Both strings are parsed as epoch milliseconds before anything is formatted, so a null or
        // non-numeric time leaves all four formatted fields null.
        try {
            long startTime = Long.parseLong(broadcastStartTime);
            long endTime = Long.parseLong(broadcastEndTime);
            broadcastStartTimeFormatted = dateFormat.format(new Date(startTime));
            broadcastEndTimeFormatted = dateFormat.format(new Date(endTime));
            broadcastStartTime4Display = dateFormat2.format(new Date(startTime));
            broadcastEndTime4Display = dateFormat2.format(new Date(endTime));

        } catch (Exception e) {
            e.printStackTrace();
        }

        isErosChannel = LiveUtils.isErosChannel(channel);
        hasProgramLicense = LiveUtils.isLicense(program);

        programRating = program.ratingCd;

        // With an extra code set, the thumbnail comes from the program's poster, used raw for one
        // channel kind and through makeThumbnailUrl otherwise; without one it comes from the
        // channel's thumbnail image name.
        if (!TextUtils.isEmpty(channel.channel_extr_cd)) {
            if (LiveUtils.isCjOttChannel(channel)) {
                stillImageUrl = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 23, null);

            } else if (LiveUtils.isCJNVODChannel(channel)) {
                stillImageUrl = program.extr_posterUrl;

            } else {
                stillImageUrl = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 3, null);
            }
        } else {
            stillImageUrl = ImageLoader.makeThumbnailUrl(channel.thumbTypImageName, 3, null);
        }

        // The lookup keys on service id and the yyyyMMddHHmmss start string, which is null when
        // parsing failed.
        isReserved = ReservationManager.getInstance().isReservedItem(channel.serviceId, broadcastStartTimeFormatted);
    }
}
