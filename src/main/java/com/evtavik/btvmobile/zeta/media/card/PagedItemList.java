/*
 * Has the same shape as ItemListBlock, a GridItem list plus first and last visible positions
 * starting at 0, but as its own class, so an instance is not an ItemListBlock and can be told
 * apart by type.
 */
package com.evtavik.btvmobile.zeta.media.card;

import java.util.ArrayList;

public class PagedItemList extends BaseViewInfo {
	/**
	 * Null after the no-argument constructor; the other constructor keeps a reference to the
	 * caller's list.
	 */
	public ArrayList<GridItem> itemList;
	private int firstVisiblePosition = 0;
	private int lastVisiblePosition = 0;

	public PagedItemList() {

	}

	public PagedItemList(int viewType, ArrayList<GridItem> list) {
		super(viewType);
		this.itemList = list;
	}

	public ArrayList<GridItem> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<GridItem> itemList) {
		this.itemList = itemList;
	}

	public int getFirstVisiblePosition() {
		return firstVisiblePosition;
	}

	public void setFirstVisiblePosition(int firstVisiblePosition) {
		this.firstVisiblePosition = firstVisiblePosition;
	}

	public int getLastVisiblePosition() {
		return lastVisiblePosition;
	}

	public void setLastVisiblePosition(int lastVisiblePosition) {
		this.lastVisiblePosition = lastVisiblePosition;
	}
}
