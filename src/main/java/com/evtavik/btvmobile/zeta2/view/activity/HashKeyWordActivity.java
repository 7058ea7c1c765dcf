/*
 * Shows content for one keyword. launcher packs a type code and a Keyword into the intent, and
 * onCreate reads them back. initExtra then adds a ContentContainerFragment tagged f_hash_keyword,
 * with those values plus the fixed type f_hash_keyword. A SortMenuController on the custom top
 * area turns top and sort clicks into ActivityActionSender calls, and the action receiver feeds
 * sort lists, the selected code and top-button visibility back into it. readIntentExtras has to
 * run before initExtra because the fragment arguments copy typeCd and keyword.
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
import com.evtavik.btvmobile.databinding.TagKeywordBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.base.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.common.SortMenuController;
import com.evtavik.btvmobile.zeta2.view.fragment.FragmentHelper;
import com.evtavik.btvmobile.zeta2.view.list.ContentContainerFragment;
import com.evtavik.btvmobile.zeta2.view.navigation.NavigationListener;

import java.io.Serializable;
import java.util.HashMap;

public class HashKeyWordActivity extends BaseActivity2<TagKeywordBinding> implements NavigationListener {

    private String typeCd;                              // 키워드 종류
    private Keyword keyword;

    /**
     * Created in initExtra; broadcasts that arrive before that are logged and dropped.
     */
    protected SortMenuController floatingButton;

    /**
     * 프래그먼트 시작을 위해 필요한 Intent 생성 및 startActivity 한다.<br/>
     */
    public static void launcher(Context context, String fragmentType, Keyword keyword) {

        // Unlike BaseContainerActivity.launcher, this does not check the context for null.
        // setFlags leaves only NEW_TASK, which permits a non-Activity context; no single-top or
        // reorder flag is set.
        Intent intent = new Intent(context, HashKeyWordActivity.class);
        Bundle bundle = new Bundle();
        // 기본 데이터 설정
        bundle.putString(BaseContainerActivity.INTENT_F_TYPE_CD, fragmentType);
        // Keyword implements Serializable, which is what lets it travel in the Bundle.
        bundle.putSerializable(BaseContainerActivity.INTENT_F_KEYWORD_OBJECT, keyword);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 기본 데이터 획득
        readIntentExtras();
        // 프래그먼트 추가
        initExtra();
    }

    @Override
    protected String getTagName() {
        return null;
    }

    @Override
    protected void bindTabs() {

    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Reads the title from keyword, so it relies on readIntentExtras having already set that
        // field.
        binding.toolbarTextTitle.setText(keyword.getKeyword());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tag_keyword;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on each resume and unregistered in onStop.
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
    protected void initExtra() {

        // 컨텐츠 프래그먼트 설정
        ContentContainerFragment contentFragment = new ContentContainerFragment();
        final Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString(BaseContainerActivity.INTENT_F_TYPE, "f_hash_keyword");
        fragmentBundle.putString(BaseContainerActivity.INTENT_F_TYPE_CD, typeCd);
        fragmentBundle.putSerializable(BaseContainerActivity.INTENT_F_KEYWORD_OBJECT, keyword);

        contentFragment.setArguments(fragmentBundle);
        FragmentHelper
                .with(this)
                .add(R.id.fl_fragment_container, contentFragment, "f_hash_keyword");

        // Top and sort clicks are relayed through ActivityActionSender with the application
        // context, while refresh clicks do nothing; the controller is also handed to customTopArea
        // through setCustomTopBtn.
        floatingButton = new SortMenuController(binding.customTopArea, new SortMenuController.SortListener() {
            @Override
            public void onClickTopButton() {
                LogWriter.info(logTag, "onClickTopButton()");
                ActivityActionSender.onTopButtonClicked(HashKeyWordActivity.this.getApplicationContext());
            }

            @Override
            public void onClickSortButton(String sortCode) {
                LogWriter.info(logTag, "onClickSortButton() : " + sortCode);
                ActivityActionSender.onSortSelected(HashKeyWordActivity.this.getApplicationContext(), sortCode);
            }

            @Override
            public void onClickRefreshButton() {

            }
        });
        binding.customTopArea.setCustomTopBtn(floatingButton);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void readIntentExtras() {
        // 기본 데이터 획득
        final Bundle intent = getIntent().getExtras();
        typeCd = intent.getString(BaseContainerActivity.INTENT_F_TYPE_CD);
        keyword = (Keyword) intent.getSerializable(BaseContainerActivity.INTENT_F_KEYWORD_OBJECT);
    }

    /**
     * Handles the four sort and top-button actions registered below; refresh actions are not
     * registered on this screen.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.debug(logTag, "onReceive() " + action);

            if(floatingButton == null) {
                LogWriter.error(logTag, "onReceive() floating button model is null.");
                return;
            }

            if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SORT_METHODS".equals(action)) {
                // 정렬 메뉴 설정
                final HashMap sortMethods = (HashMap) intent.getSerializableExtra("com.evtavik.btvmobile.zeta2.view.activity.Action.EXTRA_SORT_METHODS");
                floatingButton.setSortMethods(sortMethods);

            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SELECTED_SORT_METHOD_CODE".equals(action)) {
                // 선택된 정렬 옵션 설정
                final String selectedCode = intent.getStringExtra("com.evtavik.btvmobile.zeta2.view.activity.Action.EXTRA_SORT_CODE");
                floatingButton.setSelectedSortMethodCode(selectedCode);

            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_TOP_BUTTON".equals(action)) {
                // 위로 가기 버튼 표시
                floatingButton.showTopButton(true);

            } else if ("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_TOP_BUTTON".equals(action)) {
                // 위로 가기 버튼 미표시
                floatingButton.showTopButton(false);

            }
        }
    };



    private void registerActionReceiver() {
        LogWriter.debug(logTag, "registerActionBroadcastReceiver()");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SORT_METHODS");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SET_SELECTED_SORT_METHOD_CODE");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.SHOW_TOP_BUTTON");
        filter.addAction("com.evtavik.btvmobile.zeta2.view.activity.Action.HIDE_TOP_BUTTON");
        registerLocalReceiver(actionReceiver, filter);
    }

    private void unregisterActionReceiver() {
        LogWriter.debug(logTag, "unregisterActionBroadcastReceiver()");
        unregisterLocalReceiver(actionReceiver);
    }

    /**
     * Value object passed between screens by serialization. Its fields are package-private and set
     * only by the constructor, and toString keeps Object's default form.
     */
    public static class Keyword implements Serializable {

        String keyword;
        String keywordId;
        String keywordType;

        public Keyword(String keyword, String keywordId, String keywordType) {
            this.keyword = keyword;
            this.keywordId = keywordId;
            this.keywordType = keywordType;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getKeywordId() {
            return keywordId;
        }

        public String getKeyWordType() {
            return keywordType;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

}
