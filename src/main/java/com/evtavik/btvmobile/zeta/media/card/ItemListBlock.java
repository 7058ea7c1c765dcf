/*
 * Holds a list of GridItem entries under one view type, plus first and last visible positions that
 * start at 0 and change only through their setters.
 */
package com.evtavik.btvmobile.zeta.media.card;

import java.util.ArrayList;

public class ItemListBlock extends BaseViewInfo {
	/**
	 * Stays null after the no-argument constructor until setItemList is called; the other
	 * constructor keeps the caller's list itself, not a copy.
	 */
	public ArrayList<GridItem> itemList;
	private int firstVisiblePosition = 0;
	private int lastVisiblePosition = 0;

	public ItemListBlock() {

	}

	public ItemListBlock(int viewType, ArrayList<GridItem> list) {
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
