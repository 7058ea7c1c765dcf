/*
 * Lets the user edit an existing comment or reply. The intent supplies the comment number, parent
 * number, nickname and current text, which fill the name label, the editor and a live n/400
 * counter. Submitting checks the text locally (blank, app.getComment60, Hangul letters only); if
 * it passes, a modify request goes to a CommentThread, and the outcome arrives as messages on
 * resultHandler. Success closes the screen, and refusals show popups chosen by the server's result
 * code. Leaving by back or by the back button asks for confirmation first, and a confirmed cancel
 * finishes through onActivityResult.
 */
package com.evtavik.btvmobile.ui.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.comment.CommentModifyRequest;
import com.evtavik.btvmobile.comment.CommentThread;
import com.evtavik.btvmobile.comment2.CommentEditResponse;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

public class CommentModifyActivity extends BaseActivity {

  /**
   * Intent extra keys read by readIntentExtras. A missing long extra reads as 0 and a missing
   * string extra as null.
   */
  public static final String EXTRA_CONTENT_NO = "content_no";
  public static final String EXTRA_PARENT_COMMENT_NO = "parent_comment_no";
  public static final String EXTRA_MEMBER_NICKNAME = "member_nickname";
  public static final String EXTRA_CONTENT_BODY = "content_body";

  @BindView(R.id.commentmodify_top_padding)
  View mTopPadding;
  @BindView(R.id.actionbar_text_title)
  TextView mTvTitle;
  @BindView(R.id.actionbar_btn_back)
  Button mBtnBack;
  @BindView(R.id.actionbar_right_btn_refresh)
  Button mBtnRefresh;
  @BindView(R.id.comment_input_modify_my_name)
  TextView mTvNickName;
  @BindView(R.id.comment_input_modify)
  EditText mEtCommentBody;
  @BindView(R.id.comment_input_modify_count)
  TextView mTvCommentCount;
  @BindView(R.id.comment_btn_input_modify)
  Button mBtnRegist;

  private final String tag = getClass().getSimpleName();
  /**
   * Request code passed to the cancel confirmation popup. onActivityResult acts only on this code.
   */
  private final int requestCodeCancel = 102;
  private final int requestCodeInput = 103;
  private final int requestCodeWarning = 104;

  private Btvmobile app;
  private InputMethodManager inputMethodManager;
  private long contentNo;
  private long parentCommentNo;
  private String memberNickname;
  private String contentBody;
  private String displayName;
  private boolean isProcessing = false;
  private long pendingId = 0;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_commentmodify;
  }

  @Override
  protected void onCreate(Bundle arg0) {
    super.onCreate(arg0);

    disableSideMenu();
    disableToolbarScroll();
    disableSideMenu();
    initToolbar();

    disableViewDivider();
    enableBack();
    enableRightRefresh();
    setTitle(R.string.comment_modify);

    // Only from API 23 up is the status bar recoloured and its icon colour set through ViewUtils.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      ViewUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_ffffff));
      ViewUtils.setStatusBarIconColor(this, false);
    }


    // Extras must be read before initView, which displays displayName and contentBody.
    if (getIntent() != null) {
      readIntentExtras(getIntent());
    }

    initView();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored number, nickname and text that sendComment and the popups read.
    readIntentExtras(intent);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Only a RESULT_OK answer to the cancel popup closes the screen, returning RESULT_OK with
      // the original intent. Other request codes and results are ignored.
      case requestCodeCancel: {
        if (resultCode == Activity.RESULT_OK) {
          finishWithResult(Activity.RESULT_OK);
        }
        break;
      }
    }
  }

  private void readIntentExtras(Intent intent) {
    MTVUtils.printTrace();
    this.contentNo = intent.getLongExtra(EXTRA_CONTENT_NO, 0);
    this.parentCommentNo = intent.getLongExtra(EXTRA_PARENT_COMMENT_NO, 0);
    this.memberNickname = intent.getStringExtra(EXTRA_MEMBER_NICKNAME);
    // displayName is what the screen shows, while memberNickname is what the request sends. Both
    // start with the same value.
    this.displayName = memberNickname;
    this.contentBody = intent.getStringExtra(EXTRA_CONTENT_BODY);
  }

  private void initView() {
    app = (Btvmobile) getApplication();
    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    updateTitle();

    mTvNickName.setText(displayName);

    mEtCommentBody.setText(contentBody);
    // The watcher is added after the initial setText, so loading the existing text does not
    // trigger the 400-character check.
    mEtCommentBody.addTextChangedListener(commentTextWatcher);

    mEtCommentBody.setRawInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

    // The counter starts from the loaded text; for example, a 57-character comment shows 57/400.
    updateCommentCount(mEtCommentBody.getText().toString());

    int position = mEtCommentBody.length();
    // Puts the cursor after the existing text so editing continues at the end.
    mEtCommentBody.setSelection(position);

    showKeyborad();
  }

  private void updateTitle() {
    String commentTitle = getString(R.string.comment_modify);
    // A nonzero parent number marks the comment as a reply and switches to the reply-edit title.
    if (parentCommentNo != 0) {
      commentTitle = getString(R.string.comment_reply_modify);
    }
    SpannableStringBuilder spannableString = new SpannableStringBuilder(commentTitle);
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_151515)), 0, commentTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_888888)), commentTitle.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTvTitle.setText(spannableString, TextView.BufferType.SPANNABLE);

    // The refresh button is hidden on this screen, and OnClick has no branch for it.
    mBtnRefresh.setVisibility(View.GONE);
  }

  private TextWatcher commentTextWatcher = new TextWatcher() {
    @Override
    public void onTextChanged(CharSequence s, final int start, final int before, final int count) {
      String content = mEtCommentBody.getText().toString();

      // Over 400 characters, the text is cut to its first 400 (unless the editor's tag holds an
      // Integer), written back with the cursor at the end, and a popup states the limit. The
      // setText call re-enters this watcher; after a cut the length is 400, so that second pass
      // only updates the counter.
      if (content.length() > 400) {
        if (!(mEtCommentBody.getTag() instanceof Integer)) {
          content = content.substring(0, 400);
        }
        mEtCommentBody.setText(content);
        mEtCommentBody.setSelection(content.length());

        PopupHelper.with(CommentModifyActivity.this)
            .CONFIRM(String.format(getString(R.string.comment_input_limit), 400));
      }

      updateCommentCount(content);

      boolean isBan = mEtCommentBody.getTag() instanceof Integer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  private void updateCommentCount(String text) {
    // For example, a 120-character text shows "120/400".
    String count = text.length() + "/400";
    mTvCommentCount.setText(count);
  }

  /**
   * Created on the UI thread while the activity is constructed, so handleMessage runs there and
   * can touch views. Messages that arrive once the activity is finishing or destroyed are dropped.
   */
  private Handler resultHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (!isDestroyed() && !isFinishing()) {
        switch (msg.what) {
          // comment modified
          case 25207: {
            stopLoading();

            finishWithResult(Activity.RESULT_CANCELED);
            break;
          }
          // server refused the change
          case 25208: {
            stopLoading();

            CommentEditResponse errorResult = (CommentEditResponse) msg.obj;

            // Result codes are compared ignoring case. The three known codes pick restriction
            // messages: the second fills in start and end dates and the third fills in the
            // rejected word. Any other code is passed to ERROR_SEV.
            if ("CO-89201".equalsIgnoreCase(errorResult.result)) {
              String warningMsg = String.format(getString(R.string.comment_restrict));
              PopupHelper.with(CommentModifyActivity.this).CONFIRM(warningMsg);
            } else if ("CO-89202".equalsIgnoreCase(errorResult.result)) {
              String warningMsg = String.format(getString(R.string.comment_input_restrict),
                  DateFormatter.getInstances().getDateForRestrictPopup(errorResult.restrictStartDate),
                  DateFormatter.getInstances().getDateForRestrictPopup(errorResult.restrictEndDate));
              PopupHelper.with(CommentModifyActivity.this).CONFIRM(warningMsg);
            } else if ("CO-89301".equalsIgnoreCase(errorResult.result)) {
              String warningMsg = String.format(getString(R.string.comment_input_restrict_word), errorResult.restrictWord);
              PopupHelper.with(CommentModifyActivity.this).CONFIRM(warningMsg);
            } else {
              PopupHelper.with(CommentModifyActivity.this).ERROR_SEV(errorResult.result);
            }


            break;
          }
          // request failed on the device side
          case 25209: {
            stopLoading();

            // msg.obj must be an Integer for this case, or the cast throws.
            PopupHelper.with(CommentModifyActivity.this).ERROR_DEV((Integer) msg.obj, -1, msg.what);

            break;
          }
        }
      }
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Shows the same confirmation as the back button, so pressing back never closes the screen
    // directly; leaving depends on the popup result reaching onActivityResult.
    String confirmMsg = (parentCommentNo == 0) ? getString(R.string.comment_modify_cancle) : getString(R.string.comment_modify_reply_cancle);
    PopupHelper.with(this).OKCANCEL(confirmMsg, requestCodeCancel);
  }

  private void submitComment() {
    hideKeyboard();

    // Stores the edited text in contentBody before validation, so later reads see what was
    // submitted.
    contentBody = mEtCommentBody.getText().toString();
    sendComment(contentNo, memberNickname, contentBody);
  }

  private void sendComment(long contentNo, String memberNickname, String contentBody) {
    // Checks run in order, and the first match shows its popup and stops: blank text, then
    // app.getComment60, then text made only of Hangul letters. Each popup's wording depends on
    // whether this is a reply.
    if (contentBody.trim().length() == 0) {
      String warningMsg = (parentCommentNo == 0) ? getString(R.string.comment_input_empty) : getString(R.string.comment_reply_input_empty);
      PopupHelper.with(this).CONFIRM(warningMsg, requestCodeWarning);
    } else if (app.getComment60(contentBody)) {
      String waningMsg = (parentCommentNo == 0) ? getString(R.string.comment_input_1_minute) : getString(R.string.comment_reply_input_1_minute);
      PopupHelper.with(this).CONFIRM(waningMsg, requestCodeWarning);
    } else if (isJamoOnly(contentBody)) {
      String warningMsg = (parentCommentNo == 0) ? getString(R.string.comment_input_no_word) : getString(R.string.comment_reply_input_no_word);
      PopupHelper.with(this).CONFIRM(warningMsg, requestCodeWarning);
    } else {

      // Each result code handled in resultHandler calls stopLoading.
      startLoading();

      // A new CommentThread is created and started for every submit, tied to resultHandler and
      // this screen's tag.
      CommentThread commentThread = new CommentThread(this, resultHandler, tag);
      commentThread.start();

      Handler commentHandler = commentThread.getManagerHandler();
      // If getManagerHandler returns null, no request is sent.
      if (null != commentHandler) {
        CommentModifyRequest cmRequest = new CommentModifyRequest();
        // The number read from EXTRA_CONTENT_NO is sent as the comment number.
        cmRequest.commentNo = contentNo;
        cmRequest.content = contentBody;

        // An empty nickname falls back to the nickname in the logged-in user's info.
        if (memberNickname.isEmpty()) {
          cmRequest.displayName = Btvmobile.getESSLoginInfo().nickNm;
        } else {
          cmRequest.displayName = memberNickname;
        }

        Message message = commentHandler.obtainMessage();
        message.obj = cmRequest;
        // request to modify the comment
        message.what = 25103;

        commentHandler.sendMessage(message);
      }

      commentThread.destroy();
    }
  }

  public void doLogin() {
    Intent intent = new Intent(this, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    startActivity(intent);
  }

  /**
   * Refresh is bound here too but has no case below, so its clicks do nothing.
   */
  @OnClick({R.id.actionbar_btn_back, R.id.comment_btn_input_modify, R.id.actionbar_right_btn_refresh})
  void OnClick(View view) {
    switch (view.getId()) {
      case R.id.comment_btn_input_modify: {
        submitComment();
        break;
      }
      case R.id.actionbar_btn_back: {
        String confirmMsg = (parentCommentNo == 0) ? getString(R.string.comment_modify_cancle) : getString(R.string.comment_modify_reply_cancle);
        PopupHelper.with(this).OKCANCEL(confirmMsg, requestCodeCancel);
        break;
      }
    }
  }

  private boolean isJamoOnly(String text) {
    // Removes Hangul compatibility consonants, vowels and spaces. Text made only of those, such as
    // "ㅋㅋ ㅠ", leaves nothing and counts as letters-only, while "ㅋ 안녕" keeps "안녕" and does not.
    // trim also treats any leftover whitespace as empty.
    String text2 = text.replaceAll("[ㄱ-ㅎㅏ-ㅣ ]", "");
    if (text2.trim().length() == 0) {
      return true;
    } else {
      return false;
    }
  }

  private void finishWithResult(int result) {
    // The original intent is passed back, so the caller receives the same extras it sent.
    setResult(result, getIntent());
    finish();
  }

  public void showKeyborad() {
    // SHOW_FORCED opens the keyboard as soon as initView finishes setting up the editor.
    inputMethodManager.showSoftInput(mEtCommentBody, InputMethodManager.SHOW_FORCED);
  }

  private void hideKeyboard() {
    // hide softkeyboard
    inputMethodManager.hideSoftInputFromWindow(mEtCommentBody.getWindowToken(), 0);
  }
}
