/*
 * Carries the options for a web-view login as plain fields with unchecked setters; booleans start
 * false and strings null. SSORequest.SSORequestBuilder reads six of them: code, codeChallenge,
 * ssoSessions, serviceType, ssoLoginID and linkChannelID. It copies each into the matching body
 * field of the request, so a field left null leaves that body field null.
 */
package tid.sktelecom.ssolib.model;

public class LoginWithWebviewParam {
	/**
	 * addCodeVerifier copies this into the body's code field as it stands; nothing here derives
	 * it.
	 */
	private String code = null;
	/**
	 * Copied by addCodeChallenge into code_challenge.
	 */
	private String codeChallenge = null;
	private boolean IDPWLogin = false;
	/**
	 * No builder method reads the boolean flags; BodyData holds is_background and is_widget as
	 * strings set through their own setters.
	 */
	private boolean isBackground = false;
	private boolean isWidget = false;
	/**
	 * Copied by channelId into link_channel_id.
	 */
	private String linkChannelID = null;
	private String linkChannelName = null;
	private boolean linkIsAgreeProcess = false;
	private boolean linkIsRealName = false;
	private boolean localAutoLogin = false;
	private String loginID = null;
	private String mergeLoginID = null;
	private String multiAppLinkCode = null;
	/**
	 * Copied by serviceType() into service_type; serviceTypeChangeAble is a separate flag.
	 */
	private String serviceType = null;
	private boolean serviceTypeChangeAble = false;
	private String sessionId = null;
	/**
	 * Copied by ssoLoginId into sso_login_id.
	 */
	private String ssoLoginID = null;
	/**
	 * Kept as one string and copied unchanged by ssoSessions into sso_sessions.
	 */
	private String ssoSessions = null;
	private String tmapID = null;
	private boolean transferLogin = false;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCodeChallenge() {
		return codeChallenge;
	}

	public void setCodeChallenge(String codeChallenge) {
		this.codeChallenge = codeChallenge;
	}

	public void setIDPWLogin(boolean IDPWLogin) {
		this.IDPWLogin = IDPWLogin;
	}

	/**
	 * getIsBackground and getIsWidget correspond to isBackground and isWidget in
	 * LoginWithUserIdParam.
	 */
	public boolean getIsBackground() {
		return isBackground;
	}

	public void setIsBackground(boolean isBackground) {
		this.isBackground = isBackground;
	}

	public boolean getIsWidget() {
		return isWidget;
	}

	public void setIsWidget(boolean isWidget) {
		this.isWidget = isWidget;
	}

	public String getLinkChannelID() {
		return linkChannelID;
	}

	public void setLinkChannelID(String linkChannelID) {
		this.linkChannelID = linkChannelID;
	}

	public String getLinkChannelName() {
		return linkChannelName;
	}

	public void setLinkChannelName(String linkChannelName) {
		this.linkChannelName = linkChannelName;
	}

	public boolean getLinkIsAgreeProcess() {
		return linkIsAgreeProcess;
	}

	public void setLinkIsAgreeProcess(boolean linkIsAgreeProcess) {
		this.linkIsAgreeProcess = linkIsAgreeProcess;
	}

	public boolean getLinkIsRealName() {
		return linkIsRealName;
	}

	public void setLinkIsRealName(boolean linkIsRealName) {
		this.linkIsRealName = linkIsRealName;
	}

	public boolean isLocalAutoLogin() {
		return localAutoLogin;
	}

	public void setLocalAutoLogin(boolean localAutoLogin) {
		this.localAutoLogin = localAutoLogin;
	}

	public String getLoginID() {
		return loginID;
	}

	public void setLoginID(String loginID) {
		this.loginID = loginID;
	}

	public String getMergeLoginID() {
		return mergeLoginID;
	}

	public void setMergeLoginID(String mergeLoginID) {
		this.mergeLoginID = mergeLoginID;
	}

	public String getMultiAppLinkCode() {
		return multiAppLinkCode;
	}

	public void setMultiAppLinkCode(String multiAppLinkCode) {
		this.multiAppLinkCode = multiAppLinkCode;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public boolean isServiceTypeChangeAble() {
		return serviceTypeChangeAble;
	}

	public void setServiceTypeChangeAble(boolean serviceTypeChangeAble) {
		this.serviceTypeChangeAble = serviceTypeChangeAble;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSsoLoginID() {
		return ssoLoginID;
	}

	public void setSsoLoginID(String ssoLoginID) {
		this.ssoLoginID = ssoLoginID;
	}

	public String getSsoSessions() {
		return ssoSessions;
	}

	public void setSsoSessions(String ssoSessions) {
		this.ssoSessions = ssoSessions;
	}

	public void setTmapID(String tmapID) {
		this.tmapID = tmapID;
	}

	public void setTransferLogin(boolean transferLogin) {
		this.transferLogin = transferLogin;
	}
}
