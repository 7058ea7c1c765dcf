/*
 * A content id and a purchase index; DeletePurchaseRequest sends a list of these.
 */
package com.evtavik.btvmobile.server.metv;

public class CheckablePurchaseItem {

	public String contentId;
	public String purchaseIdx;

}
