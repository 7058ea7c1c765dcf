/*
 * Builds and queues a GET with m=ch_epg, asking with svc_id, start_time and end_time together with
 * age_grade, tgroup and tvalue. The fixed values are response_format=json, IF=IF-NSMEPG-003 and
 * ver=1.0. A caller assigns svc_id, start_time, end_time and age_grade through the public fields
 * before request(). request() then refreshes tgroup and tvalue from ServerGlobal, collects every
 * parameter with querySet and passes the call to requestEnqueue with ResponseNSMEPG_003.class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMEPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_003;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMEPG_003 extends BaseRequest {
    private static final String TAG = RequestNSMEPG_003.class.getSimpleName();

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSMEPG-003");
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");
    public SingleValueParam mM = new SingleValueParam("m", "ch_epg");
    /**
     * svc_id, start_time, end_time and age_grade are given only a name here. Their values come
     * from whoever holds this request object.
     */
    public SingleValueParam mSvcId = new SingleValueParam("svc_id");
    public SingleValueParam mStartTime = new SingleValueParam("start_time");
    public SingleValueParam mEndTime = new SingleValueParam("end_time");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");


    static final String IF_NAME = "IF-NSMEPG-003";
    static final String VER = "1.0";

    /**
     * Constructor
     *
     * @param loader DataLoader
     */
    public RequestNSMEPG_003(DataLoader loader) {
        super(loader, IF_NAME);
    }


    /**
     * Retrofit client for this interface
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNSMEPG_003> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // Assigned before querySet runs for them, so the query uses the ServerGlobal values
        // current at the time of this request() call.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();

        // Order of collection: fixed values first, then the caller-set parameters, then tgroup and
        // tvalue. getQuery below returns what these calls gathered.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mSvcId);
        querySet(mStartTime);
        querySet(mEndTime);
        querySet(mAgeGrade);
        querySet(mTgroup);
        querySet(mTvalue);

        Call<ResponseNSMEPG_003> call = client.contributors(serverUrl, getQuery());
        // Headers are handed to the shared ServiceGenerator just before the call is queued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMEPG_003.class);
    }


}
