package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_189;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 정보 Push 동의 조회
 * - version 2.0
 */
public class RequestNSESS_189 extends BaseRequest {
    private static final String TAG = RequestNSESS_189.class.getSimpleName();

    static final String IF_NAME = "IF-NSESS-189";
    /**
     * The body "ver" is "2.0", matching the class doc.
     */
    static final String VER = "2.0";

    /**
     * 응답 포맷을 지정함
     * - json: Json 포맷의 응답을 처리함
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * 인터페이스를 표준화하여 관리하기 위해서 사용되며, IF명을 입력 받아 호출을 수행하는 진입점 역할을 함
     * - IF-NSESS-189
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

    public RequestNSESS_189(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    /**
     * The body here is built with querySet and getQuery instead of a PostBody class, and
     * requestEnqueue is called without body arguments.
     */
    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // POST body 로 보낼 파라미터 설정
        querySet(mResponseFormat);
        // Each querySet call receives the whole SingleValueParam, key included. mMuserNum must
        // hold its value before this point.
        querySet(mIF);
        querySet(mVer);
        querySet(mMuserNum);

        // request callback 설정
        Call<ResponseNSESS_189> call = requestClient.contributors(baseUrl, getQuery());

        // retrofit 생성 시, 기본 config 헤더 설정
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // async 호출
        requestEnqueue(call, ResponseNSESS_189.class);
    }


    /**
     * The body is declared as a String map, so adding a field needs only another querySet call,
     * with no class to extend.
     */
    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSESS_189> contributors(@Url String url, @Body Map<String, String> query);
    }
}
