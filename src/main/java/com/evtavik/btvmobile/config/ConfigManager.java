package com.evtavik.btvmobile.config;

import android.content.Context;

/**
 * The settings under the name the sports header uses; they read the same values as AppConfig.
 */
public class ConfigManager extends AppConfig {

    public ConfigManager(Context context) {
        super(context);
    }
}
