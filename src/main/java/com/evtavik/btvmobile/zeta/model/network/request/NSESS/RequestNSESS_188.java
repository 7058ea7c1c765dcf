/*
 * Builds and sends one POST to the NSSEG HTTPS server for IF-NSESS-188. Besides the fixed IF,
 * response_format and ver values, it carries a service provider, a previously issued token key and
 * an hdp_no. Callers fill the public SingleValueParam fields and then call request(). request()
 * copies each mValue string into a PostBody, builds a Retrofit Call through the shared
 * ServiceGenerator, sets the common headers on that singleton and hands the Call to the inherited
 * requestEnqueue to run asynchronously. The params are read only when request() runs, so set them
 * before calling it.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_188;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 계정연동 토큰 신규발급
 */
public class RequestNSESS_188 extends BaseRequest {
    private static final String TAG = RequestNSESS_188.class.getSimpleName();

    /**
     * Sent as the IF body value and also passed to the BaseRequest constructor, so both always
     * carry the same interface name.
     */
    static final String IF_NAME = "IF-NSESS-188";
    static final String VER = "3.0";

    /**
     * 응답 포맷을 지정함
     * - json: Json 포맷의 응답을 처리함
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * 인터페이스를 표준화하여 관리하기 위해서 사용되며, IF명을 입력 받아 호출을 수행하는 진입점 역할을 함
     * - IF-NSESS-188
     */
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    /**
     * 인터페이스 버전 정보를 확인함
     * - version 3.0
     */
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * 계정공유 서비스업체
     */
    public SingleValueParam mServiceProvider = new SingleValueParam("svc_provider");

    /**
     * 이전에 받았던 token_key를 입력
     */
    public SingleValueParam mTokenKey = new SingleValueParam("token_key");

    /**
     * 청구서번호
     */
    public SingleValueParam mPhoneNumber = new SingleValueParam("hdp_no");

    public RequestNSESS_188(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // The same configured URL is both the Retrofit base and the @Url argument, so the POST
        // goes to that address itself with no relative path appended.
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // POST 파라미터 생성
        final PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mServiceProvider.mValue
                , mTokenKey.mValue, mPhoneNumber.mValue);

        // request callback 설정
        Call<ResponseNSESS_188> call = requestClient.contributors(baseUrl, postBody);

        // retrofit 생성 시, 기본 config 헤더 설정
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // async 호출
        requestEnqueue(call, ResponseNSESS_188.class, postBody, PostBody.class);
    }


    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_188> contributors(@Url String url, @Body PostBody postBody);
    }

    public static class PostBody  {
        /**
         * Field names mirror the parameter keys declared above, so a renamed param key needs the
         * matching field renamed too; a null mValue is copied through as null rather than
         * defaulted.
         */
        private String IF, response_format, ver, svc_provider, token_key, hdp_no;

        public PostBody(String IF, String response_format, String ver, String svc_provider, String token_key, String hdp_no) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.svc_provider = svc_provider;
            this.token_key = token_key;
            this.hdp_no = hdp_no;
        }
    }
}
