/*
 * Asks for splash images by GET on the HTTP server address from the config and passes the reply to
 * the base class parsed as ResponseNSMXPG_118. The request fields are public SingleValueParam
 * pairs, so a caller can change them before request(). Five of them carry defaults, while mVersion
 * has a key and no value. request() registers all six with querySet, reads the collected map from
 * getQuery(), installs the common headers and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_118;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_118 extends BaseRequest {

    static final String IF_NAME = "IF-NSMXPG-118";
    static final String VER = "2.0";
    private static final String TAG = RequestNSMXPG_118.class.getSimpleName();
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
            "IF-NSMXPG-118"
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
            "getSplashImages"
    );
    /**
     * ko-KR: splash_package
     */
    public SingleValueParam mSplashPackage = new SingleValueParam(
            "splash_package",
            "6"
    );
    /**
     * ko-KR: version
     */
    public SingleValueParam mVersion = new SingleValueParam(
            "version"
    );

    public RequestNSMXPG_118(DataLoader actionBase) {
        super(actionBase, IF_NAME);
    }

    @Override
    public void request() {

        // The plain HTTP (not HTTPS) server address from mConfigUrl is both the Retrofit base and
        // the @Url of the call, so the query map is the only thing added to it.
        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient httpRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);


        // The parameters are registered in this order, and all of them are registered before
        // getQuery() is read for the call below.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mSplashPackage);
        // mVersion was built with a key only, so the value sent is whatever the caller stored in
        // it before calling request().
        querySet(mVersion);

        // getQuery() is read after every querySet call above, so it is the single map handed to
        // Retrofit for this call.
        Call<ResponseNSMXPG_118> call = httpRequestClient.contributors(baseUrl, getQuery());

        CommonHeaders commonHeaders = new CommonHeaders();
        // The headers are installed on the shared ServiceGenerator singleton after the call object
        // is created and before it is enqueued.
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSMXPG_118.class);
    }


    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_118> contributors(
                @Url String url,
                @QueryMap Map<String, String> queryMap
        );
    }
}
