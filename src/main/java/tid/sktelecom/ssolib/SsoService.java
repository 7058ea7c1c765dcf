package tid.sktelecom.ssolib;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What SyncTokenTask asks of another app of the sign-in family over its binder. Plain stand-in:
 * those apps can't be had, so asInterface finds a service only in this process and gives null for
 * a binder of another process.
 */
public interface SsoService extends IInterface {
    String getVersion() throws RemoteException;

    int updateTokens(String sdkVersion) throws RemoteException;

    String[] fetchTokens(String sdkVersion) throws RemoteException;

    int registerStatus(String value, String sdkVersion) throws RemoteException;

    int unregisterStatus(String value, String sdkVersion) throws RemoteException;

    String[] getThirdPartyTokens(String sdkVersion, String encryptedRequest) throws RemoteException;

    int putDeviceId(String encryptedDeviceId, String sdkVersion) throws RemoteException;

    String getDeviceId(String sdkVersion) throws RemoteException;

    abstract class SsoBinderStub {
        static final String DESCRIPTOR = "tid.sktelecom.ssolib.SsoService";

        public static SsoService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof SsoService ? (SsoService) local : null;
        }
    }
}
