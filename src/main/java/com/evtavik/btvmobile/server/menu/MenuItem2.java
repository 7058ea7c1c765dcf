package com.evtavik.btvmobile.server.menu;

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
	public DataTypes.MenuType eMenu_Type;
	public ArrayList<MenuItem2> menuList;

}
