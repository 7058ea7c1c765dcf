/*
 * Shows the user's own comments in movie, broadcast and clip tabs, and lets them page through,
 * like, dislike, delete, edit and report comments or open the commented content. onReady selects
 * the movie tab, selectTab calls requestList, and listLoader hands each page to
 * onCommentListLoaded, which fills the comments list that the adapter renders. Scrolling pulls
 * further pages using the last comment's number and rnum as a cursor. Reaction and delete requests
 * each go through their own DataLoader, whose callbacks patch the shared list in place or reload
 * it. Busy flags stop requests from overlapping, and child screens trigger a reload through
 * onActivityResult.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.comment.CommentItem;
import com.evtavik.btvmobile.ui.comment.CommentModifyActivity;
import com.evtavik.btvmobile.ui.comment.ReportActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.ViewUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.CommentDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_204;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_211;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_221;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_222;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_223;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_224;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 이 클래스는 댓글 관련 claass로 조회 등의 기능을 담당하는 클래스
 */
public class MyCommentActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    private final int requestCodeList = 100;
    /**
     * Passed to PopupHelper as the request code of the delete confirmation; onActivityResult gets
     * it back and sends the delete only on RESULT_OK.
     */
    private final int requestCodeDelete = 101;
    /**
     * Both the media and the modify request codes make onActivityResult reload the current tab
     * from the first page, whatever the result code.
     */
    private final int requestCodeMedia = 103;
    private final int requestCodeModify = 104;

    /**
     * Built in setupRecyclerView around the same comments instance, so the list is changed in
     * place and followed by notifyDataSetChanged instead of being replaced.
     */
    private MyCommentAdapter adapter;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.actionbar_text_title)
    TextView mTvTitle;

    @BindView(R.id.mycomment_movie)
    View mBtnMovie;
    @BindView(R.id.mycomment_broad)
    View mBtnBroad;
    @BindView(R.id.mycomment_clip)
    View mBtnClip;

    @BindView(R.id.mycomment_list_wrapper)
    View mListLayout;
    @BindView(R.id.mycomment_list_empty)
    View mEmptyLayout;

    @BindView(R.id.mycomment_list)
    RecyclerView mListView;
    @BindView(R.id.mycomment_list_btn_floating)
    View mTopBtn;

    /**
     * Rows hold a ResponseNSCOMM_211.Comment with type 2 when parent_comment_no is 0 and type 3
     * otherwise; addLoadingFooter may append a data-less type 20 row, which is why loops check the
     * data type before casting.
     */
    private ArrayList<CommentItem> comments;

    /**
     * Captured when the delete button is tapped and read again after the confirmation popup
     * returns, and in deleteLoader's success callback, so the values must not change between the
     * tap and the server reply.
     */
    private long deleteCommentNo;
    private long deleteParentCommentNo;

    /**
     * NONE is only the starting value; requestList and logTabScreen treat it like MOVIE, and
     * startMediaPlayer sets no tracking start point for it.
     */
    private enum TabType {
        NONE,
        MOVIE,
        BROAD,
        CLIP
    }

    private TabType lastTabType = TabType.NONE;
    /**
     * Changed only by selectTab, after the request has been issued; reloads, logging and media
     * tracking all read it.
     */
    private TabType currentTabType = TabType.NONE;

    /**
     * Set in requestList and cleared by onCommentListLoaded or by the list failure callback; while
     * set, further list requests, such as repeated scroll events, are dropped.
     */
    private boolean isListLoading = false;
    /**
     * The like and dislike flags are each checked by both request methods, so only one reaction
     * request can be in flight at a time; every like or dislike callback path clears its own flag.
     */
    private boolean isLikeRequesting = false;
    private boolean isHateRequesting = false;
    /**
     * True while a page with a nonzero cursor is loading; tells onCommentListLoaded to keep the
     * existing rows and skip the scroll to the top.
     */
    private boolean isAppendingPage = false;

    /**
     * Taken from the response's has_more flag ("Y", any case); it allows loadMoreIfNeeded to page
     * and stops addLoadingFooter while more pages exist.
     */
    private boolean hasMore = false;

    private long modifyCommentNo = 0;
    private long modifyParentCommentNo = 0;
    private String modifyDisplayName;
    private String modifyContent;

    // 로그아웃 시 화면 종료
    BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null || isDestroyed()) {
                return;
            }
            switch (action) {
                case "ACTION_LOG_OUT":
                    MyCommentActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * startMediaPlayer does nothing unless this is true, so an adult-check callback that finishes
     * after onPause cannot launch playback.
     */
    private boolean isResumed = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_mycomment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The white status bar and icon colour are applied only on API 23 and later (above
        // LOLLIPOP_MR1).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ViewUtils.setStatusBarColor(MyCommentActivity.this, ContextCompat.getColor(this, R.color.c_ffffff));
            ViewUtils.setStatusBarIconColor(MyCommentActivity.this, false);
        }
        initToolbar();
        disableToolbarScroll();
        disableSearch();
        // Must run before onReady's first selectTab, because the list callbacks use the comments
        // list, adapter and layoutManager created here.
        setupRecyclerView();
        setTitle(R.string.comment_my_eng);

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOG_OUT");
        // Matches the unregisterLocalReceiver call in onDestroy.
        registerLocalReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onReady() {
        super.onReady();
        // currentTabType starts as NONE, so this first selection always sends a request for the
        // movie list.
        selectTab(TabType.MOVIE);
        AppLogger.setStartPoint("BM_" + BtvCodeEnums.TrackingScreen.MY_REPLY_MOVIE.getCode());
        AppLogger.logging(this, BtvCodeEnums.TrackingScreen.MY_REPLY_MOVIE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the current tab without the inflow flag on every resume; tab taps log the same
        // screen with the flag set to true.
        logTabScreen(false);
        GaHelper.screen(GaNames.ScreenName.My_Mycomment);
        isResumed = true;
    }

    @Override
    protected void onDestroy() {
        // Each of the six loaders is cancelled before super.onDestroy, and every callback also
        // checks isDestroyed in case a reply is already being delivered.
        unregisterLocalReceiver(localReceiver);
        listLoader.cancelRequest();
        deleteLoader.cancelRequest();
        likeLoader.cancelRequest();
        unlikeLoader.cancelRequest();
        hateLoader.cancelRequest();
        unhateLoader.cancelRequest();
        super.onDestroy();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(layoutManager);
        comments = new ArrayList<>();
        adapter = new MyCommentAdapter(this, comments);
        mListView.setAdapter(adapter);
        // Runs on each scroll event in this order: show or hide the top button, request the next
        // page if the last row is visible, then add the end footer if paging has finished.
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTopButton();
                loadMoreIfNeeded();
                addLoadingFooter();
            }
        });
    }

    @OnClick({2131297789, 2131297779, 2131297780, 2131297782, 2131297784, 2131297783})
    public void OnClick(View v) {
        // Tapping the tab that is already selected only refreshes the selected states and logs
        // again; selectTab skips the reload for the current tab.
        switch (v.getId()) {
            case R.id.mycomment_movie:
                selectTab(TabType.MOVIE);
                logTabScreen(true);
                break;
            case R.id.mycomment_broad:
                selectTab(TabType.BROAD);
                logTabScreen(true);
                break;
            case R.id.mycomment_clip:
                selectTab(TabType.CLIP);
                logTabScreen(true);
                break;
            case R.id.mycomment_list_btn_floating:
                // stopScroll cancels an ongoing fling so the jump to position 0 holds, and the
                // button is hidden at once instead of waiting for a scroll event.
                mListView.stopScroll();
                mListView.scrollToPosition(0);
                setTopButtonVisible(false);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        // Each item view carries a different tag: the reply view holds a CommentItem wrapping the
        // comment, title, like and dislike views hold the comment itself, the delete view holds
        // either type, and the report view holds a comment2.CommentItem.
        switch (v.getId()) {
            case R.id.comment_item_reply: {
                final ResponseNSCOMM_211.Comment comment = (ResponseNSCOMM_211.Comment) ((CommentItem) v.getTag()).data;

                // A type code equal to the clip category, in any case, opens the clip player;
                // anything else opens the VOD player.
                final boolean isClip = BtvCodeEnums.ServiceCategory.CLIP.getCode().equalsIgnoreCase(comment.typ_cd);
                // A return of 0 from startAdultCheck launches playback at once; any other value
                // leaves the launch to the KidsLockListener, which starts it only when result is
                // true.
                if (0 == new AdultChecker(MyCommentActivity.this).startAdultCheck("Y".equals(comment.eros_yn), comment.adult_level, null, new AdultChecker.KidsLockListener() {
                    @Override
                    public void onKidsLockResult(Object o, boolean result) {
                        if (result) {
                            startMediaPlayer(comment, isClip, true);
                        }
                    }
                })) {
                    startMediaPlayer(comment, isClip, true);
                }
                break;
            }
            case R.id.comment_item_title: {
                final ResponseNSCOMM_211.Comment comment = (ResponseNSCOMM_211.Comment) v.getTag();

                final boolean isClip2 = BtvCodeEnums.ServiceCategory.CLIP.getCode().equalsIgnoreCase(comment.typ_cd);
                if (0 == new AdultChecker(MyCommentActivity.this).startAdultCheck("Y".equals(comment.eros_yn), comment.adult_level, null, new AdultChecker.KidsLockListener() {
                    @Override
                    public void onKidsLockResult(Object o, boolean result) {
                        if (result) {
                            startMediaPlayer(comment, isClip2, true);
                        }
                    }
                })) {
                    startMediaPlayer(comment, isClip2, true);
                }
                break;
            }
            case R.id.ll_dislike_area:
                // The view's selected state reflects the current reaction, so a selected dislike
                // button sends the undo request and an unselected one sends the dislike.
                requestCommentHate(((ResponseNSCOMM_211.Comment) v.getTag()).comment_no, !v.isSelected());
                break;
            case R.id.comment_item_recommend:
                requestCommentLike(((ResponseNSCOMM_211.Comment) v.getTag()).comment_no, !v.isSelected());
                break;
            case R.id.comment_item_delete:
                if (v.getTag() instanceof ResponseNSCOMM_211.Comment) {
                    deleteCommentNo = ((ResponseNSCOMM_211.Comment) v.getTag()).comment_no;
                    deleteParentCommentNo = ((ResponseNSCOMM_211.Comment) v.getTag()).parent_comment_no;
                } else if (v.getTag() instanceof com.evtavik.btvmobile.comment2.CommentItem) {
                    deleteCommentNo = ((com.evtavik.btvmobile.comment2.CommentItem) v.getTag()).commentNo;
                    deleteParentCommentNo = ((com.evtavik.btvmobile.comment2.CommentItem) v.getTag()).parentCommentNo;
                }
                // A parent number of 0 marks a top-level comment and picks the comment message;
                // any other value picks the reply message.
                int resId = deleteParentCommentNo == 0 ? R.string.comment_delete_desc : R.string.comment_reply_delete_desc;
                PopupHelper.with(this).OKCANCEL(resId, requestCodeDelete);
                break;
            case R.id.comment_item_modify:
                // The comment's fields are kept in the modify fields and passed to
                // CommentModifyActivity; the list reloads when that screen returns.
                modifyCommentNo = ((ResponseNSCOMM_211.Comment) v.getTag()).comment_no;
                modifyParentCommentNo = ((ResponseNSCOMM_211.Comment) v.getTag()).parent_comment_no;
                modifyDisplayName = ((ResponseNSCOMM_211.Comment) v.getTag()).display_name;
                modifyContent = ((ResponseNSCOMM_211.Comment) v.getTag()).content;
                startModify(modifyCommentNo, modifyParentCommentNo, modifyDisplayName, modifyContent);
                break;
            case R.id.comment_item_report:
                com.evtavik.btvmobile.comment2.CommentItem m = (com.evtavik.btvmobile.comment2.CommentItem) v.getTag();
                startReport(m.commentNo, m.displayName);
                break;
        }
    }

    private void selectTab(TabType type) {
        MTVUtils.printTrace("type : " + type);
        mBtnMovie.setSelected(false);
        mBtnBroad.setSelected(false);
        mBtnClip.setSelected(false);
        // All three tabs are deselected first, so exactly one ends up selected for MOVIE, BROAD or
        // CLIP and none for NONE.
        switch (type) {
            case MOVIE:
                mBtnMovie.setSelected(true);
                break;
            case BROAD:
                mBtnBroad.setSelected(true);
                break;
            case CLIP:
                mBtnClip.setSelected(true);
                break;
        }
        // If requestList drops the call because a list load is still running, currentTabType still
        // changes here.
        if (currentTabType != type) {
            requestList(type, 0, 0); // 최초 조회이므로 0 셋팅
            currentTabType = type;
        }
    }

    /**
     * A count of 0 or less shows the plain title; otherwise the count is appended in a second
     * colour, for example 1234 gives "(1,234)" and 1500000 gives "(999,999+)".
     */
    private void updateTitle(int totalCount) {
        String title = getString(R.string.comment_my_reply_str);
        if (totalCount <= 0) {
            mTvTitle.setText(title);
            return;
        }
        String count = totalCount > 999999 ? "999,999+" : new DecimalFormat("#,###").format(totalCount);

        SpannableStringBuilder builder = new SpannableStringBuilder(title + "(" + count + ")");
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.c_151515));
        // The title part gets one colour span and everything from the opening bracket to the end
        // gets the other, so the span bounds depend on title.length().
        builder.setSpan(fcs, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.c_888888));
        builder.setSpan(fcs2, title.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTitle.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void updateEmptyView() {
        // Switches between the list and the empty layout; a list holding only the footer row still
        // counts as non-empty.
        if (null == comments || comments.size() == 0) {
            mListLayout.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            mListLayout.setVisibility(View.VISIBLE);
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A commentNo of 0 asks for the first page; a nonzero commentNo with its rnum asks for the
     * page after that comment. startLoading is matched by stopLoading in listLoader's callbacks,
     * and a request dropped by the busy check starts no loading.
     */
    private void requestList(TabType type, long commentNo, long rnum) {
        if (isListLoading) {
            MTVUtils.printTrace("already get comment list. pass this request...");
            return;
        }
        startLoading();
        MTVUtils.printTrace("type : " + type + " lastCommentNo : " + commentNo);
        if (commentNo != 0) {
            isAppendingPage = true;
        }
        isListLoading = true;
        String category = null;
        switch (type) {
            case CLIP:
                // The clip tab asks for the CAST content type, not a clip code.
                category = BtvCodeEnums.ContentType.CAST.getCode();
                break;
            case BROAD:
                category = BtvCodeEnums.ContentType.BROAD.getCode();
                break;
            case MOVIE:
            case NONE:
                category = BtvCodeEnums.ContentType.MOVIE.getCode();
                break;
        }

        // Asks for 100 comments per page; adult content is included only while the kids lock is
        // off.
        CommentDataManager
                .getInstance(this)
                .getMyCommentList(listLoader, category, 100, commentNo, !AdultAuthManager.isKidsLockEnabled(), rnum);
    }

    /**
     * Success does not stop the loading indicator itself; deleteLoader shows a toast and calls
     * requestList, whose callbacks stop it.
     */
    public void requestCommentDelete(long commentNo) {
        startLoading();
        CommentDataManager
                .getInstance(this)
                .requestCommentDelete(deleteLoader, commentNo + "");
    }

    /**
     * isSet true sends a like and false sends an unlike; the flag stays set until likeLoader or
     * unlikeLoader reports back.
     */
    public void requestCommentLike(long commentNo, boolean isSet) {
        if (isLikeRequesting || isHateRequesting) {
            MTVUtils.showToast(getApplicationContext(), getString(R.string.comment_already_requested));
            return;
        }
        isLikeRequesting = true;
        if (isSet) {
            CommentDataManager
                    .getInstance(this)
                    .requestCommentLike(likeLoader, commentNo);
        } else {
            CommentDataManager
                    .getInstance(this)
                    .requestCommentUnlike(unlikeLoader, commentNo);
        }
    }

    /**
     * Mirrors requestCommentLike for dislikes, and is blocked while either reaction request is
     * running.
     */
    public void requestCommentHate(long commentNo, boolean isSet) {
        if (isHateRequesting || isLikeRequesting) {
            MTVUtils.showToast(getApplicationContext(), getString(R.string.comment_already_requested));
            return;
        }
        isHateRequesting = true;
        if (isSet) {
            CommentDataManager
                    .getInstance(this)
                    .requestCommentDislike(hateLoader, commentNo);
        } else {
            CommentDataManager
                    .getInstance(this)
                    .requestCommentUnDislike(unhateLoader, commentNo);
        }
    }

    private void onCommentListLoaded(ResponseNSCOMM_211 response) {
        MTVUtils.printTrace();
        if (response != null) {
            // A first-page load replaces the rows; an appended page adds after the existing ones.
            if (!isAppendingPage) {
                comments.clear();
            }

            lastTabType = currentTabType;
            hasMore = "Y".equalsIgnoreCase(response.root.has_more);
            if (response.root.comments != null && response.root.comments.size() > 0) {
                for (ResponseNSCOMM_211.Comment t : response.root.comments) {
                    // Top-level comments become type 2 rows and replies type 3 rows, in the order
                    // the server returns them.
                    if (t.parent_comment_no == 0) {
                        comments.add(new CommentItem(t, 2));
                    } else {
                        comments.add(new CommentItem(t, 3));
                    }
                }
            }
            isListLoading = false;
            updateTitle(response.root.total_count);
            updateEmptyView();
            adapter.notifyDataSetChanged();

            // A fresh list scrolls back to the top and hides the top button; appended pages keep
            // the scroll position.
            if (!isAppendingPage) {
                layoutManager.scrollToPositionWithOffset(0, 0);
                setTopButtonVisible(false);
            }
            isAppendingPage = false;
        }
    }

    private void startReport(long id, String name) {
        Intent intent = new Intent(MyCommentActivity.this, ReportActivity.class);
        // Started without a result, so returning from the report screen does not reload the list.
        intent.putExtra("commend_no", id);
        intent.putExtra("target_name", name);
        startActivity(intent);
    }

    private void startModify(long commentNo, long parentCommentNo, String displayName, String contentBody) {
        Intent intent = new Intent(MyCommentActivity.this, CommentModifyActivity.class);
        intent.putExtra("content_no", commentNo);
        intent.putExtra("parent_comment_no", parentCommentNo);
        intent.putExtra("member_nickname", displayName);
        intent.putExtra("content_body", contentBody);
        // Started for a result; onActivityResult reloads the current tab from the first page
        // however the edit ends.
        startActivityForResult(intent, requestCodeModify);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestCodeList:
                // The list request code is only checked here; a RESULT_OK just redraws the rows.
                if (resultCode == RESULT_OK) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case requestCodeDelete:
                if (resultCode == RESULT_OK) {
                    requestCommentDelete(deleteCommentNo);
                }
                break;
            case requestCodeModify:
                requestList(currentTabType, 0, 0); // 수정 완료 후 list 갱신
                break;
            case requestCodeMedia:
                requestList(currentTabType, 0, 0); // 미디어를 통해 넘어오는 데이터에 의해 commentNo 값이 바뀌므로 0값 셋팅
                break;
        }
    }

    private void updateTopButton() {
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, which
        // also shows the button.
        setTopButtonVisible(layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
    }

    private void setTopButtonVisible(boolean isVisible) {
        mTopBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void loadMoreIfNeeded() {
        // Runs when the last visible position equals the last index, for example position 99 of
        // 100 rows. The backwards walk skips a trailing footer and takes the comment_no and rnum
        // of the last real comment as the cursor; repeated scroll events while that page loads are
        // dropped by isListLoading.
        if (hasMore && layoutManager.findLastVisibleItemPosition() == comments.size() - 1) {
            long commentNo = 0;
            long rnum = 0;
            for (int i = comments.size() - 1; i >= 0; i--) {
                if (comments.get(i).data instanceof ResponseNSCOMM_211.Comment) {
                    commentNo = ((ResponseNSCOMM_211.Comment) comments.get(i).data).comment_no;
                    rnum = ((ResponseNSCOMM_211.Comment) comments.get(i).data).rnum;
                    break;
                }
            }
            requestList(currentTabType, commentNo, rnum);
        }
    }

    private void addLoadingFooter() {
        int cnt = comments.size();
        // A footer is added only after the last page, only to a non-empty list, and only if the
        // last row is not already a footer.
        if (hasMore || cnt == 0 || comments.get(cnt - 1).type == 20) {
            return;
        }
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // The footer is added only when the rows overflow the screen: for example first 3 and last
        // 9 give 7 visible rows, and with 12 rows it is added; with 7 rows it is added only if the
        // last one is cut off.
        int visibleItemCounts = lastVisibleItem + 1 - firstVisibleItem;

        if (visibleItemCounts < comments.size() || ((visibleItemCounts == comments.size()) && layoutManager.findLastCompletelyVisibleItemPosition() != lastVisibleItem)) {
            comments.add(new CommentItem(null, 20));
            adapter.notifyDataSetChanged();
        }

    }

    private void startMediaPlayer(ResponseNSCOMM_211.Comment item, boolean isClip, boolean skipKidsLockCheck) {
        if (!isResumed) {
            return;
        }

        // The start point follows the tab the comment was opened from, not the content type.
        BtvCodeEnums.TrackingScreen trackingScreen = null;
        if (TabType.BROAD == currentTabType) {
            trackingScreen = BtvCodeEnums.TrackingScreen.MY_REPLY_TV;
        } else if (TabType.MOVIE == currentTabType) {
            trackingScreen = BtvCodeEnums.TrackingScreen.MY_REPLY_MOVIE;
        } else if (TabType.CLIP == currentTabType) {
            trackingScreen = BtvCodeEnums.TrackingScreen.MY_REPLY_CLIP;
        }

        // The clip flag picks the media type string, and the content id comes from the comment.
        MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(isClip
                ? "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP"
                : "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", item.id_contents);

        if (null != trackingScreen) {
            launcher.setStartPoint("BM_" + trackingScreen.getCode());
        }

        launcher.setSkipKidsLockCheck(skipKidsLockCheck);
        Intent launchIntent = launcher.makeLaunchIntent(MyCommentActivity.this);
        // Started for a result so that returning from the player reloads the current tab.
        startActivityForResult(launchIntent, requestCodeMedia);
    }

    /**
     * Both like and unlike responses carry the comment number and the new like count; any other
     * object leaves both at 0. Every row whose comment_no matches gets the new state and count,
     * then the whole list redraws.
     */
    private void updateLikeState(Object o, boolean isRequest) {

        // 결과 처리
        int commentNo = 0;
        int likeCount = 0;

        if (o instanceof ResponseNSCOMM_221) {
            ResponseNSCOMM_221 response = (ResponseNSCOMM_221) o;
            commentNo = response.root.comment_no;
            likeCount = response.root.like_count;
        } else if (o instanceof ResponseNSCOMM_222) {
            ResponseNSCOMM_222 response = (ResponseNSCOMM_222) o;
            commentNo = response.root.comment_no;
            likeCount = response.root.like_count;
        }

        for (int i = 0; i < comments.size(); ++i) {
            if (comments.get(i).data instanceof ResponseNSCOMM_211.Comment) {
                ResponseNSCOMM_211.Comment c = (ResponseNSCOMM_211.Comment) comments.get(i).data;
                if (c.comment_no == commentNo) {
                    // isRequest is true for a like result and false for an unlike result.
                    c.like_yn = isRequest ? "Y" : "N";
                    c.like_count = likeCount;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Works like updateLikeState, but for dislike responses, dislike_yn and dislike_count.
     */
    private void updateHateState(Object o, boolean isRequest) {
        // 결과 처리
        int dislikeCount = 0;
        int commentNo = 0;
        if (o instanceof ResponseNSCOMM_223) {
            ResponseNSCOMM_223 response = (ResponseNSCOMM_223) o;
            commentNo = response.root.comment_no;
            dislikeCount = response.root.dislike_count;
        } else if (o instanceof ResponseNSCOMM_224) {
            ResponseNSCOMM_224 response = (ResponseNSCOMM_224) o;
            commentNo = response.root.comment_no;
            dislikeCount = response.root.dislike_count;
        }
        for (int i = 0; i < comments.size(); ++i) {
            if (comments.get(i).data instanceof ResponseNSCOMM_211.Comment) {
                ResponseNSCOMM_211.Comment c = (ResponseNSCOMM_211.Comment) comments.get(i).data;
                if (c.comment_no == commentNo) {
                    c.dislike_yn = isRequest ? "Y" : "N";
                    c.dislike_count = dislikeCount;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //region listeners
    private DataLoader<ResponseNSCOMM_211> listLoader = new DataLoader<ResponseNSCOMM_211>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_211 data) {
            if (isDestroyed()) {
                return;
            }

            onCommentListLoaded(data);
            // Loading stops after the rows are updated; a null response is passed on and leaves
            // the rows as they were.
            stopLoading();
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            if (isDestroyed()) {
                return;
            }

            // The list and delete loaders pass true to handleLoaderError and the reaction loaders
            // pass false.
            handleLoaderError(exception, true);

            // Cleared here so a later tab change or scroll can request the list again.
            isListLoading = false;

            stopLoading();
        }
    };

    // 삭제 시
    private DataLoader<ResponseNSCOMM_204> deleteLoader = new DataLoader<ResponseNSCOMM_204>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_204 data) {
            if (isDestroyed()) {
                return;
            }
            // Uses the parent number saved when delete was tapped to choose between the comment
            // and reply completion messages.
            int resId = deleteParentCommentNo == 0 ? R.string.comment_delete_complete : R.string.comment_reply_delete_complete;
            MTVUtils.showToast(MyCommentActivity.this, getString(resId));
            requestList(currentTabType, 0, 0); // 삭제 완료 후 list 갱신
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            if (isDestroyed()) {
                return;
            }

            handleLoaderError(exception, true);
            // The failure path stops loading itself, since no list reload follows.
            stopLoading();
        }
    };

    // 좋아요 등록시
    private DataLoader<ResponseNSCOMM_221> likeLoader = new DataLoader<ResponseNSCOMM_221>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_221 data) {
            if (isDestroyed()) {
                return;
            }

            updateLikeState(data, true);
            isLikeRequesting = false;
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            if (isDestroyed()) {
                return;
            }

            handleLoaderError(exception, false);

            // With no error code a generic like failure is shown; CO-89601 applies the error
            // response body as a like result before showing comment_like_already_failed, and
            // CO-89603 shows comment_hate_already_failed without changing any row.
            if (TextUtils.isEmpty(exception.getErrMsgCode())) {
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_like_failed));
            } else if (exception.getErrMsgCode().equalsIgnoreCase("CO-89601")) {
                updateLikeState(exception.getErrorResponseBody(), true);
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_like_already_failed));
            } else if (exception.getErrMsgCode().equalsIgnoreCase("CO-89603")) {
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_hate_already_failed));
            }

            // Cleared on every failure branch so the next reaction request is not blocked.
            isLikeRequesting = false;
        }
    };

    // 좋아요 해제시
    private DataLoader<ResponseNSCOMM_222> unlikeLoader = new DataLoader<ResponseNSCOMM_222>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_222 data) {
            if (isDestroyed()) {
                return;
            }

            updateLikeState(data, false);
            isLikeRequesting = false;
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            if (isDestroyed()) {
                return;
            }

            handleLoaderError(exception, false);

            // Unlike failures follow the same pattern; only CO-89602 applies the error body, with
            // the state set to not liked.
            if (TextUtils.isEmpty(exception.getErrMsgCode())) {
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_unlike_failed));
            } else if (exception.getErrMsgCode().equalsIgnoreCase("CO-89602")) {
                updateLikeState(exception.getErrorResponseBody(), false);
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_unlike_already_failed));
            }
            isLikeRequesting = false;

        }
    };

    // 싫어요 등록시
    private DataLoader<ResponseNSCOMM_223> hateLoader = new DataLoader<ResponseNSCOMM_223>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_223 data) {
            if (isDestroyed()) {
                return;
            }

            updateHateState(data, true);
            isHateRequesting = false;
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            if (isDestroyed()) {
                return;
            }

            handleLoaderError(exception, false);

            // Mirrors the like failure handler: CO-89603 applies the error body as a dislike
            // result, and CO-89601 only shows the like message.
            if (TextUtils.isEmpty(exception.getErrMsgCode())) {
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_hate_failed));
            } else if (exception.getErrMsgCode().equalsIgnoreCase("CO-89603")) {
                updateHateState(exception.getErrorResponseBody(), true);
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_hate_already_failed));
            } else if (exception.getErrMsgCode().equalsIgnoreCase("CO-89601")) {
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_like_already_failed));
            }

            isHateRequesting = false;
        }
    };

    // 싫어요 해제시
    private DataLoader<ResponseNSCOMM_224> unhateLoader = new DataLoader<ResponseNSCOMM_224>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_224 data) {
            if (isDestroyed()) {
                return;
            }

            updateHateState(data, false);
            isHateRequesting = false;
        }

        @Override
        public void onDataChangeFailed(LoaderException exception) {
            if (isDestroyed()) {
                return;
            }

            handleLoaderError(exception, false);

            // Only CO-89604 applies the error body, with the dislike state set back to no.
            if (TextUtils.isEmpty(exception.getErrMsgCode())) {
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_unhate_failed));
            } else if (exception.getErrMsgCode().equalsIgnoreCase("CO-89604")) {
                updateHateState(exception.getErrorResponseBody(), false);
                MTVUtils.showToast(MyCommentActivity.this, getString(R.string.comment_unhate_already_failed));
            }

            isHateRequesting = false;
        }
    };
    //endregion

    private void logTabScreen(boolean isUseInflow) {
        BtvCodeEnums.TrackingScreen trackingScreen;
        // The default label sits on MOVIE, so NONE and any other value log as the movie screen.
        switch (currentTabType) {
            default:
            case MOVIE:
                trackingScreen = BtvCodeEnums.TrackingScreen.MY_REPLY_MOVIE;
                break;
            case BROAD:
                trackingScreen = BtvCodeEnums.TrackingScreen.MY_REPLY_TV;
                break;
            case CLIP:
                trackingScreen = BtvCodeEnums.TrackingScreen.MY_REPLY_CLIP;
                break;
        }

        // The start point uses the same "BM_" prefix as onReady and startMediaPlayer.
        AppLogger.setStartPoint("BM_" + trackingScreen.getCode());
        AppLogger.logging(this, trackingScreen, isUseInflow);
    }

}
