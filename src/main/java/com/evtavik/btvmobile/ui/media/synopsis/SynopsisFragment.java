/*
 * Shows the synopsis tab of the media detail screen as one RecyclerView list: a title row, a
 * synopsis row, a comment row at index 2, an optional episode list or clip series, recommendations
 * and a footer. The rows are built from the host MediaActivity's current VOD or clip detail. A
 * floating section bar follows scrolling and jumps to the comment or recommend rows on tap. Like
 * and delete requests go through a short-lived CommentThread, and list reloads go through
 * mediaActivity.getCommentList; both report to the one handler, which rewrites the comment row in
 * place. onActivityCreated must run init before initList, because initList attaches the adapter to
 * the list that init configures and its positions feed the scroll listener.
 */
package com.evtavik.btvmobile.ui.media.synopsis;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.retrofit.model.service.CommentRetrofitService;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM.ResponseNSCOMM_205;
import com.evtavik.btvmobile.comment.CommentThread;
import com.evtavik.btvmobile.comment2.CommentItem;
import com.evtavik.btvmobile.comment2.ResultResponse;
import com.evtavik.btvmobile.comment2.CommentListResponse;
import com.evtavik.btvmobile.comment2.CommentLikeResponse;
import com.evtavik.btvmobile.server.content.ClipItem2;
import com.evtavik.btvmobile.server.content.CornerContentItem;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.comment.CommentListActivity;
import com.evtavik.btvmobile.ui.home.card.item.HomeContentItem;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.media.detail.ClipDetailInfo;
import com.evtavik.btvmobile.ui.media.detail.PlaybackState;
import com.evtavik.btvmobile.ui.media.synopsis.adapter.SynopsisAdapter;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 상세 - 시놉시스 탭
 */
public class SynopsisFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "SynopsisFragment";

    public static final int DEFAULT_RELATION_CAST_REQUEST_SIZE = 20;
    /**
     * Host activity, set in init from getBaseActivity. Nearly every path reads the current VOD or
     * clip detail or issues comment-list requests through it, so it must be set before any click,
     * broadcast or handler message arrives.
     */
    private MediaActivity mediaActivity;

    /**
     * Six-span grid created in init. Its span lookup turns each adapter view type into a row
     * width.
     */
    private GridLayoutManager layoutManager;
    private SynopsisAdapter adapter;
    /**
     * Row list shared with the adapter. updateCommentList and updateCommentCountUi2 edit this same
     * instance in place and then notify the adapter, so it must not be replaced after initList.
     */
    private ArrayList<HomeContentItem> listItems;

    private String contentId;
    private String userNumber;
    /**
     * masterId, contentId and typeCode are sent with every comment-list reload and put into the
     * comment list screen's intent. For a clip, masterId and contentId are both the clip content
     * id.
     */
    private String masterId;
    /**
     * Copy of the comment info shown in the comment row, usually trimmed to five entries.
     * updateCommentLikeState edits its items in place.
     */
    private CommentListResponse commentList;
    /**
     * Holds the comment chosen for deletion between the delete tap and the OK/Cancel popup result
     * in onActivityResult.
     */
    private CommentItem selectedComment;
    private SynopsisTouchListener touchListener;

    private final int requestCodeDefault = 2;

    /**
     * These request codes are compile-time constants, so they can serve as case labels in
     * onActivityResult. The delete code comes back from the popup; the list and modify codes come
     * back from the activities started here.
     */
    private final int requestCodeDelete = 101;
    private final int requestCodeCommentList = 102;
    private final int requestCodeCommentModify = 103;
    /**
     * Passed to every CommentThread this fragment creates.
     */
    private final String logTag = getClass().getSimpleName();

    @Bind(R.id.synopsis_recyclerview) RecyclerView mRecyclerView;

    /**
     * Section bar overlay. changeSection2 makes it visible; it is hidden again when the synopsis
     * header is back in view or the top button is pressed.
     */
    @Bind(R.id.synopsis_section_layout) View mSectionOverlay;
    @Bind(R.id.synopsis_section_synop) TextView mSectionSynop;
    @Bind(R.id.synopsis_section_comment) View mSectionComment;
    @Bind(R.id.synopsis_section_comment_text) TextView mSectionCommentText;
    @Bind(R.id.synopsis_section_comment_count) TextView mSectionCommentCountText;
    @Bind(R.id.synopsis_section_recommend_divider) View mSectionRecommendDivider;
    @Bind(R.id.synopsis_section_recommend) TextView mSectionRecommend;
    @Bind(R.id.synopsis_top) View mTopBtn;

    /**
     * Stays NONE until initList reads the detail's type code.
     */
    private BtvCodeEnums.ServiceCategory typeCode =BtvCodeEnums.ServiceCategory.NONE;
    /**
     * Adapter index of the comment row. 0 means unset: initList never stores 0 here because the
     * title row takes index 0.
     */
    private int commentPosition = 0;
    /**
     * Adapter index of the first recommendation or clip-series row, or 0 when there is none. A
     * value of 0 hides the recommend tab and makes recommend taps do nothing.
     */
    private int recommendPosition = 0;
    /**
     * While true, onScrolled snaps the list back to position 0 on every scroll. The touch listener
     * set in init clears it on the first touch.
     */
    private boolean firstScroll = true;     // 사용자가 터치하기 전까지 맨 위 유지
    /**
     * Set in init to 40dp converted to pixels plus 2; for example, 120 px from changeDP2Pixel
     * gives 122. It is used as the scroll offset for tab jumps and as the threshold for deciding
     * that a section row has reached the bar.
     */
    private int pixelOffset;
    /**
     * Top of the synopsis section layout inside row 0, measured in enabledListView and onScrolled.
     * It is negated when jumping to the synopsis tab.
     */
    private int firstSectionTop;
    /**
     * Set just before a programmatic jump so the next onScrolled keeps the tab the user tapped
     * instead of recomputing the highlight.
     */
    private boolean ignoreNextScroll = false;
    /**
     * Allows only one like or unlike at a time. Only the like/unlike result codes in the handler
     * (25219 to 25224) clear it.
     */
    private boolean likeRequesting = false;

    // 최근 수정한 코멘트 기록용.
    private long recentlyModifyNo = 0;

    @Override protected int getLayoutId() {
        return R.layout.fragment_synopsis;
    }

    @Override protected void initViews() {

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        Tracer.d(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    /**
     * init must come first: it sets mediaActivity and layoutManager, which initList and the count
     * update read.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Tracer.d(TAG, "onActivityCreated()");
        init();
        initList();

        // false skips touching the title row, which initList has just built with the same count
        // text.
        updateCommentCountUi2(false);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SYNOP_COMMENT_REFRESH");
        // Registered here and unregistered in onDestroyView, so the receiver only reacts while the
        // view exists.
        registerLocalReceiver(localReceiver, filter);
    }

    @Override public void onDestroyView() {
        if (localReceiver != null) {
            // Unregistered before super so no refresh broadcast reaches a fragment whose views are
            // being torn down.
            unregisterLocalReceiver(localReceiver);
        }
        super.onDestroyView();
    }

    /**
     * Handles the section bar, the top button and clicks from list rows. Row views carry their
     * data item in the view tag, which each case casts to the type it expects.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_content_item_cast:
                ClipItem2 item = (ClipItem2)v.getTag();

                mediaActivity.doZappingCLIP(item);
                break;

            case R.id.synop_contents_btn_more:
                if (v.getTag() != null) {
                    // The more button's tag is an Integer. 10 re-expands the comment row from the
                    // activity's detail without the five-item limit, because refresh is false. 11
                    // opens the full comment list. Any other value does nothing.
                    int from = (Integer) v.getTag();

                    if (from == 10) {
                        CommentListResponse info = null;
                        DataTypes.ContentType playerType = ((MediaActivity)getActivity()).getPlayerType();
                        if (playerType == DataTypes.ContentType.VOD) {
                            PlaybackState currentVODDetailInfo = mediaActivity.getCurrentVODDetailInfo();
                            // The activity's detail still holds the untrimmed list, because
                            // limitCommentList only reassigns a field on the copy.
                            info = (currentVODDetailInfo == null || currentVODDetailInfo.synopsisInfo == null) ? null : currentVODDetailInfo.synopsisInfo.commentInfo;
                        } else if (playerType == DataTypes.ContentType.CLIP) {
                            ClipDetailInfo currentCLIPDetailInfo = mediaActivity.getCurrentCLIPDetailInfo();
                            info = (currentCLIPDetailInfo == null || currentCLIPDetailInfo.clipInfo == null) ? null : currentCLIPDetailInfo.clipInfo.commentInfo;
                        }
                        updateCommentList(info, false);
                    } else if (from == 11) {
                        goCommentList();
                    }
                }
                break;
            case R.id.synop_comment_refresh:   // 댓글 리프레쉬
                // The loading indicator stays on until the handler receives a list result (25201
                // to 25203) or an error.
                startLoading();
                mediaActivity.getCommentList(handler, masterId, contentId, typeCode, false);
                break;

            case R.id.synop_comment_btn_write: {
                if (Btvmobile.getIsLogin()) {
                    // A logged-in user still needs the server's approval before the write screen
                    // opens.
                    checkCommentWritable();
                } else {
                    mediaActivity.doLogin();
                }
            }
                break;

            case R.id.synop_comment_title:  // 댓글 리스트 화면
                goCommentList();
                break;

            case R.id.corner_container:    // 코너 컨테이너
                PlaybackState info = mediaActivity.getCurrentVODDetailInfo();

                // A corner seek needs both a login and playback rights on the current VOD.
                // Otherwise a toast is shown and a seek time of 0 is broadcast.
                if (Btvmobile.getIsLogin() && info.otpInfo.isRights) {
                    CornerContentItem cornerInfo = (CornerContentItem)v.getTag();
                    // startTime is a string in seconds, converted to milliseconds; for example,
                    // "90" gives 90000.
                    int cornerSeek = Integer.parseInt(cornerInfo.startTime) * 1000;
                    Intent cornetSeek = new Intent().setAction("ACTION_PLAY_CONNER_VOD");
                    cornetSeek.putExtra("SEAMLESS_TIME", cornerSeek);
                    sendLocalBroadcast(cornetSeek);

                    AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.TV_SYNOP_CORNER, contentId);
                } else {
                    MTVUtils.showToast(getContext(), getString(R.string.vod_corner_purchase_first));
                    // 코너 이동 불가 처리.
                    Intent cornetSeek = new Intent().setAction("ACTION_PLAY_CONNER_VOD");
                    cornetSeek.putExtra("SEAMLESS_TIME", 0);
                    sendLocalBroadcast(cornetSeek);
                }
                break;

            case R.id.container_synopsis_section_synop:
            case R.id.synopsis_section_synop:
                // Passing -firstSectionTop as the offset shifts row 0 up until its section layout
                // sits at the list top. For example, a section top of 300 draws row 0 starting 300
                // px above the edge.
                ignoreNextScroll = true;
                layoutManager.scrollToPositionWithOffset(0, -firstSectionTop);
                changeSection2(SynopsisSection.SYNOPSIS);
                logSectionEvent(SynopsisSection.SYNOPSIS);
                break;

            case R.id.container_synopsis_section_comment:
            case R.id.synopsis_section_comment:
                // Without a comment row, commentPosition is 0 and the tap is ignored.
                if (commentPosition != 0) {
                    ignoreNextScroll = true;
                    // pixelOffset leaves the target row just below the overlay bar instead of
                    // under it.
                    layoutManager.scrollToPositionWithOffset(commentPosition, pixelOffset);
                    changeSection2(SynopsisSection.COMMENT);
                    logSectionEvent(SynopsisSection.COMMENT);
                }
                break;

            case R.id.container_synopsis_section_recommend:
            case R.id.synopsis_section_recommend:
                if (recommendPosition != 0) {
                    ignoreNextScroll = true;
                    layoutManager.scrollToPositionWithOffset(recommendPosition, pixelOffset);
                    changeSection2(SynopsisSection.RECOMMEND);
                    logSectionEvent(SynopsisSection.RECOMMEND);
                }
                break;

            case R.id.synopsis_top:
                // stopScroll first so a running fling cannot carry the list away from the top
                // again.
                mRecyclerView.stopScroll();
                mRecyclerView.scrollToPosition(0);
                showTopButton(false);
                // At position 0 the synopsis header is visible, so the overlay is hidden rather
                // than highlighted.
                mSectionOverlay.setVisibility(View.GONE);
                break;

            case R.id.comment_item_delete:
                if (Btvmobile.getIsLogin()) {
                    selectedComment = (CommentItem)v.getTag();
                    // The popup's answer comes back through onActivityResult under
                    // requestCodeDelete, which then reads selectedComment.
                    PopupHelper.with(this).OKCANCEL(R.string.comment_delete_desc, requestCodeDelete);
                } else {
                    mediaActivity.doLogin();
                }
                break;

            case R.id.comment_item_modify:
                if (Btvmobile.getIsLogin()) {
                    CommentItem comment = (CommentItem)v.getTag();
                    goCommentModify(comment.commentNo, comment.parentCommentNo, comment.displayName, comment.content);
                    // Recorded so that getRecentlyModifyNo reports which comment was last sent to
                    // the modify screen.
                    recentlyModifyNo = comment.commentNo;
                } else {
                    mediaActivity.doLogin();
                }
                break;

            case R.id.comment_item_report:
                if (Btvmobile.getIsLogin()) {
                    CommentItem comment = (CommentItem)v.getTag();
                    goReport(comment.commentNo, comment.displayName);
                } else {
                    mediaActivity.doLogin();
                }
                break;

            case R.id.comment_item_reply:
                CommentItem comment = (CommentItem)v.getTag();
                // A nonzero commentNo makes the list screen receive a comment_no extra for this
                // comment.
                goCommentFullList2(comment.commentNo, false);
                break;

            case R.id.comment_item_recommend:
                if (Btvmobile.getIsLogin()) {
                    // The button's selected state mirrors the current like, so the request asks
                    // for the opposite state.
                    boolean like = !v.isSelected();
                    requestCommentLike(((CommentItem)v.getTag()).commentNo, like);
                } else {
                    mediaActivity.doLogin();
                }
                break;
        }
    }

    /**
     * Posts a delete message carrying the comment number to a fresh CommentThread, which reports
     * back on handler. The 25210 case then reloads the list and shows the completion toast, while
     * 25211 and 25212 show an error. destroy is called right after posting.
     */
    public void requestCommentDelete(long commentNo) {
        startLoading();
        CommentThread commentAction = new CommentThread(getContext(), handler, logTag);
        commentAction.start();
        Handler commentHandler = commentAction.getManagerHandler();
        // getManagerHandler can return null, in which case no message is posted.
        if (commentHandler != null) {
            Message msg = commentHandler.obtainMessage();
            msg.obj = commentNo;
            msg.what = 25104;   // 댓글 삭제 요청
            commentHandler.sendMessage(msg);
        }
        commentAction.destroy();
    }

    /**
     * Drops the call while another like or unlike is pending. Otherwise it posts 25107 or 25108
     * with the comment number, and the handler's results (25219 to 25224) clear likeRequesting
     * again.
     */
    public void requestCommentLike(long commentNo, boolean isLike) {
        if (!likeRequesting) {
            likeRequesting = true;

            CommentThread commentAction = new CommentThread(getContext(), handler, logTag);
            commentAction.start();
            Handler commentHandler = commentAction.getManagerHandler();
            if (commentHandler != null) {
                Message msg = commentHandler.obtainMessage();
                msg.obj = commentNo;
                if (isLike) {
                    msg.what = 25107;   // 좋아요 요청
                } else {
                    msg.what = 25108;   // 좋아요 취소 요청
                }
                commentHandler.sendMessage(msg);
            }
            commentAction.destroy();
        }
    }

    /**
     * One callback receives CommentThread results and getCommentList results. It drops messages
     * with no obj, or arriving after detach or view destruction, because every case touches views
     * or the adapter.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null || msg.obj == null || isDetach() || isDestroyView()) {
                return false;
            }

            switch (msg.what) {
                // 댓글 목록 갱신
                case 25201:
                case 25202:
                case 25203:
                    // refreshComment2 rebuilds the comment row before the loading indicator stops.
                    refreshComment2(msg.obj);
                    stopLoading();
                    break;

                case 25210:
                    // The loading indicator started by the delete request stays on until this
                    // reload's list result arrives.
                    mediaActivity.getCommentList(handler, masterId, contentId, typeCode, false);
                    // 코멘트 삭제 완료 메세지
                    MTVUtils.showToast(getContext(), getString(R.string.comment_delete_complete));
                    break;

                case 25211:
                    stopLoading();
                    // For this code, obj holds a ResultResponse.
                    ResultResponse commentErrorResult = (ResultResponse) msg.obj;
                    PopupHelper.with(SynopsisFragment.this).ERROR_SEV(commentErrorResult.result);
                    break;

                case 25212:
                    stopLoading();
                    // For this code obj carries an Integer error code, passed to the popup with -1
                    // and the message code.
                    PopupHelper.with(SynopsisFragment.this).ERROR_DEV((Integer)msg.obj, -1, msg.what);
                    break;

                case 25219:
                    // Like succeeded: mark the comment liked and take the like count from the
                    // server response.
                    updateCommentLikeState((CommentLikeResponse)msg.obj, true);
                    likeRequesting = false;
                    break;
                case 25220:
                    // Only the already-liked result code is reconciled; any other failure just
                    // clears the flag.
                    CommentLikeResponse commentLikeResult = (CommentLikeResponse)msg.obj;
                    if (commentLikeResult.result.equalsIgnoreCase("CO-89601")) {// 이미 좋아요가 등록된 경우 -> 좋아요 상태로 맞춘다.
                        updateCommentLikeState((CommentLikeResponse)msg.obj, true);
                        MTVUtils.showToast(getContext(), getString(R.string.comment_like_already_failed));
                    }
                    likeRequesting = false;
                    break;
                case 25221:
                    // General like failure: only a toast, and the row keeps its previous state.
                    MTVUtils.showToast(getContext(), getString(R.string.comment_like_failed));
                    likeRequesting = false;
                    break;

                case 25222:
                    // Unlike succeeded: mark the comment not liked with the server's count.
                    updateCommentLikeState((CommentLikeResponse)msg.obj, false);
                    likeRequesting = false;
                    break;
                case 25223:
                    // Only the already-unliked result code is reconciled; any other failure just
                    // clears the flag.
                    CommentLikeResponse commentLikeResult2 = (CommentLikeResponse)msg.obj;
                    if (commentLikeResult2.result.equalsIgnoreCase("CO-89602")) {// 좋아요가 이미 취소된 경우 -> 취소 상태로 맞춘다.
                        updateCommentLikeState((CommentLikeResponse)msg.obj, false);
                        MTVUtils.showToast(getContext(), getString(R.string.comment_unlike_already_failed));
                    }
                    likeRequesting = false;
                    break;
                case 25224:
                    MTVUtils.showToast(getContext(), getString(R.string.comment_unlike_failed));
                    likeRequesting = false;
                    break;
            }
            return false;
        }
    });

    /**
     * Tabs of the section bar. Each one maps to a scroll target and a tracking event in
     * logSectionEvent.
     */
    private enum SynopsisSection {SYNOPSIS, COMMENT, RECOMMEND}
    public boolean isRecommendEmpty() {
        return recommendPosition == 0;
    }

    /**
     * Resets all four bar texts to gray and normal weight, then turns the chosen group dark and
     * bold. The comment tab has two texts, its label and its count. Callers that want the bar
     * hidden set it GONE after this call, as init and onScrolled do.
     */
    private void changeSection2(SynopsisSection section) {
        Tracer.d(TAG, "changeSection() : section : " + section);

        mSectionSynop.setTextColor(getResources().getColor(R.color.c_888888));
        mSectionSynop.setTypeface(null, Typeface.NORMAL);
        mSectionCommentText.setTextColor(getResources().getColor(R.color.c_888888));
        mSectionCommentText.setTypeface(null, Typeface.NORMAL);
        mSectionCommentCountText.setTextColor(getResources().getColor(R.color.c_888888));
        mSectionCommentCountText.setTypeface(null, Typeface.NORMAL);
        mSectionRecommend.setTextColor(getResources().getColor(R.color.c_888888));
        mSectionRecommend.setTypeface(null, Typeface.NORMAL);

        List<TextView> targetTexts = new ArrayList<>();
        switch (section) {
            case SYNOPSIS:
                targetTexts.add(mSectionSynop);
                break;
            case COMMENT:
                targetTexts.add(mSectionCommentText);
                targetTexts.add(mSectionCommentCountText);
                break;
            case RECOMMEND:
                targetTexts.add(mSectionRecommend);
                break;
        }

        // Every enum value adds at least one text, so this branch always runs and the overlay
        // always becomes visible here.
        if (targetTexts.size() > 0) {
            mSectionOverlay.setVisibility(View.VISIBLE);

            for (TextView text : targetTexts) {
                text.setTextColor(getResources().getColor(R.color.c_151515));
                text.setTypeface(null, Typeface.BOLD);
            }
        }
    }

    public void init() {
        Tracer.d(TAG, "init()");

        mediaActivity = (MediaActivity) getBaseActivity();

        // The list stays invisible until showListView is called.
        mRecyclerView.setVisibility(View.INVISIBLE);

        mRecyclerView.setHasFixedSize(true);
        // Span widths on a 6-span grid: 6 fills a row, 3 gives two per row, 2 gives three per row.
        // Unlisted types take 1, so six fit in a row.
        layoutManager = new GridLayoutManager(getActivity(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Before an adapter is attached the type is -1, which falls to the default span of
                // 1.
                switch (mRecyclerView != null && mRecyclerView.getAdapter() != null ? mRecyclerView.getAdapter().getItemViewType(position) : -1) {
                    // 1줄 전체
                    case 1: case 2: case 3: case 4: case 5: case 6: case 7:
                    case 101: case 111: case 121: case 122: case 123: case 131:
                    case 141: case 142: case 143: case 144: case 145: case 151: case 152:
                    case 201: case 202: case 204: case 205: case 206: case 207: case 208:
                    case 210: case 211: case 212: case 213: case 214: case 215: case 216: case 217:
                    case 219: case 220: case 221: case 222: case 223: case 224: case 225: case 226: case 227:
                    case 230: case 231: case 232: case 233: case 234: case 236:
                    case 301: case 305: case 307: case 314: case 316: case 324: case 326: case 331:
                        return 6;

                    //2줄 전체
                    case 203:
                    case 228:
                    case 229:
                        return 3;

                    //3줄 전체
                    case 209:
                    case 218:
                        return 2;
                    case 235:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(scrollListener);
        // Any touch clears firstScroll. Returning false lets the RecyclerView still handle the
        // gesture.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Tracer.i(TAG, "onTouch()");
                firstScroll = false;
                return false;
            }
        });

        // This listener and the drag listener only log and return false, leaving the events to the
        // view.
        mRecyclerView.setOnGenericMotionListener(new View.OnGenericMotionListener() {
            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                Tracer.i(TAG, "onGenericMotion()");
                return false;
            }
        });

        mRecyclerView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                Tracer.i(TAG, "onDrag()");
                return false;
            }
        });

        pixelOffset = MTVUtils.changeDP2Pixel(getContext(), 40) + 2;

        mSectionSynop.setOnClickListener(this);
        mSectionComment.setOnClickListener(this);
        mSectionRecommend.setOnClickListener(this);
        mTopBtn.setOnClickListener(this);

        // The synopsis tab starts highlighted, but the overlay starts hidden because
        // changeSection2 always shows it.
        changeSection2(SynopsisSection.SYNOPSIS);
        mSectionOverlay.setVisibility(View.GONE);
    }

    /**
     * 상세 타입에 따라 분리해서 처리해야 되는 부분 처리
     */
    public void initList() {
        // Row order is title (1), synopsis (2 for VOD, 3 for clip), comment (6), an optional
        // episode list (4) or clip series (5), recommendations and the footer (7).
        // updateCommentList relies on the comment row sitting at index 2.
        Tracer.d(TAG, "initList()");

        listItems = new ArrayList<>();

        DataTypes.ContentType playerType = ((MediaActivity)getActivity()).getPlayerType();

        if (playerType == DataTypes.ContentType.VOD) {
            PlaybackState currentVODDetailInfo = mediaActivity.getCurrentVODDetailInfo();

            // An early return leaves listItems empty, both positions at 0 and no adapter attached.
            if (currentVODDetailInfo.synopsisInfo == null || currentVODDetailInfo.otpInfo == null) {
                return;
            }

            masterId = currentVODDetailInfo.synopsisInfo.masterID;
            contentId = currentVODDetailInfo.contentId;
            // A copy is made so that trimming to five does not replace the list held by the
            // activity's detail.
            commentList = new CommentListResponse(currentVODDetailInfo.synopsisInfo.commentInfo);
            typeCode = currentVODDetailInfo.synopsisInfo.typeCode;

            limitCommentList(commentList);

            String commentCountText = "";
            if (commentList != null) {
                commentCountText = getCommentCountText2(commentList.totalCount);
            }

            listItems.add(new HomeContentItem(1, commentCountText));    // 제목세션
            listItems.add(new HomeContentItem(2, null));    // 시놉

            // This is 2, since only the title and synopsis rows precede it.
            commentPosition = listItems.size();
            listItems.add(new HomeContentItem(6, commentList));// 코멘트 ui

            if (currentVODDetailInfo.synopsisInfo.isEpisode) {
                listItems.add(new HomeContentItem(4, currentVODDetailInfo.synopsisInfo.episodeList));/* 회차리스트 */
            }

            if (currentVODDetailInfo.recommendVideo != null && (currentVODDetailInfo.recommendVideo.size() != 0)) {
                // Recommendation entries are already HomeContentItems and are added directly. They
                // start at index 4 after an episode row and at 3 without one.
                recommendPosition = listItems.size();

                for (int i = 0; i < currentVODDetailInfo.recommendVideo.size(); i++) {
                    listItems.add(currentVODDetailInfo.recommendVideo.get(i));
                }
            }

            if (currentVODDetailInfo.synopsisInfo.isDownload) {
                if (Btvmobile.getESSLoginInfo() != null) {
                    userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
                    // isStrage is false only when getContentsSaveStorage returns 2. It is passed
                    // to the download lookup for this user and content.
                    boolean isStrage = StorageUtil.getContentsSaveStorage(this.getContext()) != 2;
                    DownloadManager manager = DownloadManager.getInstance();
                    mediaActivity.setDownloadItem(manager.getContentItem(userNumber, contentId, isStrage));
                }
            }

        } else if (playerType == DataTypes.ContentType.CLIP) {
            // 클립 영역
            ClipDetailInfo currentCLIPDetailInfo = mediaActivity.getCurrentCLIPDetailInfo();

            if (currentCLIPDetailInfo.clipInfo == null) {
                MTVUtils.printTrace("info : " + currentCLIPDetailInfo);
                return;
            } else {
                masterId = currentCLIPDetailInfo.clipInfo.clipContentID;
                contentId = currentCLIPDetailInfo.clipInfo.clipContentID;
                commentList = new CommentListResponse(currentCLIPDetailInfo.clipInfo.commentInfo);
                typeCode = currentCLIPDetailInfo.clipInfo.typeCode;

                limitCommentList(commentList);

                String commentCountText = "";
                if (commentList != null) {
                    commentCountText = getCommentCountText2(commentList.totalCount);
                }

                listItems.add(new HomeContentItem(1, commentCountText));    // 제목세션
                listItems.add(new HomeContentItem(3, null));    // 시놉
                commentPosition = listItems.size();
                listItems.add(new HomeContentItem(6, commentList));// 코멘트 ui

                //클립 시리즈 정보
                if(currentCLIPDetailInfo.recommendClipInfo != null) {
                    if (currentCLIPDetailInfo.recommendClipInfo.series.size() > 0) {
                        // A clip's series row becomes the recommend target. Plain recommendations
                        // only claim the position when there is no series row.
                        recommendPosition = listItems.size();
                        listItems.add(new HomeContentItem(5, currentCLIPDetailInfo.recommendClipInfo.series));
                    }
                }

                if (currentCLIPDetailInfo.recommendVideo != null && (currentCLIPDetailInfo.recommendVideo.size() != 0)) {
                    if (recommendPosition == 0) {
                        recommendPosition = listItems.size();
                    }

                    for (int i = 0; i < currentCLIPDetailInfo.recommendVideo.size(); i++) {
                        listItems.add(currentCLIPDetailInfo.recommendVideo.get(i));
                    }
                }
            }
        }

        // The footer row is added on every path that did not return early.
        listItems.add(new HomeContentItem(7, null));

        MTVUtils.printTrace("masterId : " + masterId);
        MTVUtils.printTrace("mTypeCd : " + typeCode);

        if (isRecommendEmpty()) {
            // With no recommendation rows, the recommend tab and its divider are hidden.
            mSectionRecommendDivider.setVisibility(View.GONE);
            mSectionRecommend.setVisibility(View.GONE);
        }

        touchListener = new SynopsisTouchListener();
        // This listener swallows every touch, so the list cannot be used until enabledListView
        // removes it.
        mRecyclerView.addOnItemTouchListener(touchListener);

        adapter = new SynopsisAdapter(SynopsisFragment.this, listItems);
        // The adapter holds the same listItems instance, so later in-place edits followed by a
        // notify call reach the screen.
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Updates the comment count on the section bar. When update is true, it also writes the count
     * text into the title row's data and notifies that single item.
     */
    private void updateCommentCountUi2(boolean update) {
        Tracer.d(TAG, "updateCommentCountUi() " + update);

        int commentCount = commentList != null ? commentList.totalCount : 0;
        String commentCountText = getCommentCountText2(commentCount);
        Tracer.d(TAG, "updateCommentCountUi() commentCountText=" + commentCountText);

        // 댓글 개수 표시 부분
        if (!TextUtils.isEmpty(commentCountText)) {
            // An empty text, which getCommentCountText2 returns for a count of 0, hides the count
            // instead.
            mSectionCommentCountText.setText(commentCountText);
            mSectionCommentCountText.setVisibility(View.VISIBLE);
        } else {
            mSectionCommentCountText.setVisibility(View.GONE);
        }


        if (update) {
            int position = -1;

            if (listItems != null) {
                // Stops at the first row of type 1, the title row that initList puts at index 0.
                for (int i = 0, size=listItems.size(); i < size; i++) {
                    HomeContentItem item = listItems.get(i);
                    int type = item.getViewType();
                    if (type == 1) {    // 제목세션
                        item.setData(commentCountText);
                        position = i;
                        break;
                    }
                }
            }

            if (position > -1) {
                if(adapter != null)
                    adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Returns "" for 0, "9,999+" above 9999, and otherwise the count with grouping commas; for
     * example, 1234 gives "1,234" and 999 gives "999".
     */
    private String getCommentCountText2(int count) {
        Tracer.d(TAG, "getCommentCountText() " + count);

        String text;
        if (count == 0) {
            text = "";
        } else if (count > 9999) {
            text = "9,999+";
        } else {
            text = new DecimalFormat("#,###").format(count).toString();
        }

        return text;
    }

    public void showListView() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs 200 ms later: it removes the touch-blocking listener so the list accepts input. If row
     * 0 is the first visible row, it also records where its section layout sits for the synopsis
     * tab jump.
     */
    public void enabledListView() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                mRecyclerView.removeOnItemTouchListener(touchListener);

                int index = layoutManager.findFirstVisibleItemPosition();
                if (index == 0) {
                    int top = 0;
                    // With index 0 visible, child 0 is row 0, the row that contains the synopsis
                    // section layout.
                    View synopsisSection = mRecyclerView.getChildAt(0).findViewById(R.id.container_synopsis_section_layout);
                    top = synopsisSection.getTop();
                    firstSectionTop = top;
                    Tracer.i(TAG, "enabledListView() : " + firstSectionTop);
                }
            }
        };
        postDelayed(r, 200);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Tracer.d(TAG, "onScrolled() : mFirstScroll : " + firstScroll);

            // Until the first touch, any scroll, including one caused by layout, is undone by
            // snapping back to position 0.
            if (firstScroll) {
                mRecyclerView.scrollToPosition(0);
            } else {
                int firstIndex = layoutManager.findFirstVisibleItemPosition();

                View firstSection = null;
                View synopsisSection = null;
                int top = 0;
                if (firstIndex == 0) {
                    firstSection = mRecyclerView.getChildAt(0);
                    synopsisSection = firstSection.findViewById(R.id.container_synopsis_section_layout);
                    top = synopsisSection.getTop();
                    // firstSectionTop is refreshed whenever row 0 is on screen, so tab jumps use
                    // the current layout.
                    firstSectionTop = top;
                }

                boolean showTop = false;
                // The top button shows when row 0 is off screen or not flush with the list top.
                if (firstSection == null) {
                    showTop = true;
                } else if (firstSection.getTop() != 0) {
                    showTop = true;
                }
                showTopButton(showTop);

                // After a tap-driven jump, this one callback is skipped so the tapped tab stays
                // highlighted.
                if (ignoreNextScroll) {
                    ignoreNextScroll = false;
                    return;
                }

                // Row 0's top plus the section layout's offset inside it stays positive while that
                // layout is below the list top. For example, -100 + 300 = 200 selects the synopsis
                // tab and hides the bar, while -350 + 300 = -50 falls through.
                if (firstSection != null && (firstSection.getTop() + top > 0)) {
                    changeSection2(SynopsisSection.SYNOPSIS);
                    mSectionOverlay.setVisibility(View.GONE);
                } else {
                    View commentSection = null;

                    if (firstIndex + 1 == commentPosition
                            ||
                            (firstIndex == 0 && (firstIndex + 2 == commentPosition))
                            ) {
                        // In both cases the layout manager's child 1, the second attached row, is
                        // the view tested against the bar.
                        commentSection = layoutManager.getChildAt(1);
                    }

                    View recommendSection = null;

                    if (firstIndex + 1 == recommendPosition
                            ||
                            (firstIndex == 0 && (firstIndex + 2 == recommendPosition))) {
                        recommendSection = layoutManager.getChildAt(1);
                    }

                    // Recommend is tested before comment, so it wins when both match. A section is
                    // chosen once the first visible index has reached its position, or when the
                    // tested row's top is within pixelOffset of the list top; for example, 100 -
                    // 122 <= 0 selects it.
                    if (
                            (recommendPosition != 0 && firstIndex >= recommendPosition)
                                    ||
                                    (recommendSection != null && recommendSection.getTop() - pixelOffset <= 0)
                            ) {
                        changeSection2(SynopsisSection.RECOMMEND);

                    } else if (
                            (commentPosition != 0 && firstIndex >= commentPosition)
                                    ||
                                    (commentSection != null && commentSection.getTop() - pixelOffset <= 0)

                            ) {
                        changeSection2(SynopsisSection.COMMENT);
                    } else if (firstIndex == 0) {
                        changeSection2(SynopsisSection.SYNOPSIS);
                    }
                }
            }
        }
    };

    private void showTopButton(boolean isShow) {
        mTopBtn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 코멘트가 5개를 넘으면 5개까지만 남기고, hasMore flag 를 설정하도록 함.
     */
    private void limitCommentList(CommentListResponse info) {
        Tracer.d(TAG, "setupCommentListDefaultDisplay()");

        // With 8 comments, the first 5 are kept and hasMore is set. With 5 or fewer, nothing
        // changes and hasMore is left as it was.
        if (info != null && info.commentList != null && info.commentList.size() > 5) {
            // subList returns a view backed by the original list. Only this object's field is
            // reassigned, so other holders of the original list still see every entry.
            info.commentList = info.commentList.subList(0, 5);
            info.hasMore = true;
        }
    }

    /**
     * A deletion happens only when the popup returns RESULT_OK. Returning from the list or modify
     * screen reloads comments whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Tracer.d(TAG, "onActivityResult() " + requestCode + ", " + resultCode);

        switch (requestCode) {
            case requestCodeDelete:
                if (resultCode == Activity.RESULT_OK) {
                    requestCommentDelete(selectedComment.commentNo);
                }
                break;

            case requestCodeCommentList:
                startLoading();
                mediaActivity.getCommentList(handler, masterId, contentId, typeCode, false);
                break;

            case requestCodeCommentModify:
                startLoading();
                mediaActivity.getCommentList(handler, masterId, contentId, typeCode, false);
                break;
        }
    }

    /**
     * [전체보기] 클릭시 화면이동
     */
    private void goCommentList() {
        // commentNo 0 means no comment_no extra is sent, and the input popup is not requested.
        goCommentFullList2(0, false);
    }

    /**
     * 풀 리스트 화면으로 이동. 입력 팝업 호출 여부 선택 가능
     */
    private void goCommentFullList2(final long commentNo, final boolean isInputMode) {
        Tracer.d(TAG, "goCommentFullList() " + commentNo + ", " + isInputMode);

        // The extras come from the VOD or clip detail; only a VOD adds the series number. Started
        // under requestCodeCommentList, so returning from it reloads the comments.
        Intent intent = new Intent(getBaseActivity(), CommentListActivity.class);
        DataTypes.ContentType playerType = ((MediaActivity)getActivity()).getPlayerType();
        if (playerType == DataTypes.ContentType.VOD) {
            PlaybackState currentVODDetailInfo = mediaActivity.getCurrentVODDetailInfo();
            intent.putExtra("content_name", currentVODDetailInfo.synopsisInfo.title);
            intent.putExtra("content_seq_no", currentVODDetailInfo.synopsisInfo.seriesNo);
            intent.putExtra("level", currentVODDetailInfo.synopsisInfo.rating);
            intent.putExtra("eros", currentVODDetailInfo.synopsisInfo.isAdult);
        }else if (playerType == DataTypes.ContentType.CLIP) {
            ClipDetailInfo currentCLIPDetailInfo = mediaActivity.getCurrentCLIPDetailInfo();
            intent.putExtra("content_name", currentCLIPDetailInfo.clipInfo.title);
            intent.putExtra("level", currentCLIPDetailInfo.clipInfo.rating);
            intent.putExtra("eros", currentCLIPDetailInfo.clipInfo.isAdult);
        }

        intent.putExtra("masterid", masterId);
        intent.putExtra("content_id", contentId);
        intent.putExtra("menu_type", typeCode);

        if (commentNo != 0) {
            intent.putExtra("comment_no", commentNo);
        }

        intent.putExtra("input_mode", isInputMode);

        // An existing comment list activity is brought to the front and reused instead of a new
        // one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, requestCodeCommentList);
    }

    /**
     * 덧글 신고 화면으로 이동
     */
    private void goReport(long commentNo, String displayName) {
        // Started without a result code, so coming back from the report screen does not reload
        // comments.
        Intent intent = new Intent(getBaseActivity(), ReportActivity.class);
        intent.putExtra("commend_no", commentNo);
        intent.putExtra("target_name", displayName);
        startActivity(intent);
    }

    /**
     * 풀 리스트 화면으로 이동하며 입력 모드 여부를 전달
     */
    private void goCommentWrite(boolean isInputMode) {
        // checkCommentWritable passes true once the server allows writing, so the list screen
        // opens in input mode.
        goCommentFullList2(0, isInputMode);
    }

    /**
     * 댓글 수정 화면으로 이동
     */
    private void goCommentModify(long commentNo, long parentCommentNo, String displayName, String content) {
        Intent intent = new Intent(getBaseActivity(), CommentModifyActivity.class);
        intent.putExtra("content_no", commentNo);
        intent.putExtra("parent_comment_no", parentCommentNo);
        intent.putExtra("member_nickname", displayName);
        intent.putExtra("content_body", content);
        // The result comes back as requestCodeCommentModify, which reloads the comment list.
        startActivityForResult(intent, requestCodeCommentModify);
    }

    /**
     * Asks the server whether this user may write a comment. If allowed, the list screen opens in
     * input mode; otherwise the response message is shown. Failures show the restriction period
     * for the two sanction codes and a generic error popup otherwise.
     */
    private void checkCommentWritable() {
        Tracer.d(TAG, "requestCommentWriteAvailability()");

        startLoading();

        CommentRetrofitService comment = CommentRetrofitService.getInstance(getContext());
        comment.requestCommentWriteAvailability(new DataLoaderCallback<ResponseNSCOMM_205>() {
            @Override
            public void onDataChanged(ResponseNSCOMM_205 data) {
                Tracer.d(TAG, "onDataChanged()");
                if (isDetached()) {
                    Tracer.d(TAG, "fragment is detached!");
                    return;
                }

                Tracer.d(TAG, String.valueOf(data));

                if (data != null && data.isOk()) {
                    goCommentWrite(true);
                } else {
                    PopupHelper.with(getBaseActivity()).CONFIRM(data.message);
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                Tracer.d(TAG, "onDataChangeFailed()");
                if (isDetached()) {
                    Tracer.d(TAG, "fragment is detached!");
                    return;
                }

                stopLoading();

                int httpCode;
                try {
                    // A non-numeric error code falls back to -9999 for the error popup.
                    httpCode = Integer.parseInt(e.getErrCode());
                } catch (Exception ex) {
                    e.printStackTrace();
                    httpCode = -9999;
                }

                // 활동정지(CO-89202) 또는 작성제재(CO-89201) 상태이면 제재 기간을 팝업으로 표시
                if (e.getErrMsgCode() != null
                        && e.getErrMsgCode().length() > 0
                        && (e.getErrMsgCode().equalsIgnoreCase("CO-89202")
                        || e.getErrMsgCode().equalsIgnoreCase("CO-89201"))
                        ) {
                    // For these codes the error body is read as a ResponseNSCOMM_205 to get the
                    // restriction start and end dates.
                    ResponseNSCOMM_205 response = (ResponseNSCOMM_205) e.getErrorResponseBody();
                    String startDate = DateFormatter.getInstances().getDateForRestrictPopup(response.root.start_date);
                    String endDate = DateFormatter.getInstances().getDateForRestrictPopup(response.root.end_date);
                    String actString = String.format(getString(R.string.comment_input_restrict), startDate, endDate);
                    PopupHelper.with(getBaseActivity()).CONFIRM(actString);
                } else {
                    // The generic error popup receives the HTTP code, -1 and the fixed code 25000.
                    PopupHelper.with(getBaseActivity()).ERROR_DEV(httpCode, -1, 25000);
                }
            }
        });
    }

    /**
     * Returns id for recently modified comment item.
     */
    public long getRecentlyModifyNo() {
        return recentlyModifyNo;
    }

    /**
     * The reload result goes to the same handler, which refreshes the comment row. Broadcasts that
     * arrive while the fragment is being removed or after its view is destroyed are ignored.
     */
    private BroadcastReceiver localReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isRemoving() || isDestroyView()) {
                return;
            }

            String intentAction = intent.getAction();
            Tracer.d(TAG, "onReceive() " + intentAction);
            // The filter registered in onActivityCreated carries only this action.
            if(intentAction.equals("ACTION_SYNOP_COMMENT_REFRESH")) {
                startLoading();
                mediaActivity.getCommentList(handler, masterId, contentId, typeCode, false);
            }
        }
    };

    /**
     * 댓글 갱신
     */
    private void refreshComment2(Object obj) {
        // Writes the new info back into the current detail object, or null when obj is not a
        // CommentListResponse. It then rebuilds the row trimmed to five and updates the counts.
        Tracer.d(TAG, "refreshComment()");

        if (obj != null) {
            CommentListResponse info = null;
            DataTypes.ContentType playerType = mediaActivity.getPlayerType();
            if (playerType == DataTypes.ContentType.VOD) {
                if(obj instanceof CommentListResponse){
                    info = ((CommentListResponse)obj);
                }
                // The activity's detail now holds the full list, which the more button (tag 10)
                // later shows untrimmed.
                mediaActivity.getCurrentVODDetailInfo().synopsisInfo.commentInfo = info;
            } else if (playerType == DataTypes.ContentType.CLIP) {
                if(obj instanceof CommentListResponse){
                    info = ((CommentListResponse)obj);
                }
                mediaActivity.getCurrentCLIPDetailInfo().clipInfo.commentInfo = info;
            }
            updateCommentList(info, true);
            updateCommentCountUi2(true);
        }
    }


    /**
     * 코멘트 리스트 변경시, 리스트 업데이트 처리
     * @param refresh 5개 제한 처리 하는지 여부
     */
    private void updateCommentList(CommentListResponse commentInfo, boolean refresh) {
        // Takes the comment row's place at index 2 for granted. If index 2 holds another type,
        // nothing is removed, but a new comment row is still inserted there. A null commentInfo
        // still inserts a row, with null data.
        Tracer.d(TAG, "updateCommentListToAdapter()");

        if (listItems.get(2).getViewType() == 6) {
            listItems.remove(2);
        }
        commentList = null;

        if (commentInfo != null) {
            // Copied so that trimming reassigns the copy's field and not the caller's object.
            commentList = new CommentListResponse(commentInfo);

            if (refresh) {
                limitCommentList(commentList);
            }
        }

        listItems.add(2, new HomeContentItem(6, commentList));
        // notifyDataSetChanged is used because a remove and an insert both happen at index 2.
        adapter.notifyDataSetChanged();
    }

    /**
     * 댓글에서 좋아요 업데이트
     */
    private void updateCommentLikeState(CommentLikeResponse result, boolean likeState) {
        // Matches by comment number within the displayed, possibly trimmed, list and takes the
        // like count from the server response.
        int size = commentList.commentList.size();
        for (int i = 0; i < size; i++) {
            CommentItem comment = commentList.commentList.get(i);
            if (comment.commentNo == result.commentNo) {
                comment.isLike = likeState;
                comment.likeCount = result.likeCount;
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 상세 섹션 로깅 처리,
     *
     * +_DETAIL 시놉시스 목록
     * +_REPLY 댓글 목록 (+댓글 수)
     * +_RECOMMEND 추천목록
     */
    private void logSectionEvent(SynopsisSection section) {
        // Picks a tracking action from the section and the content's menu type. A null menu type,
        // or a type other than MOVIE, BROAD or CLIP, leaves NONE, and nothing is logged.
        BtvCodeEnums.TrackingScreen action = BtvCodeEnums.TrackingScreen.NONE;

        BtvCodeEnums.ServiceCategory menuType;
        StringBuffer contentIds = new StringBuffer();
        // Any player type other than VOD reads the clip detail.
        if (((MediaActivity)getActivity()).getPlayerType() == DataTypes.ContentType.VOD) {
            PlaybackState currentVODDetailInfo = mediaActivity.getCurrentVODDetailInfo();
            contentIds.append(currentVODDetailInfo.synopsisInfo.contentId);
            menuType = currentVODDetailInfo.synopsisInfo.typeCode;
        } else {
            ClipDetailInfo currentCLIPDetailInfo = mediaActivity.getCurrentCLIPDetailInfo();
            contentIds.append(currentCLIPDetailInfo.clipInfo.clipContentID);

            menuType = currentCLIPDetailInfo.clipInfo.typeCode;
        }

        if (menuType != null) {
            switch (section) {
                case SYNOPSIS:
                    switch (menuType) {
                        case MOVIE:
                            action = BtvCodeEnums.TrackingScreen.MOVIE_SYNOP_DETAIL;
                            break;
                        case BROAD:
                            action = BtvCodeEnums.TrackingScreen.TV_SYNOP_DETAIL;
                            break;
                        case CLIP:
                            action = BtvCodeEnums.TrackingScreen.CLIP_SYNOP_DETAIL;
                            break;
                    }
                    break;

                case COMMENT:
                    switch (menuType) {
                        case MOVIE:
                            action = BtvCodeEnums.TrackingScreen.MOVIE_SYNOP_REPLY;
                            break;
                        case BROAD:
                            action = BtvCodeEnums.TrackingScreen.TV_SYNOP_REPLY;
                            break;
                        case CLIP:
                            action = BtvCodeEnums.TrackingScreen.CLIP_SYNOP_REPLY;
                            break;
                    }

                    int commentCount = commentList != null ? commentList.totalCount : 0;
                    // For the comment section the logged string becomes the content id, "|" and
                    // the total count; for example, 42 comments gives id|42.
                    contentIds.append("|");
                    contentIds.append(commentCount);
                    break;

                case RECOMMEND:
                    switch (menuType) {
                        case MOVIE:
                            action = BtvCodeEnums.TrackingScreen.MOVIE_SYNOP_RECOMMEND;
                            break;
                        case BROAD:
                            action = BtvCodeEnums.TrackingScreen.TV_SYNOP_RECOMMEND;
                            break;
                        case CLIP:
                            action = BtvCodeEnums.TrackingScreen.CLIP_SYNOP_RECOMMEND;
                            break;
                    }
                    break;
            }

            if (action != BtvCodeEnums.TrackingScreen.NONE) {
                AppLogger.logging(getBaseActivity(), action, contentIds.toString());
            }
        }
    }

    /**
     * Attached in initList and removed by enabledListView.
     */
    public class SynopsisTouchListener implements RecyclerView.OnItemTouchListener {

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            Tracer.d(TAG, "onInterceptTouchEvent()");
            // Returning true claims every gesture, so rows and scrolling get no touches while this
            // listener is attached.
            return true;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            Tracer.d(TAG, "onTouchEvent()");
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            Tracer.d(TAG, "onRequestDisallowInterceptTouchEvent()");
        }
    }

}
