/*
 * Lists notices in a RecyclerView and expands a tapped notice after fetching its detail. onCreate
 * shows a non-empty list that is already held through applyNoticeList; otherwise loadNoticeInfo
 * sends the cached version to a BannerRequestWorker whose replies reach handler.
 * handleNoticeInfoResponse merges the reply into noticeInfo, saving it under NOTICE_INFO when a
 * different non-empty list arrives. applyNoticeList then builds the adapter and opens any notice
 * named by the NOTICE_EXPRESS extra. Detail replies replace the row at selectedPosition, marked
 * selected and read, and are saved and published to SettingActivity.
 */
package com.evtavik.btvmobile.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.data.Notice;
import com.evtavik.btvmobile.data.NoticeInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.request.BannerRequestWorker;
import com.evtavik.btvmobile.server.request.NoticeDetailRequest;
import com.evtavik.btvmobile.server.request.NoticeListRequest;
import com.evtavik.btvmobile.server.announce.NoticeDetailResponse;
import com.evtavik.btvmobile.server.announce.NoticeListResponse;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.main.MainActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class NoticeActivity extends BaseActivity {

	private final String logTag = "NoticeActivity";
	
	/**
	 * Internal-storage key for the saved notice list.
	 */
	public static final String NOTICE_INFO = "NOTICE_INFO";	
	/**
	 * Intent extra holding the number of a notice to open as soon as the list is shown.
	 */
	public static final String NOTICE_EXPRESS = "NOTICE_EXPRESS";

	private LinearLayoutManager layoutManager = null;
	private NoticeAdapter adapter = null;
	private NoticeInfo noticeInfo = new NoticeInfo();
	
	/**
	 * Set to noticeInfo.getList() in applyNoticeList; the click listener finds tapped rows in it
	 * with indexOf.
	 */
	private ArrayList<Notice> noticeList = new ArrayList<>();			// USED ONLY FOR INNER PROCESS
	
	/**
	 * -1 when no row is selected; a detail reply uses it to replace and scroll to its row.
	 */
	private int selectedPosition = -1;
	private Notice selectedNotice = null;
	
	@Bind(R.id.notice_list)
	RecyclerView mNoticeListView;
	private Context context;

	private final int backRequestCode = 11;
	/**
	 * Both codes route onActivityResult to returnToMain.
	 */
	private final int finishRequestCode = 22;
	
	private boolean resumed = false;

	private String expressNoticeNo;
	private boolean hasExpressNotice = false;
	
	@Override
	protected int getLayoutResId() {
		super.getLayoutResId();
		return R.layout.layout_notice;
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		resumed = true;
		
		disableSearch();
		disableToolbarScroll();
		enableBack();
		initToolbar();
		setTitle(getString(R.string.setting_announce_notice));
		
		if (noticeInfo == null) {
			noticeInfo = new NoticeInfo();
		}
		
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mNoticeListView.setLayoutManager(layoutManager);
		
		if (noticeInfo == null) {
			noticeInfo = SettingActivity.getNoticeInfo();
		}
		
		// A non-empty list that is already held is shown at once; otherwise the list is fetched
		// and shown when the reply arrives.
		if (noticeInfo == null || noticeInfo.getList() == null || noticeInfo.getList().size() == 0) {
			loadNoticeInfo();
		} else {
			applyNoticeList();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// resumed is true only from onCreate to the first onPause, so this redraw runs only on the
		// first resume.
		if (resumed && adapter != null && noticeInfo != null) {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Only records the express notice; it is not opened until applyNoticeList runs again.
		parseExpressNotice(intent);
	}
	
	/**
	 * Clears every select flag so the list opens with nothing expanded, builds the adapter, then
	 * opens the express notice from the launching intent, if there is one.
	 */
	private void applyNoticeList() {
		noticeList = noticeInfo.getList();
		
		if (noticeList != null && noticeList.size() > 0) {
			for (Notice notice : noticeList) {
				if (notice.isSelect()) {
					notice.setSelect(false);
				}
			}
		}
		
		setupRecyclerView();
		
		parseExpressNotice(getIntent());
		selectExpressNotice();
	}

	private void loadNoticeInfo() {
		BannerRequestWorker worker = null;

		// A missing cache falls back to a new NoticeInfo, and its getVersion value is sent with
		// request 17107.
		noticeInfo = (NoticeInfo) MTVUtils.loadingInternal(context, NOTICE_INFO);
		
		if (noticeInfo == null) {
			noticeInfo = new NoticeInfo();
		}
		String version = null;

		if (noticeInfo == null) {
			version = null;
		} else {
			version = noticeInfo.getVersion();
		}
		
		String threadName = "MTVPOP" + logTag;
		worker = new BannerRequestWorker(context, handler, threadName);
		worker.start();
		Handler manager = worker.getManagerHandler();
		if (manager != null) {
			NoticeListRequest noticeListRequest = new NoticeListRequest();
			noticeListRequest.deviceId = Btvmobile.getDeviceIdString();
			noticeListRequest.noticeVersion = version;
			Message msg = worker.getManagerHandler().obtainMessage();
			msg.what = 17107;
			msg.obj = noticeListRequest;
			manager.sendMessage(msg);
		}
		worker.destroy();
	}
	
	/**
	 * Reads NOTICE_EXPRESS and removes it from the intent, so a later pass over the same intent
	 * finds nothing and does not reopen the notice.
	 */
	private boolean parseExpressNotice(Intent intent) {
		hasExpressNotice = false;
		if (intent != null) {
			expressNoticeNo = intent.getStringExtra(NOTICE_EXPRESS);
			intent.removeExtra(NOTICE_EXPRESS);
			
			if (expressNoticeNo == null) {
				hasExpressNotice = false;
			} else {
				hasExpressNotice =  true;
			}
		}
		return hasExpressNotice;
	}
	
	private boolean hasExpressNotice() {
		return hasExpressNotice;
	}
	
	private void setupRecyclerView() {
		// The adapter is given noticeInfo's list directly.
		adapter = new NoticeAdapter(context, itemClickListener, noticeInfo.getList());
		mNoticeListView.setLayoutManager(layoutManager);
		mNoticeListView.setHasFixedSize(false);
		mNoticeListView.addItemDecoration(new ListItemDecoration(context));
		mNoticeListView.setAdapter(adapter);
	}
	
	/**
	 * Opens the first list entry whose noticeNo equals the express number: it marks the entry
	 * selected, stores its index, requests its detail and logs the view. Example: an express
	 * number N5 found at index 2 gives selectedPosition 2 and a detail request for N5.
	 */
	private void selectExpressNotice() {
		if (hasExpressNotice()) {
			if (noticeInfo.isNotiHasItem(expressNoticeNo)) {
				noticeInfo.hasItem(expressNoticeNo).setSelect(true);
			}
			
			ArrayList<Notice> list = noticeInfo.getList();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					Notice item = list.get(i);
					if (item.noticeNo.equals(expressNoticeNo)) {
						item.setSelect(true);
						selectedPosition = i;
						selectedNotice = item;
						loadNoticeDetail(selectedNotice);
			    		AppLogger.logging(NoticeActivity.this, BtvCodeEnums.TrackingScreen.CONFIG_NOTICE, selectedNotice.noticeNo, new ArrayList<BtvCodeEnums.GenreCode>(), true);
						return;
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case backRequestCode:
		case finishRequestCode:
			returnToMain();
			break;
		default:
			break;
		}
	}
	
	/**
	 * When this screen is the task root and not force stopped, MainActivity is started first with
	 * CLEAR_TOP and SINGLE_TOP, so leaving does not empty the task.
	 */
	private void returnToMain() {
		if (isForceStoped() || !isTaskRoot()) {
			// do nothing
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}

		finish();
	}
	
	/**
	 * request notice-detail api, the response arrives through the handler
	 */
	private void loadNoticeDetail(Notice item) {
		BannerRequestWorker worker = null;
		
		String threadName = "MTVPOP" + logTag;
		startLoading();
		worker = new BannerRequestWorker(context, handler, threadName);
		worker.start();
		Handler manager = worker.getManagerHandler();
		if (manager != null) {
			NoticeDetailRequest noticeDetailRequest = new NoticeDetailRequest();
			noticeDetailRequest.deviceId = Btvmobile.getDeviceIdString();
			// The notice is identified by noticeNo and sent as message 17108.
			noticeDetailRequest.noticeNo = item.noticeNo;
			Message msg = worker.getManagerHandler().obtainMessage();
			msg.what = 17108;
			msg.obj = noticeDetailRequest;
			manager.sendMessage(msg);
		}
		worker.destroy();
	}

	/**
	 * apply notice detail response, project to current notice list
	 */
	private void applyNoticeDetail(NoticeDetailResponse info) {
		if (info != null) {
			Notice updateNotice = new Notice(info);
			if (noticeInfo != null) {
				noticeInfo.refreshSelection();
			}
			
			updateNotice.setSelect(true);
			updateNotice.read(true);
			
			// The detail replaces the row at selectedPosition, so that index must still point at
			// the tapped notice when the reply arrives.
			noticeInfo.set(selectedPosition, updateNotice);
			
			// The updated info is published to SettingActivity and saved under NOTICE_INFO, which
			// loadNoticeInfo reads back as its cache.
			SettingActivity.setNoticeInfo(noticeInfo);
			
			MTVUtils.savingInternal(this, noticeInfo, NOTICE_INFO);
			
			adapter.notifyItemChanged(selectedPosition);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Dispatches worker replies by code: 17219 to 17221 are list results and 17222 to 17224 are
	 * detail results. Loading is stopped first, and replies that arrive after destroy are dropped.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			stopLoading();

			if (null == msg) {
				return false;
			}

			if (isDestroyed()) {
				return false;
			}

			switch (msg.what) {
			case 17219:
			case 17220:
			case 17221:
				handleNoticeInfoResponse(msg.what, msg.obj);
				break;
			case 17222:
			case 17223:
			case 17224:
				handleNoticeDetailResponse(msg.what, msg.obj);
				break;
			default:
				break;
			}
			return false;
		}
	});

	/**
	 * Tags other than Notice are ignored. A selected row is collapsed and the selection cleared;
	 * an unselected row becomes the selection, its detail is requested and the view is logged.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getTag() instanceof Notice) {
				Notice item = (Notice) v.getTag();
				int position = noticeList.indexOf(item);
				if (v.isSelected()) {
					item.setSelect(false);
					adapter.notifyItemChanged(position);
					selectedPosition = -1;
					selectedNotice = null;
				} else {
					item.setSelect(true);
					selectedPosition = position;
					selectedNotice = item;
					loadNoticeDetail(selectedNotice);
		    		AppLogger.logging(NoticeActivity.this, BtvCodeEnums.TrackingScreen.CONFIG_NOTICE, selectedNotice.noticeNo, new ArrayList<BtvCodeEnums.GenreCode>(), true);
				}
			}
		}
	};
	
	/**
	 * For an OK list reply: if the cached version matches the reply's, ignoring case, the reply is
	 * set into the existing info; if no version is cached, a new NoticeInfo takes the reply; if
	 * the versions differ, the reply is set and saved only when its list is non-empty. Example: a
	 * cache at 7 and a reply at 8 with ten notices is set and saved, while a reply at 8 with an
	 * empty list leaves the cache as it is. applyNoticeList runs in every OK case.
	 */
	private void handleNoticeInfoResponse(int code, Object response) {
		switch (code) {
		case 17219:
		case 17220:
			if (response instanceof NoticeListResponse) {
				NoticeListResponse info = (NoticeListResponse) response;
				
				if ("OK".equalsIgnoreCase(info.result)) {
					if (noticeInfo.getVersion() == null || noticeInfo.getVersion().equalsIgnoreCase(info.noticeVersion)) {
						if (noticeInfo.getVersion() != null && noticeInfo.getVersion().equalsIgnoreCase(info.noticeVersion)) {
							noticeInfo.setNotice(info);
						} else {
							noticeInfo = null;
							noticeInfo = new NoticeInfo();
							
							noticeInfo.setNotice(info);
						}
					} else {
						if (info != null && info.noticeList != null && info.noticeList.size() > 0) {
							noticeInfo.setNotice(info);
							MTVUtils.savingInternal(context, noticeInfo, NOTICE_INFO);
						}
					}
					
					applyNoticeList();
				} else {
					// A server-side error uses backRequestCode, which routes to returnToMain.
					PopupHelper.with(this).ERROR_SEV(info.result, backRequestCode);
				}
			}
			break;
		case 17221:
			if (response != null && response instanceof Integer) {
				// Device-side errors arrive as an Integer and use finishRequestCode.
				PopupHelper.with(this).ERROR_DEV((int) response, finishRequestCode, code);
			}
			break;
		default:
			break;
		}
	}
	
	private void handleNoticeDetailResponse(int code, Object response) {
		switch (code) {
		case 17222:
		case 17223:
			if (response instanceof NoticeDetailResponse) {
				NoticeDetailResponse info = (NoticeDetailResponse) response;
				if ("OK".equalsIgnoreCase(info.result)) {
					applyNoticeDetail(info);
					// Scrolls the updated row to the top of the list.
					layoutManager.scrollToPositionWithOffset(selectedPosition, 0);
				} else {
					PopupHelper.with(this).ERROR_SEV(info.result);
				}
			}
			break;
		case 17224:
			if (response != null && response instanceof Integer) {
				// -1 matches no request code here, so onActivityResult does not close the screen
				// for a detail error.
				PopupHelper.with(this).ERROR_DEV((int) response, -1, code);
			}
			break;
		default:
			break;
		}
	}
}
