/*
 * A menu tree node: each MenuItem2 holds its own fields and a list of child menus, and findMenu
 * searches the subtree below it.
 */
package com.evtavik.btvmobile.server.menu;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;

import java.util.ArrayList;

public class MenuItem2 {

	public String menuId;
	public String menuName;
	public String type;
	public String sportsOrgaPropCode;
	public String sportsItemCode;
	public String chgOrgaPropCd;
	public boolean isLeaf;
	public BtvCodeEnums.ServiceCategory eMenu_Type;
	public ArrayList<MenuItem2> menuList;
	public String cardTypCd;
	public boolean isBanner;
	public DataTypes.OrganizeType eOrganize_Type;
	public DataTypes.SortType2 eSort_Method;

	/**
	 * This menu or the first one below it, depth first, whose menuId matches.
	 */
	public MenuItem2 findMenu(String id) {
		// A null id finds nothing, even where a menu's menuId is also null.
		if (id == null) return null;
		// Ids are matched ignoring case, and this node is checked before its children, so a parent
		// wins over a child with the same id.
		if (id.equalsIgnoreCase(menuId)) return this;
		if (menuList != null) {
			for (MenuItem2 item : menuList) {
				MenuItem2 found = item.findMenu(id);
				if (found != null) return found;
			}
		}
		return null;
	}

}
