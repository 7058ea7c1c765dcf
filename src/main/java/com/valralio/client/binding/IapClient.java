/*
 * Follows the same binding flow as the free-pass client but targets the IapService component. It
 * resolves an explicit intent, creates the service automatically on bind, and accepts replies only
 * from a process whose signing certificate hash is in the one-entry allowed list.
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

class IapClient extends BaseServiceClient {
	private final String serviceKeyHash = "be4082453e06da85fcd8ca54610d9afc4a67fafd";
    private UidValidator validator = null;
    public IapClient(Context context, String appId, ApiConfigData apiConfig) {
		super(context, appId, apiConfig);
		// SignatureVerifier copies this list, so later changes to it have no effect.
		List<String> verifyingKeys = new ArrayList<String>();
		verifyingKeys.add(serviceKeyHash);
		this.validator = new SignatureVerifier(context, verifyingKeys);
	}

	@Override
	protected void bindToService(Context ctx, ServiceConnection conn) throws ServiceNotFoundException {
		Intent serviceIntent = new Intent();
		serviceIntent.setComponent(new ComponentName("com.skt.skaf.OA00018282", "com.valralio.ipc.iap.IapService"));
		serviceIntent.setAction("com.valralio.ipc.iap.IapService.ACTION");
        PackageManager packageManager = ctx.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveService(serviceIntent, 0);
        // No match for the component plus action means the service is not installed; the exception
        // reaches the caller of bindAsync.
        if(resolveInfo == null) {
            throw new ServiceNotFoundException("IapService is not existed in OneStore Service!!");
        }

		ctx.bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE);
	}
	@Override
    protected boolean isCallerAllowed() {
        // Runs inside the service's callback, so Binder.getCallingUid yields the service's uid,
        // which must carry the expected certificate hash.
        return validator.isValid(Binder.getCallingUid());
    }

	@Override
	public boolean hasComponent(Context context) {
		Intent serviceIntent = new Intent();
		serviceIntent.setComponent(new ComponentName("com.skt.skaf.OA00018282", "com.valralio.ipc.iap.IapService"));
		serviceIntent.setAction("com.valralio.ipc.iap.IapService.ACTION");
		PackageManager packageManager = context.getPackageManager();
		ResolveInfo resolveInfo = packageManager.resolveService(serviceIntent, 0);
		// hasComponent lets callers check for the service without an exception before calling
		// bindAsync.
		if(resolveInfo == null) {
			return false;
		}

		return true;
	}
}
