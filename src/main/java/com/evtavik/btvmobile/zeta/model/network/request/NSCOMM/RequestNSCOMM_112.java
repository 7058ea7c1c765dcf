/*
 * Uses the same parameters as IF-NSCOMM-111 (channel service id, program master id and program
 * start time) but sends them to the NSSEG HTTP server as a GET for IF-NSCOMM-112. request() puts
 * the six parameters into the query map in declaration order, and Retrofit appends them to the
 * URL. It then installs the default NSCOMMHeader and enqueues the call for a ResponseNSCOMM_112.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_112;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSCOMM_112 extends BaseRequest {

    static final String IF_NAME = "IF-NSCOMM-112";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF             = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer            = new SingleValueParam("ver", VER);
    public SingleValueParam mChannelServiceId   = new SingleValueParam("channel_service_id");
    public SingleValueParam mProgramMasterId   = new SingleValueParam("program_master_id");
    /**
     * These three fields have no preset value, so the caller must set them before request().
     */
    public SingleValueParam mProgramStartTime   = new SingleValueParam("program_start_time");

    public RequestNSCOMM_112(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseNSCOMM_112> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient mRequest = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mChannelServiceId);
        querySet(mProgramMasterId);
        querySet(mProgramStartTime);

        Call<ResponseNSCOMM_112> call = mRequest.contributors(url, getQuery());

        // Default header: the current login summary and an empty x-personal-info.
        CommonHeaders headers = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        requestEnqueue(call, ResponseNSCOMM_112.class);
    }
}
