/*
 * Wraps one AES key for AES/ECB/PKCS7Padding encryption of UTF-8 strings, taking and returning
 * Base64 text. The key is a given Base64 string, a newly generated 256-bit key, or bytes from
 * JNIModule for a process's package name. encrypt and decrypt build a new Cipher from the key on
 * each call.
 */
package tid.sktelecom.ssolib.util;

import android.content.Context;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import tid.sktelecom.ssolib.JNIModule;

public class AesCipher {
    private final String transformation = "AES/ECB/PKCS7Padding";
    private byte[] keyBytes;
    private String keyString;

    /**
     * A null or empty key generates a new one; keyString keeps the Base64 form and keyBytes the
     * decoded bytes.
     */
    public AesCipher(String key) throws NoSuchAlgorithmException {
        if(key == null || "".equals(key)) {
            key = generateKey();
        }
        keyString = key;
        keyBytes = Base64Util.decode(key);
    }

    /**
     * If the native lookup throws or returns null, both key fields stay null, and later encrypt or
     * decrypt calls fail in SecretKeySpec and throw.
     */
    public AesCipher(Context context, int pid) {
        try{
            keyBytes = JNIModule.getEncKey(DeviceInfo.getPackageNameOrEmpty(context, pid));
        }catch(Exception e){
            SsoLog.warn(e.toString());
        }

        if(keyBytes != null){
            keyString = Base64Util.encode(keyBytes);
        }
    }

    private Cipher createCipher(int mode) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance(transformation);

        cipher.init(mode, secretKeySpec);

        return cipher;
    }

    private String generateKey() throws NoSuchAlgorithmException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(256);
        return Base64Util.encode(keyGen.generateKey().getEncoded());
    }

    public String getKeyString(){
        return keyString;
    }

    /**
     * Null or empty input is returned unchanged. PKCS7 padding always adds bytes: 5 input bytes
     * give one 16-byte block, and 16 bytes give 32.
     */
    public String encrypt(String input) throws Exception {
        if(input == null || "".equals(input)) return input;

        String result = "";
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE);
            byte[] encrypted = cipher.doFinal(input.getBytes("UTF-8"));

            result = Base64Util.encode(encrypted);
        }
        catch (Exception e){
            SsoLog.error(e.getMessage());
            // The original cause is only logged; callers see a generic exception.
            throw new Exception("encrypt exception");
        }

        return result;
    }

    /**
     * Expects Base64 ciphertext made with the same key; a wrong key or corrupt input normally
     * fails the padding check and throws decrypt exception.
     */
    public String decrypt(String input) throws Exception {
        String result = "";
        if(input == null || "".equals(input)) return input;

        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE);

            byte[] tempBytes = Base64Util.decode(input);
            byte[] decryptBytes = cipher.doFinal(tempBytes);

            result = new String(decryptBytes, "UTF-8");
        }
        catch (Exception e){
            SsoLog.error(e.getMessage());
            throw new Exception("decrypt exception");
        }

        return result;
    }
}
