/*
 * Pairs a TitleItem header with an ItemListBlock body under one view type, so the title and its
 * grid move together as one row.
 */
package com.evtavik.btvmobile.zeta.media.card;

public class TitleListItem extends BaseViewInfo {
	public TitleItem titleInfo;
	public ItemListBlock listInfo;

	/**
	 * Either argument may be null; both references are kept as given, not copied.
	 */
	public TitleListItem(int viewType ,TitleItem titleItem, ItemListBlock listBlock) {
		super(viewType);
		this.titleInfo = titleItem;
		this.listInfo = listBlock;
	}

	public TitleItem getTitleInfo() {
		return titleInfo;
	}

	public void setTitleInfo(TitleItem titleInfo) {
		this.titleInfo = titleInfo;
	}

	public ItemListBlock getListInfo() {
		return listInfo;
	}

	public void setListInfo(ItemListBlock listInfo) {
		this.listInfo = listInfo;
	}
}
