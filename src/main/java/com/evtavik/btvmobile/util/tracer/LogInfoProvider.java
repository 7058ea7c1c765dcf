package com.evtavik.btvmobile.util.tracer;

import android.content.Context;

import com.evtavik.oksusutracer.TracerConfig;
import com.evtavik.oksusutracer.TracerImpl;

/**
 * The log settings (log auth, level, tag, files) that the management tool changes; they live in
 * the tracer's settings.
 */
public class LogInfoProvider {

    public static TracerConfig getLogInfo(Context context) {
        return TracerImpl.getInstance(context);
    }
}
