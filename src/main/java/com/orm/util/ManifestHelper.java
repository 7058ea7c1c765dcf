package com.orm.util;

import android.content.Context;

import com.orm.Config;

public class ManifestHelper {

    /**
     * The package that holds the records, fixed in Config rather than read from the manifest.
     */
    public static String getDomainPackageName(Context context) {
        return Config.DOMAIN_PACKAGE_NAME;
    }
}
