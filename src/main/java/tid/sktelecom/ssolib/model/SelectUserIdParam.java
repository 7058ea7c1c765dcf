/*
 * Plain mutable holder of three boolean flags and five string values, each with a getter and
 * setter that store values unchanged. Nothing here checks that the flags and strings agree with
 * each other.
 */
package tid.sktelecom.ssolib.model;

public class SelectUserIdParam {
	/**
	 * A fresh instance has every flag false and every string null. The boolean setters take a
	 * parameter named b and overwrite the flag directly.
	 */
	private boolean isTransferLogin = false;
	private boolean isIDPWLogin = false;
	private String mergeLoginID = null;
	private String tmapID = null;
	private String linkChannelName = null;
	private String linkChannelID = null;
	private boolean linkIsRealName = false;
	private String multiAppLinkCode = null;

	public String getLinkChannelID() {
		return linkChannelID;
	}

	public String getLinkChannelName() {
		return linkChannelName;
	}

	public String getMergeLoginID() {
		return mergeLoginID;
	}
	public String getMultiAppLinkCode(){
		return multiAppLinkCode;
	}

	public String getTmapID() {
		return tmapID;
	}

	public boolean isIDPWLogin() {
		return isIDPWLogin;
	}

	public boolean isLinkIsRealName() {
		return linkIsRealName;
	}

	public boolean isTransferLogin() {
		return isTransferLogin;
	}

	public void setIDPWLogin(boolean b) {
		isIDPWLogin = b;
	}

	public void setLinkChannelID(String linkChannelID) {
		this.linkChannelID = linkChannelID;
	}

	public void setLinkChannelName(String linkChannelName) {
		this.linkChannelName = linkChannelName;
	}

	public void setLinkIsRealName(boolean b) {
		linkIsRealName = b;
	}

	public void setMergeLoginID(String mergeLoginID) {
		this.mergeLoginID = mergeLoginID;
	}


	public void setMultiAppLinkCode(String code){
		this.multiAppLinkCode = code;
	}

	public void setTmapID(String tmapID) {
		this.tmapID = tmapID;
	}


	public void setTransferLogin(boolean b) {
		isTransferLogin = b;
	}
}
