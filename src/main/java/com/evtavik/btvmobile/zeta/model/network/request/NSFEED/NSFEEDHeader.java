/*
 * Extends the common request headers with an x-comm-info header that describes the current user.
 * Both constructors add this header once, at construction, by calling buildCommunicationInfo. That
 * method reads login and cast data from the global Btvmobile state, joins six fields with '|' and
 * Base64-encodes the text. The value is fixed when the object is created, so reflecting a later
 * login or a later time needs a new instance.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSFEED;

import android.text.TextUtils;
import android.util.Base64;

import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;

public class NSFEEDHeader extends CommonHeaders {

    private static final String HEADER_KEY_X_COMM_INFO = "x-comm-info";

    public NSFEEDHeader() {
        addHeaderItem(HEADER_KEY_X_COMM_INFO, buildCommunicationInfo());
    }

    public NSFEEDHeader(String location) {
        addHeaderItem(HEADER_KEY_X_COMM_INFO, buildCommunicationInfo());
    }

    /**
     * Falls back to guest values field by field: BMGUEST for the user and empty strings elsewhere.
     * A logged-out user therefore yields BMGUEST|||<eventDate>||| before encoding, where eventDate
     * comes from getFormattedCurrentTimeString.
     */
    private String buildCommunicationInfo() {
        // user_id|muser_num|nick_name|eventDate|gender|age_group| encoded as Base64
        LoginInfo essLoginInfo = Btvmobile.getESSLoginInfo();

        String userId = "BMGUEST";
        String mUserNum = "";
        String t_name = "";
        String eventDate = getFormattedCurrentTimeString();
        String gender = "";
        String age_grank = "";

        // User fields are filled only when logged in and login info exists, and empty values
        // inside the login info still fall back to BMGUEST or an empty string.
        if (Btvmobile.getIsLogin() && essLoginInfo != null) {
            userId = TextUtils.isEmpty(essLoginInfo.userId) ? "BMGUEST" : essLoginInfo.userId;
            mUserNum = TextUtils.isEmpty(essLoginInfo.mobileUserNumber) ? "" : essLoginInfo.mobileUserNumber;
            t_name = TextUtils.isEmpty(essLoginInfo.nickNm) ? "" : essLoginInfo.nickNm;

            CastCheckInfo castCheckInfo = Btvmobile.getMTVCheckCastInfo();

            // Gender and age group additionally need a cast check result that has a realCast;
            // without one, both stay empty.
            if (castCheckInfo != null && castCheckInfo.realCast != null) {
                // Only MALE and FEMALE map to M and F; any other value leaves gender empty.
                switch (castCheckInfo.realCast.eGender) {
                    case MALE:
                        gender = "M";
                        break;
                    case FEMALE:
                        gender = "F";
                        break;
                    default:
                        gender = "";
                        break;
                }

                age_grank = castCheckInfo.realCast.ageGroup;

                // A missing age group or the literal NONE becomes an empty field.
                if (age_grank == null || "NONE".equals(age_grank)) {
                    age_grank = "";
                }
            }
        }

        // Every field, the last one included, is followed by '|'. NO_WRAP keeps the Base64 text on
        // a single line, as a header value needs. getBytes() uses the default charset, which is
        // UTF-8 on Android.
        return Base64.encodeToString(
                new StringBuffer(userId)
                        .append('|')
                        .append(mUserNum)
                        .append('|')
                        .append(t_name)
                        .append('|')
                        .append(eventDate)
                        .append('|')
                        .append(gender)
                        .append('|')
                        .append(age_grank)
                        .append('|')
                        .toString()
                        .getBytes(),
                Base64.NO_WRAP
        );
    }
}
