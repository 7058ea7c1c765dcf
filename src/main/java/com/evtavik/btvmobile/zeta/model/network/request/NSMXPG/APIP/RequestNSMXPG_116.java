package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_113;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * @class 전체 URL 경기 상태 조회
 * @brief mFullUrl로 요청하여 경기 상태 응답을 받는다.
 */
public class RequestNSMXPG_116 extends BaseRequest {
    /**
     * Only this name reaches BaseRequest; no query map is built, so no "IF" or "ver" is sent from
     * here.
     */
    public static final String IF_NAME = "IF-NSMXPG-116";
    static final String VER = "2.0";
    private static final String TAG = RequestNSMXPG_116.class.getSimpleName();

    public String mFullUrl;

    public RequestNSMXPG_116(DataLoader loader) {
        super(loader, IF_NAME);
    }

    /**
     * The response is parsed as ResponseNSMXPG_113, the same type as the game condition lookup.
     */
    @Override
    public void request() {
        //3.HTTP 프로토콜로 url을만드는 클라이언트 인스턴스
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, mFullUrl);

        //5. 전체 url로 call을 만든다.
        Call<ResponseNSMXPG_113> call = requestClient.contributors(mFullUrl);

        //  공통 헤더
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        //6. call에 동작시킬 리스너 달아서 엔큐 시킨다.
        requestEnqueue(call, ResponseNSMXPG_113.class);

    }

    /**
     * @class IRequestClient
     * @brief 이 리퀘스트의 클라이언트 인스턴스에서 사용할 메서드.
     */
    public interface IRequestClient {

        /**
         * The method takes no query map, so the server receives only what mFullUrl already holds.
         */
        @GET
        Call<ResponseNSMXPG_113> contributors(@Url String url);


    }
}
