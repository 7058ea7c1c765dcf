/*
 * Stores one single-sign-on token entry: its login and session ids, token string, creation date
 * and several flag strings. Instances can be Java-serialized. Every setter except setType replaces
 * null or empty input with "", so those fields are null only until their setter first runs.
 * compareTo orders entries by creation-date string, largest first, so sorting a list puts that
 * entry at the front.
 */
package tid.sktelecom.ssolib.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java computes a default one from the class's shape, so
 * changing its fields changes that id for serialized instances.
 */
@SuppressWarnings("serial")
public class SSOToken implements Serializable, Comparable<SSOToken> {

    private String mCreateDate;
    private String mLocalAutoLoginYn;
    private String mLoginID;
    private String mRealYN;
    private String mSSOToken;
    private String mSessionID;
    private String mTokenRefreshYn;
    private String mType;
    private String mVisibleType;

    //------------------------------------------------------------------------------------//
    // getter
    //------------------------------------------------------------------------------------//
    public String getCreateDate() {
        return mCreateDate;
    }

    public String getLocalAutoLoginYn() {
        return mLocalAutoLoginYn;
    }

    public String getLoginID() {
        return mLoginID;
    }

    public String getRealYN() {
        return mRealYN;
    }

    public String getSSOToken() {
        return mSSOToken;
    }

    public String getSessionID() {
        return mSessionID;
    }

    public String getTokenRefreshYn() {
        return mTokenRefreshYn;
    }

    public String getType() {
        return mType;
    }

    public String getVisibleType() {
        return mVisibleType;
    }

    //------------------------------------------------------------------------------------//
    // setter
    //------------------------------------------------------------------------------------//
    public void setCreateDate(String createDate) {
        // TextUtils.isEmpty treats null and "" alike, so setCreateDate(null) stores "" and
        // getCreateDate no longer returns null after this call.
        mCreateDate = TextUtils.isEmpty(createDate) ? "" : createDate;
    }

    public void setLocalAutoLoginYn(String localAutoLoginYn) {
        mLocalAutoLoginYn = TextUtils.isEmpty(localAutoLoginYn) ? "" : localAutoLoginYn;
    }

    public void setLoginID(String loginID) {
        mLoginID = TextUtils.isEmpty(loginID) ? "" : loginID;
    }

    public void setRealYN(String realYN) {
        mRealYN = TextUtils.isEmpty(realYN) ? "" : realYN;
    }

    public void setSSOToken(String sso_token) {
        mSSOToken = TextUtils.isEmpty(sso_token) ? "" : sso_token;
    }

    public void setSessionID(String sessionID) {
        mSessionID = TextUtils.isEmpty(sessionID) ? "" : sessionID;
    }

    public void setTokenRefreshYn(String tokenRefreshYn) {
        mTokenRefreshYn = TextUtils.isEmpty(tokenRefreshYn) ? "" : tokenRefreshYn;
    }

    /**
     * Unlike the other setters, this stores the argument unchanged, so getType can return null or
     * "".
     */
    public void setType(String type) {
        mType = type;
    }

    public void setVisibleType(String visibleType) {
        mVisibleType = TextUtils.isEmpty(visibleType) ? "" : visibleType;
    }

    /**
     * 생성일(mCreateDate) 기준 내림차순 비교.
     * 생성일이 null 인 항목이 앞에 온다.
     */
    @Override
    public int compareTo(@NonNull SSOToken another) {
        int result = 0;
        // Reference equality catches the same object, or both null, and gives 0. Otherwise the
        // operands are swapped so larger strings come first. For example, this "B" against another
        // "A" gives "A".compareTo("B") = -1, and "B" sorts ahead. Equal but distinct strings reach
        // the last branch and still yield 0.
        if (mCreateDate == another.mCreateDate) {
            result = 0;
        } else {
            if (mCreateDate == null) {
                result = -1;
            } else if (another.mCreateDate == null) {
                result = 1;
            } else {
                result = another.mCreateDate.compareTo(mCreateDate);
            }
        }
        return result;
    }
}
