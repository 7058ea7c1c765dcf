package com.evtavik.btvmobile.zeta.media.info.clip;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.ecommerce.ClipGaTracker;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.adult.AdultChecker;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.comment.CommentCardPresenter;
import com.evtavik.btvmobile.zeta.media.comment.CommentInfo;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapter;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract;
import com.evtavik.btvmobile.zeta.media.info.args.ContentArguments;
import com.evtavik.btvmobile.zeta.media.info.card.Card;
import com.evtavik.btvmobile.zeta.media.info.card.CardItem;
import com.evtavik.btvmobile.zeta.media.info.card.CardManager;
import com.evtavik.btvmobile.zeta.media.info.card.CardOperations;
import com.evtavik.btvmobile.zeta.media.info.card.clip.contentinfo.ClipContentInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.clip.contentinfo.ClipContentInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.clip.mainvodinfo.ClipMainVodCard;
import com.evtavik.btvmobile.zeta.media.info.card.clip.mainvodinfo.ClipMainVodInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.clip.useinfo.ClipUseInfoCard;
import com.evtavik.btvmobile.zeta.media.info.card.clip.useinfo.ClipUseInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuCard;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.SubTabMenuViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.Clip22_1Item;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_22_1.custom.body.ClipItem;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.Clip24Card;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.Clip_24_ViewHolder;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.body.ClipItemDto;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.clip_24.body.OBodyItemView;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.common.divider.DividerCard;
import com.evtavik.btvmobile.zeta.media.info.card.generalcard.listeners.CardListeners;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentDataManager;
import com.evtavik.btvmobile.zeta.model.manager.FavoriteManager;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.manager.SpecialManager;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_015;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_016;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Clip 상세 프리젠터 Class
 */
public class ClipPresenter implements ClipContract.ClipView2 {
    /**
     * Tag passed to every LogWriter call in this presenter.
     */
    private static final String TAG = "ClipPresenter";
    /**
     * 상세 Fragment 화면
     */
    private ClipContract.View clipView;
    /**
     * 서버에서 받은 데이터
     */
    private ResponseNSMXPG_015.Content content;
    /**
     * 상세정보 카드 아이템
     */
    private ClipContentInfoCard contentInfoCard;
    /**
     * 이용정보 카드 아이템
     */
    private ClipUseInfoCard useInfoCard;
    /**
     * 원편성정보 카드 아이템
     */
    private ClipMainVodCard mainVodInfoCard;
    /**
     * sub tab 카드 아이템
     */
    private SubTabMenuCard subTabMenuCard;
    /**
     * 관련영상 카드 아이템
     */
    private Clip24Card relativeContentCard;
    /**
     * 추천영상 카드 아이템
     */
    private List<Clip22_1Item> recommendCards;
    /**
     * 댓글 카드 아이템
     */
    private CommentInfo commentCard;

    /**
     * Hosting fragment, stored only by setContentInfo and cleared by destroy; isDeatched reads it
     * so late loader callbacks can stop.
     */
    private Fragment fragment;
    /**
     * Taken from the adapter in the constructor and nulled by destroy; string lookups, logging,
     * requests and launches all use it.
     */
    private Context context;
    /**
     * The same CardAdapter instance is kept under three types: ClickApi for listener wiring and
     * plain refreshes, CardListApi for card and item edits and position lookups, and the concrete
     * adapter for notifyDataSetChanged.
     */
    private CardAdapterContract.ClickApi adapter;
    private CardAdapterContract.CardListApi cardAdapterView;
    CardAdapter view;
    /**
     * 관련영상 장착 후 페이지 정보
     */
    private int relativePage = -1;
    /**
     * 관련영상 장착 후 포지션 정보
     */
    private int contentStartPosition;
    /**
     * 추천영상 시작 포지션 정보
     */
    private int recommendPosition;
    /**
     * 댓글 시작 포지션 정보
     */
    private int commentPosition = -1;
    /**
     * 세번째 tab 시작 포지션 정보
     */
    private int thirdTabPosition = -1;
    /**
     * Passed into every sub-tab TabItem and told about tab text and selection changes; each use
     * checks it for null first.
     */
    private SubTabMenuViewHolder.TabChangeListener tabChangeListener;
    /**
     * MediaParams
     */
    private MediaParams entryInfo;
    /**
     * 키보드 입력 Manager
     */
    private InputMethodManager inputMethodManager;
    /**
     * 서브탭 이름 목록
     */
    private ArrayList<String> tabNames = new ArrayList<>();
    /**
     * 초기화 서브탭메뉴화면
     */
    SubTabMenuCard.TabItem initialSubTab;
    /**
     * 변경된 서브탭메뉴화면
     */
    SubTabMenuCard.TabItem subTab;

    /**
     * True while a favorite toggle is in flight. It is set by onClickFavorite and cleared by
     * refreshItem on success or failure and by onResume, so a second tap in between only shows a
     * toast.
     */
    boolean favoriteRequesting = false;
    /**
     * 댓글 Presenter
     */
    CommentCardPresenter commentPresenter;
    /**
     * 댓글 등록 Edit View
     */
    OEditTextView commentInputView;
    /**
     * 댓글 Edit Listener
     */
    OEditTextView.OnSendListener commentWriteListener;
    /***
     * 서버에서 받은 결과를 리스너로 처리한다.
     */
    private DataLoader<ResponseNSMXPG_016> relativeContentListener = new DataLoader<ResponseNSMXPG_016>() {
        // Receives one page of related clips. It registers the card and header when relativePage
        // is -1, which setRelativeContentsList2 sets for page 1. It appends one body item per clip
        // and adds or removes the more footer. Page 1 then chains to recommendations, and later
        // pages shift the comment anchor instead.
        @Override
        public void onDataChanged(ResponseNSMXPG_016 data) {
            // The response can arrive after the screen is gone; returning here keeps the code away
            // from the view, context and cards of a detached fragment.
            if (isDeatched()) {
                return;
            }
            // Null or empty content skips the related section and goes straight to the
            // recommendation request in the else branch.
            if (data!= null && data.content != null && data.content.size() > 0) {
                LogWriter.info(TAG, "mRelativeContentListListener data : " + data);

                // Label collected for setSubTabMenuInfo2, which needs at least two names before it
                // shows the tab strip.
                tabNames.add("관련영상");

                List<ResponseNSMXPG_016.Content> contents = data.content;
                // relativePage is -1 only right after a page-1 reset, so the card and header are
                // registered once and later pages just append body items.
                if (relativePage == -1) {
                    //카드 등록
                    setCard(relativeContentCard);

                    //헤더 정보 설정
                    Clip24Card.HeaderItem headerItem = new Clip24Card.HeaderItem();
                    headerItem.headLineTag = context.getString(R.string.menu_txt_cast);
                    // Header title is the clip's channel name plus a localized suffix; the same
                    // text becomes each body item's parentCardTitle for the tracking point.
                    headerItem.title = content.clip_chnl_nm + " " + context.getString(R.string.detail_relative_cast);
                    setHeader(relativeContentCard, headerItem);
                }

                // relativePage follows the server's page_no, which footerListener uses to ask for
                // the next page; if parsing fails the old value is kept.
                try {
                    relativePage = Integer.parseInt(data.page_no);
                } catch (Exception ne) {
                    ne.printStackTrace();
                }
                //body 정보 설정
                for (int i = 0; i < contents.size(); i++) {
                    ResponseNSMXPG_016.Content code = contents.get(i);

                    Clip24Card.BodyItem bodyItem = new Clip24Card.BodyItem();

                    bodyItem.itemDto = new ClipItemDto();
                    bodyItem.itemDto.listener = bodyItemListener;
                    bodyItem.itemDto.clipId = code.clip_id;

                    // Only the first thumbnail variant is used; with none, imageUrl stays unset.
                    if (code.thum_info_type != null && !code.thum_info_type.isEmpty()) {
                        bodyItem.itemDto.imageUrl = code.thum_info_type.get(0).value;
                    }
                    bodyItem.itemDto.title = code.clip_title;
                    bodyItem.itemDto.viewCount = code.view_count;
                    // Marked as a clip, so bodyItemListener launches these items with the clip
                    // media type.
                    bodyItem.itemDto.typeCode = ServiceCategory.CLIP.getCode();

                    bodyItem.itemDto.ageLevel = code.age_cd;
                    // clip_img_typ_cd "1" marks landscape artwork; any other value, or null, gives
                    // portrait.
                    if ("1".equalsIgnoreCase(code.clip_img_typ_cd)) {
                        bodyItem.itemDto.isLandscapeClip = true;
                    } else {
                        bodyItem.itemDto.isLandscapeClip = false;
                    }

                    bodyItem.itemDto.isEros = false;
                    // Eros and adult are separate flags: eros comes from adlt_cd "02" and adult,
                    // below, from age code "19"; both later go to AdultChecker through
                    // launchMediaChecked.
                    if (code.adlt_cd != null && "02".equalsIgnoreCase(code.adlt_cd)) {
                        bodyItem.itemDto.isEros = true;
                    }
                    // With menu id and title var null, the tracking point becomes "BM_", the
                    // screen code, two empty segments and then this title.
                    bodyItem.itemDto.parentCardMenuId = null;
                    bodyItem.itemDto.parentCardTitleVar = null;
                    bodyItem.itemDto.parentCardTitle = content.clip_chnl_nm + " " + context.getString(R.string.detail_relative_cast);

                    if (code.dd_broad != null) {
                        bodyItem.itemDto.openDate = DateTimeUtils.changeCurrentDateYYYYMMDD(code.dd_broad);
                    }

                    if (code.p_time != null) {
                        // p_time is parsed as an integer before formatting; a missing value shows
                        // "0".
                        bodyItem.itemDto.playTime = DateTimeUtils.getStringClipTime(Integer.valueOf(code.p_time));
                    } else {
                        bodyItem.itemDto.playTime = "0";
                    }

                    bodyItem.itemDto.isAdult = false;

                    if (bodyItem.itemDto.ageLevel != null && "19".equalsIgnoreCase(bodyItem.itemDto.ageLevel)) {
                        bodyItem.itemDto.isAdult = true;
                    }
                    bodyItem.itemDto.vrCode = code.vr_cd;

                    // Each addItem updates CardManager first and then inserts the item into the
                    // adapter at the card's position.
                    addItem(relativeContentCard, bodyItem);
                }

                //footer 정보 설정
                int totalCount = Integer.parseInt(data.tot_cnt);
                // Footer rule, e.g. tot_cnt 12 and page_cnt 5: page 1 gives 5 < 12, so a more
                // footer is added; page 2 gives 10, neither branch runs and the footer stays; page
                // 3 gives 15 ≥ 12, so the footer is removed. parseInt throws NumberFormatException
                // for missing or non-numeric fields.
                int pageCount = Integer.parseInt(data.page_cnt);
                int pageNo = Integer.parseInt(data.page_no);

                if (pageNo == 1 && pageCount * pageNo < totalCount) {
                    Clip24Card.FooterItem footerItem = new Clip24Card.FooterItem();
                    footerItem.footerListener = footerListener;
                    setFooter(relativeContentCard, footerItem);

                } else if (pageCount * pageNo >= totalCount) {
                    //푸터 삭제
                    List itemList = getItemList(relativeContentCard);
                    // Looks for the first footer item in the card's inner list; if there is none,
                    // nothing is removed.
                    Clip24Card.FooterItem removeItem = null;
                    for (int i = 0; i < itemList.size(); i++) {
                        if (itemList.get(i) instanceof Clip24Card.FooterItem) {
                            removeItem = (Clip24Card.FooterItem) itemList.get(i);
                            break;
                        }
                    }

                    if (removeItem != null) {
                        removeItem(relativeContentCard, removeItem);
                    }
                }

                // One refresh on the UI thread after the whole batch of inserts.
                notifyDataSetChanged();
                // After page 1 a divider is added and recommendations are requested, so
                // recommendations and comments always follow the related clips. Later pages
                // instead push commentPosition down by the number of clips just added, e.g. 5 more
                // clips move an anchor of 14 to 19.
                if (relativePage == 1) {
                    //divider 장착
                    DividerCard dividerCard = (DividerCard) CardManager.getInstance().createCard(9999, cardAdapterView.getCardItemCount());
                    setCard(dividerCard);
                    DividerCard.DividerCardHeader dividerHeader = new DividerCard.DividerCardHeader(8);
                    setHeader(dividerCard, dividerHeader);

                    setRecommendContentsList2(content.clip_id, "", content.typ_cd);
                } else {
                    commentPosition += contents.size();
                }
            } else {
                //관련영상 데이터 없을 경우 추천영상 호출
                setRecommendContentsList2(content.clip_id, "", content.typ_cd);
            }
        }

        // A failed related-clip load still continues the chain, so recommendations and comments
        // still appear.
        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDeatched()) {
                return;
            }
            //관련영상 데이터 로드 실패 시 추천영상 호출
            setRecommendContentsList2(content.clip_id, "", content.typ_cd);
        }
    };

    /***
     * 추천영상 호출
     */
    private DataLoader<ResponseGridInfo> recommendListener = new DataLoader<ResponseGridInfo>() {
        // Receives the recommendation grids and builds a card for each grid whose card_hash_no is
        // "0", then goes on to the comment section. An empty response skips straight to comments.
        @Override
        public void onDataChanged(ResponseGridInfo data) {
            if (isDeatched()) {
                return;
            }
            // Empty data still ends in setCommentInfo2, so the comment section and the end of
            // loading never depend on recommendations.
            if (AppUtils.isEmpty(data)) {
                //데이터 없을 경우 바로 댓글 view 호출
                setCommentInfo2();
                return;
            }

            LogWriter.info(TAG, "mRecommendListListener data : " + data);

            // Gives the sub tabs a first label when the related step added none, so
            // recommendations alone still count toward the two names needed.
            if (data!= null && data.grids != null && data.grids.size() > 0 && tabNames != null && tabNames.size() <= 0) {
                tabNames.add("관련영상");
            }
            // Reset on each response; createRecommendCard2 appends every shelf card it builds.
            recommendCards = new ArrayList<>();

            List<ResponseGridInfo.SubGrids> items = new ArrayList<>();

            //리스트 또는 카드 정보가 없을때 카드가 생성되지 않도록 한다.
            if(!AppUtils.isEmpty(data.grids)){
                for (int i = 0; i < data.grids.size(); i++) {
                    ResponseGridInfo.Grids cards = data.grids.get(i);

                    String cardType = cards.card_hash_no;
                    // Grids without card_hash_no, or with any value other than "0", create no
                    // card.
                    if(cardType == null){
                        //카드 유형이 누락 됐을 경우 생성하지 않는다.
                    } else if("0".equalsIgnoreCase(cards.card_hash_no)){
                        //22_1_Shelf 카드 타입입니다.
                        if(items != null && items.size() > 0){
                            items = new ArrayList<>();
                        }

                        createRecommendCard2(cards);
                    }
                }
            }

            // Comments come last so that commentPosition is taken after all related and
            // recommendation rows are in the adapter.
            setCommentInfo2();
        }

        @Override
        public void onDataChangeFailed(LoaderException e) {
            if (isDeatched()) {
                return;
            }

            // On failure the list is refreshed and the comment section is still built.
            MTVUtils.printTrace(e.toString());
            adapter.adapterNotifyDataSetChanged();
            setCommentInfo2();
        }
    };
    /**
     * 카드 listener 설정(카드 header click)
     */
    CardListeners.HeaderClickListener cardHeaderListener = new CardListeners.HeaderClickListener() {
        // A header tap does nothing without a call URL; otherwise its type, URL and code go to
        // MenuManager through moveByCall2.
        @Override
        public void onClickHeader(String type, String url, String callCode) {
            if(AppUtils.isEmpty(url)){
                return;
            }
            moveByCall2(type, url, callCode);
        }
    };
    /**
     * 카드 listener 설정(카드 body click)
     */
    CardListeners.BodyClickListener cardBodyListener = new CardListeners.BodyClickListener() {
        // Recommendation body tap: ignored without a content id; otherwise it logs a related view
        // for the current clip and opens the tapped item through the adult check.
        @Override
        public void onClickBody(String mediaType, String contentId, String ageLevel, boolean isEros, String menuId, String paramMenuVar, String paramMenuAlias) {
            if(AppUtils.isEmpty(contentId)){
                return;
            }
            TrackingScreen page = TrackingScreen.CLIP_RELATED;

            // Start point is "BM_" plus the screen code. If any of the three menu values is
            // non-null, three "_"-separated segments follow, and null or empty values leave their
            // segment blank. For example, menuId "M1" with the others null adds "_M1__".
            StringBuffer point = new StringBuffer();
            point.append("BM_" + page.getCode());

            if (menuId != null || paramMenuVar != null || paramMenuAlias != null) {
                point.append("_");
                if (!TextUtils.isEmpty(menuId))
                    point.append(menuId);
                point.append("_");
                if (!TextUtils.isEmpty(paramMenuVar))
                    point.append(paramMenuVar);
                point.append("_");
                if (!TextUtils.isEmpty(paramMenuAlias))
                    point.append(paramMenuAlias);
            }

            AppLogger.logging(context, TrackingScreen.CLIP_RELATED, content.clip_id);

            logClipEvent(mediaType, contentId, ageLevel, isEros, point.toString());
        }
    };
    /**
     * detail 정보 리스너(즐겨찾기 , 공유하기)
     */
    private ClipContentInfoViewHolder.ContentInfoListener contentInfoListener = new ClipContentInfoViewHolder.ContentInfoListener() {
        // Favorite toggle for the current clip. Adult or eros items send age "19" with the adult
        // flag and others send "0". The request asks for the opposite of the item's isFavorite,
        // and its outcome arrives as a broadcast handled in refreshItem.
        @Override
        public void onClickFavorite(ClipContentInfoCard.ClipContentInfoItem itemDto) {
            boolean isAdult = false;
            if (itemDto.isEros || itemDto.isAdult) {
                isAdult = true;
            }
            // Blocks a second request until refreshItem or onResume clears the flag.
            if (favoriteRequesting) {
                MTVUtils.showToast(context, context.getString(R.string.comment_already_requested));
                return;
            }
            favoriteRequesting = true;

            String age = (isAdult) ? "19" : "0";

            MediaUtil.requestFavorite(context, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", itemDto.contentId, null, null, age, isAdult, !itemDto.isFavorite);
        }

        @Override
        public void onClickSnsShare(ClipContentInfoCard.ClipContentInfoItem itemDto) {
            MediaUtil.requestShowSnsShareDialog(context);
        }
    };
    /**
     * 이용안내 리스너(자세히 보기 클릭 이벤트)
     */
    private ClipUseInfoViewHolder.SynopOpenListener useInfoListener = new ClipUseInfoViewHolder.SynopOpenListener() {
        // Stores the expand state on the usage card's body item and redraws; only expanding is
        // logged.
        @Override
        public void onClickSynopOpen(boolean isSynopOpen) {
            //use info 카드 refresh
            List<ClipUseInfoCard.BodyItem> bodyItem = getItemList(useInfoCard);
            // setUseInfo2 adds exactly one body item to this card, so index 0 is that item.
            bodyItem.get(0).isSynopOpen = isSynopOpen;
            notifyDataSetChanged();

            if (isSynopOpen) {
                //펼칠 때만 로깅한다.
                AppLogger.logging(context, TrackingScreen.CLIP_SYNOP_DETAIL, content.clip_id);
            }
        }
    };
    /**
     * Main VOD or Movie 리스너(제목 클릭 이벤트)
     */
    private ClipMainVodInfoViewHolder.MainVodListener mainVodListener = new ClipMainVodInfoViewHolder.MainVodListener() {
        // Original-program title tap: the item's type code picks the movie, VOD or clip launch
        // type, and the tracking point is built with the same segment rule as the other taps.
        @Override
        public void onClickMainVod(ClipMainVodCard.ClipMainVodItem itemDto) {
            TrackingScreen page = TrackingScreen.CLIP_PARENT;

            String mediaType;
            if (ServiceCategory.MOVIE.getCode().equalsIgnoreCase(itemDto.typeCode)) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
            } else if (ServiceCategory.BROAD.getCode().equalsIgnoreCase(itemDto.typeCode)) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            } else {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
            }

            StringBuffer point = new StringBuffer();
            point.append("BM_" + page.getCode());

            if (itemDto.parentCardMenuId != null || itemDto.parentCardTitle != null || itemDto.parentCardTitleVar != null) {
                point.append("_");
                if (!TextUtils.isEmpty(itemDto.parentCardMenuId))
                    point.append(itemDto.parentCardMenuId);
                point.append("_");
                if (!TextUtils.isEmpty(itemDto.parentCardTitleVar))
                    point.append(itemDto.parentCardTitleVar);
                point.append("_");
                if (!TextUtils.isEmpty(itemDto.parentCardTitle))
                    point.append(itemDto.parentCardTitle);
            }

            //연령 정보가 없거나 현재 클립보다 높으면 연령 확인 후 실행한다.
            if (itemDto.ageLevel == null || content.age_cd == null
                    || Integer.valueOf(itemDto.ageLevel) > Integer.valueOf(content.age_cd)) {
                // Reached when either age is missing or the item's age is higher than the clip's,
                // e.g. 19 against 15, which goes through AdultChecker. setMainVodInfo2 copies the
                // clip's own age_cd into the item, so the values are usually equal and the else
                // branch launches directly. Non-numeric codes make Integer.valueOf throw
                // NumberFormatException.
                logClipEvent(mediaType, itemDto.contentId, itemDto.ageLevel, itemDto.isEros, point.toString());
            } else {
                // Same or lower age opens directly, without skipping the kids lock check and with
                // the back stack kept.
                launch(mediaType, itemDto.contentId, point.toString(), false, false);
            }
        }
    };
    /**
     * 클립 상세 리스너(관련영상 클릭 시)
     */
    private OBodyItemView.ContentClickListener bodyItemListener = new OBodyItemView.ContentClickListener() {
        // Related-clip tap: the launch type defaults to clip and switches to movie or VOD by type
        // code. It logs a related view for the current clip and launches through the adult check.
        @Override
        public void onContentClick(ClipItemDto clipItemDto) {
            TrackingScreen page = TrackingScreen.CLIP_RELATED;

            String mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP";
            if (ServiceCategory.MOVIE.getCode().equalsIgnoreCase(clipItemDto.typeCode)) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_MOVIE";
            } else if (ServiceCategory.BROAD.getCode().equalsIgnoreCase(clipItemDto.typeCode)) {
                mediaType = "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_VOD";
            }

            StringBuffer point = new StringBuffer();
            point.append("BM_" + page.getCode());

            if (clipItemDto.parentCardMenuId != null || clipItemDto.parentCardTitle != null || clipItemDto.parentCardTitleVar != null) {
                point.append("_");
                if (!TextUtils.isEmpty(clipItemDto.parentCardMenuId))
                    point.append(clipItemDto.parentCardMenuId);
                point.append("_");
                if (!TextUtils.isEmpty(clipItemDto.parentCardTitleVar))
                    point.append(clipItemDto.parentCardTitleVar);
                point.append("_");
                if (!TextUtils.isEmpty(clipItemDto.parentCardTitle))
                    point.append(clipItemDto.parentCardTitle);
            }

            AppLogger.logging(context, TrackingScreen.CLIP_RELATED, content.clip_id);

            // exceptBackStack is true here, while recommendation and original-program taps pass
            // false through logClipEvent.
            launchMediaChecked(mediaType, clipItemDto.clipId, clipItemDto.ageLevel, clipItemDto.isEros, point.toString(), true);
        }
    };

    /***
     * 하단 더보기를 클릭할 때 마다, 다음페이지를 호출한다.
     */
    private Clip_24_ViewHolder.FooterListener footerListener = new Clip_24_ViewHolder.FooterListener() {
        // Requests the page after the last one received; relativePage holds the previous
        // response's page_no.
        @Override
        public void onFooterClick() {
            setRelativeContentsList2(content.channel_id, content.clip_id, relativePage + 1);
        }
    };

    /**
     * Only top-tab clicks act; the adapter's item-click callbacks are ignored here.
     */
    CardOperations.OnCardClickListener cardListener = new CardOperations.OnCardClickListener() {
        @Override
        public void onClickTopTab(int position, String tabName) {
            onClicksetTopTab(position, tabName);
        }

        @Override
        public void onClickItem(Card card, CardItem item) {
        }

        @Override
        public void onClickItem(Card card, CardItem item, int position) {
        }

        @Override
        public void onClickItem(Card card, CardItem item, int position, Object object) {
        }
    };

    /***
     * @param cardAdapterView Card Adapter
     * @param clipView Clip View
     */
    public ClipPresenter(CardAdapter cardAdapterView, ClipContract.View clipView) {
        // Keeps the adapter under its three interfaces, registers cardListener for top-tab clicks
        // and takes the adapter's context. ContentDataManager.getInstance is called for its side
        // effect, and its return value is dropped.
        this.clipView = clipView;
        this.cardAdapterView = cardAdapterView;
        this.view = cardAdapterView;
        this.adapter = cardAdapterView;

        adapter.setOnClickListener(cardListener);

        context = cardAdapterView.getContext();

        ContentDataManager.getInstance(context);
    }

    @Override
    public void setCard(Card card) {
        // setCard and removeCard go straight to the adapter. Cards are created through CardManager
        // with the current card count as their position, so they appear in creation order.
        cardAdapterView.setCard(card);
    }

    @Override
    public void removeCard(Card card){
        cardAdapterView.removeCard(card);
    }

    @Override
    public void addItem(Card card, CardItem item) {
        // Model first, then view: once CardManager holds the item, the adapter inserts it at the
        // card's position.
        CardManager.getInstance().addItem(card, item);
        cardAdapterView.addItem(CardManager.getInstance().getCardPosition(card), item);
    }

    @Override
    public void addItem(Card card, CardItem item, int position) {
        // Places the item at a given index in the card's model list; the adapter insert still uses
        // only the card's position.
        CardManager.getInstance().addItem(card, item, position);
        cardAdapterView.addItem(CardManager.getInstance().getCardPosition(card), item);
    }

    @Override
    public void removeItem(Card card, CardItem item) {
        // Removes the item from the CardManager model and from the adapter.
        CardManager.getInstance().removeItem(card, item);
        cardAdapterView.removeItem(item);
    }

    @Override
    public void setHeader(Card card, CardItem item) {
        // Headers and footers use their own CardManager setters but reach the adapter as an
        // ordinary insert at the card's position.
        CardManager.getInstance().setHeaderItem(card, item);
        cardAdapterView.addItem(CardManager.getInstance().getCardPosition(card), item);
    }

    @Override
    public void setFooter(Card card, CardItem item) {
        CardManager.getInstance().setFooterItem(card, item);
        cardAdapterView.addItem(CardManager.getInstance().getCardPosition(card), item);
    }

    @Override
    public void notifyDataSetChanged() {
        // RecyclerView adapters must be notified on the main thread, so the refresh is posted to
        // the activity's UI thread; loader callbacks and tab building all refresh through here.
        clipView.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickItemMore(int position) {
        // Shows a toast naming the clicked position.
        clipView.showToastMessage(position + " 번 눌렸습니다.");
    }

    @Override
    public void setCommentInputView(View inputView) {
        // The view passed in must be an OEditTextView, or the cast throws ClassCastException.
        commentInputView = (OEditTextView) inputView;
    }

    /**
     * Shows or hides the comment input. Nothing happens without an input view, and showing does
     * nothing when the input is already visible. Modes 100 and 102 clear leftover text when the
     * input was in another mode. Modes 101 and 103 keep typed text only for the same mode and
     * comment number, otherwise they replace it with the mention. For 101, 102 and 103 an empty
     * commentNumber falls back to the input's current one, and setInfoData is skipped if that is
     * empty too.
     */
    @Override
    public void setKeyboard(boolean show, int commentMode, String mention, String commentNumber) {
        if (commentInputView == null) {
            return;
        }
        if (show) {
            if (commentInputView.getVisibility() != View.VISIBLE) {
                commentInputView.setVisibility(View.VISIBLE);
                commentInputView.requestFocus();
                commentInputView.setListener(commentWriteListener);
                String oriMention = "";

                // Text typed before this call; modes 101 and 103 use it to decide whether to keep
                // the draft.
                if (commentInputView.getEditTextView().getText() != null) {
                    oriMention = commentInputView.getEditTextView().getText().toString();
                }

                switch (commentMode) {
                    case 100:
                        if (commentInputView.getCommentMode() != 100) {
                            clearCommentEdit();
                        }

                        commentInputView.setInfoData(commentMode, commentNumber);
                        break;
                    case 101:
                        // Example: reopening for the same comment number with a draft present
                        // keeps the draft; a different number or an empty draft replaces it with
                        // the mention.
                        if (commentInputView.getCommentMode() == 101 && commentNumber != null && commentNumber.equals(commentInputView.getCommentNumber()) && oriMention != null && oriMention.length() > 0) {
                            commentInputView.setInfoData(commentMode, commentNumber);
                        } else {
                            commentInputView.getEditTextView().setText(mention);
                            if (commentInputView != null) {
                                if (TextUtils.isEmpty(commentNumber)) {
                                    commentNumber = commentInputView.getCommentNumber();
                                }
                            }
                            if (!TextUtils.isEmpty(commentNumber)) {
                                commentInputView.setInfoData(commentMode, commentNumber);
                            }
                        }
                        break;
                    case 103:
                        if (commentInputView.getCommentMode() == 103 && commentNumber != null && commentNumber.equals(commentInputView.getCommentNumber()) && oriMention != null && oriMention.length() > 0) {
                            commentInputView.setInfoData(commentMode, commentNumber);
                        } else {
                            commentInputView.getEditTextView().setText(mention);
                            if (commentInputView != null) {
                                if (TextUtils.isEmpty(commentNumber)) {
                                    commentNumber = commentInputView.getCommentNumber();
                                }
                            }
                            if (!TextUtils.isEmpty(commentNumber)) {
                                commentInputView.setInfoData(commentMode, commentNumber);
                            }
                        }
                        break;
                    case 102:
                        if (commentInputView.getCommentMode() != 102) {
                            clearCommentEdit();
                        }
                        if (commentInputView != null) {
                            if (TextUtils.isEmpty(commentNumber)) {
                                commentNumber = commentInputView.getCommentNumber();
                            }
                        }
                        if (!TextUtils.isEmpty(commentNumber)) {
                            commentInputView.setInfoData(commentMode, commentNumber);
                        }
                        break;
                    default:
                        break;
                }

                // Puts the caret after the last character so typing continues at the end.
                if (commentInputView.getEditTextView().getText() != null && commentInputView.getEditTextView().getText().length() > 0) {
                    commentInputView.getEditTextView().setSelection(commentInputView.getEditTextView().getText().length());
                }

                // The keyboard is shown 100 ms later, after the input has become visible and taken
                // focus; the null checks cover destroy having run in between.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (inputMethodManager != null && commentInputView != null && clipView != null) {
                            inputMethodManager.showSoftInput(commentInputView.getEditTextView(), 0);
                            clipView.showTopButton(false);
                        }
                    }
                }, 100);
            }
        } else {
            // Hiding needs the manager that start() sets; without it the input stays visible.
            if (inputMethodManager != null && commentInputView.getVisibility() == View.VISIBLE) {
                inputMethodManager.hideSoftInputFromWindow(commentInputView.getEditTextView().getWindowToken(), 0);
                commentInputView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getCommentMode() {
        // Returns 0 when no input view is attached.
        if (commentInputView != null) {
            return commentInputView.getCommentMode();
        } else {
            return 0;
        }
    }

    @Override
    public void clearCommentEdit() {
        if (commentInputView != null) {
            commentInputView.getEditTextView().setText("");
        }
    }

    @Override
    public void setCommentCountString(int commentCount) {
        // Label examples: 0 gives "댓글", 1234 gives "댓글 1,234" and 10000 gives "댓글 9,999+". With
        // thirdTabPosition at -1 the second tab (index 1) is renamed, otherwise the third (index
        // 2). Nothing changes if the tab item or that tab's text is null.
        String commentTitle = "";
        if (commentCount > 9999) {
            commentTitle = "댓글 9,999+";
        } else if (commentCount > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            commentTitle = "댓글 " + decimalFormat.format(commentCount);
        } else {
            commentTitle = "댓글";
        }

        if (thirdTabPosition == -1) {
            if (subTab != null && subTab.secondTab != null) {
                subTab.secondTab = commentTitle;

                if (tabChangeListener != null) {
                    tabChangeListener.onChangeTabString(1, commentTitle);
                }
                clipView.changeCommentTabString(true, commentTitle);
            }
        } else {
            if (subTab != null && subTab.thirdTab != null) {
                subTab.thirdTab = commentTitle;
                if (tabChangeListener != null) {
                    tabChangeListener.onChangeTabString(2, commentTitle);
                }
                clipView.changeCommentTabString(false, commentTitle);
            }
        }
    }

    @Override
    public void movePositionByItem(CardItem item) {
        //해당 아이템 포지션 계산해서 이동하기
        if (item == null || cardAdapterView == null) {
            return;
        }

        // A negative position means the adapter does not hold the item, so no scroll happens.
        int position = cardAdapterView.getItemPosition(item);
        LogWriter.info(TAG, "movePositionByItem() position : " + position);
        if(position >= 0){
            clipView.moveToPosition(cardAdapterView.getItemPosition(item));
        }
    }

    @Override
    public void start() {
        // setKeyboard can show or hide the soft keyboard only after this runs; destroy drops the
        // manager again.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void onResume() {
        // Releases the favorite guard on every resume, so a request whose broadcast never came
        // does not keep blocking the button.
        favoriteRequesting = false;
    }


    @Override
    public void onPause() {

    }

    @Override
    public void destroy() {
        LogWriter.debug(TAG, "destroy()");

        // Once the fragment is null, isDeatched returns true, so loader callbacks still in flight
        // return early instead of using the cleared context.
        context = null;
        fragment = null;

        if (inputMethodManager != null) {
            inputMethodManager = null;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerview, LinearLayoutManager layoutManager, int dx, int dy) {
        // At the very top while scrolling up or idle, the top button hides and the first tab is
        // selected; anywhere else the button shows unless the comment input is open.
        if (layoutManager.findFirstVisibleItemPosition() == 0 && dy <= 0) {
            clipView.showTopButton(false);
            clipView.setCurrentTopTab(0);
            if (tabChangeListener != null) {
                tabChangeListener.onSetCurrentTab(0);
            }
        } else {
            if (commentInputView.getVisibility() != View.VISIBLE) {
                clipView.showTopButton(true);
            }
        }

        // Tab highlight from the first visible row: rows from recommendPosition up to
        // commentPosition select tab 0, and rows from commentPosition on select tab 1. E.g. with 4
        // and 12, row 7 selects tab 0 and row 12 selects tab 1.
        if (layoutManager.findFirstVisibleItemPosition() >= recommendPosition && layoutManager.findFirstVisibleItemPosition() < commentPosition) {
            clipView.setCurrentTopTab(0);
            if (tabChangeListener != null) {
                tabChangeListener.onSetCurrentTab(0);
            }
        }

        if (layoutManager.findFirstVisibleItemPosition() >= commentPosition) {
            clipView.setCurrentTopTab(1);
            if (tabChangeListener != null) {
                tabChangeListener.onSetCurrentTab(1);
            }
        }

        // The floating top tab stays hidden when the list starts at contentStartPosition and its
        // last content row is already visible, as nothing is left to scroll past.
        if (layoutManager.findFirstVisibleItemPosition() == contentStartPosition && layoutManager.findLastVisibleItemPosition() >= cardAdapterView.getContentItemCount() - 1) {
            clipView.showTopTab(View.GONE);
            return;
        }

        // It is also hidden while any of the three labels is null; otherwise it shows only once
        // the first visible row reaches contentStartPosition.
        if (subTab == null || subTab.firstTab == null || subTab.secondTab == null || subTab.thirdTab == null) {
            clipView.showTopTab(View.GONE);
            return;
        }
        if (layoutManager.findFirstVisibleItemPosition() >= contentStartPosition) {
            clipView.showTopTab(View.VISIBLE);
        } else {
            clipView.showTopTab(View.GONE);
        }

    }

    /**
     * Tab index to scroll target: 0 goes to recommendPosition, 1 to commentPosition, 2 to
     * thirdTabPosition, and -1 scrolls to the top. Tabs 0 and 1 also log which section was opened.
     */
    @Override
    public void onClicksetTopTab(int position, String tagName) {

        switch (position) {
            case 1:
                clipView.moveToPosition(commentPosition, position);
                if (tabChangeListener != null) {
                    tabChangeListener.onSetCurrentTab(1);
                }
                logClipSynop(TrackingScreen.CLIP_SYNOP_REPLY, true);
                break;
            case 2:
                clipView.moveToPosition(thirdTabPosition, position);
                if (tabChangeListener != null) {
                    tabChangeListener.onSetCurrentTab(2);
                }
                break;
            case -1:
                clipView.moveToPosition(0, position);
                if (tabChangeListener != null) {
                    tabChangeListener.onSetCurrentTab(0);
                }
                AppLogger.logging(context, TrackingScreen.SCROLL_TOP);
                break;
            case 0:
                clipView.moveToPosition(recommendPosition, position);
                if (tabChangeListener != null) {
                    tabChangeListener.onSetCurrentTab(0);
                }
                logClipSynop(TrackingScreen.CLIP_SYNOP_RECOMMEND, false);
                break;
            default:
                break;
        }
    }

    /**
     * Logs a synopsis section view as the clip id. For the comment tab, "|" and comm_root's
     * total_count are appended when comm_root exists, e.g. the clip id followed by "|45".
     */
    private void logClipSynop(TrackingScreen page, boolean isComment) {

        StringBuffer point = new StringBuffer();
        point.append(content.clip_id);

        if(isComment){
            //댓글 수를 붙여준다.
            if(content.comm_root != null){
                point.append("|");
                point.append(content.comm_root.total_count);
            }
        }

        AppLogger.logging(context, page, point.toString());
    }

    @Override
    public List getItemList(Card card) {
        // Returns CardManager's inner list for the card; callers cast its elements to the card's
        // item types and edit them in place before a refresh.
        return CardManager.getInstance().getInnerItemList(card);
    }

    @Override
    public void setCommentWriteSendListener(OEditTextView.OnSendListener listener) {
        commentWriteListener = listener;
    }

    /**
     * 클립 미디어 실행 전 처리
     *
     * @param mediaType  mediaType
     * @param contentId  contentId
     * @param ageLevel   ageLevel
     * @param isEros     : 에로티카 여부
     * @param ngaPoint   로깅용 시작 지점
     */
    private void logClipEvent(String mediaType, String contentId, String ageLevel, boolean isEros, String ngaPoint) {
        // Opens media through the adult check with the back stack kept.
        launchMediaChecked(mediaType, contentId, ageLevel, isEros, ngaPoint, false);
    }

    /**
     * Packs the launch values into ContentArguments so the AdultChecker listener can launch later
     * with the same values.
     */
    private void launchMediaChecked(String mediaType, String contentId, String ageLevel, boolean isEros, String point, boolean exceptBackStack) {

        ContentArguments args = new ContentArguments();
        args.mContentId = contentId;
        args.mMediaType = mediaType;
        args.mNXLogStartPoint = point;
        args.mExceptBackStack = exceptBackStack;

        AdultChecker checker = new AdultChecker(context);
        // The listener launches with skipKidsLockCheck true once the check completes; when it
        // reports the check not complete, nothing opens.
        int result = checker.startAdultCheck(isEros, ageLevel, args, new AdultChecker.KidsLockListener() {
            @Override
            public void onKidsLockResult(Object userData, boolean isKidsCheckComplete) {
                LogWriter.debug(TAG, "onKidsLockResult() " + isKidsCheckComplete);

                if (isKidsCheckComplete) {
                    ContentArguments args = (ContentArguments) userData;

                    //skipKidsLockCheck 을 송출 전달인자로 넣어준다.
                    launch(args.mMediaType, args.mContentId, args.mNXLogStartPoint, true, args.mExceptBackStack);
                }
            }
        });

        // A non-zero result leaves launching to the listener above; only 0 launches right away,
        // without skipping the kids lock check.
        if (result != 0){
            return;
        }

        launch(mediaType, contentId, point, false, exceptBackStack);
    }

    @Override
    public void launch(String mediaType, String contentId, String point, boolean skipKidsLockCheck, boolean exceptBackStack) {
        // entryInfo is set in setContentInfo, so a launch before that throws NullPointerException;
        // the entry menu ids go with every launch from this screen.
        MediaActivity.LaunchBuilder b = MediaActivity.getLauncher(mediaType, contentId);
        b.setStartPoint(point);
        b.setEntryMenuId(entryInfo.getEntryMenuId());
        b.setEntrySubMenuId(entryInfo.getEntrySubMenuId());

        b.setSkipKidsLockCheck(skipKidsLockCheck);
        b.exceptBackStack(exceptBackStack);

        b.launch(context);
    }

    @Override
    public void refreshItem(Intent intent) {
        String action = intent.getAction();
        LogWriter.debug(TAG, "refreshView() " + action);

        // Favorite broadcasts: success copies the new state onto the content-info item and
        // redraws, and both success and failure release the favoriteRequesting guard.
        if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED".equals(action)) {
            boolean isFavorite = intent.getBooleanExtra("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.EXTRA_BOOLEAN_ADD", false);

            List<ClipContentInfoCard.ClipContentInfoItem> bodyItem = getItemList(contentInfoCard);
            // addContentInfo adds exactly one item to this card.
            bodyItem.get(0).isFavorite = isFavorite;

            notifyDataSetChanged();

            favoriteRequesting = false;

        } else if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED_FAIL".equals(action)) {
            favoriteRequesting = false;
        }
    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 stateData, boolean isPurchased) {
    }

    /**
     * Entry point for a new clip response. It rejects anything but a ResponseNSMXPG_015 with
     * content, or null params, and closes the comment keyboard. It then builds the top cards in a
     * fixed order and starts the related, recommendation and comment chain at page 1. Landscape
     * logs only the player screen; portrait logs the synopsis screen, its GA event and the
     * synopsis entry.
     */
    @Override
    public void setContentInfo(Object data, MediaParams params, Fragment fragment) {
        LogWriter.debug(TAG, "setContentInfo()");
        if (data == null || !(data instanceof ResponseNSMXPG_015)) {
            LogWriter.error(TAG, "setContentInfo() invalid parameter");
            return;
        }

        if (params == null) {
            return;
        }

        //댓글 입력 키보드를 닫는다.
        setKeyboard(false, 0, "", "");

        // When AppUtils reports the fragment empty, the one stored earlier is kept, and isDeatched
        // keeps reading it.
        if (!AppUtils.isEmpty(fragment)) {
            this.fragment = fragment;
        }

        // Must be set before addContentInfo, whose GA hit reads the entry start point and menu id.
        this.entryInfo = params;

        ResponseNSMXPG_015 contentData = (ResponseNSMXPG_015)data;
        if (contentData.content == null) {
            LogWriter.error(TAG, "setContentInfo() clip.content is null");
            return;
        }

        content = contentData.content;
        // Tab names are collected again from scratch by the related, recommendation and comment
        // steps.
        tabNames.clear();

        // Order matters: each card takes the current card count as its position, so cards appear
        // in this order, and the sub-tab card must exist before the chain replaces its placeholder
        // tab.
        addContentInfo(content);
        setUseInfo2(content);
        setMainVodInfo2(content.vod_source);
        createSubCard2();

        // Asynchronous: this returns before the related clips arrive, and the rest of the list is
        // built in the listeners.
        setRelativeContentsList2(content.channel_id, content.clip_id, 1);

        if (content == null) {
            return;
        }

        if (MTVUtils.isLandScape()) {
            // 동영상 가로화면 로깅(newGA)
            GaHelper.screen(GaNames.ScreenName.Player_Clip);
        } else {
            // 동영상 상세 화면 로깅(newGA)
            GaHelper.screen(GaNames.ScreenName.Synop_Clip);
            // 이벤트 액션 로그 (newGA) : 클립 상세 화면 진입
            GaHelper.event(GaNames.EventCategory.displayui, GaNames.EventAction.synop_Clip, content.clip_title);

            boolean isVr = ClipUtils.isVR(content);
            // Synopsis entry log with the clip id, converted tastes, the VR flag, extra type code
            // and channel id.
            AppLogger.logging(context, TrackingScreen.CLIP_SYNOPSIS, content.clip_id, ClipUtils.convertTastes(content), true, isVr, content.extr_typ_cd, null, content.channel_id, null, null);
        }
    }

    /**
     * True when there is no fragment, or it is being removed, is detached or is not added; every
     * loader callback checks this first.
     */
    @Override
    public boolean isDeatched() {
        if (fragment == null ||
                fragment.isRemoving() ||
                fragment.isDetached() ||
                !fragment.isAdded()) {
            return true;
        }
        return false;
    }

    /**
     * Builds the usage-info card and a divider. The credit label depends on sec_id_genre: "002"
     * leaves it unset, "007" uses the movie actor string, "011" the sports player string and any
     * other code the VOD actor string. The actor value is set only when non-empty, and none of
     * this runs when the genre is null.
     */
    private void setUseInfo2(ResponseNSMXPG_015.Content content) {
        LogWriter.info(TAG, "setUseInfo()");
        useInfoCard = (ClipUseInfoCard) CardManager.getInstance().createCard(4001, cardAdapterView.getCardItemCount());
        setCard(useInfoCard);
        ClipUseInfoCard.BodyItem bodyItem = new ClipUseInfoCard.BodyItem();
        bodyItem.listener = useInfoListener;
        bodyItem.synopGenre = content.nm_genre;
        bodyItem.synopTime = DateTimeUtils.getStringClipTime(Integer.valueOf(content.p_time));
        bodyItem.synopAge = content.age_cd;
        bodyItem.isVrClip = false;

        if (content.sec_id_genre != null) {
            if ("002".equalsIgnoreCase(content.sec_id_genre)) {

            } else if ("004".equalsIgnoreCase(content.sec_id_genre)) {
                bodyItem.synopDirector = context.getString(R.string.synop_vod_actor);
            } else if ("007".equalsIgnoreCase(content.sec_id_genre)) {
                bodyItem.synopDirector = context.getString(R.string.synop_movie_actor);
            } else if ("011".equalsIgnoreCase(content.sec_id_genre)) {
                bodyItem.synopDirector = context.getString(R.string.synop_clip_sport_player);
            } else if ("827".equalsIgnoreCase(content.sec_id_genre)) {
                bodyItem.synopDirector = context.getString(R.string.synop_vod_actor);
            } else if ("828".equalsIgnoreCase(content.sec_id_genre)) {
                bodyItem.synopDirector = context.getString(R.string.synop_vod_actor);
            } else {
                bodyItem.synopDirector = context.getString(R.string.synop_vod_actor);
            }

            if (content.actor != null && content.actor.length() > 0) {
                bodyItem.synopDirectorValue = content.actor;
            }
        }

        if (ClipUtils.isVR(content)) {
            bodyItem.isVrClip = true;
            // The VR note depends on whether the device supports VR and has a gyro sensor.
            bodyItem.vrComment = Btvmobile.isVRSupported() && Btvmobile.isGyroSensorSupported()
                    ? context.getString(R.string.clip_detail_vr_hmd_support)
                    : context.getString(R.string.clip_detail_vr_hmd_not_support);
        }

        // Quality scale: qlt_typ_cd 01 gives 3, 02 gives 2, 03 gives 1 and any other code 0.
        // Without quality info the value stays 1, or becomes 2 when ClipUtils reports an FHD clip.
        bodyItem.bestQuality = 1;

        //해상도(qlt_typ_cd 01:uhd, 02:fhd, 03:hd)
        if (content.vr_info != null && content.vr_info.qlt_typ_cd != null) {
            if ("01".equalsIgnoreCase(content.vr_info.qlt_typ_cd)) {
                bodyItem.bestQuality = 3;
            } else if ("02".equalsIgnoreCase(content.vr_info.qlt_typ_cd)) {
                bodyItem.bestQuality = 2;
            } else if ("03".equalsIgnoreCase(content.vr_info.qlt_typ_cd)) {
                bodyItem.bestQuality = 1;
            } else {
                bodyItem.bestQuality = 0;
            }
        } else {
            //화질 정보가 없을 경우는, FHD 클립 여부로 판단한다.
            if (ClipUtils.isFHDClip(content)) {
                bodyItem.bestQuality = 2;
            }
        }

        if (content.clip_chnl_nm != null && content.clip_chnl_nm.length() > 0) {
            bodyItem.title = content.clip_chnl_nm;
        }

        if (content.story != null && content.story.length() > 0) {
            bodyItem.synopContent = content.story;
        }

        // Starts collapsed; useInfoListener flips this flag on the same item.
        bodyItem.isSynopOpen = false;
        addItem(useInfoCard, bodyItem);

        //divider 장착
        DividerCard dividerCard = (DividerCard) CardManager.getInstance().createCard(9999, cardAdapterView.getCardItemCount());
        // Divider after the usage card; the same divider follows the original-program card, the
        // first related page and each recommendation grid.
        setCard(dividerCard);
        DividerCard.DividerCardHeader dividerHeader = new DividerCard.DividerCardHeader(8);
        setHeader(dividerCard, dividerHeader);
    }

    private void setMainVodInfo2(ResponseNSMXPG_015.VodSource vod_source) {
        LogWriter.info(TAG, "setMainVodInfo()");

        // Clips without a vod_source get no original-program card or divider.
        if (vod_source == null) {
            return;
        }

        //원편성 정보 카드 구성
        mainVodInfoCard = (ClipMainVodCard) CardManager.getInstance().createCard(4002, cardAdapterView.getCardItemCount());
        setCard(mainVodInfoCard);
        ClipMainVodCard.ClipMainVodItem itemDto = new ClipMainVodCard.ClipMainVodItem();
        itemDto.listener = mainVodListener;
        itemDto.imageUrl = vod_source.thum_path;

        // For a non-movie with an episode number, "회" is appended unless it is already there, e.g.
        // title "Show" with no_broad "12" gives "Show (12회)" and "12회" stays as it is. Movies, a
        // null type code or an empty episode number use the title alone.
        String titleStr = "";

        if ((vod_source.typ_cd != null
                && !ServiceCategory.MOVIE.getCode().equalsIgnoreCase(vod_source.typ_cd))
                && (vod_source.no_broad != null && vod_source.no_broad.length() > 0)) {
            //편 번호에 '회' 가 없는 경우 붙여준다.

            String epStr = vod_source.no_broad.contains("회") ? vod_source.no_broad : vod_source.no_broad + "회";

            titleStr = epStr != null && !epStr.isEmpty() ? vod_source.title + " (" + epStr + ")" : vod_source.title;
        } else {
            titleStr = vod_source.title;
        }

        itemDto.title = titleStr;

        if (vod_source.dd_televise != null && vod_source.dd_televise.length() > 0) {
            // Broadcast date gets the "방영일 " prefix in DateTimeUtils' comma format; a null or
            // empty date leaves it unset.
            itemDto.openDate = "방영일 " + DateTimeUtils.convertDateWithComma(vod_source.dd_televise);
        }

        itemDto.contentId = vod_source.id_contents;
        itemDto.typeCode = vod_source.typ_cd;
        // Age comes from the current clip, not from vod_source, and mainVodListener compares it
        // with the clip's age to decide on the adult check; eros here follows yn_adult "Y".
        itemDto.ageLevel = content.age_cd;
        itemDto.isEros = "Y".equalsIgnoreCase(content.yn_adult);
        itemDto.parentCardMenuId = null;
        itemDto.parentCardTitleVar = null;
        itemDto.parentCardTitle = null;
        addItem(mainVodInfoCard, itemDto);

        //divider 장착
        DividerCard dividerCard = (DividerCard) CardManager.getInstance().createCard(9999, cardAdapterView.getCardItemCount());
        setCard(dividerCard);
        DividerCard.DividerCardHeader dividerHeader = new DividerCard.DividerCardHeader(8);
        setHeader(dividerCard, dividerHeader);
    }

    /**
     * Last step of the loading chain. The comment tab is added only when another tab name exists.
     * It then settles the sub tabs, stores the current last content index as commentPosition,
     * gives comment building to a new CommentCardPresenter and stops the loading indicator.
     */
    private void setCommentInfo2() {
        LogWriter.info(TAG, "setCommentInfo()");

        if (tabNames != null && tabNames.size() > 0) {
            tabNames.add("댓글");
        }

        setSubTabMenuInfo2();
        // E.g. with 15 content rows, commentPosition becomes 14, which onScrolled and tab 1 use as
        // the comment anchor.
        commentPosition = cardAdapterView.getContentItemCount() - 1;
        // The hosting activity must be a MediaActivity, or the cast throws ClassCastException.
        commentPresenter = new CommentCardPresenter((MediaActivity)clipView.getActivity(), context, cardAdapterView, this);

        commentCard = new CommentInfo(content);
        commentPresenter.initCommentCard(commentCard, true, false, null);

        clipView.stopLoading();

    }

    //상세정보 카드 구성
    private void addContentInfo(ResponseNSMXPG_015.Content content) {
        // Builds the first card: title, id, adult flag from yn_adult "Y", eros flag from adlt_cd
        // "02", broadcast date, play time ("0" when missing), genre, VR flag for vr_cd "01", the
        // stored favorite state and the view count. It sends the GA synopsis hit first, which
        // needs entryInfo already set.
        LogWriter.info(TAG, "setContentInfo()");
        //동영상 상세 정보 화면 진입(newGA)
        ClipGaTracker.sendClipSynopByNewGA(content, entryInfo.getStartPoint(), entryInfo.getEntryMenuId());

        contentInfoCard = (ClipContentInfoCard) CardManager.getInstance().createCard(4000, cardAdapterView.getCardItemCount());
        setCard(contentInfoCard);
        ClipContentInfoCard.ClipContentInfoItem itemDto = new ClipContentInfoCard.ClipContentInfoItem();
        itemDto.listener = contentInfoListener;
        itemDto.title = content.clip_title;
        itemDto.contentId = content.clip_id;

        //성인 클립이면 true, 아니면 false 설정
        itemDto.isAdult = false;
        if (content.yn_adult != null && "Y".equalsIgnoreCase(content.yn_adult)) {
            itemDto.isAdult = true;
        }

        //에로티카 클립이면 true, 아니면 false 설정
        itemDto.isEros = false;
        if (content.adlt_cd != null && "02".equalsIgnoreCase(content.adlt_cd)) {
            itemDto.isEros = true;
        }

        if (content.dd_broad != null) {
            itemDto.openDate = DateTimeUtils.changeCurrentDateYYYYMMDD(content.dd_broad);
        }

        if (content.p_time != null) {
            itemDto.timeValue = DateTimeUtils.getStringClipTime(Integer.valueOf(content.p_time));
        } else {
            itemDto.timeValue = "0";
        }

        if (content.sec_id_genre != null) {
            itemDto.secIdGenre = content.sec_id_genre;
        }

        itemDto.isVR = false;
        if (content.vr_info != null && content.vr_info.vr_cd != null && "01".equalsIgnoreCase(content.vr_info.vr_cd)) {
            itemDto.isVR = true;
        }
        // The initial favorite state is read from FavoriteManager; refreshItem updates it after
        // each toggle.
        itemDto.isFavorite = FavoriteManager.getInstance().isFavoriteClip(content.clip_id);
        itemDto.viewCount = content.view_count;
        addItem(contentInfoCard, itemDto);
    }

    private void createSubCard2() {
        // Adds the sub-tab card with a placeholder tab so the card keeps its place above the
        // related section; setSubTabMenuInfo2 later swaps in the real labels or removes the card.
        LogWriter.info(TAG, "createSubCard()");
        subTabMenuCard = (SubTabMenuCard) CardManager.getInstance().createCard(9002, cardAdapterView.getCardItemCount());
        setCard(subTabMenuCard);
        initialSubTab = new SubTabMenuCard.TabItem("관련영상", "댓글", "", tabChangeListener);
        addItem(subTabMenuCard, initialSubTab);
    }

    //서브탭메뉴구성(관련영상,댓글)
    private void setSubTabMenuInfo2() {
        // With fewer than two tab names the sub-tab card is removed and the list refreshed.
        // Otherwise the first two names, plus a third when present, become both the card's tab
        // item and the floating top tab. The new item is added first, then the placeholder is
        // removed. E.g. the names 관련영상 and 댓글 give those two tabs and an empty third.
        LogWriter.info(TAG, "setSubTabMenuInfo()");
        if (tabNames != null && tabNames.size() < 2) {
            if (subTabMenuCard != null) {
                LogWriter.info(TAG, "removeCard()");
                removeCard(subTabMenuCard);
            }

            notifyDataSetChanged();
            return;
        }

        String first = tabNames.get(0);
        String second = tabNames.get(1);
        String third = "";


        if (tabNames != null && tabNames.size() >= 3) {
            third = tabNames.get(2);
        }

        subTab = new SubTabMenuCard.TabItem(first, second, third, tabChangeListener);
        clipView.setTopTab(first, second, third);

        addItem(subTabMenuCard, subTab);
        removeItem(subTabMenuCard, initialSubTab);

        notifyDataSetChanged();
    }

    /***
     * 관련영상 호출
     *
     * @param cpId          채널 ID
     * @param refContent    현재 클립ID
     * @param page          페이지 번호
     */
    private void setRelativeContentsList2(String cpId, String refContent, int page) {
        // Page 1 marks where the related section starts: contentStartPosition and
        // recommendPosition take the current last content index. relativePage goes back to -1 so
        // the listener registers the card again, and any earlier related card is removed before a
        // new one is created. Later pages only request more items. Every request passes 5 as its
        // last argument.
        LogWriter.info(TAG, "setRelativeContentsList()");
        if (page == 1) {
            contentStartPosition = cardAdapterView.getContentItemCount() - 1;
            recommendPosition = cardAdapterView.getContentItemCount() - 1;
            relativePage = -1;

            //첫페이지 호출의 경우, 기존 정보가 있을 경우 삭제한다.
            if (relativeContentCard != null) {
                removeCard(relativeContentCard);
            }

            relativeContentCard = (Clip24Card) CardManager.getInstance().createCard(9302, cardAdapterView.getCardItemCount());
        }

        SpecialManager.getInstance(context).getRelatedClipInfo(relativeContentListener, cpId, refContent, page, 5);
    }

    /**
     * 추천영상 호출
     */
    private void setRecommendContentsList2(String locatorName, String channelId, String typeCode) {
        LogWriter.info(TAG, "setRecommendContentsList()");
        // Recommendation request keyed by the given locator and type code, with the other filters
        // empty or zero.
        SpecialManager.getInstance(context).getRecommendVideoInfo(recommendListener, typeCode, locatorName, "", channelId, "", "", 0, 0);
    }

    /***
     * 추천영상 생성함수
     *
     * @param cards 추천영상 그리드 정보
     */
    private void createRecommendCard2(ResponseGridInfo.Grids cards) {
        // Only grids whose card_typ_cd contains "C100000003" become a shelf card; a divider is
        // appended after every non-null grid, matching or not.
        LogWriter.info(TAG, "createRecommendCard()");

        if (cards == null) {
            return;
        }

        if (cards.card_typ_cd.contains("C100000003")) {
            // The card takes the current card count as its position and is also kept in
            // recommendCards.
            Clip22_1Item clip221Item = (Clip22_1Item) CardManager.getInstance().createCard(9300, cardAdapterView.getCardItemCount());
            recommendCards.add(clip221Item);
            setCard(clip221Item);

            //추천영상 헤더정보 설정
            String headLine = cards.card_headline;
            String title = cards.card_title;
            String suffix = cards.card_title_postfix;
            String callType = cards.call_type;
            String callObject = cards.call_object;
            String callCode = cards.typ_cd;
            String menuId = cards.menu_id;
            String paramMenuVar = cards.typ_cd;

            // Without call_object the header is static; with one it is clickable and routes
            // through cardHeaderListener.
            if (AppUtils.isEmpty(callObject)) {
                Clip22_1Item.ClipHeaderItem headerItem = new Clip22_1Item.ClipHeaderItem(headLine, title, false);
                setHeader(clip221Item, headerItem);
            } else {
                Clip22_1Item.ClipHeaderItem headerItem = new Clip22_1Item.ClipHeaderItem(headLine, title, callType, callObject, callCode, true, cardHeaderListener);
                setHeader(clip221Item, headerItem);
            }


            List<ResponseGridInfo.SubGrids> items = cards.grids;

            //추천영상 body 정보 설정
            if (items != null) {
                ArrayList<ClipItem> clipItemList = new ArrayList<>();
                for (int j = 0; j < items.size(); j++) {
                    ResponseGridInfo.SubGrids sub = items.get(j);

                    // Each sub grid is expected to carry at least one thumbnail; the first is
                    // used.
                    String imageUrl = sub.thum_info_type.get(0).value;
                    String channel = sub.clip_chnl_nm;
                    String description = sub.clip_title;
                    String viewCount = sub.view_count;
                    String playTimeMillis = "0";

                    if (!AppUtils.isEmpty(sub.p_time)) {
                        playTimeMillis = DateTimeUtils.getStringClipTime(Integer.parseInt(sub.p_time));
                    }

                    String openDate = "";

                    // dd_broad is read as eight characters split 4, 2 and 2 and joined with dots,
                    // so it needs at least eight characters.
                    if (!AppUtils.isEmpty(sub.dd_broad)) {
                        openDate = sub.dd_broad.substring(0, 4) + "." + sub.dd_broad.substring(4, 6) + "." + sub.dd_broad.substring(6, 8);
                    }

                    boolean adultChk = false;
                    if (sub.age_cd != null && "19".equalsIgnoreCase(sub.age_cd)) {
                        adultChk = true;
                    }


                    String contentId = sub.clip_id;
                    String ageLv = sub.age_cd;
                    String vrCd = sub.vr_cd;
                    boolean isEros = false;

                    if (sub.adlt_cd != null && "02".equalsIgnoreCase(sub.adlt_cd)) {
                        isEros = true;
                    }

                    //추천영상 리스트 생성(adapter)
                    ClipItem clipItem = new ClipItem(imageUrl, description, channel, viewCount, playTimeMillis, openDate, adultChk, contentId, j, ageLv, vrCd, isEros, cards.menu_id, cards.card_title_var, cards.card_title);

                    clipItemList.add(clipItem);
                }

                // Every item opens as a clip through cardBodyListener; the menu id, title var and
                // title passed to each ClipItem become the segments of its tracking point.
                Clip22_1Item.ClipBodyItem body = new Clip22_1Item.ClipBodyItem(clipItemList, "com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_CLIP", cardBodyListener);

                addItem(clip221Item, body);
            }
        }

        //divider 장착
        DividerCard dividerCard = (DividerCard) CardManager.getInstance().createCard(9999, cardAdapterView.getCardItemCount());
        setCard(dividerCard);
        DividerCard.DividerCardHeader dividerHeader = new DividerCard.DividerCardHeader(8);
        setHeader(dividerCard, dividerHeader);
    }

    /***
     * 카드 listener 함수(카드 header click)
     * @param callType      call_type
     * @param callObject    call_object
     * @param callCode      call_code
     */
    private void moveByCall2(String callType, String callObject, String callCode) {
        // An empty call type does nothing; otherwise MenuManager decides where to navigate from
        // the type, object and code.
        if(AppUtils.isEmpty(callType)){
            return;
        }

        MenuManager.getInstance().moveByCall(context, callType, callObject, callCode);
    }

}
