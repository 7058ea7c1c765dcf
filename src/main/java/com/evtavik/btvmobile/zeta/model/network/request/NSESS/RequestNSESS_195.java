/*
 * Sends the IF-NSESS-195 query to the NSSEG HTTPS server as a JSON POST whose body holds only the
 * fixed IF, response_format and ver values, with no per-user parameter. request() copies those
 * three values into a PostBody, creates the Retrofit Call through the shared ServiceGenerator,
 * applies the common headers on that singleton and passes the Call, the body and its class to the
 * inherited requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_195;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 비실명 인증 사용자 여부 조회
 */
public class RequestNSESS_195 extends BaseRequest {
    private static final String TAG = RequestNSESS_195.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-195";
    static final String VER = "2.0";

    /**
     * 응답 포맷을 지정함
     * - json: Json 포맷의 응답을 처리함
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * 인터페이스를 표준화하여 관리하기 위해서 사용되며, IF명을 입력 받아 호출을 수행하는 진입점 역할을 함
     * - IF-NSESS-195
     */
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    /**
     * 인터페이스 버전 정보를 확인함
     * - version 2.0
     */
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public RequestNSESS_195(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        // Both this client and the headers set below go through the ServiceGenerator singleton,
        // which is state shared with the other request classes in this package.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // POST 파라미터 생성
        final PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue);

        // request callback 설정
        Call<ResponseNSESS_195> call = requestClient.contributors(baseUrl, postBody);

        // retrofit 생성 시, 기본 config 헤더 설정
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // async 호출
        requestEnqueue(call, ResponseNSESS_195.class, postBody, PostBody.class);
    }


    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_195> contributors(@Url String url, @Body PostBody postBody);
    }

    public static class PostBody  {
        /**
         * All three values come from defaults set when the fields are initialised, so the body is
         * identical on every call unless a caller overwrites a param's mValue first.
         */
        private String IF, response_format, ver;

        public PostBody(String IF, String response_format, String ver) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
        }
    }
}
