package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_185;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * User opt in 정보조회
 */
public class RequestNSESS_185 extends BaseRequest {
    private static final String TAG = RequestNSESS_185.class.getSimpleName();

    /**
     * Used twice: as the "IF" body value through mIF and as the name given to BaseRequest, so this
     * one constant keeps both in step.
     */
    static final String IF_NAME = "IF-NSESS-185";
    /**
     * The body "ver" is "2.0" here, while 186, 187 and 188 send "3.0".
     */
    static final String VER = "2.0";

    /**
     * 응답 포맷을 지정함
     * - json: Json 포맷의 응답을 처리함
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * 인터페이스를 표준화하여 관리하기 위해서 사용되며, IF명을 입력 받아 호출을 수행하는 진입점 역할을 함
     * - IF-NSESS-185
     */
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    /**
     * 인터페이스 버전 정보를 확인함
     * - 2.0
     */
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * 단말기별 사용자번호
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    /**
     * 한국 선수 정보 Push 수신 여부
     * - '1' - Yes
     * - '0' - No
     */
    public SingleValueParam mKrPlayerNotyYn = new SingleValueParam("kr_player_noty_yn");

    /**
     * MLB 관련 정보 Push 수신 여부
     * - '1' - Yes
     * - '0' - No
     */
    public SingleValueParam mMLBNotiYn = new SingleValueParam("mlb_noty_yn");

    /**
     * EPL 관련 정보 Push 수신 여부
     * - '1' - Yes
     * - '0' - No
     */
    public SingleValueParam mEPLNotiYn = new SingleValueParam("epl_noty_yn");

    public RequestNSESS_185(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    /**
     * Reads every mValue at call time, so mMuserNum and the three Push flags must be set before
     * this runs. The body holds the Strings it got here, and later changes to the params do not
     * reach an already queued call.
     */
    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        // The same baseUrl is passed again as @Url, so the POST goes to that exact address. The
        // "IF" body field, not a path, names the interface.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // POST 파라미터 생성
        final PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue
                , mMuserNum.mValue, mKrPlayerNotyYn.mValue, mMLBNotiYn.mValue, mEPLNotiYn.mValue);

        // request callback 설정
        Call<ResponseNSESS_185> call = requestClient.contributors(baseUrl, postBody);

        // retrofit 생성 시, 기본 config 헤더 설정
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // async 호출
        requestEnqueue(call, ResponseNSESS_185.class, postBody, PostBody.class);
    }


    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_185> contributors(@Url String url, @Body PostBody postBody);
    }

    public static class PostBody  {
        /**
         * Field names mirror the SingleValueParam keys, such as "kr_player_noty_yn", and must stay
         * aligned with them.
         */
        private String IF, response_format, ver, muser_num, kr_player_noty_yn, mlb_noty_yn, epl_noty_yn;

        /**
         * All seven arguments are Strings in positional order. A swapped pair still compiles but
         * sends values under the wrong keys.
         */
        public PostBody(String IF, String response_format, String ver, String muser_num, String kr_player_noty_yn, String mlb_noty_yn, String epl_noty_yn) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.muser_num = muser_num;
            this.kr_player_noty_yn = kr_player_noty_yn;
            this.mlb_noty_yn = mlb_noty_yn;
            this.epl_noty_yn = epl_noty_yn;
        }
    }
}
