/*
 * Builds and posts the IF-NSESS-013 request at version 2.0. Its body holds only the fixed IF,
 * response_format and ver values, so nothing has to be set before request(). request() creates the
 * Retrofit client for the NSSEG HTTPS address from mConfigUrl and builds the Call. It then sets
 * the common headers on the shared ServiceGenerator and passes everything to requestEnqueue from
 * BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_013;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_013 extends BaseRequest {
    private static final String TAG = RequestNSESS_013.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-013";
    static final String VER = "2.0";

    /**
     * Each parameter is built with its key and value, so the body is the same on every call:
     * IF-NSESS-013, json and 2.0.
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    // JSON request body; field names are the serialized keys.
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;

        public PostBody(String pIF, String pResponseFormat, String pVer) {
            IF = pIF;
            response_format = pResponseFormat;
            ver = pVer;
        }
    }

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_013> contributors(@Url String url, @Body PostBody body);
    }

    /**
     * Hands the loader and the interface name to BaseRequest. mConfigUrl and requestEnqueue, used
     * in request(), are inherited rather than declared here.
     */
    public RequestNSESS_013(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        // Uses the HTTPS variant of the NSSEG address as both the client base and the POST target.
        String server_url = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        RequestNSESS_013.IRequestClient api = ServiceGenerator.getInstance().getRetrofit(RequestNSESS_013.IRequestClient.class, server_url);
        RequestNSESS_013.PostBody body = new RequestNSESS_013.PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue);

        Call<ResponseNSESS_013> call = api.contributors(server_url, body);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSESS_013.class, body, PostBody.class);
    }
}
