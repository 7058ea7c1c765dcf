/*
 * Builds a GET with m=multiviewProgramInfo that identifies a programme by svc_id, program_id and
 * start_time. It also sends tgroup, tvalue, web_os, web_ver and age_grade, then queues the call
 * with ResponseNSMEPG_012.class. The fixed values are response_format=json, IF=IF-NSMEPG-012 and
 * ver=1.0. A caller sets the name-only parameters through the public fields before request().
 * request() refreshes tgroup and tvalue from ServerGlobal, then gathers the twelve parameters with
 * querySet.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMEPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_012;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMEPG_012 extends BaseRequest {
    private static final String TAG = RequestNSMEPG_012.class.getSimpleName();

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSMEPG-012");
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");
    public SingleValueParam mM = new SingleValueParam("m", "multiviewProgramInfo");
    /**
     * The field is named mServiceId but sends the query key svc_id.
     */
    public SingleValueParam mServiceId = new SingleValueParam("svc_id");
    public SingleValueParam mProgramId = new SingleValueParam("program_id");
    public SingleValueParam mStartTime = new SingleValueParam("start_time");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");
    /**
     * web_os and web_ver are given only a name here. A caller sets their mValue before request().
     */
    public SingleValueParam mWebOs = new SingleValueParam("web_os");
    public SingleValueParam mWebVer = new SingleValueParam("web_ver");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");

    static final String IF_NAME = "IF-NSMEPG-012";
    static final String VER = "1.0";

    /**
     * Constructor
     *
     * @param loader DataLoader
     */
    public RequestNSMEPG_012(DataLoader loader) {
        super(loader, IF_NAME);
    }


    /**
     * Retrofit client for this interface
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNSMEPG_012> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // Assigned on each request() call and before querySet, so the current ServerGlobal values
        // go into the query.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();


        // Collection order: fixed values, the programme identifiers, tgroup and tvalue, then
        // web_os, web_ver and age_grade.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mServiceId);
        querySet(mProgramId);
        querySet(mStartTime);
        querySet(mTgroup);
        querySet(mTvalue);
        querySet(mWebOs);
        querySet(mWebVer);
        querySet(mAgeGrade);

        Call<ResponseNSMEPG_012> call = client.contributors(serverUrl, getQuery());
        // The common headers go to the shared ServiceGenerator before the call is queued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMEPG_012.class);
    }

}
