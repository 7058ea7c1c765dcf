/*
 * One home content entry: number and image, link target type, three location strings, a type code,
 * two MenuType values and click data.
 */
package com.evtavik.btvmobile.model.home;

import com.evtavik.btvmobile.data.BtvCodeEnums.LinkTargetType;
import com.evtavik.btvmobile.data.BtvCodeEnums.MenuType;
import com.evtavik.btvmobile.ui.menu.MenuButtonData;

public class HomeContentItem {

	public String contentNo =null;
	public String contentImage =null;
	/**
	 * contentType and both MenuType fields start at NONE constants; homeItemClickInfo starts null.
	 */
	public LinkTargetType contentType = LinkTargetType.NONE;
	public String contentLocation =null;
	public String subContentLocation =null;
	public String thirdContentLocation =null;
	public String typeCd = null;
	public MenuType eServiceMenuType = MenuType.SERVICE_MENU_TYPE_NONE;
	public MenuType bannerType = MenuType.SERVICE_MENU_TYPE_NONE;
	public MenuButtonData homeItemClickInfo = null;


}
