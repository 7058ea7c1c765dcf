/*
 * Builds and posts the IF-NSESS-128 request at version 2.0, whose body adds one caller-set user_id
 * to the fixed IF, response_format and ver. request() reads mUser_id.mValue when it runs, so the
 * value must be assigned first. It then posts the body through a Retrofit client to the NSSEG
 * HTTPS address from mConfigUrl and passes the call to requestEnqueue from BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_128;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_128 extends BaseRequest {
    private static final String TAG = RequestNSESS_128.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-128";
    static final String VER = "2.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * The only input a caller supplies, sent under the key user_id.
     */
    public SingleValueParam mUser_id = new SingleValueParam("user_id");

    // JSON request body; field names are the serialized keys.
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String user_id;

        /**
         * The argument order IF, response_format, ver, user_id matches the call in request().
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
        Call<ResponseNSESS_128> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_128(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        // Uses the HTTPS variant of the NSSEG address. It is reused as the @Url, so the POST
        // targets exactly this address.
        String server_url = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        IRequestClient api = ServiceGenerator.getInstance().getRetrofit(RequestNSESS_128.IRequestClient.class, server_url);
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mUser_id.mValue);

        Call<ResponseNSESS_128> call = api.contributors(server_url, body);
        // The headers come from a new CommonHeaders each time and are set on the shared
        // ServiceGenerator before requestEnqueue runs.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSESS_128.class, body, PostBody.class);
    }
}
