/*
 * Node of a menu tree: each entry holds its type, name, id, call object and depth, with child
 * menus nested in menus.
 */
package com.evtavik.btvmobile.zeta2.view.card.menu;

import java.util.List;

public class MenuDto {
    public int type;
    public String menuNm;
    public String menuId;
    public String callObject;
    public boolean isOpened;
    public List<MenuDto> menus;
    public int menuDepth;

    /**
     * Each node starts closed; the child list is stored as passed, null included.
     */
    public MenuDto(int type, String menuNm, String menuId, String callObject, List<MenuDto> menus, int menuDepth) {
        this.type = type;
        this.menuNm = menuNm;
        this.menuId = menuId;
        this.callObject = callObject;
        this.menus = menus;
        this.menuDepth = menuDepth;
        this.isOpened = false;
    }
}
