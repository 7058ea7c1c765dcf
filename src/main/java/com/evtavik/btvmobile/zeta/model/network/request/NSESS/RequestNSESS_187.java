package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_187;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 관심팀 경기 Push 알림 세부 수신 정보 조회
 */
public class RequestNSESS_187 extends BaseRequest {
    private static final String TAG = RequestNSESS_187.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-187";
    /**
     * The body "ver" is "3.0", the same as 186.
     */
    static final String VER = "3.0";

    /**
     * 응답 포맷을 지정함
     * - json: Json 포맷의 응답을 처리함
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * 인터페이스를 표준화하여 관리하기 위해서 사용되며, IF명을 입력 받아 호출을 수행하는 진입점 역할을 함
     * - IF-NSESS-187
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
     * 경기 시작 알림
     */
    public SingleValueParam mGameStartNotyYn = new SingleValueParam("intrst_game_start_noty_yn");

    /**
     * 스코어(득점) 알림
     * - '1' - 정보 수신함, '0' - 정보 수신 안함
     */
    public SingleValueParam mScoreNotyYn = new SingleValueParam("intrst_score_noty_yn");

    /**
     * 하이라이트 영상 업데이트 알림
     * - '1' - 정보 수신함, '0' - 정보 수신 안함
     */
    public SingleValueParam mHlClipNotyYn = new SingleValueParam("intrst_hl_clip_noty_yn");

    public RequestNSESS_187(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    /**
     * mGameStartNotyYn, mScoreNotyYn and mHlClipNotyYn have no preset value. Callers fill all
     * three, plus mMuserNum, before this runs, because each mValue is read only here.
     */
    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        // baseUrl doubles as the @Url target, so the POST goes to that address with no path added.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // POST 파라미터 생성
        final PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue
                , mMuserNum.mValue, mGameStartNotyYn.mValue, mScoreNotyYn.mValue, mHlClipNotyYn.mValue);

        // request callback 설정
        Call<ResponseNSESS_187> call = requestClient.contributors(baseUrl, postBody);

        // retrofit 생성 시, 기본 config 헤더 설정
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // async 호출
        requestEnqueue(call, ResponseNSESS_187.class, postBody, PostBody.class);
    }


    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_187> contributors(@Url String url, @Body PostBody postBody);
    }

    public static class PostBody  {
        /**
         * The three intrst_* fields repeat the param keys in the same order they are passed below.
         */
        private String IF, response_format, ver, muser_num, intrst_game_start_noty_yn, intrst_score_noty_yn, intrst_hl_clip_noty_yn;

        /**
         * Order is game start, score, then highlight clip. All are Strings, so a swapped pair
         * compiles and switches the wrong alert.
         */
        public PostBody(String IF, String response_format, String ver, String muser_num, String intrst_game_start_noty_yn, String intrst_score_noty_yn, String intrst_hl_clip_noty_yn) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.muser_num = muser_num;
            this.intrst_game_start_noty_yn = intrst_game_start_noty_yn;
            this.intrst_score_noty_yn = intrst_score_noty_yn;
            this.intrst_hl_clip_noty_yn = intrst_hl_clip_noty_yn;
        }
    }
}
