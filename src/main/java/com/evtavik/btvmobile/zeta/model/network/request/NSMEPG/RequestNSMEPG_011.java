/*
 * Sends a GET with m=cast_info carrying common, gender, age_group, taste, gauge and muser_num,
 * plus tgroup and tvalue, and queues it with ResponseNSMEPG_011.class. The fixed values are
 * response_format=json, IF=IF-NSMEPG-011 and ver=1.0. The six caller parameters are public fields
 * whose mValue is set before request(). request() overwrites tgroup and tvalue from ServerGlobal,
 * then collects all twelve parameters with querySet. The map from getQuery is passed to the
 * Retrofit call built for the configured server URL.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMEPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_011;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMEPG_011 extends BaseRequest {
    private static final String TAG = RequestNSMEPG_011.class.getSimpleName();

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSMEPG-011");
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");
    public SingleValueParam mM = new SingleValueParam("m", "cast_info");
    /**
     * These six parameters start with a name only. The caller provides their values through
     * mValue.
     */
    public SingleValueParam mCommon = new SingleValueParam("common");
    public SingleValueParam mGender = new SingleValueParam("gender");
    public SingleValueParam mAgeGroup = new SingleValueParam("age_group");
    public SingleValueParam mTaste = new SingleValueParam("taste");
    public SingleValueParam mGauge = new SingleValueParam("gauge");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");

    static final String IF_NAME = "IF-NSMEPG-011";
    static final String VER = "1.0";

    /**
     * Constructor
     *
     * @param loader DataLoader
     */
    public RequestNSMEPG_011(DataLoader loader) {
        super(loader, IF_NAME);
    }


    /**
     * Retrofit client for this interface
     */
    public interface IRequestClient {
        /**
         * Retrofit sends this GET to the URL given as its first argument, adding every map entry
         * as a query parameter.
         */
        @GET
        Call<ResponseNSMEPG_011> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // Read from ServerGlobal on each request() call and assigned before querySet, so the query
        // holds the values current at send time.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();


        // All twelve parameters are collected in declaration order before getQuery is called
        // below.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mCommon);
        querySet(mGender);
        querySet(mAgeGroup);
        querySet(mTaste);
        querySet(mGauge);
        querySet(mMuserNum);
        querySet(mTgroup);
        querySet(mTvalue);

        Call<ResponseNSMEPG_011> call = client.contributors(serverUrl, getQuery());
        // The common headers are set on the shared ServiceGenerator after the call is built and
        // before it is queued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMEPG_011.class);
    }


}
