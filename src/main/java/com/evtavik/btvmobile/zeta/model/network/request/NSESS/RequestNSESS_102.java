/*
 * Builds and posts the IF-NSESS-102 request at version 2.0, with the same five-field body layout
 * as IF-NSESS-101: fixed IF, response_format and ver plus caller-set user_id and uuid. request()
 * reads mUserId and mDeviceId at call time and builds the PostBody. It posts the body via a
 * Retrofit client to the NSSEG HTTP address from mConfigUrl, then sets the common headers on the
 * shared ServiceGenerator and hands the call to requestEnqueue from BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_102;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_102 extends BaseRequest {
    private static final String TAG = RequestNSESS_102.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-102";
    static final String VER = "2.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mUserId = new SingleValueParam("user_id");
    /**
     * Sent under the key uuid, so the serialized body shows uuid rather than the field name.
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
         * The order is IF, response_format, ver, user_id, uuid. All are Strings, so a swapped pair
         * still compiles.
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
        Call<ResponseNSESS_102> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_102(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        String server_url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient api = ServiceGenerator.getInstance().getRetrofit(RequestNSESS_102.IRequestClient.class, server_url);
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mUserId.mValue, mDeviceId.mValue);

        // No network traffic happens when the Call is built; sending is left to requestEnqueue.
        Call<ResponseNSESS_102> call = api.contributors(server_url, body);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSESS_102.class, body, PostBody.class);
    }
}
