/*
 * Holds a sync response's result code and result text as plain strings, both null until set.
 */
package tid.sktelecom.ssolib.model;

public class HttpSyncResponse {
	private String resultCode = null;
	private String result = null;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
