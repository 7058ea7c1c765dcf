/*
 * On API 27 and later, both methods return their input unchanged. Below that, a request has its
 * base64 alphabet rewritten as plain text, and a response has the k and kid of each entry in its
 * keys array re-encoded.
 */
package app.media.fragment;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Before API 27 the platform ClearKey system writes and expects standard base64 where the JSON
 * ClearKey messages use base64url; these convert between the two.
 */
final class ClearKeyUtil {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	public static byte[] adjustRequestData(byte[] request) {
		if (MediaUtil.SDK_INT >= 27) {
			return request;
		}
		String requestString = new String(request, UTF_8);
		// Swapping + and / for - and _ turns standard base64 into base64url; any = padding is left
		// as it is.
		return requestString.replace('+', '-').replace('/', '_').getBytes(UTF_8);
	}

	public static byte[] adjustResponseData(byte[] response) {
		if (MediaUtil.SDK_INT >= 27) {
			return response;
		}
		try {
			JSONObject responseJson = new JSONObject(new String(response, UTF_8));
			JSONArray keys = responseJson.getJSONArray("keys");
			for (int i = 0; i < keys.length(); i++) {
				JSONObject key = keys.getJSONObject(i);
				key.put("k", base64UrlToBase64(key.getString("k")));
				key.put("kid", base64UrlToBase64(key.getString("kid")));
			}
			return responseJson.toString().getBytes(UTF_8);
		} catch (JSONException e) {
			// Malformed JSON, a missing keys array, or a missing k or kid returns the original
			// bytes.
			return response;
		}
	}

	private static String base64UrlToBase64(String base64Url) {
		byte[] decoded = Base64.decode(base64Url, Base64.URL_SAFE);
		// NO_WRAP keeps the re-encoded value free of line breaks inside the JSON string.
		return Base64.encodeToString(decoded, Base64.NO_WRAP);
	}

	private ClearKeyUtil() {
	}
}
