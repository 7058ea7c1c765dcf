package com.evtavik.btvmobile.server.menu;

public class MenuListItem {

	public String menuId;
	public String menuName;
	public String icon_title;

}
