/*
 * Registers a DNS-SD service of fixed type and port through Android's NsdManager, keeping the
 * context and listener so unregister can withdraw it. Both paths obtain the manager from
 * getNsdManager, which returns null in every case. So advertiseService returns before building any
 * service info, and unregister returns before touching a listener.
 */
package com.evtavik.nads.internal.sdk.mdns;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import com.evtavik.nads.internal.sdk.task.DebugLog;

public class NsdRegistrar implements ServiceRegistrar {
    private static final String TAG = "SKBNAD-" + NsdRegistrar.class.getSimpleName();
    private Context context;
    private NsdManager.RegistrationListener registrationListener;

    public NsdRegistrar() {
    }

    @Override
    public void register(Context context, String serviceName) {
        // Below Jelly Bean the context is not stored, so a later unregister sees a null context
        // and does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        this.context = context;
        advertiseService(context, serviceName);
    }

    @Override
    public void unregister() {
        // Any exception from unregistering is logged, not rethrown.
        try {
            NsdManager nsdManager = getNsdManager(context);
            if (nsdManager == null) {
                return;
            }
            // Stays null until advertiseService reaches a manager, so unregister before a
            // successful register does nothing.
            if (registrationListener == null) {
                return;
            }
            DebugLog.i(TAG, "unregister mdns");
            nsdManager.unregisterService(registrationListener);
        } catch (Exception e) {
            DebugLog.e(TAG, "failed to unregister mdns", e);
        }
    }

    private void advertiseService(Context context, String serviceName) {

        NsdManager nsdManager = getNsdManager(context);
        if (nsdManager == null) {
            return;
        }
        NsdServiceInfo serviceInfo = new NsdServiceInfo();

        serviceInfo.setServiceName(serviceName);
        serviceInfo.setServiceType("_skb-msp._tcp.");
        serviceInfo.setPort(3792);

        // Only registration failure and success are logged; the unregistration callbacks do
        // nothing.
        registrationListener = new NsdManager.RegistrationListener() {
            @Override
            public void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {
                DebugLog.e(TAG, "service registration is failed={}", errorCode);
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode) {

            }

            @Override
            public void onServiceRegistered(NsdServiceInfo serviceInfo) {
                DebugLog.i(TAG, "The service is registered: serviceName={},serviceType={},host={},port={}",
                        serviceInfo.getServiceName(), serviceInfo.getServiceType(),
                        serviceInfo.getHost(), serviceInfo.getPort());

            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo serviceInfo) {

            }
        };
        // The listener stored above is the one unregister later passes back to the manager.
        nsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, registrationListener);

    }

    // mDNS is disabled: no NsdManager is ever handed out.
    private NsdManager getNsdManager(Context context) {
        // A null context is logged as a warning; otherwise the disabled message is logged.
        if (context == null) {
            DebugLog.w(TAG, "getNdsManager context is null!");
            return null;
        }
        DebugLog.i(TAG, "getNdsManager MDNS_DISABLED!");
        return null;
    }
}
