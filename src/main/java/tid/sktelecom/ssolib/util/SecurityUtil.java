/*
 * Generates random nonces and encrypts strings with a domain key chosen by build mode.
 */
package tid.sktelecom.ssolib.util;

import android.util.Base64;

import java.security.SecureRandom;

public class SecurityUtil {
	/**
	 * The default host URL forces false; otherwise the fixed string production matches none of the
	 * listed modes, so the result is false as well.
	 */
	private boolean isDevelopmentMode() {
		if(SsoConfig.getHostUrl().equals("https://auth.login.example")) {
			return false;
		}
		
		if("production".equalsIgnoreCase("development")
				|| "production".equalsIgnoreCase("performanceMeasurement")
				|| "production".equalsIgnoreCase("debug")){
			return true;
		}
		else{
			return false;
		}
	}
	
	public String generateNonce() {
		SecureRandom random = new SecureRandom();

		// 32 random bytes become a 43-character URL-safe Base64 string with no padding or line
		// breaks.
		final byte[] bytes = new byte[32];
		random.nextBytes(bytes);
		
		final String nonce = Base64.encodeToString(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
		
		return nonce;
	}
	
	public String encrypt(String data) {
		String encrypted = "";
		Encryptor encryptor = new Encryptor();
		
		try {
			String encKey;
			
			if(isDevelopmentMode()) {
				encKey = "DEV_DOMAIN_KEY_PLACEHOLDER";
			}
			else {
				encKey = "REAL_DOMAIN_KEY_PLACEHOLDER";
			}
			
			// On any failure the empty string is returned and the error is only logged.
			encrypted = encryptor.encrypt(data, encKey);
		} catch (Exception e) {
			SsoLog.warn(e.toString());
		}
		
		return encrypted;
	}
}
