/*
 * Bottom bar for clip playback that shows either a notice panel or an info panel. Each setter
 * makes its own panel visible and hides the other. A tap on the notice goes to a listener, and the
 * info panel's button opens the full VOD for the stored content id. The button's visibility is
 * decided only when setClipInfoUI runs, so setContentId must be called before it.
 */
package com.evtavik.btvmobile.zeta.media.playback.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;

public class ClipNotiBottomBar extends RelativeLayout {
    // bind.--------------------------------------------------------------------------------------------------------------
    @BindView(R.id.player_clip_noit) RelativeLayout     mClipLoopNotice;        // 클립 공지
    @BindView(R.id.player_clip_noit_loop) TextView      mClipNotiLoop;          // 클립 반복 되었음.
    @BindView(R.id.player_clip_noit_desc) TextView      mClipNotiDesc;          // 클립 공지 문구

    @BindView(R.id.player_policy_info) RelativeLayout   mClipInfo;              // 클립 정보
    @BindView(R.id.player_policy_info_adult) ImageView  mClipInfoAdult;         // 클립 성인 정보
    @BindView(R.id.player_policy_info_title) TextView   mClipInfoTitle;         // 클립 제목
    @BindView(R.id.player_policy_info_desc) TextView    mClipInfoDesc;          // 클립 설명
    @BindView(R.id.player_policy_info_clip) Button      mClipInfoEntireEpisode; // 전체 에피소드 보기

    /**
     * Receives taps on the notice panel and is set through setBottombarEventListener.
     */
    private NextClipNotiListener bottombarEventListener;

    private String contentId;


    public void setBottombarEventListener(NextClipNotiListener listener) {
        this.bottombarEventListener = listener;
    }


    public ClipNotiBottomBar(Context context) {
        this(context, null);
    }

    public ClipNotiBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_clip_notice_bottom_bar, this);
        ButterKnife.bind(this, this);

        // Null means there is no full-episode target, which hides the episode button in
        // setClipInfoUI.
        contentId = null;
    }


    public void setClipNoticeUI(boolean isRepeat, String message) {
        mClipLoopNotice.setVisibility(VISIBLE);
        // With isRepeat false only the description is shown. With true the repeat label is shown
        // above it as well.
        mClipNotiLoop.setVisibility((isRepeat ? VISIBLE:GONE));
        mClipNotiDesc.setText(message);

        mClipInfo.setVisibility(GONE);

    }

    public void setClipInfoUI(boolean isAdult, String title, String message) {
        mClipInfo.setVisibility(VISIBLE);

        mClipInfoTitle.setText(title);
        mClipInfoDesc.setText(message);
        mClipInfoAdult.setVisibility((isAdult ? VISIBLE:GONE));

        mClipLoopNotice.setVisibility(GONE);

        // A later setContentId does not change this button until setClipInfoUI runs again.
        mClipInfoEntireEpisode.setVisibility(contentId != null ? VISIBLE : GONE);

    }


    public void setContentId(String contentId) {
        this.contentId = contentId;
    }



    @OnClick(R.id.player_policy_info_clip)
    public void onEntireEpisodeClick() {
        // Landscape orientation turns on autoplay in the launched player. Portrait opens it
        // without autoplay.
        boolean isPlayOnPlayerHeader = MTVUtils.isLandScape();

        MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", this.contentId);
        builder.setAutoPlay(isPlayOnPlayerHeader);
        builder.launch(getContext());
    }





    // 다음 클립 안내 이벤트 ///////////////////////////////////////
    public interface NextClipNotiListener {
        void onNextClipNotiClickEvent();
    }

    @OnClick(R.id.player_clip_noit)
    public void onNextClipNotiClick() {
        // Forwards the tap to the listener registered through setBottombarEventListener.
        bottombarEventListener.onNextClipNotiClickEvent();
    }

}
