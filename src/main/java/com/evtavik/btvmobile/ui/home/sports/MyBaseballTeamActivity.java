/*
 * Lets the user pick one team from ten cards and switch team notifications on or off, saving each
 * choice to the server through NotyManager and to shared preferences. A card tap goes through
 * onTeamClcik to onTeamSelected. Picking a new team opens a confirm popup whose answer comes back
 * in onActivityResult under request code 100, and either answer sends the team with requestMyTeam.
 * myTeamListener saves the returned team and then calls requestMainNoty, whose listener copies the
 * main flag into the three sub-flags and redraws the switch. myTeam and the four notification
 * flags are shared state that is reloaded from preferences on every onResume.
 */
package com.evtavik.btvmobile.ui.home.sports;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.retrofit.model.manager.NotyManager;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_174;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_175;
import com.evtavik.btvmobile.retrofit.model.network.response.NSESS.ResponseNSESS_177;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity2;
import com.evtavik.btvmobile.ui.base.cardui.cards.cardtype.CardMyTeamItem;
import com.evtavik.btvmobile.ui.click.FlagUtils;
import com.evtavik.btvmobile.ui.click.KboTeams;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.setting.SportsNotificationSettingActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

/**
 * 프로야구 팀 선택
 * - 프로 야구 팀을 선택한다.
 */
public class MyBaseballTeamActivity extends BaseActivity2 {

    // view
    @Bind(R.id.MY_BASEBALL_TEAM_RL_TITLE_AREA) RelativeLayout mRlTitle;
    /**
     * Close button; its tap ends the activity through onCloseClick.
     */
    @Bind(R.id.MY_BASEBALL_TEAM_IB_CLOSE) ImageButton mIbIbClose;

    /**
     * The ten team cards, each tied to one KboTeams.Team value in onTeamClcik and
     * updateTeamChecks.
     */
    @Bind(R.id.cu_sk) CardMyTeamItem         mCuSk;
    @Bind(R.id.cu_kia) CardMyTeamItem        mCuKia;
    @Bind(R.id.cu_nexen) CardMyTeamItem      mCuNexen;
    @Bind(R.id.cu_doosan) CardMyTeamItem     mCuDoosan;
    @Bind(R.id.cu_lotte) CardMyTeamItem      mCuLotte;
    @Bind(R.id.cu_samsung) CardMyTeamItem    mCuSamsung;
    @Bind(R.id.cu_nc) CardMyTeamItem         mCuNc;
    @Bind(R.id.cu_lg) CardMyTeamItem         mCuLg;
    @Bind(R.id.cu_kt) CardMyTeamItem         mCuKt;
    @Bind(R.id.cu_hanwha) CardMyTeamItem     mCuHanwha;
    /**
     * The two dummy cards get a team value and are unchecked like the others, but no click and no
     * switch case ever checks them.
     */
    @Bind(R.id.cu_dummy_1) CardMyTeamItem    mCuDummy_1;
    @Bind(R.id.cu_dummy_2) CardMyTeamItem    mCuDummy_2;
    @Bind(R.id.MY_BASEBALL_TEAM_IB_SETTING) ImageView    mIvIbSetting;

    @Bind(R.id.MY_BASEBALL_TEAM_TV_SETUP_DESC1) TextView mTvTeamSetupDesc1;

    @Bind(R.id.ll_setting)     LinearLayout    mLlSetting;
    @Bind(R.id.ll_setting_sub) LinearLayout mLlSettingSub;
    @Bind(R.id.ll_dim)         LinearLayout mLlDim;

    // member
    private KboTeams.Team tempTeam = KboTeams.Team.DUMMY;
    /**
     * Set by onActivityResult and onTeamSelected, then read by myTeamListener. It decides whether
     * the server is asked to turn notifications on (true) or off (false) after a team is saved.
     */
    private boolean pendingTeamChange = false;

    /**
     * Team currently chosen on screen; DUMMY means no team. onTeamSelected changes it before the
     * server confirms anything, and requestMyTeam sends whatever it holds.
     */
    private KboTeams.Team myTeam = KboTeams.Team.DUMMY;
    /**
     * Main notification flag. The three flags below always follow it in mainNotyListener and are
     * forced to false in onResume whenever it is false.
     */
    private boolean mainNotyOn = false;
    private boolean gameStartNotyOn = false;
    private boolean scoreNotyOn = false;
    private boolean hlClipNotyOn = false;

    /**
     * Handles the server's answer to requestMyTeam. It saves the team code, reports RESULT_OK to
     * the caller, redraws the checks and then chains a main notification request.
     */
    DataLoaderCallback<ResponseNSESS_174> myTeamListener = new
        DataLoaderCallback<ResponseNSESS_174>() {
            @Override
            public void onDataChanged(final ResponseNSESS_174 response) {

                Tracer.i("MyBaseballTeamActivity", "mMyTeamListener : " + response.support_team_cd);

                stopLoading();

                // A missing code is stored and logged as the four-letter text "null", so the
                // preference always holds a string.
                String teamCode = null;
                if(response.support_team_cd == null) {
                    teamCode  = "null";
                } else {
                    teamCode  = response.support_team_cd;
                }

                // LOG 저장
                AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.SPORTS_TEAM_SET, KboTeams.getTeamName(teamCode));

                MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE", teamCode);

                // RESULT_OK is set on every successful save, including clearing the team, so the
                // calling screen can reload.
                setResult(RESULT_OK);

                myTeam = KboTeams.getTeamType(teamCode);

                updateTeamChecks(myTeam);

                // With no team, the four sub-flags are cleared locally and the server is asked to
                // turn notifications off. With a team, the server is asked to turn them on only if
                // the user pressed OK in the popup (pendingTeamChange true).
                if(myTeam == KboTeams.Team.DUMMY) {

                    MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", false);
                    MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", false);
                    MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", false);
                    MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", false);
                    requestMainNoty(false);

                } else {
                    // 푸시 설정을 변경
                    requestMainNoty(pendingTeamChange);

                }
            }

            // Failures stop the spinner and go to the base class handler; no local state or
            // preference is changed.
            @Override
            public void onDataChangeFailed(final LoaderException e) {
                stopLoading();
                handleLoaderError(e);
            }
        };

    /**
     * Handles the server's answer to requestMainNoty and makes the server's flag the source of
     * truth, whatever value was asked for.
     */
    DataLoaderCallback<ResponseNSESS_175> mainNotyListener = new DataLoaderCallback<ResponseNSESS_175>() {
        @Override
        public void onDataChanged(final ResponseNSESS_175 result) {

            stopLoading();

            if(result != null) {

                mainNotyOn = FlagUtils.isTrue(result.support_noty_yn);

                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", mainNotyOn);

                // The three sub-flags are not set one by one here: all become true when the main
                // flag is on and false when it is off.
                if(!mainNotyOn) {
                    gameStartNotyOn = false;
                    scoreNotyOn = false;
                    hlClipNotyOn = false;
                } else {
                    gameStartNotyOn = true;
                    scoreNotyOn = true;
                    hlClipNotyOn = true;
                }

                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", gameStartNotyOn);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", scoreNotyOn);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", hlClipNotyOn);

                // LOG 저장
                String teamCode = (String)MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
                // The team code comes from preferences rather than myTeam, so it is the value
                // myTeamListener saved last.
                AppLogger.loggingForSports(getApplicationContext(), BtvCodeEnums.TrackingScreen.SPORTS_TEAM_SET_NOTI, mainNotyOn, KboTeams.getTeamName(teamCode), mainNotyOn, gameStartNotyOn, scoreNotyOn, hlClipNotyOn);

                updateNotySwitch(mainNotyOn);
            }
        }

        @Override
        public void onDataChangeFailed(final LoaderException e) {
            stopLoading();
            handleLoaderError(e);
        }
    };

    /**
     * Applies a full settings response: team, main flag and each sub-flag are read separately,
     * saved, and then drawn. Unlike mainNotyListener, the sub-flags may differ from the main flag
     * here.
     */
    DataLoaderCallback<ResponseNSESS_177> notySettingsListener = new DataLoaderCallback<ResponseNSESS_177>() {
        @Override
        public void onDataChanged(final ResponseNSESS_177 result) {

            stopLoading();

            if(result != null) {

                myTeam = KboTeams.getTeamType(result.support_team_cd);
                mainNotyOn = FlagUtils.isTrue(result.support_noty_yn);
                gameStartNotyOn = FlagUtils.isTrue(result.game_start_noty_yn);
                scoreNotyOn = FlagUtils.isTrue(result.score_noty_yn);
                hlClipNotyOn = FlagUtils.isTrue(result.hl_clip_noty_yn);

                // Same null-to-"null" rule as in myTeamListener, so both listeners leave the
                // preference in the same form.
                String teamCode = null;
                if(result.support_team_cd == null) {
                    teamCode = "null";
                } else {
                    teamCode = result.support_team_cd;
                }
                MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE", teamCode);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", mainNotyOn);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", gameStartNotyOn);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", scoreNotyOn);
                MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", hlClipNotyOn);

                updateTeamChecks(myTeam);
                updateNotySwitch(mainNotyOn);
            }
        }

        @Override
        public void onDataChangeFailed(final LoaderException e) {
            stopLoading();
            handleLoaderError(e);
        }
    };

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Override Activity

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Btvmobile.addAct(getActivityName(this));

        setContentView(R.layout.activity_my_baseball_team);
        // Binding runs right after setContentView; the ViewBinder throws if any bound id is
        // missing from this layout.
        ButterKnife.bind(this, this);

        // Both request methods call the no-argument getInstance(), so the manager is created here
        // first when it does not exist yet.
        if (NotyManager.getInstance() == null) {
            NotyManager.getInstance(this);
        }

        // Runs before onResume loads the saved state, so refreshTeamViews sees myTeam DUMMY and
        // mainNotyOn false and starts with the settings area dimmed.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_baseball_team;
    }

    @Override
    protected void initViews() {
        refreshTeamViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the shared state from preferences on every resume, so changes saved by
        // SportsNotificationSettingActivity or by the listeners show up when returning here.
        myTeam = KboTeams.getTeamType((String)MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE"));

        mainNotyOn = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY");
        gameStartNotyOn = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY");
        scoreNotyOn = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY");
        hlClipNotyOn = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY");

        // Example: a saved team with the main flag off, or no team with the flag on, both end
        // here, and all four flags are cleared in memory and in preferences.
        if(myTeam == KboTeams.Team.DUMMY || mainNotyOn == false) {
            mainNotyOn = false;
            gameStartNotyOn = false;
            scoreNotyOn = false;
            hlClipNotyOn = false;

            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", false);
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", false);
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", false);
            MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", false);
        }

        // Checks are drawn before the switch, so the switch's visibility choice for the dim and
        // sub-settings layouts is the one left in place.
        updateTeamChecks(myTeam);
        updateNotySwitch(mainNotyOn);
    }

    @Override
    protected void onDestroy() {

        // Pending callbacks are cancelled before the base teardown, so no response can reach views
        // of a destroyed activity.
        myTeamListener.cancelRequest();
        mainNotyListener.cancelRequest();
        notySettingsListener.cancelRequest();

        super.onDestroy();
        Btvmobile.delAct(getActivityName(this));
    }

    /**
     * Set Team Description
     * @param description bottom text
     */
    private void setTeamDescription(final String description) {
        // The text is parsed as HTML and stored as SPANNABLE, which lets getText be cast to
        // Spannable below. LinkMovementMethod is what passes taps on to ClickableSpan.
        mTvTeamSetupDesc1.setText(Html.fromHtml(description),
            TextView.BufferType.SPANNABLE);
        mTvTeamSetupDesc1
            .setMovementMethod(LinkMovementMethod.getInstance());
        final Spannable spannabletext = (Spannable) mTvTeamSetupDesc1
            .getText();
        // Empty or absent text is left as parsed; any exception while adding the link is printed
        // and the plain text stays.
        if (spannabletext != null && spannabletext.length() > 0) {
            try {
                // link 처리 하기 위해서 Textview 에서 SpannableStringBuilder 생성
                mTvTeamSetupDesc1.setText(
                    makeDescriptionClickable(spannabletext),
                    TextView.BufferType.SPANNABLE);
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * LInk 처리 해야할 Settings 부분만 따로 Clickable 처리
     *
     * @param spannabletext
     * @return SpannableStringBuilder
     */
    private SpannableStringBuilder makeDescriptionClickable(
        final Spannable spannabletext) {
        // Works on a copy of the displayed text; the caller puts the copy back into the TextView.
        final SpannableStringBuilder ssb = new SpannableStringBuilder(
            spannabletext);
        final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(
            81, 153, 211));

        try {
            // The click span and the color span cover the same range, characters 16 through 31
            // (the end index is exclusive). If the text is shorter than 32 characters, setSpan
            // throws, the catch prints it, and the copy comes back without the link.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(final View tv) {

                    // The tap opens the detailed notification settings screen; its saved
                    // preferences are read again in onResume.
                    final Intent intent = new Intent(getBaseContext(),
                        SportsNotificationSettingActivity.class);
                    startActivity(intent);


                }
            }, 16, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ssb.setSpan(fcs, 16, 32, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        } catch (final Exception e) {
            e.printStackTrace();
        }

        return ssb;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Event Handler.

    /**
     * Team Type에 따라 UI 변경.
     */
    private void refreshTeamViews() {

        // The description link is rebuilt each time, which also sets the TextView's movement
        // method.
        setTeamDescription(getResources().getString(R.string.my_team_setup_desc_1));

        // setTeam gives each card its team; the check state is set separately by updateTeamChecks.
        mCuSk.setTeam(CardMyTeamItem.BaseballTeam.SK);
        mCuKia.setTeam(CardMyTeamItem.BaseballTeam.KIA);
        mCuNexen.setTeam(CardMyTeamItem.BaseballTeam.NENXEN);
        mCuDoosan.setTeam(CardMyTeamItem.BaseballTeam.DOOSAN);
        mCuLotte.setTeam(CardMyTeamItem.BaseballTeam.LOTTE);
        mCuSamsung.setTeam(CardMyTeamItem.BaseballTeam.SAMSUNG);
        mCuNc.setTeam(CardMyTeamItem.BaseballTeam.NC);
        mCuLg.setTeam(CardMyTeamItem.BaseballTeam.LG);
        mCuKt.setTeam(CardMyTeamItem.BaseballTeam.KT);
        mCuHanwha.setTeam(CardMyTeamItem.BaseballTeam.HANWHA);

        mCuDummy_1.setTeam(CardMyTeamItem.BaseballTeam.DUMMY_1);
        mCuDummy_2.setTeam(CardMyTeamItem.BaseballTeam.DUMMY_2);

        // The settings area is shown only when a team is chosen and the main flag is on; otherwise
        // the dim layer covers it.
        if(myTeam == KboTeams.Team.DUMMY || mainNotyOn == false) {
            mLlDim.setVisibility(View.VISIBLE);
            mLlSettingSub.setVisibility(View.INVISIBLE);

        } else {
            mLlDim.setVisibility(View.GONE);
            mLlSettingSub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Team의 Check Box를 설정한다.
     * @param team
     */
    private void updateTeamChecks(KboTeams.Team team) {

        // Every card is cleared first so that at most one stays checked after the switch; DUMMY
        // matches no case, so all stay unchecked.
        mCuSk.setCheck(false);
        mCuKia.setCheck(false);
        mCuNexen.setCheck(false);
        mCuDoosan.setCheck(false);
        mCuLotte.setCheck(false);
        mCuSamsung.setCheck(false);
        mCuNc.setCheck(false);
        mCuLg.setCheck(false);
        mCuKt.setCheck(false);
        mCuHanwha.setCheck(false);
        mCuDummy_1.setCheck(false);
        mCuDummy_2.setCheck(false);

        // The dim decision uses the field myTeam, while the check below uses the argument team.
        if(myTeam == KboTeams.Team.DUMMY) {
            mLlDim.setVisibility(View.VISIBLE);
            mLlSettingSub.setVisibility(View.INVISIBLE);

        }

        switch (team) {
            case SK: mCuSk.setCheck(true); break;
            case KIA: mCuKia.setCheck(true); break;
            case NENXEN: mCuNexen.setCheck(true); break;
            case DOOSAN: mCuDoosan.setCheck(true); break;
            case LOTTE: mCuLotte.setCheck(true); break;
            case SAMSUNG: mCuSamsung.setCheck(true); break;
            case NC: mCuNc.setCheck(true); break;
            case LG: mCuLg.setCheck(true); break;
            case KT: mCuKt.setCheck(true); break;
            case HANWHA: mCuHanwha.setCheck(true); break;
        }
    }

    private void onTeamSelected(KboTeams.Team team) {

        // The popup title is the team's name with a fixed suffix from resources.
        final String title = KboTeams.getTeamName(team.getIndex()) + getString(R.string.pop_up_my_team_str);

        // Tapping the card that is already chosen clears the team at once with no popup.
        // pendingTeamChange false then makes myTeamListener send notifications off.
        if (myTeam == team) {
            // 마이팀 해제
            myTeam = KboTeams.Team.DUMMY;
            requestMyTeam();

            pendingTeamChange = false;

        } else {
            // 마이팀 설정
            myTeam = team;

            // myTeam is already set to the new team here. Request code 100 brings the popup's
            // answer back to onActivityResult, which sends this team whether the user pressed OK
            // or not.
            PopupHelper.with(MyBaseballTeamActivity.this).OKCANCEL_MY_TEAM(title, getString(R.string.pop_up_my_team_ok), getString(R.string.pop_up_my_team_cancel), 100);
        }
    }

    @OnClick({R.id.cu_sk, R.id.cu_kia, R.id.cu_nexen, R.id.cu_doosan, R.id.cu_lotte, R.id.cu_samsung, R.id.cu_nc
    , R.id.cu_lg, R.id.cu_kt, R.id.cu_hanwha})
    public void onTeamClcik(View v) {

        // The ten cases match the ten ids in the annotation; the dummy card ids are not listed, so
        // they never get here.
        switch (v.getId()) {
            case R.id.cu_sk:
                onTeamSelected(KboTeams.Team.SK);
                break;
            case R.id.cu_kia:
                onTeamSelected(KboTeams.Team.KIA);
                break;
            case R.id.cu_nexen:
                onTeamSelected(KboTeams.Team.NENXEN);
                break;
            case R.id.cu_doosan:
                onTeamSelected(KboTeams.Team.DOOSAN);
                break;
            case R.id.cu_lotte:
                onTeamSelected(KboTeams.Team.LOTTE);
                break;
            case R.id.cu_samsung:
                onTeamSelected(KboTeams.Team.SAMSUNG);
                break;
            case R.id.cu_nc:
                onTeamSelected(KboTeams.Team.NC);
                break;
            case R.id.cu_lg:
                onTeamSelected(KboTeams.Team.LG);
                break;
            case R.id.cu_kt:
                onTeamSelected(KboTeams.Team.KT);
                break;
            case R.id.cu_hanwha:
                onTeamSelected(KboTeams.Team.HANWHA);
                break;
        }
    }

    @OnClick(R.id.MY_BASEBALL_TEAM_IB_SETTING)
    public void onTeamIbClcik(View v) {

        // With no team chosen the button does nothing. Otherwise it asks for the opposite of the
        // current main flag, and the switch redraws only after mainNotyListener gets the answer.
        if(myTeam == KboTeams.Team.DUMMY) {

        } else {

            if(mainNotyOn == true) {
                requestMainNoty(false);
            } else {
                requestMainNoty(true);
            }
        }
    }

    /**
     * 알람 설정 ON/OFF UI 변경.
     * @param on
     */
    private void updateNotySwitch(boolean on) {
        // On: on-button image, dim hidden, sub-settings shown. Off: off-button image, dim shown,
        // and sub-settings made INVISIBLE so they still keep their layout space.
        if(on) {
            mIvIbSetting.setBackgroundResource(R.drawable.setting_sports_btn_on);

            mLlDim.setVisibility(View.GONE);
            mLlSettingSub.setVisibility(View.VISIBLE);

        } else {
            mIvIbSetting.setBackgroundResource(R.drawable.setting_sports_btn_off);

            mLlDim.setVisibility(View.VISIBLE);
            mLlSettingSub.setVisibility(View.INVISIBLE);

        }
    }

    @OnClick(R.id.MY_BASEBALL_TEAM_IB_CLOSE)
    public void onCloseClick(View v) {
        finish();
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Internal Method.

    /**
     * Dialog Action Callback.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Tracer.i("MyBaseballTeamActivity", "onActivityResult() : " + requestCode + ", resultCode : " + resultCode);

        // 100 is the request code passed to the confirm popup in onTeamSelected.
        if(requestCode == 100) {

            // Both answers save the team already in myTeam; only pendingTeamChange differs.
            // myTeamListener later reads it to turn notifications on after OK and off after
            // cancel.
            if(resultCode == RESULT_OK) {
                requestMyTeam();
                pendingTeamChange = true;


            } else {
                requestMyTeam();
                pendingTeamChange = false;

            }
        }

    }

    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Protocol.

    private void requestMyTeam() {
        // The loading indicator is stopped in each branch of myTeamListener, whether the request
        // succeeds or fails.
        startLoading();
        // The team is sent as the code that KboTeams maps from the team's index.
        NotyManager.getInstance().requestSetMyTeam(myTeamListener, KboTeams.getTeamCode(myTeam.getIndex()));
    }

    private void requestMainNoty(boolean isOn) {
        // The value sent is only a request; mainNotyListener takes the flag from the server's
        // response.
        startLoading();
        NotyManager.getInstance().requestSetMyTeamManiNoty(mainNotyListener, isOn);
    }

}
