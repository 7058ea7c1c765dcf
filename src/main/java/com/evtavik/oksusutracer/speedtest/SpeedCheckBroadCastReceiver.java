/*
 * Pairs an app start broadcast with the later completion broadcast that carries the same TEST_ID,
 * and on a match sends the reported test time through LoadTimeReporter. The ids are kept in static
 * fields so they persist between onReceive calls. After every completion broadcast the receiver
 * asks TracerImpl to unregister it, whether or not a report was sent.
 */
package com.evtavik.oksusutracer.speedtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evtavik.oksusutracer.TracerImpl;
import com.evtavik.oksusutracer.speedtest.network.LoadTimeReporter;

public class SpeedCheckBroadCastReceiver extends BroadcastReceiver {
    public static String TAG = SpeedCheckBroadCastReceiver.class.getSimpleName();

    /**
     * -1 means no id has been received yet; it is also the value read when the extra is missing.
     */
    private static long startTime = -1;
    private static long endTime = -1;
    private static String testTime;

    @Override
    public void onReceive (Context context, Intent intent) {
        String action = intent.getAction();

        if( action.equalsIgnoreCase("oksusu.APP_START_TIME") ) {
            startTime = intent.getLongExtra("TEST_ID", -1);
        } else if( action.equalsIgnoreCase("oksusu.APP_COMPLETE_TIME") ) {
            endTime = intent.getLongExtra("TEST_ID", -1);
            testTime = intent.getStringExtra("TEST_TIME");
            String device_info = intent.getStringExtra("DEVICE_INFO");
            String service_info = intent.getStringExtra("SERVICE_INFO");
            String os_info = intent.getStringExtra("OS_INFO");

            Log.d(TAG, "mStartTime : " + startTime);
            Log.d(TAG, "mEndTime : " + endTime);
            Log.d(TAG, "mTestTime : " + testTime);

            // Requiring endTime != -1 together with equality also rules out a startTime of -1. For
            // example, start 42 then complete 42 sends a report and resets both, while complete 43
            // sends nothing and leaves startTime at 42.
            if (endTime != -1 && startTime == endTime) {
                LoadTimeReporter.sendAppTime(context, testTime, device_info, service_info, os_info);
                startTime = -1;
                endTime = -1;
            }

            TracerImpl.getInstance(context).unregisterSpeedCheckBroadcastReceiver();
        }
    }

}
