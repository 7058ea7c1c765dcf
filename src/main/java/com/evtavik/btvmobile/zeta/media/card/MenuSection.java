/*
 * Collects BaseViewInfo rows under one MenuItem2 and reads the menu's id, name and organization
 * category from it. When no menu was given, the id and name come back null and the category comes
 * back CategoryType.NONE.
 */
package com.evtavik.btvmobile.zeta.media.card;

import com.evtavik.btvmobile.data.BtvCodeEnums.CategoryType;
import com.evtavik.btvmobile.zeta.model.manager.MenuManager;

import java.util.ArrayList;

public class MenuSection extends BaseViewInfo {
	private MenuManager.MenuItem2 menu;
	public ArrayList<BaseViewInfo> itemList;

	/**
	 * The list starts empty so addChannelItem works at once; item2 may be null, since every
	 * accessor that reads menu checks for it.
	 */
	public MenuSection(MenuManager.MenuItem2 item2) {
		menu = item2;
		itemList = new ArrayList<>();
	}

	public MenuManager.MenuItem2 getMenu() {
		return menu;
	}

	public ArrayList<BaseViewInfo> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<BaseViewInfo> itemList) {
		this.itemList = itemList;
	}

	public void addChannelItem(BaseViewInfo item) {
		itemList.add(item);
	}

	public String getMenuId() {
		if (menu == null) {
			return null;
		}
		return menu.id;
	}

	public String getMenuName() {
		if (menu == null) {
			return null;
		}
		return menu.name;
	}

	public CategoryType getOrganizeType() {
		if (menu == null) {
			return CategoryType.NONE;
		}
		// Looks up organizationCode in the enum's code map; what comes back for an unknown code is
		// up to find.
		return CategoryType.m_oCodeEnumMap.find(menu.organizationCode);
	}
}
