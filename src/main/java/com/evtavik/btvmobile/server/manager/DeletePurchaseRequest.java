/*
 * A user id with the purchase entries to delete, each given by content id and purchase index.
 */
package com.evtavik.btvmobile.server.manager;

import com.evtavik.btvmobile.server.metv.CheckablePurchaseItem;

import java.util.ArrayList;

public class DeletePurchaseRequest {

	public String userId;
	public ArrayList<CheckablePurchaseItem> purchaseList;

}
