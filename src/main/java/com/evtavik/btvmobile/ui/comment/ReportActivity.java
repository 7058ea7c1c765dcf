/*
 * Shows a report screen for one comment. It reads the target name and comment number from the
 * launching intent, fills in the sender name from the login info, then asks a CommentThread for
 * the list of report reasons. Replies arrive on resultHandler, which either lays the reasons out
 * as tappable rows, with the first one preselected, or shows a popup. Tapping a row moves the
 * single selection. The report button sends the comment number and the selected reason's number
 * through a second CommentThread. Every popup carries requestCode, and a result with that code
 * closes the activity.
 */
package com.evtavik.btvmobile.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.comment.CommentReportRequest;
import com.evtavik.btvmobile.comment.CommentThread;
import com.evtavik.btvmobile.comment2.ReportReasonListResponse;
import com.evtavik.btvmobile.comment2.ReportResponse;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;

import java.util.ArrayList;

public class ReportActivity extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_TARGET_NAME = "target_name";
	public static final String EXTRA_COMMENT_NO = "commend_no";
	private final String logTag = getClass().getSimpleName();
	private LayoutInflater inflater;
	private ArrayList<View> reasonViews;
	private long commentNo;
	private String targetName;
	private ReportReasonListResponse reportInfo;
	/**
	 * Index into reportInfo.reasonList. showReasons resets it to 0, and onClick sets it from the
	 * tapped row's tag.
	 */
	private int selectedIndex;
	@BindView(R.id.report_from)
	TextView mTvFrom;
	@BindView(R.id.report_to)
	TextView mTvTo;
	@BindView(R.id.report_desc)
	TextView mReportDesc;
	@BindView(R.id.report_reason_layout)
	LinearLayout mReasonLayout;
	/**
	 * Passed to every popup in resultHandler and checked in onActivityResult.
	 */
	private final int requestCode = 100;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_report;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableSideMenu();
		disableToolbarScroll();
		disableSideMenu();
		initToolbar();
		disableViewDivider();

		enableBack();
		setTitle(getString(R.string.str_reporting));

		if (Build.VERSION.SDK_INT > 22) {
			ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
			ViewUtils.setStatusBarIconColor(this, false);
		}
		if (getIntent() != null) {
			this.targetName = getIntent().getStringExtra(EXTRA_TARGET_NAME);
			this.commentNo = getIntent().getLongExtra(EXTRA_COMMENT_NO, 0);
			setupHeader();
			requestReasons();
		}
	}

	private void setupHeader() {
		this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LoginInfo loginInfo = Btvmobile.getESSLoginInfo();
		String name = "";
		// A null login type is replaced with LoginType.NOT and logged as a custom event, so the
		// mode lookup below has a type to read.
		if (Btvmobile.getESSLoginInfo().eLogin_Type == null) {
			Btvmobile.getESSLoginInfo().eLogin_Type = BtvCodeEnums.LoginType.NOT;
			Answers.getInstance().logCustom(new CustomEvent("LoginMode3").putCustomAttribute("message", "eLogin_Type null, id : "+Btvmobile.getESSLoginInfo().mobileUserNumber));
		}

		String mode = loginInfo.eLogin_Type.getCode();
		// ID and SOCIAL modes prefer the nickname only when isNickNm is set and the nickname is
		// non-empty; otherwise they fall back to userId or svc_nick_nm. Any other mode leaves name
		// empty.
		if (mode.equals(BtvCodeEnums.LoginType.ID.getCode())) { //아이디 로그인 모드에서는 loginInfo.nickNm / loginInfo.userId 가 노출됨.
			name = loginInfo.isNickNm && loginInfo.nickNm != null && !loginInfo.nickNm.isEmpty() ? loginInfo.nickNm : loginInfo.userId;
		} else if (mode.equals(BtvCodeEnums.LoginType.EMAIL.getCode())) { //이메일 모드에서는 MIN 이 노출됨.
			name = Btvmobile.getMIN();
		} else if (mode.equals(BtvCodeEnums.LoginType.SOCIAL.getCode())) { //소셜 모드에서는 loginInfo.nickNm 또는 loginInfo.svc_nick_nm 이 노출됨.
			name = loginInfo.isNickNm && loginInfo.nickNm != null && !loginInfo.nickNm.isEmpty() ? loginInfo.nickNm : loginInfo.svc_nick_nm;
		}
		this.mTvFrom.setText(name);
		this.mTvTo.setText(this.targetName);

		// Created here so that showReasons, which runs only after the reason reply, has a list to
		// clear.
		this.reasonViews = new ArrayList<>();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	private void requestReasons() {
		startLoading();
		CommentThread thread = new CommentThread(this, resultHandler, logTag);
		thread.start();

		Handler handler = thread.getManagerHandler();
		if (handler != null) {
			Message msg = Message.obtain();
			msg.what = 25109;
			handler.sendMessage(msg);
		}

		thread.destroy();
	}

	/**
	 * Needs a loaded reason list, because reportInfo and selectedIndex pick the reasonNo. The
	 * request object travels in msg.obj.
	 */
	private void sendReport() {
		startLoading();
		CommentThread thread = new CommentThread(this, resultHandler, logTag);
		thread.start();

		Handler handler = thread.getManagerHandler();
		if (handler != null) {
			CommentReportRequest req = new CommentReportRequest();
			req.commentNo = this.commentNo;
			req.reasonNo = this.reportInfo.reasonList.get(this.selectedIndex).reasonNo;

			Message msg = Message.obtain();
			msg.obj = req;
			msg.what = 25110;
			handler.sendMessage(msg);
		}

		thread.destroy();
	}

	/**
	 * Each branch stops the loading indicator. The reason-list branch stores the response and
	 * draws the rows first.
	 */
	private final Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 25225: {
					reportInfo = (ReportReasonListResponse) msg.obj;
					showReasons();
					stopLoading();
					break;
				}
				case 25226: {
					stopLoading();
					ReportReasonListResponse response = (ReportReasonListResponse) msg.obj;
					PopupHelper.with(ReportActivity.this)
							.ERROR_SEV(response.result, requestCode);
					break;
				}
				// Both codes carry an Integer in msg.obj, which is passed to ERROR_DEV together
				// with the code itself.
				case 25227:
				case 25230: {
					stopLoading();
					PopupHelper.with(ReportActivity.this)
							.ERROR_DEV(((Integer) msg.obj).intValue(), requestCode, msg.what);
					break;
				}
				case 25228: {
					stopLoading();
					PopupHelper.with(ReportActivity.this)
							.CONFIRM(R.string.str_report_complete, requestCode);
					break;
				}
				case 25229: {
					stopLoading();
					ReportResponse response = (ReportResponse) msg.obj;
					// Only this result code, compared without regard to case, gets a confirmation
					// with the duplicated-report text. Any other failure result goes to the server
					// error popup.
					if ("CO-89402".equalsIgnoreCase(response.result)) {
						PopupHelper.with(ReportActivity.this)
								.CONFIRM(R.string.comment_report_duplicated, requestCode);
					} else {
						PopupHelper.with(ReportActivity.this)
								.ERROR_SEV(response.result, requestCode);
					}
					break;
				}
				default: {
					break;
				}
			}
		}
	};

	/**
	 * Rebuilds the rows from scratch, so a repeated reply never duplicates them. Each row's tag is
	 * its list index, which onClick reads back. With three reasons the tags are 0, 1 and 2, and
	 * row 0 starts selected.
	 */
	private void showReasons() {
		this.reasonViews.clear();
		this.mReasonLayout.removeAllViews();
		for (int i = 0; i < this.reportInfo.reasonList.size(); i++) {
			View v = this.inflater.inflate(R.layout.layout_report_item, null);
			TextView tv = (TextView) v.findViewById(R.id.report_reason_text);
			tv.setText(this.reportInfo.reasonList.get(i).reason);
			v.setTag(i);
			v.setOnClickListener(this);
			this.mReasonLayout.addView(v);
			this.reasonViews.add(v);

			if (i == 0) {
				v.setSelected(true);
				this.selectedIndex = i;
			}
		}

		this.mReportDesc.setText(this.reportInfo.guideMessage);
	}

	@OnClick({R.id.report_btn_cancel, R.id.report_btn_report})
	void OnClick(View v) {
		switch (v.getId()) {
			case R.id.report_btn_cancel:
				finish();
				break;
			case R.id.report_btn_report:
				sendReport();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.report_reason_item:
				this.selectedIndex = (int) v.getTag();
				for (int i = 0; i < this.reasonViews.size(); i++) {
					this.reasonViews.get(i).setSelected(this.selectedIndex == i);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == this.requestCode) {
			finish();
		}
	}
}
