/*
 * Looks up a registered DrmAsset by its identifier string.
 */
package com.daldavo.mobile.poc;

public interface DrmAssetProvider {
    public DrmAsset getDrmAsset(final String identifier);
}
