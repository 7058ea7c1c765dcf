/*
 * Runs the search screen: the user types or speaks a query, and the activity asks a server thread
 * for VOD, LIVE, clip or person results and shows one tab at a time in a paged list. Each request
 * builds a SearchRequest and posts it to a new ServerManagerThread. The reply comes back on
 * dataHandler, whose message code picks a handle*Result method; that method merges the page into a
 * static result field and calls updateTabs, which redraws the tabs and the list through
 * showResultView2. While the query is being edited, an auto-keyword list fed by AutoKeywordTask or
 * a hot-keyword list takes the place of the results, and when a search finds nothing, popular
 * content or the application's channel list fills the list instead. onSearch resets the paging
 * state (pageNo, hasMorePages, pageLoading, lastItemCount), the scroll listener advances it, and
 * server errors pass through errorHandler so that only one popup shows at a time.
 */
package com.evtavik.btvmobile.ui.search;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.b.HotKeywordRequest;
import com.evtavik.btvmobile.server.b.KeywordRequest;
import com.evtavik.btvmobile.server.manager.SearchRequest;
import com.evtavik.btvmobile.server.manager.ServerManagerThread;
import com.evtavik.btvmobile.server.search.ClipSearchResult;
import com.evtavik.btvmobile.server.f.HotKeywordResult;
import com.evtavik.btvmobile.server.f.KeywordItem;
import com.evtavik.btvmobile.server.search.LiveSearchResult;
import com.evtavik.btvmobile.server.f.PersonSearchResult;
import com.evtavik.btvmobile.server.f.PopularContentResult;
import com.evtavik.btvmobile.server.f.VodSearchResult;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.customui.DividerItemDecoration;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 검색을 제공하는 Activity
 */
public class SearchActivity extends BaseActivity implements TextWatcher {
    /** VOD 프로그램 리스트를 가지고 있는 Result */
    public static VodSearchResult mMTVVODInfo;
    /** LIVE 프로그램 리스트를 가지고 있는 Result */
    public static LiveSearchResult mMTVLiveInfo;
    /** Clip 프로그램 리스트를 가지고 있는 Result */
    public static ClipSearchResult mMTVClipInfo;
    /** Person 정보 리스트를 가지고 있는 Result */
    public static PersonSearchResult mMTVPersonInfo;

    /**
     * Each of the four tabs uses a clickable container, a label that turns bold when selected, an
     * indicator whose width initViews derives from the label text, and a background view that is
     * hidden only for the selected tab.
     */
    private ImageButton searchButton;
    private Button voiceButton;
    private RelativeLayout vodTab;
    private TextView vodTabText;
    private View vodTabIndicator;
    private View vodTabBackground;
    private RelativeLayout liveTab;
    private TextView liveTabText;
    private View liveTabIndicator;
    private View liveTabBackground;
    private RelativeLayout clipTab;
    private TextView clipTabText;
    private View clipTabIndicator;
    private View clipTabBackground;
    private RelativeLayout personTab;
    private TextView personTabText;
    private View personTabIndicator;
    private View personTabBackground;
    /**
     * Holds the query. onTextChanged watches it to switch between the auto-keyword and hot-keyword
     * views, onSearch reads it, and AutoKeywordAdapter reads it again on every bind to highlight
     * matches.
     */
    private EditText searchEdit;
    /** 자동검색어 view가 보여지는 컨테이너 */
    private LinearLayout autoSearchLayout;
    /**
     * Shows the autoKeywords list through autoKeywordAdapter. Touching it hides the soft keyboard.
     */
    private RecyclerView autoSearchList;
    /**
     * One of three panels (results, auto keywords, hot keywords). showAutoSearchView and
     * showHotSearchView hide it, and showResultView2 makes it visible while hiding the other two.
     */
    private LinearLayout resultLayout;
    /**
     * Made visible by showEmptyView when the current tab has no results or only similar ones, and
     * hidden otherwise.
     */
    private LinearLayout emptyLayout;
    private TextView emptyLabel;
    /**
     * Heading above the list. It names the kind of fallback content (similar, popular or hot) that
     * showEmptyView chose.
     */
    private TextView secondLabel;
    /**
     * Its adapter is replaced whenever page 1 of a result arrives and is reused for later pages,
     * so the existing adapter must be a SearchResultAdapter whenever pageNo is above 1.
     */
    public RecyclerView mResultList;

    /**
     * Container for the hot-keyword list. It is shown when the search field is empty.
     */
    private LinearLayout hotSearchLayout;
    private RecyclerView hotSearchList;

    /**
     * The scroll listener reads item counts and the first visible position from this manager to
     * decide when to fetch the next page.
     */
    private LinearLayoutManager resultLayoutManager;

    /** 자동 검색어를 관리할 adapter */
    private AutoKeywordAdapter autoKeywordAdapter;
    /** 자동 검색어를 담고 있는 리스트 */
    private ArrayList<String> autoKeywords = new ArrayList<String>();

    /**
     * The same list instance is handed to HotKeywordAdapter, so changes appear after a notify.
     * requestHotKeywords clears it and handleHotKeywordResult fills it with at most 10 titles.
     */
    private ArrayList<String> hotKeywords = new ArrayList<String>();
    /**
     * Created in initData. handleHotKeywordResult notifies it after filling hotKeywords.
     */
    private HotKeywordAdapter hotKeywordAdapter;
    /** 자동 검색어를 서버로 부터 받아 오는 task */
    private AutoKeywordTask autoKeywordTask;

    /**
     * The current value chooses which request method runs, which static result field and adapter
     * type showResultView2 uses, and which labels showEmptyView sets.
     */
    private enum SearchTab {
        /** VOD 검색 탭 */
        VOD,
        /** LIVE 검색 탭 */
        LIVE,
        /** Clip 검색 탭 */
        CLIP,
        /** Person 검색 탭 */
        PERSON
    }

    /** 현재 탭 */
    private SearchTab currentTab = SearchTab.VOD;

    /** 검색 결과가 보여졌는지 여부 - 코드에서 사용 */
    private boolean resultShown = false;
    /** 메뉴 화면에서 클릭으로 호출되었는지 여부 */
    private boolean fromMenu = false;
    /** 에러 팝업 보여지는 중인지 체크 */
    private boolean errorShowing = false;
    /** 현재 요청 페이지 번호 */
    private int pageNo = 1;
    /** 검색 결과 더 있는지 여부 */
    private boolean hasMorePages;
    /** 페이지 로딩 중인지 체크용 */
    private boolean pageLoading = true;
    /** 리스트 아이템 총 수 */
    private int lastItemCount = 0;
    /**
     * Starts null and is created by the first popular-content reply. It combines the VOD list and
     * the clip list from the two requests sent in onCreate, and showResultView2 uses these lists
     * as fallback content when a search is empty.
     */
    private PopularContentResult popularInfo;
    /** 검색어 */
    private String searchQuery;
    /** DEV 에러 팝업 닫기를 했을 경우 */
    private final int REQUEST_SPEECH_ERROR_PREFIX = 1005;
    /** 에러 팝업 닫기를 했을 경우 */
    private final int REQUEST_ERROR_RETRY = 1006;

    /**
     * Message codes for errorHandler, which chooses the server or device error popup from them.
     * MSG_SHOW_KEYBOARD goes to dataHandler instead.
     */
    private final int MSG_ERROR_SEV = 2005;
    private final int MSG_ERROR_DEV = 2006;
    private final int MSG_SHOW_KEYBOARD = 2007;
    private final int highlightColor = Color.rgb(229, 25, 55);

    /**
     * Request code for the speech recognizer started from the voice button. onActivityResult puts
     * the first recognized phrase into the search field.
     */
    private final int REQUEST_SPEECH = 3000;

    /**
     * Set in initData and used only for the channel list that fills the LIVE tab when it has no
     * results.
     */
    private Btvmobile app;

    /**
     * Passed to every ServerManagerThread this activity creates.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Taken in onCreate. showKeyboard fetches it again if it is still null.
     */
    private InputMethodManager inputMethodManager;

    /** SERVER 에서 받은 에러 메세지 */
    private Handler errorHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only MSG_ERROR_SEV and MSG_ERROR_DEV are acted on; any other code falls through and
            // does nothing.
            if (msg != null) {
                switch (msg.what) {
                    case MSG_ERROR_SEV:
                        // errorShowing stops a second popup from stacking on an open one. Only
                        // onActivityResult clears it, for the two error request codes.
                        if (!errorShowing) {
                            errorShowing = true;
                            // msg.obj is the server's result string, as set by sendSearchError.
                            // REQUEST_ERROR_RETRY is one of the codes that onActivityResult treats
                            // as an error popup closing.
                            PopupHelper.with(SearchActivity.this).ERROR_SEV((String) msg.obj, REQUEST_ERROR_RETRY);
                        }
                        break;
                    case MSG_ERROR_DEV:
                        if (!errorShowing) {
                            errorShowing = true;
                            // The (int) cast unboxes msg.obj, so the object carried in a
                            // device-error reply must be an Integer or the cast throws
                            // ClassCastException.
                            PopupHelper.with(SearchActivity.this).ERROR_DEV((int) msg.obj, REQUEST_SPEECH_ERROR_PREFIX, msg.what);
                        }
                        break;
                }
            }

            // Returning false lets Handler also run its own handleMessage after this callback.
            return false;
        }
    });

    /** SERVER 에서 받은 데이터 */
    private Handler dataHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages with a null obj are dropped before the switch, which is why
            // requestShowKeyboard puts an empty string into obj.
            if (msg != null && msg.obj != null) {
                switch (msg.what) {
                    // The keyboard request is routed through this handler so that showKeyboard
                    // runs on a later turn of the main thread, after onCreate finishes.
                    case MSG_SHOW_KEYBOARD: // keyboard 보여주기
                        showKeyboard();
                        break;
                    // Each search kind answers with three consecutive codes: the first carries a
                    // successful page, the second a server result code, and the third a device
                    // error. The handle*Result methods branch on them in that order.
                    case 12207:
                    case 12208:
                    case 12209: // VOD 검색 결과
                        handleVodResult(msg.what, msg.obj);
                        break;

                    case 12210:
                    case 12211:
                    case 12212: // LIVE 검색 결과
                        handleLiveResult(msg.what, msg.obj);
                        break;

                    // Person search replies, handled the same way as the other search kinds.
                    case 12213:
                    case 12214:
                    case 12215:
                        handlePersonResult(msg.what, msg.obj);
                        break;

                    case 12219:
                    case 12220:
                    case 12221: // Clip 검색 결과
                        handleClipResult(msg.what, msg.obj);
                        break;

                    // Replies to the two requestPopularContent calls. Only the first code of the
                    // triple is used.
                    case 12216:
                    case 12217:
                    case 12218: // popular info request lister
                        handlePopularResult(msg.what, msg.obj);
                        break;

                    // Replies to requestHotKeywords. Only the first code fills the list, but every
                    // code stops loading.
                    case 12222:
                    case 12223:
                    case 12224: // hot keyword
                        handleHotKeywordResult(msg.what, msg.obj);
                        break;
                }
            }

            return false;
        }
    });

    /** 영역을 터치 했을 경우 - 자동 검색어와 인기 검색어 보여주기 */
    private final View.OnTouchListener searchTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Acts only when results are on screen, so a touch while the keyword lists are already
            // showing changes nothing. resultShown is set again by showResultView2.
            if (v == searchEdit && resultShown) {
                resultShown = false;
                // An empty field brings back the hot keywords; otherwise the auto-keyword list for
                // the current text is shown.
                if (searchEdit.getText().toString().equalsIgnoreCase("")) {
                    showHotSearchView();
                } else {
                    showAutoSearchView();
                }
            }
            // Returns false so that the EditText still handles the touch itself, for focus and
            // cursor placement.
            return false;
        }
    };

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The search button and the VOD tab both search the VOD tab. Every tab click runs a
            // new search for the current field text rather than switching to cached results.
            if (v == searchButton || v == vodTab) {
                currentTab = SearchTab.VOD;
                onSearch();
            } else if (v == liveTab) {
                currentTab = SearchTab.LIVE;
                onSearch();
            } else if (v == clipTab) {
                currentTab = SearchTab.CLIP;
                onSearch();
            } else if (v == personTab) {
                currentTab = SearchTab.PERSON;
                onSearch();
            } else if (v == voiceButton) { // 음성 인식 요청
                try {
                    // Asks for free-form recognition in the device's default language. The
                    // recognized text is handled in onActivityResult under REQUEST_SPEECH.
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // If no activity can handle speech recognition, ActivityNotFoundException is
                    // caught and the button does nothing.
                    startActivityForResult(intent, REQUEST_SPEECH);
                } catch (ActivityNotFoundException e) {
                }
            }
        }
    };

    /** 리스트 스크롤 시 다음 페이지 요청 체크 */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        /** 다음 페이지 요청을 위한 변수 */
        final private int visibleThreshold = 4;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Once the last page has arrived, scrolling neither requests more nor updates
            // lastItemCount.
            if (!hasMorePages) {
                return;
            }
            // visible counts only the child views currently laid out, while total counts every
            // item in the adapter.
            int visible = mResultList.getChildCount();
            int total = resultLayoutManager.getItemCount();
            int first = resultLayoutManager.findFirstVisibleItemPosition();

            // pageLoading stays true from the request until the list grows past lastItemCount.
            // This means the appended page has arrived, and it blocks duplicate requests while one
            // is in flight.
            if (pageLoading) {
                if (total > lastItemCount) {
                    pageLoading = false;
                    lastItemCount = total;
                }
            }

            // Fetches more once the unseen tail is within 4 items of the first visible position.
            // Example: total 20, visible 8, first 9: 20 - 8 = 12 <= 9 + 4 = 13, so page 2 is
            // requested.
            if (!pageLoading && (total - visible) <= (first + visibleThreshold)) {
                // 다음 페이지 결과를 요청해서 리스트에 추가
                pageLoading = true;
                // pageNo is raised before the request because the request methods read this field
                // to fill SearchRequest.pageNo.
                pageNo++;

                // Fetches the next page for whichever tab is current, and the reply is appended by
                // the matching handle*Result method.
                switch (currentTab) {
                    case VOD:
                        requestVodSearch();
                        break;
                    case LIVE:
                        requestLiveSearch();
                        break;
                    case CLIP:
                        requestClipSearch();
                        break;
                    case PERSON:
                        requestPersonSearch();
                        break;
                }
            }

        }
    };

    /** 화면을 터치 했을 경우 키보드 숨기기 위한 리스너 */
    private final View.OnTouchListener hideKeyboardTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so that the list still scrolls and handles clicks after the keyboard
            // is hidden.
            hideKeyboard();
            return false;
        }
    };

    /** key press시 검색 요청이 들어왔을 경우 처리 하기 위한 리스너 등록 한다. */
    private final View.OnKeyListener searchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (v == searchEdit) {
                // Checking ACTION_DOWN makes one Enter press start a single search instead of one
                // for the down event and one for the up event.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    currentTab = SearchTab.VOD;
                    onSearch();
                }
            }
            // Returns false so that the key continues to the EditText's default handling.
            return false;
        }
    };

    /**
     * layout id 적용 시킨다.
     * 
     * @return layout id
     */
    @Override
    protected int getLayoutId() {
        // The base result is ignored. The screen always uses layout_search.
        super.getLayoutId();
        return R.layout.layout_search;
    }

    /**
     * 레이아웃 및 리스너 지정
     */
    @Override
    protected void initViews() {
        // Registers the listeners for the search button, the voice button and the four tabs. All
        // of them share clickListener, which tells the views apart by identity.
        searchButton = (ImageButton) findViewById(R.id.search_btn_search);
        searchButton.setOnClickListener(clickListener);

        voiceButton = (Button) findViewById(R.id.search_btn_voice);
        voiceButton.setOnClickListener(clickListener);

        vodTab = (RelativeLayout) findViewById(R.id.search_btn_tab_vod);
        vodTab.setOnClickListener(clickListener);

        liveTab = (RelativeLayout) findViewById(R.id.search_btn_tab_live);
        liveTab.setOnClickListener(clickListener);

        clipTab = (RelativeLayout) findViewById(R.id.search_btn_tab_clip);
        clipTab.setOnClickListener(clickListener);

        personTab = (RelativeLayout) findViewById(R.id.search_btn_tab_person);
        personTab.setOnClickListener(clickListener);

        vodTabText = (TextView) findViewById(R.id.tv_search_tab_vod);
        liveTabText = (TextView) findViewById(R.id.tv_search_tab_live);
        clipTabText = (TextView) findViewById(R.id.tv_search_tab_clip);
        personTabText = (TextView) findViewById(R.id.tv_search_tab_person);

        vodTabIndicator = findViewById(R.id.v_search_tab_vod);
        liveTabIndicator = findViewById(R.id.v_search_tab_live);
        clipTabIndicator = findViewById(R.id.v_search_tab_clip);
        personTabIndicator = findViewById(R.id.v_search_tab_person);

        vodTabBackground = findViewById(R.id.v_bg_search_tab_vod);
        liveTabBackground = findViewById(R.id.v_bg_search_tab_live);
        clipTabBackground = findViewById(R.id.v_bg_search_tab_clip);
        personTabBackground = findViewById(R.id.v_bg_search_tab_person);

        // 텍스트 사이즈에 따른 indicator 넓이 조절
        Rect textBounds = new Rect();
        // Measures the tab label in the label's own paint, so the indicator below it follows the
        // font and the string length.
        vodTabText.getPaint().getTextBounds(getString(R.string.search_result_tab_vod), 0,
                getString(R.string.search_result_tab_vod).length(), textBounds);
        int textWidth = textBounds.width();
        // The indicator is as wide as the text plus MTVUtils.changeDP2Pixel(this, 22), and as tall
        // as MTVUtils.changeDP2Pixel(this, 3). Example: a 60-pixel label with the helper returning
        // 44 gives a 104-pixel indicator.
        RelativeLayout.LayoutParams indicatorParam = new RelativeLayout.LayoutParams(textWidth
                + MTVUtils.changeDP2Pixel(this, 22), MTVUtils.changeDP2Pixel(this, 3));
        indicatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        vodTabIndicator.setLayoutParams(indicatorParam);
        // The label gets the same width as its indicator and is centred the same way, so the two
        // line up under each other.
        RelativeLayout.LayoutParams tabParam = new RelativeLayout.LayoutParams(textWidth
                + MTVUtils.changeDP2Pixel(this, 22), RelativeLayout.LayoutParams.MATCH_PARENT);
        tabParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        vodTabText.setLayoutParams(tabParam);

        // A new Rect is used for each tab so that bounds from the previous label are not reused.
        textBounds = new Rect();
        liveTabText.getPaint().getTextBounds(getString(R.string.search_result_tab_live), 0,
                getString(R.string.search_result_tab_live).length(), textBounds);
        textWidth = textBounds.width();
        indicatorParam = new RelativeLayout.LayoutParams(textWidth + MTVUtils.changeDP2Pixel(this, 22),
                MTVUtils.changeDP2Pixel(this, 3));
        indicatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        liveTabIndicator.setLayoutParams(indicatorParam);
        tabParam = new RelativeLayout.LayoutParams(textWidth + MTVUtils.changeDP2Pixel(this, 22),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        tabParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        liveTabText.setLayoutParams(tabParam);

        // The clip tab is measured with the search_result_tab_cast string.
        textBounds = new Rect();
        clipTabText.getPaint().getTextBounds(getString(R.string.search_result_tab_cast), 0,
                getString(R.string.search_result_tab_cast).length(), textBounds);
        textWidth = textBounds.width();
        indicatorParam = new RelativeLayout.LayoutParams(textWidth + MTVUtils.changeDP2Pixel(this, 22),
                MTVUtils.changeDP2Pixel(this, 3));
        indicatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clipTabIndicator.setLayoutParams(indicatorParam);
        tabParam = new RelativeLayout.LayoutParams(textWidth + MTVUtils.changeDP2Pixel(this, 22),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        tabParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        clipTabText.setLayoutParams(tabParam);

        textBounds = new Rect();
        personTabText.getPaint().getTextBounds(getString(R.string.search_result_tab_person), 0,
                getString(R.string.search_result_tab_person).length(), textBounds);
        textWidth = textBounds.width();
        indicatorParam = new RelativeLayout.LayoutParams(textWidth + MTVUtils.changeDP2Pixel(this, 22),
                MTVUtils.changeDP2Pixel(this, 3));
        indicatorParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        personTabIndicator.setLayoutParams(indicatorParam);
        tabParam = new RelativeLayout.LayoutParams(textWidth + MTVUtils.changeDP2Pixel(this, 22),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        tabParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        personTabText.setLayoutParams(tabParam);

        searchEdit = (EditText) findViewById(R.id.search_edit_text);
        // Switches off keyboard suggestions for the search field.
        searchEdit.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // The activity is the text watcher, so every edit goes through onTextChanged.
        searchEdit.addTextChangedListener(this);
        searchEdit.setOnKeyListener(searchKeyListener);
        searchEdit.setOnTouchListener(searchTouchListener);

        resultLayout = (LinearLayout) findViewById(R.id.search_result_layout);
        emptyLayout = (LinearLayout) findViewById(R.id.search_empty_layout);
        emptyLabel = (TextView) findViewById(R.id.tv_search_empty_label);
        secondLabel = (TextView) findViewById(R.id.search_second_label);
        // Vertical manager shared by the result list and the scroll listener's paging checks.
        resultLayoutManager = new LinearLayoutManager(this);
        resultLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mResultList = (RecyclerView) findViewById(R.id.recycler_view_layout_search);
        mResultList.setLayoutManager(resultLayoutManager);
        // Only this list is paged; the keyword lists have no scroll listener.
        mResultList.addOnScrollListener(scrollListener);
        mResultList.setOnTouchListener(hideKeyboardTouchListener);

        autoSearchLayout = (LinearLayout) findViewById(R.id.search_autosearch_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        autoSearchList = (RecyclerView) findViewById(R.id.search_auto_list);
        autoSearchList.setLayoutManager(linearLayoutManager);
        // Both keyword lists are separated with the tab_list_devider drawable.
        autoSearchList.addItemDecoration(new DividerItemDecoration(this, R.drawable.tab_list_devider));
        autoSearchList.setOnTouchListener(hideKeyboardTouchListener);

        hotSearchLayout = (LinearLayout) findViewById(R.id.search_hotsearch_layout);
        LinearLayoutManager linearLayoutManager02 = new LinearLayoutManager(this);
        linearLayoutManager02.setOrientation(LinearLayoutManager.VERTICAL);
        hotSearchList = (RecyclerView) findViewById(R.id.search_hot_list);
        hotSearchList.setLayoutManager(linearLayoutManager02);
        hotSearchList.addItemDecoration(new DividerItemDecoration(this, R.drawable.tab_list_devider));
        hotSearchList.setOnTouchListener(hideKeyboardTouchListener);

        // Removes the base activity's divider and toolbar so that the search layout fills the
        // screen.
        disableViewDivider(); // view divider 제거 하기
        hideToolbar(); // toolbar 제거 하기
    }

    /**
     * 생성 시 초기화를 진행한다.
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the launching intent and stored; nothing else in this class reads it.
        fromMenu = getIntent().getBooleanExtra("FROM_MENU", false);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // startLoading runs before initData, whose first step is stopLoading. A search started
        // from the intent calls startLoading again through onSearch.
        startLoading();
        initData();

        // 인기 콘텐츠 서버에 요청
        requestPopularContent(DataTypes.PopularType.VOD);
        requestPopularContent(DataTypes.PopularType.CLIP);

        // hot keyword 요청
        requestHotKeywords();

        // Any of these four actions makes loginReceiver redraw the current result list.
        IntentFilter localfilter = new IntentFilter();
        localfilter.addAction("ACTION_LOG_IN");
        localfilter.addAction("ACTION_LOG_OUT");
        localfilter.addAction("com.evtavik.btvmobile.changedkidslock");
        localfilter.addAction("com.evtavik.btvmobile.complete.adult.auth");
        registerLocalReceiver(loginReceiver, localfilter);
    }

    /**
     * view 가 삭제 될때 불려 지는 함수로 반드시 view 에서 접근 하고 있는 변수를 최대한 해제 한다.
     */
    @Override
    protected void onDestroy() {
        // The receiver is unregistered before the base class finishes destroying the activity.
        unregisterLocalReceiver(loginReceiver);
        super.onDestroy();

        // The result fields are static, so they are cleared here to stop results from reaching a
        // later instance of this screen.
        mMTVVODInfo = null;
        mMTVLiveInfo = null;
        mMTVClipInfo = null;
        mMTVPersonInfo = null;
    }

    /**
     * 새로운 intent가 들어 왔을 경우 불리는 함수
     * 
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Checks that searchEdit has been set before touching it.
        if (searchEdit != null) {
            // Clearing the text already triggers onTextChanged, which shows the hot keywords. The
            // explicit call does nothing if that panel is already visible.
            searchEdit.setText("");
            showHotSearchView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LIVE 탭일 경우 결과 리스트 갱신
        if (currentTab == SearchTab.LIVE) {
            if (mResultList != null && mResultList.getAdapter() != null) {
                mResultList.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * 음성인식 결과나 에러문구 닫기 등을 처리 한다.
     * 
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The error cases have no break and fall through into the speech branch. That branch acts
        // only if the returned intent carries recognition results, so closing a popup normally
        // just clears errorShowing and stops loading.
        switch (requestCode) {
            case REQUEST_SPEECH_ERROR_PREFIX:
            case REQUEST_ERROR_RETRY:
                // Allows the next server or device error to open a popup again.
                errorShowing = false;
                stopLoading();
            case REQUEST_SPEECH:
                // Only the first recognized phrase is used. Setting the text starts the
                // auto-keyword lookup but does not run a search.
                if (data != null) {
                    ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (results != null && results.size() > 0) {
                        searchEdit.setText(results.get(0));
                    }
                }
                break;
        }

        // Forwards every result, handled or not, to the base activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 리스너 등록 및 activity 초기 데이터 init
     */
    private void initData() {
        stopLoading();

        // Both adapters receive the activity's own lists, so the task and the hot-keyword handler
        // only change those lists and notify.
        autoKeywordAdapter = new AutoKeywordAdapter(this, 1, autoKeywords);
        autoSearchList.setAdapter(autoKeywordAdapter);

        hotKeywordAdapter = new HotKeywordAdapter(hotKeywords);
        hotSearchList.setAdapter(hotKeywordAdapter);

        app = (Btvmobile) getApplicationContext();

        // When the launching intent carries a search word, the screen searches immediately;
        // otherwise it waits for input with the keyboard up.
        Intent data = getIntent();
        if (data != null) {
            String searchword = data.getStringExtra("MTV_INTENT_SEARCH_WORD");
            if (!TextUtils.isEmpty(searchword)) {
                // Setting the text starts an auto-keyword lookup and shows its panel, and the
                // onSearch that follows hides that panel again.
                searchEdit.setText(searchword);
                String type_cd = data.getStringExtra("MTV_INTENT_SEARCH_TYPE_CD");
                // Maps the type code to a tab: "2" opens clip, "4" opens live, "5" and "6" open
                // VOD, and any other value goes through the search button, which also selects VOD.
                if ("2".equalsIgnoreCase(type_cd))
                    clickListener.onClick(clipTab); // clip tab
                else if ("4".equalsIgnoreCase(type_cd))
                    clickListener.onClick(liveTab); // live tab
                else if ("5".equalsIgnoreCase(type_cd) || "6".equalsIgnoreCase(type_cd))
                    clickListener.onClick(vodTab); // VOD tab
                else
                    clickListener.onClick(searchButton); // 통합검색
            } else {
                // The keyboard request is posted instead of made directly, so it runs after
                // onCreate returns.
                requestShowKeyboard();
            }
        } else {
            requestShowKeyboard();
        }

    }

    /**
     * 탭 눌림 처리
     */
    private void updateTabs() {
        // Clears the selected state and bold style of every tab first, so that only the current
        // tab is highlighted after the switch below.
        if (vodTab.isSelected()) {
            vodTab.setSelected(false);
            vodTabText.setTypeface(null, Typeface.NORMAL);
        }

        if (liveTab.isSelected()) {
            liveTab.setSelected(false);
            liveTabText.setTypeface(null, Typeface.NORMAL);
        }

        if (clipTab.isSelected()) {
            clipTab.setSelected(false);
            clipTabText.setTypeface(null, Typeface.NORMAL);
        }

        if (personTab.isSelected()) {
            personTab.setSelected(false);
            personTabText.setTypeface(null, Typeface.NORMAL);
        }

        // Stays empty if no case matches. Otherwise it becomes the selected tab's visible label,
        // which is logged with the query.
        String logAction = "";
        switch (currentTab) {
            case VOD:
                vodTab.setSelected(true);
                vodTabText.setTypeface(null, Typeface.BOLD);
                logAction = vodTabText.getText().toString();
                break;

            case LIVE:
                liveTab.setSelected(true);
                liveTabText.setTypeface(null, Typeface.BOLD);
                logAction = liveTabText.getText().toString();
                break;

            case CLIP:
                clipTab.setSelected(true);
                clipTabText.setTypeface(null, Typeface.BOLD);
                logAction = clipTabText.getText().toString();
                break;

            case PERSON:
                personTab.setSelected(true);
                personTabText.setTypeface(null, Typeface.BOLD);
                logAction = personTabText.getText().toString();
                break;
        }

        // Every successful or empty search reply reaches this point, so backgrounds, the empty
        // view and the list are all redrawn from the current tab's static result.
        updateTabVisibility(currentTab);
        showResultView2();
        // Logs the search screen with the selected tab label and searchQuery, the query as it
        // stood when onSearch ran.
        AppLogger.logging(getApplicationContext(), BtvCodeEnums.TrackingScreen.SEARCH, null, logAction, null, null, null, null, searchQuery, true);
    }

    /**
     * 탭을 선택했을 경우 background 를 없애는 처리
     * @param curTab
     */
    private void updateTabVisibility(SearchTab curTab) {
        // 모든 탭 background 다시 보이기
        if (!liveTabBackground.isShown())
            liveTabBackground.setVisibility(View.VISIBLE);
        // isShown also turns false when an ancestor is hidden, in which case the background is set
        // visible again even if it already was.
        if (!vodTabBackground.isShown())
            vodTabBackground.setVisibility(View.VISIBLE);
        if (!clipTabBackground.isShown())
            clipTabBackground.setVisibility(View.VISIBLE);
        if (!personTabBackground.isShown())
            personTabBackground.setVisibility(View.VISIBLE);

        // After every background has been made visible, only the current tab's background is
        // removed, which marks it as selected.
        switch (curTab) {
            case VOD:
                vodTabBackground.setVisibility(View.GONE);
                break;
            case LIVE:
                liveTabBackground.setVisibility(View.GONE);
                break;

            case CLIP:
                clipTabBackground.setVisibility(View.GONE);
                break;
            case PERSON:
                personTabBackground.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 데이터가 없을 경우 empty view 보여주기
     *
     * @param Exist      데이터 유무
     * @param resultType 결과 타입
     */
    private void showEmptyView(boolean Exist, DataTypes.ResultType resultType) {
        // The empty layout also shows when results exist but the reply's type is SIMILAR, so the
        // user sees the no-match label above similar content.
        if (Exist == false || resultType == DataTypes.ResultType.SIMILAR) {
            emptyLayout.setVisibility(View.VISIBLE);
            switch (currentTab) {
                case VOD:
                    emptyLabel.setText(getString(R.string.search_result_empty_vod));
                    if (resultType == DataTypes.ResultType.SIMILAR) {
                        secondLabel.setText(getString(R.string.search_result_similar_content));
                    } else {
                        secondLabel.setText(getString(R.string.search_result_popular_content));
                    }
                    break;
                case LIVE:
                    emptyLabel.setText(getString(R.string.search_result_empty_live));
                    if (resultType == DataTypes.ResultType.SIMILAR) {
                        secondLabel.setText(getString(R.string.search_result_similar_content));
                    } else {
                        // Only the LIVE tab uses the hot-content heading for its fallback; VOD,
                        // clip and person use the popular-content heading.
                        secondLabel.setText(getString(R.string.search_result_hot_content));
                    }
                    break;
                case CLIP:
                    emptyLabel.setText(getString(R.string.search_result_empty_cast));
                    if (resultType == DataTypes.ResultType.SIMILAR) {
                        secondLabel.setText(getString(R.string.search_result_similar_content));
                    } else {
                        secondLabel.setText(getString(R.string.search_result_popular_content));
                    }
                    break;
                case PERSON:
                    emptyLabel.setText(getString(R.string.search_result_empty_person));
                    if (resultType == DataTypes.ResultType.SIMILAR) {
                        secondLabel.setText(getString(R.string.search_result_similar_content));
                    } else {
                        secondLabel.setText(getString(R.string.search_result_popular_content));
                    }
                    break;
            }
        } else {
            // With real matches the heading text is still reset to the popular-content string
            // while the empty layout is hidden.
            emptyLayout.setVisibility(View.GONE);
            secondLabel.setText(getString(R.string.search_result_popular_content));
        }
    }

    /**
     * 검색 결과 보여주기
     */
    private void showResultView2() {
        Tracer.d("SearchActivity", "showResultView()");
        // Marks results as on screen, which lets a later touch on the search field bring back the
        // keyword panels.
        resultShown = true;
        resultLayout.setVisibility(View.VISIBLE);
        hideAutoSearchView();
        hideHotSearchView();
        SearchResultAdapter resultListAdapter;

        switch (currentTab) {
            case VOD:
                // Null, a null list and an empty list are all treated as no result, and each tab
                // then shows its fallback content.
                if (mMTVVODInfo == null || mMTVVODInfo.vodList == null || mMTVVODInfo.vodList.size() == 0) {
                    showEmptyView(false, null);
                    // Adapter type 0 with the popular VOD list, if one has arrived. Before the
                    // popular reply comes in, the list is empty.
                    resultListAdapter = new SearchResultAdapter(this, 0);

                    if (popularInfo != null && popularInfo.vodList != null) {
                        resultListAdapter.setMTVVODItem(popularInfo.vodList);
                    }
                    mResultList.setAdapter(resultListAdapter);
                } else {
                    showEmptyView(true, mMTVVODInfo.eResultType);
                    // pageNo is 1 only for the first page of a search, so a new adapter is made.
                    // For later pages the merged list is set on the existing adapter and redrawn,
                    // which keeps the scroll position.
                    if (mMTVVODInfo.pageNo == 1) {
                        resultListAdapter = new SearchResultAdapter(this, 0);
                        resultListAdapter.setMTVVODItem(mMTVVODInfo.vodList);
                        mResultList.setAdapter(resultListAdapter);
                    } else {
                        ((SearchResultAdapter) mResultList.getAdapter())
                                .setMTVVODItem(mMTVVODInfo.vodList);
                        mResultList.getAdapter().notifyDataSetChanged();
                    }
                }
                break;
            case LIVE:
                if (mMTVLiveInfo == null || mMTVLiveInfo.liveList == null || mMTVLiveInfo.liveList.size() == 0) {
                    showEmptyView(false, null);
                    // An empty LIVE search shows the application's channel list under adapter type
                    // 4 instead of popular content.
                    resultListAdapter = new SearchResultAdapter(this, 4);
                    resultListAdapter.setMTVChannelInfo(app.getEPGChannelList());
                    mResultList.setAdapter(resultListAdapter);
                } else {
                    showEmptyView(true, mMTVLiveInfo.eResultType);

                    if (mMTVLiveInfo.pageNo == 1) {
                        // Adapter types used for real results: 0 for VOD, 1 for LIVE, 2 for person
                        // and 3 for clip.
                        resultListAdapter = new SearchResultAdapter(this, 1);
                        resultListAdapter.setMTVLiveItem(mMTVLiveInfo.liveList);
                        mResultList.setAdapter(resultListAdapter);
                    } else {
                        ((SearchResultAdapter) mResultList.getAdapter())
                                .setMTVLiveItem(mMTVLiveInfo.liveList);
                        mResultList.getAdapter().notifyDataSetChanged();
                    }
                }
                break;
            case CLIP:
                if (mMTVClipInfo == null || mMTVClipInfo.clipList == null
                        || mMTVClipInfo.clipList.size() == 0) {
                    showEmptyView(false, null);
                    resultListAdapter = new SearchResultAdapter(this, 3);

                    if (popularInfo != null && popularInfo.clipList != null) {
                        resultListAdapter.setMTVClipItem(popularInfo.clipList);
                    }
                    mResultList.setAdapter(resultListAdapter);
                } else {
                    showEmptyView(true, mMTVClipInfo.eResultType);
                    if (mMTVClipInfo.pageNo == 1) {
                        resultListAdapter = new SearchResultAdapter(this, 3);
                        resultListAdapter.setMTVClipItem(mMTVClipInfo.clipList);
                        mResultList.setAdapter(resultListAdapter);
                    } else {
                        ((SearchResultAdapter) mResultList.getAdapter())
                                .setMTVClipItem(mMTVClipInfo.clipList);
                        mResultList.getAdapter().notifyDataSetChanged();
                    }
                }
                break;
            case PERSON:
                if (mMTVPersonInfo == null || mMTVPersonInfo.personList == null
                        || mMTVPersonInfo.personList.size() == 0) {
                    showEmptyView(false, null);
                    // An empty person search falls back to the popular VOD list with the VOD
                    // adapter type, not a person list.
                    resultListAdapter = new SearchResultAdapter(this, 0);

                    if (popularInfo != null && popularInfo.vodList != null) {
                        resultListAdapter.setMTVVODItem(popularInfo.vodList);
                    }
                    mResultList.setAdapter(resultListAdapter);
                } else {
                    showEmptyView(true, mMTVPersonInfo.eResultType);
                    if (mMTVPersonInfo.pageNo == 1) {
                        resultListAdapter = new SearchResultAdapter(this, 2);
                        resultListAdapter.setMTVPersonItem(mMTVPersonInfo.personList);
                        mResultList.setAdapter(resultListAdapter);
                    } else {
                        ((SearchResultAdapter) mResultList.getAdapter())
                                .setMTVPersonItem(mMTVPersonInfo.personList);
                        mResultList.getAdapter().notifyDataSetChanged();
                    }
                }
                break;
        }

        // Runs after every redraw, so each successful or empty search reply ends the loading
        // started by onSearch.
        stopLoading();
    }

    /**
     * 연관검색어 보여주기
     */
    private void showAutoSearchView() {
        // The visibility check turns repeat calls from each keystroke into no-ops. On first show
        // the hot list and the results are hidden.
        if (autoSearchLayout.getVisibility() != View.VISIBLE) {
            hideHotSearchView();
            resultLayout.setVisibility(View.GONE);
            autoSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 연관검색어 숨기기
     */
    private void hideAutoSearchView() {
        if (autoSearchLayout.getVisibility() == View.VISIBLE) {
            autoSearchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 인기검색어 보여주기
     */
    private void showHotSearchView() {
        // Mirrors showAutoSearchView: shows the hot list once and hides the auto list and the
        // results.
        if (hotSearchLayout.getVisibility() != View.VISIBLE) {
            hideAutoSearchView();
            resultLayout.setVisibility(View.GONE);
            hotSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 인기검색어 숨기기
     */
    private void hideHotSearchView() {
        if (hotSearchLayout.getVisibility() == View.VISIBLE) {
            hotSearchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 메뉴 키 입력은 소비하고 나머지는 기본 처리
     *
     * @param keyCode 키값
     * @param event event객체
     * @return 이벤트 처리 여부
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;
        // Consumes only the first down event of key 82, the key the method comment names as the
        // menu key. Repeats and all other keys go to the base class.
        if (keyCode == 82 && event.getRepeatCount() == 0) {
            bRet = true;
        } else {
            bRet = super.onKeyDown(keyCode, event);
        }
        return bRet;
    }

    /**
     * 검색 버튼 눌러졌을 경우 처리
     */
    public void onSearch() {

        // Loading stays on until a reply reaches showResultView2, handleHotKeywordResult or an
        // error popup closes.
        startLoading();

        hideAutoSearchView();
        // The query is captured once here. Paging requests reuse it even if the field is edited
        // afterwards.
        searchQuery = searchEdit.getText().toString();

        // Every search, including each tab switch, is recorded in the application's search
        // history.
        Btvmobile.getInstance().setSearchHistory(SearchActivity.this, searchQuery);

        // Resets paging so that the first reply starts at page 1 and the scroll listener waits for
        // a list larger than 0 items.
        pageNo = 1;
        hasMorePages = false;
        lastItemCount = 0;
        pageLoading = true;

        // Only the current tab's static result is cleared, so its handler stores the reply as a
        // fresh result instead of appending to an older search.
        switch (currentTab) {
            case VOD:
                mMTVVODInfo = null;
                requestVodSearch();
                break;
            case LIVE:
                mMTVLiveInfo = null;
                requestLiveSearch();
                break;
            case CLIP:
                mMTVClipInfo = null;
                requestClipSearch();
                break;
            case PERSON:
                mMTVPersonInfo = null;
                requestPersonSearch();
                break;
        }
    }

    /**
     * VOD 프로그램 검색 server에 요청
     */
    private void requestVodSearch() {
        // Each request uses a new server thread that replies to dataHandler. The VOD, LIVE, clip
        // and person requests differ only in their message code and search scope.
        ServerManagerThread serverManagerThread = new ServerManagerThread(getBaseContext(), dataHandler, logTag);
        serverManagerThread.start();
        Handler serverHandler = serverManagerThread.getManagerHandler();
        // If the thread offers no handler, nothing is sent and no reply reaches dataHandler.
        if (serverHandler != null) {
            Message msg = null;
            SearchRequest vodSearchItem = new SearchRequest();
            vodSearchItem.deviceType = DataTypes.DeviceType.ANDROID_PHONE;
            vodSearchItem.eSelectScope = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            vodSearchItem.pageNo = pageNo;
            vodSearchItem.query = searchQuery;
            msg = serverHandler.obtainMessage();
            // The request code for a VOD search. Its replies come back as the 12207 to 12209
            // triple.
            msg.what = 12103;
            msg.obj = vodSearchItem;
            serverHandler.sendMessage(msg);
        }
        serverManagerThread.destroy();
    }

    /**
     * VOD 검색 결과 prcess
     * @param what 결과 조건값
     * @param obj 결과
     */
    private void handleVodResult(int what, Object obj) {
        // Success stores or appends the page, and an empty-result code still redraws the tab. Any
        // other server code or a device error opens a popup, and paging stops in both of those
        // cases.
        switch (what) {
            case 12207:
                // After onSearch nulled the field, the first reply is stored as is. Later pages
                // find a list already in place and go to the append branch.
                if (mMTVVODInfo == null || mMTVVODInfo.vodList == null) {
                    mMTVVODInfo = (VodSearchResult) obj;
                } else {
                    // Copying the reply's page number makes showResultView2 reuse the adapter for
                    // any page other than 1.
                    mMTVVODInfo.pageNo = ((VodSearchResult) obj).pageNo;
                    mMTVVODInfo.vodList.addAll(((VodSearchResult) obj).vodList);
                }
                // isMore from the latest page decides whether the scroll listener may ask for
                // another.
                hasMorePages = ((VodSearchResult) obj).isMore;

                updateTabs();
                break;
            case 12208:
                hasMorePages = false;
                // The "SR-60004" result is treated like an empty search: the tab is redrawn with
                // its fallback content instead of an error popup.
                if (((VodSearchResult) obj).result.equalsIgnoreCase("SR-60004")) {
                    updateTabs();
                } else {
                    sendSearchError(((VodSearchResult) obj).result);
                }
                break;
            case 12209:
                hasMorePages = false;
                // The whole reply object is passed on, and errorHandler later unboxes it as an
                // int.
                sendDeviceError(obj);
                break;
        }
    }

    /**
     * LIVE 프로그램 검색 server에 요청
     */
    private void requestLiveSearch() {
        // Same as requestVodSearch apart from the message code.
        ServerManagerThread serverManagerThread = new ServerManagerThread(getBaseContext(), dataHandler, logTag);
        serverManagerThread.start();
        Handler serverHandler = serverManagerThread.getManagerHandler();
        if (serverHandler != null) {
            Message msg = null;
            SearchRequest vodSearchItem = new SearchRequest();
            vodSearchItem.deviceType = DataTypes.DeviceType.ANDROID_PHONE;
            vodSearchItem.eSelectScope = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            vodSearchItem.pageNo = pageNo;
            vodSearchItem.query = searchQuery;
            msg = serverHandler.obtainMessage();
            // The request code for a LIVE search. Its replies come back as the 12210 to 12212
            // triple.
            msg.what = 12104;
            msg.obj = vodSearchItem;
            serverHandler.sendMessage(msg);
        }

        serverManagerThread.destroy();
    }

    /**
     * LIVE 프로그램 검색 결과 prcess
     * @param what 결과 조건값
     * @param obj 결과
     */
    private void handleLiveResult(int what, Object obj) {
        // Same merge, empty-result and error handling as handleVodResult, applied to the LIVE
        // result and its liveList.
        switch (what) {
            case 12210:
                if (mMTVLiveInfo == null || mMTVLiveInfo.liveList == null) {
                    mMTVLiveInfo = (LiveSearchResult) obj;
                } else {
                    mMTVLiveInfo.pageNo = ((LiveSearchResult) obj).pageNo;
                    mMTVLiveInfo.liveList.addAll(((LiveSearchResult) obj).liveList);
                }
                hasMorePages = ((LiveSearchResult) obj).isMore;
                updateTabs();
                break;
            case 12211:
                hasMorePages = false;
                if (((LiveSearchResult) obj).result.equalsIgnoreCase("SR-60004")) {
                    updateTabs();
                } else {
                    sendSearchError(((LiveSearchResult) obj).result);
                }
                break;
            case 12212:
                hasMorePages = false;
                sendDeviceError(obj);
                break;
        }
    }

    /**
     * CLIP 프로그램 검색 server에 요청
     */
    private void requestClipSearch() {
        // Same as requestVodSearch apart from the message code.
        ServerManagerThread serverManagerThread = new ServerManagerThread(getBaseContext(), dataHandler, logTag);
        serverManagerThread.start();
        Handler serverHandler = serverManagerThread.getManagerHandler();
        if (serverHandler != null) {
            Message msg = null;
            SearchRequest vodSearchItem = new SearchRequest();
            vodSearchItem.deviceType = DataTypes.DeviceType.ANDROID_PHONE;
            vodSearchItem.eSelectScope = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            vodSearchItem.pageNo = pageNo;
            vodSearchItem.query = searchQuery;
            msg = serverHandler.obtainMessage();
            // The request code for a clip search. Its replies come back as the 12219 to 12221
            // triple.
            msg.what = 12107;
            msg.obj = vodSearchItem;
            serverHandler.sendMessage(msg);
        }

        serverManagerThread.destroy();
    }

    /**
     * CLIP 프로그램 검색 결과 prcess
     * @param what 결과 조건값
     * @param obj 결과
     */
    private void handleClipResult(int what, Object obj) {
        // Same merge, empty-result and error handling as handleVodResult, applied to the clip
        // result and its clipList.
        switch (what) {
            case 12219:
                if (mMTVClipInfo == null || mMTVClipInfo.clipList == null) {
                    mMTVClipInfo = (ClipSearchResult) obj;
                } else {
                    mMTVClipInfo.pageNo = ((ClipSearchResult) obj).pageNo;
                    mMTVClipInfo.clipList.addAll(((ClipSearchResult) obj).clipList);
                }
                hasMorePages = ((ClipSearchResult) obj).isMore;
                updateTabs();
                break;
            case 12220:
                hasMorePages = false;
                if (((ClipSearchResult) obj).result.equalsIgnoreCase("SR-60004")) {
                    updateTabs();
                } else {
                    sendSearchError(((ClipSearchResult) obj).result);
                }
                break;
            case 12221:
                hasMorePages = false;
                sendDeviceError(obj);
                break;
        }

    }

    /**
     * Person 프로그램 검색 server에 요청
     */
    private void requestPersonSearch() {
        // Same as the other search requests, except that the search scope field is left unset.
        ServerManagerThread serverManagerThread = new ServerManagerThread(getBaseContext(), dataHandler, logTag);
        serverManagerThread.start();
        Handler serverHandler = serverManagerThread.getManagerHandler();
        if (serverHandler != null) {
            Message msg = null;
            SearchRequest vodSearchItem = new SearchRequest();
            vodSearchItem.deviceType = DataTypes.DeviceType.ANDROID_PHONE;
            vodSearchItem.pageNo = pageNo;
            vodSearchItem.query = searchQuery;
            msg = serverHandler.obtainMessage();
            // The request code for a person search. Its replies come back as the 12213 to 12215
            // triple.
            msg.what = 12105;
            msg.obj = vodSearchItem;
            serverHandler.sendMessage(msg);
        }

        serverManagerThread.destroy();
    }

    /**
     * PERSON 프로그램 검색 결과 prcess
     * @param what 결과 조건값
     * @param obj 결과
     */
    private void handlePersonResult(int what, Object obj) {
        // Same merge, empty-result and error handling as handleVodResult, applied to the person
        // result and its personList.
        switch (what) {
            case 12213:
                if (mMTVPersonInfo == null || mMTVPersonInfo.personList == null) {
                    mMTVPersonInfo = (PersonSearchResult) obj;
                } else {
                    mMTVPersonInfo.pageNo = ((PersonSearchResult) obj).pageNo;
                    mMTVPersonInfo.personList.addAll(((PersonSearchResult) obj).personList);
                }
                hasMorePages = ((PersonSearchResult) obj).isMore;
                updateTabs();
                break;
            case 12214:
                hasMorePages = false;
                if (((PersonSearchResult) obj).result.equalsIgnoreCase("SR-60004")) {
                    updateTabs();
                } else {
                    sendSearchError(((PersonSearchResult) obj).result);
                }
                break;
            case 12215:
                hasMorePages = false;
                sendDeviceError(obj);
                break;
        }
    }

    /**
     * popular content 요청
     * @param type 인기 콘텐츠 타입
     */
    private void requestPopularContent (DataTypes.PopularType type) {
        // Sends a popular-content request for one content type. onCreate calls it once for VOD and
        // once for clips.
        Tracer.d("SearchActivity", "requestMTVPopularContentInfo() " + type);
        ServerManagerThread serverManagerThread = new ServerManagerThread(getBaseContext(), dataHandler, logTag);
        serverManagerThread.start();
        Handler serverHandler = serverManagerThread.getManagerHandler();
        if (serverHandler != null) {
            Message msg = null;
            SearchRequest vodSearchItem = new SearchRequest();
            vodSearchItem.deviceType = DataTypes.DeviceType.ANDROID_PHONE;
            // Popular content is always requested as page 1 with no query. The type field selects
            // the kind of list returned.
            vodSearchItem.pageNo = 1;
            vodSearchItem.eSelectScope = DataTypes.SelectScope.SELECT_SCOPE_ALL;
            vodSearchItem.ePopylar_Type = type;
            msg = serverHandler.obtainMessage();
            msg.what = 12106;
            msg.obj = vodSearchItem;
            serverHandler.sendMessage(msg);
        }

        serverManagerThread.destroy();
    }

    /**
     * popular result 처리
     * @param what 결과 조건값
     * @param obj 결과
     */
    private void handlePopularResult (int what, Object obj) {
        // Only the first code of the popular triple is used. Failure codes are ignored and leave
        // the fallback lists as they were.
        switch (what) {
            case 12216:
                // Created lazily, so whichever of the two replies arrives first sets up the
                // holder.
                if (popularInfo == null) {
                    popularInfo = new PopularContentResult();
                }
                PopularContentResult popularResult = (PopularContentResult) obj;
                // A reply fills only one list. If it carries a non-empty VOD list, that list is
                // taken and any clip list in the same reply is skipped.
                if (popularResult.vodList != null && popularResult.vodList.size() != 0) {
                    popularInfo.vodList = popularResult.vodList;
                } else if (popularResult.clipList != null && popularResult.clipList.size() != 0) {
                    popularInfo.clipList = popularResult.clipList;
                }
                break;
            default:
                break;
        }
    }


    /**
     * hot keyword 요청
     */
    private void requestHotKeywords() {
        // Clears the list before the request, so the hot list stays empty until the reply is
        // handled.
        hotKeywords.clear();

        ServerManagerThread serverManagerThread = new ServerManagerThread(getBaseContext(), dataHandler, logTag);
        serverManagerThread.start();
        Handler serverHandler = serverManagerThread.getManagerHandler();
        if (serverHandler != null) {
            Message msg = serverHandler.obtainMessage();
            Object request = null;
            request = new HotKeywordRequest();
            ((HotKeywordRequest) request).deviceType = DataTypes.DeviceType.ANDROID_PHONE;
            // The request code for hot keywords. Its replies come back as the 12222 to 12224
            // triple.
            msg.what = 12108;
            msg.obj = request;
            serverHandler.sendMessage(msg);
        }

        serverManagerThread.destroy();
    }

    /**
     * hot keyword 처리
     * @param what 결과 조건값
     * @param obj 결과
     */
    private void handleHotKeywordResult(int what, Object obj) {
        switch (what) {
            case 12222:
                // Titles are appended in server order and the loop stops once 10 are held.
                // Example: a reply with 15 keywords fills only the first 10.
                for (KeywordItem wordInfo : ((HotKeywordResult) obj).wordList) {
                    hotKeywords.add(wordInfo.title);
                    if (hotKeywords.size() >= 10) {
                        break;
                    }
                }
                hotKeywordAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
        // Runs for every hot-keyword reply, including failure codes.
        stopLoading();

    }

    /**
     * Posts the server result string to errorHandler, so the popup opens on a later turn of the
     * main thread.
     */
    private void sendSearchError(String str) {
        Message msg = errorHandler.obtainMessage();
        msg.what = MSG_ERROR_SEV;
        msg.obj = str;
        errorHandler.sendMessage(msg);
    }

    /**
     * Posts the device error object to errorHandler, which opens the device error popup once no
     * other popup is showing.
     */
    private void sendDeviceError(Object obj) {
        Message msg = errorHandler.obtainMessage();
        msg.what = MSG_ERROR_DEV;
        msg.obj = obj;
        errorHandler.sendMessage(msg);
    }

    /**
     * 검색어 변경 체크 - 자동검색어 요청
     *
     * @param s character sequence
     * @param start start position
     * @param before before position
     * @param count line changed count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit, including text set by code from the intent, speech, keyword clicks
        // and onNewIntent.
        String current = s.toString();
        if (!current.equalsIgnoreCase("")) {
            showAutoSearchView();

            // Cancelling the old task stops its publishProgress calls from delivering keywords, so
            // titles for an earlier query are not mixed into the list.
            if (autoKeywordTask != null) {
                autoKeywordTask.cancel(true);
            }
            autoKeywordTask = new AutoKeywordTask();
            // executeOnExecutor with the thread pool keeps the lookup from waiting behind other
            // AsyncTasks on the default serial executor. Older platforms use plain execute.
            if (Build.VERSION.SDK_INT >= 11) {
                autoKeywordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, current);
            } else {
                autoKeywordTask.execute(current);
            }
        } else {
            // An empty field shows the hot keywords; the auto-keyword list keeps its last contents
            // until the next lookup clears it.
            showHotSearchView();
        }
    }

    /**
     * Required by TextWatcher; all handling is in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable ed) {
    }

    /** 검색어별 키워드 관리 adapter */
    class AutoKeywordAdapter extends RecyclerView.Adapter {
        /**
         * Refers to the activity's autoKeywords list, which AutoKeywordTask clears and fills.
         */
        ArrayList<String> keywords;
        String keyword;

        /**
         * @param info keyword array list
         */
        public AutoKeywordAdapter(Context context, int index, ArrayList<String> info) {
            keywords = info;
            keyword = new String();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_auto_list, viewGroup, false);
            return new KeywordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) viewHolder;
            // start is where the next highlight search begins, and index is the position of each
            // match.
            int start = 0, index;
            String strKeyword = keywords.get(position);
            SpannableString spannable = new SpannableString(strKeyword);

            // Rows alternate backgrounds: odd positions use one drawable, and even positions use
            // another that depends on orientation.
            if (position % 2 != 0) {
                keywordViewHolder.container.setBackgroundResource(R.drawable.channel_talk_list_bg_sel2);
            } else {
                if (MTVUtils.isLandScape()) {
                    keywordViewHolder.container.setBackgroundResource(R.drawable.channel_talk_list_bg_sel1_land);
                } else {
                    keywordViewHolder.container.setBackgroundResource(R.drawable.channel_talk_list_bg_sel1);
                }
            }
            // 입력된 검색어와 일치하는 부분 강조
            if (!searchEdit.getText().toString().equalsIgnoreCase("")) {
                // Finds every occurrence of the typed text, case-sensitively, and moves start past
                // each match so the spans never overlap. Example: keyword "aa aa" with query "aa"
                // highlights 0-2 and 3-5. The empty-text check above prevents an endless loop,
                // since indexOf of an empty string always matches at start.
                while ((index = strKeyword.indexOf(searchEdit.getText().toString(), start)) != -1) {
                    int end = index + searchEdit.getText().toString().length();
                    // Matched parts are drawn in #64b5f6.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#64b5f6")), index, end, 0);
                    start = end;
                }
            }
            keywordViewHolder.text.setText(spannable);
            // The click listener is replaced on every bind, so a recycled row always searches with
            // its current position.
            setItemClickListener(keywordViewHolder.container, position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the item id.
            return position;
        }

        @Override
        public int getItemCount() {
            return (keywords == null) ? 0 : keywords.size();
        }

        public void setItemClickListener(View view, final int position) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checks the position against the list, because a newer lookup may have
                    // cleared it between binding and the click.
                    if (autoKeywords != null && autoKeywords.size() > position) {
                        String str = autoKeywords.get(position);
                        searchEdit.setText(str);
                        currentTab = SearchTab.VOD;
                        onSearch();
                    }
                }
            });
        }
    }

    /** hot keyword 표시될 adapter */
    class HotKeywordAdapter extends RecyclerView.Adapter {
        /**
         * Refers to the activity's hotKeywords list, which is filled by handleHotKeywordResult.
         */
        ArrayList<String> keywords;

        public HotKeywordAdapter(ArrayList<String> info) {
            keywords = info;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_auto_list, viewGroup, false);
            return new KeywordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) viewHolder;
            String strKeyword = keywords.get(position);

            if (position % 2 != 0) {
                keywordViewHolder.container.setBackgroundResource(R.drawable.channel_talk_list_bg_sel2);
            } else {
                if (MTVUtils.isLandScape()) {
                    keywordViewHolder.container.setBackgroundResource(R.drawable.channel_talk_list_bg_sel1_land);
                } else {
                    keywordViewHolder.container.setBackgroundResource(R.drawable.channel_talk_list_bg_sel1);
                }
            }
            keywordViewHolder.text.setText(strKeyword);

            setItemClickListener(keywordViewHolder.container, position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return (keywords == null) ? 0 : keywords.size();
        }

        public void setItemClickListener(View view, final int position) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the chosen hot keyword into the field and runs a VOD search with it,
                    // like a click on an auto keyword.
                    String str = hotKeywords.get(position);
                    searchEdit.setText(str);
                    currentTab = SearchTab.VOD;
                    onSearch();
                }
            });
        }
    }

    /**
     * Row holder shared by both keyword adapters, since each inflates the same search_auto_list
     * layout.
     */
    public class KeywordViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private TextView text;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.search_auto_list_container);
            text = (TextView) itemView.findViewById(R.id.search_list_text);
        }
    }

    /**
     * 자동 검색어를 서버에서 받아오는 task
     */
    private class AutoKeywordTask extends AsyncTask<String, String, Void> {
        /**
         * Built when the task is constructed in onTextChanged on the main thread, so the server
         * reply is handled there. Each returned title is passed to publishProgress, which hands it
         * to onProgressUpdate while the task is not cancelled.
         */
        private Handler progressHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg != null) {
                    // Only a HotKeywordResult reply is turned into keywords; other replies are
                    // ignored.
                    if (msg.obj instanceof HotKeywordResult) {
                        for (KeywordItem info : ((HotKeywordResult) msg.obj).wordList) {
                            publishProgress(info.title);
                        }
                    }
                }
                return false;
            }
        });

        @Override
        protected Void doInBackground(String... aVoid) {
            // Only posts the request and returns, so the keywords usually arrive through
            // progressHandler after this method has finished.
            return requestAutoKeywords(aVoid);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The result is always null. Completion only redraws the list.
            onAutoKeywordsDone(aVoid);
        }

        @Override
        protected void onProgressUpdate(String... keyword) {
            // Called on the main thread for each title received from the server.
            addAutoKeyword(keyword);
        }

        /**
         * 서버에 자동 검색어 요청
         * 
         * @param params 검색어
         * @return null
         */
        protected Void requestAutoKeywords(String... params) {
            // The server thread replies to this task's progressHandler instead of dataHandler, so
            // keyword replies never reach the search result handlers.
            ServerManagerThread serverManagerThread = new ServerManagerThread(getBaseContext(), progressHandler, logTag);
            serverManagerThread.start();
            Handler serverHandler = serverManagerThread.getManagerHandler();
            if (serverHandler != null) {
                Message msg = null;
                Object request = null;
                request = new KeywordRequest();
                ((KeywordRequest) request).deviceType = DataTypes.DeviceType.ANDROID_PHONE;
                ((KeywordRequest) request).query = params[0];
                msg = serverHandler.obtainMessage();
                // The request code for auto keywords, carrying the current field text as the
                // query.
                msg.what = 12102;
                msg.obj = request;
                serverHandler.sendMessage(msg);
            }

            serverManagerThread.destroy();
            // Returns null because the keywords are delivered through progress updates, not as a
            // result.
            return null;
        }

        protected void addAutoKeyword(String... params) {
            // Appends one title per progress update and redraws the whole list each time.
            autoKeywords.add(params[0]);
            autoKeywordAdapter.notifyDataSetChanged();
            super.onProgressUpdate(params);
        }

        protected void onAutoKeywordsDone(Void aVoid) {
            MTVUtils.print("[BTVSearchFragment][AutoKeywordLoader] " + aVoid);
            // Redraws the list once more when doInBackground ends.
            autoKeywordAdapter.notifyDataSetChanged();
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the request, so each new lookup starts from an empty
            // list.
            autoKeywords.clear();
            autoKeywordAdapter.notifyDataSetChanged();
            super.onPreExecute();
        }
    }

    /**
     * 로그인 상태 변화 통지 받기 위한 receiver
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts to login, logout, kids-lock and adult-auth actions by redrawing the current
            // result list.
            if (intent.getAction().equals("ACTION_LOG_IN") || intent.getAction().equals("ACTION_LOG_OUT")
                    || intent.getAction().equals("com.evtavik.btvmobile.changedkidslock") || intent.getAction().equals("com.evtavik.btvmobile.complete.adult.auth")) {

                // 상태 변경시 recyclerView 에 등록된 adapter notify 한다.
                if (mResultList != null && mResultList.getAdapter() != null) {
                    // Only redraws the existing adapter with notifyDataSetChanged; no new search
                    // is sent.
                    mResultList.getAdapter().notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * keyboard 보여주기 요청
     */
    private void requestShowKeyboard() {
        // Posts through dataHandler instead of calling showKeyboard directly, so the keyboard
        // request runs after the current setup work.
        Message msg = dataHandler.obtainMessage();
        msg.what = MSG_SHOW_KEYBOARD;
        // A non-null obj is required, because dataHandler drops messages whose obj is null.
        msg.obj = "";
        dataHandler.sendMessage(msg);
    }

    /**
     * show keyboard
     */
    private void showKeyboard() {
        // The manager is fetched again if it is missing, so this works even if onCreate has not
        // set it yet.
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Posting once more delays showSoftInput to the next turn of the main thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(searchEdit, 0);
            }
        });
    }

    /**
     * 키보드 숨기기
     */
    public void hideKeyboard() {
        // Asks to hide the keyboard only while the input method is accepting text.
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }
}
