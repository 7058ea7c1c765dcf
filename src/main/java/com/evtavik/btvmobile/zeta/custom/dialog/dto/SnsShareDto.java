/*
 * Carries what a share action needs: two content ids, title and description text, an image source,
 * the service type, the page being tracked and two orientation flags. It implements Serializable,
 * so it can be passed as a serializable extra, provided its field values can be serialized too.
 * The one constructor sets every field from its arguments, and toString lists them for logging.
 */
package com.evtavik.btvmobile.zeta.custom.dialog.dto;

import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;

import java.io.Serializable;

public class SnsShareDto implements Serializable {

    public boolean isPortrait = false;                              // 세로형 여부
    public String contentId;                                        // 콘텐츠 ID
    /**
     * Kept apart from contentId; the constructor stores both exactly as given and does not derive
     * one from the other.
     */
    public String contentIdForLog;                                  // 로그용 콘텐츠 ID
    public String description;                                      // 설명
    public String imageSrc;                                         // 이미지 소스
    public String title;                                            // 제목
    public ServiceCategory type;                                    // 서비스 종류
    /**
     * The constructor assigns this field unconditionally, so passing null replaces the NONE
     * default with null.
     */
    public TrackingScreen currPageCode = TrackingScreen.NONE;       // 현재 페이지
    
    /**
     * Stored independently of isPortrait, so both flags can be true at once; nothing here keeps
     * them consistent.
     */
    public boolean isLandscapeContent = true;                       // 가로형 콘텐츠 여부.

    /**
     * Constructor.
     * @param isPortrait
     * @param contentId
     * @param contentIdForLog
     * @param type
     * @param title
     * @param description
     * @param imageSrc
     * @param currPageCode
     * @param isLandscapeContent
     */
    public SnsShareDto(boolean isPortrait, String contentId, String contentIdForLog, ServiceCategory type, String title, String description, String imageSrc, TrackingScreen currPageCode, boolean isLandscapeContent) {
        // The field defaults above are always overwritten here, since this is the only
        // constructor.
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
        // Building the string needs type and currPageCode to be non-null, because getCode is
        // called on each; the null String fields just print as null.
        StringBuffer sb = new StringBuffer();
        sb.append("********** SnsShareDto fields **********\n");
        sb.append("isPortrait : ").append(isPortrait).append("\n");
        sb.append("contentId : ").append(contentId).append("\n");
        sb.append("contentIdForLog : ").append(contentIdForLog).append("\n");
        sb.append("description : ").append(description).append("\n");
        sb.append("imageSrc : ").append(imageSrc).append("\n");
        sb.append("title : ").append(title).append("\n");
        // A null type throws NullPointerException here, so toString is not usable on a partly
        // filled object.
        sb.append("typeCode : ").append(type.getCode()).append("\n");
        sb.append("currPageCode : ").append(currPageCode.getCode()).append("\n");
        sb.append("isLandscapeContent : ").append(isLandscapeContent).append("\n");
        sb.append("******************************************");

        return sb.toString();
    }
}
