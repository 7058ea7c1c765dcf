/*
 * Shows an actor or director page: it reads a person id from the launching intent, asks a
 * background manager for that person's staff info, then runs a live search and a clip search by
 * the person's name. Every server reply arrives as a Message on the activity's handler, which
 * routes it by its what code to a result method. Each live or clip reply marks its section loaded,
 * and once both are marked the handler closes the loading popup, builds one mixed list of section
 * headers and items, and shows the selected tab through PersonTabController. The public getters
 * expose the staff info and the mixed list to other code.
 */
package com.evtavik.btvmobile.ui.person;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.DataTypes.DeviceType;
import com.evtavik.btvmobile.data.DataTypes.SelectScope;
import com.evtavik.btvmobile.server.manager.SearchRequest;
import com.evtavik.btvmobile.server.manager.MyBrandListManager;
import com.evtavik.btvmobile.server.manager.ServerManagerThread;
import com.evtavik.btvmobile.server.content.ClipItem;
import com.evtavik.btvmobile.server.search.ClipSearchResult;
import com.evtavik.btvmobile.server.search.LiveItem;
import com.evtavik.btvmobile.server.search.LiveSearchResult;
import com.evtavik.btvmobile.server.model.StaffInfo;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;

import java.util.ArrayList;

/**
 * 배우, 감독 페이지 화면
 *
 */
public class PersonActivity extends BaseActivity {

    /** 데이터 로드 완료 처리 */
    private final int loadCompleteMessage = 1000;

    /** 오류 팝업 후 화면 종료 요청 코드 */
    private final int closeRequestCode = 2000;

    /** 로그 태그 */
    private final String logTag = this.getClass().getSimpleName();

    /** 배우, 감독 ID */
    private String personId;

    @Override
    protected int getLayoutId() {
        return R.layout.person_base;
    }

    /**
     * 서버 응답 및 데이터 로드 완료 처리 Handler.
     */
    Handler handler = new Handler(new Handler.Callback() {
        // Created as a field with no Looper argument, so the handler uses the looper of the thread
        // that builds the activity, and replies are handled there; returning false passes the
        // message on to Handler's own handleMessage.
        @Override
        public boolean handleMessage(Message message) {

            // Replies can arrive after the activity is destroyed, and dropping them here keeps the
            // code from starting loading, popups or fragment work on a dead activity.
            if (isDestroyed())
            {
                return false;
            }

            if (message == null) {
                return false;
            }

            switch (message.what) {
                case loadCompleteMessage:

                    // Both searches send this message when they finish, so it arrives twice. Only
                    // the arrival that finds both flags set builds and shows the content. Example:
                    // the live reply comes first and sets liveLoaded, so this check fails; the
                    // clip reply then sets clipLoaded, and this branch runs.
                    if (liveLoaded && clipLoaded)
                    {
                        // 로딩 닫기
                        stopLoading();

                        // The mixed list is rebuilt before refreshContent, so it is ready by the
                        // time the tab is shown.
                        buildRelatedContents();

                        // 데이터 로드 갱신
                        refreshContent();
                    }

                    break;

                // 스태프 조회 결과.
                case 10213:
                case 10214:
                case 10215:
                    // Each of the three staff codes goes to handleStaffResult, which treats 10213
                    // as success and the other two as error paths.
                    handleStaffResult(message.what, message.obj);
                    break;

                // mtv 라이브 검색 결과.
                case 12210:
                case 12211:
                case 12212:
                    // Each live code, including the error ones, goes to handleLiveResult, which
                    // marks the live section loaded.
                    handleLiveResult(message.what, message.obj);
                    break;

                // mtv 클립 검색 결과.
                case 12219:
                case 12220:
                case 12221:
                    // Each clip code, including the error ones, goes to handleClipResult, which
                    // marks the clip section loaded.
                    handleClipResult(message.what, message.obj);
                    break;

                default:
                    break;
            }

            return false;
        }
    });

    /** 탭 컨트롤러. */
    private PersonTabController tabController = null;

    /** 선택된 탭. */
    private PersonTabController.TeamCode selectedTab = PersonTabController.TeamCode.TAB_PERSON_PROFILE;

    /**
     * 탭버튼 클릭 리스너
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Buttons are matched by identity against the fields set in initViews. A click from
            // any other view leaves selectedTab unchanged, but the current tab is still redrawn
            // and reselected.
            if (v == profileButton)
            {
                selectedTab = PersonTabController.TeamCode.TAB_PERSON_PROFILE;
            }
            else if (v == contentButton)
            {
                selectedTab = PersonTabController.TeamCode.TAB_PERSON_CONTENT;
            }

            updateTabSelection();

            // The controller is told about leaving before it is told about selecting, and both
            // calls get the same, already updated selectedTab.
            tabController.onMenuUnSelected(getSupportFragmentManager(), selectedTab);

            tabController.onPersonTabSelected(getSupportFragmentManager(), selectedTab);
        }
    };

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getLayoutId();

        disableSearch();

        // 타이틀 스크롤 금지
        disableToolbarScroll();

        initToolbar();

        // The first person id comes from the launching intent; later launches into the running
        // activity go through onNewIntent.
        loadPerson(getIntent());

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // loadPerson takes the intent as a parameter, so the new intent is read directly instead
        // of through getIntent().
        loadPerson(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initViews() {
        super.initViews();

        // 탭 컨트롤러 생성
        tabController = new PersonTabController();

        // 프로필 탭
        profileButton = (LinearLayout)findViewById(R.id.person_btn_profile);
        // Both tab buttons share one listener, which tells them apart by comparing the clicked
        // view with these fields.
        profileButton.setOnClickListener(tabClickListener);
        profileTabText = (TextView)findViewById(R.id.person_profile_tab_text);

        // 콘텐츠 탭
        contentButton = (LinearLayout)findViewById(R.id.person_btn_content);
        contentButton.setOnClickListener(tabClickListener);
        contentTabText = (TextView)findViewById(R.id.person_content_tab_text);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The error popups in handleStaffResult are opened with closeRequestCode, so any result
        // for that code closes the screen, whatever resultCode it carries.
        switch (requestCode) {
            // 닫기 요청
            case closeRequestCode:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 프로필 버튼
     */
    private LinearLayout profileButton;

    /**
     * 프로필 탭 텍스트
     */
    private TextView profileTabText;

    /**
     * 콘텐츠 버튼
     */
    private LinearLayout contentButton;

    /**
     * 콘텐츠 탭 텍스트
     */
    private TextView contentTabText;

    /**
     * 배우, 감독 로드.
     */
    private void loadPerson(Intent intent) {
        // Only the "personId" string extra is read. If the extra is missing, personId is null and
        // the page cannot load.
        personId = intent.getStringExtra("personId");

        if (personId == null) {

            // 인물 정보 없음.
            PopupHelper.with(this)
                    .CONFIRM_NEW_TESK(getString(R.string.person_information_is_not_exist));

            // Without an id there is nothing to request, so the screen closes right after the
            // popup is requested.
            finish();
        }
        else
        {
            // Each load starts on the profile tab, even when a new intent arrives while the
            // content tab is selected.
            selectedTab = PersonTabController.TeamCode.TAB_PERSON_PROFILE;

            // 로딩팝업 띄우기
            startLoading();

            // 스태프 인포 조회.
            requestMTVRelatedStaffInfo();
        }
    }

    /**
     * 데이터 로드 갱신
     */
    private void refreshContent() {
        // Called only from the load-complete branch, so the tab is shown after both searches have
        // finished.
        tabController.onPersonTabSelected(getSupportFragmentManager(), selectedTab);
        updateTabSelection();
    }

    /**
     * First resets one selected button, checking profile before content, to normal type. Then it
     * marks the button for selectedTab and sets its label in bold.
     */
    private void updateTabSelection() {

        if (profileButton.isSelected())
        {
            profileButton.setSelected(false);
            profileTabText.setTypeface(null, Typeface.NORMAL);
        }
        else if (contentButton.isSelected())
        {
            contentButton.setSelected(false);
            contentTabText.setTypeface(null, Typeface.NORMAL);
        }

        switch (selectedTab)
        {
            case TAB_PERSON_PROFILE:
                if (profileButton.isSelected() == false)
                {
                    profileButton.setSelected(true);
                    profileTabText.setTypeface(null, Typeface.BOLD);
                }
                break;

            case TAB_PERSON_CONTENT:
                if (profileButton.isSelected() == false)
                {
                    contentButton.setSelected(true);
                    contentTabText.setTypeface(null, Typeface.BOLD);
                }
                break;
        }
    }

    // region 관련 컨텐츠

    /**
     * 관련 컨텐츠 정보.
     */
    private ArrayList<Object> relatedContents;

    /**
     * 관련 컨텐츠 정보 생성.
     */
    private void buildRelatedContents() {

        // A fresh list replaces the old one on each build. It mixes header strings with items:
        // each non-empty section adds its title and then its items, in the order live, VOD, clip.
        // Example: 2 live items, no VOD and 3 clips give [broadcast title, L1, L2, clip title, C1,
        // C2, C3], seven entries. Null or empty sections add nothing.
        relatedContents = new ArrayList<>();

        // 라이브.
        if (liveList != null && liveList.size() > 0) {
            relatedContents.add(getString(R.string.search_detail_tab_title_broad_cast));
            relatedContents.addAll(liveList);
        }

        // VOD.
        if (mtvRelatedStaffInfo != null &&
                mtvRelatedStaffInfo.contentList != null && mtvRelatedStaffInfo.contentList.size() > 0)
        {
            // VOD entries come from the staff info's own contentList, not from a separate search.
            relatedContents.add(getString(R.string.search_detail_tab_title_vod));
            relatedContents.addAll(mtvRelatedStaffInfo.contentList);
        }

        // 클립.
        if (clipList != null && clipList.size() > 0)
        {
            relatedContents.add(getString(R.string.search_detail_tab_title_clip));
            relatedContents.addAll(clipList);
        }
    }

    //endregion

    // region Getter

    public String getName() {
        // Returns the person id, not a display name; the name from the staff info is kept in
        // staffName.
        return personId;
    }

    public StaffInfo getMTVRelatedStaffInfo() {
        return mtvRelatedStaffInfo;
    }

    public ArrayList<Object> getRelatedContents() {
        // Null until the handler has seen both searches finish.
        return relatedContents;
    }

    // endregion

    // region 전문 처리

    /**
     * 스태프 인포.
     */
    private StaffInfo mtvRelatedStaffInfo;

    /**
     * 스태프 이름.
     */
    private String staffName;

    /**
     * 스태프 인포 조회.
     */
    public void requestMTVRelatedStaffInfo() {

        // 매니저 쓰레드 생성
        MyBrandListManager serverManagerThread = new MyBrandListManager(getApplicationContext(), handler, logTag);
        // The thread is started before its handler is fetched. If getManagerHandler returns null,
        // no request is sent and the loading popup stays up.
        serverManagerThread.start();

        Handler managerHandler = serverManagerThread.getManagerHandler();
        if (managerHandler != null) {

            // 요청.
            Message msg = serverManagerThread.getManagerHandler().obtainMessage();
            // The person id is the request payload. The manager was built with this activity's
            // handler, so the reply reaches handleMessage.
            msg.what = 10104;
            msg.obj = personId;
            managerHandler.sendMessage(msg);
        }

        // 매니저 쓰레드 종료
        serverManagerThread.destroy();
    }

    /**
     * 스태프 인포 결과 처리.
     */
    private void handleStaffResult(int what, Object obj) {

        switch (what) {
            case 10213:
                // On success the staff name becomes both the screen title and the query for the
                // two searches, so neither search starts before staff info arrives.
                mtvRelatedStaffInfo = (StaffInfo)obj;
                staffName = mtvRelatedStaffInfo.name;
                setTitle(mtvRelatedStaffInfo.name);
                // Both searches start together and their replies may come back in either order,
                // which the loaded flags in onSectionLoaded account for.
                requestBroadcastSearch();
                requestVodSearch();
                break;

            // On this error path the payload is still a StaffInfo, and its result is shown.
            // Closing the popup leads to finish() through onActivityResult.
            case 10214:

                // 로딩 팝업 닫기
                stopLoading();

                // 서버 오류 팝업.
                PopupHelper.with(this)
                        .ERROR_SEV(((StaffInfo) obj).result,  closeRequestCode);
                break;

            // Here the payload is an Integer error code instead of a StaffInfo, and it is passed
            // on with the message code.
            case 10215:

                // 로딩 팝업 닫기
                stopLoading();

                // 오류 팝업.
                PopupHelper.with(this)
                        .ERROR_DEV(((Integer)obj).intValue(), closeRequestCode, what);
                break;

            default:
                break;
        }
    }

    /**
     * 라이브 서치.
     */
    private void requestBroadcastSearch() {

        // 매니저 쓰레드 생성
        ServerManagerThread serverManagerThread = new ServerManagerThread(getBaseContext(), handler, logTag);
        serverManagerThread.start();

        Handler managerHandler = serverManagerThread.getManagerHandler();
        if (managerHandler != null) {

            // 요청 인포 생성.
            SearchRequest request = new SearchRequest();
            // Searches all scopes, first page only, using the staff name set in handleStaffResult.
            request.deviceType = DeviceType.ANDROID_PHONE;
            request.eSelectScope = SelectScope.SELECT_SCOPE_ALL;
            request.pageNo = 1;
            request.query = staffName;

            // 요청.
            Message msg = managerHandler.obtainMessage();
            // The request object matches the one in requestVodSearch, so only this message code
            // tells the two requests apart.
            msg.what = 12104;
            msg.obj = request;
            managerHandler.sendMessage(msg);
        }

        // 매니저 쓰레드 종료
        serverManagerThread.destroy();
    }

    /**
     * 라이브 인포 결과 처리.
     */
    private void handleLiveResult(int what, Object obj) {

        switch (what) {
            case 12210:
                // Only 12210 carries a list. For the other live codes, liveList keeps whatever
                // value it had before.
                liveList = ((LiveSearchResult)obj).liveList;
                break;

            default:
                break;
        }

        // Runs for every live code, including errors, so a failed search still counts as loaded
        // and the page completes without live items.
        onSectionLoaded(ContentKind.LIVE);
    }

    /**
     * 라이브 리스트.
     */
    private ArrayList<LiveItem> liveList;

    /**
     * 라이브 로드 여부.
     */
    private boolean liveLoaded;

    /**
     * 콘텐츠 종류.
     */
    private enum ContentKind {

        /** 라이브. */
        LIVE,

        /** 클립. */
        CLIP,
    }

    /**
     * 클립 서치.
     */
    private void requestVodSearch() {

        // 매니저 쓰레드 생성
        ServerManagerThread serverManagerThread = new ServerManagerThread(getBaseContext(), handler, logTag);
        serverManagerThread.start();

        Handler managerHandler = serverManagerThread.getManagerHandler();
        if (managerHandler != null) {

            // 요청 인포 생성.
            SearchRequest request = new SearchRequest();
            request.deviceType = DeviceType.ANDROID_PHONE;
            request.eSelectScope = SelectScope.SELECT_SCOPE_ALL;
            request.pageNo = 1;
            request.query = staffName;

            // 요청.
            Message msg = managerHandler.obtainMessage();
            msg.what = 12107;
            msg.obj = request;
            managerHandler.sendMessage(msg);
        }

        // 매니저 쓰레드 종료
        serverManagerThread.destroy();
    }

    /**
     * 클립 인포 결과 처리.
     */
    private void handleClipResult(int what, Object obj) {

        switch (what) {
            case 12219:
                // Only 12219 carries a list. For the other clip codes, clipList keeps whatever
                // value it had before.
                clipList = ((ClipSearchResult)obj).clipList;
                break;

            default:
                break;
        }

        // Like the live path, an error reply still marks the clip section loaded.
        onSectionLoaded(ContentKind.CLIP);
    }

    /**
     * 클립 리스트.
     */
    private ArrayList<ClipItem> clipList;

    /**
     * 클립 로드 여부.
     */
    private boolean clipLoaded;

    /**
     * 섹션 로드 완료 처리.
     *
     * @param contentKind 콘텐츠 타입.
     */
    private void onSectionLoaded(ContentKind contentKind) {

        switch (contentKind) {
            case LIVE:
                liveLoaded = true;
                break;

            case CLIP:
                clipLoaded = true;
                break;
        }

        // Sent on each section completion; the handler checks both flags itself, so the order of
        // arrival does not matter.
        handler.sendEmptyMessage(loadCompleteMessage);
    }

    // endregion
}
