package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_177;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Sends IF-NSESS-177, version 3.0, as a JSON POST to the NSSEG HTTPS server URL read from config.
 */
public class RequestNSESS_177 extends BaseRequest {
    private static final String TAG = "RequestNSESS_177";
    /**
     * The constant IF_NAME.
     */
    static final String IF_NAME = "IF-NSESS-177";

    /**
     * The constant VER.
     */
    static final String VER = "3.0";


    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * The only param without a value here; the caller sets mValue before request().
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");


    /**
     * Instantiates a new Request nsess 177.
     *
     * @param dataLoader the data loader
     */
    public RequestNSESS_177(DataLoader dataLoader) {
        // IF_NAME is passed up and also sent as the IF value, so the two always match.
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);
        // Values are copied here, so later param edits do not reach this call. All four are
        // Strings, so the order must follow the constructor.
        PostBody parameter = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue);
        // The same baseUrl is passed as @Url, so the POST targets that full address.
        Call<ResponseNSESS_177> call = client.contributors(baseUrl, parameter);

        CommonHeaders headers = new CommonHeaders();
        okhttp3.Headers headerOptions = headers.getHeaders();

        ServiceGenerator.getInstance().setHeader(headerOptions);
        requestEnqueue(call, ResponseNSESS_177.class, parameter, PostBody.class);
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
        Call<ResponseNSESS_177> contributors(@Url String url, @Body PostBody body);
    }


    /**
     * The type Post body.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String muser_num;

        /**
         * Instantiates a new Post body.
         *
         * @param IF               the if
         * @param responseFormat   the response format
         * @param ver              the ver
         * @param muser_num        the muser num
         */
        public PostBody(String IF, String responseFormat, String ver, String muser_num) {
            this.IF = IF;
            response_format = responseFormat;
            this.ver = ver;
            this.muser_num = muser_num;
        }
    }
}
