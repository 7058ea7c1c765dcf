/*
 * Sends a GET to the comment-create check path on the configured NSSEG server with only fixed
 * parameters (response format json, interface name, version 1.0) and an x-comm-info header. Like
 * the other NSCOMM requests, request() gets a Retrofit client for the base URL, adds the
 * parameters with querySet and builds the call from getQuery(). It then hands the header set to
 * RetrofitManager and enqueues via BaseRequest.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSCOMM;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM.ResponseNSCOMM_205;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 채팅 메시지 등록 가능 여부 확인
 */

public class RequestNSCOMM_205 extends BaseRequest {

    //////////////////////////////////////////////////////////////////////////////////////
    // Request Parameter Local Variables.
    //////////////////////////////////////////////////////////////////////////////////////
    // parameter
    public QueryParam mHeaderCommInfo = new QueryParam("x-comm-info");
    // Fixed value
    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    /**
     * Sent as the IF query value and given to BaseRequest in the constructor.
     */
    static final String IF_NAME = "IF-NSCOMM-205";
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    static final String VER = "1.0";
    public QueryParam mVer = new QueryParam("ver", VER);


    public RequestNSCOMM_205(DataLoaderCallback loaderCallback) {
        super(loaderCallback, IF_NAME);
    }

    @Override
    public void request() {

        // The same base URL both keys the client and prefixes the @Url path below.
        String config_url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        /////////////////////////////////////////////////////////////////////
        // Retrofit Service
        /////////////////////////////////////////////////////////////////////

        //
        // interface
        //
        IRequestClient requestClient = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, config_url);
        //
        // parameter
        //
        //////////////////////////////////////////////////////////////
        // Fixed value
        //////////////////////////////////////////////////////////////
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        // No parameter here depends on the caller; the map carries the fixed entries added above.
        Call<ResponseNSCOMM_205> result = requestClient.contributors(config_url+"/comments/create/check", getQuery());
        HeaderBuilder hb = new HeaderBuilder();
        // Recomputed on each call, so every request gets a fresh header value.
        mHeaderCommInfo.mValue = hb.get_x_comm_info_HeaderItem();
        hb.addHeaderItem(mHeaderCommInfo.mItemName, mHeaderCommInfo.mValue);
        RetrofitManager.getInstance().setHeader(hb.getHeaders());
        requestEnqueue(result);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseNSCOMM_205> contributors(@Url String url, @QueryMap Map<String, String> params);
    }
}
