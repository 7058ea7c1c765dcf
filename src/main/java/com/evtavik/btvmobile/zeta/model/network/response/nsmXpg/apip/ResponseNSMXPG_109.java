/*
 * Menu response with two top-level lists of Menu entries. Each entry has a name, an id, a call
 * object and its own subMenu list, so walkers must stop at a null or empty subMenu.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

import java.util.List;

public class ResponseNSMXPG_109 extends BaseResponse {
    public List<Menu> lnbMenu;
    public List<Menu> lnbSubMenu;

    public static class Menu
    {
        public String       menuNm;
        public String       menuId;
        public String       callObject;
        public List<Menu>   subMenu; // 구조 참고
    }
}
