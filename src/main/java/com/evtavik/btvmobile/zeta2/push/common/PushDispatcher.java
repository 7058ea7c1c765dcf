package com.evtavik.btvmobile.zeta2.push.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.utils.NotificationHelper;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.FcmConstants;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.PushNotifier;

import java.util.Calendar;

/**
 * Push 관련 처리를 정의한 Class
 *
 */
public class PushDispatcher {
	/**
	 * actionType 값에 따라 각 화면 호출
	 *
	 * @param context
	 *            Context
	 * @param code
	 *            PushCode
	 */
	public static void actionCode(Context context, PushCode code) {

		MTVUtils.print("Push Action", "actionCode type: " + code.actionType);

		final String URI_SCHEME = "btvmobile://";
		StringBuilder url = new StringBuilder(URI_SCHEME);

		url.append("search?");
		String[] valArr = null;
		switch (code.actionType) {
		case 1:
			url.append("s=").append(code.value01);

			// 타임시프트 실행을 위한 파라메너 전달(Android M)
			if (Build.VERSION.SDK_INT >= 23) {
				String value05 = "";
				if (code.value05 != null && code.value05.length() > 0) {
					value05 = code.value05;
				}

				url.append("&").append("timeshift=").append(value05);
			}

			break;

		// value02 is a comma list read from its end: "a,b,c" gives playmenuid=c, playsubmenuid=b,
		// playthrdmenuid=a. With "a,b,c,d", "a" is dropped because only i = 0..2 emit a key.
		// value02 must be non-null here.
		case 10:
			url.append("castid=").append(code.value01);
			valArr = code.value02.split(",");
			for (int i = 0; i < valArr.length; i++) {
				if (i == 0) {
					url.append("&").append("playmenuid=").append(valArr[valArr.length - 1 - i]);
				} else if (i == 1) {
					url.append("&").append("playsubmenuid=").append(valArr[valArr.length - 1 - i]);
				} else if (i == 2) {
					url.append("&").append("playthrdmenuid=").append(valArr[valArr.length - 1 - i]);
				}
			}
			break;

		case 6:
			url.append("cid=").append(code.value01);
			break;

		// The first key has no leading '&' because it follows "search?" directly, so value01 "1,2"
		// yields search?pmenuid=2&menuid=1.
		case 5:
			valArr = code.value01.split(",");
			for (int i = 0; i < valArr.length; i++) {
				if (i == 0) {
					url.append("pmenuid=").append(valArr[valArr.length - 1 - i]);
				} else if (i == 1) {
					url.append("&").append("menuid=").append(valArr[valArr.length - 1 - i]);
				} else if (i == 2) {
					url.append("&").append("thrdmenuid=").append(valArr[valArr.length - 1 - i]);
				}
			}
			break;

		case 3:
			url.append("notice=").append(code.value01);
			break;
		case 4:
			url.append("event=").append(code.value01);
			break;

		case 9:
			url.append("home=").append("home");
			break;

		// value02 supplies the page title and value01 the address opened in the in-app web view.
		case 7:
			url.append("title=").append(code.value02);
			url.append("&").append("webinapp=").append(code.value01);
			break;
		// Returns before the popup-close broadcast, the start point and the ExternalEntryActivity
		// launch below, so none of those happen for external links.
		case 8:
			openExternalLink(context, code);
			return;

		// Same reversed menu mapping as actionType 10, but keyed by playcid instead of castid.
		case 2:
			url.append("playcid=").append(code.value01);
			valArr = code.value02.split(",");
			for (int i = 0; i < valArr.length; i++) {
				if (i == 0) {
					url.append("&").append("playmenuid=").append(valArr[valArr.length - 1 - i]);
				} else if (i == 1) {
					url.append("&").append("playsubmenuid=").append(valArr[valArr.length - 1 - i]);
				} else if (i == 2) {
					url.append("&").append("playthrdmenuid=").append(valArr[valArr.length - 1 - i]);
				}
			}
			break;

		// Same as actionType 10, with action=play inserted right after castid.
		case 11:
			url.append("castid=").append(code.value01);
			url.append("&").append("action=").append("play");
			valArr = code.value02.split(",");
			for (int i = 0; i < valArr.length; i++) {

				if (i == 0) {
					url.append("&").append("playmenuid=").append(valArr[valArr.length - 1 - i]);
				} else if (i == 1) {
					url.append("&").append("playsubmenuid=").append(valArr[valArr.length - 1 - i]);
				} else if (i == 2) {
					url.append("&").append("playthrdmenuid=").append(valArr[valArr.length - 1 - i]);
				}
			}
			break;

		case 14:
			url.append("my_info=").append("my_purchased");
			url.append("&").append("first_tab=").append("mobile");
			url.append("&").append("second_tab=").append("keep");
			break;


		default:
			break;
		}

		// POPUP 종료
		Intent intent = new Intent();
		// PushPopupActivity and its lock-screen subclass both listen for this local action and
		// finish on it.
		intent.setAction("ACTION_PUSH_POPUP_CLOSE");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

		// 액션 코드 별로 Start Point 저장

		if (code.actionType == 1 ||
				code.actionType == 2 || code.actionType == 6
				|| code.actionType == 10 || code.actionType == 11) {
			// Only the content-opening actions 1, 2, 6, 10 and 11 record a start point. type 1
			// records SP_GCM, type 2 records SP_AOM, and any other type records nothing.
			if (code.type == 1) {
				AppLogger.setStartPoint(AppLogger.SP_GCM);
			} else if (code.type == 2) {
				AppLogger.setStartPoint(AppLogger.SP_AOM);
			}
		}

		Uri uri = Uri.parse(url.toString());

		// NEW_TASK lets this start from a non-activity context. CLEAR_TOP with SINGLE_TOP brings
		// an existing ExternalEntryActivity forward instead of stacking another copy.
		Intent i = new Intent(context, ExternalEntryActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.setData(uri);

		MTVUtils.print("Push Action", "actionCode type: " + code.actionType + ", uri: " + url.toString());
		context.startActivity(i);
	}

	/**
	 * 외부 Link 앱 호출 및 앱 없을 시 처리
	 *
	 * @param context Context
	 * @param code PushCode
	 */
	private static void openExternalLink(Context context, PushCode code) {
		// Any exception from parsing value01 or starting ACTION_VIEW, such as no installed app
		// handling the URI, is caught and only logged.
		MTVUtils.print("Push Action", "out link");
		try {
			/* Intent로 Open */
			Uri uri = Uri.parse(code.value01);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			MTVUtils.print("Push Action", "Message action08 - Success");
		} catch (Exception e) {
			MTVUtils.print("Push Action", "Message action08 - failure");
		}
	}

	/**
	 * push 노티 표시 후 상황에 따라 팝업 표시.
	 *
	 * @param context Context
	 * @param pushCode PushCode
	 * @param messageId String
	 */
	public static void showPush(Context context, PushCode pushCode, String messageId) {
		// Manner mode returns before the notification is posted, so neither a notification nor a
		// popup appears.
		if (isMannerModeActive(context)) {
			MTVUtils.print("Push Action", "showPush isSetMannerMode is true");
			return;
		}

		// popup 이 실행중에 있을경우 exit 보낸다.
		Intent intent = new Intent();
		intent.setAction("ACTION_PUSH_POPUP_CLOSE");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

		// type 1 goes through PushNotifier together with the message id; every other type, not
		// only 2, goes through NotificationHelper.
		if (pushCode.type == 1) {
			PushNotifier.notifyCustomView(context, pushCode, messageId);
		} else {
			NotificationHelper.notifyCustomView(context, pushCode);
		}

		// showType 0 means notification only; any other value may also open a popup.
		if (pushCode.showType == 0) {
			MTVUtils.print("Push Action", "showType : " + pushCode.showType);
			return;
		} else {
			MTVUtils.print("Push Action", "showType : " + pushCode.showType);
			// A non-interactive screen takes precedence and opens PushScreenActivity. Otherwise
			// the popup opens only when the app is neither FOREGROUND nor RETURNED_TO_FOREGROUND;
			// in the foreground only the notification remains.
			if (PushUtils.isScreenLocked(context)) {
				showPushScreen(context, pushCode, messageId);
			} else if (Btvmobile.getInstance().getAppStatus() != Btvmobile.AppStatus.FOREGROUND
					&& Btvmobile.getInstance().getAppStatus() != Btvmobile.AppStatus.RETURNED_TO_FOREGROUND) {
				MTVUtils.print("Push Action", "showPush getAppStatus not FOREGROUND status : " + Btvmobile.getInstance().getAppStatus());
				showPushPopup(context, pushCode, messageId);
			} else {
				MTVUtils.print("Push Action", "showPush getAppStatus FOREGROUND status : " + Btvmobile.getInstance().getAppStatus());
			}
		}
	}

	/**
	 * 일반 Activity로 팝업 표시
	 *
	 * @param context Context
	 * @param code PushCode
	 * @param messageId String
	 */
	private static void showPushPopup(Context context, PushCode code, String messageId) {
		// showPushPopup and showPushScreen differ only in the activity class. message_id is added
		// only for type 1 payloads with a non-null id; the popup passes it back when its action
		// button is pressed.
		Intent intent = new Intent(context, PushPopupActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE, code);
		if (code.type == 1 && messageId != null) {
			intent.putExtra("message_id", messageId);
		}

		context.startActivity(intent);
	}

	/**
	 * LockScreen을 위한 Activity로 팝업 표시
	 *
	 * @param context Context
	 * @param code PushCode
	 * @param messageId String
	 */
	private static void showPushScreen(Context context, PushCode code, String messageId) {
		Intent intent = new Intent(context, PushScreenActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra(FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE, code);
		if (code.type == 1 && messageId != null) {
			intent.putExtra("message_id", messageId);
		}

		context.startActivity(intent);
	}

	/**
	 * Manner 모드 인지 판단하여 Noti 및 팝업 처리 여부
	 *
	 * @param context Context
	 * @return boolean
	 */
	private static boolean isMannerModeActive(Context context) {
		// Manner mode needs both this stored preference and the hour test below to be true.
		boolean isSetMannerMode = (Boolean) MTVUtils.getSharedPreferences(context, "BOOLEAN_PUSH_MANNER_MODE");
		if (!isSetMannerMode) {
			return false;
		}

		Calendar c = Calendar.getInstance();
		int tempHour = c.get(Calendar.HOUR_OF_DAY);

		// True for hours 10 through 23 and 0 through 5. For example, at 14:00 the hour is 14 ≥ 10,
		// so this returns true; at 08:00 it returns false.
		if (tempHour >= 10 || tempHour < 6) {
			return true;
		}
		return false;
	}

}
