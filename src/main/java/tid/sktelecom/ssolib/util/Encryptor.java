package tid.sktelecom.ssolib.util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text for the server with a domain key: AES over the key's SHA-256, result in Base64.
 */
public class Encryptor {

    public String encrypt(String data, String key) throws Exception {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        return Base64Util.encode(cipher.doFinal(data.getBytes("UTF-8")));
    }
}
