/*
 * Builds and posts the IF-NSESS-101 request at version 2.0, carrying a user_id and a uuid besides
 * the fixed IF, response_format and ver. Callers set mUserId and mDeviceId before request().
 * request() copies all five values into a PostBody and posts it through a Retrofit client to the
 * NSSEG HTTP address from mConfigUrl. It then sets the common headers on the shared
 * ServiceGenerator and passes the call to requestEnqueue from BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_101;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_101 extends BaseRequest {
    private static final String TAG = RequestNSESS_101.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-101";
    static final String VER = "2.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mUserId = new SingleValueParam("user_id");
    /**
     * The field name differs from its key: the value stored here is sent under uuid.
     */
    public SingleValueParam mDeviceId = new SingleValueParam("uuid");

    // JSON request body; field names are the serialized keys.
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String user_id;
        private String uuid;

        /**
         * The fifth argument lands in the uuid field, and request() passes mDeviceId there.
         */
        public PostBody(String ifValue, String responseFormatValue, String verValue, String userIdValue, String UuidValue) {
            IF = ifValue;
            response_format = responseFormatValue;
            ver = verValue;
            user_id = userIdValue;
            uuid = UuidValue;
        }
    }

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_101> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_101(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        // Uses the HTTP variant of the NSSEG address rather than HTTPS. It becomes both the client
        // base and the @Url target.
        String server_url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient api = ServiceGenerator.getInstance().getRetrofit(RequestNSESS_101.IRequestClient.class, server_url);
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mUserId.mValue, mDeviceId.mValue);

        Call<ResponseNSESS_101> call = api.contributors(server_url, body);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSESS_101.class, body, PostBody.class);
    }
}
