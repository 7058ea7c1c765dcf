package com.evtavik.btvmobile.social;

import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;

import java.io.Serializable;

/**
 * What SnsShareActivity shares (the intent extra SHARE_DTO): the older screens' form of
 * zeta.custom.dialog.dto.SnsShareDto, with the same content type (a ServiceCategory).
 */
public class ShareData implements Serializable {

    public boolean isPortrait = false;
    public String contentId;
    public String contentIdForLog;
    public String description;
    public String imageSrc;
    public String title;
    public ServiceCategory type;
    public TrackingScreen currPageCode = TrackingScreen.NONE;
    public boolean isLandscapeContent = true;

    public ShareData(boolean isPortrait, String contentId, String contentIdForLog, ServiceCategory type, String title, String description, String imageSrc, TrackingScreen currPageCode, boolean isLandscapeContent) {
        this.isPortrait = isPortrait;
        this.contentId = contentId;
        this.contentIdForLog = contentIdForLog;
        this.description = description;
        this.imageSrc = imageSrc;
        this.title = title;
        this.type = type;
        this.currPageCode = currPageCode;
        this.isLandscapeContent = isLandscapeContent;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("********** ShareData fields **********\n");
        sb.append("isPortrait : ").append(isPortrait).append("\n");
        sb.append("contentId : ").append(contentId).append("\n");
        sb.append("contentIdForLog : ").append(contentIdForLog).append("\n");
        sb.append("description : ").append(description).append("\n");
        sb.append("imageSrc : ").append(imageSrc).append("\n");
        sb.append("title : ").append(title).append("\n");
        sb.append("type : ").append(type).append("\n");
        sb.append("currPageCode : ").append(currPageCode).append("\n");
        sb.append("isLandscapeContent : ").append(isLandscapeContent).append("\n");
        sb.append("******************************************");
        return sb.toString();
    }
}
