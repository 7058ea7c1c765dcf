package com.evtavik.btvmobile.zeta.media.card;

import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;

/**
 * One row of a card list: the view type that picks its holder, the data it shows and the grid
 * it came from.
 */
public class BaseViewInfo {

	public int viewType;

	public Object data;

	public ResponseGridInfo.Grids grid;

	public BaseViewInfo() {

	}

	public BaseViewInfo(int viewType) {
		this.viewType = viewType;
	}

	public BaseViewInfo(int viewType, Object data) {
		this.viewType = viewType;
		this.data = data;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public ResponseGridInfo.Grids getGrid() {
		return grid;
	}

	public void setGrid(ResponseGridInfo.Grids grid) {
		this.grid = grid;
	}
}
