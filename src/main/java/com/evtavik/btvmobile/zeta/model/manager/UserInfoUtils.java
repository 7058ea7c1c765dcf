/*
 * Static helpers that read the current user's number and id from the app's global login state,
 * optionally encrypting the number.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.text.TextUtils;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.util.MTVUtils;

public class UserInfoUtils {
    /**
     * Falls back to the fixed string "btvmobile" when there is no ESS login info or it has no
     * mobileUserNumber, so this never returns null.
     */
    public static String getUserNumber() {
        String userNumber = "btvmobile";
        if(Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null)
            userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
        return userNumber;
    }

    /**
     * Returns an empty string when not logged in, otherwise the stored user name.
     */
    public static String getUserId() {
        String userId = "";
        if(Btvmobile.getIsLogin()) {
            userId = MTVUtils.getUserName(Btvmobile.getInstance());
        }
        return userId;
    }

    /**
     * Unlike getUserNumber, returns null when no number is known and leaves an empty number as is.
     * Only a non-empty number is encrypted, with the stored user name as the first argument to
     * CryptoUtil.encryptForESS.
     */
    public static String getEncryptedUserNumber () {
        String userNumber = null;
        if(Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null)
            userNumber = Btvmobile.getESSLoginInfo().mobileUserNumber;
        if(!TextUtils.isEmpty(userNumber)) {
            userNumber = CryptoUtil.encryptForESS(MTVUtils.getUserName(Btvmobile.getInstance()), userNumber);
        }
        return userNumber;
    }
}
