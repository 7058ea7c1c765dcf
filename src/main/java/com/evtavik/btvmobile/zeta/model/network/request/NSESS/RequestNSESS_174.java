package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_174;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends IF-NSESS-174, version 3.0, as a JSON POST to the NSSEG HTTPS server URL read from config.
 */
public class RequestNSESS_174 extends BaseRequest {
    private static final String TAG = "RequestNSESS_174";
    /**
     * The constant IF_NAME.
     */
    static final String IF_NAME = "IF-NSESS-174";

    /**
     * The constant VER.
     */
    static final String VER = "3.0";


    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * Given no value here; request() sends whatever the caller set in mValue beforehand.
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    public SingleValueParam mSupportTeamCd = new SingleValueParam("support_team_cd");


    /**
     * Instantiates a new Request nsess 174.
     *
     * @param dataLoader the data loader
     */
    public RequestNSESS_174(DataLoader dataLoader) {
        // IF_NAME is passed up and also sent as the IF value, so the two always match.
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);
        // All Strings, in constructor order: IF, response_format, ver, muser_num, support_team_cd.
        // Values are copied now, so later param edits do not reach this call.
        PostBody parameter = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue, mSupportTeamCd.mValue);
        // The same baseUrl is passed as @Url, so the POST targets that full address.
        Call<ResponseNSESS_174> call = client.contributors(baseUrl, parameter);

        CommonHeaders headers = new CommonHeaders();
        okhttp3.Headers headerOptions = headers.getHeaders();

        // Headers are set on the shared ServiceGenerator instance, not on this Call.
        ServiceGenerator.getInstance().setHeader(headerOptions);
        requestEnqueue(call, ResponseNSESS_174.class, parameter, PostBody.class);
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
        Call<ResponseNSESS_174> contributors(@Url String url, @Body PostBody body);
    }


    /**
     * The type Post body.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String muser_num;
        private String support_team_cd;

        /**
         * Instantiates a new Post body.
         *
         * @param IF               the if
         * @param responseFormat   the response format
         * @param ver              the ver
         * @param muser_num        the muser num
         * @param support_team_cd  the support team cd
         */
        public PostBody(String IF, String responseFormat, String ver, String muser_num, String support_team_cd) {
            this.IF = IF;
            response_format = responseFormat;
            this.ver = ver;
            this.muser_num = muser_num;
            this.support_team_cd = support_team_cd;
        }
    }
}
