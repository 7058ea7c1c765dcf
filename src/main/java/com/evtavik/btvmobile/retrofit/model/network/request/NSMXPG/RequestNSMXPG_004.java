/*
 * Calls server method getContentRefList for interface IF-NSMXPG-004, version 2.0, on the NSSEG
 * server URL. request() gets a Retrofit client for that URL and passes ten query parameters to
 * querySet in declaration order. It builds the Call from getQuery(), installs the default
 * HeaderBuilder headers on RetrofitManager, and enqueues the Call, typed as ResponseNSMXPG_004.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_004;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_004 extends BaseRequest {
	private static final String TAG = RequestNSMXPG_004.class.getSimpleName();

	public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_004> contributors(@Url String url, @QueryMap Map<String, String> options);

	}

	static final String IF_NAME = "IF-NSMXPG-004";
	static final String VER		= "2.0";
	public QueryParam mResponseFormat = new QueryParam(	"response_format"	, "json"	);
	public QueryParam mIF			  = new QueryParam(	"IF"				, IF_NAME	);
	public QueryParam mVer			  = new QueryParam(	"ver"				, VER		);
	public QueryParam mM			  = new QueryParam(	"m"					, "getContentRefList");
	/**
	 * con_id, count, section, muser_num, tgroup and tvalue start with a name only; a caller sets
	 * their values through these public fields before request().
	 */
	public QueryParam mConId			= new QueryParam(	"con_id"	);
	public QueryParam mCount			= new QueryParam(	"count"	);
	public QueryParam mSection			= new QueryParam(	"section"	);
	/**
	 * The same muser_num key appears in RequestNSMXPG_002 under the field name mMuserNum.
	 */
	public QueryParam mMUserNumber      = new QueryParam(   "muser_num");
	public QueryParam mTGroup			= new QueryParam(	"tgroup"	);
	public QueryParam mTValue			= new QueryParam(	"tvalue"	);

	public RequestNSMXPG_004(DataLoaderCallback loaderCallback) {
		super(loaderCallback, IF_NAME);
	}

	@Override
	public void request() {
        String strUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, strUrl);
		Call<ResponseNSMXPG_004> requests;
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mConId);
        querySet(mCount);
        querySet(mSection);
        querySet(mMUserNumber);
        querySet(mTGroup);
        querySet(mTValue);

        requests = client.contributors(strUrl, this.getQuery());
		// The default headers are set after the Call is built and before requestEnqueue.
		RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());

		requestEnqueue(requests);
	}
}
