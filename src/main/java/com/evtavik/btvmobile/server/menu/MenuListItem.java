/*
 * A menu tree node that adds an icon title string.
 */
package com.evtavik.btvmobile.server.menu;

public class MenuListItem extends MenuItem2 {

	public String icon_title;

}
