/*
 * Runs a background looper thread that takes comment requests as Handler messages, performs them
 * through CommentRequester or ReportCommentApi, and posts outcomes to a UI handler. A caller
 * starts the thread, gets the handler with getManagerHandler, and sends a message whose what picks
 * the operation and whose obj carries a request object or a Long comment number. Each operation
 * answers with one of three codes: success when the response result equals OK ignoring case,
 * failure carrying the response otherwise, and error carrying an Integer code when no response
 * comes back or the call throws. destroy posts the quit message that stops the looper.
 */
package com.evtavik.btvmobile.comment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evtavik.btvmobile.analytics.ErrorLogger;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.error.MTVErrorCode;
import com.evtavik.btvmobile.comment2.CommentDetailResponse;
import com.evtavik.btvmobile.comment2.CommentEditResponse;
import com.evtavik.btvmobile.comment2.CommentHateResponse;
import com.evtavik.btvmobile.comment2.CommentLikeResponse;
import com.evtavik.btvmobile.comment2.CommentListResponse;
import com.evtavik.btvmobile.comment2.CommentRequester;
import com.evtavik.btvmobile.comment2.ReportCommentApi;
import com.evtavik.btvmobile.comment2.ReportReasonListResponse;
import com.evtavik.btvmobile.comment2.ReportResponse;
import com.evtavik.btvmobile.comment2.ResultResponse;

public class CommentThread extends Thread {

	private Context context = null;
	/**
	 * managerHandler is created in run() on this thread and read by callers on other threads;
	 * uiHandler receives every result, and while it is null results are silently dropped.
	 */
	private Handler managerHandler = null, uiHandler = null;

	/**
	 * Set by a caller blocked in getManagerHandler so run() knows someone is waiting to be
	 * notified.
	 */
	private boolean ready = false;

	public CommentThread(Context context, Handler uiHandler, String threadName) {
		this.context = context;
		this.uiHandler = uiHandler;

		// The thread keeps its default name unless the debug config flag is on.
		if (new AppConfig(context).get_CONFIG_SERVER_THREAD_DEBUG()) {
			this.setName(threadName);
		}
	}

	/**
	 * Returns the handler run() created, or null if it is still missing after the timed wait or
	 * the wait is interrupted, so start() must be called first; once the handler exists, later
	 * calls return at once.
	 */
	public Handler getManagerHandler() {
		try {
			// waits up to one second for run() to create the handler
			if (managerHandler == null) {
				synchronized (this) {
					ready = true;
					wait(1000);
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return managerHandler;
	}

	/**
	 * Posts 25100 so the looper quits when it reaches that message; if no handler can be obtained
	 * within the wait, nothing is sent and the thread keeps running.
	 */
	public void destroy() {
		if (managerHandler == null) {
			managerHandler = getManagerHandler();
		}
		
		if(managerHandler != null) { 
			managerHandler.sendMessage(managerHandler.obtainMessage(25100, null));
		}
	}

	@Override
	public void run() {
		// Looper.prepare must come before creating the Handler, which binds to this thread's
		// looper, so every operation below runs on this thread rather than the caller's.
		Looper.prepare();

		managerHandler = new Handler(new Handler.Callback() {

			@Override
			public boolean handleMessage(Message msg) {
				// Records the interface id of the current message so the catch blocks can log
				// which call failed; it stays empty for quit and unknown codes.
				String if_no = "";
				try {
					// Every message, quit included, waits 100 ms first; an interrupt during this
					// sleep is reported as 25200 with 168.
					Thread.sleep(100);

					switch (msg.what) {
					case 25100:
						// quit discards any messages still queued behind this one.
						Looper.myLooper().quit();
						break;

					case 25101:
						if_no = "IF-NSCOMM-201";
						fetchCommentList((CommentListRequest) msg.obj);
						break;
						
					case 25102:
						if_no = "IF-NSCOMM-202";
						createComment((CommentCreateRequest) msg.obj);
						break;
						
					case 25103:
						if_no = "IF-NSCOMM-203";
						modifyComment((CommentModifyRequest) msg.obj);
						break;
						
					case 25104:
						if_no = "IF-NSCOMM-204";
						// The obj must be a Long here and in the other comment-number cases; a
						// null or other type throws and ends up as 25200 with 153.
						deleteComment((Long) msg.obj);
						break;
						
					case 25107:
						if_no = "IF-NSCOMM-221";
						likeComment((Long) msg.obj);
						break;

					case 25108:
						if_no = "IF-NSCOMM-222";
						unlikeComment((Long) msg.obj);
						break;
						
					case 25113:
						if_no = "IF-NSCOMM-223";
						hateComment((Long) msg.obj);
						break;

					case 25114:
						if_no = "IF-NSCOMM-224";
						unhateComment((Long) msg.obj);
						break;
						
					case 25109:
						if_no = "IF-NSCOMM-401";
						fetchReportReasonList();
						break;
						
					case 25110:
						if_no = "IF-NSCOMM-411";
						createReport((CommentReportRequest) msg.obj);
						break;
						
					default:
						// Unknown what values answer 25200 with 1223 and an empty if_no.
						sendResult(25200, "", 1223);
						break;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
					sendResult(25200, if_no, 168);
				} catch (Exception e) {
					e.printStackTrace();
					sendResult(25200, if_no, 153);
				}
				// Returning false lets the Handler's own handleMessage run as well, which does
				// nothing on a plain Handler.
				return false;
			}

		});

		// Wakes a caller blocked in getManagerHandler, but only when that caller has already set
		// ready.
		if (ready) {
			synchronized (this) {
				notify();
				ready = false;
			}
		}

		// Processes messages until 25100 quits the looper; run() then returns and the thread ends.
		Looper.loop();
	}

	/**
	 * Trace: a null response posts 25203 with 1209 and logs it; result "ok" posts 25201 with the
	 * response; any other result posts 25202 with the response; an MTVErrorCode posts 25203 with
	 * its getError value. The methods below follow the same shape with their own codes.
	 */
	private void fetchCommentList(CommentListRequest request) {
		try {
			CommentListResponse result = new CommentRequester(context).requestCommentList(request);
			if (result == null) {
				sendResult(25203, "IF-NSCOMM-201", 1209);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25201, "IF-NSCOMM-201", result);
				} else {
					sendResult(25202, "IF-NSCOMM-201", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25203, "IF-NSCOMM-201", e.getError());
		}
	}
	
	/**
	 * Codes 25204 success, 25205 failure, 25206 error, with 1210 when no response comes back.
	 */
	private void createComment(CommentCreateRequest request) {
		try {
			CommentDetailResponse result = new CommentRequester(context).requestCreateComment(request);
			if (result == null) {
				sendResult(25206, "IF-NSCOMM-202", 1210);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25204, "IF-NSCOMM-202", result);
				} else {
					sendResult(25205, "IF-NSCOMM-202", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25206, "IF-NSCOMM-202", e.getError());
		}
	}
	
	/**
	 * Codes 25207 success, 25208 failure, 25209 error, with 1211 when no response comes back.
	 */
	private void modifyComment(CommentModifyRequest request) {
		try {
			CommentEditResponse result = new CommentRequester(context).requestModifyComment(request);
			if (result == null) {
				sendResult(25209, "IF-NSCOMM-203", 1211);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25207, "IF-NSCOMM-203", result);
				} else {
					sendResult(25208, "IF-NSCOMM-203", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25209, "IF-NSCOMM-203", e.getError());
		}
	}
	
	/**
	 * Codes 25210 success, 25211 failure, 25212 error, with 1212 when no response comes back.
	 */
	private void deleteComment(Long commentNo) {
		try {
			ResultResponse result = new CommentRequester(context).requestDeleteComment(commentNo);
			if (result == null) {
				sendResult(25212, "IF-NSCOMM-204", 1212);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25210, "IF-NSCOMM-204", result);
				} else {
					sendResult(25211, "IF-NSCOMM-204", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25212, "IF-NSCOMM-204", e.getError());
		}
	}

	/**
	 * Codes 25219 success, 25220 failure, 25221 error, with 1215 when no response comes back.
	 */
	private void likeComment(Long commentNo) {
		try {
			CommentLikeResponse result = new CommentRequester(context).requestLikeComment(commentNo);
			if (result == null) {
				sendResult(25221, "IF-NSCOMM-221", 1215);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25219, "IF-NSCOMM-221", result);
				} else {
					sendResult(25220, "IF-NSCOMM-221", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25221, "IF-NSCOMM-221", e.getError());
		}
	}

	/**
	 * Codes 25222 success, 25223 failure, 25224 error, with 1216 when no response comes back.
	 */
	private void unlikeComment(Long commentNo) {
		try {
			CommentLikeResponse result = new CommentRequester(context).requestUnlikeComment(commentNo);
			if (result == null) {
				sendResult(25224, "IF-NSCOMM-222", 1216);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25222, "IF-NSCOMM-222", result);
				} else {
					sendResult(25223, "IF-NSCOMM-222", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25224, "IF-NSCOMM-222", e.getError());
		}
	}
	
	/**
	 * Takes no message obj and goes through ReportCommentApi; codes 25225, 25226 and 25227, with
	 * 1217 when no response comes back.
	 */
	private void fetchReportReasonList() {
		try {
			ReportReasonListResponse result = new ReportCommentApi(context).requestReportReasonList();
			if (result == null) {
				sendResult(25227, "IF-NSCOMM-401", 1217);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25225, "IF-NSCOMM-401", result);
				} else {
					sendResult(25226, "IF-NSCOMM-401", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25227, "IF-NSCOMM-401", e.getError());
		}
	}
	
	/**
	 * Codes 25228 success, 25229 failure, 25230 error, with 1218 when no response comes back.
	 */
	private void createReport(CommentReportRequest request) {
		try {
			ReportResponse result = new ReportCommentApi(context).requestCreateReport(request);
			if (result == null) {
				sendResult(25230, "IF-NSCOMM-411", 1218);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25228, "IF-NSCOMM-411", result);
				} else {
					sendResult(25229, "IF-NSCOMM-411", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25230, "IF-NSCOMM-411", e.getError());
		}
	}

	/**
	 * Codes 25237 success, 25238 failure, 25239 error, with 1221 when no response comes back.
	 */
	private void hateComment(Long commentNo) {
		try {
			CommentHateResponse result = new CommentRequester(context).requestHateComment(commentNo);
			if (result == null) {
				sendResult(25239, "IF-NSCOMM-223", 1221);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25237, "IF-NSCOMM-223", result);
				} else {
					sendResult(25238, "IF-NSCOMM-223", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25239, "IF-NSCOMM-223", e.getError());
		}
	}

	/**
	 * Codes 25240 success, 25241 failure, 25242 error, with 1222 when no response comes back.
	 */
	private void unhateComment(Long commentNo) {
		try {
			CommentHateResponse result = new CommentRequester(context).requestUnhateComment(commentNo);
			if (result == null) {
				sendResult(25242, "IF-NSCOMM-224", 1222);
			} else {
				if (result.result.equalsIgnoreCase("OK")) {
					sendResult(25240, "IF-NSCOMM-224", result);
				} else {
					sendResult(25241, "IF-NSCOMM-224", result);
				}
			}
		} catch (MTVErrorCode e) {
			e.printStackTrace();
			sendResult(25242, "IF-NSCOMM-224", e.getError());
		}
	}

	/**
	 * Posts what and obj to the UI handler; an Integer obj is an error code and is also passed to
	 * ErrorLogger under if_no, while response objects are only posted. For example, a null list
	 * response sends 25203 with 1209 and logs it. With no uiHandler, nothing is posted or logged.
	 */
	private void sendResult(int what, String if_no, Object obj) {
		if (uiHandler != null) {
			Message msg = uiHandler.obtainMessage();
			msg.what = what;
			msg.obj = obj;

			uiHandler.sendMessage(msg);

			if (obj instanceof Integer) {
				ErrorLogger.clientError(context, if_no, (Integer) obj);
			}
		}
	}

}
