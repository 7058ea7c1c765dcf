package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_162;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends IF-NSESS-162 as a JSON POST to the NSSEG HTTPS server URL read from config.
 */
public class RequestNSESS_162 extends BaseRequest {
    private static final String TAG = "RequestNSESS_162";
    /**
     * The constant IF_NAME.
     */
    static final String IF_NAME = "IF-NSESS-162";

    /**
     * The constant VER.
     */
    static final String VER = "2.0";


    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * user_id, login_mode and cast_info get no value here; what is sent is whatever the caller put
     * in mValue before request().
     */
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mLoginMode = new SingleValueParam("login_mode");
    public SingleValueParam mCastInfo = new SingleValueParam("cast_info");

    /**
     * Instantiates a new Request nsess 162.
     *
     * @param dataLoader the data loader
     */
    public RequestNSESS_162(DataLoader dataLoader) {
        // IF_NAME is passed up and also sent as the IF value, so the two always match.
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);
        // Six String arguments in constructor order; swapping two still compiles but sends values
        // under the wrong keys. Values are copied here, so later edits to the params are not sent.
        PostBody parameter = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mUserId.mValue, mLoginMode.mValue, mCastInfo.mValue);
        Call<ResponseNSESS_162> call = client.contributors(baseUrl, parameter);

        CommonHeaders headers = new CommonHeaders();
        okhttp3.Headers headerOptions = headers.getHeaders();

        // Headers are set on the shared ServiceGenerator instance, not on this Call.
        ServiceGenerator.getInstance().setHeader(headerOptions);
        requestEnqueue(call, ResponseNSESS_162.class, parameter, PostBody.class);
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
        Call<ResponseNSESS_162> contributors(@Url String url, @Body PostBody body);
    }


    /**
     * The type Post body.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String user_id;
        private String login_mode;
        private String cast_info;

        /**
         * Instantiates a new Post body.
         *
         * @param IF             the if
         * @param responseFormat the response format
         * @param ver            the ver
         * @param userId         the user id
         * @param cast_mode      the login mode
         * @param cast_info      the cast info
         */
        public PostBody(String IF, String responseFormat, String ver, String userId, String cast_mode, String cast_info) {
            this.IF = IF;
            response_format = responseFormat;
            this.ver = ver;
            this.user_id = userId;
            // The fifth argument, named cast_mode, fills login_mode.
            this.login_mode = cast_mode;
            this.cast_info = cast_info;
        }
    }
}
