package com.evtavik.btvmobile.ui.home.card.item;

import com.evtavik.btvmobile.server.retrofit.model.network.xpg.response.ResGridInfo;

/**
 * A content row of a grid card: the sub grid it shows, its card and the card's type code.
 */
public class HomeGridItem extends HomeContentItem {
    public String typCd;

    public HomeGridItem(int viewType, ResGridInfo.Grids grid, ResGridInfo.SubGrids subGrid, String typCd) {
        super(viewType, subGrid);
        this.grid = grid;
        this.typCd = typCd;
    }
}
