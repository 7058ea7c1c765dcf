/*
 * Shows a one-screen tutorial overlay chosen by the Tutorial.TutorialType stored in the fragment
 * arguments. onViewCreated looks up every overlay view from a single shared layout, makes this
 * fragment their click or touch listener, reads the type and calls clearLoading, which makes that
 * type's views visible, hides all others and, for most types, stores a boolean preference marking
 * the tutorial as seen. Every dismissal goes through callbackTutorial(type) on the hosting
 * activity, which is cast to BaseActivity. A full-screen touch area consumes touches so they do
 * not reach the screen beneath.
 */
package com.evtavik.btvmobile.ui.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.MTVUtils;

/**
 * 튜토리얼 화면<br>
 * TUTORIAL_TYPE 인자의 Type 에 따라 표시할 튜토리얼을 구성한다<br>
 */
public class TutorialFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * Read from the arguments in onViewCreated and null before that; clearLoading, the callbacks
     * and getType all use it.
     */
    private Tutorial.TutorialType type;
    private final String logTag = "Tutorial";

    /**
     * Cached in onViewCreated; used as the context for preference writes and cast to BaseActivity
     * for the dismiss callback.
     */
    private Activity activity;

    // 공통
    private View touchArea;
    /**
     * Shared backdrop, shown by most types; tapping it dismisses the tutorial the same way as the
     * close button.
     */
    private ImageView bg;
    /**
     * Image used by CAST_SETTING, LANDSCAPE and both TLS types, each of which sets its own
     * drawable.
     */
    private ImageView box;

    // 비디오 플레이어 : 가로
    private ImageButton closeButton;

    // 비디오 플레이어 : 세로 전체화면
    private ImageView boxPortraitV;

    // 비디오 플레이어 : 오큐
    private LinearLayout castBg;
    /**
     * Hidden by every type, including CAST.
     */
    private ImageView castBox;
    /**
     * This view, myCast and the two mask views below are shown only for CAST.
     */
    private ImageView myOksusu;
    private ImageView myCast;
    private ImageView maskMyOksusu;
    private ImageView maskCast;

    // 비디오 플레이어 : 마이브랜드 공통
    private LinearLayout myBrandBg;
    /**
     * Listened to with onTouch rather than onClick, so dismissal starts from the touch itself
     * instead of a completed click.
     */
    private ImageView myBrandBgClose;
    private ImageView myBrandBox;

    // 메이트 : 설정
    private LinearLayout settingBottom;
    /**
     * Acts as a checkbox through its selected state; onClick toggles it and the close button saves
     * it.
     */
    private ImageButton settingBottomCheck;
    private Button settingBottomClose;

    // 전체보기 영역
    private ImageView userDefinitionBox;

    // SM-G950N / SM-G955N 화면 비율 안내
    private ImageView galaxyScreenRatioBox;

    /**
     * Shown only for SPORTS_FULL; a click anywhere on it dismisses the tutorial.
     */
    private RelativeLayout sportsLayout;

    /**
     * One layout holds every overlay variant; each type only changes visibility and drawables
     * within it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.tutorial;
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment is attached by the time its view exists, so the activity is available here
        // for later preference writes and callbacks.
        activity = getActivity();

        // 공용
        touchArea = view.findViewById(R.id.tutorial_touch_area);
        bg = (ImageView) view.findViewById(R.id.tutorial_bg);
        box = (ImageView) view.findViewById(R.id.tutorial_box);

        // 닫기 버튼
        closeButton = (ImageButton) view.findViewById(R.id.tutorial_close);

        // 비디오 플레이어 : 세로 풀
        boxPortraitV = (ImageView) view.findViewById(R.id.tutorial_box_Portait_v);

        // 비디오 플레이어 : 오큐
        castBg = (LinearLayout) view.findViewById(R.id.tutorial_cast_bg);
        castBox = (ImageView) view.findViewById(R.id.tutorial_cast_box);
        myOksusu = (ImageView) view.findViewById(R.id.tutorial_my_oksusu);
        myCast = (ImageView) view.findViewById(R.id.tutorial_my_cast);
        maskMyOksusu = (ImageView) view.findViewById(R.id.tutorial_mask_my_oksusu);
        maskCast = (ImageView) view.findViewById(R.id.tutorial_mask_cast);

        // 비디오 플레이어 : 마이브랜드 공통
        myBrandBg = (LinearLayout) view.findViewById(R.id.tutorial_my_brand_bg);
        myBrandBgClose = (ImageView) view.findViewById(R.id.tutorial_my_brand_bg_close);
        myBrandBox = (ImageView) view.findViewById(R.id.tutorial_my_brand_box);

        // 메이트 : 설정
        settingBottom = (LinearLayout) view.findViewById(R.id.tutorial_setting_bottom);
        settingBottomCheck = (ImageButton) view.findViewById(R.id.tutorial_setting_bottom_check);
        settingBottomClose = (Button) view.findViewById(R.id.tutorial_setting_bottom_close);

        userDefinitionBox = (ImageView) view.findViewById(R.id.tutorial_user_definition_box);
        galaxyScreenRatioBox = (ImageView) view.findViewById(R.id.tutorial_galaxy_screen_ratio_box);

        sportsLayout = (RelativeLayout)view.findViewById(R.id.ll_tutorial_sports);

        // Only the touch area and myBrandBgClose use onTouch; the other views go through onClick.
        touchArea.setOnTouchListener(this);

        bg.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        castBg.setOnClickListener(this);
        myBrandBgClose.setOnTouchListener(this);
        settingBottomCheck.setOnClickListener(this);
        settingBottomClose.setOnClickListener(this);
        sportsLayout.setOnClickListener(this);

        // The key has the same value as Tutorial.TYPE, and the caller must store the enum under it
        // as a Serializable.
        type = (Tutorial.TutorialType) getArguments().getSerializable("TUTORIAL_TYPE");

        MTVUtils.print(logTag, "type : " + type);

        // Must run after every lookup above, since each case touches most of the fields.
        clearLoading();

    }

    /**
     * Type 에 따라 튜토리얼 View 표시 처리
     */
    private void clearLoading() {

        // Each case sets the visibility of every overlay view explicitly, so what is shown depends
        // only on the type and not on the layout's defaults; NONE reaches the default branch and
        // changes nothing.
        switch (type) {
            // 캐스트
            case CAST:
                castBg.setVisibility(View.VISIBLE);
                myOksusu.setVisibility(View.VISIBLE);
                myCast.setVisibility(View.VISIBLE);
                maskMyOksusu.setVisibility(View.VISIBLE);
                maskCast.setVisibility(View.VISIBLE);

                castBox.setVisibility(View.GONE);
                box.setVisibility(View.GONE);
                bg.setVisibility(View.GONE);
                boxPortraitV.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                settingBottom.setVisibility(View.GONE);
                myBrandBg.setVisibility(View.GONE);
                myBrandBox.setVisibility(View.GONE);
                sportsLayout.setVisibility(View.GONE);
                userDefinitionBox.setVisibility(View.GONE);
                galaxyScreenRatioBox.setVisibility(View.GONE);

                // CAST marks itself seen as soon as it is shown; CAST_SETTING instead writes its
                // preference when its close button is pressed.
                MTVUtils.setSharedPreferences(activity, "BOOLEAN_TUTORIAL_CAST", true);
                break;
            case CAST_SETTING:
                bg.setVisibility(View.VISIBLE);
                // The backdrop gets a screenshot image here, while other types keep whatever
                // background bg already has.
                bg.setBackgroundResource(R.drawable.myoksusu_setting_totu_screenshot);

                box.setVisibility(View.VISIBLE);
                box.setBackgroundResource(R.drawable.myoksusu_setting_totu);

                settingBottom.setVisibility(View.VISIBLE);

                boxPortraitV.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                castBg.setVisibility(View.GONE);
                myOksusu.setVisibility(View.GONE);
                myCast.setVisibility(View.GONE);
                castBox.setVisibility(View.GONE);
                myBrandBg.setVisibility(View.GONE);
                myBrandBox.setVisibility(View.GONE);
                maskMyOksusu.setVisibility(View.GONE);
                maskCast.setVisibility(View.GONE);
                sportsLayout.setVisibility(View.GONE);
                userDefinitionBox.setVisibility(View.GONE);
                galaxyScreenRatioBox.setVisibility(View.GONE);
                break;
            case LANDSCAPE:
                bg.setVisibility(View.VISIBLE);

                box.setVisibility(View.VISIBLE);
                box.setBackgroundResource(R.drawable.img_coach_03);

                closeButton.setVisibility(View.VISIBLE);
                // Moves the close button down by the status bar height so it sits below the bar.
                applyStatusBarMargin(closeButton);

                boxPortraitV.setVisibility(View.GONE);
                castBg.setVisibility(View.GONE);
                myOksusu.setVisibility(View.GONE);
                myCast.setVisibility(View.GONE);
                castBox.setVisibility(View.GONE);
                settingBottom.setVisibility(View.GONE);
                myBrandBg.setVisibility(View.GONE);
                myBrandBox.setVisibility(View.GONE);
                maskMyOksusu.setVisibility(View.GONE);
                maskCast.setVisibility(View.GONE);
                sportsLayout.setVisibility(View.GONE);
                userDefinitionBox.setVisibility(View.GONE);
                galaxyScreenRatioBox.setVisibility(View.GONE);

                MTVUtils.setSharedPreferences(activity, "BOOLEAN_TUTORIAL_LANDSCAPE", true);
                break;
            // PORTRAIT hides every overlay view and writes no preference.
            case PORTRAIT:
                bg.setVisibility(View.GONE);
                box.setVisibility(View.GONE);
                boxPortraitV.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                castBg.setVisibility(View.GONE);
                myOksusu.setVisibility(View.GONE);
                myCast.setVisibility(View.GONE);
                castBox.setVisibility(View.GONE);
                settingBottom.setVisibility(View.GONE);
                myBrandBg.setVisibility(View.GONE);
                myBrandBox.setVisibility(View.GONE);
                maskMyOksusu.setVisibility(View.GONE);
                maskCast.setVisibility(View.GONE);
                sportsLayout.setVisibility(View.GONE);
                userDefinitionBox.setVisibility(View.GONE);
                galaxyScreenRatioBox.setVisibility(View.GONE);
                break;
            case PORTRAIT_FULL:
                bg.setVisibility(View.VISIBLE);

                boxPortraitV.setVisibility(View.VISIBLE);
                boxPortraitV.setBackgroundResource(R.drawable.img_coach_02);
                // Sets the image scale type, but the drawable above is set as a background, so
                // this only affects image content.
                boxPortraitV.setScaleType(ImageView.ScaleType.FIT_CENTER);

                closeButton.setVisibility(View.VISIBLE);
                box.setVisibility(View.GONE);
                castBg.setVisibility(View.GONE);
                myOksusu.setVisibility(View.GONE);
                myCast.setVisibility(View.GONE);
                castBox.setVisibility(View.GONE);
                settingBottom.setVisibility(View.GONE);
                myBrandBg.setVisibility(View.GONE);
                myBrandBox.setVisibility(View.GONE);
                maskMyOksusu.setVisibility(View.GONE);
                maskCast.setVisibility(View.GONE);
                sportsLayout.setVisibility(View.GONE);
                userDefinitionBox.setVisibility(View.GONE);
                galaxyScreenRatioBox.setVisibility(View.GONE);

                MTVUtils.setSharedPreferences(activity, "BOOLEAN_TUTORIAL_PORTRAIT_FULL", true);
                break;
            case MY_BRAND:   // 마이브랜드
                myBrandBg.setVisibility(View.VISIBLE);
                myBrandBox.setVisibility(View.VISIBLE);

                bg.setVisibility(View.GONE);
                box.setVisibility(View.GONE);
                boxPortraitV.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                castBg.setVisibility(View.GONE);
                myOksusu.setVisibility(View.GONE);
                myCast.setVisibility(View.GONE);
                castBox.setVisibility(View.GONE);
                settingBottom.setVisibility(View.GONE);
                maskMyOksusu.setVisibility(View.GONE);
                maskCast.setVisibility(View.GONE);
                sportsLayout.setVisibility(View.GONE);
                userDefinitionBox.setVisibility(View.GONE);
                galaxyScreenRatioBox.setVisibility(View.GONE);

                MTVUtils.setSharedPreferences(activity, "BOOLEAN_TUTORIAL_MY_BRAND", true);
                break;
            case TLS_LANDSCAPE:
            case TLS_PORTRAIT:
                bg.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                box.setVisibility(View.VISIBLE);
                // TLS_PORTRAIT sets the drawable as image content so CENTER_INSIDE scaling applies
                // to it; TLS_LANDSCAPE sets it as a background and also shifts the close button
                // below the status bar. Neither TLS type writes a preference.
                if (type == Tutorial.TutorialType.TLS_PORTRAIT) {
                    box.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    box.setImageResource(R.drawable.img_tls_halffulltutorial);
                } else {
                    box.setBackgroundResource(R.drawable.img_tls_fulltutorial);
                    applyStatusBarMargin(closeButton);
                }

                boxPortraitV.setVisibility(View.GONE);
                myBrandBg.setVisibility(View.GONE);
                myBrandBox.setVisibility(View.GONE);
                castBg.setVisibility(View.GONE);
                myOksusu.setVisibility(View.GONE);
                myCast.setVisibility(View.GONE);
                castBox.setVisibility(View.GONE);
                settingBottom.setVisibility(View.GONE);
                maskMyOksusu.setVisibility(View.GONE);
                maskCast.setVisibility(View.GONE);
                sportsLayout.setVisibility(View.GONE);
                userDefinitionBox.setVisibility(View.GONE);
                galaxyScreenRatioBox.setVisibility(View.GONE);
                break;
            case SPORTS_FULL:
                sportsLayout.setVisibility(View.VISIBLE);

                castBg.setVisibility(View.GONE);
                myBrandBg.setVisibility(View.GONE);
                myBrandBox.setVisibility(View.GONE);
                bg.setVisibility(View.GONE);
                box.setVisibility(View.GONE);
                boxPortraitV.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                myOksusu.setVisibility(View.GONE);
                myCast.setVisibility(View.GONE);
                castBox.setVisibility(View.GONE);
                settingBottom.setVisibility(View.GONE);
                maskMyOksusu.setVisibility(View.GONE);
                maskCast.setVisibility(View.GONE);
                userDefinitionBox.setVisibility(View.GONE);
                galaxyScreenRatioBox.setVisibility(View.GONE);

                MTVUtils.setSharedPreferences(activity, "BOOLEAN_TUTORIAL_SPORTS", true);
                break;

            // Both user-definition types share this branch and one preference key; only the live
            // variant changes the margin.
            case USER_DEFINITION_VOD_LAND:
            case USER_DEFINITION_LIVE_LAND:
                if (type == Tutorial.TutorialType.USER_DEFINITION_LIVE_LAND) {
                    // The layout params are changed in place and requestLayout applies them; the
                    // parent must give MarginLayoutParams or the cast fails.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) userDefinitionBox.getLayoutParams();
                    // 163 dp is converted to pixels for the current screen density before being
                    // used as the right margin.
                    params.rightMargin = MTVUtils.changeDP2Pixel(getContext(), 163);
                    userDefinitionBox.requestLayout();
                }

                bg.setVisibility(View.VISIBLE);
                userDefinitionBox.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                // On the two listed device models, the screen-ratio image replaces
                // userDefinitionBox, so the margin set above has no visible effect there.
                if (Build.MODEL.equals("SM-G950N") || Build.MODEL.equals("SM-G955N")) {
                    userDefinitionBox.setVisibility(View.GONE);
                    galaxyScreenRatioBox.setVisibility(View.VISIBLE);
                }
                applyStatusBarMargin(closeButton);

                box.setVisibility(View.GONE);
                boxPortraitV.setVisibility(View.GONE);
                castBg.setVisibility(View.GONE);
                myOksusu.setVisibility(View.GONE);
                myCast.setVisibility(View.GONE);
                castBox.setVisibility(View.GONE);
                settingBottom.setVisibility(View.GONE);
                myBrandBg.setVisibility(View.GONE);
                myBrandBox.setVisibility(View.GONE);
                maskMyOksusu.setVisibility(View.GONE);
                maskCast.setVisibility(View.GONE);
                sportsLayout.setVisibility(View.GONE);
                MTVUtils.setSharedPreferences(activity, "BOOLEAN_TUTORIAL_USER_DEFINITION_LAND", true);
                break;
            // NONE lands here and leaves the layout as inflated.
            default:
                break;
        }

    }

    /**
     * Returns the type read in onViewCreated, or null if called before that.
     */
    public Tutorial.TutorialType getType() {
        return type;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the event; returning false lets the view handle it as usual.
        switch (view.getId()) {
            case R.id.tutorial_touch_area:
                // The touch area swallows every touch so nothing under the overlay reacts while
                // the tutorial is up.
                return true;

            case R.id.tutorial_my_brand_bg_close:
                ((BaseActivity) activity).callbackTutorial(type);
                return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // No break here: a backdrop click falls through to the close case and dismisses the
            // tutorial.
            case R.id.tutorial_bg:

            case R.id.tutorial_close:
                ((BaseActivity) activity).callbackTutorial(type);
                break;

            // Sports and cast overlays dismiss on any click on their container.
            case R.id.ll_tutorial_sports:
            case R.id.tutorial_cast_bg:
                ((BaseActivity) activity).callbackTutorial(type);
                break;

            case R.id.tutorial_setting_bottom_check:
                // Flips the selected state; pressing it twice returns it to unselected.
                if (settingBottomCheck.isSelected())
                    settingBottomCheck.setSelected(false);
                else
                    settingBottomCheck.setSelected(true);

                break;

            case R.id.tutorial_setting_bottom_close: {
                // The checkbox state is written as is, so closing with it unchecked stores false
                // and closing with it checked stores true.
                MTVUtils.setSharedPreferences(activity, "BOOLEAN_TUTORIAL_CAST_SETTING", settingBottomCheck.isSelected());
                ((BaseActivity) activity).callbackTutorial(type);
                break;
            }
        }
    }

    /**
     * 상태바 높이 적용
     *
     * @param v View
     */
    private void applyStatusBarMargin(View v) {

        // The top margin is replaced by the status bar height, not added to it, so calling this
        // twice gives the same result; the view's layout params must be MarginLayoutParams.
        int statusBarHeight = MTVUtils.getDeviceStatusBarHeight(this.getContext());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.topMargin = statusBarHeight;
        v.requestLayout();
    }

}
