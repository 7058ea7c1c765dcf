package com.lantalia.media;

import android.view.Surface;

/**
 * Plain stand-in for the multi-view tile renderer (in the tree as TileRenderer), which draws the
 * tiles through the engine that can't be had: it plays like d and draws no display. A display id
 * that the tile settings do not hold is refused, as the renderer does.
 */
public class f extends d {
    private final TileSettings tileSettings;

    public f(TileSettings tileSettings, int maxDisplay) {
        this.tileSettings = tileSettings;
    }

    public void setSurface(int displayId, Surface surface) throws IllegalArgumentException {
        checkDisplay(displayId);
    }

    public void reConfigureDisplay(int displayId, TileSettings.DisplaySettings displaySettings) throws IllegalArgumentException {
        checkDisplay(displayId);
    }

    private void checkDisplay(int displayId) {
        if (tileSettings == null || tileSettings.indexOfDisplay(displayId) < 0) {
            throw new IllegalArgumentException("display " + displayId + " not found");
        }
    }
}
