/*
 * Holds an access token with its login id and creation date, each a string that stays null until
 * set; setters store values unchecked.
 */
package tid.sktelecom.ssolib.model;

public class AccessTokenSet {
	private String accessToken = null;
	private String loginId = null;
	private String createDate = null;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
