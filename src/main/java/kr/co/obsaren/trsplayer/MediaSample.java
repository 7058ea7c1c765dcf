/*
 * Holds one media sample: a 1 MiB direct ByteBuffer plus asset id, size, key-frame flag and
 * microsecond timings. close only drops the buffer reference.
 */
package kr.co.obsaren.trsplayer;

import java.nio.ByteBuffer;

class MediaSample {
    public void close() {
        buf = null;
    }
    ByteBuffer  buf             = ByteBuffer.allocateDirect(1024 * 1024);
    int         assetId         = 0;
    int         sampleSize      = 0;
    boolean     isKeyFrame      = true;
    long        timeStampUsec   = 0;
    long        delayUsec       = 0;
    long        durationUsec    = 0;
}
