/*
 * Calls server method getStaffInfoList for interface IF-NSMXPG-005, version 2.0, on the NSSEG
 * server URL. request() obtains a Retrofit client for that URL, passes seven query parameters to
 * querySet, builds the Call from getQuery(), installs the default HeaderBuilder headers on
 * RetrofitManager, and enqueues the Call, typed as ResponseNSMXPG_005.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_005;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_005 extends BaseRequest {
	private static final String TAG = RequestNSMXPG_005.class.getSimpleName();

	public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_005> contributors(@Url String url, @QueryMap Map<String, String> options);

	}

	static final String IF_NAME = "IF-NSMXPG-005";
	static final String VER		= "2.0";
	public QueryParam mResponseFormat = new QueryParam(	"response_format"	, "json"	);
	public QueryParam mIF			  = new QueryParam(	"IF"				, IF_NAME	);
	public QueryParam mVer			  = new QueryParam(	"ver"				, VER		);
	public QueryParam mM			  = new QueryParam(	"m"					, "getStaffInfoList");
	/**
	 * id, tgroup and tvalue carry only a name; they are public so a caller can assign their values
	 * before request().
	 */
	public QueryParam mId			= new QueryParam(	"id"	);
	public QueryParam mTGroup			= new QueryParam(	"tgroup"	);
	public QueryParam mTValue			= new QueryParam(	"tvalue"	);

	public RequestNSMXPG_005(DataLoaderCallback loaderCallback) {
		super(loaderCallback, IF_NAME);
	}

	@Override
	public void request() {
        String strUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, strUrl);
		Call<ResponseNSMXPG_005> requests;
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mId);
        querySet(mTGroup);
        querySet(mTValue);

        requests = client.contributors(strUrl, this.getQuery());
		// Headers are installed between building the Call and enqueuing it, as in the other NSMXPG
		// requests.
		RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());

		requestEnqueue(requests);
	}
}
