/*
 * Turns a menu grid response into the flat list of rows a screen shows. setData walks each root
 * grid, and addSubGrids picks the card list that matches the grid's type code. addCards then tags
 * every card with its parent and a view type, and the root grid itself is appended as a row. Root
 * grids with either of two card type ids are instead collected by hashtag id and later inserted as
 * one combined card. setData also prefixes the first broadcast info entry's title with its episode
 * count and hands that list to the shared cache.
 */
package com.evtavik.btvmobile.zeta2.view.listdata.menu;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPClipGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.card.grid.GridCardDto;
import com.evtavik.btvmobile.zeta2.view.store.MetvInfoCache;
import com.evtavik.btvmobile.zeta2.view.listdata.ItemListHolder;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.ConcurrentHashMap;

public class MenuGridHolder extends ItemListHolder {

    /**
     * Type code values that addSubGrids and addCards switch on; SPORTS has no case in addSubGrids,
     * so its root grids get no cards tagged but are still added or grouped.
     */
    public static final String CLIP = "2";
    public static final String LIVE = "4";
    public static final String SPORTS = "5";
    public static final String MOVIE = "6";
    public static final String VOD = "7";
    public static final String ALL = "9";

    private ResponseNSMXPG_100 menuResponse;
    private List<ResponseNSMXPG_100.RootGrids> rootGridsList;
    private ResponseNSMXPG_100.RootGrids currentRootGrid;
    /**
     * Hashtag id to the list of root grids sharing it, in the order the grids arrive.
     */
    private ConcurrentHashMap hashtagGroups = new ConcurrentHashMap();
    /**
     * Hashtag id to the zero-based list index where that group's combined card is inserted.
     */
    private ConcurrentHashMap hashtagPositions = new ConcurrentHashMap();
    /**
     * Starts at 1 to turn the one-based root index into a list index, and grows by one for each
     * later member folded into an existing group, since those grids take no row of their own.
     */
    private int insertOffset = 1;

    /**
     * A grid with an empty hashtag id is neither grouped nor added as a row, so it drops out.
     * Example: root grid 0 plain, 1 and 2 with hashtag A, 3 plain; grid 1 arrives with index 2 and
     * offset 1, so A's card goes to slot 1; grid 2 raises the offset to 2; the list ends as grid
     * 0, A's card, grid 3.
     */
    private void addToHashtagGroup(int rootFlatIdx){
        if (!CommonUtil.isEmpty(currentRootGrid.hashtagId)){
            List<ResponseNSMXPG_100.RootGrids> hashtagGroup = (List<ResponseNSMXPG_100.RootGrids>)hashtagGroups.get(currentRootGrid.hashtagId);

            if (hashtagGroup == null){
                hashtagGroup = new ArrayList<>();
                // Only the first member records a position; the combined card takes the slot this
                // grid would have had.
                hashtagPositions.put(currentRootGrid.hashtagId, rootFlatIdx - insertOffset);
            }else{
                insertOffset++;
            }

            hashtagGroup.add(currentRootGrid);
            hashtagGroups.put(currentRootGrid.hashtagId, hashtagGroup);
        }
    }

    /**
     * Replaces the whole list on each call, and a null response or grid list leaves the previous
     * rows untouched. The response is changed in place: each root grid gets the parent menu id and
     * a view type, and card fields are rewritten.
     */
    public void setData(String parentMenuId, ResponseNSMXPG_100 response){

        if (response == null || response.grids == null){
            return;
        }

        getItems().clear();
        hashtagGroups.clear();
        this.hashtagPositions.clear();

        menuResponse = response;
        rootGridsList = response.grids;

        insertOffset = 1;
        for (ListIterator<ResponseNSMXPG_100.RootGrids> rootGridLI = rootGridsList.listIterator(); rootGridLI.hasNext(); ) {
            currentRootGrid = rootGridLI.next();
            currentRootGrid.parentMenuId = parentMenuId;
            currentRootGrid.setViewType(HomeCardTypes.CardType.findViewTypeByCardType(currentRootGrid.section));
            // nextIndex after next gives the current root grid's one-based position, from which
            // hashtag positions are computed.
            addSubGrids(currentRootGrid, currentRootGrid.grids, rootGridLI.nextIndex(), currentRootGrid.typCd, currentRootGrid.cardTypCd);
        }

        // Group cards go in only after every root grid has been processed; each holds its group's
        // root grids.
        for (Iterator it = ((AbstractMap) hashtagGroups).keySet().iterator(); it.hasNext();){

            String key = (String) it.next();

            GridCardDto gridCardDto = new GridCardDto();
            gridCardDto.grids = (List) hashtagGroups.get(key);
            // view type of the card that holds the grouped grids
            gridCardDto.setViewType(20005);
            if(!CommonUtil.isEmpty(hashtagPositions)) {
                int postion = (int) hashtagPositions.get(key);
                // A stored position beyond the current list size throws; the exception is printed
                // and that group's card is left out.
                try {
                    getItems().add(postion, gridCardDto);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        if(!CommonUtil.isEmpty(response.metvInfo)) {
            // The shared broadcast info cache is emptied before being loaded with this response's
            // list.
            MetvInfoCache.getInstance().onDestroy();
            // Only the first entry is relabelled, and the "회" suffix is added unless already
            // present; e.g. noBroad "12" turns title "News" into "[12회]News". The change is made
            // on the response object, so the cache receives the new title.
            if (response.metvInfo.get(0) != null && response.metvInfo.get(0).noBroad != null) {
                String broad ="";
                if(response.metvInfo.get(0).noBroad.contains("회"))
                    broad = response.metvInfo.get(0).noBroad;
                else
                    broad = response.metvInfo.get(0).noBroad+"회";

                if (broad != null && !broad.isEmpty()) {
                    response.metvInfo.get(0).title = "["+broad+"]"+response.metvInfo.get(0).title;
                }
            }
            MetvInfoCache.getInstance().setData((ArrayList)response.metvInfo);
        }

    }


    /**
     * For each non-null sub grid, walks the card list picked by typeCode, then either groups
     * currentRootGrid, which setData has set to this same root grid, or appends it as a row; a
     * root grid with several sub grids is therefore added or grouped once per sub grid.
     */
    private void addSubGrids(ResponseNSMXPG_100.RootGrids rootGrids, List<ResponseNSMXPG_100.SubGrids> subGridsList, int rootFlatIdx, String typeCode, String cardTypeId){

        if (subGridsList == null){
            return;
        }

        for (ResponseNSMXPG_100.SubGrids subGrids : subGridsList) {

            if (subGrids == null) {
                continue;
            }

            if (typeCode != null) {
                switch (typeCode) {
                    case ALL:
                        addCards(rootGrids, subGrids.ALL.iterator(), cardTypeId, typeCode);
                        break;
                    case CLIP:
                        // Clip grids with this card type id read the ALL list and are passed as
                        // ALL, so addCards casts them to the all-grid type.
                        if("O100000002".equals(cardTypeId)) {
                            addCards(rootGrids, subGrids.ALL.iterator(), cardTypeId, ALL);
                        }else
                            addCards(rootGrids, subGrids.CLIP.iterator(), cardTypeId, typeCode);
                        break;
                    case LIVE:
                        addCards(rootGrids, subGrids.LIVE.iterator(), cardTypeId, typeCode);
                        break;
                    case MOVIE:
                    case VOD:
                        addCards(rootGrids, subGrids.VOD.iterator(), cardTypeId, typeCode);
                        break;
                }
            } else if (subGrids.QUICK != null){
                addCards(rootGrids, subGrids.QUICK.iterator(), cardTypeId, typeCode);
            }

            // These two card type ids send the root grid into a hashtag group instead of the row
            // list.
            if ("B100000006".equals(cardTypeId) || "M100000004".equals(cardTypeId)){
                addToHashtagGroup(rootFlatIdx);
            }else{
                getItems().add(this.currentRootGrid);
            }
        }
    }

    /**
     * Sets each card's parent root grid and a view type derived from the card type id; the
     * vertical type code decides which response class entries are cast to. The CLIP, LIVE,
     * MOVIE/VOD and ALL branches each take one entry per pass, and entries CommonUtil finds empty
     * are consumed but left unchanged.
     */
    private void addCards(ResponseNSMXPG_100.RootGrids rootGrids,Iterator cardIterator,String cardTypeId, String verticalTypeCode){

        while (cardIterator.hasNext()){

            if (verticalTypeCode != null){
                switch (verticalTypeCode){
                    case CLIP: {
                        ResponseAPIPClipGrids clipGrids = (ResponseAPIPClipGrids) cardIterator.next();
                        if (!CommonUtil.isEmpty(clipGrids)){
                            clipGrids.setParent(rootGrids);
                            try {
                                // A null play time counts as "0" and is parsed as an integer
                                // before reformatting; if parsing or a conversion throws, the
                                // error is printed, any later field in the block keeps its raw
                                // value, and the view type is still set below.
                                clipGrids.pTime = DateTimeUtils.getStringClipTime(Integer.parseInt((clipGrids.pTime==null)? "0" : clipGrids.pTime));
                                clipGrids.ddShowing = DateTimeUtils.changeCurrentDateYYYYMMDD(clipGrids.ddShowing);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            clipGrids.setViewType(HomeCardTypes.CardType.findViewTypeByCardType(cardTypeId));
                        }
                        continue;
                    }
                    case LIVE: {
                        ResponseAPIPLiveGrids liveGrids = (ResponseAPIPLiveGrids) cardIterator.next();
                        if (!CommonUtil.isEmpty(liveGrids)){
                            liveGrids.setParent(rootGrids);
                            liveGrids.setViewType(HomeCardTypes.CardType.findViewTypeByCardType(cardTypeId));
                        }
                        continue;
                    }
                    case MOVIE:
                    case VOD: {
                        ResponseAPIPVodGrids vodGrids = (ResponseAPIPVodGrids) cardIterator.next();
                        if (!CommonUtil.isEmpty(vodGrids)){
                            vodGrids.setParent(rootGrids);
                            try {
                                vodGrids.pTime = DateTimeUtils.getStringClipTime(Integer.parseInt((vodGrids.pTime==null)? "0" : vodGrids.pTime));
                                vodGrids.ddShowing = DateTimeUtils.changeCurrentDateYYYYMMDD(vodGrids.ddShowing);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            vodGrids.setViewType(HomeCardTypes.CardType.findViewTypeByCardType(cardTypeId));

                            // 화면에 표시되고 있는 VOD 카드 의 회차 정보 추가 처리
                            if (!CommonUtil.isEmpty(vodGrids.noBroad) && !"0".equals(vodGrids.noBroad) && getSeqInfoVisible(HomeCardTypes.CardType.findViewTypeByCardType(cardTypeId))) {
                                String broad ="";
                                if(vodGrids.noBroad.contains("회"))
                                    broad = vodGrids.noBroad;
                                else
                                    broad = vodGrids.noBroad+"회";

                                vodGrids.title += " (" + broad + ")";
                            }
                        }
                        continue;
                    }
                    case ALL: {
                        ResponseAPIPAllGrids allGrids = (ResponseAPIPAllGrids) cardIterator.next();
                        if (!CommonUtil.isEmpty(allGrids)){
                            allGrids.setParent(rootGrids);
                            allGrids.setViewType(HomeCardTypes.CardType.findViewTypeByCardType(cardTypeId));
                        }
                        continue;
                    }
                    default:
                        continue;
                }
            }

            // Reached only when the vertical type code is null, as for QUICK lists; entries are
            // treated as plain CardDto.
            CardDto cardDto = (CardDto) cardIterator.next();
            if (!CommonUtil.isEmpty(cardDto)){
                cardDto.setParent(rootGrids);
                cardDto.setViewType(HomeCardTypes.CardType.findViewTypeByCardType(cardTypeId));
            }
        }
    }

    /**
     * Returns the backing item list itself, holding root grids and group cards in display order.
     */
    public List<CardDto> getDto() {
        return getItems();
    }

    @Override
    protected void clearResources() {
        // Runs from release after the item list is dropped; rootGridsList is the response's own
        // grid list, so clearing it also empties the response's grids.
        menuResponse = null;

        if (!CommonUtil.isEmpty(rootGridsList)) {
            rootGridsList.clear();
            rootGridsList = null;
        }

        if (!CommonUtil.isEmpty(hashtagGroups)) {
            hashtagGroups.clear();
            hashtagGroups = null;
        }

        if (!CommonUtil.isEmpty(hashtagPositions)) {
            hashtagPositions.clear();
            hashtagPositions = null;
        }

        currentRootGrid = null;
    }

    // 화면에 표시되고 있는 VOD 카드 에만 회차 정보 추가 처리
    public boolean getSeqInfoVisible(int viewTypeId ) {

        return viewTypeId == HomeCardTypes.CardType.GEN_5_VOD_1X1_THUMBNAIL.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.GEN_6_VOD_2XN_THUMBNAIL.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.GEN_7_VOD_NX1_THUMBNAIL.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.GEN_23_HOME_VOD_1X1_THUMBNAIL.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.GEN_29_TOP_VOD_1X1_THUMBNAIL.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.B000000001.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.B000000002.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.B000000004.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.B000000006.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.B000000007.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.B000000011.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.B000000008.getViewType() ||
                viewTypeId == HomeCardTypes.CardType.B000000010.getViewType();
    }
}
