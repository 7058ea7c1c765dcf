package com.lantalia.media.ibis;

/**
 * ServiceType indicates who is going to use IbisPlayer.  
 *
 */
public enum ServiceType {
    BASE,
    /**
     * MediaLoader gives OKSUSU a fixed byte range when the DRM bridge supplies none.
     */
    OKSUSU,
    TVING,
    TVBANK
}
