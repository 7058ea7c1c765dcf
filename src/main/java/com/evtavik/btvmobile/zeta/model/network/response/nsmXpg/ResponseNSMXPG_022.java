/*
 * Holds the grid list from this reply; each entry extends CardDto so it can be handed to code
 * expecting cards, and adds a menu id, a display flag and a set of notice fields, all kept as
 * Strings.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.List;

/**
 * (022) API
 */
public class ResponseNSMXPG_022 extends BaseResponse {

    public List<Grids> grids;

    /**
     * grids
     */
    public static class Grids extends CardDto {
        public String menu_id;
        public String sing_disp_yn;
        public String noty_typ_cd;
        public String noty_use_yn;
        public String noty_prty;
        public String noty_ref_cd;
        public String noty_cnts;
        public String noty_start_tm;
        public String noty_end_tm;
        public String noty_ref_id;
        public String noty_tag;
    }
}
