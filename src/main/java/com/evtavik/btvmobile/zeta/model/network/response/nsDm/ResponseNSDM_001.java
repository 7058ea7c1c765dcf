/*
 * Device management response whose root holds the update flag, version, message and policy token,
 * plus a nested DeviceConfigAuth.
 */
package com.evtavik.btvmobile.zeta.model.network.response.nsDm;

import com.evtavik.btvmobile.zeta.model.network.request.BaseResponse;

public class ResponseNSDM_001 extends BaseResponse {
    public Root root;

    public static class Root {
        public String update_flag;
        public String update_version;
        public String update_version_name;
        public String update_message;
        public String policy_token;
        public DeviceConfigAuth device_config_auth;
    }

    /**
     * Each switch is a plain string rather than a boolean, so reading it means comparing text.
     */
    public static class DeviceConfigAuth {
        public String concurrency_watch_yn;
        public String loading_time_yn;
        public String log_yn;
        public String server_switch_yn;
    }
}
