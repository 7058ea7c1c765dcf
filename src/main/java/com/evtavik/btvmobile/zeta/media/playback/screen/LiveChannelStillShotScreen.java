/*
 * Shows a still image for a live channel. Construction inflates the layout and binds the image
 * view. setChannel() then picks a thumbnail URL from the channel and, when a program is on air,
 * from that program, and hands it to the image loader with a default placeholder.
 * findStillShotScreen() lets callers locate an instance already added among a parent's direct
 * children.
 */
package com.evtavik.btvmobile.zeta.media.playback.screen;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;

public class LiveChannelStillShotScreen extends RelativeLayout {

    private static final String TAG = "LiveChannelStillShotScreen";

    @BindView(R.id.iv_bg)
    ImageView mIvBg;

    public LiveChannelStillShotScreen(Context context) {
        this(context, null);
    }

    public LiveChannelStillShotScreen(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_live_channel_still_shot_screen, this);

        // Binding must follow inflation so that the iv_bg child exists for lookup.
        ButterKnife.bind(this, this);

    }

    public void setChannel(LiveChannel channel) {

        LogWriter.d(TAG, "setChannel()");

        // A null channel leaves the current image untouched and loads nothing.
        if (channel == null) {
            LogWriter.d(TAG, "setChannel() channel is null.");
            return;
        }

        String stillShotUrl = null;

        // 채널이면.
        if (!TextUtils.isEmpty(channel.channel_extr_cd)) {

            // 현재 방송중인 프로그램
            LiveProgram currentRegiProgram = EPGManager.findCurrentProgram(channel);

            // 현재 방송중인 프로그램이 있으면.
            if (currentRegiProgram != null) {

                // OTT 채널 전용의 경우.
                if (LiveUtils.isCjOttChannel(channel)) {
                    // Same poster source as the other on-air branch but with 21 instead of 1 as
                    // the second argument; every branch passes the high thumbnail name as the
                    // third argument.
                    stillShotUrl = ImageLoader.makeThumbnailUrl(
                            currentRegiProgram.extr_custom_posterUrl,
                            21,
                            channel.thumbHighImageName);
                } else {
                    stillShotUrl = ImageLoader.makeThumbnailUrl(
                            currentRegiProgram.extr_custom_posterUrl,
                            1,
                            channel.thumbHighImageName);
                }

            } else { // 현재 방송중인 프로그램이 없으면.
                // With no current program, and also when the channel code is empty, the typical
                // thumbnail name replaces the program poster.
                stillShotUrl = ImageLoader.makeThumbnailUrl(
                        channel.thumbTypImageName,
                        1,
                        channel.thumbHighImageName);
            }

        } else {
            stillShotUrl = ImageLoader.makeThumbnailUrl(
                    channel.thumbTypImageName,
                    1,
                    channel.thumbHighImageName);
        }

        LogWriter.d(TAG, "setChannel() stillShotUrl : " + stillShotUrl);

        // 채널 썸네일을 로딩한다.
        ImageLoader.loadImage(mIvBg, stillShotUrl, R.drawable.player_player_default_tablet);

    }

    public static LiveChannelStillShotScreen findStillShotScreen(ViewGroup parent) {

        LogWriter.d(TAG, "findStillShotScreen()");

        // Only direct children are checked, not nested ones. The first match wins, and null is
        // returned when there is none.
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof LiveChannelStillShotScreen) {
                LogWriter.i(TAG, "findStillShotScreen() found!");
                return (LiveChannelStillShotScreen) child;
            }
        }

        return null;
    }

}
