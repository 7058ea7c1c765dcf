/*
 * Stand-in for the vendors' native libraries (the DRM agent libNativeMobilePocDrmAgent, its
 * wrapper libskdrmwrapper and the tile composer libPixTileComposerAPI), which can't be had.
 * scripts/android.sh builds this empty library under each of their names for the host, so that
 * System.loadLibrary succeeds as on a device; their native methods stay unlinked, so a call to one
 * fails with UnsatisfiedLinkError.
 */
