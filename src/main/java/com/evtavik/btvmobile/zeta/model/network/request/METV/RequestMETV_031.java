/*
 * Builds and sends the IF-METV-031 request, a JSON POST whose reply is parsed as ResponseMETV_031.
 * Callers set purchase_app, user_id, stb_id, auth_code, page_num and muser_num, then call
 * request(); entry_num and Al_code have defaults. request() copies the values into a new PostBody
 * and adds tgroup and tvalue from ServerGlobal. It then gets a client for the HTTPS server URL,
 * sets the common headers and enqueues the call through BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_031;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 구매 목록 조회.
 *
 * [설    명] 사용자가 구매 했던 타임라인의 리스트를 반환한다.
 *
 */

public class RequestMETV_031 extends BaseRequest {
    static final String IF_NAME = "IF-METV-031";
    static final String VER = "4.0";
    /**
     * Integer.toString(20) yields "20", the default entry_num.
     */
    static final String ENTRY_NUM = Integer.toString(20);
    /**
     * Sent under the key Al_code, with a capital A, both as the PostBody field and as the
     * SingleValueParam name.
     */
    static final String AL_CODE = "BM";

    public static final String TAG = RequestMETV_031.class.getSimpleName();

    @SuppressWarnings("unused")
    public static class PostBody {
        private String response_format;
        private String IF;
        private String ver;
        private String purchase_app;
        private String user_id;
        private String stb_id;
        private String auth_code;
        private String page_num;
        private String entry_num;
        private String Al_code;
        private String tgroup;
        private String tvalue;
        private String muser_num;
        /**
         * Thirteen positional Strings: auth_code sits between stb_id and page_num, and muser_num
         * is last, after tgroup and tvalue.
         */
        public PostBody(String response_format, String ifName, String ver, String purchase_app, String user_id,
                        String stb_id, String auth_code, String page_num, String entry_num, String Al_code, String tgroup, String tvalue,
                        String muser_num) {
            this.response_format = response_format;
            this.IF = ifName;
            this.ver = ver;

            this.purchase_app = purchase_app;
            this.user_id = user_id;
            this.stb_id = stb_id;
            this.auth_code = auth_code;
            this.page_num = page_num;
            this.entry_num = entry_num;
            this.Al_code = Al_code;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
            this.muser_num = muser_num;
        }
    }

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mPurchaseApp = new SingleValueParam("purchase_app");
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mStbId = new SingleValueParam("stb_id");
    /**
     * No default; request() sends the caller's value as auth_code.
     */
    public SingleValueParam mAuthCode = new SingleValueParam("auth_code");

    /**
     * page_num has no default while entry_num defaults to "20", so the caller selects the page and
     * may override the page size.
     */
    public SingleValueParam mPageNum = new SingleValueParam("page_num");
    public SingleValueParam mEntryNum = new SingleValueParam("entry_num", ENTRY_NUM);

    public SingleValueParam mAlCode = new SingleValueParam("Al_code", AL_CODE);

    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    public interface IRequestClient {
        @Headers({
                "Content-Type: application/json"
        })
        @POST
        Call<ResponseMETV_031> contributors(@Url String url, @Body PostBody body);
    }

    public RequestMETV_031(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // Unlike the watch-history requests, this one uses the HTTPS server URL, both as the
        // Retrofit base and as the @Url target.
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        IRequestClient iRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        PostBody postBody = new PostBody(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mPurchaseApp.mValue, mUserId.mValue,
                mStbId.mValue, mAuthCode.mValue, mPageNum.mValue, mEntryNum.mValue, mAlCode.mValue,
                ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), mMuserNum.mValue);
        Call<ResponseMETV_031> call = iRequestClient.contributors(serverUrl, postBody);

        // Headers are set on the shared ServiceGenerator before requestEnqueue.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        requestEnqueue(call, ResponseMETV_031.class);
    }
}
