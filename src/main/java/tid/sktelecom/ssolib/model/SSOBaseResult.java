package tid.sktelecom.ssolib.model;

/**
 * A parsed result that finishes itself after JsonUtil.fromJson has filled it.
 */
public interface SSOBaseResult {
    void postProcess();
}
