/*
 * Maps the job library's tag strings to new job instances: the unmetered tag gives an
 * UnmeteredJob, MeteredJob.TAG gives a MeteredJob, and any other tag gives null.
 */
package com.evtavik.sdk.zeroconf;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class SKBJobCreator implements JobCreator {

    @Override
    @Nullable
    public Job create(@NonNull String tag) {
        switch (tag) {
            case "ZERO-UnmeteredJob":
                return new UnmeteredJob();
            case MeteredJob.TAG:
                return new MeteredJob();
            default:
                return null;
        }
    }
}
