/*
 * Contract for announcing a named service on the local network and later withdrawing it.
 */
package com.evtavik.nads.internal.sdk.mdns;

import android.content.Context;

public abstract interface ServiceRegistrar {

    public abstract void register(Context context, String serviceName);

    public abstract void unregister();

}
