/*
 * Fetches the shopping list over GET with only the fixed format, interface and version parameters.
 * request() resolves the configured server URL and builds a Retrofit client for IRequestClient. It
 * registers the three parameters via querySet, sets NSCOMMHeader on the shared ServiceGenerator,
 * and enqueues the call to be parsed as ResponseNSCOMM_401.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_401;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 쇼핑 목록을 조회한다.
 */
public class RequestNSCOMM_401 extends BaseRequest {

    /**
     * Both the super constructor and the "IF" parameter use this value, so they always match.
     */
    static final String IF_NAME = "IF-NSCOMM-401";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * No caller-supplied parameters exist, so request() can be called right after construction.
     */
    public RequestNSCOMM_401(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // Reused as the @Url argument, so the GET goes to exactly this configured address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        // getQuery() is read after the three querySet calls, so the query string holds just those
        // fixed values.
        Call<ResponseNSCOMM_401> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers are placed on the shared ServiceGenerator after the Call is created and before
        // it is enqueued.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_401.class);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseNSCOMM_401> contributors(@Url String url, @QueryMap Map<String, String> options);
    }
}
