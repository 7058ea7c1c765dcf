/*
 * Builds and maintains the comment-list card shown inside an InformationView, and turns each user
 * action on it into a CommentDataManager request whose asynchronous DataLoader callback then
 * updates the card. initCommentCard is the one full rebuild path: it drops the old card and fills
 * the header, an optional notice, body rows and a footer from either a CommentInfo or a COMM-201
 * list root. The other callbacks append, insert, remove or edit rows in place and then call
 * notifyDataSetChanged. Before each request, the sender writes its context (comment numbers,
 * flags, unsent text) into the target listener's dummy_1..dummy_3 fields, and the matching
 * callback reads them back. Shared state is commentData, the live commentCard and the isRequesting
 * flag that guards like and dislike calls; after destroy nulls mediaInfoList, every callback
 * returns before touching the UI, as it does when the view reports itself detached.
 */
package com.evtavik.btvmobile.zeta.media.comment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.MenuType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.ui.comment.ReportActivity;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.comment.utils.CommentCardFactory;
import com.evtavik.btvmobile.zeta.media.comment.utils.CommentRequestHelper;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.InformationView;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.CommentListCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.CommentViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.CommentItem;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.header.OHeaderView;
import com.evtavik.btvmobile.zeta.media.info.card.common.comment.custom.notice.ONoticeView;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.CommentDataManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_201;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_202;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_203;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_204;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_205;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_221;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_222;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_223;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_224;

import java.util.List;

/**
 * 한줄톡 Comment 정보를 제어하는 Presenter
 * <p>Comment를 NS에 요청해서 그 결과를 유저에게 표현하는 것이 목적이다.
 *
 */
public class CommentCardPresenter {

    /**
     * Tag passed to every LogWriter call in this class.
     */
    private static final String logTag = "a";

    /**
     * Set only when initCommentCard receives a CommentInfo; a COMM-201 refresh does not replace
     * it. The header, more, reply and write-result handlers read master_id, con_id and typ_cd from
     * it and return early while it, its comm_root or comm_root.master_id is null.
     */
    private CommentInfo commentData;

    private Context context;
    private MediaActivity activity;
    private CardAdapterContract.CardListApi cardItemSource;
    private InformationView mediaInfoList;
    /**
     * The card now in the list. initCommentCard removes it before building a new one, and every
     * later row lookup, insertion and removal is made against this card's item list.
     */
    private CommentListCard commentCard;
    /**
     * Builds header, notice, body, footer and placeholder rows, and searches the card's item list
     * by comment number or parent number for the callbacks.
     */
    private CommentCardFactory cardBuilder;
    /**
     * Set by onLikeClick and onDislikeClick just before a request is sent, and cleared as the
     * first statement of both callbacks of the like, unlike, dislike and undislike listeners.
     * While it is set, a second tap only shows a toast, so at most one of those four requests is
     * outstanding.
     */
    private boolean isRequesting;


    /**
     * Only forwards to initialize; no card exists until initCommentCard is called.
     */
    public CommentCardPresenter(MediaActivity activity, Context context, CardAdapterContract.CardListApi CardSource, InformationView mediaInfoList) {
        this.initialize(activity, context, CardSource, mediaInfoList);
    }

    /**
     * View를 초기화한다.
     *
     * @param context     UI를 초기하기 위한 Context.
     * @param CardSource   Card를 CardAdapter에서 관리하기 위한 접근자.
     * @param mediaInfoList  뷰를 생성하기 위한 헬퍼 클래스.
     */
    private void initialize(MediaActivity activity, Context context, CardAdapterContract.CardListApi CardSource, InformationView mediaInfoList) {
        this.context = context;
        this.activity = activity;
        this.cardItemSource = CardSource;
        // One factory per presenter; it is kept after destroy along with commentData and
        // commentCard.
        this.cardBuilder = new CommentCardFactory();
        this.mediaInfoList = mediaInfoList;
        // Text the user sends from the comment editor reaches editSendListener.onSend below, which
        // picks write, reply or modify from the mode the keyboard was opened with.
        this.mediaInfoList.setCommentWriteSendListener(editSendListener);
    }

    /**
     * 한줄톡 정보 기반으로 한줄톡 Card를 UI에 세팅한다.
     */
    public void initCommentCard(Object data, boolean needNewSelect, boolean needGetMyComment, String needHighlightID) {
        // Any card from an earlier call is removed first, so a refresh never leaves two comment
        // cards in the list.
        if (commentCard != null) {
            mediaInfoList.removeCard(commentCard);
            commentCard = null;
        }

        // Null data comes from commentRefreshListener's failure path. It builds a card with only a
        // header and an error row, with no notice, body or footer. The header reads
        // commentData.typ_cd, so a CommentInfo has to have been passed in an earlier call.
        if (data == null) {
            commentCard = (CommentListCard) CardManager.getInstance().createCard(9003, cardItemSource.getCardItemCount());
            mediaInfoList.setCard(commentCard);
            // createHeader receives null instead of the data, and the two flags set the header's
            // new-sort and my-comment state.
            CommentListCard.HeaderItem headerItem = cardBuilder.createHeader(null, commentData.typ_cd, needNewSelect, needGetMyComment, headerListener);
            mediaInfoList.setHeader(commentCard, headerItem);
            mediaInfoList.addItem(commentCard, cardBuilder.createCommentErrorCard());
            // The header's computed count is also pushed to the view's separate comment count
            // label, so both show the same number.
            mediaInfoList.setCommentCountString(headerItem.count);
            mediaInfoList.notifyDataSetChanged();
            return;
        }

        // A CommentInfo is the initial data for the screen. Storing it in commentData makes its
        // master_id, con_id, typ_cd, title, level, seq_no and yn_adult available to every later
        // request.
        if (data instanceof CommentInfo) {
            LogWriter.i(logTag, "initCommentCard() CommentDto");
            commentData = (CommentInfo)data;
            commentCard = (CommentListCard) CardManager.getInstance().createCard(9003, cardItemSource.getCardItemCount());
            mediaInfoList.setCard(commentCard);
            CommentListCard.HeaderItem headerItem = cardBuilder.createHeader(commentData, commentData.typ_cd, needNewSelect, needGetMyComment, headerListener);
            mediaInfoList.setHeader(commentCard, headerItem);
            mediaInfoList.setCommentCountString(headerItem.count);

            // createNotice may return null, and then no notice row is added between the header and
            // the comments.
            CommentListCard.NoticeItem noticeItem = cardBuilder.createNotice(commentData, noticeListener);
            if (noticeItem != null) {
                mediaInfoList.addItem(commentCard, noticeItem);
            }


            List<CommentListCard.BodyItem> bodyItemList = null;
            // Without comm_root no body list is built, and the empty-state row is shown below.
            if (commentData.comm_root != null) {
                bodyItemList = cardBuilder.createBodyByXPG(commentData.comm_root, false, bodyItemListener);
            }
            if (bodyItemList != null && bodyItemList.size() > 0) {
                for (int i = 0; i < bodyItemList.size(); i++) {
                    CommentListCard.BodyItem bodyItem = bodyItemList.get(i);
                    // A row is highlighted when its commentNumber equals needHighlightID, ignoring
                    // case. A null or empty ID highlights nothing. For example, needHighlightID
                    // "57" flags only the row whose number is "57", and the adapter is notified
                    // once at the end of the method.
                    if (needHighlightID != null && needHighlightID.length() > 0 && bodyItem.itemDto.commentNumber.equalsIgnoreCase(needHighlightID)) {
                        bodyItemList.get(i).itemDto.needHighlight = true;
                    }
                    mediaInfoList.addItem(commentCard, bodyItem);
                }

                // createFooter gets true only when comm_root.has_more is "Y" in either case. The
                // footer is set only when at least one body row exists.
                CommentListCard.FooterItem footerItem = cardBuilder.createFooter(commentData.comm_root.has_more.equalsIgnoreCase("Y"), moreClickListener);
                mediaInfoList.setFooter(commentCard, footerItem);
            } else {
                // A missing or empty comment list shows an empty-state row, and no footer is set.
                mediaInfoList.addItem(commentCard, cardBuilder.createCommentEmptyCard());
            }
        } else if (data instanceof ResponseNSCOMM_201.Root) {
            LogWriter.i(logTag, "initCommentCard() COMM-201");
            ResponseNSCOMM_201.Root rootData = (ResponseNSCOMM_201.Root)data;
            commentCard = (CommentListCard) CardManager.getInstance().createCard(9003, cardItemSource.getCardItemCount());
            mediaInfoList.setCard(commentCard);
            CommentListCard.HeaderItem headerItem = cardBuilder.createHeader(rootData, commentData.con_id, commentData.typ_cd, needNewSelect, needGetMyComment, headerListener);
            mediaInfoList.setHeader(commentCard, headerItem);
            mediaInfoList.setCommentCountString(headerItem.count);

            CommentListCard.NoticeItem noticeItem = cardBuilder.createNotice(rootData, noticeListener);
            if (noticeItem != null) {
                mediaInfoList.addItem(commentCard, noticeItem);
            }

            List<CommentListCard.BodyItem> bodyItemList = null;
            if (rootData.comments != null) {
                // Same body builder that commentListListener uses for later pages, here with both
                // flags false for top-level rows.
                bodyItemList = cardBuilder.createBodyByCOMM(rootData, false, false, bodyItemListener);
            }
            if (bodyItemList != null && bodyItemList.size() > 0) {
                for (int i = 0; i < bodyItemList.size(); i++) {
                    CommentListCard.BodyItem bodyItem = bodyItemList.get(i);
                    // Here needHighlightID is checked only for null, so an empty ID matches a row
                    // only if that row's commentNumber is itself empty. After writing a comment,
                    // dummy_3 carries the new comment_no into this check.
                    if (needHighlightID != null && bodyItem.itemDto.commentNumber.equalsIgnoreCase(needHighlightID)) {
                        bodyItemList.get(i).itemDto.needHighlight = true;
                    }
                    mediaInfoList.addItem(commentCard, bodyItemList.get(i));
                }
                // Footer state follows the COMM-201 root's has_more the same way as in the
                // CommentInfo branch.
                CommentListCard.FooterItem footerItem = cardBuilder.createFooter(rootData.has_more.equalsIgnoreCase("Y"), moreClickListener);
                mediaInfoList.setFooter(commentCard, footerItem);
            } else {
                mediaInfoList.addItem(commentCard, cardBuilder.createCommentEmptyCard());
            }
        }

        // One notify covers both branches after all rows are added. For data of any other type the
        // old card has still been removed and nothing replaces it.
        mediaInfoList.notifyDataSetChanged();
    }

    /**
     * Drops the activity, context, card source and view, and clears isRequesting. Callbacks that
     * arrive later find mediaInfoList null and return without using the nulled references.
     * commentData, commentCard and cardBuilder are kept.
     */
    public void destroy() {
        LogWriter.i(logTag, "destroy()");
        context = null;
        activity = null;
        cardItemSource = null;
        mediaInfoList = null;
        isRequesting = false;
    }

    /**
     * Receives the editor's send action. mode is the value the keyboard was opened with by the
     * permission and failure callbacks, and comment_no is the target comment for modify or the
     * parent for a reply.
     */
    private OEditTextView.OnSendListener editSendListener = new OEditTextView.OnSendListener() {
        @Override
        public void onSend(String msg, int mode, String comment_no) {
            LogWriter.i(logTag, "onSend() : " + msg);

            Btvmobile.getInstance();
            // Sending requires login; otherwise the login flow is started and nothing is sent.
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }

            // yn_adult is true only for "Y" in either case. A null or any other value sends false.
            boolean yn_adult = false;
            if (commentData.yn_adult != null && commentData.yn_adult.equalsIgnoreCase("Y")) {
                yn_adult = true;
            }

            // seq_no is sent only for the BROAD service category and only when commentData has a
            // non-empty one; every other case sends an empty string.
            String seq_no = "";
            if(BtvCodeEnums.ServiceCategory.BROAD.getCode().equals(commentData.typ_cd)){
                if(!TextUtils.isEmpty(commentData.seq_no)) seq_no = commentData.seq_no;
            }

            // requestCommentCreate decides whether the text may be sent. Only when it returns true
            // are the loading indicator started, the keyboard hidden and a request issued;
            // otherwise nothing else happens here.
            boolean isAvailable = CommentRequestHelper.requestCommentCreate(msg, mode, comment_no, activity, mediaInfoList);
            if (isAvailable) {
                activity.startLoading();
                mediaInfoList.setKeyboard(false, mode, "", comment_no);
                // 101: 수정, 103: 답글 수정, 102: 답글 작성, 그 외: 작성
                if (mode == 101 || mode == 103) {
                    // The target number and the text are kept on the listener so its failure
                    // callback can reopen the editor with the unsent text after showing a dialog.
                    modifyListener.dummy_1 = comment_no;
                    modifyListener.dummy_2 = msg;
                    CommentDataManager.getInstance(context).requestCommentModify(modifyListener, comment_no, msg, Btvmobile.getESSLoginInfo().nickNm);
                } else if (mode == 102) {
                    // Reply: comment_no is sent as the parent number, and the result goes to
                    // replyWriteListener, which reloads that parent's replies.
                    replyWriteListener.dummy_1 = comment_no;
                    replyWriteListener.dummy_2 = msg;
                    CommentDataManager.getInstance(context).requestCommentWrite(replyWriteListener, commentData.typ_cd
                            , commentData.m_id, commentData.con_id, commentData.title, msg, Btvmobile.getESSLoginInfo().nickNm, seq_no, commentData.level, yn_adult, comment_no);
                } else {
                    // Every other mode, such as the 100 used when writePermissionListener opens
                    // the editor, writes a top-level comment with an empty parent number. Its
                    // result triggers a full list refresh.
                    writeListener.dummy_1 = comment_no;
                    writeListener.dummy_2 = msg;
                    CommentDataManager.getInstance(context).requestCommentWrite(writeListener, commentData.typ_cd
                            , commentData.m_id, commentData.con_id, commentData.title, msg, Btvmobile.getESSLoginInfo().nickNm, seq_no, commentData.level, yn_adult, "");
                }
            }
        }
    };

    /**
     * Loads the next page of top-level comments from the footer's more control and appends it
     * through commentListListener.
     */
    private CommentViewHolder.MoreClickListener moreClickListener = new CommentViewHolder.MoreClickListener() {
        @Override
        public void onClickMore() {
            if (commentData == null || commentData.comm_root == null || commentData.comm_root.master_id == null) {
                return;
            }

            // Body and header items are extracted from the card's current item list. If either
            // list is empty, no request is sent.
            List<CommentListCard.BodyItem> bodyItemsList = cardBuilder.getCommentCardBodyItemList(mediaInfoList.getItemList(commentCard));
            List<CommentListCard.HeaderItem> headerItemsList = cardBuilder.getCommentCardHeaderItemList(mediaInfoList.getItemList(commentCard));
            if (headerItemsList != null && headerItemsList.size() > 0 && bodyItemsList != null && bodyItemsList.size() > 0) {
                CommentListCard.BodyItem lastItem = null;
                // Walks backwards to find the last loaded top-level row: item type 1, not a reply,
                // with a non-null number. Its commentNumber and rnum are sent with the request. If
                // no such row exists, nothing is requested.
                for (int i = bodyItemsList.size() -1; i >= 0; i--) {
                    if (bodyItemsList.get(i).mItemType == 1 &&
                            !bodyItemsList.get(i).itemDto.isReplyComment && bodyItemsList.get(i).itemDto.commentNumber != null) {
                        lastItem = bodyItemsList.get(i);
                        break;
                    }
                }

                if (lastItem == null) {
                    return;
                }

                // The first header's new-sort and my-comment flags are reused, so the next page is
                // fetched with the same filter the list is showing. They are also stored as
                // "true"/"false" strings in dummy_1 and dummy_2.
                CommentListCard.HeaderItem headerItem = headerItemsList.get(0);


                commentListListener.clearDummy();
                commentListListener.dummy_1 = String.valueOf(headerItem.isNewSortSelect);
                commentListListener.dummy_2 = String.valueOf(headerItem.isMyCommentSelect);

                activity.startLoading();
                CommentDataManager.getInstance(context).requestMoreCommentList(commentListListener, commentData.comm_root.master_id, commentData.con_id, commentData.typ_cd
                        , lastItem.itemDto.commentNumber, lastItem.itemDto.rnum, headerItem.isNewSortSelect, headerItem.isMyCommentSelect);
            }
        }
    };

    /**
     * INLINK opens the in-app browser screen with the converted URL and a menu title. OUTLINK
     * hands the converted URL to any app through ACTION_VIEW. Other link types open nothing but
     * still record the notice-click event. Any exception, such as no activity for the intent, is
     * printed and swallowed.
     */
    private ONoticeView.NoticeClickListener noticeListener = new ONoticeView.NoticeClickListener() {
        @Override
        public void onClick(CommentListCard.NoticeItem noticeItem) {
            try {
                if (BtvCodeEnums.LinkType.INLINK.getCode().equalsIgnoreCase(noticeItem.linkType)) {
                    Intent i = new Intent(context, WebBrowserActivity.class);
                    i.putExtra("title", MenuType.getMenuString(4));
                    i.putExtra("url", CryptoUtil.convertOksusuUrl(noticeItem.linkUrl));
                    context.startActivity(i);
                } else if (BtvCodeEnums.LinkType.OUTLINK.getCode().equalsIgnoreCase(noticeItem.linkType)) {
                    Intent implict = new Intent(Intent.ACTION_VIEW);
                    implict.setData(Uri.parse(CryptoUtil.convertOksusuUrl(noticeItem.linkUrl)));
                    context.startActivity(implict);
                }
                GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.comment_notice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives a page from requestMoreCommentList and appends its rows after the existing ones;
     * unlike commentRefreshListener, it does not rebuild the card.
     */
    private DataLoader<ResponseNSCOMM_201> commentListListener = new DataLoader<ResponseNSCOMM_201>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_201 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            LogWriter.i(logTag, "mCommentListListener() : dummy_1 : " + dummy_1);
            LogWriter.i(logTag, "mCommentListListener() : dummy_2 : " + dummy_2);

            activity.stopLoading();

            // A null root or an empty comments list changes nothing, leaving the footer and loaded
            // rows as they were.
            if (responseData != null && responseData.root != null) {
                if (responseData.root.comments != null && responseData.root.comments.size() > 0) {
                    List<CommentListCard.BodyItem> bodyItemList = null;
                    if (responseData.root.comments != null) {
                        bodyItemList = cardBuilder.createBodyByCOMM(responseData.root, false, false, bodyItemListener);
                    }
                    // New rows are added at the end of the card in response order, after the rows
                    // already loaded.
                    if (bodyItemList != null && bodyItemList.size() > 0) {
                        for (int i = 0; i < bodyItemList.size(); i++) {
                            mediaInfoList.addItem(commentCard, bodyItemList.get(i));
                        }
                    }

                    // When the server reports "N", the existing footer item is looked up and its
                    // isMoreComment flag is cleared in place. The notify call below then redraws
                    // it. Any other value leaves the footer unchanged.
                    if (responseData.root.has_more.equalsIgnoreCase("N")) {
                        CommentListCard.FooterItem footerItem = cardBuilder.getCommentCardFooterItemList(mediaInfoList.getItemList(commentCard));
                        footerItem.isMoreComment = false;
                    }

                    mediaInfoList.notifyDataSetChanged();

                    commentRefreshListener.clearDummy();
                }
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            // The failure path clears this listener's own fields and then hands the error to the
            // activity's generic handler with true as its second argument.
            commentListListener.clearDummy();
            activity.handleDataChangeFail(e, true);
        }
    };

    /**
     * Result of requestCommentList. The whole card is rebuilt through initCommentCard, with
     * dummy_1 and dummy_2 as the header's new-sort and my-comment flags and dummy_3 as the number
     * to highlight.
     */
    private DataLoader<ResponseNSCOMM_201> commentRefreshListener = new DataLoader<ResponseNSCOMM_201>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_201 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            // Boolean.parseBoolean returns true only for "true" in any case, so a null field gives
            // false. If responseData.root is null, initCommentCard takes its null path and shows
            // the error row.
            initCommentCard(responseData.root, Boolean.parseBoolean(dummy_1), Boolean.parseBoolean(dummy_2), dummy_3);

            LogWriter.i(logTag, "mCommentListListener() : dummy_1 : " + dummy_1);
            LogWriter.i(logTag, "mCommentListListener() : dummy_2 : " + dummy_2);

            commentRefreshListener.clearDummy();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            // A failed refresh replaces the card with the error version, with new-sort on and
            // my-comment off in the header.
            initCommentCard(null, true, false, null);

            commentRefreshListener.clearDummy();
        }
    };

    /**
     * Each filter action below sends requestCommentList with a sort flag and a my-comment flag and
     * stores the same two values in commentRefreshListener.dummy_1 and dummy_2. The rebuilt header
     * therefore shows the state the list was fetched with.
     */
    private OHeaderView.OnHeaderActionListener headerListener = new OHeaderView.OnHeaderActionListener() {
        @Override
        public void onRefreshClick(String typ_cd, String typ_cd2, String typ_cd3, boolean needFilter) {
            LogWriter.i(logTag, "onRefreshClick()");
            if (commentData == null || commentData.comm_root == null || commentData.comm_root.master_id == null) {
                return;
            }

            activity.startLoading();
            commentRefreshListener.clearDummy();

            if (needFilter) {
                commentRefreshListener.dummy_1 = "true";
            } else {
                commentRefreshListener.dummy_1 = "false";
            }
            commentRefreshListener.dummy_2 = "false";
            CommentDataManager.getInstance(context).requestCommentList(commentRefreshListener, commentData.comm_root.master_id, commentData.con_id, commentData.typ_cd, needFilter, false);
        }

        @Override
        public void onNewClick(boolean select) {
            LogWriter.i(logTag, "onNewClick()");
            if (commentData == null || commentData.comm_root == null || commentData.comm_root.master_id == null) {
                return;
            }

            activity.startLoading();
            commentRefreshListener.clearDummy();

            commentRefreshListener.dummy_1 = "true";
            if (select) {
                commentRefreshListener.dummy_2 = "true";
            } else {
                commentRefreshListener.dummy_2 = "false";
            }
            CommentDataManager.getInstance(context).requestCommentList(commentRefreshListener, commentData.comm_root.master_id, commentData.con_id, commentData.typ_cd, true, select);
        }

        @Override
        public void onSympathClick(boolean select) {
            LogWriter.i(logTag, "onSympathClick()");
            if (commentData == null || commentData.comm_root == null || commentData.comm_root.master_id == null) {
                return;
            }

            activity.startLoading();
            commentRefreshListener.clearDummy();
            commentRefreshListener.dummy_1 = "false";
            if (select) {
                commentRefreshListener.dummy_2 = "true";
            } else {
                commentRefreshListener.dummy_2 = "false";
            }
            CommentDataManager.getInstance(context).requestCommentList(commentRefreshListener, commentData.comm_root.master_id, commentData.con_id, commentData.typ_cd, false, select);
        }

        @Override
        public void onCommentViewClick(boolean select) {
            LogWriter.i(logTag, "onCommentViewClick() isMyCommentView : " + select);
            if (commentData == null || commentData.comm_root == null || commentData.comm_root.master_id == null) {
                return;
            }

            activity.startLoading();
            commentRefreshListener.clearDummy();

            commentRefreshListener.dummy_1 = "true";
            commentRefreshListener.dummy_2 = String.valueOf(select);
            CommentDataManager.getInstance(context).requestCommentList(commentRefreshListener, commentData.comm_root.master_id, commentData.con_id, commentData.typ_cd, true, select);
        }

        @Override
        public void onWriteClick() {

            LogWriter.i(logTag, "onWriteClick()");

            Btvmobile.getInstance();
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }

            activity.startLoading();
            CommentDataManager.getInstance(context).requestCommentWritePermession(writePermissionListener);
        }
    };

    /**
     * 한줄톡 등록 가능 여부 리스너.
     */
    private DataLoader<ResponseNSCOMM_205> writePermissionListener = new DataLoader<ResponseNSCOMM_205>() {
        // Result of the top-level write permission request sent from onWriteClick.
        @Override
        public void onDataChanged(ResponseNSCOMM_205 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            // A non-null root opens the keyboard in mode 100 with empty text and no target. When
            // that text is sent, onSend's final branch writes a top-level comment.
            if (responseData != null && responseData.root != null) {
                mediaInfoList.setKeyboard(true, 100, "", "");
            }
        }

        // CO-89201 shows the comment_restrict text. CO-89202 formats the restriction period from
        // start_date and end_date in the error body into comment_input_restrict. Any other code
        // goes to the activity's generic handler. getErrMsgCode is compared with equals, so it is
        // expected to be non-null here.
        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            if (e.getErrMsgCode().equals("CO-89201")) {
                String message = String.format(context.getString(R.string.comment_restrict));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message);
                DialogBuilder.makeDialog(options).show();
            } else if (e.getErrMsgCode().equals("CO-89202")) {
                ResponseNSCOMM_205 data = (ResponseNSCOMM_205)e.getErrorResponseBody();
                String message = String.format(context.getString(R.string.comment_input_restrict),
                        DateFormatter.getInstances().getDateForRestrictPopup(data.root.start_date), DateFormatter.getInstances().getDateForRestrictPopup(data.root.end_date));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message);
                DialogBuilder.makeDialog(options).show();
            } else {
                activity.handleDataChangeFail(e, true);
            }
        }
    };

    /**
     * 한줄톡 답글 등록 가능 여부 리스너.
     */
    private DataLoader<ResponseNSCOMM_205> replyWritePermissionListener = new DataLoader<ResponseNSCOMM_205>() {
        // Result of the permission request sent from onReplyWriteClick, which stores the parent
        // comment number in dummy_1.
        @Override
        public void onDataChanged(ResponseNSCOMM_205 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            if (responseData != null && responseData.root != null) {
                // The keyboard opens in mode 102 with that parent as target only when dummy_1 is
                // present. onSend then sends a reply under it.
                String comment_no = replyWritePermissionListener.dummy_1;

                if (replyWritePermissionListener.dummy_1 != null) {
                    mediaInfoList.setKeyboard(true, 102, "", comment_no);
                }

                replyWritePermissionListener.clearDummy();
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            // The stored parent is no longer needed once the request has failed, so the fields are
            // cleared before any dialog is shown.
            replyWritePermissionListener.clearDummy();
            // Same error-code handling as writePermissionListener, with no editor reopened after
            // the dialog.
            if (e.getErrMsgCode().equals("CO-89201")) {
                String message = String.format(context.getString(R.string.comment_restrict));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message);
                DialogBuilder.makeDialog(options).show();
            } else if (e.getErrMsgCode().equals("CO-89202")) {
                ResponseNSCOMM_205 data = (ResponseNSCOMM_205)e.getErrorResponseBody();
                String message = String.format(context.getString(R.string.comment_input_restrict),
                        DateFormatter.getInstances().getDateForRestrictPopup(data.root.start_date), DateFormatter.getInstances().getDateForRestrictPopup(data.root.end_date));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message);
                DialogBuilder.makeDialog(options).show();
            } else {
                activity.handleDataChangeFail(e, true);
            }
        }
    };

    /**
     * 한줄톡 수정 권한 요청 Listener.
     */
    private DataLoader<ResponseNSCOMM_205> modifyPermissionListener = new DataLoader<ResponseNSCOMM_205>() {
        // Result of the permission request sent from onModifyClick.
        @Override
        public void onDataChanged(ResponseNSCOMM_205 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            if (responseData != null && responseData.root != null) {
                boolean isReply = false;
                // dummy_1 "Y" marks a reply and selects mode 103; otherwise mode 101 is used.
                // dummy_2 is the current text prefilled into the editor, and dummy_3 is the
                // comment number. The keyboard opens only when both the text and the number are
                // present.
                if (modifyPermissionListener.dummy_1 != null && modifyPermissionListener.dummy_1.equals("Y")) {
                    isReply = true;
                }
                String comment = null;
                if (modifyPermissionListener.dummy_2 != null) {
                    comment = modifyPermissionListener.dummy_2;
                }
                String comment_no = null;
                if (modifyPermissionListener.dummy_3 != null) {
                    comment_no = modifyPermissionListener.dummy_3;
                }

                if (comment != null && comment_no != null) {
                    if (isReply) {
                        mediaInfoList.setKeyboard(true, 103, comment, comment_no);
                    } else {
                        mediaInfoList.setKeyboard(true, 101, comment, comment_no);
                    }
                }

                modifyPermissionListener.clearDummy();
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            // Cleared before the dialog because the modify context is not reused after a failed
            // permission check.
            modifyPermissionListener.clearDummy();

            // Same three-way error handling as the other permission listeners.
            if (e.getErrMsgCode().equals("CO-89201")) {
                String message = String.format(context.getString(R.string.comment_restrict));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message);
                DialogBuilder.makeDialog(options).show();
            } else if (e.getErrMsgCode().equals("CO-89202")) {
                ResponseNSCOMM_205 data = (ResponseNSCOMM_205)e.getErrorResponseBody();
                String message = String.format(context.getString(R.string.comment_input_restrict),
                        DateFormatter.getInstances().getDateForRestrictPopup(data.root.start_date), DateFormatter.getInstances().getDateForRestrictPopup(data.root.end_date));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message);
                DialogBuilder.makeDialog(options).show();
            } else {
                activity.handleDataChangeFail(e, true);
            }
        }
    };

    /**
     * 한줄톡 답글 리스트 요청 리스너.
     */
    private DataLoader<ResponseNSCOMM_201> replyListListener = new DataLoader<ResponseNSCOMM_201>() {
        // Handles the first page of replies for one parent, requested from onReplyClick or after
        // replyWriteListener posts a reply. dummy_1 is "Y" when the parent is deleted, dummy_2 is
        // the parent number and dummy_3 is the reply to highlight, set only after a write.
        @Override
        public void onDataChanged(ResponseNSCOMM_201 responseData) {


            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            LogWriter.i(logTag, "onDataChanged()");
            activity.stopLoading();
            CommentListCard.BodyItem focusItem = null;

            // The loading indicator is stopped before this check, so an empty response just leaves
            // the card as it is, with no rows added.
            if (responseData == null || responseData.root == null) {
                return;
            }

            List focusList = mediaInfoList.getItemList(commentCard);

            if (responseData.root.comments != null && responseData.root.comments.size() > 0) {
                LogWriter.i(logTag, "onDataChanged() parent_comment_no : " + responseData.root.comments.get(0).parent_comment_no);
                // With replies present, the parent row and its index are located by the first
                // reply's parent_comment_no rather than by dummy_2.
                CommentListCard.BodyItem bodyItem = cardBuilder.getCommentCardBodyItem(focusList, responseData.root.comments.get(0).parent_comment_no);
                int parentPosition = cardBuilder.getCommentCardBodyItemPosition(focusList, responseData.root.comments.get(0).parent_comment_no);

                boolean isParentDelete = false;
                // dummy_1 is compared without a null check; both senders of this request set it to
                // "Y" or "N".
                if (dummy_1.equalsIgnoreCase("Y")) {
                    isParentDelete = true;
                }

                // Replies are inserted only when the parent row is found. Every reply is added at
                // the same index, parentPosition + 1, directly below the parent, and the parent is
                // then marked as open.
                if (parentPosition >= 0) {
                    List<CommentListCard.BodyItem> addList = cardBuilder.createBodyByCOMM(responseData.root, true, isParentDelete, bodyItemListener);
                    if (addList != null && addList.size() > 0) {
                        for (int i = 0; i < addList.size(); i++) {
                            CommentListCard.BodyItem item = addList.get(i);
                            // Only a non-empty dummy_3 can match. The matched reply is both
                            // highlighted and remembered, so the list scrolls to it at the end.
                            if (dummy_3 != null && dummy_3.length() > 0 && item.itemDto.commentNumber.equalsIgnoreCase(dummy_3)) {
                                item.itemDto.needHighlight = true;
                                focusItem = item;
                            }
                            mediaInfoList.addItem(commentCard, item, parentPosition + 1);
                        }
                    }
                    bodyItem.itemDto.isReplyOpen = true;
                }

                // After insertion, every row of this parent is reflagged. Only the last one gets
                // isLastReplyComment, and only the first gets isReplyMore, and only when has_more
                // is "Y". For three replies with more pending, row one has isReplyMore and row
                // three has isLastReplyComment.
                List<CommentListCard.BodyItem> replyList = cardBuilder.getCommentCardBodyItemListByParentNumber(mediaInfoList.getItemList(commentCard), responseData.root.comments.get(0).parent_comment_no);
                if (replyList != null && replyList.size() > 0) {
                    for (int i = 0; i < replyList.size(); i++) {
                        replyList.get(i).itemDto.isLastReplyComment = false;
                        replyList.get(i).itemDto.isReplyMore = false;
                    }
                    replyList.get(replyList.size() - 1).itemDto.isLastReplyComment = true;
                    if (responseData.root.has_more.equalsIgnoreCase("Y")) {
                        replyList.get(0).itemDto.isReplyMore = true;
                    }
                }

                // 새로 작성한 답글이 목록에 있을 때만 답글 수를 갱신한다.
                CommentListCard.BodyItem bodyItem2 = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), bodyItem.itemDto.commentNumber);
                // The count changes only when a newly written reply was found. With has_more "Y"
                // the returned page is partial, so the existing count goes up by one. Otherwise
                // the count becomes the number of replies returned; for example, four returned
                // replies set it to 4 whatever it was before.
                if (focusItem != null) {
                    if (responseData.root.has_more.equalsIgnoreCase("Y")) {
                        bodyItem2.itemDto.replyCount++;
                    } else {
                        bodyItem2.itemDto.replyCount = responseData.root.comments.size();
                    }
                }

            } else {
                // No replies: a placeholder from createEmptyReplyItem goes directly below the
                // parent identified by dummy_2, the parent is marked open, and its replyCount is
                // set to 0.
                CommentListCard.BodyItem bodyItem = cardBuilder.getCommentCardBodyItem(focusList, dummy_2);
                int parentPosition = cardBuilder.getCommentCardBodyItemPosition(focusList, dummy_2);

                boolean isParentDelete = false;
                if (dummy_1.equalsIgnoreCase("Y")) {
                    isParentDelete = true;
                }

                if (parentPosition >= 0) {
                    CommentListCard.BodyItem addInfoItem = cardBuilder.createEmptyReplyItem(dummy_2, isParentDelete, bodyItemListener);
                    mediaInfoList.addItem(commentCard, addInfoItem, parentPosition + 1);

                    bodyItem.itemDto.isReplyOpen = true;
                }

                bodyItem = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), dummy_2);
                bodyItem.itemDto.replyCount = 0;
            }

            replyListListener.clearDummy();

            // The list scrolls only when dummy_3 matched one of the returned replies, which
            // happens only after a reply is written.
            if (focusItem != null) {
                mediaInfoList.movePositionByItem(focusItem);
            }
            mediaInfoList.notifyDataSetChanged();
        }

        // On failure, the parent row found by dummy_2 has setReply(false) called on its reply
        // listener. The fields are cleared, and the error goes to the activity's generic handler.
        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            LogWriter.i(logTag, "onDataChangeFailed() : " + e.getErrCode());

            activity.stopLoading();

            List bodyList = mediaInfoList.getItemList(commentCard);
            CommentListCard.BodyItem bodyItem = cardBuilder.getCommentCardBodyItem(bodyList, dummy_2);

            if (bodyItem != null && bodyItem.itemDto != null) {
                bodyItem.itemDto.replyListener.setReply(false);
            }

            replyListListener.clearDummy();

            activity.handleDataChangeFail(e, true);
        }
    };

    /**
     * 한줄톡 답글 리스트 더보기 요청 리스너
     */
    private DataLoader<ResponseNSCOMM_201> replyMoreListener = new DataLoader<ResponseNSCOMM_201>() {
        // Next page of replies requested from onReplyMoreClick. No fields are set for this
        // request, so the parent's deleted state is read from the parent row itself.
        @Override
        public void onDataChanged(ResponseNSCOMM_201 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            LogWriter.i(logTag, "onDataChanged()");

            activity.stopLoading();

            if (responseData == null || responseData.root == null) {
                return;
            }

            List focusList = mediaInfoList.getItemList(commentCard);

            if (responseData.root.comments != null && responseData.root.comments.size() > 0) {

                LogWriter.i(logTag, "onDataChanged() parent_comment_no : " + responseData.root.comments.get(0).parent_comment_no);
                CommentListCard.BodyItem bodyItem = cardBuilder.getCommentCardBodyItem(focusList, responseData.root.comments.get(0).parent_comment_no);
                int parentPosition = cardBuilder.getCommentCardBodyItemPosition(focusList, responseData.root.comments.get(0).parent_comment_no);

                boolean isParentDelete = false;
                // The parent counts as deleted when isAdminDelete or isMyDelete is set; unlike the
                // other reply paths, isWriterDelete is not checked here.
                if (bodyItem.itemDto.isAdminDelete ||
                        bodyItem.itemDto.isMyDelete) {
                    isParentDelete = true;
                }

                // New rows go directly below the parent, as in replyListListener, but nothing is
                // highlighted and the parent's replyCount is not changed.
                if (parentPosition >= 0) {
                    List<CommentListCard.BodyItem> addList = cardBuilder.createBodyByCOMM(responseData.root, true, isParentDelete, bodyItemListener);
                    if (addList != null && addList.size() > 0) {
                        for (int i = 0; i < addList.size(); i++) {
                            CommentListCard.BodyItem item = addList.get(i);
                            mediaInfoList.addItem(commentCard, item, parentPosition + 1);
                        }
                    }
                }

                // The last-reply and more flags are recomputed over the whole reply set, so the
                // more flag moves to the first row or disappears when has_more is no longer "Y".
                List<CommentListCard.BodyItem> replyList = cardBuilder.getCommentCardBodyItemListByParentNumber(mediaInfoList.getItemList(commentCard), responseData.root.comments.get(0).parent_comment_no);
                if (replyList != null && replyList.size() > 0) {
                    for (int i = 0; i < replyList.size(); i++) {
                        replyList.get(i).itemDto.isLastReplyComment = false;
                        replyList.get(i).itemDto.isReplyMore = false;
                    }
                    replyList.get(replyList.size() - 1).itemDto.isLastReplyComment = true;
                    if (responseData.root.has_more.equalsIgnoreCase("Y")) {
                        replyList.get(0).itemDto.isReplyMore = true;
                    }
                }

                replyListListener.clearDummy();

                mediaInfoList.notifyDataSetChanged();
            }

        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            LogWriter.i(logTag, "onDataChangeFailed() : " + e.getErrCode());

            activity.stopLoading();

            List bodyList = mediaInfoList.getItemList(commentCard);
            CommentListCard.BodyItem bodyItem = cardBuilder.getCommentCardBodyItem(bodyList, dummy_2);

            if (bodyItem != null && bodyItem.itemDto != null) {
                bodyItem.itemDto.replyListener.setReply(false);
            }

            activity.handleDataChangeFail(e, true);
        }
    };

    /**
     * Result of a top-level write sent from onSend.
     */
    private DataLoader<ResponseNSCOMM_202> writeListener = new DataLoader<ResponseNSCOMM_202>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_202 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            if (responseData == null) {
                return;
            }

            // After a successful write, the editor is cleared and hidden, the comment timer is
            // started with the posted content, and the list is fetched again. The refetch uses
            // new-sort on and my-comment off, and the new comment_no goes into dummy_3 so
            // initCommentCard highlights it.
            if (commentData != null && commentData.comm_root != null && commentData.comm_root.master_id != null) {
                mediaInfoList.clearCommentEdit();
                mediaInfoList.setKeyboard(false, 0, "", "");
                Btvmobile.getInstance().startCommentTimer(responseData.root.content);
                commentRefreshListener.clearDummy();
                commentRefreshListener.dummy_1 = "true";
                commentRefreshListener.dummy_2 = "false";
                commentRefreshListener.dummy_3 = responseData.root.comment_no;

                activity.startLoading();
                CommentDataManager.getInstance(context).requestCommentList(commentRefreshListener, commentData.comm_root.master_id, commentData.con_id, commentData.typ_cd, true, false);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            // The text and target are copied into finals before clearDummy runs at the end,
            // because the dismiss callbacks run after that, when the user closes the dialog.
            final String comment_no = writeListener.dummy_1;
            final String comment = writeListener.dummy_2;
            // CO-89301 is handled only when the error body's root.have is true; its word is
            // formatted into comment_input_restrict_word. CO-89201 and CO-89202 show the
            // restriction texts. In these three cases, closing the dialog reopens the editor in
            // mode 100 with the unsent text.
            if (e.getErrMsgCode().equals("CO-89301") && ((ResponseNSCOMM_202)e.getErrorResponseBody()).root.have) {
                String message = String.format(context.getString(R.string.comment_input_restrict_word),
                        ((ResponseNSCOMM_202)e.getErrorResponseBody()).root.word);
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message).setDismissListener(new DialogCallbacks.OnDismissListener() {
                    @Override public void onDismiss( boolean isRightClicked ) {
                        mediaInfoList.setKeyboard(true, 100, comment, comment_no);
                        MediaUtil.broadcastIMEPopupVisibilityChanged(context, false);
                    }
                });
                DialogBuilder.makeDialog(options).show();

                // broadcastIMEPopupVisibilityChanged is sent with true once the dialog is shown
                // and with false from its dismiss callback, so the two always come in pairs.
                MediaUtil.broadcastIMEPopupVisibilityChanged(context, true);
            } else if (e.getErrMsgCode().equals("CO-89201")) {
                String message = String.format(context.getString(R.string.comment_restrict));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message).setDismissListener(new DialogCallbacks.OnDismissListener() {
                    @Override public void onDismiss( boolean isRightClicked ) {
                        mediaInfoList.setKeyboard(true, 100, comment, comment_no);
                        MediaUtil.broadcastIMEPopupVisibilityChanged(context, false);
                    }
                });
                DialogBuilder.makeDialog(options).show();

                MediaUtil.broadcastIMEPopupVisibilityChanged(context, true);
            } else if (e.getErrMsgCode().equals("CO-89202")) {
                ResponseNSCOMM_202 data = (ResponseNSCOMM_202)e.getErrorResponseBody();
                String message = String.format(context.getString(R.string.comment_input_restrict),
                        DateFormatter.getInstances().getDateForRestrictPopup(data.root.start_date), DateFormatter.getInstances().getDateForRestrictPopup(data.root.end_date));
                DefaultDialogOptions defaultDlgOpt = new DefaultDialogOptions(context, 1001);
                defaultDlgOpt.setMessage(message).setDismissListener(new DialogCallbacks.OnDismissListener() {
                    @Override public void onDismiss( boolean isRightClicked ) {
                        mediaInfoList.setKeyboard(true, 100, comment, comment_no);
                        MediaUtil.broadcastIMEPopupVisibilityChanged(context, false);
                    }
                });
                DialogBuilder.makeDialog(defaultDlgOpt).show();

                MediaUtil.broadcastIMEPopupVisibilityChanged(context, true);
            } else {
                activity.handleDataChangeFail(e, true);
            }
            writeListener.clearDummy();
        }
    };

    /**
     * Result of a reply write sent from onSend in mode 102.
     */
    private DataLoader<ResponseNSCOMM_202> replyWriteListener = new DataLoader<ResponseNSCOMM_202>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_202 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();

            if (responseData == null || responseData.root == null) {
                return;
            }

            if (commentData == null || commentData.comm_root == null || commentData.comm_root.master_id == null) {
                return;
            }

            replyWriteListener.clearDummy();

            mediaInfoList.clearCommentEdit();
            mediaInfoList.setKeyboard(false, 0, "", "");
            Btvmobile.getInstance().startCommentTimer(responseData.root.content);

            // Every loaded reply of the parent is removed first, and the first reply page is then
            // requested again through replyListListener. The reply list is therefore rebuilt from
            // the server, including the new reply.
            List<CommentListCard.BodyItem> replyList = cardBuilder.getCommentCardBodyItemListByParentNumber(mediaInfoList.getItemList(commentCard), responseData.root.parent_comment_no);
            if (replyList != null && replyList.size() > 0) {
                for (int i = 0; i < replyList.size(); i++) {
                    mediaInfoList.removeItem(commentCard, replyList.get(i));
                }
            }

            List mainList = mediaInfoList.getItemList(commentCard);
            CommentListCard.BodyItem mainItem = cardBuilder.getCommentCardBodyItem(mainList, responseData.root.parent_comment_no);

            // dummy_1 becomes "Y" when the parent row is deleted by the admin, by the user or by
            // the writer. It is "N" otherwise, and also "N" when the parent row is not found.
            if (mainItem != null && mainItem.itemDto != null) {
                mainItem.itemDto.replyListener.setReply(false);

                if (mainItem.itemDto.isAdminDelete
                        || mainItem.itemDto.isMyDelete
                        || mainItem.itemDto.isWriterDelete) {
                    replyListListener.dummy_1 = "Y";
                } else {
                    replyListListener.dummy_1 = "N";
                }
            } else {
                replyListListener.dummy_1 = "N";
            }

            // dummy_2 carries the parent number and dummy_3 the new reply's number;
            // replyListListener highlights that reply, scrolls to it and adjusts the parent's
            // replyCount.
            replyListListener.dummy_2 = responseData.root.parent_comment_no;
            replyListListener.dummy_3 = responseData.root.comment_no;

            activity.startLoading();
            CommentDataManager.getInstance(context).requestReplyCommentList(replyListListener, commentData.comm_root.master_id, commentData.con_id
                    , commentData.typ_cd, responseData.root.parent_comment_no, null, null);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();

            // Same dialogs as writeListener's failure path, but closing them reopens the editor in
            // mode 102 under the same parent, and no visibility broadcasts are sent.
            final String comment_no = replyWriteListener.dummy_1;
            final String comment = replyWriteListener.dummy_2;
            if (e.getErrMsgCode().equals("CO-89301") && ((ResponseNSCOMM_202)e.getErrorResponseBody()).root.have) {
                String message = String.format(context.getString(R.string.comment_input_restrict_word),
                        ((ResponseNSCOMM_202)e.getErrorResponseBody()).root.word);
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message).setDismissListener(new DialogCallbacks.OnDismissListener() {
                    @Override public void onDismiss( boolean isRightClicked ) {
                        mediaInfoList.setKeyboard(true, 102, comment, comment_no);
                    }
                });
                DialogBuilder.makeDialog(options).show();
            } else if (e.getErrMsgCode().equals("CO-89201")) {
                String message = String.format(context.getString(R.string.comment_restrict));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message).setDismissListener(new DialogCallbacks.OnDismissListener() {
                    @Override public void onDismiss( boolean isRightClicked ) {
                        mediaInfoList.setKeyboard(true, 102, comment, comment_no);
                    }
                });
                DialogBuilder.makeDialog(options).show();
            } else if (e.getErrMsgCode().equals("CO-89202")) {
                ResponseNSCOMM_202 data = (ResponseNSCOMM_202)e.getErrorResponseBody();
                String message = String.format(context.getString(R.string.comment_input_restrict),
                        DateFormatter.getInstances().getDateForRestrictPopup(data.root.start_date), DateFormatter.getInstances().getDateForRestrictPopup(data.root.end_date));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message).setDismissListener(new DialogCallbacks.OnDismissListener() {
                    @Override public void onDismiss( boolean isRightClicked ) {
                        mediaInfoList.setKeyboard(true, 102, comment, comment_no);
                    }
                });
                DialogBuilder.makeDialog(options).show();
            } else {
                activity.handleDataChangeFail(e, true);
            }
            replyWriteListener.clearDummy();
        }
    };

    /**
     * Result of a modify sent from onSend in mode 101 or 103.
     */
    private DataLoader<ResponseNSCOMM_203> modifyListener = new DataLoader<ResponseNSCOMM_203>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_203 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();

            if (responseData == null || responseData.root == null) {
                return;
            }

            modifyListener.clearDummy();

            mediaInfoList.clearCommentEdit();
            mediaInfoList.setKeyboard(false, 0, "", "");
            Btvmobile.getInstance().startCommentTimer(responseData.root.content);

            // The edited row is found by the response's comment_no and updated in place through
            // modifyCommentItem. The list is not fetched again.
            List bodyList = mediaInfoList.getItemList(commentCard);
            CommentListCard.BodyItem item = cardBuilder.getCommentCardBodyItem(bodyList, responseData.root.comment_no);
            cardBuilder.modifyCommentItem(item, responseData.root);
            mediaInfoList.notifyDataSetChanged();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();

            final String comment_no = modifyListener.dummy_1;
            final String comment = modifyListener.dummy_2;

            // Same dialogs as the write failures. Closing any of them reopens the editor in mode
            // 101 with the unsent text and the same comment number.
            if (e.getErrMsgCode().equals("CO-89301") && ((ResponseNSCOMM_203)e.getErrorResponseBody()).root.have) {
                String message = String.format(context.getString(R.string.comment_input_restrict_word),
                        ((ResponseNSCOMM_203)e.getErrorResponseBody()).root.word);
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message).setDismissListener(new DialogCallbacks.OnDismissListener() {
                    @Override public void onDismiss( boolean isRightClicked ) {
                        mediaInfoList.setKeyboard(true, 101, comment, comment_no);
                    }
                });
                DialogBuilder.makeDialog(options).show();
            } else if (e.getErrMsgCode().equals("CO-89201")) {
                String message = String.format(context.getString(R.string.comment_restrict));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message).setDismissListener(new DialogCallbacks.OnDismissListener() {
                    @Override public void onDismiss( boolean isRightClicked ) {
                        mediaInfoList.setKeyboard(true, 101, comment, comment_no);
                    }
                });
                DialogBuilder.makeDialog(options).show();
            } else if (e.getErrMsgCode().equals("CO-89202")) {
                ResponseNSCOMM_203 data = (ResponseNSCOMM_203)e.getErrorResponseBody();
                String message = String.format(context.getString(R.string.comment_input_restrict),
                        DateFormatter.getInstances().getDateForRestrictPopup(data.root.start_date), DateFormatter.getInstances().getDateForRestrictPopup(data.root.end_date));
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message).setDismissListener(new DialogCallbacks.OnDismissListener() {
                    @Override public void onDismiss( boolean isRightClicked ) {
                        mediaInfoList.setKeyboard(true, 101, comment, comment_no);
                    }
                });
                DialogBuilder.makeDialog(options).show();
            } else {
                activity.handleDataChangeFail(e, true);
            }
            modifyListener.clearDummy();
        }
    };

    /**
     * Result of a delete confirmed in onDeleteClick, which stores the deleted comment number in
     * dummy_1. A top-level delete refetches the whole list; a reply delete edits the rows locally.
     */
    private DataLoader<ResponseNSCOMM_204> deleteListener = new DataLoader<ResponseNSCOMM_204>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_204 responseData) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            if (responseData == null) {
                return;
            }
            // Without a stored number, the result cannot be matched to a row, so nothing changes
            // and no toast is shown.
            if (dummy_1 == null || dummy_1.length() <= 0) {
                return;
            }

            if (commentData == null || commentData.comm_root == null || commentData.comm_root.master_id == null) {
                return;
            }

            mediaInfoList.setKeyboard(false, 0, "", "");

            CommentListCard.BodyItem deleteBodyItem = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), dummy_1);

            // Reply branch: each pass removes one row numbered dummy_1 and then looks it up again,
            // stopping when none is left. The loop index only bounds the number of passes. The
            // parent's replyCount drops by one on the first pass only, and never below 0.
            if (deleteBodyItem.itemDto.isReplyComment) {

                CommentListCard.BodyItem beforeItem;
                CommentListCard.BodyItem nextItem;

                beforeItem = deleteBodyItem;
                try {
                    for (int i = 0; i < mediaInfoList.getItemList(commentCard).size(); i++) {

                        CommentListCard.BodyItem parentBodyItem = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), beforeItem.itemDto.parentCommentNo);
                        if (i == 0 && parentBodyItem.itemDto.replyCount > 0) {
                            parentBodyItem.itemDto.replyCount -= 1;
                        }

                        List<CommentListCard.BodyItem> replyList = cardBuilder.getCommentCardBodyItemListByParentNumber(mediaInfoList.getItemList(commentCard), deleteBodyItem.itemDto.parentCommentNo);

                        // When exactly one row carries dummy_1 and it is the parent's last reply,
                        // a placeholder row is inserted right below it before it is removed. For
                        // parent P with replies R1 and R2, deleting R2 takes P's count from 2 to
                        // 1, inserts the placeholder and removes R2.
                        if (replyList != null && replyList.size() > 0 && cardBuilder.getCommentCardBodyItemSize(mediaInfoList.getItemList(commentCard), dummy_1) == 1) {
                            nextItem = replyList.get(replyList.size() - 1);

                            if (beforeItem != null && beforeItem.itemDto != null && beforeItem.itemDto.commentNumber != null
                                    && nextItem.itemDto != null && nextItem.itemDto.commentNumber != null) {
                                if (nextItem.itemDto.commentNumber.equals(beforeItem.itemDto.commentNumber)) {
                                    int parentPosition = cardBuilder.getCommentCardBodyItemPosition(mediaInfoList.getItemList(commentCard), beforeItem.itemDto.commentNumber);
                                    CommentListCard.BodyItem addInfoItem = cardBuilder.createEmptyReplyItem(beforeItem.itemDto.parentCommentNo, beforeItem.itemDto.isParentDelete, bodyItemListener);
                                    mediaInfoList.addItem(commentCard, addInfoItem, parentPosition + 1);
                                }
                            }
                        }

                        mediaInfoList.removeItem(commentCard, beforeItem);
                        beforeItem = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), dummy_1);
                        if (beforeItem == null) {
                            break;
                        }
                    }
                    mediaInfoList.notifyDataSetChanged();
                    deleteListener.clearDummy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A top-level delete reloads the list with new-sort on, my-comment off and nothing
                // highlighted.
                commentRefreshListener.clearDummy();
                commentRefreshListener.dummy_1 = "true";
                commentRefreshListener.dummy_2 = "false";
                activity.startLoading();
                CommentDataManager.getInstance(context).requestCommentList(commentRefreshListener, commentData.comm_root.master_id, commentData.con_id, commentData.typ_cd, true, false);
            }

            // The toast text is chosen from the deleted row's isReplyComment flag, in both
            // branches.
            String msg = null;
            if (deleteBodyItem.itemDto.isReplyComment) {
                msg = context.getString(R.string.comment_reply_delete_complete);
            } else {
                msg = context.getString(R.string.comment_delete_complete);
            }
            MTVUtils.showToast(context, msg);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();

            // A failed delete leaves every row unchanged.
            activity.handleDataChangeFail(e, true);
            deleteListener.clearDummy();
        }
    };

    private OBodyItemView.ActionListener bodyItemListener = new OBodyItemView.ActionListener() {
        @Override
        public void onDeleteClick(final CommentItem item) {
            LogWriter.i(logTag, "onDeleteClick() commentNo : " + item.commentNumber);

            Btvmobile.getInstance();
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }

            // The keyboard is hidden first, and the visibility broadcast is sent with true after
            // the dialog is shown and with false when it is dismissed.
            mediaInfoList.setKeyboard(false, 0, "", "");

            String msg = null;
            if (item.isReplyComment) {
                msg =  context.getString(R.string.comment_reply_delete_desc);
            } else {
                msg = context.getString(R.string.comment_delete_desc);
            }

            DefaultDialogOptions options = new DefaultDialogOptions(activity, 1002);
            options.setMessage(msg);
            options.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_ok);
            options.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                @Override
                public void onClickRight() {
                    LogWriter.d(logTag, "onClickRight() : " + item.commentNumber);
                    deleteListener.clearDummy();
                    deleteListener.dummy_1 = item.commentNumber;
                    activity.startLoading();
                    CommentDataManager.getInstance(context).requestCommentDelete(deleteListener, item.commentNumber);
                }

                @Override
                public void onClickRight(int position) {

                }

                @Override
                public void onClickRight(String clickMessage, int index, boolean nocitoinFlag) {

                }
            });

            options.setDismissListener(new DialogCallbacks.OnDismissListener(){
                @Override public void onDismiss( boolean isRightClicked ) {
                    MediaUtil.broadcastIMEPopupVisibilityChanged(context, false);
                }
            });

            DialogBuilder.makeDialog(options).show();

            MediaUtil.broadcastIMEPopupVisibilityChanged(context, true);
        }

        @Override
        public void onReplyClick(CommentItem item) {
            LogWriter.i(logTag, "onReplyClick() commentNo : " + item.commentNumber);

            if (commentData == null || commentData.comm_root == null || commentData.comm_root.master_id == null) {
                return;
            }

            CommentListCard.BodyItem bodyItem;

            if (item.isReplyComment) {
                bodyItem = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), item.parentCommentNo);
            } else {
                bodyItem = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), item.commentNumber);
            }

            // isReplyOpen is set before the response arrives, so a second tap while loading takes
            // the close branch and removes whatever replies are present.
            if (bodyItem.itemDto.isReplyOpen == false && !item.isReplyComment) {
                LogWriter.i(logTag, "mReplyBtnListener.isReplyOpen() false");

                bodyItem.itemDto.isReplyOpen = true;

                replyListListener.clearDummy();
                // dummy_1 is "Y" when the row is deleted by the admin, by the user or by the
                // writer, and dummy_2 is its number. replyListListener uses both to place replies
                // or a placeholder.
                if (item.isAdminDelete ||
                    item.isMyDelete ||
                    item.isWriterDelete) {
                    replyListListener.dummy_1 = "Y";
                } else {
                    replyListListener.dummy_1 = "N";
                }
                replyListListener.dummy_2 = item.commentNumber;

                activity.startLoading();
                mediaInfoList.movePositionByItem(bodyItem);
                CommentDataManager.getInstance(context).requestReplyCommentList(replyListListener, commentData.comm_root.master_id, commentData.con_id
                        , commentData.typ_cd, item.commentNumber, null, null);
            } else {
                LogWriter.i(logTag, "mReplyBtnListener.isReplyOpen() true");
                List<CommentListCard.BodyItem> replyList;

                if (item.isReplyComment) {
                    replyList = cardBuilder.getCommentCardBodyItemListByParentNumber(mediaInfoList.getItemList(commentCard), item.parentCommentNo);
                } else {
                    replyList = cardBuilder.getCommentCardBodyItemListByParentNumber(mediaInfoList.getItemList(commentCard), item.commentNumber);
                }
                // Closing removes every row whose parent number matches the top-level comment,
                // whichever row was tapped.
                bodyItem.itemDto.isReplyOpen = false;

                if (replyList != null && replyList.size() > 0) {
                    for (int i = 0; i < replyList.size(); i++) {
                        mediaInfoList.removeItem(commentCard, replyList.get(i));
                    }
                }
            }

            mediaInfoList.notifyDataSetChanged();
        }

        @Override
        public void onLikeClick(CommentItem item) {
            LogWriter.i(logTag, "onLikeClick() commentNo : " + item.commentNumber);

            Btvmobile.getInstance();
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }

            mediaInfoList.setKeyboard(false, 0, "", "");

            if (item.isMyDislike) {
                MTVUtils.showToast(context, context.getString(R.string.comment_hate_already_failed));
                return;
            }


            // Only one like or dislike request may be outstanding. The flag is cleared in all four
            // result listeners, on success and on failure.
            if (isRequesting) {
                MTVUtils.showToast(context, context.getString(R.string.comment_already_requested));
                return;
            }
            isRequesting = true;

            activity.startLoading();
            if (!item.isMyLike) {
                CommentDataManager.getInstance(context).requestCommentLike(likeListener, Long.valueOf(item.commentNumber));
            } else {
                CommentDataManager.getInstance(context).requestCommentUnlike(unlikeListener, Long.valueOf(item.commentNumber));
            }

        }

        @Override
        public void onDislikeClick(CommentItem item) {
            LogWriter.i(logTag, "onDislikeClick() commentNo : " + item.commentNumber);

            Btvmobile.getInstance();
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }

            mediaInfoList.setKeyboard(false, 0, "", "");

            if (item.isMyLike) {
                MTVUtils.showToast(context, context.getString(R.string.comment_like_already_failed));
                return;
            }

            if (isRequesting) {
                MTVUtils.showToast(context, context.getString(R.string.comment_already_requested));
                return;
            }
            isRequesting = true;

            activity.startLoading();
            if (!item.isMyDislike) {
                CommentDataManager.getInstance(context).requestCommentDislike(dislikeListener, Long.valueOf(item.commentNumber));
            } else {
                CommentDataManager.getInstance(context).requestCommentUnDislike(undislikeListener, Long.valueOf(item.commentNumber));
            }
        }

        @Override
        public void onReplyWriteClick(String commentNo) {
            Btvmobile.getInstance();
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }

            activity.startLoading();
            replyWritePermissionListener.clearDummy();
            replyWritePermissionListener.dummy_1 = commentNo;
            CommentDataManager.getInstance(context).requestCommentWritePermession(replyWritePermissionListener);
        }

        @Override
        public void onReplyMoreClick(CommentItem item) {
            if (commentData == null || commentData.comm_root == null || commentData.comm_root.master_id == null) {
                return;
            }

            activity.startLoading();
            CommentDataManager.getInstance(context).requestReplyCommentList(replyMoreListener, commentData.comm_root.master_id, commentData.con_id, commentData.typ_cd
                    , item.parentCommentNo, item.commentNumber, item.rnum);
        }

        @Override
        public void onModifyClick(CommentItem item) {
            Btvmobile.getInstance();
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }

            activity.startLoading();
            modifyPermissionListener.clearDummy();

            if (item.isReplyComment) {
                modifyPermissionListener.dummy_1 = "Y";
            } else {
                modifyPermissionListener.dummy_1 = "N";
            }

            modifyPermissionListener.dummy_2 = item.comment;
            modifyPermissionListener.dummy_3 = item.commentNumber;

            CommentDataManager.getInstance(context).requestCommentWritePermession(modifyPermissionListener);
        }

        @Override
        public void onDeclarationClick(CommentItem item) {
            Btvmobile.getInstance();
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }

            Btvmobile.getInstance();
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }

            // ReportActivity receives the comment number as a long under the key "commend_no" and
            // the author's name under "target_name". Long.valueOf throws for a number that is not
            // numeric.
            Intent i = new Intent(context, ReportActivity.class);
            i.putExtra("commend_no", Long.valueOf(item.commentNumber));
            i.putExtra("target_name", item.userName);
            context.startActivity(i);
        }
    };

    /**
     * Result of a like sent from onLikeClick.
     */
    private DataLoader<ResponseNSCOMM_221> likeListener = new DataLoader<ResponseNSCOMM_221>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_221 responseData) {

            // The flag is cleared before the detach check, so it resets even when the view is
            // already gone.
            isRequesting = false;
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();

            if (responseData == null || responseData.root == null) {
                return;
            }

            // The row is found by the response's comment_no converted to text. It becomes liked
            // and not disliked, and both counts are replaced with the server's totals rather than
            // adjusted locally.
            CommentListCard.BodyItem item = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), String.valueOf(responseData.root.comment_no));
            item.itemDto.isMyLike = true;
            item.itemDto.isMyDislike = false;
            item.itemDto.likeCount = responseData.root.like_count;
            item.itemDto.dislikeCount = responseData.root.dislike_count;

            mediaInfoList.notifyDataSetChanged();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            isRequesting = false;
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            // The generic handler gets false as its second argument. An empty code then shows
            // comment_like_failed, CO-89601 comment_like_already_failed and CO-89603
            // comment_hate_already_failed; any other code shows no toast here.
            activity.handleDataChangeFail(e, false);

            if (TextUtils.isEmpty(e.getErrMsgCode())) {
                MTVUtils.showToast(context, context.getString(R.string.comment_like_failed));
            } else if (e.getErrMsgCode().equalsIgnoreCase("CO-89601")) {
                MTVUtils.showToast(context, context.getString(R.string.comment_like_already_failed));
            } else if (e.getErrMsgCode().equalsIgnoreCase("CO-89603")) {
                MTVUtils.showToast(context, context.getString(R.string.comment_hate_already_failed));
            }
        }
    };

    /**
     * Result of an unlike sent from onLikeClick when the comment was already liked.
     */
    private DataLoader<ResponseNSCOMM_222> unlikeListener = new DataLoader<ResponseNSCOMM_222>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_222 responseData) {

            isRequesting = false;
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();

            if (responseData == null || responseData.root == null) {
                return;
            }

            // Both my-like and my-dislike flags become false, and both counts come from the
            // response.
            CommentListCard.BodyItem item = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), String.valueOf(responseData.root.comment_no));
            item.itemDto.isMyLike = false;
            item.itemDto.isMyDislike = false;
            item.itemDto.likeCount = responseData.root.like_count;
            item.itemDto.dislikeCount = responseData.root.dislike_count;

            mediaInfoList.notifyDataSetChanged();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            isRequesting = false;
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            activity.handleDataChangeFail(e, false);

            // An empty code shows comment_unlike_failed and CO-89602 shows
            // comment_unlike_already_failed; other codes add no toast.
            if (TextUtils.isEmpty(e.getErrMsgCode())) {
                MTVUtils.showToast(context, context.getString(R.string.comment_unlike_failed));
            } else if (e.getErrMsgCode().equalsIgnoreCase("CO-89602")) {
                MTVUtils.showToast(context, context.getString(R.string.comment_unlike_already_failed));
            }
        }
    };

    /**
     * Result of a dislike sent from onDislikeClick.
     */
    private DataLoader<ResponseNSCOMM_223> dislikeListener = new DataLoader<ResponseNSCOMM_223>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_223 responseData) {

            isRequesting = false;
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();

            if (responseData == null || responseData.root == null) {
                return;
            }

            // The row becomes disliked and not liked, with both counts taken from the response.
            CommentListCard.BodyItem item = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), String.valueOf(responseData.root.comment_no));
            item.itemDto.isMyLike = false;
            item.itemDto.isMyDislike = true;
            item.itemDto.likeCount = responseData.root.like_count;
            item.itemDto.dislikeCount = responseData.root.dislike_count;

            mediaInfoList.notifyDataSetChanged();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            isRequesting = false;
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            activity.handleDataChangeFail(e, false);

            // An empty code shows comment_hate_failed, CO-89603 comment_hate_already_failed and
            // CO-89601 comment_like_already_failed; other codes add no toast.
            if (TextUtils.isEmpty(e.getErrMsgCode())) {
                MTVUtils.showToast(context, context.getString(R.string.comment_hate_failed));
            } else if (e.getErrMsgCode().equalsIgnoreCase("CO-89603")) {
                MTVUtils.showToast(context, context.getString(R.string.comment_hate_already_failed));
            } else if (e.getErrMsgCode().equalsIgnoreCase("CO-89601")) {
                MTVUtils.showToast(context, context.getString(R.string.comment_like_already_failed));
            }
        }
    };

    /**
     * Result of an undislike sent from onDislikeClick when the comment was already disliked.
     */
    private DataLoader<ResponseNSCOMM_224> undislikeListener = new DataLoader<ResponseNSCOMM_224>() {
        @Override
        public void onDataChanged(ResponseNSCOMM_224 responseData) {

            isRequesting = false;
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();

            if (responseData == null || responseData.root == null) {
                return;
            }

            // Both flags are cleared, and both counts are taken from the response.
            CommentListCard.BodyItem item = cardBuilder.getCommentCardBodyItem(mediaInfoList.getItemList(commentCard), String.valueOf(responseData.root.comment_no));
            item.itemDto.isMyLike = false;
            item.itemDto.isMyDislike = false;
            item.itemDto.likeCount = responseData.root.like_count;
            item.itemDto.dislikeCount = responseData.root.dislike_count;

            mediaInfoList.notifyDataSetChanged();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            isRequesting = false;
            if (mediaInfoList == null || mediaInfoList.isDeatched()) {
                return;
            }

            activity.stopLoading();
            activity.handleDataChangeFail(e, false);

            // An empty code shows comment_unhate_failed and CO-89604
            // comment_unhate_already_failed; other codes add no toast.
            if (TextUtils.isEmpty(e.getErrMsgCode())) {
                MTVUtils.showToast(context, context.getString(R.string.comment_unhate_failed));
            } else if (e.getErrMsgCode().equalsIgnoreCase("CO-89604")) {
                MTVUtils.showToast(context, context.getString(R.string.comment_unhate_already_failed));
            }
        }
    };
}
