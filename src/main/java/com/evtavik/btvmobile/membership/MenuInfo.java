package com.evtavik.btvmobile.membership;

/**
 * One benefit menu entry; the string fields stay null until filled.
 */
public class MenuInfo {
	public String menuId = null;									// 메뉴 고유 ID
	public String menuDesc = null;									// 메뉴 설명
	public boolean isBtn = false;   								// 메뉴 버튼 여부 (default : false)
	public String productId = null;									// 상품 ID
}
