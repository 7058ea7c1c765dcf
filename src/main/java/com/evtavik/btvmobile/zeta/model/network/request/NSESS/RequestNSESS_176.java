package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_176;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends IF-NSESS-176, version 3.0, as a JSON POST to the NSSEG HTTPS server URL read from config.
 */
public class RequestNSESS_176 extends BaseRequest {
    private static final String TAG = "RequestNSESS_176";
    /**
     * The constant IF_NAME.
     */
    static final String IF_NAME = "IF-NSESS-176";

    /**
     * The constant VER.
     */
    static final String VER = "3.0";


    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * None of these four params gets a value here; request() sends whatever the caller set in
     * mValue beforehand.
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    public SingleValueParam mGameStartNotyYn = new SingleValueParam("game_start_noty_yn");
    public SingleValueParam mScoreNotyYn = new SingleValueParam("score_noty_yn");
    public SingleValueParam mHlClipNotyYn = new SingleValueParam("hl_clip_noty_yn");


    /**
     * Instantiates a new Request nsess 176.
     *
     * @param dataLoader the data loader
     */
    public RequestNSESS_176(DataLoader dataLoader) {
        // IF_NAME is passed up and also sent as the IF value, so the two always match.
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);
        // Seven String arguments in constructor order. The last three sit side by side, so
        // swapping them still compiles but sends each under another key. Values are copied here,
        // so later param edits are not sent.
        PostBody parameter = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue, mGameStartNotyYn.mValue, mScoreNotyYn.mValue, mHlClipNotyYn.mValue);
        // The same baseUrl is passed as @Url, so the POST targets that full address.
        Call<ResponseNSESS_176> call = client.contributors(baseUrl, parameter);

        CommonHeaders headers = new CommonHeaders();
        okhttp3.Headers headerOptions = headers.getHeaders();

        // Headers are set on the shared ServiceGenerator instance, not on this Call.
        ServiceGenerator.getInstance().setHeader(headerOptions);
        requestEnqueue(call, ResponseNSESS_176.class, parameter, PostBody.class);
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
        Call<ResponseNSESS_176> contributors(@Url String url, @Body PostBody body);
    }


    /**
     * The type Post body.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String muser_num;
        private String game_start_noty_yn;
        private String score_noty_yn;
        private String hl_clip_noty_yn;

        /**
         * Instantiates a new Post body.
         *
         * @param IF               the if
         * @param responseFormat   the response format
         * @param ver              the ver
         * @param muser_num        the muser num
         * @param game_start_noty_yn  the game start noty yn
         * @param score_noty_yn       the score noty yn
         * @param hl_clip_noty_yn     the hl clip noty yn
         */
        public PostBody(String IF, String responseFormat, String ver, String muser_num, String game_start_noty_yn, String score_noty_yn, String hl_clip_noty_yn) {
            this.IF = IF;
            response_format = responseFormat;
            this.ver = ver;
            this.muser_num = muser_num;
            this.game_start_noty_yn = game_start_noty_yn;
            this.score_noty_yn = score_noty_yn;
            this.hl_clip_noty_yn = hl_clip_noty_yn;

        }
    }
}
