package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_186;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 관심팀 Push 알림 수신 여부 조회
 */
public class RequestNSESS_186 extends BaseRequest {
    private static final String TAG = RequestNSESS_186.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-186";
    /**
     * The body "ver" is "3.0" here, whereas 185 sends "2.0" to the same server.
     */
    static final String VER = "3.0";

    /**
     * 응답 포맷을 지정함
     * - json: Json 포맷의 응답을 처리함
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * 인터페이스를 표준화하여 관리하기 위해서 사용되며, IF명을 입력 받아 호출을 수행하는 진입점 역할을 함
     * - IF-NSESS-186
     */
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    /**
     * 인터페이스 버전 정보를 확인함
     * - version 3.0
     */
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * 단말기별 사용자번호
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    /**
     * 관심팀 Push 알림 수신 여부
     * - '1':Yes(default)
     * - '0':No
     */
    public SingleValueParam mSupportNotyYn = new SingleValueParam("intrst_team_noty_yn");

    public RequestNSESS_186(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    /**
     * Builds the body from mValue at call time. mSupportNotyYn is created without a preset value,
     * so the caller fills it and mMuserNum first.
     */
    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        // baseUrl is passed again as @Url, so the POST hits that address unchanged. The interface
        // is chosen by the "IF" field.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // POST 파라미터 생성
        final PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mMuserNum.mValue, mSupportNotyYn.mValue);

        // request callback 설정
        Call<ResponseNSESS_186> call = requestClient.contributors(baseUrl, postBody);

        // retrofit 생성 시, 기본 config 헤더 설정
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // async 호출
        requestEnqueue(call, ResponseNSESS_186.class, postBody, PostBody.class);
    }


    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_186> contributors(@Url String url, @Body PostBody postBody);
    }

    public static class PostBody  {
        /**
         * The key intrst_team_noty_yn differs from the Java name mSupportNotyYn. It follows the
         * param key, not the member name.
         */
        private String IF, response_format, ver, muser_num, intrst_team_noty_yn;

        /**
         * Positional String arguments, so a swap compiles and mislabels values.
         */
        public PostBody(String IF, String response_format, String ver, String muser_num, String intrst_team_noty_yn) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.muser_num = muser_num;
            this.intrst_team_noty_yn = intrst_team_noty_yn;
        }
    }
}
