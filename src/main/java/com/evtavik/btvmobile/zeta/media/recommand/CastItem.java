/*
 * Turns a live-channel response and a menu response into one flat list of display items, each
 * wrapping a source object with an integer view type. The static builder makes a separate list per
 * group: live channels, plus the movie, broadcast and clip section menus picked out of the menu
 * response. In each list the first entry becomes the group's "main" item and carries the section
 * comment as its sub item. It then joins the groups in the order given by each source's order
 * string, and uses live, movie, broadcast, clip when no group has a usable order.
 */
package com.evtavik.btvmobile.zeta.media.recommand;

import com.evtavik.btvmobile.data.BtvCodeEnums.ProductGroup;
import com.evtavik.btvmobile.zeta.model.network.epg.ClipUtils;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_011;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_011;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_011.SectionMenu;

import java.util.ArrayList;

public class CastItem {

    public static final int VIEW_TYPE_CAST_MAIN_LIVE = 10;
    public static final int VIEW_TYPE_CAST_LIVE = 11;
    public static final int VIEW_TYPE_CAST_MAIN_MOVIE_VOD = 12;
    public static final int VIEW_TYPE_CAST_MAIN_BROAD_CAST_VOD = 14;
    public static final int VIEW_TYPE_CAST_MAIN_CLIP = 16;
    /**
     * Zero-based index among the non-first movie or broadcast items of one section. The main item
     * and every clip item keep the default 0.
     */
    public int mPosition;

    /**
     * 10: VIEW_TYPE_CAST_MAIN_LIVE
     * 11: VIEW_TYPE_CAST_LIVE
     * 12: VIEW_TYPE_CAST_MAIN_MOVIE_VOD
     * 14: VIEW_TYPE_CAST_MAIN_BROAD_CAST_VOD
     * 16: VIEW_TYPE_CAST_MAIN_CLIP
     * 22: further movie / broadcast items
     * 32: further clip items
     */
    private int viewType;

    /**
     * Holds the raw source entry: one element of epgInfo.channels, or one element of a
     * SectionMenu's menus list; readers must use viewType to know which.
     */
    private Object commonItem;

    @Deprecated
    private Object subCommonItem;

    @Deprecated
    private String menuId;

    @Deprecated
    private String thumbnail;

    /* **********************************************************************
     * setter
     * **********************************************************************
     */
    public void setCommonItem(Object item, int viewType) {
        // Item and view type are set together so that a caller cannot swap the payload without
        // also choosing how it is shown.
        this.commonItem = item;
        this.viewType = viewType;
    }

    public void setSubCommonItem(Object item) {
        this.subCommonItem = item;
    }

    public void setThumbnail(String item) {
        this.thumbnail = item;
    }
    /* **********************************************************************
     * getter
     * **********************************************************************
     */

    public String getThumbnail() {
        return this.thumbnail;
    }

    public Object getCommonItem() {
        return this.commonItem;
    }

    /**
     * @param menuId The menuId to set
     */
    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * @return the menuId
     */
    public String getMenuId() {
        return menuId;
    }

    /**
     * @param viewType The viewType to set
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * @return the viewType
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * Live, Movie, Broad, Clip을 하나의 리스트로 합친다.
     */
    public static ArrayList<CastItem> getConvertedCastInfo(ResponseNSMEPG_011 epgInfo, ResponseNSMXPG_011 xpgInfo) {

        ArrayList<CastItem> castInfoList = new ArrayList<CastItem>();

        ArrayList<CastItem> liveCastInfoList = new ArrayList<CastItem>();
        ArrayList<CastItem> movieCastInfoList = new ArrayList<CastItem>();
        ArrayList<CastItem> broadCastInfoList = new ArrayList<CastItem>();
        ArrayList<CastItem> clipCastInfoList = new ArrayList<CastItem>();

        // A null response or an empty channel list leaves the live list empty; LIVE can still be
        // placed in the group order below, where it then adds nothing.
        if (epgInfo != null) {

            if (epgInfo.channels.size() != 0) {
                for (int i = 0; i < epgInfo.channels.size(); i++) {
                    CastItem castInfo = new CastItem();

                    // Only the first channel becomes the main live item and carries
                    // epgInfo.comment; every later channel gets VIEW_TYPE_CAST_LIVE and no sub
                    // item.
                    if (i == 0) {
                        castInfo.setCommonItem(epgInfo.channels.get(i), CastItem.VIEW_TYPE_CAST_MAIN_LIVE);
                        castInfo.setSubCommonItem(epgInfo.comment);
                    } else {
                        castInfo.setCommonItem(epgInfo.channels.get(i), CastItem.VIEW_TYPE_CAST_LIVE);
                    }
                    liveCastInfoList.add(castInfo);
                }
            }
        }

        SectionMenu movieCastInfo = null;
        SectionMenu broadCastInfo = null;
        SectionMenu clipCastInfo = null;

        // Each root menu is tested as movie, then broadcast, then clip, and the first match wins.
        // When two menus match the same kind, the later one overwrites the earlier: for menus
        // [movieA, broad, movieB], movieCastInfo ends as movieB.
        if (xpgInfo != null) {
            for (int i = 0; i < xpgInfo.root.menus.size(); i++) {
                if (VodUtils.isMovie(xpgInfo.root.menus.get(i))) {
                    movieCastInfo = xpgInfo.root.menus.get(i);
                } else if (VodUtils.isBroad(xpgInfo.root.menus.get(i))) {
                    broadCastInfo = xpgInfo.root.menus.get(i);
                } else if (ClipUtils.isClip(xpgInfo.root.menus.get(i))) {
                    clipCastInfo = xpgInfo.root.menus.get(i);
                }
            }
        }

        if (movieCastInfo != null) {
            // movie
            if (movieCastInfo != null && movieCastInfo.menus != null && movieCastInfo.menus.size() != 0) {
                // Counting starts at the second menu. A section with 4 menus yields the main item,
                // then three type-22 items with positions 0, 1 and 2.
                int position = 0;
                for (int i = 0; i < movieCastInfo.menus.size(); i++) {
                    CastItem castInfo = new CastItem();

                    if (i == 0) {
                        castInfo.setCommonItem(movieCastInfo.menus.get(i), CastItem.VIEW_TYPE_CAST_MAIN_MOVIE_VOD);
                        castInfo.setSubCommonItem(movieCastInfo.comment);
                    } else {
                        castInfo.setCommonItem(movieCastInfo.menus.get(i), 22);
                        castInfo.mPosition = position;
                        position++;
                    }
                    movieCastInfoList.add(castInfo);

                }
            }
        }
        if (broadCastInfo != null) {
            // broad_cast
            if (broadCastInfo != null && broadCastInfo.menus != null && broadCastInfo.menus.size() != 0) {
                int position = 0;
                for (int i = 0; i < broadCastInfo.menus.size(); i++) {
                    CastItem castInfo = new CastItem();
                    if (i == 0) {
                        castInfo.setCommonItem(broadCastInfo.menus.get(i), CastItem.VIEW_TYPE_CAST_MAIN_BROAD_CAST_VOD);
                        castInfo.setSubCommonItem(broadCastInfo.comment);
                    } else {
                        // Extra broadcast items share view type 22 with extra movie items, so only
                        // the group they were placed in tells them apart.
                        castInfo.setCommonItem(broadCastInfo.menus.get(i), 22);
                        castInfo.mPosition = position;
                        position++;
                    }
                    broadCastInfoList.add(castInfo);
                }
            }
        }
        if (clipCastInfo != null) {
            // clip
            if (clipCastInfo != null && clipCastInfo.menus != null && clipCastInfo.menus.size() != 0) {
                // A flag is used instead of i == 0 because skipped entries must not take the main
                // slot. For menus [vertical, A, B], A becomes the main clip (16) and B a type-32
                // item.
                boolean isMainMeta = true;
                for (int i = 0; i < clipCastInfo.menus.size(); i++) {
                    CastItem castInfo = new CastItem();

                    // 세로형은 제외
                    if (!ClipUtils.isVertical(clipCastInfo.menus.get(i))) {
                        if (isMainMeta) {
                            isMainMeta = false;
                            castInfo.setCommonItem(clipCastInfo.menus.get(i), CastItem.VIEW_TYPE_CAST_MAIN_CLIP);
                            castInfo.setSubCommonItem(clipCastInfo.comment);
                        } else {
                            castInfo.setCommonItem(clipCastInfo.menus.get(i), 32);
                        }
                        clipCastInfoList.add(castInfo);
                    }

                }
            }
        }

        // Each group's order string is compared with "1" to "4", and groups are appended slot by
        // slot in ascending order. Groups that share a slot keep the fixed LIVE, MOVIE, BROAD,
        // CLIP order within it. A group whose order is null or outside 1–4 is never added, so its
        // items are dropped. Example: live "2", clip "1", movie null gives [CLIP, LIVE], and the
        // movie items are left out.
        ArrayList<ProductGroup> groupList = new ArrayList<ProductGroup>();
        for (int i = 1; i < 5; i++) {
            if (epgInfo != null && epgInfo.order != null) {
                if (String.valueOf(i).equalsIgnoreCase(epgInfo.order)) {
                    groupList.add(ProductGroup.LIVE);
                }
            }

            if (movieCastInfo != null && movieCastInfo.order != null) {
                if (String.valueOf(i).equalsIgnoreCase(movieCastInfo.order)) {
                    groupList.add(ProductGroup.MOVIE);
                }
            }

            if (broadCastInfo != null && broadCastInfo.order != null) {
                if (String.valueOf(i).equalsIgnoreCase(broadCastInfo.order)) {
                    groupList.add(ProductGroup.BROAD);
                }
            }

            if (clipCastInfo != null && clipCastInfo.order != null) {
                if (String.valueOf(i).equalsIgnoreCase(clipCastInfo.order)) {
                    groupList.add(ProductGroup.CLIP);
                }
            }
        }

        // If no group had a usable order, all four groups are used in the fixed default order,
        // including any empty ones.
        if (groupList.size() == 0) {
            groupList.add(ProductGroup.LIVE);
            groupList.add(ProductGroup.MOVIE);
            groupList.add(ProductGroup.BROAD);
            groupList.add(ProductGroup.CLIP);
        }

        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i) == ProductGroup.LIVE) {
                // Adding at index size() appends, so each group's items follow the ones already
                // placed.
                castInfoList.addAll(castInfoList.size(), liveCastInfoList);
            } else if (groupList.get(i) == ProductGroup.MOVIE) {
                castInfoList.addAll(castInfoList.size(), movieCastInfoList);
            } else if (groupList.get(i) == ProductGroup.BROAD) {
                castInfoList.addAll(castInfoList.size(), broadCastInfoList);
            } else if (groupList.get(i) == ProductGroup.CLIP) {
                castInfoList.addAll(castInfoList.size(), clipCastInfoList);
            }
        }

        return castInfoList;
    }

}
