/*
 * Pairs a menu id with its name; PageTrackingInfo keeps lists of these as its previous and current
 * menu paths.
 */
package com.evtavik.btvmobile.log.entry;

import java.io.Serializable;

public class MenuPathItem  implements Serializable{
	private static final long serialVersionUID = 4770526613148526071L;

	public String menuId = null;
	public String menuName = null;
	
	public MenuPathItem(String menuId, String menuName) {
		this.menuId = menuId;
		this.menuName = menuName;
	}
}
