/*
 * Shared helper for AES/CBC encryption carried as URL-safe Base64 text, SHA-256 hashing, and
 * random numbers. encode and decode use the static key and iv fields. randomLong and setRandomSeed
 * depend on init having run, because init is where the SecureRandom is created.
 */
package com.evtavik.nps.android.sdk.util;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

/**
 * NPS/단말의 암호화 통신을 위한 helper 클래스
 */
public class CryptoHelper {
    private CryptoHelper() {}

    private static CryptoHelper cachedInstance = null;
    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from creating two instances.
     */
    public static CryptoHelper instance() {
        if (cachedInstance == null) {
            synchronized(CryptoHelper.class) {
                if (cachedInstance == null)
                    cachedInstance = new CryptoHelper();
            }
        }

        return cachedInstance;
    }

    private static Key key;
    private static byte[] iv;
    private static Random random;

    public void init(String key, String iv) {
        // Each call replaces the previous SecureRandom, dropping any seed added through
        // setRandomSeed.
        random = new SecureRandom();
    }

    /**
     * The text is turned into bytes with the platform default charset; because NO_WRAP is not
     * among the Base64 flags, long results contain line breaks.
     */
    public String encode(String raw) throws NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException {
        IvParameterSpec _ivParam = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");     // Transformation of the algorithm
        cipher.init(Cipher.ENCRYPT_MODE, key, _ivParam);
        byte[] bytes = Base64.encode(cipher.doFinal(raw.getBytes()), Base64.URL_SAFE);
        return new String(bytes);
    }

    /**
     * Reverses encode: Base64 decoding, then decryption with the same key and iv, then a String in
     * the default charset; a wrong key or iv usually surfaces as BadPaddingException.
     */
    public String decode(String raw) throws NoSuchAlgorithmException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException {
        IvParameterSpec _ivParam = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");     // Transformation of the algorithm
        cipher.init(Cipher.DECRYPT_MODE, key, _ivParam);
        byte[] bytes = cipher.doFinal(Base64.decode(raw, Base64.URL_SAFE));
        return new String(bytes);
    }

    /**
     * Returns the 32-byte digest, or null only when SHA-256 cannot be obtained.
     */
    public byte[] hash(String raw) {
        MessageDigest sha256 = null;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (sha256 == null) return null;
        sha256.reset();
        return sha256.digest(raw.getBytes());
    }

    public String randomLong() {
        // Decimal text of a 64-bit value, which may be negative, such as "-4962768465676381896".
        return String.valueOf(random.nextLong());
    }

    public void setRandomSeed(long seed) {
        // On a SecureRandom, setSeed adds to the existing seed rather than making the output
        // repeatable.
        random.setSeed(seed);
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first, so 0x0A becomes "0a"; a 32-byte
     * hash gives 64 characters, and null input gives null.
     */
    public static String toHexString(byte[] messageDigest) {
        if (messageDigest == null) return null;

        StringBuffer sb = new StringBuffer();
        for (int i = 0 ; i < messageDigest.length ; ++i) {
            sb.append(Integer.toString((messageDigest[i] & 0xf0) >> 4, 16));
            sb.append(Integer.toString((messageDigest[i] & 0x0f), 16));

        }
        return sb.toString();
    }
}
