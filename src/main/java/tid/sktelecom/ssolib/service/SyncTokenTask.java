/*
 * Runs on a worker once a remote SSO service has been bound. It checks the peer package with the
 * native AuthCheck, then compares the remote SDK major version with the local one. Only if both
 * checks pass does it perform the one sync operation chosen by syncArgs[0]: 0 fetch tokens, 1
 * register, 2 unregister, 3 update, 4 third-party tokens, 5 put device ID. Values sent over the
 * binder for third-party and device-ID calls are AES encrypted with a cipher built from the
 * context and the app uid. Whatever lands in tokens is handed to the SyncManager callback in the
 * finally block, and the ServiceConnector is then unbound.
 */
package tid.sktelecom.ssolib.service;

import android.content.ComponentName;
import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import tid.sktelecom.ssolib.JNIModule;
import tid.sktelecom.ssolib.SsoService;
import tid.sktelecom.ssolib.util.AesCipher;
import tid.sktelecom.ssolib.util.DeviceInfo;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;
import tid.sktelecom.ssolib.core.SyncManager;

public class SyncTokenTask implements Runnable {
  private ServiceConnector host = null;
  private ComponentName componentName = null;
  private Context context = null;
  private Object[] syncArgs = null;
  private SyncManager syncCallback = null;
  private String syncKey = null;
  private IBinder iBinder = null;
  private String[] tokens = null;

  /**
   * The constructor reads context, callback, action key and args from the connector once. syncArgs
   * is expected to hold an Integer at index 0 and a String at index 1.
   */
  public SyncTokenTask(ServiceConnector service, ComponentName cn, IBinder ib) {
    host = service;
    componentName = cn;
    iBinder = ib;
    context = service.getContext();
    syncCallback = service.getCallback();
    syncKey = service.getAction();
    syncArgs = service.getArgs();
  }

  @Override
  public void run() {
    try {
      SsoLog.debug("SyncTokenTask onServiceConnected");
      SsoService _service = SsoService.SsoBinderStub.asInterface(iBinder);

      // If an element is missing or has the wrong type, this throws. The generic catch below takes
      // it, and the finally block still reports and unbinds.
      int syncType = (Integer) syncArgs[0];
      String value = (String) syncArgs[1];

      SsoLog.debug(value);

      // Only a return of 1 lets the sync proceed. Any other value logs and falls through to
      // finally with tokens still null.
      if (JNIModule.AuthCheck(context, componentName.getPackageName()) != 1) {
        SsoLog.debug("SyncTokenTask invalid package");
      } else {
        SsoLog.debug("SyncTokenTask syncType=" + syncType + ", value=" + value);

        String remoteSdkVersion = _service.getVersion();
        boolean isVersionEquals = false;
        boolean usable_3RD = false;
        boolean usable_DeviceID = false;

        // The remote version needs at least three dot-separated parts; otherwise every flag stays
        // false and nothing is synced. For example, "5.1.30000" gives minor 1 ≤ 1 and patch 30000
        // < 30653, so both features stay off. "5.2.0" fails the minor test, so both are on. A
        // non-numeric part makes parseLong throw, which the generic handler catches.
        if (remoteSdkVersion != null) {
          String[] tmpVerComp = remoteSdkVersion.split("\\.");
          if (tmpVerComp.length > 2) {
            isVersionEquals = DeviceInfo.getVersionPart(DeviceInfo.VersionPart.MAJOR).equals(tmpVerComp[0]);

            // For 3RD and DeviceID features
            if (Long.parseLong(tmpVerComp[1]) <= 1 && Long.parseLong(tmpVerComp[2]) < 30653) {
              usable_3RD = false;
              usable_DeviceID = false;
            } else {
              usable_3RD = true;
              usable_DeviceID = true;
            }
          }
        }

        SsoLog.debug("SyncTokenTask is SDK Version equals=" + isVersionEquals);

        if (isVersionEquals) {
          if (syncType == 3) {
            int result = _service.updateTokens(SsoConfig.sdkVersion);
            SsoLog.debug("SyncTokenTask update result=" + result);
          } else if (syncType == 0) {
            tokens = _service.fetchTokens(SsoConfig.sdkVersion);
            SsoLog.debug("SyncTokenTask SyncTokenTask tokens length=" + (tokens == null ? "-1" : tokens.length));
          } else if (syncType == 1) {
            int status = _service.registerStatus(value, SsoConfig.sdkVersion);
            SsoLog.debug("SyncTokenTask status=" + status);
          } else if (syncType == 2) {
            int status = _service.unregisterStatus(value, SsoConfig.sdkVersion);
            SsoLog.debug("SyncTokenTask status=" + status);
          } else if (syncType == 4) {
            if (usable_3RD) {
              // A new cipher is built for each operation from the context and the app uid, so
              // encryption and decryption here use the same key source.
              AesCipher oAes = new AesCipher(context, context.getApplicationInfo().uid);
              String encVal = oAes.encrypt(value);

              String[] tmpTokens = _service.getThirdPartyTokens(SsoConfig.sdkVersion, encVal);

              SsoLog.debug("_GET_3RD_, SyncTokenTask SyncTokenTask tokens length=" + (tokens == null ? "-1" : tokens.length));
              // 첫번째토큰은 Device_ID이다.
              if (tmpTokens != null && tmpTokens.length > 0) {
                try {
                  String decVal = oAes.decrypt(tmpTokens[0]);
                  if(decVal != null && decVal.length() > 0)
                    DeviceInfo.saveDeviceId(context, decVal);
                } catch (Exception e) {
                  SsoLog.warn(e.toString());
                }

                // 두번째 토큰부터는 3RD토큰이다.
                if (tmpTokens.length > 1)
                  tokens = new String[tmpTokens.length - 1];

                for (int i = 1; i < tmpTokens.length; i++) {

                  try {
                    tokens[i - 1] = oAes.decrypt(tmpTokens[i]);
                    SsoLog.debug("_GET_3RD_, decrypted token index=" + (i - 1));
                  } catch (Exception e) {
                    SsoLog.warn("_GET_3RD_, " + e.toString());
                  }
                }
              }
            }
          } else if (syncType == 5) {
              // An empty or null value is not sent, so the remote device ID is never overwritten
              // with nothing.
              if(usable_DeviceID) {
                AesCipher oAes = new AesCipher(context, context.getApplicationInfo().uid);
                if(value != null && value.length() > 0) {
                  String encVal = oAes.encrypt(value);

                  int status = _service.putDeviceId(encVal, SsoConfig.sdkVersion);
                  SsoLog.debug("_DEVICE_ID_, status=" + status);
                }
              }
          } else {
            SsoLog.debug("SyncTokenTask not defined syncType=" + syncType);
          }
          
          // After the main operation, the device ID is also synced. Fetch pulls the remote ID and
          // saves it locally. Register and unregister push the local ID, read with
          // getOrCreateDeviceId(context, false). Types 3, 4 and 5 do nothing in this block.
          if (usable_DeviceID) {
            AesCipher oAes = new AesCipher(context, context.getApplicationInfo().uid);
            if (syncType == 0) {
              String encValue = _service.getDeviceId(SsoConfig.sdkVersion);

              if(encValue != null && encValue.length() > 0) {
                String decVal;
                try {
                  decVal = oAes.decrypt(encValue);
                  if(decVal != null && decVal.length() > 0)
                    DeviceInfo.saveDeviceId(context, decVal);

                  SsoLog.debug("_DEVICE_ID_, ssoGetDeviceId deviceId=" + decVal);
                } catch (Exception e) {
                  SsoLog.warn(e.toString());
                }
              }
            } else if (
                syncType == 1 ||
                syncType == 2
            ) {
              String deviceId = DeviceInfo.getOrCreateDeviceId(context, false);
              if(deviceId != null && deviceId.length() > 0) {
                String encVal = oAes.encrypt(deviceId);
                int status = _service.putDeviceId(encVal, SsoConfig.sdkVersion);
                SsoLog.debug("_DEVICE_ID_, ssoPutDeviceId status=" + status);
              }
            }
          }
        } else {
          SsoLog.debug("Major version is not equals. this version=" + SsoConfig.sdkVersion + ", target version=" + remoteSdkVersion);
        }
      }
    } catch (RemoteException re) {
      SsoLog.error("RemoteException:" + re.toString());
    } catch (Exception e) {
      SsoLog.error("bind fail:" + e.toString());
    } finally {
      // The callback always receives true as its first argument, even after an exception. tokens
      // is non-null only when type 0 or type 4 filled it. Unbinding comes last, so the connection
      // is released only after the result has been delivered.
      SsoLog.debug("SyncTokenTask SYNC_TIME_EACH(" + syncArgs[0] + ")=" + (System.currentTimeMillis() - syncCallback.getLastSyncTime()));
      if (syncCallback != null)
        syncCallback.onServiceResult(true, syncKey, tokens);
      host.unbind();
    }
  }
}
