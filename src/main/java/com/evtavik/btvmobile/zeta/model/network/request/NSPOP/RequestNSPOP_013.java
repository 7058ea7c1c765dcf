/*
 * Posts the interface id, response format, version, device id and OS info as a JSON body to the
 * NSSEG HTTP server. No field needs caller input, because each value is set by its initializer.
 * request() assembles the PostBody, obtains a Retrofit client for the configured URL, places the
 * common headers on the shared ServiceGenerator, and queues the call through requestEnqueue
 * together with the response and body classes.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPOP;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_013;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSPOP_013 extends BaseRequest {

    private final static String TAG = ResponseNSPOP_013.class.getSimpleName();

    static final String IF_NAME = "IF-NSPOP-013";
    static final String VER = "2.0";

    public RequestNSPOP_013(DataLoader loader) {
        super(loader, IF_NAME);
    }

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Captured when the instance is created, not when request() runs, so a long-lived instance can
     * send stale device or OS values.
     */
    public SingleValueParam mDeviceId = new SingleValueParam("device_id", Btvmobile.getDeviceId_2());
    public SingleValueParam mOSInfo = new SingleValueParam("device_info", Btvmobile.getNPSOsInfo());

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient baseClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);
        // Positional String arguments: their order has to follow the PostBody constructor, or
        // values end up under the wrong keys with no compile error.
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue,
                mVer.mValue, mDeviceId.mValue, mOSInfo.mValue);
        Call<ResponseNSPOP_013> call = baseClient.contributors(serverUrl, body);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSPOP_013.class, body, PostBody.class);
    }

    public interface IRequestClient {
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSPOP_013> contributors(@Url String serverUrl, @Body PostBody body);
    }

    /**
     * The field names mirror the parameter keys one for one, giving the body the same keys as the
     * SingleValueParam objects.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String device_id;
        private String device_info;

        public PostBody(String IF, String response_format, String ver, String device_id, String device_info) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.device_id = device_id;
            this.device_info = device_info;
        }
    }
}
