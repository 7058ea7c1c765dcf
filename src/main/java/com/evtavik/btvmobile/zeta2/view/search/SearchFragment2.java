/*
 * Runs the search screen: a text field whose edits switch the body between a popular-keyword list,
 * an auto-complete list and a tabbed result pager. Typing, the enter and search keys, voice
 * results and local broadcasts all lead into changeMode or setLayoutOper, which pick one of three
 * modes and record it in currentMode. The two keyword modes swap a SearchFragment into
 * base_f_container through the child back stack, which fragmentCount counts. The result mode
 * fetches categories, puts an all-category entry first and builds a SearchPagerAdapter. The
 * EventBus subscription lasts from onResume to onPause, and the local receiver lasts from onCreate
 * to onDestroy.
 */
package com.evtavik.btvmobile.zeta2.view.search;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.databinding.SearchActivityBinding;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.SearchManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta2.base.BaseFragment;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterAction;
import com.evtavik.btvmobile.zeta2.view.base.topfilter.TopAndFilterSet;
import com.evtavik.btvmobile.zeta2.view.navigation.NavigationListener;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment2 extends BaseFragment<SearchActivityBinding> implements NavigationListener, SearchCardContract.SearchHost {
    private InputMethodManager inputMethodManager;
    /**
     * Keyword currently typed or spoken. It is overwritten on every text change and read when
     * saving history, requesting categories and submitting.
     */
    private String searchResultStr;
    /**
     * Numeric category code, not a tab position. findCategoryIndex turns it into a tab position
     * once categories arrive.
     */
    private int categoryCode = 0;
    /**
     * Categories from the latest response, with the all-category entry at index 0. It is rebuilt
     * on each successful category request.
     */
    private ArrayList<ResponseNSCSS_204.Category> categoryList;
    /**
     * Adapter for the result tabs. It is null outside result mode and rebuilt each time results
     * are shown.
     */
    private SearchPagerAdapter searchPagerAdapter;
    /**
     * Makes the focus listener and onRequestComplete issue the recent-search request once per
     * focus. onRequestComplete and a page change clear it again.
     */
    private boolean focusRequested = false;

    private SearchPresenter presenter;

    /**
     * Both keyword fragments are created on first use and then reused, so each keyword mode keeps
     * a single SearchFragment instance.
     */
    private SearchFragment hotSearchFragment;
    private SearchFragment autoKeywordFragment;

    /**
     * Number of addFragment calls not yet undone by onBackPressed. onBackPressed refuses to pop
     * while it is 1 or less.
     */
    private int fragmentCount;

    /**
     * 실행 함수
     * @param context
     */
    public static void launcher(Context context) {
        // Builds an intent with an empty extras bundle. NEW_TASK lets a context that is not an
        // activity start it.
        Intent intent = new Intent(context, com.evtavik.btvmobile.zeta2.view.search.SearchFragment2.class);
        intent.putExtras(new Bundle());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread in posting order and acts only while this page is current.
     * ACTION_TOP rebuilds the view, ACTION_SORT is ignored, and ACTION_ALL_REFRESH reloads popular
     * keywords.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onTopAndSortAction(TopAndFilterAction action) {
        if (action == null) {
            return;
        }

        if (!isCurrentPage()) {
            return;
        }

        LogWriter.i(TAG, "onTopAndSortAction() : " + action.actionMethod);


        // Action names are matched as full string constants. Any other value matches no branch and
        // does nothing.
        if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_TOP".equals(action.actionMethod)) {
            initViews();
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_SORT".equals(action.actionMethod)) {
            // 정렬 돼서 다시 호출 될 편요가 없음.
        } else if ("com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterAction.ACTION_ALL_REFRESH".equals(action.actionMethod)) {
            // In popular mode with an existing fragment, that fragment is refreshed in place,
            // which adds no fragment replace or back stack entry. Every other case switches mode,
            // which adds one.
            if (currentMode == MODE_HOT_KEYWORD) {
                if (hotSearchFragment == null) {
                    changeMode("hot_search_keyWord");
                } else {
                    // 인기 검색어에서 갱신 메시지가 왔을 때 , 인기 검색어 요청
                    hotSearchFragment.initViews();
                }
            } else {
                changeMode("hot_search_keyWord");
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The local receiver is registered once per creation and released in onDestroy, so search
        // broadcasts are handled even while the fragment is paused.
        super.onCreate(savedInstanceState);
        // 이 화면에서 사용할 액션 리시버를 등록한다.
        registerActionBroadcastReceiver2();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binding's toolbar becomes the host activity's action bar with the up arrow off. The
        // cast requires the host to be an AppCompatActivity.
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.searchTollbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public String getSearchResultStr() {
        return searchResultStr;
    }

    /**
     * With true, hides the tabs and pager, shows the base container and places the auto-complete
     * fragment in it. With false, nothing happens.
     */
    private void showAutoKeywordFragment(boolean isShow) {
        if (isShow) {
            if (autoKeywordFragment == null) {
                autoKeywordFragment = new SearchFragment();
            }

            binding.searchTab.setVisibility(View.GONE);
            binding.tabViewpagerContainer.setVisibility(View.GONE);
            binding.baseFContainer.setVisibility(View.VISIBLE);

            // Each call adds a back stack entry and increments fragmentCount, even when this
            // fragment is already showing.
            addFragment("auto_keyWord",autoKeywordFragment);
            currentMode = MODE_AUTO_KEYWORD;
        }
    }

    /**
     * Same as the auto-complete case, but for the popular-keyword fragment and MODE_HOT_KEYWORD.
     */
    private void showHotKeywordFragment(boolean isShow) {
        if (isShow) {
            if (hotSearchFragment == null) {
                hotSearchFragment = new SearchFragment();
            }

            binding.searchTab.setVisibility(View.GONE);
            binding.tabViewpagerContainer.setVisibility(View.GONE);
            binding.baseFContainer.setVisibility(View.VISIBLE);

            addFragment("hot_search_keyWord",hotSearchFragment);
            currentMode = MODE_HOT_KEYWORD;
        }
    }

    /**
     * Always destroys the current pager adapter first. With true, it shows the tabs and pager,
     * enters result mode and requests categories for the current keyword. With false, it only
     * hides the pager container.
     */
    private void showContentsList(boolean isShow) {
        // 현재 adapter가 있다면 initViews 호출시 Tab을 제대로 설 정 할 수 없어 Destroy 시킨다.
        if(searchPagerAdapter != null){
            searchPagerAdapter.onDestroy();
            searchPagerAdapter = null;
            binding.searchViewPager.setAdapter(null);
        }

        if (isShow) {
            binding.baseFContainer.setVisibility(View.GONE);
            binding.searchTab.setVisibility(View.VISIBLE);
            binding.tabViewpagerContainer.setVisibility(View.VISIBLE);
            currentMode = MODE_CONTENTS_LIST;
            // Tabs are built later, in requestCategoryInfo's callback, so the pager stays empty
            // until the response arrives.
            requestCategoryInfo(searchResultStr);
        } else {
            binding.tabViewpagerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check stops a second registration if onResume runs again while still
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The screen view is sent here and also in onStart.
        GaHelper.screen(GaNames.ScreenName.Search);
    }

    @Override
    public void onStart(){
        super.onStart();
        GaHelper.screen(GaNames.ScreenName.Search);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribing here means top and filter actions are handled only while the fragment is
        // resumed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending keyboard messages are removed and the handler is nulled, so none of them runs
        // after destruction.
        if(null != handler){
            handler.removeMessages(SEARCH_MESSAGE_WHAT_2007);
            handler = null;
        }
        // Matches the registration made in onCreate.
        unregisterLocalReceiver(mReceiver);
    }

    /**
     * A non-empty keyword forces the first tab and the all-category code, then switches to result
     * mode. An empty keyword clears the field and shows a confirm popup with POPUP_DURATION_4000.
     */
    private void onSearchSubmit() {
        // TextUtils.isEmpty is true for both null and an empty string.
        if (!TextUtils.isEmpty(searchResultStr) && searchResultStr.length() != 0) {
            // 전체 검색으로 고정 시킨다.
            binding.searchViewPager.setCurrentItem(0);
            // categoryCode is an int, so the ALL code string is parsed. A non-numeric code would
            // throw NumberFormatException.
            categoryCode = Integer.valueOf(SearchResultIds.SearchType.ALL.getCode());
            changeMode("contents_list");
        } else {
            binding.searchEditText.setText("");
            PopupHelper.with(this).CONFIRM(getString(R.string.search_empty_enter), POPUP_DURATION_4000);
        }
    }

    /**
     * Rebuilds one tab per category in list order, attaches a new pager adapter, links pager and
     * tabs in both directions and opens the tab at index currentCategory. For example, three
     * categories give three tabs and a three-page pager.
     */
    private void setupCategoryTabs(List<ResponseNSCSS_204.Category> categoryList, int currentCategory) {
        List<String> tabTitles = new ArrayList<String>();

        // Existing tabs are cleared so repeated calls do not pile up duplicates.
        binding.searchTab.removeAllTabs();

        for (ResponseNSCSS_204.Category category : categoryList) {
            binding.searchTab.addTab(binding.searchTab.newTab().setText(category.title));
        }
        // getResources and getChildFragmentManager throw IllegalStateException when the fragment
        // is detached. In that case only a debug line is logged, and the adapter stays null
        // because showContentsList already cleared it.
        try{
            binding.searchTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.c_ffd601));
            searchPagerAdapter = new SearchPagerAdapter(getChildFragmentManager(), categoryList);
        }catch(IllegalStateException e){
            LogWriter.d(TAG,"Fragment has not been attached or Activity cannot found");
        }

        binding.searchTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        binding.searchViewPager.setAdapter(searchPagerAdapter);
        // A swipe on the pager moves the tab indicator, and the tab listener below moves the pager
        // when a tab is tapped.
        binding.searchViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.searchTab));
        binding.searchViewPager.setCurrentItem(currentCategory);

        binding.searchTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.searchViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * Maps a mode string to its view switch. Result mode first hides the keyboard and saves the
     * keyword to history. Unknown strings are ignored.
     */
    private void changeMode(String newMode) {

        switch (newMode) {
            case "auto_keyWord":
                showAutoKeywordFragment(true);
                break;
            case "hot_search_keyWord":
                showHotKeywordFragment(true);
                break;
            case "contents_list":
                hideKeyboard();
                saveSearchHistory();
                showContentsList(true);
                break;
            default:
                break;
        }
    }

    private void saveSearchHistory() {
        // Stores the keyword together with the current time in milliseconds.
        MTVUtils.setSearchHistoryWord(getContext(), searchResultStr, System.currentTimeMillis());
    }

    /**
     * Stores the keyword and category, writes the keyword into the field, then switches mode.
     * Setting the text fires the text watcher, which runs at once on the UI thread. If the keyword
     * is non-empty, the watcher can move to auto-complete mode before the requested mode is
     * applied.
     */
    public void setLayoutOper(String newMode, String keyword, int category) {

        searchResultStr = keyword;
        categoryCode = category;
        binding.searchEditText.setText(keyword);
        changeMode(newMode);
    }

    /**
     * Returns the position whose numeric code equals categoryCode, or 0 (the all tab) when none
     * matches. Before categories are loaded it returns the code itself. Example: with codes 10 and
     * 20 at positions 1 and 2, code 20 gives 2 and code 30 gives 0.
     */
    private int findCategoryIndex(int categoryCode) {
        if (categoryList != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                // Each code string is parsed for the comparison, so a non-numeric code throws
                // NumberFormatException.
                if (Integer.valueOf(categoryList.get(i).code) == categoryCode) {
                    return i;
                }
            }
            return 0;
        }
        return categoryCode;
    }

    /**
     * Lets typing drive the mode. An empty field returns to popular keywords. Text in
     * auto-complete mode requests suggestions. Text typed in result or popular mode switches to
     * auto-complete.
     */
    private void addSearchTextWatcher() {
        binding.searchEditText.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(final CharSequence text, int start, int before, int count) {

                ((AppCompatActivity) getActivity()).runOnUiThread(new Runnable() {
                    public void run() {
                        // search window
                        searchResultStr = text.toString();
                        // The field is read here, not the captured text, so the check uses the
                        // field's contents at the moment the runnable executes.
                        if (binding.searchEditText.getText().toString().length() == 0) {

                            // Skips re-adding the popular fragment when that mode is already
                            // current.
                            if (currentMode != MODE_HOT_KEYWORD) {
                                // 인기 검색 키워드 요청
                                changeMode("hot_search_keyWord");
                            }
                        } else {
                            if (currentMode == MODE_AUTO_KEYWORD) {
                                LogWriter.d("TAG", "onTextChanged Str = " + searchResultStr);
                                if (!searchResultStr.equalsIgnoreCase("")) {
                                    // Suggestions are requested only after a presenter has been
                                    // set and the auto-complete fragment exists.
                                    if (presenter != null && autoKeywordFragment != null) {
                                        autoKeywordFragment.requestAutoKeyWordInfo(searchResultStr);
                                    }
                                } else {
                                    setLayoutOper("hot_search_keyWord", searchResultStr, Integer.valueOf(SearchResultIds.SearchType.ALL.getCode()));
                                }
                            } else if (currentMode == MODE_CONTENTS_LIST) {
                                // Typing while results are showing goes straight to auto-complete.
                                // The pager adapter stays until showContentsList runs again.
                                showAutoKeywordFragment(true);
                            } else if (currentMode == MODE_HOT_KEYWORD) {
                                changeMode("auto_keyWord");
                            }

                        }
                    }
                });
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The focus listener and onRequestComplete call the presenter inside try blocks.
     * onCurrentPageChanged2 calls it directly.
     */
    public void setPresenter(SearchPresenter p) {
        this.presenter = p;
    }

    /**
     * Resets the screen to its start state. It asks for the top and refresh buttons to be hidden,
     * drops any result pager, clears the field, wires the key, focus, editor, delete and voice
     * handlers, and opens popular keywords. ACTION_TOP calls it again.
     */
    @Override
    protected void initViews() {

        // Top 버튼을 가려 달라고 요청한다.
        TopAndFilterSet set = new TopAndFilterSet();
        set.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_TOP_BUTTON";
        EventBus.getDefault().post(set);

        // 갱신 버튼을 가려 달라고 TopButton에 요청한다.
        set = new TopAndFilterSet();
        set.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_REFRESH_BUTTON";
        EventBus.getDefault().post(set);

        // The input service is fetched here because hideKeyboard does nothing while it is null.
        inputMethodManager = (InputMethodManager) ((AppCompatActivity) getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);

        // Passing false still destroys any adapter and hides the pager container.
        showContentsList(false);

        // add text change listener
        addSearchTextWatcher();
        hideKeyboard();

        // The watcher is already attached, so clearing the text switches to popular keywords
        // unless that mode is already current.
        binding.searchEditText.setText("");
        binding.searchEditText.clearFocus();

        binding.baseFContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        binding.searchEditText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down submits, so the matching key-up cannot submit a second
                // time. Returning true consumes the event.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    onSearchSubmit();
                    return true;
                }
                return false;
            }
        });

        binding.searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Recent searches are requested once per focus gain. focusRequested blocks repeats
                // until something clears it.
                if (hasFocus && focusRequested == false) {

                    // Any exception, including one from a null presenter, is printed and ignored
                    // so focus handling goes on.
                    try {
                        presenter.requestRecentSearchWord();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    focusRequested = true;
                }
            }
        });

        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchSubmit();
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });


        binding.searchEditBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field is left untouched so no text change fires.
                if (binding.searchEditText.getText() == null || binding.searchEditText.getText().toString().isEmpty()) {
                    return;
                }
                binding.searchEditText.setText("");
            }
        });

        // Popular keywords open only after every handler above is attached.
        changeMode("hot_search_keyWord");

        binding.searchBtnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Starts system speech recognition in free-form mode with the default locale.
                    // The result returns in onActivityResult under VOICE_REQUEST_CODE_3000. If no
                    // recognizer activity exists, ActivityNotFoundException is caught and nothing
                    // happens.
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, VOICE_REQUEST_CODE_3000);
                } catch (ActivityNotFoundException a) {
                }
            }
        });

    }

    /**
     * Fetches the input service if needed, shows the soft keyboard for the search field and makes
     * the cursor visible. Only the handler's message calls it.
     */
    private void showKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) ((AppCompatActivity) getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.showSoftInput(binding.searchEditText, 0);
        binding.searchEditText.setCursorVisible(true);
    }

    /**
     * Hides the keyboard only when the input service has been fetched and is accepting text.
     */
    public void hideKeyboard() {

        if (inputMethodManager != null && inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * Requests categories for the keyword with the ALL type, the string "1" and the NEW sort. On
     * success it rebuilds categoryList and builds tabs that open on categoryCode's position. A
     * failure is ignored, which leaves the tabs empty.
     */
    public void requestCategoryInfo(String keyword) {
        SearchManager.getInstance(getContext()).loadCategoryContentList(new DataLoader<ResponseNSCSS_204>() {
            @Override
            public void onDataChanged(ResponseNSCSS_204 response) {
                // SearchPagerAdapter keeps this same list object, so the adapter's onDestroy in
                // showContentsList has usually emptied it already.
                if (categoryList != null) {
                    categoryList.clear();
                    categoryList = null;
                }
                categoryList = new ArrayList<>();

                // add total category
                ResponseNSCSS_204.Category totalCategory = new ResponseNSCSS_204.Category();
                totalCategory.title = "전체";
                totalCategory.code = SearchResultIds.SearchType.ALL.getCode();
                totalCategory.idx = "0";
                // The all entry is inserted into the response's own list at index 0, so tab 0 is
                // the all category, which findCategoryIndex falls back to.
                response.category.add(0, totalCategory);

                categoryList.addAll(response.category);
                setupCategoryTabs(categoryList, findCategoryIndex(categoryCode));
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
            }
        }, keyword, SearchResultIds.SearchType.ALL.getCode(), "1", SearchResultIds.SearchSortType.NEW.getCode());

    }


    /**
     * Acts only in popular-keyword mode. If focusRequested is set, it is cleared. Otherwise, if
     * the field has focus, recent searches are requested and the flag is set.
     */
    public void onRequestComplete() {
        // 실 조회 수행 전 까지는 focus가 발생하지 않도록 조치한다.
        if (currentMode == MODE_HOT_KEYWORD) {
            if (focusRequested == true) {
                focusRequested = false;
            } else if (binding.searchEditText.isFocused()) {
                try {
                    presenter.requestRecentSearchWord();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                focusRequested = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the voice request code with data is handled. The first entry of EXTRA_RESULTS
        // becomes the keyword.
        if (requestCode == VOICE_REQUEST_CODE_3000 && null != data) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (thingsYouSaid != null && thingsYouSaid.size() > 0) {
                searchResultStr = thingsYouSaid.get(0);
                if (TextUtils.isEmpty(searchResultStr)) {
                    PopupHelper.with(this).CONFIRM(getString(R.string.search_empty_enter), POPUP_DURATION_4000);
                } else {
                    // A spoken keyword goes straight to result mode with the all category,
                    // skipping auto-complete.
                    setLayoutOper("contents_list", searchResultStr, Integer.valueOf(SearchResultIds.SearchType.ALL.getCode()));
                }
            }
        }
        // super runs after the handling above, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void nextActivity(String s, String s1) {

    }

    @Override
    public void nextFragment(int key, String title) {

    }

    private static final String TAG = "c";

    private static int MODE_AUTO_KEYWORD = 1000;
    private static int MODE_HOT_KEYWORD = 1001;
    private static int MODE_CONTENTS_LIST = 1002;

    /**
     * currentMode is static, so its value is shared by every instance of this class in the process
     * and outlives any single fragment.
     */
    private static int currentMode;

    /**
     * Request code for the speech intent, confirm popup duration given to PopupHelper, and the
     * handler message id that shows the keyboard.
     */
    private  final int VOICE_REQUEST_CODE_3000 = 3000;
    private  final int POPUP_DURATION_4000 = 4000;
    private  final int SEARCH_MESSAGE_WHAT_2007 = 2007;

    /**
     * Shows the keyboard for message SEARCH_MESSAGE_WHAT_2007, but only when the message carries a
     * non-null obj. It returns false for every message.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(null == msg || null == msg.obj) return false;
            if (msg.what == SEARCH_MESSAGE_WHAT_2007) {
                showKeyboard();
            }

            return false;
        }
    });

    /**
     * Handles the two actions registered in registerActionBroadcastReceiver2. A back action pops a
     * child fragment. A goto action applies the mode, keyword and category from its extras through
     * setLayoutOper.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.d(TAG,"onReceive() "+action);

            switch (action) {
                case "ACTION_MENU_BACK_REMOVE_FRAGMENT":
                    onBackPressed();
                    break;
                case "ACTION_MENU_GOTO_SEARCH_KEY_FRAGMENT":
                    String focus = intent.getStringExtra("f_type");
                    String key = intent.getStringExtra("f_search_key");
                    String categoryCode = intent.getStringExtra("INTENT_F_SEARCH_TYPE_CODE");

                    // The category extra must be a numeric string. Integer.valueOf throws on null
                    // or any other text.
                    setLayoutOper(focus,key,Integer.valueOf(categoryCode));
                    break;
            }
        }
    };

    /**
     * 액션 브로드캐스트를 수신하기 위한 리시버를 등록한다.
     */
    private void registerActionBroadcastReceiver2() {
        LogWriter.d(TAG, "registerActionBroadcastReceiver()");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_MENU_GOTO_SEARCH_KEY_FRAGMENT");
        intentFilter.addAction("ACTION_MENU_BACK_REMOVE_FRAGMENT");
        // LocalBroadcastManager delivers only broadcasts sent within this process.
        registerLocalReceiver(mReceiver, intentFilter);
    }

    /**
     * 브로드캐스트 수신 등록을 해제한다.
     *
     * @param receiver 등록을 해제하길 원하는 (등록됐던) 리시버
     */
    public void unregisterLocalReceiver(@NonNull BroadcastReceiver receiver) {
        MTVUtils.print(TAG, "unregisterLocalReceiver|receiver: " + receiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    public Intent registerLocalReceiver(@NonNull BroadcastReceiver receiver, @NonNull IntentFilter filter) {
        MTVUtils.print(TAG, "registerLocalReceiver|receiver: " + receiver + ", filter: " + filter);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
        // Always returns null.
        return null;
    }

    /**
     * Stores the type in the fragment's f_type argument, then replaces base_f_container's content
     * with the fragment, using slide animations and a back stack entry, and counts it in
     * fragmentCount.
     */
    public void addFragment(String type , SearchFragment fragment) {
        Log.d(TAG, "addContentFragment()");
        fragmentCount++;
        Bundle bundle = new Bundle();
        bundle.putString("f_type", type);
        fragment.setArguments(bundle);

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.activity_start__enter_left_animation, R.anim.activity_start_ext_left_animation);
        transaction.replace(R.id.base_f_container, fragment);
        transaction.addToBackStack(null);
        // commit is asynchronous, so the replace happens on a later pass of the main loop.
        transaction.commit();
    }


    /**
     * Pops the last child back stack entry and returns true when more than one fragment was added.
     * Otherwise it returns false so the caller handles back. Example: hot then auto gives a count
     * of 2, so back returns to hot and the count drops to 1.
     */
    public boolean onBackPressed() {

        Log.d(TAG, "onBackPressed() mNumberOfFragment : " + fragmentCount);

        if (fragmentCount <= 1) {
            return false;
        } else {

            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.activity_finish_enter_left_animation, R.anim.activity_start_ext_left_animation);
            manager.popBackStack();
            transaction.commit();
            fragmentCount--;
            return true;
        }
    }

    /**
     * When this page becomes current, it asks the top and filter bar to set sort methods and hide
     * its top and refresh buttons. It then makes the root view focusable for key events and clears
     * the recent search string.
     */
    @Override
    protected void onCurrentPageChanged2(boolean isChanged) {
        super.onCurrentPageChanged2(isChanged);

        if (isChanged) {

            TopAndFilterSet set = new TopAndFilterSet();
            set.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.SET_SORT_METHODS";
            EventBus.getDefault().post(set);

            // Top 버튼을 가려 달라고 요청한다.
            set = new TopAndFilterSet();
            set.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_TOP_BUTTON";
            EventBus.getDefault().post(set);

            // 갱신 버튼을 가려 달라고 TopButton에 요청한다.
            set = new TopAndFilterSet();
            set.actionMethod = "com.evtavik.btvmobile.zeta2.view.base.EventBus.TopAndFilterSet.HIDE_REFRESH_BUTTON";
            EventBus.getDefault().post(set);

            // KEY EVENT 처리 필요, 일단은 Root View에 focusable, focusableInTouchMode 설정함.
            if(null != binding && null != binding.rootView) {
                binding.rootView.setFocusable(true);
                binding.rootView.setFocusableInTouchMode(true);
                // presenter is called without a null check, so it must be set before the page
                // becomes current. Resetting focusRequested lets the next focus request recent
                // searches again.
                presenter.removeRecentSearchString();
                focusRequested = false;
            }
        }
    }
}
