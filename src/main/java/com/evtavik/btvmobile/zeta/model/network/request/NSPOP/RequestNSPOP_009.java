/*
 * Sends a JSON POST to the NSSEG HTTP server with only the interface id, response format, version,
 * device id and OS info. Every value is fixed when the object is built, so callers only construct
 * it and call request(). request() builds the body, gets a Retrofit client for the configured URL,
 * sets the common headers on the ServiceGenerator singleton, and hands the call to requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPOP;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsPop.ResponseNSPOP_009;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSPOP_009 extends BaseRequest {

    private final static String TAG = ResponseNSPOP_009.class.getSimpleName();

    static final String IF_NAME = "IF-NSPOP-009";
    static final String VER = "2.0";

    public RequestNSPOP_009(DataLoader loader) {
        super(loader, IF_NAME);
    }

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Read once during construction, as field initializers run after super() returns, so one
     * object keeps sending the device id and OS info that were current when it was created.
     */
    public SingleValueParam mDeviceId = new SingleValueParam("device_id", Btvmobile.getDeviceId_2());
    public SingleValueParam mOSInfo = new SingleValueParam("device_info", Btvmobile.getNPSOsInfo());

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient baseClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);
        // The constructor arguments are all Strings, so their order must match the PostBody
        // parameters; swapping two would still compile but send values under the wrong keys.
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue,
                mVer.mValue, mDeviceId.mValue, mOSInfo.mValue);
        Call<ResponseNSPOP_009> call = baseClient.contributors(serverUrl, body);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSPOP_009.class, body, PostBody.class);
    }

    public interface IRequestClient {
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSPOP_009> contributors(@Url String serverUrl, @Body PostBody body);
    }

    /**
     * Its field names match the SingleValueParam keys, so the body uses the same names as the
     * parameter objects.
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
