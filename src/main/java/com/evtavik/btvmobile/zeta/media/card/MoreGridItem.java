/*
 * Models a "more" row, always built with view type 111, carrying plusCount, nextIndex, a total
 * count and the GridItem list loaded so far. A click goes through onMoreBtnClicked to the
 * registered OnMoreClickListener, which gets this object; addItemList appends further items to the
 * same list.
 */
package com.evtavik.btvmobile.zeta.media.card;

import android.text.TextUtils;

import java.util.ArrayList;

public class MoreGridItem extends BaseViewInfo {

	public boolean isTopMargin;

	public int plusCount;

	public int nextIndex;

	public ArrayList<GridItem> itemList;

	/**
	 * Null until setListener is called; until then onMoreBtnClicked does nothing.
	 */
	private OnMoreClickListener listener;

	public int totalGridCount;

	public String menuId;

	public MoreGridItem() {
		super(111);
	}

	public MoreGridItem(int plusCount, int nextIndex, ArrayList<GridItem> itemList) {
		super(111);
		this.plusCount = plusCount;
		this.nextIndex = nextIndex;
		this.itemList = itemList;
	}

	public int getPlusCount() {
		return plusCount;
	}

	public void setPlusCount(int plusCount) {
		this.plusCount = plusCount;
	}

	public int getNextIndex() {
		return nextIndex;
	}

	public void setNextIndex(int nextIndex) {
		this.nextIndex = nextIndex;
	}

	public ArrayList<GridItem> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<GridItem> itemList) {
		this.itemList = itemList;
	}

	public void setListener(OnMoreClickListener listener) {
		this.listener = listener;
	}

	public boolean isTopMargin() {
		return isTopMargin;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public int getTotalGridCount() {
		return totalGridCount;
	}

	/**
	 * Null or empty input leaves the current total as it was; "12" stores 12, while "12a" makes
	 * parseInt throw NumberFormatException.
	 */
	public void setTotalGridCount(String strTotalCount) {
		if (TextUtils.isEmpty(strTotalCount)) {
			return;
		}
		this.totalGridCount = Integer.parseInt(strTotalCount);
	}

	public void setTopMargin(boolean topMargin) {
		isTopMargin = topMargin;
	}

	/**
	 * Passes this object so the listener can read nextIndex, itemList and menuId.
	 */
	public void onMoreBtnClicked() {
		if (listener != null) {
			listener.onMoreBtnClicked(this);
		}
	}

	/**
	 * Does nothing while itemList is null, as after the no-argument constructor; a null addList
	 * makes addAll throw NullPointerException.
	 */
	public void addItemList(ArrayList<GridItem> addList) {
		if (itemList == null) {
			return;
		}
		itemList.addAll(addList);
	}

	public interface OnMoreClickListener {
		void onMoreBtnClicked(MoreGridItem moreGridItem);
	}
}
