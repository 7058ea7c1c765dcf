package com.evtavik.btvmobile.ui.home.item;

import com.evtavik.btvmobile.data.BtvCodeEnums;

/**
 * A content item of the older home lists as the player host reads it when one is played: its id,
 * kind, age level and adult flag, and the card it is on (for the logs).
 */
public class HomeItem {
    public String cardHeadline;
    public String cardTitle;
    public String cardTypeCode;
    public String menuId;
    public String contentId;
    public BtvCodeEnums.ServiceCategory eMenuType;
    public int level;
    public boolean isAdult;
}
