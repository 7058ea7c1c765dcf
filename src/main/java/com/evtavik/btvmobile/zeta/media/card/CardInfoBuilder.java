/*
 * Turns server grid responses and live channel lists into flat lists of BaseViewInfo entries, each
 * tagged with an integer view type. buildViewInfo walks each grid and maps its card type code, or
 * failing that its plain type code, to a view type. From that view type it derives a span type and
 * a spacer type. The view type then decides the shape of the grid's entries: a title with a
 * horizontal block, a tile with sub items, a thumbnail, a paged block, a hash group merged by hash
 * number, or vertical items closed by a more entry or a spacer. A MoreGridItem carries sub items,
 * a next index and a page size, and buildMoreInfo pages through it, moving the index forward on
 * each call. Live channel menus are built and rebuilt by getLiveListInfo and updateLiveListInfo,
 * optionally framed by banner and benefit entries fetched from the application instance.
 */
package com.evtavik.btvmobile.zeta.media.card;

import android.text.TextUtils;

import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.model.home.ContentListResult;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_311;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_001;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields; every builder returns new entries, while buildMoreInfo, setHashInfo,
 * updateLiveListInfo and the banner helpers also change objects passed in to them.
 */
public class CardInfoBuilder {

    /**
     * Returns null when the response or its grid list is null; otherwise returns a new list to
     * which each non-null grid adds its entries in order, so an empty grid list gives an empty
     * list. A grid with card_typ_cd goes through the card layout below, while one without it is
     * mapped from typ_cd and emits only bare items. The listener is attached to every more entry
     * created here.
     */
    public static ArrayList<BaseViewInfo> buildViewInfo(ResponseGridInfo responseGrid, MoreGridItem.OnMoreClickListener listener) {
        if (responseGrid == null || responseGrid.grids == null) {
            return null;
        }
        // Reassigned in both branches of each iteration, so no value carries over from the
        // previous grid.
        int viewType = 0;
        ArrayList<BaseViewInfo> aryCardList = new ArrayList<>();
        for (ResponseGridInfo.Grids grids : responseGrid.grids) {

            if (grids == null) {
                continue;
            }

            // card_typ_cd takes precedence, and typ_cd is read only when it is null. An
            // unrecognised card code yields view type 0, which gets a title and then falls into
            // the vertical item path with no spacer.
            if (grids.card_typ_cd != null) {
                viewType = resolveViewType(grids.spec_yn, grids.card_typ_cd);
            } else {
                // Plain type code path: each non-null sub grid becomes one GridItem indexed by its
                // list position, with no title, separator, spacer or more entry. The view type is
                // 0 for any code other than "2", "4", "6" or "7".
                viewType = resolveViewTypeByCode(grids.typ_cd);
                if (grids.grids != null) {
                    for (int i = 0; i < grids.grids.size(); i++) {
                        ResponseGridInfo.SubGrids subGrids = grids.grids.get(i);
                        if (subGrids == null) {
                            continue;
                        }
                        GridItem cardItemInfo = getCardItemInfo(viewType, grids.typ_cd, i, grids, subGrids);
                        if (cardItemInfo != null) {
                            aryCardList.add(cardItemInfo);
                        }
                    }
                }
                continue;
            }
            // Zero for every view type not listed in getGridSpanType; a non-zero span sends the
            // grid to a horizontal block or a hash group further down.
            int spanType = getGridSpanType(viewType);
            // indexOf compares with equals, so the view type 131 separator goes before every card
            // grid except one whose first match is at position 0. Grids taken by the typ_cd path
            // above never get a separator.
            if (responseGrid.grids.indexOf(grids) > 0) {
                aryCardList.add(new BaseViewInfo(131, null));
            }

            // Title rules up to 300: 235 adds its title only when the title text is non-empty and
            // then always adds a view type 145 entry. 236 and 237 add no title here. Every other
            // type adds the title built by getTitleInfo.
            if (viewType <= 300) {
                if (viewType == 235 || viewType == 236) {
                    if (viewType == 235) {
                        TitleItem titleItemInfo = getTitleInfo(grids);
                        if (titleItemInfo != null && !TextUtils.isEmpty(titleItemInfo.getTitle())) {
                            aryCardList.add(titleItemInfo);
                        }
                        aryCardList.add(new BaseViewInfo(145));
                    }
                } else if (viewType != 237) {
                    TitleItem titleItemInfo = getTitleInfo(grids);
                    if (titleItemInfo != null) {
                        aryCardList.add(titleItemInfo);
                    }
                }
            }

            // A value above 300 comes only from spec_yn "Y" in resolveViewType. Such a grid
            // becomes one TitleListItem holding both its title and its block, not separate
            // entries. The span passed in is 121 for 305, 314, 324 and 331, and 0 for 301, 307,
            // 316 and 326.
            if (viewType > 300) {
                ItemListBlock listInfo = getCardListInfo(grids.typ_cd, spanType, viewType, grids, grids.grids);
                TitleItem titleItemInfo = getTitleInfo(grids);
                TitleListItem titleListItem = new TitleListItem(viewType, titleItemInfo, listInfo);
                aryCardList.add(titleListItem);
            } else if (viewType == 229) {
                // 229 emits a tile item carrying the whole grid, then each sub grid as an item of
                // view type 228, then the spacer from getBottomInfo, which is 141 for 229.
                GridItem cardTileItemInfo = getCardTileItemInfo(viewType, grids.typ_cd, grids);
                if (cardTileItemInfo != null) {
                    aryCardList.add(cardTileItemInfo);
                }

                if (grids.grids != null) {
                    for (int i = 0; i < grids.grids.size(); i++) {
                        ResponseGridInfo.SubGrids subGrids = grids.grids.get(i);
                        if (subGrids == null) {
                            continue;
                        }

                        GridItem cardItemInfo = getCardItemInfo(228, grids.typ_cd, i, grids, subGrids);
                        if (cardItemInfo != null) {
                            aryCardList.add(cardItemInfo);
                        }
                    }
                }

                BaseViewInfo baseViewInfo = getBottomInfo(viewType);
                if (baseViewInfo != null) {
                    aryCardList.add(baseViewInfo);
                }

            } else if (viewType == 236) {
                // 236 becomes a single thumbnail whose image URL comes from CommonHelper and whose
                // click target is the grid's call type and object; its sub grids are not expanded
                // into items.
                String imageUrl = CommonHelper.getSubGridImageButtonUrl(grids, viewType);
                ThumbnailItem item = new ThumbnailItem(imageUrl, grids.call_type, grids.call_object);
                aryCardList.add(item);
            } else if (viewType == 237) {
                // 237 becomes one paged block whose view type is offset by the sub grid count, as
                // worked out in getNewsSpaceCardInfo.
                PagedItemList itemList = getNewsSpaceCardInfo(grids.typ_cd, viewType, grids, grids.grids);
                aryCardList.add(itemList);
            } else {
                if (spanType > 0) {
                    if (viewType == 260 || viewType == 245) {
                        // 260 and 245 are grouped by card_hash_no. A grid whose hash number is
                        // empty or "0" adds no block at all, so only the separator and title
                        // emitted above remain for it.
                        if (!TextUtils.isEmpty(grids.card_hash_no) && !"0".equals(grids.card_hash_no)) {
                            setHashInfo(aryCardList, grids.typ_cd, spanType, viewType, grids, grids.grids);
                        }
                    } else {
                        // Other spanned types become one ItemListBlock appended directly.
                        ItemListBlock listInfo = getCardListInfo( grids.typ_cd, spanType, viewType, grids, grids.grids);
                        aryCardList.add(listInfo);
                    }
                } else {
                    // grids 값이 있는 경우에만 표출함.
                    if (grids.grids != null) {
                        // Page size for the vertical layout defaults to the sub grid count and is
                        // always the full count for 233 to 236. Otherwise it comes from
                        // bas_disp_cnt when present, with no clamp: "0" shows nothing, and a value
                        // above the count shows every item. Integer.parseInt throws
                        // NumberFormatException on non-numeric text, which aborts the whole build.
                        int displayCount = grids.grids.size();
                        if (viewType >= 233 && viewType <= 236) {
                            displayCount = grids.grids.size();
                        } else if (grids.bas_disp_cnt != null && !grids.bas_disp_cnt.isEmpty()) {
                            displayCount = Integer.parseInt(grids.bas_disp_cnt);
                        }
                        int itemCount = displayCount;
                        boolean hasMore = false;
                        int nextIndex = 0;
                        GridItem lastItemInfo = null;
                        // With 10 sub grids and bas_disp_cnt "4", indices 0 to 3 are emitted, and
                        // the loop stops at i = 4 with hasMore true and nextIndex 4. Null sub
                        // grids still count toward the page size, so fewer than itemCount items
                        // can be emitted.
                        for (int i = 0; i < grids.grids.size(); i++) {
                            if (i >= itemCount) {
                                hasMore = true;
                                nextIndex = i;
                                break;
                            }
                            ResponseGridInfo.SubGrids subGrids = grids.grids.get(i);
                            if (subGrids == null) {
                                continue;
                            }

                            GridItem cardItemInfo = getCardItemInfo(viewType, grids.typ_cd, i, grids, subGrids);
                            if (cardItemInfo != null) {
                                aryCardList.add(cardItemInfo);
                                lastItemInfo = cardItemInfo;
                            }
                        }

                        // A larger server total still needs a more entry even when every local sub
                        // grid fits. With 5 sub grids and total_grids_count "12", hasMore becomes
                        // true and nextIndex becomes 5. Non-numeric text throws, as with
                        // bas_disp_cnt.
                        if (!hasMore && !TextUtils.isEmpty(grids.total_grids_count)) {
                            int totalGridCount = Integer.parseInt(grids.total_grids_count);
                            if (totalGridCount > grids.grids.size()) {
                                hasMore = true;
                                nextIndex = grids.grids.size();
                            }
                        }
                        // 235 pads to a multiple of three with placeholder items whose sub grid
                        // data is null. itemCount 7 gives remain 1 and count 2, adding indices 7
                        // and 8; itemCount 6 adds none. The padding works from itemCount, not from
                        // the number of items actually emitted.
                        if (viewType == 235) {
                            int remain = itemCount % 3;
                            int count = (3 - remain) % 3;
                            for (int i = itemCount; i < itemCount + count; i++) {
                                GridItem item = new GridItem(viewType, i, grids.typ_cd, null, grids);
                                aryCardList.add(item);
                            }
                        } else if (lastItemInfo != null) {
                            lastItemInfo.setLast(true);
                        }

                        // Types 233 to 236 never get a more entry. Others with more data get one
                        // whose page size is plus_bas_cnt or, when that is blank, the first page
                        // size, such as 4 in the example above. The more entry receives every
                        // non-null sub grid, including the ones already shown, and starts paging
                        // at nextIndex.
                        if (hasMore && (viewType < 233 || viewType > 236)) {
                            int plus_bas_cnt = 0;
                            if (grids.plus_bas_cnt != null && !grids.plus_bas_cnt.isEmpty()) {
                                plus_bas_cnt = Integer.parseInt(grids.plus_bas_cnt);
                            } else {
                                plus_bas_cnt = itemCount;
                            }
                            MoreGridItem moreItem = getCardMoreInfo(grids.typ_cd, plus_bas_cnt, nextIndex, viewType, grids.menu_id, grids.total_grids_count, grids, grids.grids);
                            moreItem.setListener(listener);
                            aryCardList.add(moreItem);
                        } else {
                            // Without a more entry, the grid closes with its spacer type. 233, 234
                            // and unmapped types have no spacer.
                            int spacerViewType = getSpacerViewType(viewType);
                            if (spacerViewType > 0) {
                                BaseViewInfo baseViewInfo = new BaseViewInfo(spacerViewType);
                                aryCardList.add(baseViewInfo);
                            }
                        }
                    }
                }
            }
        }

        return aryCardList;
    }

    /**
     * Builds an item for every non-null sub grid of one grid using the plain type code mapping, so
     * a typ_cd other than "2", "4", "6" or "7" yields items with view type 0. Returns an empty
     * list when the sub grids are null; a null grids argument throws NullPointerException.
     */
    public static ArrayList<GridItem> getMoreCardItemInfo(ResponseGridInfo.Grids grids) {
        ArrayList<GridItem> aryItemList = new ArrayList<>();
        int viewType = resolveViewTypeByCode(grids.typ_cd);
        if (grids.grids != null) {
            for (int i = 0; i < grids.grids.size(); i++) {
                ResponseGridInfo.SubGrids subGrids = grids.grids.get(i);
                if (subGrids == null) {
                    continue;
                }
                GridItem cardItemInfo = getCardItemInfo(viewType, grids.typ_cd, i, grids, subGrids);
                if (cardItemInfo != null) {
                    aryItemList.add(cardItemInfo);
                }
            }
        }
        return aryItemList;
    }

    /**
     * Returns the next page of a more entry and moves its nextIndex forward by the number
     * returned, so repeated calls walk the list. Example: list size 10, nextIndex 4 and plus count
     * 4 return entries 4 to 7 and set nextIndex to 8. The next call returns 8 and 9 and sets 10,
     * and a third returns an empty list. A plus count of 0 or less returns an empty list and
     * leaves nextIndex unchanged.
     */
    public static ArrayList<BaseViewInfo> buildMoreInfo(MoreGridItem item) {
        if (item == null || item.getItemList() == null) {
            return null;
        }

        int nextIndex = item.getNextIndex();
        ArrayList<BaseViewInfo> aryCardList = new ArrayList<>();

        GridItem lastInfo = null;
        for (int i = nextIndex; i < item.getItemList().size(); i++) {
            if (aryCardList.size() >= item.getPlusCount()) {
                break;
            }
            BaseViewInfo info = item.getItemList().get(i);
            aryCardList.add(info);
            if (info instanceof GridItem) {
                lastInfo = (GridItem) info;
            }
        }
        // Only the last GridItem of this page is flagged. The returned entries are the same
        // objects held in the item list, so the flag stays on them there.
        if (lastInfo != null) {
            lastInfo.setLast(true);
        }
        item.setNextIndex(nextIndex + aryCardList.size());
        return aryCardList;
    }

    /**
     * Returns a new TitleItem, never null, that copies the grid's headline, title, call target and
     * type code and keeps a reference to the grid; a null grid throws NullPointerException.
     */
    public static TitleItem getTitleInfo(ResponseGridInfo.Grids grids) {
        TitleItem titleItemInfo = new TitleItem();
        titleItemInfo.setHeadline(grids.card_headline);
        titleItemInfo.setTitle(grids.card_title);
        titleItemInfo.setCallType(grids.call_type);
        titleItemInfo.setCallObject(grids.call_object);
        titleItemInfo.setTypeCd(grids.typ_cd);
        titleItemInfo.setGrid(grids);
        return titleItemInfo;
    }

    /**
     * The argument is looked up as a view type in getSpacerViewType. Returns a spacer entry of the
     * mapped type, or null when the lookup gives 0.
     */
    public static BaseViewInfo getBottomInfo(int spanType) {
        BaseViewInfo baseViewInfo = null;
        int spacerViewType = getSpacerViewType(spanType);
        if (spacerViewType > 0) {
            baseViewInfo = new BaseViewInfo(spacerViewType);
        }
        return baseViewInfo;
    }

    /**
     * Scans the list for a CardHashListItem whose hash number equals this grid's, ignoring case.
     * The first grid with a given hash number appends a new group of view type 124. Later grids
     * add their CardTitleItem to that group, wherever it sits in the list, instead of adding an
     * entry of their own.
     */
    public static void setHashInfo(ArrayList<BaseViewInfo> aryCardList, String typeCd, int spanType, int gridViewType, ResponseGridInfo.Grids grids, List<ResponseGridInfo.SubGrids> subGrids) {
        int hashPos = -1;
        for (int i = 0; i < aryCardList.size(); i++) {
            BaseViewInfo info = aryCardList.get(i);
            if (info instanceof CardHashListItem) {
                if (((CardHashListItem)info).getCardHashNo().equalsIgnoreCase(grids.card_hash_no)) {
                    hashPos = i;
                    break;
                }
            }
        }

        CardTitleItem item = createHashInfo(typeCd, spanType, gridViewType, grids, subGrids);

        if (hashPos == -1) {
            CardHashListItem hashListItem = new CardHashListItem(124);
            hashListItem.setCardHashNo(grids.card_hash_no);
            hashListItem.addHashListInfo(item);
            aryCardList.add(hashListItem);
        } else {
            // Before merging, a view type 101 entry at the very end of the list is removed; no
            // other entry is touched.
            if (aryCardList.size() > 0 && aryCardList.get(aryCardList.size() - 1).viewType == 101) {
                aryCardList.remove(aryCardList.size() - 1);
            }
            CardHashListItem hashListItem = (CardHashListItem)aryCardList.get(hashPos);
            hashListItem.addHashListInfo(item);
        }
    }

    /**
     * Builds the same item list as getCardListInfo, but on a CardTitleItem that also carries
     * card_title_var.
     */
    private static CardTitleItem createHashInfo(String typeCd, int spanType, int gridViewType,ResponseGridInfo.Grids grids, List<ResponseGridInfo.SubGrids> subGrids) {
        CardTitleItem item = new CardTitleItem();
        fillCardListItems(item, typeCd, spanType, gridViewType, grids, subGrids);
        item.setCardTitleVar(grids.card_title_var);
        return item;
    }

    /**
     * Returns a new block whose own view type is the span type and whose items come from
     * fillCardListItems.
     */
    public static ItemListBlock getCardListInfo(String typeCd, int spanType, int gridViewType, ResponseGridInfo.Grids grids, List<ResponseGridInfo.SubGrids> subGrids) {
        ItemListBlock item = new ItemListBlock();
        fillCardListItems(item, typeCd, spanType, gridViewType, grids, subGrids);
        return item;
    }

    /**
     * With null sub grids, the block gets an empty list and no gap items. Otherwise each non-null
     * sub grid becomes an item that keeps its position in the source list as its index, and the
     * last real item is flagged.
     */
    private static void fillCardListItems(ItemListBlock item, String typeCd, int spanType, int gridViewType, ResponseGridInfo.Grids grids, List<ResponseGridInfo.SubGrids> subGrids) {
        ArrayList<GridItem> aryItemList = new ArrayList<>();
        item.setViewType(spanType);
        if (subGrids != null) {

            // 리스트 좌우 갭
            if(gridViewType == 205 ||
                    gridViewType == 206 ||
                    gridViewType == 252 ||
                    gridViewType == 255 ||
                    gridViewType == 214 ||
                    gridViewType == 215 ||
                    gridViewType == 260 ||
                    gridViewType == 224 ||
                    gridViewType == 225 ||
                    gridViewType == 244 ||
                    gridViewType == 245 ||
                    gridViewType == 231 ||
                    gridViewType == 232 ||
                    gridViewType == 305 ||
                    gridViewType == 314 ||
                    gridViewType == 324 ||
                    gridViewType == 331){
                // For the listed view types, an item of view type 160 with no data is placed at
                // each end of the row. The same list of types is checked again after the loop, so
                // both lists must be changed together.
                aryItemList.add(new GridItem(160, 0, null, null, null));
            }

            GridItem lastItemInfo = null;
            for (int i = 0; i < subGrids.size(); i++) {
                ResponseGridInfo.SubGrids subGrids3 = subGrids.get(i);
                if (subGrids3 == null) {
                    continue;
                }
                GridItem cardItemInfo = getCardItemInfo(gridViewType, typeCd, i, grids, subGrids3);
                if (cardItemInfo != null) {
                    aryItemList.add(cardItemInfo);
                    lastItemInfo = cardItemInfo;
                }
            }
            // The flag goes on the last sub grid item, not on the gap item that may be appended
            // next.
            if (lastItemInfo != null) {
                lastItemInfo.setLast(true);
            }

            // 리스트 좌우 갭
            if (gridViewType == 205 ||
                    gridViewType == 206 ||
                    gridViewType == 252 ||
                    gridViewType == 255 ||
                    gridViewType == 214 ||
                    gridViewType == 215 ||
                    gridViewType == 260 ||
                    gridViewType == 224 ||
                    gridViewType == 225 ||
                    gridViewType == 244 ||
                    gridViewType == 245 ||
                    gridViewType == 231 ||
                    gridViewType == 232 ||
                    gridViewType == 305 ||
                    gridViewType == 314 ||
                    gridViewType == 324 ||
                    gridViewType == 331){
                aryItemList.add(new GridItem(160, 0, null, null, null));
            }
        }
        item.setItemList(aryItemList);
    }

    /**
     * Returns a block whose items all share one derived view type. With null sub grids, the type
     * stays gridViewType and the list is empty.
     */
    public static PagedItemList getNewsSpaceCardInfo(String typeCd, int gridViewType, ResponseGridInfo.Grids grids, List<ResponseGridInfo.SubGrids> subGrids) {
        PagedItemList itemList = new PagedItemList();
        ArrayList<GridItem> aryItemList = new ArrayList<>();

        if (subGrids == null) {
            itemList.setViewType(gridViewType);
            itemList.setItemList(aryItemList);
            return itemList;
        }

        // The offset counts null entries too: 3 sub grids under 237 give 240 for the block and for
        // every item in it.
        int viewType = gridViewType + subGrids.size();
        itemList.setViewType(viewType);

        for (int i = 0; i < subGrids.size(); i++) {
            ResponseGridInfo.SubGrids subGrids3 = subGrids.get(i);
            if (subGrids3 == null) {
                continue;
            }

            GridItem cardItemInfo = getCardItemInfo(viewType, typeCd, i, grids, subGrids3);
            if (cardItemInfo != null) {
                aryItemList.add(cardItemInfo);
            }
        }

        itemList.setItemList(aryItemList);
        return itemList;
    }

    /**
     * Wraps one sub grid. The sub grid is the data, and the parent grid is stored separately as
     * the item's grid.
     */
    public static GridItem getCardItemInfo(int viewType, String typeCd, int idx, ResponseGridInfo.Grids grids, ResponseGridInfo.SubGrids subGrids) {
        GridItem item = new GridItem();
        item.setViewType(viewType);
        item.setIndex(idx);
        item.setData(subGrids);
        item.setTypCd(typeCd);
        item.setGrid(grids);
        return item;
    }

    /**
     * Tile variant: the index is -1 rather than a sub grid position, the parent grid itself is the
     * data, and no separate grid reference is set.
     */
    public static GridItem getCardTileItemInfo(int viewType, String typeCd, ResponseGridInfo.Grids subGrids) {
        GridItem item = new GridItem();
        item.setViewType(viewType);
        item.setIndex(-1);
        item.setData(subGrids);
        item.setTypCd(typeCd);
        return item;
    }

    /**
     * Returns null when the menu or the channel list is null. For the ALL and RANK category codes
     * every non-null channel is listed; for any other category, only channels whose genreCd equals
     * the menu's no_cd, ignoring case. Item indexes are positions in the full channel list, so
     * matches at 2 and 5 keep indexes 2 and 5.
     */
    public static MenuSection getLiveListInfo(String typCd, int viewType, ResponseNSMXPG_001.Menus info, List<LiveChannel> channelList, boolean showBanner) {
        if (info == null || channelList == null) {
            return null;
        }
        // The section is created with no menu.
        MenuSection menuSection = new MenuSection(null);
        ArrayList<BaseViewInfo> itemList = new ArrayList<>();
        if (info.orga_prop_cd.equalsIgnoreCase(BtvCodeEnums.CategoryType.ALL.getCode()) || info.orga_prop_cd.equalsIgnoreCase(BtvCodeEnums.CategoryType.RANK.getCode())) {
            // 전체채널, 채널 랭킹
            if (showBanner) {
                addLiveBanner(info, itemList);
                addBenefitInfo(null, itemList);
            }

            for (int i = 0; i < channelList.size(); i++) {
                LiveChannel channel = channelList.get(i);
                if (channel == null) {
                    continue;
                }
                GridItem itemInfo = getCardItemInfo(viewType, typCd, i, channel);
                if (itemInfo != null) {
                    itemList.add(itemInfo);
                }
            }
        } else {
            if (showBanner) {
                addLiveBanner(info, itemList);
                addBenefitInfo(null, itemList);
            }

            for (int i = 0; i < channelList.size(); i++) {
                LiveChannel channel = channelList.get(i);
                if (channel == null) {
                    continue;
                }

                if (channel.genreCd.equalsIgnoreCase(info.no_cd)) {
                    GridItem itemInfo = getCardItemInfo(viewType, typCd, i, channel);
                    if (itemInfo != null) {
                        itemList.add(itemInfo);
                    }
                }
            }
        }

        // With banners on, the list ends with a view type 151 entry after the channels.
        if (showBanner) {
            BaseViewInfo baseViewInfo = new BaseViewInfo(151);
            itemList.add(baseViewInfo);
        }
        menuSection.setItemList(itemList);
        return menuSection;
    }

    /**
     * Rebuilds a section's items in place. The existing items are cleared before the argument
     * checks, so a null channel list or a missing menu leaves the section empty rather than
     * unchanged. There is no genre filter, and null channels are not skipped; each becomes an item
     * with null data.
     */
    public static void updateLiveListInfo(String typCd, int viewType, MenuSection menuSection, List<LiveChannel> channelList, boolean showBanner) {
        if (menuSection != null && menuSection.itemList != null) {
            menuSection.itemList.clear();
        }
        if (menuSection == null || menuSection.itemList == null || menuSection.getMenu() == null || channelList == null) {
            return;
        }

        // Banner and benefit entries use the section's own menu, so that menu's needBanner flag
        // can be turned off here.
        if (showBanner) {
            addMenuBanner(menuSection.getMenu(), menuSection.itemList);
            addBenefitInfo(menuSection.getMenu(), menuSection.itemList);
        }

        for (int i = 0; i < channelList.size(); i++) {
            LiveChannel channel = channelList.get(i);
            GridItem itemInfo = getCardItemInfo(viewType, typCd, i, channel);
            if (itemInfo != null) {
                menuSection.itemList.add(itemInfo);
            }
        }

        if (showBanner) {
            BaseViewInfo baseViewInfo = new BaseViewInfo(151);
            menuSection.itemList.add(baseViewInfo);
        }
    }

    /**
     * When bnr_yn reads as yes, adds a 131 entry and then a view type 1 banner entry built from
     * the application's live banner info. If that info is absent or empty, bnr_yn is rewritten to
     * "N" on the menu, so later builds with the same menu skip the banner.
     */
    private static void addLiveBanner(ResponseNSMXPG_001.Menus info, ArrayList<BaseViewInfo> aryItemList) {
        if (CommonHelper.getBooleanUppercaseYN(info.bnr_yn) == true) {
            ContentListResult bannerInfo = Btvmobile.getInstance().getLiveBannerInfo();
            if (bannerInfo != null && !bannerInfo.contentList.isEmpty()) {
                aryItemList.add(new BaseViewInfo(131, null));
                aryItemList.add(new BaseViewInfo(1, bannerInfo));
            } else {
                info.bnr_yn = "N";
            }
        }
    }

    /**
     * Same rule as addLiveBanner, keyed on the menu item's needBanner flag, which is cleared when
     * no banner content is available.
     */
    private static void addMenuBanner(MenuManager.MenuItem2 menuItem, ArrayList<BaseViewInfo> aryItemList) {
        if (menuItem.needBanner == true) {
            ContentListResult bannerInfo = Btvmobile.getInstance().getLiveBannerInfo();
            if (bannerInfo != null && !bannerInfo.contentList.isEmpty()) {
                aryItemList.add(new BaseViewInfo(131, null));
                aryItemList.add(new BaseViewInfo(1, bannerInfo));
            } else {
                menuItem.needBanner = false;
            }
        }
    }

    /**
     * A 131 entry is added in both cases. A BenefitListItem of view type 3 follows only when the
     * application instance returns benefit data for the menu's id.
     */
    private static void addBenefitInfo(MenuManager.MenuItem2 info, ArrayList<BaseViewInfo> aryItemList) {
        ResponseNSPCS_311.BenefitInfo benefitInfo = Btvmobile.getInstance().getMenuBenefitItem(info.id);
        if (benefitInfo != null) {
            BaseViewInfo baseViewInfo = new BaseViewInfo(131, null);
            aryItemList.add(baseViewInfo);
            BenefitListItem benefitListItem = new BenefitListItem(3, benefitInfo, info);
            aryItemList.add(benefitListItem);
        } else {
            BaseViewInfo baseViewInfo = new BaseViewInfo(131, null);
            aryItemList.add(baseViewInfo);
        }
    }

    /**
     * Live channel variant: the channel is the data, no grid is set, and a null channel is wrapped
     * as is.
     */
    public static GridItem getCardItemInfo(int viewType, String typeCd, int idx, LiveChannel subGrids) {
        GridItem item = new GridItem();
        item.setViewType(viewType);
        item.setIndex(idx);
        item.setData(subGrids);
        item.setTypCd(typeCd);
        return item;
    }

    /**
     * Stores the page size and starting index, then gives the more entry an item for every
     * non-null sub grid, indexed by its position in grids2. No menu id or total count is set.
     */
    public static MoreGridItem getCardMoreInfo(String typeCd, int plusCount, int idx, int gridViewType, ResponseGridInfo.Grids grids, List<ResponseGridInfo.SubGrids> grids2) {
        MoreGridItem moreGridItem = new MoreGridItem();
        ArrayList<GridItem> aryItemList = new ArrayList<>();

        moreGridItem.setPlusCount(plusCount);
        moreGridItem.setNextIndex(idx);

        if (grids2 != null) {
            for (int i = 0; i < grids2.size(); i++) {
                ResponseGridInfo.SubGrids subGrids = grids2.get(i);
                if (subGrids == null) {
                    continue;
                }
                GridItem cardItemInfo = getCardItemInfo(gridViewType, typeCd, i, grids, subGrids);
                if (cardItemInfo != null) {
                    aryItemList.add(cardItemInfo);
                }
            }
        }
        moreGridItem.setItemList(aryItemList);
        return moreGridItem;
    }

    /**
     * Same as the shorter overload, plus the menu id and the server total count, which
     * buildViewInfo takes from the grid.
     */
    public static MoreGridItem getCardMoreInfo(String typeCd, int plusCount, int idx, int gridViewType, String menuId, String totalCount, ResponseGridInfo.Grids grids, List<ResponseGridInfo.SubGrids> grids2) {
        MoreGridItem moreGridItem = new MoreGridItem();
        ArrayList<GridItem> aryItemList = new ArrayList<>();

        moreGridItem.setPlusCount(plusCount);
        moreGridItem.setNextIndex(idx);
        moreGridItem.setMenuId(menuId);
        moreGridItem.setTotalGridCount(totalCount);


        if (grids2 != null) {
            for (int i = 0; i < grids2.size(); i++) {
                ResponseGridInfo.SubGrids subGrids = grids2.get(i);
                if (subGrids == null) {
                    continue;
                }
                GridItem cardItemInfo = getCardItemInfo(gridViewType, typeCd, i, grids, subGrids);
                if (cardItemInfo != null) {
                    aryItemList.add(cardItemInfo);
                }
            }
        }
        moreGridItem.setItemList(aryItemList);
        return moreGridItem;
    }

    /**
     * Maps a card type code by substring match, testing codes in order so the first one contained
     * wins; a null or unmatched code gives 0. When spec_yn is "Y", ignoring case, eight codes map
     * to their value plus 100: R000000001, R000000005, M000000001, M000000008, B000000001,
     * B000000009, C000000001 and C000000006. For example, R000000005 gives 305 instead of 205.
     * These are the only results above 300.
     */
    private static int resolveViewType(String spec_yn, String typCd) {
        if (typCd == null) {
            return 0;
        }
        if (typCd.contains("R000000001")) {
            return ("Y".equalsIgnoreCase(spec_yn)) ? 301 : 201;
        } else if (typCd.contains("R000000002")) {
            return 202;
        } else if (typCd.contains("R000000003")) {
            return 203;
        } else if (typCd.contains("R000000004")) {
            return 204;
        } else if (typCd.contains("R000000005")) {
            return ("Y".equalsIgnoreCase(spec_yn)) ? 305 : 205;
        } else if (typCd.contains("R000000006")) {
            return 206;

        } else if (typCd.contains("M000000001")) {
            return ("Y".equalsIgnoreCase(spec_yn)) ? 307 : 207;
        } else if (typCd.contains("M000000002")) {
            return 208;
        } else if (typCd.contains("M000000003")) {
            return 209;
        } else if (typCd.contains("M000000004")) {
            return 210;
        } else if (typCd.contains("M000000005")) {
            return 211;
        } else if (typCd.contains("M000000006")) {
            return 212;
        } else if (typCd.contains("M000000007")) {
            return 213;
        } else if (typCd.contains("M000000008")) {
            return ("Y".equalsIgnoreCase(spec_yn)) ? 314 : 214;
        } else if (typCd.contains("M000000009")) {
            return 215;
        } else if (typCd.contains("M000000010")) {
            return 260;

        } else if (typCd.contains("B000000001")) {
            return ("Y".equalsIgnoreCase(spec_yn)) ? 316 : 216;
        } else if (typCd.contains("B000000002")) {
            return 217;
        } else if (typCd.contains("B000000003")) {
            return 218;
        } else if (typCd.contains("B000000004")) {
            return 219;
        } else if (typCd.contains("B000000005")) {
            return 220;
        } else if (typCd.contains("B000000006")) {
            return 221;
        } else if (typCd.contains("B000000007")) {
            return 222;
        } else if (typCd.contains("B000000008")) {
            return 223;
        } else if (typCd.contains("B000000009")) {
            return ("Y".equalsIgnoreCase(spec_yn)) ? 324 : 224;
        } else if (typCd.contains("B000000010")) {
            return 225;
        } else if (typCd.contains("B000000011")) {
            return 243;
        } else if (typCd.contains("B000000012")) {
            return 244;
        } else if (typCd.contains("B000000013")) {
            return 245;

        } else if (typCd.contains("C000000001")) {
            return ("Y".equalsIgnoreCase(spec_yn)) ? 326 : 226;
        } else if (typCd.contains("C000000002")) {
            return 227;
        } else if (typCd.contains("C000000003")) {
            return 228;
        } else if (typCd.contains("C000000004")) {
            return 229;
        } else if (typCd.contains("C000000005")) {
            return 230;
        } else if (typCd.contains("C000000006")) {
            return ("Y".equalsIgnoreCase(spec_yn)) ? 331 : 231;
        } else if (typCd.contains("C000000007")) {
            return 232;
        } else if (typCd.contains("O000000001")) {
            return 233;
        } else if (typCd.contains("O000000002")) {
            return 234;
        } else if (typCd.contains("O000000003")) {
            return 235;
        } else if (typCd.contains("O000000004")) {
            return 236;
        } else if (typCd.contains("I000000011")) {
            return 237;

        } else if (typCd.contains("L000000001")) {
            return 251;
        } else if (typCd.contains("L000000002")) {
            return 252;
        } else if (typCd.contains("L000000003")) {
            return 253;
        } else if (typCd.contains("L000000004")) {
            return 254;
        } else if (typCd.contains("L000000005")) {
            return 255;
        } else if (typCd.contains("L000000006")) {
            return 256;
        }
        return 0;
    }

    /**
     * Exact, case-insensitive match on the short codes "2", "4", "6" and "7"; anything else,
     * including null, gives 0.
     */
    private static int resolveViewTypeByCode(String typCd) {
        if (typCd == null) {
            return 0;
        }
        if (typCd.equalsIgnoreCase("2")) {
            return 228;
        } else if (typCd.equalsIgnoreCase("4")) {
            return 203;
        } else if (typCd.equalsIgnoreCase("6")) {
            return 209;
        } else if (typCd.equalsIgnoreCase("7")) {
            return 218;
        }
        return 0;
    }

    /**
     * viewType에 따라 VIEW_CARD_SPACER 사이즈 가져옴
     */
    private static int getSpacerViewType(int cardType) {
        // Returns 141, 142, 143 or 145, or 0 when the view type has no spacer. The 0 case includes
        // 233, 234, 236, 237 and every value above 300.
        int spaceType = 0;
        switch (cardType) {
            case 201:
            case 205:
            case 206:
            case 207:
            case 216:
            case 226:
            case 229:
            case 231:
            case 232:
            case 244:
            case 251:
            case 252:
            case 255:
                spaceType = 141;
                break;

            case 202:
            case 208:
            case 217:
            case 227:
            case 253:
                spaceType = 143;
                break;

            case 203:
            case 204:
            case 209:
            case 210:
            case 211:
            case 212:
            case 213:
            case 214:
            case 215:
            case 218:
            case 219:
            case 220:
            case 221:
            case 222:
            case 223:
            case 224:
            case 225:
            case 228:
            case 230:
            case 243:
            case 245:
            case 254:
            case 256:
            case 260:
                spaceType = 142;
                break;

            case 235:
                spaceType = 145;
                break;

            default:
                break;
        }

        return spaceType;
    }

    /**
     * ResponseGridInfo.GridInfo 값에 해당하는 리스트의 타입 즉 그리드뷰타입을 넣는다.
     */
    private static int getGridSpanType(int gridViewType) {
        // A non-zero result sends a grid down the horizontal block path in buildViewInfo. All view
        // types not listed, including 301, 307, 316 and 326, give 0.
        int grigSpanType = 0;
        switch (gridViewType) {
            case 205:
            case 214:
            case 224:
            case 231:
            case 252:
            case 305:
            case 314:
            case 324:
            case 331:
                grigSpanType = 121;
                break;

            case 206:
            case 232:
            case 244:
            case 255:
                grigSpanType = 123;
                break;

            case 215:
            case 225:
                grigSpanType = 122;
                break;
            case 245:
            case 260:
                grigSpanType = 124;
                break;
        }
        return grigSpanType;
    }

}
