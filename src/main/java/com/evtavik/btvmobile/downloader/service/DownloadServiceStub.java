/*
 * Runs one download at a time for bound clients. A start request first checks for a finished file,
 * then goes through a thumbnail step, then asks PcsDataMergeHelper for a download OTP when the
 * item has none, and finally hands a resume-aware URL to HttpDownloader. HttpDownloader and the
 * merge helper report back through the observer and listener methods below, which update the
 * DownloadItem passed as the tag, show notifications and post a broadcast to every registered
 * DownloaderCallback on the Handler's thread. currentItem marks the busy state from doDownload2
 * until a completion, pause, cancel or error path clears it, and pendingItem holds a request that
 * waits for the running download to be canceled. One Wi-Fi lock is held across chained items and
 * released when nothing follows.
 */
package com.evtavik.btvmobile.downloader.service;

import android.app.Service;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.ThumbnailFetcher;
import com.evtavik.btvmobile.downloader.manager.DownloadDbManager;
import com.evtavik.btvmobile.downloader.manager.PcsDataMergeHelper;
import com.evtavik.btvmobile.downloader.service.http.HttpDownloader;
import com.evtavik.btvmobile.downloader.storage.NetworkInfoUtil;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;

/**
 *
 * 다운로드 서비스를 통해 클라이언트로부터 DownloadItem을 받아 다운로드를 처리하고<br/>
 * 그 결과를 클라이언트에게 전달한다.
 */
class DownloadServiceStub extends DownloaderService2.DownloaderServiceStub
		implements PcsDataMergeHelper.MergeResultListener, HttpDownloader.HttpDownloadObserver {

    /**
     * Upper bound for OTP-error retries in onErrorJson, compared with the shared otpRetryCount.
     */
    private final int retryLimit = 3;

	// android object
	private Context context;
	/**
	 * Non-null exactly while this stub holds the lock. acquireWifiLock2 returns early when it is
	 * set, so an item chained after another reuses the same lock.
	 */
	private WifiManager.WifiLock wifiLock;

	// Callback
	private RemoteCallbackList<DownloaderCallback> callbacks;
	/**
	 * Set to null by destroy2, so each use below checks for null first.
	 */
	private DownloadNotificationManager notificationHelper;
	/**
	 * Performs the HTTP transfer and reports through the HttpDownloadObserver methods of this
	 * class, handing back the DownloadItem given as the tag.
	 */
	private HttpDownloader httpDownloader;
	/**
	 * Requests the download OTP; its answer arrives in onMergedItem.
	 */
	private PcsDataMergeHelper mergeManager;

	/**
	 * Created in the constructor, so it posts to the Looper of the constructing thread. Every
	 * client broadcast runs there, after the synchronized method that posted it has returned.
	 */
	private Handler handler;

	/**
	 * Item being worked on; non-null means busy. Set by doDownload2 before the thumbnail and OTP
	 * steps, replaced by each observer callback's tag, and set to null on completion, cancel,
	 * pause or error.
	 */
	private DownloadItem currentItem;
	/**
	 * Request that arrived while busy; onCanceled starts it once the running download reports its
	 * cancel.
	 */
	private DownloadItem pendingItem;

	/**
	 * Static fallback base URL, read from AppConfig by each constructor and used when the item
	 * carries no download URL of its own.
	 */
	private static String baseDownloadUrl;

	/**
	 * Static, so it is shared by every instance. onErrorJson increments it per OTP retry and
	 * resets it to 0 only when it finally reports an error.
	 */
	private static int otpRetryCount = 0;

	/**
	 * Registers this object as observer of the downloader and listener of the merge helper. It
	 * must run on a thread with a Looper, because the no-argument Handler constructor needs one.
	 */
	DownloadServiceStub(Service service) {

		this.context = service.getApplicationContext();

		AppConfig appConfig = new AppConfig(context);

		callbacks = new RemoteCallbackList<DownloaderCallback>();
		httpDownloader = new HttpDownloader();
		httpDownloader.setHttpDownloadObserver(this);

		notificationHelper = new DownloadNotificationManager(service);

		mergeManager = new PcsDataMergeHelper(context);
		mergeManager.setMergeResultListener(this);

		baseDownloadUrl = appConfig.get_CONFIG_DNP_REST_URL();

		handler = new Handler();
	}

	synchronized void destroy2() {
		LogWriter.d("DownloaderServiceStub", "destroy()");

		if (notificationHelper != null) {
			notificationHelper.cancelAllDownloadNotifications();
		}

		notificationHelper = null;

        // Killing the list unregisters every client; the field becomes null, which the posted
        // broadcasts check before use.
        if (callbacks != null) {
            callbacks.kill();
            callbacks = null;
        }

		// The downloader is canceled and detached, so later transfer events no longer reach this
		// object.
		if (httpDownloader != null) {
			httpDownloader.cancelCurrentDownload();
			httpDownloader.setHttpDownloadObserver(null);
			httpDownloader = null;
		}

		if (mergeManager != null) {
			mergeManager.destroy();
		}

		mergeManager = null;

		if (handler != null) {
			// Drops broadcast runnables still queued, so clients get no callbacks after teardown.
			handler.removeCallbacksAndMessages(null);
		}

		currentItem = null;

		releaseWifiLock2();
		LogWriter.d("DownloaderServiceStub", "destroy()");
	}

	/**
	 * Only one lock is held at a time: a second call returns here without acquiring again, so one
	 * releaseWifiLock2 call frees it.
	 */
	private void acquireWifiLock2() {
		LogWriter.d("DownloaderServiceStub", "acquireWifiLock()");
		if (wifiLock != null) {
			LogWriter.w("DownloaderServiceStub", "wifi lock is already acquired.");
			return;
		}

		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiLock = manager.createWifiLock("wifilock");
		// With reference counting on, each acquire needs its own release; the early return above
		// keeps the count at one.
		wifiLock.setReferenceCounted(true);
		wifiLock.acquire();
	}

	/**
	 * Called from terminal paths whether or not a lock was taken; with no lock held it only logs a
	 * warning.
	 */
	private void releaseWifiLock2() {
		LogWriter.d("DownloaderServiceStub", "releaseWifiLock()");
		if (wifiLock == null) {
			LogWriter.w("DownloaderServiceStub", "wifi lock is already released.");
			return;
		}
		wifiLock.release();
		wifiLock = null;
	}

	@Override
	public synchronized boolean registerCallback(DownloaderCallback callback) throws RemoteException {
		LogWriter.d("DownloaderServiceStub", "registerCallback()");
		// A null callback is refused with false rather than passed to RemoteCallbackList.
		return callback != null? callbacks.register(callback) : false;
	}

	@Override
	public synchronized boolean unregisterCallback(DownloaderCallback callback) throws RemoteException {
		LogWriter.d("DownloaderServiceStub", "unregisterCallback()");
		return callback != null? callbacks.unregister(callback) : false;
	}

	@Override
	public synchronized void startDownload(DownloadItem item) throws RemoteException {

		if (item == null) {
			LogWriter.e("DownloaderServiceStub", "DownloadItem is null.");
			return;
		}

		LogWriter.d("DownloaderServiceStub", "startDownload() download cid : " + item.getContentId());
		// A complete file already on disk is reported to clients as error -20003, and nothing is
		// started.
		if (handleExistingFile(item)) {
			return;
		}

		// While busy, the new item waits in pendingItem and the running download is stopped;
		// onCanceled then starts it. A second request during the wait replaces the first.
		if (isBusy()) {
			pendingItem = item;
			stopDownload();
		} else {
			startItem(item);
		}
	}

	@Override
	public synchronized void stopDownload() throws RemoteException {
		LogWriter.d("DownloaderServiceStub", "stopDownload()");
		if (currentItem != null) {
			LogWriter.d("DownloaderServiceStub", "mCurItem : " + currentItem.getContentName());
		} else {
			LogWriter.d("DownloaderServiceStub", "mCurItem is null");
		}

		// State 0 is handled as "nothing to cancel": clients are told directly, with a null item.
		// Otherwise the result arrives later through onCanceled.
		if (httpDownloader.getState() == 0) {
			handler.post(new Runnable() {
				@Override
				public void run() {
                    if (callbacks != null) {
                        int count = callbacks.beginBroadcast();
                        // Walks the broadcast snapshot from the last index down. beginBroadcast is
                        // always matched by finishBroadcast, and a RemoteException from one client
                        // is printed without stopping the others.
                        for (int i = count; i > 0; i--) {
                            DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
                            try {
                                callback.onDownloadCancel(null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        callbacks.finishBroadcast();
                    }
					}
				}
			);
		} else {
			httpDownloader.cancelCurrentDownload();
		}
	}

	@Override
	public synchronized void pauseDownload() throws RemoteException {
		LogWriter.d("DownloaderServiceStub", "pauseDownload()");
		// Same split as stopDownload: with state 0 clients get onDownloadPause(null); otherwise
		// the outcome comes through onPaused.
		if (httpDownloader.getState() == 0) {
			handler.post(new Runnable() {
				@Override
				public void run() {
                    if (callbacks != null) {
                        int count = callbacks.beginBroadcast();
                        for (int i = count; i > 0; i--) {
                            DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
                            try {
                                callback.onDownloadPause(null);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        callbacks.finishBroadcast();
                    }
					}
				}
			);
		} else {
			httpDownloader.pauseCurrentDownload();
		}
	}

	@Override
	public synchronized boolean isDownloading() throws RemoteException {
		LogWriter.d("DownloaderServiceStub", "isDownloading()");
		return isBusy();
	}

	@Override
	public synchronized DownloadItem getDownloadingItem() throws RemoteException {
		LogWriter.d("DownloaderServiceStub", "getDownloadingItem()");
		// Returns the live item, which may still be in the thumbnail or OTP stage rather than
		// transferring.
		return currentItem;
	}

	@Override
	public void setMediaPlayerState(int state) throws RemoteException {
		if (httpDownloader != null) {
            httpDownloader.setMediaPlayerState(state);
		}
	}

    @Override
    public void showDownloadNotification(DownloadItem item, String title) throws RemoteException {
		if (notificationHelper != null) {
            notificationHelper.showDownloadStoppedNotification2(item, title);
		}
    }

    @Override
    public void failDownloadNotification(DownloadItem item) throws RemoteException {
        if (notificationHelper != null) {
			notificationHelper.showDownloadFailNotification2(item);
		}
    }

    @Override
    public void cancelDownloadNotification(DownloadItem item) throws RemoteException {
        if (notificationHelper != null) {
			notificationHelper.cancelDownloadNotification(item);
		}
    }

    @Override
    public void cancelAllDownloadNotification() throws RemoteException {
        if (notificationHelper != null) {
			notificationHelper.cancelAllDownloadNotifications();
		}
    }

    /**
	 * 현재 다운로드 작업이 진행중인지 상태를 확인한다.
	 *
	 * @return 현재 다운로드 작업이 진행중이면 true, 아니면 false
	 */
	private boolean isBusy() {

		// True from doDownload2 until a terminal callback or a merge error clears currentItem, so
		// the thumbnail and OTP stages also count as busy.
		final boolean isBusy = currentItem != null;

		LogWriter.d("DownloaderServiceStub", "nowBusy() " + isBusy);

		return isBusy;
	}

	/**
	 * {@link DownloadItem} 작업을 시작한다.
	 *
	 * @param item
	 *            수행할 작업
	 */
	private void startItem(DownloadItem item) {
		// Always enters with the thumbnail step. onMergedItem, onCanceled and startNextDownload
		// start items through here too, so a restarted item passes that step again.
		doDownload2(item, true);
	}

	/**
	 * {@link DownloadItem} 작업을 시작한다.
	 *
	 * @param item
	 *            수행할 작업
	 * @param thumbnailRequired
	 *            썸네일 이미지 다운로드 필요 여부
	 */
	private void doDownload2(DownloadItem item, boolean thumbnailRequired) {
		LogWriter.d("DownloaderServiceStub", "doDownload() " + item.getContentName());
		LogWriter.d("DownloaderServiceStub", "thread: " + Thread.currentThread().getName());

		// Marks the item running and busy before any asynchronous step, so a start request that
		// arrives meanwhile is queued as pending.
		item.setState(1);
		currentItem = item;
		// When the fetcher returns true, its listener later re-enters with thumbnailRequired
		// false, so the OTP step follows without a second thumbnail request.
		if (thumbnailRequired && fetchThumbnailThenDownload(item)) {
			return;
		}
		// Proceeds only when the item already has an OTP or no merge helper exists; otherwise
		// onMergedItem restarts the item once the OTP request finishes.
		if (checkOtpAvailable(item)) {
			acquireWifiLock2();
			final String cid = item.getContentId();
			// The existing file length is the resume offset. A 40000-byte partial file gives
			// start_offset=40000 in the URL and the same offset to the downloader; a missing file
			// gives 0.
			final long startOffset = getFileSize2(item.getFilePath());
			final String downloadUrl = buildDownloadUrl(item, startOffset);
			httpDownloader.download(cid, downloadUrl, item.getFilePath(), item.getTotalSize(), startOffset, item,
					92160);
		}
	}

	/**
	 * {@link DownloadItem}의 썸네일 이미지를 다운로드한다.
	 *
	 * @param item
	 *            작업 대상
	 * @return 다운로드가 필요하면 {@code true}, 아니면 {@code false}
	 */
	private boolean fetchThumbnailThenDownload(DownloadItem item) {
		return new ThumbnailFetcher(context).fetchThumbnail(item, new ThumbnailFetcher.ThumbnailListener() {

			@Override
			public void onThumbnailFetched(DownloadItem item) {
				LogWriter.d("DownloaderServiceStub", "onThumbnailFetched() " + item.getThumbLocalPath());
				doDownload2(item, false);
			}
		});
	}

	/**
	 * 다운로드 OTP 값이 있는지 확인하고, 없으면 PCS 데이터 병합을 요청한다.
	 *
	 * @param item
	 *            작업 대상
	 * @return OTP 발급 요청을 보냈으면 {@code false}, 아니면 {@code true}
	 */
	private boolean checkOtpAvailable(DownloadItem item) {
		final String downloadOtp = item.getDownloadOtp();

		// Logs only whether an OTP exists, never its value.
		LogWriter.d("DownloaderServiceStub", "checkOtpAvailability() " + (TextUtils.isEmpty(downloadOtp) ? "no otp" : "otp exists"));
		LogWriter.d("DownloaderServiceStub", "thread: " + Thread.currentThread().getName());

		// true here means a merge request went out; the negation is returned so the caller
		// proceeds only when no request is in flight. An empty OTP with a null mergeManager
		// returns true, and the download proceeds.
		boolean result = false;		// OTP 발급 액션 중에는 다운로드를 진행하면 안됨.

		if (TextUtils.isEmpty(downloadOtp) && mergeManager != null) {
			mergeManager.requestMergeWithPcsData(item);
			result = true;
		}

		return !result;
	}

	@Override
	public synchronized void onMergedItem(int result, final DownloadItem item) {

		LogWriter.d("DownloaderServiceStub", "onMergedItem() " + result);
		if (item != null) {
			LogWriter.d("DownloaderServiceStub", item.toString());
		}

		int error = 0;
		String errorMessage = "";

		switch (result) {
		case 0:
			// Success restarts the merged item from the thumbnail step, and checkOtpAvailable is
			// then asked again with that item.
			startItem(item);
			return;
		case -100:
			error = -20001;
			errorMessage = "DownloadItem.ERROR_INSUFFICIENT_PARAMETER";
			break;
		case -101:
			error = -31001;
			errorMessage = "DownloadItem.ERROR_OTP_REQUEST_FAILED";
			break;
		case -102:
			error = -31003;
			errorMessage = "DownloadItem.ERROR_NO_PURCHASED";
			break;
		case -103:
			error = -31004;
			errorMessage = "DownloadItem.ERROR_NEED_IDENTITY_VERIFICATION";
			break;
		case -104:
			error = -60000;
			errorMessage = "DownloadItem.ERROR_OVERSEAS_IP";
			break;
		// Unlisted codes leave error at 0, so nothing below runs: currentItem stays set and no
		// client is told.
		default:
			break;
		}

		if (error < 0) {
			// Clearing currentItem ends the busy state, so the next startDownload starts its item
			// directly.
			currentItem = null;

			item.setState(-2);
			item.setErrorCode(error);

			item.setModifiedTime(System.currentTimeMillis());

			// The lock may not be held yet, since the OTP step runs before it is acquired. After
			// an OTP retry from onErrorJson it is held. releaseWifiLock2 handles both cases.
			releaseWifiLock2();

			final int errorCode = error;
			final String msg = errorMessage;

			// Sends the item object itself, not a clone.
			handler.post(new Runnable() {
				@Override
				public void run() {
					int count = callbacks.beginBroadcast();
					for (int i = count; i > 0; i--) {
						DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
						try {
							callback.onDownloadError(item, errorCode, msg);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					callbacks.finishBroadcast();
				}
			});
		}
	}

	/**
	 * Re-enters the monitor already held by startDownload. When NetworkInfoUtil reports a complete
	 * file, the error broadcast is posted and true tells the caller to skip the download.
	 */
	private synchronized boolean handleExistingFile(final DownloadItem item) {
		final boolean result = NetworkInfoUtil.isExistCompleteFile(item);

		if (result) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					int count = callbacks.beginBroadcast();
					for (int i = count; i > 0; i--) {
						DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
						try {
							callback.onDownloadError(item, -20003, "이미 다운로드 한 파일이 있습니다.");
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
					callbacks.finishBroadcast();
				}
			});
		}

		return result;
	}

	/**
	 * Download Queue의 다음 아이템을 시작한다.<br/>
	 *
	 * @param userNumber
	 *            다음 다운로드 항목을 조회할 사용자번호
	 * @return 다음 아이템을 시작했으면 true, 아니면 false
	 */
	private boolean startNextDownload(String userNumber) {
		LogWriter.d("DownloaderServiceStub", "doNextDownloadIfNeeded()");

		final int downloadPriority = StorageUtil.getContentsSaveStorage(context);

		final DownloadItem nextItem = DownloadDbManager.findTheMostDownloadPriorityItem(
				userNumber, downloadPriority != 2);

		boolean bResult = false;

		if (nextItem != null) {
			LogWriter.d("DownloaderServiceStub", "next item is exist!");
			bResult = true;
			startItem(nextItem);
		}

		return bResult;
	}

	/**
	 * 다운로드 할 영상의 주소를 생성한다.
	 *
	 * @param item
	 *            DownloadItem
	 * @param offset
	 *            오프셋
	 * @return 완성된 다운로드 URL
	 */
	private String buildDownloadUrl(final DownloadItem item, long offset) {

		if (item == null) {
			return null;
		}

		final String otpValue = item.getDownloadOtp();

		StringBuffer sb;

		if (item.getDownloadUrl() != null && item.getDownloadUrl().length() > 0) {
			sb = new StringBuffer(item.getDownloadUrl());
		} else {
			sb = new StringBuffer(baseDownloadUrl);
		}

		sb.append("?OTP_VALUE").append("=").append(otpValue).append("&start_offset").append("=").append(offset);
		// Spaces are stripped from the device info before it is appended.
		sb.append("&x-device-info").append("=").append(Btvmobile.getDeviceInfo().replace(" ", ""));
		sb.append("&x-os-info").append("=").append(Btvmobile.getOsInfo());
		sb.append("&x-service-info").append("=").append(Btvmobile.getServiceInfo());
		sb.append("&device_id").append("=").append(Btvmobile.getDeviceIdValue());
		sb.append("&x-auth-info").append("=").append(Btvmobile.getAuthInfo());

		final BtvCodeEnums.NetworkType networkType = MTVUtils.whatNetwork4Log(context);

		sb.append("&x-link").append("=").append(getLinkTypeName(networkType));

		String downloadUrl = sb.toString();

		// OTP와 인증 정보가 로그에 남지 않도록 쿼리 문자열은 제외한다.
		LogWriter.d("DownloaderServiceStub", "made download url : " + downloadUrl.substring(0, downloadUrl.indexOf('?')));

		return downloadUrl;
	}

	/**
	 * 단말의 네트워크 종류를 다운로드 URL에 넣을 문자열로 변환한다.
	 *
	 * @param type
	 *            {@link BtvCodeEnums.NetworkType}
	 * @return 네트워크 상태 문자열
	 */
	private String getLinkTypeName(BtvCodeEnums.NetworkType type) {
		String linkType = "ETC";

		switch (type) {
		case LINK_TYPE_3G:
			linkType = "3G";
			break;
		case LINK_TYPE_LTE:
			linkType = "LTE";
			break;
		case LINK_TYPE_LTEA:
			linkType = "LTE-A";
			break;
		case LINK_TYPE_WIFI:
			linkType = "WIFI";
			break;
		default:
			break;
		}

		return linkType;

	}

	/**
	 * 지정된 경로의 파일 사이즈를 구한다.
	 *
	 * @param path
	 *            파일의 절대 경로
	 * @return 파일이 존재하면 파일 사이즈, 아니면 0
	 */
	private long getFileSize2(String path) {

		File f = new File(path);

		// A missing file gives 0, which makes doDownload2 start from the beginning.
		final long fileSize = f.exists() ? f.length() : 0L;

		LogWriter.d("DownloaderServiceStub", "getFileSize() " + path + " : " + fileSize);

		return fileSize;
	}

	@Override
	public synchronized void onStart(final String id, final String downloadUrl, long totalSize, Object tag) {
		LogWriter.d("DownloaderServiceStub", "onStartAddList()");
		LogWriter.d("DownloaderServiceStub", "id : " + id);
		LogWriter.d("DownloaderServiceStub", "downloadUrl : " + downloadUrl);
		LogWriter.d("DownloaderServiceStub", "totalSize : " + totalSize);

		currentItem = (DownloadItem) tag;
		currentItem.setState(1);
		currentItem.setTotalSize(totalSize);
		currentItem.setModifiedTime(System.currentTimeMillis());
		LogWriter.d("DownloaderServiceStub", currentItem.toString());

		if (notificationHelper != null) {
			// The start notification is skipped for items whose error count is above 0.
			if (currentItem.getErrorCount() <= 0) {
				notificationHelper.showDownloadStartNotification2(currentItem);
			}
		}
		// The runnable reads the currentItem field when it runs, not when it is posted, so it
		// sends whichever item is current at that moment.
		handler.post(new Runnable() {
			@Override
			public void run() {
                if (callbacks != null) {
                    int count = callbacks.beginBroadcast();
                    for (int i = count; i > 0; i--) {
                        DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
                        try {
                            callback.onDownloadStart(currentItem);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    callbacks.finishBroadcast();
                }
				}
			}
		);
	}

	@Override
	public synchronized void onProgress(String id, final String downloadUrl, long totalSize, long progressSize,
			final int progress, Object tag) {
		LogWriter.d("DownloaderServiceStub", "onProgress()");
		LogWriter.d("DownloaderServiceStub", "downloadUrl : " + downloadUrl);
		LogWriter.d("DownloaderServiceStub", "totalSize : " + totalSize);
		LogWriter.d("DownloaderServiceStub", "progressSize : " + progressSize);

		currentItem = (DownloadItem) tag;
		currentItem.setTotalSize(totalSize);
		// The size before this update is kept and sent with the new progress. Going from 1000 to
		// 5000 bytes, clients receive the item at 5000 and previousSize 1000.
		final long previousSize = currentItem.getCurrentSize();
		currentItem.setCurrentSize(progressSize);
		currentItem.setModifiedTime(System.currentTimeMillis());
		LogWriter.d("DownloaderServiceStub", currentItem.toString());
		if (notificationHelper != null) {
			notificationHelper.showDownloadProgressNotification2(currentItem);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
                if (callbacks != null) {
                    int count = callbacks.beginBroadcast();
                    for (int i = count; i > 0; i--) {
                        DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
                        try {
                            callback.onDownloadProgress(currentItem, progress, previousSize);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    callbacks.finishBroadcast();
                }
				}
			}
		);
	}

	@Override
	public synchronized void onComplete(String id, String downloadUrl, Object tag) {
		LogWriter.d("DownloaderServiceStub", "onComplete()");

		currentItem = (DownloadItem) tag;
		currentItem.setState(2);
		currentItem.setModifiedTime(System.currentTimeMillis());
		DownloadItem completedItem = null;
		try {
			completedItem = currentItem.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		currentItem = null;

		if (notificationHelper != null) {
			notificationHelper.showDownloadCompleteNotification2(completedItem);
		}
		if (!startNextDownload(completedItem.getUserNumber())) {
			releaseWifiLock2();
		}
		final DownloadItem finalItem = completedItem;
		handler.post(new Runnable() {
			@Override
			public void run() {
                if (callbacks != null) {
                    int count = callbacks.beginBroadcast();
                    for (int i = count; i > 0; i--) {
                        DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
                        try {
                            callback.onDownloadComplete(finalItem);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    callbacks.finishBroadcast();
                }
			}
		});
	}

	@Override
	public synchronized void onCanceled(String id, String downloadUrl, long totalSize, long progressSize, Object tag) {
		LogWriter.d("DownloaderServiceStub", "onCanceled()");
		LogWriter.d("DownloaderServiceStub", "downloadUrl : " + downloadUrl);
		LogWriter.d("DownloaderServiceStub", "totalSize : " + totalSize);
		LogWriter.d("DownloaderServiceStub", "progressSize : " + progressSize);

		currentItem = (DownloadItem) tag;
		// Sizes only grow here: an item at 3000 bytes canceled with progressSize 2000 keeps 3000.
		if (currentItem.getTotalSize() < totalSize) {
			currentItem.setTotalSize(totalSize);
		}
		if (currentItem.getCurrentSize() < progressSize) {
			currentItem.setCurrentSize(progressSize);
		}
		currentItem.setState(0);
		currentItem.setModifiedTime(System.currentTimeMillis());
		LogWriter.d("DownloaderServiceStub", currentItem.toString());

		DownloadItem canceledItem = null;
		try {
			canceledItem = currentItem.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		currentItem = null;
		// A request queued by startDownload starts now, and the held lock carries over to it,
		// because acquireWifiLock2 returns early; the lock is released only when nothing is
		// pending.
		if (pendingItem != null) {
			startItem(pendingItem);
			pendingItem = null;
		} else {
			releaseWifiLock2();
		}
		final DownloadItem finalItem = canceledItem;
		handler.post(new Runnable() {
			@Override
			public void run() {
                if (callbacks != null) {
                    int count = callbacks.beginBroadcast();
                    for (int i = count; i > 0; i--) {
                        DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
                        try {
                            callback.onDownloadCancel(finalItem);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    callbacks.finishBroadcast();
                }
				}
			}
		);
	}

	@Override
	public synchronized void onPaused(String id, String downloadUrl, long totalSize, long progressSize, Object tag) {
		LogWriter.d("DownloaderServiceStub", "onPaused()");
		LogWriter.d("DownloaderServiceStub", "downloadUrl : " + downloadUrl);
		LogWriter.d("DownloaderServiceStub", "totalSize : " + totalSize);
		LogWriter.d("DownloaderServiceStub", "progressSize : " + progressSize);

		// Applies the same grow-only size rule as onCanceled. The state becomes -1, and the lock
		// is always released, because a paused item never chains to another.
		currentItem = (DownloadItem) tag;
		if (currentItem.getTotalSize() < totalSize) {
			currentItem.setTotalSize(totalSize);
		}
		if (currentItem.getCurrentSize() < progressSize) {
			currentItem.setCurrentSize(progressSize);
		}
		currentItem.setState(-1);
		currentItem.setModifiedTime(System.currentTimeMillis());
		LogWriter.d("DownloaderServiceStub", currentItem.toString());

		DownloadItem pausedItem = null;
		try {
			pausedItem = currentItem.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		currentItem = null;
		releaseWifiLock2();

		final DownloadItem finalItem = pausedItem;
		handler.post(new Runnable() {
			@Override
			public void run() {
                if (callbacks != null) {
                    int count = callbacks.beginBroadcast();
                    for (int i = count; i > 0; i--) {
                        DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
                        try {
                            callback.onDownloadPause(finalItem);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    callbacks.finishBroadcast();
                }
				}
			}
		);
	}

	@Override
	public synchronized void onError(String id, final String downloadUrl, final int errorCode,
			final String errorMessage, Object tag) {
		LogWriter.e("DownloaderServiceStub", "onError()");
		LogWriter.e("DownloaderServiceStub", "downloadUrl : " + downloadUrl);
		LogWriter.e("DownloaderServiceStub", "errCode : " + errorCode);
		LogWriter.e("DownloaderServiceStub", "errorMsg : " + errorMessage);

        DownloadManager.getInstance();
        // Reads currentItem before it is replaced by the tag below, so the external-item check
        // tests the item held when the error arrived; -10007 on such an item clears
        // DownloadManager.isExternalExist.
        boolean isExternal = DownloadManager.isExternalItem(currentItem);
        if (isExternal) {
            if (errorCode == -10007) {
                DownloadManager.isExternalExist = false;
            }
        }

        currentItem = (DownloadItem) tag;
		// Transport errors never chain to the next item: the lock is released, and clients get the
		// downloader's code and message.
		currentItem.setState(-2);
		currentItem.setErrorCode(errorCode);
		currentItem.setModifiedTime(System.currentTimeMillis());
		LogWriter.d("DownloaderServiceStub", currentItem.toString());

		DownloadItem errorItem = null;
		try {
			errorItem = currentItem.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		currentItem = null;
		releaseWifiLock2();

		final DownloadItem finalItem = errorItem;
		handler.post(new Runnable() {
			@Override
			public void run() {
                if (callbacks != null) {
                    int count = callbacks.beginBroadcast();
                    for (int i = count; i > 0; i--) {
                        DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
                        try {
                            callback.onDownloadError(finalItem, errorCode, errorMessage);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                    callbacks.finishBroadcast();
                }
				}
			}
		);
	}

	@Override
	public synchronized void onErrorJson(String id, String downloadUrl, String errJson, Object tag) {
		LogWriter.e("DownloaderServiceStub", "onErrorJson()");
		LogWriter.e("DownloaderServiceStub", "downloadUrl : " + downloadUrl);
		LogWriter.e("DownloaderServiceStub", "errJson : " + errJson);

		currentItem = (DownloadItem) tag;
		// With a null errJson only currentItem changes; there is no state change and no broadcast.
		if (errJson != null) {
			Gson gson = new Gson();
			// The JSON body becomes a DownloadResponse. Its result is converted to a DownloadItem
			// error code and is also the message sent to clients.
			final DownloadResponse response = gson.fromJson(errJson, DownloadResponse.class);
			int errorCode = response.convertResultToDownloadItemErrorCode();

            // OTP 관련 오류는 OTP 값을 새로 받아 정해진 횟수까지 다시 시도한다.
            switch (errorCode) {
                case -30002:
                case -30003:
                case -30004:
                case -30005:
                case -30006:
				// Because otpRetryCount is shared and capped by retryLimit, three such errors
				// since the last reset are retried and the fourth is reported. On a retry the OTP
				// is cleared, so checkOtpAvailable requests a new one when a merge helper exists;
				// currentItem and the lock stay, and onMergedItem restarts the item.
				if (otpRetryCount < retryLimit) {
                        LogWriter.w("DownloaderServiceStub", "download OTP is expired. " +
                                "refresh OTP value and retry download.");
					currentItem.setDownloadOtp(null);
					checkOtpAvailable(currentItem);
					otpRetryCount++;
					return;
				}
			}

			// Reset only on this reporting path.
			otpRetryCount = 0;

			currentItem.setErrorCode(errorCode);
			currentItem.setState(-2);
			currentItem.setModifiedTime(System.currentTimeMillis());
			LogWriter.d("DownloaderServiceStub", currentItem.toString());

			DownloadItem errorItem = null;
			try {
				errorItem = currentItem.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}

			currentItem = null;

			boolean isRelease = false;
			// Only -20005 moves on to the next queued item, and the lock is released when none is
			// found; for any other code the lock is not released here.
			if (errorCode == -20005) {
                isRelease = !startNextDownload(errorItem.getUserNumber());
            }
            if (isRelease) {
                releaseWifiLock2();
            }

			final DownloadItem finalItem = errorItem;
			handler.post(new Runnable() {
				@Override
				public void run() {
                    if (callbacks != null) {
                        int count = callbacks.beginBroadcast();
                        for (int i = count; i > 0; i--) {
                            DownloaderCallback callback = callbacks.getBroadcastItem(i - 1);
                            try {
                                // Clients get the raw result from the response as the message.
                                callback.onDownloadError(finalItem, errorCode, response.result);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        callbacks.finishBroadcast();
                    }		
				}
			}
		);
		}
	}
}
