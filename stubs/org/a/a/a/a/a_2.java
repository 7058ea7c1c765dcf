// Stand-in for the obfuscated codec org.a.a.a.a.a_2 (commons-codec's binary Base64, no served jar holds this name): encodes bytes as Base64 text, which AesCipher decodes back into its key.
package org.a.a.a.a;

import android.util.Base64;

public final class a_2 {

    private a_2() {
    }

    /** The Base64 encoding of the bytes, padded, in one line. */
    public static byte[] a(byte[] binaryData) {
        return Base64.encode(binaryData, Base64.NO_WRAP);
    }
}
