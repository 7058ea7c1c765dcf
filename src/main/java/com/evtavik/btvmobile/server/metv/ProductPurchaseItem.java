/*
 * Content and product ids, with an adult flag and a rating string.
 */
package com.evtavik.btvmobile.server.metv;


public class ProductPurchaseItem {

	public String contentId;
	public String productId;
	public boolean isAdult;
	public String rating;

}
