/*
 * Shows one tile of a tiled multi-view live player. It turns its TextureView into a Surface and
 * stores it in a surfaces array owned by the host's TileEventListener. Once every display in the
 * current TileSettings has a surface, it attaches them all to the controller's StreamingPlayer and
 * loads the live channel. Controller callbacks arrive through controllerListener, which forwards
 * some of them to the TileEventListener or to a host TileViewFragment and drops the rest. Touches
 * go through a GestureDetector: a single tap asks for a position swap, tiles from index 2 up pass
 * on double taps, and vertical drags on tile 2 change the volume on the right side and the
 * brightness on the left.
 */
package com.evtavik.btvmobile.zeta.media.playback;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lantalia.media.TileSettings;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.StreamingPlayer;
import com.evtavik.btvmobile.zeta.media.playback.controlpanel.ControlPanelView2;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;

public class TileVideoView extends RelativeLayout {
    /**
     * Set by ButterKnife.bind in the constructor. bindTextureListener skips its work while this is
     * still null.
     */
    @BindView(R.id.tile_texture_view)
    TextureView mTileTextureView;

    private Context context;
    private TileEventListener eventListener;
    private GestureDetector gestureDetector;
    /**
     * Position of this tile. It is the tile's slot in the shared surfaces array and decides which
     * gestures and callbacks apply to it.
     */
    private int tileIndex;
    private Fragment hostFragment;

    /**
     * System brightness in the range 0..1 read by loadBrightness, or -1 when none is pending. The
     * first brightness step uses it and then resets it.
     */
    private float brightness = -1.0f;

    /**
     * Receives playback events once setControllerEventListener registers it on a
     * LiveTilePlaybackController. The empty methods drop those events.
     */
    private AbsController.ControllerEventListener controllerListener = new AbsController.ControllerEventListener() {
        @Override
        public ControlPanelView2 getControlPanel() {
            // Control-panel and loading requests reach the host only when it is a
            // TileViewFragment. Otherwise this returns null and loading requests are ignored.
            if (hostFragment != null && hostFragment instanceof TileViewFragment) {
                return ((TileViewFragment) hostFragment).getControlPanel();
            }

            return null;
        }

        @Override
        public boolean isMultiViewMode() {
            // The controller is always told it runs in multi-view mode.
            return true;
        }

        @Override
        public void requestShowLoading() {
            if (hostFragment != null && hostFragment instanceof TileViewFragment) {
                ((TileViewFragment) hostFragment).showLoading();
            }
        }

        @Override
        public void requestHideLoading() {
            if (hostFragment != null && hostFragment instanceof TileViewFragment) {
                ((TileViewFragment) hostFragment).hideLoading();
            }
        }

        @Override
        public void requestPlayPauseUI() {

        }

        @Override
        public void requestHideController() {

        }

        @Override
        public void notifySecondaryProgress(int i) {

        }

        @Override
        public void requestStopAdvertisement() {

        }

        @Override
        public boolean isDexModeCheck() {
            return false;
        }

        @Override
        public void requestStartAdvertisement(Bundle bundle) {

        }

        @Override
        public boolean onCheckBandPlaypack() {
            return false;
        }

        @Override
        public void setupVolume(int volume) {

        }

        @Override
        public void onMediaSeekComplete(int i, int k) {

        }

        @Override
        public int getVolume() {
            return 0;
        }

        @Override
        public void toggleTimeShiftMode(boolean isTimeshiftMode, boolean enablePlay) {

        }

        @Override
        public void onMediaError(AbsController controller, int what, int extra, boolean isMain, boolean needRetry) {
            if (eventListener != null) {
                // Adds this tile's index so the host can tell which tile reported the error.
                eventListener.onMediaError(tileIndex, controller, what, extra, isMain, needRetry);
            }
        }

        @Override
        public void onProgramChanged(LiveChannel channel, LiveProgram nowChannel) {

        }

        @Override
        public void onMediaPaused() {

        }

        @Override
        public void onMediaPlayProcedureBegin() {

        }

        @Override
        public void onMediaPlayProcedureEnd(AbsController controller) {

        }

        @Override
        public void onMediaProgress(int time) {
            if (eventListener != null) {
                eventListener.onMediaProgress(time);
            }
        }

        @Override
        public void onAudioFocusLossTransient() {

        }

        @Override
        public void onAudioFocusLoss() {

        }

        @Override
        public void onEPGExpired() {
            if (eventListener != null) {
                eventListener.onEPGExpired();
            }
        }

        @Override
        public void onSoundFocusChanged(int focusIndex) {

        }

        @Override
        public void onPortraitFullVideo() {

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onProgramNotExist() {
            if (eventListener != null) {
                eventListener.onProgramNotExist();
            }
        }

        @Override
        public void onNoProgramRight(String msg) {
            if (eventListener != null) {
                eventListener.onNoProgramRight(msg);
            }
        }

        @Override
        public void requestMediaCompleteScreen() {

        }

        @Override
        public boolean onMediaComplete(String msg) {
            if (eventListener != null) {
                // Forwards the message, but always reports false to the controller.
                eventListener.onMediaComplete(msg);
            }
            return false;
        }

        @Override
        public void requestIdentityVerification() {

        }

        @Override
        public void setMediaParamLastPosition(int lastPosition) {

        }

        @Override
        public void onMediaPrepared(int time, String msg) {
            LogWriter.debug("TileVideoView", "onMediaPrepared()");
            if (eventListener != null) {
                eventListener.onMediaPrepared(time, msg);
            }
        }

        @Override
        public void requestPauseScreenIfNeeded() {

        }

        @Override
        public void onMediaStarted() {
            // Only tile 0 reports the start. It then selects audio track 0 on the player, and the
            // cast expects the listener's controller to be a LiveTilePlaybackController.
            if (eventListener != null && tileIndex == 0) {
                eventListener.onMediaStarted();
                ((LiveTilePlaybackController) eventListener.getController()).getMediaPlayer().selectAudioTrack(0);
            }
        }

        @Override
        public void notifyBlockChannel() {

        }

        @Override
        public void requestServiceError(PopupPlayerService.PlayerState errorType) {

        }

        @Override
        public void setupDownloadPlayingIconVisible(boolean visible) {

        }

        @Override
        public void initializeTileView() {
            // Reruns the texture hookup, so a texture that is already available reports its
            // surface again.
            bindTextureListener();
        }

        @Override
        public void requestDuplicateStopPopupPlayer() {

        }

        @Override
        public String getVideoMode() {
            // Mode string that identifies this view to the controller.
            return "mode_tile_multiview";
        }

        @Override
        public void onMediaStopped() {
            if (eventListener != null) {
                eventListener.onMediaStopped();
            }
        }

        @Override
        public ResponseNSMXPG_024.Series findNextSequenceContent(int requestType) {
            return null;
        }

        @Override
        public boolean isMuteState() {
            return false;
        }

        @Override
        public int checkLastPlayPosition() {
            return 0;
        }
    };

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        // 0 means the direction is still undecided, 1 means a volume drag and 2 means a brightness
        // drag. The value is -1 before the first touch.
        private int scrollState = -1;
        // Vertical scroll distance gathered since the last applied step.
        private float acccurveSum = 0.0f;

        @Override
        public boolean onDown(MotionEvent e) {
            // Each new touch starts undecided with an empty sum, so a drag never carries the mode
            // of the previous gesture.
            scrollState = 0;
            acccurveSum = 0.0f;

            // Returning true claims the gesture, so the scroll and tap events that follow are
            // delivered here.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (eventListener != null) {
                // The target slot comes from the y position of the touch (see tileIndexFromEvent).
                int toPosition = tileIndexFromEvent(e);
                eventListener.replacePosition(tileIndex, toPosition);
            }

            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Tiles 0 and 1 ignore double taps.
            if (eventListener != null && tileIndex >= 2) {
                eventListener.onDoubleTap(tileIndex);
            }

            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // While the listener reports a lock, drags are left unconsumed. This check runs only
            // when a listener is set.
            if (eventListener != null && eventListener.isLockState()) {
                return false;
            }

            // Only tile 2 reacts to drags. Other tiles consume them with no effect.
            if (e1 == null || e2 == null || tileIndex != 2) {
                return true;
            }

            float curveSpeedX = Math.abs(distanceX);
            float curveSpeedY = Math.abs(distanceY);

            // Minimum per-event movement needed to pick a mode. Twice this, 30 in accumulated
            // movement, makes one step.
            int mVolumeChangeThreshold = 15;
            AbsController controller = eventListener.getController();

            switch (scrollState) {
                case 0:  // initialized
                    // Small moves keep state 0, so a later and larger move can still choose the
                    // mode.
                    if (curveSpeedY < mVolumeChangeThreshold && curveSpeedX < mVolumeChangeThreshold) {
                        break;
                    }
                    if (controller == null) {
                        break;
                    }

                    // Only a mostly vertical move picks a mode. A horizontal move leaves the state
                    // undecided.
                    if (curveSpeedX < curveSpeedY) {
                        float curX = e2.getX();
                        int requestPortraitDelegateWidth = getWidth();
                        // The width is split into fifths. For example, width 1000 gives 200, so
                        // pre=400 and post=600: x=700 picks volume, x=100 picks brightness, and
                        // x=500 lies in the middle band and is ignored.
                        int quarter = requestPortraitDelegateWidth / 5;

                        int post = quarter * 3;
                        int pre = quarter * 2;
                        if (curX >= pre && curX <= post) {
                            break;
                        }

                        boolean checkedPost = post < curX;
                        boolean checkedPre = !checkedPost && (curX < pre);

                        if (checkedPost) {
                            scrollState = 1;
                        } else if (checkedPre) {
                            scrollState = 2;
                        }
                    }

                    break;
                case 1:
                    // GestureDetector gives distanceY as previous y minus current y, so dragging
                    // up adds positive values and raises the level.
                    acccurveSum += distanceY;
                    if (controller != null) {
                        // A volume drag unmutes on every event, even before a step is reached.
                        controller.setMuted(false);
                    }

                    // For example, three events of 12 each sum to 36, which passes 30 and gives
                    // one step.
                    if (Math.abs(acccurveSum) < mVolumeChangeThreshold * 2) {
                        break;
                    }

                    // Each crossing of the threshold gives exactly one step of ±1. Any distance
                    // beyond 30 is discarded when the sum resets.
                    int currentVolume = acccurveSum > 0 ? 1 : -1;
                    acccurveSum = 0.0f;
                    // The new volume is the controller's current volume plus or minus 1. It is not
                    // clamped here before it is passed to the listener.
                    int volume = controller.getAudioVolume();
                    volume += currentVolume;

                    if (eventListener != null) {
                        eventListener.setupVolume(volume);
                    }

                    break;

                case 2:

                    acccurveSum += distanceY;

                    if (Math.abs(acccurveSum) < mVolumeChangeThreshold * 2) {
                        break;
                    }

                    // Each brightness step is a fixed amount up or down.
                    float brightCurve = acccurveSum > 0 ? 0.06666667f : -0.06666667f;

                    acccurveSum = 0.0f;

                    float bright = getBrightness();
                    // A negative window brightness is treated as full brightness, so the first
                    // step from that state gives 1.0 instead of adding to it.
                    if (bright < 0.0f) {
                        bright = 1.0f;
                    } else {
                        bright += brightCurve;
                    }

                    // On the first step after construction, the system value overrides the window
                    // value and is then cleared. For example, a system value of 128 gives 0.502,
                    // and one upward step gives about 0.569.
                    if (brightness != -1) {
                        bright = brightness + brightCurve;
                        brightness = -1;
                    }

                    if (eventListener != null) {
                        // The value is passed on without clamping it to 0..1.
                        eventListener.setupBrightness(bright);
                    }

                    break;
            }

            return true;
        }
    };

    public TileVideoView(Context context, int tileIndex) {
        super(context);
        // The layout is inflated into this view and bound first, so mTileTextureView is set before
        // bindTextureListener runs below.
        LayoutInflater.from(context).inflate(R.layout.view_tile_video_layout, this);
        ButterKnife.bind(this, this);

        this.context = context;
        this.tileIndex = tileIndex;
        this.gestureDetector = new GestureDetector(context, gestureListener);

        // Captured once, before any drag can use it.
        loadBrightness();

        bindTextureListener();
    }

    private void bindTextureListener() {
        if (mTileTextureView != null) {
            // A texture that already exists will not fire onSurfaceTextureAvailable again, so its
            // current listener is called directly with the existing texture to repeat surface
            // registration.
            if (mTileTextureView.isAvailable()) {
                TextureView.SurfaceTextureListener listener = mTileTextureView.getSurfaceTextureListener();
                if (listener != null) {
                    listener.onSurfaceTextureAvailable(mTileTextureView.getSurfaceTexture(), mTileTextureView.getWidth(), mTileTextureView.getHeight());
                }
            } else {
                // Otherwise the new listener registers this tile's surface when the texture
                // becomes ready.
                mTileTextureView.setSurfaceTextureListener(new TileSurfaceListener(tileIndex));
            }
        }
    }

    public void setupEventListener(TileEventListener listener) {
        this.eventListener = listener;
    }

    public void setHostFragment(Fragment hostFragment) {
        this.hostFragment = hostFragment;
    }

    public void setControllerEventListener(LiveTilePlaybackController controller) {
        // A null controller is ignored, and no callbacks are registered.
        if (controller != null) {
            controller.setOnControllerEventListener(controllerListener);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its result decides whether this view consumes the
        // event.
        return gestureDetector.onTouchEvent(event);
    }

    class TileSurfaceListener implements TextureView.SurfaceTextureListener {
        /**
         * A copy of the tile index made at construction. It hides the outer field of the same
         * name.
         */
        private int tileIndex;

        public TileSurfaceListener(int currentIndex) {
            this.tileIndex = currentIndex;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            if (eventListener != null && eventListener.getSurfaces() != null) {
                // Each availability wraps the texture in a new Surface stored at this tile's slot,
                // replacing any previous one.
                eventListener.getSurfaces()[tileIndex] = new Surface(surfaceTexture);
            }

            // Binding is tried on every availability. Only the call that completes the set
            // attaches the surfaces.
            bindSurfaces();
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            if (eventListener != null && eventListener.getSurfaces() != null) {
                // Destroying any one tile's texture clears every slot, so all tiles must report
                // again before hasAllSurfaces passes.
                for (int i = 0; i < eventListener.getSurfaces().length; i++) {
                    eventListener.getSurfaces()[i] = null;
                }

                LiveTilePlaybackController controller = (LiveTilePlaybackController) eventListener.getController();

                if (controller != null && controller.getMediaPlayer() != null) {
                    // Playback stops because all surfaces have just been dropped.
                    controller.stopMedia();
                }
            }

            // Returning false tells TextureView not to release the SurfaceTexture on its own.
            return false;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    }

    public TextureView getTextureView() {
        return mTileTextureView;
    }

    private int tileIndexFromEvent(MotionEvent e) {
        // The device height from Btvmobile is divided into five bands. For example, height 1920
        // gives bands of 384, and a touch at y=800 gives index 2.
        int deviceWidth = Btvmobile.getInstance().getDeviceHeight();
        int tilewidth = deviceWidth / 5;
        // A negative quotient is turned into 0.
        int index = (int) (e.getY() / tilewidth) >= 0 ? (int) (e.getY() / tilewidth) : 0;

        return index;
    }

    private void bindSurfaces() {
        if (hasAllSurfaces()) {
            LiveTilePlaybackController controller = (LiveTilePlaybackController) eventListener.getController();
            StreamingPlayer mediaPlayer = controller.getMediaPlayer();
            // Surface i goes to the player layout id that the settings give for display i, which
            // maps array order onto the player's layout.
            for (int i = 0; i < eventListener.getTileSettings().getDisplayCount(); i++) {
                mediaPlayer.setSurface(eventListener.getTileSettings().getDisplayLayoutId(i), eventListener.getSurfaces()[i]);
            }

            // After the surfaces are set, the live channel for the current media id is looked up.
            // If it is found, its content info is set with advertising skipped. If not, the
            // surfaces stay bound but no content is set.
            LiveChannel channel = EPGManager.getInstance().getLiveChannel(controller.getMediaId());
            if (channel != null) {
                controller.setSkipAdvertisement(true);
                controller.setContentInfo(channel);
            }
        }
    }

    private boolean hasAllSurfaces() {
        TileSettings settings = null;
        if (eventListener != null) {
            settings = eventListener.getTileSettings();
        }

        Surface[] surfaces = null;
        if (eventListener != null) {
            surfaces = eventListener.getSurfaces();
        }

        if (settings == null) {
            // Without settings, only slot 0 has to be filled.
            if (surfaces == null || surfaces[0] == null) {
                return false;
            } else {
                return true;
            }
        } else {
            // With settings, each slot up to the display count must be filled. For example, with a
            // display count of 4 and slots 0 to 2 filled, this stays false until tile 3 reports.
            for (int i = 0; i < settings.getDisplayCount(); i++) {
                if (surfaces == null || surfaces[i] == null) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Implemented by the host. Every tile given the same listener shares the surfaces array,
     * settings and controller it returns.
     */
    public interface TileEventListener {
        void replacePosition(int fromIndex, int toIndex);

        void onDoubleTap(int index);

        void onMediaComplete(String msg);

        void onMediaPrepared(int time, String msg);

        void onProgramNotExist();

        void onNoProgramRight(String msg);

        void onMediaError(int tileIndex, AbsController controller, int what, int extra, boolean isMain, boolean needRetry);

        void onMediaProgress(int time);

        void onMediaStarted();

        void onMediaStopped();

        void onEPGExpired();

        void setupVolume(int volume);

        void setupBrightness(float bright);

        TileSettings getTileSettings();

        Surface[] getSurfaces();

        AbsController getController();

        boolean isLockState();

        ControlPanelView2 getControlPanel();
    }

    private void loadBrightness() {
        try {
            // The system setting runs from 0 to 255 and is scaled to 0..1. For example, 255
            // becomes 1.0.
            int value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            brightness = ((float) value) / 255;
        } catch (Settings.SettingNotFoundException e) {
            // If the setting is missing, brightness stays -1, so no system value is applied later.
            e.printStackTrace();
        }
    }

    /**
     * 화면의 밝기
     */
    private float getBrightness() {
        // The context is cast to Activity and the window's screenBrightness is returned, which may
        // be negative. 15.0f is returned when the context or window is null.
        if (context != null) {
            Activity activity = (Activity) context;
            Window window = activity.getWindow();
            if (window != null)
                return window.getAttributes().screenBrightness;
        }
        return 15.0f;
    }
}
