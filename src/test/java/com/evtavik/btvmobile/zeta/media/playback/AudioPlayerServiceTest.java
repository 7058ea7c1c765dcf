/*
 * Drives the audio-only live service the way a screen would: start it, bind it and hand it a
 * channel, then press its notification buttons. A UiTestServer answers the EPG and live OTP
 * requests, and the test waits until both channel 700 and the live OTP info are loaded before
 * playing. Robolectric's ServiceController delivers each button's action through onStartCommand.
 * Checks cover the foreground notification's title and text, a stop/replay toggle and a final
 * close.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.UiTestServer;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Audio-only live: the service plays the channel under its notification, whose buttons stop, replay and close it. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerServiceTest {

    /**
     * Created inside the test, after the answers are built, and stopped after each test.
     */
    private UiTestServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void audioChannelPlaysUnderItsNotificationUntilClosed() throws Exception {
        // The program runs from one hour before now to one hour after, so it is the current
        // program when the notification is built.
        long now = System.currentTimeMillis();
        String epg = "{\"IF\":\"IF-NSMEPG-001\",\"result\":\"OK\",\"channels\":[{\"serviceId\":\"700\",\"channelName\":\"Radio One\",\"genreCd\":\"1\","
                + "\"hlsUrlPhoneAUTO\":\"http://127.0.0.1:1/ch/a.m3u8\",\"programs\":[{\"serviceId\":\"700\",\"programName\":\"Morning Music\",\"ratingCd\":\"0\","
                + "\"startTime\":\"" + (now - 3600000) + "\",\"endTime\":\"" + (now + 3600000) + "\"}]}]}";
        // Live OTP answer granting permission for service 700, the channel the EPG above lists.
        String otp = "{\"IF\":\"IF-NSPCS-002\",\"result\":\"OK\",\"otp_life_time\":\"60\",\"live_otp_url\":\"http://127.0.0.1:1/otp/key\","
                + "\"permissionip_yn\":\"Y\",\"serviceid_list\":[{\"service_id\":\"700\",\"permission\":\"Y\"}]}";
        // Routes by request text: any request naming neither interface gets null from this
        // function.
        server = new UiTestServer(r -> r.contains("IF-NSMEPG-001") ? epg : r.contains("IF-NSPCS-002") ? otp : null);
        // No callback is passed, so the wait below polls the loaded state.
        EPGManager.getInstance().requestEPGAll(true, null);
        // Playback starts only once both the channel and the live OTP info are present.
        UiTestServer.await(() -> EPGManager.getInstance().getLiveChannel("700") != null && Btvmobile.getInstance().getOTPInfoLIVE() != null);

        // As LiveAudioChannelController does: start the service, bind it, hand it the channel.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AudioPlayerService.class);
        // create() then a first start with startId 1; later button presses use startIds 2, 3 and
        // 4.
        ServiceController<AudioPlayerService> controller = Robolectric.buildService(AudioPlayerService.class, start).create().startCommand(0, 1);
        AudioPlayerService service = controller.get();
        AudioPlayerService.PlayerBinder binder = (AudioPlayerService.PlayerBinder) service.onBind(start);
        // The channel object is the one EPGManager loaded, not a copy built here.
        binder.startAudioPlay(EPGManager.getInstance().getLiveChannel("700"));
        // Playback starts asynchronously, so the check polls until it reports playing.
        UiTestServer.await(binder::isAudioPlaying);

        assertTrue(binder.isAudioPlaying());
        // Title is the current program name and text is the channel name, taken from the EPG
        // answer.
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("Morning Music", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Radio One", shown.extras.getString(Notification.EXTRA_TEXT));

        // The notification's play/stop button stops the channel and plays it again.
        controller.withIntent(new Intent(start).setAction(AudioNotification.ACTION_PLAY_STOP_TOGGLE)).startCommand(0, 2);
        // Stopping is checked at once, while playing again below must be awaited.
        assertFalse(binder.isAudioPlaying());
        controller.withIntent(new Intent(start).setAction(AudioNotification.ACTION_PLAY_STOP_TOGGLE)).startCommand(0, 3);
        UiTestServer.await(binder::isAudioPlaying);
        assertTrue(binder.isAudioPlaying());

        // The notification's close button.
        controller.withIntent(new Intent(start).setAction(AudioNotification.ACTION_CLOSE)).startCommand(0, 4);
        assertFalse(binder.isAudioPlaying());
        // Closing also takes the service out of the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
