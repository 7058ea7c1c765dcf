/*
 * Lets the user report a comment by choosing one reason from a list supplied by the server.
 * onCreate reads the target name and comment number from the launching intent, fills the sender
 * and target labels, and asks a CommentThread worker for the reason list. Every reply comes back
 * as a message on resultHandler, which either builds one selectable row per reason or opens a
 * popup. Pressing report sends the comment number and the selected reason's number through a
 * second worker. Every popup here is opened with requestCode 100, and onActivityResult finishes
 * the activity whenever a result for that code arrives.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.comment.CommentReportRequest;
import com.evtavik.btvmobile.comment.CommentThread;
import com.evtavik.btvmobile.comment2.ReportReasonListResponse;
import com.evtavik.btvmobile.comment2.ReportResponse;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;

import java.util.ArrayList;

public class ReportActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_TARGET_NAME = "target_name";
    /**
     * Intent extras read in onCreate; a missing comment number falls back to 0.
     */
    public static final String EXTRA_COMMENT_NO = "commend_no";

    @Bind(R.id.report_reason_layout)
    LinearLayout mReasonLayout;

    @Bind(R.id.report_desc)
    TextView mReportDesc;

    @Bind(R.id.report_from)
    TextView mTvFrom;
    @Bind(R.id.report_to)
    TextView mTvTo;

    private LayoutInflater layoutInflater;
    private String targetName;
    private long commentNo;
    private final String logTag = this.getClass().getSimpleName();
    private final int requestCode = 100;
    /**
     * Receives the worker's replies, switching on msg.what, and each branch stops the loading
     * indicator that the request started. The failure replies come in two shapes: one carries a
     * response whose result string goes to ERROR_SEV, the other carries an int code that goes to
     * ERROR_DEV together with the message id.
     */
    private final Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 25225: // reason list received
                    // The list must be stored before populateReasons, which reads it, and
                    // submitReport later indexes into the same list.
                    reasonInfo = (ReportReasonListResponse) msg.obj;
                    populateReasons();
                    stopLoading();
                    break;
                case 25226: // reason list failed
                    stopLoading();
                    ReportReasonListResponse failResponse = (ReportReasonListResponse) msg.obj;
                    PopupHelper.with(ReportActivity.this).ERROR_SEV(failResponse.result, requestCode);
                    break;
                case 25227:
                case 25230:

                    stopLoading();
                    // For these two ids obj holds a boxed int code rather than a response object.
                    int code = (int) msg.obj;
                    PopupHelper.with(ReportActivity.this).ERROR_DEV(code, requestCode, msg.what);
                    break;
                case 25228: // report done
                    stopLoading();
                    PopupHelper.with(ReportActivity.this).CONFIRM(R.string.str_report_complete, requestCode);
                    break;
                case 25229: // report rejected
                    stopLoading();
                    final ReportResponse response = (ReportResponse) msg.obj;
                    // A rejection whose result equals this code, ignoring case, shows the
                    // duplicate-report confirmation instead of the generic server error.
                    if ("CO-89402".equalsIgnoreCase(response.result)) {
                        PopupHelper.with(ReportActivity.this).CONFIRM(R.string.comment_report_duplicated, requestCode);
                    } else {
                        PopupHelper.with(ReportActivity.this).ERROR_SEV(response.result, requestCode);
                    }
                    break;
            }
        }
    };
    private ReportReasonListResponse reasonInfo;
    private ArrayList<View> reasonViews;
    /**
     * Holds an index into reasonInfo.reasonList, not a reason number; populateReasons sets it to 0
     * and row taps change it.
     */
    private int selectedReason;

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

        // Both the labels and the request depend on the extras, so nothing is set up when there is
        // no intent.
        if (getIntent() != null) {
            targetName = getIntent().getStringExtra(EXTRA_TARGET_NAME);
            commentNo = getIntent().getLongExtra(EXTRA_COMMENT_NO, 0l);

            initReportInfo();
            requestReasonList();
        }
    }


    private void initReportInfo() {
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Shows the nickname when the login has one; otherwise an email login shows the phone
        // number and any other login type shows the user id.
        String nickName = null;
        if (Btvmobile.getESSLoginInfo().isNickNm) {
            nickName = Btvmobile.getESSLoginInfo().nickNm;
        } else {
            nickName = Btvmobile.getESSLoginInfo().eLogin_Type == BtvCodeEnums.LoginType.EMAIL ? Btvmobile.getPhoneNumer() : Btvmobile.getESSLoginInfo().userId;
        }

        mTvFrom.setText(nickName);
        mTvTo.setText(targetName);

        // Created here so populateReasons can clear and refill it when the list arrives.
        reasonViews = new ArrayList<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.report_btn_cancel, R.id.report_btn_report})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.report_btn_cancel:
                finish();
                break;

            case R.id.report_btn_report:
                submitReport();

        }
    }

    /**
     * Starts the loading indicator, posts the reason-list request to the worker's manager handler,
     * and leaves the reply to resultHandler; if the worker offers no manager handler, nothing is
     * sent.
     */
    private void requestReasonList() {
        startLoading();
        CommentThread requestWorker = new CommentThread(this, resultHandler, logTag);
        requestWorker.start();
        Handler mangerHandler = requestWorker.getManagerHandler();
        if (mangerHandler != null) {
            Message msg = Message.obtain();
            // report reason list request
            msg.what = 25109;
            mangerHandler.sendMessage(msg);
        }
        requestWorker.destroy();
    }

    private void submitReport() {
        startLoading();
        CommentThread requestWorker = new CommentThread(this, resultHandler, logTag);
        requestWorker.start();
        Handler mangerHandler = requestWorker.getManagerHandler();
        if (mangerHandler != null) {
            CommentReportRequest request = new CommentReportRequest();
            request.commentNo = commentNo;
            // Sends the reason number of the row at selectedReason. For example, with three
            // reasons and the second row tapped, selectedReason is 1 and
            // reasonList.get(1).reasonNo is sent.
            request.reasonNo = reasonInfo.reasonList.get(selectedReason).reasonNo;

            Message msg = Message.obtain();
            msg.obj = request;
            // report request
            msg.what = 25110;
            mangerHandler.sendMessage(msg);
        }
        requestWorker.destroy();
    }

    /**
     * Rebuilds the rows from scratch, so a repeated reply does not add duplicates. Each row's tag
     * is its list index, which onClick reads back. The first row starts selected, so a non-empty
     * list always has a reason chosen.
     */
    private void populateReasons() {
        reasonViews.clear();
        mReasonLayout.removeAllViews();
        for (int i = 0; i < reasonInfo.reasonList.size(); i++) {
            View reasonView = layoutInflater.inflate(R.layout.layout_report_item, null);
            TextView tv = (TextView) reasonView.findViewById(R.id.report_reason_text);
            tv.setText(reasonInfo.reasonList.get(i).reason);
            reasonView.setTag(i);
            reasonView.setOnClickListener(this);
            mReasonLayout.addView(reasonView);
            reasonViews.add(reasonView);

            if (i == 0) {
                reasonView.setSelected(true);
                selectedReason = i;
            }
        }

        mReportDesc.setText(reasonInfo.guideMessage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.report_reason_item:
                // Only one row can be selected: the tapped row's tag becomes selectedReason, and
                // each row is marked selected only if its index matches. For example, tapping tag
                // 2 deselects rows 0 and 1.
                selectedReason = (int) view.getTag();
                for (int i = 0; i < reasonViews.size(); i++) {
                    reasonViews.get(i).setSelected(selectedReason == i);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100, the code every popup on this screen uses, finishes the activity; other
        // codes are ignored.
        switch (requestCode) {
            case 100:
                finish();
                break;
        }
    }
}
