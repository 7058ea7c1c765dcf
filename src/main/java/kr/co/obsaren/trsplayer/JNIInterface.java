/*
 * Static bridge between the native "trs" library and TRSPlayer objects. A player must first be
 * registered under its native handle with setPlayer. The static forwarding methods then look the
 * handle up in a shared map and pass the call to that player. An unregistered or removed handle is
 * ignored: void calls do nothing, boolean queries return false and getTempoDelayUsec returns 0.
 * The native declarations at the end take the same handle as their first argument, except the
 * clock and time-reset helpers.
 */
package kr.co.obsaren.trsplayer;

import java.util.HashMap;

class JNIInterface {
    static {
        // Loads the library when the class is initialized, so any native call or forwarding method
        // triggers the load first.
        System.loadLibrary("trs");
    }

    /**
     * Shared by every player in the process, keyed by native handle. A second setPlayer with the
     * same handle replaces the earlier player.
     */
    private static HashMap<Long, TRSPlayer> playerMap = new HashMap<>();

    /**
     * Also stores the handle on the player itself, so the player and the map agree on which handle
     * it owns.
     */
    static void setPlayer(TRSPlayer player, long handle) {
        playerMap.put(handle, player);
        player.setHandle(handle);
    }

    /**
     * After removal, every callback for this handle becomes a no-op or returns its default.
     */
    static void removePlayer(long handle) {
        playerMap.remove(handle);
    }

    /**
     * Each forwarding method below repeats this lookup-and-null-check, so a call that arrives
     * after removePlayer is harmless.
     */
    static void startVideoPlayer(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.startVideoPlayer();
        }
    }

    static void stopVideoPlayer(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.stopVideoPlayer();
        }
    }

    /**
     * Returns false both for a stopped player and for an unknown handle; the caller cannot tell
     * the two apart.
     */
    static boolean isVideoPlaying(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            return player.isVideoPlaying();
        }
        return false;
    }

    static void startAudioPlayer(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.startAudioPlayer();
        }
    }

    static void stopAudioPlayer(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.stopAudioPlayer();
        }
    }

    static void onAudioUnderflow(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onAudioUnderflow();
        }
    }

    /**
     * The && short-circuits, so isAudioPlaying is only called on a registered player.
     */
    static boolean isAudioPlaying(long handle) {
        TRSPlayer player = playerMap.get(handle);
        return player != null && player.isAudioPlaying();
    }

    static void setPublishingPointList(long handle, int[] list) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.setPublishingPointIdList(list);
        }
    }

    static void setSessionId(long handle, String sessionId) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.setSessionId(sessionId);
        }
    }

    /**
     * Affects only the calling thread, and takes no handle. Android treats lower values as higher
     * priority, so -18 is close to the top of the range.
     */
    static void setHighThreadPriority() {
        android.os.Process.setThreadPriority(-18);
    }

    static void setSourceVideoChanged(long handle, int width, int height) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onSourceVideoChanged(width, height);
        }
    }

    static void setSourceAudioChanged(long handle, int channels, int samplingRate) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onSourceAudioChanged(channels, samplingRate);
        }
    }

    static void onAdaptiveBitrateWillChange(long handle, int bitrate) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onAdaptiveBitrateWillChange(bitrate);
        }
    }

    static void setPlayerBuffer(long handle, int msec) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onPlayerBufferChanged(msec);
        }
    }

    static void onVideoRenderStarted(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onVideoRenderStarted();
        }
    }

    static void onAudioRenderStarted(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onAudioRenderStarted();
        }
    }

    static void onTempoChanged(long handle, double tempo) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onTempoChanged(tempo);
        }
    }

    static void changeDelay(long handle, int msec) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.changeDelay(msec);
        }
    }

    /**
     * Defaults to 0 microseconds when no player is registered, which reads the same as no tempo
     * delay.
     */
    static long getTempoDelayUsec(long handle) {
        long delayed = 0;
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            delayed = player.getTempoDelayUsec();
        }
        return delayed;
    }

    static void onError(long handle, int err, int subErr) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onError(err, subErr);
        }
    }

    static void onCheckUrlBeforePlay(long handle, String url) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onCheckVideoCodecByUrlBeforePlay(url);
        }
    }

    static void onReadyRenderer(long handle, int width, int height) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onReadyRenderer(width, height);
        }
    }

    static void onStartBuffering(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onStartBuffering();
        }
    }

    static void onStopBuffering(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.onStopBuffering();
        }
    }

    static void playStartResult(long handle, boolean success) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.playStartResult(success);
        }
    }

    static void playStopResult(long handle) {
        TRSPlayer player = playerMap.get(handle);

        if (player != null) {
            player.playStopResult();
        }
    }

    /**
     * Returns the long handle that the other calls take as their first argument.
     */
    static native long nativeNewInstance();
    static native long nativeDeleteInstance(long handle);
    static native boolean nativeStartPlay(long handle, String loc, String app, String stream, short port,
                                          int outWidth, int outHeight, int syncAvDelayMsec);
    static native void nativeStopPlay(long handle);
    /**
     * Each get call takes a caller-owned output object and returns a boolean that reports whether
     * it succeeded.
     */
    static native boolean nativeGetVideoSample(long handle, MediaSample outSample);
    static native boolean nativeGetAudioSample(long handle, MediaSample outSample);
    static native boolean nativeGetVideoAsset(long handle, VideoAsset outAsset);
    static native boolean nativeGetAudioAsset(long handle, AudioAsset outAsset);
    static native int nativeGetMaxCountOfAudioAssets(long handle);
    static native int nativeGetNumberOfAudioAssets(long handle);
    static native long nativeGetCurrentUsec();
    static native long nativeGetCurrentMsec();
    static native int nativeGetCurrentPublishingPoint(long handle);
    static native void nativeRelease(long handle);
    static native void nativeResetRelativeTime();
    /**
     * The resetDiff argument is passed straight through with the Stat to be filled.
     */
    static native void nativeGetStat(long handle, Stat stat, boolean resetDiff);
    static native void nativeOnVideoRendered(long handle, long timeStampUsec, long pts,
                                             boolean fastRendering);
    static native void nativeOnAudioRendered(long handle, long timeStampUsec, long pts,
                                             boolean fastRendering);
    static native void nativeSetSimulateLoss(long handle, double lossRate);
    static native void nativeSetPublishingPoint(long handle, int pubPoint);
    static native void nativeSetNeedReconnect(long handle);
}
