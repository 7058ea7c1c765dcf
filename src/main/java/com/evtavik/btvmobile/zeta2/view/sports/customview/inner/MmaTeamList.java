/*
 * Builds the code list from the MMA section of a response, copying each element's no_cd, desc_cd
 * and nm_cd into a new CodeEntry in response order.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;

import java.util.ArrayList;

public class MmaTeamList extends SportsCodeList {

    public MmaTeamList(ResponseNSMXPG_017 response) {
        // With a null response or a missing or empty MMA list, the constructor does not assign
        // codeEntries.
        if (response == null || response.MMA == null || response.MMA.size() <= 0) {
            return;
        }

        codeEntries = new ArrayList<>();
        CodeEntry entry;
        for (int i = 0; i < response.MMA.size(); i++) {
            entry = new CodeEntry();
            entry.no_cd = response.MMA.get(i).no_cd;
            entry.desc_cd = response.MMA.get(i).desc_cd;
            entry.nm_cd = response.MMA.get(i).nm_cd;

            codeEntries.add(entry);
        }
    }
}
