/*
 * A purchased item: title, ids, poster, rating, alliance code, price, product kind and group, with
 * start and end dates held as longs and an expired flag.
 */
package com.evtavik.btvmobile.server.metv;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;

public class PurchasedItem {

	public String title;
	public String contentId;
	public String seriesNum;
	public String poster;
	public boolean isAdult;
	public boolean isExpired;
	public long lStartDate;
	public long lEndDate;
	public String rating;
	public DataTypes.AllianceCode eAllianceCode;
	public String productId;
	public String price;
	public String purcahseIdx;
	public DataTypes.ProductKind productKind;
	public BtvCodeEnums.ProductGroup section;

}
