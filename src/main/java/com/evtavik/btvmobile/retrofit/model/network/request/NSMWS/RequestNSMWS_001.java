/*
 * Builds and sends one GET call for interface IF-NSMWS-001, version 1.0, to the URL returned by
 * get_CONFIG_SNS_SHARE. request() first gets a Retrofit client for that URL and passes the eight
 * query parameters to querySet in a fixed order. It then builds the Call with the map from
 * getQuery(), installs a header set on RetrofitManager, and hands the Call to requestEnqueue,
 * which receives ResponseNSMWS_001.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMWS;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMWS.ResponseNSMWS_001;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMWS_001 extends BaseRequest {
    public interface IRequestClient {
        @GET
        Call<ResponseNSMWS_001> contributors(@Url String url, @QueryMap Map<String, String> options);

    }

    static final String IF_NAME = "IF-NSMWS-001";
    static final String VER = "1.0";
    /**
     * Spaces are removed before getBlankString runs, so a device string "AB 12 C" goes in as
     * "AB12C".
     */
    public QueryParam mDeviceInfo = new QueryParam("device_info", HeaderBuilder.getBlankString(Btvmobile.getDeviceInfo().replace(" ", "")));
    public QueryParam mOsInfo = new QueryParam("os_info", Btvmobile.getOsInfo());
    public QueryParam mSericeInfo = new QueryParam("service_info", Btvmobile.getServiceInfo());
    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    public QueryParam mVer = new QueryParam("ver", VER);
    /**
     * mId and mTypeCode are created with a name only; they are public so a caller can give them
     * values before request().
     */
    public QueryParam mId = new QueryParam("id");
    public QueryParam mTypeCode = new QueryParam("type_code");

    public RequestNSMWS_001(DataLoaderCallback loaderCallback) {
        super(loaderCallback, IF_NAME);
    }

    @Override
    public void request() {

        String strUrl = mConfigUrl.get_CONFIG_SNS_SHARE();

        IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, strUrl);
        Call<ResponseNSMWS_001> requests;
        Headers.Builder builder;
        querySet(mDeviceInfo);
        querySet(mOsInfo);
        querySet(mSericeInfo);
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mId);
        querySet(mTypeCode);

        // The same strUrl serves as the client's base URL and as the @Url target of this call.
        requests = client.contributors(strUrl, this.getQuery());
        // this interface is sent with an empty header set
        builder = new Headers.Builder();
        RetrofitManager.getInstance().setHeader(builder.build());

        // The Call is enqueued only after the header set has been installed on RetrofitManager.
        requestEnqueue(requests);
    }
}
