/*
 * Queues a GET with m=multiviewGameProgramInfo that sends svc_id, program_id, start_time, tgroup,
 * tvalue, web_os, web_ver and age_grade, decoded into ResponseNSMEPG_013. The fixed values are
 * response_format=json, IF=IF-NSMEPG-013 and ver=2.0. The other request classes in this package
 * send ver=1.0. A caller sets the name-only parameters through the public fields. request() fills
 * tgroup and tvalue from ServerGlobal, collects the twelve parameters with querySet and passes the
 * call to requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMEPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_013;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMEPG_013 extends BaseRequest {
    private static final String TAG = RequestNSMEPG_013.class.getSimpleName();

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSMEPG-013");
    /**
     * The query sends ver=2.0, the only request class in this package not sending 1.0.
     */
    public SingleValueParam mVer = new SingleValueParam("ver", "2.0");
    public SingleValueParam mM = new SingleValueParam("m", "multiviewGameProgramInfo");
    /**
     * The field is named mServiceId but sends the query key svc_id. Like the other name-only
     * parameters, its value comes from the caller.
     */
    public SingleValueParam mServiceId = new SingleValueParam("svc_id");
    public SingleValueParam mProgramId = new SingleValueParam("program_id");
    public SingleValueParam mStartTime = new SingleValueParam("start_time");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");
    public SingleValueParam mWebOs = new SingleValueParam("web_os");
    public SingleValueParam mWebVer = new SingleValueParam("web_ver");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");

    static final String IF_NAME = "IF-NSMEPG-013";

    static final String VER = "2.0";

    /**
     * Constructor
     *
     * @param loader DataLoader
     */
    public RequestNSMEPG_013(DataLoader loader) {
        super(loader, IF_NAME);
    }


    /**
     * Retrofit client for this interface
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNSMEPG_013> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // Refreshed on every request() call, before querySet reads them, so the query carries the
        // current ServerGlobal values.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();


        // Parameters are collected in the same order as in the multiviewProgramInfo request, and
        // getQuery returns them as the call's map.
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

        Call<ResponseNSMEPG_013> call = client.contributors(serverUrl, getQuery());
        // The common headers are set on the shared ServiceGenerator after the call is built and
        // before it is queued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMEPG_013.class);
    }


}
