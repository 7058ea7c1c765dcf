/*
 * Chooses the concrete service client: a true isFreepass yields a FreePassClient and false an
 * IapClient, both built from the same arguments.
 */
package com.valralio.client.binding;

import android.content.Context;

import com.valralio.client.BaseServiceClient;
import com.valralio.ipc.common.ApiConfigData;

public final class ClientFactory {
	public static BaseServiceClient newInstance(boolean isFreepass, Context context, String appId, ApiConfigData apiConfig) {
		if(isFreepass) {
			return new FreePassClient(context, appId, apiConfig);
		} else {
			return new IapClient(context, appId, apiConfig);
		}
	}
}
