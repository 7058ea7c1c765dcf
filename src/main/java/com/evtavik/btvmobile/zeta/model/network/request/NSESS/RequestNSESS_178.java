package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_178;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends IF-NSESS-178, version 2.0, as a JSON POST to the NSSEG HTTPS server URL read from config.
 */
public class RequestNSESS_178 extends BaseRequest {
    private static final String TAG = "RequestNSESS_178";
    /**
     * The constant IF_NAME.
     */
    static final String IF_NAME = "IF-NSESS-178";


    /**
     * The constant VER.
     */
    static final String VER = "2.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * request() sends only mValue, under the body field name muser_num, not this key.
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muserNum");
    public SingleValueParam mNickName = new SingleValueParam("nick_nm");


    /**
     * Instantiates a new Request nsess 178.
     *
     * @param dataLoader the data loader
     */
    public RequestNSESS_178(DataLoader dataLoader) {
        // IF_NAME is passed up and also sent as the IF value, so the two always match.
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);
        // This constructor takes response_format first and IF second. The call must follow
        // PostBody below, since swapping two Strings still compiles.
        PostBody parameter = new PostBody(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mMuserNum.mValue, mNickName.mValue);
        // The same baseUrl is passed as @Url, so the POST targets that full address.
        Call<ResponseNSESS_178> call = client.contributors(baseUrl, parameter);

        CommonHeaders headers = new CommonHeaders();
        okhttp3.Headers headerOptions = headers.getHeaders();

        // Headers are set on the shared ServiceGenerator instance, not on this Call.
        ServiceGenerator.getInstance().setHeader(headerOptions);
        requestEnqueue(call, ResponseNSESS_178.class, parameter, PostBody.class);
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
        Call<ResponseNSESS_178> contributors(@Url String url, @Body PostBody body);
    }


    /**
     * The type Post body.
     */
    public static class PostBody {
        private String response_format;
        private String IF;
        private String ver;
        private String muser_num;
        private String nick_nm;

        /**
         * Instantiates a new Post body.
         *
         * @param response_format the response format
         * @param IF              the if
         * @param ver             the ver
         * @param muser_num       the muser num
         * @param nick_nm         the nick nm
         */
        public PostBody(String response_format, String IF, String ver, String muser_num, String nick_nm) {
            this.response_format = response_format;
            this.IF = IF;
            this.ver = ver;
            this.muser_num = muser_num;
            this.nick_nm = nick_nm;

        }
    }
}
