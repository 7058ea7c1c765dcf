package tid.sktelecom.ssolib.model;

/**
 * Base of the models parsed from the server's JSON.
 */
public abstract class SSOBaseModel {
}
