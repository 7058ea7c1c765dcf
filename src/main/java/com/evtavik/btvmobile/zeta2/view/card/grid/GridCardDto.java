/*
 * Card carrying a list of root grids from an XPG response, set directly through the public field.
 */
package com.evtavik.btvmobile.zeta2.view.card.grid;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_100;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

public class GridCardDto extends CardDto {
    public List<ResponseNSMXPG_100.RootGrids> grids;

}
