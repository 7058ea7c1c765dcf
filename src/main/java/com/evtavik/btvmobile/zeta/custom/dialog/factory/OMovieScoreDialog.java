/*
 * Shows a star-rating prompt for a movie, filled from DefaultDialogOptions: a user name line, a
 * RatingBar preset from a ten-point score, and cancel and ok buttons. The constructor sets the
 * layout, then initViews binds the views and copies the movie id, watched flag and right-click
 * listener from the options. Ok converts the stars back to a ten-point integer and passes it, with
 * the movie id and watched flag, to that listener before dismissing; cancel and the back key only
 * dismiss.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.factory;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks.OnRightClickListener;

/**
 * VOD 별점 평가 다이얼로그
 *
 * OMovieScoreDialog.java
 *
 */

public class OMovieScoreDialog extends BaseFactoryDialog {


    private String movieMasterId;
    private String userName;
    private int userNameId;

    private DefaultDialogOptions params;

    private float movieScore;

    private boolean watched;

    private OnRightClickListener rightClickListener;

    private Context context;

    @BindView(R.id.custom_dialog_movie_score_tv_user_name)
    TextView mTvUserName;

    @BindView(R.id.custom_dialog_movie_score_rb_star)
    RatingBar mRvStarScore;

    @BindView(R.id.custom_dialog_movie_score_btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.custom_dialog_movie_score_btn_ok)
    Button mBtnOk;


    /**
     * Instantiates a new movie score dialog.
     *
     * @param context the context
     * @param config  the config
     */
    public OMovieScoreDialog(Context context, DialogConfig config) {
        super(context, config);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The content view must be set before initViews, because binding looks the views up in it.
        setContentView(R.layout.custom_dialog_movie_score);
        this.context = context;
        // The cast requires callers to pass a DefaultDialogOptions; any other DialogConfig throws
        // ClassCastException here.
        params = (DefaultDialogOptions) config;
        initViews();
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this, OMovieScoreDialog.this);

        /* 유저 이름 */
        userName = params.getUserName();
        // A literal user name takes priority; only when it is empty is the resource id tried, and
        // if both are empty the name line is hidden.
        if(AppUtils.isEmpty(userName)){

            userNameId = params.getUserNameId();
            if(AppUtils.isEmpty(userNameId)){
                mTvUserName.setVisibility(View.GONE);
            }else{
                mTvUserName.setVisibility(View.VISIBLE);
                // The int overload of setText treats userNameId as a string resource id.
                mTvUserName.setText(userNameId);
            }

        }else{
            mTvUserName.setVisibility(View.VISIBLE);
            mTvUserName.setText(userName);
        }

        /* 영화 마스터 아이디 */
        movieMasterId = params.getMovieMasterId();

        /* 영화 점수 */
        float inputMovieScore;
        inputMovieScore = params.getMovieScore();
        // 점수를 안가지고온 경우에는 10점으로 표시한다.
        if(inputMovieScore == -1){
            movieScore = 10f;
        }else{
            movieScore = inputMovieScore;
        }
        // The bar holds half the ten-point score, so a score of 7 shows 3.5 stars and the default
        // 10 shows 5.
        mRvStarScore.setRating(movieScore / 2f);
        mRvStarScore.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // Any drag below half a star is clamped back to 0.5, so the smallest score ok can
                // report is 1.
                if(v < 0.5f){
                    ratingBar.setRating(0.5f);
                }
            }
        });

        /* 영화 본 여부 */
        watched = params.getMovieWatched();

        /* 오른쪽 버튼 */
        rightClickListener = params.getRightClickListener();

        /* 초기화 */

        if (params.isDismissByOutsideTouchPrevented()) {
            setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Dismiss dialog.
     */
    private void dismissDialog() {
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back key, so the dialog stays open.
                if (params.isDismissByBackKeyPrevented()) {
                    return true;
                }
                // Otherwise the dialog is dismissed here, and the key is still passed to the
                // superclass.
                dismissDialog();
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleResult(boolean isRightButtonClicked) {
        if (isRightButtonClicked) {

            // 별점(0.5 단위)을 10점 만점 점수로 변환
            int resultScore = (int) (mRvStarScore.getRating() * 2f);

            // Reports the movie id, the score derived above (3.5 stars gives 7, with any fraction
            // dropped by the int cast) and the watched flag read at setup, then dismisses.
            rightClickListener.onClickRight(movieMasterId, resultScore, watched);
            dismiss();
        } else {
            dismiss();
        }
    }

    @OnClick(R.id.custom_dialog_movie_score_btn_cancel)
    void onCancel(){
        handleResult(false);
    }

    @OnClick(R.id.custom_dialog_movie_score_btn_ok)
    void onOk(){
        handleResult(true);
    }

}
