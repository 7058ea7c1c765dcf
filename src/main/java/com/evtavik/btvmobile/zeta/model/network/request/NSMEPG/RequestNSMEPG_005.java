/*
 * Prepares a GET with m=epg_synopsis that identifies a programme by svc_id, program_id and
 * start_time, plus tgroup and tvalue. It then passes the call to requestEnqueue with
 * ResponseNSMEPG_005.class. The fixed values are response_format=json, IF=IF-NSMEPG-005 and
 * ver=1.0. A caller sets svc_id, program_id and start_time through the public fields before
 * calling request(). request() fills tgroup and tvalue from ServerGlobal, then gathers all
 * parameters with querySet in declaration order.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMEPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_005;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMEPG_005 extends BaseRequest {
    private static final String TAG = RequestNSMEPG_005.class.getSimpleName();

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSMEPG-005");
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");
    public SingleValueParam mM = new SingleValueParam("m", "epg_synopsis");
    /**
     * svc_id, program_id and start_time start with a name only. Their mValue is expected to be set
     * by the caller before request().
     */
    public SingleValueParam mSvcId = new SingleValueParam("svc_id");
    public SingleValueParam mProgramId = new SingleValueParam("program_id");
    public SingleValueParam mStartTime = new SingleValueParam("start_time");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");

    static final String IF_NAME = "IF-NSMEPG-005";
    static final String VER = "1.0";

    /**
     * Constructor
     *
     * @param loader DataLoader
     */
    public RequestNSMEPG_005(DataLoader loader) {
        super(loader, IF_NAME);
    }


    /**
     * Retrofit client for this interface
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNSMEPG_005> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        // The configured server URL serves both as the Retrofit base URL and as the full request
        // URL.
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        RequestNSMEPG_001.IRequestClient client = ServiceGenerator.getInstance().getRetrofit(RequestNSMEPG_001.IRequestClient.class, serverUrl);

        // Read from ServerGlobal on every request() call, before querySet, so the query carries
        // the current values rather than ones captured when the object was created.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();

        // Each parameter is passed to querySet in declaration order. getQuery then supplies the
        // collected map to contributors.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mSvcId);
        querySet(mProgramId);
        querySet(mStartTime);
        querySet(mTgroup);
        querySet(mTvalue);

        Call<ResponseNSMEPG_001> call = client.contributors(serverUrl, getQuery());
        // The common headers are given to the shared ServiceGenerator before the call is queued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMEPG_005.class);
    }


}
