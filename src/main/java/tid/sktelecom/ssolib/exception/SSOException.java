/*
 * Carries the ResultCode of a failed call and an optional result map, with a message made from the
 * code and its description.
 */
package tid.sktelecom.ssolib.exception;

import java.util.HashMap;

import tid.sktelecom.ssolib.util.ResultCode;

/**
 * A failed call: its ResultCode, and the server's answer when the server reported the error.
 */
public class SSOException extends Exception {
    private final ResultCode resultCode;
    private final HashMap<String, String> resultMap;

    public SSOException(ResultCode resultCode) {
        this(resultCode, null);
    }

    public SSOException(ResultCode resultCode, HashMap<String, String> resultMap) {
        // resultCode must not be null, because its getters run while the message is built, giving
        // a message of the form "code: description".
        super(resultCode.getCode() + ": " + resultCode.getDescription());
        this.resultCode = resultCode;
        this.resultMap = resultMap;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public HashMap<String, String> getResultMap() {
        return resultMap;
    }
}
