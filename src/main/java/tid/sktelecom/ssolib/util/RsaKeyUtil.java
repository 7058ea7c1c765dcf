/*
 * Builds RSA public keys from Base64-encoded modulus and exponent bytes, encrypts UTF-8 strings
 * with RSA/ECB/PKCS1Padding into Base64, and turns bytes or keys back into hex or key specs.
 * createPublicKey runs both of its inputs through hexToBigIntegerString before calling KeyFactory.
 * Each throwing method logs the error and rethrows a plain Exception that carries only the
 * message.
 */
package tid.sktelecom.ssolib.util;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class RsaKeyUtil {
    /**
     * Decodes str with Base64Util, reads the bytes as an unsigned big-endian number and returns it
     * in decimal. A single byte 0x80 would read as -128, but padded to 00 80 it gives "128". An
     * empty decoded array throws when decode[0] is read.
     */
    public static String hexToBigIntegerString(String str) {
        byte[] decode = Base64Util.decode(str);
        // Prepend a zero byte so a leading high bit is not read as a negative sign
        byte[] padded = decode[0] < 0 ? new byte[(decode.length + 1)] : new byte[decode.length];
        if (decode[0] < 0) {
            padded[0] = 0;
            System.arraycopy(decode, 0, padded, 1, decode.length);
        } else {
            System.arraycopy(decode, 0, padded, 0, decode.length);
        }
        return new BigInteger(padded).toString();
    }

    public static String encryptRsa(String str, PublicKey publicKey) throws Exception {
        try {
            byte[] bytes = str.getBytes("UTF-8");
            Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. PKCS#1 v1.5 padding limits the plaintext to the key
            // size in bytes minus 11, for example 245 bytes for a 2048-bit key; longer input fails
            // in doFinal.
            instance.init(1, publicKey);
            return Base64Util.encode(instance.doFinal(bytes));
        } catch (Exception e) {
            SsoLog.error(e.getMessage());
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Returns null for null or empty input. Each byte gets a "0" prefix and keeps its last two
     * characters, so 0x5 gives "05" and 0xAB gives "ab".
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 255);
            StringBuilder sb = new StringBuilder();
            sb.append("0");
            sb.append(hexString);
            String padded = sb.toString();
            stringBuffer.append(padded.substring(padded.length() - 2));
        }
        return stringBuffer.toString();
    }

    public static PublicKey createPublicKey(String str, String str2) throws Exception {
        try {
            // Both values come back as decimal strings and are parsed straight back into
            // BigIntegers for the RSAPublicKeySpec.
            String modulus = hexToBigIntegerString(str);
            String exponent = hexToBigIntegerString(str2);
            BigInteger modulusValue = new BigInteger(modulus);
            BigInteger exponentValue = new BigInteger(exponent);
            KeyFactory instance = KeyFactory.getInstance("RSA");
            return instance.generatePublic(new RSAPublicKeySpec(modulusValue, exponentValue));
        } catch (Exception e) {
            SsoLog.error(e.getMessage());
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Recovers the modulus and public exponent of an RSA key. A non-RSA key makes getKeySpec
     * throw, and that error is logged and rethrown.
     */
    public static RSAPublicKeySpec getPublicKeySpec(PublicKey publicKey) throws Exception {
        try {
            return KeyFactory.getInstance("RSA").getKeySpec(publicKey, RSAPublicKeySpec.class);
        } catch (Exception e) {
            SsoLog.error(e.getMessage());
            throw new Exception(e.getMessage());
        }
    }
}
