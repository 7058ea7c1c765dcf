/*
 * Fills the inherited codeEntries list with one CodeEntry per item of the response's ESPO list,
 * copying no_cd, desc_cd and nm_cd in order. A null response or a null or empty ESPO list leaves
 * codeEntries unassigned by this constructor.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;

import java.util.ArrayList;

public class EspoTeamList extends SportsCodeList {
    public EspoTeamList(ResponseNSMXPG_017 response) {
        if (response != null && response.ESPO != null && response.ESPO.size() > 0) {
            codeEntries = new ArrayList<>();
            for (int i = 0; i < response.ESPO.size(); i++) {
                CodeEntry e = new CodeEntry();
                e.no_cd = response.ESPO.get(i).no_cd;
                e.desc_cd = response.ESPO.get(i).desc_cd;
                e.nm_cd = response.ESPO.get(i).nm_cd;
                codeEntries.add(e);
            }
        }
    }
}
