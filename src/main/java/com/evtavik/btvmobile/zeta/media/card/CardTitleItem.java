/*
 * Adds a title string and a selected flag to an ItemListBlock, so one list of GridItem entries can
 * be shown as a titled card.
 */
package com.evtavik.btvmobile.zeta.media.card;

import java.util.ArrayList;

public class CardTitleItem extends ItemListBlock {

	private String cardTitleVar;
	/**
	 * Starts false and changes only through setSelected.
	 */
	private boolean selected;

	public CardTitleItem() {

	}

	public CardTitleItem(int viewType, ArrayList<GridItem> list) {
		super(viewType, list);
	}

	public String getCardTitleVar() {
		return cardTitleVar;
	}

	public void setCardTitleVar(String cardTitleVar) {
		this.cardTitleVar = cardTitleVar;
	}

	public boolean getSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
