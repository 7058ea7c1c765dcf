/*
 * Process-wide buffer of log strings capped at a total byte size, shared through a lazily created
 * singleton. addLog appends each entry and drops the oldest ones first whenever the total would
 * exceed the cap, keeping totalLogBytes equal to the summed byte lengths of the held entries.
 * getEncodedErrorLog joins all held entries and returns them Base64-encoded.
 */
package com.evtavik.oksusutracer.util;

import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class LogBuffer {

    private static LogBuffer instance = null;
    private List logEntries;
    /**
     * Cap in bytes of the platform-default encoding, not in characters.
     */
    private final int maxLogBytes = 380000;
    private int totalLogBytes = 0;

    private LogBuffer() {
        logEntries = Collections.synchronizedList(new ArrayList());
    }

    public static LogBuffer getInstance() {
        if (instance == null) {
            synchronized (LogBuffer.class) {
                if (instance == null) {
                    instance = new LogBuffer();
                }
            }
        }
        return instance;
    }

    public boolean addLog(String strLog) {
        boolean bResult = false;
        // Locks the list so the eviction loop, the byte total and the append happen as one step
        // for concurrent callers.
        synchronized (logEntries) {

            int newLogBytes = byteLength(strLog);

            // For example, a total of 379990 plus a 30-byte entry makes 380020, so the oldest
            // entries are removed until the sum fits. An entry larger than the cap empties the
            // list and is still added.
            while (((this.totalLogBytes + newLogBytes) > maxLogBytes) && (logEntries.size() > 0)) {
                this.totalLogBytes -= byteLength(logEntries.get(0).toString());
                logEntries.remove(0);
            }

            this.totalLogBytes += newLogBytes;

            bResult = logEntries.add(strLog);
        }
        return bResult;
    }

    private int byteLength(String str)  {
        // Null strings count as 0 bytes; otherwise the result is the length of getBytes in the
        // default charset.
        if(str != null &&str.getBytes()!= null && str.getBytes().length>= 1)
            return str.getBytes().length ;
        else
            return 0 ;
    }

    public String getEncodedErrorLog() {
        StringBuffer sb = new StringBuffer();
        // Iterates without holding the list's lock. If another thread changes the list meanwhile,
        // the exception is caught and only the entries read so far are encoded.
        Iterator i = logEntries.iterator();
        try {
            while (i != null && i.hasNext()) {
                // Entries are joined with no separator.
                sb.append((String) i.next());
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }

        // Base64.DEFAULT output contains line breaks.
        return Base64.encodeToString(sb.toString().getBytes(), Base64.DEFAULT);
    }
}
