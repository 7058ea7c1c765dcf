/*
 * Plain data holder for one menu button: button type, content and parent menu ids, a numeric
 * rating level, adult flag, grid info, menu category and auto-play flag. The constructors differ
 * only in how the level arrives and which optional fields they set. eMenuType stays NONE and
 * doAutoPlay stays false unless a constructor taking them is used.
 */
package com.evtavik.btvmobile.ui.menu;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;
import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo.Grids;

public class MenuButtonData	{
    public int				buttonType;
    /**
     * Rating level as an int; it is 0 when no level was supplied.
     */
    public int              level;
    public String contentId         = null;
    public String parentMenuId      = null;
    public boolean			isAdult = false;
    
    public BtvCodeEnums.ServiceCategory   eMenuType = BtvCodeEnums.ServiceCategory.NONE;
    
    public Grids            grid;
    public boolean			doAutoPlay = false;
    
    public MenuButtonData(int buttonType, String contentId, String parentMenuId, int level, boolean isAdult, Grids grids){
        this.buttonType    = buttonType;
        this.contentId   = contentId;
        this.parentMenuId  = parentMenuId;
        this.level = level;
        this.isAdult	   = isAdult;
        this.grid = grids;
    }
    
    public MenuButtonData(int buttonType, String contentId, String parentMenuId, String levelStr, boolean isAdult, Grids grids){
        this.buttonType    = buttonType;
        this.contentId   = contentId;
        this.parentMenuId  = parentMenuId;

        if(levelStr == null) {
            this.level = 0;
        } else {
            // Integer.parseInt throws NumberFormatException for a non-numeric string such as "" or
            // "12a", so only digits or null are accepted; "15" gives 15.
            this.level = Integer.parseInt(levelStr);
        }

        this.isAdult	   = isAdult;
        this.grid = grids; 
    }
    
    public MenuButtonData(int buttonType, String contentId, String parentMenuId, String levelStr, boolean isAdult, ServiceCategory type, Grids grids){
        this.buttonType    = buttonType;
        this.contentId   = contentId;
        this.parentMenuId  = parentMenuId;

        if(levelStr == null) {
            this.level = 0;
        } else {
            this.level = Integer.parseInt(levelStr);
        }

        this.isAdult	   = isAdult;
        this.eMenuType = type;        
        this.grid = grids; 
    }
    
    public MenuButtonData(int buttonType, String contentId, String parentMenuId, RatingType level, boolean isAdult, Grids grids){
        this.buttonType    = buttonType;
        this.contentId   = contentId;
        this.parentMenuId  = parentMenuId;
        if(level == null) {
            this.level = 0;
        } else {
            // The enum is turned into the stored number through AdultAuthManager.toIntRating.
            this.level = AdultAuthManager.toIntRating(level);
        }


        this.isAdult	   = isAdult;
        this.grid = grids;
    }

    public MenuButtonData(int buttonType, String contentId, String parentMenuId, String levelStr, boolean isAdult, ServiceCategory type, Grids grids, boolean doAutoPlay){
        this.buttonType    = buttonType;
        this.contentId   = contentId;
        this.parentMenuId  = parentMenuId;

        if(levelStr == null) {
            this.level = 0;
        } else {
            this.level = Integer.parseInt(levelStr);
        }

        this.isAdult	   = isAdult;
        this.eMenuType = type;        
        this.grid = grids;
        this.doAutoPlay = doAutoPlay;
    }
}
