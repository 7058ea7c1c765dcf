/*
 * Carries the options for a login by user id as plain fields. Each setter stores its argument
 * without checks, so null or empty ids are kept as given, and each getter returns the field.
 * Booleans start false and strings null, so a fresh instance asks for no flag. It shares most
 * options with LoginWithWebviewParam, but it has no code, code challenge, session id or SSO
 * sessions, and it adds retry and showLoadingPopup.
 */
package tid.sktelecom.ssolib.model;

public class LoginWithUserIdParam {
	/**
	 * LoginWithWebviewParam holds the same flag as isBackground, with a getIsBackground getter, so
	 * the names differ between the two classes.
	 */
	private boolean background = false;
	private boolean IDPWLogin = false;
	private String linkChannelID = null;
	private String linkChannelName = null;
	/**
	 * Its getter uses the get prefix, unlike the is-prefixed getters of the other booleans here.
	 */
	private boolean linkIsAgreeProcess = false;
	private boolean linkIsRealName = false;
	private boolean localAutoLogin = false;
	/**
	 * loginID, mergeLoginID and ssoLoginID are separate fields; setting one fills no other.
	 */
	private String loginID = null;
	private String mergeLoginID = null;
	private String multiAppLinkCode = null;
	/**
	 * Has no counterpart in LoginWithWebviewParam.
	 */
	private boolean retry = false;
	private String serviceType = null;
	/**
	 * Independent of serviceType: setting the type leaves this flag as it was.
	 */
	private boolean serviceTypeChangeAble = false;
	private boolean showLoadingPopup = false;
	private String ssoLoginID = null;
	private String tmapID = null;
	private boolean transferLogin = false;
	/**
	 * LoginWithWebviewParam names this flag isWidget, with getIsWidget.
	 */
	private boolean widget = false;

	public boolean isBackground() {
		return background;
	}

	public void setBackground(boolean background) {
		this.background = background;
	}

	public void setIDPWLogin(boolean IDPWLogin) {
		this.IDPWLogin = IDPWLogin;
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

	public boolean isLinkIsRealName() {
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

	public boolean isRetry() {
		return retry;
	}

	public void setRetry(boolean retry) {
		this.retry = retry;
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

	public boolean isShowLoadingPopup() {
		return showLoadingPopup;
	}

	public void setShowLoadingPopup(boolean showLoadingPopup) {
		this.showLoadingPopup = showLoadingPopup;
	}

	public String getSsoLoginID() {
		return ssoLoginID;
	}

	public void setSsoLoginID(String ssoLoginID) {
		this.ssoLoginID = ssoLoginID;
	}

	public void setTmapID(String tmapID) {
		this.tmapID = tmapID;
	}

	public void setTransferLogin(boolean transferLogin) {
		this.transferLogin = transferLogin;
	}

	public boolean isWidget() {
		return widget;
	}

	public void setWidget(boolean widget) {
		this.widget = widget;
	}
}
