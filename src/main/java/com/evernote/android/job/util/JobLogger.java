/*
 * Single callback that receives a log priority, tag, message and an optional throwable.
 */
package com.evernote.android.job.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface JobLogger {

    void log(int priority, @NonNull String tag, @NonNull String message, @Nullable Throwable throwable);
}
