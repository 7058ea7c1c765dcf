/*
 * Environment choices accepted by NadsSdk.setEnvironment and forwarded to the internal instance.
 */
package com.evtavik.nads.android.sdk;

public enum Environment2 {
    DEV,
    PROD,
    TEST
}
