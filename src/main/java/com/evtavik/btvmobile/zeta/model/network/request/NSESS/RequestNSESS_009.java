/*
 * Builds and posts the IF-NSESS-009 request at version 2.0. Its body carries only the three fixed
 * values IF, response_format and ver, so request() needs no caller input before it runs. The body
 * goes through a Retrofit client to the NSSEG HTTPS server address from mConfigUrl, and the call
 * is handed to requestEnqueue from BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_009;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_009 extends BaseRequest {
    private static final String TAG = RequestNSESS_009.class.getSimpleName();

    /**
     * Package-private; it is passed to BaseRequest by the constructor and sent as the IF value.
     */
    static final String IF_NAME = "IF-NSESS-009";
    static final String VER = "2.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    // JSON request body; field names are the serialized keys.
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;

        /**
         * The arguments are positional, in the order IF, response_format, ver, and request()
         * passes them in that order.
         */
        public PostBody(String pIF, String pResponseFormat, String pVer) {
            IF = pIF;
            response_format = pResponseFormat;
            ver = pVer;
        }
    }

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_009> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_009(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        // Uses the HTTPS variant of the NSSEG address. The same string serves as the client base
        // and as the @Url target of the POST.
        String server_url = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        IRequestClient api = ServiceGenerator.getInstance().getRetrofit(RequestNSESS_009.IRequestClient.class, server_url);
        RequestNSESS_009.PostBody body = new RequestNSESS_009.PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue);

        Call<ResponseNSESS_009> call = api.contributors(server_url, body);
        // The common headers are placed on the shared ServiceGenerator after the call is built and
        // before it is handed to requestEnqueue.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSESS_009.class, body, PostBody.class);
    }
}
