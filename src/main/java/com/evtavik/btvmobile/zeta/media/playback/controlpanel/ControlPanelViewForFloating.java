/*
 * A floating player's control overlay. It starts hidden and is shown or hidden by showUI and
 * hideUI, and a shared Handler posts timed auto-hides. The seek bar is set up once by
 * initializeSeekbar and then moved by setProgress, and floatingPlayerMessageNoti switches the
 * panel into a message layout for a player state. Clicks, seek drags and resize drags are passed
 * to the registered PanelEventListener. setupMediaType should run before showProgressContainer and
 * before seeking, because both read the live/VOD check from mediaType.
 */
package com.evtavik.btvmobile.zeta.media.playback.controlpanel;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.popup.PopupPlayerService;

public class ControlPanelViewForFloating extends RelativeLayout{
    private static String TAG = "ControlPanelViewForFloating";

    /**
     * Callbacks for user actions on the panel. Every call site checks the listener for null, so
     * events that arrive before setOnPanelEventListener are dropped.
     */
    public interface PanelEventListener {
        void onCloseClicked();
        void onBackClicked(boolean isMessageHidden);
        void onPlaybackClicked();
        void onSeekBarProgressDragStarted(int progress);
        void onSeekBarProgressDragStopped(int progress);
        void onTouchResizeWindow(float distance);
    }

    @BindView(R.id.floating_popup_player_msg)
    RelativeLayout mMessageContainer;

    @BindView(R.id.floating_popup_player_msg_refresh)
    ImageButton mMessageRefreshBtn;

    @BindView(R.id.floating_popup_player_msg_noti)
    TextView mMessageNotiTxt;

    @BindView(R.id.floating_popup_player_msg_action)
    Button mMessageActionBtn;

    @BindView(R.id.floating_popup_player_back_btn)
    ImageButton mBackBtn;

    @BindView(R.id.floating_popup_player_bottom_container)
    RelativeLayout mBottomContainer;

    @BindView(R.id.floating_popup_player_start_time)
    TextView mTvStartTime;

    @BindView(R.id.floating_popup_player_end_time)
    TextView mTvEndTime;

    @BindView(R.id.floating_popup_player_seekbar)
    ControlPanelSeekBar mSeekBar;

    @BindView(R.id.floating_popup_player_playback_btn)
    ImageButton mPlayBackBtn;

    @BindView(R.id.floating_popup_player_close_btn)
    ImageButton mCloseBtn;

    /**
     * Created on the thread that builds the view, so delayed hides run on that thread's Looper.
     * One handler serves all timers, so cancelDelayedHide clears every pending hide at once.
     * hideUI, showUI and cancelDelayedHide use it, so they belong before destroy, which sets it to
     * null.
     */
    private Handler hideHandler = new Handler();
    private PanelEventListener listener;

    /**
     * Auto-hide delay in milliseconds, used by the resize touch handler.
     */
    public static final int UI_HIDE_DELAY_TIME = 5000;
    private String mediaType;
    private boolean playing = false;
    /**
     * Raw screen coordinates of the previous resize touch point. They are updated after each move,
     * so every reported distance covers only the latest step.
     */
    private int lastX, lastY;
    private float resizeDistance;

    public ControlPanelViewForFloating(Context context) {
        super(context);
        // The layout is inflated into this view before ButterKnife.bind, because binding looks the
        // ids up among the inflated children.
        inflate(context, R.layout.layout_control_panel_view_floating_player, this);
        ButterKnife.bind(this, this);
        // The panel stays hidden until a caller invokes showUI.
        setVisibility(View.GONE);

        if(mSeekBar != null) mSeekBar.setTouchEnabled(true);
    }

    public void destroy(){
        cancelDelayedHide();
        hideHandler = null;
    }

    public void setupMediaType(String mediaType){
        this.mediaType = mediaType;
    }

    /**
     * The button shows the pause icon while playing and the play icon otherwise. playing only
     * records the last state passed in.
     */
    public void setupPlayState(boolean isPlaying){
        this.playing = isPlaying;
        if(mPlayBackBtn != null){
            int drawable = playing ? R.drawable.btn_floating_player_pause_selector : R.drawable.btn_floating_player_play_selector;
            mPlayBackBtn.setBackgroundResource(drawable);
        }
    }

    public void setOnPanelEventListener(PanelEventListener listener) {
        this.listener = listener;
    }

    public void hideUI() {
        cancelDelayedHide();
        setVisibility(View.GONE);
    }

    public void showUI() {
        cancelDelayedHide();
        setVisibility(View.VISIBLE);
    }

    /**
     * showUI cancels pending hides and makes the panel VISIBLE, so the visibility check in
     * hideDelayedTime passes. The result is a single fresh timer that hides the panel after
     * intervalMillis.
     */
    public void showUI(long intervalMillis) {
        showUI();
        hideDelayedTime(intervalMillis);
    }


    public boolean isShowControlPanel(){
        return getVisibility() == VISIBLE;
    }

    /**
     * Posts a hide only if the panel is visible now, and returns whether it posted. It does not
     * cancel earlier posts, so callers that want one timer go through showUI(long).
     */
    public boolean hideDelayedTime(long delayMillis) {
        boolean hasDelayedHide = getVisibility() == VISIBLE;

        if(hasDelayedHide){
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideUI();
                }
            }, delayMillis);
        }
        return hasDelayedHide;
    }

    /**
     * 하단 SeekBar 영역 Visibility 설정(VISIBLE, GONE)
     */
    public void showProgressContainer(boolean isShow) {
        // For live media the bottom bar is always forced to GONE, whatever the caller passed.
        isShow = MediaUtil.isMediaTypeLive(mediaType) ? false : isShow;
        mBottomContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Attaching the seek listener here means drag events reach the PanelEventListener only after
     * this call. Times are cast to int.
     */
    public void initializeSeekbar(long startTime, long endTime) {
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);

        String startTimeText = MediaUtil.getFormattedVODTimeString((int) startTime);
        String endTimeText = MediaUtil.getFormattedVODTimeString((int) endTime);

        if (mTvStartTime != null) mTvStartTime.setText(startTimeText);
        if (mTvEndTime != null) mTvEndTime.setText(endTimeText);

        // Progress runs from 0 to endTime - startTime, so positions are relative to startTime. For
        // example, startTime 600 and endTime 4200 give a max of 3600.
        mSeekBar.setMax((int) (endTime - startTime));
    }

    public void setProgress(int position) {
        if (mSeekBar != null) mSeekBar.setProgress(position);
    }

    /**
     * Both extra buttons are hidden first, then the text is set for the state. States that match
     * no case keep the previous text but still switch the layout below.
     */
    public void floatingPlayerMessageNoti(PopupPlayerService.PlayerState state){
        mMessageRefreshBtn.setVisibility(GONE);
        mMessageActionBtn.setVisibility(GONE);

        switch (state) {
            case POPUP_PLAYER_STATE_PREVIEW :
                mMessageNotiTxt.setText(getContext().getString(R.string.popupplay_preview));
                break;
            case POPUP_PLAYER_STATE_COMPLETION:
                mMessageNotiTxt.setText(getContext().getString(R.string.popupplay_play_complete));
                break;
            case POPUP_PLAYER_STATE_ERROR :
                mMessageNotiTxt.setText(getContext().getString(R.string.popupplay_refresh));
                mMessageRefreshBtn.setVisibility(GONE);
                break;
            case POPUP_PLAYER_STATE_DUPLICATE:
                // A fixed message, then the confirm-button label on a new line, the same pattern
                // as the IP and identity cases.
                mMessageNotiTxt.setText("동일한 아이디로\n다른 기기에서\n스트리밍중이므로,\n현재 기기에서\n재생이 불가합니다.");
                mMessageNotiTxt.append("\n");
                mMessageNotiTxt.append(getContext().getString(R.string.popupplay_confirm_btn));
                break;
            case POPUP_PLAYER_STATE_IP_PERMISSION:
                mMessageNotiTxt.setText("저작권자의 요청에 의해\n해외에서는 이용이 제한됩니다.\n콘텐츠의 구매, 시청이\n제한되면 국내에서\n다운로드한 콘텐츠는 이용할 수 있습니다.");
                mMessageNotiTxt.append("\n");
                mMessageNotiTxt.append(getContext().getString(R.string.popupplay_confirm_btn));
                break;
            case POPUP_PLAYER_STATE_IDENTITY :
                mMessageNotiTxt.setText(getContext().getString(R.string.popup_kids_lock_mdn_simple_auth_selection_by_cp));
                mMessageNotiTxt.append("\n");
                mMessageNotiTxt.append(getContext().getString(R.string.popupplay_confirm_btn));
                break;
            case POPUP_PLAYER_STATE_ETC_ERROR :
                mMessageNotiTxt.setText(getContext().getString(R.string.EXCEPTION_ERROR_ETC));
                mMessageRefreshBtn.setVisibility(GONE);
                break;
            case POPUP_PLAYER_STATE_ADULT_AUTH:
                mMessageNotiTxt.setText(getContext().getString(R.string.popupplay_need_adult_auth));
                mMessageNotiTxt.append("\n");
                mMessageNotiTxt.append(getContext().getString(R.string.popupplay_auth_btn));
                break;
            default: break;
        }

        // Message mode: back, close and the message are shown, while the seek area and the play
        // button are hidden, whatever state was passed.
        mBackBtn.setVisibility(VISIBLE);
        mCloseBtn.setVisibility(VISIBLE);
        mMessageContainer.setVisibility(VISIBLE);
        mBottomContainer.setVisibility(GONE);
        mPlayBackBtn.setVisibility(GONE);
    }

    @OnClick(R.id.floating_popup_player_close_btn)
    void onCloseClicked(View view){
        if(listener!=null) listener.onCloseClicked();
    }

    /**
     * Three views share this handler. Only the message action button also shows a toast before the
     * listener is called.
     */
    @OnClick({R.id.floating_popup_player_msg_action, R.id.floating_popup_player_msg_refresh, R.id.floating_popup_player_playback_btn})
    void onPlaybackClicked(View view){
        if(view.getId() ==  R.id.floating_popup_player_msg_action){
            MTVUtils.showToast(getContext(), "PP-02");
        }
        if(listener!=null) listener.onPlaybackClicked();
    }

    @OnClick({R.id.floating_popup_player_back_btn, R.id.floating_popup_player_msg})
    void onBackClicked(View view){
        if(listener!=null){
            // True when the message container is not visible, which tells the listener whether a
            // message was on screen when back was pressed.
            boolean isMessageJustHide = mMessageContainer.getVisibility() != VISIBLE ? true : false;
            listener.onBackClicked(isMessageJustHide);
        }
    }

    @OnTouch(R.id.floating_popup_player_resize_btn)
    boolean onResizeingTouch(View view, MotionEvent event){
        showUI(UI_HIDE_DELAY_TIME);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Straight-line distance since the last point. For example, a move from (100,100)
                // to (103,104) gives sqrt(9+16) = 5.
                double pow = Math.pow(event.getRawX() - lastX, 2) + Math.pow(event.getRawY() - lastY, 2);
                resizeDistance = (float) Math.sqrt(pow);
                // The value is negative if either axis moved negatively. For example, a move from
                // (100,100) to (97,104) reports -5, so a right or down drag grows the window and
                // any left or up part shrinks it.
                if((event.getRawX() - lastX)<0 || (event.getRawY() - lastY) < 0) resizeDistance = -resizeDistance;
                if(listener != null) listener.onTouchResizeWindow(resizeDistance);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                showUI(UI_HIDE_DELAY_TIME);
                break;
        }

        // Returning true consumes ACTION_DOWN, which keeps MOVE and UP events coming to this view.
        return true;
    }

    public void cancelDelayedHide() {
        // A null token removes every callback and message posted to this handler.
        hideHandler.removeCallbacksAndMessages(null);
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener  = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (listener != null) {
                // The drag is reported once, with the progress at release. Intermediate positions
                // only update the label.
                int curpos = seekBar.getProgress();
                LogWriter.debug(TAG, "onStopTrackingTouch() " + curpos);
                listener.onSeekBarProgressDragStopped(curpos);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogWriter.debug(TAG, "onStartTrackingTouch()");
            if (listener != null) {
                listener.onSeekBarProgressDragStarted(seekBar.getProgress());
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LogWriter.debug(TAG, "onProgressChanged() " + progress + ", " + fromUser);
            // This runs for user drags and for setProgress calls alike, so for non-live media the
            // start label always shows the current position.
            if (!MediaUtil.isMediaTypeLive(mediaType)) {
                String curTime = MediaUtil.convertFormattedVODTimeString(progress);
                if (mTvStartTime != null) mTvStartTime.setText(curTime);
            }
        }
    };

}
