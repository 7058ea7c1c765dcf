package com.evtavik.btvmobile.ui.base.cardui.cards;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.loader.LoaderException;
import com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG.RequestNSMXPG_002;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_002;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_002.Grids;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_002.SubGrids;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_002.ThumInfo;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Requests the card list of a menu (IF-NSMXPG-002) and turns each card of a known card type
 * into a CardInfo with its contents; the plain list of a menu is kept in the Btvmobile cache
 * until cleared. More contents of a card are the card menu's next page, added to its contents.
 * A failed request gives an empty list.
 */
public class CardRequester {

    public interface CardResultListener {
        void onCardInfoResult(List<CardInfo> cardInfos);
    }

    private static final String TAG = "CardRequester";

    private CardInfo.CardEventListener eventListener;

    public CardRequester(Context context, CardInfo.CardEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void requestCardList(String menuId, String sortMethod, CardResultListener listener) {
        ResponseNSMXPG_002 cached = Btvmobile.getInstance().getResGridInfoFromCache(menuId);
        if (cached != null) {
            listener.onCardInfoResult(toCardInfos(cached, null));
            return;
        }
        request(menuId, null, null, null, sortMethod, null, listener, null);
    }

    /** menuParams: the menu ids of the cards already shown above, which are left out. */
    public void requestCardList(String menuId, String leagueCode, String teamCode, String gameDate,
                                Map<String, Object> menuParams, String sortMethod, CardResultListener listener) {
        request(menuId, leagueCode, teamCode, gameDate, sortMethod, null, listener, menuParams);
    }

    public void requestCardContents(CardInfo cardInfo, String leagueCode, String teamCode, String gameDate,
                                    String sortMethod, CardResultListener listener) {
        request(cardInfo.menuId, leagueCode, teamCode, gameDate, sortMethod, cardInfo, listener, null);
    }

    private void request(final String menuId, String leagueCode, String teamCode, String gameDate, String sortMethod,
                         final CardInfo moreCard, final CardResultListener listener, final Map<String, Object> menuParams) {
        RequestNSMXPG_002 req = new RequestNSMXPG_002(new DataLoaderCallback<ResponseNSMXPG_002>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_002 data) {
                List<CardInfo> result = new ArrayList<>();
                if (moreCard != null) {
                    addMoreContents(moreCard, data);
                    result.add(moreCard);
                } else {
                    if (leagueCode == null && teamCode == null && gameDate == null && menuParams == null) {
                        Btvmobile.getInstance().putResGridInfoIntoCache(menuId, data);
                    }
                    result = toCardInfos(data, menuParams);
                }
                listener.onCardInfoResult(result);
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                Tracer.e(TAG, "requestCardList() " + menuId + " failed: " + e.getMessage());
                listener.onCardInfoResult(new ArrayList<CardInfo>());
            }
        });
        req.mMenuId.mValue = menuId;
        req.mSortMethod.mValue = sortMethod;
        req.mSpoKndCd.mValue = leagueCode;
        req.mTeamCd.mValue = teamCode;
        req.mSpoDt.mValue = gameDate;
        req.mMuserNum.mValue = TextUtils.isEmpty(Btvmobile.getESSUserNumber()) ? "btvmobile" : Btvmobile.getESSUserNumber();
        if (moreCard != null) {
            req.mPageNo.mValue = String.valueOf(moreCard.pageNo + 1);
            req.mPageCnt.mValue = String.valueOf(moreCard.pageCount);
        }
        req.request();
    }

    private List<CardInfo> toCardInfos(ResponseNSMXPG_002 data, Map<String, Object> menuParams) {
        List<CardInfo> cardInfos = new ArrayList<>();
        if (data == null || data.grids == null) {
            return cardInfos;
        }
        for (Grids grids : data.grids) {
            CardInfo.CardType type = findType(grids.card_typ_cd);
            if (type == null || (menuParams != null && menuParams.containsKey(grids.menu_id))) {
                continue;
            }
            CardInfo info = new CardInfo();
            info.type = type;
            info.cardTypeCodeFromNSMXPG = grids.card_typ_cd;
            info.menuId = grids.menu_id;
            info.headlineTag = grids.card_headline;
            info.headlineTitle = grids.card_title;
            info.showHeadline = "Y".equalsIgnoreCase(grids.title_view_yn);
            info.landingType = grids.call_type;
            info.landingData = grids.call_object;
            info.isSpecialCard = "Y".equalsIgnoreCase(grids.spec_yn);
            info.totalCount = toInt(grids.total_grids_count);
            info.pageCount = toInt(grids.plus_bas_cnt);
            info.pageNo = 1;
            info.eventListener = eventListener;
            addContents(info, grids.grids);
            cardInfos.add(info);
        }
        return cardInfos;
    }

    private void addMoreContents(CardInfo cardInfo, ResponseNSMXPG_002 data) {
        if (data != null && data.grids != null && !data.grids.isEmpty()) {
            addContents(cardInfo, data.grids.get(0).grids);
            cardInfo.pageNo++;
        }
    }

    private static CardInfo.CardType findType(String code) {
        for (CardInfo.CardType type : CardInfo.CardType.values()) {
            if (type.name().equals(code)) {
                return type;
            }
        }
        return null;
    }

    private void addContents(CardInfo info, List<SubGrids> items) {
        if (items == null) {
            return;
        }
        for (SubGrids item : items) {
            CardContent content;
            switch (info.type.cardContentType) {
                case 2:
                    content = TextUtils.isEmpty(item.clip_id) ? toChannel(item) : toClip(item);
                    break;
                case 4:
                    content = toLive(item);
                    break;
                case 6:
                case 7:
                    content = toVod(item, info.type.cardContentType == 6 ? new ContentInfo() : new VodContent());
                    break;
                default:
                    content = toEtc(item, info.type.cardUiType);
                    break;
            }
            content.contentType = item.obj_typ_cd;
            content.landingType = item.call_type;
            content.landingData = item.call_object;
            info.contents.add(content);
        }
    }

    private static CardContent toVod(SubGrids item, VodContent content) {
        content.contentId = item.con_id;
        content.contentName = item.title;
        content.episodeNumber = toInt(item.seq_no);
        content.imageUrl = item.poster_half;
        content.largestImageUrl = item.hr_poster_high;
        content.isAdult = "Y".equalsIgnoreCase(item.yn_adult);
        content.level = item.level;
        content.synopsis = item.c_desc;
        content.salesComment = item.caption;
        content.isSale = !TextUtils.isEmpty(item.pre_sale_prc);
        content.prevSalePriceString = item.pre_sale_prc;
        content.salePriceString = item.sale_prc;
        content.expireDateString = item.expr_dy;
        if (content instanceof ContentInfo) {
            ((ContentInfo) content).score = item.starr;
        }
        return content;
    }

    private static CardContent toLive(SubGrids item) {
        LiveContent content = new LiveContent();
        content.serviceId = item.serviceId;
        content.channelName = item.channelName;
        content.logoImageName = item.channelImageName;
        content.isAdultChannel = "Y".equalsIgnoreCase(item.yn_adult);
        content.isFree = "Y".equalsIgnoreCase(item.yn_fre);
        content.isChatAvailable = "Y".equalsIgnoreCase(item.chatYn);
        content.blackoutText = item.orgaBlackoutComment;
        content.definitionText = "Y".equalsIgnoreCase(item.yn_hd) ? "HD" : null;
        content.imageUrl = item.thumbImageName;
        content.largeImageUrl = item.thumbHighImageName;
        content.largestImageUrl = item.thumbExtImageName;
        if (item.programs != null && !item.programs.isEmpty()) {
            ResponseNSMXPG_002.Program program = item.programs.get(0);
            content.hasProgramLicense = true;
            content.contentName = program.programName;
            content.programRatingCode = BtvCodeEnums.RatingType.find(program.ratingCd);
            content.isAdultProgram = content.programRatingCode == BtvCodeEnums.RatingType.AGE19;
            long start = toLong(program.startTime);
            long end = toLong(program.endTime);
            if (end > start) {
                content.progress = (int) Math.min(100, Math.max(0, (System.currentTimeMillis() - start) * 100 / (end - start)));
            }
        }
        return content;
    }

    private static CardContent toClip(SubGrids item) {
        ContentItem content = new ContentItem();
        content.contentId = item.clip_id;
        content.contentName = item.clip_title;
        content.channelName = item.clip_chnl_nm;
        content.duration = item.p_time;
        content.viewCount = item.view_count;
        content.imageUrl = firstThumb(item.thum_info_half);
        content.largestImageUrl = firstThumb(item.thum_info_high);
        content.isAdult = "Y".equalsIgnoreCase(item.yn_adult);
        content.ratingCode = item.rating;
        content.isVrContent = "Y".equalsIgnoreCase(item.vr_cd);
        return content;
    }

    private static CardContent toChannel(SubGrids item) {
        ChannelContent content = new ChannelContent();
        content.imageUrl = item.i_img;
        content.menuId = item.menu_id;
        return content;
    }

    /** uiType 21 text, 22 image, 13 button (CardInfo.CardType). */
    private static CardContent toEtc(SubGrids item, int uiType) {
        if (uiType == 22) {
            ImageCardContent content = new ImageCardContent();
            content.imageUrl = item.i_img;
            return content;
        } else if (uiType == 13) {
            ButtonCardContent content = new ButtonCardContent();
            content.name = item.btn_name;
            return content;
        }
        TextCardContent content = new TextCardContent();
        content.contentId = item.obj_id;
        content.headline = item.s_title;
        content.title = item.title;
        content.isAdultContent = "Y".equalsIgnoreCase(item.yn_adult);
        content.ratingCode = item.rating;
        return content;
    }

    private static String firstThumb(List<ThumInfo> thumbs) {
        return thumbs == null || thumbs.isEmpty() ? null : thumbs.get(0).value;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    private static long toLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
