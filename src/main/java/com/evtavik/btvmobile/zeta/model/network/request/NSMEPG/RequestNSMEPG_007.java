/*
 * Builds a GET with m=common_cd that sends audio_add_yn and age_grade along with tgroup and
 * tvalue, and queues it for decoding into ResponseNSMEPG_007. The fixed values are
 * response_format=json, IF=IF-NSMEPG-007 and ver=1.0. A caller sets audio_add_yn and age_grade
 * through the public fields. request() then takes tgroup and tvalue from ServerGlobal, collects
 * all eight parameters with querySet and hands the call to requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMEPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_007;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMEPG_007 extends BaseRequest {
    private static final String TAG = RequestNSMEPG_007.class.getSimpleName();

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSMEPG-007");
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");
    public SingleValueParam mM = new SingleValueParam("m", "common_cd");
    /**
     * audio_add_yn and age_grade are declared with a name only. Their values are set from outside
     * before request().
     */
    public SingleValueParam mAudio_add_yn = new SingleValueParam("audio_add_yn");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");

    static final String IF_NAME = "IF-NSMEPG-007";
    static final String VER = "1.0";

    /**
     * Constructor
     *
     * @param loader DataLoader
     */
    public RequestNSMEPG_007(DataLoader loader) {
        super(loader, IF_NAME);
    }


    /**
     * Retrofit client for this interface
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNSMEPG_007> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // Filled on every request() call and before querySet, so the query uses the current
        // ServerGlobal values.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();


        // Parameters are collected in declaration order, and getQuery returns them as the map for
        // the call.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mAudio_add_yn);
        querySet(mAgeGrade);
        querySet(mTgroup);
        querySet(mTvalue);

        Call<ResponseNSMEPG_007> call = client.contributors(serverUrl, getQuery());
        // The common headers are handed to the shared ServiceGenerator just before queuing.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMEPG_007.class);
    }


}
