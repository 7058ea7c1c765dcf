package com.evtavik.btvmobile.ui.media;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.config.ServerConfig;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.Downloader;
import com.evtavik.btvmobile.downloader.storage.StorageSettings;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.logger.ActionLogger;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.server.epg.ProgramPolicy;
import com.evtavik.btvmobile.server.otp.ChannelOtpInfo;
import com.evtavik.btvmobile.server.otp.OtpInfo;
import com.evtavik.btvmobile.server.request.BookmarkAddRequest;
import com.evtavik.btvmobile.server.request.BookmarkDeleteRequest;
import com.evtavik.btvmobile.server.request.BookmarkRequestManager;
import com.evtavik.btvmobile.server.request.CommentRequestWorker;
import com.evtavik.btvmobile.server.request.EpgManagerThread;
import com.evtavik.btvmobile.server.request.EpgRequest;
import com.evtavik.btvmobile.server.request.MyBrandListManager;
import com.evtavik.btvmobile.server.request.OtpRequestWorker;
import com.evtavik.btvmobile.server.vod.SynopsisInfo;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.main.MainActivity;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.LiveDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.VodDetailInfo;
import com.evtavik.btvmobile.ui.player.accesory.AccessoryController;
import com.evtavik.btvmobile.ui.popup.PopupDialog;
import com.evtavik.btvmobile.util.AdultAuthUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;

public class MediaActivity extends BaseActivity implements MediaView {
	/**
	 *User setting.
	 */
	private String userNumber;

	private Downloader.DownloadEventListener downloadEventListener;

	/** mute button. */
	@Bind(R.id.media_player_mute_btn)
	View mBtnMute;

	private ViewGroup.LayoutParams layoutParams;

	private final String logTag = getClass().getSimpleName();
	private final int firstMessageCode;
	private final int secondMessageCode;

	DataTypes.ChannelAdultType scrambleCode;
	DataTypes.ChannelAdultType currentAuthType;

	private Btvmobile btvmobile;
	private Context context;
	private DataTypes.ContentType contentType;

	private boolean firstStateFlag;
	private boolean secondStateFlag;
	private boolean thirdStateFlag;
	private boolean fourthStateFlag;
	private boolean refreshingOtp;
	private boolean fifthStateFlag;
	private boolean viewLogged;
	private boolean zappingPending;
	private boolean internalDownload;
	private boolean sixthStateFlag;

	private LiveDetailInfo liveDetailInfo;
	private VodDetailInfo vodDetailInfo;
	private ClipDetailInfo clipDetailInfo;

	private int downloadDefinitionCount;
	/** flag for deleteing contents before new download. */
	private boolean deleteRequested;
	private Handler handler;

	private class VolumeChangeObserver extends ContentObserver {
		private Handler handler;

		private VolumeChangeObserver(Handler handler) {
			super(handler);
			this.handler = handler;
		}

		@Override
		public void onChange(boolean selfChange) {
			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			Tracer.d("MediaActivity", "onChange() currentVolume : " + currentVolume);
			// Any audible volume hides the mute button and resets savedVolume to -1. A volume of 0
			// leaves the button as it is.
			if (currentVolume > 0) {
				if (isMuteButtonVisible()) {
					mBtnMute.setVisibility(View.GONE);
					savedVolume = -1;
				}
			}
		}

		private void onUnregistered() {
			Tracer.d("MediaActivity", "VolumeChangeObserver::onUnregistered()");
			if (handler != null) {
				// A null token removes every pending callback and message on this handler.
				handler.removeCallbacksAndMessages(null);
			}
		}
	}

	private void setBookmark(Object object, boolean isInsert) {
		if (!isLoading()) {
			startLoading();
		}

        Message msg = Message.obtain();
        String userNum = MTVUtils.getUserName(this);

		if (isInsert) {
			BookmarkAddRequest request = new BookmarkAddRequest();
			request.userId = userNum;
            msg.obj = request;
            // An object that is neither ChannelInfo nor SynopsisInfo leaves msg.what at 0, with
            // only userId filled in.
            if (object instanceof ChannelInfo) {
                request.serviceId = ((ChannelInfo) object).serviceId;
				msg.what = 11102;
                ActionLogger.logging(this, DataTypes.LogAction.LIVE_BOOKMARK_ON, ((ChannelInfo) object).serviceId);
            } else if (object instanceof SynopsisInfo) {
                request.contentId = ((SynopsisInfo) object).contentId;
                request.prdAmt = ((SynopsisInfo)object).price;
				msg.what = 11105;
                // The section comes from vodDetailInfo, not from the passed object, so
                // vodDetailInfo must be set for VOD bookmarks. Every type except MOVIE is filed as
                // BROAD.
                if (vodDetailInfo.synopsisInfo.typeCode == DataTypes.MenuType.MOVIE) {
                    request.section = DataTypes.SectionType.MOVIE;
                } else {
                    request.section = DataTypes.SectionType.BROAD;
                }
                ActionLogger.logging(this, DataTypes.LogAction.VOD_BOOKMARK_ON, ((SynopsisInfo) object).contentId);
            }
        } else {
            BookmarkDeleteRequest deleteRequest = new BookmarkDeleteRequest();
            deleteRequest.userId = userNum;
            msg.obj = deleteRequest;
            if (object instanceof ChannelInfo) {
                deleteRequest.serviceId = ((ChannelInfo) object).serviceId;
                msg.what = 11103;
                ActionLogger.logging(this, DataTypes.LogAction.LIVE_BOOKMARK_OFF, ((ChannelInfo) object).serviceId);
            } else if (object instanceof SynopsisInfo) {
                deleteRequest.contentId = ((SynopsisInfo) object).contentId;
				msg.what = 11106;
                ActionLogger.logging(this, DataTypes.LogAction.VOD_BOOKMARK_OFF, ((SynopsisInfo) object).contentId);
            }
        }
        dispatchRequest(new BookmarkRequestManager(context, handler, logTag), msg);
		// Cleared for both add and delete, after the request is dispatched.
		zappingPending = false;
	}

	private void requestAudioChannel() {
		if (!isLoading()) {
			startLoading();
		}

		EpgRequest request = new EpgRequest();
		// Asks for every channel with the audio-channel flag set.
		request.eSelectScope = DataTypes.SelectScope.SELECT_SCOPE_ALL;
		request.isRequestAudioChannel = true;

		Message msg = Message.obtain();
		msg.what = 13111;
		msg.obj = request;
		dispatchRequest(new EpgManagerThread(context, handler, logTag), msg);
	}

	/**
	 * Starts the given request manager, sends the message to its handler,
	 * then destroys the manager.
	 *
	 * @param t
	 *            : request manager that has to send the request
	 * @param message
	 *            : message to send to the manager's handler
	 */
	private void dispatchRequest(Object t, Message message) {
		// Only the five listed manager types are handled. Any other object gets no message and no
		// destroy call.
		Handler toHandler = null;
		if (t instanceof EpgManagerThread) {
			((EpgManagerThread) t).start();
			toHandler = ((EpgManagerThread) t).getManagerHandler();
		} else if (t instanceof OtpRequestWorker) {
			((OtpRequestWorker) t).start();
			toHandler = ((OtpRequestWorker) t).getManagerHandler();
		} else if (t instanceof MyBrandListManager) {
			((MyBrandListManager) t).start();
			toHandler = ((MyBrandListManager) t).getManagerHandler();
		} else if (t instanceof BookmarkRequestManager) {
			((BookmarkRequestManager) t).start();
			toHandler = ((BookmarkRequestManager) t).getManagerHandler();
		} else if (t instanceof CommentRequestWorker) {
			((CommentRequestWorker) t).start();
			toHandler = ((CommentRequestWorker) t).getManagerHandler();
		}
		if (toHandler != null) {
			// The message goes to the manager's own handler. start() runs before
			// getManagerHandler() for every type.
			message.setTarget(toHandler);
			toHandler.sendMessage(message);
		}
		if (t instanceof EpgManagerThread) {
			((EpgManagerThread) t).destroy();
		} else if (t instanceof OtpRequestWorker) {
			((OtpRequestWorker) t).destroy();
		} else if (t instanceof MyBrandListManager) {
			((MyBrandListManager) t).destroy();
		} else if (t instanceof BookmarkRequestManager) {
			((BookmarkRequestManager) t).destroy();
		} else if (t instanceof CommentRequestWorker) {
			((CommentRequestWorker) t).destroy();
		}
	}

	public void refreshVODOTP() {
		MTVUtils.printTrace();
		// Without synopsis data nothing is requested and refreshingOtp is left unchanged.
		if (vodDetailInfo == null || vodDetailInfo.synopsisInfo == null) {
			Tracer.d("MediaActivity", "mandatory field null..");
			return;
		}
		// Set before the request so the synopsis response is handled as an OTP refresh.
		refreshingOtp = true;
		requestVodSynopsis(vodDetailInfo.synopsisInfo.contentId);
	}

	private boolean isPermittedService(String serviceId) {
		boolean permitted = false;
		OtpInfo otpLive = btvmobile.getOTPInfoLIVE();
		// Any missing OTP data or a null service id means not permitted.
		if (otpLive == null || otpLive.serviceIdList == null || serviceId == null) {
			return false;
		}
		// Matching is case-insensitive, and the first entry that is both matching and permitted
		// wins. A matching entry without permission does not end the search.
		for (ChannelOtpInfo otpInfo : otpLive.serviceIdList) {
			if (serviceId.equalsIgnoreCase(otpInfo.service_id)
					&& otpInfo.isPermission) {
				permitted = true;
				break;
			}
		}
		return permitted;
	}

	/** =============================================================================
	 * Volume Button or broadcast calls
	 * ============================================================================= */

	private void sendScrambleChangedBroadcast() {
		// Sends nothing if the current scramble code is NONE.
		sendScrambleBroadcast(false, true);
	}

	private void sendScrambleBroadcast(boolean applyAuthType, boolean contentChanged) {
		if (applyAuthType) {
			// The current auth type becomes the scramble code that is broadcast.
			scrambleCode = currentAuthType;
		}
		Tracer.d("MediaActivity", "sendBroadcastToPlayerFragmentForScramble() mScrambleCode : " +
				scrambleCode);
		// When the auth type is applied, the broadcast is sent even for NONE. Otherwise it is sent
		// only while a scramble code is set.
		if (applyAuthType || scrambleCode != DataTypes.ChannelAdultType.NONE) {
			Intent intent = new Intent();
			intent.setAction("ACTION_SHOW_SCRAMBLE");
			intent.putExtra("KEY_CODE__CODE_SCRAMBLE", scrambleCode);
			intent.putExtra("KEY_BOOL_CONTENT_CHANGED", contentChanged);
			sendLocalBroadcast(intent);
			MTVUtils.printTrace("code : " + scrambleCode);
		}
	}

	/**
	 * Returns true when the check rating is at most the content's rating. A check rating that
	 * converts to 0 is compared as 20, so it passes only content rated 20 or higher.
	 */
	private boolean isRatingAllowed(DataTypes.RatingCode checkRating) {
		boolean isAllowed = false;
		int currentRatingCode = AdultAuthUtils.toIntRating(checkRating);
		if (currentRatingCode == 0) {
			currentRatingCode = 20;
		}
		// Stays 0 when a LIVE channel is not found or has no current program. Then any positive
		// check rating returns false.
		int contentRating = 0;
		switch (contentType) {
			case LIVE:
				ChannelInfo channelInfo = Btvmobile.searchChannelInfo(liveDetailInfo.serviceId);
				if (channelInfo != null) {
					// An adult channel is rated as AGE19 whatever program is on air.
					if (channelInfo.isAdultChannel) {
						contentRating = AdultAuthUtils.toIntRating(DataTypes.RatingCode.AGE19);
					} else {
						if (ServerConfig.CONFIG_USE_EPG001) {
							ProgramInfo2 programInfo = Btvmobile.getCurrentProgram4Policy(channelInfo);
							if (programInfo != null) {
								contentRating = AdultAuthUtils.toIntRating(programInfo.ratingCode);
							}
						} else {
							ProgramPolicy programInfo = Btvmobile.getCurrentProgramPolicy(channelInfo);
							if (programInfo != null) {
								contentRating = AdultAuthUtils.toIntRating(programInfo.ratingCode);
							}
						}
					}
				}
				break;
			case VOD:
				contentRating = AdultAuthUtils.toIntRating(vodDetailInfo.synopsisInfo.rating);
				break;
			case CLIP:
				contentRating = AdultAuthUtils.toIntRating(clipDetailInfo.clipInfo.rating);
				break;
		} // end switch
		MTVUtils.printTrace("contentRating : " + contentRating + " checkRating : " + currentRatingCode);
		if (currentRatingCode <= contentRating) {
			isAllowed = true;
		} else {
			isAllowed = false;
		}
		return isAllowed;
	}

	private void logViewEvent(boolean accepted) {
		// Landscape always logs HOME_TV, whatever the content type. In portrait, LIVE is not
		// logged.
		if (MTVUtils.isLandScape()) {
			viewLogged = ActionLogger.logging(getApplicationContext(), DataTypes.LogAction.HOME_TV, accepted);
		} else {
			switch (contentType) {
				case VOD:
					// With no synopsis, viewLogged keeps its previous value.
					if (vodDetailInfo.synopsisInfo != null) {
						DataTypes.LogAction action = DataTypes.LogAction.MOVIE_SYNOPSIS;
						// Only BROAD is logged as TV_SYNOPSIS; every other type is logged as
						// MOVIE_SYNOPSIS.
						if (vodDetailInfo.synopsisInfo.typeCode == DataTypes.MenuType.BROAD) {
							action = DataTypes.LogAction.TV_SYNOPSIS;
						}
						viewLogged = ActionLogger.logging(getApplicationContext(), action, vodDetailInfo.contentId, vodDetailInfo.synopsisInfo.eCastList, accepted);
					}
					break;
				case CLIP:
					if (clipDetailInfo.clipInfo != null) {
						viewLogged = ActionLogger.logging(getApplicationContext(), DataTypes.LogAction.CLIP_SYNOPSIS, clipDetailInfo.clipId, 
								clipDetailInfo.clipInfo.eCastList, accepted, clipDetailInfo.clipInfo.isVRContent, clipDetailInfo.clipInfo.externalTypeCode);
					}
					break;
			}
		}
	}

	private int getStreamVolume2() {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private void setStreamVolume2(int volume) {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Flags 0 changes the volume without showing the system volume UI or playing a sound.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
	}

	private boolean isMuteButtonVisible() {
		return (mBtnMute != null && mBtnMute.getVisibility() == View.VISIBLE);
	}

    public void finishMySelf() {
		// A force-stopped app only closes this screen and does not bring back MainActivity.
		if (isForceStoped()) {
			finish();
		} else {
			boolean mainFind = false;
			mainFind = Btvmobile.isExist(MainActivity.class.getSimpleName());
			if (!mainFind) {
				Intent main = new Intent(this, MainActivity.class);
				// CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance instead of
				// stacking a new one.
				main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(main);
			}
			finish();
		}
	}

	private void initDownloadListener() {

		// The listener is built and registered only once per activity.
		if (downloadEventListener == null) {
			MTVUtils.printTrace();
			downloadEventListener = new Downloader.DownloadEventListener() {

				@Override
				public void onDownloadStart(DownloadItem item) {
					MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : " + item.getContentName());
					// Download events are handled only for this user's copy of the shown content.
					// item.getUserNumber() and item.getContentId() must be non-null, and so must
					// vodDetailInfo. The XOR below passes an item only when its storage matches
					// this screen: with internalDownload true the item must not be external, and
					// with it false the item must be external.
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						// only items stored on the storage this screen is showing
						if (internalDownload ^ Downloader.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
						}
					}
                    // These two run for every started download, not only the matching one.
                    sendLocalBroadcast(new Intent("ACTION_DOWNLOAD_VOD_SYNOPSIS"));
					AccessoryController.stop(getApplicationContext());
				}

				@Override
				public void onDownloadStop(DownloadItem item) {
					MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : " + item.getContentName());
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						if (internalDownload ^ Downloader.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
						}
					}
				}

				@Override
				public void onDownloadPause(DownloadItem item) {
					MTVUtils.printTrace();
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						if (internalDownload ^ Downloader.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
						}
					}
				}

				@Override
				public void onDownloadComplete(DownloadItem item) {
					MTVUtils.printTrace("userId : " + item.getUserId() + ", userNum : " + item.getUserNumber() + ", content : " + item.getContentName());
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						if (internalDownload ^ Downloader.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
						}
					}
				}

				@Override
				public void onDownloadFail(DownloadItem item, int errorCode, String message) {
					MTVUtils.printTrace("errorCode : " + errorCode + ", userId : " + item.getUserId() + ", userNum : " + item.getUserNumber()
							+ ", content : " + item.getContentName() + ", state : " + item.getState());
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						if (internalDownload ^ Downloader.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							stopLoading();
							// The popup is shown only while the screen is not paused, and only for
							// this one error code.
							if (!isPaused() && errorCode == -31003) {
								PopupDialog.with(MediaActivity.this).CONFIRM(R.string.download_error_no_purchased);
							}
						}
					}
				}

				@Override
				public void onStartAddContentsList() {
					MTVUtils.printTrace();
				}

				@Override
				public void onCompleteAddContentsList() {
					MTVUtils.printTrace();
				}

				@Override
				public void onCancelAddContentsList(ArrayList<DownloadItem> arrayList) {
					MTVUtils.printTrace();
				}

				@Override
				public void onFailAddContentsList(ArrayList<DownloadItem> arrayList, int errorCode) {
					MTVUtils.printTrace("errorCode : " + errorCode);
				}

				@Override
				public void onStartDeleteContentsList() {
					MTVUtils.printTrace();
				}

				@Override
				public void onCompleteDeleteContentsList() {
					MTVUtils.printTrace();
					Tracer.i("MediaActivity", "onCompleteDeleteContentsList() mDownloadEventListener : " + downloadEventListener.toString());
					// A delete started before a new download ends here. With no definitions
					// counted, the definition popup is shown instead of preparing the item.
					if (deleteRequested) {
						deleteRequested = false;
						stopLoading();
                        if(downloadDefinitionCount != 0){
							prepareDownloadItem();
							triggerCheckPopup_4();
						}else{
							showDownloadDefinitionPopup();
                        }
					} else {
						// A saved storage setting of 2 counts as internal storage. Any other value
						// counts as external.
						boolean isExternalStorage = (StorageSettings.getContentsSaveStorage(getApplicationContext())
								!= 2);
						DownloadItem copyItem = Downloader.getInstance().getContentItem(userNumber,
								vodDetailInfo.contentId, isExternalStorage);
						// Goes on only when no copy is stored and the activity is alive.
						// setDownloadItem then receives null before initVOD() runs.
						if (copyItem != null || isDestroyed()) {
							return;
						}
						setDownloadItem(copyItem);
						initVOD();
					}
				}

				@Override
				public void onCancelDeleteContentsList(ArrayList<DownloadItem> list) {
					MTVUtils.printTrace();
					if (list != null && list.size() > 0) {
						for (int index = 0; index < list.size(); index++) {
							MTVUtils.printTrace("list[" + index + "] : " + list.get(index).getContentName());
						}
					}
					if (deleteRequested) {
						stopLoading();
						deleteRequested = false;
					} else {
						boolean isExternalStorage = (StorageSettings.getContentsSaveStorage(getApplicationContext()) != 2);
						DownloadItem copyItem = Downloader.getInstance().getContentItem(userNumber, vodDetailInfo.contentId, isExternalStorage);
						if (copyItem != null || isDestroyed()) {
							return;
						}
						setDownloadItem(copyItem);
						initVOD();
					}
				}

				@Override
				public void onFailDeleteContentsList(ArrayList<DownloadItem> list, int errorCode) {
					MTVUtils.printTrace("error : errorCode");
					if (list != null && list.size() > 0) {
						for (int index = 0; index < list.size(); index++) {
							MTVUtils.printTrace("list[" + index + "] : " + list.get(index).getContentName());
						}
					}
					if (deleteRequested) {
						stopLoading();
						deleteRequested = false;
					} else {
						boolean isExternalStorage = (StorageSettings.getContentsSaveStorage(getApplicationContext()) != 2);
						DownloadItem copyItem = Downloader.getInstance().getContentItem(userNumber, vodDetailInfo.contentId, isExternalStorage);
						if (copyItem != null || isDestroyed()) {
							return;
						}
						setDownloadItem(copyItem);
						initVOD();
					}
				}

				@Override
				public void onDownloadProgress(DownloadItem item, int progress) {
					MTVUtils.printTrace("content : " + item.getContentName() + ", percent : " + progress + "  filepath : " + item.getFilePath());
					if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
						// Progress updates refresh the info but keep the loading indicator, which
						// is left to the terminal events.
						if (internalDownload ^ Downloader.getInstance().isExternalItem(item)) {
							setDownloadItem(item);
							sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
						}
					}
				}

				@Override
				public void onError(DownloadItem item, int errorCode, String message) {
					// An error with no item cannot be matched to this screen, so loading stops and
					// the info refreshes anyway.
					if (item == null) {
						stopLoading();
						sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
					} else {
						MTVUtils.printTrace("content : " + item.getContentName() + ", errCode : " + errorCode);
						if (item.getUserNumber().equals(userNumber) && item.getContentId().equals(vodDetailInfo.contentId)) {
							if (internalDownload ^ Downloader.getInstance().isExternalItem(item)) {
								setDownloadItem(item);
								stopLoading();
								sendLocalBroadcast(new Intent("ACTION_REFRESH_DOWNLOAD_INFO"));
							}
						}
					}
				}
			};
			Tracer.i("MediaActivity", "mDownloadEventListener : " + downloadEventListener.toString());
			Downloader.getInstance().setDownloadListener(downloadEventListener);
		}
	}
}
