/*
 * Asks by GET for a baseball score timeline on the HTTP server address from the config and passes
 * the reply, parsed as ResponseNSMXPG_119, to the base class. The response format, interface name,
 * version and method name have defaults. The service id and start time are built without values,
 * so the caller fills them before request(). request() registers the six params with querySet,
 * hands getQuery() to the Retrofit call, sets the common headers and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_119;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_119 extends BaseRequest {

    /**
     * ko-KR: 인터페이스 명.
     */
    static final String IF_NAME = "IF-NSMXPG-119";
    static final String VER = "2.0";
    /**
     * ko-KR: response_format
     */
    public SingleValueParam mResponseFormat = new SingleValueParam(
            "response_format",
            "json"
    );
    /**
     * ko-KR: IF
     */
    public SingleValueParam mIF = new SingleValueParam(
            "IF",
            "IF-NSMXPG-119"
    );
    /**
     * ko-KR: ver
     */
    public SingleValueParam mVer = new SingleValueParam(
            "ver",
            "2.0"
    );
    /**
     * ko-KR: m
     */
    public SingleValueParam mM = new SingleValueParam(
            "m",
            "getBaseBallScoreTimeLine"
    );
    /**
     * ko-KR: svc_id
     */
    public SingleValueParam mSvcId = new SingleValueParam(
            "svc_id"
    );
    /**
     * ko-KR: start_time
     */
    public SingleValueParam mStartTime = new SingleValueParam(
            "start_time"
    );

    public RequestNSMXPG_119(DataLoader actionBase) {
        super(actionBase, IF_NAME);
    }

    @Override
    public void request() {

        // The HTTP server address is used both as the Retrofit base and as the full @Url, and the
        // parameters travel only in the query string.
        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient httpRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);


        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        // mSvcId and mStartTime have no default here, so the caller must store their values before
        // request(). Otherwise only the keys they were built with are known.
        querySet(mSvcId);
        querySet(mStartTime);

        // The query map is read once, after all six params have been registered, and is passed as
        // the @QueryMap of the GET.
        Call<ResponseNSMXPG_119> call = httpRequestClient.contributors(baseUrl, getQuery());

        CommonHeaders commonHeaders = new CommonHeaders();
        // The common headers go to the shared ServiceGenerator just before the call is enqueued,
        // because requestEnqueue is the step that starts the request.
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSMXPG_119.class);
    }


    public interface IRequestClient {

        /**
         * Retrofit appends each entry of queryMap to url as an encoded query parameter.
         */
        @GET
        Call<ResponseNSMXPG_119> contributors(
                @Url String url,
                @QueryMap Map<String, String> queryMap
        );
    }
}
