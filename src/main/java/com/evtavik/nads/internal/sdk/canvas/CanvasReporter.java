/*
 * Uses the same DMP payload and URL building as its parent. Its own DEV_TAG and PROD_TAG fields
 * hide the parent's static ones rather than override them.
 */
package com.evtavik.nads.internal.sdk.canvas;

import com.evtavik.nads.internal.sdk.dmp.DmpReporter;

import java.util.Map;

public class CanvasReporter extends DmpReporter {

    public static String DEV_TAG = "http://collection-canvas.example/report.do";
    public static String PROD_TAG = "http://collection-canvas.example/report.do";

    public CanvasReporter(Map<String, String> reportTagMap) {
        super(reportTagMap);
    }
}
