/*
 * Declares a callback taking a result code, registration flag and token strings.
 */
package tid.sktelecom.ssolib.service;

public interface ResultCallback {
        void onResult(int resultCode, boolean isRegist, String[] tokenInfos);
}
