/*
 * Exception built from a message, which is passed straight to its ReportSender superclass.
 */
package com.evtavik.nads.internal.sdk;

import com.evtavik.nads.internal.sdk.report.ReportSender;

public class SdkException extends ReportSender  {
    public SdkException(String msg) {
        super(msg);
    }
}
