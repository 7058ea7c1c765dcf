package com.evtavik.btvmobile.util.tracer;

import com.evtavik.btvmobile.util.log.LogWriter;

/**
 * LogWriter under the name the older screens use.
 */
public class Tracer extends LogWriter {
}
