/*
 * Batches JSON events through a persistent queue and uploads them. send stores each event and
 * starts a flush when more than 10 seconds have passed since the last flush began. flush hands
 * ApiClient a retryable task that drains every pending entry and posts them as one JSON array. It
 * then acknowledges each sent key, so success deletes the key and failure returns it to pending
 * for the next attempt.
 */
package com.cysanix.abtest.internal;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cysanix.abtest.ABTest;

public class EventLogger {
    private static final String TAG = "a";
    private static final Object LOCK = new Object();
    private static EventLogger instance = null;

    private WeakReference<Context> contextRef = null;
    private PreferenceQueue queue = null;
    private long lastFlushTime = 0;

    /**
     * Double-checked singleton: the first caller's context is kept and later contexts are ignored.
     */
    public static EventLogger getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new EventLogger(context);
                }
            }
        }
        return instance;
    }

    private EventLogger(Context context) {
        // Held weakly, so a flush after the context is collected simply does nothing.
        contextRef = new WeakReference<>(context);
        queue = PreferenceQueue.getInstance(context);
    }

    public void send(JSONObject jo) {
        queue.enqueue(jo.toString());
        // lastFlushTime changes only when a task runs, so sends before then can queue extra
        // flushes; on the single executor these run in turn, and later ones find nothing pending.
        if (System.currentTimeMillis() - lastFlushTime > 10000) {
            flush();
        }
    }

    public void flush() {
        final int queueSize = queue.size();
        if (queueSize > 0) {
            Context context = contextRef.get();
            if (context == null)
                return;
            ApiClient.submitTask(new ApiClient.RetryableTask(context) {
                @Override
                public String executeLogic(Context context) {
                    try {
                        lastFlushTime = System.currentTimeMillis();
                        final JSONArray ja = new JSONArray();
                        final HashSet<String> deletableElements = new HashSet<>();
                        final List<String> logs = new ArrayList<>();
                        // Each dequeue moves a key from pending to in flight, and the loop ends
                        // when dequeue returns null.
                        PreferenceQueue.QueuedItem item = queue.dequeue();
                        while (item != null) {
                            try {
                                JSONObject entry = new JSONObject(item.getValue());
                                ja.put(entry);
                                deletableElements.add(item.getKey());
                                logs.add(item.getValue());
                            } catch (Exception e) {
                                ABTestStorage.trace(e);
                            }
                            item = queue.dequeue();
                        }
                        final int sendSize = ja.length();
                        if (sendSize > 0) {
                            boolean ackResult = ApiClient.track(ja.toString());
                            for (String key : deletableElements) {
                                queue.acknowledge(key, ackResult);
                            }
                            if (ABTest.DEBUG_MODE) {
                                if(ackResult)
                                    LogFile.writeLogs(context, logs);
                                else
                                    LogFile.writeLogs(context, Collections.singletonList("sending error"));
                            }
                            // A null return means done; "error" makes ApiClient retry, and that
                            // retry picks up the keys put back to pending.
                            return (ackResult) ? null : "error";
                        }
                    } catch (Exception e) {
                        ABTestStorage.trace(e);
                        return e.getMessage();
                    }
                    return null;
                }
            });
        }
    }
}
