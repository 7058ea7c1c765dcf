/*
 * Reply holder with a result string and menuList, which starts null.
 */
package com.evtavik.btvmobile.server.model;

import com.evtavik.btvmobile.server.menu.MenuListItem;

import java.util.ArrayList;

public class MenuInfoResponse {

	public String result;
	public ArrayList<MenuListItem> menuList;

}
