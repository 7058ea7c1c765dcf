/*
 * Queues a GET with m=check_img and my_version, using the fixed values response_format=json,
 * IF=IF-NSMEPG-006 and ver=1.0, and passes ResponseNSMEPG_006.class to requestEnqueue. Unlike the
 * other request classes in this package, it sends no tgroup or tvalue and does not use
 * ServerGlobal. Its query consists of exactly five parameters.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMEPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_006;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMEPG_006 extends BaseRequest {
    private static final String TAG = RequestNSMEPG_006.class.getSimpleName();

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSMEPG-006");
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");
    public SingleValueParam mM = new SingleValueParam("m", "check_img");
    /**
     * my_version is given only a name here. A caller sets its mValue before request().
     */
    public SingleValueParam mMy_version = new SingleValueParam("my_version");

    static final String IF_NAME = "IF-NSMEPG-006";
    static final String VER = "1.0";

    /**
     * Constructor
     *
     * @param loader DataLoader
     */
    public RequestNSMEPG_006(DataLoader loader) {
        super(loader, IF_NAME);
    }


    /**
     * Retrofit client for this interface
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNSMEPG_006> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        // The server URL comes from the inherited configuration and is used both to build the
        // client and as the call's URL.
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // Only these five parameters are collected. No ServerGlobal values are added for this
        // request.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mMy_version);

        Call<ResponseNSMEPG_006> call = client.contributors(serverUrl, getQuery());
        // The common headers are set on the shared ServiceGenerator after the call is built and
        // before it is queued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMEPG_006.class);
    }
}
