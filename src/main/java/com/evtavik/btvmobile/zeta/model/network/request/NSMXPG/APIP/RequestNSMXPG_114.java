/*
 * Sends one GET request for interface IF-NSMXPG-114 with method getStadiumCondition, version
 * "2.0", and has the reply read as ResponseNSMXPG_114. A caller creates it with a DataLoader and
 * sets muser_num, spo_itm_cd, svc_id and start_time before calling request(). request() takes the
 * server URL from the inherited configuration, gets a Retrofit client, passes the eight parameter
 * fields to querySet, builds a Call from getQuery's map, puts common headers on the shared
 * ServiceGenerator and hands the call to requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_114;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @class getStadium Condition
 * @brief 구장 상태 정보 조회
 */
public class RequestNSMXPG_114 extends BaseRequest {

    /**
     * Sent as ver; "2.0", the same as 113 and 115.
     */
    static final String VER = "2.0";

    static final String IF_NAME = "IF-NSMXPG-114";


    private static final String TAG = RequestNSMXPG_114.class.getSimpleName();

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
     * Fixed method selector; the parameter list matches IF-NSMXPG-113, and only this value and the
     * IF name differ.
     */
    public SingleValueParam mM = new SingleValueParam("m", "getStadiumCondition");

    /**
     * muser_num
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    /**
     * Built with a key only, unlike 113, which presets "KBO"; the caller must supply the value
     * here.
     */
    public SingleValueParam mSpoItmCd = new SingleValueParam("spo_itm_cd");

    public SingleValueParam mSvcId = new SingleValueParam("svc_id");

    public SingleValueParam mStartTime = new SingleValueParam("start_time");


    public RequestNSMXPG_114(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        Map<String, String> query = null;
        // The same address is the base URL and the @Url argument, so the request goes to it with
        // the query appended.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        //3.HTTP 프로토콜로 url을만드는 클라이언트 인스턴스 : 일단 도메인까지가 서버 url로 설정되어있다.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        //4. qeury파라미터 세팅
        querySet(mResponseFormat);
        // Each of the eight parameter fields is passed to querySet here before getQuery builds the
        // map.
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mMuserNum);
        querySet(mSpoItmCd);
        querySet(mSvcId);
        querySet(mStartTime);
        query = getQuery();

        //5. query, url을 더해서 url을 제작한다.
        Call<ResponseNSMXPG_114> call = requestClient.contributors(url, query);

        //  공통 헤더
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        //6. call에 동작시킬 리스너 달아서 엔큐 시킨다.
        requestEnqueue(call, ResponseNSMXPG_114.class);

    }

    /**
     * @class IRequestClient
     * @brief 이 리퀘스트의 클라이언트 인스턴스에서 사용할 메서드.
     */
    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_114> contributors(@Url String url, @QueryMap Map<String, String> options);


    }
}
