package com.evtavik.btvmobile.zeta.media.info.vod;

import android.content.Context;
import android.content.Intent;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.comment.CommentCardPresenter;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.Clip22_1Item;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body.ClipItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.divider.DividerCard;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.header.OHashTagView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.Movie72Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.movie_7_2.custom.body.Movie72BodyItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.Vod14_3Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.vod_14_3.custom.body.BodyItemData;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * Vod 컨텐츠 상세정보 화면 Presenter
 *
 */
public class VodPresenter implements VodContract.Presenter {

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

    private boolean isContentLoaded;

    /** 컨텐츠 정보 **/
    private ResponseNSMXPG_003.Content content;

    CommentCardPresenter commentCard;

    /** 컨텐츠 아이템 인덱스 **/
    private int contentItemIndex;

    OEditTextView.EditTextListener editTextListener;

    DialogBuilder dialog;

    boolean isBusy = false;

    /** 추천 Card item 의 인덱스 **/
    private int cardIndexA = -1;
    private int cardIndexB = -1;

    /** 추천 탭 명 **/
    private ArrayList<String> recommendTitle = new ArrayList<String>();

    /** 추천 영상 ui 구성 유무 **/
    private boolean isAddRecommendUi = false;

    /** presenter list adapter api **/
    private CardAdapterContract.CardListApi cardList;

    /** presenter view **/
    private CardAdapterContract.View cardView;

    /** 컨텍스트 **/
    private Context context;


    /**
     * Builds the 코너별 시청 clip card from content.epi_list and a divider after it. Nothing is added
     * when the list is null or empty; only isAddRecommendUi is reset. Each call that adds cards
     * also appends another "추천영상" title.
     */
    private void addRecommendClips(ResponseNSMXPG_003.Content content) {
        if (content != null && content.epi_list != null && content.epi_list.size() > 0) {
            isAddRecommendUi = true;
            recommendTitle.add("추천영상");
            // The first call stores the last content item index in cardIndexA and
            // contentItemIndex; later calls only overwrite cardIndexB. The index is read before
            // any card is added, so a count of 5 gives 4.
            if (cardIndexA == -1) {
                contentItemIndex = cardList.getContentItemCount() - 1;
                cardIndexA = cardList.getContentItemCount() - 1;
            } else {
                cardIndexB = cardList.getContentItemCount() - 1;
            }

            if (clipCardsAlt == null) {
                clipCardsAlt = new ArrayList<>();
            } else {
                // The list is reused, so afterwards it holds only the card created in this call.
                clipCardsAlt.clear();
            }

            /****************** 코너별 시청 - Card ******************/
            Clip22_1Item clipCard = (Clip22_1Item) CardManager.getInstance().createCard(9300, cardList.getCardItemCount());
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
                    // The adult flags read the content field, not the parameter. The shown caller
                    // passes the field, so both are the same object. The level must equal "19"
                    // exactly.
                    if (this.content.level != null && this.content.level.equals("19")) {
                        item.isAudltContent = true;
                    }

                    // isEros is only set for items already marked adult, and yn_adult is compared
                    // ignoring case.
                    if (item.isAudltContent && "Y".equalsIgnoreCase(this.content.yn_adult)) {
                        item.isEros = true;
                    }

                    item.imageUrl = row.i_img;
                    item.identifier = row.in_pts_start;
                    items.add(item);
                }
                addItem(clipCard, new Clip22_1Item.ClipBodyItem(
                        items,
                        "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP",
                        cornerBodyListener));
            }

            /****************** Divider - Card ******************/
            DividerCard divider = (DividerCard) CardManager.getInstance().createCard(9999, cardList.getCardItemCount());
            setCard(divider);
            DividerCard.DividerCardHeader headerDivider = new DividerCard.DividerCardHeader(8);
            addItem(divider, headerDivider);
        } else {
            isAddRecommendUi = false;
        }
    }

    /**
     * The clip card is added before the request is sent, so it comes before any cards built from
     * the response. The request is sent even when no clip card was added. Results arrive through
     * gridLoadListener.
     */
    private void requestRecommendVideoInfo(String conntentId, String menuid, String typCode) {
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
        // A null or empty list adds nothing, not even the divider.
        if (gridList == null || gridList.size() <= 0) return;

        // Only the first grid's type code decides the card kind; every grid becomes a hash tag
        // tab. If neither code matches, only the divider is added. A null card_typ_cd on the first
        // grid throws.
        if (gridList.get(0).card_typ_cd.contains("B100000006")) {
            /****************** VOD TAG ******************/
            Vod14_3Card card = (Vod14_3Card) CardManager.getInstance().createCard(9012, cardList.getCardItemCount());
            this.vodCardList.add(card);

            setCard(card);

            ArrayList<OHashTagView.HashTagItem> hashTagItems = new ArrayList<>();
            for (int i = 0; i < gridList.size(); i++) {
                OHashTagView.HashTagItem hashItem = new OHashTagView.HashTagItem();
                // This is the index of the card just added to vodCardList; for the third hash tag
                // VOD card it is 2. Tabs use it to find their card.
                hashItem.hashCardPosition = vodCardList.size() - 1;
                hashItem.position = i;
                hashItem.title = gridList.get(i).card_title_var;
                hashItem.hashCard = gridList.get(i);
                hashTagItems.add(hashItem);
            }
            // The first tab starts selected, and only its sub-grids fill the body below.
            hashTagItems.get(0).isSelect = true;

            // header 데이터 세팅
            Vod14_3Card.HeaderContent header = new Vod14_3Card.HeaderContent();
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
            ArrayList<BodyItemData> bodyItems = makeVodBodyItems(
                    gridList.get(0).grids
                    , gridList.get(0).menu_id
                    , gridList.get(0).card_title_var
                    , gridList.get(0).card_title);

            // If the first grid has no sub-grids, the card keeps its header and gets no body.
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
                hashItem.hashCardPosition = movieCardList.size() - 1;
                hashItem.position = i;
                hashItem.title = gridList.get(i).card_title_var;
                hashItem.hashCard = gridList.get(i);
                hashTagItems.add(hashItem);
            }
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
        // Returns null instead of an empty list for null or empty input, so callers check for
        // both.
        if (gridList == null || gridList.size() <= 0) return null;

        ArrayList<BodyItemData> items = new ArrayList<>();
        for (int i = 0; i < gridList.size(); i++) {
            BodyItemData tagData = new BodyItemData();
            tagData.listener = vodBodyListener;
            tagData.imageUrl = gridList.get(i).pstr_path;
            tagData.position = i;
            tagData.title = gridList.get(i).title;
            tagData.contentId = gridList.get(i).con_id;
            tagData.typeCode = gridList.get(i).typ_cd;
            // Both checks are exact and accept a null value. isEros does not depend on the adult
            // flag here, unlike addRecommendClips.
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
        if (gridList == null || gridList.size() <= 0) return null;

        ArrayList<Movie72BodyItem> items = new ArrayList<>();
        for (int i = 0; i < gridList.size(); i++) {
            Movie72BodyItem tagData = new Movie72BodyItem();
            tagData.listener = movieBodyListener;
            tagData.imageUrl = gridList.get(i).pstr_path;
            tagData.position = i;
            tagData.title = gridList.get(i).title;
            tagData.contentId = gridList.get(i).con_id;
            tagData.typeCode = gridList.get(i).typ_cd;
            // Same result as "19".equals(level); a null level is not adult.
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

    /**
     * Adds one card for the grid, picked by its type code, and always adds a divider after it,
     * even when no code matches. A null card_typ_cd throws.
     */
    private void addGridCard(ResponseGridInfo.Grids grids) {
        if (grids == null) return;

        // B100000006 also appears in addHashTagGrids. Here it gives a plain VOD card without hash
        // tag tabs.
        if (grids.card_typ_cd.contains("B100000005") || grids.card_typ_cd.contains("B100000006")) {
            // VOD Card
            Vod14_3Card card = (Vod14_3Card) CardManager.getInstance().createCard(9012, cardList.getCardItemCount());
            vodCards.add(card);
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

            // The arrow header and its listener are used only when call_object is non-empty.
            // callType may still be empty in that case.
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
                    // The channel is the first thum_info_type entry's value, or "" when there is
                    // none.
                    if (row.thum_info_type != null && !row.thum_info_type.isEmpty()) {
                        clipChannel = row.thum_info_type.get(0).value;
                    }

                    String clipTitle = row.clip_title;
                    String clipSubDection = row.clip_chnl_nm;
                    String view = row.view_count;

                    // Stays "0" when p_time is empty or not an integer. The parse error is printed
                    // and not rethrown.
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
                    if (!AppUtils.isEmpty(row.dd_broad)) {
                        // dd_broad is read as yyyyMMdd and becomes yyyy.MM.dd. A string shorter
                        // than 8 characters throws, and nothing here catches it.
                        broadCastDate = row.dd_broad.substring(0, 4) + "."
                                + row.dd_broad.substring(4, 6) + "."
                                + row.dd_broad.substring(6, 8);
                    }

                    String thumUrl = row.clip_id;

                    boolean isAudltContent = false;
                    if (row.age_cd != null && row.age_cd.equals("19")) {
                        isAudltContent = true;
                    }

                    boolean isEros = false;
                    // Marked eros only when adlt_cd equals "02", separate from the age check.
                    if (row.adlt_cd != null && row.adlt_cd.equals("02")) {
                        isEros = true;
                    }

                    // index counts only the rows added, so it matches each item's position in
                    // items.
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

                addItem(card, new Clip22_1Item.ClipBodyItem(items
                        , "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP"
                        , this.relatedBodyListener));
            }
        } else if (grids.card_typ_cd.contains("M100000003") || grids.card_typ_cd.contains("M100000004")) {
            // MOVIE Card
            Movie72Card card = (Movie72Card) CardManager.getInstance().createCard(9101, cardList.getCardItemCount());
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

        DividerCard card = (DividerCard) CardManager.getInstance().createCard(9999, cardList.getCardItemCount());
        setCard(card);

        DividerCard.DividerCardHeader header = new DividerCard.DividerCardHeader(8);
        addItem(card, header);
    }

    /**
     * Without login, only the login request is made and nothing is logged. The tracking screen is
     * MOVIE when menuId matches the MOVIE code ignoring case; content must be non-null.
     */
    private void moveToBuyTicket(String clientKey, String menuId) {
        LogWriter.debug("VodPresenter", "moveToBuyTicket() " + menuId);
        if (Btvmobile.getIsLogin()) {
            MediaUtil.requestPurchase(context, 3, clientKey);
            if (BtvCodeEnums.ContentType.MOVIE.getCode().equalsIgnoreCase(menuId)) {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.MOVIE_SYNOP_TICKET, content.con_id);
            } else {
                AppLogger.logging(context, BtvCodeEnums.TrackingScreen.TV_SYNOP_TICKET, content.con_id);
            }
        } else {
            MediaUtil.requestLogin(context);
        }
    }

    /**
     * Same flow as moveToBuyTicket, but passes 2 instead of 3 to requestPurchase.
     */
    private void moveToBuyTicketForContent(String clientKey, String menuId) {
        LogWriter.debug("VodPresenter", "moveToBuyTicketForContent() " + menuId);
        if (Btvmobile.getIsLogin()) {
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

    /**
     * Does nothing but log when context is null. Otherwise it shows the guardian verification
     * choice.
     */
    protected void showIdentityVerificationDialog() {
        LogWriter.debug("VodPresenter", "showIdentityVerificationDialog()");

        if (context == null) {
            LogWriter.error("VodPresenter", "showIdentityVerificationDialog() context is null.");
            return;
        }

        Context ctx = context;

        // 보호자 본인인증 선택 여부창 띄우기
        DefaultDialogOptions dialogOptions = new DefaultDialogOptions(ctx, 1002);
        // Outside touch and back key are both blocked, so the dialog closes only through a button.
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
                // context is checked again at click time, since the dialog may outlive it.
                if (context != null) {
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
                // Only an exact "Y" opens the content as a movie; anything else, including null,
                // opens it as VOD. content must be non-null when the button is pressed.
                if (content.movie_yn != null && content.movie_yn.equals("Y")) {
                    type = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
                    value = BtvCodeEnums.TrackingScreen.MOVIE_SYNOPSIS;
                } else {
                    type = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
                    value = BtvCodeEnums.TrackingScreen.TV_SYNOPSIS;
                }

                // The value is "BM_" followed by the tracking screen code.
                StringBuffer ivpt = new StringBuffer();
                ivpt.append("BM_")
                        .append(value.getCode());

                launch(type, content.con_id, false, ivpt.toString(), false, false, false);
            }
        });

        // This is a local variable; the dialog field is not updated.
        DialogBuilder dialog = DialogBuilder.makeDialog(dialogOptions);
        dialog.show();
    }


}
