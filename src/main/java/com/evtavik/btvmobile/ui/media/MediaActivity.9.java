package com.evtavik.btvmobile.ui.media;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.DownloadStorageSettings;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.logger.AppLogger;
import com.evtavik.btvmobile.server.vod.SynopsisInfo;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.ui.media.synopsis.DownloadDefinitionFragment;
import com.evtavik.btvmobile.ui.media.synopsis.ScoreInputFragment;
import com.evtavik.btvmobile.ui.player.core.MusicPlayer;
import com.evtavik.btvmobile.ui.player.front.PlayerFrontFragment;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.DateTimeUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;

public class MediaActivity extends BaseActivity implements ActivityContext {
  public static final int PERMISSION_REQUEST_DOWNLOAD = 125;
  public static final int PERMISSION_REQUEST_DELETE = 126;
  static final String TAG = "MediaActivity";
  private final int fixedValue;
  private final int fixedLimit;
  @Bind(R.id.media_player_mute_btn)
  View mBtnMute;
  private Context context;

  private Btvmobile btvmobile;
  private DataTypes.ContentType contentType;
  private PlaybackState vodDetailInfo;
  private DownloadItem downloadItem;
  private int adultAuthLevel;
  private MusicPlayer playerCore;
  private int downloadDefinitionCount;

  DataTypes.ChannelAdultType scrambleCode;

  private String categoryId;

  private String userNumber;

  private DownloadManager.DownloadListener2 downloadEventListener;

  private boolean volumeKeysBypassed;
  private boolean isRestarted;
  private boolean isTransitioning;
  private boolean isUserLeaving;
  private boolean isViewReady;
  private boolean isWaitingForPlay;
  private boolean isJumpRequested;

  private void unregisterDownloadListener() {
    if (downloadEventListener != null) {
      MTVUtils.printTrace();
      DownloadManager.getInstance().removeDownloadListener(downloadEventListener);
      // Cleared so repeated calls do nothing and a later listener can be registered.
      downloadEventListener = null;
    }
  }

  public void showDownloadDefinitionPopup() {
    final SynopsisInfo synopsisInfo = getCurrentVODDetailInfo().synopsisInfo;
    // At least one of the HD or SD file paths is needed to offer a choice.
    if (synopsisInfo.hdFilePath == null && synopsisInfo.sdFilePath == null) {
      MTVUtils.showToast(MediaActivity.this,
          getString(R.string.download_downloadable_definition_not_exist));
      return;
    }
    DownloadDefinitionFragment dialogDownloadSelectQuality = new DownloadDefinitionFragment();
    dialogDownloadSelectQuality.setCallFragment(MediaActivity.this, synopsisInfo);
    // Reported before the dialog is shown so the activity treats a popup as open.
    popupShowChanged(true);
    dialogDownloadSelectQuality.show(getSupportFragmentManager().beginTransaction(), null);
  }

  private void prepareDownloadItem() {
    final SynopsisInfo synopsisInfo = getCurrentVODDetailInfo().synopsisInfo;
    // create Download Item
    DownloadItem item = new DownloadItem(synopsisInfo, MediaActivity.this);
    item.setUserNumber(userNumber);
    item.setResolutionQuality(downloadDefinitionCount);
    // The chosen resolution is used once; the next download must set it again.
    downloadDefinitionCount = 0;

    // Without an expiry date the item keeps whatever downloadable date it already has.
    if (getCurrentVODDetailInfo().otpInfo.getExpireDate() != null) {
      item.setDownloadableDate(getCurrentVODDetailInfo().otpInfo.getExpireDate().getTime());
    } else {
      MTVUtils.printTrace("download expire date is null!!!");
    }
    MTVUtils.printTrace("expire date : " + item.getExpireDate());
    MTVUtils.printTrace("state : " + item.getState());
    setDownloadItem(item);
  }


  public void triggerDownload(int resolution) {
    // Any save-storage setting other than 2 is passed as true, the same mapping startDownload
    // uses, so both read the same download state.
    boolean storage = DownloadStorageSettings.getContentsSaveStorage(getApplicationContext()) != 2;
    int downloadState = DownloadManager.getInstance()
        .getDownloadState(userNumber, vodDetailInfo.contentId,
            storage);
    // Stored before the switch so prepareDownloadItem in case 3 can use it, and it resets the
    // value to 0 afterwards.
    downloadDefinitionCount = resolution;
    MTVUtils.printTrace("downloadState : " + downloadState);
    switch (downloadState) {
      case -2:
        // Only error code -20005 ends here; any other -2 state falls through and is handled like
        // -1 and 0.
        if (downloadItem.getErrorCode() == -20005) {
          PopupHelper.with(MediaActivity.this)
              .CONFIRM(R.string.download_not_downloadable_content);
          break;
        }
        // fall through
      case -1:
      case 0:
        if (isPrerollPlaying()) {
          MTVUtils.showToast(MediaActivity.this,
              getString(R.string.download_start_during_ad));
        } else {
          this.triggerCheckPopup_2(true);
        }
        break;
      case 1:

        startLoading();
        DownloadManager.getInstance().stopDownload();
        break;

      case 2:
        // The check chain restarts only when the DRM of the existing item is no longer valid;
        // otherwise nothing happens.
        if (!DateTimeUtils.isDrmValidContent(this, downloadItem)) {
          if (isPrerollPlaying()) {
            MTVUtils.showToast(MediaActivity.this,
                getString(R.string.download_start_during_ad));
          } else {
            triggerCheckPopup_1();
          }
        }
        break;
      case 3:
        prepareDownloadItem();
        triggerCheckPopup_1();
        break;
      default:
        break;
    }
  }


  public void triggerCheckPopup_1() {
    if (downloadItem != null) {
      long itemSize = 0;
      // A total size of -1 means unknown. Otherwise only the remaining bytes are needed, e.g.
      // total 1000 and current 400 need 600.
      if (downloadItem.getTotalSize() != -1L) {
        itemSize = downloadItem.getTotalSize() - downloadItem.getCurrentSize();
      } else {
        // Quality 2 reads the HD size and any other value reads the SD size. A parse failure
        // leaves the size at 0, so the storage check still runs.
        try {
          if (downloadItem.getResolutionQuality() == 2) {
            itemSize = Long.parseLong(getCurrentVODDetailInfo().synopsisInfo.hdFileSize);
          } else {
            itemSize = Long.parseLong(getCurrentVODDetailInfo().synopsisInfo.sdFileSize);
          }
        } catch (Exception e) {
        }
      }
      String storagePath = null;
      if (DownloadManager.isExternalItem(getDownloadItem())) {
        storagePath = DownloadStorageSettings
            .getStorageDirectoryPath(2, context);
        Tracer.i(TAG, "isExternalItem is TRUE!!! storagePath : " + storagePath);
      } else {
        Tracer.i(TAG, "isExternalItem is FALSE!!! storagePath : " + storagePath);
        storagePath = DownloadStorageSettings.getStorageDirectoryPath(DownloadStorageSettings
            .getContentsSaveStorage(context), context);
      }

      if (!DownloadStorageSettings.getEnableSaveContents(storagePath,
          itemSize)) {
        PopupHelper.with(MediaActivity.this)
            .OKCANCEL(R.string.download_not_enough_storage_desc, 120);

      } else {
        triggerCheckPopup_3();
      }
    }
  }

  public void triggerCheckPopup_2(boolean exist) {
    if (downloadItem != null) {
      // A deleted file also turns off straight download play.
      if ((downloadItem.isDownloadFileDeleted())) {
        PopupHelper.with(MediaActivity.this).CONFIRM(R.string.download_file_not_exist_desc);
        setStraightDownloadPlay(false);

      } else {
        // True runs the full storage and DRM chain from triggerCheckPopup_3; false goes straight
        // to the date/time check and then plays.
        if (exist) {
          triggerCheckPopup_3();
        } else {
          triggerCheckPopup_7(false);
        }
      }
    }
  }

  public void triggerCheckPopup_3() {

    if (downloadItem != null) {
      // State 3 skips the DRM check and goes straight on to the size check.
      if (downloadItem.getState() == 3) {
        triggerCheckPopup_4();
      } else {
        switch (DateTimeUtils.checkDrmValidContent(this, downloadItem)) {
          // Results -1 and 1 continue, 0 asks for permission and then deletes the existing
          // contents, and any other result stops the chain silently.
          case -1:
          case 1:
            triggerCheckPopup_4();
            break;
          case 0:
            checkPermissionAndProceed(PERMISSION_REQUEST_DELETE);
            break;
          default:
            break;
        }
      }
    }
  }

  public void triggerCheckPopup_4() {
    if (downloadItem != null) {
      long itemSize = 0;
      // This check uses the full total size, unlike triggerCheckPopup_1, which uses the remaining
      // bytes.
      if (downloadItem.getTotalSize() != -1L) {
        itemSize = downloadItem.getTotalSize();
      } else {
        try {
          if (downloadItem.getResolutionQuality() == 2) {
            itemSize = Long.parseLong(getCurrentVODDetailInfo().synopsisInfo.hdFileSize);
          } else {
            itemSize = Long.parseLong(getCurrentVODDetailInfo().synopsisInfo.sdFileSize);
          }
        } catch (Exception e) {
        }
      }

      // content too large to download on this Android version
      if (DateTimeUtils.isAndroidOSLimited()
          && (itemSize > Integer.MAX_VALUE)) {
        PopupHelper.with(MediaActivity.this).CONFIRM(R.string.download_limited_android_os_desc);
      } else {
        triggerCheckPopup_5();
      }
    }
  }

  public void triggerCheckPopup_5() {
    if (DateTimeUtils.checkDataDownload(MediaActivity.this)) {
      PopupHelper.with(MediaActivity.this).DATA_DOWNLOADING_SETTING(122);
    } else {
      triggerCheckPopup_6();
    }
  }

  public void triggerCheckPopup_6() {
    if (downloadItem != null) {
      boolean movExist = DownloadManager.getInstance()
          .getExistContentType(downloadItem.getUserNumber(),
              downloadItem.getContentId(), true);
      boolean tsExist = DownloadManager.getInstance()
          .getExistContentType(downloadItem.getUserNumber(),
              downloadItem.getContentId(), false);

      // When neither form of the content exists, nothing can conflict with the selected storage.
      if (!movExist && !tsExist) {
        triggerCheckPopup_7(true);
      } else {
        int storageType = DownloadStorageSettings.getContentsSaveStorage(MediaActivity.this);
        // the existing content is not in the currently selected storage
        boolean needShowPopup =
            !(((storageType == 1)
                && movExist) ||
                ((storageType == 2)
                    && tsExist));
        if (needShowPopup) {
          PopupHelper.with(MediaActivity.this).CHANGE_DOWNLOAD_STORAGE(125);

        } else {
          triggerCheckPopup_7(true);
        }
      }
    }
  }

  public void triggerCheckPopup_7(boolean needOfflineDisable) {
    // Auto date and time is required before either a download or a downloaded play.
    boolean dataTimeSetting = DateTimeUtils.checkAutoDateNTimeSetting(this);
    if (!dataTimeSetting) {
      PopupHelper.with(MediaActivity.this)
          .CONFIRM(R.string.download_enable_auto_date_time_desc, 123);
      setStraightDownloadPlay(false);
    }
    else if ((needOfflineDisable)) {
      checkPermissionAndProceed(PERMISSION_REQUEST_DOWNLOAD);
    }
    else {
      doDownloadPlay();
    }
  }

  public void startDownload() {
    boolean storage = DownloadStorageSettings.getContentsSaveStorage(getApplicationContext()) != 2;

    int downloadState = DownloadManager.getInstance()
        .getDownloadState(userNumber, vodDetailInfo.contentId,
            storage);

    MTVUtils.printTrace("downloadState : " + downloadState);
    switch (downloadState) {
      // These states resume the item already known to the manager instead of creating a new one.
      case -2:
      case -1:
      case 0:
        startLoading();
        DownloadManager.getInstance().resumeDownload(userNumber,
            vodDetailInfo.contentId);
        break;

      case 3:
        // While another download is running, the item is queued and the download screens are told
        // to refresh; otherwise it starts at once.
        if (DownloadManager.getInstance().isDownloading()) {  // something is downloading..
          if (DownloadManager.getInstance().addDownloadItem(downloadItem)) {
            MTVUtils.showToast(MediaActivity.this,
                getString(R.string.download_add));
            sendLocalBroadcast(
                new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
            sendLocalBroadcast(
                new Intent("ACTION_ADD_DOWNLOAD_ITEM"));
          }
        } else {
          startLoading();
          DownloadManager.getInstance().startDownload(downloadItem);
        }

        // This local variable shadows the field of the same name.
        PlaybackState vodDetailInfo = getCurrentVODDetailInfo();
        if (vodDetailInfo != null && vodDetailInfo.synopsisInfo != null
            && downloadItem != null) {
          AppLogger.loggingDownload(MediaActivity.this,
              vodDetailInfo.synopsisInfo.typeCode, downloadItem.getContentId());
        }

        break;

      // States 1 and 2 are handled in triggerDownload and do nothing here.
      default:
        break;
    }
  }


  private boolean deleteRequested;

  private void deleteDownloadContents() {
    // Set before the delete starts so later code can tell this delete was requested from here.
    deleteRequested = true;
    startLoading();
    ArrayList<DownloadItem> list = new ArrayList<>();
    list.add(downloadItem);
    DownloadManager.getInstance().deleteContentsList(list);
  }


  private void checkPermissionAndProceed(int requestCode) {
    boolean needPermissionRequest = false;
    String[] permissions = new String[0];
    // Below Android M the permission is granted at install, so the list stays empty and the action
    // runs directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ArrayList<String> permissionList = new ArrayList<>();
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
      permissions = permissionList.toArray(new String[permissionList.size()]);
      needPermissionRequest = (permissions.length != 0);
    }
    if (needPermissionRequest) {
      requestPermissions(permissions, requestCode);
    } else {
      // The request code picks the follow-up action, both here and in onRequestPermissionsResult.
      if (requestCode == PERMISSION_REQUEST_DOWNLOAD) {
        startDownload();
      } else if (requestCode == PERMISSION_REQUEST_DELETE) {
        deleteDownloadContents();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {

    switch (requestCode) {
      case PERMISSION_REQUEST_DOWNLOAD:
      case PERMISSION_REQUEST_DELETE:
        // An empty result means the request was interrupted; nothing runs and nothing is shown.
        if (grantResults.length == 0) {
          return;
        }
        boolean permissionsGranted = true;
        // A single denied permission blocks the action, and a toast is shown instead of a retry.
        for (int grantResult : grantResults) {
          if (grantResult != PackageManager.PERMISSION_GRANTED) {
            permissionsGranted = false;
            break;
          }
        }

        MTVUtils.printTrace("permissions granted : " + permissionsGranted);
        if (permissionsGranted) {
          if (requestCode == PERMISSION_REQUEST_DOWNLOAD) {
            startDownload();
          } else if (requestCode == PERMISSION_REQUEST_DELETE) {
            deleteDownloadContents();
          }
        } else {
          MTVUtils.showToastForRuntimePermission(MediaActivity.this,
              getString(R.string.runtime_permission_not_granted));
        }

        break;
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    boolean isConsumed = true;
    switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_UP:
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        AudioManager audioManager =
            (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
          return super.onKeyDown(keyCode, event);
        }

        PlayerFrontFragment fragment = getPlayerControlFragment();
        // When the player controls are absent or bypassed, the key goes to the default handling
        // and the system volume.
        if (fragment == null || !fragment.isAdded() || volumeKeysBypassed) {
          isConsumed = super.onKeyDown(keyCode, event);
        } else {
          // A savedVolume other than -1 is used as the starting level, and the system volume is
          // read only when none is saved.
          int vol = savedVolume != -1 ? savedVolume : audioManager.getStreamVolume(
              AudioManager.STREAM_MUSIC);

          // The new level is not clamped here; setVolumeLevel receives it as computed.
          if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            vol++;
          } else {
            vol--;
          }

          fragment.setVolumeLevel(vol);
        }
        break;
      default:
        isConsumed = super.onKeyDown(keyCode, event);
        break;
    }
    return isConsumed;
  }

  public void showScoreInputPopup(String contentId, int score, boolean lastContent) {
    ScoreInputFragment dialogScoreInput = new ScoreInputFragment();
    dialogScoreInput.setData(MediaActivity.this, contentId, score, lastContent);
    popupShowChanged(true);
    dialogScoreInput.show(getSupportFragmentManager().beginTransaction(), null);
  }


  public boolean checkScoreInputPopup() {
    return checkScoreInputPopup(false);
  }

  private boolean scoreInputNeeded;

  public boolean checkScoreInputPopup(boolean isEnd) {
    if (contentType != DataTypes.ContentType.VOD) {
      return false;
    }

    // Only logged-in online movie playback with rights, no popup play and no rating yet (myRating
    // above 0 means rated) can ask for a score.
    if (!Btvmobile.getIsLogin() || vodDetailInfo.synopsisInfo == null
            || vodDetailInfo.otpInfo == null || !vodDetailInfo.otpInfo.isRights
            || btvmobile.getIsOfflineMode() || btvmobile.isPopupPlay()
            || vodDetailInfo.synopsisInfo.typeCode != DataTypes.MenuType.MOVIE
            || vodDetailInfo.synopsisInfo.commentInfo == null
            || vodDetailInfo.synopsisInfo.commentInfo.myRating > 0) {
      return false;
    }
    boolean isScoreInputNeeded = false;
    // A prepared player needs at least 98 percent progress; without a prepared player only an
    // end-of-play call qualifies.
    if ( playerCore.isPrepared()) {
      int percent = playerCore.getProgressPercentage();
      isScoreInputNeeded = (percent >= 98);
      MTVUtils.printTrace(
          "percent : " + percent + " current : " + playerCore.getCurrentPosition()
              + " duration : " + playerCore.getDuration());
    }
    else {
      if (isEnd) {
        isScoreInputNeeded = true;
      }
    }

    boolean activated = false;
    MTVUtils.printTrace("mIsScoreInputNeed : " + scoreInputNeeded);
    // scoreInputNeeded is cleared when the popup opens, so it is shown at most once until the flag
    // is set again.
    if (isScoreInputNeeded && scoreInputNeeded) {
      scoreInputNeeded = false;
      showScoreInputPopup(vodDetailInfo.synopsisInfo.masterID, -1, true);
      activated = true;
    }

    return activated;
  }

  public boolean checkSeriesAdultProcess(DataTypes.RatingCode ratingCode) {
    return checkSeriesAdultProcess(AdultAuthUtils.toIntRating(ratingCode));
  }

  public boolean checkSeriesAdultProcess(String strRatingCode) {
    return checkSeriesAdultProcess(AdultAuthUtils.toIntRating(strRatingCode));
  }

  public boolean checkSeriesAdultProcess(int rating) {
    // When the series matches the one recorded on the previous call, the cached level is cleared
    // before being rebuilt.
    if (categoryId != null && categoryId.equalsIgnoreCase(vodDetailInfo.synopsisInfo.seriesId)) {
      adultAuthLevel = 0;
    }
    categoryId = vodDetailInfo.synopsisInfo.seriesId;

    // The level becomes the higher of the passed level and the content rating, e.g. passed 2 and
    // content 3 give 3, so a rating of 4 is refused.
    int contentAdultAuthLevel = Math.max(getAdultAuthPassed(),
        AdultAuthUtils.toIntRating(vodDetailInfo.synopsisInfo.rating));
    if (adultAuthLevel < contentAdultAuthLevel) {
      adultAuthLevel = contentAdultAuthLevel;
    }
    return (rating <= adultAuthLevel);
  }


  private boolean refreshEpg() {
    boolean flag = false;
    if (Btvmobile.getInstance().canRefreshEPG()) {
      // An ended program clears the EPG version time before the channel request.
      if (Btvmobile.getInstance().checkProgramEnd()) {
        Btvmobile.getInstance().setEPGVersionDateTime(null);
      }

      requestAudioChannel();
      MTVUtils.printTrace("EPG  refresh " + Btvmobile.getInstance().getEPGVersionDateTime());
      flag = true;
    }
    // True only when a refresh was allowed and requested.
    return flag;
  }

  /**
   * -1 means no saved volume; see onKeyDown and VolumeChangeObserver.
   */
  private int savedVolume;

  private class VolumeChangeObserver extends ContentObserver {

    private Handler handler;

    private VolumeChangeObserver(Handler handler) {
      super(handler);
      this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
      AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);

      int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);

      Tracer.d(TAG, "onChange() currentVolume : " + currentVolume);

      // Raising the volume above 0 while muted ends the mute: the button is hidden and the saved
      // volume is dropped.
      if (currentVolume > 0 && isMuted()) {
        mBtnMute.setVisibility(View.GONE);
        savedVolume = -1;
      }
    }
    private void onUnregistered2(){
      Tracer.d(TAG, "VolumeChangeObserver::onUnregistered()");
      if (handler != null) {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
      }
    }
  }


}
