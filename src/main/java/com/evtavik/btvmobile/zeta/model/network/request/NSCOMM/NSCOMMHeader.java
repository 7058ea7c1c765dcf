/*
 * Builds the two custom headers that the NSCOMM requests attach. x-comm-info is a Base64,
 * pipe-separated summary of the current user and time. x-personal-info is either empty or a
 * display name that is Base64-encoded and then encrypted. Both constructors compute x-comm-info
 * from global login state when the instance is created, so an instance reflects the user and
 * timestamp at that moment.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import android.text.TextUtils;
import android.util.Base64;

import com.evtavik.btvmobile.g.member.CastCheckInfo;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.Crypto;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;

/**
 * (IF-NSCOMM-...) 네트워크 헤더 정보를 다루는 클래스
 */
public class NSCOMMHeader extends CommonHeaders {
    /**
     * Constructor
     */
    public NSCOMMHeader() {
        addHeaderItem("x-comm-info", buildCommunicationInfo());
        // The no-argument form still sends the x-personal-info header, with an empty value.
        addHeaderItem("x-personal-info", "");
    }

    /**
     * Constructor
     * @param personalInfo personal information
     */
    public NSCOMMHeader(String personalInfo) {
        addHeaderItem("x-comm-info", buildCommunicationInfo());
        // A null or unencodable personalInfo does not throw here; buildPersonalInfo turns any
        // failure into an empty header value.
        addHeaderItem("x-personal-info", buildPersonalInfo(personalInfo));
    }

    /**
     * 통신 정보를 생성한다.
     * @return 통신 정보 문자열
     */
    private String buildCommunicationInfo() {

        // The guest defaults below stay unless the app reports a login and ESS login info exists.
        // An empty userId also falls back to BMGUEST.
        LoginInfo clInfo = Btvmobile.getESSLoginInfo();

        String userId = "BMGUEST";
        String mtvSvc = "";
        String nickName = "";
        String currTimStr = getFormattedCurrentTimeString();
        String gender   = "";
        String age = "";

        if (Btvmobile.getIsLogin() && clInfo != null) {
            userId = TextUtils.isEmpty(clInfo.userId) ? "BMGUEST" : clInfo.userId;
            mtvSvc = TextUtils.isEmpty(clInfo.mobileUserNumber) ? "" : clInfo.mobileUserNumber;
            nickName = TextUtils.isEmpty(clInfo.nickNm) ? "" : clInfo.nickNm;

            CastCheckInfo castInfo = Btvmobile.getMTVCheckCastInfo();
            if (castInfo != null && castInfo.realCast != null) {
                // Only MALE and FEMALE map to a letter; any other gender value leaves the field
                // empty.
                switch (castInfo.realCast.eGender) {
                    case MALE: gender = "M"; break;
                    case FEMALE: gender = "F"; break;
                    default: gender = ""; break;
                }
                age = castInfo.realCast.ageGroup;
                // The literal NONE age group is sent as empty, the same as a missing one.
                if (age == null || "NONE".equals(age)) {
                    age = "";
                }
            }
        }

        // Appends six fields, each followed by a pipe, including a trailing one. For a guest this
        // yields BMGUEST, three pipes, the time, then three more pipes, and that string is then
        // Base64-encoded.
        StringBuffer result = new StringBuffer(userId).append('|');
        result.append(mtvSvc).append('|');
        result.append(nickName).append('|');
        result.append(currTimStr).append('|');
        result.append(gender).append('|');
        result.append(age).append('|');

        // NO_WRAP keeps the Base64 output on one line, because a line break inside an HTTP header
        // value would split the header. getBytes uses the platform default charset.
        return Base64.encodeToString(result.toString().getBytes(), Base64.NO_WRAP);
    }

    /**
     * 개인 정보를 생성한다.
     * @param input 입력된 개인 정보 문자열
     * @return 개인 정보 문자열
     */
    private String buildPersonalInfo(String input) {
        // The input is Base64-encoded first, and that string is encrypted by
        // Crypto.encryptForNSCOMM together with the user name from MTVUtils. Any exception,
        // including the NullPointerException from a null input, yields an empty string instead of
        // failing the request.
        try {
            String base64nickName = Base64.encodeToString(input.getBytes(), Base64.NO_WRAP);
            String encryptNickName = Crypto.encryptForNSCOMM(MTVUtils.getUserName(Btvmobile.getInstance()), base64nickName);
            return encryptNickName;
        } catch(Exception e) {
            return "";
        }
    }
}
