/*
 * Builds and posts the IF-NSESS-012 request at version 2.0, adding a user_id to the three fixed
 * values. The caller sets mUserId.mValue before calling request(). request() copies the four
 * values into a PostBody, posts it to the NSSEG HTTPS address from mConfigUrl through a Retrofit
 * client, and passes the call to requestEnqueue from BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_012;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_012 extends BaseRequest {
    private static final String TAG = RequestNSESS_012.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-012";
    static final String VER = "2.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * This is the only caller-filled parameter. Its value is read when request() runs, so a later
     * change does not alter a body already built.
     */
    public SingleValueParam mUserId = new SingleValueParam("user_id");

    // JSON request body; field names are the serialized keys.
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String user_id;

        /**
         * The argument order is IF, response_format, ver, user_id, matching the call in request().
         */
        public PostBody(String ifValue, String responseFormatValue, String verValue, String userIdValue) {
            IF = ifValue;
            response_format = responseFormatValue;
            ver = verValue;
            user_id = userIdValue;
        }
    }

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_012> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_012(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        String server_url = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        RequestNSESS_012.IRequestClient api = ServiceGenerator.getInstance().getRetrofit(RequestNSESS_012.IRequestClient.class, server_url);
        RequestNSESS_012.PostBody body = new RequestNSESS_012.PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mUserId.mValue);

        // Creating the Call sends nothing. The shared ServiceGenerator gets the common headers
        // next, and then requestEnqueue receives the call with the response and body types.
        Call<ResponseNSESS_012> call = api.contributors(server_url, body);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSESS_012.class, body, PostBody.class);
    }
}
