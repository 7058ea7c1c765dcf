/*
 * Builds and sends the IF-NSMWS-001 GET request to the address from get_CONFIG_SNS_SHARE(),
 * carrying device, OS and service details plus an id and a type_code. The fixed parameters get
 * their values from field initializers when the object is constructed. request() then passes all
 * eight parameters to querySet in a fixed order, builds the Retrofit call from getQuery(), hands
 * an empty header set to the ServiceGenerator singleton and enqueues the call through BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMWS;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_101;
import com.evtavik.btvmobile.zeta.model.network.response.nsmWs.ResponseNSMWS_001;

import java.util.Map;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMWS_001 extends BaseRequest {
    static final String VER                     = "1.0";
    static final String IF_NAME                 = "IF-NSMWS-001";

    /**
     * This runs once per object, at construction: every space is removed from the device string
     * before CommonHeaders.getBlankString receives it, so "Model X 1" becomes "ModelX1"; if
     * getDeviceInfo() returned null, construction would throw NullPointerException.
     */
    public SingleValueParam mDeviceInfo = new SingleValueParam("device_info", CommonHeaders.getBlankString(Btvmobile.getDeviceInfo().replace(" ", "")));
    public SingleValueParam mOsInfo = new SingleValueParam("os_info", Btvmobile.getOsInfo());
    public SingleValueParam mSericeInfo = new SingleValueParam("service_info", Btvmobile.getServiceInfo());
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * Created with a name only; any id must be assigned to this public field before request()
     * runs.
     */
    public SingleValueParam mId = new SingleValueParam("id");
    public SingleValueParam mTypeCode = new SingleValueParam("type_code");

    public RequestNSMWS_001(DataLoader owner) {
        super(owner, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        public Call<ResponseNSMWS_001> contributors(
                @Url String url,
                @QueryMap Map<String, String> options);
    }

    @Override
    public void request() {
        // The same string serves as the Retrofit base URL and as the @Url argument, so the GET
        // goes to exactly this address.
        String url = mConfigUrl.get_CONFIG_SNS_SHARE();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);


        querySet(mDeviceInfo);
        querySet(mOsInfo);
        querySet(mSericeInfo);
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        querySet(mId);
        querySet(mTypeCode);

        Call<ResponseNSMWS_001> call = client.contributors(url, getQuery());

        // An empty header set, where the NSMXPG requests pass CommonHeaders; it is given to the
        // singleton rather than attached to the Call.
        Headers headers = new Headers.Builder().build();
        ServiceGenerator.getInstance().setHeader(headers);

        requestEnqueue(call, ResponseNSCOMM_101.class);
    }

}
