/*
 * Runs the search screen in one activity, switching between a hot-keyword page, an autocomplete
 * page and a tabbed result pager. Edits in the search field drive the switching through a text
 * watcher that reads the shared currentMode. Enter, the IME search action and voice results all
 * end in switchToPage("contents_list"), which hides the keyboard, saves the word to history and
 * requests categories. The category response gets an "all" entry at its front and then builds the
 * tabs and pager, selecting the tab that matches categoryCode. A presenter given through
 * setPresenter is asked for recent words when the field gains focus and again from
 * onRequestComplete, and ignoreFocusRequest keeps these two from both firing for one focus.
 */
package com.evtavik.btvmobile.zeta2.view.search;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.evtavik.btvmobile.zeta2.base.BaseActivity2;
import com.evtavik.btvmobile.zeta2.view.fragment.FragmentHelper;
import com.evtavik.btvmobile.zeta2.view.navigation.NavigationListener;
import com.evtavik.btvmobile.zeta2.view.search.helper.FadeScalePageTransformer;
import com.evtavik.btvmobile.zeta2.view.search.helper.SearchResultIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends BaseActivity2<SearchActivityBinding> implements NavigationListener, SearchCardContract.SearchHost {
    private static final String TAG = "SearchActivity";

    private SearchFragment autoKeywordFragment; // 자동완성 검색어 리스트
    private SearchFragment hotKeywordFragment;  // 추천 검색어 리스트

    private int categoryCode = 0;   // 선택된 검색 카테고리 코드
    private SearchPresenter presenter;

    /**
     * The three values written to currentMode by the show methods; the text watcher branches on
     * them.
     */
    private static int MODE_AUTO_KEYWORD = 1000; // 자동완성 모드
    private static int MODE_HOT_KEYWORD = 1001;  // 최근검색 모드 , 추천검색 모드
    private static int MODE_CONTENTS = 1002;     // 검색결과 모드

    /**
     * Static, so one value is shared by every instance of this activity. It is set only by
     * showAutoKeywordPage, showHotKeywordPage and showCategoryPage(true).
     */
    private static int currentMode;

    /**
     * Set when a focus gain has already asked for recent words, so the next onRequestComplete in
     * hot-keyword mode skips its own request once and clears the flag.
     */
    private boolean ignoreFocusRequest = false;

    /**
     * Rebuilt on each category response, with the added "all" entry always at index 0;
     * findCategoryIndex reads it to choose the starting tab.
     */
    private ArrayList<ResponseNSCSS_204.Category> categories;
    /**
     * Destroyed and detached by showCategoryPage before each new search, and recreated in
     * setupCategoryTabs once categories arrive.
     */
    private SearchPagerAdapter pagerAdapter;
    /**
     * Current query, written by the text watcher on every edit, by setLayoutOper and by a voice
     * result. It is read by performSearch, saveSearchHistory, requestCategoryInfo and
     * getSearchResultStr.
     */
    private String searchWord;

    // speech start activity for result code.
    private final int REQUEST_CODE_SPEECH = 3000;
    /**
     * Passed to the popup shown for an empty query; onActivityResult branches only on
     * REQUEST_CODE_SPEECH.
     */
    private final int REQUEST_CODE_CONFIRM = 4000;

    private final int MSG_SHOW_KEYBOARD = 2007;     // 키보드 표시
    private InputMethodManager inputMethodManager;  // 키보드 매니저, 키보드 오픈 & 감추기에 사용한다.
    /**
     * Returns false, so the Handler's own handleMessage still runs after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // A message with a null obj is dropped even when its what is MSG_SHOW_KEYBOARD, so a
            // sender must attach some object for the keyboard to open.
            if (msg == null || msg.obj == null) {
                return false;
            }

            if (msg.what == MSG_SHOW_KEYBOARD) {
                showKeyboard();
            }

            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * SearchActivity 를 시작한다.
     * @param from Context
     */
    public static void launcher(Context from)
    {
        Intent intent = new Intent(from, SearchActivity.class);
        // The bundle carries no keys, so the f_menu_id and f_type lookups in readIntentExtras
        // return null for this launch path.
        Bundle bundle = new Bundle();

        intent.putExtras(bundle);
        // NEW_TASK lets startActivity succeed when the caller passes a non-activity Context such
        // as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        from.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void initToolbar() {
        setSupportActionBar(binding.searchTollbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow goes through onBackPressed, which finishes the activity.
        onBackPressed();
        return true;
    }

    public String getSearchResultStr()
    {
        return searchWord;
    }

    /** 자동완성 검색어 페이지를 보여준다. **/
    private void showAutoKeywordPage(boolean isShow)
    {
        // Passing false does nothing; unlike showCategoryPage there is no hide path.
        if(isShow == false)
            return;

        // Created once and reused, so autocomplete requests made in the text watcher reach the
        // same instance that is on screen.
        if(autoKeywordFragment == null)
            autoKeywordFragment = new SearchFragment();

        binding.searchTab.setVisibility(View.GONE);
        binding.tabViewpagerContainer.setVisibility(View.GONE);
        // The keyword pages live in the fragment container, so the tab strip and pager are hidden
        // while they show.
        binding.baseFContainer.setVisibility(View.VISIBLE);

        // 자동완성 프래그먼트를 교체한다.
        replaceFragment("auto_keyWord", autoKeywordFragment);
        currentMode = MODE_AUTO_KEYWORD;
    }

    /** 추천검색 검색어 페이지를 보여준다. **/
    private void showHotKeywordPage(boolean isShow)
    {
        if(isShow == false)
            return;

        if(hotKeywordFragment == null)
            hotKeywordFragment = new SearchFragment();

        binding.searchTab.setVisibility(View.GONE);
        binding.tabViewpagerContainer.setVisibility(View.GONE);
        binding.baseFContainer.setVisibility(View.VISIBLE);

        //추천검색어 프래그먼트를 교체한다.
        replaceFragment("hot_search_keyWord", hotKeywordFragment);
        currentMode = MODE_HOT_KEYWORD;
    }


     /** 검색결과 카테고리 페이지를 보여주거나 감춘다.**/
    private void showCategoryPage(boolean isShow)
    {
        // Runs on both show and hide, so a new search never shows the previous result pages while
        // the new categories are loading.
        if( pagerAdapter != null ) {
            pagerAdapter.onDestroy();
            pagerAdapter = null;
            binding.searchViewPager.setAdapter(null);
        }
        if(isShow == true)
        {
            binding.baseFContainer.setVisibility(View.GONE);
            binding.searchTab.setVisibility(View.VISIBLE);
            binding.tabViewpagerContainer.setVisibility(View.VISIBLE);

            currentMode = MODE_CONTENTS;
            // Tabs are built later in the category response callback; until then the pager has no
            // adapter.
            requestCategoryInfo(searchWord);
        }
        else
            binding.tabViewpagerContainer.setVisibility(View.GONE);
    }

    @Override
    protected void readIntentExtras() {
        // 인텐트에서 넘어온 값들을 설정한다.
        Bundle bundle = getIntent().getExtras();

        setMenuId(bundle.getString("f_menu_id"));  // 메뉴 아이디 설정
        setFragmentType(bundle.getString("f_type"));  // 메뉴타입을 설정
    }

    @Override
    protected void onResume() {
        super.onResume();
        GaHelper.screen(GaNames.ScreenName.Search);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The screen is reported on every start and on every resume.
        GaHelper.screen(GaNames.ScreenName.Search);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pending keyboard messages are removed before the handler is dropped so none runs after
        // destroy.
        if (handler != null) {
            handler.removeMessages(MSG_SHOW_KEYBOARD);
            handler = null;
        }
    }

    @Override
    protected void initViews() {
        // Fetched first because hideKeyboard below checks it and does nothing while it is null.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        showCategoryPage(false);

        /** 검색 EditText 변화 감지 **/
        addSearchTextWatcher();

        hideKeyboard();

        /** 프래그먼트 영역을 누르면 키보드 숨기기 **/
        binding.baseFContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });

        /** 검색 EditText 의 엔터키 눌렀을 때 대신 검색버튼 눌렀을 때 처리로직 구현  **/
        binding.searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN searches, so one Enter press runs one search; returning true
                // also keeps the key from reaching the field.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    /* Enter 키 눌렀을 때 처리 */
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        /** 검색 EditText Focus 처리 **/
        binding.searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any exception, including one from a presenter not yet set, is printed and
                // ignored, and the flag is still set.
                if (hasFocus) {
                    // 검색 EditText 에 포커스 들어오면 최근검색어 호출
                    try{
                        presenter.requestRecentSearchWord();

                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    // 다음 onRequestComplete 에서 최근검색어를 다시 요청하지 않도록 한다.
                    ignoreFocusRequest = true;
                }
            }
        });

        /** 검색 실행 이벤트 리스너 **/
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the IME's default handling of the action in place after
                // the search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();    // 검색 요청 로직 실행
                    return false;
                }
                return false;
            }
        });

        /** 추천 검색 프라그 명을 부여하여 기본적으로 프라그 먼트를 교체한다. **/
        switchToPage("hot_search_keyWord");

        /** 음성 검색 이벤트 리스너 **/
        binding.searchBtnVoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ActivityNotFoundException, thrown when no speech recognizer is installed, is
                // swallowed, so the button then does nothing.
                try {
                    Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                    voiceIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The recognized text comes back in onActivityResult under
                    // REQUEST_CODE_SPEECH.
                    startActivityForResult(voiceIntent, REQUEST_CODE_SPEECH);
                } catch (ActivityNotFoundException ane) {

                }
            }
        });

        /** 텍스트 지우기 이벤트 리스너. **/
        binding.searchEditBtnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which switches to the hot-keyword page
                // unless it is already showing.
                if (binding.searchEditText.getText() == null || binding.searchEditText.getText().toString().isEmpty()) {
                } else {
                    binding.searchEditText.setText("");
                }
            }
        });
    }


    private void performSearch() {
        // A null or empty query shows a confirm popup instead of searching.
        if (TextUtils.isEmpty(searchWord)) {
            PopupHelper.with(this).CONFIRM(getString(R.string.search_empty_enter), REQUEST_CODE_CONFIRM);
        }
        else
        {
            // 첫 번째 페이지로 이동
            binding.searchViewPager.setCurrentItem(0);
            // Resetting to the ALL code makes findCategoryIndex select the "all" tab at index 0
            // once the new categories arrive.
            categoryCode = Integer.valueOf(SearchResultIds.SearchType.ALL.getCode());

            // 검색 화면 교체하기
            switchToPage("contents_list");
        }
    }

    /**
     * 카테고리 탭을 설정하고 View pager 의 어댑터를 설정한다.
     * @param list      search category list
     * @param position  current category position
     */
    private void setupCategoryTabs(final List<ResponseNSCSS_204.Category> list, int position) {
        List<String> titles = new ArrayList();

        // Old tabs are removed first so repeated searches do not append to the strip.
        binding.searchTab.removeAllTabs();
        for(ResponseNSCSS_204.Category category : list){
            binding.searchTab.addTab(binding.searchTab.newTab().setText(category.title));
        }

        binding.searchTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.c_ffd601));

        binding.searchTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The adapter gets the same list as the tabs, including the "all" entry, so tab i and page
        // i refer to the same category.
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), list);
        binding.searchViewPager.setAdapter(pagerAdapter);
        // Pager swipes move the tab indicator here, and the tab listener below moves the pager
        // when a tab is tapped.
        binding.searchViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.searchTab));

        // Set view pager current item
        binding.searchViewPager.setCurrentItem(position);
        binding.searchViewPager.setPageTransformer(true, new FadeScalePageTransformer());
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
     * 검색 페이지를 변경한다.
     * 자동검색어, 추천검색어, 검색결과 3가지가 존재한다.
     */
    private void switchToPage(String switchType)
    {
        // An unknown string falls to default and changes nothing.
        switch(switchType)
        {
            case "auto_keyWord":
                showAutoKeywordPage(true);
                break;

            case "hot_search_keyWord":
                showHotKeywordPage(true);
                break;

            case "contents_list":
                // 소프트 키보드 감추기
                hideKeyboard();
                saveSearchHistory();

                showCategoryPage(true);
                break;

            default:
                break;
        }
    }

    /** 최근검색어 저장 **/
    private void saveSearchHistory()
    {
        // The word is stored with the current time in milliseconds.
        MTVUtils.setSearchHistoryWord(getApplicationContext(), searchWord, System.currentTimeMillis());
    }

    /**
     * set search word & category code & show FragmentID
     *
     * @param switchType
     * @param str
     * @param category
     */
    public void setLayoutOper(String switchType, String str, int category)
    {
        // set search text
        searchWord = str;
        this.categoryCode = category;
        // setText fires the text watcher at once on the UI thread, which may switch pages before
        // the call below. With "abc" in hot mode the watcher first switches to autocomplete, then
        // switchToPage("contents_list") shows the results.
        binding.searchEditText.setText(str);

        // replace search fragment
        switchToPage(switchType);
    }

    /**
     * Maps a category code to its tab index. With category codes ALL, 10 and 20, code 20 gives 2
     * and an unknown code gives 0; before any response has arrived the code itself is returned.
     * Codes are parsed with Integer.valueOf, so a non-numeric code throws NumberFormatException.
     */
    private int findCategoryIndex(int categoryCode)
    {
        if(categories != null) {
            for(int i=0; i<categories.size(); i++)
            {
                int code = Integer.valueOf(categories.get(i).code);
                if(code == categoryCode)
                    return i;
            }

            return 0;
        }

        return categoryCode;
    }

    /**
     * add text watcher, editText to textChangeListener listener
     */
    private void addSearchTextWatcher()
    {
        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final CharSequence text = s;
                // runOnUiThread runs the block immediately when called on the main thread, so the
                // watcher's page switch happens inside the text change.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        searchWord = text.toString();

                        // An emptied field returns to the hot-keyword page unless it is already
                        // showing.
                        if (binding.searchEditText.getText().toString().length() == 0) {  // 검색창이 비었을 때.

                            if (currentMode != MODE_HOT_KEYWORD) {
                                switchToPage("hot_search_keyWord");
                            }

                        } else { // 검색창에 글자 적을 때
                            if (currentMode == MODE_AUTO_KEYWORD) {
                                LogWriter.d("TAG", "onTextChanged Str = " + searchWord);
                                /* 자동완성 요청 */
                                if (!searchWord.equalsIgnoreCase("")) {
                                    // Each keystroke in autocomplete mode asks the autocomplete
                                    // fragment, but only once a presenter has been set.
                                    if (presenter != null && autoKeywordFragment != null)
                                        autoKeywordFragment.requestAutoKeyWordInfo(searchWord);

                                } else { // 검색어가 비어 있으면 추천 검색 프래그먼트로 변경.
                                    setLayoutOper("hot_search_keyWord", searchWord, Integer.valueOf(SearchResultIds.SearchType.ALL.getCode()));
                                }
                            } else if (currentMode == MODE_CONTENTS) { // 검색결과 모드 에서 글자를 적을 때  자동완성 모드 호출.
                                // From results mode the first typed character only switches to
                                // autocomplete, so that character sends no autocomplete request;
                                // the next keystroke does.
                                showAutoKeywordPage(true);
                            } else if (currentMode == MODE_HOT_KEYWORD) { //추천/최근검색 모드  에서 글자를 적을 때 자동완성 모드 호출.
                                // Same as above from hot-keyword mode: the character that causes
                                // the switch sends no request.
                                switchToPage("auto_keyWord");
                            }
                        }
                    }
                });
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 검색 Presenter 셋팅한다.
     * @param presenter 검색 Presenter
     */
    public void setPresenter(final SearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Replace fragment
     * @param tag .. fragment tag
     * @param newFragment ... fragment
     */
    private void replaceFragment(final String tag, final SearchFragment newFragment) {
        try {
            Bundle bundle = new Bundle();
            // The tag goes in as the "f_type" argument so the shared SearchFragment class can tell
            // which page it is.
            bundle.putString("f_type", tag);

            newFragment.setArguments(bundle);
        }catch(IllegalStateException ie){
            ie.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentHelper.with(this).replace(R.id.base_f_container, newFragment, tag);
    }

    @Override
    public void onBackPressed() {

        // Back always closes the whole activity rather than stepping back between pages.
        finish();
    }

    /**
     * show keyboard
     */
    private void showKeyboard() {
        // The manager is fetched lazily because this may run from the handler before initViews.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        inputMethodManager.showSoftInput(binding.searchEditText , 0);
        binding.searchEditText.setCursorVisible(true);
    }

    /**
     * hide keyboard...
     */
    public void hideKeyboard() {
        // The keyboard is hidden only while the IME is accepting text; otherwise nothing happens.
        if (inputMethodManager != null && inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(binding.searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * 검색어에 대한 카테고리 목록을 요청한다.
     * @param searchWord ..
     */
    public void requestCategoryInfo(String searchWord) {

        // Asks for the categories of searchWord under the ALL type, sorted NEW; the result arrives
        // in onDataChanged.
        SearchManager.getInstance(getApplicationContext()).loadCategoryContentList(new DataLoader<ResponseNSCSS_204>() {
            @Override
            public void onDataChanged(ResponseNSCSS_204 response) {

                 // Any previous category list is cleared and replaced by a new one for this
                 // response.
                 if(categories != null) {
                    categories.clear();
                    categories = null;
                }

                categories = new ArrayList<>();

                ResponseNSCSS_204.Category category = new ResponseNSCSS_204.Category();
                category.title = "전체";
                category.code = SearchResultIds.SearchType.ALL.getCode();
                category.idx = "0";

                // 전체 검색어 항목을 더한다.
                response.category.add(0, category);

                // 카테고리 리스트를 설정한다.
                categories.addAll(response.category);

                // Tabs open on the category chosen by performSearch or setLayoutOper, as mapped by
                // findCategoryIndex.
                setupCategoryTabs(categories, findCategoryIndex(categoryCode));
            }

            @Override
            public void onDataChangeFailed(LoaderException lException) {
            }
        }, searchWord, SearchResultIds.SearchType.ALL.getCode(), "1", SearchResultIds.SearchSortType.NEW.getCode());
    }

    /**
     * request complete listener
     */
    public void onRequestComplete(){

        // In hot-keyword mode, recent words are refreshed when the field has focus, except right
        // after a focus gain that already requested them.
        if(currentMode == MODE_HOT_KEYWORD){

            if(ignoreFocusRequest == true){
                ignoreFocusRequest = false;
                return;
            }

            if(binding.searchEditText.isFocused()){
                try{
                    presenter.requestRecentSearchWord();

                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    // google voice search result
    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){

        // Only speech results are handled here, and the first recognized string becomes the query.
        if (requestCode == REQUEST_CODE_SPEECH) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (result != null && result.size() > 0) {
                    searchWord = result.get(0);

                    if (TextUtils.isEmpty(searchWord)) {
                        PopupHelper.with(this).CONFIRM(getString(R.string.search_empty_enter), REQUEST_CODE_CONFIRM);
                    } else {
                        // setLayoutOper sets the field text, which fires the watcher, and then
                        // runs the result search under the ALL category.
                        setLayoutOper("contents_list", searchWord, Integer.valueOf(SearchResultIds.SearchType.ALL.getCode()));
                    }
                }
            }
        }

        // super is called for every request code, so fragment results are still dispatched.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
