/*
 * Decides whether the current user may open adult or age-restricted content and, when not, starts
 * the recovery path: the login screen, a suggestion dialog that opens a member web page for user
 * or adult verification, or a kids-lock release dialog. Login, adult and kids-lock state are
 * copied from Btvmobile into fields by reset(), and getAdultCheckResult reads only those copies,
 * so a check reflects changes only after reset has run. Outcomes reach the caller through
 * KidsLockListener. When the web page is opened, an AuthReceiver registered with
 * LocalBroadcastManager repeats the check on its completion broadcasts and then unregisters
 * itself.
 */
package com.evtavik.btvmobile.zeta.adult;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.Content;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;

public class AdultChecker {

	// adult check result
	public static final int ADULT_CHECK_PASS = 0;
	/**
	 * Failure codes returned by startAdultCheck: the login code and the two auth codes each lead
	 * to their own recovery path there, and any other non-zero code leads to the kids-lock release
	 * dialog.
	 */
	public static final int ADULT_CHECK_FAIL_KIDS_LOCK = 19;
	public static final int ADULT_CHECK_FAIL_EROS = 21;
	public static final int ADULT_CHECK_FAIL_NEED_LOGIN = 592; // login is required to adult screen
	public static final int ADULT_CHECK_FAIL_NEED_ADULT_AUTH = 600; // adult auth is required to adult screen
	public static final int ADULT_CHECK_FAIL_NEED_USER_AUTH = 601; // user auth is required to adult screen

	public static final String USER_KIDS_LOCK_LEVEL_SCREEN = "20";
	public static final String USER_KIDS_LOCK_LEVEL_FILTER = "21";

	public static final String ACTION_COMPLETE_ADULT_AUTH = "com.evtavik.btvmobile.complete.adult.auth";
	public static final String ACTION_COMPLETE_USER_AUTH = "com.evtavik.btvmobile.complete.user.auth";
	public static final String ACTION_CHANGED_KIDS_LOCK = "com.evtavik.btvmobile.changedkidslock";

	/**
	 * result is true on a pass or a successful release. startAdultCheck never calls it directly;
	 * calls come later from dialog callbacks, auth broadcasts or the delayed handler post.
	 */
	public interface KidsLockListener {
		/**
		 * callback method to notify adult check result to caller
		 * 
		 * @param target the target which calls startAdultCheck() method
		 * @param result check result
		 */
		public void onKidsLockResult(Object target, boolean result);
	}

	/**
	 * Holds the arguments of one auth-suggest request so the same check can be repeated with fresh
	 * state once the member web page broadcasts; contentId carries the value that was passed as
	 * ageRestriction.
	 */
	private class AuthReceiver extends BroadcastReceiver {
		private boolean adultRequired;
		private String contentId;
		private boolean allowPass;
		private Object target;
		private KidsLockListener listener;

		private AuthReceiver(boolean adultRequired, String contentId, boolean allowPass, Object target, KidsLockListener listener) {
			this.adultRequired = adultRequired;
			this.contentId = contentId;
			this.allowPass = allowPass;
			this.target = target;
			this.listener = listener;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			LogWriter.d("AdultChecker", "onReceive() " + action);
			if (ACTION_COMPLETE_ADULT_AUTH.equals(action)) {
				// reset comes first so the repeated check sees the current global flags rather
				// than the ones copied before the web page opened; without it the old failure
				// would simply repeat.
				reset();
				int checkResult = getAdultCheckResult(adultRequired, contentId);
				// Any failure still left after adult auth, including a login or auth code, goes to
				// the kids-lock dialog unless allowPass turns it into a delayed success.
				if (checkResult != ADULT_CHECK_PASS) {
					if (allowPass) {
						notifyKidsLockResultSuccessWithDelay();
					} else {
						showKidsLockReleaseDialog(target, listener);
					}
				} else {
					notifyKidsLockResultSuccessWithDelay();
				}
				unregisterAdultAuthBroadcastReceiver();
			} else if (ACTION_COMPLETE_USER_AUTH.equals(action)) {
				reset();
				int checkResult = getAdultCheckResult(adultRequired, contentId);
				if (checkResult != ADULT_CHECK_PASS) {
					if (allowPass) {
						notifyKidsLockResultSuccessWithDelay();
					} else if (checkResult == ADULT_CHECK_FAIL_NEED_ADULT_AUTH) {
						// After user auth, a user who is still not adult is offered the adult-auth
						// page next; that dialog registers a new receiver only if confirmed.
						showAuthSuggestDialog(1400, adultRequired, contentId, allowPass, target, listener);
					} else {
						showKidsLockReleaseDialog(target, listener);
					}
				} else {
					notifyKidsLockResultSuccessWithDelay();
				}
				// This runs right after the dialog is shown, before any confirm click, so the
				// field still refers to this receiver when it is removed.
				unregisterAdultAuthBroadcastReceiver();
			} else if ("com.evtavik.btvmobile.ui.browser.WebViewESS.ACTION_ON_DESTROY".equals(action)) {
				// after closing ess web browser
				reset();
				LoginInfo essLoginInfo = Btvmobile.getESSLoginInfo();
				if (essLoginInfo != null && AdultChecker.this.context != null) {
					// User auth is checked before adult status, so only one toast is shown, naming
					// the first incomplete step.
					if (!essLoginInfo.isMemberAuth) {
						MTVUtils.showToast(AdultChecker.this.context, AdultChecker.this.context.getString(R.string.player_user_auth_incomplete));
					} else if (!essLoginInfo.isAdult) {
						MTVUtils.showToast(AdultChecker.this.context, AdultChecker.this.context.getString(R.string.player_adult_incomplete));
					}
				}
				// Closing the browser always reports false, even when both flags are already set.
				if (listener != null) {
					listener.onKidsLockResult(target, false);
				}
				unregisterAdultAuthBroadcastReceiver();
			}
		}

		private void notifyKidsLockResultSuccessWithDelay() {
			LogWriter.d("AdultChecker", "notifyKidsLockResultSuccessWithDelay()");
			// The one-second delay is posted on the handler made in the constructor, so the
			// listener runs on that thread's looper.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.onKidsLockResult(target, true);
					}
				}
			}, 1000);
		}
	}

	/**
	 * Snapshot of global state taken by reset(); memberAuthed keeps its previous value when there
	 * is no ESS login info.
	 */
	private boolean loggedIn;
	private boolean isAdult;
	private boolean kidsLockOn;
	private boolean memberAuthed;

	private Context context;
	/**
	 * Created with no arguments, so it binds to the constructing thread's Looper; AdultChecker
	 * must be built on a thread that has one.
	 */
	private Handler handler;

	/**
	 * Most recently registered receiver; unregistering leaves this reference in place.
	 */
	private AuthReceiver authReceiver;

	public AdultChecker(Context context) {
		this.context = context;
		this.handler = new Handler();
		reset();
	}

	/**
	 * Null, empty or non-numeric text gives 0: "20" gives 20, while "2O" gives 0 after a printed
	 * stack trace.
	 */
	public static int convertLevelStringToInt(String level) {
		int result = 0;
		if (!TextUtils.isEmpty(level)) {
			try {
				result = Integer.parseInt(level);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public void reset() {
		this.loggedIn = Btvmobile.getIsLogin();
		this.isAdult = Btvmobile.getIsAdult();
		this.kidsLockOn = Btvmobile.usingKidsLock();
		if (Btvmobile.getESSLoginInfo() != null) {
			this.memberAuthed = Btvmobile.getESSLoginInfo().isMemberAuth;
		}
	}

	/**
	 * True only for 1 through 20: 19 is locked, while 0 and 21 are not.
	 */
	public static boolean isLockedByAgeRestriction(int ageRestriction) {
		return ageRestriction > 0 && ageRestriction < 21;
	}

	/**
	 * Level 19 or higher counts as adult, so "19" is true and "18" false; null, empty or
	 * non-numeric text is false.
	 */
	public static boolean isAdultContent(String contentCategoryLevel) {
		if (!TextUtils.isEmpty(contentCategoryLevel)) {
			try {
				int level = Integer.parseInt(contentCategoryLevel);
				return level >= 19;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * A null channel is not eros; otherwise its chRank string decides.
	 */
	public static boolean isErosChannel(LiveChannel ch) {
		if (ch != null) {
			return isErosChannel(ch.chRank);
		}
		return false;
	}
	public static boolean isErosChannel(String chParam) {
		// 18 means eros channel
		return "18".equals(chParam);
	}

	/**
	 * Compares the content's categoryNm with one fixed category name; null content gives false.
	 */
	public static boolean isErosSearchedContent(Content content) {
		if (content != null) {
			return isErosSearchedContent(content.categoryNm);
		}
		return false;
	}
	public static boolean isErosSearchedContent(String category) {
		return "에로스".equals(category);
	}

	/**
	 * whether adult screen need to be shown
	 * 
	 * @param adultRequired whether adult content(console level 19~) is required or not 
	 */
	public boolean isAdultScreenNeeded(boolean adultRequired) {
		return isAdultScreenNeeded(adultRequired, null);
	}
	/**
	 * whether adult screen need to be shown
	 * 
	 * @param adultRequired whether adult content(console level 19~) is required or not 
	 * @param ageRestriction whether age restricted content is required or not
	 */
	public boolean isAdultScreenNeeded(boolean adultRequired, String ageRestriction) {
		// An adult-level ageRestriction forces the adult path. For adult content the screen is
		// skipped only when the user is logged in, adult and has kids lock off; e.g.
		// ageRestriction "19" with a logged-in adult and kids lock on gives true.
		if (isAdultContent(ageRestriction)) {
			adultRequired = true;
		}
		if (adultRequired) {
			if (loggedIn && isAdult) {
				if (kidsLockOn) {
					return true;
				}
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * start checking whether current user can see adult screen
	 * 
	 * @param adultRequired whether adult content(console level 19~) is required or not 
	 * @param ageRestriction whether age restricted content is required or not
	 * @param target the target which calls startAdultCheck() method
	 * @param listener kids lock callback 
	 */
	public int startAdultCheck(boolean adultRequired, String ageRestriction, Object target, KidsLockListener listener) {
		// Defaults: no pass after a kids-lock failure, and the login screen is opened when login
		// is needed.
		return startAdultCheck(adultRequired, ageRestriction, false, true, target, listener);
	}

	/**
	 * start checking whether current user can see adult screen
	 * 
	 * @param adultRequired whether adult content(console level 19~) is required or not 
	 * @param ageRestriction whether age restricted content is required or not
	 * @param allowPass whether playing after kids lock is released is allowed or not, or just giving up
	 * @param requirePlay whether play request is sure required
	 * @param target the target which calls startAdultCheck() method
	 * @param listener kids lock callback 
	 */
	public int startAdultCheck(boolean adultRequired, String ageRestriction, boolean allowPass, boolean requirePlay, Object target, KidsLockListener listener) {
		LogWriter.d("AdultChecker", "startAdultCheck() " + adultRequired + ", " + ageRestriction + ", " + allowPass);
		// The returned code is only the immediate decision; any dialog reports its outcome later
		// through the listener.
		int checkResult = getAdultCheckResult(adultRequired, ageRestriction);
		switch (checkResult) {
		case ADULT_CHECK_FAIL_NEED_LOGIN:
			// Without requirePlay the login failure is only returned: nothing is shown and the
			// listener is not called.
			if (requirePlay) {
				doLogin();
			}
			break;
		case ADULT_CHECK_FAIL_NEED_ADULT_AUTH:
			// 1400 and 1500 choose the adult or the user message and are passed on to the member
			// web page as MWS_TYPE.
			showAuthSuggestDialog(1400, adultRequired, ageRestriction, allowPass, target, listener);
			break;
		case ADULT_CHECK_FAIL_NEED_USER_AUTH:
			showAuthSuggestDialog(1500, adultRequired, ageRestriction, allowPass, target, listener);
			break;
		default:
			// Reached for ADULT_CHECK_FAIL_KIDS_LOCK; allowPass rewrites it to PASS so the caller
			// goes ahead with no dialog.
			if (checkResult != ADULT_CHECK_PASS) {
				if (allowPass) {
					checkResult = ADULT_CHECK_PASS;
				} else {
					showKidsLockReleaseDialog(target, listener);
				}
			}
			break;
		}
		return checkResult;
	}

	/**
	 * With adultRequired false and ageRestriction below 19 the result is PASS. Otherwise not
	 * logged in gives NEED_LOGIN; logged in but not adult gives NEED_ADULT_AUTH if member-authed,
	 * else NEED_USER_AUTH; an adult with kids lock on gives KIDS_LOCK. E.g. logged in, not adult,
	 * not member-authed, ageRestriction "19": 601.
	 */
	private int getAdultCheckResult(boolean adultRequired, String ageRestriction) {
		LogWriter.d("AdultChecker", "getAdultCheckResult() " + adultRequired + ", " + ageRestriction);

		int result = ADULT_CHECK_PASS;
		boolean hasAgeRestriction = isAdultContent(ageRestriction);
		if (loggedIn) {
			if (isAdult) {
				if (kidsLockOn) {
					if (adultRequired || hasAgeRestriction) {
						result = ADULT_CHECK_FAIL_KIDS_LOCK;
					} else {
						result = ADULT_CHECK_PASS;
					}
				} else {
					result = ADULT_CHECK_PASS;
				}
			} else {
				if (adultRequired || hasAgeRestriction) {
					if (memberAuthed) {
						result = ADULT_CHECK_FAIL_NEED_ADULT_AUTH;
					} else {
						result = ADULT_CHECK_FAIL_NEED_USER_AUTH;
					}
				} else {
					result = ADULT_CHECK_PASS;
				}
			}
		} else {
			if (adultRequired || hasAgeRestriction) {
				result = ADULT_CHECK_FAIL_NEED_LOGIN;
			} else {
				result = ADULT_CHECK_PASS;
			}
		}
		LogWriter.d("AdultChecker", "getAdultCheckResult() result : " + result);
		return result;
	}

	private void doLogin() {
		LogWriter.d("AdultChecker", "doLogin()");
		Intent intent = new Intent(context, LoginActivity.class);
		// REORDER_TO_FRONT brings an existing login activity forward instead of stacking another
		// one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}

	private void showAuthSuggestDialog(final int mwsType, final boolean adultRequired, final String contentId, final boolean allowPass, final Object target, final KidsLockListener listener) {
		LogWriter.d("AdultChecker", "showAuthSuggestDialog()");
		DefaultDialogOptions opt = new DefaultDialogOptions(context, 1002);
		// Outside touches cannot close this dialog, but the back key can.
		opt.setPreventDismissByOutsideTouch(true);
		opt.setPreventDismissByBackKey(false);
		opt.setMessage(mwsType == 1400 ? R.string.popup_adultauth_text : R.string.popup_adultauth_user_text);
		opt.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_confirm);
		opt.setRightClickListener(new DialogCallbacks.OnRightClickListener() {

			@Override
			public void onClickRight() {
				LogWriter.d("AdultChecker", "onClickRight()");
				// The receiver is registered before the web page starts, so a completion broadcast
				// from that page cannot arrive before it.
				registerAdultAuthBroadcastReceiver(adultRequired, contentId, allowPass, target, listener);

				Intent intent = new Intent(context, WebMemberBrowserActivity.class);
				intent.putExtra("MWS_TYPE", mwsType);
				context.startActivity(intent);
			}

			// Only the no-argument click is used here; the other overloads ignore their input.
			@Override
			public void onClickRight(String chPaswd, int parental, boolean chLock) {
			}

			@Override
			public void onClickRight(int index) {
			}
		});
		opt.setDismissListener(new DialogCallbacks.OnDismissListener() {

			@Override
			public void onDismiss(boolean drmRemovalYn) {
				LogWriter.d("AdultChecker", "onDismiss() " + drmRemovalYn);
				// Every dismissal reports false. When drmRemovalYn is true the receiver stays
				// registered, so a later broadcast can still call the listener again.
				if(listener != null) {
					listener.onKidsLockResult(target, false);
				}

				if (!drmRemovalYn) {
					unregisterAdultAuthBroadcastReceiver();
				}
			}
		});
		DialogBuilder.makeDialog(opt).show();
	}

	private void showKidsLockReleaseDialog(final Object target, final KidsLockListener listener) {
		LogWriter.d("AdultChecker", "showKidsLockReleaseDialog()");
		DefaultDialogOptions opt = new DefaultDialogOptions(context, 1003);
		opt.setDialogSubType(18);
		// Unlike the auth dialog, both an outside touch and the back key dismiss this one.
		opt.setPreventDismissByOutsideTouch(false);
		opt.setPreventDismissByBackKey(false);
		opt.setResultListener(new DialogCallbacks.OnRequestResultListener() {

			@Override
			public void onRequestResult(int result, int callback_result) {
				LogWriter.d("AdultChecker", "onRequestResult() " + result);

				if(listener != null) {
					// Result 0 counts as released.
					listener.onKidsLockResult(target, result == 0);
				}
			}

			@Override
			public void onRequestResetResult(int result,
					int callback_result) {
				LogWriter.d("AdultChecker", "onRequestResetResult() " + result + ", " + callback_result);

				if(listener != null) {
					// Here result 10 counts as success, and the settings toast is shown whenever a
					// listener is present, whatever the result.
					listener.onKidsLockResult(target, result == 10);
					// 메시지 띄우기
					MTVUtils.showToast(context, context.getString(R.string.popup_kids_lock_setting_success));
				}
			}
		});
		DialogBuilder.makeDialog(opt).show();
	}

	private void registerAdultAuthBroadcastReceiver(boolean adultRequired, String contentId, boolean allowPass, Object target, KidsLockListener listener) {
		LogWriter.d("AdultChecker", "registerAdultAuthBroadcastReceiver()");

		// Overwrites the field, so only the newest receiver can later be unregistered through it.
		authReceiver = new AuthReceiver(adultRequired, contentId, allowPass, target, listener);

		IntentFilter filter = new IntentFilter(ACTION_COMPLETE_ADULT_AUTH);
		filter.addAction(ACTION_COMPLETE_USER_AUTH);
		filter.addAction("com.evtavik.btvmobile.ui.browser.WebViewESS.ACTION_ON_DESTROY");
		// LocalBroadcastManager delivers only broadcasts sent within this app's process.
		LocalBroadcastManager.getInstance(context).registerReceiver(authReceiver, filter);
	}

	private void unregisterAdultAuthBroadcastReceiver() {
		LogWriter.d("AdultChecker", "unregisterAdultAuthBroadcastReceiver()");
		// A null receiver means none was registered yet, so nothing is done.
		if (context != null && authReceiver != null) {
			LocalBroadcastManager.getInstance(context).unregisterReceiver(authReceiver);
		}
	}
}
