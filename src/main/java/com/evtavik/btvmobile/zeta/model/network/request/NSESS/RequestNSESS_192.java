package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_192;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Push를 통한 인증번호 수신
 */
public class RequestNSESS_192 extends BaseRequest {
    private static final String TAG = RequestNSESS_192.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-192";
    static final String VER = "2.0";

    /**
     * 응답 포맷을 지정함
     * - json: Json 포맷의 응답을 처리함
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * 인터페이스를 표준화하여 관리하기 위해서 사용되며, IF명을 입력 받아 호출을 수행하는 진입점 역할을 함
     * - IF-NSESS-192
     */
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    /**
     * 인터페이스 버전 정보를 확인함
     * - version 2.0
     */
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * 단말기별 사용자번호
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    /**
     * USIM 전화번호
     * - 포맷은 ‘-’ 없이 11자리
     */
    public SingleValueParam mUsimPhoneNum = new SingleValueParam("usim_phone_num");

    /**
     * CSP 단에 REAL 인증방식으로 요청할 것이냐 O’인증에 의해 요청할 것이냐 선택
     * - 기본값은 N
     * - **N**(default): OTP 인증
     * - Y: REAL 인증
     */
    public SingleValueParam mCspRealReqYn = new SingleValueParam("csp_real_req_yn", "N");

    public RequestNSESS_192(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    /**
     * mCspRealReqYn starts as "N", so OTP auth is requested unless a caller sets "Y". mMuserNum
     * and mUsimPhoneNum have no preset and are sent as set.
     */
    @Override
    public void request() {
        // 이 요청은 http 서버 url 사용
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        // The HTTP baseUrl from the line above is also the @Url target, so both uses follow that
        // one getter.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // POST 파라미터 생성
        final PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue, mUsimPhoneNum.mValue, mCspRealReqYn.mValue);

        // request callback 설정
        Call<ResponseNSESS_192> call = requestClient.contributors(baseUrl, postBody);

        // retrofit 생성 시, 기본 config 헤더 설정
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // async 호출
        requestEnqueue(call, ResponseNSESS_192.class, postBody, PostBody.class);
    }


    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_192> contributors(@Url String url, @Body PostBody postBody);
    }

    public static class PostBody  {
        /**
         * csp_real_req_yn is last. Its key must match the param key "csp_real_req_yn".
         */
        private String IF, response_format, ver, muser_num, usim_phone_num, csp_real_req_yn;

        /**
         * Six positional Strings. Swapping usim_phone_num and csp_real_req_yn would compile and
         * send "N" as the phone number.
         */
        public PostBody(String IF, String response_format, String ver, String muser_num, String usim_phone_num, String csp_real_req_yn) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.muser_num = muser_num;
            this.usim_phone_num = usim_phone_num;
            this.csp_real_req_yn = csp_real_req_yn;
        }
    }
}
