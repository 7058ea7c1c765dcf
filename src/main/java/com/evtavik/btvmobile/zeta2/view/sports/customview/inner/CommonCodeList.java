/*
 * Builds a code list from a response's COMM rows, copying each row's no_cd, desc_cd and nm_cd into
 * a new entry, in order.
 */
package com.evtavik.btvmobile.zeta2.view.sports.customview.inner;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;

import java.util.ArrayList;

public class CommonCodeList extends SportsCodeList {

	public CommonCodeList(ResponseNSMXPG_017 nsmData) {

		// With no rows, codeEntries stays null, so the inherited lookups report size 0, null or
		// -1.
		if (nsmData != null && nsmData.COMM != null && nsmData.COMM.size() > 0) {

			codeEntries = new ArrayList<>();

			for(int i = 0; i < nsmData.COMM.size(); i++) {

				CodeEntry entry = new CodeEntry();

				entry.no_cd = nsmData.COMM.get(i).no_cd;
				entry.desc_cd = nsmData.COMM.get(i).desc_cd;
				entry.nm_cd = nsmData.COMM.get(i).nm_cd;

				codeEntries.add(entry);

			}
		}
	}
}
