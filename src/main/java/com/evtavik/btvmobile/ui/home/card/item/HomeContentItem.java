package com.evtavik.btvmobile.ui.home.card.item;

import com.evtavik.btvmobile.server.retrofit.model.network.xpg.response.ResGridInfo;

/**
 * One row of a card list: its view type, the data the row shows and the card (grid) it belongs to.
 */
public class HomeContentItem {
    protected int viewType;
    public Object data;
    protected ResGridInfo.Grids grid;

    public HomeContentItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public ResGridInfo.Grids getGrid() {
        return grid;
    }
}
