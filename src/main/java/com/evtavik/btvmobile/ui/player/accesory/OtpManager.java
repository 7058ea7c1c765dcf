package com.evtavik.btvmobile.ui.player.accesory;

import android.content.Context;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.membership.OtpInfo;
import com.evtavik.btvmobile.membership.ServicePermission;
import com.evtavik.btvmobile.server.epg.ChannelItem;
import com.lantalia.mediaplayer.Configuration;

/**
 * OTP helpers of the older players: the device data the player SDK sends with its stream requests,
 * and a channel's permission in the live OTP.
 */
public class OtpManager {

    public static void setPrivateData(Context context) {
        Configuration config = Configuration.getInstance();
        config.set(Configuration.SKB_PARAM_DEVICE_ID, Btvmobile.getDeviceId_2());
        config.set(Configuration.SKB_PARAM_X_DEVICE_INFO, Btvmobile.getDeviceInfo());
        config.set(Configuration.SKB_PARAM_X_OS_INFO, Btvmobile.getOsInfo());
        config.set(Configuration.SKB_PARAM_X_SERVICE_INFO, Btvmobile.getServiceInfo());
    }

    /** The live OTP's permission entry for the channel, or null when it has none. */
    public static ServicePermission getChannelOTP(ChannelItem channel) {
        OtpInfo otpInfo = Btvmobile.getInstance().getOTPInfoLIVE2();
        if (otpInfo == null || otpInfo.serviceIdList == null || channel == null) return null;
        for (ServicePermission permission : otpInfo.serviceIdList) {
            if (channel.serviceId != null && channel.serviceId.equals(permission.service_id)) return permission;
        }
        return null;
    }
}
