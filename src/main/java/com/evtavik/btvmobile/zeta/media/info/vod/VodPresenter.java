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

/**
 * Presenter for the VOD info screen. It holds the card data shown in the card list and the
 * listeners those cards call back into, and it builds the recommendation cards from the grid
 * response.
 */
public class VodPresenter implements VodContract.Presenter {

    private VodContract.View2 view;
    private CardAdapterContract.CardListApi cardListApi;
    private CardAdapterContract.ClickApi clickApi;
    private Context context;
    private SeasonListItem seasonListCard;
    private List<ResponseNSMXPG_024.Series> seriesList;
    private ContentInfoCard contentInfoCard;
    private VodUseInfoCard useInfoCard;
    private List<UtilizationInfoItem> utilizationCards;
    private EventInfoCard eventInfoCard;
    private SubTabMenuCard subTabMenuCard;
    private SubTabMenuViewHolder.TabChangeListener subTabMenuListener;
    private List<Vod14_3Card> vodCardList;
    private List<Vod14_3Card> vodCards;
    private List<Movie72Card> movieCardList;
    private List<Movie72Card> movieCards;
    private List<Clip22_1Item> clipCards;
    private List<Clip22_1Item> clipCardsAlt;
    private DownloadManager.DownloadEventListener downloadEventListener;
    private DownloadPopupController downloadPopupController;
    private boolean distributionExpired;
    private Fragment fragment;
    private CommentCardPresenter commentCard;
    private ResponseNSPCS_013 purchaseResponse;
    private ResponseNSPCS_049 recomProductResponse;
    private boolean pendingRequest;
    private ResponseNSMXPG_003.Content content;
    private MediaParams entryInfo;
    CommentInfo commentData;
    private DownloadItem downloadItem;
    private int contentItemIndex = 0;
    OEditTextView.OnSendListener commentTextListener;
    ContentInfoViewHolder.DownloadControlListener contentInfoHolder;
    InputMethodManager inputMethodManager;
    OEditTextView commentEditText;
    SubTabMenuCard.TabItem defaultTabItem;
    SubTabMenuCard.TabItem secondSubTabItem;
    DialogBuilder dialog;
    private boolean isEnabled = true;
    private boolean hasContentList = false;
    private boolean downloadToExternal = true;
    private boolean canStream = false;
    boolean isBusy = false;
    /**
     * -1 means the card position has not been recorded yet.
     */
    private int cardIndexA = -1;
    private int cardIndexB = -1;
    private int cardIndexC = -1;
    private ArrayList<String> recommendTitles = new ArrayList<String>();
    private boolean hasRecommend = false;

    // Builds the recommendation cards from the grid response
    private DataLoader<ResponseGridInfo> gridLoadListener = new DataLoader<ResponseGridInfo>() {
        @Override
        public void onDataChanged(ResponseGridInfo data) {
            // The loader can answer after the presenter is detached; return before touching the
            // adapter or card state.
            if (isDeatched()) return;

            if (!AppUtils.isEmpty(data) && data.grids != null && data.grids.size() > 0) {
                // Title and index bookkeeping are skipped once hasRecommend is set.
                if (!hasRecommend) {
                    if (data.grids != null && data.grids.size() > 0) {
                        recommendTitles.add("\ucd94\ucc9c\uc601\uc0c1");
                    }

                    // The first recommendation load records the position of the last content item
                    // (5 items gives 4) in both contentItemIndex and cardIndexA. Later loads
                    // record it in cardIndexB instead.
                    if (cardIndexA == -1) {
                        contentItemIndex = cardListApi.getContentItemCount() - 1;
                        cardIndexA = cardListApi.getContentItemCount() - 1;
                    } else {
                        cardIndexB = cardListApi.getContentItemCount() - 1;
                    }
                }
                MTVUtils.printTrace("data : " + data);

                // Card lists are recreated on every response, so cards from an earlier response
                // are not carried into this one.
                vodCardList = new ArrayList<>();
                movieCardList = new ArrayList<>();
                vodCards = new ArrayList<>();
                clipCards = new ArrayList<>();
                movieCards = new ArrayList<>();

                List<ResponseGridInfo.Grids> tagClip = new ArrayList<>();

                if (!AppUtils.isEmpty(data.grids)) {
                    // "-1" marks that no hash group is open yet.
                    String oldHash = "-1";
                    for (int i = 0; i < data.grids.size(); i++) {
                        ResponseGridInfo.Grids clipTags = data.grids.get(i);
                        // Grids without a hash number are added one by one
                        if (clipTags.card_hash_no == null || clipTags.card_hash_no.equals("0")) {
                            if (tagClip != null && tagClip.size() > 0) {
                                addHashTagGrids(tagClip);
                                tagClip = new ArrayList<>();
                            }
                            addGridCard(clipTags);
                        }
                        // Consecutive grids with the same hash number are grouped together
                        else {
                            // A new group starts on the first hashed grid or when the hash differs
                            // from the previous one. Only adjacent grids are grouped: hashes [A,
                            // A, 0, B, B, A] give [A,A], a single card, [B,B], then [A].
                            if (oldHash.equals("-1") || !clipTags.card_hash_no.equals(oldHash)) {
                                if (tagClip != null && tagClip.size() > 0) {
                                    addHashTagGrids(tagClip);
                                }
                                tagClip = new ArrayList<ResponseGridInfo.Grids>();
                            }
                            tagClip.add(clipTags);
                            oldHash = clipTags.card_hash_no;
                        }
                    }

                    // Flush the run still open after the loop; without this the trailing hash
                    // group would never be added.
                    if (tagClip != null && tagClip.size() > 0) {
                        addHashTagGrids(tagClip);
                    }
                }
                // The comment tab is set up after the recommendation cards on success, on an empty
                // response and on failure.
                setupCommentTab();
            } else {
                setupCommentTab();
            }
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDeatched()) return;

            // On failure the adapter is still refreshed so the list reflects whatever cards are
            // present.
            clickApi.adapterNotifyDataSetChanged();
            setupCommentTab();
        }
    };

    ContentInfoViewHolder.ContentInfoListener contentInfoListener = new ContentInfoViewHolder.ContentInfoListener() {
        @Override
        public void initDownloadControlerListener(ContentInfoViewHolder.DownloadControlListener downloadControlListener) {
            // Keeps the download control listener handed over by the content info holder so
            // download state can be pushed back to it later.
            contentInfoHolder = downloadControlListener;
        }

        @Override
        public void onClick5G(ContentInfoCard.ContentInfoItem info) {
            // 5G info is requested through SpecialManager; the result goes to userPlanLoader.
            SpecialManager.getInstance(context).get5GInfo(userPlanLoader);
        }

        @Override
        public void onClickFavorite(ContentInfoCard.ContentInfoItem info) {
            LogWriter.d("VodPresenter", "onClickFavorite()");
            // A second tap while isBusy is set shows a toast and sends no new favorite request.
            if (isBusy) {
                MTVUtils.showToast(context,
                        context.getString(com.evtavik.btvmobile.R.string.comment_already_requested));
                return;
            }
            isBusy = true;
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
            // The score dialog opens at 10 unless myRating parses to a positive number. "7" gives
            // 7; null, "", "0", "-2" or "abc" give 10, and the parse failure is caught.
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
            // Streaming needs a logged-in user; otherwise the login flow is requested and nothing
            // plays.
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
            // An existing download item with a non-zero resolution quality is handled by
            // handleExistingDownload instead of starting a new request.
            if (getDownloadItem() != null && getDownloadItem().getResolutionQuality() != 0) {
                handleExistingDownload();
                return;
            }
            // When a quality choice exists, the download request carries the quality code; both
            // paths pass the watch end date.
            if (hasDownloadQualityChoice()) {
                requestDownloadWithQuality(getDownloadQualityCode(), info.watToDt);
            } else {
                requestDownload(info.watToDt);
            }
        }

        @Override
        public void onClickDownloadStop(ContentInfoCard.ContentInfoItem info) {
            DownloadManager.getInstance().stopDownload();
        }

        @Override
        public void onClickDownloadPlay(ContentInfoCard.ContentInfoItem info) {
            Btvmobile.getInstance();
            // Local playback also needs a logged-in user.
            if (!Btvmobile.getIsLogin()) {
                MediaUtil.requestLogin(context);
                return;
            }
            MediaUtil.requestPlayMedia(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD_LOCAL", true);
        }

        @Override
        public void onClickPurchase(ContentInfoCard.ContentInfoItem info) {
            requestPurchase();
        }

        @Override
        public void onClickPurchaseTicket(ContentInfoCard.ContentInfoItem info) {
            purchaseTicket(info.contentId, content.typ_cd);
        }

        @Override
        public void onClickMoreList(final ContentInfoCard.ContentInfoItem info) {
            DialogBuilder.makeDialog(new DefaultDialogOptions((Context) context, 1014)
                    .setTitle(com.evtavik.btvmobile.R.string.vod_detail_movie_select_product)
                    .setItemData(info)
                    .setSelectedListNo(String.valueOf(info.selectMorePosition))
                    .setClickItemListener(new DialogCallbacks.OnContentInfoClickListener() {
                        @Override
                        public void onClickItem(MoreContentItem item) {
                            String mediaType;
                            BtvCodeEnums.AppLog trackingScreen;
                            // Only movie_yn "Y" selects the movie type; null or any other value is
                            // treated as VOD.
                            if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                                trackingScreen = BtvCodeEnums.AppLog.MOVIE_SYNOPSIS;
                            } else {
                                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                                trackingScreen = BtvCodeEnums.AppLog.TV_SYNOPSIS;
                            }
                            // Start point is "BM_" followed by the tracking screen code.
                            StringBuffer buffer = new StringBuffer().append("BM_" + trackingScreen.getCode());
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

    CardListeners.OnRecommendProductListener recommendProductListener = new CardListeners.OnRecommendProductListener() {
        @Override
        public void OnClickRecommendProduct(UtilizationInfoItem.ProductInfo product) {
            // Branch order sets priority: any non-empty sktBenefitFlag opens the member browser
            // for a result (request 1004). A lite description opens the purchase browser.
            // Otherwise the product is purchased directly.
            if (product.sktBenefitFlag != null && !product.sktBenefitFlag.isEmpty()) {
                Intent intent = new Intent(context, WebMemberBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 1600);
                fragment.startActivityForResult(intent, 1004);
            } else if (product.liteDescription != null && product.liteDescription.length() > 0 && fragment != null) {
                Intent intent = new Intent(context, PurchaseBrowserActivity.class);
                intent.putExtra("MWS_TYPE", 3500);
                fragment.startActivity(intent);
            } else {
                purchaseProduct(product.productId, content.typ_cd);
            }
        }
    };

    UseInfoViewHolder.OnSynopsisListener useInfoListener = new UseInfoViewHolder.OnSynopsisListener() {
        @Override
        public void onClickSynopOpen(boolean isSynopOpen) {
            ((VodUseInfoCard.UseInfoData) getItemList(useInfoCard).get(0)).isSynopOpen = isSynopOpen;
            notifyDataSetChanged();
            // Logged only when the synopsis is opened, split by TV series versus movie.
            if (isSynopOpen) {
                if (isTvSeries()) {
                    AppLogger.logging(context, BtvCodeEnums.AppLog.TV_SYNOP_DETAIL, content.con_id);
                } else {
                    AppLogger.logging(context, BtvCodeEnums.AppLog.MOVIE_SYNOP_DETAIL, content.con_id);
                }
            }
        }
    };

    EventInfoViewHolder.OnCommentListener eventInfoListener = new EventInfoViewHolder.OnCommentListener() {
        @Override
        public void onClickCommentOpen() {
            notifyDataSetChanged();
        }

        @Override
        public void onClickCommentLink(EventInfoCard.EventInfoBodyItem item) {
            try {
                // linkType "1" opens the in-app browser with a fixed menu title. Any other type
                // hands the converted URL to an ACTION_VIEW intent. Exceptions, such as a null
                // linkType or no activity for the intent, are caught and only printed.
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

    SeasonListViewHolder.OnFooterClickListener seasonFooterListener = new SeasonListViewHolder.OnFooterClickListener() {
        @Override
        public void onFooterClick(ResponseNSMXPG_024.Contents contents) {
            view.showListPopup(0, contents, content.con_id);
        }
    };

    SeasonListViewHolder.OnHeaderSeasonClickListener seasonHeaderListener = new SeasonListViewHolder.OnHeaderSeasonClickListener() {
        @Override
        public void onHeaderSeasonClick(List<HeaderItemData> list, int selectedIndex) {
            LogWriter.d("VodPresenter", "onHeaderSeasonClick()");
            DialogBuilder.makeDialog(new DefaultDialogOptions((Context) context, 1013)
                    .setTitle("\uc804\uccb4 \uc2dc\uc98c")
                    .setItemData(list)
                    .setSelectedListNo(String.valueOf(selectedIndex))
                    .setClickItemListener(new DialogCallbacks.OnSeasonClickListener() {
                        @Override
                        public void onClickItem(HeaderItemData item) {
                            selectSeason(item.seriesId);
                        }
                    })).show();
            // The season dialog opens even without content; only the log call needs content.
            if (content != null) {
                AppLogger.logging(context, BtvCodeEnums.AppLog.TV_SYNOP_SEASON, content.con_id);
            }
        }
    };

    OBodyItemView.OnContentClickListener episodeClickListener = new OBodyItemView.OnContentClickListener() {
        @Override
        public void onContentClick(String contentId, String level, boolean isAdult, String areaCode, String itemCode, String orderCode) {
            BtvCodeEnums.AppLog trackingScreen;
            String mediaType;
            // movie_yn "Y" picks movie type with the related-movie screen; anything else picks VOD
            // with the serial screen.
            if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                trackingScreen = BtvCodeEnums.AppLog.MOVIE_RELATED;
            } else {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                trackingScreen = BtvCodeEnums.AppLog.TV_SYNOP_SERIAL;
            }
            // Start point: BM_<code>, followed by the card's log codes where present
            StringBuffer buffer = new StringBuffer();
            buffer.append("BM_" + trackingScreen.getCode());
            // The TV serial screen never gets a suffix. Other screens get one when any of the
            // three codes is non-null, in the order area, order, item. Empty or null codes leave
            // an empty slot: area "A1", order null, item "I3" gives "BM_<code>_A1__I3".
            if (trackingScreen != BtvCodeEnums.AppLog.TV_SYNOP_SERIAL && (areaCode != null || itemCode != null || orderCode != null)) {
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
            AppLogger.logging(context, BtvCodeEnums.AppLog.TV_SYNOP_SERIAL);
            GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.episode_select);
            changeContentWithAdultCheck(mediaType, contentId, level, isAdult, false, buffer.toString(), true, false);
        }
    };
}
