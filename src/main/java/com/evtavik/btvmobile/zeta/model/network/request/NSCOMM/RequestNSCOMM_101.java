/*
 * Fetches IF-NSCOMM-101 data for one channel from the NSSEG HTTP server with a GET. The caller
 * sets mChannelServiceId. request() then adds the four parameters to the query map, which Retrofit
 * appends to the URL, and attaches an NSCOMMHeader without personal info. Finally it hands the
 * call to requestEnqueue to receive a ResponseNSCOMM_101.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_101;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSCOMM_101 extends BaseRequest {

    static final String IF_NAME = "IF-NSCOMM-101";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF             = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer            = new SingleValueParam("ver", VER);
    /**
     * The only parameter without a preset value; the caller fills it before calling request().
     */
    public SingleValueParam mChannelServiceId   = new SingleValueParam("channel_service_id");

    public RequestNSCOMM_101(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseNSCOMM_101> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient mRequest = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mChannelServiceId);

        Call<ResponseNSCOMM_101> call = mRequest.contributors(url, getQuery());

        // The no-argument NSCOMMHeader sends an x-comm-info built from the current login state and
        // an empty x-personal-info.
        CommonHeaders headers = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        requestEnqueue(call, ResponseNSCOMM_101.class);
    }
}
