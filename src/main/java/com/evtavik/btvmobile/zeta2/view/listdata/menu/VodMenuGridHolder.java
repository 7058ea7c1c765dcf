/*
 * Builds a flat list of VOD cards from a menu grid response: setData clears the list, then for
 * each root grid addVodGrids appends every non-null VOD entry of its first sub grid, tagged with
 * the tag-grid view type.
 */
package com.evtavik.btvmobile.zeta2.view.listdata.menu;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_111;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPVodGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.listdata.ItemListHolder;

import java.util.List;

public class VodMenuGridHolder extends ItemListHolder {

    private ResponseNSMXPG_111 menuResponse;
    private List<ResponseNSMXPG_111.RootGrids> rootGridsList;


    public void setData(ResponseNSMXPG_111 response){

        // A null response or grid list keeps the previous items.
        if (response == null || response.grids == null){
            return;
        }

        getItems().clear();

        menuResponse = response;
        rootGridsList = response.grids;

        for (ResponseNSMXPG_111.RootGrids rootGrid : rootGridsList) {
            addVodGrids(rootGrid.grids);
        }

    }


    private void addVodGrids(List<ResponseNSMXPG_111.SubGrids> subGridsList){

        // Only the first sub grid is read; later sub grids, and root grids without one or without
        // a VOD list, add nothing.
        if (subGridsList==null || subGridsList.size()==0 || subGridsList.get(0).VOD == null){
            return;
        }

        List<ResponseAPIPVodGrids> vodList = subGridsList.get(0).VOD;

        for (ResponseAPIPVodGrids vodGrid : vodList) {
            if (vodGrid == null){
                continue;
            }
            vodGrid.setViewType(HomeCardTypes.CardType.HOME_TAG_GRID.getViewType());
            getItems().add(vodGrid);
        }

    }

    public List<ResponseNSMXPG_111.RootGrids> getDto() {
        return getItems();
    }

    @Override
    protected void clearResources() {

    }
}
