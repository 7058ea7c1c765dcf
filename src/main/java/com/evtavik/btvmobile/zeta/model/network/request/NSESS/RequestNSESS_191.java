package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_191;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 동영상광고용 번호세트 Push 전송요청
 */
public class RequestNSESS_191 extends BaseRequest {
    private static final String TAG = RequestNSESS_191.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-191";
    static final String VER = "2.0";

    /**
     * 응답 포맷을 지정함
     * - json: Json 포맷의 응답을 처리함
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * 인터페이스를 표준화하여 관리하기 위해서 사용되며, IF명을 입력 받아 호출을 수행하는 진입점 역할을 함
     * - IF-NSESS-191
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
     * 고객 청구서번호(요금 수납에 사용되는 번호)
     * - USIM 전화번호
     * - 포맷은 ‘-’ 없이 11자리
     */
    public SingleValueParam mUsimPhoneNum = new SingleValueParam("usim_phone_num");

    public RequestNSESS_191(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    /**
     * mUsimPhoneNum is passed through exactly as set. Nothing here strips hyphens or checks the
     * 11-digit length, so callers must format it first.
     */
    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        // baseUrl is reused as @Url, so the POST goes to that address with no path added.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // POST 파라미터 생성
        final PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue, mUsimPhoneNum.mValue);

        // request callback 설정
        Call<ResponseNSESS_191> call = requestClient.contributors(baseUrl, postBody);

        // retrofit 생성 시, 기본 config 헤더 설정
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // async 호출
        requestEnqueue(call, ResponseNSESS_191.class, postBody, PostBody.class);
    }


    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_191> contributors(@Url String url, @Body PostBody postBody);
    }

    public static class PostBody  {
        /**
         * Field names mirror the param keys, so usim_phone_num in the body is taken from
         * mUsimPhoneNum.
         */
        private String IF, response_format, ver, muser_num, usim_phone_num;

        /**
         * Positional String arguments, so muser_num and usim_phone_num could be swapped without a
         * compile error.
         */
        public PostBody(String IF, String response_format, String ver, String muser_num, String usim_phone_num) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.muser_num = muser_num;
            this.usim_phone_num = usim_phone_num;
        }
    }
}
