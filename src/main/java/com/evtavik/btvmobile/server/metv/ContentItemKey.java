/*
 * A pair of a content id and a product id, with no other fields.
 */
package com.evtavik.btvmobile.server.metv;

public class ContentItemKey {

	public String contentId;
	public String productId;

}
