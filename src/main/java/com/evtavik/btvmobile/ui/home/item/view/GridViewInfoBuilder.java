package com.evtavik.btvmobile.ui.home.item.view;

import com.evtavik.btvmobile.server.retrofit.model.network.xpg.response.ResGridInfo;
import com.evtavik.btvmobile.ui.home.card.item.HomeContentItem;

import java.util.ArrayList;

/**
 * Rows of a grid answer for the older lists: one row per card, the card as its data, under the
 * card-title row type (101). The table from a card's type code to the row types of its body is
 * in no file, so the cards' items get no rows of their own.
 */
public class GridViewInfoBuilder {

    public static ArrayList<HomeContentItem> buildViewInfo(ResGridInfo info, Object extra) {
        ArrayList<HomeContentItem> rows = new ArrayList<HomeContentItem>();
        if (info == null || info.grids == null) return rows;
        for (ResGridInfo.Grids grid : info.grids) {
            rows.add(new HomeContentItem(101, grid));
        }
        return rows;
    }
}
