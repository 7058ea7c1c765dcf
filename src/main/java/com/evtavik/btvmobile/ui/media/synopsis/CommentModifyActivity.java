/*
 * Lets the user edit an existing comment or reply. The comment number, a parent number that is
 * non-zero for replies, and the current body arrive as intent extras, and onCreate loads them
 * before building the views. The views show the nickname, the body with a 400-character counter,
 * and the soft keyboard. Submitting checks the body locally and, if it passes, hands a
 * CommentModifyRequest to a CommentThread worker whose replies come back on messageHandler.
 * Leaving asks for confirmation, and the screen finishes on an OK there or on worker reply 25207.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.comment.CommentThread;
import com.evtavik.btvmobile.comment.CommentModifyRequest;
import com.evtavik.btvmobile.comment2.CommentEditResponse;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.login.LoginActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;

public class CommentModifyActivity extends BaseActivity {

    /**
     * These are the intent extra keys read by loadIntentExtras; a missing long extra reads as 0.
     */
    public static final String EXTRA_CONTENT_NO = "content_no";
    public static final String EXTRA_PARENT_COMMENT_NO = "parent_comment_no";
    public static final String EXTRA_MEMBER_NICKNAME = "member_nickname";
    public static final String EXTRA_CONTENT_BODY = "content_body";


    @Bind(R.id.commentmodify_top_padding)
    View mTopPadding;

    @Bind(R.id.actionbar_text_title)
    TextView mTvTitle;
    //left btn
    @Bind(R.id.actionbar_btn_back)
    Button mBtnBack;
    //refresh
    @Bind(R.id.actionbar_right_btn_refresh)
    Button mBtnRefresh;


    @Bind(R.id.comment_input_modify_my_name)
    TextView mTvNickName;

    @Bind(R.id.comment_input_modify)
    EditText mEtCommentBody;

    @Bind(R.id.comment_input_modify_count)
    TextView mTvCommentCount;

    //right btn
    @Bind(R.id.comment_btn_input_modify)
    Button mBtnRegist;


    private final String className = this.getClass().getSimpleName();
    private Btvmobile btvApp;
    /**
     * These request codes are passed to PopupHelper; onActivityResult acts only on the cancel
     * code, matching its value 102 as a literal.
     */
    private final int requestCodeCancel = 102;
    private final int requestCodeAlt = 103;
    private final int requestCodeConfirm = 104;

    private InputMethodManager inputMethodManager;

    private boolean isPosting = false;
    private long lastCommentTime = 0;


    //param
    private long contentNo;
    /**
     * Zero means a top-level comment is being edited; any other value switches the titles and
     * messages to their reply variants.
     */
    private long parentCommentNo;
    private String nickName;
    private String contentBody;




    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commentmodify;
    }

    @Override
    protected void onCreate(Bundle savedInstanceStete) {
        super.onCreate(savedInstanceStete);
        disableSideMenu();
        disableToolbarScroll();
        disableSideMenu();
        initToolbar();
        disableViewDivider();
        enableBack();
        enableRightRefresh();

        setTitle(R.string.comment_modify);

        // The extras must load before initModifyViews, which reads the nickname, the body and the
        // parent number.
        if (getIntent() != null) {
            loadIntentExtras(getIntent());
        }

        initModifyViews();
    }




    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only the fields; the views keep showing what initModifyViews set.
        loadIntentExtras(intent);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 백키 클릭
            case 102:
                // An OK on the leave-confirmation popup finishes the activity; any other result
                // keeps the user editing.
                if (resultCode != RESULT_OK) {
                } else {
                    closeActivity();
                }
                break;
        }

    }




    private void loadIntentExtras(Intent intent) {

        MTVUtils.printTrace();

        contentNo = intent.getLongExtra(EXTRA_CONTENT_NO, 0);
        parentCommentNo = intent.getLongExtra(EXTRA_PARENT_COMMENT_NO, 0);

        // The shown name is the nickname extra when the account has a nickname. Otherwise email
        // logins show the phone number, and other logins show the user id.
        if (Btvmobile.getESSLoginInfo().isNickNm) {
            nickName = intent.getStringExtra(EXTRA_MEMBER_NICKNAME);
        } else {
			if (Btvmobile.getESSLoginInfo().eLogin_Type == BtvCodeEnums.LoginType.EMAIL) {
				nickName = Btvmobile.getPhoneNumer();
			} else {
				nickName = Btvmobile.getESSLoginInfo().userId;
			}

        }

        contentBody = intent.getStringExtra(EXTRA_CONTENT_BODY);
    }


    private void initModifyViews() {

        // btvApp and inputMethodManager are set here, before showKeyborad, hideKeyboard and
        // sendComment dereference them.
        btvApp = (Btvmobile) getApplication();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // 타이틀바
        updateTitleBar();

        mTvNickName.setText(nickName);
        mEtCommentBody.setText(contentBody);
        // The initial text is set before the watcher is attached, so it is not trimmed to 400
        // characters, and the counter is updated by hand two lines below.
        mEtCommentBody.addTextChangedListener(bodyWatcher);
        mEtCommentBody.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        updateCommentCount((mEtCommentBody.getText().toString()));

        // 커서를 끝으로
        int editTextMaxlength = mEtCommentBody.length();
        // Puts the cursor after the last character, so typing continues at the end of the existing
        // body.
        mEtCommentBody.setSelection(editTextMaxlength);

        // 키보드 보이기
        showKeyborad();


    }

    private void updateTitleBar() {
        SpannableStringBuilder ssb;

        String title = getString(R.string.comment_modify);

        if (parentCommentNo != 0) {
            title = getString(R.string.comment_reply_modify);
        }

        ssb = new SpannableStringBuilder(title);
        // 색깔
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_151515)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_888888)), title.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(ssb, TextView.BufferType.SPANNABLE);

        mBtnRefresh.setVisibility(View.GONE);
    }



    private void updateCommentCount(String comment) {
        // The counter reads, for example, "120/400" for a 120-character body.
        mTvCommentCount.setText(comment.length() + "/400");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        String comment = getString(R.string.comment_modify_cancle);


        if (parentCommentNo != 0) {
            comment = getString(R.string.comment_modify_reply_cancle);
        }

        // The popup's result returns to onActivityResult under requestCodeCancel, where OK closes
        // the screen.
        PopupHelper.with(this).OKCANCEL(comment, requestCodeCancel);

    }

    private void onSubmitClicked() {
        hideKeyboard();

        // The edited text is copied into contentBody before sending, so the field holds the last
        // submitted body.
        contentBody = mEtCommentBody.getText().toString();
        sendComment(contentNo, nickName, contentBody);

    }

    private void sendComment(long contentNo, String nickName, String commentBody) {

        // The checks run in order, and the first failing one shows a confirm popup and stops: a
        // blank body, then getComment60 returning true for the body, then a body made only of
        // Hangul jamo and spaces.
        String message = null;

        //check empty
        if (commentBody.trim().length() == 0) {
            if (parentCommentNo == 0) {
                message = getString(R.string.comment_input_empty);
            } else {
                message = getString(R.string.comment_reply_input_empty);
            }
            PopupHelper.with(this).CONFIRM(message, requestCodeConfirm);
        }
        // 1분 이내
        else if (btvApp.getComment60(commentBody)) {

            if (parentCommentNo == 0) {
                message = getString(R.string.comment_input_1_minute);
            } else {
                message = getString(R.string.comment_reply_input_1_minute);
            }

            PopupHelper.with(this).CONFIRM(message, requestCodeConfirm);
        }
        //문자만
        else if (isJamoOnly(commentBody)) {
            if (parentCommentNo == 0) {
                message = getString(R.string.comment_input_no_word);
            } else {
                message = getString(R.string.comment_reply_input_no_word);
            }

            PopupHelper.with(this).CONFIRM(message, requestCodeConfirm);

        }
        //success

        else {
            startLoading();

            // The worker gets messageHandler, which was created on the main thread, so its replies
            // are handled there; the request is sent only if the worker returns a handler.
            CommentThread commentWorker = new CommentThread(this, messageHandler, className);
            commentWorker.start();
            // 메세지 핸들러 얻는다.
            Handler hndl = commentWorker.getManagerHandler();

            if (hndl != null) {

                CommentModifyRequest commentReq = new CommentModifyRequest();
                // The comment number from the intent goes into commentNo; an empty displayed name
                // falls back to the login nickname.
                commentReq.commentNo = contentNo;
                commentReq.content = commentBody;
                if (nickName.isEmpty()) {
                    commentReq.displayName = Btvmobile.getESSLoginInfo().nickNm;
                } else {
                    commentReq.displayName = nickName;
                }


                Message msg = hndl.obtainMessage();
                msg.obj = commentReq;
                msg.what = 25103;

                hndl.sendMessage(msg);
            }

            commentWorker.destroy();
        }
    }



    @OnClick({R.id.actionbar_btn_back, R.id.actionbar_right_btn_refresh, R.id.comment_btn_input_modify})
    void OnClick(View v) {
        switch (v.getId()) {
            /***
             *  백버튼
             */
            case R.id.actionbar_btn_back:
                String comment = getString(R.string.comment_modify_cancle);

                if (parentCommentNo != 0) {
                    comment = getString(R.string.comment_modify_reply_cancle);
                }
                // The action bar back button shows the same confirmation as the hardware back key.
                PopupHelper.with(this).OKCANCEL(comment, requestCodeCancel);
                break;
            /***
             *  등록버튼
             */
            case R.id.comment_btn_input_modify:
                onSubmitClicked();
                break;

        }
    }



    private boolean isJamoOnly(String commentBody) {
        // Removes Hangul compatibility consonants (ㄱ-ㅎ), vowels (ㅏ-ㅣ) and spaces. For example "ㅋㅋ
        // ㅠㅠ" leaves nothing and returns true, while "좋아요 ㅋㅋ" returns false.
        return commentBody.replaceAll("[ㄱ-ㅎㅏ-ㅣ ]", "").trim().length() == 0;
    }

    private void closeActivity() {
        finish();
    }




    private TextWatcher bodyWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the whole editor text rather than s. When the tag is not an Integer, pasting
            // up to 450 characters cuts the text to the first 400, moves the cursor to the end and
            // shows the limit popup. The reset retriggers this watcher with 400 characters, which
            // passes, leaving the counter at 400/400.
            String comment = mEtCommentBody.getText().toString();

            if (comment.length() > 400) {
                if(!(mEtCommentBody.getTag() instanceof Integer)) {
                    comment = comment.substring(0, 400);
                }
                mEtCommentBody.setText(comment);
                mEtCommentBody.setSelection(comment.length());
                PopupHelper.with(CommentModifyActivity.this).CONFIRM(String.format(getString(R.string.comment_input_limit), 400));
            }

            updateCommentCount(comment);
            if(mEtCommentBody.getTag() instanceof Integer) {
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Replies that arrive once the activity is finishing or destroyed are dropped, so no
            // popup or view is touched on a closed screen.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 25208:
                    stopLoading();
                    CommentEditResponse result = (CommentEditResponse) msg.obj;
                    break;
                case 25209:
                    stopLoading();
                    // The error reply carries an int in obj, which goes to the error popup
                    // together with the message code.
                    PopupHelper.with(CommentModifyActivity.this).ERROR_DEV((int) msg.obj, -1, msg.what);
                    break;
                case 25207 :
                    stopLoading();
                    closeActivity();
                    break;

            }

        }

    };

    //키보드 보이게 하는 함수
    public void showKeyborad(){
        // SHOW_FORCED opens the keyboard on the comment editor as soon as the views are set up.
        inputMethodManager.showSoftInput(mEtCommentBody, InputMethodManager.SHOW_FORCED);
    }

    //키보드 숨기는 함수
    private void hideKeyboard(){
        // Closes the keyboard before any validation popup or loading indicator appears.
        inputMethodManager.hideSoftInputFromWindow(mEtCommentBody.getWindowToken(), 0);
    }

    public void doLogin() {
        // REORDER_TO_FRONT brings an existing LoginActivity forward instead of stacking a new
        // copy.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }
}
