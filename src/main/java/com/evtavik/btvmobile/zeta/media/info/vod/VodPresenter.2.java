package com.evtavik.btvmobile.zeta.media.info.vod;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.FiveGxDto;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.comment.CommentCardPresenter;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHashTagView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHeader;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.Movie72Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body.Movie72BodyItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body.OBody_7_2;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.Vod14_3Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body.BodyItemData;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body.OBody_14_3;
import com.evtavik.btvmobile.zeta.media.info.card.vod.useinfo.UseInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.vod.download.DownloadDialog;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_049;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_217;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_218;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta2.view.search.person.PersonActivity;
import java.util.ArrayList;
import java.util.List;

public class VodPresenter implements VodContract.Presenter {
    private Context context;

    /**
     * Only top-tab clicks are forwarded. All item-click variants are ignored.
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

    private VodContract.View2 view;
    CommentCardPresenter commentCard;
    SubTabMenuCard.Item subTabMenuItem;

    private com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract.CardListApi cardList;
    private com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract.ClickApi cardAdapter2;

    private List<Vod14_3Card> vodCardList;
    private List<Movie72Card> movieCardList;
    private List<ResponseNSMXPG_024.Series> seriesList;   // 시리즈 Content 리스트

    DialogBuilder dialog;
    private boolean deleteAndStartDownload;

    private ResponseNSPCS_013 purchaseResponse;

    private ResponseNSMXPG_003.Content content;

    private boolean canStream = false;
    boolean isBusy = false;

    CardListeners.BodyClickListener relatedBodyListener = new CardListeners.BodyClickListener() {
        @Override
        public void onClickBody(String startPoint, String conId, String levelCode, boolean adultYn, String menuId, String cardTitleVar, String cardTitleTxt) {
            // A click without a content id is ignored.
            if (AppUtils.isEmpty(conId)) {
                return;
            }

            BtvCodeEnums.TrackingScreen trackingScreen = null;
            if ("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE" == startPoint) {
                trackingScreen = BtvCodeEnums.TrackingScreen.MOVIE_RELATED;
            } else {
                trackingScreen = BtvCodeEnums.TrackingScreen.TV_RELATED;
            }

            StringBuffer cardTracking = new StringBuffer();
            // Builds the tracking code as "BM_<screen
            // code>_<menuId>_<cardTitleVar>_<cardTitleTxt>". For example, with menuId "M1", a null
            // title var and title "T", it becomes "BM_<code>_M1__T". If all three are null, only
            // "BM_<code>" is sent.
            cardTracking.append("BM_" + trackingScreen.getCode());

            // This checks for null, not emptiness. An empty string still adds all three
            // underscores, so each field keeps its position in the code.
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

            changeContentWithAdultCheck(startPoint, conId, levelCode, adultYn, false, cardTracking.toString(), false, false);
        }
    };

    CardListeners.HeaderClickListener cardGroupHeaderListener = new CardListeners.HeaderClickListener() {
        @Override
        public void onClickHeader(String startPoint, String id, String description) {
            // A header without an id is ignored, so callNumber never receives an empty id.
            if (AppUtils.isEmpty(id)) {
                return;
            }

            callNumber(startPoint, id, description);
        }
    };


    CardListeners.BodyClickListener cornerBodyListener = new CardListeners.BodyClickListener() {
        @Override
        public void onClickBody(String startPoint, String resolution, String description, boolean typ2Yn, String description2, String cardTitleVar, String cardTitleTxt) {
            // A corner without a start time is ignored.
            if (AppUtils.isEmpty(resolution)) {
                return;
            }

            // canStream starts false. Until it is set, a corner click shows a toast and starts
            // ordinary playback with no start offset.
            if (!canStream) {
                MTVUtils.showToast(view.getActivity(), context.getString(R.string.corner_play_toast_message));
                MediaUtil.requestPlayMedia(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", false);
            } else {
                // 코너 시작 위치(초)부터 재생
                MediaUtil.requestPlayMedia(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD", false, Integer.valueOf(resolution.replace(",", "")) * 1000);
                // content can be null here. In that case the corner view is logged with an empty
                // id.
                String conId = content != null ? content.con_id : "";
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_CORNER, conId);
            }
        }
    };

    /**
     * 헤더 해시태그 클릭 이벤트: 해당 카드의 Body 를 선택한 해시태그의 목록으로 교체
     */
    OHeader.HeaderListener headerListener = new OHeader.HeaderListener() {

        // Plain view and arrow clicks do nothing. Only hashtag clicks change the card.
        @Override
        public void onClick(int viewId) {

        }

        @Override
        public void onArrowClick() {

        }

        @Override
        public void onHashTagClick(OHashTagView.HashTagItem hashTagItem) {

            // The card type code selects which list hashCardPosition indexes. The position must be
            // valid for vodCardList or movieCardList respectively.
            if (hashTagItem.hashCard.card_typ_cd.contains("B100000005")
                    || hashTagItem.hashCard.card_typ_cd.contains("B100000006")) {

                List<CardItem> items = getItemList(vodCardList.get(hashTagItem.hashCardPosition));

                Vod14_3Card.BodyContent oldBodyContent = null;
                for (int i = 0; i < items.size(); i++) {
                    Object object = items.get(i);

                    if (object instanceof Vod14_3Card.BodyContent) {
                        oldBodyContent = (Vod14_3Card.BodyContent) object;
                        break;
                    }
                }

                // The old body is removed before the new one is added, so the card holds one body
                // at a time. Only the first body item found is removed.
                if (oldBodyContent != null) {
                    removeItem(vodCardList.get(hashTagItem.hashCardPosition), oldBodyContent);
                }

                ArrayList<BodyItemData> bodyItems = makeVodBodyItems(hashTagItem.hashCard.grids, hashTagItem.hashCard.menu_id, hashTagItem.hashCard.card_title_var, hashTagItem.hashCard.card_title);
                // If the selected hashtag yields no grid items, the card is left with no body at
                // all.
                if (bodyItems != null && bodyItems.size() > 0) {
                    addItem(vodCardList.get(hashTagItem.hashCardPosition), new Vod14_3Card.BodyContent(bodyItems));
                }

            } else if (hashTagItem.hashCard.card_typ_cd.contains("M100000003")
                    | hashTagItem.hashCard.card_typ_cd.contains("M100000004")) {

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

            // Runs once after either branch, and also when no card type matched.
            notifyDataSetChanged();
        }
    };

    OBody_14_3.OnItemClickListener vodBodyItemListener = new OBody_14_3.OnItemClickListener() {
        @Override
        public void onItemClick(BodyItemData item) {
            BtvCodeEnums.TrackingScreen trackingScreen;
            String mediaType;
            // The media type follows the content currently shown, not the clicked item. This
            // requires content to be non-null.
            if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                trackingScreen = BtvCodeEnums.TrackingScreen.MOVIE_RELATED;
            } else {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                trackingScreen = BtvCodeEnums.TrackingScreen.TV_RELATED;
            }

            StringBuffer cardTracking = new StringBuffer();
            cardTracking.append("BM_" + trackingScreen.getCode());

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

            // Logs the id of the content being left, not the clicked item's contentId.
            AppLogger.logging(context, trackingScreen, content.con_id);
            changeContentWithAdultCheck(mediaType, item.contentId, item.ageLevel, item.isEros, false, cardTracking.toString(), false, false);
        }
    };

    OBody_7_2.OnItemClickListener movieBodyItemListener = new OBody_7_2.OnItemClickListener() {
        @Override
        public void onItemClick(Movie72BodyItem item) {
            BtvCodeEnums.TrackingScreen trackingScreen;
            String mediaType;
            // Same rule as the 14_3 listener: the media type and tracking screen come from the
            // current content.
            if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                trackingScreen = BtvCodeEnums.TrackingScreen.MOVIE_RELATED;
            } else {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                trackingScreen = BtvCodeEnums.TrackingScreen.TV_RELATED;
            }

            StringBuffer cardTracking = new StringBuffer();
            cardTracking.append("BM_" + trackingScreen.getCode());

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

            // Logs the current content's id before switching to the clicked item.
            AppLogger.logging(context, trackingScreen, content.con_id);
            changeContentWithAdultCheck(mediaType, item.contentId, item.ageLevel, item.isEros, false, cardTracking.toString(), false, false);
        }
    };

    DataLoader<ResponseNSMXPG_024> synopsisLoader = new DataLoader<ResponseNSMXPG_024>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_024 data) {
            // Responses arriving after the view has detached are dropped, so no cards are added to
            // a dead screen.
            if (isDeatched()) {
                return;
            }

            // Both branches request recommended products, so the chain moves on whether or not
            // series data came back. Series cards are added before seriesList is replaced.
            if (data != null && data.content != null) {

                addSeriesCards(data.content);
                seriesList = data.content.series;
                requestRecommendProducts(content.con_id, "", content.typ_cd);
            } else {
                requestRecommendProducts(content.con_id, "", content.typ_cd);
            }

        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDeatched()) {
                return;
            }
            // Recommendations are still requested when the synopsis load fails. The failure is
            // reported to the activity only afterwards.
            requestRecommendProducts(content.con_id, "", content.typ_cd);

            ((MediaActivity) view.getActivity()).handleDataChangeFail(e, false);
        }
    };

    private DataLoader<ResponseNSPCS_217> userPlanLoader = new DataLoader<ResponseNSPCS_217>() {
        @Override
        public void onDataChanged(ResponseNSPCS_217 org) {
            LogWriter.info("VodPresenter", "onDataChanged(ResponseNSPCS_217)");
            // A null response ends here without showing any dialog.
            if (org == null) {
                return;
            }

            LogWriter.info("VodPresenter", "data.user_plan_yn : " + org.user_plan_yn);
            LogWriter.info("VodPresenter", "data.user_plan_name : " + org.user_plan_name);
            LogWriter.info("VodPresenter", "data.rmn_cnt : " + org.rmn_cnt);
            LogWriter.info("VodPresenter", "data.avl_cnt : " + org.avl_cnt);
            LogWriter.info("VodPresenter", "data.duration : " + org.duration);

            // user_plan_yn is compared case-insensitively to "Y". Any other value, including null,
            // leads to showTworldLinkDialog.
            if ("Y".equalsIgnoreCase(org.user_plan_yn)) {
                int rmn_cnt = 0;
                // A missing or non-numeric rmn_cnt stays 0 and leads to the purchase dialog. "3"
                // shows the coupon dialog, while "" or "abc" shows the purchase dialog.
                if (!TextUtils.isEmpty(org.rmn_cnt) && org.rmn_cnt.length() > 0) {
                    try {
                        rmn_cnt = Integer.parseInt(org.rmn_cnt);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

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
            // A failed plan lookup is only logged, and no dialog is shown.
            LogWriter.info("VodPresenter", "onDataChangeFailed(ResponseNSPCS_217)");
        }
    };

    private DataLoader<ResponseNSPCS_218> purchaseLoader = new DataLoader<ResponseNSPCS_218>() {
        @Override
        public void onDataChanged(ResponseNSPCS_218 org) {
            LogWriter.info("VodPresenter", "onDataChanged(ResponseNSPCS_218)");
            // A null response does not start a purchase.
            if (org == null) {
                return;
            }

            // Any non-null response starts the purchase for the current content. content must be
            // non-null at this point.
            MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            LogWriter.info("VodPresenter", "onDataChangeFailed(ResponseNSPCS_218)");

            // Only these three error codes show a message. Any other failure code is silently
            // logged.
            if ("20009".equalsIgnoreCase(e.getErrMsgCode())) {     // 20009 : 본인인증 필요
                view.showToastMessage("본인인증이 필요합니다.");
            } else if ("20010".equalsIgnoreCase(e.getErrMsgCode())) {    // 20010 : 다른 계정으로 혜택 제공 되었습니다.
                view.showToastMessage("다른 계정으로 혜택 제공 되었습니다.");
            } else if ("20011".equalsIgnoreCase(e.getErrMsgCode())) {    // 20011 : 쿠폰 발급 횟수 초과로 발급 불가능합니다.
                view.showToastMessage("쿠폰 발급 횟수 초과로 발급 불가능합니다.");
            }
        }
    };

    private DownloadDialog.DownloadListener downloadListener = new DownloadDialog.DownloadListener() {
        @Override
        public void setDeleteAndStartDownload(boolean delete) {
            // This only records the choice and starts the loading indicator. The download itself
            // is not started here.
            view.startLoading();
            deleteAndStartDownload = delete;
        }

        @Override
        public void setStartDownload() {
            view.startLoading();
            // The download starts before logging. If no purchase response is held, the product
            // type and id are logged as null.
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

    private UseInfoViewHolder.PersonClickListener useInfoListener = new UseInfoViewHolder.PersonClickListener() {
        @Override
        public void onPersonClick(String personId) {
            GaHelper.event(GaNames.EventCategory.synopui, GaNames.EventAction.actor);
            Intent intent = new Intent(view.getActivity(), PersonActivity.class);
            intent.putExtra("person_id", personId);
            // REORDER_TO_FRONT brings an existing PersonActivity forward instead of stacking a new
            // one. SINGLE_TOP reuses it when it is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            view.getActivity().startActivity(intent);
        }

    };

    private DataLoader<ResponseNSPCS_049> relatedInfoLoader = new DataLoader<ResponseNSPCS_049>() {
        @Override
        public void onDataChanged(ResponseNSPCS_049 org) {
            if (isDeatched()) {
                return;
            }

            addRecommendCards(org);
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDeatched()) {
                return;
            }

            ((MediaActivity) view.getActivity()).handleDataChangeFail(e, false);

            // Comments are loaded even when the related-info request fails, so the comment card
            // always gets a chance to load.
            loadComments();
        }
    };

    private DataLoader<ResponseNSMXPG_024> seriesLoader = new DataLoader<ResponseNSMXPG_024>() {
        @Override
        public void onDataChanged(ResponseNSMXPG_024 org) {
            if (isDeatched()) {
                return;
            }

            // With no series entries the screen stays on the current content.
            if (org == null
                    || org.content == null
                    || org.content.series == null
                    || org.content.series.size() <= 0) {
                return;
            }

            // 첫 번째 시리즈 회차로 이동
            ResponseNSMXPG_024.Series series = org.content.series.get(0);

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

}
