/*
 * Sends the IF-NSMXPG-001 GET call, version 2.0, with m fixed to getEpgMenu, to the URL from
 * get_CONFIG_NSSEG_HTTP_SERVER_URL. request() gets a Retrofit client for that URL and passes six
 * query parameters to querySet. It builds the Call from getQuery(), installs the default
 * HeaderBuilder headers on RetrofitManager, and enqueues the Call with requestEnqueue.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_001;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_001 extends BaseRequest {
	private static final String TAG = RequestNSMXPG_001.class.getSimpleName();

	public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_001> contributors(@Url String url, @QueryMap Map<String, String> options);

	}

	static final String IF_NAME = "IF-NSMXPG-001";
	static final String VER		= "2.0";
	public QueryParam mResponseFormat = new QueryParam(	"response_format"	, "json"	);
	public QueryParam mIF			  = new QueryParam(	"IF"				, IF_NAME	);
	public QueryParam mVer			  = new QueryParam(	"ver"				, VER		);
	/**
	 * The server method is fixed here, while tgroup and tvalue start with a name only and are
	 * public for a caller to fill.
	 */
	public QueryParam mM			  = new QueryParam(	"m"					, "getEpgMenu");
	public QueryParam mTGroup			= new QueryParam(	"tgroup"	);
	public QueryParam mTValue			= new QueryParam(	"tvalue"	);

	public RequestNSMXPG_001(DataLoaderCallback loaderCallback) {
		super(loaderCallback, IF_NAME);
	}

	@Override
	public void request() {
        String strUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, strUrl);
		Call<ResponseNSMXPG_001> requests;
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mTGroup);
        querySet(mTValue);

        requests = client.contributors(strUrl, this.getQuery());
		// A fresh HeaderBuilder supplies the defaults, set after the Call exists and before
		// requestEnqueue.
		RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());

		requestEnqueue(requests);
	}
}
