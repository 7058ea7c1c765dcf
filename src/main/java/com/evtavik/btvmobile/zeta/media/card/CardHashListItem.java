/*
 * Groups a card hash number with an ordered list of CardTitleItem rows, appended one at a time
 * through addHashListInfo.
 */
package com.evtavik.btvmobile.zeta.media.card;

import java.util.ArrayList;

public class CardHashListItem extends BaseViewInfo {

	private String cardHashNo;

	/**
	 * Created at construction, so adding never meets null; the getter hands out this live list, so
	 * changes made by callers show here.
	 */
	private ArrayList<CardTitleItem> hashListInfo = new ArrayList<>();

	public CardHashListItem() {

	}

	public CardHashListItem(int viewType) {
		super(viewType);
	}

	public String getCardHashNo() {
		return cardHashNo;
	}

	public void setCardHashNo(String cardHashNo) {
		this.cardHashNo = cardHashNo;
	}

	public void addHashListInfo(CardTitleItem cardHashListItem) {
		hashListInfo.add(cardHashListItem);
	}

	public ArrayList<CardTitleItem> getHashListInfo() {
		return hashListInfo;
	}

	/**
	 * Throws IndexOutOfBoundsException unless position is between 0 and size minus one.
	 */
	public CardTitleItem getHashListInfo(int position) {
		return hashListInfo.get(position);
	}
}
