/*
 * Runs a chain of pre-download checks for one DownloadItem. Each step either shows a dialog that
 * ends the chain or calls the next step: free space, DRM state, the data-download setting, where
 * existing copies are stored, the automatic date and time setting, and finally the storage-write
 * permission. checkDownloadFlow must be called first, because it sets the item and listener that
 * every later step reads, and destroy() clears the item and context. A chain that passes every
 * check ends in a DownloadFlowListener callback: either a plain start, or a delete-then-download
 * when the DRM check returns 0.
 */
package com.evtavik.btvmobile.zeta.media.info.vod.download;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;

import java.util.ArrayList;

public class DownloadPopupController {

    private static final String TAG = "a";

    private final int requestCode120 = 120;

    private final int requestCode121 = 121;

    private final int requestCode122 = 122;

    private final int requestCode123 = 123;

    private final int requestCode124 = 124;

    /**
     * Passed to requestPermissionThen by triggerCheckPopup_7; when write permission is already
     * held it leads straight to setStartDownload.
     */
    private final int requestCode125 = 125;

    private final int requestCode125Duplicate = 125;

    /**
     * Passed to requestPermissionThen by triggerCheckPopup_3 when the DRM check returns 0; when
     * permission is already held it leads to deleteAndRedownload.
     */
    private final int requestCode126 = 126;

    private Context context;
    /**
     * Set by checkDownloadFlow and cleared by destroy(); the steps that read it return early when
     * it is null, ending the chain with no dialog.
     */
    private DownloadItem downloadItem;
    /**
     * Every call site checks for null, so without a listener the dialogs still appear but nothing
     * is started.
     */
    private DownloadFlowListener listener;

    /**
     * setStartDownload is called when all checks pass; setDeleteAndStartDownload is called with
     * true just before the item is handed to DownloadManager for deletion.
     */
    public interface DownloadFlowListener {
        void setStartDownload();
        void setDeleteAndStartDownload(boolean isDevicePermission);
    }

    public DownloadPopupController(Context context) {
        this.context = context;
    }

    /**
     * Stores the listener and item first, because each later step reads these fields instead of
     * taking them as arguments.
     */
    public void checkDownloadFlow(DownloadItem item, long size, DownloadFlowListener listener) {
        this.listener = listener;
        downloadItem = item;

        /**
         * 다운로드 가능&불가능을 판단한다.
         *
         * */
        triggerCheckPopup_1(size);
    }

    /**
     * An external item always measures storage 2, and any other item measures the storage chosen
     * in settings. A shortage only warns: the dialog's right button still continues to
     * triggerCheckPopup_3, and when there is enough space the chain goes there directly.
     */
    public void triggerCheckPopup_1(final long size) {
        if (downloadItem == null) {
            return;
        }
        String storagePath;

        // 외장메모리 다운로드 항목인지 확인
        if (DownloadManager.isExternalItem(downloadItem)) {
            storagePath = StorageUtil.getStorageDirectoryPath(
                    2,
                    context);

            LogWriter.i(TAG, "isExternalItem is TRUE!!! storagePath : " + storagePath);
        } else {
            LogWriter.i(TAG, "isExternalItem is FALSE!!! storagePath : " + null);

            int mSaveStorage = StorageUtil.getContentsSaveStorage(context);
            storagePath = StorageUtil.getStorageDirectoryPath(mSaveStorage, context);
        }

        if (!StorageUtil.getEnableSaveContents(storagePath, size)) {
            DefaultDialogOptions defaultDialogOptions = new DefaultDialogOptions(context, 1002);
            defaultDialogOptions.setMessage(R.string.download_not_enough_storage_desc);
            defaultDialogOptions.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_confirm);
            defaultDialogOptions.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                @Override
                public void onClickRight() {
                    triggerCheckPopup_3(size);
                }

                @Override
                public void onClickRight(String packageName, int clientVersion, boolean isCancelable) {

                }

                @Override
                public void onClickRight(int checkedRadioButtonId) {

                }
            });
            DialogBuilder.makeDialog(defaultDialogOptions).show();
        } else {
            triggerCheckPopup_3(size);
        }
    }

    /**
     * Alternate entry: a deleted download file shows an info dialog and stops. Otherwise
     * checkStorage true resumes at the DRM step, while false jumps to triggerCheckPopup_7(false),
     * skipping the data, storage-location and permission checks.
     */
    public void triggerCheckPopup_2(long size, boolean checkStorage) {
        if (downloadItem == null) {

            return;
        }
        if (downloadItem.isDownloadFileDeleted()) {
            DefaultDialogOptions defaultDialogOptions = new DefaultDialogOptions(context, 1001);
            defaultDialogOptions.setMessage(R.string.download_file_not_exist_desc);
            defaultDialogOptions.setButtonLabel(R.string.popup_btn_confirm);

            DialogBuilder.makeDialog(defaultDialogOptions).show();
        } else {
            if (checkStorage) {
                triggerCheckPopup_3(size);
            } else {
                triggerCheckPopup_7(false);
            }
        }
    }

    public void triggerCheckPopup_3(final long size) {
        if (downloadItem == null) {
            return;
        }
        // An item in state 3 skips the DRM check. Results -1 and 1 go on to the data-download
        // check, and 0 goes through the permission check toward delete and re-download. Any other
        // value ends the chain with nothing shown.
        if (downloadItem.getState() == 3) {
            triggerCheckPopup_4();
        } else {
            switch (DownloadUtils.checkDrmValidContent(context, downloadItem)) {
                case -1: {
                    triggerCheckPopup_4();
                    break;
                }
                case 0: {
                    requestPermissionThen(requestCode126);
                    break;
                }
                case 1: {
                    triggerCheckPopup_4();
                    break;
                }
            }
        }
    }

    public void triggerCheckPopup_4() {
        triggerCheckPopup_5();
    }

    /**
     * When checkDataDownload returns true, the chain stops at a dialog whose right button only
     * opens settings; nothing here resumes the download.
     */
    public void triggerCheckPopup_5() {
        boolean checkDataDownload = DownloadUtils.checkDataDownload(context);
        if (checkDataDownload) {
            DefaultDialogOptions defaultDialogOptions = new DefaultDialogOptions(context, 1002);
            defaultDialogOptions.setMessage(R.string.download_data_download_setting_desc);
            defaultDialogOptions.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_change);
            defaultDialogOptions.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                @Override
                public void onClickRight() {
                    // 셋팅 화면으로 이동
                    Intent intent = new Intent(context, SettingActivity.class);
                    // REORDER_TO_FRONT brings an existing settings activity forward instead of
                    // stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                }

                @Override
                public void onClickRight(String packageName, int clientVersion, boolean isCancelable) {

                }

                @Override
                public void onClickRight(int checkedRadioButtonId) {

                }
            });
            DialogBuilder.makeDialog(defaultDialogOptions).show();
        } else {
            triggerCheckPopup_6();
        }
    }

    /**
     * Checks whether this user's content already exists in internal (true) and external (false)
     * storage. The download is allowed only if no copy exists, or if the save-storage setting
     * matches a storage that holds one. Example: with a copy only in external storage and setting
     * 1, both sides of the test are false, so the change-storage dialog appears; with setting 2
     * the chain continues.
     */
    public void triggerCheckPopup_6() {
        if (downloadItem == null) {
            return;
        }

        boolean internal = DownloadManager.getInstance().getExistContentType(
                downloadItem.getUserNumber(),
                downloadItem.getContentId(),
                true);

        boolean external = DownloadManager.getInstance().getExistContentType(
                downloadItem.getUserNumber(),
                downloadItem.getContentId(),
                false);


        boolean checkDataDownload = false;

        if (internal || external) {
            int mSaveStorage = StorageUtil.getContentsSaveStorage(context);

            if ((mSaveStorage == 1 && internal)
                    || (mSaveStorage == 2 && external)) {
                checkDataDownload = true;
            }
        } else {
            checkDataDownload = true;
        }

        if (!checkDataDownload) {
            DefaultDialogOptions defaultDialogOptions = new DefaultDialogOptions(context, 1002);
            defaultDialogOptions.setMessage(R.string.download_change_download_storage_setting_desc);
            defaultDialogOptions.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_change);
            defaultDialogOptions.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                @Override
                public void onClickRight() {
                    // 셋팅 화면으로 이동
                    Intent intent = new Intent(context, SettingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    // startActivityForResult exists only on Activity, so with a plain context
                    // settings opens without a result; otherwise request code 300 returns to that
                    // activity.
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, 300);
                    } else {
                        context.startActivity(intent);
                    }
                }

                @Override
                public void onClickRight(String packageName, int clientVersion, boolean isCancelable) {

                }

                @Override
                public void onClickRight(int checkedRadioButtonId) {

                }
            });
            DialogBuilder.makeDialog(defaultDialogOptions).show();
        } else {
            triggerCheckPopup_7(true);
        }
    }

    /**
     * Automatic date and time must be on, or an info dialog ends the chain. When it is on, true
     * routes through the write-permission check and false starts the download directly.
     */
    public void triggerCheckPopup_7(boolean autoDateNTimeSetting) {
        if (!DownloadUtils.checkAutoDateNTimeSetting(context)) {
            DefaultDialogOptions defaultDialogOptions = new DefaultDialogOptions(context, 1001);
            defaultDialogOptions.setMessage(R.string.download_enable_auto_date_time_desc);
            defaultDialogOptions.setButtonLabel(R.string.popup_btn_confirm);

            DialogBuilder.makeDialog(defaultDialogOptions).show();
        } else {
            if (autoDateNTimeSetting) {
                requestPermissionThen(requestCode125);
            } else {
                if (listener != null) {
                    listener.setStartDownload();
                }
            }
        }
    }

    /**
     * Only context and item are cleared, and the listener stays set; after this call, the steps
     * that check the item return at once.
     */
    public void destroy() {
        LogWriter.d(TAG, "destroy()");
        context = null;
        downloadItem = null;
    }

    /**
     * The listener is told before deletion. DownloadManager deletes from a list, so the single
     * item is wrapped in one.
     */
    private void deleteAndRedownload() {
        if (listener != null) {
            listener.setDeleteAndStartDownload(true);
        }
        ArrayList<DownloadItem> list = new ArrayList<>();
        list.add(downloadItem);
        DownloadManager.getInstance().deleteContentsList(list);
    }

    /**
     * From API 23 on, this collects WRITE_EXTERNAL_STORAGE if it is not granted; below 23 nothing
     * is collected. When a permission is missing it only asks the activity, with checkCase as the
     * request code, and does not continue itself. When none is missing it runs the action for 125
     * or 126 at once.
     */
    private void requestPermissionThen(final int checkCase) {
        boolean needPermission = false;

        String[] permissions = {};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> list = new ArrayList<>();

            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            permissions = list.toArray(new String[list.size()]);
            needPermission = permissions.length != 0;
        }

        if (needPermission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without an Activity in the context chain, no request is made and the chain ends
                // silently.
                if (findActivity() != null) {
                    findActivity().requestPermissions(permissions, checkCase);
                }
            }
        } else {
            if (checkCase == requestCode125) {
                if (listener != null) {
                    listener.setStartDownload();
                }
            } else if (checkCase == requestCode126) {
                deleteAndRedownload();
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears. It returns
     * null once it reaches a context that is not a wrapper, or when context is null after
     * destroy().
     */
    private Activity findActivity() {
        Context context = this.context;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
