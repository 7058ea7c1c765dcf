/*
 * Share payload with no state of its own; its only constructor passes all nine arguments to
 * SnsShareDto unchanged.
 */
package com.evtavik.btvmobile.social;

import com.evtavik.btvmobile.data.BtvCodeEnums.ServiceCategory;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.zeta.custom.dialog.dto.SnsShareDto;

/**
 * What SnsShareActivity shares (the intent extra SHARE_DTO): the older screens' name for
 * zeta.custom.dialog.dto.SnsShareDto.
 */
public class ShareData extends SnsShareDto {

    public ShareData(boolean isPortrait, String contentId, String contentIdForLog, ServiceCategory type, String title, String description, String imageSrc, TrackingScreen currPageCode, boolean isLandscapeContent) {
        // Keep the argument order identical to the parent's, since several parameters share the
        // String or boolean type and a swap would still compile.
        super(isPortrait, contentId, contentIdForLog, type, title, description, imageSrc, currPageCode, isLandscapeContent);
    }
}
