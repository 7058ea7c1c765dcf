/*
 * Requests ads through tasks submitted to the shared NadsSdk and tracks playback position within a
 * VMAP's ad breaks. A preroll request fetches a VMAP, sorts and stores its breaks, and answers
 * with the current break's VAST. Any other request parses a single VAST and leaves the stored
 * state alone. The stored vmap and adBreakIndex then drive the navigation methods (next break,
 * break passed by a seek, break by id) until resetVmap clears both.
 */
package com.evtavik.nads.internal.sdk;

import android.support.annotation.VisibleForTesting;

import com.evtavik.nads.internal.sdk.identity.NadsSdk;
import com.evtavik.nads.internal.sdk.task.CallableTask;
import com.evtavik.nads.internal.sdk.task.DebugLog;
import com.evtavik.nads.internal.sdk.task.ResultCallback;
import com.evtavik.nads.internal.sdk.vast.SaxVastParser;
import com.evtavik.nads.internal.sdk.vast.VastRequestTask;
import com.evtavik.nads.internal.sdk.vast.VmapParser;
import com.evtavik.nads.internal.sdk.vast.model.AdBreak;
import com.evtavik.nads.internal.sdk.vast.model.AdResponse;
import com.evtavik.nads.internal.sdk.vast.model.Vmap;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class VastManager {
    private static final String TAG = "SKBNAD-" + VastManager.class.getSimpleName();

    /**
     * Position in the sorted break list; it can reach or pass the list size, which means no break
     * is left.
     */
    private int adBreakIndex = 0;
    private Vmap vmap;

    public void sendAdRequest(boolean isPreroll, String uri,
                              final ResultCallback<AdResponse> resultCallback) {

        if (isPreroll) {
            requestVast(uri, resultCallback);
        } else {
            // Result goes straight to resultCallback; vmap and adBreakIndex stay unchanged.
            VastRequestTask task = new VastRequestTask<>(uri, new SaxVastParser());
            NadsSdk.getSharedInstance().submit(new CallableTask(task, resultCallback));
        }
    }

    @VisibleForTesting
    public void sendMidRollRequest(String url) throws IOException {
        // Runs synchronously on the calling thread, so an IOException reaches the caller directly.
        Vmap vmap = (Vmap) new VastRequestTask<>(url, new VmapParser()).call();
        selectVast(vmap);
    }

    private void requestVast(String url, final ResultCallback<AdResponse> callback) {
        VastRequestTask task = new VastRequestTask<>(url, new VmapParser());
        NadsSdk.getSharedInstance().submit(new CallableTask(task, new ResultCallback<Vmap>() {
            @Override
            public void onComplete(Vmap vmap) {
                try {
                    AdResponse vast = selectVast(vmap);
                    callback.onComplete(vast);
                } catch (Throwable throwable) {
                    // Clears the stored vmap and index before reporting, so a failed selection
                    // leaves no half-set state.
                    resetVmap();
                    callback.onError(throwable);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onError(throwable);
            }
        }));
    }

    private AdResponse selectVast(Vmap vmap) {
        // adBreakIndex is kept as it is here; only resetVmap sets it back to 0.
        setVmap(vmap);

        AdBreak adBreak = getCurrentAdBreak();
        AdResponse adResponse = adBreak != null ? adBreak.getAdSource().getVast() : null;
        // A missing break or VAST yields an empty AdResponse, so onComplete never receives null
        // from this path.
        return adResponse == null ? new AdResponse() : adResponse;
    }

    @VisibleForTesting
    void setVmap(Vmap vmap) {
        this.vmap = vmap;
        // Sorts the list in place; the seek scan in getSkippedAdBreak reads breaks in this order.
        Collections.sort(vmap.getAdBreaks());

        DebugLog.d(TAG, "vmap={}", vmap);
    }

    public void resetVmap() {
        vmap = null;
        adBreakIndex = 0;
    }

    public AdBreak getCurrentAdBreak() {
        if (vmap == null) {
            return null;
        }
        List<AdBreak> adBreaks = vmap.getAdBreaks();
        // An index at or past the end yields null rather than throwing.
        return adBreakIndex < adBreaks.size() ? adBreaks.get(adBreakIndex) : null;
    }

    public synchronized AdBreak getNextAdBreak() {
        if (vmap == null) {
            return null;
        }

        // The index advances even past the end, so repeated calls keep returning null.
        ++adBreakIndex;
        return getCurrentAdBreak();
    }

    public synchronized AdBreak getSkippedAdBreak(long seekPosition) {
        if (vmap == null) {
            return null;
        }

        DebugLog.d(TAG, "getSkippedAdBreak: seekTime={}, adBreaks={}", seekPosition, vmap.getAdBreaks());

        AdBreak retVal = null;

        List<AdBreak> adBreaks = vmap.getAdBreaks();
        if (adBreakIndex < adBreaks.size()) {
            AdBreak adBreak = adBreaks.get(adBreakIndex);
            long offset = adBreak.getTimeOffset();
            // -1 marks an undefined time offset
            if (offset != -1L && offset <= seekPosition) {
                retVal = adBreak;
            }
        }

        // Default when no break lies beyond the seek: past the end, so no break remains.
        adBreakIndex = adBreaks.size();

        int size = adBreaks.size();
        for (int i = 0; i < size; ++i) {
            AdBreak adBreak = adBreaks.get(i);

            long offset = adBreak.getTimeOffset();
            DebugLog.d(TAG, "timeOffset={}, seekTime={}", offset, seekPosition);

            // The first break with an undefined or later offset stops the scan and moves the index
            // to the break before it. Example: offsets 0, 30000, 60000 with seek 45000 stop at
            // i=2, giving index 1. When this holds at i=0, the scan continues.
            if (offset == -1L || offset > seekPosition) {
                if (i > 0) {
                    adBreakIndex = i - 1;
                    break;
                }
            }
        }

        return retVal;
    }

    public synchronized AdBreak getAdBreak(String breakId) {
        if (vmap == null) {
            return null;
        }

        List<AdBreak> adBreaks = vmap.getAdBreaks();
        int size = adBreaks.size();
        for (int i = 0; i < size; ++i) {
            AdBreak adBreak = adBreaks.get(i);

            String id = adBreak.getBreakId();
            // A null breakId never matches. A match moves the index to that break, so
            // getNextAdBreak continues after it.
            if (breakId != null && breakId.equals(id)) {
                adBreakIndex = i;
                return adBreak;
            }
        }

        return null;
    }
}
