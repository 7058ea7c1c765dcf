/*
 * Builds and posts the IF-NSESS-129 request at version 2.0, sending a user_id and an
 * evt_bnfnoty_yn value along with the fixed IF, response_format and ver. The caller sets mUserId
 * and mEvtBnfnotyYn before request(). request() copies the five values into a PostBody, posts it
 * through a Retrofit client to the NSSEG HTTPS address from mConfigUrl, and hands the call to
 * requestEnqueue from BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_129;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * NSESS-129 혜택 알림 설정 요청
 */
public class RequestNSESS_129 extends BaseRequest {
    private static final String TAG = RequestNSESS_129.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-129";
    static final String VER = "2.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Caller-filled parameters, read when request() runs and sent as user_id and evt_bnfnoty_yn.
     */
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mEvtBnfnotyYn = new SingleValueParam("evt_bnfnoty_yn");

    // JSON request body; field names are the serialized keys.
    public static class PostBody {
        private String response_format;
        private String IF;
        private String ver;
        private String user_id;
        private String evt_bnfnoty_yn;

        /**
         * Unlike the other request bodies, response_format comes first and IF second. request()
         * passes them in this order, so reordering here means changing that call too.
         */
        public PostBody(String responseFormatValue,String ifValue, String verValue, String userIdValue, String evtBnfnotyYnValue) {
            response_format = responseFormatValue;
            IF = ifValue;
            ver = verValue;
            user_id = userIdValue;
            evt_bnfnoty_yn = evtBnfnotyYnValue;
        }
    }

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_129> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_129(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        // Uses the HTTPS variant of the NSSEG address for both the client and the @Url target.
        String server_url = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        IRequestClient api = ServiceGenerator.getInstance().getRetrofit(RequestNSESS_129.IRequestClient.class, server_url);
        PostBody body = new PostBody(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mUserId.mValue, mEvtBnfnotyYn.mValue);

        Call<ResponseNSESS_129> call = api.contributors(server_url, body);
        // The common headers are set on the shared ServiceGenerator between building the Call and
        // passing it to requestEnqueue.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSESS_129.class, body, PostBody.class);
    }
}
