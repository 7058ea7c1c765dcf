/*
 * Runs the settings screen for sports notifications about the user's chosen baseball team: one
 * main switch, three detail switches (game start, score, highlight clip), and the team name.
 * Shared preferences hold the local copy of each flag, and each ImageView's selected state holds
 * what the screen currently shows. A tap sends a request through ContentManager on one of three
 * reused DataLoader fields. Each loader callback writes the server's answer back into preferences
 * and redraws the switches. onResume rebuilds the screen from preferences, and onDestroy cancels
 * all three loaders before the bound views are released.
 */
package com.evtavik.btvmobile.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity2;
import com.evtavik.btvmobile.ui.click.FlagUtils;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_175;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_176;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_177;
import com.evtavik.btvmobile.zeta2.view.sports.mykbo.MyBaseballTeamActivity;

public class SportsNotificationSettingActivity extends BaseActivity2 {

    @BindView(R.id.actionbar_btn_back)
    Button      mBackButton;
    @BindView(R.id.ll_my_team)
    LinearLayout mLlMyTeam;
    @BindView(R.id.tv_team_name)
    TextView mTvTeamName;
    /**
     * The selected state of these four ImageViews is the toggle state: onNotyCheckBtnClick reads
     * it to build each request, and only updateMainNotyView and updateDetailNotyViews change it.
     */
    @BindView(R.id.iv_main_noti)
    ImageView mIvMainNoti;
    @BindView(R.id.iv_game_start)
    ImageView mIvGameStart;
    @BindView(R.id.iv_score)
    ImageView mIvScore;
    @BindView(R.id.iv_highlight)
    ImageView mIvHihlight;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which sets the bound
     * view fields to null.
     */
    private Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sports_notification_setting;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar colouring is applied only on API level 23 and above.
        if (Build.VERSION.SDK_INT > 22){
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this , false);
        }
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        unbinder = ButterKnife.bind(this, this);

        // Creates the ContentManager singleton with this context when none exists yet; every
        // request method below calls getInstance() without a context.
        if(ContentManager.getInstance() == null) {
            ContentManager.getInstance(this);
        }

        initViews();

        setTitle(getString(R.string.setting_announce_alarm_sports));
    }

    /**
     * Every switch starts off; onResume then replaces this with the stored flags.
     */
    private void setupWindow() {
        updateMainNotyView(false);
        updateDetailNotyViews(false, false, false);
    }

    @Override
    protected void initViews() {
        setupWindow();
    }

    /**
     * Keeps the selected state and the on/off background in step, so the picture always matches
     * what the click handler will read.
     */
    private void updateMainNotyView(boolean b) {
        if (b) {
            mIvMainNoti.setSelected(true);
            mIvMainNoti.setBackgroundResource(R.drawable.btn_setting_list_on);
        } else {
            mIvMainNoti.setSelected(false);
            mIvMainNoti.setBackgroundResource(R.drawable.btn_setting_list_off);
        }
    }



    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * The loaders are cancelled before unbind because their callbacks write to the bound views,
     * which unbind sets to null.
     */
    @Override
    protected void onDestroy() {
        mainNotyLoader.cancelRequest();
        teamInfoLoader.cancelRequest();
        detailNotyLoader.cancelRequest();

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();

    }

    /**
     * Runs each time the screen comes back, for example after the team picker closes, so the team
     * name and switches always come from preferences. No server call is made here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String myTeam = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
        mTvTeamName.setText(KboTeams.getTeamName(myTeam));

        boolean gameStartNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY");
        boolean scoreNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY");
        boolean hlClipNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY");

        updateDetailNotyViews(gameStartNoty, scoreNoty, hlClipNoty);

        // The main flag is derived rather than read: it is on when at least one detail flag is on.
        // For example, game start true with score and clip false gives main true, and that value
        // is also written back to preferences.
        if(gameStartNoty || scoreNoty || hlClipNoty) {
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", true);
            updateMainNotyView(true);
        } else {
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", false);
            updateMainNotyView(false);

        }
    }

    /**
     * Each flag maps to one switch in the same way as updateMainNotyView; the call leaves the main
     * switch untouched.
     */
    private void updateDetailNotyViews(boolean gameStartNoty, boolean scoreNoty, boolean hlClipNoty) {
        if (gameStartNoty) {
            mIvGameStart.setSelected(true);
            mIvGameStart.setBackgroundResource(R.drawable.btn_setting_list_on);
        } else {
            mIvGameStart.setSelected(false);
            mIvGameStart.setBackgroundResource(R.drawable.btn_setting_list_off);
        }

        if (scoreNoty) {
            mIvScore.setSelected(true);
            mIvScore.setBackgroundResource(R.drawable.btn_setting_list_on);
        } else {
            mIvScore.setSelected(false);
            mIvScore.setBackgroundResource(R.drawable.btn_setting_list_off);
        }

        if (hlClipNoty) {
            mIvHihlight.setSelected(true);
            mIvHihlight.setBackgroundResource(R.drawable.btn_setting_list_on);
        } else {
            mIvHihlight.setSelected(false);
            mIvHihlight.setBackgroundResource(R.drawable.btn_setting_list_off);
        }
    }


    @OnClick({R.id.actionbar_btn_back})
    public void onBaseClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_btn_back:
                finish();
                break;
        }
    }

    @OnClick({R.id.ll_my_team})
    public void onMyTeamClick(View view) {
        startActivity(new Intent(getBaseContext(), MyBaseballTeamActivity.class));
    }

    /**
     * Each request carries the desired new state. The tapped switch is inverted and the other two
     * keep their current selection. For example, with game start on, score off and clip on,
     * tapping score sends (true, true, true). Switches change only when the response arrives, not
     * at tap time.
     */
    @OnClick({R.id.iv_main_noti, R.id.iv_game_start, R.id.iv_score, R.id.iv_highlight })
    public void onNotyCheckBtnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_main_noti:
                requestMainNoty(!mIvMainNoti.isSelected());
                break;
            case R.id.iv_game_start:
                requestDetailNoty(!mIvGameStart.isSelected(), mIvScore.isSelected(), mIvHihlight.isSelected());
                break;
            case R.id.iv_score:
                requestDetailNoty(mIvGameStart.isSelected(), !mIvScore.isSelected(), mIvHihlight.isSelected());
                break;
            case R.id.iv_highlight:
                requestDetailNoty(mIvGameStart.isSelected(), mIvScore.isSelected(), !mIvHihlight.isSelected());
                break;
        }
    }

    /**
     * Every request path calls startLoading, and every loader callback, including the
     * null-response and failure paths, calls stopLoading.
     */
    private void requestMainNoty(boolean isSet) {
        startLoading();
        // Each loader is a single reused field, so any earlier request on it is cancelled before
        // the new one is issued.
        mainNotyLoader.cancelRequest();
        ContentManager.getInstance().requestSetMyTeamManiNoty(mainNotyLoader, isSet);
    }

    /**
     * Reloads the full team and notification state from the server into teamInfoLoader; it is
     * called after the main switch changes.
     */
    private void restart2() {
        startLoading();
        teamInfoLoader.cancelRequest();
        ContentManager.getInstance().loadMyTeamNotyInfo(teamInfoLoader);
    }


    /**
     * All three detail flags are always sent together, so the request describes the complete
     * desired state.
     */
    private void requestDetailNoty(boolean isGameStartNoty, boolean isScoreNoty, boolean isHighlightNoty) {
        startLoading();
        detailNotyLoader.cancelRequest();
        ContentManager.getInstance().requestSetMyTeamSportsNoty(detailNotyLoader, isGameStartNoty, isScoreNoty, isHighlightNoty);

    }

    /**
     * Handles the main switch response. The main state is copied to all three detail flags, so
     * turning it on turns all of them on and turning it off turns them all off. A null response
     * only stops the loading indicator.
     */
    DataLoader<ResponseNSESS_175> mainNotyLoader = new DataLoader<ResponseNSESS_175>() {
        @Override
        public void onDataChanged(ResponseNSESS_175 response) {
            stopLoading();
            if (response == null) {
                return;
            }

            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", FlagUtils.isTrue(response.support_noty_yn));

            if(!FlagUtils.isTrue(response.support_noty_yn)) {
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", false);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", false);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", false);
                updateDetailNotyViews(false, false, false);
            } else {
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", true);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", true);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", true);
                updateDetailNotyViews(true, true, true);
            }

            updateMainNotyView(FlagUtils.isTrue(response.support_noty_yn));

            // After storing the main-switch result, the screen asks the server for the full team
            // info; teamInfoLoader then overwrites every stored flag with the server's values.
            restart2();

            // Reads the stored flags and team code back from preferences and passes them to the
            // sports tracking log.
            boolean mainNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY");
            boolean startNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY");
            boolean scoreNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY");
            boolean hlClipNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY");
            String teamCode = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
            AppLogger.loggingForSports(getApplicationContext(), BtvCodeEnums.TrackingScreen.SPORTS_TEAM_SET_NOTI, mainNoty, KboTeams.getTeamName(teamCode), mainNoty, startNoty, scoreNoty, hlClipNoty);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            stopLoading();
            handleLoaderError(e);
        }
    };

    /**
     * Handles the detail switch response. The three server flags are stored and shown, and the
     * main switch is derived from them in the same way as in onResume. For example, game start
     * "on" with the others off gives main on; all three off gives main off.
     */
    DataLoader<ResponseNSESS_176> detailNotyLoader = new DataLoader<ResponseNSESS_176>() {
        @Override
        public void onDataChanged(ResponseNSESS_176 response) {
            stopLoading();

            if (response == null) {
                return;
            }

            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", FlagUtils.isTrue(response.game_start_noty_yn));
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", FlagUtils.isTrue(response.score_noty_yn));
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", FlagUtils.isTrue(response.hl_clip_noty_yn));

            updateDetailNotyViews(FlagUtils.isTrue(response.game_start_noty_yn), FlagUtils.isTrue(response.score_noty_yn), FlagUtils.isTrue(response.hl_clip_noty_yn));

            if(FlagUtils.isTrue(response.game_start_noty_yn) || FlagUtils.isTrue(response.score_noty_yn) || FlagUtils.isTrue(response.hl_clip_noty_yn)) {
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", true);
                updateMainNotyView(true);
            } else {
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", false);
                updateMainNotyView(false);
            }

            boolean mainNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY");
            boolean startNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY");
            boolean scoreNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY");
            boolean hlClipNoty = (boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY");
            String teamCode = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
            AppLogger.loggingForSports(getApplicationContext(), BtvCodeEnums.TrackingScreen.SPORTS_TEAM_SET_NOTI, mainNoty, KboTeams.getTeamName(teamCode), mainNoty, startNoty, scoreNoty, hlClipNoty);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            stopLoading();
            handleLoaderError(e);
        }
    };

    /**
     * Handles the full team info: the team code and all four flags from the server replace the
     * stored values and the displayed ones. The main switch here takes the server's own flag, not
     * the derived one.
     */
    DataLoader<ResponseNSESS_177> teamInfoLoader = new DataLoader<ResponseNSESS_177>() {
        @Override
        public void onDataChanged(ResponseNSESS_177 response) {
            stopLoading();
            if(response == null) {
                return;
            }

            // When the server sends no team code, the literal text "null" is stored and passed to
            // getTeamName, so the preference always receives a non-null String.
            String team_code = response.support_team_cd == null ? "null" : response.support_team_cd;

            MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE", team_code);
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", FlagUtils.isTrue(response.support_noty_yn));
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", FlagUtils.isTrue(response.game_start_noty_yn));
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", FlagUtils.isTrue(response.score_noty_yn));
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", FlagUtils.isTrue(response.hl_clip_noty_yn));

            mTvTeamName.setText(KboTeams.getTeamName(team_code));

            // 1. main noty setting.
            updateMainNotyView(FlagUtils.isTrue(response.support_noty_yn));

            // 2. detail noty setting
            updateDetailNotyViews(FlagUtils.isTrue(response.game_start_noty_yn), FlagUtils.isTrue(response.score_noty_yn), FlagUtils.isTrue(response.hl_clip_noty_yn));
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            stopLoading();
            handleLoaderError(e);
        }
    };
}
