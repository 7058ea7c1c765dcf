package tid.sktelecom.ssolib.binder;

import android.os.Binder;

/**
 * Plain stand-in for the binder that ReceiverService offers to the other apps of the sign-in
 * family, which can't be had: the methods are there for the service's own code, and the binder
 * answers no call from another process.
 */
public abstract class SsoBinderStub extends Binder {
    public abstract String getVersion();

    public abstract String syncToken(int flags, String req);

    public abstract String getTokenInfo(String cast, String sdkVersion);

    public abstract String[] getTokenInfoAll(String sdkVersion);

    public abstract String[] putTokenInfoAll(String[] req, String sdkVersion);

    public abstract boolean registPackageName(String sdkVersion);

    public abstract boolean putTokenInfo(String req, String sdkVersion);

    public abstract String getDeviceId(String sdkVersion);

    public abstract boolean deleteToken(String req, String sdkVersion);

    public abstract String[] getTokenInfoAllFor3rdPartyApp(String sdkVersion, String encryptedRequest);

    public abstract boolean putDeviceId(String encryptedDeviceId, String sdkVersion);
}
