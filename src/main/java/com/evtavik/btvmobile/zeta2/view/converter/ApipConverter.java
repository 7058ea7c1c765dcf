/*
 * Converts a grid-info response into the home-card response model, building one root card per
 * source grid and filling it with typed item lists. convertXpg002ToApip copies each grid's card
 * metadata, works out display and paging counts, and then passes the grid's sub-items to one
 * helper chosen by its type code. Each helper reads the limit stored on the root card, builds
 * items that point back to that card as their parent, and writes the finished list into the card's
 * single placeholder sub-grid. hasCard is a separate check on the same source type that callers
 * can use to test whether any grid carries card information.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import android.text.TextUtils;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveProgramList;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stateless static helpers. Every method works only on its arguments and the objects it creates,
 * so calls need no setup or ordering.
 */
public class ApipConverter {
    /**
     * Returns true as soon as one grid has a non-empty card_typ_cd or spo_orga_prop_cd, and false
     * for null or empty input. TextUtils.isEmpty treats null and "" alike, so a grid with both
     * fields null or blank counts as having no card. For example, grids whose card codes are ["",
     * null], ["", "X"] give true on the second grid, and the loop stops there.
     */
    public static boolean hasCard(ResponseGridInfo gridInfo) {
        if (gridInfo == null || gridInfo.grids == null || gridInfo.grids.isEmpty()) {
            return false;
        }

        boolean isCard = false;

        for (ResponseGridInfo.Grids grids : gridInfo.grids) {
            if (TextUtils.isEmpty(grids.card_typ_cd) && TextUtils.isEmpty(grids.spo_orga_prop_cd)) {
                isCard = false;
            } else {
                isCard = true;
            }

            if (isCard) {
                break;
            }
        }
        return isCard;
    }

    /**
     * Shortcut for the three-argument conversion with no skip map, so every source grid becomes a
     * root card.
     */
    public static ResponseNSMXPG_100 convertXpg002ToApip(String menuId, ResponseGridInfo gridInfo) {
        return convertXpg002ToApip(menuId, gridInfo, null);
    }

    /**
     * Builds one RootGrids per source grid and returns null when the source is null or has no
     * grids. Grids whose menu_id maps to a non-null value in tmpMap are skipped. The field order
     * inside the loop matters: currentPage and basDispCnt must be set before the type helper runs,
     * because the helpers read both to find their item limit. typCd is assigned only after the
     * helper has had a chance to fill in a default card type code.
     */
    public static ResponseNSMXPG_100 convertXpg002ToApip(final String menuId, ResponseGridInfo gridInfo, Map<String, Object> tmpMap) {
        LogWriter.debug("APIPConverter", "convertXpg002ToApip()");

        // An empty result is reported as null, not as a response with an empty list, so callers
        // must check for null.
        if (gridInfo == null || gridInfo.grids == null || gridInfo.grids.isEmpty()) {
            LogWriter.error("APIPConverter", "convertXpg002ToApip() invalid source.");
            return null;
        }

        ResponseNSMXPG_100 responseNSMXPG_100 = new ResponseNSMXPG_100();

        responseNSMXPG_100.grids = new ArrayList<ResponseNSMXPG_100.RootGrids>();

        for (ResponseGridInfo.Grids grids : gridInfo.grids) {
            // 맵에 있는 메뉴는 건너뛴다.
            if (tmpMap != null) {
                // Only the value's presence matters. A menu id mapped to any non-null object is
                // left out of the result, while a key that maps to null does not cause a skip.
                if (tmpMap.get(grids.menu_id) != null) {
                    continue;
                }
            }
            // Declared final so the anonymous parent object and the helpers can refer to this
            // card. menuId is captured the same way for the same reason.
            final ResponseNSMXPG_100.RootGrids rootGrids = new ResponseNSMXPG_100.RootGrids();
            // The parent supplies only the menu id passed to this method. Card type, id, title,
            // recommended tag and start point all come back null for cards built here.
            rootGrids.setParent(new CardDto.ParentCard() {
                @Override
                public String getParentMenuId() {
                    return menuId;
                }

                @Override
                public String getParentCardType() {
                    return null;
                }

                @Override
                public String getParentCardId() {
                    return null;
                }

                @Override
                public String getParentCardTitle() {
                    return null;
                }

                @Override
                public String getRecommendedTag() {
                    return null;
                }

                @Override
                public String getStartPointString() {
                    return null;
                }
            });
            rootGrids.section = "HOMECARD";
            rootGrids.cardHeadline = grids.card_headline;
            rootGrids.cardTitle = grids.card_title;
            rootGrids.cardTypCd = grids.card_typ_cd;
            rootGrids.menuId = grids.menu_id;
            rootGrids.menuName = grids.menu_nm;
            rootGrids.callType = grids.call_type;
            rootGrids.callObject = grids.call_object;
            rootGrids.spoItmCd = grids.spo_itm_cd;
            rootGrids.spoOrgaPropCd = grids.spo_orga_prop_cd;
            rootGrids.gridsCount = grids.grids_count;
            rootGrids.totalGridsCount = grids.total_grids_count;
            // The source card_img_type value is stored in the thumbnail file path field.
            rootGrids.thumFilePath = grids.card_img_type;
            // page_no is shared by every grid in the response. A null or non-numeric value makes
            // parseInt throw NumberFormatException, and the page then defaults to 1. For example,
            // page_no "3" gives 3, while null gives 1.
            try {
                rootGrids.currentPage = Integer.parseInt(gridInfo.page_no);
            } catch (Exception e) {
                rootGrids.currentPage = 1;
                e.printStackTrace();
            }

            // basDispCount가 0이면 갯수 제한이 없다.
            int basDispCount = 0;
            // A missing or unparsable bas_disp_cnt leaves the count at 0, which means no limit.
            if (grids.bas_disp_cnt != null) {
                try {
                    basDispCount = Integer.parseInt(grids.bas_disp_cnt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            int plusBasCount = 0;
            // plus_bas_cnt is read the same way and falls back to 0 when it is missing or not a
            // number.
            if (grids.plus_bas_cnt != null) {
                try {
                    plusBasCount = Integer.parseInt(grids.plus_bas_cnt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Caps the increment at the base count. For example, base 12 with plus 20 becomes plus
            // 12, and base 0 with plus 5 becomes plus 0, which later turns off the page
            // recalculation.
            if (plusBasCount > basDispCount) {
                plusBasCount = basDispCount;
            }

            // For horizontal card types basDispCnt is not assigned here. When it stays null, the
            // helpers' null check leaves maxGrids at 0, so all sub-items are converted.
            if (!HomeCardTypes.CardType.isHorizontalCard(rootGrids.cardTypCd)) {
                rootGrids.basDispCnt = String.valueOf(basDispCount);
            }
            rootGrids.plusBasCnt = String.valueOf(plusBasCount);

            String type = grids.typ_cd;

            // Without source sub-grids the card keeps no grids list at all. It is still added to
            // the response with its metadata.
            if (grids.grids != null) {
                rootGrids.grids = new ArrayList<ResponseNSMXPG_100.SubGrids>();
                // The helpers write their lists into element 0 of this list, so this placeholder
                // must exist before any helper runs. If the type code matches none of the branches
                // below, the placeholder stays empty.
                rootGrids.grids.add(new ResponseNSMXPG_100.SubGrids());

                // Dispatches on the source typ_cd. The root card is passed twice, once as the
                // parent given to every item and once as the holder of the limit and result lists.
                if ("2".equals(type)) {
                    // Clip
                    addClipGrids(rootGrids, grids.grids, rootGrids);
                } else if ("4".equals(type)) {
                    // Live
                    addLiveGrids(rootGrids, grids.grids, rootGrids);
                } else if ("6".equals(type) || "7".equals(type)) {
                    addVodGrids(rootGrids, type, grids.grids, rootGrids);
                } else if ("9".equals(type)) {
                    addAllGrids(rootGrids, type, grids.grids, rootGrids);
                }
            }

            // Runs after the helpers, so the item limit they used was based on the original page
            // number. For example, page 1 with base 12 and plus 4 becomes page 12 / 4 = 3. Integer
            // division drops any remainder, so base 10 with plus 4 gives 2.
            if (rootGrids.currentPage == 1 && plusBasCount > 0) {
                rootGrids.currentPage = basDispCount / plusBasCount;
            }

            // Cards whose type code is an all-type are marked "9" whatever their source type was.
            // This matches the helpers, which put such cards' items in the ALL list.
            if (HomeCardTypes.CardType.isAllTypeCard(rootGrids.cardTypCd)) {
                type = "9";
            }
            rootGrids.typCd = type;

            responseNSMXPG_100.grids.add(rootGrids);
        }

        return responseNSMXPG_100;
    }

    /**
     * Converts clip sub-items. If the card type is an all-type, the items go into the ALL list;
     * otherwise they go into CLIP, with a default clip card type when none is set. The limit is
     * applied only on page 1 with a base count set. Otherwise maxGrids stays 0 and every sub-item
     * is converted.
     */
    private static void addClipGrids(ResponseNSMXPG_100.RootGrids parent, List<ResponseGridInfo.SubGrids> subGrids, ResponseNSMXPG_100.RootGrids metaGrids) {
        int maxGrids = 0;

        // basDispCnt was written by String.valueOf from an int, so parsing it back cannot fail
        // here.
        if (metaGrids.currentPage == 1 && metaGrids.basDispCnt != null) {
            maxGrids = Integer.parseInt(metaGrids.basDispCnt);
        }

        if (HomeCardTypes.CardType.isAllTypeCard(metaGrids.cardTypCd)) {
            List<ResponseAPIPAllGrids> gridsList = new ArrayList<>();

            for (ResponseGridInfo.SubGrids sub : subGrids) {
                // Stops once the list holds maxGrids items. For example, a limit of 6 with 10
                // source items yields the first 6 items in source order.
                if (maxGrids > 0 && maxGrids <= gridsList.size()) {
                    // 제공 갯수 초과
                    break;
                }
                ResponseAPIPAllGrids allGrids = new ResponseAPIPAllGrids();
                allGrids.setParent(parent);
                allGrids.id = sub.clip_id;
                allGrids.typCd = sub.typ_cd;
                allGrids.title = sub.clip_title;
                allGrids.genreNm = sub.clip_chnl_nm;
                // A missing play time becomes "0" rather than null.
                allGrids.pTime = sub.p_time == null ? "0" : sub.p_time;
                allGrids.imgTypCd = sub.clip_img_typ_cd;
                allGrids.viewCount = sub.view_count;
                allGrids.actor = sub.actor;

                allGrids.ddShowing = sub.dd_broad;
                allGrids.btnName = sub.btn_name;
                allGrids.callType = sub.call_type;
                allGrids.callObject = sub.call_object;
                allGrids.vrCd = sub.vr_cd;

                // Only the first thumbnail entry is used, and thumPath stays unset when the list
                // is null or empty.
                if (sub.thum_info_type != null) {
                    if (!sub.thum_info_type.isEmpty()) {
                        allGrids.thumPath = sub.thum_info_type.get(0).value;
                    }
                }

                // The adult grade starts at "0", becomes "1" when age_cd is "19", and becomes "2"
                // when adlt_cd is "02". The adlt_cd check comes last, so an item matching both
                // ends up as "2".
                allGrids.adltGrdCd = "0";

                if ("19".equals(sub.age_cd)) {
                    allGrids.adltGrdCd = "1";
                }

                if ("02".equals(sub.adlt_cd)) {
                    allGrids.adltGrdCd = "2";
                }

                gridsList.add(allGrids);

            }
            // Replaces the ALL list on the placeholder sub-grid that the caller created.
            metaGrids.grids.get(0).ALL = gridsList;

        } else {
            // The default is applied only when no card type was given. The caller's later all-type
            // check then sees this filled-in value.
            if (TextUtils.isEmpty(metaGrids.cardTypCd)) {
                metaGrids.cardTypCd = HomeCardTypes.CardType.GEN_16_CLIP_2XN_THUMBNAIL.getCardType();
            }

            List<ResponseAPIPClipGrids> gridsList = new ArrayList<>();

            for (ResponseGridInfo.SubGrids sub : subGrids) {
                if (maxGrids > 0 && maxGrids <= gridsList.size()) {
                    // 제공 갯수 초과
                    break;
                }
                ResponseAPIPClipGrids clipGrids = new ResponseAPIPClipGrids();
                clipGrids.setParent(parent);
                clipGrids.id = sub.clip_id;
                clipGrids.typCd = sub.typ_cd;
                clipGrids.title = sub.clip_title;
                clipGrids.genreNm = sub.clip_chnl_nm;
                clipGrids.pTime = sub.p_time == null ? "0" : sub.p_time;
                clipGrids.imgTypCd = sub.clip_img_typ_cd;
                clipGrids.viewCount = sub.view_count;
                clipGrids.actor = sub.actor;

                clipGrids.ddShowing = sub.dd_broad;
                clipGrids.vrCd = sub.vr_cd;

                clipGrids.rank = sub.rank;

                if (sub.thum_info_type != null) {
                    if (!sub.thum_info_type.isEmpty()) {
                        clipGrids.thumPath = sub.thum_info_type.get(0).value;
                    }
                }

                clipGrids.adltGrdCd = "0";

                if ("19".equals(sub.age_cd)) {
                    clipGrids.adltGrdCd = "1";
                }

                if ("02".equals(sub.adlt_cd)) {
                    clipGrids.adltGrdCd = "2";
                }

                gridsList.add(clipGrids);
            }
            // Clip cards that are not all-type get their items here, on the same placeholder
            // sub-grid.
            metaGrids.grids.get(0).CLIP = gridsList;
        }
    }

    /**
     * Converts live channel sub-items into ALL items for all-type cards, or into LIVE items
     * otherwise, with the same page-1 limit rule as the clip helper.
     */
    private static void addLiveGrids(ResponseNSMXPG_100.RootGrids parent, List<ResponseGridInfo.SubGrids> subGrids, ResponseNSMXPG_100.RootGrids metaGrids) {
        int maxGrids = 0;

        if (metaGrids.currentPage == 1 && metaGrids.basDispCnt != null) {
            maxGrids = Integer.parseInt(metaGrids.basDispCnt);
        }

        if (HomeCardTypes.CardType.isAllTypeCard(metaGrids.cardTypCd)) {
            List<ResponseAPIPAllGrids> gridsList = new ArrayList<>();

            for (ResponseGridInfo.SubGrids sub : subGrids) {
                if (maxGrids > 0 && maxGrids <= gridsList.size()) {
                    // 제공 갯수 초과
                    break;
                }
                ResponseAPIPAllGrids allGrids = new ResponseAPIPAllGrids();
                allGrids.setParent(parent);
                // In the ALL form the channel's service id serves as the item id and the channel
                // name fills the genre name field.
                allGrids.id = sub.serviceId;
                allGrids.typCd = sub.typ_cd;
                allGrids.genreNm = sub.channelName;
                allGrids.btnName = sub.btn_name;
                allGrids.thumPath = sub.thumbTypImageName;
                allGrids.callType = sub.call_type;
                allGrids.callObject = sub.call_object;

                allGrids.adltGrdCd = "0";

                // Only the first program supplies the title and the rating. A non-numeric or null
                // ratingCd is caught and leaves the grade at "0". For example, ratingCd "19" or
                // "20" gives "1", while "15" leaves "0".
                if (sub.programs != null && !sub.programs.isEmpty()) {
                    final ResponseGridInfo.Program program = sub.programs.get(0);
                    allGrids.title = program.programName;
                    try {
                        int rating = Integer.parseInt(program.ratingCd);
                        if (rating >= 19) {
                            allGrids.adltGrdCd = "1";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A channel rank of "18" sets grade "2". Because this check runs after the rating
                // check, it overrides "1".
                if ("18".equals(sub.chRank)) {
                    allGrids.adltGrdCd = "2";
                }
                gridsList.add(allGrids);

            }
            metaGrids.grids.get(0).ALL = gridsList;

        } else {
            // A live card with no type code gets the default live thumbnail card type.
            if (TextUtils.isEmpty(metaGrids.cardTypCd)) {
                metaGrids.cardTypCd = HomeCardTypes.CardType.GEN_2_LIVE_2XN_THUMBNAIL.getCardType();
            }

            List<ResponseAPIPLiveGrids> gridsList = new ArrayList<>();

            for (ResponseGridInfo.SubGrids sub : subGrids) {
                // The same cap as the ALL branch, counted against the LIVE list.
                if (maxGrids > 0 && maxGrids <= gridsList.size()) {
                    // 제공 갯수 초과
                    break;
                }

                ResponseAPIPLiveGrids liveGrids = new ResponseAPIPLiveGrids();
                liveGrids.setParent(parent);
                liveGrids.serviceId = sub.serviceId;
                liveGrids.typCd = sub.typ_cd;
                liveGrids.channelName = sub.channelName;
                liveGrids.genreCd = sub.genreCd;
                liveGrids.thumbTypImageName = sub.thumbTypImageName;

                liveGrids.orgaBlackoutComment = sub.orgaBlackoutComment;
                liveGrids.channelExtrCd = sub.channel_extr_cd;

                liveGrids.chatYn = sub.chatYn;
                // Channel product codes "0" and "5" mark the channel as free; any other value,
                // including null, gives "N".
                liveGrids.freeYn = "0".equals(sub.channelProd) || "5".equals(sub.channelProd) ? "Y" : "N";
                // Adult status is derived only from channel rank "18".
                liveGrids.adultYn = "18".equals(sub.chRank) ? "Y" : "N";
                liveGrids.channelImageName = sub.channelImageName;

                // One formatter is created for each channel and shared by all of its programs.
                // SimpleDateFormat uses the device's default time zone.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

                // Unlike the ALL branch, every program is kept here, each converted to a program
                // list entry.
                if (sub.programs != null && !sub.programs.isEmpty()) {
                    liveGrids.programs = new ArrayList<>();
                    for (ResponseGridInfo.Program program : sub.programs) {
                        ResponseAPIPLiveProgramList programList = new ResponseAPIPLiveProgramList();
                        programList.programName = program.programName;
                        programList.mainGenreCd = program.mainGenreCd;
                        programList.mainGenreName = program.mainGenreName;
                        programList.mainGenreName = program.mainGenreName;
                        programList.masterId = program.masterId;
                        programList.ratingCd = program.ratingCd;
                        programList.subGenreCd = program.subGenreCd;
                        programList.subGenreName = program.subGenreName;
                        programList.subGenreName = program.subGenreName;
                        programList.contPocCd = program.contPocCd;
                        programList.contPocCd = program.contPocCd;
                        programList.isLive = program.is_live;
                        programList.extrCustomPosterUrl = program.extr_custom_posterUrl;
                        programList.extrPosterUrl = program.extr_posterUrl;

                        try {
                            // The start and end times are read as epoch milliseconds and turned
                            // into 14-digit yyyyMMddHHmmss strings. A null or non-numeric value is
                            // caught and stored as "", and each field fails on its own.
                            long startTimeMtime = Long.parseLong(program.startTime);
                            programList.startTime = format.format(new Date(startTimeMtime));
                        } catch (Exception e) {
                            e.printStackTrace();
                            programList.startTime = "";
                        }

                        try {
                            long endTimeMtime = Long.parseLong(program.endTime);
                            programList.endTime = format.format(new Date(endTimeMtime));
                        } catch (Exception e) {
                            e.printStackTrace();
                            programList.endTime = "";
                        }

                        liveGrids.programs.add(programList);
                    }
                }
                gridsList.add(liveGrids);
            }
            // Live cards that are not all-type get their channel list here.
            metaGrids.grids.get(0).LIVE = gridsList;
        }
    }

    /**
     * Converts VOD sub-items, for type codes "6" and "7", into ALL or VOD items using the same
     * limit rule. typCd is the source type passed by the caller. It chooses the default card type
     * and whether broad_nm replaces the genre name.
     */
    private static void addVodGrids(ResponseNSMXPG_100.RootGrids parent, String typCd, List<ResponseGridInfo.SubGrids> subGrids, ResponseNSMXPG_100.RootGrids metaGrids) {
        int maxGrids = 0;

        if (metaGrids.currentPage == 1 && metaGrids.basDispCnt != null) {
            maxGrids = Integer.parseInt(metaGrids.basDispCnt);
        }

        // The ALL form also carries button, call and webview fields, and it normalises the
        // broadcast and sequence numbers. The VOD form copies those numbers as they are.
        if (HomeCardTypes.CardType.isAllTypeCard(metaGrids.cardTypCd)) {
            List<ResponseAPIPAllGrids> gridsList = new ArrayList<>();

            for (ResponseGridInfo.SubGrids sub : subGrids) {
                if (maxGrids > 0 && maxGrids <= gridsList.size()) {
                    // 제공 갯수 초과
                    break;
                }
                ResponseAPIPAllGrids allGrids = new ResponseAPIPAllGrids();
                allGrids.setParent(parent);
                allGrids.id = sub.con_id;
                allGrids.typCd = sub.typ_cd;
                allGrids.title = sub.title;
                allGrids.genreNm = sub.genre_nm;
                allGrids.pTime = sub.p_time;

                allGrids.thumPath = sub.thum_path;
                allGrids.pstrPath = sub.pstr_path;
                allGrids.rating = sub.rating;
                allGrids.actor = sub.actor;
                allGrids.ddShowing = sub.dd_televise;

                allGrids.ynHd = sub.yn_hd;
                allGrids.ynFhd = sub.ynFhd;
                allGrids.salePrc = sub.sale_prc;
                allGrids.btnName = sub.btn_name;
                allGrids.callType = sub.call_type;
                allGrids.callObject = sub.call_object;

                allGrids.eventTag = sub.event_tag;
                allGrids.rank = sub.rank;
                allGrids.webviewUrl = sub.webview_url;

                // A null value or one that parses to zero becomes "", and any other number is kept
                // as written. A non-numeric value throws, and the catch stores it unchanged. For
                // example, "0" and "00" give "", "3" gives "3", and "abc" gives "abc".
                try {
                    if (sub.no_broad == null || Integer.parseInt(sub.no_broad) == 0) {
                        allGrids.noBroad = "";
                    } else {
                        allGrids.noBroad = sub.no_broad;
                    }
                } catch (Exception e) {
                    allGrids.noBroad = sub.no_broad;
                }

                // The sequence number follows the same rule as the broadcast number above.
                try {
                    if (sub.seq_no == null || Integer.parseInt(sub.seq_no) == 0) {
                        allGrids.seqNo = "";
                    } else {
                        allGrids.seqNo = sub.seq_no;
                    }
                } catch (Exception e) {
                    allGrids.seqNo = sub.seq_no;
                }

                // The VOD grade uses level "19" for "1" and yn_adult "Y" for "2", with the second
                // check taking precedence.
                allGrids.adltGrdCd = "0";

                if ("19".equals(sub.level)) {
                    allGrids.adltGrdCd = "1";
                }

                if ("Y".equals(sub.yn_adult)) {
                    allGrids.adltGrdCd = "2";
                }

                gridsList.add(allGrids);
            }
            metaGrids.grids.get(0).ALL = gridsList;

        } else {
            // Type "7" defaults to the VOD poster card type, and any other VOD type, here "6",
            // defaults to the movie poster card type.
            if (TextUtils.isEmpty(metaGrids.cardTypCd)) {
                if ("7".equals(typCd)) {
                    metaGrids.cardTypCd = HomeCardTypes.CardType.GEN_8_VOD_3XN_POSTER.getCardType();
                } else {
                    metaGrids.cardTypCd = HomeCardTypes.CardType.GEN_12_MOVIE_3XN_POSTER.getCardType();
                }
            }

            List<ResponseAPIPVodGrids> gridsList = new ArrayList<>();

            for (ResponseGridInfo.SubGrids sub : subGrids) {
                if (maxGrids > 0 && maxGrids <= gridsList.size()) {
                    // 제공 갯수 초과
                    break;
                }
                ResponseAPIPVodGrids vodGrids = new ResponseAPIPVodGrids();
                vodGrids.setParent(parent);
                vodGrids.id = sub.con_id;
                vodGrids.typCd = sub.typ_cd;
                vodGrids.title = sub.title;
                vodGrids.genreNm = sub.genre_nm;
                vodGrids.pTime = sub.p_time;
                vodGrids.thumPath = sub.thum_path;
                vodGrids.pstrPath = sub.pstr_path;

                // In this branch the broadcast number is copied as is, without the zero-to-empty
                // rule used for ALL items.
                vodGrids.noBroad = sub.no_broad;
                vodGrids.rating = sub.rating;
                vodGrids.actor = sub.actor;
                vodGrids.ddShowing = sub.dd_televise;

                vodGrids.ynFhd = sub.ynFhd;
                vodGrids.ynHd = sub.yn_hd;
                vodGrids.salePrc = sub.sale_prc;

                vodGrids.eventTag = sub.event_tag;
                vodGrids.rank = sub.rank;

                // For type "7" the broadcast name overwrites the genre name set a few lines above.
                if (typCd != null && "7".equals(typCd)) {
                    vodGrids.genreNm = sub.broad_nm;
                }

                vodGrids.adltGrdCd = "0";

                if ("19".equals(sub.level)) {
                    vodGrids.adltGrdCd = "1";
                }

                if ("Y".equals(sub.yn_adult)) {
                    vodGrids.adltGrdCd = "2";
                }

                gridsList.add(vodGrids);
            }
            metaGrids.grids.get(0).VOD = gridsList;
        }
    }

    /**
     * Converts items of mixed type "9" straight into the ALL list, whatever the card type. Each
     * item gets both the VOD-style fields and the live-channel fields, so any source item can be
     * shown. The page-1 limit works as in the other helpers.
     */
    private static void addAllGrids(ResponseNSMXPG_100.RootGrids parent, String typCd, List<ResponseGridInfo.SubGrids> subGrids, ResponseNSMXPG_100.RootGrids metaGrids) {
        int maxGrids = 0;

        if (metaGrids.currentPage == 1 && metaGrids.basDispCnt != null) {
            maxGrids = Integer.parseInt(metaGrids.basDispCnt);
        }

        List<ResponseAPIPAllGrids> gridsList = new ArrayList<>();

        for (ResponseGridInfo.SubGrids sub : subGrids) {
            if (maxGrids > 0 && maxGrids <= gridsList.size()) {
                // 제공 갯수 초과
                break;
            }
            ResponseAPIPAllGrids allGrids = new ResponseAPIPAllGrids();
            allGrids.setParent(parent);
            // The content id becomes the item id here. Live items keep their channel id in
            // serviceId further down instead.
            allGrids.id = sub.con_id;
            allGrids.typCd = sub.typ_cd;
            allGrids.title = sub.title;
            allGrids.genreNm = sub.genre_nm;
            allGrids.pTime = sub.p_time;

            allGrids.thumPath = sub.thum_path;
            allGrids.pstrPath = sub.pstr_path;

            allGrids.rating = sub.rating;
            allGrids.actor = sub.actor;
            allGrids.ddShowing = sub.dd_televise;

            allGrids.ynHd = sub.yn_hd;
            allGrids.ynFhd = sub.ynFhd;
            allGrids.salePrc = sub.sale_prc;
            allGrids.btnName = sub.btn_name;
            allGrids.callType = sub.call_type;
            allGrids.callObject = sub.call_object;

            allGrids.eventTag = sub.event_tag;
            allGrids.rank = sub.rank;
            allGrids.webviewUrl = sub.webview_url;

            allGrids.iconUrl = sub.icon_url;

            allGrids.thumFilePath = sub.thum_file_path;

            allGrids.btnName = sub.btn_name;

            allGrids.cardHeight = sub.card_height;

            allGrids.cardHeadline = sub.card_headline;
            allGrids.cardHeadlineType = sub.card_headline_type;
            allGrids.cardFlagInfo = sub.card_flag_info;

            allGrids.menuNotyYn = sub.menu_noty_yn;
            allGrids.menuId = sub.menu_id;

            allGrids.cardTitle = sub.card_title;

            allGrids.footer = sub.footer;
            allGrids.footerUseYn = sub.footer_use_yn;

            // LIVE
            allGrids.serviceId = sub.serviceId;
            // These channel fields mirror the LIVE form of the live helper, so all-type cards can
            // still show channel data.
            allGrids.channelName = sub.channelName;
            allGrids.genreCd = sub.genreCd;
            allGrids.thumbTypImageName = sub.thumbTypImageName;
            allGrids.playBlackoutComment = sub.playBlackoutComment;
            allGrids.orgaBlackoutComment = sub.orgaBlackoutComment;
            allGrids.channelExtrCd = sub.channel_extr_cd;

            allGrids.chatYn = sub.chatYn;
            allGrids.channelImageName = sub.channelImageName;

            // Same rules as the live helper: product codes "0" or "5" give free "Y", and rank "18"
            // gives adult "Y". adultYn is worked out apart from adltGrdCd below.
            allGrids.freeYn = "0".equals(sub.channelProd) || "5".equals(sub.channelProd) ? "Y" : "N";
            allGrids.adultYn = "18".equals(sub.chRank) ? "Y" : "N";

            // Every program is converted, not just the first, matching the LIVE form rather than
            // the ALL form of the live helper.
            if (sub.programs != null && !sub.programs.isEmpty()) {
                allGrids.programs = new ArrayList<>();
                for (ResponseGridInfo.Program program : sub.programs) {
                    ResponseAPIPLiveProgramList programList = new ResponseAPIPLiveProgramList();
                    programList.programName = program.programName;
                    programList.mainGenreCd = program.mainGenreCd;
                    programList.mainGenreName = program.mainGenreName;
                    programList.mainGenreName = program.mainGenreName;
                    programList.masterId = program.masterId;
                    programList.ratingCd = program.ratingCd;
                    programList.subGenreCd = program.subGenreCd;
                    programList.subGenreName = program.subGenreName;
                    programList.subGenreName = program.subGenreName;
                    programList.contPocCd = program.contPocCd;
                    programList.contPocCd = program.contPocCd;
                    programList.isLive = program.is_live;
                    programList.extrCustomPosterUrl = program.extr_custom_posterUrl;
                    programList.extrPosterUrl = program.extr_posterUrl;
                    // A new formatter is made for each program. Times are read as epoch
                    // milliseconds, and an unparsable value becomes "".
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

                    try {
                        long startTimeMtime = Long.parseLong(program.startTime);
                        programList.startTime = format.format(new Date(startTimeMtime));
                    } catch (Exception e) {
                        e.printStackTrace();
                        programList.startTime = "";
                    }

                    try {
                        long endTimeMtime = Long.parseLong(program.endTime);
                        programList.endTime = format.format(new Date(endTimeMtime));
                    } catch (Exception e) {
                        e.printStackTrace();
                        programList.endTime = "";
                    }
                    allGrids.programs.add(programList);
                }
            }

            // Same normalisation as in the VOD helper: null or zero gives "", and a non-numeric
            // value is kept unchanged.
            try {
                if (sub.no_broad == null || Integer.parseInt(sub.no_broad) == 0) {
                    allGrids.noBroad = "";
                } else {
                    allGrids.noBroad = sub.no_broad;
                }
            } catch (Exception e) {
                allGrids.noBroad = sub.no_broad;
            }

            try {
                if (sub.seq_no == null || Integer.parseInt(sub.seq_no) == 0) {
                    allGrids.seqNo = "";
                } else {
                    allGrids.seqNo = sub.seq_no;
                }
            } catch (Exception e) {
                allGrids.seqNo = sub.seq_no;
            }

            // The grade here depends only on level and yn_adult, not on channel rank or program
            // rating, even for channel items.
            allGrids.adltGrdCd = "0";

            if ("19".equals(sub.level)) {
                allGrids.adltGrdCd = "1";
            }

            if ("Y".equals(sub.yn_adult)) {
                allGrids.adltGrdCd = "2";
            }

            gridsList.add(allGrids);
        }
        // Always the ALL list, since type "9" items have no separate typed list.
        metaGrids.grids.get(0).ALL = gridsList;
    }
}
