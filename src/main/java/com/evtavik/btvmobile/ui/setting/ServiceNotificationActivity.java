/*
 * Shows and edits sports notification settings for three groups: a cheered baseball team, a set of
 * interest teams, and Korean players. Each tap builds the wanted flag values from the current
 * selected state of the icons and sends them through ContentManager. The matching DataLoader
 * callback then writes the server's answer to shared preferences and redraws that group. The
 * icons' selected state is both the display and the input for the next request, and it changes
 * only when a response arrives. A fresh start loads everything from the server, while a return
 * after onPause redraws from the stored preferences.
 */
package com.evtavik.btvmobile.ui.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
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
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_185;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_186;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_187;
import com.evtavik.btvmobile.zeta2.view.sports.mykbo.InterestTeamManager;
import com.evtavik.btvmobile.zeta2.view.sports.mykbo.MyBaseballTeamActivity;

/**
 * Uses inherited helpers for the loading indicator, error handling, toolbar and side menu. The
 * overrides below supply the layout, views and toolbar settings.
 */
public class ServiceNotificationActivity extends BaseActivity {

	/*========================================================================================
	 * Divider
	 *========================================================================================*/

	private LinearLayout cheerTeamContainer;
	private TextView cheerTeamName;
	/**
	 * Main toggle of the cheer team. Its selected state holds the current main flag, and a tap
	 * requests the inverted value.
	 */
	private ImageView notifyCheerTeam;
	/**
	 * Holds the three cheer sub-option icons. It is hidden when all three sub flags are off, or
	 * when a response reports the main flag off.
	 */
	private LinearLayout cheerTeamSubCategoryContainer;
	private ImageView cheerTeamMatchStartEnd;
	private ImageView cheerTeamMatchScore;
	private ImageView cheerTeamHighlight;

	/**
	 * Interest team widgets follow the same pattern as the cheer team set. The whole area is shown
	 * only when a cheer team code is present.
	 */
	private LinearLayout interestTeamContainer;
	private TextView interestTeamName;
	private ImageView notifyInterestTeam;
	/**
	 * Shown and hidden together with interestTeamContainer by setInterestTeamVisibility.
	 */
	private LinearLayout interestTeamMainCategoryContainer;
	private LinearLayout interestTeamSubCategoryContainer;
	private ImageView interestTeamMatchStartEnd;
	private ImageView interestTeamMatchScore;
	private ImageView interestTeamHighlight;

	/**
	 * Korean player area: a main toggle, plus MLB and EPL icons inside a sub container. The sub
	 * container is visible exactly while the main toggle is selected.
	 */
	private LinearLayout koreanPlayerSubCategoryContainer;
	private ImageView koreanPlayerMainNotify;
	private ImageView koreanPlayerMlbNotify;
	private ImageView koreanPlayerEplNotify;

	/**
	 * True between onPause and the next onResume. onStart checks it to skip the server load on a
	 * return, and onResume checks it to restore from preferences instead.
	 */
	private boolean paused = false;
	/**
	 * Created lazily, in onResume or in the first load response. Its selected team count labels
	 * the interest row and gates the interest main toggle.
	 */
	private InterestTeamManager teamSelector;

	/*========================================================================================
	 * Divider
	 *========================================================================================*/

	@Override
	protected int getLayoutId() {
		// The superclass value is discarded; this screen always returns its own layout.
		super.getLayoutId();
		return R.layout.activity_service_notification;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs before onResume. On a return from another screen, paused is still true
		// here, so no request is sent; only a start without a prior pause loads from the server.
		if (!paused) {
			loadTeamNoty();
		}
	}

	@Override
	protected void initViews() {
		// Every tappable view gets the same clickListener, which tells them apart by reference
		// comparison.
		super.initViews();
		cheerTeamContainer = (LinearLayout) findViewById(R.id.cheer_team_container);
		cheerTeamContainer.setOnClickListener(clickListener);
		cheerTeamName = (TextView) findViewById(R.id.cheer_team_name);
		notifyCheerTeam = (ImageView) findViewById(R.id.notify_cheer_team);
		notifyCheerTeam.setOnClickListener(clickListener);
		cheerTeamSubCategoryContainer = (LinearLayout) findViewById(R.id.cheer_team_sub_category_container);
		cheerTeamMatchStartEnd = (ImageView) findViewById(R.id.cheer_team_match_start_end);
		cheerTeamMatchStartEnd.setOnClickListener(clickListener);
		cheerTeamMatchScore = (ImageView) findViewById(R.id.cheer_team_match_score);
		cheerTeamMatchScore.setOnClickListener(clickListener);
		cheerTeamHighlight = (ImageView) findViewById(R.id.cheer_team_highlight);
		cheerTeamHighlight.setOnClickListener(clickListener);

		interestTeamContainer = (LinearLayout) findViewById(R.id.interest_team_container);
		interestTeamContainer.setOnClickListener(clickListener);
		interestTeamName = (TextView) findViewById(R.id.interest_team_name);
		notifyInterestTeam = (ImageView) findViewById(R.id.notify_interest_team);
		notifyInterestTeam.setOnClickListener(clickListener);
		interestTeamMainCategoryContainer = (LinearLayout) findViewById(R.id.interest_team_main_category_container);
		interestTeamSubCategoryContainer = (LinearLayout) findViewById(R.id.interest_team_sub_category_container);
		interestTeamMatchStartEnd = (ImageView) findViewById(R.id.interest_team_match_start_end);
		interestTeamMatchStartEnd.setOnClickListener(clickListener);
		interestTeamMatchScore = (ImageView) findViewById(R.id.interest_team_match_score);
		interestTeamMatchScore.setOnClickListener(clickListener);
		interestTeamHighlight = (ImageView) findViewById(R.id.interest_team_highlight);
		interestTeamHighlight.setOnClickListener(clickListener);

		koreanPlayerSubCategoryContainer = (LinearLayout) findViewById(R.id.korean_player_notify_sub_category_container);
		koreanPlayerMainNotify = (ImageView) findViewById(R.id.korean_player_notify_main);
		koreanPlayerMainNotify.setOnClickListener(clickListener);
		koreanPlayerMlbNotify = (ImageView) findViewById(R.id.korean_player_mlb_notify);
		koreanPlayerMlbNotify.setOnClickListener(clickListener);
		koreanPlayerEplNotify = (ImageView) findViewById(R.id.korean_player_epl_notify);
		koreanPlayerEplNotify.setOnClickListener(clickListener);

		// Start with every group collapsed and unselected until the load response or the stored
		// preferences fill them in.
		setCheerTeamState(null, false, false, false);
		setInterestTeamVisibility(false);
		setKoreanPlayerVisibility(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Applies only on API 23 and above, since SDK_INT must exceed LOLLIPOP_MR1, which is 22.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
			ViewUtils.setStatusBarIconColor(this, false);
		}

		initToolbar();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Calls cancelRequest on all six listeners. This is the same call most request methods
		// make before reusing a listener.
		teamNotyListener.cancelRequest();
		teamMainNotyListener.cancelRequest();
		teamSportsNotyListener.cancelRequest();
		interestTeamMainNotyListener.cancelRequest();
		interestTeamSportsNotyListener.cancelRequest();
		koreanPlayerNotyListener.cancelRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restore path. Reads back the values the response listeners stored and redraws every
		// group without sending a request.
		if (paused) {
			final String code = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
			boolean gameStart = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY");
			boolean score = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY");
			boolean clip = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY");
			setCheerTeamState(code, gameStart, score, clip);

			// If no load response has created the selector yet, create it here; otherwise
			// updateSelectedTeam refreshes its selection before the count is read.
			if (teamSelector == null) {
				teamSelector = new InterestTeamManager(getBaseContext());
			} else {
				teamSelector.updateSelectedTeam();
			}

			// The interest area depends on the cheer team code: with an empty code it stays
			// hidden. With a code, three selected teams give a label of "3" followed by the suffix
			// string.
			if (TextUtils.isEmpty(code)) {
				setInterestTeamVisibility(false);
			} else {
				setInterestTeamVisibility(true);
				String labelText = teamSelector.getSelectedTeams().size() + "개";
				gameStart = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_GAME_START_NOTY");
				score = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_SCORE_NOTY");
				clip = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_HL_CLIP_NOTY");
				setInterestTeamState(labelText, gameStart, score, clip);
			}

			// Only the main and EPL flags are read. The MLB icon is always drawn unselected on
			// this path.
			boolean main = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MAIN_NOTY");
			boolean epl = (Boolean) MTVUtils.getSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_EPL_NOTY");
			setKoreanPlayerVisibility(main);
			if (main) {
				setKoreanPlayerSelection(false, epl);
			}
		}
		// Cleared after the restore, so the next onStart without a pause loads from the server.
		paused = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Set here so that, on return, onStart skips the load and onResume takes the preference
		// path.
		paused = true;
	}

	/*========================================================================================
	 * Action Button
	 *========================================================================================*/

	/**
	 * 툴바 설정
	 */
	protected void initToolbar() {
		disableToolbarScroll();
		super.initToolbar();
		// The title and menu settings are applied after super.initToolbar; only
		// disableToolbarScroll is called before it.
		setTitle(getString(R.string.setting_announce_alarm_sports));

		disableSideMenu();
		enableBack();
	}


	/*========================================================================================
	 * UI
	 *========================================================================================*/

	/**
	 * 관심팀 영역 visible 설정
	 *
	 * @param visible
	 */
	private void setInterestTeamVisibility(boolean visible) {
		// Both views always switch together, so the interest main row never shows without its
		// container.
		if (visible) {
			interestTeamContainer.setVisibility(View.VISIBLE);
			interestTeamMainCategoryContainer.setVisibility(View.VISIBLE);
		} else {
			interestTeamContainer.setVisibility(View.GONE);
			interestTeamMainCategoryContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 응원 팀 영역 설정
	 *
	 * @param code  팀 코드
	 * @param start 경기시작/종료 설정 여부
	 * @param score 경기득점 설정 여부
	 * @param clip  하이라이트 설정 여부
	 */
	private void setCheerTeamState(final String code, final boolean start, final boolean score, final boolean clip) {
		// The sub container and main toggle follow the three flags: all false collapses it, and
		// any one true shows it. For example, (false, true, false) shows the container with only
		// the score icon selected. Response listeners that know the main flag override this
		// afterwards.
		if (!start && !score && !clip) {
			cheerTeamSubCategoryContainer.setVisibility(View.GONE);
			notifyCheerTeam.setSelected(false);
		} else {
			cheerTeamSubCategoryContainer.setVisibility(View.VISIBLE);
			notifyCheerTeam.setSelected(true);
		}

		// The code is passed to KboTeams.getTeamName unchanged, including the null that initViews
		// passes.
		cheerTeamName.setText(KboTeams.getTeamName(code));
		cheerTeamMatchStartEnd.setSelected(start);
		cheerTeamMatchScore.setSelected(score);
		cheerTeamHighlight.setSelected(clip);
	}

	/**
	 * 관심팀 영역 설정
	 *
	 * @param label 관심팀 레이블
	 * @param start 경기시작/종료 설정 여부
	 * @param score 경기득점 설정 여부
	 * @param clip  하이라이트 설정 여부
	 */
	private void setInterestTeamState(final String label, final boolean start, final boolean score, final boolean clip) {
		// Same rule as setCheerTeamState. The label is displayed exactly as the caller built it.
		if (!start && !score && !clip) {
			interestTeamSubCategoryContainer.setVisibility(View.GONE);
			notifyInterestTeam.setSelected(false);
		} else {
			interestTeamSubCategoryContainer.setVisibility(View.VISIBLE);
			notifyInterestTeam.setSelected(true);
		}

		interestTeamName.setText(label);
		interestTeamMatchStartEnd.setSelected(start);
		interestTeamMatchScore.setSelected(score);
		interestTeamHighlight.setSelected(clip);
	}

	/**
	 * 한국선수 영역 visible 설정
	 *
	 * @param visible
	 */
	private void setKoreanPlayerVisibility(final boolean visible) {
		// Keeps the main toggle's selected state equal to the sub container's visibility. The
		// click listener relies on this when it reads koreanPlayerMainNotify.isSelected().
		if (visible) {
			koreanPlayerSubCategoryContainer.setVisibility(View.VISIBLE);
			koreanPlayerMainNotify.setSelected(true);
		} else {
			koreanPlayerSubCategoryContainer.setVisibility(View.GONE);
			koreanPlayerMainNotify.setSelected(false);
		}
	}

	/**
	 * 한국선수 리그 선택상태 설정
	 *
	 * @param mlb
	 * @param epl
	 */
	private void setKoreanPlayerSelection(final boolean mlb, final boolean epl) {
		// Only sets the league icons. Visibility of the area is left to setKoreanPlayerVisibility.
		koreanPlayerMlbNotify.setSelected(mlb);
		koreanPlayerEplNotify.setSelected(epl);
	}

	/*========================================================================================
	 * Protocol
	 *========================================================================================*/

	/**
	 * 응원팀 및 관심팀 정보를 가져 온다.
	 */
	private void loadTeamNoty() {
		// The loading indicator shown here is hidden again by the listener callback, on success
		// and on failure alike.
		startLoading();
		teamNotyListener.cancelRequest();
		// The response arrives in teamNotyListener, which fills all three groups at once.
		ContentManager.getInstance().loadMyTeamNotyInfo(teamNotyListener);
	}

	/**
	 * 응원팀 메인카테고리 변경
	 *
	 * @param set 응원팀 메인 카테고리 변경 여부
	 */
	private void requestCheerTeamMainNoty(final boolean set) {
		startLoading();
		teamMainNotyListener.cancelRequest();
		// set is the inverted state of the cheer main toggle. teamMainNotyListener then redraws
		// the row from the server's answer.
		ContentManager.getInstance().requestSetMyTeamManiNoty(teamMainNotyListener, set);
	}

	/**
	 * 응원팀 서브 카테고리 변경
	 *
	 * @param start 경기시작/종료 설정 여부
	 * @param score 경기득점 설정 여부
	 * @param clip  하이라이트 설정 여부
	 */
	private void requestCheerTeamSportsNoty(final boolean start, final boolean score, final boolean clip) {
		startLoading();
		teamSportsNotyListener.cancelRequest();
		// The three values come from the cheer icons, with exactly one of them inverted by the
		// click listener.
		ContentManager.getInstance().requestSetMyTeamSportsNoty(teamSportsNotyListener, start, score, clip);
	}

	/**
	 * 관심팀 메인 카테고리 변경
	 *
	 * @param set
	 */
	private void requestInterestTeamMainNoty(final boolean set) {
		startLoading();
		ContentManager.getInstance().requestSetMyInterestTeamMainNoty(interestTeamMainNotyListener, set);
	}

	/**
	 * 관심팀 서브 카테고리 변경
	 *
	 * @param start 경기시작/종료 설정 여부
	 * @param score 경기득점 설정 여부
	 * @param clip  하이라이트 설정 여부
	 */
	private void requestInterestTeamSportsNoty(final boolean start, final boolean score, final boolean clip) {
		startLoading();
		interestTeamSportsNotyListener.cancelRequest();
		// Result handling, including the derived main flag, happens in
		// interestTeamSportsNotyListener.
		ContentManager.getInstance().requestSetMyInterestTeamSportsNoty(interestTeamSportsNotyListener, start, score, clip);
	}

	/**
	 * 한국선수 알림 설정 변경
	 *
	 * @param main 한국선수 메인 카테고리 변경 여부
	 * @param mlb  MLB 리그 변경 여부
	 * @param epl  EPL 리그 변경 여부
	 */
	private void requestKoreanPlayerNoty(final boolean main, final boolean mlb, final boolean epl) {
		startLoading();
		// The main flag is sent only when at least one league is on. For example, main true with
		// mlb false and epl false gives main_value false, while main true with mlb true keeps it
		// true.
		final boolean main_value = (mlb || epl) ? main : false;
		koreanPlayerNotyListener.cancelRequest();
		ContentManager.getInstance().requestSetKoreanPlayerNoty(koreanPlayerNotyListener, main_value, mlb, epl);
	}

	/*========================================================================================
	 * Protocol Listener
	 *========================================================================================*/

	/**
	 * 응원팀 및 관심팀 정보 결과
	 */
	private final DataLoader<ResponseNSESS_177> teamNotyListener = new DataLoader<ResponseNSESS_177>() {

		@Override
		public void onDataChanged(ResponseNSESS_177 data) {
			// Every callback hides the loading indicator first, even when data is null and nothing
			// else happens.
			stopLoading();
			if (null == data) {
				return;
			}

			// A missing team code becomes the literal text "null". Later TextUtils.isEmpty checks
			// on this value therefore treat it as present.
			final String code = null == data.support_team_cd ? "null" : data.support_team_cd;
			final boolean main = CommonHelper.getBooleanUppercaseYN(data.support_noty_yn);
			final boolean game_start = FlagUtils.isTrue(data.game_start_noty_yn);
			final boolean score = FlagUtils.isTrue(data.score_noty_yn);
			final boolean clip = FlagUtils.isTrue(data.hl_clip_noty_yn);
			MTVUtils.setSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE", code);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", FlagUtils.isTrue(data.support_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", game_start);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", score);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", clip);
			// setCheerTeamState first sets visibility from the sub flags, and the block below
			// overrides it with the main flag. For example, main N with score Y leaves the
			// container hidden and the toggle unselected, while the score icon stays selected.
			setCheerTeamState(code, game_start, score, clip);

			if (main) {
				cheerTeamSubCategoryContainer.setVisibility(View.VISIBLE);
				notifyCheerTeam.setSelected(true);
			} else {
				cheerTeamSubCategoryContainer.setVisibility(View.GONE);
				notifyCheerTeam.setSelected(false);
			}

			// Ensures the selector exists before its selection is replaced with the server's
			// intrst_team_cd value.
			if (teamSelector == null) {
				teamSelector = new InterestTeamManager(getBaseContext(), false);
			}
			teamSelector.setSelectedTeam(data.intrst_team_cd);

			boolean interest_main = CommonHelper.getBooleanUppercaseYN(data.intrst_team_noty_yn);
			boolean interest_game_start = FlagUtils.isTrue(data.intrst_game_start_noty_yn);
			boolean interest_score = FlagUtils.isTrue(data.intrst_score_noty_yn);
			boolean interest_clip = FlagUtils.isTrue(data.intrst_hl_clip_noty_yn);

			// A disabled interest main flag forces all three interest sub flags off, both in
			// preferences and on screen. For example, main N with start Y stores and shows start
			// as false.
			if (!interest_main) {
				interest_game_start = false;
				interest_score = false;
				interest_clip = false;
			}

			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_MAIN_NOTY", FlagUtils.isTrue(data.intrst_team_noty_yn));
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_GAME_START_NOTY", interest_game_start);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_SCORE_NOTY", interest_score);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_HL_CLIP_NOTY", interest_clip);

			// Visibility is chosen from the cheer team code, not from the interest data.
			if (TextUtils.isEmpty(code)) {
				setInterestTeamVisibility(false);
			} else {
				setInterestTeamVisibility(true);
				String labelText = teamSelector.getSelectedTeams().size() + "개";
				setInterestTeamState(labelText, interest_game_start, interest_score, interest_clip);

				// As with the cheer team, the interest main flag, not the sub flags, decides the
				// final container visibility and toggle state.
				interestTeamSubCategoryContainer.setVisibility(interest_main ? View.VISIBLE : View.GONE);
				notifyInterestTeam.setSelected(interest_main);
			}

			// The MLB preference is always written as false. _mlb from the response is still used
			// to select the MLB icon when the main flag is on.
			boolean _main = FlagUtils.isTrue(data.kr_player_noty_yn);
			boolean _mlb = FlagUtils.isTrue(data.mlb_noty_yn);
			boolean _epl = FlagUtils.isTrue(data.epl_noty_yn);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MAIN_NOTY", _main);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MLB_NOTY", false);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_EPL_NOTY", _epl);
			setKoreanPlayerVisibility(_main);
			if (_main) {
				setKoreanPlayerSelection(_mlb, _epl);
			}
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {
			// A failure only hides the indicator and passes the exception to handleLoaderError;
			// every widget keeps its previous state.
			stopLoading();
			handleLoaderError(exception);
		}
	};

	/**
	 * 응원팀 메인 카테고리 변경 결과
	 */
	private final DataLoader<ResponseNSESS_175> teamMainNotyListener = new DataLoader<ResponseNSESS_175>() {

		@Override
		public void onDataChanged(ResponseNSESS_175 data) {
			stopLoading();
			if (null == data) {
				return;
			}

			// All four flags in this response are parsed with CommonHelper.getBooleanUppercaseYN.
			final boolean main = CommonHelper.getBooleanUppercaseYN(data.support_noty_yn);
			final boolean game_start = CommonHelper.getBooleanUppercaseYN(data.game_start_noty_yn);
			final boolean score = CommonHelper.getBooleanUppercaseYN(data.score_noty_yn);
			final boolean clip = CommonHelper.getBooleanUppercaseYN(data.hl_clip_noty_yn);

			// This response carries no team code, so the stored code supplies the team name.
			String code = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", main);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", game_start);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", score);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", clip);
			setCheerTeamState(code, game_start, score, clip);

			// The main flag overrides the visibility that setCheerTeamState derived from the sub
			// flags, as in the load response.
			if (main) {
				cheerTeamSubCategoryContainer.setVisibility(View.VISIBLE);
				notifyCheerTeam.setSelected(true);
			} else {
				cheerTeamSubCategoryContainer.setVisibility(View.GONE);
				notifyCheerTeam.setSelected(false);
			}
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {
			stopLoading();
			handleLoaderError(exception);
		}
	};

	/**
	 * 응원팀 서브 카테고리 변경 결과
	 */
	private final DataLoader<ResponseNSESS_176> teamSportsNotyListener = new DataLoader<ResponseNSESS_176>() {

		@Override
		public void onDataChanged(ResponseNSESS_176 data) {
			stopLoading();
			if (null == data) {
				return;
			}

			// The team name again comes from the stored code, since only the sub flags are in this
			// response.
			String code = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
			boolean game_start = FlagUtils.isTrue(data.game_start_noty_yn);
			boolean score = FlagUtils.isTrue(data.score_noty_yn);
			boolean clip = FlagUtils.isTrue(data.hl_clip_noty_yn);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_GAME_START_NOTY", game_start);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_SCORE_NOTY", score);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_HL_CLIP_NOTY", clip);

			// The main preference is derived locally: true if any sub flag is on. For example,
			// start N, score N and clip Y give true; all N gives false.
			boolean main = true;
			if (!game_start && !score && !clip) main = false;
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_TEAM_MAIN_NOTY", main);

			// There is no separate main override here, so the container and toggle follow the sub
			// flags inside setCheerTeamState.
			setCheerTeamState(code, game_start, score, clip);
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {
			stopLoading();
			handleLoaderError(exception);
		}
	};

	/**
	 * 관심팀 메인 카테고리 변경 결과
	 */
	private final DataLoader<ResponseNSESS_186> interestTeamMainNotyListener = new DataLoader<ResponseNSESS_186>() {

		@Override
		public void onDataChanged(ResponseNSESS_186 data) {
			stopLoading();
			if (null == data) {
				return;
			}

			final boolean main = CommonHelper.getBooleanUppercaseYN(data.intrst_team_noty_yn);
			final boolean game_start = CommonHelper.getBooleanUppercaseYN(data.intrst_game_start_noty_yn);
			final boolean score = CommonHelper.getBooleanUppercaseYN(data.intrst_score_noty_yn);
			final boolean clip = CommonHelper.getBooleanUppercaseYN(data.intrst_hl_clip_noty_yn);

			// Requires teamSelector to exist already. It is created by onResume or the load
			// response, and the toggle that leads here reads it too.
			String labelText = teamSelector.getSelectedTeams().size() + "개";

			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_MAIN_NOTY", main);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_GAME_START_NOTY", game_start);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_SCORE_NOTY", score);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_HL_CLIP_NOTY", clip);
			setInterestTeamState(labelText, game_start, score, clip);

			// The server's main flag decides the final visibility and toggle state, overriding the
			// sub-flag rule.
			if (main) {
				interestTeamSubCategoryContainer.setVisibility(View.VISIBLE);
				notifyInterestTeam.setSelected(true);
			} else {
				interestTeamSubCategoryContainer.setVisibility(View.GONE);
				notifyInterestTeam.setSelected(false);
			}
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {
			stopLoading();
			handleLoaderError(exception);
		}
	};

	/**
	 * 관심팀 서브 카테고리 변경 결과
	 */
	private final DataLoader<ResponseNSESS_187> interestTeamSportsNotyListener = new DataLoader<ResponseNSESS_187>() {

		@Override
		public void onDataChanged(ResponseNSESS_187 data) {
			stopLoading();
			if (null == data) {
				return;
			}

			final boolean game_start = CommonHelper.getBooleanUppercaseYN(data.intrst_game_start_noty_yn);
			final boolean score = CommonHelper.getBooleanUppercaseYN(data.intrst_score_noty_yn);
			final boolean clip = CommonHelper.getBooleanUppercaseYN(data.intrst_hl_clip_noty_yn);

			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_GAME_START_NOTY", game_start);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_SCORE_NOTY", score);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_HL_CLIP_NOTY", clip);

			// Same derivation as in the cheer sub listener: main is true when any of the three
			// interest sub flags is on.
			boolean main = true;
			if (!game_start && !score && !clip) main = false;
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_MY_KBO_INTEREST_TEAM_MAIN_NOTY", main);

			// The label is rebuilt from the selector's current count on every response.
			String labelText = teamSelector.getSelectedTeams().size() + "개";
			setInterestTeamState(labelText, game_start, score, clip);
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {
			stopLoading();
			handleLoaderError(exception);
		}
	};

	/**
	 * 한국선수 알림 설정 변경 결과
	 */
	private DataLoader<ResponseNSESS_185> koreanPlayerNotyListener = new DataLoader<ResponseNSESS_185>() {
		@Override
		public void onDataChanged(ResponseNSESS_185 data) {
			stopLoading();
			if (null == data) {
				return;
			}

			// A null field counts as off; otherwise the text is parsed as a Y/N flag.
			final boolean main = null == data.kr_player_noty_yn ? false : CommonHelper.getBooleanUppercaseYN(data.kr_player_noty_yn);
			final boolean epl = null == data.epl_noty_yn ? false : CommonHelper.getBooleanUppercaseYN(data.epl_noty_yn);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MAIN_NOTY", main);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MLB_NOTY", false);
			MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_EPL_NOTY", epl);

			// The stored main flag and the area's visibility follow EPL alone, overwriting the
			// main value written just above. For example, main Y with EPL N stores false and hides
			// the area.
			if (!epl) {
				MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MAIN_NOTY", false);
				setKoreanPlayerVisibility(false);
			} else {
				MTVUtils.setSharedPreferences(getApplicationContext(), "BOOLEAN_KOREAN_PLAYER_MAIN_NOTY", true);
				setKoreanPlayerVisibility(true);
				// The MLB icon is drawn unselected here whatever the response says.
				setKoreanPlayerSelection(false, epl);
			}
		}

		@Override
		public void onDataChangeFailed(LoaderException exception) {
			stopLoading();
			handleLoaderError(exception);
		}
	};

	/*========================================================================================
	 * Widget Listener
	 *========================================================================================*/

	private final View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each branch builds the request from the icons' current selected state, inverting
			// only the tapped one. The icons change only when the response listener redraws them.
			// For example, with start on, score off and highlight on, tapping score sends (true,
			// true, true).
			if (v == cheerTeamContainer) {
				startTeamActivity(MyBaseballTeamActivity.TeamTab.CHEER);

			} else if (v == notifyCheerTeam) {
				// Without a stored cheer team code, the toggle opens the team screen on the CHEER
				// tab instead of sending a request.
				final String code = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
				if (TextUtils.isEmpty(code)) {
					startTeamActivity(MyBaseballTeamActivity.TeamTab.CHEER);
				} else {
					requestCheerTeamMainNoty(!notifyCheerTeam.isSelected());
				}
			} else if (v == cheerTeamMatchStartEnd) {
				requestCheerTeamSportsNoty(!cheerTeamMatchStartEnd.isSelected(), cheerTeamMatchScore.isSelected(), cheerTeamHighlight.isSelected());

			} else if (v == cheerTeamMatchScore) {
				requestCheerTeamSportsNoty(cheerTeamMatchStartEnd.isSelected(), !cheerTeamMatchScore.isSelected(), cheerTeamHighlight.isSelected());

			} else if (v == cheerTeamHighlight) {
				requestCheerTeamSportsNoty(cheerTeamMatchStartEnd.isSelected(), cheerTeamMatchScore.isSelected(), !cheerTeamHighlight.isSelected());

			} else if (v == interestTeamContainer) {
				startTeamActivity(MyBaseballTeamActivity.TeamTab.INTEREST);

			} else if (v == notifyInterestTeam) {
				// With zero selected interest teams, a toast is shown and nothing is sent.
				if (0 == teamSelector.getSelectedTeams().size()) {
					MTVUtils.showToast(ServiceNotificationActivity.this, getString(R.string.kbo_not_setting_interest_team));
				} else {
					requestInterestTeamMainNoty(!notifyInterestTeam.isSelected());
				}

			} else if (v == interestTeamMatchStartEnd) {
				requestInterestTeamSportsNoty(!interestTeamMatchStartEnd.isSelected(), interestTeamMatchScore.isSelected(), interestTeamHighlight.isSelected());

			} else if (v == interestTeamMatchScore) {
				requestInterestTeamSportsNoty(interestTeamMatchStartEnd.isSelected(), !interestTeamMatchScore.isSelected(), interestTeamHighlight.isSelected());

			} else if (v == interestTeamHighlight) {
				requestInterestTeamSportsNoty(interestTeamMatchStartEnd.isSelected(), interestTeamMatchScore.isSelected(), !interestTeamHighlight.isSelected());

			} else if (v == koreanPlayerMainNotify) {
				// The main toggle switches everything at once: unselected sends (true, true,
				// true), selected sends (false, false, false).
				if (!koreanPlayerMainNotify.isSelected()) {
					requestKoreanPlayerNoty(true, true, true);
				} else {
					requestKoreanPlayerNoty(false, false, false);
				}

			} else if (v == koreanPlayerMlbNotify) {
				// The main toggle state is passed along so that requestKoreanPlayerNoty can drop
				// main when both leagues end up off.
				requestKoreanPlayerNoty(koreanPlayerMainNotify.isSelected(), !koreanPlayerMlbNotify.isSelected(), koreanPlayerEplNotify.isSelected());

			} else if (v == koreanPlayerEplNotify) {
				requestKoreanPlayerNoty(koreanPlayerMainNotify.isSelected(), koreanPlayerMlbNotify.isSelected(), !koreanPlayerEplNotify.isSelected());

			}
		}
	};

	/*========================================================================================
	 * Event
	 *========================================================================================*/

	/**
	 * 야구팀 액티비티 호출
	 *
	 * @param tab 초기 탭 설정
	 */
	private void startTeamActivity(final MyBaseballTeamActivity.TeamTab tab) {
		// The tab travels as the "SPORTS_TEAM_TAB" extra. Leaving this screen runs onPause, so on
		// return the view is rebuilt from preferences rather than reloaded.
		final Intent intent = new Intent(this, MyBaseballTeamActivity.class);
		intent.putExtra("SPORTS_TEAM_TAB", tab);
		startActivity(intent);
	}

}
