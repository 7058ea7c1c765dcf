/*
 * Builds and posts the IF-NSESS-015 request at version 3.0, sending user_id and password together
 * with the fixed IF, response_format and ver values. The caller fills mUserId and mPassword before
 * request(). request() copies the five values into a PostBody, posts it through a Retrofit client
 * to the NSSEG HTTPS address from mConfigUrl, and passes the call to requestEnqueue from
 * BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_015;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * NSESS_015 사용자인증
 */
public class RequestNSESS_015 extends BaseRequest {
    /**
     * A fixed string rather than one derived from the class name, so renaming the class does not
     * change it.
     */
    private static final String TAG = "RequestNSESS015";

    static final String IF_NAME = "IF-NSESS-015";
    /**
     * Sent as the ver value. This request uses 3.0, while the other NSESS requests here use 2.0.
     */
    static final String VER = "3.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * Both credentials are caller-filled. request() reads their mValue at call time and puts them
     * into the body as user_id and password.
     */
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mPassword = new SingleValueParam("password");

    // JSON request body; field names are the serialized keys.
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String user_id;
        private String password;

        /**
         * The positional order is IF, response_format, ver, user_id, password. Swapping the two
         * credential strings would still compile without error.
         */
        public PostBody(String IF,
                        String response_format,
                        String ver,
                        String user_id,
                        String password) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.user_id = user_id;
            this.password = password;
        }
    }

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_015> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_015(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        String server_url = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        RequestNSESS_015.IRequestClient api = ServiceGenerator.getInstance().getRetrofit(RequestNSESS_015.IRequestClient.class, server_url);
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mUserId.mValue, mPassword.mValue);

        // The Call is only created here. Headers then go on the shared ServiceGenerator, and
        // requestEnqueue receives the call, response type, body and body class.
        Call<ResponseNSESS_015> call = api.contributors(server_url, body);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSESS_015.class, body, PostBody.class);
    }
}
