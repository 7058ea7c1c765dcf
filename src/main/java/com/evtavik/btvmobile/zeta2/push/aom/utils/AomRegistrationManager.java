package com.evtavik.btvmobile.zeta2.push.aom.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta2.push.aom.send.ServiceAvailabilityRequester;

import java.util.List;

public class AomRegistrationManager {
    /**
     * 강제로 새로 토큰을 등록 후 요청한다.
     */
    public void reset(Context context) {
        // Skips the CUID, install and once-a-day checks that intro applies.
        MTVUtils.print("BTV AOM", "reset Registration.");
        requestRegistration(context);
    }

    /**
     * 토큰 등록을 요청하는 메소드.
     * <p/>
     * CUID가 있고 AOMC가 설치되어 있을 때 ServiceAvailabilityRequester.checkServiceAvailability 메서드를 호출한다.
     * <p/>
     * 로컬 저장값을 검사하여 오늘 이미 등록했으면 등록과정을 수행하지 않는다.
     */
    public void intro(Context context) {
        String cuid = MTVUtils.getUserMemo(context, "STRING_GCM_REG_CUID");
        if (cuid == null || cuid.isEmpty()) {
            MTVUtils.print("BTV AOM", "CUID is not Exist.");
            return;
        }

        if (!isAomInstalled(context)) {
            MTVUtils.print("BTV AOM", "AOMC is not Exist.");
            return;
        }
        // checkToday also clears the stored token when it returns false.
        if (AomPushUtils.checkToday(context)) {
            MTVUtils.print("BTV AOM", "Today Already Registered.");
            return;
        }

        MTVUtils.print("BTV AOM", "intro Registration.");
        requestRegistration(context);
    }

    /**
     * 디바이스에 AOMC 가 설치되어 있는지 검사하는 메소드
     */
    private boolean isAomInstalled(Context context) {
        // The client counts as installed when at least one service resolves the registration
        // action. The package name is not checked.
        Intent serviceIntent = new Intent(AomConstants.AOM_INTENT_SEND_REGISTRATION);

        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> list = pm.queryIntentServices(serviceIntent, 0);
        return list.size() != 0;
    }

    private void requestRegistration(Context context) {
        ServiceAvailabilityRequester.checkServiceAvailability(context);
    }
}
