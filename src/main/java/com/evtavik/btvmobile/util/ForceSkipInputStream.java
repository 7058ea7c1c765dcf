/*
 * Wraps a stream so that skip ends only once the requested count has been skipped or the stream
 * has ended.
 */
package com.evtavik.btvmobile.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class ForceSkipInputStream extends FilterInputStream {
    public ForceSkipInputStream(InputStream in) {
        super(in);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long totalSkipped = 0L;
        while (totalSkipped < byteCount) {
            long skipped = in.skip(byteCount - totalSkipped);
            // A zero skip does not prove EOF, so one byte is read to tell the two cases apart. For
            // example, a request to skip 10 that gets 4, then 0 plus one read byte, then 5 returns
            // 10.
            if (skipped == 0L) {
                int readResult = read();
                if (readResult < 0) {
                    break;  // we reached EOF
                } else {
                    skipped = 1; // we read one byte
                }
            }
            totalSkipped += skipped;
        }
        return totalSkipped;
    }
}
