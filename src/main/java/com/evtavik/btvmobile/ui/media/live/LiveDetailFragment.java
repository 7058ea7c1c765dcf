/*
 * Fills a detail panel for the current live program from the hosting MediaActivity's
 * LiveDetailInfo once the activity is created. It shows the channel name with genre, program
 * title, rating, air time, actors, director, synopsis and channel image. A non-OK synopsis result
 * or missing info shows a toast instead. Close slides the panel down in portrait and hides it
 * through the media view when the animation ends; in landscape the activity hides it at once.
 */
package com.evtavik.btvmobile.ui.media.live;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.media.MediaView;
import com.evtavik.btvmobile.ui.media.detail.LiveDetailInfo;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;

/*
 * 소개 및 제작 정보 화면
 */
public class LiveDetailFragment extends BaseFragment {

    @Bind(R.id.live_detail_info_scroll)
    ScrollView mScrollView;
    @Bind(R.id.live_detail_txt_channal_name)
    TextView mChannelName;
    @Bind(R.id.live_detail_program_name_rating_icon)
    TextView mProgramRating;
    @Bind(R.id.live_detail_program_name)
    TextView mProgramName;
    @Bind(R.id.live_detail_txt_time)
    TextView mProgramTime;
    @Bind(R.id.live_detail_txt_actor_value)
    TextView mActor;
    @Bind(R.id.live_detail_txt_director_value)
    TextView mDirector;
    @Bind(R.id.live_detail_body_txt)
    TextView mSynopBody;

    @Bind(R.id.live_detail_shortcut_img)
    ImageView mStillImage;
    @Bind(R.id.live_detail_text_rating_value)
    TextView mRatingText;

    @Bind(R.id.live_detail_close_btn)
    View mClose;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_detail_info;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Each run scrolls back to the top and clears the image before refilling, so nothing from an
     * earlier call stays on screen.
     */
    public void init() {
        LiveDetailInfo detail = ((MediaActivity) getBaseActivity()).getCurrentLIVEDetailInfo();
        AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.LIVE_SYNOPSIS, detail.serviceId);

        String strError = getString(R.string.channel_get_synopsis_failed);
        if (detail != null) {
            // Any result other than "OK", compared case-insensitively, shows only a toast of the
            // failure text followed by " : " and the reason, and leaves the views as they were.
            if (!detail.synopsisInfo.result.equalsIgnoreCase("OK")) {
                MTVUtils.showToast(getActivity(), String.format("%s : %s", strError, detail.synopsisInfo.reason));
            } else {
                if (mScrollView != null) {
                    mScrollView.scrollTo(0, 0);
                }
                mStillImage.setImageDrawable(null);

                if (TextUtils.isEmpty(detail.channelInfo.channelName)) {
                    mChannelName.setText("");
                } else {
                    // 채널명 + 장르 형식
                    String strChannelTitle = detail.channelInfo.channelName;
                    String genreName = detail.synopsisInfo.mainGenreName;

                    if (!TextUtils.isEmpty(genreName)) {
                        // For example, channel "A" with genre "News" shows "A News"; an empty
                        // genre leaves just "A".
                        strChannelTitle += " " + genreName;
                    }
                    mChannelName.setText(strChannelTitle);
                }

                if (detail.synopsisInfo.programName == null) {
                    mProgramName.setText(" ");
                } else {
                    mProgramName.setText(detail.synopsisInfo.programName);
                }

                // The rating icon is hidden by default and shown only for AGE19. The label is
                // always set, and rating_all covers any code not matched, including null.
                mProgramRating.setVisibility(View.GONE);
                if (BtvCodeEnums.RatingType.AGE12.equals(detail.synopsisInfo.ratingCode)) {
                    mRatingText.setText(R.string.rating_12);
                } else if (BtvCodeEnums.RatingType.AGE15.equals(detail.synopsisInfo.ratingCode)) {
                    mRatingText.setText(R.string.rating_15);

                } else if (BtvCodeEnums.RatingType.AGE19.equals(detail.synopsisInfo.ratingCode)) {
                    mProgramRating.setVisibility(View.VISIBLE);
                    mRatingText.setText(R.string.rating_eros);

                } else {
                    mRatingText.setText(R.string.rating_all);
                }

                String strLiveTime = MTVUtils.getStringDate2(detail.synopsisInfo.lStartTime, detail.synopsisInfo.lEndTime);
                mProgramTime.setText(strLiveTime);

                // A null actor, director or synopsis shows a placeholder string instead; an empty
                // string is shown as it is.
                if (detail.synopsisInfo.actorName == null) {
                    mActor.setText(getString(R.string.synop_info_none));
                } else {
                    mActor.setText(detail.synopsisInfo.actorName);
                }
                if (detail.synopsisInfo.directorName == null) {
                    mDirector.setText(getString(R.string.synop_info_none));
                } else {
                    mDirector.setText(detail.synopsisInfo.directorName);
                }
                if (detail.synopsisInfo.synopsis == null) {
                    mSynopBody.setText(getString(R.string.synop_contents_none));
                } else {
                    mSynopBody.setText(detail.synopsisInfo.synopsis);
                }

                // The channel logo goes in first as a fallback. The still image below replaces it
                // only when every load condition holds.
                Bitmap mLogoImg = MTVUtils.getChannelLogoImage(getContext(), detail.channelInfo.channelImageName);
                mStillImage.setImageBitmap(mLogoImg);

                // The still image loads only for a channel whose genre code is not "800", only
                // when the program is licensed, and only when AdultAuthUtils allows the channel
                // for this rating. default_play_newbrand is the placeholder passed to ImageLoader.
                if (!detail.channelInfo.channelGenreCode.equals("800") && detail.synopsisInfo.isLicense && AdultAuthUtils
                        .isLiveChannelAdultAuth(detail.channelInfo.isAdultChannel, detail.synopsisInfo.ratingCode)) {
                    ImageLoader.loadImage(mStillImage, detail.channelInfo.stillImageName, R.drawable.default_play_newbrand, false);
                }
            }

        } else {
            MTVUtils.showToast(getActivity(), String.format("%s.", strError));
        }

    }

    @OnClick({R.id.live_detail_close_btn})
    void OnClick(View v) {
        // Only the close button is routed here.
        switch (v.getId()) {
            case R.id.live_detail_close_btn:
                closeDetail();
                break;
        }
    }

    private void closeDetail() {
        int aniId = MTVUtils.isLandScape() ? R.anim.ani_right_out : R.anim.ani_translate_to_bottom;
        Animation out = AnimationUtils.loadAnimation(getContext(), aniId);
        out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((MediaView) getActivity()).hideLiveDetail();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // In portrait the panel hides through MediaView after the slide-out ends. In landscape the
        // animation loaded above is not started, and MediaActivity hides the panel immediately.
        if (!MTVUtils.isLandScape()) {
            getView().startAnimation(out);
        } else {
            ((MediaActivity) getBaseActivity()).hideLiveDetail();
        }
    }

}
