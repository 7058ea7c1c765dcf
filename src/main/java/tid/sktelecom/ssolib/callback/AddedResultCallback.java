/*
 * Merges the map passed to onResult into a shared result map and, when a context has been bound,
 * replaces the sso_login_id_list entry with a list of login-ID maps before handing the map to the
 * subclass's onCompleted. CallbackBinder supplies the context, request type and real-name flag;
 * without a context the list step is skipped. Tokens come from the incoming result for server
 * requests and from the local token store otherwise, with real-name ("Y") accounts listed before
 * the others.
 */
package tid.sktelecom.ssolib.callback;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tid.sktelecom.ssolib.SSOInterface;
import tid.sktelecom.ssolib.util.SsoLog;
import tid.sktelecom.ssolib.db.SecurePrefs;
import tid.sktelecom.ssolib.model.SSOToken;

public abstract class AddedResultCallback implements SSOInterface.ResultCallback {

	/**
	 * Accumulates entries across calls, and incoming keys overwrite existing ones. setExtraResult
	 * may replace it, even with null, which onResult turns back into an empty map.
	 */
	HashMap<String, Object> extraResult = new HashMap<String, Object>();
	private List<Map<String, String>> resultTokenList;
	private final String SSO_LOGIN_ID_LIST = "sso_login_id_list";
	private final String SSO_LOGIN_ID = "sso_login_id";
	private final String SSO_REAL_YN = "sso_real_yn";

	Context mContext;
	RequestType requestType;
	boolean isRealName;

	public enum RequestType {
		SSO_LOGIN_ID_LIST,
		SERVER_SSO_LOGIN_ID_LIST
	};

	@Override
	public void onResult(HashMap<String, String> value) {
		if (extraResult == null) {
			this.extraResult = new HashMap<String, Object>();
		}

		for (String key : value.keySet()) {
			this.extraResult.put(key, value.get(key));
		}

		if (null != mContext) {
			this.resultTokenList = new ArrayList<Map<String, String>>();

			SecurePrefs pref = new SecurePrefs(mContext);
			// The S1 and S2 policies only matter when real-name and non-real-name accounts are
			// both present.
			final String preferencePolicy = pref.getEncrypted("PREF_VISIBLE_TYPE", "");


			List<SSOToken> resultTokens;
			if (RequestType.SERVER_SSO_LOGIN_ID_LIST == requestType) {
				resultTokens = (List<SSOToken>) this.extraResult.get(SSO_LOGIN_ID_LIST);
			} else {
				resultTokens = SSOInterface.getDBHandler(mContext).getAllTokens();
			}

			if (null != resultTokens) {
				int numberOfRealYNY = 0;
				int numberOfRealYNN = 0;
				for (int i = 0; i < resultTokens.size(); i++) {
					if (resultTokens.get(i).getRealYN().equalsIgnoreCase("Y")) {
						numberOfRealYNY++;
					} else {
						numberOfRealYNN++;
					}
				}

				// In the mixed case, with the real-name flag set, S2 lists both groups, S1 lists
				// real-name accounts only, and any other policy lists nothing, so the result is an
				// empty list. Without the flag, both groups are listed. For example, 2 Y and 1 N
				// tokens with the flag set and policy S1 yield a list of 2.
				if (0 != numberOfRealYNY && 0 != numberOfRealYNN) {
					if (this.isRealName && preferencePolicy.equalsIgnoreCase("S2")) {
						if (numberOfRealYNY > 0) {
							addAccount(resultTokens, "Y");
						}
						if (numberOfRealYNN > 0) {
							addAccount(resultTokens, "N");
						}
					} else if (this.isRealName && preferencePolicy.equalsIgnoreCase("S1")) {
						// Only real-name accounts are listed
						if (numberOfRealYNY > 0) {
							addAccount(resultTokens, "Y");
						}
					} else if (!this.isRealName) {
						if (numberOfRealYNY > 0) {
							addAccount(resultTokens, "Y");
						}

						if (numberOfRealYNN > 0) {
							addAccount(resultTokens, "N");
						}
					}
				} else {
					// Only one kind is present, so the policy is ignored and every token is
					// listed.
					if (numberOfRealYNY > 0) {
						addAccount(resultTokens, "Y");
					}

					if (numberOfRealYNN > 0) {
						addAccount(resultTokens, "N");
					}
				}
				// Replaces the SSOToken objects read from this key with plain maps, so onCompleted
				// sees maps here.
				this.extraResult.put(SSO_LOGIN_ID_LIST, this.resultTokenList);
			}
		}

		onCompleted(this.extraResult);
	}

	public class CallbackBinder {
		public CallbackBinder(Context context,  RequestType requestType, boolean isRealName) {
			AddedResultCallback.this.mContext = context;
			AddedResultCallback.this.requestType = requestType;
			AddedResultCallback.this.isRealName = isRealName;
		}

		public void setExtraResult(HashMap<String, Object> extra) {
			AddedResultCallback.this.extraResult = extra;
		}
	}

	/**
	 * Appends maps in input order for tokens whose flag matches case-insensitively. Calling it
	 * once per group is what puts the Y group first.
	 */
	private void addAccount(List<SSOToken> resultTokens, String rellYN) {
		for (SSOToken tokenInfo : resultTokens) {
			if (rellYN.equalsIgnoreCase(tokenInfo.getRealYN())) {
				this.resultTokenList.add(addSSOToken(tokenInfo));
			}
		}
	}


	/**
	 * Returns a two-entry map of login ID and real-name flag, or null for a null token.
	 */
	private HashMap<String, String> addSSOToken(SSOToken tokenInfo) {
		HashMap<String, String> resultToken = null;
		if (tokenInfo != null) {
			resultToken = new HashMap<String, String>();
			resultToken.put(SSO_LOGIN_ID, tokenInfo.getLoginID());
			resultToken.put(SSO_REAL_YN, tokenInfo.getRealYN());
			SsoLog.debugWithTag(SsoLog.getTag(), "sso_login_id:" + tokenInfo.getLoginID() + ", real_name_yn:" + tokenInfo.getRealYN());
		}

		return resultToken;
	}

	public abstract void onCompleted(HashMap<String, Object> returnValue);
}
