/*
 * Calls server method getContent for interface IF-NSMXPG-003, version 2.0, on the NSSEG server
 * URL. Eight query parameters go through querySet into the getQuery() map. mHeaderCommInfo is
 * never passed to querySet; it is sent as an x-comm-info header instead. request() builds the Call
 * first, then fills that header's value from HeaderBuilder, adds it to the builder's headers,
 * installs them on RetrofitManager and enqueues the Call.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_003;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_003 extends BaseRequest {
	private static final String TAG = RequestNSMXPG_003.class.getSimpleName();

	public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_003> contributors(@Url String url, @QueryMap Map<String, String> options);

	}

	static final String IF_NAME = "IF-NSMXPG-003";
	static final String VER		= "2.0";
	/**
	 * Used only as a name/value holder for the header; it never enters the query map.
	 */
	public QueryParam mHeaderCommInfo = new QueryParam(	"x-comm-info"	);
	public QueryParam mResponseFormat = new QueryParam(	"response_format"	, "json"	);
	public QueryParam mIF			  = new QueryParam(	"IF"				, IF_NAME	);
	public QueryParam mVer			  = new QueryParam(	"ver"				, VER		);
	/**
	 * con_id, com_order, tgroup and tvalue start with a name only and are public, so a caller
	 * assigns them before request().
	 */
	public QueryParam mM			  = new QueryParam(	"m"					, "getContent");
	public QueryParam mConId			= new QueryParam(	"con_id"	);
	public QueryParam mComOrder			= new QueryParam(	"com_order"	);
	public QueryParam mTGroup			= new QueryParam(	"tgroup"	);
	public QueryParam mTValue			= new QueryParam(	"tvalue"	);

	public RequestNSMXPG_003(DataLoaderCallback loaderCallback) {
		super(loaderCallback, IF_NAME);
	}

	@Override
	public void request() {
        String strUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, strUrl);
		Call<ResponseNSMXPG_003> requests;
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mConId);
        querySet(mComOrder);
        querySet(mTGroup);
        querySet(mTValue);

        requests = client.contributors(strUrl, this.getQuery());
        // the x-comm-info header is added on top of the default headers
        HeaderBuilder headerBuilder = new HeaderBuilder();
        // The value is recomputed on every request() call and overwrites anything a caller stored
        // in mValue.
        mHeaderCommInfo.mValue = headerBuilder.get_x_comm_info_HeaderItem();
        // The item must go into the same builder whose getHeaders() result is installed next, or
        // the header would not be included.
        headerBuilder.addHeaderItem(mHeaderCommInfo.mItemName, mHeaderCommInfo.mValue);
		RetrofitManager.getInstance().setHeader(headerBuilder.getHeaders());

		requestEnqueue(requests);
	}
}
