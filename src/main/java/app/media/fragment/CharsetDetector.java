/*
 * Guesses the character set of a byte array. detectCharset first checks for a UTF-8, UTF-16LE or
 * UTF-16BE byte order mark at the start. Otherwise it scans the bytes, tracking whether all are
 * ASCII and whether every non-ASCII byte starts a well-formed lead-plus-trail sequence. Pure ASCII
 * yields US-ASCII and valid UTF-8 yields UTF-8. Anything else yields the instance's charset, which
 * starts as the file.encoding default and can be replaced through setCharset before detection.
 * detectCharsetOf wraps this for a prefix of a larger buffer.
 */
package app.media.fragment;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;

class CharsetDetector {

    private byte[] bytes;
    /**
     * Charset returned when the data is neither pure ASCII nor valid UTF-8.
     */
    private Charset charset;
    /**
     * When true, pure ASCII data returns the held charset instead of US-ASCII; it starts false.
     */
    private boolean fallbackToDefault = false;

    public CharsetDetector(byte[] bytes) {
        this.bytes = bytes;
        this.charset = getDefaultCharset();
    }

    /**
     * Sets the default charset used for decode.
     * should be called before detectCharset
     * @param charset Charset to set
     */
    public void setCharset(Charset charset) {
        // A null argument restores the file.encoding default rather than leaving the field null.
        if (charset != null)
            this.charset = charset;
        else
            this.charset = getDefaultCharset();
    }

    /**
     * Detects character set used to encode text.
     * @return Charset
     */
    public Charset detectCharset() {
        // Local result that shadows the field, which is therefore read below as this.charset.
        Charset charset;

        // A byte order mark decides the answer outright and skips the scan; the UTF-8 mark is
        // tested first.
        if (hasUtf8Bom(bytes)) {
            return Charset.forName("UTF-8");
        } else if (hasUtf16LeBom(bytes)) {
            return Charset.forName("UTF-16LE");
        } else if (hasUtf16BeBom(bytes)) {
            return Charset.forName("UTF-16BE");
        }

        // Stopping six bytes before the end keeps every look-ahead in bounds, since the longest
        // sequence reads bytes[i+5]. For a 10-byte array size is 4, so only indices 0 to 3 can
        // start a sequence, though their trail bytes may reach index 8. Arrays of six bytes or
        // fewer are not scanned and count as ASCII.
        int size = bytes.length - 6;
        int i = 0;
        boolean isAscii = true;
        // determine if the original data was UTF-8 encoded
        boolean isUTF8 = true;
        // The body also advances i past trail bytes, so the loop's own i++ lands after a whole
        // sequence: for C3 A9, C3 matches the two-byte range, A9 is a trail byte, i gains 1, and
        // the next iteration starts two bytes on.
        for ( ; i < size; i++) {
            byte  rawByte = bytes[i];
            byte byte1,byte2,byte3,byte4,byte5;

            // Java bytes are signed, so every byte of 0x80 or above is negative here.
            if ((int)rawByte < 0) {
                isAscii = false;					// as soon as we see a non-ASCII character, we're never ASCII
            }
            if (rawByte < 0) {
                // A non-ASCII byte must start a complete multi-byte sequence
                if (isUtf8Lead2(rawByte)) {
                    byte1 = bytes[i+1];
                    if (isUtf8Trail(byte1)) {
                        i++;
                    } else {
                        isUTF8 = false;
                        break;
                    }
                } else if (isUtf8Lead3(rawByte)) {
                    byte1 = bytes[i+1];

                    if (isUtf8Trail(byte1)) {
                        byte2 = bytes[i+2];
                        if (isUtf8Trail(byte2)) {
                            i += 2;
                        } else {
                            isUTF8 = false;
                            break;
                        }
                    } else {
                        isUTF8 = false;
                        break;
                    }
                } else if (isUtf8Lead4(rawByte)) {
                    byte1 = bytes[i+1];
                    if (isUtf8Trail(byte1)) {
                        byte2 = bytes[i+2];
                        if (isUtf8Trail(byte2)) {
                            byte3 = bytes[i+3];
                            if(isUtf8Trail(byte3)) {
                                i += 3;
                            } else {
                                isUTF8 = false;
                                break;
                            }
                        } else {
                            isUTF8 = false;
                            break;
                        }
                    } else {
                        isUTF8 = false;
                        break;
                    }
                } else if (isUtf8Lead5(rawByte)) {
                    byte1 = bytes[i+1];
                    if (isUtf8Trail(byte1)) {
                        byte2 = bytes[i+2];
                        if (isUtf8Trail(byte2)) {
                            byte3 = bytes[i+3];
                            if (isUtf8Trail(byte3)) {
                                byte4 = bytes[i+4];
                                if (isUtf8Trail(byte4)) {
                                    i += 4;
                                } else {
                                    isUTF8 = false;
                                    break;
                                }
                            } else {
                                isUTF8 = false;
                                break;
                            }
                        } else {
                            isUTF8 = false;
                            break;
                        }
                    } else {
                        isUTF8 = false;
                        break;
                    }
                } else if (isUtf8Lead6(rawByte)) {
                    byte1 = bytes[i+1];
                    if (isUtf8Trail(byte1)) {
                        byte2 = bytes[i+2];
                        if (isUtf8Trail(byte2)) {
                            byte3 = bytes[i+3];
                            if (isUtf8Trail(byte3)) {
                                byte4 = bytes[i+4];
                                if (isUtf8Trail(byte4)) {
                                    byte5 = bytes[i+5];
                                    if (isUtf8Trail(byte5)) {
                                        i += 5;
                                    } else {
                                        isUTF8 = false;
                                        break;
                                    }
                                } else {
                                    isUTF8 = false;
                                    break;
                                }
                            } else {
                                isUTF8 = false;
                                break;
                            }
                        } else {
                            isUTF8 = false;
                            break;
                        }
                    } else {
                        isUTF8 = false;
                        break;
                    }
                } else {
                    // No lead range matched, so the byte is a stray trail byte or 0xFE or 0xFF,
                    // and the data is not UTF-8.
                    isUTF8 = false;
                    break;
                }
            }
        }

        // A break only happens on a non-ASCII byte, which has already cleared isAscii, so isAscii
        // is accurate even after an early exit.
        if(isAscii) { // pure ASCII
            if(fallbackToDefault) {
                charset = this.charset;
            } else {
                charset = Charset.forName("US-ASCII");
            }
        } else {
            if (isUTF8) { // data is UTF8 encoded
                charset = Charset.forName("UTF-8");
            } else { // data is not UTF8 encoded
                // Non-ASCII data that failed the UTF-8 scan falls back to the held charset.
                charset = this.charset;
            }
        }

        return charset;
    }

    /**
     * Detect character set used to encode given bytes
     * @param bytes A source bytes
     * @param size Size to read from array
     * @throws FileNotFoundException
     * @throws IOException
     * @return Detected character set
     */
    public static Charset detectCharsetOf(byte[] bytes, int size)
            throws FileNotFoundException, IOException{
        // Only the first size bytes are copied, so the rest of the buffer is ignored; a size
        // larger than bytes.length makes System.arraycopy throw.
        byte[] temp = new byte[size];

        System.arraycopy(bytes, 0, temp, 0, size);

        CharsetDetector detector = new CharsetDetector(temp);
        detector.setCharset(getDefaultCharset());

        return detector.detectCharset();
    }

    /**
     * Get a default charset for decoding.
     * It is taken from the file.encoding system property.
     * @return the default charset
     */
    public static Charset getDefaultCharset() {
        // Reads the file.encoding property on each call; Charset.forName throws if the name is not
        // a supported charset.
        return Charset.forName(System.getProperty("file.encoding"));
    }

    private static boolean hasUtf8Bom(byte[] bom) {
        return bom[0] == (byte)0xEF && bom[1] == (byte)0xBB && bom[2] == (byte)0xBF;
    }

    private static boolean hasUtf16LeBom(byte[] bom) {
        return bom[0] == (byte)0xFF && bom[1] == (byte)0xFE;
    }

    private static boolean hasUtf16BeBom(byte[] bom) {
        return bom[0] == (byte)0xFE && bom[1] == (byte)0xFF;
    }

    /**
     * The bounds are cast to byte, so 0x80..0xBF compares as -128..-65 in signed arithmetic.
     */
    private static boolean isUtf8Trail(byte b) { // 80..BF
        return ((byte)0x80 <= b && b <= (byte)0xBF);
    }

    /**
     * C0 and C1 fall inside this range too, so they are accepted as leads when a trail byte
     * follows.
     */
    private static boolean isUtf8Lead2(byte b) { // C0..DF
        return ((byte)0xC0 <= b && b <= (byte)0xDF);
    }

    private static boolean isUtf8Lead3(byte b) { // E0..EF
        return ((byte)0xE0 <= b && b <= (byte)0xEF);
    }

    private static boolean isUtf8Lead4(byte b) { // F0..F7
        return ((byte)0xF0 <= b && b <= (byte)0xF7);
    }

    /**
     * Five- and six-byte lead ranges are also accepted, needing four or five trail bytes
     * respectively.
     */
    private static boolean isUtf8Lead5(byte b) { // F8..FB
        return ((byte)0xF8 <= b && b <= (byte)0xFB);
    }

    private static boolean isUtf8Lead6(byte b) { // FC..FD
        return ((byte)0xFC <= b && b <= (byte)0xFD);
    }
}
