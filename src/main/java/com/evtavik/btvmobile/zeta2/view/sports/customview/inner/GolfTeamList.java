/*
 * Fills the inherited codeEntries list with one CodeEntry per item of the response's GOLF list,
 * copying no_cd, desc_cd and nm_cd in order. A null response or a null or empty GOLF list leaves
 * codeEntries unassigned by this constructor.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;

import java.util.ArrayList;

public class GolfTeamList extends SportsCodeList {
    public GolfTeamList(ResponseNSMXPG_017 response) {
        if (response != null && response.GOLF != null && response.GOLF.size() > 0) {
            codeEntries = new ArrayList<>();
            for (int i = 0; i < response.GOLF.size(); i++) {
                CodeEntry e = new CodeEntry();
                e.no_cd = response.GOLF.get(i).no_cd;
                e.desc_cd = response.GOLF.get(i).desc_cd;
                e.nm_cd = response.GOLF.get(i).nm_cd;
                codeEntries.add(e);
            }
        }
    }
}
