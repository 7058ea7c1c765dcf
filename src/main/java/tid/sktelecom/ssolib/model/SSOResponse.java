/*
 * Holds the parsed fields of a single-sign-on server response. These include error details, token
 * and key strings, the e and n values, Y/N flag strings, a nested SSOTokenSet, an optional package
 * list, a channel-data map and an optional AccessTokenSet. Apart from getChannelData, which
 * creates an empty map on first read, each getter returns its field exactly as its setter stored
 * it, with no checks or conversion, and null until set. Both inner classes are non-static, so
 * their instances are created from an enclosing SSOResponse. toString joins the fields into
 * labelled lines and adds the list, map and access token set only when they are non-null.
 */
package tid.sktelecom.ssolib.model;

import java.util.HashMap;

public class SSOResponse extends SSOBaseModel {
    //oauth specs
    private String error;
    private String error_description;
    private String token_type;
    private String id_token;
    private String state;
    private String nonce;
    /**
     * The login, session, token and create-date fields here, and sso_real_yn and
     * local_auto_login_yn below, are separate from the same-named fields inside sso_token_set. No
     * method in this class copies values between the two, so getSSOToken() and
     * getSSOTokenSet().getSSOToken() can return different values.
     */
    private String sso_login_id;
    private String sso_session_id;
    private String sso_token;
    private String sso_create_date;
    private String kid;
    private String expires_in;
    private String secret_key;
    //RSA
    private String e;//exponent
    private String n;//modulus
    private String validate_yn;
    private String visible_type;
    private String sso_real_yn;
    private String local_auto_login_yn;
    /**
     * Stays null until setSSOTokenSet is called. getSSOTokenSet returns the stored instance
     * itself, and toString prints it through SSOTokenSet.toString, or prints "null".
     */
    private SSOTokenSet sso_token_set;
    private String unified_device_id;
    //app_pkg_list 가 없을 수 있음.
    private String[] app_pkg_list;
    private HashMap<String, String> channel_data;
    private AccessTokenSet access_token_set;

    /**
     * access_token_set 저장하는 객체
     */
    public class AccessTokenSet {
        /**
         * AccessTokenSet is a non-static inner class, so a new instance needs an enclosing
         * response, as in response.new AccessTokenSet(). It keeps only this one token string.
         */
        private String access_token;

        public String getAccessToken() {
            return access_token;
        }

        public void setAccessToken(String access_token) {
            this.access_token = access_token;
        }

        @Override
        public String toString() {
            // Starts with a newline and wraps the token between two separator lines, so the block
            // begins on its own line after the outer "accessTokenSet:" label. A null token prints
            // as "access_token:null".
            StringBuffer buff = new StringBuffer();
            buff.append("\n");
            buff.append("======================\n");
            buff.append("access_token:");
            buff.append(access_token);
            buff.append("\n");
            buff.append("======================\n");
            return buff.toString();
        }
    }

    /**
     * sso_token_set 저장하는 객체
     */
    public class SSOTokenSet {
        /**
         * The fields these accessors use are declared further down, after the setters, which Java
         * allows. create_date and sso_refresh_yn exist only in this inner class. The other fields
         * shadow the outer fields of the same names, so this.sso_token in the setters below refers
         * to the inner field.
         */
        public String getCreateDate() {
            return create_date;
        }

        public String getLocalAutoLoginYN() {
            return local_auto_login_yn;
        }

        public String getSSOCreateDate() {
            return sso_create_date;
        }

        public String getSSOLoginID() {
            return sso_login_id;
        }

        public String getSSORealYN() {
            return sso_real_yn;
        }

        public String getSSORefreshYN() {
            return sso_refresh_yn;
        }

        public String getSSOSessionID() {
            return sso_session_id;
        }

        public String getSSOToken() {
            return sso_token;
        }

        public void setCreateDate(String create_date) {
            this.create_date = create_date;
        }

        public void setLocalAutoLoginYN(String local_auto_login_yn) {
            this.local_auto_login_yn = local_auto_login_yn;
        }

        public void setSSOCreateDate(String sso_create_date) {
            this.sso_create_date = sso_create_date;
        }

        public void setSSOLoginID(String sso_login_id) {
            this.sso_login_id = sso_login_id;
        }

        public void setSSORealYN(String sso_real_yn) {
            this.sso_real_yn = sso_real_yn;
        }

        public void setSSORefreshYN(String sso_refresh_yn) {
            this.sso_refresh_yn = sso_refresh_yn;
        }

        public void setSSOSessionID(String sso_session_id) {
            this.sso_session_id = sso_session_id;
        }

        public void setSSOToken(String sso_token) {
            this.sso_token = sso_token;
        }

        private String sso_real_yn;
        private String local_auto_login_yn;
        private String sso_login_id;
        private String sso_session_id;
        private String sso_token;
        private String sso_create_date;
        private String create_date;
        private String sso_refresh_yn;

        @Override
        public String toString() {
            // Lists the eight fields in a fixed order between separator lines, and unset fields
            // print as "null". local_auto_login_yn comes last although it is declared second.
            StringBuffer buff = new StringBuffer();
            buff.append("\n");
            buff.append("======================\n");
            buff.append("sso_login_id:");
            buff.append(sso_login_id);
            buff.append("\n");
            buff.append("sso_session_id:");
            buff.append(sso_session_id);
            buff.append("\n");
            buff.append("sso_token:");
            buff.append(sso_token);
            buff.append("\n");
            buff.append("sso_real_yn:");
            buff.append(sso_real_yn);
            buff.append("\n");
            buff.append("sso_create_date:");
            buff.append(sso_create_date);
            buff.append("\n");
            buff.append("create_date:");
            buff.append(create_date);
            buff.append("\n");
            buff.append("sso_refresh_yn:");
            buff.append(sso_refresh_yn);
            buff.append("\n");
            buff.append("local_auto_login_yn:");
            buff.append(local_auto_login_yn);
            buff.append("\n");
            buff.append("======================\n");
            return buff.toString();
        }
    }

    /**
     * Returns null unless setAccessTokenSet stored an instance, so callers must check before
     * reading the token.
     */
    public AccessTokenSet getAccessTokenSet() {
        return access_token_set;
    }

    /**
     * Returns the stored array itself, not a copy, so editing its elements changes this response.
     * It is null when no list was set.
     */
    public String[] getAppPkgList() {
        return app_pkg_list;
    }

    /**
     * When no map is set, creates and keeps an empty one, so the result is non-null and callers
     * can put entries into it directly. toString only checks the field, so after one call here
     * toString prints a channel_data section such as "{}" even when the map is empty.
     */
    public HashMap<String, String> getChannelData() {
        if (channel_data == null) {
            channel_data = new HashMap<String, String>();
        }
        return channel_data;
    }

    //------------------------------------------------------------------------------------
    // getter
    //------------------------------------------------------------------------------------
    public String getE() {
        return e;
    }

    /**
     * Reads the field named error; the getter and setter pair calls it ErrorCode.
     */
    public String getErrorCode() {
        return error;
    }

    public String getErrorDescription() {
        return error_description;
    }

    public String getExpiresIn() {
        return expires_in;
    }

    public String getIdToken() {
        return id_token;
    }

    public String getKid() {
        return kid;
    }

    public String getLocalAutoLoginYN() {
        return local_auto_login_yn;
    }

    public String getN() {
        return n;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSSOCreateDate() {
        return sso_create_date;
    }

    public String getSSOLoginID() {
        return sso_login_id;
    }

    public String getSSORealYN() {
        return sso_real_yn;
    }

    public String getSSOSessionID() {
        return sso_session_id;
    }

    public String getSSOToken() {
        return sso_token;
    }

    public SSOTokenSet getSSOTokenSet() {
        return sso_token_set;
    }

    public String getSecretKey() {
        return secret_key;
    }

    public String getState() {
        return state;
    }

    public String getTokenType() {
        return token_type;
    }

    public String getUnifiedDeviceId() {
        return unified_device_id;
    }

    public String getValidateYN() {
        return validate_yn;
    }

    public String getVisibleType() {
        return visible_type;
    }

    //------------------------------------------------------------------------------------
    // setter
    //------------------------------------------------------------------------------------
    public void setAccessTokenSet(AccessTokenSet access_token_set) {
        this.access_token_set = access_token_set;
    }

    public void setAppPkgList(String[] app_pkg_list) {
        this.app_pkg_list = app_pkg_list;
    }

    /**
     * Passing null clears the map, and the next getChannelData call then creates a new empty one.
     */
    public void setChannelData(HashMap<String, String> channel_data) {
        this.channel_data = channel_data;
    }

    public void setE(String e) {
        this.e = e;
    }

    public void setErrorCode(String error) {
        this.error = error;
    }

    public void setErrorDescription(String error_description) {
        this.error_description = error_description;
    }

    public void setExpiresIn(String expires_in) {
        this.expires_in = expires_in;
    }

    public void setIdToken(String id_token) {
        this.id_token = id_token;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public void setLocalAutoLoginYN(String local_auto_login_yn) {
        this.local_auto_login_yn = local_auto_login_yn;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSSOCreateDate(String sso_create_date) {
        this.sso_create_date = sso_create_date;
    }

    public void setSSOLoginID(String sso_login_id) {
        this.sso_login_id = sso_login_id;
    }

    public void setSSORealYN(String sso_real_yn) {
        this.sso_real_yn = sso_real_yn;
    }

    public void setSSOSessionID(String sso_session_id) {
        this.sso_session_id = sso_session_id;
    }

    public void setSSOToken(String sso_token) {
        this.sso_token = sso_token;
    }

    public void setSSOTokenSet(SSOTokenSet sso_token_set) {
        this.sso_token_set = sso_token_set;
    }

    public void setSecretKey(String secret_key) {
        this.secret_key = secret_key;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTokenType(String token_type) {
        this.token_type = token_type;
    }

    public void setUnifiedDeviceId(String unified_device_id) {
        this.unified_device_id = unified_device_id;
    }

    public void setValidateYN(String validate_yn) {
        this.validate_yn = validate_yn;
    }

    public void setVisibleType(String visible_type) {
        this.visible_type = visible_type;
    }

    //------------------------------------------------------------------------------------
    // override
    //------------------------------------------------------------------------------------
    @Override
    public String toString() {
        // Fields from error through unified_device_id are printed in declaration order as
        // "label:value", one per line, with null shown as "null". The three optional parts below
        // follow only when set.
        StringBuffer buff = new StringBuffer();
        buff.append("\n");
        buff.append("error:");
        buff.append(error);
        buff.append("\n");
        buff.append("error_description:");
        buff.append(error_description);
        buff.append("\n");
        buff.append("token_type:");
        buff.append(token_type);
        buff.append("\n");
        buff.append("id_token:");
        buff.append(id_token);
        buff.append("\n");
        buff.append("state:");
        buff.append(state);
        buff.append("\n");
        buff.append("nonce:");
        buff.append(nonce);
        buff.append("\n");
        buff.append("sso_login_id:");
        buff.append(sso_login_id);
        buff.append("\n");
        buff.append("sso_session_id:");
        buff.append(sso_session_id);
        buff.append("\n");
        buff.append("sso_token:");
        buff.append(sso_token);
        buff.append("\n");
        buff.append("sso_create_date:");
        buff.append(sso_create_date);
        buff.append("\n");
        buff.append("kid:");
        buff.append(kid);
        buff.append("\n");
        buff.append("expires_in:");
        buff.append(expires_in);
        buff.append("\n");
        buff.append("secret_key:");
        buff.append(secret_key);
        buff.append("\n");
        buff.append("e:");
        buff.append(e);
        buff.append("\n");
        buff.append("n:");
        buff.append(n);
        buff.append("\n");
        buff.append("validate_yn:");
        buff.append(validate_yn);
        buff.append("\n");

        buff.append("visible_type:");
        buff.append(visible_type);
        buff.append("\n");

        buff.append("sso_real_yn:");
        buff.append(sso_real_yn);
        buff.append("\n");

        buff.append("local_auto_login_yn:");
        buff.append(local_auto_login_yn);
        buff.append("\n");

        buff.append("sso_token_set:");
        // A nested SSOTokenSet adds its own framed block starting on a new line; an unset one
        // prints "sso_token_set:null".
        buff.append(sso_token_set);
        buff.append("\n");

        buff.append("unified_device_id:");
        buff.append(unified_device_id);
        buff.append("\n");

        // The first package name follows the opening bracket directly and each name ends with a
        // newline. So {"a","b"} gives the lines "======================[a", "b" and
        // "======================]". An empty array prints
        // "======================[======================]".
        if (app_pkg_list != null) {
            buff.append("app_pkg_list:\n");
            buff.append("======================[");
            for (int i = 0; i < app_pkg_list.length; i++) {
                buff.append(app_pkg_list[i]);
                buff.append("\n");
            }
            buff.append("======================]\n");
        }

        // The map is printed with HashMap.toString, for example "{k1=v1, k2=v2}", in the map's
        // iteration order rather than insertion order.
        if (channel_data != null) {
            buff.append("channel_data:");
            buff.append("\n");
            buff.append("======================");
            buff.append("\n");
            buff.append(channel_data);
            buff.append("\n");
            buff.append("======================");
            buff.append("\n");
        }
        // No newline is added after the label because AccessTokenSet.toString itself starts with
        // one.
        if (access_token_set != null) {
            buff.append("accessTokenSet:");
            buff.append(access_token_set);
        }

        return buff.toString();
    }
}
