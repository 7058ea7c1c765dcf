/*
 * Sends the IF-NSESS-204 call, version 1.0, as a JSON POST to the configured NSSEG HTTPS server
 * URL. Every body value is fixed when the object is built, so the caller needs no setup before
 * request(). request() copies IF, response_format and ver into a PostBody and builds a Retrofit
 * client for the HTTPS URL. It then sets the common headers on the shared ServiceGenerator and
 * enqueues the call through the base class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_204;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_204 extends BaseRequest {
    private static final String TAG ="RequestNSESS_204";

    static final String IF_NAME = "IF-NSESS-204";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public RequestNSESS_204(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {

        // Unlike the 199 and 200 calls in this package, this request reads the HTTPS server URL,
        // which serves as both the Retrofit base and the @Url target.
        String URL = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient service = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, URL);

        // create ess request body
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue);

        // create Call Retrofit object
        Call<ResponseNSESS_204> call = service.contributors(URL, body);

        // request header 추가.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // send request
        requestEnqueue(call, ResponseNSESS_204.class, body, PostBody.class);
    }

    /**
     * Holds only the three fixed values, so no user number or uuid is sent with this call.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;

        public PostBody(String IF, String response_format, String ver) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
        }
    }

    public interface IRequestClient{
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_204> contributors(
                @Url String url,
                @Body PostBody postBody
        );
    }
}
