/*
 * Connects the app's screens to a bound download service over an AIDL callback, and keeps the
 * download database in step with the content files on disk. Download requests go through
 * requestDownload2. It validates the item, upserts it as waiting and hands it to the service. When
 * no service proxy exists yet, it binds first and holds the item until the connection is made. The
 * service reports back through downloaderCallback, whose methods update the database, the
 * notification and currentDownloadItem, then forward each event to the registered listeners
 * through callbackHandler; AddManager and DeleteManager events take the same route. Recoverable
 * errors arm one retry timer on mainHandler, and destroy tears down receivers, listeners, the
 * timer and the binding.
 */
package com.evtavik.btvmobile.downloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.downloader.receiver.ExternalStorageReceiver;
import com.evtavik.btvmobile.downloader.receiver.NetworkChangeReceiver;
import com.evtavik.btvmobile.downloader.receiver.PlayerStatusChangeReceiver;
import com.evtavik.btvmobile.downloader.receiver.UserActionLogReceiver;
import com.evtavik.btvmobile.downloader.manager.AddManager;
import com.evtavik.btvmobile.downloader.manager.DeleteManager;
import com.evtavik.btvmobile.downloader.manager.DownloadDbManager;
import com.evtavik.btvmobile.downloader.manager.DrmManager;
import com.evtavik.btvmobile.downloader.service.DownloaderCallback;
import com.evtavik.btvmobile.downloader.service.DownloaderService2;
import com.evtavik.btvmobile.downloader.storage.FileUtil;
import com.evtavik.btvmobile.downloader.storage.NetworkEnableChecker;
import com.evtavik.btvmobile.downloader.storage.NetworkInfoUtil;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 다운로드 서비스와의 연동, 다운로드 DB 및 저장된 파일의 동기화를 관리하는 클래스
 */
public class DownloadManager {

    private static final String LOG_TAG = "DownloadManager";

    public static final int EXIST_NONE_CONTENT = 0;
    public static final int EXIST_INTERNAL_CONTENT = 1;
    public static final int EXIST_EXTERNAL_CONTENT = 2;

    /**
     * Process-wide instance. It is created by getInstance(Context) and set back to null by
     * destroy, so the no-argument getInstance returns null before the first creation and after
     * teardown.
     */
    private static DownloadManager instance = null;
    /**
     * Item the service is working on. Start, progress and retry callbacks and requestDownload2 set
     * it. Cancel, pause, complete, final failure and unbinding clear it. isDownloading only tests
     * it for null, and the pause handler falls back to it when the service sends no item.
     */
    private DownloadItem currentDownloadItem;
    /**
     * AIDL proxy to the download service. It is null until onServiceConnected and again after a
     * disconnect or unbind, so every public method that talks to the service checks it first and
     * otherwise does nothing.
     */
    private DownloaderService2 downloaderService;
    private Context context = null;

    /**
     * Holds the result of bindService. destroy returns at once when this is false, and
     * unbindDownloadService2 only unbinds when it is true and a proxy exists.
     */
    private boolean isBound;

    /**
     * The four receivers are registered once in the constructor by registerReceivers and
     * unregistered in destroy. The first two go through the Context and the last two through
     * LocalBroadcastManager, and each must be unregistered through the same route.
     */
    protected NetworkChangeReceiver networkReceiver = null;
    protected ExternalStorageReceiver mediaReceiver = null;
    protected PlayerStatusChangeReceiver videoPlayerReceiver = null;
    protected UserActionLogReceiver mobileDataReceiver = null;
    /**
     * Static flag that isExternalAvailable requires to be true. Within this class it is only ever
     * set to false, in onDownloadError when an external item fails with -10007.
     */
    public static boolean isExternalExist;

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the manager. It
     * carries only timeOutResumeRunnable, so removing that runnable cancels every pending retry.
     */
    private final Handler mainHandler = new Handler();
    /**
     * Connection object reused for every bind. Its pendingItem field carries the item that
     * triggered the bind until the service connects.
     */
    private DownloadServiceConnection serviceConnection = new DownloadServiceConnection();
    /**
     * Moves download events onto this handler's thread before the listeners run. Service callbacks
     * send what codes 0 to 3, AddManager sends 4 and 5, and DeleteManager sends 6 and 7; other
     * events are posted as Runnables instead.
     */
    private Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            DownloadItem downloadItem = null;
            // The instanceof test also rejects null. For what 4 to 7 no object is sent, so
            // downloadItem stays null there.
            if (msg.obj != null && msg.obj instanceof DownloadItem) {
                downloadItem = (DownloadItem) msg.obj;
            }

            LogWriter.info(LOG_TAG, "callbackHandler msg.what : " + msg.what);
            LogWriter.info(LOG_TAG, "mEventListenerList.size() : " + eventListeners.size());

            switch (msg.what) {
            // Start and complete (case 3) are skipped entirely when no item came with the message.
            // Stop and pause still notify listeners.
            case 0: // 다운로드 시작
                if (eventListeners != null && downloadItem != null) {
                    for (DownloadEventListener eventListener : eventListeners) {
                        eventListener.onDownloadStart(downloadItem);
                    }
                }
                break;

            case 1: // 다운로드 중지
                if (eventListeners != null) {
                    for (DownloadEventListener eventListener : eventListeners) {
                        eventListener.onDownloadStop(downloadItem);
                    }
                }
                break;

            // When the service paused without an item, the first loop pass substitutes
            // currentDownloadItem. From then on downloadItem is non-null, so the substitution
            // happens at most once per message.
            case 2: // 다운로드 일시정지
                if (eventListeners != null) {
                    for (DownloadEventListener eventListener : eventListeners) {
                        if (downloadItem == null) {
                            LogWriter.info(LOG_TAG, "downloadItem == null");
                            LogWriter.info(LOG_TAG, "mCurDownloadItem : " + currentDownloadItem.getContentName());
                            downloadItem = currentDownloadItem;
                        }
                        LogWriter.info(LOG_TAG, "downloadItem name : " + downloadItem.getContentName());
                        LogWriter.info(LOG_TAG, "downloadItem state : " + downloadItem.getState());
                        // State -1 is written to the database only when the item is not already
                        // -1, so with several listeners the update happens for the first one only.
                        if (downloadItem.getState() != -1) {
                            // 현재 상태가 다운로드 중단이 아니라면 다운로드 중단 상태로 DB에 반영
                            downloadItem.setState(-1);
                            DownloadDbManager.insertOrUpdate(downloadItem);
                        }
                        eventListener.onDownloadPause(downloadItem);
                    }
                }
                break;

            case 3: // 다운로드 완료
                if (eventListeners != null && downloadItem != null) {
                    for (DownloadEventListener eventListener : eventListeners) {
                        eventListener.onDownloadComplete(downloadItem);
                    }
                }
                break;

            case 4: // 목록 추가 시작
                if (eventListeners != null) {
                    for (DownloadEventListener eventListener : eventListeners) {
                        eventListener.onStartAddContentsList();
                    }
                }
                break;

            case 5: // 목록 추가 완료
                if (eventListeners != null) {
                    for (DownloadEventListener eventListener : eventListeners) {
                        eventListener.onCompleteAddContentsList();
                    }
                }
                break;

            case 6: // 목록 삭제 시작
                if (eventListeners != null) {
                    for (DownloadEventListener eventListener : eventListeners) {
                        eventListener.onStartDeleteContentsList();
                    }
                }
                break;

            case 7: // 목록 삭제 완료
                if (eventListeners != null) {
                    for (DownloadEventListener eventListener : eventListeners) {
                        LogWriter.info(LOG_TAG, "eventListener : " + eventListener.toString());
                        eventListener.onCompleteDeleteContentsList();
                    }
                }
                break;
            }

            LogWriter.info(LOG_TAG, "callbackHandler end!!");
        }
    };

    /**
     * Receives binder calls from the download service. Each method keeps the database row, the
     * status-bar notification and currentDownloadItem consistent, then hands the event to
     * callbackHandler so listeners run on that handler's thread rather than on the calling one.
     */
    private DownloaderCallback.Stub downloaderCallback = new DownloaderCallback.Stub() {

        @Override
        public void onDownloadStart(DownloadItem downloadItem) throws RemoteException {

            if (downloadItem == null) {
                return;
            }

            // errorCount is above zero only when onDownloadError scheduled a retry. The start
            // toast is therefore shown for a fresh start but not when a retry resumes the
            // download.
            if (downloadItem.getErrorCount() <= 0) {
                sendToast(context.getString(R.string.download_start));
            }

            downloadItem.setErrorCount(0); // 에러카운트 초기화

            // Every callback that means the download is alive or finished first cancels any
            // pending retry. This keeps a stale timer from calling recoveryDownload while a
            // transfer is running.
            runTimeOutResume2(true, 0);

            // 진행 중(1) 상태의 항목을 대기(0) 상태로 일괄 변경
            DownloadDbManager.convertStateAllItem(1, 0, isExternalItem(downloadItem) ? false : true);

            DownloadDbManager.insertOrUpdate(downloadItem);
            // Stored after the database write so getCurrentDownloadItem and the pause fallback see
            // the item the service just reported.
            currentDownloadItem = downloadItem;

            if (callbackHandler != null) {
                Message message = callbackHandler.obtainMessage(0, downloadItem);
                callbackHandler.sendMessage(message);
            }
        }

        @Override
        public void onDownloadCancel(DownloadItem downloadItem) throws RemoteException {

            // Cancels the retry timer before anything else, so an earlier failure cannot restart
            // the download the user just stopped.
            runTimeOutResume2(true, 0);

            // DB에 canceledItem 객체 저장
            // status bar에 일시정지 노티피케이션 표시
            // currentDownloadItem 제거
            DownloadItem canceledItem = cloneItem(downloadItem, currentDownloadItem);
            if (canceledItem == null) {
                LogWriter.error(LOG_TAG, "DownloadManager::onDownloadCancel() canceledItem is null!");
                return;
            }

            // Reset to 0 with a zero error count so the row counts as waiting again and does not
            // carry retry state into the next start.
            canceledItem.setState(0);
            canceledItem.setErrorCount(0);
            DownloadDbManager.insertOrUpdate(canceledItem);

            // Uses the same pause text in the notification for a cancel, so the status bar shows a
            // stopped download as paused.
            downloaderService.showDownloadNotification(canceledItem, context.getString(R.string.download_pause));

            Message message = callbackHandler.obtainMessage(1, canceledItem);
            callbackHandler.sendMessage(message);

            // An external item whose storage is no longer available gets the storage-unavailable
            // toast. Every other cancel gets the pause toast after the diagnostic logging.
            if (isExternalItem(canceledItem) && !StorageUtil.isExternalTypeStorageAvailable(context)) {
                LogWriter.error(LOG_TAG, "onDownloadCancel::isExternalItem(canceledItem) : " + isExternalItem(canceledItem));
                LogWriter.error(LOG_TAG, "onDownloadCancel::isExternalTypeStorageAvailable(mContext) : " + StorageUtil.isExternalTypeStorageAvailable(context));
                LogWriter.error(LOG_TAG, "onDownloadCancel::external total space : " + StorageUtil.getStorageTotalSpace(StorageUtil.getExternalStorageDirectoryPath(context)));
                sendToast(context.getString(R.string.download_external_storage_not_available));
            } else {
                File mFile = new File(StorageUtil.getExternalPackageSpecificDirectories(context) + "/.oksusu");
                LogWriter.error(LOG_TAG, "onDownloadCancel::mFile.exists() : " + mFile.exists());
                LogWriter.error(LOG_TAG, "onDownloadCancel::mFile.canWrite() : " + mFile.canWrite());
                LogWriter.error(LOG_TAG, "onDownloadCancel::isExternalItem(canceledItem) : " + isExternalItem(canceledItem));
                LogWriter.error(LOG_TAG, "onDownloadCancel::isExternalTypeStorageAvailable(mContext) : " + StorageUtil.isExternalTypeStorageAvailable(context));
                LogWriter.error(LOG_TAG, "onDownloadCancel::external total space : " + StorageUtil.getStorageTotalSpace(StorageUtil.getExternalStorageDirectoryPath(context)));
                sendToast(context.getString(R.string.download_pause));
            }

            currentDownloadItem = null;
        }

        @Override
        public void onDownloadPause(DownloadItem downloadItem) throws RemoteException {
            LogWriter.error(LOG_TAG, "DownloadManager::onDownloadPause()");
            // A null clone means neither the service nor this manager knows the item, so nothing
            // is written or announced.
            DownloadItem pausedItem = cloneItem(downloadItem, currentDownloadItem);
            if (pausedItem == null) {
                LogWriter.error(LOG_TAG, "DownloadManager::onDownloadPause() item is null!");
                return;
            }

            // Turns every -1 row back into 0 (waiting) in the storage of downloadItem. When
            // downloadItem is null, isExternalItem returns false and the internal database is the
            // one converted.
            DownloadDbManager.convertStateAllItem(-1, 0, isExternalItem(downloadItem) ? false : true);
            DownloadDbManager.insertOrUpdate(pausedItem);
            downloaderService.showDownloadNotification(pausedItem, context.getString(R.string.download_pause));

            Message message = callbackHandler.obtainMessage(2, pausedItem);
            callbackHandler.sendMessage(message);
            sendToast(context.getString(R.string.download_pause));

            currentDownloadItem = null;
        }

        @Override
        public void onDownloadComplete(DownloadItem downloadItem) throws RemoteException {

            // The error count is cleared so a later download of the same row starts without retry
            // history.
            downloadItem.setErrorCount(0);
            runTimeOutResume2(true, 0);

            DownloadDbManager.insertOrUpdate(downloadItem);

            Message message = callbackHandler.obtainMessage(3, downloadItem);
            callbackHandler.sendMessage(message);
            sendToast(context.getString(R.string.download_complete));
            currentDownloadItem = null;
        }

        @Override
        public void onDownloadProgress(DownloadItem downloadItem, final int progress, final long oldFileSize) throws RemoteException {
            LogWriter.info(LOG_TAG, "onDownloadProgress()");
            if (downloadItem == null) {
                return;
            }

            downloadItem.setErrorCount(0);

            runTimeOutResume2(true, 0);

            // 1MB 를 처음 넘었을 때 DRM 헤더에서 만료일을 읽는다.
            if (downloadItem.getCurrentSize() >= 1024 * 1024 && oldFileSize < 1024 * 1024) {
                LogWriter.info(LOG_TAG, "downloadItem.getCurrentSize() : " + downloadItem.getCurrentSize());
                LogWriter.info(LOG_TAG, "oldFileSize : " + oldFileSize);
                long expireDate = getExpireDateFromDrm2(downloadItem);
                downloadItem.setExpireDate(expireDate);
                // A zero or negative expiry means the header could not be read. The row is marked
                // -2 with error -32001, the failure notification is shown, the service is told to
                // stop, and listeners get onError.
                if (expireDate <= 0) {
                    downloadItem.setState(-2);
                    downloadItem.setErrorCode(-32001);
                    downloadItem.setModifiedTime(System.currentTimeMillis());

                    DownloadDbManager.insertOrUpdate(downloadItem);
                    downloaderService.failDownloadNotification(downloadItem);
                    stopDownload();

                    // Posted rather than sent as a message because onError takes extra arguments.
                    // It still runs on callbackHandler's thread like the other events.
                    callbackHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (eventListeners != null) {
                                for (DownloadEventListener eventListener : eventListeners) {
                                    eventListener.onError(downloadItem, -32001, "");
                                }
                            }
                        }
                    });

                    sendToast(context.getString(R.string.download_error));
                    currentDownloadItem = null;
                    return;
                }
            }

            // Bytes were recorded but the file at the item's path no longer exists. The download
            // is stopped, its local thumbnail is removed, and listeners get -40007. The row is not
            // updated here.
            if (downloadItem.getCurrentSize() > 0 && !FileUtil.isExist(downloadItem.getFilePath())) {
                stopDownload();
                String downloadedThumb = downloadItem.getThumbLocalPath();
                if (!TextUtils.isEmpty(downloadedThumb)) {
                    FileUtil.deleteFile(downloadedThumb);
                }

                callbackHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (eventListeners != null) {
                            for (DownloadEventListener eventListener : eventListeners) {
                                eventListener.onError(downloadItem, -40007, context.getString(R.string.download_error_file_not_exist));
                            }

                        }

                    }
                });

                currentDownloadItem = null;
                return;
            }

            // Each progress report rewrites the row, so the database always holds the latest size
            // of the active item.
            DownloadDbManager.insertOrUpdate(downloadItem);
            currentDownloadItem = downloadItem;
            callbackHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (eventListeners != null) {
                        for (DownloadEventListener eventListener : eventListeners) {
                            eventListener.onDownloadProgress(downloadItem, progress);
                        }

                    }

                }
            });
        }

        @Override
        public void onDownloadError(DownloadItem downloadItem, final int errCode, final String strMsg) throws RemoteException {
            LogWriter.info(LOG_TAG, "onDownloadError()");
            LogWriter.info(LOG_TAG, "errCode : " + errCode);
            LogWriter.info(LOG_TAG, "strMsg : " + strMsg);

            int prevErrorCode = downloadItem.getErrorCode();
            int replayCount = downloadItem.getErrorCount();
            LogWriter.info(LOG_TAG, "errorCount : " + replayCount);
            LogWriter.info(LOG_TAG, "mCurDownloadItem.getState() : " + downloadItem.getState());

            // Retry rule: at most three retries, and only for the listed codes. For example, for
            // -10002 the first failure raises the count from 0 to 1 with a 5000 ms delay, the
            // second from 1 to 2 with 60000 ms, and the third from 2 to 3 with 300000 ms. A fourth
            // failure fails the count test and takes the final-failure branch.
            if (replayCount <= 2 // an error count is less than 3 times.
                && (prevErrorCode == -10002 || prevErrorCode == -10003 || prevErrorCode == -10006
                    || prevErrorCode == -10001 || prevErrorCode == -10004 || prevErrorCode == -10005)) {
                // retry after 5 secs, the second time after 1 min, the third time after 5 mins.
                replayCount++;
                downloadItem.setErrorCount(replayCount);
                long delayedTime = 5000;

                if (prevErrorCode == -10001 || prevErrorCode == -10004 || prevErrorCode == -10005) {
                    // These three codes keep the 5000 ms delay for every retry and mark the row
                    // -1. The other retryable codes mark it 1 and use the growing delays.
                    downloadItem.setState(-1);

                } else {
                    if (replayCount == 2) {
                        delayedTime = 60000;
                    } else if (replayCount == 3) {
                        delayedTime = 5 * 60 * 1000;
                    }
                    downloadItem.setState(1);
                }

                DownloadDbManager.insertOrUpdate(downloadItem);
                // Arms the single retry timer. When it fires, timeOutResumeRunnable either calls
                // recoveryDownload or feeds the item back into this method.
                runTimeOutResume2(false, delayedTime);
                currentDownloadItem = downloadItem;
            } else {
                downloadItem.setErrorCount(0);
                runTimeOutResume2(true, 0);

                // A -10007 failure on an external item marks external storage as gone.
                // isExternalAvailable then rejects all external items until something else sets
                // the flag again.
                if ((prevErrorCode == -10007) && isExternalItem(downloadItem)) {
                    isExternalExist = false;
                    Btvmobile.terminateSD();
                }

                DownloadDbManager.insertOrUpdate(downloadItem);

                // For -31004 there is no notification and no toast, but listeners still receive
                // onDownloadFail below.
                if (prevErrorCode != -31004) {
                    String[] messages = getErrorMessages(prevErrorCode, isExternalItem(downloadItem));

                    // -20005 gets the failure notification. Any other code shows the regular
                    // notification with the first message from getErrorMessages, and the toast
                    // uses the second.
                    if (downloadItem.getErrorCode() == -20005) {
                        downloaderService.failDownloadNotification(downloadItem);
                    } else {
                        downloaderService.showDownloadNotification(downloadItem, messages[0]);
                    }
                    sendToast(messages[1]);
                }

                callbackHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        if (eventListeners != null) {
                            for (DownloadEventListener eventListener : eventListeners) {
                                eventListener.onDownloadFail(downloadItem, errCode, strMsg);
                            }

                        }

                    }
                });
                currentDownloadItem = null;
            }
        }
    };

    /**
     * Retry timer body. It cancels itself first so nothing stays queued. With a network it asks
     * recoveryDownload for the next item. Without one it marks the current item -2 and sends it
     * back through onDownloadError in-process. There the stored error count decides whether
     * another delay is scheduled or the download finally fails.
     */
    private final Runnable timeOutResumeRunnable = new Runnable() {
        @Override
        public void run() {
            LogWriter.info(LOG_TAG, "Runnable timeOutResume Run !!");
            runTimeOutResume2(true, 0);

            boolean isConnect = NetworkEnableChecker.getNetworkEnableStatus(context);
            if (isConnect) { // Network Connect
                // recovery
                LogWriter.info(LOG_TAG, "recovery!");
                recoveryDownload();
            } else { // Network InConnect
                // Send network InConnected message
                try {
                    LogWriter.info(LOG_TAG, "mDownloaderCallback.onDownloadError !!");
                    if (currentDownloadItem != null) {
                        currentDownloadItem.setState(-2);
                        downloaderCallback.onDownloadError(currentDownloadItem, currentDownloadItem.getErrorCode(), "");
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Created in the constructor and set to null in destroy. CopyOnWriteArrayList lets the loops
     * over it run while listeners add or remove themselves during a callback.
     */
    private CopyOnWriteArrayList<DownloadEventListener> eventListeners;
    private AddManager addListManager;
    private DeleteManager deleteListManager;
    private ToastHandler toastHandler;

    /**
     * Turns AddManager events into listener calls. Start and complete travel as what 4 and 5;
     * cancel and fail are posted as Runnables because they carry the item list.
     */
    private AddManager.AddListener addListListener = new AddManager.AddListener() {

        @Override
        public void onStartAddList() {
            Message message = callbackHandler.obtainMessage(4);
            callbackHandler.sendMessage(message);
        }

        @Override
        public void onCompleteAddList() {
            Message message = callbackHandler.obtainMessage(5);
            callbackHandler.sendMessage(message);
        }

        @Override
        public void onCancelAddList(final ArrayList<DownloadItem> itemList) {
            callbackHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (eventListeners != null) {
                        for (DownloadEventListener eventListener : eventListeners) {
                            eventListener.onCancelAddContentsList(itemList);
                        }
                    }
                }
            });
        }

        @Override
        public void onFailAddList(final ArrayList<DownloadItem> itemList, final int errorCode) {
            // The failure toast is queued before the listener Runnable is posted, on the separate
            // toastHandler.
            sendToast(context.getString(R.string.download_add_failed));
            callbackHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (eventListeners != null) {
                        for (DownloadEventListener eventListener : eventListeners) {
                            eventListener.onFailAddContentsList(itemList, errorCode);
                        }
                    }
                }
            });
        }
    };

    /**
     * Turns DeleteManager events into listener calls in the same way as addListListener, using
     * what 6 and 7.
     */
    private DeleteManager.DeleteListener deleteListListener = new DeleteManager.DeleteListener() {

        @Override
        public void onStartDeleteList() {
            Message message = callbackHandler.obtainMessage(6);
            callbackHandler.sendMessage(message);
        }

        @Override
        public void onCompleteDeleteList(List<DownloadItem> itemList) {
            Message message = callbackHandler.obtainMessage(7);
            callbackHandler.sendMessage(message);

            // The try wraps the whole loop, so a RemoteException on one item leaves the
            // notifications of the remaining items in place.
            if (downloaderService != null) {
                try {
                    for (DownloadItem item : itemList) {
                        downloaderService.cancelDownloadNotification(item);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onCancelDeleteList(final ArrayList<DownloadItem> itemList) {
            callbackHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (eventListeners != null) {
                        for (DownloadEventListener eventListener : eventListeners) {
                            eventListener.onCancelDeleteContentsList(itemList);
                        }
                    }

                }
            });
        }

        @Override
        public void onFailDeleteList(final ArrayList<DownloadItem> itemList, final int errorCode) {
            sendToast(context.getString(R.string.download_delete_failed));
            callbackHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (eventListeners != null) {
                        for (DownloadEventListener eventListener : eventListeners) {
                            eventListener.onFailDeleteContentsList(itemList, errorCode);
                        }
                    }
                }
            });
        }
    };

    /**
     * Called once from the constructor. Connectivity and media events are system broadcasts
     * registered on the Context. Player and login events are in-app broadcasts registered with
     * LocalBroadcastManager.
     */
    private void registerReceivers() {
        // 네트워크 상태 변경 체크
        IntentFilter networkIntent = new IntentFilter();
        networkIntent.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        context.registerReceiver(networkReceiver, networkIntent);

        // 외장 저장소 상태 변경 체크
        IntentFilter mediaIntent = new IntentFilter();
        mediaIntent.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        mediaIntent.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaIntent.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaIntent.addAction(Intent.ACTION_MEDIA_REMOVED);
        // Media mount broadcasts carry a file: data URI, and a filter with no data scheme does not
        // match intents that have data. Without this line the receiver would get none of the four
        // actions.
        mediaIntent.addDataScheme("file");
        mediaReceiver = new ExternalStorageReceiver();
        context.registerReceiver(mediaReceiver, mediaIntent);

        // 플레이어 상태 변경 체크
        IntentFilter videoPlayerIntent = new IntentFilter();
        videoPlayerIntent.addAction("com.evtavik.btvmobile.ACTION_VP_STREAMING_STARTED");
        videoPlayerIntent.addAction("com.evtavik.btvmobile.ACTION_VP_STREAMING_ENDED");
        videoPlayerIntent.addAction("com.evtavik.btvmobile.ACTION_VP_DOWNLOAD_PLAY_STARTED");
        videoPlayerIntent.addAction("com.evtavik.btvmobile.ACTION_VP_DOWNLOAD_PLAY_ENDED");
        videoPlayerReceiver = new PlayerStatusChangeReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(videoPlayerReceiver, videoPlayerIntent);

        // 모바일 데이터 사용 설정 및 로그인/로그아웃 변경
        IntentFilter mobileDataIntentFilter = new IntentFilter();
        mobileDataIntentFilter.addAction("com.evtavik.btvmobile.ACTION_MOBILE_DATA_SET");
        mobileDataIntentFilter.addAction("ACTION_LOG_IN");
        mobileDataIntentFilter.addAction("ACTION_LOG_OUT");
        mobileDataReceiver = new UserActionLogReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(mobileDataReceiver, mobileDataIntentFilter);

    }

    /**
     * Returns null before getInstance(Context) has run or after destroy. processSyncAndDbUpdate2
     * and addDownloadItem call this form and rely on the instance already existing.
     */
    public static DownloadManager getInstance() {
        return instance;
    }

    /**
     * Double-checked creation under the class lock. The context argument is only used by the first
     * call that creates the instance; later calls ignore it.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * The list managers report back through the listener objects declared above, so those fields
     * must be initialized before this constructor runs. Java's field-initializer order guarantees
     * that.
     */
    private DownloadManager(Context _context) {

        context = _context;
        addListManager = new AddManager(_context);
        addListManager.setListener(addListListener);

        deleteListManager = new DeleteManager(_context);
        deleteListManager.setListener(deleteListListener);

        eventListeners = new CopyOnWriteArrayList<DownloadEventListener>();
        toastHandler = new ToastHandler(_context);

        registerReceivers();
    }

    public static String getContentsSavePath(Context context) {
        return StorageUtil.getContentsSavePath(context);
    }

    /**
     * 내장 다운로드 저장 경로 반환
     * @param context
     * @return
     */
    public static String getLocalDbPath(Context context) {
        return StorageUtil.getLocalDbPath(context);
    }

    /**
     * 외장 다운로드 저장 경로 반환
     * @param context
     * @return
     */
    public static String getExternalDbPath(Context context) {
        return StorageUtil.getExternalDbPath(context);
    }

    /**
     * Returns false for null, so callers may pass a missing item and treat it as internal.
     */
    public static boolean isExternalItem(DownloadItem item) {
        boolean ret_val = false;
        if (item != null) {
            ret_val = DownloadDbManager.isExternalDb(item);
        }

        return ret_val;
    }

    /**
     * Teardown order matters: queued events and toasts are dropped, receivers are unregistered,
     * and the retry timer is cancelled before unbinding. context is cleared last because
     * unbindDownloadService2 still needs it. When the service was never bound, the method returns
     * early and nothing is torn down.
     */
    public void destroy() {
        LogWriter.debug(LOG_TAG, ">> destroy()");

        if (!isBound) {
            return;
        }

        if (callbackHandler != null) {
            callbackHandler.removeCallbacksAndMessages(null);
        }

        if (context != null) {
            if (networkReceiver != null) {
                context.unregisterReceiver(networkReceiver);
            }

            if (mediaReceiver != null) {
                context.unregisterReceiver(mediaReceiver);
            }

            if (videoPlayerReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(videoPlayerReceiver);
            }

            if (mobileDataReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(mobileDataReceiver);
            }

        }

        if (toastHandler != null) {
            toastHandler.removeCallbacksAndMessages(null);
        }

        if (eventListeners != null) {
            eventListeners.clear();
        }

        runTimeOutResume2(true, 0);
        unbindDownloadService2(context);

        callbackHandler = null;
        toastHandler = null;
        eventListeners = null;
        context = null;
        instance = null;
    }

    /**
     * Ignores null, and adds a listener only when no registered one is equal to it, so registering
     * twice has no effect.
     */
    public void addDownloadListener(DownloadEventListener eventListener) {
        LogWriter.debug(LOG_TAG, ">> addDownloadListener()");
        if (eventListener == null) {
            return;
        }

        boolean b_exist = false;

        for (int i = 0; i < eventListeners.size(); i++) {
            if (eventListeners.get(i).equals(eventListener)) {
                b_exist = true;
                break;
            }
        }

        if (b_exist == true) {
            LogWriter.debug(LOG_TAG, ">> addDownloadListener() eventListener Exist!!!");
        } else {
            eventListeners.add(eventListener);
        }

        if (eventListeners != null && eventListeners.size() > 0) {
            LogWriter.debug(LOG_TAG, ">> mEventListenerList.size()" + eventListeners.size());
        }
    }

    /**
     * Removes by equals. Nothing happens for a null listener or after destroy has cleared the
     * list.
     */
    public void removeDownloadListener(DownloadEventListener eventListener) {
        if (eventListener != null) {
            LogWriter.debug(LOG_TAG, ">> removeDownloadListener() : " + eventListener.toString());
        }
        if (eventListeners != null && eventListener != null) {
            eventListeners.remove(eventListener);
        }
    }

    /**
     * 이미 다운로드 완료된 파일이 있는지 확인하고, 있으면 리스너에 에러를 알린다.
     * 
     * @param downloadItem
     * @return
     */
    private boolean checkExistCompleteFile2(DownloadItem downloadItem) {
        LogWriter.debug(LOG_TAG, ">> checkExistCompleteFile()");

        boolean retVal = NetworkInfoUtil.isExistCompleteFile(downloadItem);

        if (retVal) {
            LogWriter.error(LOG_TAG, "++ Already Exist Download File");
            if (eventListeners != null) {
                for (DownloadEventListener eventListener : eventListeners) {
                    eventListener.onError(downloadItem, -20003, "이미 다운로드 한 파일이 있습니다.");
                }
            }
        }

        return retVal;
    }

    /**
     * 아이템 값이 유효한지 검증한다.
     * 
     * @param downloadItem
     * @return
     */
    private boolean validateDownloadItem2(DownloadItem downloadItem) {
        LogWriter.debug(LOG_TAG, ">> validateDownloadItem()");

        if (downloadItem == null) {
            LogWriter.error(LOG_TAG, "++ item is null");
            return false;
        }

        int errCode = downloadItem.validate();
        boolean ret_value = false;

        if (errCode < 0) {
            LogWriter.error(LOG_TAG, "++ errCode : " + errCode);
            if (eventListeners != null) {
                for (DownloadEventListener eventListener : eventListeners) {
                    eventListener.onError(downloadItem, errCode, "잘못된 컨텐츠입니다.");
                }
            }
        }

        if (errCode == 0) {
            ret_value = true;
        }

        return ret_value;
    }

    /**
     * 다운로드 파일 경로를 설정한 후 서비스에 다운로드를 요청한다.
     * 
     * @param downloadItem
     */
    public void startDownload(DownloadItem downloadItem) {
        LogWriter.debug(LOG_TAG, ">> startDownload()");

        downloadItem.setupDownloadFilePath(context);
        downloadItem.setDownloadOtp(null);
        downloadItem.setDownloadUrl(null);
        requestDownload2(downloadItem);
    }

    /**
     * 다운로드 중지 상태의 아이템을 시작하는 경우 사용 하기 위한 것이다.
     * 
     * @param userNumber
     * @param contentId
     */
    public void resumeDownload(String userNumber, String contentId) {
        DownloadItem item = null;
        if (StorageUtil.getContentsSaveStorage(context) == 1) {
            item = DownloadDbManager.find(userNumber, contentId, true);
        }

        if (item == null) {
            item = DownloadDbManager.find(userNumber, contentId, false);
            if (!isExternalAvailable(item)) {
                notifyError(item, -50000);
                return;
            }
        }

        item.setDownloadOtp(null);
        item.setDownloadUrl(null);
        requestDownload2(item);
    }

    /**
     * 로그인 상태일 때 DB에서 복구할 항목을 찾아 다운로드를 다시 요청한다.
     */
    public boolean recoveryDownload() {

        if (!Btvmobile.getIsLogin())
            return false;

        boolean isInternal = StorageUtil.getContentsSaveStorage(context) == 2 ? false : true;
        DownloadItem item = DownloadDbManager.findRecoveryItem(Btvmobile.getESSLoginInfo().mobileUserNumber, isInternal);

        if (item == null) {
            return false;
        } else {
            requestDownload2(item);
            return true;
        }
    }

    /**
     * 현재 다운로드 중지, 또한 다운로드 삭제(취소) 할때는 stopDownload 를 호출하도록 한다.
     */
    public void stopDownload() {
        LogWriter.debug(LOG_TAG, ">> stopDownload()");

        if (downloaderService != null) {
            try {
                downloaderService.stopDownload();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 재시도 타이머를 끄고 서비스에 다운로드 일시정지를 요청한다.
     */
    public void pauseDownload() {
        LogWriter.debug(LOG_TAG, ">> pauseDownload()");

        if (downloaderService != null) {

            runTimeOutResume2(true, 0);

            try {
                downloaderService.pauseDownload();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 내장 또는 외장 저장소의 컨텐츠 파일과 다운로드 DB를 동기화한다.
     */
    public synchronized void downloadContentSyncAndDbUpdate(boolean isInternal) {
        LogWriter.info(LOG_TAG, "downloadContentSyncAndDbUpdate() : " + isInternal);
        if (isInternal) {
            ArrayList<File> contentList = FileUtil.getMelonContentFileList(StorageUtil.getLocalDbPath(context));
            processSyncAndDbUpdate2(contentList, true);
            DownloadDbManager.convertStateAllItem(1, 0, true);
        }
        if (!isInternal) {// isInternal == false.
            String storagePath = StorageUtil.getExternalDbPath(context);
            if (storagePath == null || storagePath.length() <= 0) {
                return;
            }
            if (isExternalStorageFreeSpaceFull()) {
                LogWriter.info(LOG_TAG, "isExternalStorageFreeSpaceFull()!!!");
                return;
            }
            ArrayList<File> contentList = FileUtil.getMelonContentFileList(storagePath);
            processSyncExternalContentsPath2(contentList);
            processSyncAndDbUpdate2(contentList, false);
            DownloadDbManager.convertStateAllItem(1, 0, false);
        }

    }

    /**
     * 2097152 bytes is 2 MiB. Anything below that counts as full.
     */
    public boolean isExternalStorageFreeSpaceFull() {
        String storagePath = StorageUtil.getExternalDbPath(context);
        LogWriter.info(LOG_TAG, "isExternalStorageFreeSpaceFull() storagePath : " + storagePath);
        long availableSize = StorageUtil.getStorageFreeSpace(storagePath);
        LogWriter.info(LOG_TAG, "isExternalStorageFreeSpaceFull() availableSize : " + availableSize);
        if (availableSize < 2097152L) {
            return true;
        }

        return false;
    }

    /**
     * Same 2 MiB threshold as the external check, applied to the internal database path.
     */
    public boolean isInternalStorageFreeSpaceFull() {
        String storagePath = StorageUtil.getLocalDbPath(context);
        LogWriter.info(LOG_TAG, "isInternalStorageFreeSpaceFull() storagePath : " + storagePath);
        long availableSize = StorageUtil.getStorageFreeSpace(storagePath);
        LogWriter.info(LOG_TAG, "isInternalStorageFreeSpaceFull() availableSize : " + availableSize);
        if (availableSize < 2097152L) {
            return true;
        }

        return false;
    }

    /*
     * 외장 메모리 파일 동기화
     * DB에 저장된 파일/썸네일 경로가 현재 외장 저장소 경로와 다르면 현재 경로로 변경
     */
    private void processSyncExternalContentsPath2(ArrayList<File> contentList) {
        String updateExternalPath = StorageUtil.getExternalStorageDirectoryPath(context);

        if (updateExternalPath != null) {
            LogWriter.info(LOG_TAG, "processSyncExternalContentsPath() updateExternalPath : " + updateExternalPath);
            int contentListSize = 0;
            boolean needsUpdate = false;

            if (contentList != null && contentList.size() > 0) {
                contentListSize = contentList.size();
            }

            for (int i = 0; i < contentListSize; i++) {
                DownloadItem item = DownloadDbManager.find(contentList.get(i).getName(), false);
                if (item != null) {
                    String currentFilePath = item.getFilePath();
                    LogWriter.info(LOG_TAG, "processSyncExternalContentsPath() currentFilePath : " + currentFilePath);
                    if (!currentFilePath.startsWith(updateExternalPath)) {
                        currentFilePath = currentFilePath.replace(currentFilePath.substring(0, currentFilePath.indexOf("/Android/data/")), updateExternalPath);
                        item.setFilePath(currentFilePath);
                        needsUpdate = true;
                    }

                    String currentThumbPath = item.getThumbLocalPath();
                    LogWriter.info(LOG_TAG, "processSyncExternalContentsPath() ThumbLocalPath : " + currentThumbPath);
                    if (currentThumbPath != null) {

                        if (!currentThumbPath.startsWith(updateExternalPath)) {
                            currentThumbPath = currentThumbPath.replace(currentThumbPath.substring(0, currentThumbPath.indexOf("/Android/data/")), updateExternalPath);
                            item.setThumbLocalPath(currentThumbPath);
                            needsUpdate = true;
                        }
                    }

                    if (needsUpdate) {
                        DownloadDbManager.insertOrUpdate(item);
                        // Reset per item so the next row is written only if its own paths changed.
                        needsUpdate = false;
                    }
                }
            }
        }
    }

    /**
     * Makes the files in contentList and the database rows for one storage agree. Files without a
     * row are deleted. Rows get state 2 when complete and their size corrected to the file length.
     * Expired contents lose their file and thumbnail, and rows whose file is missing are deleted.
     */
    private void processSyncAndDbUpdate2(ArrayList<File> contentList, boolean isInternal) {
        LogWriter.info(LOG_TAG, "processSyncAndDbUpdate() isInternal : " + isInternal);

        /*
         * 1. 다운로드 폴더에는 있으나 DB 에는 없는 파일을 삭제 2. DB 의 크기와 파일 크기가 다르면 DB 를 갱신 3. 기간이 만료된 컨텐츠의 파일을 삭제 4. DB 에는 있으나 파일이 없는 항목을 삭제
         */
        // 1. 다운로드 폴더 - DB 비교
        int contentListSize = 0;

        if (contentList != null && contentList.size() > 0) {
            contentListSize = contentList.size();
            LogWriter.info(LOG_TAG, "processSyncAndDbUpdate() contentListSize : " + contentListSize);
            ArrayList<Integer> deletedContentIndexList = new ArrayList<Integer>();
            for (int i = 0; i < contentListSize; i++) {
                DownloadItem item = DownloadDbManager.find(contentList.get(i).getName(), isInternal);
                LogWriter.info(LOG_TAG, "processSyncAndDbUpdate() contentList : " + contentList.get(i).getPath());
                if (item == null) {
                    deletedContentIndexList.add(i);
                    LogWriter.info(LOG_TAG, "item == null contentListSize : " + contentListSize);
                    FileUtil.deleteFile(contentList.get(i).getAbsolutePath());
                } else {
                    // Compares the sizes stored in the row before the file length is applied
                    // below. A row already holding at least the total size is marked complete (2).
                    if (item.getCurrentSize() >= item.getTotalSize()) {
                        if (item.getState() != 2) {
                            item.setState(2);
                            DownloadDbManager.insertOrUpdate(item);
                        }
                    }

                    if (item.getCurrentSize() != contentList.get(i).length()) {
                        item.setCurrentSize(contentList.get(i).length());
                        DownloadDbManager.insertOrUpdate(item);
                    }

                    // 오프라인 모드가 아니고 OTP 정보가 있을 때만 만료 여부를 확인
                    boolean isDisableDomestic = Btvmobile.getInstance().getOTPInfoLIVE() != null && Btvmobile.getInstance().getOTPInfoLIVE().permissionip_yn.equalsIgnoreCase("N");

                    if (!Btvmobile.getInstance().getIsOfflineMode() && Btvmobile.getInstance().getOTPInfoLIVE() != null && !isDisableDomestic) {
                        Date currentDate = new Date(System.currentTimeMillis());

                        Date curDate = Calendar.getInstance().getTime();

                        long currentTiem = curDate.getTime();
                        LogWriter.info(LOG_TAG, "currentDate : " + currentDate.getTime() + ", item.getExpireDate() : " + item.getExpireDateMsec());

                        if (item.getExpireDate().before(curDate)) {
                            LogWriter.info(LOG_TAG, "name : " + item.getContentName() + ", expireDate : " + item.getExpireDateMsec() + ", currentTiem : " + currentTiem);
                            deletedContentIndexList.add(i);
                            LogWriter.info(LOG_TAG, "Content is Expired Date");

                            try {
                                String downloadedThumb = item.getThumbLocalPath();
                                if (!TextUtils.isEmpty(downloadedThumb)) {
                                    FileUtil.deleteFile(downloadedThumb);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            FileUtil.deleteFile(contentList.get(i).getAbsolutePath());
                        } else {
                            LogWriter.info(LOG_TAG, "Content is not Expired Date");
                        }
                    }
                }
            }

        }

        // Second pass over every row of this storage. Rows with no bytes yet are kept, and rows
        // that claim bytes but whose file is gone are deleted together with their thumbnail.
        List<DownloadItem> items = DownloadDbManager.findList(isInternal);
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                String dbFilePath = items.get(i).getFilePath();
                LogWriter.info(LOG_TAG, "processSyncAndDbUpdate() dbFilePath : " + dbFilePath);
                if (items.get(i).getCurrentSize() > 0) {
                    if (FileUtil.isExist(dbFilePath)) {

                    } else {
                        try {
                            String downloadedThumb = items.get(i).getThumbLocalPath();
                            if (!TextUtils.isEmpty(downloadedThumb)) {
                                FileUtil.deleteFile(downloadedThumb);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogWriter.info(LOG_TAG, "processSyncAndDbUpdate() delete : " + items.get(i).getFilePath());
                        DownloadDbManager.delete(items.get(i));
                    }
                }
            }

            // Same online and OTP conditions as the per-file expiry check. Each expired row
            // returned by the database has its thumbnail, file and row removed.
            boolean isDisableDomestic = Btvmobile.getInstance().getOTPInfoLIVE() != null && Btvmobile.getInstance().getOTPInfoLIVE().permissionip_yn.equalsIgnoreCase("N");
            if (!Btvmobile.getInstance().getIsOfflineMode() && Btvmobile.getInstance().getOTPInfoLIVE() != null && !isDisableDomestic) {
                List<DownloadItem> expiredList = DownloadManager.getInstance().getExpiredDownloadList(isInternal);
                if (expiredList != null && expiredList.size() > 0) {
                    for (int i = 0; i < expiredList.size(); i++) {
                        try {
                            String downloadedThumb = expiredList.get(i).getThumbLocalPath();
                            if (!TextUtils.isEmpty(downloadedThumb)) {
                                FileUtil.deleteFile(downloadedThumb);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LogWriter.info(LOG_TAG, "processSyncAndDbUpdate() delete : " + expiredList.get(i).getFilePath());
                        FileUtil.deleteFile(expiredList.get(i).getFilePath());
                        DownloadDbManager.delete(expiredList.get(i));
                    }
                }
            }
        }
    }

    /**
     * Looks in the requested database first and then in the internal one. It returns 3 when no row
     * is found or when the fallback row fails isExternalAvailable; otherwise it returns the row's
     * state.
     */
    public int getDownloadState(String userNumber, String contentId, boolean isInternal) {
        DownloadItem item = DownloadDbManager.find(userNumber, contentId, isInternal);
        if (item == null) {
            item = DownloadDbManager.find(userNumber, contentId, true);
            if (!isExternalAvailable(item)) {
                return 3;
            }
        }
        return item == null ? 3 : item.getState();
    }

    /**
     * isExternalAvailable is true only for a non-null external item on available storage. For any
     * other current item, including an internal one, this returns null.
     */
    public DownloadItem getCurrentDownloadItem() {
        LogWriter.debug(LOG_TAG, ">> getCurrentDownloadItem()");
        if (!isExternalAvailable(currentDownloadItem)) {
            return null;
        }
        return currentDownloadItem;
    }

    public boolean isDownloading() {
        return currentDownloadItem != null;
    }

    public List<DownloadItem> getDownloadList(String userNumber, boolean isInternal) {
        return DownloadDbManager.findList(userNumber, isInternal);
    }

    /**
     * 다른 사용자가 다운로드한 리스트를 반환하는 함수
     * @param userNumber
     * @param isInternal
     * @return
     */
    public List<DownloadItem> getOtherUsersDownloadList(String userNumber, boolean isInternal) {
        return DownloadDbManager.findOtherUsersList(userNumber, isInternal);
    }

    public List<DownloadItem> getAllDownloadList(boolean isInternal) {
        return DownloadDbManager.findList(isInternal);
    }

    public List<DownloadItem> getAvailableDownloadList(String userNumber, boolean isInternal) {
        return DownloadDbManager.findAvailableList(userNumber, isInternal);
    }

    public List<DownloadItem> getExpiredDownloadList(String userNumber, boolean isInternal) {
        return DownloadDbManager.findExpiredList(userNumber, isInternal);
    }

    public List<DownloadItem> getExpiredDownloadList(boolean isInternal) {
        return DownloadDbManager.findExpiredList(isInternal);
    }

    public DownloadItem getContentItem(String userNumber, String contentId, boolean isInternal) {
        return DownloadDbManager.find(userNumber, contentId, isInternal);
    }

    /**
     * 다운로드 서비스 연계 시작
     * 
     * @param _context
     * @param pendingItem
     */
    private void bindDownloadService2(Context _context, DownloadItem pendingItem) {
        LogWriter.debug(LOG_TAG, ">> bindDownloadService()");
        Intent intent = new Intent("com.evtavik.btvmobile.downloader.service.DownloaderService");
        intent.setPackage(_context.getPackageName());
        serviceConnection.pendingItem = pendingItem;
        isBound = _context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 다운로드 서비스 연계 해제, AIDL 인터페이스 종료
     * 
     * @param _context
     */
    private void unbindDownloadService2(Context _context) {
        LogWriter.debug(LOG_TAG, ">> unbindDownloadService()");
        if (isBound && downloaderService != null) {
            try {
                downloaderService.unregisterCallback(downloaderCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            _context.unbindService(serviceConnection);
            currentDownloadItem = null;
            isBound = false;
            downloaderService = null;
        }
    }

    /**
     * Ignored while no service is bound. onServiceConnected pushes the current player state
     * itself, so the service catches up on connect.
     */
    public void sendMediaPlayerState(int state) {
        if (downloaderService != null) {
            try {
                downloaderService.setMediaPlayerState(state);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validation and the completed-file check can end the request early, and each reports through
     * listeners. On success the row is upserted as waiting (0) and read back from its own
     * database, so the service and currentDownloadItem get the stored row. Without a proxy, the
     * item waits for the bind.
     */
    private void requestDownload2(DownloadItem downloadItem) {
        LogWriter.debug(LOG_TAG, ">> requestDownload()");

        if (downloaderService != null) {

            // 전달된 아이템이 다운로드를 시작할 수 있는 값인지 체크 한다.
            if (!validateDownloadItem2(downloadItem)) {
                return;
            }

            // 이미 컨텐츠에 해당하는 파일이 존재하는 지 체크
            if (checkExistCompleteFile2(downloadItem)) {
                return;
            }

            try {
                if (isExternalItem(downloadItem) && !isExternalAvailable(downloadItem)) {
                    notifyError(downloadItem, -50000);
                    return;
                }

                // upsert to the database.
                downloadItem.setState(0);
                DownloadDbManager.insertOrUpdate(downloadItem);

                // request to start download
                currentDownloadItem = DownloadDbManager.find(downloadItem.getUserNumber(), downloadItem.getContentId(), isExternalItem(downloadItem) ? false : true);
                downloaderService.startDownload(currentDownloadItem);

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            LogWriter.error(LOG_TAG, "++ DownloadService is null");
            // 서비스 연계 시작
            bindDownloadService2(context, downloadItem);
        }
    }

    /**
     * 컨텐츠 하나씩 추가 되도록 AddManager 를 통해서 동작 함.
     * 
     * @param item
     * @return
     */
    public boolean addDownloadItem(DownloadItem item) {
        LogWriter.debug(LOG_TAG, ">> addDownloadItem()");
        if (isExternalItem(item) && !isExternalAvailable(item)) {
            notifyError(item, -50000);
            return false;
        }
        boolean ret_value = true;
        boolean existInternal = DownloadManager.getInstance().getExistContentType(item.getUserNumber(), item.getContentId(), true);
        boolean existExternal = DownloadManager.getInstance().getExistContentType(item.getUserNumber(), item.getContentId(), false);
        boolean isDuplicate = existInternal || existExternal;

        if (isDuplicate) {
        	int itemStorage = StorageUtil.getContentsSaveStorage(context);
        	if ((itemStorage == 1 && existInternal) || (itemStorage == 2 && existExternal)) {
        		isDuplicate = false;
        	}
        }
        
        if (isDuplicate) {
            if (eventListeners != null) {
                String errMssg = context.getString(R.string.download_item_duplicate);

                for (DownloadEventListener eventListener : eventListeners) {
                    eventListener.onError(item, -40008, errMssg);
                }
                sendToast(errMssg);
            }
            ret_value = false;
        } else {
            ret_value = addListManager.addItem(item);
            if (ret_value == false && eventListeners != null) {
                String errMssg = context.getString(R.string.download_add_failed);
                for (DownloadEventListener eventListener : eventListeners) {
                    eventListener.onError(item, -40008, errMssg);
                }
                sendToast(errMssg);
            }
        }

        return ret_value;
    }

    /**
     * AddManager 를 통해 여러 컨텐츠를 다운로드 목록에 추가한다.
     * 
     * @param itemList
     */
    public void addDownloadItemList(ArrayList<DownloadItem> itemList) {
        LogWriter.debug(LOG_TAG, ">> addDownloadItemList()");
        if (itemList == null) {
            return;
        }

        for (int i = 0; i < itemList.size(); i++) {
            if (isExternalItem(itemList.get(i)) && !isExternalAvailable(itemList.get(i))) {
                notifyError(itemList.get(i), -50000);
                return;
            }
        }

        if (itemList != null && itemList.size() > 0) {
            addListManager.startAddContentList(itemList);
        } else {
            LogWriter.error(LOG_TAG, "++ Content is not exist");

            if (eventListeners != null) {
                for (DownloadEventListener eventListener : eventListeners) {
                    eventListener.onFailAddContentsList(itemList, -20005);
                }
            }
        }
    }

    /**
     * DeleteManager 를 통해 다운로드 항목을 삭제하고 노티피케이션을 취소한다.
     * 
     * @param downloadItem
     */
    public boolean deleteDownloadItem(DownloadItem downloadItem) {
        LogWriter.debug(LOG_TAG, ">> deleteDownloadItem()");

        if (isExternalItem(downloadItem) && !isExternalAvailable(downloadItem)) {
            notifyError(downloadItem, -50000);
            return false;
        }

        boolean ret_code = deleteListManager.deleteItem(downloadItem);
        if (ret_code && downloaderService != null) {
            try {
                downloaderService.cancelDownloadNotification(downloadItem);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return deleteListManager.deleteItem(downloadItem);
    }

    /**
     * DeleteManager 를 통해 여러 다운로드 항목을 삭제한다.
     * 
     * @param itemList
     */
    public void deleteContentsList(ArrayList<DownloadItem> itemList) {
        LogWriter.debug(LOG_TAG, ">> deleteContentsList()");

        if (itemList == null) {
            return;
        }

        for (int i = 0; i < itemList.size(); i++) {
            if (isExternalItem(itemList.get(i)) && !isExternalAvailable(itemList.get(i))) {
                notifyError(itemList.get(i), -50000);
                return;
            }
        }

        if (itemList != null && itemList.size() > 0) {
            deleteListManager.startDeleteContentList(itemList);
        } else {
            LogWriter.error(LOG_TAG, "++ itemList is null");

            if (eventListeners != null) {
                for (DownloadEventListener eventListener : eventListeners) {
                    eventListener.onFailDeleteContentsList(itemList, -40003);
                }
            }
        }
    }

    /**
     * 현재 삭제 중단
     */
    public void stopDeleteContentList() {
        LogWriter.debug(LOG_TAG, ">> stopDeleteContentList()");
        deleteListManager.stopDeleteContentList();
    }

    /**
     * 파일의 DRM 헤더를 파싱하여 만료날짜를 얻어내는 함수.
     * 
     * @param downloadItem
     * @return 만료 시각(ms), 얻지 못하면 0
     */
    private long getExpireDateFromDrm2(DownloadItem downloadItem) {
        long retVal = 0; // error
        LogWriter.info(LOG_TAG, "getExpireDateFromDrm()");
        if (downloadItem.getCurrentSize() > 1024 * 1024L) { // 1mb
            LogWriter.info(LOG_TAG, "file download 1MB");

            // 파일 확장자가 dcf일 경우.
            String ext = FileUtil.getFileExtension(downloadItem.getFilePath());
            if (ext.equals("dcf")) {
                LogWriter.info(LOG_TAG, "DCF File");
                if (Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null) {
                    DrmManager drm = new DrmManager(context);
                    drm.init(downloadItem.getFilePath(), Btvmobile.getESSLoginInfo().mobileUserNumber);
                    if (drm.isValidContent()) {
                        LogWriter.info(LOG_TAG, "expire date : " + drm.getExprieDate());
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            java.util.Date expireDate = dateFormat.parse(drm.getExprieDate());
                            LogWriter.info(LOG_TAG, "longDate date : " + expireDate.getTime());
                            retVal = expireDate.getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Registers the callback and pushes the current player state on connect, then starts any item
     * held back by bindDownloadService2. On an unexpected disconnect it clears the proxy and
     * binding flag, so the next request binds again.
     */
    private class DownloadServiceConnection implements ServiceConnection {

        private DownloadItem pendingItem;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogWriter.debug(LOG_TAG, "onServiceConnected()");
            downloaderService = DownloaderService2.DownloaderServiceStub.asInterface(service);
            try {
                downloaderService.registerCallback(downloaderCallback);
                downloaderService.setMediaPlayerState(PlayerStatusChangeReceiver.getMediaPlayerState());
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (pendingItem != null) {
                startDownload(pendingItem);
            }

            // Cleared after the start so a later reconnect does not restart the same item.
            pendingItem = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogWriter.debug(LOG_TAG, "onServiceDisconnected()");
            pendingItem = null;
            downloaderService = null;
            isBound = false;
        }
    };

    /**
     * Returns a copy of item1 when present, or of item2, so the database writes in the cancel and
     * pause handlers work on copies of those items.
     */
    private DownloadItem cloneItem(DownloadItem item1, DownloadItem item2) {
        DownloadItem item = null;
        try {
            if (item1 != null) {
                item = item1.clone();
            } else if (item2 != null) {
                item = item2.clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * 사용자의 이용 가능한 다운로드 목록에 같은 컨텐츠 아이디가 있는지 확인하는 함수
     * 
     * @param userNo
     * @param contentID
     * @param isInternal - true ; local, false ; external
     * @return boolean - 있으면 true; 없으면 false.
     */
    public static boolean getExistContentType(String userNo, String contentID, boolean isInternal) {
        LogWriter.info(LOG_TAG, "getExistContentType() isInternal : " + isInternal);
        List<DownloadItem> downloadResults = DownloadDbManager.findAvailableList(userNo, isInternal);

        boolean ret_value = false;
        if (downloadResults != null && downloadResults.size() > 0) {
            for (int i = 0; i < downloadResults.size(); i++) {
                if (contentID.equalsIgnoreCase(downloadResults.get(i).getContentId())) {
                    LogWriter.info(LOG_TAG, "getExistContentType() duplicate content : " + downloadResults.get(i).getContentName());
                    ret_value = true;
                    break;
                }
            }
        }
        LogWriter.info(LOG_TAG, "getExistContentType() ret_value : " + ret_value);
        return ret_value;
    }

    /**
     * All four conditions must hold: the item exists, belongs to the external database, the
     * external storage type is available, and the isExternalExist flag is still set.
     */
    private boolean isExternalAvailable(DownloadItem item) {
        return item != null && isExternalItem(item) && StorageUtil.isExternalTypeStorageAvailable(context) && isExternalExist;
    }

    /**
     * Listeners receive the notification text from index 0 of getErrorMessages, not the toast
     * text.
     */
    private void notifyError(DownloadItem downloadItem, int arg1) {
        if (eventListeners != null) {
            for (DownloadEventListener eventListener : eventListeners) {
                String errMssg = getErrorMessages(arg1, isExternalItem(downloadItem))[0];
                eventListener.onError(downloadItem, arg1, errMssg);
            }
        }
    }

    /**
     * 에러 코드에 따라 [0] 노티피케이션 메시지, [1] 토스트 메시지를 반환한다.
     */
    private String[] getErrorMessages(int errCode, boolean isExternal) {
        String[] ret_values = new String[2];

        if (errCode == -10009) {
            ret_values[0] = ret_values[1] = context.getString(R.string.download_storage_pause);
        } else if (errCode == -20005) {
            ret_values[0] = context.getString(R.string.download_error);
            ret_values[1] = context.getString(R.string.download_error_contents_not_exist);
        } else if (errCode == -50000) {
            ret_values[0] = context.getString(R.string.download_error_external_failed);
        } else if (errCode == -10010) {
            ret_values[0] = context.getString(R.string.download_pause);
            ret_values[1] = context.getString(R.string.download_pause);
        } else {
            ret_values[0] = context.getString(R.string.download_pause);
            if ((errCode == -10002) || (errCode == -10003) || (errCode == -10007) || (errCode == -10006)
                            || (errCode == -10001) || (errCode == -10004) || (errCode == -10005)
                            || (errCode == -31001)) {
                if ((errCode == -10007) && isExternal) {
                    ret_values[1] = context.getString(R.string.download_external_storage_not_available);
                } else {
                    ret_values[1] = context.getString(R.string.download_error_connection) + "\n(" + errCode + ")";
                }
            } else if ((errCode == -31003)) {
                ret_values[1] = "";
            } else if ((errCode == -30007)) {
                ret_values[1] = context.getString(R.string.download_error_invalid_offset);
            } else if ((errCode == -30002)) {
                ret_values[1] = context.getString(R.string.download_error_expired_otp);
            } else if ((errCode == -30001)) {
                ret_values[1] = context.getString(R.string.download_error_no_otp);
            } else if ((errCode == -30008)) {
                ret_values[1] = context.getString(R.string.download_error_too_many_connection);
            } else if ((errCode == -60000)) {
                ret_values[1] = context.getString(R.string.overseas_ip_blocking);
            } else {
                ret_values[1] = context.getString(R.string.download_error_on_progress) + "\n(" + errCode + ")";
            }
        }

        return ret_values;
    }

    /**
     * Always removes the pending runnable first, so at most one retry is ever queued. With
     * timerOff true the call only cancels; otherwise it schedules a new run after the given delay.
     */
    private void runTimeOutResume2(boolean timerOff, long milliseconds) {
        LogWriter.info(LOG_TAG, "runTimeOutResume()");
        LogWriter.info(LOG_TAG, "isOff : " + timerOff);
        LogWriter.info(LOG_TAG, "delayedTime : " + milliseconds);
        if (timerOff) {
            LogWriter.info(LOG_TAG, "runTimeOutResume() Off !!");
            mainHandler.removeCallbacks(timeOutResumeRunnable);

        } else {
            LogWriter.info(LOG_TAG, "runTimeOutResume() On !! ( DelayTime : " + milliseconds + " )");
            mainHandler.removeCallbacks(timeOutResumeRunnable);
            mainHandler.postDelayed(timeOutResumeRunnable, milliseconds);
        }
    }

    /**
     * Toasts go through toastHandler rather than being shown directly, so callers on binder
     * threads never touch the UI themselves.
     */
    private void sendToast(String message) {
        Message toastMsg = Message.obtain();
        toastMsg.obj = message;
        toastHandler.sendMessage(toastMsg);
    }

    /**
     * Static so it holds no reference to the manager. Its no-argument Handler constructor binds it
     * to the Looper of the thread that constructs the manager, where the toasts are shown.
     */
    private static class ToastHandler extends Handler {

        private Context context;

        private ToastHandler(Context _context) {
            this.context = _context;
        }

        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            if (!TextUtils.isEmpty(message)) {
                MTVUtils.showToast(context, message);
            }
        }
    }

    /**
     * Callbacks from the service, the retry path and the list managers reach these methods on
     * callbackHandler's thread. onError from validation, duplicate checks and notifyError is
     * called directly on the thread that made the request.
     */
    public static interface DownloadEventListener {

        public void onError(DownloadItem item, int arg1, String strMsg);

        public void onDownloadStart(DownloadItem downloadItem);

        public void onDownloadProgress(DownloadItem item, int progress);

        public void onDownloadPause(DownloadItem item);

        public void onDownloadComplete(DownloadItem item);

        public void onDownloadStop(DownloadItem item);

        public void onDownloadFail(DownloadItem item, int code, String msg);

        public void onStartAddContentsList();

        public void onCompleteAddContentsList();

        public void onCancelAddContentsList(ArrayList<DownloadItem> itemList);

        public void onFailAddContentsList(ArrayList<DownloadItem> itemList, int arg2);

        public void onStartDeleteContentsList();

        public void onCompleteDeleteContentsList();

        public void onCancelDeleteContentsList(ArrayList<DownloadItem> itemList);

        public void onFailDeleteContentsList(ArrayList<DownloadItem> itemList, int arg2);

    }

}
