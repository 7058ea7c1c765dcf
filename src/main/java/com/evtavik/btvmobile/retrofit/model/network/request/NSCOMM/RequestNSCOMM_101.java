/*
 * Sends a GET to the chat room path on the configured NSSEG server with fixed response format,
 * interface name and version parameters, a channel service id and an x-comm-info header. request()
 * obtains a Retrofit client for the base URL, adds each parameter with querySet and builds the
 * call from getQuery(). It then replaces the header set held by RetrofitManager and enqueues
 * through BaseRequest, which received the callback and IF_NAME in the constructor.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSCOMM;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM.ResponseNSCOMM_101;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSCOMM_101 extends BaseRequest {

    //////////////////////////////////////////////////////////////////////////////////////
    // Request Parameter Local Variables.
    //////////////////////////////////////////////////////////////////////////////////////
    // parameter
    public QueryParam mHeaderCommInfo = new QueryParam("x-comm-info");
    // Fixed value
    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    /**
     * Also passed to BaseRequest as the request's name.
     */
    static final String IF_NAME = "IF-NSCOMM-101";
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    static final String VER = "1.0";
    public QueryParam mVer = new QueryParam("ver", VER);
    /**
     * Given no value in this class, so it carries whatever a caller assigns before request().
     */
    public QueryParam mChannelServiceId = new QueryParam("channel_service_id");


    public RequestNSCOMM_101(DataLoaderCallback loaderCallback) {
        super(loaderCallback, IF_NAME);
    }

    @Override
    public void request() {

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
        querySet(mChannelServiceId);

        // The full URL goes through @Url, so the path is appended to the same base used to build
        // the client, and the map from getQuery() carries the parameters added above.
        Call<ResponseNSCOMM_101> result = requestClient.contributors(config_url+"/chat/room", getQuery());
        HeaderBuilder hb = new HeaderBuilder();
        // Overwritten on every request from HeaderBuilder, so an earlier value is replaced.
        mHeaderCommInfo.mValue = hb.get_x_comm_info_HeaderItem();
        hb.addHeaderItem(mHeaderCommInfo.mItemName, mHeaderCommInfo.mValue);
        RetrofitManager.getInstance().setHeader(hb.getHeaders());
        requestEnqueue(result);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseNSCOMM_101> contributors(@Url String url, @QueryMap Map<String, String> params);
    }
}
