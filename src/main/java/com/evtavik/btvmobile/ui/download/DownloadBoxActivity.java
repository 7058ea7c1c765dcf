/*
 * Shows the download box: downloaded, queued and expired VOD items on the internal or external
 * storage, split into the logged-in user's items and other users' items. onCreate and onNewIntent
 * read the storage choice and user number, then initDownloadBox builds the adapter over the shared
 * `items` list, and initDownloadList2 fills that list in place grouped by download state. A tap on
 * a row's toggle button runs a chain of checks: file present, DRM, data-download setting, auto
 * date/time and storage permission. After the chain, DownloadManager starts, resumes or stops the
 * download. Deletion fills `deleteList`, confirms through popups whose results return in
 * onActivityResult, and is finished by the DownloadEventListener callbacks. These callbacks
 * rebuild the list, so `items`, `clickedItem`, `isInternalStorage`, `isMyContents` and
 * `isEditMode` must stay consistent with what the adapter shows.
 */
package com.evtavik.btvmobile.ui.download;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.customui.ColorDividerDecoration;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.playback.AudioPlayerService;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 다운로드 목록을 표시하는 화면
 */
public class DownloadBoxActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private static final String TAG = "DownloadBoxActivity";

    @BindView(R.id.downloadbox_storage_external)
    View mTabExternal;
    @BindView(R.id.tv_external)
    TextView mTvExternal;
    @BindView(R.id.downloadbox_storage_internal)
    View mTabInternal;
    @BindView(R.id.tv_internal)
    TextView mTvInternal;

    /**
     * The my/other tab texts swap colour and weight in selectUserTab. The whole tab bar mUserTab
     * is shown only while hasOtherUsersDownloads finds items, and addStorageHeader hides it when
     * no external storage path exists.
     */
    @BindView(R.id.downloadbox_user_my)
    TextView mMyContent;
    @BindView(R.id.downloadbox_user_other)
    TextView mOtherContent;
    @BindView(R.id.downloadbox_tab_user)
    View mUserTab;

    /**
     * The RecyclerView renders `items` through `adapter`. The swipe container's refresh gesture is
     * enabled or disabled by applyEditMode, addStorageHeader and updateSwipeEnabled.
     */
    @BindView(R.id.downloadbox_recyclerview)
    RecyclerView mListView;
    @BindView(R.id.downloadbox_swipe_container)
    SwipeRefreshLayout mSwipeLayout;
    /**
     * updateSwipeEnabled reads the first visible position from this manager to decide whether the
     * list is scrolled to the very top.
     */
    private LinearLayoutManager layoutManager;
    /**
     * The divider is removed while only a placeholder header row is shown (addStorageHeader) and
     * is removed then re-added when content is shown, so at most one copy is attached by those
     * paths.
     */
    private ColorDividerDecoration itemDecoration;

    /**
     * `items` is the list the adapter renders. Most methods clear and refill it in place and then
     * notify the adapter; only initDownloadBox and onMultiWindowModeChanged replace it together
     * with a new adapter.
     */
    private DownloadListAdapter adapter;
    private ArrayList<DownloadListItem> items;
    /**
     * Filled just before checkPermissionAndRun(502) and consumed by deleteSelectedContents. This
     * happens either from the checked rows, from clickedItem alone, or from expired items.
     */
    private ArrayList<DownloadItem> deleteList;
    /**
     * The item the last toggle button or row tap referred to. triggerDownload, handleDrmResult,
     * playDownloadedContent, the 101/102 results and onDownloadFail all read it, so they assume it
     * was set first.
     */
    private DownloadItem clickedItem;

    @BindView(R.id.downloadbox_editmode_container)
    View mEditModeView;
    @BindView(R.id.downloadbox_editmode_btn_select_all)
    Button mBtnSelectAll;
    /**
     * The toolbar edit button from getBtnEdit. It has no id case in OnClick, so it is matched by
     * identity after the switch.
     */
    private Button editButton;

    /**
     * Request code of the confirmation popup shown by checkDeletable. Its result only toggles edit
     * mode in onActivityResult.
     */
    private final int requestCodeConfirm = 503;

    /**
     * Defaults to the internal storage. It is replaced by the DOWNLOAD_TYPE_KEY extra, by the
     * storage tabs and by an SD card unmount.
     */
    private boolean isInternalStorage = true;
    private boolean isEditMode = false;
    private boolean isMyContents = true;
    /**
     * Stays null when there is no login info. It is passed as is to every DownloadManager list
     * query.
     */
    private String userNumber;

    /**
     * Becomes true once onAdultCheckPass2 runs and is not reset here. playDownloadedContent hands
     * it to the player.
     */
    private boolean skipKidsLockCheck = false;

    @BindView(R.id.downloadbox_storage_info)
    RelativeLayout	mRlStorageInfo;
    @BindView(R.id.downloadbox_storage_info_tv)
    TextView mStorageProgressText;
    @BindView(R.id.downloadbox_storage_info_progressbar)
    ProgressBar mStorageProgressBar;

    /**
     * The orientation recorded at the last configuration change. onConfigurationChanged compares
     * it against the new one.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_downloadbox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the download list as the tracking start point before logging the screen view. The
        // same two calls repeat in onNewIntent, so a reused activity is logged again.
        AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.DOWNLOAD_LIST.getCode());
        AppLogger.logging(this.getApplicationContext(), BtvCodeEnums.TrackingScreen.DOWNLOAD_LIST);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Android 6.0 or higher only
            ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(this, false);
        }
        setTitle(getString(R.string.downloadbox_title));
        disableSideMenu();
        disableToolbarScroll();
        if (Btvmobile.getInstance().getIsOfflineMode()) {
            disableSideMenu();
        }
        initToolbar();

        //다운로더 인스턴스 생성
        if (DownloadManager.getInstance() == null) {
            // The argument form creates the singleton. The rest of the class calls getInstance()
            // without a context, and initDownloadBox dereferences it directly, so this must run
            // before initDownloadBox.
            DownloadManager.getInstance(getApplicationContext());
        }

        // These local broadcasts are handled by mReceiver. Logout finishes the screen, a kids-lock
        // change redraws rows, an added download rebuilds the list, and an external sync reloads
        // it when the external tab is open.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOG_OUT");
        intentFilter.addAction("com.evtavik.btvmobile.changedkidslock");
        intentFilter.addAction("ACTION_ADD_DOWNLOAD_ITEM");
        intentFilter.addAction("com.evtavik.btvmobile.ACTION_EXTERNAL_MEMORY_SYNC_COMPLETED");

        registerLocalReceiver(mReceiver, intentFilter);

        // STORAGE MEM Checking
        IntentFilter mediaFilter = new IntentFilter();
        // The system media broadcasts carry a file: URI, so the filter needs the "file" data
        // scheme to match. This receiver is registered globally, unlike mReceiver, and both are
        // unregistered in onDestroy.
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addDataScheme("file");
        registerReceiver(mSdChangeReceiver, mediaFilter);

        // "EXTRA_INTERNAL" selects the internal storage and any other non-empty value selects the
        // external one. A missing or empty extra keeps the current value, which defaults to true.
        Intent intent = new Intent(getIntent());
        String intentExtra = intent.getStringExtra("DOWNLOAD_TYPE_KEY");
        if (intentExtra != null && intentExtra.length() > 0) {
            if (intentExtra.equals("EXTRA_INTERNAL")) {
                isInternalStorage = true;
            } else { isInternalStorage = false; }
        }
        if (Btvmobile.getESSLoginInfo() != null) {
            userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
        }
        // Runs last so that isInternalStorage and userNumber are already set for the list queries.
        initDownloadBox();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogWriter.i(TAG, "onNewIntent()");
        super.onNewIntent(intent);
        AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.DOWNLOAD_LIST.getCode());
        AppLogger.logging(this.getApplicationContext(), BtvCodeEnums.TrackingScreen.DOWNLOAD_LIST);
        if( intent!= null){
            String intentExtra = intent.getStringExtra("DOWNLOAD_TYPE_KEY");
            if (intentExtra != null && intentExtra.length() > 0) {
                if (intentExtra.equals("EXTRA_INTERNAL")) {
                    isInternalStorage = true;
                } else { isInternalStorage = false; }
            }
            if (Btvmobile.getESSLoginInfo() != null) {
                userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
            }
            // Rebuilding replaces `items` and the adapter and registers the download listener
            // again.
            initDownloadBox();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GaHelper.screen(GaNames.ScreenName.My_Mydownload);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This only logs the storage extra of getIntent(); the value is not applied here.
        Intent intent = new Intent(getIntent());
        String intentExtra = intent.getStringExtra("DOWNLOAD_TYPE_KEY");
        LogWriter.i(TAG, "onResume() intentString : " + intentExtra);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogWriter.i(TAG, "onStop()");
        // When the activity is finishing, the download listener is dropped here already so that
        // DownloadManager stops calling into a closing screen. onDestroy repeats the removal when
        // the listener is still set.
        if(isFinishing()) {
            if (mDownloadEventListener != null) {
                LogWriter.i(TAG, "onStop() mDownloadEventListener : " + mDownloadEventListener.toString());
                if (mDownloadEventListener != null) {
                    DownloadManager downloadManager = DownloadManager.getInstance();
                    if (downloadManager != null) {
                        downloadManager.removeDownloadListener(mDownloadEventListener);
                    }
                }
            }
        }
    }

    /**
     * Detaches everything initDownloadBox and onCreate attached: the download listener, the scroll
     * listener and both receivers. This happens before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (mDownloadEventListener != null) {
            DownloadManager downloadManager = DownloadManager.getInstance();
            if (downloadManager != null) {
                downloadManager.removeDownloadListener(mDownloadEventListener);
            }
        }

        // Removing the scroll listener is wrapped so that an exception here cannot skip the
        // receiver unregistration below.
        try {
            if ( mScrollListener != null && mListView != null ) {
                mListView.removeOnScrollListener(mScrollListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mReceiver != null) {
            unregisterLocalReceiver(mReceiver);
        }
        if ( mSdChangeReceiver != null ) {
            unregisterReceiver(mSdChangeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogWriter.d(TAG,"onConfigurationChanged() "+getResources().getConfiguration().orientation+", new : "+newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        // The box is rebuilt only when both the recorded and the new orientation are portrait. A
        // change to or from landscape leaves the list as it is.
        if ( orientation == Configuration.ORIENTATION_PORTRAIT && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ) {
            initDownloadBox();
        }
        // The new orientation is read after super has applied the configuration, and is kept for
        // the next comparison.
        orientation = getResources().getConfiguration().orientation;
    }

    /**
     * Builds the whole screen state in order. It makes fresh lists and an adapter, applies the
     * storage tab and its free-space bar, and fills `items`. It then wires the toolbar edit button
     * and the list layout, and adds a placeholder row if nothing was found. Finally it sets the
     * edit button state, registers for download events and deletes expired items.
     */
    private void initDownloadBox() {
        items = new ArrayList<>();
        deleteList = new ArrayList<>();
        adapter = new DownloadListAdapter(this, items);
        mListView.setAdapter(adapter);
        enableExternalTab();
        // Besides highlighting the tab, selectStorage stores the choice for offline mode: 1 for
        // internal, 2 for external.
        selectStorage(isInternalStorage);
        updateStorageInfo();
        initDownloadList2(isInternalStorage);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setEnabled(true);

        // hasOtherUsersDownloads also sets the tab bar visibility. The my/other highlight is
        // reapplied only when that bar is shown.
        if(hasOtherUsersDownloads()) {
            selectUserTab(isMyContents);
        }

		// This is only a starting state; updateEditButton below disables the button when there is
		// nothing to edit.
		enableEdit();

        editButton = getBtnEdit();
        editButton.setText(getString(R.string.downloadbox_editor));
        // The activity's onClick forwards this button to OnClick, where the identity check toggles
        // edit mode.
        editButton.setOnClickListener(this);

        layoutManager = new LinearLayoutManager(this) ;
        itemDecoration = new ColorDividerDecoration(getResources().getColor(R.color.c_cecece), MTVUtils.changeDP2Pixel(this, 11));
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(itemDecoration);
        mListView.setHasFixedSize(true);
        mListView.setNestedScrollingEnabled(false);

        // Scroll state changes re-evaluate whether pull-to-refresh may be used.
        mListView.addOnScrollListener(mScrollListener);
        // This must follow initDownloadList2, because it only adds a header row when `items` came
        // back empty.
        addStorageHeader();

        updateEditButton();

        LogWriter.i(TAG, "init() addDownloadListener()");
        if (mDownloadEventListener != null) {
            LogWriter.i(TAG, "mDownloadEventListener : " + mDownloadEventListener.toString());
        }
        // Dereferences the singleton created in onCreate. onStop and onDestroy remove this same
        // listener.
        DownloadManager.getInstance().addDownloadListener(mDownloadEventListener);
        // Scans the `items` just built, so it has to come after initDownloadList2.
        deleteExpiredContents();

        // The new adapter starts without edit state. Toggling flips isEditMode to false, and
        // applyEditMode pushes that to the adapter.
        if( isEditMode )
        {
            toggleEditMode();
        }
    }

    @Override
    public void onClick(View v){
        OnClick(v);
    }

    @OnClick({R.id.downloadbox_storage_internal, R.id.downloadbox_storage_external, R.id.downloadbox_user_my, R.id.downloadbox_user_other, R.id.downloadbox_editmode_btn_select_all, R.id.downloadbox_editmode_btn_delete})
    void OnClick(View view) {
        switch(view.getId()) {
            case R.id.download_content_btn_toggle://버튼눌린 아이템의 다운로드/재생 팝업.
                // The toggle button's tag holds the DownloadItem of its row.
                clickedItem = (DownloadItem) view.getTag();
                triggerCheckPopup();
                break;
            case R.id.download_content_checkbox:
                // The adapter flips the row's check state, and the select-all label then follows
                // whether every row is checked.
                adapter.clickCheckbox(view);
                updateSelectAllText();
                break;
            case R.id.download_content_container:
                if(!isEditMode) {//EditMode 아닐때
                    // The saved storage setting uses 1 for internal and 2 for external, matching
                    // selectStorage. Opening a row on the internal tab while the setting is 2, for
                    // example, shows the change-storage popup with request 106. An OK on that
                    // popup opens the settings.
                    int storageSelected = StorageUtil.getContentsSaveStorage(this);
                    if ( ( isInternalStorage && storageSelected == 2 ) || (!isInternalStorage && storageSelected == 1) ) {
                        PopupHelper.with(this).CHANGE_DOWNLOAD_STORAGE(106);
                    } else {
                        // Header rows carry no DownloadItem tag, so tapping them does nothing.
                        if ( view.getTag() == null || !(view.getTag() instanceof DownloadItem ) ) {
							break;
						}
						final DownloadItem item = (DownloadItem) view.getTag();
						// Offline mode skips the adult and kids-lock check and goes straight to
						// the play path.
						if ( Btvmobile.getInstance().getIsOfflineMode() ) {
							onAdultCheckPass2(item);
						} else {
							checkAdultAuth2(item);
						}
					}
				}else{
                    // In edit mode a tap anywhere on the row toggles its checkbox, the same as
                    // tapping the checkbox.
                    adapter.clickCheckbox(view);
                    updateSelectAllText();
                }
                break;
            case R.id.downloadbox_btn_vod_menu:
                // The screen is finished first and then home is opened on the VOD movie menu id
                // from AppConfig.
                finish();
                AppConfig appConfig = new AppConfig(getApplicationContext());
                MenuManager.getInstance().moveToHomeFromCategory(getApplicationContext(), appConfig.get_XPG_MENU_ID_VOD_MOVIE());
                break;
			case R.id.downloadbox_storage_internal:
			case R.id.downloadbox_storage_external:
				// Both storage tabs share this case. The tab is reselected only when the tapped
				// view is not already selected, and the list is reloaded only when the storage
				// actually changes. Tapping external while on internal, for example, selects it,
				// refreshes the free-space bar and reloads the list.
				boolean internal = view.getId() == R.id.downloadbox_storage_internal;
                boolean switchedStorage = false;
                if (internal != isInternalStorage)     //전환.
                    switchedStorage = true;
                if (!view.isSelected()) {
                    selectStorage(internal);
                    updateStorageInfo();
                }

                if (switchedStorage) {
                    reloadDownloadList();
                }
                break;
            case R.id.downloadbox_user_my:
                // Runs only when actually switching to the user's own items. Toggling edit mode
                // also notifies the adapter, so the explicit notify is needed only when edit mode
                // was off.
                if (!isMyContents) {
                    selectUserTab(true);
                    initDownloadList2(isInternalStorage);
                    addStorageHeader();
                    updateEditButton();
                    if (isEditMode) {
                        toggleEditMode();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.downloadbox_user_other:
                // The other-users list gets no placeholder header. The divider is removed and
                // re-added so exactly one copy is attached while its rows show.
                if(isMyContents) {
                    mListView.removeItemDecoration(itemDecoration);
                    mListView.addItemDecoration(itemDecoration);
                    selectUserTab(false);
                    initDownloadList2(isInternalStorage);
                    updateEditButton();
                    if (isEditMode) {
                        toggleEditMode();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.downloadbox_editmode_btn_select_all:
                // Select-all acts as a toggle: when every row is checked it unchecks all,
                // otherwise it checks all.
                adapter.setAllChecked(!adapter.isAllChecked());
                adapter.notifyDataSetChanged();
                updateSelectAllText();
                break;
            case R.id.downloadbox_editmode_btn_delete:
                // With nothing checked only an information popup appears. When checkDeletable
                // returns false it has already shown its own popup, so no OK/cancel prompt
                // follows. Only the request 200 result performs the delete.
                if(isNothingChecked()) {
                    PopupHelper.with(this).CONFIRM(R.string.downloadbox_no_delete_content_desc);
                } else if(checkDeletable()){
                    PopupHelper.with(this).OKCANCEL(R.string.downloadbox_delete_content_desc, 200);
                }
                break;
        }

        if(view == editButton){
            toggleEditMode();
        }
    }

    /**
     * Used after a storage switch, an SD card unmount or an external sync. It resets to the user's
     * own tab and leaves edit mode before refilling, so rows from the previous storage are never
     * shown with stale selections.
     */
    private void reloadDownloadList() {
        items.clear();
        deleteList.clear();

        // The tab is set before initDownloadList2 so that the refill queries the user's own
        // downloads.
        selectUserTab(true);
        initDownloadList2(isInternalStorage);

        // Edit mode is forced off instead of toggled, so the result is off whatever the previous
        // state was.
        isEditMode = false;
        applyEditMode();
        updateEditButton();

        addStorageHeader();

        // Only the tab bar visibility is wanted from this call; the return value is ignored.
        hasOtherUsersDownloads();
        // addStorageHeader has already run, so `items` is non-empty here even with no content, and
        // the divider is re-attached in that case too.
        if( items.size() > 0 ){
            mListView.removeItemDecoration(itemDecoration);
            mListView.addItemDecoration(itemDecoration);
        }

        if (isInternalStorage) {
            mTvInternal.setTypeface(null, Typeface.BOLD);
            mTvExternal.setTypeface(null, Typeface.NORMAL);
        } else {
            mTvInternal.setTypeface(null, Typeface.NORMAL);
            mTvExternal.setTypeface(null, Typeface.BOLD);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MTVUtils.printTrace("onActivityResult() requestCode : " + requestCode);
        // These request codes come back from PopupHelper popups started in this class.
        switch (requestCode) {
            case 101: // download
            case 102: // play
                // Codes 101 and 102 are the request codes handleDrmResult gives to the
                // expired-content popup. OK plays clickedItem. CANCELED queues only clickedItem
                // for deletion through the permission check.
                if (resultCode == Activity.RESULT_OK) {
                    playDownloadedContent();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    deleteList.clear();
                    deleteList.add(clickedItem);
                    MTVUtils.printTrace("delete size : " + deleteList.size());
                    checkPermissionAndRun(502);
                }
                break;
            case 200: // delete selected contents
                if (resultCode == Activity.RESULT_OK) {
                    deleteList.clear();
                    // The checked flags are read by position and mapped onto `items` at the same
                    // index. Flags {false, true, true}, for example, delete the items of rows 1
                    // and 2.
                    boolean[] checked = adapter.getCheckedList();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            deleteList.add(items.get(i).item);
                        }
                    }
                    MTVUtils.printTrace("delete size : " + deleteList.size());
                    checkPermissionAndRun(502);
                }
                break;
            case 503:
                // The result of checkDeletable's confirmation popup. Toggling from the delete flow
                // turns edit mode off, and nothing is deleted.
                toggleEditMode();
                break;
            case 106: // change download storage
                if(resultCode == RESULT_OK){
                    // REORDER_TO_FRONT brings an existing settings screen forward instead of
                    // stacking a new one.
                    Intent i = new Intent(this, SettingActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(i);
                }
                break;
            case 103: // data downloading setting
                if(resultCode == RESULT_OK){
                    Intent i = new Intent(this, SettingActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(i);
                }
                break;
            case 105:
                // The date/time check is run again after that popup closes; its result is not
                // acted on here.
                DownloadUtils.checkAutoDateNTimeSetting(this);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // In edit mode with the side menu closed, back leaves edit mode instead of closing the
        // screen.
        if(isSideMenuOpen() || !isEditMode) {
            super.onBackPressed();
        } else {
            toggleEditMode();
        }
    }

    /**
     * When `items` is empty, adds one placeholder row and returns true; otherwise it only shows
     * the storage bar and returns false. Type 8 is used on the external tab when StorageUtil has
     * no directory path for storage 2, and it also hides the storage bar and user tabs. Any other
     * empty case gets type 0 with the bar visible.
     */
    private boolean addStorageHeader() {
        if (items == null || items.size() == 0) {
            if (!isInternalStorage && StorageUtil.getStorageDirectoryPath(2,DownloadBoxActivity.this) == null) {
                items.add(new DownloadListItem(8));
                mRlStorageInfo.setVisibility(View.GONE);
                mUserTab.setVisibility(View.GONE);
            } else {
                mRlStorageInfo.setVisibility(View.VISIBLE);
                items.add(new DownloadListItem(0));
            }

            // The placeholder row is shown without the divider, and swipe is enabled so the user
            // can still pull to refresh the storage info.
            mListView.removeItemDecoration(itemDecoration);
            adapter.notifyDataSetChanged();
            mSwipeLayout.setEnabled(true);
            return true;
        }
        mRlStorageInfo.setVisibility(View.VISIBLE);
        return false;
    }

    private void updateEditButton() {
        // The user's own list always gets a placeholder when empty, so the first row's type is
        // checked. The other-users list never gets one, so only its size matters.
        if(isMyContents) {
            // view types 0 and 8 are storage headers without content
            if ( items == null || items.size() == 0 ||
                    items.get(0).viewType == 0 ||
                    items.get(0).viewType == 8 ){
                disableEdit();
            }else {
				enableEdit();
			}
        }else {
            if ( items == null || items.size() == 0 ){
				disableEdit();
			}else {
				enableEdit();
			}
        }
    }

    private void toggleEditMode() {
        // Callers that must end up with edit mode off while it may already be off set isEditMode
        // directly and call applyEditMode instead.
        isEditMode = !isEditMode;
        applyEditMode();
    }

    /**
     * Renders the current isEditMode into the toolbar text, the bottom edit bar, the adapter and
     * the swipe gesture. Entering edit mode always disables the swipe; leaving it re-enables the
     * swipe only if the list is at its top.
     */
    private void applyEditMode() {
        if (isEditMode) {
            mBtnSelectAll.setText(R.string.downloadbox_delete_select_all);
            editButton.setText(getString(R.string.downloadbox_editor_cancel));
            mEditModeView.setVisibility(View.VISIBLE);
            mSwipeLayout.setEnabled(false);
        } else {
            editButton.setText(getString(R.string.downloadbox_editor));
            mEditModeView.setVisibility(View.GONE);
            updateSwipeEnabled();
        }
        adapter.setEditMode(isEditMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty checked array counts as nothing checked, so the delete button then shows the
     * no-content popup.
     */
    private boolean isNothingChecked() {
        boolean nothingChecked = true;
        boolean[] checked = adapter.getCheckedList();
        if( checked != null && checked.length > 0 ) {
            for(int i = 0; i < checked.length; i++) {
                if(checked[i]) {
                    nothingChecked = false;
                    break;
                }
            }
        }
        return nothingChecked;
    }

    /**
     * Returns true when the checked items may go straight to the delete prompt. On the user's own
     * tab, any checked item with state 1 blocks that and shows a confirmation popup (request 503)
     * instead. The popup says all checked items are in state 1, or some are. With three checked
     * and one in state 1, for example, the "includes" message appears and false is returned. The
     * other users' tab skips the state check.
     */
    private boolean checkDeletable() {
        boolean[] checked = adapter.getCheckedList();
        ArrayList<DownloadItem> checkedItem = new ArrayList<>();
        for(int i = 0; i < checked.length; i++) {
            if(checked[i]) {
                checkedItem.add(items.get(i).item);
            }
        }

        boolean noDownloadingState = true;
        if ( isMyContents ) {//My content일때만
            for (int i = 0; i < checkedItem.size(); i++) {
                if (checkedItem.get(i).getState() == 1) {
                    noDownloadingState = false;
                    break;
                }
            }
        }

        if(noDownloadingState) {
            return true;
        } else {

            boolean isAllDownload = true;
            for(int i = 0; i < checkedItem.size(); i++) {
                if(checkedItem.get(i).getState() != 1) {
                    isAllDownload = false;
                    break;
                }
            }

            if(isAllDownload) {
                PopupHelper.with(this).CONFIRM(R.string.downloadbox_delete_all_downloading_content_desc, requestCodeConfirm);
            } else {
                PopupHelper.with(this).CONFIRM(R.string.downloadbox_delete_include_downloading_content_desc, requestCodeConfirm);
            }
        }
        return false;
    }

    private void deleteSelectedContents() {
        // The loading indicator stays up until one of the listener's delete callbacks (complete,
        // cancel or fail) calls stopLoading.
        startLoading();
        DownloadManager.getInstance().deleteContentsList(deleteList);
    }

    private void updateSelectAllText() {
        if(adapter.isAllChecked()) {
            mBtnSelectAll.setText(R.string.downloadbox_delete_deselect_all);
        } else {
            mBtnSelectAll.setText(R.string.downloadbox_delete_select_all);
        }
    }

    private void playDownloadedContent() {
        // Plays clickedItem from local storage by its content id. It autoplays, passes on the
        // kids-lock skip flag and tells the player which storage side the file is on.
        MediaActivity.LaunchBuilder builder = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL", clickedItem.getContentId());
        builder.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.DOWNLOAD_LIST.getCode());
        builder.setAutoPlay(true);
        builder.setSkipKidsLockCheck(skipKidsLockCheck);
        builder.setInternal(isInternalStorage);
        builder.launch(this);
    }

    @Override
    public void onRefresh() {
        MTVUtils.printTrace();
        updateStorageInfo();
        mSwipeLayout.setRefreshing(false);
    }

    private void enableExternalTab() {
        mTabExternal.setEnabled(true);
    }

    /**
     * Applies a storage choice to the flag and the tab visuals without reloading the list; callers
     * reload separately.
     */
    private void selectStorage(boolean internal) {
        isInternalStorage = internal;
        mTabInternal.setSelected(internal);
        mTabExternal.setSelected(!internal);
        if (isInternalStorage) {
            mTvInternal.setTypeface(null, Typeface.BOLD);
            mTvExternal.setTypeface(null, Typeface.NORMAL);
        } else {
            mTvInternal.setTypeface(null, Typeface.NORMAL);
            mTvExternal.setTypeface(null, Typeface.BOLD);
        }

        // In offline mode the choice is also saved as the storage setting: 1 for internal, 2 for
        // external.
        if( Btvmobile.getInstance().getIsOfflineMode() ) {
            if (internal) {
                StorageUtil.setContentsSaveStorageOffline(1);
            } else {
                StorageUtil.setContentsSaveStorageOffline(2);
            }
        }
    }

    /**
     * Fills the free-space bar for the current storage. When the external tab is selected and no
     * external database path exists, the list is rebuilt instead, which leaves the type 8
     * placeholder row.
     */
    private void updateStorageInfo() {
        String storagePath;
        if (isInternalStorage) {
            storagePath = StorageUtil.getLocalDbPath(this);
        } else {
            storagePath = StorageUtil.getExternalDbPath(this);
        }
        MTVUtils.printTrace("storagePath : " + storagePath);
        if (!isInternalStorage && storagePath == null) {//sd카드 없는데 sd카드탭 눌러진 상태임.
            initDownloadList2(isInternalStorage);
            addStorageHeader();
        }else{
            // The bar shows used space as a percentage. 16 GB free of 64 GB gives percent 25 and a
            // bar at 75. Integer division truncates, so 1 free of 3 gives 33 and a bar at 67.
            long freeSize = StorageUtil.getStorageFreeSpace(storagePath);
            long totalSize = StorageUtil.getStorageTotalSpace(storagePath);
            // A zero total would divide by zero, so in that case the bar and text keep their
            // previous values.
            if(totalSize != 0){
                int percent = (int) (100L * freeSize / totalSize);
                mStorageProgressBar.setProgress(100 - percent);
                mStorageProgressText.setText(DownloadUtils.FormatSizeForStorage(freeSize));
            }
        }
    }

    private void updateSwipeEnabled() {
        if ( mSwipeLayout != null ) {
			// Swipe is allowed only outside edit mode and when the list is scrolled to the very
			// top, that is, position 0 is first and its view's top is 0. A first row scrolled up
			// by 20 px, or a list with no child views, disables it.
			if ( !isEditMode && ((layoutManager.findFirstVisibleItemPosition() == 0 && mListView.getChildAt(0) != null && mListView.getChildAt(0).getTop() == 0)) ) {
				mSwipeLayout.setEnabled(true);
			} else {
				mSwipeLayout.setEnabled(false);
			}
		}
    }

    private void selectUserTab(boolean myContents) {
        if(myContents) {
            mMyContent.setTextColor(getResources().getColor(R.color.c_151515));
            mMyContent.setTypeface(null, Typeface.BOLD);
            mOtherContent.setTextColor(getResources().getColor(R.color.c_888888));
            mOtherContent.setTypeface(null, Typeface.NORMAL);
        } else {
            mMyContent.setTextColor(getResources().getColor(R.color.c_888888));
            mMyContent.setTypeface(null, Typeface.NORMAL);
            mOtherContent.setTextColor(getResources().getColor(R.color.c_151515));
            mOtherContent.setTypeface(null, Typeface.BOLD);
        }
        // Only the flag is set here; callers rebuild the list for the chosen tab.
        isMyContents = myContents;
    }

    private boolean hasOtherUsersDownloads() {
        // The query uses the current storage, so the tab bar can appear on one storage and hide on
        // the other.
        List<DownloadItem> list = DownloadManager.getInstance().getOtherUsersDownloadList(userNumber, isInternalStorage);
        if(list == null || list.size() == 0) {
            mUserTab.setVisibility(View.GONE);
            return false;
        }
        mUserTab.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Age grade 19 marks the item as adult-restricted, and the grade is also passed as text, so 19
     * becomes "19". A return of 0 from startAdultCheck lets playback go ahead at once. Otherwise
     * playback waits for the listener to report success, and a failure leaves it stopped. A null
     * item does nothing.
     */
    private void checkAdultAuth2(final DownloadItem item) {
        LogWriter.d(TAG,"checkAdultAuth()");
        if (item != null) {
            boolean mAdultRestrictedVod = false;
            if (item.getAgeGrade() == 19) {
                mAdultRestrictedVod = true;
            }

            final String ratedValue = String.valueOf(item.getAgeGrade());
            AdultChecker adultChecker = new AdultChecker(this);
            int ret = adultChecker.startAdultCheck(mAdultRestrictedVod, ratedValue, null, new AdultChecker.KidsLockListener() {
                @Override
                public void onKidsLockResult(Object o, boolean success) {
                    if (success)
                        onAdultCheckPass2(item);
                }
            });
            if (ret == 0)
                onAdultCheckPass2(item);
        }
    }

    private void onAdultCheckPass2(DownloadItem item) {
        LogWriter.d(TAG,"onAdultCheckPass()");
        // The check has already passed, so the kids-lock flag tells the player to skip its own
        // check. Request 102 sends the DRM result down the play path.
        clickedItem = item;
        skipKidsLockCheck = true;
        handleDrmResult(102);
    }

    /**
     * Opens the popup activity with POPUP_TYPE 31. onDownloadFail calls this for error -31004 on
     * the clicked item.
     */
    private void goIdentityVerification2() {
        LogWriter.d(TAG,"goIdentityVerification()");
        Intent intent = new Intent(getApplicationContext(), PopupButton.class);
        intent.putExtra("POPUP_TYPE", 31);
        startActivity(intent);
    }

    private void initDownloadList2(boolean isInternal) {
        // Without a DownloadManager instance, `items` keeps its previous contents.
        if (DownloadManager.getInstance() == null) {
            return;
        }
        LogWriter.i(TAG, "initDownloadList() isInternal : " + isInternal);
        LogWriter.i(TAG, "mIsMyContents : " + isMyContents);

        List<DownloadItem> data = null;

        // The list is cleared rather than replaced, because the adapter holds the same list
        // object.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        // Items are bucketed by state: 1 goes to downloading, -1 and 0 go to waiting, 2 goes to
        // complete. State -2 counts as failed only with error -20005 and otherwise waits. Any
        // other state is not shown.
        if (isMyContents) {
            data = DownloadManager.getInstance().getAvailableDownloadList(userNumber, isInternal);
            List<DownloadItem> downloadingList = new ArrayList<>();
            List<DownloadItem> waitingList = new ArrayList<>();
            List<DownloadItem> failedList = new ArrayList<>();
            List<DownloadItem> downloadCompleteList = new ArrayList<>();

            if ( data != null && data.size() > 0) {

                for (int i = 0; i < data.size(); i++) {
                    int downloadState = data.get(i).getState();
                    switch (downloadState) {
                        case 1:
                            downloadingList.add(data.get(i));
                            break;
                        case -1:
                        case 0:
                            waitingList.add(data.get(i));
                            break;
                        case -2:
                            if (data.get(i).getErrorCode() == -20005) {
                                failedList.add(data.get(i));
                            } else {
                                waitingList.add(data.get(i));
                            }
                            break;
                        case 2:
                            downloadCompleteList.add(data.get(i));
                            break;
                    }
                }
            }

            // The buckets are appended as downloading, waiting, failed, then complete. The first
            // row of the whole list is type 1, later downloading rows are type 3 and later rows of
            // the other buckets are type 2. States [2, 1, 0], for example, give type 1 (state 1),
            // type 2 (state 0) and type 2 (state 2).
            if (downloadingList.size() > 0) {
                for (int i = 0; i < downloadingList.size(); i++) {
                    if (items.size() == 0) {
                        items.add(new DownloadListItem(1, downloadingList.get(i)));
                    } else {
                        items.add(new DownloadListItem(3, downloadingList.get(i)));
                    }
                }
                if ( downloadingList != null && downloadingList.size() > 0 ) {
                    LogWriter.i(TAG, "Downloading State downloadingList : " + downloadingList.size());
                }
            }

            if (waitingList.size() > 0) {
                // The waiting, failed, complete and expired buckets are ordered by DownloadSorter
                // on modify time; the downloading bucket keeps the order the query returned.
                List<DownloadItem> downloadWaitOrderedList = DownloadSorter.quicksortForModifyTime(waitingList);
                for (int i = 0; i < downloadWaitOrderedList.size(); i++) {
                    if (items.size() == 0) {
                        items.add(new DownloadListItem(1, downloadWaitOrderedList.get(i)));
                    } else {
                        items.add(new DownloadListItem(2, downloadWaitOrderedList.get(i)));
                    }
                }
                if ( downloadWaitOrderedList != null && downloadWaitOrderedList.size() > 0 ) {
                    LogWriter.i(TAG, "Download wait State downloadWaitOrderedList : " + downloadWaitOrderedList.size());
                }
            }

            if (failedList.size() > 0) {
                List<DownloadItem> downloadFailOrderedList = DownloadSorter.quicksortForModifyTime(failedList);
                for (int i = 0; i < downloadFailOrderedList.size(); i++) {
                    if (items.size() == 0) {
                        items.add(new DownloadListItem(1, downloadFailOrderedList.get(i)));
                    } else {
                        items.add(new DownloadListItem(2, downloadFailOrderedList.get(i)));
                    }
                }

                if ( downloadFailOrderedList != null && downloadFailOrderedList.size() > 0 ) {
                    LogWriter.i(TAG, "Download fail State downloadFailOrderedList : " + downloadFailOrderedList.size());
                }
            }

            if (downloadCompleteList.size() > 0) {
                List<DownloadItem> downloadCompleteOrderedList = DownloadSorter.quicksortForModifyTime(downloadCompleteList);
                for (int i = 0; i < downloadCompleteOrderedList.size(); i++) {
                    if (items.size() == 0) {
                        items.add(new DownloadListItem(1, downloadCompleteOrderedList.get(i)));
                    } else {
                        items.add(new DownloadListItem(2, downloadCompleteOrderedList.get(i)));
                    }
                }

                if ( downloadCompleteOrderedList != null && downloadCompleteOrderedList.size() > 0 ) {
                    LogWriter.i(TAG, "Download complete State downloadCompleteOrderedList : " + downloadCompleteOrderedList.size());
                }
            }

            // Expired items come from a separate query and always follow the other buckets. Their
            // first row is type 4 and the rest are type 5, regardless of what precedes them.
            List<DownloadItem> downloadExpiredList = DownloadManager.getInstance().getExpiredDownloadList(userNumber, isInternal);
            if ( downloadExpiredList != null && downloadExpiredList.size() > 0 ) {
                List<DownloadItem> dataOrdered = DownloadSorter.quicksortForModifyTime(downloadExpiredList);
                for (int i = 0; i < dataOrdered.size(); i++) {
                    if (i == 0) {
                        items.add(new DownloadListItem(4, dataOrdered.get(i)));
                    } else {
                        items.add(new DownloadListItem(5, dataOrdered.get(i)));
                    }
                }
                if ( dataOrdered != null && dataOrdered.size() > 0 ) {
                    LogWriter.i(TAG, "expired contents downloadExpiredList : " + dataOrdered.size());
                }
            }
        } else {
            // Other users' items are not split by state: the first row is type 6 and the rest type
            // 7.
            data = DownloadManager.getInstance().getOtherUsersDownloadList(userNumber, isInternal);
            if ( data != null && data.size() > 0 ) {
                for (int i = 0; i < data.size(); i++) {
                    if (i == 0) {
                        items.add(new DownloadListItem(6, data.get(i)));
                    } else {
                        items.add(new DownloadListItem(7, data.get(i)));
                    }
                }
                if ( data != null && data.size() > 0 ) {
                    LogWriter.i(TAG, "getOtherUsersDownloadList : " + data.size());
                }
            }
        }
    }

    /**
     * Applies one item from a download callback. An item is ignored when it is on the storage that
     * is not shown. With listUpdated false, as for progress events, the row with the same user
     * number and content id is replaced in place and only redrawn. When no row matches, or
     * listUpdated is true, the whole list is rebuilt and the edit button rechecked.
     */
    private void updateDownloadItem(DownloadItem updatedItem, boolean listUpdated) {
        if(!isMyContents){//다른 사람 탭 상태에서는 데이터 갱신하지 않는다.
            return;
        }
        if (updatedItem == null) {
            return;
        }
        boolean internalItem = true;
        // The item's storage side comes from DownloadManager.isExternalItem and is compared with
        // the tab currently shown.
        if (DownloadManager.isExternalItem(updatedItem)) {
            internalItem = false;
        }
        boolean isChanged = false;
        boolean hasChange = false;

        if (internalItem == isInternalStorage) {
            hasChange = true;
        }

        if ((!listUpdated) && hasChange) {
            for (int i = 0; i < items.size(); i++) {
                if ( items.get(i).item.getUserNumber().equalsIgnoreCase(updatedItem.getUserNumber()) && items.get(i).item.getContentId().equalsIgnoreCase(updatedItem.getContentId()) ) {
                    items.get(i).item = updatedItem;
                    isChanged = true;
                    break;
                }
            }
        }

        if (hasChange) {
            if ((!isChanged) || listUpdated) {
                initDownloadList2(isInternalStorage);
                updateEditButton();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs the toggle button action for clickedItem. A storage mismatch first shows the
     * change-storage popup, as the row tap does.
     */
    public void triggerDownload() {
        StorageUtil.getContentsSaveStorage(getApplicationContext());
        LogWriter.i(TAG, "triggerDownload() mClickedItem.getState() : " + clickedItem.getState());

        int downloadState = clickedItem.getState();
        int storageSetting = StorageUtil.getContentsSaveStorage(this);
        if ( ( isInternalStorage && storageSetting == 2 ) || (!isInternalStorage && storageSetting == 1) ) {
            PopupHelper.with(this).CHANGE_DOWNLOAD_STORAGE(106);
            return;
        }
        MTVUtils.printTrace("downloadState : " + downloadState);
        // States 3, -1 and 0 go to the DRM check with request 101, the download path. State -2
        // does the same unless its error is -20005, which shows the not-downloadable popup
        // instead. State 1 stops the running download. Other states do nothing.
        switch (downloadState) {
            case 3:
            case -1:
            case 0:
                handleDrmResult(101);
                break;
            case -2:
                if ( clickedItem.getErrorCode() == -20005 ) {
                    PopupHelper.with(this).CONFIRM(R.string.download_not_downloadable_content);
                } else {
                    handleDrmResult(101);
                }
                break;
            case 1:
                // Loading is cleared by the listener's stop or pause callback.
                startLoading();
                DownloadManager.getInstance().stopDownload();
                break;
            default:
                break;
        }
    }

    public void triggerCheckPopup() {
        // A deleted file is reported before any state handling, so triggerDownload only runs for
        // files still present.
        if (clickedItem.isDownloadFileDeleted()) {
            PopupHelper.with(this).CONFIRM(R.string.download_file_not_exist_desc);
        } else {
            triggerDownload();
        }
    }

    /**
     * Acts on DownloadUtils.checkDrmValidContent for clickedItem. A result of 1, or -1 for an item
     * that has not expired, continues: request 101 goes to the network chain and 102 to playback.
     * A result of 0, or -1 for an expired item, shows the expired-content popup with the same
     * request code. onActivityResult then plays on OK or deletes on cancel. Other results do
     * nothing.
     */
    private void handleDrmResult(int requestCode) {
        switch (DownloadUtils.checkDrmValidContent(this, clickedItem)) {
            case -1:
                if (DownloadUtils.isDownloadExpired(clickedItem)) {
                    //Asset만료.
                    PopupHelper.with(this).DELETE_PURCHASE_FOR_EXPIRED_CONTENTS(requestCode);
                } else {
                    if (requestCode == 101) {
                        checkNetworkAndProceed();
                    } else if (requestCode == 102) {
                        playDownloadedContent();
                    }
                }
                break;
            case 0:
                //다시 구매해야 되는 상태
                PopupHelper.with(this).DELETE_PURCHASE_FOR_EXPIRED_CONTENTS(requestCode);
                break;
            case 1:
                //이어서 재생 시작가능 상태
                if (requestCode == 101) {
                    checkNetworkAndProceed();
                } else if (requestCode == 102) {
                    playDownloadedContent();
                }
                break;
        }
    }

    private void checkNetworkAndProceed() {
        // Only delegates to the data-download check; no network test is made here.
        checkDataDownloadAndProceed();
    }

    private void checkDataDownloadAndProceed() {
        // When the data-download check is true, the settings popup (request 103) ends the chain
        // here; otherwise the chain continues to the date/time check.
        if (DownloadUtils.checkDataDownload(this)) {
            PopupHelper.with(this).DATA_DOWNLOADING_SETTING(103);
        } else {
            checkDateTimeAndProceed();
        }
    }

    private void checkDateTimeAndProceed() {
        // Without automatic date/time the chain stops at a confirmation popup with request 104;
        // otherwise it continues to the permission check for a download start.
        if(!DownloadUtils.checkAutoDateNTimeSetting(this)) {
            PopupHelper.with(this).CONFIRM(R.string.download_enable_auto_date_time_desc, 104);
        } else {
            checkPermissionAndRun(501);
        }
    }


    /**
     * State 3 starts a new download from the item itself. States -2, -1 and 0 resume by user
     * number and content id. Other states are ignored without showing the loading indicator.
     */
    private void resumeOrStartDownload() {
        int downloadState = clickedItem.getState();
        MTVUtils.printTrace("downloadState : " + downloadState);
        switch (downloadState) {
            case 3:
                startLoading();
                DownloadManager.getInstance().startDownload(clickedItem);
                break;
            case -2:
            case -1:
            case 0:
                startLoading();
                DownloadManager.getInstance().resumeDownload(clickedItem.getUserNumber(), clickedItem.getContentId());
                break;
            default:
                break;
        }
    }

    // 501: start download, 502: delete contents
    private void checkPermissionAndRun(int requestCode) {
        // Below Android 6.0 the array stays empty and the action runs at once.
        String[] permissionArray = new String[0];
        boolean isPermitted = true;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            // Only the storage write permission is checked. When it is missing it is requested
            // with the same request code, so onRequestPermissionsResult can resume the same
            // action.
            if ( checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            permissionArray = permissions.toArray(new String[permissions.size()]);
            if (permissionArray.length != 0) {
                isPermitted = false;
            }
        }

        if (!isPermitted) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(permissionArray, requestCode);
            }
        } else {
            if(requestCode == 501) {
                resumeOrStartDownload();
            } else if (requestCode == 502) {
                deleteSelectedContents();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean permitted = false;
        switch (requestCode) {
            case 501:
            case 502:
                // An empty result means the request was interrupted: nothing runs and no toast is
                // shown.
                if (grantResults.length == 0) {
                    return;
                }
                permitted = true;
                // Every requested permission must be granted; a single denial shows the toast and
                // drops the action.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permitted = false;
                        break;
                    }
                }
                MTVUtils.printTrace("permissions granted : " + permitted);
                if(permitted) {
                    if(requestCode == 501) {
                        resumeOrStartDownload();
                    } else if (requestCode == 502) {
                        deleteSelectedContents();
                    }
                } else {
                    MTVUtils.showToastForRuntimePermission(getApplicationContext(), getString(R.string.runtime_permission_not_granted));
                }
                break;
        }
    }

    /**
     * Deletes items whose expire date is already past, but only when online with OTP info present
     * and the IP not blocked. permissionip_yn "N" counts as blocked. In any other case deleteList
     * is just left empty.
     */
    private void deleteExpiredContents() {
        deleteList.clear();
        if (items == null) {
            return;
        }

        ResponseNSPCS_002 otpData = Btvmobile.getInstance().getOTPInfoLIVE();
        boolean isIpBlocked = false;
        if (otpData != null && Btvmobile.getInstance().getOTPInfoLIVE().permissionip_yn.equalsIgnoreCase("N")) {
            isIpBlocked = true;
        }

        if (Btvmobile.getInstance().getIsOfflineMode()){
        } else if ( Btvmobile.getInstance().getOTPInfoLIVE() == null || isIpBlocked ) {
        } else {
            Calendar cal = Calendar.getInstance();
            for (int i = 0; i < items.size(); i++) {
                // Header rows carry no item, and instanceof is false for null, so only real items
                // are checked.
                if (items.get(i).item instanceof DownloadItem) {
                    DownloadItem item = items.get(i).item;
                    // The comparison is against the current time. An item whose expire date is a
                    // minute ago, for example, is added, while one expiring later stays.
                    if (item.getExpireDate().before(cal.getTime())) {
                        deleteList.add(item);
                    }
                }
            }
            MTVUtils.printTrace("delete size : " + deleteList.size());
            if (deleteList.size() > 0) {
                checkPermissionAndRun(502);
            }
            return;
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if( null != action ) {
                if ( action.equals( "com.evtavik.btvmobile.ACTION_EXTERNAL_MEMORY_SYNC_COMPLETED" ) ) {
                    LogWriter.w( TAG, "[mReceiver] Intent.ACTION_EXTERNAL_MEMORY_SYNC_COMPLETED" );
                    // An external sync only matters when the external tab is open; the internal
                    // view is left untouched.
                    if ( !isInternalStorage ) {
                        updateStorageInfo();
                        reloadDownloadList();
                    }
                } else if ( action.equalsIgnoreCase( "ACTION_LOG_OUT") ) {
                    finish();
                } else if ( action.equals("com.evtavik.btvmobile.changedkidslock") ) {
                    // Only a redraw is needed; the adapter reads the kids-lock state when binding
                    // rows.
                    adapter.notifyDataSetChanged();
                } else if ( action.equals("ACTION_ADD_DOWNLOAD_ITEM") ) {
                    // A new download may change which bucket items belong to, so the list is
                    // rebuilt rather than patched.
                    initDownloadList2(isInternalStorage);
                    addStorageHeader();
                    updateEditButton();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    private BroadcastReceiver mSdChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogWriter.i(TAG, "mSdChangeReceiver");
            String action = intent.getAction();
            LogWriter.i(TAG, "action : " + action);
            // Without a DownloadManager instance there is nothing to reload, so every media event
            // is dropped.
            if (DownloadManager.getInstance() == null) {
                return;
            }
            if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
                LogWriter.w(TAG, "[mSdChangeReceiver] Intent.ACTION_MEDIA_MOUNTED");

            } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
                LogWriter.w(TAG, "[mSdChangeReceiver] Intent.ACTION_MEDIA_UNMOUNTED");
                if(Btvmobile.getInstance() != null){
                    try {
                        // Only an unmount while the external tab is shown changes anything: the
                        // view falls back to internal and reloads. Any exception is logged so the
                        // broadcast does not crash the screen.
                        if (!isInternalStorage) {
                            isInternalStorage = true;
                            selectStorage(isInternalStorage);
                            updateStorageInfo();
                            reloadDownloadList();
                        }
                    } catch (Exception e) {
                        LogWriter.e(TAG, "Exception : " + e.getMessage());
                    }
                }
            }
        }
    };


    /**
     * Re-evaluates the swipe gesture whenever scrolling starts or stops, so pull-to-refresh works
     * only at the top of the list.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            updateSwipeEnabled();
        }
    };

    /**
     * DownloadManager callbacks. Add-list events are only traced. Progress patches one row in
     * place; start, stop, pause, complete, fail and error rebuild the list and clear the loading
     * indicator.
     */
    private DownloadManager.DownloadEventListener mDownloadEventListener = new DownloadManager.DownloadEventListener() {

        @Override
        public void onStartAddContentsList() {
            MTVUtils.printTrace();
        }

        @Override
        public void onCompleteAddContentsList() {
            MTVUtils.printTrace();
        }

        @Override
        public void onCancelAddContentsList(ArrayList<DownloadItem> list) {
            MTVUtils.printTrace();
        }

        @Override
        public void onFailAddContentsList(ArrayList<DownloadItem> list, int error) {
            MTVUtils.printTrace("errorCode : " + error);
        }

        @Override
        public void onStartDeleteContentsList() {
            MTVUtils.printTrace();
        }

        @Override
        public void onDownloadProgress(DownloadItem item, int progress) {
            MTVUtils.printTrace("content : " + item.getContentName() + ", percent : " + progress);
            // Progress uses listUpdated false, so a matching row is swapped in place without a
            // full rebuild.
            updateDownloadItem(item, false);
        }

        @Override
        public void onCompleteDeleteContentsList() {
            MTVUtils.printTrace();
            if ( mDownloadEventListener!= null ) {
                LogWriter.i(TAG, "onCompleteDeleteContentsList() "
                        + "mDownloadEventListener : " + mDownloadEventListener.toString());
            }
            // On the other users' tab the view returns to the user's own tab once no other-user
            // items remain. Deleting the last one, for example, makes hasOtherUsersDownloads
            // false, so selectUserTab(true) runs.
            if(!isMyContents){
                selectUserTab(!hasOtherUsersDownloads());
            }
            // Edit mode is forced off before the rebuild, so the checked state of the deleted rows
            // does not carry over.
            isEditMode = false;
            applyEditMode();
            initDownloadList2(isInternalStorage);
            addStorageHeader();
            updateEditButton();
            updateStorageInfo();
            if ( adapter != null ) {
                adapter.notifyDataSetChanged();
            }
            stopLoading();
        }

        @Override
        public void onCancelDeleteContentsList(ArrayList<DownloadItem> list) {
            MTVUtils.printTrace();
            if ( list!= null && list.size() > 0 ) {
                for(int i = 0; i < list.size(); i++) {
                    MTVUtils.printTrace("list[" + i + "] : " + list.get(i).getContentName());
                }
            }
            if(!isMyContents){
                selectUserTab(!hasOtherUsersDownloads());
            }
            isEditMode = false;
            applyEditMode();
            initDownloadList2(isInternalStorage);
            addStorageHeader();
            updateEditButton();
            updateStorageInfo();
            stopLoading();
        }

        @Override
        public void onFailDeleteContentsList(ArrayList<DownloadItem> list, int error) {
            MTVUtils.printTrace("error : " + error);
            if ( list!= null && list.size() > 0 ) {
                for(int i = 0; i < list.size(); i++) {
                    if ( list.get(i) != null && list.get(i).getContentName() != null && list.get(i).getContentName().length() > 0 ) {
                        MTVUtils.printTrace("list[" + i + "] : " + list.get(i).getContentName());
                    } else {
                        MTVUtils.printTrace("list[" + i + "] : 오류");
                    }
                }
            }
            if(!isMyContents){
                selectUserTab(!hasOtherUsersDownloads());
            }
            isEditMode = false;
            applyEditMode();
            initDownloadList2(isInternalStorage);
            addStorageHeader();
            updateEditButton();
            updateStorageInfo();
            stopLoading();
        }

        @Override
        public void onDownloadStart(DownloadItem item) {
            MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : "
                    + item.getContentName());
            // The loading started by resumeOrStartDownload ends here. The broadcast notifies other
            // screens, and the audio player service is stopped once a download begins.
            updateDownloadItem(item, true);
            stopLoading();
            sendLocalBroadcast(new Intent("ACTION_DOWNLOAD_VOD_BOX"));
            AudioPlayerService.stop(DownloadBoxActivity.this.getApplicationContext());
        }

        @Override
        public void onDownloadStop(DownloadItem item) {
            MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : "
                    + item.getContentName());
            updateDownloadItem(item, true);
            stopLoading();
        }

        @Override
        public void onDownloadPause(DownloadItem item) {
            MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : "
                    + item.getContentName());
            updateDownloadItem(item, true);
            stopLoading();
        }

        @Override
        public void onDownloadFail(DownloadItem item, int errCode, String reason) {
            MTVUtils.printTrace("errorCode : " + errCode + ", userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : "
                    + item.getContentName() + "  state : " + item.getState());
            updateDownloadItem(item, true);
            stopLoading();
            // While paused, no popup is shown; the list has already been updated above.
            if ( isPaused() == true ) {
                return;
            } else {
                // Popups appear only for the item the user acted on. -31004 opens the identity
                // popup, -31003 shows the not-purchased message and -60000 shows the overseas-IP
                // message. Other codes show nothing.
                if (clickedItem != null && clickedItem.getContentId().equals(item.getContentId())) {
                    if (errCode == -31004) {
                        goIdentityVerification2();
                    } else if (errCode == -31003) {
                        PopupHelper.with(DownloadBoxActivity.this).CONFIRM(R.string.download_error_no_purchased);
                    } else if(errCode == -60000){
                        PopupHelper.with(DownloadBoxActivity.this).CONFIRM(R.string.overseas_ip_blocking);
                    }
                }
            }
        }

        @Override
        public void onDownloadComplete(DownloadItem item) {
            MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : "
                    + item.getContentName());
            updateDownloadItem(item, true);
            stopLoading();
        }

        @Override
        public void onError(DownloadItem item, int errCode, String reason) {
            // The item may be null here. updateDownloadItem returns early for null, so only the
            // loading indicator is cleared.
            if ( item != null ) {
                MTVUtils.printTrace("content : " + item.getContentName() + ", errCode : " + errCode);
            }
            stopLoading();
            updateDownloadItem(item, true);
        }

    };

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Only a placeholder-only list is rebuilt, with a fresh adapter and a new header row, when
        // the multi-window mode changes. Lists with content are left as they are.
        if (items != null && items.size() > 0 && (items.get(0).viewType == 0 || items.get(0).viewType == 8)) {
            mListView.setAdapter(null);
            adapter = null;
            items.clear();
            adapter = new DownloadListAdapter(this, items);
            mListView.setAdapter(adapter);
            addStorageHeader();
        }
    }
}
