/*
 * Hosts the team settings screen, with two tabs ("cheer" and "interest") that swap a fragment into
 * one container. onCreate reads the starting tab from the intent and defaults to the cheer tab. It
 * sets up the toolbar and then calls selectTab, which styles both tab headers and replaces the
 * fragment. The interest tab opens only when a cheer team code is stored in shared preferences;
 * otherwise a toast is shown and nothing changes. displayText fills a TextView with HTML text and
 * makes a fixed character range a coloured link to the service notification screen.
 */
package com.evtavik.btvmobile.zeta2.view.sports.mykbo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.setting.ServiceNotificationActivity;
import com.evtavik.btvmobile.util.FragmentHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta2.view.base.OksusuMainActivity;

public class MyBaseballTeamActivity extends BaseActivity {

    private LinearLayout cheerContainer;
    private LinearLayout interestContainer;
    private TextView cheerLabel;
    private TextView interestLabel;

    /**
     * Tells the tabs apart by identity against the two container views.
     */
    final private View.OnClickListener tabClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            if (v == cheerContainer) {
                selectTab(TeamTab.CHEER);
            } else if (v == interestContainer) {
                selectTab(TeamTab.INTEREST);
            }
        }
    };
    @Override
    protected int getLayoutId() {
        // The base class's layout id is ignored; this screen always uses its own layout.
        super.getLayoutId();
        return R.layout.activity_my_baseball_team2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        cheerContainer = (LinearLayout) findViewById(R.id.cheer_team_container);
        cheerContainer.setOnClickListener(tabClickListener);
        cheerLabel = (TextView) findViewById(R.id.menu_name_cheer);

        interestContainer = (LinearLayout) findViewById( R.id.interest_team_container);
        interestContainer.setOnClickListener(tabClickListener);
        interestLabel = (TextView) findViewById(R.id.menu_name_interest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The white status bar with dark icons is applied only on API levels above LOLLIPOP_MR1.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }

        // The intent extra carries a TeamTab; when it is absent, the cheer tab is used.
        TeamTab tabId = (TeamTab) getIntent().getSerializableExtra("SPORTS_TEAM_TAB");
        if (tabId == null) {
            tabId = TeamTab.CHEER;
        }

        setupToolbar();
        selectTab(tabId);
    }

    private void setupToolbar() {
        setTitle(getString(R.string.menu_txt_my_team_setting));
        disableToolbarScroll();
        initToolbar();
        disableSideMenu();
        enableClose();
        getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If this activity is the only one in its task and was not force-stopped, the main
                // activity is launched first so that closing does not leave the task empty. finish
                // runs in every case.
                if( !isForceStoped() ) {
                    if (isTaskRoot()) {
                        OksusuMainActivity.launch(MyBaseballTeamActivity.this, null, null, false);
                    }
                }
                finish();
            }
        });
    }

    private void selectTab(TeamTab tabId) {
        BaseFragment fragment = null;
        switch (tabId) {
            case CHEER:
                cheerContainer.setSelected(true);
                interestContainer.setSelected(false);
                cheerLabel.setTypeface(null, Typeface.BOLD);
                interestLabel.setTypeface(null, Typeface.NORMAL);
                fragment = new CheerTeamFragment();
                break;
            case INTEREST:
                // Both a missing value and the literal string "null" count as no cheer team.
                String accountCheerTeam = (String) MTVUtils.getSharedPreferences(getApplicationContext(), "STRING_MY_KBO_TEAM_CODE");
                if (TextUtils.isEmpty(accountCheerTeam) == false && !"null".equals(accountCheerTeam)) {
                    cheerContainer.setSelected(false);
                    interestContainer.setSelected(true);
                    cheerLabel.setTypeface(null, Typeface.NORMAL);
                    interestLabel.setTypeface(null, Typeface.BOLD);
                    fragment = new InterestTeamFragment();
                } else {
                    MTVUtils.showToast(MyBaseballTeamActivity.this, getString(R.string.kbo_not_setting_cheer_team));
                    // Returning here keeps the current tab styling and fragment unchanged.
                    return;
                }
                break;
        }
        // Replaces the fragment on every call, even when the same tab is chosen again.
        FragmentHelper
                .with(this)
                .replace(R.id.baseball_team_container, fragment, null);
    }


    public enum TeamTab {
        CHEER,
        INTEREST
    }

    /**
     * Shows the team setup description with a clickable link to the service notification screen.
     */
    public void displayText(TextView tv) {
        String desc = getString(R.string.my_team_setup_desc_1);
        // BufferType.SPANNABLE makes getText return a Spannable, which the cast below depends on.
        tv.setText(Html.fromHtml(desc), TextView.BufferType.SPANNABLE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        Spannable span = (Spannable) tv.getText();
        if (span != null && span.length() > 0) {
            try {
                // If building the link fails, the exception is printed and the plain HTML text set
                // above stays.
                SpannableStringBuilder s = makeClickable(span);
                tv.setText(s, TextView.BufferType.SPANNABLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Characters 10 to 26 get a click span that opens ServiceNotificationActivity and a blue
     * colour span. If the text is shorter than 26 characters, setSpan throws, the exception is
     * printed, and the builder is returned without the link.
     */
    private SpannableStringBuilder makeClickable(Spannable span) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(span);
        ForegroundColorSpan coloredText = new ForegroundColorSpan(Color.rgb(81, 153, 211));
        try {
            ssb.setSpan(
                    new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(MyBaseballTeamActivity.this, ServiceNotificationActivity.class);
                            startActivity(intent);
                        }
                    },
                    10,
                    26,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            ssb.setSpan(coloredText, 10, 26, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssb;
    }


}
