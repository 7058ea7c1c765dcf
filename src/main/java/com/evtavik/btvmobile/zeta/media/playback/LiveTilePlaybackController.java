/*
 * Plays one live channel inside a multi-view tile, using a streaming URL fixed when the controller
 * is built, on top of the player, channel and permission state inherited from LiveController.
 * Start goes through startMediaPlayProcedure, which refreshes the streaming permission if it is
 * missing or expired. It then checks the permitted IP and reaches startMediaFromBeginning, and
 * then startLiveMedia, which attaches the URL with a channel header and prepares the player
 * asynchronously. When preparation completes, handleMediaPrepared records which track indexes are
 * subtitle or audio before handing on to the superclass. stopMedia and releasePlayer both reset,
 * release and drop the player, and releasePlayer also drops the track lists and tile settings.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lantalia.media.TileSettings;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveTilePlaybackController extends LiveController {
    /**
     * Track entries from the prepared player, kept so subtitle and audio indexes below refer to
     * positions in this array.
     */
    private com.lantalia.media.d.m[] trackInfos;
    private ArrayList<Integer> subtitleTrackIndexes;
    private ArrayList<TrackInfoHolder> audioTrackInfos;
    private String mediaId;



    /**
     * The third argument goes both to the superclass and into mediaId, which getSnsShareDto uses
     * as the key for the EPG channel lookup.
     */
    LiveTilePlaybackController(Context context, TileSettings tileSettings,String tempLenght,String uri) {

        super(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", tempLenght);

        this.tileSettings = tileSettings;
        this.customStreamingUrl = uri;

        subtitleTrackIndexes = new ArrayList<>();
        audioTrackInfos = new ArrayList<>();

        // Registered here and again on every play/pause click.
        registerImeVisibilityReceiver(context);

        mediaId = tempLenght;
    }


    @Override
    void releasePlayer() {
        if (mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Nulling the lists means this controller cannot prepare media again after release; a new
        // instance is needed.
        audioTrackInfos = null;
        subtitleTrackIndexes = null;
        trackInfos = null;
        tileSettings = null;
    }

    @Override
    public SnsShareDto getSnsShareDto() {
        LogWriter.debug("LiveTileViewController", "getSnsShareDto()");

        LiveChannel channel = EPGManager.getInstance().getLiveChannel(mediaId);
        LiveProgram program = EPGManager.findCurrentProgram(channel);

        if (channel == null || program == null) {
            LogWriter.error("LiveTileViewController", "getSnsShareDto() channel or program instance is null!");
            return null;
        }

        if (settingsStore == null) {
            return null;
        }

        BtvCodeEnums.ServiceCategory svcCategory = BtvCodeEnums.ServiceCategory.LIVE;

        BtvCodeEnums.TrackingScreen tracking = isPreview() ? BtvCodeEnums.TrackingScreen.PREVIEW_LIVE
                : BtvCodeEnums.TrackingScreen.PLAY_LIVE;

        String snsTitle = channel.channelName + " - " + program.programName;
        String snsExtra = "";

        String serviceId = channel.serviceId;
        // Example: serviceId "100", programId "P7" and name "News" give "100|P7|News".
        String contentId = serviceId + "|" + program.programId + "|" + program.programName;


        String thumbnail = "";

        // Channels with an extra code take their image from the program, chosen by channel kind;
        // other channels use their still image with the image host swapped for the share host.
        if (!TextUtils.isEmpty(channel.channel_extr_cd)) {
            if (LiveUtils.isCjOttChannel(channel)) {
                thumbnail = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 22, null);
            } else if (LiveUtils.isCJNVODChannel(channel)) {
                thumbnail = program.extr_posterUrl;
            } else {
                thumbnail = ImageLoader.makeThumbnailUrl(program.extr_custom_posterUrl, 2, null);
            }
        } else {
            thumbnail = channel.stillImageName;
            thumbnail = thumbnail.replace(settingsStore.get_CONFIG_IMAGE_SERVER(), settingsStore.get_CONFIG_SHARE_IMAGE_SERVER());
        }


        // The first argument is true whenever the screen is not in landscape.
        return new SnsShareDto(!MTVUtils.isLandScape(), serviceId, contentId, svcCategory, snsTitle, snsExtra, thumbnail, tracking, true);
    }


    @Override
    protected void handleMediaPrepared(int what, String sPlayingTime, long lPlayingTick) {
        if (mediaPlayer != null) {
            trackInfos = mediaPlayer.getTrackInfos();

            // Cleared first so a repeated prepare does not append duplicate indexes.
            subtitleTrackIndexes.clear();
            audioTrackInfos.clear();

            if (trackInfos != null) {
                // Example: track types [1, 2, 1] give subtitle indexes [1] and audio holders for
                // indexes 0 and 2.
                for (int trackIndex = 0; trackIndex < trackInfos.length; trackIndex++) {
                    if (trackInfos[trackIndex].getTrackType() == 2) {
                        subtitleTrackIndexes.add(trackIndex);
                    }
                    if (trackInfos[trackIndex].getTrackType() == 1) {
                        audioTrackInfos.add(new TrackInfoHolder(trackIndex, trackInfos[trackIndex]));
                    }
                }
            }

            super.handleMediaPrepared(what,sPlayingTime,lPlayingTick);
        }
    }


    @Override
    public void startMediaPlayProcedure() {
        LogWriter.debug("LiveTileViewController", "startMediaPlayProcedure()");

        // A blocked controller returns before beginMediaPlayProcedure, so nothing is started or
        // shown.
        if (isBlocked()) {
            LogWriter.error("LiveTileViewController", "startMediaPlayProcedure() blocked!");
            return;
        }

        beginMediaPlayProcedure();

        if (streamingPermission == null || streamingPermission.isExpired()) {
            // The callback checks the refreshed permission's IP before starting, just as the
            // non-expired branch does directly.
            updateStreamingPermission2(new Runnable() {
                @Override
                public void run() {
                    if (checkPermissionedIp(streamingPermission)) {
                        startMediaFromBeginning();
                    }
                }
            });
        } else if (checkPermissionedIp(streamingPermission)) {
            startMediaFromBeginning();
        }
    }

    @Override
    public void onPlayPauseClick(boolean isFromUser) {
        LogWriter.debug("LiveTileViewController", "onPlayPauseClick()");
        registerImeVisibilityReceiver(getContext());

        if (mediaPlayer == null) {
            LogWriter.error("LiveTileViewController", "onPlayPauseClick() MediaPlayer is null!");
            return;
        }

        // A player whose state is below 3 has its tile view set up again; a playing one is
        // stopped; any other state is left alone.
        if (mediaPlayer.getState() < 3) {
            setupTileView();
        } else if (mediaPlayer.isPlaying()) {
            // Cleared so the next start hands a fresh count to setTickCount.
            bufferingCount = 0;
            stopMedia();
        }
    }


    @Override
    public void stopMedia() {
        // After this the player is null, so startLiveMedia logs and returns until a new player is
        // assigned.
        if (mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void startMediaFromBeginning() {
        LogWriter.debug("LiveTileViewController", "prepareStartMedia()");

        if (channel == null) {
            LogWriter.error("LiveTileViewController", "prepareStartMedia() mChannel is null");
            return;
        }

        // Rechecked here because this method is also called directly, not only from
        // startMediaPlayProcedure; after a refresh the callback re-enters this method from the
        // top.
        if (streamingPermission == null || streamingPermission.isExpired()) {
            LogWriter.error("LiveTileViewController", "prepareStartMedia() streaming permission is expired.");

            updateStreamingPermission2(new Runnable() {
                @Override
                public void run() {
                    startMediaFromBeginning();
                }
            });

            return;
        }

        if (!checkPermissionedIp(streamingPermission)) {
            return;
        }

        // The global current channel is set before loading is shown and the stream is opened.
        Btvmobile.setCurrentChannel(channel);
        showLoading();
        startLiveMedia();
    }

    private void startLiveMedia() {
        LogWriter.debug("LiveTileViewController", "startMedia() " + customStreamingUrl);

        // Loading was shown by the caller, so it is hidden before giving up.
        if (TextUtils.isEmpty(customStreamingUrl)) {
            LogWriter.error("LiveTileViewController", "startMedia() mandatory parameter is null or empty!");
            hideLoading();
            return;
        }

        if (mediaPlayer == null || mediaPlayer.isReleased()) {
            LogWriter.error("LiveTileViewController", "startMedia() MediaPlayer is null or released");
            return;
        }

        Map<String, String> headers = new HashMap<>();

        if (channel != null) {
            // Example: serviceId "100" and channelName "News" give "L, 100, News".
            String headerValue = "L, " + channel.serviceId + ", " + channel.channelName;
            LogWriter.debug("LiveTileViewController", "startMedia() streaming header value : " + headerValue);
            headers.put("x-ids-cinfo", headerValue);
        }

        mediaPlayer.setDataSource(getContext(), Uri.parse(customStreamingUrl), headers);

        final StreamingPlayer.Builder builder = new StreamingPlayer.Builder();
        mediaPlayer.prepareAsync(-1, builder.build());
        // The buffering count is handed to the player once and then zeroed.
        mediaPlayer.setTickCount(bufferingCount);
        bufferingCount = 0;

        // In multi-view mode no audio focus is requested.
        if(!isMultiViewMode()) {
            requestAudioFocus();
        }

        sendNXLogForMediaStart3();
    }
    /**
     * Can return null after stopMedia or releasePlayer.
     */
    public StreamingPlayer getMediaPlayer() {
        return mediaPlayer;
    }
    @Override
    public String getMediaId() {
        return mediaId;
    }
    /**
     * Pairs a position in the player's track array with the entry at that position, so the audio
     * list keeps both.
     */
    public static class TrackInfoHolder {
        public int index;
        public com.lantalia.media.d.m trackInfo;
        public TrackInfoHolder(int index, com.lantalia.media.d.m trackInfo) {
            this.index = index;
            this.trackInfo = trackInfo;
        }
    }
}
