/*
 * Wraps the native soundtouch library, which is loaded once when the class initializes, around one
 * native instance. The constructor creates the handle, and every native call takes it. A Tempo
 * object mirrors each tempo the native side accepts, so the delay built up by tempo changes can be
 * read back; close frees the native instance and sets the handle to 0.
 */
package kr.co.obsaren.trsplayer;

final class SoundTouch {
    private Tempo mTempo = null;
    /**
     * Native instance handle; 0 after close.
     */
    long handle = 0;

    // Native interface function that returns SoundTouch version string.
    public static native String getVersionString();
    public static native String getErrorString();

    private static native long newInstance();

    private native final void deleteInstance(long h);

    private native final int processFile(long h, String input, String output);

    private native final void setSpeed(long h, float speed);

    private native final void setPitchSemiTones(long h, float pitch);

    private native final boolean setTempo(long h, float pitch);

    private native final int Open(long h, int samplerate, int channel, int bit_per_sample);

    private native final int Filter(long h, byte[] buf, long size, byte[] out);

    static {
        System.loadLibrary("soundtouch");
    }

    SoundTouch() {
        handle = newInstance();
        mTempo = new Tempo();
        // Sets only the Java-side Tempo, without calling the native setTempo, which starts its
        // clock at tempo 1.0.
        mTempo.setTempo(1.0);
    }

    void close() {
        deleteInstance(handle);
        handle = 0;
    }

    long getTempoDelayUsec() {
        return mTempo.getTempoDelayUsec();
    }

    boolean setTempo(double tempo) {
        // Tempo is updated only when the native call returns true, so a refused tempo leaves the
        // delay tracking unchanged.
        boolean ret = this.setTempo(handle, (float) tempo);
        if (ret == true) {
            mTempo.setTempo(tempo);
            return true;
        } else {
            return false;
        }
    }

    double getTempo() {
        return mTempo.getTempo();
    }

    double getLastTempo() {
        return mTempo.getLastTempo();
    }

    void setPitchSemiTones(float pitch) {
        setPitchSemiTones(handle, pitch);
    }

    void setSpeed(float speed) {
        setSpeed(handle, speed);
    }

    int processFile(String input, String output) {
        return processFile(handle, input, output);
    }

    int Open(int samplerate, int channel, int bit_per_sample) {
        return Open(handle, samplerate, channel, bit_per_sample);
    }

    int Filter(byte[] buf, long size, byte[] out) {
        return Filter(handle, buf, size, out);
    }
}
