/*
 * Asks the NSSEG HTTP server for the EPG menu (m=getEpgMenu, IF-NSMXPG-001) and expects a
 * ResponseNSMXPG_001. Field initializers set the format, interface name, version and method, while
 * tgroup, tvalue and age_grade are created without values for a caller to fill. request() passes
 * the seven parameters to querySet, builds the call from getQuery(), gives the CommonHeaders
 * header set to the ServiceGenerator singleton and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_001;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_001 extends BaseRequest {
    private static final String TAG = "RequestNSMXPG_001";
    /**
     * Sent as the ver query value; this request uses 4.0, while the other NSMXPG requests shown
     * use 2.0.
     */
    static final String VER                     = "4.0";
    static final String IF_NAME                 = "IF-NSMXPG-001";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mM = new SingleValueParam("m", "getEpgMenu");
    /**
     * This field and the two after it have no value at construction and must be set before
     * request() if the server needs them.
     */
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");


    public RequestNSMXPG_001(DataLoader owner) {
        super(owner, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        public Call<ResponseNSMXPG_001> contributors(
                @Url String url,
                @QueryMap Map<String, String> options);
    }

    @Override
    public void request() {
        // Used both as the Retrofit base URL and as the @Url argument, so the request targets this
        // address unchanged.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);


        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        querySet(mM);
        querySet(mTGroup);
        querySet(mTValue);
        querySet(mAgeGrade);

        Call<ResponseNSMXPG_001> call = client.contributors(url, getQuery());

        // 여기서 사용하는 프로토콜은 NSMXPG이다.
        CommonHeaders headers = new CommonHeaders();
        // Headers are stored on the shared singleton after the Call is built, but before
        // requestEnqueue sends it.
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        requestEnqueue(call, ResponseNSMXPG_001.class);
    }

}
