/*
 * One page of purchased items, with its page number and total page count.
 */
package com.evtavik.btvmobile.server.metv;

import java.util.ArrayList;

public class MobilePurchaseResponse {

	public String result;
	public int pageNo;
	public int totalPage;
	public ArrayList<PurchasedItem> purchaseList;

}
