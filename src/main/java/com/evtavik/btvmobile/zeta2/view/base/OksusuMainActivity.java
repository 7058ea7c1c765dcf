/*
 * Hosts a top area whose sort, top and refresh buttons are driven by a SortMenuController, and
 * connects it to other screens through EventBus. Button clicks become TopAndFilterAction events,
 * and incoming TopAndFilterSet events set the sort choices, the selected sort and which buttons
 * show. Events are received only between onStart and onStop, while topArea is created in onCreate.
 * launch writes two menu-id extras that handleIntent reads back and rebroadcasts locally with a
 * screen type chosen from the first id. A frame animation in ivLoading shows or hides loading on
 * the UI thread.
 */
package com.evtavik.btvmobile.zeta2.view.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.databinding.ActivityOksusuMainBinding;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterAction;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet;
import com.evtavik.btvmobile.zeta2.view.fragment.FragmentFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OksusuMainActivity extends BaseActivity2<ActivityOksusuMainBinding> {

    /**
     * Created in onCreate and used by every branch of onTopAndSortSet, so that subscriber must not
     * run before onCreate.
     */
    private SortMenuController topArea;

    /**
     * Taken lazily from ivLoading's background on the first showLoading; hideLoading stops it only
     * once this has been set.
     */
    private AnimationDrawable loadingAnimation;

    /**
     * Turns controller clicks into TopAndFilterAction events; subscribers tell them apart only by
     * the actionMethod string, so these strings must match exactly what they compare against.
     */
    private SortMenuController.SortListener topAreaListener = new SortMenuController.SortListener() {
        @Override
        public void onClickTopButton() {
            LogWriter.i("OksusuMainActivity", "onClickTopButton()");
            TopAndFilterAction action = new TopAndFilterAction();
            action.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_TOP";
            EventBus.getDefault().post(action);
        }

        @Override
        public void onClickRefreshButton() {
            LogWriter.i("OksusuMainActivity", "onClickRefreshButton()");
            TopAndFilterAction action = new TopAndFilterAction();
            action.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_REFRESH";
            EventBus.getDefault().post(action);
        }

        @Override
        public void onClickSortButton(String selectSortMethod) {
            LogWriter.i("OksusuMainActivity", "onClickSortButton() : " + selectSortMethod);
            TopAndFilterAction action = new TopAndFilterAction();
            action.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_SORT";
            action.selectSortMethod = selectSortMethod;
            EventBus.getDefault().post(action);

            // A sort click posts two events in order, ACTION_SORT with the chosen method first and
            // then ACTION_TOP.
            TopAndFilterAction topAction = new TopAndFilterAction();
            topAction.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_TOP";
            EventBus.getDefault().post(topAction);
        }
    };

    /**
     * MAIN_ORDERED delivers on the main thread and queues the call instead of running it inside
     * post, so the view changes below happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onTopAndSortSet(TopAndFilterSet event) {
        if (event == null) {
            return;
        }

        LogWriter.i("OksusuMainActivity", "onTopAndSortSet() : " + event.currentSelectSortMethod);

        // Picks one branch by actionMethod; a value matching none of the six strings changes
        // nothing.
        if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SORT_METHODS".equals(event.actionMethod)) {
            // 정렬방식 설정
            HashMap<String, String> sortMethodMap = new LinkedHashMap<>();
            if (!TextUtils.isEmpty(event.rating)) {
                sortMethodMap.put("99", event.rating);
            }
            if (!TextUtils.isEmpty(event.popular)) {
                sortMethodMap.put("7", event.popular);
            }
            if (!TextUtils.isEmpty(event.latest)) {
                sortMethodMap.put("6", event.latest);
            }
            topArea.setSortMethods(sortMethodMap);
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SELECTED_SORT_METHOD_CODE"
                .equals(event.actionMethod)) {
            topArea.setSelectedSortMethodCode(event.currentSelectSortMethod);
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SHOW_TOP_BUTTON".equals(event.actionMethod)) {
            // Showing and hiding the top button update both the controller and the base class flag
            // so the two agree.
            topArea.showTopButton(true);
            super.setTopButtonHidden(false);
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_TOP_BUTTON".equals(event.actionMethod)) {
            topArea.showTopButton(false);
            super.setTopButtonHidden(true);
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SHOW_REFRESH_BUTTON"
                .equals(event.actionMethod)) {
            // The refresh button exists only in the controller, so no base class flag is touched.
            topArea.showRefreshButton(true);
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_REFRESH_BUTTON"
                .equals(event.actionMethod)) {
            topArea.showRefreshButton(false);
        }
    }

    /**
     * Does nothing for a null context; NEW_TASK lets the call work from a non-Activity context.
     */
    public static void launch(Context context, String firstMenuId, String secondMenuId, boolean clear_top) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, OksusuMainActivity.class);

        intent.putExtra("f_menu_id", firstMenuId);
        intent.putExtra("f_second_menu_id", secondMenuId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // clear_top true clears activities above an existing instance; false reuses the instance
        // when it is already on top.
        if (clear_top) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller wraps the customTopArea view and is also handed to the layout binding
        // through setCustomTopBtn.
        topArea = new SortMenuController(mBinding.customTopArea, topAreaListener);
        mBinding.setCustomTopBtn(topArea);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Reads the extras written by launch; when the first menu id is null, no broadcast is
        // sent.
        mFirstMenuId = intent.getStringExtra("f_menu_id");
        mSecondMenuId = intent.getStringExtra("f_second_menu_id");
        if (mFirstMenuId != null) {
            AppConfig config = new AppConfig(getApplicationContext());

            Intent localIntent = new Intent().setAction("ACTION_MENU_MOVE_HOME_FROM_CATEGORY");

            // Each config getter result has equals called on it, so it must not be null. Example:
            // a first id equal to the news id gives f_type "f_news", and an id matching none gives
            // "f_content_list".
            if (config.get_XPG_MENU_ID_NEWS().equals(mFirstMenuId)) {
                FragmentFactory.getInstance();
                localIntent.putExtra("f_type", "f_news");
            } else if (config.get_XPG_MENU_ID_SPORTS().equals(mFirstMenuId)) {
                FragmentFactory.getInstance();
                localIntent.putExtra("f_type", "f_sports");
            } else if (config.get_XPG_MENU_ID_BAND_PLAY().equals(mFirstMenuId)) {
                FragmentFactory.getInstance();
                localIntent.putExtra("f_type", "f_band_play");
            } else if (config.get_XPG_MENU_ID_BENEFIT().equals(mFirstMenuId)) {
                FragmentFactory.getInstance();
                localIntent.putExtra("f_type", "f_benefit");
            } else {
                FragmentFactory.getInstance();
                localIntent.putExtra("f_type", "f_content_list");
            }

            localIntent.putExtra("f_menu_id", mFirstMenuId);
            localIntent.putExtra("f_second_menu_id", mSecondMenuId);

            // Sent through LocalBroadcastManager on the application instance, so only receivers in
            // this process registered for this action get it.
            LocalBroadcastManager.getInstance(Btvmobile.getInstance()).sendBroadcast(localIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events posted while the activity is
        // stopped never reach its subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void showLoading() {
        // Wrapped in runOnUiThread so it can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingAnimation == null) {
                    loadingAnimation = (AnimationDrawable) mBinding.ivLoading.getBackground();
                }

                if (loadingAnimation != null && mBinding.ivLoading != null) {
                    mBinding.ivLoading.setVisibility(View.VISIBLE);
                    loadingAnimation.start();
                }
            }
        });
    }

    @Override
    protected void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The stop call is skipped once the activity is finishing, and any exception from
                // it is printed; the view is hidden in either case.
                if (loadingAnimation != null && !isFinishing()) {
                    try {
                        loadingAnimation.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (mBinding.ivLoading != null) {
                    mBinding.ivLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void setupViews() {
    }

    @Override
    protected int getLayoutResId() {
        // Supplies the layout that backs mBinding.
        return R.layout.activity_oksusu_main;
    }
}
