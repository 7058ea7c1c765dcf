/*
 * Turns any throwable into an ErrorInfo of severity, retryable flag and code. Registered mappers
 * are asked first, in registration order, under a shared lock; if none answers, the throwable is
 * rethrown inside parse so the catch clauses classify it by type. The result then passes through
 * DrmErrorPolicy.mergeErrors, and unless its severity is 3 the cause chain is parsed recursively,
 * keeping the more severe entry.
 */
package com.lantalia.media.ibis;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.Nullable;

import app.media.fragment.Loader;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

/**
 * Maps throwables to {@link ErrorInfo} using the registered mappers, falling back to built-in defaults.
 */
public class ExceptionParser {
    /**
     * Guards listeners during both registration and parsing, so mappers run while it is held.
     */
    private static final Object lock = new Object();
    private static ArrayList<ErrorMapper> listeners = new ArrayList<ErrorMapper>();

    public static class ErrorInfo {
        public final int severity;

        public final int retryable;

        public final int code;

        public final long delayMs;

        public final Throwable cause;

        public ErrorInfo(int severity, int retryable, int code, Throwable cause) {
            this(severity, retryable, code, cause, Integer.MIN_VALUE);
        }

        public ErrorInfo(int severity, int retryable, int code, Throwable cause, long delayMs) {
            this.severity = severity;
            this.retryable = retryable;
            this.code = code;
            this.cause = cause;
            this.delayMs = delayMs;
        }
    }

	/**
	 * Maps Throwable to ErrorInfo
	 */
    public interface ErrorMapper {
        /**
         * @param t exception
         * @return If NULL is returned, the error is not handled by the mapper.
         */
        @Nullable ErrorInfo toErrorInfo(Throwable t);
    }

    /**
     * Adding the same instance twice is ignored; the check is by reference, so an equal but
     * distinct mapper is still added.
     */
    public static void addErrorMapper(ErrorMapper listener) {
        synchronized (lock) {
            for (ErrorMapper l : listeners) {
                if (l == listener) return;
            }
            listeners.add(listener);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static ErrorInfo parse(Throwable t) {
        // Defaults for the catch clauses: none of them changes retryable, so every unmapped
        // throwable reports 1, and RuntimeException and other throwables keep code
        // Integer.MIN_VALUE.
        int severity = 2;
        int retryable = 1;
        int code = Integer.MIN_VALUE;
        try {
            ErrorInfo info = null;
            synchronized (lock) {
                for (ErrorMapper listener : listeners) {
                    info = listener.toErrorInfo(t);
                    if (info != null) break;
                }
            }
            // Unmapped throwables are classified by their type below
            if (info == null) {
                throw t;
            }
            // Only severity, retryable and code are taken from a mapper's answer; the rebuilt
            // result has cause t and the default delayMs.
            severity = info.severity;
            retryable = info.retryable;
            code = info.code;
        } catch (MalformedURLException e) {
            severity = 2;
            code = -1007;
        } catch (UnknownHostException e) {
            severity = 2;
            code = -1002;
        } catch (SocketTimeoutException | Loader.LoadTimeoutException e) {
            severity = 2;
            code = -110;
        } catch (Loader.LoadFailedException | Loader.LoadRejectedException e) {
            severity = 0;
            code = -1004;
        } catch (IOException e) {
            severity = 1;
            code = -1004;
        } catch (IllegalStateException e) {
            severity = 1;
            code = -38;
        } catch (IndexOutOfBoundsException e) {
            severity = 2;
            code = -100874;
        } catch (RuntimeException e) {
            severity = 0;
        } catch (Throwable e) {
            Logger.info("ExceptionParser", "unregistered exception: " + e.toString());
            severity = 0;
        }

        ErrorInfo result = DrmErrorPolicy.mergeErrors(new ErrorInfo(severity, retryable, code, t), null);
        // Severity 3 is final; otherwise the cause is parsed as well
        if (result.severity != 3) {
            if (t.getCause() != null) {
                // Example: an IOException (severity 1, code -1004) caused by an
                // IndexOutOfBoundsException (severity 2, code -100874) yields the cause's entry,
                // since outside the special service mergeErrors returns the non-null child.
                ErrorInfo next = parse(t.getCause());

                // Higher severity wins!
                if (result.severity < next.severity)
                    result = DrmErrorPolicy.mergeErrors(result, next);
            }
        }
        return result;
    }
}
