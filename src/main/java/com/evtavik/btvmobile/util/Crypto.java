/*
 * Encrypts strings into hex or Base64 text and back for request parameters, and appends session
 * query parameters to matching URLs. The ESS and NSCOMM helpers all route to encryptAes128Hex or
 * decryptAES128CBCPKCS7Hex. Those hash the given key with SHA-256 in hashBytes, split the 32-byte
 * digest into an IV and an AES-128 key in encryptAesCbc or decryptAesCbc, and run the cipher in
 * doAesEncrypt or doAesDecrypt. The NPS methods instead take key and IV bytes straight from
 * constants, and encryptSCValueForNPS hex-encodes a SHA-256 digest. No method keeps mutable state,
 * and cipher or hash exceptions are caught by the public string-returning methods.
 */
package com.evtavik.btvmobile.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.evtavik.btvmobile.global.Btvmobile;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    //////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // btvMobile Encrypt

    public static String getURLData_AES128CBCPKCS7(final String KEY, final String DAT) {
        // Returns the ciphertext as hex text, or an empty string if any step threw.
        // encryptForNSCOMM and both encryptForESS overloads all end here, so changing this scheme
        // changes every one of them.
        String ret = null;
        ret = encryptAes128Hex(KEY, DAT);

        return ret;
    }

    public static String encryptForNSCOMM(final String KEY, final String DAT) {
        String ret;

        ret = Crypto.getURLData_AES128CBCPKCS7(KEY, DAT);

        return ret;
    }

    public static String encryptForESS(final String KEY, final String DAT) {
        String ret;

        ret = Crypto.getURLData_AES128CBCPKCS7(KEY, DAT);

        return ret;
    }

    /**
     * Reverses encryptForESS only when given the same KEY, and DAT must be hex produced there. A
     * wrong key normally fails the PKCS7 padding check, which is caught and yields an empty
     * string.
     */
    public static String decryptForESS(final String KEY, final String DAT) {
        String ret;

        ret = decryptAES128CBCPKCS7Hex(KEY, DAT);

        return ret;
    }

    public static String encryptForESS(final String DAT) {	// encrypt with static key
        String ret;
        // Output equals encryptForESS called with this same literal as KEY, so decryptForESS with
        // that key reverses it. getURLData4NSPOP uses the same literal when logged out, and
        // SocialVRUtil.buildLaunchData calls this overload.
        String pKey= "btvmobile";

        ret = Crypto.getURLData_AES128CBCPKCS7(pKey, DAT);

        return ret;
    }

    public static String getURLData4NSPOP(Context context) {
        String ret;

        String mdn = Btvmobile.getMIN();
        String secryptMdn = "";
        String username = "";
        // When logged in, the user name serves both as the AES key for the MDN and as the plain
        // prefix of the result.
        if (Btvmobile.getIsLogin() == true) {
            username = MTVUtils.getUserName(context);
            secryptMdn = "&btv_mdn=" + Crypto.encryptForNSCOMM(username, mdn);
        } else {
            // 비로그인 시에는 고정 키로 암호화하고 사용자 이름은 붙이지 않는다
            secryptMdn = "&btv_mdn=" + Crypto.encryptForNSCOMM("btvmobile", mdn);
        }

        // For a logged-in user name U this yields "U&btv_mdn=<hex>". Logged out, the result starts
        // directly with "&btv_mdn=" because username stays empty.
        ret = username + secryptMdn;

        return ret;
    }

    private static String encryptAes128Hex(final String KEY, final String DAT) {
        String ret = "";

        try {
            // KEY is hashed to a fixed 32 bytes first, so keys of any length are accepted. A null
            // KEY or DAT throws inside the try, and the result stays an empty string.
            ret = MTVUtils.toHex(encryptAesCbc("AES/CBC/PKCS7Padding", hashBytes("SHA-256", KEY), DAT));
        } catch (Exception e) {
        }

        return ret;
    }

    private static String decryptAES128CBCPKCS7Hex(final String KEY, final String DAT) {
        String ret = "";

        try {
            byte[] dTmp = decryptAesCbc("AES/CBC/PKCS7Padding", hashBytes("SHA-256", KEY), DAT);
            // Decodes with the platform default charset, which matches the plain getBytes() used
            // by encryptAesCbc, so text round-trips on the same device.
            ret = new String(dTmp);
        } catch (Exception e) {
        }

        return ret;
    }

    // ---------------------------------------------------------------------------------------------
    private static byte[] hashBytes(final String hashAlg, final String password) throws Exception {

        MessageDigest messageDigest = MessageDigest.getInstance(hashAlg);
        // Each char becomes one ISO-8859-1 byte, so password.length() equals the byte count.
        // Characters outside that set become a replacement byte and do not change the length. A
        // null password throws here, and the callers catch it.
        messageDigest.update(password.getBytes("iso-8859-1"), 0, password.length());

        return messageDigest.digest();
    }

    // 해시의 앞 16바이트는 IV, 뒤 16바이트는 키로 사용한다
    private static byte[] encryptAesCbc(final String cipherAlg, final byte[] keyData, final String data) throws Exception {
        // With aesKeySize 128, both arrays are 16 bytes. For the 32-byte SHA-256 digest, the
        // second copy starts at offset 32 - 16 = 16, so the IV and the key never share bytes.
        int aesKeySize = 128;
        byte[] ivData = new byte[aesKeySize / 8];
        byte[] bKeyData = new byte[aesKeySize / 8];
        byte[] bData = data.getBytes();

        System.arraycopy(keyData, 0, ivData, 0, ivData.length);
        System.arraycopy(keyData, keyData.length - bKeyData.length, bKeyData, 0, bKeyData.length);

        return doAesEncrypt(bKeyData, ivData, bData, cipherAlg);
    }

    private static byte[] doAesEncrypt(final byte[] kdata, final byte[] ivdata, final byte[] data, String cypherAlg) throws Exception {
        SecretKey key = new SecretKeySpec(kdata, "AES");
        // The IV is derived from the key alone, so the same KEY and DAT always produce the same
        // ciphertext.
        Cipher cipher = Cipher.getInstance(cypherAlg);
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivdata));

        return cipher.doFinal(data);
    }

    private static byte[] decryptAesCbc(final String cipherAlg, final byte[] keyData, final String data) throws Exception {
        int aesKeySize = 128;
        byte[] ivData = new byte[aesKeySize / 8];
        byte[] bKeyData = new byte[aesKeySize / 8];
        // Input must be the hex text that encryptAes128Hex produces. The byte layout of IV and key
        // is split exactly as when encrypting.
        byte[] bData = MTVUtils.hexToByteArray(data);

        System.arraycopy(keyData, 0, ivData, 0, ivData.length);
        System.arraycopy(keyData, keyData.length - bKeyData.length, bKeyData, 0, bKeyData.length);

        return doAesDecrypt(bKeyData, ivData, bData, cipherAlg);
    }

    private static byte[] doAesDecrypt(final byte[] kdata, final byte[] ivdata, final byte[] data, String cypherAlg) throws Exception {
        SecretKey key = new SecretKeySpec(kdata, "AES");
        Cipher cipher = Cipher.getInstance(cypherAlg);
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivdata));

        return cipher.doFinal(data);
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static String convertOksusuUrl(String url)
    {
        // Works on a copy of url. Non-matching URLs come back unchanged, and after a caught
        // exception the prefix built so far is returned. A null url throws here, outside the try.
        StringBuffer sb = new StringBuffer(url);
        boolean addParam = false; //기본 parameter 추가여부

        try
        {
            boolean isOksusuHost = false; //오케이서브 url 체크

            // Plain substring test over the whole URL, so the text matches whether it appears in
            // the host, the path or the query.
            if(url.contains(".oksusu.com"))
            {
                isOksusuHost = true;
            }

            if(isOksusuHost == false) //오케이서브 url 이 아닌경우 파라미터 변환을 하지 않는다.
            {
                addParam = false;
            }
            else
            {
                addParam = true;
            }

            if(addParam == true)
            {
                // With no '?', one is added. Otherwise '&' is added unless the URL already ends
                // with it, so "a?x=1" becomes "a?x=1&" before the first new parameter.
                int idx = url.indexOf('?');
                if(idx < 0) //물음표가 없는 경우
                {
                    sb.append('?');
                }
                else
                {
                    if(url.charAt(url.length() - 1) != '&')
                    {
                        sb.append('&');
                    }
                }


                {
                    String auth = Btvmobile.getAuthInfo();
                    if(TextUtils.isEmpty(auth) == false)
                    {
                        // auth_info is appended exactly as stored, without URL encoding, unlike
                        // the three parameters after it.
                        sb.append("auth_info");
                        sb.append('=');
                        sb.append(auth);
                        sb.append('&');
                    }
                }


                {
                    String devInfo = Btvmobile.getDeviceInfo();
                    if(TextUtils.isEmpty(devInfo) == false)
                    {
                        sb.append("device_info");
                        sb.append('=');
                        sb.append(java.net.URLEncoder.encode(devInfo, "UTF-8"));
                        sb.append('&');
                    }
                }

                {
                    String osInfo = Btvmobile.getOsInfo();
                    if(TextUtils.isEmpty(osInfo) == false)
                    {
                        sb.append("os_info");
                        sb.append('=');
                        sb.append(java.net.URLEncoder.encode(osInfo, "UTF-8"));
                        sb.append('&');
                    }
                }

                {
                    // service_info is the only parameter with no trailing '&'. If it is empty, the
                    // result ends with the '&' left by the previous parameter.
                    String svcInfo = Btvmobile.getServiceInfo();
                    if(TextUtils.isEmpty(svcInfo) == false)
                    {
                        sb.append("service_info");
                        sb.append('=');
                        sb.append(java.net.URLEncoder.encode(svcInfo, "UTF-8"));
                    }
                }
            }
        }
        catch(Exception ex){}

        return sb.toString();
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // NPS Encrypt

    // AES256 설정으로 PKCS5Padding 적용(키:32자리 공백없음, 초기화 벡터:16자리 공백없음)
    static final String AES_KEY  = "PLACEHOLDER_NPS_AES_KEY_32_BYTES";
    static final String AES_IV   = "PLACEHOLDER_IV16";
    static final String SC_VALUE = "PLACEHOLDER_NPS_SC_VALUE";

    /**
     * Unlike the ESS scheme, key and IV bytes are the UTF-8 bytes of the constants without
     * hashing, and the output is Base64 with no line breaks. A null value or any failure prints
     * the stack trace and returns an empty string.
     */
    public static String encryptForNPS(String value){
        String result = "";
        try {
            SecretKeySpec keySpec   = new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES");
            Cipher cipher           = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(AES_IV.getBytes("UTF-8")));
            byte[] encrypted        = cipher.doFinal(value.getBytes("UTF-8"));

            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String decryptForNPS(String value){
        String result = "";
        try {
            // Base64.DEFAULT decoding tolerates line breaks, so it also reads the NO_WRAP text
            // from encryptForNPS.
            byte[] encrypted = android.util.Base64.decode(value.getBytes("UTF-8"), Base64.DEFAULT);
            SecretKeySpec keySpec = new SecretKeySpec(AES_KEY.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(AES_IV.getBytes("UTF-8")));
            byte[] result1 = cipher.doFinal(encrypted);
            result = new String(result1, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * NPS API Header 값의 SC 값을 생성한다
     * Hex(SHA-256(SC_VALUE + uuid))
     */
    public static String encryptSCValueForNPS(String uuid) {
        String result = "";
        try {
            // A null uuid appends the text "null" instead of failing, so a hash is still produced.
            StringBuffer sb = new StringBuffer(SC_VALUE);
            sb.append(uuid);
            byte[] temp = hashBytes("SHA-256", sb.toString());

            // The buffer is reused for the hex digits, so it is emptied first.
            sb.setLength(0);
            for (int i = 0; i < temp.length; i++) {
                // Adding 0x100 forces three hex digits, and substring(1) keeps the last two with a
                // leading zero. For example, byte 0x0a gives 10 + 256 = 266, written "10a", kept
                // as "0a". Byte -1 gives 0xff + 0x100 = "1ff", kept as "ff".
                sb.append(Integer.toString((temp[i] & 0xff) + 0x100, 16).substring(1));
            }
            result = sb.toString();
        } catch (Exception e) {}

        return result;
    }
}
