package app.media.fragment;

import com.lantalia.media.ibis.ServiceType;

/**
 * The service the player is built for: this app's, OKSUSU.
 */
public class PlatformConfig {
    public static ServiceType serviceType = ServiceType.OKSUSU;
}
