/*
 * Singleton ErrorMapper that maps an IbisDrmSession.DrmWrapperException to ErrorInfo(2, 1, -2024)
 * and every other throwable to null.
 */
package com.lantalia.media.ibis;

import android.support.annotation.Nullable;

import app.media.fragment.IbisDrmSession;

public class PlaybackErrorMapper implements ExceptionParser.ErrorMapper {

    private final static ExceptionParser.ErrorMapper instance = new PlaybackErrorMapper();

    private PlaybackErrorMapper() {
    }

    @Override
    @Nullable
    public ExceptionParser.ErrorInfo toErrorInfo(Throwable e) {
        // Rethrowing lets the catch clauses do the type test; any other throwable is swallowed and
        // falls through to null.
        try {
            throw e;
        } catch (IbisDrmSession.DrmWrapperException drmWrapper) {
            return new ExceptionParser.ErrorInfo(2, 1, -2024, e);
        } catch (Throwable t) {
        }
        return null;
    }

    public static ExceptionParser.ErrorMapper getInstance() {
        return instance;
    }

}
