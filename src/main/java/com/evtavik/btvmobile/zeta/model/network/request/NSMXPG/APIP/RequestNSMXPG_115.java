/*
 * Sends one GET request for interface IF-NSMXPG-115 with method getClassicScene, version "2.0",
 * and has the reply read as ResponseNSMXPG_115. A caller builds it with a DataLoader and sets
 * age_grade, svc_id and start_time before calling request(). request() reads the server URL from
 * the inherited configuration, gets a Retrofit client, passes all seven parameter fields to
 * querySet, turns getQuery's map into a Call, sets common headers on the shared ServiceGenerator
 * and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_115;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @class getClassic Scene
 * @brief 클래식 장면 조회
 */
public class RequestNSMXPG_115 extends BaseRequest {

    static final String VER = "2.0";

    /**
     * Passed to the superclass and sent as the IF query value.
     */
    static final String IF_NAME = "IF-NSMXPG-115";


    private static final String TAG = RequestNSMXPG_115.class.getSimpleName();

    /**
     * response_format (json,xml)
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * 인터페이스 명
     */
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    /**
     * ver
     */
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * Fixed method selector for this interface.
     */
    public SingleValueParam mM = new SingleValueParam("m", "getClassicScene");

    /**
     * age_grade
     */
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");

    /**
     * svc_id and start_time, like age_grade above, are built with keys only; their values come
     * from the caller.
     */
    public SingleValueParam mSvcId = new SingleValueParam("svc_id");

    public SingleValueParam mStartTime = new SingleValueParam("start_time");


    public RequestNSMXPG_115(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        Map<String, String> query = null;
        // Serves as the Retrofit base URL and as the @Url argument, so the query is appended to
        // this exact address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        //3.HTTP 프로토콜로 url을만드는 클라이언트 인스턴스 : 일단 도메인까지가 서버 url로 설정되어있다.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        //4. qeury파라미터 세팅
        querySet(mResponseFormat);
        // The seven parameter fields are all passed to querySet before getQuery is read.
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mAgeGrade);
        querySet(mSvcId);
        querySet(mStartTime);
        query = getQuery();

        //5. query, url을 더해서 url을 제작한다.
        Call<ResponseNSMXPG_115> call = requestClient.contributors(url, query);

        //  공통 헤더
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        //6. call에 동작시킬 리스너 달아서 엔큐 시킨다.
        requestEnqueue(call, ResponseNSMXPG_115.class);

    }

    /**
     * @class IRequestClient
     * @brief 이 리퀘스트의 클라이언트 인스턴스에서 사용할 메서드.
     */
    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_115> contributors(@Url String url, @QueryMap Map<String, String> options);


    }
}
