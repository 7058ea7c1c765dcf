package com.evtavik.btvmobile.zeta.media.info.vod;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.comment.CommentCardPresenter;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract;
import com.evtavik.btvmobile.zeta.media.info.args.ContentArguments;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListViewHolder;
import com.evtavik.btvmobile.zeta.media.info.vod.download.DownloadPopupController;
import com.evtavik.btvmobile.zeta.model.manager.ContentDataManager;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import java.util.ArrayList;
import java.util.List;

/**
 * VOD, 영화 컨텐트 상세정보 화면을 관리하는 {@link VodContract.Presenter} 구현체.
 */
public class VodPresenter implements VodContract.Presenter {

    // -------------------------------------------------------------------------------------------
    // members.
    // -------------------------------------------------------------------------------------------
    /**
     * Context 객체에 대한 참조 객체
     */
    private Context context;

    /**
     * View 객체에 대한 참조 객체
     */
    private VodContract.View2 view;

    /**
     * Contract 컴포넌트로 부터 전달 받은 Fragment의 참조 객체
     */
    private Fragment fragment;

    /**
     * 컨텐트 상세 정보
     */
    private ResponseNSMXPG_003.Content content;

    /**
     * 구매 정보를 받기 위한 객체
     */
    private ResponseNSPCS_013 purchaseResponse;

    /**
     * Kept so that refreshView can replay setupContentPurchaseInfo with the same flag.
     */
    private boolean distributionExpired;

    /**
     * 회차 정보
     */
    private List<ResponseNSMXPG_024.Series> seriesList;

    /**
     * MediaActivity 시작에 필요한 데이터
     */
    private MediaParams entryInfo;

    /**
     * 현재 실행 중인 Content Item 번호
     */
    private int contentItemIndex;

    private ContentInfoCard contentInfoCard;

    private CardAdapterContract.CardListApi cardList;
    private CardAdapterContract.ClickApi cardAdapter2;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////// 카 드 관 련 변 수
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    // 추가된 card 에 대한 index 정보를 유지한다.
    private int cardIndexA = -1;
    private int cardIndexB = -1;
    private int cardIndexC = -1;

    /**
     * Cleared on resume and when a favorite change result arrives.
     */
    boolean isBusy = false;

    /**
     * 외부 저장소 다운로드 아이템 여부
     */
    private boolean downloadToExternal = true;
    private DownloadManager.DownloadEventListener downloadListener;
    private DownloadPopupController cardAdapter;

    // 회차 더보기 팝업 리스너
    SeasonListViewHolder.FooterListener seasonFooterListener = new SeasonListViewHolder.FooterListener() {
        @Override
        public void onFooterClick(ResponseNSMXPG_024.Contents contents) {
            // Uses content.con_id, so the footer must not be clicked before content is set.
            view.showListPopup(0, contents, content.con_id);
        }
    };
    // 다운로드 리스너
    ContentInfoViewHolder.DownloadControlListener contentInfoHolder;

    // 댓글 관련
    OEditTextView commentEditText;
    CommentCardPresenter commentCard;
    InputMethodManager inputMethodManager;
    DialogBuilder dialog;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////// A P I  콜 백
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 댓글 작성 관련 콜백.
     */
    OEditTextView.OnSendListener commentTextListener;

    /**
     * Creates a new instance of VodPresenter.
     *
     * @param cardAdapter the {@link CardAdapter} instance.
     * @param view        the {@link VodContract.View2} instance .
     */
    public VodPresenter(CardAdapter cardAdapter, VodContract.View2 view) {
        this.view = view;

        cardList = cardAdapter; // cast to interface
        cardAdapter2 = cardAdapter;

        cardAdapter2.setOnClickListener(cardTabListener);

        this.context = cardAdapter.getContext();
        // Called only for its side effect; the returned instance is discarded. The application
        // context is passed instead of the adapter's context.
        ContentDataManager.getInstance(context.getApplicationContext());
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////// C A R D L I S T API
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setCard(Card card) {
        cardList.setCard(card);
    }

    @Override
    public void removeCard(Card card) {
        cardList.removeCard(card);
    }

    @Override
    public void addItem(Card card, CardItem cardItem) {
        CardManager.getInstance().addItem(card, cardItem);
        // CardManager is updated first, because the adapter insert uses the card position it
        // reports.
        cardList.addItem(CardManager.getInstance().getCardPosition(card), cardItem);
    }

    @Override
    public void addItem(Card card, CardItem cardItem, int index) {
        // Only the CardManager insert uses index. The adapter receives the card position, as in
        // the two-argument overload.
        CardManager.getInstance().addItem(card, cardItem, index);
        cardList.addItem(CardManager.getInstance().getCardPosition(card), cardItem);
    }

    @Override
    public void removeItem(Card card, CardItem cardItem) {
        CardManager.getInstance().removeItem(card, cardItem);
        cardList.removeItem(cardItem);
    }

    @Override
    public void setHeader(Card card, CardItem cardItem) {
        CardManager.getInstance().setHeaderItem(card, cardItem);
        cardList.addItem(CardManager.getInstance().getCardPosition(card), cardItem);
    }

    @Override
    public void setFooter(Card card, CardItem cardItem) {
        CardManager.getInstance().setFooterItem(card, cardItem);
        cardList.addItem(CardManager.getInstance().getCardPosition(card), cardItem);
    }

    @Override
    public void notifyDataSetChanged() {
        // This may be called off the UI thread; the adapter refresh always runs on the activity's
        // UI thread. view.getActivity() must not be null at that point.
        view.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cardAdapter2.adapterNotifyDataSetChanged();
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////// CLICK API
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onClickItemMore(int id) {
        view.showToastMessage(id + " 번 눌렸습니다.");
    }

    @Override
    public void setCommentInputView(View view) {
        commentEditText = (OEditTextView) view;
    }

    @Override
    public void setKeyboard(boolean isShow, int viewType, String entryText, String commentId) {
        if (commentEditText == null) return;
        if (isShow) {
            // Keyboard setup runs only when the input view is hidden. A call while it is already
            // visible does not change the mode, the text or the target comment.
            if (commentEditText.getVisibility() != View.VISIBLE) {
                commentEditText.setVisibility(View.VISIBLE);
                commentEditText.requestFocus();
                commentEditText.setListener(commentTextListener);

                String text = "";
                if (commentEditText.getEditTextView().getText() != null) {
                    text = commentEditText.getEditTextView().getText().toString();
                }

                // 100: 새 댓글, 101: 댓글 수정, 102: 답글, 103: 답글 수정
                switch (viewType) {
                    case 100:
                        // The draft is cleared only when switching from another mode, so an unsent
                        // new comment survives being reopened.
                        if (commentEditText.getCommentMode() != 100) {
                            clearCommentEdit();
                        }
                        commentEditText.setInfoData(viewType, commentId);
                        break;
                    case 101:
                        // The current text is kept only when the editor is already editing this
                        // same comment and still holds text. Otherwise entryText replaces it.
                        if (commentEditText.getCommentMode() == 101
                                && commentId != null && commentId.equals(commentEditText.getCommentNumber())
                                && text != null && text.length() > 0) {
                            commentEditText.setInfoData(viewType, commentId);
                        } else {
                            commentEditText.getEditTextView().setText(entryText);
                            // An empty commentId falls back to the comment the editor already
                            // targets. If that is also empty, the mode is left unchanged.
                            if (commentEditText != null && TextUtils.isEmpty(commentId)) {
                                commentId = commentEditText.getCommentNumber();
                            }
                            if (!TextUtils.isEmpty(commentId)) {
                                commentEditText.setInfoData(viewType, commentId);
                            }
                        }
                        break;
                    case 102:
                        if (commentEditText.getCommentMode() != 102) {
                            clearCommentEdit();
                        }
                        if (commentEditText != null && TextUtils.isEmpty(commentId)) {
                            commentId = commentEditText.getCommentNumber();
                        }
                        if (!TextUtils.isEmpty(commentId)) {
                            commentEditText.setInfoData(viewType, commentId);
                        }
                        break;
                    case 103:
                        if (commentEditText.getCommentMode() == 103
                                && commentId != null && commentId.equals(commentEditText.getCommentNumber())
                                && text != null && text.length() > 0) {
                            commentEditText.setInfoData(viewType, commentId);
                        } else {
                            commentEditText.getEditTextView().setText(entryText);
                            if (commentEditText != null && TextUtils.isEmpty(commentId)) {
                                commentId = commentEditText.getCommentNumber();
                            }
                            if (!TextUtils.isEmpty(commentId)) {
                                commentEditText.setInfoData(viewType, commentId);
                            }
                        }
                        break;
                    default:
                        break;
                }

                if (commentEditText.getEditTextView().getText() != null &&
                        commentEditText.getEditTextView().getText().length() > 0) {
                    // Places the cursor after any existing text.
                    commentEditText.getEditTextView().setSelection(commentEditText.getEditTextView().getText().length());
                }

                // The keyboard is shown 100 ms later, after the view has become visible and
                // focused. The runnable checks the fields again because they may change during the
                // delay. The Handler binds to the calling thread's Looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (inputMethodManager != null && commentEditText != null && view != null) {
                            inputMethodManager.showSoftInput(commentEditText.getEditTextView(), 0);
                            view.showTopButton(false);
                        }
                    }
                }, 100);
            }
        } else {
            if (commentEditText.getVisibility() == View.VISIBLE) {
                // inputMethodManager is set only in start(), so hiding needs start() to have run
                // first.
                inputMethodManager.hideSoftInputFromWindow(commentEditText.getEditTextView().getWindowToken(), 0);
                commentEditText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCommentMode() {
        // 0 means there is no input view. It matches none of the 100–103 modes.
        if (commentEditText != null) {
            return commentEditText.getCommentMode();
        }
        return 0;
    }

    @Override
    public void clearCommentEdit() {
        if (commentEditText != null) {
            commentEditText.getEditTextView().setText("");
        }
    }

    /**
     * MVP 함수.<br>
     * 키보드 제어에 필요한 InputMethodManager를 얻는다.
     */
    @Override
    public void start() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onPause() {
        LogWriter.info("VodPresenter", "onPause()");
        if (dialog != null) {
            dialog.dismiss();
        }
        // Paired with onResume, which recreates the listener only when it is null.
        clearDownloadEventListener2();  // 다운로드 리스너 제거.
    }

    @Override
    public void onResume() {
        LogWriter.info("VodPresenter", "onResume()");

        isBusy = false;

        // Download state can be restored only after both the content detail and the purchase
        // response have arrived. isBusy is still cleared above, even on this early return.
        if (content == null || purchaseResponse == null) {
            return;
        }

        // onPause clears the download listener, so it is rebuilt here on every resume that reaches
        // this point.
        if (downloadListener == null) {
            initDownloadListener2();    // 리스너 재생성.
        }

        // 전역 Manager로부터 다운로드 아이템을 복원한다.
        setDownloadItem(DownloadManager.getInstance().getContentItem(
                Btvmobile.getInstance().getESSUserNumber(), content.con_id, downloadToExternal));

        // A restored item is used only if it belongs to the current ESS user and to this content.
        // Otherwise the card keeps its current state.
        if (getDownloadItem() == null
                || !getDownloadItem().getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber())
                || !getDownloadItem().getContentId().equals(content.con_id)) {
            return;
        }

        // The XOR is true only when the two flags differ. With downloadToExternal left at true,
        // the stored state is restored only when isExternalItem returns false; if both flags
        // match, the method returns here.
        if (!(downloadToExternal ^ DownloadManager.getInstance().isExternalItem(getDownloadItem()))) {
            return;
        }

        if (contentInfoHolder != null) {
            contentInfoHolder.setDownloadState(getDownloadItem(), getDownloadItem().getState());
            // Any fractional part of the percentage is dropped by the cast.
            contentInfoHolder.setProgressValue((int) getDownloadItem().getProgressPercentage());
        }
        notifyDataSetChanged();
    }

    @Override
    public void destroy() {
        LogWriter.info("VodPresenter", "destroy()");

        clearDownloadEventListener2();

        if (cardAdapter != null) {
            cardAdapter.destroy();
            cardAdapter = null;
        }

        if (commentCard != null) {
            commentCard.destroy();
            commentCard = null;
        }

        // After destroy, launch, start and changeContentWithAdultCheck must not be called, because
        // they use context.
        context = null;

        fragment = null;

    }

    @Override
    public List getItemList(Card card) {
        return CardManager.getInstance().getInnerItemList(card);
    }

    /**
     * 댓글 입력 관한 리스너 설정.
     *
     * @param commentWriteSendListener 댓글 입력 관한 리스너.
     */
    @Override
    public void setCommentWriteSendListener(OEditTextView.OnSendListener commentWriteSendListener) {
        this.commentTextListener = commentWriteSendListener;
    }

    /**
     * 성인인증 체크를 수행하여, 연령에 적합한 화면으로 전환한다.
     *
     * @param contentId            전환할 Content의 Content ID
     * @param isRequiredAdultCheck 성인인증 필요 여부
     */
    @Override
    public void changeContentWithAdultCheck(final String mediaType, final String contentId, final String adultCheckValue, boolean isRequiredAdultCheck, final boolean isContentSpecified, final String startPoint, final boolean exceptBackStack, final boolean is5GXContent) {
        LogWriter.debug("VodPresenter", "changeContentWithAdultCheck()");

        // When the entry parameters already skip the kids lock, the check is bypassed. true is
        // passed on so the launched screen skips it as well.
        if (entryInfo != null && entryInfo.getSkipKidsLockCheck()) {
            launch(mediaType, contentId, isContentSpecified, startPoint, true, exceptBackStack, is5GXContent);
            return;
        }

        final ContentArguments cbAgrs = new ContentArguments();
        cbAgrs.mContentId = contentId;
        cbAgrs.mMediaType = mediaType;
        cbAgrs.mIsContentSpecified = isContentSpecified;
        cbAgrs.mNXLogStartPoint = startPoint;
        cbAgrs.mExceptBackStack = exceptBackStack;

        AdultChecker kidsLock = new AdultChecker(context);
        // 성인인증을 수행한다.
        int errorCode = kidsLock.startAdultCheck(
                isRequiredAdultCheck,
                adultCheckValue,
                cbAgrs,
                new AdultChecker.KidsLockListener() {
                    @Override
                    public void onKidsLockResult(Object result, boolean isAdultCheckSuccess) {
                        LogWriter.debug("VodPresenter", "onKidsLockResult() " + isAdultCheckSuccess);
                        if (isAdultCheckSuccess) {
                            ContentArguments args = (ContentArguments) result;
                            // The result is cast back to ContentArguments, so the checker must
                            // return the args object it was given.
                            launch(args.mMediaType, args.mContentId, args.mIsContentSpecified, args.mNXLogStartPoint, true, args.mExceptBackStack, is5GXContent);
                        }
                    }
                });
        // 반환값이 0이면 인증 없이 바로 실행한다.
        if (errorCode == 0) {
            // A zero result means no check was needed, so skipKidsLockCheck is false here. The
            // listener path passes true only after a successful check; a failed check launches
            // nothing.
            launch(mediaType, contentId, isContentSpecified, startPoint, false, exceptBackStack, is5GXContent);
        }
    }

    /**
     * 특정 회차에 대해, 다음 회차를 찾아 반환한다.
     *
     * @return 다음 회차가 있다면 해당 회차를, 없다면 Null을 반환.
     */
    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int seq_no) {
        LogWriter.debug("VodPresenter", "findNextSequenceContent() " + seq_no);

        final int REFINED_START = 0;

        // A negative sequence number or a series list not yet received also means no next episode.
        if (seq_no < REFINED_START || seriesList == null) {
            return null;
        }

        try {
            // An empty list or a non-numeric seq_no throws here or in the loop. The catch turns
            // that into a null result, the same as "no next episode".
            int lastSeq = Integer.parseInt(seriesList.get(REFINED_START).seq_no);
            // The upper bound is the seq_no of the first list element, so the list is expected to
            // start with the highest episode. For example, with first seq_no "10" and seq_no 3, it
            // tries 4, then 5, and so on up to 10, returning the first match. This lets it skip
            // over missing episodes.
            for (int i = (seq_no + 1); i <= lastSeq; i++) {
                for (ResponseNSMXPG_024.Series series : seriesList) {
                    int rowNo = Integer.parseInt(series.seq_no);
                    if (i == rowNo) {
                        return series;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 카드 index 정보를 초기화하고 화면을 다시 구성한다.
     */
    @Override
    public void refreshView() {
        if (content == null || purchaseResponse == null) {
            return;
        }
        view.startLoading();

        // -1 marks a card index as not yet added. Resetting them lets loadVodInfo add every card
        // again from the start.
        contentItemIndex = 0;
        cardIndexA = -1;
        cardIndexB = -1;
        cardIndexC = -1;
        loadVodInfo();
        // 다시 화면을 처음부터 그려준다.
        setupContentPurchaseInfo(purchaseResponse, distributionExpired);
    }

    /**
     * MediaActivity를 시작한다.
     *
     * @param contentId         컨텐트 ID.
     * @param skipKidsLockCheck 연령 인증 생략 여부.
     */
    @Override
    public void launch(String mediaType, String contentId, boolean isContentSpecified, String startPoint, boolean skipKidsLockCheck, boolean exceptBackStack, boolean is5GXContent) {
        LogWriter.debug("VodPresenter", "launch()");
        MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(mediaType, contentId);
        launcher.setStartPoint(startPoint);
        // entryInfo is dereferenced, so launch needs setContentInfo to have stored it. It also
        // needs the context that destroy() clears.
        launcher.setEntryMenuId(entryInfo.getEntryMenuId());
        launcher.setEntrySubMenuId(entryInfo.getEntrySubMenuId());
        launcher.setContentSpecified(isContentSpecified);
        launcher.setSkipKidsLockCheck(skipKidsLockCheck);
        launcher.exceptBackStack(exceptBackStack);
        launcher.set5GXContent(is5GXContent);

        launcher.launch(context);
    }

    /**
     * 찜, 평점 변경 이벤트에 따라 컨텐트 정보 카드를 갱신한다.
     *
     * @param intent Broadcast의 Action에 대한 정보가 담겨있는 Intent
     */
    @Override
    public void refreshItem(Intent intent) {
        String action = intent.getAction();
        LogWriter.debug("VodPresenter", "refreshItem() " + action);

        if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED".equals(action)) {
            boolean hasFavorite = intent.getBooleanExtra("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.EXTRA_BOOLEAN_ADD", false);
            // This assumes the content info card's first inner item is a ContentInfoItem. An empty
            // list throws here.
            ContentInfoCard.ContentInfoItem item = (ContentInfoCard.ContentInfoItem) getItemList(contentInfoCard).get(0);
            item.isFavorite = hasFavorite;
            notifyDataSetChanged();
            // busy is cleared on both the success and the failure broadcast, so a failed favorite
            // change does not block further requests.
            isBusy = false;

        } else if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED_FAIL".equals(action)) {
            // 찜 하기 처리가 실패할 경우에도 busy 상태를 해제한다.
            isBusy = false;

        } else if ("com.evtavik.btvmobile.media.MediaActivity.ACTION_SCORE_STATE_CHANGED".equals(action)) {

            intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_MASTER_ID");
            intent.getBooleanExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_WITH_WATCHED", false);

            String diplayScore = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_INPUT_DISPLAY_SCORE");
            String myScore = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_MY_SCORE");

            String participationScore = intent.getStringExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_SCORE_PARTICIPANT_COUNT");

            List list = getItemList(contentInfoCard);
            ((ContentInfoCard.ContentInfoItem) list.get(0)).rating = diplayScore;
            ((ContentInfoCard.ContentInfoItem) list.get(0)).myRating = myScore;
            ((ContentInfoCard.ContentInfoItem) list.get(0)).ratingCount = participationScore;

            notifyDataSetChanged();
        }
    }

    /**
     * 컨텐트 정보를 전달받아 설정하고, 화면 및 로그를 기록한다.
     *
     * @param object    ResponseNSMXPG_003 또는 DownloadItem
     * @param entryInfo MediaActivity 시작에 필요한 데이터
     * @param fragment  Contract 컴포넌트의 Fragment
     */
    @Override
    public void setContentInfo(Object object, MediaParams entryInfo, Fragment fragment) {
        LogWriter.debug("VodPresenter", "setContentInfo()");

        if (object == null) {
            LogWriter.error("VodPresenter", "setContentInfo() contentInfo is null.");
            return;
        }

        if (object instanceof DownloadItem) {
            LogWriter.error("VodPresenter", "setContentInfo() contentInfo is DownloadItem. just do logging only.");
            DownloadItem item = (DownloadItem) object;

            // In landscape, only the player screen is logged. In portrait, the synopsis screen,
            // the display event and app tracking are all logged. Content type 1 selects the VOD
            // names; any other value selects the movie names.
            if (MTVUtils.isLandScape()) {
                GaHelper.screen(1 == item.getContentType() ? GaNames.ScreenName.Player_VOD : GaNames.ScreenName.Player_Movie);
            } else {
                GaNames.ScreenName screenName = (1 == item.getContentType() ? GaNames.ScreenName.Synop_VOD : GaNames.ScreenName.Synop_Movie);
                GaNames.EventAction eventAction = (1 == item.getContentType() ? GaNames.EventAction.synop_VOD : GaNames.EventAction.synop_Movie);
                GaHelper.screen(screenName);
                GaHelper.event(GaNames.EventCategory.displayui, eventAction, item.getContentName());
                BtvCodeEnums.TrackingScreen trackingScreen = (1 == item.getContentType() ? BtvCodeEnums.TrackingScreen.TV_SYNOPSIS : BtvCodeEnums.TrackingScreen.MOVIE_SYNOPSIS);

                final String seriesId = item.getSeriesId();
                String productType = null;
                String productId = null;
                if (purchaseResponse != null) {
                    productType = purchaseResponse.purchase_prd_typ_cd;
                    productId = purchaseResponse.purchase_id_product;
                }
                // A download item supplies no taste data, so an empty genre list is passed.
                AppLogger.logging(context, trackingScreen, item.getContentId(), new ArrayList<BtvCodeEnums.GenreCode>(), true, false, null, null, seriesId, productType, productId);
            }
        } else if (!(object instanceof ResponseNSMXPG_003)) {
            LogWriter.error("VodPresenter", "setContentInfo() contentInfo is neither ResponseNSMXPG_003 nor DownloadItem. ignore...");
            return;
        }

        // Without entryInfo, neither the fragment, the entryInfo nor the content is stored. A
        // ResponseNSMXPG_003 passed with a null entryInfo is then dropped after logging.
        if (entryInfo == null) {
            return;
        }

        // An empty fragment argument keeps the previously stored fragment rather than clearing it.
        if (!AppUtils.isEmpty(fragment)) {
            this.fragment = fragment;

        }

        this.entryInfo = entryInfo;
        // DownloadItem은 로그만 기록한다.
        if (!(object instanceof ResponseNSMXPG_003)) {
            return;
        }
        ResponseNSMXPG_003 vod = (ResponseNSMXPG_003)object;
        if (vod.content == null) {
            LogWriter.error("VodPresenter", "setContentInfo() vod.content is null");
            return;
        }

        content = vod.content;

        // loadVodInfo needs both content and purchase data. Whichever of setContentInfo and
        // setupContentPurchaseInfo runs second triggers it, so the two may arrive in either order.
        if (purchaseResponse != null) {
            loadVodInfo();
        }

        if (content == null) {
            return;
        }

        if (MTVUtils.isLandScape()) {
            GaHelper.screen("7".equals(content.typ_cd) ? GaNames.ScreenName.Player_VOD : GaNames.ScreenName.Player_Movie);
        } else {
            GaNames.ScreenName screenName = "7".equals(content.typ_cd) ? GaNames.ScreenName.Synop_VOD : GaNames.ScreenName.Synop_Movie;
            GaNames.EventAction eventAction = "7".equals(content.typ_cd) ? GaNames.EventAction.synop_VOD : GaNames.EventAction.synop_Movie;
            GaHelper.screen(screenName);
            GaHelper.event(GaNames.EventCategory.displayui, eventAction, content.title);
            BtvCodeEnums.TrackingScreen trackingScreen = "7".equals(content.typ_cd) ? BtvCodeEnums.TrackingScreen.TV_SYNOPSIS : BtvCodeEnums.TrackingScreen.MOVIE_SYNOPSIS;

            final String seriesId = content.series_id;
            String productType = null;
            String productId = null;
            // The product fields are logged only if the purchase response came first; otherwise
            // they are null.
            if (purchaseResponse != null) {
                productType = purchaseResponse.purchase_prd_typ_cd;
                productId = purchaseResponse.purchase_id_product;
            }
            AppLogger.logging(context, trackingScreen, content.con_id, VodUtils.convertTastes(content), true, false, null, null, seriesId, productType, productId);
        }

    }

    /**
     * 콘텐츠 구매 정보를 전달 받았을 때 호출된다.
     * 컨텐트 정보가 이미 설정된 상태라면 화면을 다시 세팅한다.
     *
     * @param purchaseResponse    Purchase List Model.
     * @param distributionExpired 구매 정보와 함께 전달된 플래그.
     */
    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseResponse, boolean distributionExpired) {
        this.distributionExpired = distributionExpired;
        this.purchaseResponse = purchaseResponse;

        // Content may not have arrived yet. In that case setContentInfo starts loading later,
        // using the purchase data stored here.
        if (content != null) {
            loadVodInfo();
        }
    }
}
