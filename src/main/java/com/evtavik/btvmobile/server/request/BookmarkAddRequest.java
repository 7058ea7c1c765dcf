/*
 * Request holder of user, content and service ids, the prdAmt string and a product group section.
 */
package com.evtavik.btvmobile.server.request;

import com.evtavik.btvmobile.data.BtvCodeEnums;

public class BookmarkAddRequest {

	public String userId;
	public String contentId;
	public String serviceId;
	public String prdAmt;
	public BtvCodeEnums.ProductGroup section;

}
