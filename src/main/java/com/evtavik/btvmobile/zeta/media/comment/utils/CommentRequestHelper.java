/*
 * Checks comment or reply text before it is sent and returns true only when all three checks pass,
 * in order: non-blank, getComment60 not reporting true, and not made only of jamo and spaces. The
 * first failed check shows a message dialog if an activity is given, and returns false either way.
 * The IME popup visibility broadcast is sent as true when the dialog opens and false when it is
 * dismissed. For the second and third checks, dismissing also reopens the keyboard through the
 * InformationView with the rejected text, type and cno, so the user can edit it.
 */
package com.evtavik.btvmobile.zeta.media.comment.utils;

import android.app.Activity;
import android.content.Context;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks.OnDismissListener;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.InformationView;

public class CommentRequestHelper {

	/**
	 * content must be non-null, since trim() is called on it first. view is only used from the
	 * dismiss callbacks of the second and third checks, so it may be null only if those cases
	 * never occur. Types 100 and 101 select the comment wording of each message, and any other
	 * type selects the reply wording.
	 */
	public static boolean requestCommentCreate(final String content, final int type, final String cno, final Activity activity, final InformationView view) {
		final Context context = Btvmobile.getInstance();
		if (content.trim().length() == 0) {
			String message = "";
			if (type == 100 || type == 101) {
				message = context.getString(R.string.comment_input_empty);
			} else {
				message = context.getString(R.string.comment_reply_input_empty);
			}

			// Without an activity no dialog can be shown, but the method still returns false.
			if (activity != null) {
				DialogBuilder.makeDialog(new DefaultDialogOptions(activity, 1001)
						.setOption(true)
						.setMessage(message)
						.setDismissListener(new OnDismissListener() {
							@Override
							public void onDismiss(boolean check) {
								MediaUtil.broadcastIMEPopupVisibilityChanged(context, false);
							}
						})).show();
				// Sent after show() so listeners learn that a popup now covers the input; the
				// dismiss callback sends the matching false.
				MediaUtil.broadcastIMEPopupVisibilityChanged(context, true);
			}
			return false;
		}else if (Btvmobile.getInstance().getComment60(content)) {
			String message = "";
			if (type == 100 || type == 101) {
				message = context.getString(R.string.comment_input_1_minute);
			} else {
				message = context.getString(R.string.comment_reply_input_1_minute);
			}
			if (activity != null) {
				DialogBuilder.makeDialog(new DefaultDialogOptions(activity, 1001)
						.setOption(true)
						.setMessage(message)
						.setDismissListener(new OnDismissListener() {
							@Override
							public void onDismiss(boolean check) {
								view.setKeyboard(true, type, content, cno);
								MediaUtil.broadcastIMEPopupVisibilityChanged(context, false);
							}
						})).show();
				MediaUtil.broadcastIMEPopupVisibilityChanged(context, true);
			}
			return false;
		} else if (isJamoOnly(content)) {
			String message = "";
			if (type == 100 || type == 101) {
				message = context.getString(R.string.comment_input_no_word);
			} else {
				message = context.getString(R.string.comment_reply_input_no_word);
			}
			if (activity != null) {
				DialogBuilder.makeDialog(new DefaultDialogOptions(activity, 1001)
						.setOption(true)
						.setMessage(message)
						.setDismissListener(new OnDismissListener() {
							@Override
							public void onDismiss(boolean check) {
								view.setKeyboard(true, type, content, cno);
								MediaUtil.broadcastIMEPopupVisibilityChanged(context, false);
							}
						})).show();
				MediaUtil.broadcastIMEPopupVisibilityChanged(context, true);
			}
			return false;
		}
		return true;
	}

	// True when the text holds nothing but Hangul compatibility jamo and spaces.
	private static boolean isJamoOnly(String content) {
		String match = "[ㄱ-ㅎㅏ-ㅣ ]";
		// Every matching character is removed, then an empty remainder means nothing else was
		// present. For example, "ㅋㅋ ㅋ" becomes "" and returns true, while "ㅋa" leaves "a" and
		// returns false.
		return content.replaceAll(match, "").trim().length() == 0;
	}

}
