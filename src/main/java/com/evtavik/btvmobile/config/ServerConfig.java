package com.evtavik.btvmobile.config;

import android.content.Context;

/**
 * The settings under the name the older screens use; they read the same values as AppConfig.
 */
public class ServerConfig extends AppConfig {

    /** Live EPG comes from NSMEPG_001. */
    public static final boolean CONFIG_USE_EPG001 = true;

    public ServerConfig(Context context) {
        super(context);
    }
}
