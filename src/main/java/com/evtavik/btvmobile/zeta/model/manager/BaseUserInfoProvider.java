/*
 * A base class whose protected getters read login and user-cast state from the Btvmobile globals
 * and turn it into strings ready for requests. When the user is logged out or data is missing,
 * they return a fallback ("btvmobile", null or an empty string) instead of failing. Subclasses
 * call these getters; the class itself keeps only the Context used to read the login user name.
 */
package com.evtavik.btvmobile.zeta.model.manager;

import android.content.Context;
import android.text.TextUtils;

import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.CryptoUtil;
import com.evtavik.btvmobile.util.MTVUtils;

public class BaseUserInfoProvider {
    protected Context context;

    public BaseUserInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Falls back to the literal "btvmobile" when there is no ESS login info or it has no mobile
     * user number.
     */
    protected String getUserNumber() {
        return Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null ?
                Btvmobile.getESSLoginInfo().mobileUserNumber : "btvmobile";
    }
    /**
     * Encrypts the user name with the mobile user number as the second argument; when that number
     * is null or empty, the number itself (null or "") is returned unencrypted.
     */
    protected String getEncryptedUserName() {
        String muserNum = Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().mobileUserNumber != null ? Btvmobile.getESSLoginInfo().mobileUserNumber : null;

        if (!TextUtils.isEmpty(muserNum)) {
            return CryptoUtil.encryptForESS(MTVUtils.getUserName(Btvmobile.getInstance()), muserNum);
        }
        return muserNum;
    }

    /**
     * Gives the gender enum constant's name only for a logged-in user whose cast gender is set and
     * is not NONE; every other case yields an empty string.
     */
    protected String getGender() {
        String gender = "";
        CastCheckInfo castInfo = Btvmobile.getMTVCheckCastInfo();

        if(Btvmobile.getIsLogin() && castInfo != null && castInfo.userCast != null &&
            castInfo.userCast.eGender != null && castInfo.userCast.eGender != BtvCodeEnums.Gender.NONE &&
                castInfo.userCast.eGender.name() != null) {
            gender = castInfo.userCast.eGender.name();
        }

        return gender;
    }

    /**
     * Empty string unless the user is logged in and the cast has a non-empty age group.
     */
    protected String getAgeGroup() {
        String ageGroup = "";
        CastCheckInfo castInfo = Btvmobile.getMTVCheckCastInfo();

        if(Btvmobile.getIsLogin() && castInfo != null && castInfo.userCast != null &&
                castInfo.userCast.ageGroup != null && !castInfo.userCast.ageGroup.isEmpty()) {
            ageGroup = castInfo.userCast.ageGroup;
        }

        return ageGroup;
    }

    protected String getTasteCodes() {
        String tasteCodes = "";
        if(Btvmobile.getIsLogin() && Btvmobile.getMTVCheckCastInfo() != null) {
            // at most three taste codes, joined by '^'
            for (int i = 0; i < Btvmobile.getMTVCheckCastInfo().userCast.eCast_Taste.size(); i++) {
                tasteCodes += Btvmobile.getMTVCheckCastInfo().userCast.eCast_Taste.get(i).getCode() + "^";
                if (i >= 2) {
                    break;
                }
            }

            // Strips the last separator, so "A^B^C^" becomes "A^B^C"; an empty taste list leaves
            // "" as it is.
            if (tasteCodes != null && tasteCodes.length() > 0) {
                if (tasteCodes.endsWith("^")) {
                    tasteCodes = tasteCodes.substring(0, tasteCodes.length() - 1);
                }
            }
        }
        return tasteCodes;
    }

    /**
     * Empty string when logged out; otherwise the name is read through this provider's context.
     */
    protected String getLoginUserName() {
        return Btvmobile.getIsLogin() ? MTVUtils.getUserName(context) : "";
    }
}
