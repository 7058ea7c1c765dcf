/*
 * Loads a content's comments and replies through short-lived CommentThread workers and keeps them
 * in one flat row list that the adapter reads directly, so each change to items is followed by a
 * notify call. Row position carries meaning: after every list load the input row is index 0, and a
 * comment's reply rows, its optional more row and its reply box sit right after it, which is how
 * findParent and showReplies find them. replyParent decides whether the next list answer rebuilds
 * the list or extends one comment's replies. Writes require a login; the intent extras choose the
 * content, an initially focused comment and whether input starts open.
 */
package com.evtavik.btvmobile.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.comment.CommentCreateRequest;
import com.evtavik.btvmobile.comment.CommentListRequest;
import com.evtavik.btvmobile.comment.CommentThread;
import com.evtavik.btvmobile.comment2.CommentDetailResponse;
import com.evtavik.btvmobile.comment2.CommentHateResponse;
import com.evtavik.btvmobile.comment2.CommentLikeResponse;
import com.evtavik.btvmobile.comment2.CommentListResponse;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.servicecenter.WebViewServiceCenter;

import java.util.ArrayList;

/**
 * Whole comment list of one content: the input row, the comments and, under an opened comment,
 * its replies and reply box. CommentListAdapter draws the rows and hands every row click here;
 * requests go through a CommentThread and their answers arrive in resultHandler.
 */
public class CommentListActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

  @BindView(R.id.commentlist_top_padding)
  View mTopPadding;
  @BindView(R.id.actionbar_text_title)
  TextView mTvTitle;
  @BindView(R.id.actionbar_btn_back)
  Button mBtnBack;
  @BindView(R.id.commentlist)
  RecyclerView mListView;
  @BindView(R.id.commentlist_top)
  View mTopBtn;

  /**
   * Request codes for the delete confirmation, the modify screen and the nickname popup; being
   * final with constant values, they can serve as case labels in onActivityResult.
   */
  private final int requestCodeDelete = 101;
  private final int requestCodeModify = 102;
  private final int requestCodeNickName = 103;

  /**
   * The adapter is handed this same list, so rows are changed only here and each change is
   * followed by a notify call.
   */
  private final ArrayList<CommentItem> items = new ArrayList<>();
  /**
   * State of the top input row and that row's data; it survives list reloads because showList
   * wraps the same object again.
   */
  private final CommentInputState inputState = new CommentInputState();
  private CommentListAdapter adapter;
  private LinearLayoutManager layoutManager;
  private InputMethodManager inputMethodManager;

  private String masterId, contentId, contentName, seriesNo, level;
  private boolean isEros;
  private BtvCodeEnums.ServiceCategory typeCode;
  // The comment the caller opened the list on; its replies open once the list is loaded.
  private long focusCommentNo;
  /**
   * Number of the last comment or reply created, set from the create answer and read back through
   * getRecentlyCreateNo.
   */
  private long recentlyCreateNo;
  /**
   * Set when the modify screen is opened and read back through getModifyCommentNo.
   */
  private long modifyCommentNo;
  /**
   * Kept from the delete tap through the OK/Cancel popup to onActivityResult, which sends its
   * number, and on to the delete answer, whose toast text depends on its parentCommentNo.
   */
  private com.evtavik.btvmobile.comment2.CommentItem deleteComment;
  // Set while a reply page is requested, so the next list answer is placed under this comment.
  private CommentItem replyParent;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_commentlist;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    disableToolbarScroll();
    initToolbar();
    enableBack();
    enableRightRefresh();
    setTitle(R.string.comment_str);

    inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    layoutManager = new LinearLayoutManager(this);
    mListView.setLayoutManager(layoutManager);
    adapter = new CommentListAdapter(this, items, mListView);
    mListView.setAdapter(adapter);
    mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The top button shows once the input row at position 0 is no longer fully visible;
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully shown, which also
        // hides it.
        mTopBtn.setVisibility(layoutManager.findFirstCompletelyVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
      }
    });

    // Extras must be read before requestList, since the request is built from masterId, contentId
    // and typeCode.
    readIntentExtras(getIntent());
    requestList();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // The caller reuses this screen (single top), possibly for another content.
    readIntentExtras(intent);
    requestList();
  }

  private void readIntentExtras(Intent intent) {
    masterId = intent.getStringExtra("masterid");
    contentId = intent.getStringExtra("content_id");
    typeCode = (BtvCodeEnums.ServiceCategory) intent.getSerializableExtra("menu_type");
    contentName = intent.getStringExtra("content_name");
    seriesNo = intent.getStringExtra("content_seq_no");
    level = intent.getStringExtra("level");
    isEros = intent.getBooleanExtra("eros", false);
    // 0 means no comment to focus; showList looks it up once and then resets it.
    focusCommentNo = intent.getLongExtra("comment_no", 0);
    inputState.isOpenInput = intent.getBooleanExtra("input_mode", false);
    // Both flags start from the same extra; only isOpenInput is cleared after a top-level comment
    // is created.
    inputState.isEntryOpenInput = inputState.isOpenInput;
  }

  public long getRecentlyCreateNo() {
    return recentlyCreateNo;
  }

  public long getModifyCommentNo() {
    return modifyCommentNo;
  }

  public void showKeyborad(View view) {
    // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as sendComment does before
    // sending.
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
  }

  private void requestList() {
    CommentListRequest request = newListRequest();
    // Newest first when the recent-order button was chosen last, otherwise by likes; isMy carries
    // the my/entire toggle.
    request.order = inputState.isRecentlyOrder ? BtvCodeEnums.OrderType.ORDER_NEW : BtvCodeEnums.OrderType.ORDER_LIKE;
    request.size = CommentItem.GET_COMMENT_SIZE;
    request.isMy = inputState.isMyComment;
    // Cleared so the coming 25201 answer is taken as a full list in resultHandler, not as a reply
    // page.
    replyParent = null;
    sendRequest(25101, request);
  }

  /**
   * Asks for the replies of parent after lastCommentNo (0 for the first page).
   */
  private void requestReplies(CommentItem parent, long lastCommentNo) {
    CommentListRequest request = newListRequest();
    request.parentCommentNo = ((com.evtavik.btvmobile.comment2.CommentItem) parent.data).commentNo;
    // Replies are always paged newest first; lastCommentNo is the cursor, the number of the last
    // reply already shown.
    request.order = BtvCodeEnums.OrderType.ORDER_NEW;
    request.size = CommentItem.GET_REPLY_SIZE;
    request.lastCommentNo = lastCommentNo;
    // Remembered so resultHandler routes the next 25201 answer to showReplies for this comment.
    replyParent = parent;
    sendRequest(25101, request);
  }

  private CommentListRequest newListRequest() {
    CommentListRequest request = new CommentListRequest();
    request.masterId = masterId;
    request.idContents = contentId;
    request.typeCd = typeCode;
    return request;
  }

  /**
   * what is the request kind (25101 list, 25102 create, 25104 delete, 25107/25108 like and undo,
   * 25113/25114 hate and undo) and request its payload: a request object or a bare comment number.
   */
  private void sendRequest(int what, Object request) {
    startLoading();
    // Each call starts its own CommentThread, whose answers are posted to resultHandler; that
    // handler, not this method, stops the loading indicator.
    CommentThread commentThread = new CommentThread(this, resultHandler, getClass().getSimpleName());
    commentThread.start();
    Handler commentHandler = commentThread.getManagerHandler();
    if (null != commentHandler) {
      commentHandler.sendMessage(commentHandler.obtainMessage(what, request));
    }
    commentThread.destroy();
  }

  private Handler resultHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Answers that arrive while the screen is closing are dropped without touching views.
      if (isDestroyed() || isFinishing()) {
        return;
      }
      // Every answer, success or failure, ends the loading indicator started in sendRequest.
      stopLoading();
      switch (msg.what) {
        // list or reply page loaded
        case 25201:
          // replyParent was set by requestReplies and cleared by requestList, so it tells which
          // request this answer belongs to.
          if (replyParent == null) {
            showList((CommentListResponse) msg.obj);
          } else {
            showReplies(replyParent, (CommentListResponse) msg.obj);
          }
          break;
        // comment or reply created
        case 25204: {
          CommentDetailResponse created = (CommentDetailResponse) msg.obj;
          recentlyCreateNo = created.commentNo;
          // When no comment row has the created item's parentCommentNo (a top-level comment is
          // sent with 0), the input is cleared and closed and the whole list reloaded; for a
          // reply, the parent's replies are closed and reloaded from the first page so the new
          // reply appears.
          CommentItem parent = findComment(created.parentCommentNo);
          if (parent == null) {
            inputState.inputText = "";
            inputState.isOpenInput = false;
            requestList();
          } else {
            closeReplies(parent);
            requestReplies(parent, 0);
          }
          break;
        }
        // deleted
        case 25210:
          // deleteComment is still the one chosen at the delete tap; a parentCommentNo of 0 picks
          // the comment text, anything else the reply text.
          MTVUtils.showToast(CommentListActivity.this, getString(deleteComment.parentCommentNo == 0 ? R.string.comment_delete_complete : R.string.comment_reply_delete_complete));
          requestList();
          break;
        // liked, unliked
        case 25219:
        case 25222: {
          CommentLikeResponse response = (CommentLikeResponse) msg.obj;
          // Rows whose data is not a comment (the input and reply-box states, the null empty and
          // bottom rows) fail the instanceof test; a matching comment takes its like count from
          // the answer, and 25219 sets isLike while 25222 clears it.
          for (CommentItem item : items) {
            if (item.data instanceof com.evtavik.btvmobile.comment2.CommentItem && ((com.evtavik.btvmobile.comment2.CommentItem) item.data).commentNo == response.commentNo) {
              ((com.evtavik.btvmobile.comment2.CommentItem) item.data).isLike = msg.what == 25219;
              ((com.evtavik.btvmobile.comment2.CommentItem) item.data).likeCount = response.likeCount;
            }
          }
          adapter.notifyDataSetChanged();
          break;
        }
        // hated, unhated
        case 25237:
        case 25240: {
          CommentHateResponse response = (CommentHateResponse) msg.obj;
          // Same update as for likes: 25237 sets isHate, 25240 clears it, and hateCount comes from
          // the answer.
          for (CommentItem item : items) {
            if (item.data instanceof com.evtavik.btvmobile.comment2.CommentItem && ((com.evtavik.btvmobile.comment2.CommentItem) item.data).commentNo == response.commentNo) {
              ((com.evtavik.btvmobile.comment2.CommentItem) item.data).isHate = msg.what == 25237;
              ((com.evtavik.btvmobile.comment2.CommentItem) item.data).hateCount = response.hateCount;
            }
          }
          adapter.notifyDataSetChanged();
          break;
        }
        // refused by the server
        case 25202:
          // Server refusals carry the response type of their request kind; its result goes to the
          // server error popup.
          PopupHelper.with(CommentListActivity.this).ERROR_SEV(((CommentListResponse) msg.obj).result);
          break;
        case 25205:
          PopupHelper.with(CommentListActivity.this).ERROR_SEV(((CommentDetailResponse) msg.obj).result);
          break;
        case 25211:
          PopupHelper.with(CommentListActivity.this).ERROR_SEV(((com.evtavik.btvmobile.comment2.ResultResponse) msg.obj).result);
          break;
        case 25220:
        case 25223:
          PopupHelper.with(CommentListActivity.this).ERROR_SEV(((CommentLikeResponse) msg.obj).result);
          break;
        case 25238:
        case 25241:
          PopupHelper.with(CommentListActivity.this).ERROR_SEV(((CommentHateResponse) msg.obj).result);
          break;
        // failed on the device side: obj is the error code
        default:
          // Only an Integer payload is shown, together with -1 and the message kind; any other
          // unknown message is ignored.
          if (msg.obj instanceof Integer) {
            PopupHelper.with(CommentListActivity.this).ERROR_DEV((Integer) msg.obj, -1, msg.what);
          }
          break;
      }
    }
  };

  /**
   * Rebuilds the rows: input row, then the comments or the empty row, then the bottom row.
   */
  private void showList(CommentListResponse response) {
    // Clearing drops all reply rows; only a focused comment gets its replies requested again
    // below.
    items.clear();
    inputState.isEmpty = response.commentList.isEmpty();
    // The input row is always first, which is why the input taps redraw with notifyItemChanged(0).
    items.add(new CommentItem(inputState, CommentItem.TYPE_COMMENT_INPUT));
    for (com.evtavik.btvmobile.comment2.CommentItem comment : response.commentList) {
      items.add(new CommentItem(comment, CommentItem.TYPE_COMMENT));
    }
    items.add(new CommentItem(null, inputState.isEmpty ? CommentItem.TYPE_COMMENT_EMPTY : CommentItem.TYPE_BOTTOM_VIEW));
    // The title shows the server's totalCount, e.g. a total of 12 gives the comment title followed
    // by (12), which may exceed the rows loaded.
    mTvTitle.setText(getString(R.string.comment_str) + "(" + response.totalCount + ")");
    adapter.notifyDataSetChanged();

    CommentItem focused = findComment(focusCommentNo);
    // Reset so later reloads, such as refresh or a new order, do not scroll back or reopen it.
    focusCommentNo = 0;
    if (focused != null) {
      // Puts the focused comment at the top of the view before its first reply page is requested.
      layoutManager.scrollToPositionWithOffset(items.indexOf(focused), 0);
      requestReplies(focused, 0);
    }
  }

  /**
   * Adds a reply page under parent: replies already shown stay, the "more" row and the reply box
   * follow the last reply.
   */
  private void showReplies(CommentItem parent, CommentListResponse response) {
    int position = items.indexOf(parent) + 1;
    // A fresh box state is used only when parent has no reply box yet.
    ReplyInputState replyInput = new ReplyInputState();
    // Existing replies are kept and skipped, while the more row and the reply box are taken out,
    // the box's state kept so typed text survives. Example: parent at 3 with rows 4 reply, 5
    // reply, 6 more, 7 box; position stops at 6 after both removals, the new page goes in at 6 and
    // 7, a new more row at 8 if hasMore, and the box at 9.
    while (position < items.size() && isReplyRow(items.get(position).type)) {
      if (items.get(position).type == CommentItem.TYPE_REPLY_INPUT) {
        replyInput = (ReplyInputState) items.remove(position).data;
      } else if (items.get(position).type == CommentItem.TYPE_REPLY_MORE) {
        items.remove(position);
      } else {
        position++;
      }
    }
    for (com.evtavik.btvmobile.comment2.CommentItem reply : response.commentList) {
      items.add(position++, new CommentItem(reply, reply.isMyComment ? CommentItem.TYPE_MY_REPLY : CommentItem.TYPE_REPLY));
    }
    if (response.hasMore) {
      items.add(position++, new CommentItem(null, CommentItem.TYPE_REPLY_MORE));
    }
    items.add(position, new CommentItem(replyInput, CommentItem.TYPE_REPLY_INPUT));
    // Marks the comment open so the next reply tap closes instead of loading.
    parent.isOpenReply = true;
    // Cleared so a later 25201 answer is not taken as another page for this comment.
    replyParent = null;
    adapter.notifyDataSetChanged();
  }

  private void closeReplies(CommentItem parent) {
    int position = items.indexOf(parent) + 1;
    // Removes the whole run of reply rows, the box included, so any text typed in it is lost.
    while (position < items.size() && isReplyRow(items.get(position).type)) {
      items.remove(position);
    }
    parent.isOpenReply = false;
    adapter.notifyDataSetChanged();
  }

  private boolean isReplyRow(int type) {
    return type == CommentItem.TYPE_REPLY || type == CommentItem.TYPE_MY_REPLY || type == CommentItem.TYPE_REPLY_MORE || type == CommentItem.TYPE_REPLY_INPUT;
  }

  private CommentItem findComment(long commentNo) {
    for (CommentItem item : items) {
      // Only top-level comment rows are searched, so a reply number never matches; the first match
      // is returned, or null.
      if (item.type == CommentItem.TYPE_COMMENT && ((com.evtavik.btvmobile.comment2.CommentItem) item.data).commentNo == commentNo) {
        return item;
      }
    }
    return null;
  }

  /**
   * The comment row that the reply row at position belongs to.
   */
  private CommentItem findParent(int position) {
    // Steps up from a reply, more or box row to its comment row; position must lie below some
    // comment row, as reply rows always do, or the walk runs past index 0 and get throws.
    while (items.get(position).type != CommentItem.TYPE_COMMENT) {
      position--;
    }
    return items.get(position);
  }

  /**
   * parentCommentNo 0 writes a comment, otherwise a reply to that comment. Blank text, a repeat
   * within a minute and text of bare jamo are refused, as on the modify screen.
   */
  private void sendComment(long parentCommentNo, String text) {
    // Checks run in order, so blank text is reported before the one-minute rule and the jamo rule.
    if (text.trim().length() == 0) {
      PopupHelper.with(this).CONFIRM(parentCommentNo == 0 ? R.string.comment_input_empty : R.string.comment_reply_input_empty);
    } else if (((Btvmobile) getApplication()).getComment60(text)) {
      PopupHelper.with(this).CONFIRM(parentCommentNo == 0 ? R.string.comment_input_1_minute : R.string.comment_reply_input_1_minute);
    } else if (text.replaceAll("[ㄱ-ㅎㅏ-ㅣ ]", "").trim().length() == 0) {
      PopupHelper.with(this).CONFIRM(parentCommentNo == 0 ? R.string.comment_input_no_word : R.string.comment_reply_input_no_word);
    } else {
      // Hides the keyboard forced open by showKeyborad before the request goes out.
      inputMethodManager.hideSoftInputFromWindow(mListView.getWindowToken(), 0);
      CommentCreateRequest request = new CommentCreateRequest();
      request.typeCode = typeCode;
      request.masterId = masterId;
      request.contentId = contentId;
      request.mediaName = contentName;
      request.content = text;
      request.displayName = Btvmobile.getESSLoginInfo().nickNm;
      // A missing or non-numeric seriesNo makes parseInt throw NumberFormatException, which is
      // ignored, leaving the request's field as it was.
      try {
        request.seriesNo = Integer.parseInt(seriesNo);
      } catch (NumberFormatException e) {}
      request.parentCommentNo = parentCommentNo;
      request.adultLevel = level;
      request.isEros = isEros;
      sendRequest(25102, request);
    }
  }

  @OnClick({R.id.actionbar_btn_back, R.id.commentlist_top, R.id.actionbar_right_btn_refresh})
  void OnClick(View view) {
    switch (view.getId()) {
      case R.id.actionbar_btn_back:
        finish();
        break;
      case R.id.commentlist_top:
        mListView.stopScroll();
        // stopScroll first so an ongoing fling does not carry the list away from position 0.
        mListView.scrollToPosition(0);
        mTopBtn.setVisibility(View.GONE);
        break;
      case R.id.actionbar_right_btn_refresh:
        requestList();
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // Reading the rows needs no login; everything that writes does.
    boolean needLogin = v.getId() != R.id.comment_item_reply && v.getId() != R.id.comment_btn_recently_order
        && v.getId() != R.id.comment_btn_recommend_order && v.getId() != R.id.synop_contents_btn_more && !isReplyMoreRow(v);
    // A tap needing login only opens the login screen and is not carried out, so it must be
    // repeated afterwards.
    if (needLogin && !Btvmobile.getIsLogin()) {
      startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
      return;
    }
    switch (v.getId()) {
      case R.id.comment_input_nick_reg:
        // The popup answers under requestCodeNickName, after which onActivityResult redraws all
        // rows.
        PopupHelper.with(this).NICK_NAME_SETTING(Btvmobile.getESSLoginInfo().nickNm, requestCodeNickName);
        break;
      case R.id.comment_input_fake_layout:
      case R.id.comment_input:
        // Opens once; isEntryOpenInput is set too, and only row 0 is redrawn since the input row
        // is first.
        if (!inputState.isOpenInput) {
          inputState.isOpenInput = true;
          inputState.isEntryOpenInput = true;
          adapter.notifyItemChanged(0);
        }
        break;
      case R.id.comment_btn_input:
        sendComment(0, inputState.inputText);
        break;
      case R.id.comment_btn_recently_order:
      case R.id.comment_btn_recommend_order:
        inputState.isRecentlyOrder = v.getId() == R.id.comment_btn_recently_order;
        requestList();
        break;
      case R.id.comment_btn_my_entire_toggle:
        inputState.isMyComment = !inputState.isMyComment;
        requestList();
        break;
      case R.id.comment_btn_one_to_one:
        WebViewServiceCenter.landingToCyberFaq(this);
        break;
      case R.id.comment_item_reply: {
        // The reply toggle's tag is the row itself, while the delete, modify, report and mark
        // buttons carry the comment data.
        CommentItem item = (CommentItem) v.getTag();
        if (item.isOpenReply) {
          closeReplies(item);
        } else {
          requestReplies(item, 0);
        }
        break;
      }
      case R.id.comment_item_delete:
        deleteComment = (com.evtavik.btvmobile.comment2.CommentItem) v.getTag();
        // The answer comes back in onActivityResult under requestCodeDelete; only OK sends the
        // delete.
        PopupHelper.with(this).OKCANCEL(deleteComment.parentCommentNo == 0 ? R.string.comment_delete_desc : R.string.comment_reply_delete_desc, requestCodeDelete);
        break;
      case R.id.comment_item_modify: {
        com.evtavik.btvmobile.comment2.CommentItem comment = (com.evtavik.btvmobile.comment2.CommentItem) v.getTag();
        // Kept for getModifyCommentNo while the modify screen is open; the list is reloaded
        // whatever that screen answers.
        modifyCommentNo = comment.commentNo;
        Intent intent = new Intent(this, CommentModifyActivity.class);
        intent.putExtra(CommentModifyActivity.EXTRA_CONTENT_NO, comment.commentNo);
        intent.putExtra(CommentModifyActivity.EXTRA_PARENT_COMMENT_NO, comment.parentCommentNo);
        intent.putExtra(CommentModifyActivity.EXTRA_MEMBER_NICKNAME, comment.displayName);
        intent.putExtra(CommentModifyActivity.EXTRA_CONTENT_BODY, comment.content);
        startActivityForResult(intent, requestCodeModify);
        break;
      }
      case R.id.comment_item_report: {
        com.evtavik.btvmobile.comment2.CommentItem comment = (com.evtavik.btvmobile.comment2.CommentItem) v.getTag();
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra(ReportActivity.EXTRA_COMMENT_NO, comment.commentNo);
        intent.putExtra(ReportActivity.EXTRA_TARGET_NAME, comment.displayName);
        startActivity(intent);
        break;
      }
      // The selected state shows the current mark, so a selected view takes it back.
      case R.id.comment_item_recommend:
        // The payload is only the comment number, and the answer updates the matching rows in
        // resultHandler.
        sendRequest(v.isSelected() ? 25108 : 25107, ((com.evtavik.btvmobile.comment2.CommentItem) v.getTag()).commentNo);
        break;
      case R.id.ll_dislike_area:
        sendRequest(v.isSelected() ? 25114 : 25113, ((com.evtavik.btvmobile.comment2.CommentItem) v.getTag()).commentNo);
        break;
      // reply box close button: its layout carries the row position
      case R.id.synop_contents_btn_more:
        closeReplies(findParent((Integer) ((View) v.getParent()).getTag()));
        break;
      case R.id.comment_reply_input_fake_layout:
      case R.id.comment_reply_input: {
        // Reply box views carry their row position as tag, and the box state is that row's data.
        ReplyInputState replyInput = (ReplyInputState) items.get((Integer) v.getTag()).data;
        if (!replyInput.isOpenInput) {
          replyInput.isOpenInput = true;
          adapter.notifyItemChanged((Integer) v.getTag());
        }
        break;
      }
      case R.id.comment_reply_btn_input: {
        int position = (Integer) v.getTag();
        CommentItem parent = findParent(position);
        // The reply goes to the comment row above the box, with the text kept in that box's state.
        sendComment(((com.evtavik.btvmobile.comment2.CommentItem) parent.data).commentNo, ((ReplyInputState) items.get(position).data).inputText);
        break;
      }
      default:
        if (isReplyMoreRow(v)) {
          int position = (Integer) v.getTag();
          // The row just above the more row is the last reply loaded, and its number is the
          // cursor: with the more row at 9 and reply 530 at 8, the next page is asked for after
          // 530.
          requestReplies(findParent(position), ((com.evtavik.btvmobile.comment2.CommentItem) items.get(position - 1).data).commentNo);
        }
        break;
    }
  }

  private boolean isReplyMoreRow(View v) {
    // A tag must be an Integer below items.size() before it is used as a row index, since other
    // views carry other tags.
    return v.getTag() instanceof Integer && (Integer) v.getTag() < items.size() && items.get((Integer) v.getTag()).type == CommentItem.TYPE_REPLY_MORE;
  }

  @Override
  public boolean onLongClick(View v) {
    // The input boxes keep their own long press (text selection and paste).
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case requestCodeDelete:
        if (resultCode == RESULT_OK) {
          // Only an OK answer deletes; the number comes from deleteComment, set at the delete tap.
          sendRequest(25104, deleteComment.commentNo);
        }
        break;
      // The modify screen answers either way; the list is read again in both cases.
      case requestCodeModify:
        requestList();
        break;
      case requestCodeNickName:
        // Only redraws; no reload is requested for a nickname change.
        adapter.notifyDataSetChanged();
        break;
    }
  }
}
