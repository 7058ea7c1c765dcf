package com.lantalia.media;

import android.content.Context;

import com.lantalia.media.metadata.MediaParser;

/**
 * Makes the parser that reads a content's track and DRM information; the parser has finished
 * when create() returns.
 */
class PluginFactory {
    static PluginHandle create(Context context, String contentUrl) {
        return new MediaParser(context, contentUrl);
    }
}
