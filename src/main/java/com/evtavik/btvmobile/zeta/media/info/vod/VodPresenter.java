package com.evtavik.btvmobile.zeta.media.info.vod;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.MenuType;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.UrlUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.comment.CommentCardPresenter;
import com.evtavik.btvmobile.zeta.media.comment.CommentInfo;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract;
import com.evtavik.btvmobile.zeta.media.info.card.common.eventinfo.EventInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.eventinfo.EventInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.utilizationinfo.UtilizationInfoItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.Clip22_1Item;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.Movie72Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.Vod14_3Card;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.MoreContentItem;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListItem;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.SeasonListViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.header.HeaderItemData;
import com.evtavik.btvmobile.zeta.media.info.card.vod.useinfo.UseInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.vod.useinfo.VodUseInfoCard;
import com.evtavik.btvmobile.zeta.media.info.vod.download.DownloadPopupController;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_049;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import java.util.ArrayList;
import java.util.List;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.FiveGxDto;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHashTagView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body.Movie72BodyItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body.OBody_7_2;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body.BodyItemData;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body.OBody_14_3;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_217;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_218;
import com.evtavik.btvmobile.zeta2.view.search.person.PersonActivity;
import android.os.Handler;
import android.view.View;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.args.ContentArguments;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.model.manager.ContentDataManager;
import com.evtavik.btvmobile.analytics.ecommerce.VodSynopsisTracker;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.datetime.TextViewUtils;
import com.evtavik.btvmobile.zeta.media.info.vod.infotype.InfoTypes;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.zeta.datetime.FormatUtils;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.divider.DividerCard;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body.ClipItem;
import com.evtavik.btvmobile.analytics.ecommerce.VodPurchaseGaTracker;
import com.evtavik.btvmobile.downloader.storage.FileUtil;
import com.evtavik.btvmobile.model.content.PersonInfo;
import com.evtavik.btvmobile.zeta.media.info.vod.download.QualityInfo;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowser;

/**
 * VOD, 영화 컨텐트 상세정보 화면을 관리하는 {@link VodContract.Presenter} 구현체.
 */
/**
 * Vod 컨텐츠 상세정보 화면 Presenter
 *
 */
// Presenter of the VOD info screen.
public class VodPresenter implements VodContract.Presenter {
	/**
     * View 객체에 대한 참조 객체
     */
	private VodContract.View2 view;
	/**
	 * List access that gridLoadListener uses to read the adapter's current item count when it
	 * records where a section starts.
	 */
	private CardAdapterContract.CardListApi cardListApi;
	/**
	 * Click-side adapter access that gridLoadListener's failure path uses to refresh the list
	 * before moving on to the comment tab.
	 */
	private CardAdapterContract.ClickApi clickApi;
	// -------------------------------------------------------------------------------------------
	// members.
	/**
     * Context 객체에 대한 참조 객체
     */
	/** 컨텍스트 **/
	private Context context;
	/**
	 * Episode-list card created by addSeriesCards; addSeriesItems appends body items to it, so the
	 * card must exist before any episode is added.
	 */
	private SeasonListItem seasonListCard;
	/**
     * 회차 정보
     */
	private List<ResponseNSMXPG_024.Series> seriesList; // 시리즈 Content 리스트
	/**
	 * Content-info card holding a single ContentInfoItem at index 0; refreshItem reads and updates
	 * that first item when favorite or score broadcasts arrive, and useInfoListener2 relies on the
	 * same layout for the use-info card.
	 */
	private ContentInfoCard contentInfoCard;
	/**
	 * Use-info card built by addUseInfoCard; useInfoListener2 toggles the synopsis flag on its
	 * first item and then redraws the list.
	 */
	private VodUseInfoCard useInfoCard;
	/**
	 * Recommended-product cards; addRecommendCards and addRecommendCardsFromPcs013 each start a
	 * new list, so it only holds cards from the latest call.
	 */
	private List<UtilizationInfoItem> utilizationCards;
	/**
	 * Sales-comment card; addSalesInfoCard creates it only when the response carries non-empty
	 * sales text.
	 */
	private EventInfoCard eventInfoCard;
	/**
	 * Tab menu card from addSubTabMenuCard; updateTopTab later either removes it or swaps its
	 * default tab item for secondSubTabItem.
	 */
	private SubTabMenuCard subTabMenuCard;
	/**
	 * Listener passed into the tab items and told of tab changes and comment-count labels; every
	 * call site checks it for null before using it.
	 */
	private SubTabMenuViewHolder.TabChangeListener subTabMenuListener;
	/** 해쉬태그 VOD 카드 목록 **/
	private List<Vod14_3Card> vodCardList;
	/** 연관 VOD 카드 목록 **/
	private List<Vod14_3Card> vodCards;
	/** 해쉬태그 MOVIE 카드 목록 **/
	private List<Movie72Card> movieCardList;
	/** 연관 MOVIE 카드 목록 **/
	private List<Movie72Card> movieCards;
	/** 연관 클립 카드 목록 **/
	private List<Clip22_1Item> clipCards;
	/** 코너별 시청 카드 목록 **/
	private List<Clip22_1Item> clipCardsAlt;
	private DownloadManager.DownloadEventListener downloadEventListener;
	/**
	 * Popup controller that resetDownloadState replaces on each build; checkDownloadFlow hands it
	 * the item, the remaining byte count and downloadListener2, and destroy releases it.
	 */
	private DownloadPopupController downloadPopupController;
	/**
	 * Flag that arrives with the purchase response; it is copied into both info cards and, when
	 * true, suppresses the price-change notice in addUseInfoCard.
	 */
	private boolean distributionExpired;
	/**
     * Contract 컴포넌트로 부터 전달 받은 Fragment의 참조 객체
     */
	private Fragment fragment;
	/**
	 * Comment card presenter created by setupCommentTab and destroyed in destroy().
	 */
	private CommentCardPresenter commentCard;
	/**
     * 구매 정보를 받기 위한 객체
     */
	private ResponseNSPCS_013 purchaseResponse;
	/**
	 * Last product-recommendation response handled by addRecommendCards.
	 */
	private ResponseNSPCS_049 recomProductResponse;
	private boolean pendingRequest;
	/**
     * 컨텐트 상세 정보
     */
	/** 컨텐츠 정보 **/
	private ResponseNSMXPG_003.Content content;
	/**
     * MediaActivity 시작에 필요한 데이터
     */
	private MediaParams entryInfo;
	/**
	 * Comment data rebuilt from the content each time setupCommentTab runs.
	 */
	CommentInfo commentData; // 코멘트
	/**
	 * Download entry for the content on screen. setDownloadItem ignores null, so after a failed
	 * lookup the previous entry stays; only resetDownloadState clears it.
	 */
	private DownloadItem downloadItem;
	/**
     * 현재 실행 중인 Content Item 번호
     */
	/** 컨텐츠 아이템 인덱스 **/
	private int contentItemIndex = 0;
	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////// A P I  콜 백
	/**
     * 댓글 작성 관련 콜백.
     */
	OEditTextView.OnSendListener commentTextListener;
	// 다운로드 리스너
	ContentInfoViewHolder.DownloadControlListener contentInfoHolder;
	/**
	 * Obtained in start(). The show path of setKeyboard checks it for null, but the hide path
	 * calls it directly, so start() is expected to run before a visible comment box is hidden.
	 */
	InputMethodManager inputMethodManager;
	// 댓글 관련
	OEditTextView commentEditText;
	/**
	 * Tab item added by addSubTabMenuCard as a placeholder; updateTopTab removes it once
	 * secondSubTabItem is in place.
	 */
	SubTabMenuCard.TabItem defaultTabItem;
	/**
	 * Tab item that updateTopTab builds from recommendTitles; setCommentCountString rewrites its
	 * comment label and onScrolled shows the tab bar only when all three of its labels are
	 * non-null.
	 */
	SubTabMenuCard.TabItem secondSubTabItem;
	/**
	 * Quality dialog last shown by showQualityDialog, kept so that onPause can dismiss it.
	 */
	DialogBuilder dialog;
	/**
	 * Build gate: loadVodInfo returns at once while this is false, and it stays false from the
	 * start of a build until setupCommentTab finishes it.
	 */
	private boolean isEnabled = true;
	/**
	 * True when the content response has a non-empty contents_list; set by loadVodInfo and read
	 * when choosing between list-based and purchase-response-based purchase data.
	 */
	private boolean hasContentList = false; // 콘텐츠 유무 플래그
	/**
     * 외부 저장소 다운로드 아이템 여부
     */
	private boolean downloadToExternal = true;
	/**
	 * True when the content can be streamed and is free or purchased; cornerBodyListener uses it
	 * to choose between a corner seek and a plain playback request.
	 */
	private boolean canStream = false;
	/**
	 * Guards the favorite button: set when a request is sent and cleared by the favorite
	 * broadcasts in refreshItem or by onResume.
	 */
	boolean isBusy = false;
	/**
     * -1 means the card position has not been recorded yet.
     */
	////////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////// 카 드 관 련 변 수
	// 추가된 card 에 대한 index 정보를 유지한다.
	/** 추천 Card item 의 인덱스 **/
	//Card 정보
	private int cardIndexA = -1;
	/**
	 * Adapter position where the second section starts; setupCommentTab fills it when it is still
	 * -1 at that time.
	 */
	private int cardIndexB = -1;
	/**
	 * Adapter position of a third section; only set when cardIndexB was already taken, and when
	 * set the comment tab moves from index 1 to index 2.
	 */
	private int cardIndexC = -1;
	/**
	 * Section titles in tab order. updateTopTab reads the first three entries and removes the tab
	 * menu when fewer than two exist; loadVodInfo clears it at the start of each build.
	 */
	private ArrayList<String> recommendTitles = new ArrayList<String>();
	/**
	 * Checked by gridLoadListener before recording a section title and position; nothing in this
	 * class sets it to true.
	 */
	private boolean hasRecommend = false;
	// Builds the recommendation cards from the grid response
	private DataLoader<ResponseGridInfo> gridLoadListener = new DataLoader<ResponseGridInfo>() {
        // Turns the grid response into recommendation cards, then finishes the build through
        // setupCommentTab.
        @Override
        public void onDataChanged(ResponseGridInfo data) {
            // Callbacks may land after the fragment left the screen; returning here keeps the card
            // list from changing under a detached view.
            if (isDeatched()) return;

            // A response without grids still goes to setupCommentTab, so the build ends, loading
            // stops and isEnabled returns to true.
            if (!AppUtils.isEmpty(data) && data.grids != null && data.grids.size() > 0) {
                if (!hasRecommend) {
                    if (data.grids != null && data.grids.size() > 0) {
                        // Adds this section's title, which becomes the first tab label when it is
                        // the first entry.
                        recommendTitles.add("\ucd94\ucc9c\uc601\uc0c1");
                    }

                    // The first section to record a position takes slot A (and contentItemIndex);
                    // a later one takes slot B. The value is the last adapter index before this
                    // section's cards, e.g. with 6 items already listed both become 5.
                    if (cardIndexA == -1) {
                        contentItemIndex = cardListApi.getContentItemCount() - 1;
                        cardIndexA = cardListApi.getContentItemCount() - 1;
                    } else {
                        cardIndexB = cardListApi.getContentItemCount() - 1;
                    }
                }
                // Debug trace of the whole response.
                MTVUtils.printTrace("data : " + data);

                // All card lists are replaced, so hash-tag clicks can only index into cards built
                // from this response.
                vodCardList = new ArrayList<>();
                movieCardList = new ArrayList<>();
                vodCards = new ArrayList<>();
                clipCards = new ArrayList<>();
                movieCards = new ArrayList<>();

                // Collects consecutive grids that share one hash number so they become one tabbed
                // card.
                List<ResponseGridInfo.Grids> tagClip = new ArrayList<>();

                if (!AppUtils.isEmpty(data.grids)) {
                    // -1 means no hash group has started yet.
                    String oldHash = "-1";
                    for (int i = 0; i < data.grids.size(); i++) {
                        ResponseGridInfo.Grids clipTags = data.grids.get(i);
                        // Grids without a hash number are added one by one
                        if (clipTags.card_hash_no == null || clipTags.card_hash_no.equals("0")) {
                            // An open hash group is flushed before a plain grid so the cards keep
                            // the response order.
                            if (tagClip != null && tagClip.size() > 0) {
                                addHashTagGrids(tagClip);
                                tagClip = new ArrayList<>();
                            }
                            // Grids with no hash number, or hash number "0", each become their own
                            // card.
                            addGridCard(clipTags);
                        }
                        // Consecutive grids with the same hash number are grouped together
                        else {
                            // A different hash number closes the previous group. Example: hash
                            // values 0, A, A, B, 0 give a plain card, a two-tag card, a one-tag
                            // card and a plain card, in that order.
                            if (oldHash.equals("-1") || !clipTags.card_hash_no.equals(oldHash)) {
                                if (tagClip != null && tagClip.size() > 0) {
                                    addHashTagGrids(tagClip);
                                }
                                tagClip = new ArrayList<ResponseGridInfo.Grids>();
                            }
                            // The grid joins the current group and its hash number becomes the one
                            // the next grid is compared against.
                            tagClip.add(clipTags);
                            oldHash = clipTags.card_hash_no;
                        }
                    }

                    // Flushes the trailing group that no plain grid closed.
                    if (tagClip != null && tagClip.size() > 0) {
                        addHashTagGrids(tagClip);
                    }
                }
                // Comment tab comes last so its position follows every recommendation card.
                setupCommentTab();
            } else {
                setupCommentTab();
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            // Same detach guard as the success path.
            if (isDeatched()) return;

            // On failure only the list is refreshed; no recommendation cards are added before the
            // comment tab.
            clickApi.adapterNotifyDataSetChanged();
            setupCommentTab();
        }
    };
	/**
	 * Button handlers of the content-info card; the card item receives this listener in
	 * addContentInfoCard.
	 */
	ContentInfoViewHolder.ContentInfoListener contentInfoListener = new ContentInfoViewHolder.ContentInfoListener() {
        @Override
        public void initDownloadControlerListener(ContentInfoViewHolder.DownloadControlListener downloadControlListener) {
            // The view holder hands over its download controls; the download listener and onResume
            // push state and progress through this reference, and every caller except onError
            // checks it for null.
            contentInfoHolder = downloadControlListener;
        }

        @Override
        public void onClick5G(ContentInfoCard.ContentInfoItem info) {
            // The plan result arrives in userPlanLoader, which picks the coupon, purchase or link
            // dialog.
            SpecialManager.getInstance(context).get5GInfo(userPlanLoader);
        }

        @Override
        public void onClickFavorite(ContentInfoCard.ContentInfoItem info) {
            LogWriter.d("VodPresenter", "onClickFavorite()");
            // A favorite request already in flight blocks another until refreshItem or onResume
            // clears isBusy.
            if (isBusy) {
                MTVUtils.showToast(context,
                        context.getString(com.evtavik.btvmobile.R.string.comment_already_requested));
                return;
            }
            isBusy = true;
            // The media type follows the item's movie flag, and the request asks for the opposite
            // of the current favorite state.
            String mediaType = info.isMovie ? "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE"
                    : "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            MediaUtil.requestFavorite(context, mediaType, info.contentId, info.salePrice, info.typeCode, info.level, info.isEros,
                    !info.isFavorite);
        }

        @Override
        public void onClickSnsShare(ContentInfoCard.ContentInfoItem info) {
            MediaUtil.requestShowSnsShareDialog(context);
        }

        @Override
        public void onClickAverage(ContentInfoCard.ContentInfoItem info) {
            // 10 is the default score; a positive stored rating replaces it, so myRating "7" opens
            // the dialog at 7 while "0", empty or non-numeric input keeps 10.
            int score = 10;
            try {
                if (info.myRating != null && info.myRating.length() > 0 && Integer.parseInt(info.myRating) > 0) {
                    score = Integer.parseInt(info.myRating);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaUtil.requestShowScoreInputDialog(context, info.masterId, score, false);
        }

        @Override
        public void onClickStream(ContentInfoCard.ContentInfoItem info) {
            Btvmobile.getInstance();
            // Streaming needs a login; a logged-out user gets the login flow and nothing plays.
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }
            MediaUtil.requestPlayMedia(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", false);
        }

        @Override
        public void onClickDownloadStart(ContentInfoCard.ContentInfoItem info) {
            new ArrayList<>();
            Btvmobile.getInstance();
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }
            // An item that already has a chosen resolution (non-zero) skips the quality picker and
            // goes straight to the storage and overwrite checks.
            if (getDownloadItem() != null && getDownloadItem().getResolutionQuality() != 0) {
                checkDownloadFlow();
                return;
            }
            // Over-size files on devices without 64-bit file support first get a size warning
            // whose confirm button opens the quality picker.
            if (isLargeFileUnsupported()) {
                showDownloadDialog(buildSizeInfoMessage(), info.watToDt);
            } else {
                showQualityDialog(info.watToDt);
            }
        }

        @Override
        public void onClickDownloadStop(ContentInfoCard.ContentInfoItem info) {
            // Stops the download that DownloadManager is currently running.
            DownloadManager.getInstance().stopDownload();
        }

        @Override
        public void onClickDownloadPlay(ContentInfoCard.ContentInfoItem info) {
            Btvmobile.getInstance();
            // Local playback also requires a login; the last argument marks playback of the
            // downloaded file.
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }
            MediaUtil.requestPlayMedia(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL", true);
        }

        @Override
        public void onClickPurchase(ContentInfoCard.ContentInfoItem info) {
            // Purchase goes through the login, benefit-dialog and large-file checks in
            // moveToProduct2.
            moveToProduct2();
        }

        @Override
        public void onClickPurchaseTicket(ContentInfoCard.ContentInfoItem info) {
            // Ticket purchase uses the item's content id and the content type code for the
            // tracking branch.
            moveToBuyTicket(info.contentId, content.typ_cd);
        }

        @Override
        public void onClickMoreList(final ContentInfoCard.ContentInfoItem info) {
            // Dialog type 1014 lists the other products of this content with the current one
            // preselected.
            DialogBuilder.makeDialog(new DefaultDialogOptions((Context) context, 1014)
                    .setTitle(com.evtavik.btvmobile.R.string.vod_detail_movie_select_product)
                    .setItemData(info)
                    .setSelectedListNo(String.valueOf(info.selectMorePosition))
                    .setClickItemListener(new DialogCallbacks.OnContentInfoClickListener() {
                        @Override
                        public void onClickItem(MoreContentItem item) {
                            String mediaType;
                            BtvCodeEnums.TrackingScreen trackingScreen;
                            // The tracking screen follows the current content's movie flag, giving
                            // a start point of BM_ plus that screen's code.
                            if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                                trackingScreen = BtvCodeEnums.TrackingScreen.MOVIE_SYNOPSIS;
                            } else {
                                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                                trackingScreen = BtvCodeEnums.TrackingScreen.TV_SYNOPSIS;
                            }
                            StringBuffer buffer = new StringBuffer().append("BM_" + trackingScreen.getCode());
                            // A product chosen here is launched as a specified content with
                            // exceptBackStack true, and the 5G flag comes from the list item.
                            changeContentWithAdultCheck(
                                    mediaType,
                                    item.contentId,
                                    item.level,
                                    item.isAdult,
                                    true,
                                    buffer.toString(),
                                    true,
                                    info.is5GXMenu);
                        }
                    })).show();
        }
    };
	/**
	 * Routes a recommended-product tap: a benefit flag opens the member browser for a result, a
	 * lite description opens the purchase browser, anything else starts a ticket purchase for the
	 * product id.
	 */
	CardListeners.RecommendProductListener recommendProductListener = new CardListeners.RecommendProductListener() {
        @Override
        public void OnClickRecommendProduct(UtilizationInfoItem.UtilizationBodyItem product) {
            if (product.sktBenefitFlag != null && !product.sktBenefitFlag.isEmpty()) {
                Intent intent = new Intent(context, WebMemberBrowserActivity.class);
                // MWS_TYPE 1600 with request 1004 is the same pair that REQUEST_CODE_MWS and the
                // member-browser button in showSktAuthDialog use.
                intent.putExtra("MWS_TYPE", 1600);
                fragment.startActivityForResult(intent, 1004);
            } else if (product.liteDescription != null && product.liteDescription.length() > 0 && fragment != null) {
                Intent intent = new Intent(context, PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3500);
                fragment.startActivity(intent);
            } else {
                // Purchase type 2 for the product id; the tracking branch compares the content
                // type code with the movie code.
                moveToBuyTicketForContent(product.productId, content.typ_cd);
            }
        }
    };
	UseInfoViewHolder.SynopOpenListener useInfoListener2 = new UseInfoViewHolder.SynopOpenListener() {
        @Override
        public void onClickSynopOpen(boolean isSynopOpen) {
            ((VodUseInfoCard.UseInfoData) getItemList(useInfoCard).get(0)).isSynopOpen = isSynopOpen;
            // The card redraws from the flag just stored in its first item.
            notifyDataSetChanged();
            // Only opening the synopsis is logged; the screen code follows isTvContent.
            if (isSynopOpen) {
                if (isTvContent()) {
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_DETAIL, content.con_id);
                } else {
                    AppLogger.logging(context, BtvCodeEnums.TrackingScreen.MOVIE_SYNOP_DETAIL, content.con_id);
                }
            }
        }
    };
	private UseInfoViewHolder.PersonClickListener useInfoListener = new UseInfoViewHolder.PersonClickListener() {
        @Override
        public void onPersonClick(String personId) {
            // Opens the person screen for the tapped cast member.
            GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.actor);
            Intent intent = new Intent(view.getActivity(), PersonActivity.class);
            intent.putExtra("person_id", personId);
            // REORDER_TO_FRONT with SINGLE_TOP brings an existing person screen forward instead of
            // stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            view.getActivity().startActivity(intent);
        }

    };
	EventInfoViewHolder.EventInfoCommentListener eventInfoListener = new EventInfoViewHolder.EventInfoCommentListener() {
        @Override
        public void onClickCommentOpen() {
            // Opening the comment only needs a redraw; the card item itself tracks the open state.
            notifyDataSetChanged();
        }

        @Override
        public void onClickCommentLink(EventInfoCard.EventInfoBodyItem item) {
            try {
                // linkType "1" opens the in-app browser; any other value hands the converted URL
                // to whatever app handles ACTION_VIEW. Exceptions, including one from a null
                // linkType, are caught and only printed.
                if (item.linkType.equals("1")) {
                    Intent intent = new Intent(context, WebBrowserActivity.class);
                    intent.putExtra("title", MenuType.getMenuString(4));
                    intent.putExtra("url", UrlUtil.convertOksusuUrl(item.linkUrl));
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(UrlUtil.convertOksusuUrl(item.linkUrl)));
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
	// 회차 더보기 팝업 리스너
	SeasonListViewHolder.FooterListener seasonFooterListener = new SeasonListViewHolder.FooterListener() {
        @Override
        public void onFooterClick(ResponseNSMXPG_024.Contents contents) {
            // Shows the full episode list popup, passing the current content id so the current
            // episode can be marked.
            view.showListPopup(0, contents, content.con_id);
        }
    };
	SeasonListViewHolder.HeaderSeasonListener seasonHeaderListener = new SeasonListViewHolder.HeaderSeasonListener() {
        @Override
        public void onHeaderSeasonClick(List<HeaderItemData> list, int selectedIndex) {
            LogWriter.d("VodPresenter", "onHeaderSeasonClick()");
            // Dialog type 1013 lists every season with the current one preselected; picking one
            // requests that season's episodes through seriesLoader.
            DialogBuilder.makeDialog(new DefaultDialogOptions((Context) context, 1013)
                    .setTitle("\uc804\uccb4 \uc2dc\uc98c")
                    .setItemData(list)
                    .setSelectedListNo(String.valueOf(selectedIndex))
                    .setClickItemListener(new DialogCallbacks.OnSeasonItemClickListener() {
                        @Override
                        public void onClickItem(HeaderItemData item) {
                            requestNextSeriesPage(item.seriesId);
                        }
                    })).show();
            // Season browsing is logged only when content is present.
            if (content != null) {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_SEASON, content.con_id);
            }
        }
    };
	OBodyItemView.ContentClickListener episodeClickListener = new OBodyItemView.ContentClickListener() {
        @Override
        public void onContentClick(String contentId, String level, boolean isAdult, String areaCode, String itemCode, String orderCode) {
            BtvCodeEnums.TrackingScreen trackingScreen;
            String mediaType;
            // Movie content opens a movie screen logged as related; anything else opens a VOD
            // screen logged as a serial episode.
            if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                trackingScreen = BtvCodeEnums.TrackingScreen.MOVIE_RELATED;
            } else {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                trackingScreen = BtvCodeEnums.TrackingScreen.TV_SYNOP_SERIAL;
            }
            // Start point: BM_<code>, followed by the card's log codes where present
            StringBuffer buffer = new StringBuffer();
            buffer.append("BM_" + trackingScreen.getCode());
            // TV serial clicks keep the bare BM_ code; other screens append area, order and item
            // codes joined by underscores, with empty parts left blank. Example: area "A1", no
            // order code, item "I9" gives BM_<code>_A1__I9.
            if (trackingScreen != BtvCodeEnums.TrackingScreen.TV_SYNOP_SERIAL && (areaCode != null || itemCode != null || orderCode != null)) {
                buffer.append("_");
                if (!TextUtils.isEmpty(areaCode)) {
                    buffer.append(areaCode);
                }
                buffer.append("_");
                if (!TextUtils.isEmpty(orderCode)) {
                    buffer.append(orderCode);
                }
                buffer.append("_");
                if (!TextUtils.isEmpty(itemCode)) {
                    buffer.append(itemCode);
                }
            }
            // The serial screen is logged for every episode tap, whichever tracking code the start
            // point got.
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_SERIAL);
            GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.episode_select);
            // Episode taps are content-specified and keep the current screen out of the back
            // stack.
            changeContentWithAdultCheck(mediaType, contentId, level, isAdult, false, buffer.toString(), true, false);
        }
    };
	/**
	 * Registered on the adapter in the constructor; only top-tab clicks do anything, and they are
	 * forwarded to onClicksetTopTab.
	 */
	CardOperations.OnCardClickListener cardTabListener = new CardOperations.OnCardClickListener() {
        @Override
        public void onClickTopTab(int position, String menuId) {
            onClicksetTopTab(position, menuId);
        }

        @Override
        public void onClickItem(Card card, CardItem item) {}

        @Override
        public void onClickItem(Card card, CardItem item, int position) {}

        @Override
        public void onClickItem(Card card, CardItem item, int position, Object obj) {}
    };
	SubTabMenuCard.TabItem subTabMenuItem;
	/** presenter list adapter api **/
	private com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract.CardListApi cardList;
	/**
	 * Same adapter object as cardList, seen through its click interface; used to register the tab
	 * listener and to force refreshes.
	 */
	private com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract.ClickApi cardAdapter2;
	/**
	 * Records the delete-then-download choice that the download popup flow reports.
	 */
	private boolean deleteAndStartDownload;
	/**
	 * Handles taps on clips inside grid-built clip cards and opens the tapped content.
	 */
	CardListeners.BodyClickListener relatedBodyListener = new CardListeners.BodyClickListener() {
        @Override
        public void onClickBody(String startPoint, String conId, String levelCode, boolean adultYn, String menuId, String cardTitleVar, String cardTitleTxt) {
            // A tap without a content id does nothing.
            if (AppUtils.isEmpty(conId)) {
                return;
            }

            BtvCodeEnums.TrackingScreen trackingScreen = null;
            // This is an identity (==) comparison against the movie media-type literal; any other
            // value takes the TV_RELATED branch.
            if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE" == startPoint) {
                trackingScreen = BtvCodeEnums.TrackingScreen.MOVIE_RELATED;
            } else {
                trackingScreen = BtvCodeEnums.TrackingScreen.TV_RELATED;
            }

            StringBuffer cardTracking = new StringBuffer();
            cardTracking.append("BM_" + trackingScreen.getCode());

            // Parts are joined as menu id, title var, title. Example: menu "M1", no title var,
            // title "T" gives BM_<code>_M1__T; all three null leaves just BM_<code>.
            if (menuId != null || cardTitleTxt != null || cardTitleVar != null) {
                cardTracking.append("_");

                if (!TextUtils.isEmpty(menuId)) {
                    cardTracking.append(menuId);
                }
                cardTracking.append("_");

                if (!TextUtils.isEmpty(cardTitleVar)) {
                    cardTracking.append(cardTitleVar);
                }
                cardTracking.append("_");

                if (!TextUtils.isEmpty(cardTitleTxt)) {
                    cardTracking.append(cardTitleTxt);
                }
            }

            // Related-clip taps are neither content-specified nor kept out of the back stack.
            changeContentWithAdultCheck(startPoint, conId, levelCode, adultYn, false, cardTracking.toString(), false, false);
        }
    };
	/**
	 * Header arrow taps on clip cards; an empty id is ignored and the rest goes to callNumber.
	 */
	CardListeners.HeaderClickListener cardGroupHeaderListener = new CardListeners.HeaderClickListener() {
        @Override
        public void onClickHeader(String startPoint, String id, String description) {
            if (AppUtils.isEmpty(id)) {
                return;
            }

            callNumber(startPoint, id, description);
        }
    };
	/**
	 * Plays one corner of the current episode; the resolution argument carries the corner's start
	 * offset.
	 */
	CardListeners.BodyClickListener cornerBodyListener = new CardListeners.BodyClickListener() {
        @Override
        public void onClickBody(String startPoint, String resolution, String description, boolean typ2Yn, String description2, String cardTitleVar, String cardTitleTxt) {
            // A corner without a start value is ignored.
            if (AppUtils.isEmpty(resolution)) {
                return;
            }

            // Without a right to stream, a toast explains it and normal playback is requested
            // without a start offset.
            if (!canStream) {
                MTVUtils.showToast(view.getActivity(), context.getString(R.string.corner_play_toast_message));
                MediaUtil.requestPlayMedia(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", false);
            } else {
                // 코너 시작 위치(초)부터 재생
                MediaUtil.requestPlayMedia(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", false, Integer.valueOf(resolution.replace(",", "")) * 1000);
                // An empty id is logged when content is missing.
                String conId = content != null ? content.con_id : "";
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_CORNER, conId);
            }
        }
    };
	/**
     * 헤더 해시태그 클릭 이벤트: 해당 카드의 Body 를 선택한 해시태그의 목록으로 교체
     */
	OHeader.HeaderListener headerListener = new OHeader.HeaderListener() {

        @Override
        public void onClick(int viewId) {

        }

        @Override
        public void onArrowClick() {

        }

        @Override
        public void onHashTagClick(OHashTagView.HashTagItem hashTagItem) {

            // The hash card's type decides which list hashCardPosition indexes: VOD types use
            // vodCardList and movie types use movieCardList, matching how addHashTagGrids numbered
            // the cards.
            if (hashTagItem.hashCard.card_typ_cd.contains("B100000005")
                    || hashTagItem.hashCard.card_typ_cd.contains("B100000006")) {

                List<CardItem> items = getItemList(vodCardList.get(hashTagItem.hashCardPosition));

                // Only the first body item is replaced; the header and its hash tags stay in
                // place.
                Vod14_3Card.BodyContent oldBodyContent = null;
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);

                    if (object instanceof Vod14_3Card.BodyContent) {
                        oldBodyContent = (Vod14_3Card.BodyContent) object;
                        break;
                    }
                }

                if (oldBodyContent != null) {
                    // The old body leaves both the CardManager and the adapter before the new one
                    // is added.
                    removeItem(vodCardList.get(hashTagItem.hashCardPosition), oldBodyContent);
                }

                // A tag without sub-grids leaves the card with its old body removed and no new
                // one.
                ArrayList<BodyItemData> bodyItems = makeVodBodyItems(hashTagItem.hashCard.grids, hashTagItem.hashCard.menu_id, hashTagItem.hashCard.card_title_var, hashTagItem.hashCard.card_title);
                if (bodyItems != null && bodyItems.size() > 0) {
                    addItem(vodCardList.get(hashTagItem.hashCardPosition), new Vod14_3Card.BodyContent(bodyItems));
                }

            } else if (hashTagItem.hashCard.card_typ_cd.contains("M100000003")
                    | hashTagItem.hashCard.card_typ_cd.contains("M100000004")) {

                // Same swap for movie tag cards, using Movie72Card.BodyData.
                List<CardItem> items = getItemList(movieCardList.get(hashTagItem.hashCardPosition));

                Movie72Card.BodyData oldBodyData = null;
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);

                    if (object instanceof Movie72Card.BodyData) {
                        oldBodyData = (Movie72Card.BodyData) object;
                        break;
                    }
                }

                if (oldBodyData != null) {
                    removeItem(movieCardList.get(hashTagItem.hashCardPosition), oldBodyData);
                }

                ArrayList<Movie72BodyItem> bodyItems = makeMovieBodyItems(hashTagItem.hashCard.grids, hashTagItem.hashCard.menu_id, hashTagItem.hashCard.card_title_var, hashTagItem.hashCard.card_title);
                if (bodyItems != null && bodyItems.size() > 0) {
                    addItem(movieCardList.get(hashTagItem.hashCardPosition), new Movie72Card.BodyData(bodyItems));
                }
            }

            // One redraw covers both the removal and the insertion.
            notifyDataSetChanged();
        }
    };
	/**
	 * Handles taps on VOD poster items built by makeVodBodyItems.
	 */
	OBody_14_3.OnItemClickListener vodBodyItemListener = new OBody_14_3.OnItemClickListener() {
        @Override
        public void onItemClick(BodyItemData item) {
            BtvCodeEnums.TrackingScreen trackingScreen;
            String mediaType;
            // The media type and tracking screen follow the current content, not the tapped item.
            if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                trackingScreen = BtvCodeEnums.TrackingScreen.MOVIE_RELATED;
            } else {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                trackingScreen = BtvCodeEnums.TrackingScreen.TV_RELATED;
            }

            StringBuffer cardTracking = new StringBuffer();
            cardTracking.append("BM_" + trackingScreen.getCode());

            // Parent card fields are joined as menu id, title var, title. Example: "M1", "V2",
            // null gives BM_<code>_M1_V2_.
            if (item.parentCardMenuId != null || item.parentCardTitle != null || item.parentCardTitleVar != null) {
                cardTracking.append("_");

                if (!TextUtils.isEmpty(item.parentCardMenuId)) {
                    cardTracking.append(item.parentCardMenuId);
                }
                cardTracking.append("_");

                if (!TextUtils.isEmpty(item.parentCardTitleVar)) {
                    cardTracking.append(item.parentCardTitleVar);
                }
                cardTracking.append("_");

                if (!TextUtils.isEmpty(item.parentCardTitle)) {
                    cardTracking.append(item.parentCardTitle);
                }
            }

            // Logs the tracking screen for the current content before changing to the tapped item.
            AppLogger.logging(context, trackingScreen, content.con_id);
            changeContentWithAdultCheck(mediaType, item.contentId, item.ageLevel, item.isEros, false, cardTracking.toString(), false, false);
        }
    };
	/**
	 * Same flow as vodBodyItemListener, for movie poster items built by makeMovieBodyItems.
	 */
	OBody_7_2.OnItemClickListener movieBodyItemListener = new OBody_7_2.OnItemClickListener() {
        @Override
        public void onItemClick(Movie72BodyItem item) {
            BtvCodeEnums.TrackingScreen trackingScreen;
            String mediaType;
            if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                trackingScreen = BtvCodeEnums.TrackingScreen.MOVIE_RELATED;
            } else {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                trackingScreen = BtvCodeEnums.TrackingScreen.TV_RELATED;
            }

            StringBuffer cardTracking = new StringBuffer();
            cardTracking.append("BM_" + trackingScreen.getCode());

            // Same underscore layout for the movie card's parent fields.
            if (item.parentCardMenuId != null || item.parentCardTitle != null || item.parentCardTitleVar != null) {
                cardTracking.append("_");

                if (!TextUtils.isEmpty(item.parentCardMenuId)) {
                    cardTracking.append(item.parentCardMenuId);
                }
                cardTracking.append("_");

                if (!TextUtils.isEmpty(item.parentCardTitleVar)) {
                    cardTracking.append(item.parentCardTitleVar);
                }
                cardTracking.append("_");

                if (!TextUtils.isEmpty(item.parentCardTitle)) {
                    cardTracking.append(item.parentCardTitle);
                }
            }

            AppLogger.logging(context, trackingScreen, content.con_id);
            changeContentWithAdultCheck(mediaType, item.contentId, item.ageLevel, item.isEros, false, cardTracking.toString(), false, false);
        }
    };
	/**
	 * Receives the first page of the series; it adds the episode card, keeps the list for
	 * findNextSequenceContent, then moves on to product recommendations.
	 */
	DataLoader<ResponseNSMXPG_024> synopsisLoader = new DataLoader<ResponseNSMXPG_024>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_024 data) {
            if (isDeatched()) {
                return;
            }

            if (data != null && data.content != null) {

                // The episode card is added before seriesList is stored; both come from the same
                // response.
                addSeriesCards(data.content);
                seriesList = data.content.series;
                requestRecommendProducts(content.con_id, "", hasContentList);
            } else {
                // An empty response skips the episodes but still continues to the product step.
                requestRecommendProducts(content.con_id, "", hasContentList);
            }

        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDeatched()) {
                return;
            }
            // Failure still continues the chain so the screen reaches the comment tab, then the
            // activity reports the error.
            requestRecommendProducts(content.con_id, "", hasContentList);

            ((MediaActivity) view.getActivity()).handleDataChangeFail(e, false);
        }
    };
	/**
	 * Result of the 5G plan lookup started by onClick5G.
	 */
	private DataLoader<ResponseNSPCS_217> userPlanLoader = new DataLoader<ResponseNSPCS_217>() {
        @Override
        public void onDataChanged(ResponseNSPCS_217 org) {
            LogWriter.info("VodPresenter", "onDataChanged(ResponseNSPCS_217)");
            // A null result shows nothing.
            if (org == null) {
                return;
            }

            LogWriter.info("VodPresenter", "data.user_plan_yn : " + org.user_plan_yn);
            LogWriter.info("VodPresenter", "data.user_plan_name : " + org.user_plan_name);
            LogWriter.info("VodPresenter", "data.rmn_cnt : " + org.rmn_cnt);
            LogWriter.info("VodPresenter", "data.avl_cnt : " + org.avl_cnt);
            LogWriter.info("VodPresenter", "data.duration : " + org.duration);

            // A plan holder with remaining coupons gets the coupon dialog; a zero, empty or
            // unparsable count gets the purchase dialog; a non-holder gets the link dialog.
            // Example: rmn_cnt "3" → coupon, "0" → purchase.
            if ("Y".equalsIgnoreCase(org.user_plan_yn)) {
                int rmn_cnt = 0;
                if (!TextUtils.isEmpty(org.rmn_cnt) && org.rmn_cnt.length() > 0) {
                    try {
                        rmn_cnt = Integer.parseInt(org.rmn_cnt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The dialog receives the raw string fields; only the branch uses the parsed
                // count.
                FiveGxDto dto = new FiveGxDto();
                dto.user_plan_name = org.user_plan_name;
                dto.user_plan_cnt = org.user_plan_cnt;
                dto.rmn_cnt = org.rmn_cnt;
                dto.avl_cnt = org.avl_cnt;
                dto.duration = org.duration;

                if (rmn_cnt > 0) {
                    show5GCouponDialog(dto);
                } else {
                    show5GPurchaseDialog(dto);
                }
            } else {
                showTworldLinkDialog();
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.info("VodPresenter", "onDataChangeFailed(ResponseNSPCS_217)");
        }
    };
	/**
	 * Result of registering the 5G coupon; success goes straight to purchase type 2 for the
	 * current content.
	 */
	private DataLoader<ResponseNSPCS_218> purchaseLoader = new DataLoader<ResponseNSPCS_218>() {
        @Override
        public void onDataChanged(ResponseNSPCS_218 org) {
            LogWriter.info("VodPresenter", "onDataChanged(ResponseNSPCS_218)");
            if (org == null) {
                return;
            }

            MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.info("VodPresenter", "onDataChangeFailed(ResponseNSPCS_218)");

            // Only these three codes show a message; any other failure is silent.
            if ("20009".equalsIgnoreCase(e.getErrMsgCode())) {     // 20009 : 본인인증 필요
                view.showToastMessage("본인인증이 필요합니다.");
            } else if ("20010".equalsIgnoreCase(e.getErrMsgCode())) {    // 20010 : 다른 계정으로 혜택 제공 되었습니다.
                view.showToastMessage("다른 계정으로 혜택 제공 되었습니다.");
            } else if ("20011".equalsIgnoreCase(e.getErrMsgCode())) {    // 20011 : 쿠폰 발급 횟수 초과로 발급 불가능합니다.
                view.showToastMessage("쿠폰 발급 횟수 초과로 발급 불가능합니다.");
            }
        }
    };
	private DownloadManager.DownloadEventListener downloadListener;
	/**
	 * Callbacks from the download popup once its checks have passed.
	 */
	private DownloadPopupController.DownloadFlowListener downloadListener2 = new DownloadPopupController.DownloadFlowListener() {
        @Override
        public void setDeleteAndStartDownload(boolean delete) {
            // Shows loading and records the choice.
            view.startLoading();
            deleteAndStartDownload = delete;
        }

        @Override
        public void setStartDownload() {
            view.startLoading();
            // Starts the stored item, then logs the download with product ids when a purchase
            // response exists and nulls otherwise.
            DownloadManager.getInstance().startDownload(getDownloadItem());
            if (content != null) {
                String purchase_id_product;
                String purchase_prd_typ_cd;
                if (purchaseResponse != null) {
                    purchase_prd_typ_cd = purchaseResponse.purchase_prd_typ_cd;
                    purchase_id_product = purchaseResponse.purchase_id_product;
                } else {
                    purchase_prd_typ_cd = null;
                    purchase_id_product = null;
                }
                AppLogger.logging4Download(context, content.typ_cd, content.con_id,
                        content.m_id, content.series_id, purchase_prd_typ_cd, purchase_id_product);
            }
        }
    };
	/**
	 * Product recommendations requested by fetchRecommendProducts when a contents list exists.
	 */
	private DataLoader<ResponseNSPCS_049> relatedInfoLoader = new DataLoader<ResponseNSPCS_049>() {
        @Override
        public void onDataChanged(ResponseNSPCS_049 org) {
            if (isDeatched()) {
                return;
            }

            // addRecommendCards ends the build through setupCommentTab.
            addRecommendCards(org);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDeatched()) {
                return;
            }

            ((MediaActivity) view.getActivity()).handleDataChangeFail(e, false);

            // Failure skips the product cards but still finishes the build through the comment
            // tab.
            setupCommentTab();
        }
    };
	/**
	 * Season change from the season dialog: opens the first episode of the chosen season's list.
	 */
	private DataLoader<ResponseNSMXPG_024> seriesLoader = new DataLoader<ResponseNSMXPG_024>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_024 org) {
            if (isDeatched()) {
                return;
            }

            // An empty season keeps the current screen.
            if (org == null
                    || org.content == null
                    || org.content.series == null
                    || org.content.series.size() <= 0) {
                return;
            }

            // 첫 번째 시리즈 회차로 이동
            ResponseNSMXPG_024.Series series = org.content.series.get(0);

            // The episode launches as a VOD with the movie-related tracking code and its own adult
            // flag.
            if (series.con_id != null) {
                String menuTrackingCode = "BM_" + BtvCodeEnums.TrackingScreen.MOVIE_RELATED.getCode();
                changeContentWithAdultCheck("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", series.con_id, series.level, series.yn_adult.equals("Y"), false, menuTrackingCode, false, false);
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDeatched()) {
                return;
            }

            ((MediaActivity) view.getActivity()).handleDataChangeFail(e, false);
        }
    };
	// 담아두어야 할 데이터들 (정보들)
	private ResponseNSMXPG_003.Content NSMXPG_003;
	OEditTextView.OnSendListener editTextListener;
	DialogBuilder customDialog;
	boolean isPending = false;
	/**
	 * Last adapter index before the episode card, recorded by addSeriesCards.
	 */
	private int seasonListIndex = -1;
	private boolean isContentLoaded;
	/** 추천 탭 명 **/
	private ArrayList<String> recommendTitle = new ArrayList<String>();
	/** 추천 영상 ui 구성 유무 **/
	private boolean isAddRecommendUi = false;
	/** presenter view **/
	private VodContract.View2 cardView;
	/**
	 * Log tag.
	 */
	private static final String TAG = "VodPresenter";
	/**
	 * Request code for the member browser opened from the benefit dialog.
	 */
	private static final int REQUEST_CODE_MWS = 1004;
	/**
	 * Request code for the purchase browser opened by the benefit dialog's simple click.
	 */
	private static final int REQUEST_CODE_SKT_AUTH = 1005;
	private boolean isLoaded;
	/**
	 * Read when a delete finishes: when true, the delete counts as the first step of a
	 * re-download.
	 */
	private boolean redownloadPending;


    /**
     * Creates a new instance of VodPresenter.
     *
     * @param cardAdapter the {@link CardAdapter} instance.
     * @param view        the {@link VodContract.View2} instance .
     */
    public VodPresenter(CardAdapter cardAdapter, VodContract.View2 view) {
        // The view supplies the activity, the loading indicator and the tab bar.
        this.view = view;

        // cardList and cardAdapter2 are the same CardAdapter, seen through its list and click
        // interfaces.
        cardList = cardAdapter; // cast to interface
        cardAdapter2 = cardAdapter;

        // Top-tab clicks from the adapter reach this presenter through cardTabListener.
        cardAdapter2.setOnClickListener(cardTabListener);

        // Context comes from the adapter; destroy() later sets it to null.
        this.context = cardAdapter.getContext();
        // The returned manager is not kept; only the call itself, with the application context,
        // matters here.
        ContentDataManager.getInstance(context.getApplicationContext());
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////// C A R D L I S T API
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setCard(Card card) {
        // Adds a whole card to the adapter; items are added separately through addItem, setHeader
        // and setFooter.
        cardList.setCard(card);
    }


    @Override
    public void removeCard(Card card) {
        cardList.removeCard(card);
    }


    @Override
    public void addItem(Card card, CardItem cardItem) {
        // The item goes into the CardManager first, then into the adapter at the card's position,
        // which keeps the two in the same order.
        CardManager.getInstance().addItem(card, cardItem);
        cardList.addItem(CardManager.getInstance().getCardPosition(card), cardItem);
    }


    @Override
    public void addItem(Card card, CardItem cardItem, int index) {
        // The index only affects the CardManager list; the adapter receives the item at the card
        // position, as in the two-argument form.
        CardManager.getInstance().addItem(card, cardItem, index);
        cardList.addItem(CardManager.getInstance().getCardPosition(card), cardItem);
    }


    @Override
    public void removeItem(Card card, CardItem cardItem) {
        // Removes the item from both the CardManager and the adapter.
        CardManager.getInstance().removeItem(card, cardItem);
        cardList.removeItem(cardItem);
    }


    @Override
    public void setHeader(Card card, CardItem cardItem) {
        // Headers and footers have their own slot in the CardManager but reach the adapter like
        // any item.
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
        // Posting through runOnUiThread lets loader callbacks on any thread request a redraw.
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
        // Shows the pressed id in a toast.
        view.showToastMessage(id + " 번 눌렸습니다.");
    }


    @Override
    public void setCommentInputView(View view) {
        // The caller must pass an OEditTextView; any other view fails the cast.
        commentEditText = (OEditTextView) view;
    }


    @Override
    public void setKeyboard(boolean isShow, int viewType, String entryText, String commentId) {
        // Without a comment box there is nothing to show or hide.
        if (commentEditText == null) return;
        if (isShow) {
            // Showing an already visible box does nothing, so repeated taps do not reset its text
            // or mode.
            if (commentEditText.getVisibility() != View.VISIBLE) {
                commentEditText.setVisibility(View.VISIBLE);
                commentEditText.requestFocus();
                commentEditText.setListener(commentTextListener);

                // Current draft text, used to decide whether an edit in progress should be kept.
                String text = "";
                if (commentEditText.getEditTextView().getText() != null) {
                    text = commentEditText.getEditTextView().getText().toString();
                }

                // 100: 새 댓글, 101: 댓글 수정, 102: 답글, 103: 답글 수정
                switch (viewType) {
                    // A new comment keeps a draft already in new-comment mode and clears text left
                    // from any other mode.
                    case 100:
                        if (commentEditText.getCommentMode() != 100) {
                            clearCommentEdit();
                        }
                        commentEditText.setInfoData(viewType, commentId);
                        break;
                    case 101:
                        // Edit mode keeps the current text only when the box is already editing
                        // the same comment and holds text; otherwise entryText replaces it.
                        if (commentEditText.getCommentMode() == 101
                                && commentId != null && commentId.equals(commentEditText.getCommentNumber())
                                && text != null && text.length() > 0) {
                            commentEditText.setInfoData(viewType, commentId);
                        } else {
                            commentEditText.getEditTextView().setText(entryText);
                            // An empty commentId falls back to the number the box already holds;
                            // if it is still empty, the mode is left unchanged.
                            if (commentEditText != null && TextUtils.isEmpty(commentId)) {
                                commentId = commentEditText.getCommentNumber();
                            }
                            if (!TextUtils.isEmpty(commentId)) {
                                commentEditText.setInfoData(viewType, commentId);
                            }
                        }
                        break;
                    case 102:
                        // A reply clears text left from any other mode, then takes the same
                        // commentId fallback as an edit.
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
                        // Reply edits follow the same keep-or-replace rule as comment edits, for
                        // mode 103.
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

                // The cursor goes to the end of any prefilled text.
                if (commentEditText.getEditTextView().getText() != null &&
                        commentEditText.getEditTextView().getText().length() > 0) {
                    commentEditText.getEditTextView().setSelection(commentEditText.getEditTextView().getText().length());
                }

                // The keyboard is requested 100 ms later, after the box became visible and
                // focused; the null checks cover a presenter torn down in that gap.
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
            // Hiding only acts on a visible box and removes the keyboard before the box.
            if (commentEditText.getVisibility() == View.VISIBLE) {
                inputMethodManager.hideSoftInputFromWindow(commentEditText.getEditTextView().getWindowToken(), 0);
                commentEditText.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getCommentMode() {
        if (commentEditText != null) {
            return commentEditText.getCommentMode();
        }
        // 0 when no comment box has been set.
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
        // Needed before setKeyboard can show or hide the keyboard.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }


    @Override
    public void onPause() {
        LogWriter.info("VodPresenter", "onPause()");
        // Dismisses the quality dialog and detaches the download listener so no download callbacks
        // reach a paused screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        clearDownloadEventListener2();  // 다운로드 리스너 제거.
    }


    @Override
    public void onResume() {
        LogWriter.info("VodPresenter", "onResume()");

        // A favorite request whose broadcast never arrived cannot keep the button locked past a
        // pause.
        isBusy = false;

        // There is nothing to restore before both the content and purchase responses have arrived.
        if (content == null || purchaseResponse == null) {
            return;
        }

        // Re-attaches the listener that onPause removed.
        if (downloadListener == null) {
            initDownloadListener2();    // 리스너 재생성.
        }

        // 전역 Manager로부터 다운로드 아이템을 복원한다.
        setDownloadItem(DownloadManager.getInstance().getContentItem(
                Btvmobile.getInstance().getESSUserNumber(), content.con_id, downloadToExternal));

        // Stops unless the stored item belongs to the logged-in user and to this content.
        if (getDownloadItem() == null
                || !getDownloadItem().getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber())
                || !getDownloadItem().getContentId().equals(content.con_id)) {
            return;
        }

        // Continues only when downloadToExternal and the item's external flag differ, the same
        // test the download callbacks use.
        if (!(downloadToExternal ^ DownloadManager.getInstance().isExternalItem(getDownloadItem()))) {
            return;
        }

        if (contentInfoHolder != null) {
            // The holder gets the stored state and the progress cut to a whole percent, e.g. 42.7
            // shows as 42.
            contentInfoHolder.setDownloadState(getDownloadItem(), getDownloadItem().getState());
            contentInfoHolder.setProgressValue((int) getDownloadItem().getProgressPercentage());
        }
        // Redraws so the restored state is visible.
        notifyDataSetChanged();
    }


    @Override
    public void destroy() {
        LogWriter.info("VodPresenter", "destroy()");

        // The listener goes first so no download callback arrives during teardown.
        clearDownloadEventListener2();

        if (downloadPopupController != null) {
            downloadPopupController.destroy();
            downloadPopupController = null;
        }

        if (commentCard != null) {
            commentCard.destroy();
            commentCard = null;
        }

        // With context and fragment null, isDeatched returns true and pending loader callbacks
        // stop at their guards.
        context = null;

        fragment = null;

    }


    @Override
    public List getItemList(Card card) {
        // Items come from the CardManager, which keeps them in insertion order; index 0 is the
        // first item added.
        return CardManager.getInstance().getInnerItemList(card);
    }


    /**
     * 댓글 입력 관한 리스너 설정.
     *
     * @param commentWriteSendListener 댓글 입력 관한 리스너.
     */
    @Override
    public void setCommentWriteSendListener(OEditTextView.OnSendListener commentWriteSendListener) {
        // Installed on the comment box by setKeyboard when the box is shown.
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

        // An entry that already skipped the kids lock opens the next content without checking
        // again and passes the skip flag on.
        if (entryInfo != null && entryInfo.getSkipKidsLockCheck()) {
            launch(mediaType, contentId, isContentSpecified, startPoint, true, exceptBackStack, is5GXContent);
            return;
        }

        // The arguments travel through the checker and come back in its listener, so a launch
        // after a successful check uses the same values.
        final ContentArguments cbAgrs = new ContentArguments();
        cbAgrs.mContentId = contentId;
        cbAgrs.mMediaType = mediaType;
        cbAgrs.mIsContentSpecified = isContentSpecified;
        cbAgrs.mNXLogStartPoint = startPoint;
        cbAgrs.mExceptBackStack = exceptBackStack;

        // The checker decides from the adult flag and the level value whether a check is needed.
        AdultChecker kidsLock = new AdultChecker(context);
        // 성인인증을 수행한다.
        int errorCode = kidsLock.startAdultCheck(
                isRequiredAdultCheck,
                adultCheckValue,
                cbAgrs,
                new AdultChecker.KidsLockListener() {
                    @Override
                    public void onKidsLockResult(Object result, boolean isAdultCheckSuccess) {
                        // A failed or cancelled check launches nothing.
                        LogWriter.debug("VodPresenter", "onKidsLockResult() " + isAdultCheckSuccess);
                        if (isAdultCheckSuccess) {
                            ContentArguments args = (ContentArguments) result;
                            launch(args.mMediaType, args.mContentId, args.mIsContentSpecified, args.mNXLogStartPoint, true, args.mExceptBackStack, is5GXContent);
                        }
                    }
                });
        // 반환값이 0이면 인증 없이 바로 실행한다.
        if (errorCode == 0) {
            // Any non-zero code means the checker is handling it, and the launch can only come
            // from the listener.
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

        // Search starts from index 0 of the episode list.
        final int REFINED_START = 0;

        // Negative numbers or a missing episode list return null.
        if (seq_no < REFINED_START || seriesList == null) {
            return null;
        }

        try {
            // The first entry's seq_no is the upper bound; each number from seq_no+1 up to it is
            // searched in turn. Example: entries 10, 9, 7 and seq_no 7 → 8 is missing, 9 is found
            // and returned. A non-numeric seq_no is printed and yields null.
            int lastSeq = Integer.parseInt(seriesList.get(REFINED_START).seq_no);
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
        // Nothing to rebuild before both responses have arrived.
        if (content == null || purchaseResponse == null) {
            return;
        }
        // Loading stays visible until setupCommentTab stops it.
        view.startLoading();

        // Section positions restart because the cards are built again from scratch.
        contentItemIndex = 0;
        cardIndexA = -1;
        cardIndexB = -1;
        cardIndexC = -1;
        // setupContentPurchaseInfo below calls loadVodInfo again; that second call returns early
        // while the first build is in progress, but with no contents list the first build finishes
        // in the same call and the cards are built a second time.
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
        // entryInfo must be set by setContentInfo before any launch, since its menu ids are copied
        // onto the builder.
        MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher(mediaType, contentId);
        launcher.setStartPoint(startPoint);
        launcher.setEntryMenuId(entryInfo.getEntryMenuId());
        launcher.setEntrySubMenuId(entryInfo.getEntrySubMenuId());
        launcher.setContentSpecified(isContentSpecified);
        launcher.setSkipKidsLockCheck(skipKidsLockCheck);
        // Back-stack and 5G flags pass through unchanged.
        launcher.exceptBackStack(exceptBackStack);
        launcher.set5GXContent(is5GXContent);

        // The new screen starts from the presenter's context.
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

        // The favorite result sets the flag on the first content-info item and releases isBusy.
        if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED".equals(action)) {
            boolean hasFavorite = intent.getBooleanExtra("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.EXTRA_BOOLEAN_ADD", false);
            // The content-info card holds exactly one item, added by addContentInfoCard.
            ContentInfoCard.ContentInfoItem item = (ContentInfoCard.ContentInfoItem) getItemList(contentInfoCard).get(0);
            item.isFavorite = hasFavorite;
            notifyDataSetChanged();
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

            // A score change rewrites the displayed score, the user's score and the participant
            // count on the same item.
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

        // Null input changes nothing.
        if (object == null) {
            LogWriter.error("VodPresenter", "setContentInfo() contentInfo is null.");
            return;
        }

        // A downloaded item only produces screen and tracking logs; content type 1 is treated as
        // TV VOD and anything else as movie.
        if (object instanceof DownloadItem) {
            LogWriter.error("VodPresenter", "setContentInfo() contentInfo is DownloadItem. just do logging only.");
            DownloadItem item = (DownloadItem) object;

            // Landscape logs the player screen; portrait logs the synopsis screen, a display event
            // and the tracking record.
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
                AppLogger.logging(context, trackingScreen, item.getContentId(), new ArrayList<BtvCodeEnums.GenreCode>(), true, false, null, null, seriesId, productType, productId);
            }
        } else if (!(object instanceof ResponseNSMXPG_003)) {
            // Any other type is ignored without touching state.
            LogWriter.error("VodPresenter", "setContentInfo() contentInfo is neither ResponseNSMXPG_003 nor DownloadItem. ignore...");
            return;
        }

        // Without entry info nothing is stored; a DownloadItem has still been logged above.
        if (entryInfo == null) {
            return;
        }

        // An empty fragment keeps the one set earlier.
        if (!AppUtils.isEmpty(fragment)) {
            this.fragment = fragment;

        }

        // Stored before the type check so later launches have entry ids even for a DownloadItem.
        this.entryInfo = entryInfo;
        // DownloadItem은 로그만 기록한다.
        if (!(object instanceof ResponseNSMXPG_003)) {
            return;
        }
        ResponseNSMXPG_003 vod = (ResponseNSMXPG_003)object;
        // A response without content leaves the previous content in place.
        if (vod.content == null) {
            LogWriter.error("VodPresenter", "setContentInfo() vod.content is null");
            return;
        }

        content = vod.content;
        // loadVodInfo and the cards read the same content under this name.
        NSMXPG_003 = vod.content;

        // Cards are built only when the purchase response is already here; otherwise
        // setupContentPurchaseInfo builds them when it arrives, so either arrival order works.
        if (purchaseResponse != null) {
            loadVodInfo();
        }

        if (content == null) {
            return;
        }

        // Type code "7" is treated as TV VOD for the screen name, event and tracking screen.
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
            if (purchaseResponse != null) {
                productType = purchaseResponse.purchase_prd_typ_cd;
                productId = purchaseResponse.purchase_id_product;
            }
            // Genre tastes come from the content and the product ids from the purchase response
            // when it exists.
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
        // Both values are stored even when content has not arrived, so setContentInfo can build
        // later.
        this.distributionExpired = distributionExpired;
        this.purchaseResponse = purchaseResponse;

        // Builds now only when content is already set.
        if (content != null) {
            loadVodInfo();
        }
    }


    @Override
    public void setCommentCountString(int count) {
        String aCommentCountString;
        // Example: 12345 gives the capped 9,999+ label, 1234 gives a label with 1,234, and 0 or a
        // negative count gives the bare label.
        if (count > 9999) {
            aCommentCountString = "댓글 9,999+";
        } else if (count > 0) {
            DecimalFormat df = new DecimalFormat("#,###");
            String formattedStringCount = df.format(count);
            aCommentCountString = "댓글 " + formattedStringCount;
        } else {
            aCommentCountString = "댓글";
        }

        // Without a third section the comment tab is tab 1; with cardIndexC set it is tab 2. The
        // label is only replaced when that tab already has text.
        if (cardIndexC == -1) {
            if (secondSubTabItem != null && !TextUtils.isEmpty(secondSubTabItem.secondTab)) {
                secondSubTabItem.secondTab = aCommentCountString;
                if (subTabMenuListener != null) {
                    subTabMenuListener.onChangeTabString(1, aCommentCountString);
                }
                view.changeCommentTabString(true, aCommentCountString);
            }
        } else {
            if (secondSubTabItem != null && !TextUtils.isEmpty(secondSubTabItem.thirdTab)) {
                secondSubTabItem.thirdTab = aCommentCountString;
                if (subTabMenuListener != null) {
                    subTabMenuListener.onChangeTabString(2, aCommentCountString);
                }
                view.changeCommentTabString(false, aCommentCountString);
            }
        }
    }


    /**
     * Starts a full rebuild of the card list from NSMXPG_003, the stored purchase response and the
     * entry info.
     */
    private void loadVodInfo() {

        // Offline mode keeps whatever is already shown.
        if (Btvmobile.getInstance().getIsOfflineMode()) {
            return;
        }

        // A build already in progress, or no content yet, stops here; isEnabled comes back to true
        // only in setupCommentTab.
        if (!isEnabled || NSMXPG_003 == null) {
            return;
        }

        // Old cards go first so the new build starts from an empty list.
        cardList.clearItem();
        notifyDataSetChanged();
        // Closes the gate for the whole asynchronous build.
        isEnabled = false;

        try {
            // Tracking failures are printed and do not stop the build.
            VodSynopsisTracker.sendVodSynopByNewGA(NSMXPG_003, entryInfo.getStartPoint(), entryInfo.getEntryMenuId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides any open comment box; mode and ids are ignored when hiding.
        setKeyboard(false, 0, "", "");

        // Attaches the download listener if onPause or destroy removed it.
        if (downloadListener == null) {
            initDownloadListener2();
        }


        // Decides whether purchase data comes from the list entries or from the purchase response
        // in the rest of the build.
        if (NSMXPG_003.contents_list != null && NSMXPG_003.contents_list.size() > 0) {
            hasContentList = true;
        } else {
            hasContentList = false;
        }

        // Titles restart so the tabs reflect only this build.
        recommendTitles.clear();

        // Order matters: resetDownloadState picks the storage side and clears the item before
        // loadDownloadItem looks it up, and both run before the content-info card reads the item.
        resetDownloadState();
        loadDownloadItem();
        addContentInfoCard(NSMXPG_003);
        addUseInfoCard(NSMXPG_003);
        // The entry menu id is the second argument here, while the loader callbacks pass an empty
        // string.
        requestRecommendProducts(NSMXPG_003.con_id, entryInfo.getEntryMenuId(), hasContentList);
    }


    private void resetDownloadState() {

        // The old controller is destroyed before a new one replaces it.
        if (downloadPopupController != null) {
            downloadPopupController.destroy();
        }
        downloadPopupController = new DownloadPopupController(context);

        // The stored item is cleared so loadDownloadItem starts fresh.
        if (downloadItem != null) {
            downloadItem = null;
        }

        // Content that cannot be downloaded, or a logged-out user, keeps the current storage flag.
        if ("N".equalsIgnoreCase(NSMXPG_003.downld_yn) || !Btvmobile.getIsLogin()) {
            return;
        }

        // Storage setting 2 sets downloadToExternal to false; other values leave it unchanged.
        if (StorageUtil.getContentsSaveStorage(context) == 2) {
            downloadToExternal = false;
        }
    }


    private void loadDownloadItem() {
        // Logged-out users get no lookup; a missing entry leaves the previous item because
        // setDownloadItem ignores null.
        if (Btvmobile.getIsLogin()) {
            String mobileNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
            DownloadItem downItem = DownloadManager.getInstance()
                    .getContentItem(mobileNumber, NSMXPG_003.con_id, downloadToExternal);
            setDownloadItem(downItem);
        }
    }


    private void setDownloadItem(DownloadItem item) {
        // Null never overwrites the stored item.
        if (item != null) {
            downloadItem = item;
        }
    }


    private DownloadItem getDownloadItem() {
        return downloadItem;
    }


    private void addContentInfoCard(ResponseNSMXPG_003.Content response) {
        // 2000: 콘텐츠 정보 카드 타입
        contentInfoCard = (ContentInfoCard) CardManager.getInstance().createCard(2000, cardList.getCardItemCount());
        // The card is added to the adapter before its item.
        setCard(contentInfoCard);

        String title;
        // Movies and non-series use the plain title; series episodes add the episode number in
        // parentheses, appending the episode suffix when missing. Example: title "Show" and
        // no_broad "12" give "Show (12회)".
        if ((response.movie_yn != null && "Y".equals(response.movie_yn)) || "N".equalsIgnoreCase(response.yn_series)) {
            title = response.title;
        } else {
            title = response.no_broad;
            if (title != null && title.length() > 0) {
                if (!title.contains("회")) {
                    title += "회";
                }
                if (title == null || title.isEmpty()) {
                    title = response.title;
                } else {
                    title = response.title + " " + "(" + title + ")";
                }
            } else {
                title = response.title;
            }
        }

        ContentInfoCard.ContentInfoItem contentInfoItem = new ContentInfoCard.ContentInfoItem();


        ResponseNSMXPG_003.Contents contents = null;

        // With a product list, purchase state comes from the entry whose con_id matches this
        // content; without one, from the purchase response.
        if (response.contents_list != null && response.contents_list.size() > 0) {
            contentInfoItem.moreContentList = new ArrayList<>();

            for (int i = 0; i < response.contents_list.size(); i++) {
                ResponseNSMXPG_003.Contents content = response.contents_list.get(i);
                MoreContentItem moreItem = new MoreContentItem();
                moreItem.contentId = content.con_id;
                moreItem.price = content.pri;
                moreItem.isAdult = "Y".equalsIgnoreCase(content.yn_adult);
                moreItem.level = content.level;

                // purchase_info_cd "0" marks a list entry as free.
                if (content.purchase_info_cd != null && "0".equalsIgnoreCase(content.purchase_info_cd)) {
                    moreItem.isFree = true;
                } else {
                    moreItem.isFree = false;
                }

                moreItem.isPurchase = "Y".equalsIgnoreCase(content.purchase_yn);

                if (content.purchase_info_cd != null) {
                    moreItem.purchaseInfoCode = content.purchase_info_cd;
                }

                moreItem.salePrice = content.sale_pri;
                moreItem.contentName = content.product_nm;

                if (content.lite_yn != null && "Y".equalsIgnoreCase(content.lite_yn)) {
                    moreItem.isBandMovieFree = true;
                } else {
                    moreItem.isBandMovieFree = false;
                }

                if (content.skt_benefit_yn != null && "Y".equalsIgnoreCase(content.skt_benefit_yn)) {
                    moreItem.isSktBenefitFree = true;
                } else {
                    moreItem.isSktBenefitFree = false;
                }

                moreItem.parentCardMenuId = null;
                moreItem.parentCardTitle = null;
                moreItem.parentCardTitleVar = null;

                // Remembers the entry for the current content; the last match wins.
                if (NSMXPG_003.con_id.equals(content.con_id)) {
                    contents = content;
                }

                // Each entry's price type is computed from its own list and sale prices.
                moreItem.purchaseInfoType = InfoTypes.getPurchaseInfoType(true, content, purchaseResponse, content.pri, content.sale_pri);
                contentInfoItem.moreContentList.add(moreItem);
            }

            // Purchased keeps the info code and the watch-until date; not purchased with code "0"
            // is free once; otherwise not purchased. No matching entry also lands in the last
            // case.
            if (contents != null && contents.purchase_yn != null && "Y".equalsIgnoreCase(contents.purchase_yn)) {
                contentInfoItem.isPurchase = true;
                contentInfoItem.purchaseInfoCode = contents.purchase_info_cd;

                // 시청가능 기간
                if (contents.wat_to_dt != null && contents.wat_to_dt.length() > 0) {
                    contentInfoItem.watToDt = contents.wat_to_dt;
                }
            } else if (contents != null && contents.purchase_yn != null && "N".equalsIgnoreCase(contents.purchase_yn)
                    && contents.purchase_info_cd != null && "0".equalsIgnoreCase(contents.purchase_info_cd)) {
                contentInfoItem.isOnceFree = true;
            } else {
                contentInfoItem.isPurchase = false;
            }

            if (contents != null && contents.svod_yn != null && "Y".equalsIgnoreCase(contents.svod_yn)) {
                contentInfoItem.isSVOD = true;
            } else {
                contentInfoItem.isSVOD = false;
            }

            // The card's price type uses the matching entry plus the scheduled price and date.
            contentInfoItem.purchaseInfoType = InfoTypes.getPurchaseInfoType(true, contents, purchaseResponse, NSMXPG_003.schd_sale_prc, NSMXPG_003.schd_fr_date);

        } else {

            // Without a list: a code with result OK, or a code other than "0", takes the purchase
            // state from MediaUtil; code "0" with another result is free once; no code means not
            // purchased.
            if (purchaseResponse.purchase_info_cd != null && purchaseResponse.purchase_info_cd.length() > 0) {
                if ("OK".equalsIgnoreCase(purchaseResponse.result) || !"0".equalsIgnoreCase(purchaseResponse.purchase_info_cd)) {
                    contentInfoItem.isPurchase = MediaUtil.isPurchasedContent(purchaseResponse);
                    contentInfoItem.purchaseInfoCode = purchaseResponse.purchase_info_cd;
                } else {
                    contentInfoItem.isOnceFree = true;
                }
            } else {
                contentInfoItem.isPurchase = false;
            }

            if (purchaseResponse.svod_yn != null && purchaseResponse.svod_yn.length() > 0 && "Y".equalsIgnoreCase(purchaseResponse.svod_yn)) {
                contentInfoItem.isSVOD = true;
            } else {
                contentInfoItem.isSVOD = false;
            }
            // No list entry is passed, so the price type relies on the purchase response and the
            // schedule fields.
            contentInfoItem.purchaseInfoType = InfoTypes.getPurchaseInfoType(false, null, purchaseResponse, NSMXPG_003.schd_sale_prc, NSMXPG_003.schd_fr_date);
        }
        String menuId5GX = new AppConfig(context).get_XPG_MENU_ID_5GX();
        if (entryInfo != null && !TextUtils.isEmpty(entryInfo.getStartPoint()) && !entryInfo.getStartPoint().contains(menuId5GX)) {
            entryInfo.is5GXContent();
        }
        // The card shows the distribution flag received with the purchase response.
        contentInfoItem.isDistributionExpired = this.distributionExpired;

        if ("Y".equalsIgnoreCase(response.yn_fre)) {
            contentInfoItem.isFree = true;
        } else {
            contentInfoItem.isFree = false;
        }

        // Button taps on this card reach contentInfoListener.
        contentInfoItem.listener = contentInfoListener;
        contentInfoItem.title = title;

        if (response.dd_televise != null && response.dd_televise.length() > 0) {
            contentInfoItem.openDate = DateTimeUtils.convertDateWithComma(response.dd_televise);
        }

        contentInfoItem.level = response.level;
        contentInfoItem.isEros = "Y".equalsIgnoreCase(response.yn_adult);
        contentInfoItem.rating = response.rating;
        contentInfoItem.contentId = response.con_id;

        // participant_count above 999,999 shows a capped label; otherwise it is formatted with
        // separators, e.g. "12345" becomes "12,345". A non-numeric count leaves an empty string.
        if (response.comm_root != null) {
            contentInfoItem.masterId = response.comm_root.master_id;
            contentInfoItem.myRating = response.comm_root.my_rating;

            String parts = "";
            try {
                if (Integer.parseInt(response.comm_root.participant_count) > 999999) {
                    parts = "999,999+";
                } else {
                    DecimalFormat df = new DecimalFormat("#,###");
                    parts = df.format(Integer.parseInt(response.comm_root.participant_count));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            contentInfoItem.ratingCount = parts;
        }
        contentInfoItem.typeCode = response.typ_cd;
        if (response.movie_yn != null) {
            contentInfoItem.isMovie = "Y".equalsIgnoreCase(response.movie_yn);
        }

        contentInfoItem.salePrice = response.sale_prc;
        contentInfoItem.discountPrice = response.pre_sale_prc;

        DownloadItem downloadItem = getDownloadItem();
        contentInfoItem.downloadItem = downloadItem;
        // The masterId taken from comm_root above is replaced here by the content's m_id.
        contentInfoItem.masterId = response.m_id;

        if ("Y".equalsIgnoreCase(response.yn_fre)) {
            contentInfoItem.isFree = true;
        }

        // Favorite state is read from the local FavoriteManager.
        if (FavoriteManager.getInstance().isFavoriteVod(response.con_id)) {
            contentInfoItem.isFavorite = true;
        }

        if ("Y".equalsIgnoreCase(response.stream_yn)) {
            contentInfoItem.isStreamAble = true;
        }

        if ("Y".equalsIgnoreCase(response.downld_yn)) {
            contentInfoItem.isDownloadAble = true;
        }

        // 이용권 구매 및 무료 보기 여부
        if (contentInfoItem.isStreamAble && (contentInfoItem.isFree || contentInfoItem.isPurchase)) {
            // Streaming needs the stream flag plus free or purchased; cornerBodyListener reads
            // canStream later.
            canStream = true;
        } else {
            canStream = false;
        }

        // The item added here is the one refreshItem later reads at index 0.
        addItem(contentInfoCard, contentInfoItem);
    }


    private void addUseInfoCard(ResponseNSMXPG_003.Content response) {
        // 2001: VOD 이용 정보 카드 타입
        useInfoCard = (VodUseInfoCard) CardManager.getInstance().createCard(2001, cardList.getCardItemCount());
        // The card is added to the adapter before its single data item.
        setCard(useInfoCard);

        VodUseInfoCard.UseInfoData useInfoData = new VodUseInfoCard.UseInfoData();
        useInfoData.listener = useInfoListener2;
        useInfoData.personClickListener = useInfoListener;

        // Movies get release date, director and actor labels; other content gets the broadcast
        // date with producer and cast labels.
        if (response.movie_yn != null && "Y".equalsIgnoreCase(response.movie_yn)) {
            useInfoData.isMovie = true;
            useInfoData.synopOpenDate = context.getString(R.string.synop_release_date);

            if (response.dd_showing != null && response.dd_showing.length() > 0) {
                useInfoData.synopOpenDateValue = DateTimeUtils.convertDateWithComma(response.dd_showing);
            }

            useInfoData.synopDirector = context.getString(R.string.synop_director_word);
            useInfoData.synopDirectorValue = response.director;
            useInfoData.synopActor = context.getString(R.string.synop_movie_actor);
            useInfoData.synopActorValue = response.starr;
        } else {
            useInfoData.isMovie = false;

            if (response.dd_televise != null && response.dd_televise.length() > 0) {
                useInfoData.synopOpenDate = DateTimeUtils.convertDateWithComma(response.dd_televise);
            }

            useInfoData.synopDirector = context.getString(R.string.synop_producer_word);
            useInfoData.synopDirectorValue = response.director;
            useInfoData.synopActor = context.getString(R.string.synop_vod_actor);
            useInfoData.synopActorValue = response.starr;
        }

        // Free-period note shown as it comes from the response.
        useInfoData.svodHoldBackInfo = response.free_comm;

        ResponseNSMXPG_003.Contents contents = null;

        // hasContentList guarantees a non-empty contents_list here.
        if (hasContentList) {
            // 해당 콘텐츠 정보를 가져옴
            for (int i = 0; i < response.contents_list.size(); i++) {

                ResponseNSMXPG_003.Contents content = response.contents_list.get(i);

                if (response.con_id.equals(content.con_id)) {
                    contents = content;
                    break;
                }
            }

            // 구매 여부
            if (contents != null && contents.purchase_yn != null && "Y".equalsIgnoreCase(contents.purchase_yn)) {
                // Purchase flag from the matching list entry; it stays false when no entry
                // matches.
                useInfoData.isPurchase = true;
            }

            // 무료 제공 콘텐츠 여부
            if (response.yn_fre != null && "Y".equalsIgnoreCase(response.yn_fre)) {
                useInfoData.isFreeContent = true;
            }

            // SVOD 여부
            if (contents != null && contents.svod_yn != null && "Y".equalsIgnoreCase(contents.svod_yn)) {
                useInfoData.isSVOD = true;
            }

            if (contents != null && contents.purchase_info_cd != null && contents.purchase_info_cd.length() > 0) {
                useInfoData.purchaseInfoCode = contents.purchase_info_cd;
            }

            // Purchased content shows the watch-until date from the matching entry.
            if (useInfoData.isPurchase) {
                // 구매정보 시청 가능 기한
                if (contents != null && contents.wat_to_dt != null && contents.wat_to_dt.length() > 0) {
                    useInfoData.limitDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(contents.wat_to_dt);
                }

                // Free purchased content shows the download use days from drm_val unless it is
                // "-1".
                if (useInfoData.isFreeContent && response.drm_val != null) {
                    if (!"-1".equalsIgnoreCase(response.drm_val)) {
                        useInfoData.downloadUseDay = response.drm_val;
                    }
                }
            } else {
                // Not purchased but a DRM-valid downloaded file exists (result 1): the watch-until
                // date still shows and the file is marked present.
                if (getDownloadItem() != null) {
                    int result = DownloadUtils.checkDrmValidContent(context, getDownloadItem());
                    if (result == 1) {
                        // 구매정보 시청 가능 기한
                        if (contents != null && contents.wat_to_dt != null && contents.wat_to_dt.length() > 0) {
                            useInfoData.limitDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(contents.wat_to_dt);
                        }

                        useInfoData.isExistDownloadFile = true;
                    }
                }
            }

            // 구매 월 정보 제공
            if (contents != null && contents.nm_product != null && contents.nm_product.length() > 0) {
                useInfoData.purchaseMonthInfo = contents.nm_product;
            }

            // Price type for this card uses the same inputs as the content-info card's list
            // branch.
            useInfoData.purchaseInfoType = InfoTypes.getPurchaseInfoType(true, contents, purchaseResponse, NSMXPG_003.schd_sale_prc, NSMXPG_003.schd_fr_date);
        } else {
            // Without a list, purchase and free state come from MediaUtil's reading of the
            // purchase response, and the content's free flag can also mark it free.
            useInfoData.isPurchase = MediaUtil.isPurchasedContent(purchaseResponse);
            useInfoData.isFreeContent = MediaUtil.isFreeContent(purchaseResponse);

            if (!useInfoData.isFreeContent) {
                if (response.yn_fre != null && "Y".equalsIgnoreCase(response.yn_fre)) {
                    useInfoData.isFreeContent = true;
                }
            }

            if (purchaseResponse.svod_yn != null) {
                useInfoData.isSVOD = "Y".equalsIgnoreCase(purchaseResponse.svod_yn);
            }
            if (purchaseResponse.purchase_info_cd != null && purchaseResponse.purchase_info_cd.length() > 0) {
                useInfoData.purchaseInfoCode = purchaseResponse.purchase_info_cd;
            }

            if (useInfoData.isPurchase) {
                // 구매정보 시청 가능 기한
                if (purchaseResponse.wat_to_dt != null && purchaseResponse.wat_to_dt.length() > 0) {
                    useInfoData.limitDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(purchaseResponse.wat_to_dt);
                }
            } else {
                // Same downloaded-file check as the list branch, using the purchase response's
                // date.
                if (getDownloadItem() != null) {
                    int result = DownloadUtils.checkDrmValidContent(context, getDownloadItem());
                    if (result == 1) {
                        // 구매정보 시청 가능 기한
                        if (purchaseResponse.wat_to_dt != null && purchaseResponse.wat_to_dt.length() > 0) {
                            useInfoData.limitDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(purchaseResponse.wat_to_dt);
                        }

                        useInfoData.isExistDownloadFile = true;
                    }
                }
            }

            // 구매 월 정보 제공
            if (purchaseResponse.nm_product != null && purchaseResponse.nm_product.length() > 0) {
                useInfoData.purchaseMonthInfo = purchaseResponse.nm_product;
            }

            useInfoData.purchaseInfoType = InfoTypes.getPurchaseInfoType(false, null, purchaseResponse, NSMXPG_003.schd_sale_prc, NSMXPG_003.schd_fr_date);
        }

        boolean showPriceChangeMessage = false;

        // The price-change notice only applies to content that is neither purchased, free nor
        // distribution-expired.
        if (!useInfoData.isPurchase && !useInfoData.isFreeContent && !distributionExpired) {
            showPriceChangeMessage = true;
        } else {
            showPriceChangeMessage = false;
        }

        if (showPriceChangeMessage) {
            NumberFormat nf = NumberFormat.getInstance();
            if (response.schd_fr_date != null && response.schd_sale_prc != null) {
                useInfoData.priceChangeDate = DateTimeUtils.convertDateWithCommaLimitedMin_2(response.schd_fr_date);
                try {
                    // Example: schd_sale_prc "5500" becomes "5,500원" using the default locale's
                    // grouping; a non-numeric price leaves the value unset.
                    useInfoData.priceChangeValue = nf.format(Integer.parseInt(response.schd_sale_prc)) + "원";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Use type is derived from the whole content response.
        useInfoData.useInfoType = InfoTypes.getUseInfoType(response);

        // Without a purchase or a valid download, purchase_validity_time fills the limit,
        // streaming and download days; drm_val replaces the use days unless it is null or "-1".
        if (!useInfoData.isPurchase && !useInfoData.isExistDownloadFile) {
            // 재생가능 기한 및 다운로드 가능 기한
            if (response.purchase_validity_time != null) {
                useInfoData.limitDate = response.purchase_validity_time;
                useInfoData.streamAbleDay = response.purchase_validity_time;
                useInfoData.downloadAbleDay = response.purchase_validity_time;
                if (response.drm_val != null) {
                    if (!"-1".equalsIgnoreCase(response.drm_val)) {
                        useInfoData.downloadUseDay = response.drm_val;
                    } else {
                        useInfoData.downloadUseDay = response.purchase_validity_time;
                    }
                } else {
                    useInfoData.downloadUseDay = response.purchase_validity_time;
                }
            }
        }

        useInfoData.isDownlaodAble = "Y".equalsIgnoreCase(response.downld_yn);
        useInfoData.isStreamAble = "Y".equalsIgnoreCase(response.stream_yn);

        // drm_cd "1" marks DRM content, and only DRM content gets drmDate.
        if (response.drm_cd != null && "1".equalsIgnoreCase(response.drm_cd)) {
            useInfoData.isDRM = true;
        } else {
            useInfoData.isDRM = false;
        }

        useInfoData.isDistributionExpired = distributionExpired;

        if (useInfoData.isDRM && response.drm_val != null) {
            useInfoData.drmDate = response.drm_val;
        }

        // bestQuality takes the highest flag set: UHD 3, FHD 2, HD 1, otherwise 0.
        if (TextViewUtils.isTrue(response.yn_uhd)) {
            useInfoData.bestQuality = 3;
        } else if (TextViewUtils.isTrue(response.yn_fhd_a)) {
            useInfoData.bestQuality = 2;
        } else if (TextViewUtils.isTrue(response.yn_hd)) {
            useInfoData.bestQuality = 1;
        } else {
            useInfoData.bestQuality = 0;
        }

        if (response.icon_info != null) {
            useInfoData.isAndroidSupport = TextViewUtils.isTrue(response.icon_info.android_yn);
            useInfoData.isIosSupport = TextViewUtils.isTrue(response.icon_info.ios_yn);
            useInfoData.isStbSupport = TextViewUtils.isTrue(response.icon_info.nscreen_yn);
            useInfoData.isPcSupport = TextViewUtils.isTrue(response.icon_info.pc_yn);
        }

        // Only the first size entry is shown.
        if (response.size_info != null && response.size_info.length > 0) {
            useInfoData.contentSize = response.size_info[0];
        }

        // The synopsis starts collapsed; useInfoListener2 opens it.
        useInfoData.isSynopOpen = false;
        useInfoData.synopSubTitle = response.s_title;
        useInfoData.synopGenre = response.genre_org_nm;
        useInfoData.synopTime = response.p_time;
        useInfoData.synopAge = response.level;
        useInfoData.synopContent = response.c_desc;

        // Staff rows are flattened into one person list by buildInfoItems.
        if (NSMXPG_003.c_info_list != null && NSMXPG_003.c_info_list.size() > 0) {
            useInfoData.relatedStaffItems = buildInfoItems(NSMXPG_003.c_info_list);
        }

        addItem(useInfoCard, useInfoData);
    }


    /**
     * 셋업 Comment Tab
     */
    private void setupCommentTab() {

        // The comment section takes the next free slot, B if it is still -1 and C otherwise, at
        // the last adapter index before the comment card is added.
        if (cardIndexB == -1) {
            cardIndexB = cardList.getContentItemCount() - 1;
        } else {
            cardIndexC = cardList.getContentItemCount() - 1;
        }

        // Comment data is rebuilt from the stored content for every build.
        commentData = new CommentInfo(NSMXPG_003);
        // The comment title goes after any section titles, so its index in recommendTitles decides
        // which tab it becomes.
        recommendTitles.add("댓글");

        // Tabs are rebuilt from the titles collected so far.
        updateTopTab();

        // The comment presenter adds its card through cardList and reports counts back through
        // this presenter.
        commentCard = new CommentCardPresenter((MediaActivity) view.getActivity(), context, cardList, this);
        commentCard.initCommentCard(commentData, true, false, null);
        // Ends the build: loading stops and loadVodInfo may run again.
        view.stopLoading();
        isEnabled = true;
    }


    private void addAdditionalCards() {
        // Sales info and the tab menu come before the list-specific sections.
        addSalesInfoCard(NSMXPG_003.sales_cmts);
        addSubTabMenuCard();

        // With a product list, corner clips and grid recommendations follow; otherwise the first
        // series page loads.
        if (hasContentList) {
            requestRecommendVideoInfo(NSMXPG_003.con_id, "", NSMXPG_003.typ_cd);
        } else {
            requestFirstSeriesPage(NSMXPG_003.series_id);
        }
    }


	private void requestRecommendProducts(String pastTitle, String presentTitle, boolean IsRecomProductNm) {
		// Passes the same three arguments on to fetchRecommendProducts.
		fetchRecommendProducts(pastTitle, presentTitle, IsRecomProductNm);
	}


	/**
	 * 판매사 코멘트, EventInfo 카드를 추가한다.
	 */
	private void addSalesInfoCard(ResponseNSMXPG_003.SalesComments salesComments) {
		// No sales text means no card.
		if (salesComments == null || salesComments.sales_text == null || salesComments.sales_text.length() <= 0) {
			return;
		}
		// Card type 9001, placed after the cards already listed.
		eventInfoCard = (EventInfoCard) CardManager.getInstance().createCard(9001, cardList.getCardItemCount());
		setCard(eventInfoCard);

		EventInfoCard.EventInfoBodyItem item = new EventInfoCard.EventInfoBodyItem();
		// Comment open and link taps reach eventInfoListener.
		item.commentListener = eventInfoListener;
		// The comment starts collapsed.
		item.isOepn = false;
		item.title = salesComments.sales_title;
		item.comment = salesComments.sales_text;
		item.linkUrl = salesComments.sales_call_url;
		item.linkType = salesComments.sales_link_typ;

		addItem(eventInfoCard, item);
	}


	/**
	 * tab menu 카드를 추가한다.
	 */
	private void addSubTabMenuCard() {
		// Card type 9002, placed after the cards already listed.
		subTabMenuCard = (SubTabMenuCard) CardManager.getInstance().createCard(9002, cardList.getCardItemCount());
		setCard(subTabMenuCard);

		if (hasContentList) {
			defaultTabItem = new com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard.TabItem("추천영상", "댓글", "", subTabMenuListener);
		} else {
			defaultTabItem = new com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard.TabItem("추천영상", "댓글", "", subTabMenuListener);
		}

		// The placeholder item stays until updateTopTab swaps it.
		addItem(subTabMenuCard, defaultTabItem);
	}


	private void updateTopTab() {
		// Fewer than two titles means at most one section, so the tab menu card is removed.
		if (recommendTitles != null && recommendTitles.size() < 2) {
			if (subTabMenuCard != null) {
				removeCard(subTabMenuCard);
			}
		} else {
			// Example: titles [recommended, comments] give two tabs and an empty third label; a
			// third entry fills the third label.
			String initialTitle = recommendTitles.get(0);
			String commentTitle = recommendTitles.get(1);
			String dividerTitle = ("");
			if (recommendTitles != null && recommendTitles.size() >= 3) {
				dividerTitle = recommendTitles.get(2);
			}
			secondSubTabItem = new com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard.TabItem(initialTitle, commentTitle, dividerTitle, subTabMenuListener);
			// The floating top tab bar gets the same three labels as the card.
			view.setTopTab(initialTitle, commentTitle, dividerTitle);

			// The new item is added before the placeholder is removed.
			addItem(subTabMenuCard, secondSubTabItem);
			removeItem(subTabMenuCard, defaultTabItem);
			notifyDataSetChanged();
		}
	}


	private void requestFirstSeriesPage(String series_id) {
		// Content without a series id skips the episode request.
		if (AppUtils.isEmpty(series_id)) return;
		SpecialManager.getInstance(context).getSeriesContentsList(synopsisLoader, series_id);
	}


	private void requestNextSeriesPage(String series_id) {
		// Season changes reuse the same series request, with seriesLoader opening the first
		// episode of the response.
		SpecialManager.getInstance(context).getSeriesContentsList(seriesLoader, series_id);
	}


	private void addSeriesCards(ResponseNSMXPG_024.Contents contents) {
		// An empty series adds nothing.
		if (contents == null || contents.series == null || contents.series.size() <= 0) {
			return;
		}
		// The episode card is built only when the content has seasons or the series has more than
		// one episode.
		if ((content.season != null && content.season.size() > 0) || contents.series.size() > 1) {

			// Adds the episode section's title to the tab list.
			recommendTitles.add("회차");

			// contentItemIndex and seasonListIndex record the last adapter index before the
			// episode card.
			contentItemIndex = cardList.getContentItemCount() - 1;
			seasonListIndex = cardList.getContentItemCount() - 1;
			// Card type 2002, placed after the cards already listed.
			seasonListCard = (SeasonListItem) CardManager.getInstance().createCard(2002, cardList.getCardItemCount());
			setCard(seasonListCard);


			if (content.season != null && content.season.size() > 0) {
				// The season header exists only when the content lists seasons.
				SeasonListItem.HeaderItem headerItem = new SeasonListItem.HeaderItem();
				headerItem.currentItem = new HeaderItemData();
				headerItem.itemDtoList = new ArrayList<HeaderItemData>();
				headerItem.listener = seasonHeaderListener;


				headerItem.currentItem.seasonId = content.season_id;
				headerItem.currentItem.seriesId = content.series_id;

				// The current season is the entry whose series_id matches this content's; its list
				// position preselects the season dialog.
				for (int i = 0; i < content.season.size(); i++) {
					if (content.series_id.equalsIgnoreCase(content.season.get(i).series_id)) {
						headerItem.currentItem.seasonName = content.season.get(i).season_nm;
						headerItem.currentItem.seasonOrderNumber = content.season.get(i).no_order;
						headerItem.currentItem.listPosition = i;
						break;
					}
				}
				// Every season becomes a dialog row; seasonId comes from series_id_grp here.
				for (int i = 0; i < content.season.size(); i++) {
					HeaderItemData itemData = new HeaderItemData();
					itemData.seasonId = content.season.get(i).series_id_grp;
					itemData.seriesId = content.season.get(i).series_id;
					itemData.seasonName = content.season.get(i).season_nm;
					itemData.seasonOrderNumber = content.season.get(i).no_order;
					headerItem.itemDtoList.add(itemData);
				}
				// The header reaches the adapter before any episode item.
				setHeader(seasonListCard, headerItem);
			}


			if (contents.series.size() > 0) {
				int focusPosition = -1;

				// focusPosition is the index of the current episode, or -1 when it is absent.
				for (int i = 0; i < contents.series.size(); i++) {
					SeasonListItem.BodyItem item = new SeasonListItem.BodyItem();

					if (content.con_id.equalsIgnoreCase(contents.series.get(i).con_id)) {
						focusPosition = i;
						break;
					}
				}

				// show at most five episodes around the focused one
				if (contents.series.size() <= 5) {
					// Windows for ten episodes: focus 0 to 2 → indices 0 to 4; focus 5 → 3 to 7,
					// centered; focus 8 → 5 to 9; focus 9 → the last branch, also 5 to 9; focus -1
					// (not found) → 0 to 4.
					addSeriesItems(contents, 0, contents.series.size());
				} else if (focusPosition <= 2) {
					addSeriesItems(contents, 0, 5);
				} else if (focusPosition + 2 <= contents.series.size() - 1) {
					// end is exclusive, so focusPosition+3 includes two episodes after the focus.
					addSeriesItems(contents, focusPosition - 2, focusPosition + 2 + 1);
				} else if (focusPosition + 1 <= contents.series.size() - 1) {
					addSeriesItems(contents, focusPosition - 3, focusPosition + 1 + 1);
				} else if (focusPosition + 1 <= contents.series.size() - 1) {
					addSeriesItems(contents, focusPosition - 4, focusPosition + 1);
				} else {
					addSeriesItems(contents, focusPosition - 4, focusPosition + 1);
				}

				// A footer opens the full list when some episodes are hidden.
				if (contents.series.size() > 5) {
					SeasonListItem.FooterItem footerItem = new SeasonListItem.FooterItem(seasonFooterListener, contents);
					setFooter(seasonListCard, footerItem);
				}
				// Divider card type 9999 with a header value of 8 separates the episode section.
				DividerCard dividerCard = (DividerCard) CardManager.getInstance().createCard(9999, cardList.getCardItemCount());
				setCard(dividerCard);

				DividerCard.DividerCardHeader header = new DividerCard.DividerCardHeader(8);
				addItem(dividerCard, header);

			}
		}
	}


	private void addSeriesItems(ResponseNSMXPG_024.Contents contents, int start, int end) {
		// end is exclusive.
		for (int i = start; i < end; i++) {
			SeasonListItem.BodyItem item = new SeasonListItem.BodyItem();

			item.itemDto = new com.evtavik.btvmobile.zeta.media.info.card.vod.seasonlist.custom.body.BodyItemData();
			// Episode taps reach episodeClickListener.
			item.itemDto.listener = episodeClickListener;
			item.itemDto.contentId = contents.series.get(i).con_id;
			item.itemDto.imageUrl = contents.series.get(i).thum_path;
			item.itemDto.noBroad = contents.series.get(i).no_broad;
			item.itemDto.ageLevel = contents.series.get(i).level;
			item.itemDto.guide_phrase = contents.series.get(i).guide_phrase;
			// Level 19 or above marks the item adult; isEros comes separately from yn_adult.
			if (item.itemDto.ageLevel != null && Integer.valueOf(item.itemDto.ageLevel) >= 19) {
				item.itemDto.isAdult = true;
			} else {
				item.itemDto.isAdult = false;
			}

			if (contents.series.get(i).yn_adult != null && contents.series.get(i).yn_adult.equals("Y")) {
				item.itemDto.isEros = true;
			} else {
				item.itemDto.isEros = false;
			}

			if (contents.series.get(i).dd_televise != null && contents.series.get(i).dd_televise.length() > 0) {
				item.itemDto.openDate = DateTimeUtils.convertDateWithComma(contents.series.get(i).dd_televise);
			}
			item.itemDto.synop = contents.series.get(i).story_mid;

			// Monthly-package episodes show the package label; others show guide_phrase when
			// present.
			if (CommonHelper.getChargeCode(contents.series.get(i).pkge_cd) == BtvCodeEnums.FreeType.MONTHLY) {
				item.itemDto.userInfo = context.getString(R.string.void_detail_series_list_ppm_free);
			} else {
				if (!TextUtils.isEmpty(item.itemDto.guide_phrase)) {
					item.itemDto.userInfo = item.itemDto.guide_phrase;
				}
			}


			// The current episode is marked as focused.
			if (content.con_id.equalsIgnoreCase(contents.series.get(i).con_id)) {
				item.itemDto.isFoucs = true;
			} else {
				item.itemDto.isFoucs = false;
			}
			addItem(seasonListCard, item);
		}
	}


	private void fetchRecommendProducts(String pastTitle, String presentTitle, boolean isRecomProductNm) {
		// With a product list, recommendations come from the server through relatedInfoLoader;
		// without one they come from the purchase response already held, in the same call.
		if (isRecomProductNm) {
			SpecialManager.getInstance(context).getRecommendProductInfo(BtvCodeEnums.ProductType.VOD, pastTitle, presentTitle, relatedInfoLoader);
		} else {
			addRecommendCardsFromPcs013(purchaseResponse);
		}

	}


	/**
	 * 추천상품 카드를 추가한다.
	 */
	private void addRecommendCards(ResponseNSPCS_049 response) {
		// Stays empty unless the user and content qualify for the benefit card.
		String skt_auth_con = "";

		utilizationCards = new ArrayList<UtilizationInfoItem>();

		// A logged-in target user gets skt_auth_con "S" or "B" from the first list entry, or from
		// the purchase response when there is no list.
		if (Btvmobile.getIsLogin() && Btvmobile.isSktAuthTargetUser()) {
			if (hasContentList) {
				if ("S".equals(content.contents_list.get(0).skt_auth_con) || "B".equals(content.contents_list.get(0).skt_auth_con))
					skt_auth_con = content.contents_list.get(0).skt_auth_con;
			} else {
				if ("S".equals(purchaseResponse.skt_auth_con) || "B".equals(purchaseResponse.skt_auth_con))
					skt_auth_con = purchaseResponse.skt_auth_con;
			}
		}

		// sktbenefit card 추가
		if (skt_auth_con != null && !skt_auth_con.isEmpty()) {
			// The benefit card uses card type 9000, like the product cards.
			UtilizationInfoItem SktBenifitCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
			utilizationCards.add(SktBenifitCard);
			setCard(SktBenifitCard);

			UtilizationInfoItem.UtilizationBodyItem SktBfBodyItem = new UtilizationInfoItem.UtilizationBodyItem();
			SktBfBodyItem.sktBenefitFlag = skt_auth_con;
			SktBfBodyItem.isLastInfoItem = false;
			// Taps on the benefit card reach recommendProductListener, which sees sktBenefitFlag
			// set.
			SktBfBodyItem.listener = recommendProductListener;

			addItem(SktBenifitCard, SktBfBodyItem);
			cardAdapter2.adapterNotifyDataSetChanged();

			// The benefit card ends the build here; product recommendations are skipped.
			setupCommentTab();

			return;
		}

		// An empty response ends the build without product cards.
		if (AppUtils.isEmpty(response)) {
			setupCommentTab();
			return;
		}

		if (response instanceof ResponseNSPCS_049) {
			boolean isLite = false;
			recomProductResponse = response;

			// Only the first lite product and the first regular product are shown.
			if ((recomProductResponse.recom_lite != null) && (recomProductResponse.recom_lite.length > 0)) {
				UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
				utilizationCards.add(itemCard);
				setCard(itemCard);

				String title = recomProductResponse.recom_lite[0].nm_product;
				String price = FormatUtils.priceWon(recomProductResponse.recom_lite[0].prd_amt) + " ";

				String strPrice = price;
				String desc = recomProductResponse.recom_lite[0].prod_desc;
				String info = recomProductResponse.recom_lite[0].term_nm;
				UtilizationInfoItem.UtilizationBodyItem item;
				item = new UtilizationInfoItem.UtilizationBodyItem(false, recomProductResponse.recom_lite[0].prd_typ_cd, recomProductResponse.recom_lite[0].id_product, title, strPrice, desc, null, recommendProductListener);

				addItem(itemCard, item);
				// isLite records that a lite card was added and is passed into the regular card
				// that follows.
				isLite = true;
				cardAdapter2.adapterNotifyDataSetChanged();
			}

			if ((recomProductResponse.recom_prod != null) && (recomProductResponse.recom_prod.length > 0)) {
				UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
				utilizationCards.add(itemCard);
				setCard(itemCard);

				String title = recomProductResponse.recom_prod[0].nm_product;
				String price = FormatUtils.priceWon(recomProductResponse.recom_prod[0].prd_amt) + " ";
				String strPrice = price;
				String desc = recomProductResponse.recom_prod[0].prod_desc;
				String info = recomProductResponse.recom_prod[0].term_nm;
				UtilizationInfoItem.UtilizationBodyItem item;

				item = new UtilizationInfoItem.UtilizationBodyItem(isLite, recomProductResponse.recom_prod[0].prd_typ_cd, recomProductResponse.recom_prod[0].id_product, title, strPrice, desc, null, recommendProductListener);

				addItem(itemCard, item);
				cardAdapter2.adapterNotifyDataSetChanged();
			}

			// The description-only card appears when neither product array has entries.
			if ((recomProductResponse.recom_prod == null || recomProductResponse.recom_prod.length <= 0) && (recomProductResponse.recom_lite == null || recomProductResponse.recom_lite.length <= 0)) {
				if ((recomProductResponse.recom_lite_desc != null) && (recomProductResponse.recom_lite_desc.length() > 0)) {
					UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
					utilizationCards.add(itemCard);
					setCard(itemCard);

					UtilizationInfoItem.UtilizationBodyItem item;
					item = new UtilizationInfoItem.UtilizationBodyItem(isLite, null, null, null, null, null, recomProductResponse.recom_lite_desc, recommendProductListener);

					addItem(itemCard, item);
					cardAdapter2.adapterNotifyDataSetChanged();
				}
			}
		}

		// Finishes the build once the product cards are in place.
		setupCommentTab();
	}


	/**
	 * Same layout as addRecommendCards, reading the benefit flag and product arrays from the
	 * purchase response instead.
	 */
	private void addRecommendCardsFromPcs013(ResponseNSPCS_013 response) {
		String skt_auth_con = "";
		utilizationCards = new ArrayList<UtilizationInfoItem>();

		if (Btvmobile.getIsLogin() && Btvmobile.isSktAuthTargetUser()) {
			if (hasContentList) {
				// The benefit check matches addRecommendCards.
				if ("S".equals(content.contents_list.get(0).skt_auth_con) || "B".equals(content.contents_list.get(0).skt_auth_con))
					skt_auth_con = content.contents_list.get(0).skt_auth_con;
			} else {
				if ("S".equals(purchaseResponse.skt_auth_con) || "B".equals(purchaseResponse.skt_auth_con))
					skt_auth_con = purchaseResponse.skt_auth_con;
			}
		}

		// sktbenefit card 추가
		if (skt_auth_con != null && !skt_auth_con.isEmpty()) {
			UtilizationInfoItem SktBenifitCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
			utilizationCards.add(SktBenifitCard);
			setCard(SktBenifitCard);

			UtilizationInfoItem.UtilizationBodyItem SktBfBodyItem = new UtilizationInfoItem.UtilizationBodyItem();
			SktBfBodyItem.sktBenefitFlag = skt_auth_con;
			SktBfBodyItem.isLastInfoItem = false;
			SktBfBodyItem.listener = recommendProductListener;

			addItem(SktBenifitCard, SktBfBodyItem);
			cardAdapter2.adapterNotifyDataSetChanged();

			// The benefit card ends the build and skips the product cards.
			setupCommentTab();

			return;
		}


		if (AppUtils.isEmpty(response)) {
			setupCommentTab();
			return;
		}

		boolean isLite = false;
		if (response instanceof ResponseNSPCS_013) {

			// Only the first lite product is shown, and isLite is then passed into the regular
			// card.
			if ((response.recom_lite != null) && (response.recom_lite.length > 0)) {
				UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
				utilizationCards.add(itemCard);
				setCard(itemCard);

				String title = response.recom_lite[0].nm_product;
				String price = FormatUtils.priceWon(response.recom_lite[0].prd_amt) + " ";

				String strPrice = price;
				String desc = response.recom_lite[0].prod_desc;
				String info = response.recom_lite[0].term_nm;
				UtilizationInfoItem.UtilizationBodyItem item;
				item = new UtilizationInfoItem.UtilizationBodyItem(false, response.recom_lite[0].prd_typ_cd, response.recom_lite[0].id_product, title, strPrice, desc, null, recommendProductListener);

				addItem(itemCard, item);
				isLite = true;
				cardAdapter2.adapterNotifyDataSetChanged();
			}

			if ((response.recom_prod != null) && (response.recom_prod.length > 0)) {
				UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
				utilizationCards.add(itemCard);
				setCard(itemCard);

				String title = response.recom_prod[0].nm_product;
				String price = FormatUtils.priceWon(response.recom_prod[0].prd_amt) + " ";
				String strPrice = price;
				String desc = response.recom_prod[0].prod_desc;
				String info = response.recom_prod[0].term_nm;
				UtilizationInfoItem.UtilizationBodyItem item;


				item = new UtilizationInfoItem.UtilizationBodyItem(isLite, response.recom_prod[0].prd_typ_cd, response.recom_prod[0].id_product, title, strPrice, desc, null, recommendProductListener);
				addItem(itemCard, item);
				cardAdapter2.adapterNotifyDataSetChanged();
			}


			// The description-only card appears when both product arrays are empty.
			if ((response.recom_prod == null || response.recom_prod.length <= 0) && (response.recom_lite == null || response.recom_lite.length <= 0)) {
				if ((response.recom_lite_desc != null) && (response.recom_lite_desc.length() > 0)) {
					UtilizationInfoItem itemCard = (UtilizationInfoItem) CardManager.getInstance().createCard(9000, cardList.getCardItemCount());
					utilizationCards.add(itemCard);
					setCard(itemCard);

					UtilizationInfoItem.UtilizationBodyItem item;
					item = new UtilizationInfoItem.UtilizationBodyItem(isLite, null, null, null, null, null, response.recom_lite_desc, recommendProductListener);

					addItem(itemCard, item);
					cardAdapter2.adapterNotifyDataSetChanged();

				}
			}
		}


		// Finishes the build.
		setupCommentTab();
	}



    private void addRecommendClips(ResponseNSMXPG_003.Content content) {
        // Only content with an episode (corner) list gets this section.
        if (content != null && content.epi_list != null && content.epi_list.size() > 0) {
            isAddRecommendUi = true;
            recommendTitle.add("추천영상");
            // Records the section start like gridLoadListener: slot A and contentItemIndex first,
            // slot B otherwise.
            if (cardIndexA == -1) {
                contentItemIndex = cardList.getContentItemCount() - 1;
                cardIndexA = cardList.getContentItemCount() - 1;
            } else {
                cardIndexB = cardList.getContentItemCount() - 1;
            }

            // Reuses the list, emptying it, so only this call's corner card remains.
            if (clipCardsAlt == null) {
                clipCardsAlt = new ArrayList<>();
            } else {
                clipCardsAlt.clear();
            }

            /****************** 코너별 시청 - Card ******************/
            Clip22_1Item clipCard = (Clip22_1Item) CardManager.getInstance().createCard(9300, cardList.getCardItemCount());
            // Card type 9300, placed after the cards already listed.
            clipCardsAlt.add(clipCard);
            setCard(clipCard);

            Clip22_1Item.ClipHeaderItem header = new Clip22_1Item.ClipHeaderItem(null, "코너별 시청", false);
            setHeader(clipCard, header);

            /****************** 코너별 시청 - Body ******************/

            List<ResponseNSMXPG_003.Epilist> epilist = content.epi_list;
            if (epilist != null) {
                ArrayList<ClipItem> items = new ArrayList<>();

                for (ResponseNSMXPG_003.Epilist row : epilist) {
                    ClipItem item = new ClipItem();
                    item.clipName = row.title;
                    // Level "19" marks every corner adult, and adult plus yn_adult "Y" marks it
                    // eros.
                    if (this.content.level != null && this.content.level.equals("19")) {
                        item.isAudltContent = true;
                    }

                    if (item.isAudltContent && "Y".equalsIgnoreCase(this.content.yn_adult)) {
                        item.isEros = true;
                    }

                    item.imageUrl = row.i_img;
                    item.identifier = row.in_pts_start;
                    items.add(item);
                }
                // Corner taps reach cornerBodyListener.
                addItem(clipCard, new Clip22_1Item.ClipBodyItem(
                        items,
                        "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP",
                        cornerBodyListener));
            }

            /****************** Divider - Card ******************/
            DividerCard divider = (DividerCard) CardManager.getInstance().createCard(9999, cardList.getCardItemCount());
            // Divider after the corner card.
            setCard(divider);
            DividerCard.DividerCardHeader headerDivider = new DividerCard.DividerCardHeader(8);
            addItem(divider, headerDivider);
        } else {
            // Without episodes no recommendation UI is recorded.
            isAddRecommendUi = false;
        }
    }


    private void requestRecommendVideoInfo(String conntentId, String menuid, String typCode) {
        // Corner clips are added before the grid request, so they come before the grid cards.
        addRecommendClips(content);

        // 추천영상 요청
        SpecialManager.getInstance(context).getRecommendVideoInfo(
                gridLoadListener
                , typCode
                , conntentId
                , ""
                , menuid
                , ""
                , ""
                , 0
                , 0);

    }


    /**
     * 해쉬태그 그리드 추가
     */
    private void addHashTagGrids(List<ResponseGridInfo.Grids> gridList) {
        // An empty group adds nothing.
        if (gridList == null || gridList.size() <= 0) return;

        // The first grid's type decides: B100000006 builds a VOD tag card, M100000004 a movie tag
        // card; other types get only the divider.
        if (gridList.get(0).card_typ_cd.contains("B100000006")) {
            /****************** VOD TAG ******************/
            Vod14_3Card card = (Vod14_3Card) CardManager.getInstance().createCard(9012, cardList.getCardItemCount());
            // The card's index in vodCardList becomes hashCardPosition below.
            this.vodCardList.add(card);

            setCard(card);

            ArrayList<OHashTagView.HashTagItem> hashTagItems = new ArrayList<>();
            for (int i = 0; i < gridList.size(); i++) {
                OHashTagView.HashTagItem hashItem = new OHashTagView.HashTagItem();
                // hashCardPosition lets onHashTagClick find this card again in vodCardList.
                hashItem.hashCardPosition = vodCardList.size() - 1;
                hashItem.position = i;
                hashItem.title = gridList.get(i).card_title_var;
                hashItem.hashCard = gridList.get(i);
                hashTagItems.add(hashItem);
            }
            // The first tag starts selected, and its sub-grids fill the body below.
            hashTagItems.get(0).isSelect = true;

            // header 데이터 세팅
            Vod14_3Card.HeaderContent header = new Vod14_3Card.HeaderContent();
            header.title = gridList.get(0).card_hash_title;

            // header text 링크 버튼 추가 시
            if (gridList.get(0).call_type != null && gridList.get(0).call_type.length() > 0) {
                // A call type on the first grid adds the header arrow.
                header.isArrow = true;
            }
            header.hashTagList = hashTagItems;
            header.headLineTag = gridList.get(0).card_headline;
            // Hash tag taps reach headerListener.
            header.listener = headerListener;
            setHeader(card, header);

            // body 데이터 세팅
            // 첫번째 탭 데이터
            ArrayList<BodyItemData> bodyItems = makeVodBodyItems(
                    gridList.get(0).grids
                    , gridList.get(0).menu_id
                    , gridList.get(0).card_title_var
                    , gridList.get(0).card_title);

            // A first tag without sub-grids leaves the card without a body.
            if (bodyItems != null && bodyItems.size() > 0) {
                addItem(card, new Vod14_3Card.BodyContent(bodyItems));
            }
        } else if (gridList.get(0).card_typ_cd.contains("M100000004")) {
            /****************** MOVIE TAG ******************/
            Movie72Card card = (Movie72Card) CardManager.getInstance().createCard(9101, cardList.getCardItemCount());
            movieCardList.add(card);

            setCard(card);

            ArrayList<OHashTagView.HashTagItem> hashTagItems = new ArrayList<>();
            for (int i = 0; i < gridList.size(); i++) {
                OHashTagView.HashTagItem hashItem = new OHashTagView.HashTagItem();
                // Index into movieCardList for onHashTagClick.
                hashItem.hashCardPosition = movieCardList.size() - 1;
                hashItem.position = i;
                hashItem.title = gridList.get(i).card_title_var;
                hashItem.hashCard = gridList.get(i);
                hashTagItems.add(hashItem);
            }
            // First tag selected; the body comes from its sub-grids.
            hashTagItems.get(0).isSelect = true;

            // header 데이터 세팅
            Movie72Card.HeaderData header = new Movie72Card.HeaderData();
            header.title = gridList.get(0).card_hash_title;

            // header text 링크 버튼 추가 시
            if (gridList.get(0).call_type != null && gridList.get(0).call_type.length() > 0) {
                header.isArrow = true;
            }
            header.hashTagList = hashTagItems;
            header.headLineTag = gridList.get(0).card_headline;
            header.listener = headerListener;
            setHeader(card, header);

            // body 데이터 세팅
            // 첫번째 탭 데이터
            ArrayList<Movie72BodyItem> bodyItems = makeMovieBodyItems(
                    gridList.get(0).grids
                    , gridList.get(0).menu_id
                    , gridList.get(0).card_title_var
                    , gridList.get(0).card_title);

            if (bodyItems != null && bodyItems.size() > 0) {
                addItem(card, new Movie72Card.BodyData(bodyItems));
            }
        }

        /****************** Divider - Card ******************/
        DividerCard card = (DividerCard) CardManager.getInstance().createCard(9999, cardList.getCardItemCount());
        // Every group ends with a divider, whatever its type.
        setCard(card);

        DividerCard.DividerCardHeader header = new DividerCard.DividerCardHeader(8);
        addItem(card, header);
    }


    /**
     * VOD 카드 그리드 데이터 생성
     *
     * @param parentCardMenuId      부모 카드의 menuId
     * @param parentCardTitleVar    부모 카드의 titleVar
     * @param parentCardAreaTxt     부모 카드의 header title
     */
    private ArrayList<BodyItemData> makeVodBodyItems(List<ResponseGridInfo.SubGrids> gridList, String parentCardMenuId, String parentCardTitleVar, String parentCardAreaTxt) {
        // Returns null for no sub-grids; callers check before adding a body.
        if (gridList == null || gridList.size() <= 0) return null;

        ArrayList<BodyItemData> items = new ArrayList<>();
        for (int i = 0; i < gridList.size(); i++) {
            BodyItemData tagData = new BodyItemData();
            // Taps reach vodBodyItemListener, which builds tracking codes from the parent card
            // fields stored here.
            tagData.listener = vodBodyItemListener;
            tagData.imageUrl = gridList.get(i).pstr_path;
            tagData.position = i;
            tagData.title = gridList.get(i).title;
            tagData.contentId = gridList.get(i).con_id;
            tagData.typeCode = gridList.get(i).typ_cd;
            // Level "19" marks the item adult and yn_adult "Y" marks it eros.
            tagData.isAudltContent = "19".equals(gridList.get(i).level);
            tagData.ageLevel = gridList.get(i).level;
            tagData.isEros = "Y".equals(gridList.get(i).yn_adult);
            tagData.parentCardMenuId = parentCardMenuId;
            tagData.parentCardTitleVar = parentCardTitleVar;
            tagData.parentCardTitle = parentCardAreaTxt;
            items.add(tagData);
        }
        return items;
    }


    /**
     * MOVIE 카드 그리드 데이터 생성
     *
     * @param parentCardMenuId      부모 카드의 menuId
     * @param parentCardTitleVar    부모 카드의 titleVar
     * @param parentCardAreaTxt     부모 카드의 header title
     */
    private ArrayList<Movie72BodyItem> makeMovieBodyItems(List<ResponseGridInfo.SubGrids> gridList, String parentCardMenuId, String parentCardTitleVar, String parentCardAreaTxt) {
        // Returns null for no sub-grids.
        if (gridList == null || gridList.size() <= 0) return null;

        ArrayList<Movie72BodyItem> items = new ArrayList<>();
        for (int i = 0; i < gridList.size(); i++) {
            Movie72BodyItem tagData = new Movie72BodyItem();
            // Taps reach movieBodyItemListener.
            tagData.listener = movieBodyItemListener;
            tagData.imageUrl = gridList.get(i).pstr_path;
            tagData.position = i;
            tagData.title = gridList.get(i).title;
            tagData.contentId = gridList.get(i).con_id;
            tagData.typeCode = gridList.get(i).typ_cd;
            // Level "19" marks the item adult; other or null levels do not.
            if (gridList.get(i).level != null && gridList.get(i).level.equals("19")) {
                tagData.isAudltContent = true;
            } else {
                tagData.isAudltContent = false;
            }

            tagData.ageLevel = gridList.get(i).level;
            tagData.isEros = "Y".equals(gridList.get(i).yn_adult);
            tagData.parentCardMenuId = parentCardMenuId;
            tagData.parentCardTitleVar = parentCardTitleVar;
            tagData.parentCardTitle = parentCardAreaTxt;
            items.add(tagData);
        }
        return items;
    }


    private void addGridCard(ResponseGridInfo.Grids grids) {
        // A null grid adds nothing, not even a divider.
        if (grids == null) return;

        // Type codes pick the card: B100000005 or B100000006 → VOD card, C100000003 → clip card,
        // M100000003 or M100000004 → movie card. Other types only get the divider.
        if (grids.card_typ_cd.contains("B100000005") || grids.card_typ_cd.contains("B100000006")) {
            // VOD Card
            Vod14_3Card card = (Vod14_3Card) CardManager.getInstance().createCard(9012, cardList.getCardItemCount());
            vodCards.add(card);
            // Card type 9012 is shared with the VOD hash-tag cards.
            setCard(card);

            Vod14_3Card.HeaderContent header = new Vod14_3Card.HeaderContent();
            header.listener = headerListener;
            header.headLineTag = grids.card_headline;
            header.title = grids.card_title;
            setHeader(card, header);

            ArrayList<BodyItemData> bodyItems = makeVodBodyItems(
                    grids.grids
                    , grids.menu_id
                    , grids.card_title_var
                    , grids.card_title);

            if (bodyItems != null && bodyItems.size() > 0) {
                addItem(card, new Vod14_3Card.BodyContent(bodyItems));
            }
        } else if (grids.card_typ_cd.contains("C100000003")) {
            /****************** 코너별 시청 - Card ******************/
            Clip22_1Item card = (Clip22_1Item) CardManager.getInstance().createCard(9300, cardList.getCardItemCount());
            // Card type 9300, the same as the corner clip card.
            clipCards.add(card);
            setCard(card);

            // Header 데이터 추가
            String headline = grids.card_headline;
            String headerText = grids.card_title;
            String cardTitlePostfix = grids.card_title_postfix;

            // 화살표 버튼 클릭시 동작 정의
            String callType = grids.call_type;
            String callObject = grids.call_object;
            String typCode = grids.typ_cd;

            String menuId = grids.menu_id;
            String cardTypCode = grids.typ_cd;

            // Without a call object the header has no arrow; with one, arrow taps reach
            // cardGroupHeaderListener.
            if (AppUtils.isEmpty(callObject)) {
                Clip22_1Item.ClipHeaderItem header = new Clip22_1Item.ClipHeaderItem(headline, headerText, false);
                setHeader(card, header);
            } else {
                Clip22_1Item.ClipHeaderItem header = new Clip22_1Item.ClipHeaderItem(headline, headerText, callType, callObject, typCode, true, cardGroupHeaderListener);
                setHeader(card, header);
            }

            List<ResponseGridInfo.SubGrids> gridList = grids.grids;
            if (gridList != null) {
                ArrayList<ClipItem> items = new ArrayList<>();
                int index = 0;
                for (ResponseGridInfo.SubGrids row : gridList) {
                    String clipChannel = "";
                    // The channel label comes from the first thumb info entry, or stays empty.
                    if (row.thum_info_type != null && !row.thum_info_type.isEmpty()) {
                        clipChannel = row.thum_info_type.get(0).value;
                    }

                    String clipTitle = row.clip_title;
                    String clipSubDection = row.clip_chnl_nm;
                    String view = row.view_count;

                    // p_time is formatted by getStringClipTime; a missing or invalid value leaves
                    // "0".
                    String playTime = "0";
                    if (!AppUtils.isEmpty(row.p_time)) {
                        try {
                            int time = Integer.parseInt(row.p_time);
                            playTime = DateTimeUtils.getStringClipTime(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String broadCastDate = "";
                    // dd_broad is read as yyyyMMdd and regrouped as yyyy.MM.dd.
                    if (!AppUtils.isEmpty(row.dd_broad)) {
                        broadCastDate = row.dd_broad.substring(0, 4) + "."
                                + row.dd_broad.substring(4, 6) + "."
                                + row.dd_broad.substring(6, 8);
                    }

                    // clip_id is passed as the thumbnail field.
                    String thumUrl = row.clip_id;

                    boolean isAudltContent = false;
                    // age_cd "19" marks the clip adult.
                    if (row.age_cd != null && row.age_cd.equals("19")) {
                        isAudltContent = true;
                    }

                    boolean isEros = false;
                    // adlt_cd "02" marks the clip eros.
                    if (row.adlt_cd != null && row.adlt_cd.equals("02")) {
                        isEros = true;
                    }

                    // index numbers the clips in list order.
                    items.add(new ClipItem(clipChannel
                            , clipTitle
                            , ""
                            , view
                            , playTime
                            , broadCastDate
                            , isAudltContent
                            , thumUrl
                            , index++
                            , row.age_cd
                            , row.vr_cd
                            , isEros
                            , grids.menu_id
                            , grids.card_title_var
                            , grids.card_title));
                }

                // Clip taps reach relatedBodyListener with the clip media type.
                addItem(card, new Clip22_1Item.ClipBodyItem(items
                        , "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP"
                        , this.relatedBodyListener));
            }
        } else if (grids.card_typ_cd.contains("M100000003") || grids.card_typ_cd.contains("M100000004")) {
            // MOVIE Card
            Movie72Card card = (Movie72Card) CardManager.getInstance().createCard(9101, cardList.getCardItemCount());
            // Card type 9101 is shared with the movie hash-tag cards.
            movieCards.add(card);
            setCard(card);

            Movie72Card.HeaderData header = new Movie72Card.HeaderData();
            header.listener = headerListener;
            header.headLineTag = grids.card_headline;
            header.title = grids.card_title;
            setHeader(card, header);

            ArrayList<Movie72BodyItem> bodyItems = makeMovieBodyItems(
                    grids.grids
                    , grids.menu_id
                    , grids.card_title_var
                    , grids.card_title);

            if (bodyItems != null && bodyItems.size() > 0) {
                addItem(card, new Movie72Card.BodyData(bodyItems));
            }
        }

        // Every grid card, and any unknown type, ends with a divider.
        DividerCard card = (DividerCard) CardManager.getInstance().createCard(9999, cardList.getCardItemCount());
        setCard(card);

        DividerCard.DividerCardHeader header = new DividerCard.DividerCardHeader(8);
        addItem(card, header);
    }


    private void moveToBuyTicket(String clientKey, String menuId) {
        LogWriter.debug("VodPresenter", "moveToBuyTicket() " + menuId);
        // Logged-out users get the login flow instead.
        if (Btvmobile.getIsLogin()) {
            // Purchase type 3 is used for tickets; moveToBuyTicketForContent uses type 2 for
            // products.
            MediaUtil.requestPurchase(context, 3, clientKey);
            // The tracking screen follows whether the passed type code equals the movie content
            // code.
            if (BtvCodeEnums.ContentType.MOVIE.getCode().equalsIgnoreCase(menuId)) {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.MOVIE_SYNOP_TICKET, content.con_id);
            } else {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_TICKET, content.con_id);
            }
        } else {
            MediaUtil.requestLogin(context);
        }
    }


    private void moveToBuyTicketForContent(String clientKey, String menuId) {
        LogWriter.debug("VodPresenter", "moveToBuyTicketForContent() " + menuId);
        if (Btvmobile.getIsLogin()) {
            // Purchase type 2 for the given product id, otherwise the same flow as
            // moveToBuyTicket.
            MediaUtil.requestPurchase(context, 2, clientKey);
            if (BtvCodeEnums.ContentType.MOVIE.getCode().equalsIgnoreCase(menuId)) {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.MOVIE_SYNOP_TICKET, content.con_id);
            } else {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_TICKET, content.con_id);
            }
        } else {
            MediaUtil.requestLogin(context);
        }
    }


    protected void showIdentityVerificationDialog() {
        LogWriter.debug("VodPresenter", "showIdentityVerificationDialog()");

        // A presenter already destroyed shows nothing.
        if (context == null) {
            LogWriter.error("VodPresenter", "showIdentityVerificationDialog() context is null.");
            return;
        }

        Context ctx = context;

        // 보호자 본인인증 선택 여부창 띄우기
        DefaultDialogOptions dialogOptions = new DefaultDialogOptions(ctx, 1002);
        // Outside touch and back key cannot close this dialog, so one of its buttons must be
        // pressed.
        dialogOptions.setPreventDismissByOutsideTouch(true);
        dialogOptions.setPreventDismissByBackKey(true);
        dialogOptions.setMessage(R.string.popup_kids_lock_mdn_simple_auth_selection_by_cp);
        dialogOptions.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
            @Override
            public void onClickRight(String menuName, int tabPosition, boolean isFromTab) {

            }
            @Override
            public void onClickRight() {
                LogWriter.debug("VodPresenter", "onClickRight()");
                if (context != null) {
                    // The right button opens the member browser with MWS_TYPE 1500.
                    Intent intent = new Intent(context, WebMemberBrowserActivity.class);
                    intent.putExtra("MWS_TYPE", 1500);
                    context.startActivity(intent);
                }
            }
            @Override
            public void onClickRight(int tabPosition) {

            }
        });

        dialogOptions.setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
            @Override
            public void onClickLeft(int tabPosition) {

            }

            @Override
            public void onClickLeft() {
                String type;
                BtvCodeEnums.TrackingScreen value;
                // The left button reopens the current content with a synopsis start point and
                // without skipping the kids lock.
                if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                    type = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                    value = BtvCodeEnums.TrackingScreen.MOVIE_SYNOPSIS;
                } else {
                    type = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                    value = BtvCodeEnums.TrackingScreen.TV_SYNOPSIS;
                }

                StringBuffer ivpt = new StringBuffer();
                ivpt.append("BM_")
                        .append(value.getCode());

                launch(type, content.con_id, false, ivpt.toString(), false, false, false);
            }
        });

        DialogBuilder dialog = DialogBuilder.makeDialog(dialogOptions);
        dialog.show();
    }


    private void showPurchaseDialog(String title) {

        // The caller's size message goes first, followed by the purchase note on a new line.
        String message = title + "\n" + context.getString(R.string.popup_large_contents_info_sub_purchased);

        DialogBuilder dialog = DialogBuilder.makeDialog(
                new DefaultDialogOptions(context, 1002)
                        .setTitle(null)
                        .setMessage(message)
                        .setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_ok)
                        .setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
                            @Override
                            public void onClickLeft() {
                                LogWriter.i(TAG, "onClickLeft()");
                            }

                            @Override
                            public void onClickLeft(int value) {
                                LogWriter.i(TAG, "onClickLeft(int value)");
                            }
                        })
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {
                                LogWriter.i(TAG, "onClickRight()");
                                // Confirm requests purchase type 2 for the current content with
                                // its adult flag and level.
                                MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
                            }

                            @Override
                            public void onClickRight(int value) {
                                LogWriter.i(TAG, "onClickRight() value " + value);
                            }

                            @Override
                            public void onClickRight(String strValue, int value, boolean flag) {
                                LogWriter.i(TAG, "onClickRight() strValue " + strValue);
                            }
                        }));
        dialog.show();
    }


    private void showDownloadDialog(String message, final String watToDt) {

        // The size message gets the download note appended on a new line.
        message += "\n" + context.getString(R.string.popup_large_contents_info_sub_download);

        DialogBuilder dialog = DialogBuilder.makeDialog(
                new DefaultDialogOptions(context, 1002)
                        .setTitle(null)
                        .setMessage(message)
                        .setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_ok)
                        .setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
                            @Override
                            public void onClickLeft() {
                                LogWriter.i(TAG, "onClickLeft()");
                            }

                            @Override
                            public void onClickLeft(int value) {
                                LogWriter.i(TAG, "onClickLeft(int value)");
                            }
                        })
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {
                                LogWriter.i(TAG, "onClickRight()");
                                // Confirm opens the quality picker with the same watch-until date.
                                showQualityDialog(watToDt);
                            }

                            @Override
                            public void onClickRight(int value) {
                                LogWriter.i(TAG, "onClickRight() value " + value);
                            }

                            @Override
                            public void onClickRight(String strValue, int value, boolean flag) {
                                LogWriter.i(TAG, "onClickRight() strValue " + strValue);
                            }
                        }));
        dialog.show();
    }


    private void showSktAuthDialog(final boolean isTarget) {

        String message;
        // true selects the first message string and false the second.
        if (isTarget == true) {
            message = context.getString(R.string.void_detail_skt_auth_message);
        } else {
            message = context.getString(R.string.void_detail_skt_auth_message_2);
        }

        DialogBuilder dialog = DialogBuilder.makeDialog(
                new DefaultDialogOptions(context, 1016)
                        .setTitle(null)
                        .setMessage(message)
                        .setSubMessage(context.getResources().getString(R.string.benefit_more_information))
                        .setButtonLabel(R.string.popup_btn_close, R.string.popup_btn_skt_auth_ok)
                        .setClickListener(new DialogCallbacks.OnSimpleClickListener() {
                            @Override
                            public void onClick() {
                                // The simple click opens the purchase browser and returns with
                                // REQUEST_CODE_SKT_AUTH.
                                Intent intent = new Intent(context, PurchaseBrowserActivity.class);
                                intent.putExtra("MWS_TYPE", 3600);
                                fragment.startActivityForResult(intent, REQUEST_CODE_SKT_AUTH);
                            }

                            @Override
                            public void onClick(int which) {
                                // do nothing...
                            }
                        })
                        .setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
                            @Override
                            public void onClickLeft() {
                                LogWriter.i(TAG, "onClickLeft()");
                            }

                            @Override
                            public void onClickLeft(int value) {
                                LogWriter.i(TAG, "onClickLeft(int value)");

                                try {
                                    // Purchase tracking failures are printed and do not stop the
                                    // purchase.
                                    VodPurchaseGaTracker.sendVodPurchaseByNewGA(
                                            content,
                                            entryInfo.getStartPoint(),
                                            entryInfo.getEntryMenuId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A positive value sets the flag that moveToProduct2 checks, so
                                // the benefit dialog is skipped on later purchases.
                                if (value > 0) {
                                    Btvmobile.setSktAuthTargetInVisible(true);
                                } else {
                                    Btvmobile.setSktAuthTargetInVisible(false);
                                }

                                // After the benefit dialog the purchase takes the same large-file
                                // check as moveToProduct2.
                                boolean isLargeUnSupport = isLargeFileUnsupported();

                                // 결제한다.
                                if (isLargeUnSupport == true) {
                                    // large 팝업 노출...
                                    showPurchaseDialog(buildSizeInfoMessage());
                                } else {
                                    //결제 진행.
                                    MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
                                }
                            }
                        })
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {
                                LogWriter.i(TAG, "onClickRight()");
                                // 멤버 쉽 웹 팝업 이동.
                                Intent intent = new Intent(context, WebMemberBrowserActivity.class);
                                intent.putExtra("MWS_TYPE", 1600);
                                // The result returns with REQUEST_CODE_MWS.
                                fragment.startActivityForResult(intent, REQUEST_CODE_MWS);
                            }

                            @Override
                            public void onClickRight(int value) {
                                // do nothing...
                            }

                            @Override
                            public void onClickRight(String strValue, int value, boolean flag) {
                                // do nothing...
                            }
                        }));
        dialog.show();
    }


    private String buildSizeInfoMessage() {
        String message = "";
        String message2 = "";

        // Large 콘텐츠 예외처리
        if (content.size_info != null && content.size_info.length > 0) {

            try {
                // Only a size string starting with a comma contributes its bracketed part; other
                // strings leave empty parentheses in the message.
                if (content.size_info[0].startsWith(",")) {
                    message = content.size_info[0].substring(content.size_info[0].indexOf("["));
                }
            } catch(Exception e) {e.printStackTrace();}

            // With size info, the message is info line, the bracketed size in parentheses, then
            // the sub line.
            message2 = context.getString(R.string.popup_large_contents_info) + "\n(" + message + ")\n" + context.getString(R.string.popup_large_contents_info_sub);

        } else {
            message2 = context.getString(R.string.popup_large_contents_info) + "\n" + context.getString(R.string.popup_large_contents_info_sub);
        }

        return message2;
    }


    private boolean isLargeFileUnsupported() {

        // LARGE 콘텐츠 OS 구분
        boolean isFileSize = false;

        // The first positive size among UHD, FHD, HD and SD decides; 4294967296 bytes is 4 GiB.
        // Example: no UHD size and FHD 5000000000 → over the limit; the result is true only where
        // FileUtil.is64support() is false.
        if (content.svc_file_size_uhd_val != null && 0 < Long.parseLong(content.svc_file_size_uhd_val)) {
            isFileSize = Long.valueOf(content.svc_file_size_uhd_val) > 4294967296L;
        } else if (content.svc_file_size_afhd_val_a != null && 0 < Long.parseLong(content.svc_file_size_afhd_val_a)) {
            isFileSize = Long.valueOf(content.svc_file_size_afhd_val_a) > 4294967296L;
        } else if (content.svc_file_size_hd_val != null && 0 < Long.parseLong(content.svc_file_size_hd_val)) {
            isFileSize = Long.valueOf(content.svc_file_size_hd_val) > 4294967296L;
        } else if (content.svc_file_size_sd_val != null && 0 < Long.parseLong(content.svc_file_size_sd_val)) {
            isFileSize = Long.valueOf(content.svc_file_size_sd_val) > 4294967296L;
        }
        boolean isFileSizeUnSupport = isFileSize && !FileUtil.is64support();

        return isFileSizeUnSupport;
    }


    private void moveToProduct2() {

        LogWriter.d(TAG, "moveToProduct()");

        // Logged-out users get the login flow and no purchase log.
        if (Btvmobile.getIsLogin() == true) {

            String sktAuthHintType = null;

            // The benefit dialog is offered only to target users who have not hidden it, and only
            // for skt_auth_con "S" or "B".
            if (Btvmobile.isSktAuthTargetUser() == true && Btvmobile.isSktAuthTargetInVisible() == false) {
                if (hasContentList) {
                    if ("S".equals(content.contents_list.get(0).skt_auth_con) || "B".equals(content.contents_list.get(0).skt_auth_con)) {
                        sktAuthHintType = content.contents_list.get(0).skt_auth_con;
                    }
                } else {
                    if ("S".equals(purchaseResponse.skt_auth_con) || "B".equals(purchaseResponse.skt_auth_con)) {
                        sktAuthHintType = purchaseResponse.skt_auth_con;
                    }
                }
            }

            if (sktAuthHintType != null && !sktAuthHintType.isEmpty()) {

                // SKT member ID 인증 팝업
                if ("B".equals(sktAuthHintType)) {
                    showSktAuthDialog(true);
                } else {
                    showSktAuthDialog(false);
                }
                // The purchase log is not written on this path.
                return;

            } else {

                // Over-size content on devices without 64-bit file support gets a size warning
                // whose confirm button starts the purchase.
                boolean isLargeUnSupport = isLargeFileUnsupported();

                // 결제한다.
                if (isLargeUnSupport == true) {
                    // large 팝업 노출...
                    showPurchaseDialog(buildSizeInfoMessage());
                } else {
                    //결제 진행.
                    MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
                }
            }

            // 구매 페이지 접근 로그
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PURCHASE_PRICE, content.con_id);
        } else {
            // 로그인
            MediaUtil.requestLogin(context);
        }
    }


    private ArrayList<PersonInfo> buildInfoItems(List<ResponseNSMXPG_003.CInfoList> list) {
        ArrayList<PersonInfo> items = new ArrayList<>();


        // A null or empty list gives an empty result.
        if(list != null && list.size() > 0){

            for(int i=0;i<list.size();i++) {

                ArrayList<PersonInfo> rowitems = toInfoItems(list.get(i).value_list, list.get(i).c_title);

                // Rows without values add nothing.
                if(rowitems.size() == 0)
                    continue;

                items.addAll(rowitems);
            }
        }
        return items;
    }


    private ArrayList<PersonInfo> toInfoItems(List<ResponseNSMXPG_003.ValueList> value_list, String c_title) {

        ArrayList<PersonInfo> items = new ArrayList<>();

        for(int i=0; i<value_list.size();i++){
            PersonInfo item = new PersonInfo();
            // The job label is set only when c_title has text.
            if(c_title != null && c_title.length() > 0)
                item.job = c_title;

            item.name = value_list.get(i).value;
            item.poster = value_list.get(i).poster;
            item.personId = value_list.get(i).person_id;

            items.add(item);
        }

        return items;
    }


    private void showQualityDialog(String watToDt) {

        // One option per quality in SD, HD, FHD, UHD order; each uses the numeric file size when
        // it is positive, otherwise it parses the text after the tag in etc[0].
        List<QualityInfo> data = new ArrayList<>();

        // SD 화질
        if (content.svc_file_size_sd_val != null && Long.parseLong(content.svc_file_size_sd_val) > 0) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 0;
            info.qualityInfoStr = "[SD]" + "화질";
            info.sizeInfo = DownloadUtils.FormatSize(Long.parseLong(content.svc_file_size_sd_val));
            info.watToDt = watToDt;
            data.add(info);
        } else if (content.etc != null && content.etc.length != 0 && content.etc[0].contains("SD") == true) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 0;
            info.qualityInfoStr = "[SD]" + "화질";

            // Example: etc[0] "[SD] 1.2GB, [HD] 2.4GB" gives the text from "[SD]", and the size "
            // 1.2GB" lies between the first space and the first comma.
            String sdSize = content.etc[0].substring(content.etc[0].indexOf("[SD]"));

            if (sdSize.contains(",")) {
                try {
                    info.sizeInfo = sdSize.substring(sdSize.indexOf(" "), sdSize.indexOf(","));
                } catch(Exception e) {e.printStackTrace();}
            } else {
                try {
                    info.sizeInfo = sdSize.substring(sdSize.indexOf(" "));
                } catch(Exception e) {
                    info.sizeInfo = sdSize; e.printStackTrace();
                }
            }

            info.watToDt = watToDt;
            data.add(info);
        }

        // HD 화질
        if (content.svc_file_size_hd_val != null && Long.parseLong(content.svc_file_size_hd_val) > 0) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 1;
            info.qualityInfoStr = "[HD]" + "화질";
            info.sizeInfo = DownloadUtils.FormatSize(Long.parseLong(content.svc_file_size_hd_val));
            info.watToDt = watToDt;
            data.add(info);
        } else if (content.etc != null && content.etc.length != 0 && content.etc[0].contains("[HD]") == true) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 1;
            info.qualityInfoStr = "[HD]" + "화질";

            String hdSize = content.etc[0].substring(content.etc[0].indexOf("[HD]"));

            if (hdSize.contains(",")) {
                try {
                    info.sizeInfo = hdSize.substring(hdSize.indexOf(" "), hdSize.indexOf(","));
                } catch(Exception e) {e.printStackTrace();}
            } else {
                try {
                    info.sizeInfo = hdSize.substring(hdSize.indexOf(" "));
                } catch(Exception e) {
                    info.sizeInfo = hdSize; e.printStackTrace();
                }
            }

            info.watToDt = watToDt;
            data.add(info);
        }

        // FHD 화질
        if (content.svc_file_size_afhd_val_a != null && Long.parseLong(content.svc_file_size_afhd_val_a) > 0) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 2;
            info.qualityInfoStr = "[고화질]" + "화질";
            info.sizeInfo = DownloadUtils.FormatSize(Long.parseLong(content.svc_file_size_afhd_val_a));
            info.watToDt = watToDt;
            data.add(info);
        } else if (content.etc != null && content.etc.length != 0 && content.etc[0].contains("FHD") == true) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 2;
            info.qualityInfoStr = "[고화질]" + "화질";

            String fhdSize = content.etc[0].substring(content.etc[0].indexOf("[FHD]"));

            if (fhdSize.contains(",")) {
                try {
                    info.sizeInfo = fhdSize.substring(fhdSize.indexOf(" "), fhdSize.indexOf(","));
                } catch(Exception e) {e.printStackTrace();}
            } else {
                try {
                    info.sizeInfo = fhdSize.substring(fhdSize.indexOf(" "));
                } catch(Exception e) {
                    info.sizeInfo = fhdSize; e.printStackTrace();
                }
            }

            info.watToDt = watToDt;
            data.add(info);
        }

        // UHD 화질
        if (content.svc_file_size_uhd_val != null && Long.parseLong(content.svc_file_size_uhd_val) > 0) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 3;
            info.qualityInfoStr = "[UHD]" + "화질";
            info.sizeInfo = DownloadUtils.FormatSize(Long.parseLong(content.svc_file_size_uhd_val));
            info.watToDt = watToDt;
            data.add(info);
        } else if (content.etc != null && content.etc.length != 0 && content.etc[0].contains("UHD") == true) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 3;
            info.qualityInfoStr = "[UHD]" + "화질";

            String uhdSize = content.etc[0].substring(content.etc[0].indexOf("[UHD]"));

            if (uhdSize.contains(",")) {
                try {
                    info.sizeInfo = uhdSize.substring(uhdSize.indexOf(" "), uhdSize.indexOf(","));
                } catch(Exception e) {e.printStackTrace();}
            } else {
                try {
                    info.sizeInfo = uhdSize.substring(uhdSize.indexOf(" "));
                } catch(Exception e) {
                    info.sizeInfo = uhdSize; e.printStackTrace();
                }
            }

            info.watToDt = watToDt;
            data.add(info);
        }

        // No quality option means no dialog.
        if (data.size() > 0) {

            // Type 1015 with the first row preselected; the dialog is kept in the field so onPause
            // can dismiss it.
            dialog = DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1015)
                    .setTitle(R.string.vod_detail_definition_popup_title)
                    .setItemData(data)
                    .setSelectedListNo("0")
                    .setClickItemListener(new DialogCallbacks.OnVodItemClickListener() {
                        @Override
                        public void onClickItem(QualityInfo item) {
                            // A new DownloadItem is built from the content and purchase responses
                            // only when none is stored.
                            if (getDownloadItem() == null) {
                                DownloadItem downloadItem = new DownloadItem(content, purchaseResponse);
                                downloadItem.setUserNumber(Btvmobile.getESSLoginInfo().mobileUserNumber);
                                setDownloadItem(downloadItem);
                            }

                            // Quality values 0, 1 and 2 map to resolution 1, 2 and 3; value 3
                            // matches none of these branches and the item keeps its current
                            // resolution.
                            if (item.qualityValue == 0) {
                                getDownloadItem().setResolutionQuality(1);
                            } else if (item.qualityValue == 1) {
                                getDownloadItem().setResolutionQuality(2);
                            } else if (item.qualityValue == 2) {
                                getDownloadItem().setResolutionQuality(3);
                            }

                            if (hasContentList) {
                                // 콘텐츠 리스트에 component가 붙었을 경우
                                if (item.watToDt != null && item.watToDt.length() > 0) {
                                    // With a list, the downloadable-until date comes from the
                                    // selected row's watToDt; without one, from the purchase
                                    // response. The format yyyyMMddkkmmss uses kk, an hour of 1 to
                                    // 24.
                                    Date date;
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddkkmmss");
                                    try {
                                        date = sdf.parse(item.watToDt);
                                        getDownloadItem().setDownloadableDate(date.getTime());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    MTVUtils.printTrace("download expire date is null!!!");
                                }
                            } else {
                                if (purchaseResponse.wat_to_dt != null && purchaseResponse.wat_to_dt.length() > 0) {
                                    Date date;
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddkkmmss");
                                    try {
                                        date = sdf.parse(purchaseResponse.wat_to_dt);
                                        getDownloadItem().setDownloadableDate(date.getTime());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    MTVUtils.printTrace("download expire date is null!!!");
                                }
                            }

                            // While another download runs, the stored item is queued and the card
                            // shows its state; otherwise checkDownloadFlow runs the storage and
                            // overwrite checks.
                            if (DownloadManager.getInstance().isDownloading() == true) {
                                if (DownloadManager.getInstance().addDownloadItem(downloadItem) == true) {
                                    MTVUtils.showToast(view.getActivity(), context.getString(R.string.download_add));

                                    if (downloadItem.getUserNumber().equals(Btvmobile.getESSUserNumber())) {
                                        if (downloadItem.getContentId().equals(content.con_id)) {
                                            // Same user, content and XOR storage test as the
                                            // download callbacks.
                                            if (downloadToExternal ^ DownloadManager.isExternalItem(downloadItem)) {
                                                if (contentInfoHolder != null) {
                                                    // close "Loading Dialog"
                                                    view.stopLoading();
                                                    contentInfoHolder.setDownloadButton(false);

                                                    contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                checkDownloadFlow();
                            }
                        }
                    }));
            dialog.show();
        }
    }



    private void show5GCouponDialog(FiveGxDto fiveGxDto) {
        // Dialog type 1024 shows the plan data carried in the dto.
        DialogConfig builder = new DefaultDialogOptions(context, 1024).set5GXDto(fiveGxDto);
        // 회색영역 터치시 종료하지 않음
        builder.setPreventDismissByOutsideTouch(true);
        // 백버튼 누를시 종료하지 않음
        builder.setPreventDismissByBackKey(true);

        builder.setOnClickOkCancelListener(new DialogCallbacks.OnOkCancelListener() {
            @Override
            public void onClickOk() {
                LogWriter.i("VodPresenter", "onClickOk()");

                // Confirm registers the coupon; purchaseLoader then starts the purchase or shows
                // the error.
                SpecialManager.getInstance(context).get5GCuponRegiste(purchaseLoader);
            }

            @Override
            public void onClickOk(String result) {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickCancel(String result) {

            }
        });

        DialogBuilder.makeDialog(builder).show();
    }


    private void show5GPurchaseDialog(FiveGxDto fiveGxDto) {
        // Dialog type 1026 shows the plan data for a user with no coupons left.
        DialogConfig builder = new DefaultDialogOptions(context, 1026).set5GXDto(fiveGxDto);
        // 회색영역 터치시 종료하지 않음
        builder.setPreventDismissByOutsideTouch(true);
        // 백버튼 누를시 종료하지 않음
        builder.setPreventDismissByBackKey(true);

        builder.setOnClickOkCancelListener(new DialogCallbacks.OnOkCancelListener() {
            @Override
            public void onClickOk() {
                LogWriter.i("VodPresenter", "onClickOk()");
                // Confirm requests purchase type 2 for the current content.
                MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
            }

            @Override
            public void onClickOk(String result) {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickCancel(String result) {

            }
        });

        DialogBuilder.makeDialog(builder).show();
    }


    private void showTworldLinkDialog() {
        // Dialog type 1025, shown to users without the plan.
        DialogConfig builder = new DefaultDialogOptions(context, 1025);
        // 회색영역 터치시 종료하지 않음
        builder.setPreventDismissByOutsideTouch(true);
        // 백버튼 누를시 종료하지 않음
        builder.setPreventDismissByBackKey(true);

        builder.setOnClickOkCancelListener(new DialogCallbacks.OnOkCancelListener() {
            @Override
            public void onClickOk() {
                LogWriter.i("VodPresenter", "onClickOk()");

				String tWebUrl = "http://m.tworld.co.kr/mnormal.do?serviceId=S_PROD2001&viewId=M_PROD2001&prod_id=5GX라지요금제코드";
				// When the carrier app is installed the page opens through its URL scheme;
				// otherwise the web page opens.
				if (PurchaseBrowser.existTworldApp(Btvmobile.getInstance().getApplicationContext())) {
					tWebUrl = "mtworldapp2://?web_url=" + "http://m2.tworld.co.kr/normal.do?serviceId=S_PROD2001&viewId=V_PROD2001&prod_id=5GX라지요금제코드&statCtg=E00&OP=Y&login_yn=y";
				}
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(tWebUrl));
				// The URL is handed to whatever app handles ACTION_VIEW.
				view.getActivity().startActivity(intent);
            }

            @Override
            public void onClickOk(String result) {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickCancel(String result) {

            }
        });

        DialogBuilder.makeDialog(builder).show();
    }


    private void callNumber(String callNumber, String arsNumber, String arsPosition) {
        // An empty call type does nothing.
        if (AppUtils.isEmpty(callNumber)) {
            return;
        }
        // MenuManager performs the move with the three header values.
        MenuManager.getInstance().moveByCall(context, callNumber, arsNumber, arsPosition);
    }



    private void initDownloadListener2() {
        LogWriter.d("VodPresenter", "initDownloadListener()");
        // Events for another user, another content or the other storage side are dropped by the
        // same user, content and XOR storage test in most callbacks.
        downloadListener = new DownloadManager.DownloadEventListener() {

            @Override
            public void onDownloadStart(DownloadItem downloadItem) {
                // Start closes the loading indicator and disables the download button.
                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        if (contentInfoHolder != null) {
                            view.stopLoading();
                            contentInfoHolder.setDownloadButton(false);
                            contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                        }
                    }
                }
            }

            //업데이트
            @Override
            public void onDownloadStop(DownloadItem downloadItem) {
                // Stop updates the card without the user and content filter.
                if (contentInfoHolder != null) {
                    contentInfoHolder.setDownloadButton(true);
                    contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                }
            }

            @Override
            public void onDownloadPause(DownloadItem downloadItem) {
                // Pause re-enables the download button.
                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        if (contentInfoHolder != null) {
                            contentInfoHolder.setDownloadButton(true);
                            contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                        }
                    }
                }
            }

            @Override
            public void onDownloadComplete(DownloadItem downloadItem) {

                // Completion disables the download button and shows the finished state.
                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        if (contentInfoHolder != null) {
                            contentInfoHolder.setDownloadButton(false);
                            contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                        }
                    }
                }
            }

            @Override
            public void onDownloadFail(DownloadItem downloadItem, int errorCode, String message) {
            	// A null item is ignored.
            	if(downloadItem == null) return;
                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        view.stopLoading();
                        if (contentInfoHolder != null) {
                            contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                        }
                    }
                }

                // For error code -31004 the item is deleted and the identity-verification dialog
                // is shown.
                if (errorCode == -31004) {
                    ArrayList<DownloadItem> arr = new ArrayList<>();
                    arr.add(downloadItem);
                    DownloadManager.getInstance().deleteContentsList(arr);
                    showIdentityVerificationDialog();
                }
            }

            @Override
            public void onDownloadProgress(DownloadItem downloadedItem, int progress) {


                // Progress updates both state and percent for the matching item.
                if (downloadedItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadedItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadedItem)) {
                        if (contentInfoHolder != null) {
                            contentInfoHolder.setDownloadState(downloadedItem, downloadedItem.getState());
                            contentInfoHolder.setProgressValue(progress);
                        }
                    }
                }
            }

            @Override
            public void onStartAddContentsList() {
            }

            @Override
            public void onCompleteAddContentsList() {
                // After items are added the stored item is looked up again; a failed lookup keeps
                // the earlier item.
                if (contentInfoHolder != null) {
                    loadDownloadItem();
                    contentInfoHolder.setDownloadButton(true);
                    contentInfoHolder.setDownloadState(getDownloadItem(), getDownloadItem().getState());
                }
            }

            @Override
            public void onCancelAddContentsList(ArrayList<DownloadItem> arrayList) {
            }

            @Override
            public void onFailAddContentsList(ArrayList<DownloadItem> arrayList, int errCode) {
            }

            @Override
            public void onStartDeleteContentsList() {

            }

            @Override
            public void onCompleteDeleteContentsList() {
                // A pending re-download continues with popup 4 once the old file is deleted,
                // provided a resolution was chosen; other deletes only reload the item.
                if (redownloadPending) {
                    redownloadPending = false;
                    view.stopLoading();
                    if (getDownloadItem().getResolutionQuality() != 0) {
                        downloadPopupController.triggerCheckPopup_4();
                    }
                } else {
                    loadDownloadItem();
                }
            }

            @Override
            public void onCancelDeleteContentsList(ArrayList<DownloadItem> arrayList) {
                // A cancelled or failed delete only closes the loading indicator.
                view.stopLoading();
            }

            @Override
            public void onFailDeleteContentsList(ArrayList<DownloadItem> arrayList, int errCode) {
                view.stopLoading();
            }

            @Override
            public void onError(DownloadItem downloadItem, int errCode, String errMsg) {
                // Loading closes for every error; the card state updates only for the matching
                // item.
                view.stopLoading();
                if (downloadItem.getUserNumber().equals(Btvmobile.getInstance().getESSUserNumber()) && downloadItem.getContentId().equals(content.con_id)) {
                    if (downloadToExternal ^ DownloadManager.getInstance().isExternalItem(downloadItem)) {
                        contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                    }
                }
            }
        };
        // Registers with the application-wide DownloadManager; clearDownloadEventListener2 removes
        // it.
        DownloadManager.getInstance(Btvmobile.getInstance()).addDownloadListener(downloadListener);
    }


    private void checkDownloadFlow() {
        long totalSize = 0;

        // Remaining bytes = total minus downloaded, e.g. 1000 MB total with 400 MB done leaves 600
        // MB. An unknown total (-1) uses the content size for the chosen quality, and a parse
        // failure leaves 0.
        if (downloadItem.getTotalSize() != -1) {
            totalSize = downloadItem.getTotalSize() - downloadItem.getCurrentSize();
        } else {
            // size not known yet: fall back to the content's file size for the chosen quality
            try {
                // Resolution 3 reads the FHD size, 2 the HD size and anything else the SD size.
                if (downloadItem.getResolutionQuality() == 3) {
                    totalSize = Long.parseLong(content.svc_file_size_afhd_val_a);
                } else if (downloadItem.getResolutionQuality() == 2) {
                    totalSize = Long.parseLong(content.svc_file_size_hd_val);
                } else {
                    totalSize = Long.parseLong(content.svc_file_size_sd_val);
                }
            } catch (Exception e) {
            }
        }
        // The controller runs its storage and overwrite popups and reports back through
        // downloadListener2.
        downloadPopupController.checkDownloadFlow(getDownloadItem(), totalSize, downloadListener2);
    }



    private void clearDownloadEventListener2() {
        LogWriter.d("VodPresenter", "clearDownloadEventListener()");
        // Removal happens only once; the field becomes null so onResume and loadVodInfo attach a
        // fresh listener.
        if ((DownloadManager.getInstance() != null) && (downloadListener != null)) {
            DownloadManager.getInstance().removeDownloadListener(downloadListener);
            downloadListener = null;
        }
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, LinearLayoutManager layoutMag, int x, int y) {
        // At the very top the scroll-to-top button hides and the first tab is selected.
        if (layoutMag.findFirstVisibleItemPosition() == 0 && y <= 0) {
            view.showTopButton(false);
            view.setCurrentTopTab(0);
            if (subTabMenuListener != null) {
                subTabMenuListener.onSetCurrentTab(0);
            }
        } else {
            // The button stays hidden while the comment box is open.
            if (commentEditText.getVisibility() != View.VISIBLE) {
                view.showTopButton(true);
            }
        }

        // First visible position from A up to but not including B → tab 0; from B up to C, or
        // beyond B when C is -1 → tab 1; from C on → tab 2. Example: A=5, B=9, C=-1 and first
        // visible 12 → tab 1.
        if (layoutMag.findFirstVisibleItemPosition() >= cardIndexA && layoutMag.findFirstVisibleItemPosition() < cardIndexB) {
            view.setCurrentTopTab(0);
            if (subTabMenuListener != null) {
                subTabMenuListener.onSetCurrentTab(0);
            }
        }
        if (layoutMag.findFirstVisibleItemPosition() >= cardIndexB && (cardIndexC == -1 || layoutMag.findFirstVisibleItemPosition() < cardIndexC)) {
            view.setCurrentTopTab(1);
            if (subTabMenuListener != null) {
                subTabMenuListener.onSetCurrentTab(1);
            }
        }

        if(cardIndexC != -1 && layoutMag.findFirstVisibleItemPosition() >= cardIndexC){
            view.setCurrentTopTab(2);
            if (subTabMenuListener != null) {
                subTabMenuListener.onSetCurrentTab(2);
            }
        }


        // When the section start is at the top and the last item is already visible, the top tab
        // bar is hidden.
        if (layoutMag.findFirstVisibleItemPosition() == contentItemIndex && layoutMag.findLastVisibleItemPosition() >= cardList.getContentItemCount() - 1) {
            view.showTopTab(View.GONE);
            return;
        }

        // The bar shows past contentItemIndex only when all three tab labels are non-null.
        if (secondSubTabItem != null && secondSubTabItem.firstTab != null && secondSubTabItem.secondTab != null && secondSubTabItem.thirdTab != null) {
            if (layoutMag.findFirstVisibleItemPosition() >= contentItemIndex) {
                view.showTopTab(View.VISIBLE);
            } else {
                view.showTopTab(View.GONE);
            }
        } else {
            view.showTopTab(View.GONE);
        }


    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }


    @Override
    public void onClicksetTopTab(int index, String tabName) {
        LogWriter.i("VodPresenter", "onClicksetTopTab() " + tabName + "  " + index);
        // -1 scrolls to the top; 0 to 2 scroll to the recorded section positions and log the tab.
        switch (index) {
            case -1:
                view.moveToPosition(0, index);
                if (subTabMenuListener != null) {
                    subTabMenuListener.onSetCurrentTab(0);
                }
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.SCROLL_TOP);
                break;
            case 0:
                view.moveToPosition(cardIndexA, index);
                if (subTabMenuListener != null) {
                    subTabMenuListener.onSetCurrentTab(0);
                }
                logTabEvent(tabName);
                break;
            case 1:
                view.moveToPosition(cardIndexB, index);
                if (subTabMenuListener != null) {
                    subTabMenuListener.onSetCurrentTab(1);
                }
                logTabEvent(tabName);
                break;
            case 2:
                view.moveToPosition(cardIndexC, index);
                if (subTabMenuListener != null) {
                    subTabMenuListener.onSetCurrentTab(2);
                }
                logTabEvent(tabName);
                break;
            default:
                break;
        }
    }


    @Override
    public void movePositionByItem(CardItem item) {
        if (item == null) {
            return;
        }
        if (cardList == null) {
            return;
        }
        // A negative position means the item is not in the list, and nothing moves.
        int position = cardList.getItemPosition(item);
        LogWriter.i("VodPresenter", "movePositionByItem() position : " + position);
        if (position >= 0) {
            view.moveToPosition(cardList.getItemPosition(item));
        }
    }


    private void logTabEvent(String tabName) {
        TrackingScreen type = TrackingScreen.NONE;
        boolean isComment = false;
        // The recommended tab logs a recommend screen, and tabs starting with the comment label
        // log a reply screen, each split by isTvContent.
        if ("추천영상".equals(tabName)) {
            if (isTvContent()) {
                type = TrackingScreen.TV_SYNOP_RECOMMEND;
            } else {
                type = TrackingScreen.MOVIE_SYNOP_RECOMMEND;
            }
        } else if (tabName != null && tabName.startsWith("댓글")) {
            isComment = true;
            if (isTvContent()) {
                type = TrackingScreen.TV_SYNOP_REPLY;
            } else {
                type = TrackingScreen.MOVIE_SYNOP_REPLY;
            }
        }
        if (type != TrackingScreen.NONE) {
            StringBuffer buff = new StringBuffer();
            buff.append(content.con_id);
            // Comment tabs log con_id|total_count, with "0" when there is no comment root, e.g.
            // "C123|45".
            if (isComment) {
                buff.append("|");
                String comCount = "0";
                if (content.comm_root != null) {
                    comCount = content.comm_root.total_count;
                }
                buff.append(comCount);
            }
            AppLogger.logging(context, type, buff.toString());
        }
        // The episode tab sends a GA event instead of a tracking record.
        if ("회차".equals(tabName)) {
            GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.episode);
        }
    }


    private boolean isTvContent() {
        if (content != null) {
            // Type code "7" counts as TV; missing content counts as not TV.
            return "7".equals(content.typ_cd);
        }
        return false;
    }


    @Override
    public boolean isDeatched() {
        // Detached means no fragment, one being removed, detached or not added; destroy() sets the
        // fragment to null, so every later check returns true.
        return (fragment == null || fragment.isRemoving() || fragment.isDetached() || !fragment.isAdded());

    }
}
