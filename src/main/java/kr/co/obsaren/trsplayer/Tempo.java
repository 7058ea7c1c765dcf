/*
 * Tracks in microseconds how far playback has drifted because the tempo was not 1.0, using the
 * native clock. Each setTempo closes the running segment by adding the elapsed time times (tempo -
 * 1) to a running sum, then starts a new segment; getTempoDelayUsec adds the open segment's share
 * to that sum.
 */
package kr.co.obsaren.trsplayer;

class Tempo {
    private long mDiffStackedUsec = 0;
    private long mStartCalcUsec = 0;

    private double mCurTempo = 1.0;
    private double mLastTempo = 0.9999;

    double getTempo() {
        return mCurTempo;
    }

    double getLastTempo() {
        return mLastTempo;
    }

    void setTempo(double tempo) {
        // On the first call the start is set to now, so the first segment adds about zero.
        if (mStartCalcUsec == 0) {
            mStartCalcUsec = JNIInterface.nativeGetCurrentUsec();
        }
        double diff = JNIInterface.nativeGetCurrentUsec() - mStartCalcUsec;
        // Example: 2,000,000 usec at tempo 1.1 adds 200,000; at tempo 0.9 it subtracts 200,000.
        diff = diff * (mCurTempo - 1.0);
        mDiffStackedUsec += (long) diff;

        mLastTempo = mCurTempo;
        mCurTempo = tempo;

        mStartCalcUsec = JNIInterface.nativeGetCurrentUsec();
    }

    long getTempoDelayUsec() {
        double diff = JNIInterface.nativeGetCurrentUsec() - mStartCalcUsec;
        diff = diff * (mCurTempo - 1.0);
        return (long) diff + mDiffStackedUsec;
    }
}
