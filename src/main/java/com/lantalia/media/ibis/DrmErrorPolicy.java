/*
 * Gathers DRM error rules that depend on PlatformConfig.serviceType, read on every call;
 * ExceptionParser merges parsed errors through it and FormatSniffer uses it to classify codes and
 * recognise DnpDataSource sources. Outside the one service type checked here, merging keeps the
 * child if present and classification yields 0.
 */
package com.lantalia.media.ibis;

import com.evtavik.drm.SkDrmAgent;

import app.media.fragment.DataSource;
import app.media.fragment.DnpDataSource;
import app.media.fragment.ErrorMerger;
import app.media.fragment.PlatformConfig;

import java.io.IOException;

public class DrmErrorPolicy {
	/**
	 * @return 3 for the DRM error code that must not be retried on OKSUSU, otherwise 0
	 */
	public static int classifyDrmError(int code) {
		if (PlatformConfig.serviceType == ServiceType.OKSUSU) {
			if (code == -101403) {
				return 3;
			}
		}

		return 0;
	}

	/**
	 * With a null child, as ExceptionParser passes first, the non-service path returns parent
	 * unchanged.
	 */
	public static ExceptionParser.ErrorInfo mergeErrors(ExceptionParser.ErrorInfo parent, ExceptionParser.ErrorInfo child) {
		if (PlatformConfig.serviceType == ServiceType.OKSUSU) {
            return ErrorMerger.merge(parent, child);
        }

		return child != null ? child : parent;
	}


	/**
	 * Never returns normally: either the DRM wrapper or the original exception is thrown.
	 */
	public static void rethrowDrmError(IOException e) throws IOException {
		if (PlatformConfig.serviceType == ServiceType.OKSUSU) {
			if (e instanceof SkDrmAgent.DrmException) {
				throw new DnpDataSource.DelayedRetryException(new IOException("failed to get device information"), ((SkDrmAgent.DrmException)e).getErrorCode().code - 1250000);
			}
		}

		throw e;
	}

	public static boolean isDrmSource(DataSource dataSource) {
		if (dataSource instanceof DnpDataSource) {
			return true;
		}
		
		return false;
	}

    public static boolean isDrmRetryable(IOException error) {
        if (error instanceof DnpDataSource.DelayedRetryException) {
            return true;
        }
        return false;
    }

    public static long getDrmRetryDelay(IOException error) {
        if (error instanceof DnpDataSource.DelayedRetryException) {
            return ((DnpDataSource.DelayedRetryException)error).delayMs;
        }

    	// Integer.MIN_VALUE widened to long, the same value ExceptionParser.ErrorInfo uses as its
    	// default delayMs.
    	return Integer.MIN_VALUE;
    }
}
