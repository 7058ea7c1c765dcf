/*
 * Shows a dimmed dialog with no title where the user gives a star score to a media item and sends
 * it to the server. setData must be called first with the hosting MediaActivity, the item's master
 * id, its current score on a 10-point scale, and whether the dialog opened at the end of playback.
 * The rating bar shows half the stored score, and OK doubles the bar value back to a 10-point
 * integer and sends it through a CommentThread worker. resultHandler applies the reply to the
 * activity's current detail info, shows a toast, logs the score and closes the dialog. Any
 * dismissal tells the activity that the popup is gone.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.comment.CommentThread;
import com.evtavik.btvmobile.server.request.ScoreRequest;
import com.evtavik.btvmobile.server.response.ScoreResponse;
import com.evtavik.btvmobile.ui.base.fragment.BaseDialogFragment;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.util.MTVUtils;

public class ScoreInputFragment extends BaseDialogFragment {

    @Bind(R.id.score_input_user)
    TextView mUser;

    @Bind(R.id.score_input_ratingbar)
    RatingBar mScore;

    private final String logTag = this.getClass().getSimpleName();

    private String masterId;
    private float rating;
    private boolean isVodEnding;
    private MediaActivity mediaActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_score_input;
    }

    @Override
    protected void initViews() {

    }

    public void setData(MediaActivity mediaActivity, String masterId, float rating, boolean isVodEnding) {
        this.mediaActivity = mediaActivity;
        this.masterId = masterId;

        // A rating of -1 becomes 10, the top of the scale, so the bar opens full. For example, -1
        // gives 10 and a 5-star bar, while 7 gives 3.5 stars.
        if (rating == -1.f) {
            this.rating = 10.f;
        } else {
            this.rating = rating;
        }

        this.isVodEnding = isVodEnding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Darkens the content behind the dialog to 75 percent; the window exists only once the
        // dialog is created, which is why this runs here.
        getDialog().getWindow().getAttributes().dimAmount = 0.75f;
        setupViews();
    }

    private void setupViews() {
        String nickName = null;
        if (Btvmobile.getESSLoginInfo().isNickNm) {
            nickName = Btvmobile.getESSLoginInfo().nickNm;
        } else {
            nickName = Btvmobile.getESSLoginInfo().eLogin_Type == BtvCodeEnums.LoginType.EMAIL ? Btvmobile.getPhoneNumer() : Btvmobile.getESSLoginInfo().userId;
        }

        mUser.setText(nickName);
        mScore.setRating(rating / 2.f);
        mScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Keeps the bar at half a star or more, so the lowest score sent after doubling is
                // 1.
                if (rating < 0.5f) {
                    ratingBar.setRating(0.5f);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mediaActivity.popupShowChanged(false);
    }

    @OnClick({R.id.score_input_cancel, R.id.score_input_ok})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.score_input_ok:
                // The star value is doubled and truncated to an int; for example, 3.5 stars sends
                // 7.
                submitScore((int) (mScore.getRating() * 2.f));

                break;

            case R.id.score_input_cancel:
                dismissAllowingStateLoss();

                break;
        }
    }

    private final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply can arrive after the dialog is removed or the activity is destroyed. In that
            // case the result is dropped, loading is stopped only if the activity still exists,
            // and the dialog is closed without touching its views or context.
            if (isRemoving() || isDetached() || !isAdded() || mediaActivity.isDestroyed()) {
                if (!mediaActivity.isDestroyed()) {
                    mediaActivity.stopLoading();
                }
                dismissAllowingStateLoss();
                return;
            }

            switch (msg.what) {
                case 25234: // score saved
                    ScoreResponse response = (ScoreResponse) msg.obj;

                    // Copies the new average, the user's own score and the participant count into
                    // the activity's detail info before broadcasting the refresh, so receivers
                    // read the updated values.
                    mediaActivity.getCurrentVODDetailInfo().synopsisInfo.commentInfo.rating = response.rating;
                    mediaActivity.getCurrentVODDetailInfo().synopsisInfo.commentInfo.myRating = response.myRating;
                    mediaActivity.getCurrentVODDetailInfo().synopsisInfo.commentInfo.participantCount = response.participantCount;
                    sendLocalBroadcast(new Intent("ACTION_VOD_SCORE_REFRESH"));
                    MTVUtils.showToast(getContext(), getString(R.string.detail_score_input_success));
                    logScore(response);

                    break;

                case 25235:
                case 25236:
                    MTVUtils.showToast(getContext(), getString(R.string.detail_score_input_failed));
                    break;
            }

            // Once the guard above passes, every message id ends here, including ids not listed,
            // so the loading indicator and the dialog close together.
            mediaActivity.stopLoading();
            dismissAllowingStateLoss();
        }
    };

    private void submitScore(int score) {
        // Raises a zero or negative score to 1, matching the rating bar's floor of half a star.
        if (score <= 0) {
            score = 1;
        }
        MTVUtils.printTrace("score : " + score);
        mediaActivity.startLoading();

        final CommentThread worker = new CommentThread(getContext(), resultHandler, logTag);
        worker.start();
        final Handler mangerHandler = worker.getManagerHandler();
        if (mangerHandler != null) {
            final ScoreRequest request = new ScoreRequest();
            request.masterId = masterId;
            request.rating = score;
            // The type code comes from the activity's current detail info; the reply arrives on
            // resultHandler.
            request.typeCode = mediaActivity.getCurrentVODDetailInfo().synopsisInfo.typeCode;
            final Message msg = mangerHandler.obtainMessage();
            msg.obj = request;
            // score request
            msg.what = 25112;
            mangerHandler.sendMessage(msg);
        }
        worker.destroy();
    }

    private void logScore(ScoreResponse response) {
        // The tracking screen depends on whether the dialog opened at the end of playback or from
        // the synopsis.
        final BtvCodeEnums.TrackingScreen la = isVodEnding ? BtvCodeEnums.TrackingScreen.VOD_ENDING_SCORE : BtvCodeEnums.TrackingScreen.MOVIE_SYNOP_SCORE;
        // The log payload is separated by pipes: master id, average rating, user rating,
        // participant count. For example, an item X with average 8.5, user score 7 and 120
        // participants logs X|8.5|7|120.
        final StringBuffer sb = new StringBuffer(masterId).append("|")
                .append(response.rating).append("|")
                .append(response.myRating).append("|")
                .append(response.participantCount);

        AppLogger.logging(getLogContext(), la, sb.toString());
    }
}
