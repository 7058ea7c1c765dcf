package com.lantalia.media;

import com.lantalia.media.metadata.MediaTrackInfo;

/**
 * A metadata parser run over a content: getSource() gives what it read (null when parsing
 * failed), initialize() tears it down.
 */
public interface PluginHandle {
    MediaTrackInfo getSource();

    void initialize();
}
