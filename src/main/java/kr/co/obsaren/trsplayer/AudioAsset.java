/*
 * Describes one audio stream: its id, channel count, sample rate, sample size and codec config
 * bytes.
 */
package kr.co.obsaren.trsplayer;

class AudioAsset {
    int assetId = 0;
    int channelCount;
    int sampleRate;
    int sampleSize;
    byte[] extraData = null;

    /**
     * Drops only the codec config bytes; the numeric fields keep their values.
     */
    void close() {
        extraData = null;
    }
}
