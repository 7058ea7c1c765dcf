/*
 * Hosts a single list fragment for a "more" menu, optionally scoped to a baseball team and date,
 * under a toolbar with floating top and sort controls. Callers start it through launcher, which
 * packs the menu id and optional baseball values into intent extras; readIntentExtras copies them
 * into fields, and initContent forwards them to a ContentContainerFragment and builds the
 * SortMenuController. Clicks on the controls leave as ActivityActionSender broadcasts, while a
 * local receiver takes sort-method and top-button broadcasts back in and applies them to the
 * controller. The receiver is registered in onResume and unregistered in onStop.
 */
package com.evtavik.btvmobile.zeta2.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.ActivitySubMoreBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.base.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;
import com.evtavik.btvmobile.zeta2.view.fragment.FragmentHelper;
import com.evtavik.btvmobile.zeta2.view.list.ContentContainerFragment;
import com.evtavik.btvmobile.zeta2.view.navigation.NavigationListener;

import java.util.HashMap;

public class SubMoreActivity extends BaseActivity2<ActivitySubMoreBinding> implements NavigationListener {

    private String menuId;
    private String teamCode;
    private String sportDate;
    /**
     * Created in initContent; until then it is null and the receiver drops incoming broadcasts.
     */
    protected SortMenuController floatingButtonModel;

    /**
     * Builds the intent that readIntentExtras later reads, so the extra keys here must match the
     * keys read there.
     */
    public static void launcher(Context context, String menuId, String teamCode, String sportDate) {
        Intent intent = new Intent(context, SubMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("f_menu_id", menuId);

        // Baseball extras are passed only when both values are present
        if(null != teamCode && null != sportDate) {
            bundle.putString("BASEBALL_TEAM_CODE", teamCode);
            bundle.putString("BASEBALL_SPORT_DATE", sportDate);
        }

        intent.putExtras(bundle);
        // NEW_TASK lets this start from a non-Activity context such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Menu-only entry; with null team and date the baseball extras are left out entirely.
     */
    public static void launcher(Context context, String menuId) {
        launcher(context, menuId, null, null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        readIntentExtras();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sub_more;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setupToolbar() {
        // The built-in title is hidden, so visible titles go through setTitle on the toolbar's own
        // text view.
        setSupportActionBar(binding.widgetAppbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Reads menuId, teamCode and sportDate, so those fields must already be filled by
     * readIntentExtras.
     */
    @Override
    protected void initContent() {
        ContentContainerFragment contentFragment = new ContentContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("f_type", "f_sub_more");
        bundle.putString("f_menu_id", menuId);

        // Put unconditionally; when launched without baseball values both fields are null and the
        // fragment receives null for these keys.
        bundle.putString("BASEBALL_TEAM_CODE", teamCode);
        bundle.putString("BASEBALL_SPORT_DATE", sportDate);

        contentFragment.setArguments(bundle);

        FragmentHelper.with(this).add(R.id.fl_fragment_container, contentFragment, "f_sub_more");

        // Relays control clicks outward rather than acting on the fragment directly; any receiver
        // of these actions decides what a top or sort click does.
        floatingButtonModel = new SortMenuController(binding.widgetAppbar.customTopArea, new SortMenuController.SortListener() {
            @Override
            public void onClickTopButton() {
                LogWriter.info(logTag, "onClickTopButton()");
                // Uses the one-argument overload, so this click is also logged as a SCROLL_TOP
                // tracking event.
                ActivityActionSender.onTopButtonClicked(getApplicationContext());

            }

            @Override
            public void onClickSortButton(String s) {
                LogWriter.info(logTag, "onClickSortButton() : " + s);
                ActivityActionSender.onSortSelected(getApplicationContext(), s);
            }

            @Override
            public void onClickRefreshButton() {
            }
        });

        binding.setCustomTopBtn(floatingButtonModel);

        // 해당 Fragment를 현 Page로 선언한다.
        contentFragment.setCurrentPage(true);
    }

    @Override
    protected void readIntentExtras() {
        // launcher always attaches a Bundle, so extras are non-null when started through it; an
        // intent started without extras would make the getString calls fail.
        Bundle bundle = getIntent().getExtras();
        menuId = bundle.getString("f_menu_id");

        // Both are null when the launcher left the baseball extras out.
        teamCode = bundle.getString("BASEBALL_TEAM_CODE");
        sportDate = bundle.getString("BASEBALL_SPORT_DATE");
    }

    @Override
    protected String getScreenName() {
        return SubMoreActivity.class.getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration repeats on every resume, so the receiver listens only while it is
        // registered.
        registerActionReceiver();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterActionReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the up arrow enabled in setupToolbar) closes this screen; super is still called
        // afterwards for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles only the four actions added in registerActionReceiver; other ActivityActionSender
     * actions never reach this receiver.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.debug(logTag, "onReceive() " + action);

            // Guards against broadcasts that arrive before initContent has built the controller.
            if (floatingButtonModel == null) {
                LogWriter.error(logTag, "onReceive() floating button model is null.");
                return;
            }

            if (ActivityActionSender.SET_SORT_METHODS.equals(action)) {
                // Unchecked cast matching the Serializable HashMap put by
                // ActivityActionSender.setSortMethods.
                HashMap<String, String> sortMethods = (HashMap<String, String>) intent.getSerializableExtra(ActivityActionSender.EXTRA_SORT_METHODS);
                floatingButtonModel.setSortMethods(sortMethods);
            } else if (ActivityActionSender.SET_SELECTED_SORT_METHOD_CODE.equals(action)) {
                String code = intent.getStringExtra(ActivityActionSender.EXTRA_SORT_CODE);
                floatingButtonModel.setSelectedSortMethodCode(code);
            } else if (ActivityActionSender.SHOW_TOP_BUTTON.equals(action)) {
                floatingButtonModel.showTopButton(true);
            } else if (ActivityActionSender.HIDE_TOP_BUTTON.equals(action)) {
                floatingButtonModel.showTopButton(false);
            }
        }
    };

    /**
     * The filter must list every action that onReceive branches on; an action missing here is
     * never delivered.
     */
    private void registerActionReceiver() {
        LogWriter.debug(logTag, "registerActionBroadcastReceiver()");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActivityActionSender.SET_SORT_METHODS);
        filter.addAction(ActivityActionSender.SET_SELECTED_SORT_METHOD_CODE);
        filter.addAction(ActivityActionSender.SHOW_TOP_BUTTON);
        filter.addAction(ActivityActionSender.HIDE_TOP_BUTTON);
        registerLocalReceiver(actionReceiver, filter);
    }

    private void unregisterActionReceiver() {
        LogWriter.debug(logTag, "unregisterActionBroadcastReceiver()");
        unregisterLocalReceiver(actionReceiver);
    }

    /**
     * Writes to the custom toolbar text view, because setupToolbar disabled the action bar's own
     * title.
     */
    public void setTitle(String title) {
        binding.widgetAppbar.toolbarTextTitle.setText(title);
    }
}
