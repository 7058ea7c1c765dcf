/*
 * Builds and sends one JSON POST for the "IF-NSESS-161" interface. request() reads the server URL
 * from the inherited config and gets a Retrofit client for that URL. It packs the four parameter
 * values into a PostBody, hands headers from CommonHeaders to ServiceGenerator, then passes the
 * call to requestEnqueue with the response and body classes.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_161;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_161 extends BaseRequest {
    private static final String TAG = "RequestNSESS_161";
    /**
     * The constant IF_NAME.
     */
    static final String IF_NAME = "IF-NSESS-161";
    /**
     * The constant VER.
     */
    static final String VER = "2.0";


    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Btvmobile.getMIN() is read once, when this object is built, so a later change is not picked
     * up unless mPhoneNum.mValue is reassigned before request().
     */
    public SingleValueParam mPhoneNum = new SingleValueParam("phone_num", Btvmobile.getMIN());

    /**
     * Instantiates a new Request nsess 161.
     *
     * @param dataLoader the data loader
     */
    public RequestNSESS_161(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);
        // All four arguments are Strings, so their order must match the PostBody constructor; a
        // swap would still compile but would put values under the wrong keys.
        PostBody parameter = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mPhoneNum.mValue);
        // The same baseUrl is given as the @Url, so the POST targets that full URL rather than a
        // path relative to the client's base.
        Call<ResponseNSESS_161> call = client.contributors(baseUrl, parameter);

        CommonHeaders headers = new CommonHeaders();
        okhttp3.Headers headerOptions = headers.getHeaders();

        ServiceGenerator.getInstance().setHeader(headerOptions);
        requestEnqueue(call, ResponseNSESS_161.class, parameter, PostBody.class);
    }

    /**
     * The interface Request client.
     */
    public interface IRequestClient {
        /**
         * Contributors call.
         *
         * @param url  the url
         * @param body the body
         * @return the call
         */
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSESS_161> contributors(@Url String url, @Body PostBody body);
    }


    /**
     * The type Post body.
     */
    public static class PostBody {
        /**
         * These field names are the same strings as the keys given to the SingleValueParam fields
         * above, such as "phone_num" for mPhoneNum.
         */
        private String IF;
        private String response_format;
        private String ver;
        private String phone_num;

        /**
         * Instantiates a new Post body.
         */
        public PostBody(String IF, String responseFormat, String ver, String phoneNum) {
            this.IF = IF;
            response_format = responseFormat;
            this.ver = ver;
            phone_num = phoneNum;
        }

    }
}
