/*
 * Binds to one fixed service component in another package and accepts its replies only when the
 * calling process is signed with one expected certificate hash. bindToService and hasComponent
 * resolve the same explicit intent: the first binds or throws, and the second only reports whether
 * the component is present.
 */
package com.valralio.client.binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;

import com.valralio.client.BaseServiceClient;
import com.valralio.client.exception.ServiceNotFoundException;
import com.valralio.ipc.common.ApiConfigData;
import com.valralio.security.SignatureVerifier;
import com.valralio.security.UidValidator;

import java.util.ArrayList;
import java.util.List;

class FreePassClient extends BaseServiceClient {
    /**
     * Expected signing-certificate hash, compared by exact string equality against the lowercase
     * hex SHA-1 values that PackageUtils.getKeyHash produces.
     */
    private final String serviceKeyHash = "be4082453e06da85fcd8ca54610d9afc4a67fafd";
    private UidValidator validator = null;
    public FreePassClient(Context context, String appId, ApiConfigData apiConfig) {
		super(context, appId, apiConfig);
		List<String> verifyingKeys = new ArrayList<String>();
		verifyingKeys.add(serviceKeyHash);
		this.validator = new SignatureVerifier(context, verifyingKeys);
	}

	@Override
	protected void bindToService(Context ctx, ServiceConnection conn) throws ServiceNotFoundException {
		Intent serviceIntent = new Intent();
		serviceIntent.setComponent(new ComponentName("com.skt.skaf.OA00018282", "com.valralio.ipc.iap.FreePassService"));
		serviceIntent.setAction("com.valralio.ipc.iap.FreePassService.ACTION");
        PackageManager packageManager = ctx.getPackageManager();
        // resolveService returns null when no installed app exposes this component and action, so
        // the bind is refused with ServiceNotFoundException instead of failing silently.
        ResolveInfo resolveInfo = packageManager.resolveService(serviceIntent, 0);
        if(resolveInfo == null) {
            throw new ServiceNotFoundException("FreePassService(IAP) is not existed in OneStore Service!!");
        }
		// BIND_AUTO_CREATE starts the service if it is not already running; the connection result
		// arrives later on the ServiceConnection.
		ctx.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);
	}
	
    @Override
    protected boolean isCallerAllowed() {
        // This is called from the IPC callback, so the uid being checked is the remote service's.
        return validator.isValid(Binder.getCallingUid());
    }

	@Override
	public boolean hasComponent(Context context) {
		Intent serviceIntent = new Intent();
		serviceIntent.setComponent(new ComponentName("com.skt.skaf.OA00018282", "com.valralio.ipc.iap.FreePassService"));
		serviceIntent.setAction("com.valralio.ipc.iap.FreePassService.ACTION");
		PackageManager packageManager = context.getPackageManager();
		ResolveInfo resolveInfo = packageManager.resolveService(serviceIntent, 0);
		if(resolveInfo == null) {
			return false;
		}
		return true;
	}
}
