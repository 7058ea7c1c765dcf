/*
 * Declares decoding from a byte array or stream, either through a b_2 callback returning an int,
 * or returning an e.
 */
package org.bson;

import java.io.IOException;
import java.io.InputStream;

public interface c_2 {
    int decode(byte[] data, b_2 callback);

    int decode(InputStream input, b_2 callback) throws IOException;

    e readObject(byte[] data);

    e readObject(InputStream input) throws IOException;
}
