/*
 * Sends the IF-NSESS-199 call as a JSON POST to the configured NSSEG HTTP server. Callers fill
 * mMuserNum and mUUID, the only parameters created without a value, and then call request().
 * request() copies the five parameter values into a PostBody and builds a Retrofit client for the
 * server URL. It then sets the common headers on the shared ServiceGenerator and hands the call to
 * the base class through requestEnqueue. IRequestClient describes the endpoint, and PostBody
 * carries the body.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_199;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_199 extends BaseRequest {
    private static final String TAG ="RequestNSESS_199";

    static final String IF_NAME = "IF-NSESS-199";
    static final String VER = "2.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Created with a key only, and request() reads mValue as it stands, so set it and mUUID before
     * calling request().
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    public SingleValueParam mUUID = new SingleValueParam("uuid");

    public RequestNSESS_199(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {

        String URL = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        // The same URL serves as the Retrofit base here and as the @Url target below, so the call
        // goes to exactly this address.
        IRequestClient service = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, URL);

        // create ess request body
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue, mUUID.mValue);

        // create Call Retrofit object
        Call<ResponseNSESS_199> call = service.contributors(URL, body);

        // request header 추가.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // send request
        requestEnqueue(call, ResponseNSESS_199.class, body, PostBody.class);
    }

    /**
     * Field names match the parameter keys above, and the constructor order must match the
     * argument order in request(), because a swap of two Strings still compiles.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String muser_num;
        private String uuid;

        public PostBody(String IF, String response_format, String ver, String muser_num, String uuid) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.muser_num = muser_num;
            this.uuid = uuid;
        }
    }

    public interface IRequestClient{
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_199> contributors(
                @Url String url,
                @Body PostBody postBody
        );
    }
}
