/*
 * Sends one GET request for interface IF-NSMXPG-112 with method getMyTicketNewMovie and has the
 * reply read as ResponseNSMXPG_112. A caller constructs it with a DataLoader and sets muser_num,
 * typ_cd, gender, age_group, recom_src and the paging fields before calling request(). request()
 * takes the server URL from the inherited configuration, gets a Retrofit client, passes each of
 * the eleven parameter fields to querySet, builds a Call from getQuery's map, sets common headers
 * on the shared ServiceGenerator and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_112;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @class 마이 티켓 신작 영화 조회
 * @brief 마이 티켓 신작 영화 조회
 */
public class RequestNSMXPG_112 extends BaseRequest {

    static final String VER = "4.0";

    /**
     * Passed to the superclass constructor and sent as the IF query value.
     */
    static final String IF_NAME = "IF-NSMXPG-112";


    private static final String TAG = RequestNSMXPG_112.class.getSimpleName();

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
    public SingleValueParam mM = new SingleValueParam("m", "getMyTicketNewMovie");

    /**
     * muser_num
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    public SingleValueParam mTypCd = new SingleValueParam("typ_cd");

    /**
     * Built with a key only; unlike RequestNSMXPG_111, gender and age_group have no preset value
     * here.
     */
    public SingleValueParam mGender = new SingleValueParam("gender");

    public SingleValueParam mAgeGroup = new SingleValueParam("age_group");

    public SingleValueParam mRecomSrc = new SingleValueParam("recom_src");

    public SingleValueParam mPageNo = new SingleValueParam("page_no");

    public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");


    public RequestNSMXPG_112(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        Map<String, String> query = null;
        // The same URL is used for the Retrofit client and as the @Url argument, so the request
        // goes to this address plus the query.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        //3.HTTP 프로토콜로 url을만드는 클라이언트 인스턴스 : 일단 도메인까지가 서버 url로 설정되어있다.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        //4. qeury파라미터 세팅
        querySet(mResponseFormat);
        // All eleven parameter fields are passed to querySet in this block, after which getQuery
        // yields the map.
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mMuserNum);
        querySet(mTypCd);
        querySet(mGender);
        querySet(mAgeGroup);
        querySet(mRecomSrc);
        querySet(mPageNo);
        querySet(mPageCnt);
        query = getQuery();

        //5. query, url을 더해서 url을 제작한다.
        Call<ResponseNSMXPG_112> call = requestClient.contributors(url, query);

        //  공통 헤더
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        //6. call에 동작시킬 리스너 달아서 엔큐 시킨다.
        requestEnqueue(call, ResponseNSMXPG_112.class);

    }

    /**
     * @class IRequestClient
     * @brief 이 리퀘스트의 클라이언트 인스턴스에서 사용할 메서드.
     */
    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_112> contributors(@Url String url, @QueryMap Map<String, String> options);


    }
}
