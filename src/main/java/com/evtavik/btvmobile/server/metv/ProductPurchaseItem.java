package com.evtavik.btvmobile.server.metv;

import com.evtavik.btvmobile.data.DataTypes;

public class ProductPurchaseItem {

	public String contentId;
	public String productId;
	public boolean isAdult;
	public DataTypes.RatingCode rating;

}
