/*
 * Holds a product reply; productList holds plain Object elements, so each one must be cast before
 * use.
 */
package com.evtavik.btvmobile.server.purchase;

import java.util.ArrayList;

public class ProductInfo {

	public String result;
	public String couponCount;
	public String BPointAmount;
	public String TMembershipCardNo;
	public boolean isRegistrationTMembershipCard;
	public ArrayList<Object> productList;

}
