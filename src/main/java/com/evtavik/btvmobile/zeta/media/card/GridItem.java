/*
 * Holds one grid cell: its index, type code and last flag, plus a ResponseGridInfo.Grids record
 * kept in the inherited grid field.
 */
package com.evtavik.btvmobile.zeta.media.card;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;

public class GridItem extends BaseViewInfo {

	public int index;

	public String typCd;

	/**
	 * Starts false; only setLast or direct assignment changes it.
	 */
	public boolean isLast;

	public GridItem() {

	}

	/**
	 * Passes type and viewInfo to the BaseViewInfo constructor first, then fills index, typCd and
	 * the inherited grid field.
	 */
	public GridItem(int type, int index, String typCd, Object viewInfo, ResponseGridInfo.Grids gridItem) {
		super(type, viewInfo);
		this.index = index;
		this.typCd = typCd;
		this.grid = gridItem;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getTypCd() {
		return typCd;
	}

	public void setTypCd(String typCd) {
		this.typCd = typCd;
	}

	public boolean isLast() {
		return isLast;
	}

	public void setLast(boolean last) {
		isLast = last;
	}
}
