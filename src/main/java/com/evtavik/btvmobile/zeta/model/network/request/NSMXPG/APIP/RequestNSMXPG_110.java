/*
 * Sends one GET request for interface IF-NSMXPG-110 with method getMyDibsNewestInfo and has the
 * reply read as ResponseNSMXPG_110. A caller creates it with a DataLoader, fills the user and
 * paging fields (muser_num, user_id, page_no, page_cnt) and tgroup and tvalue, then calls
 * request(). request() reads the server URL from the inherited configuration, gets a Retrofit
 * client, passes each of the ten parameter fields to querySet and turns getQuery's map into a
 * Call. The common headers are set on the shared ServiceGenerator before requestEnqueue takes the
 * call with the response class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_110;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @class 최신 찜 목록 조회
 * @brief 최신 찜 목록 조회
 */
public class RequestNSMXPG_110 extends BaseRequest {

    static final String VER = "4.0";

    /**
     * Passed to the superclass and sent as the IF query value, so the two never differ.
     */
    static final String IF_NAME = "IF-NSMXPG-110";


    private static final String TAG = RequestNSMXPG_110.class.getSimpleName();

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
     * Fixed method selector; this string picks the operation on the server side.
     */
    public SingleValueParam mM = new SingleValueParam("m", "getMyDibsNewestInfo");

    /**
     * muser_num
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    public SingleValueParam mUserId = new SingleValueParam("user_id");

    /**
     * page_no and page_cnt have no value here; the caller sets them on these public fields before
     * request().
     */
    public SingleValueParam mPageNo = new SingleValueParam("page_no");

    public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");

    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");

    public RequestNSMXPG_110(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        Map<String, String> query = null;
        // The same string is given to getRetrofit and as the @Url argument, so the request targets
        // this address with the query appended.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        //3.HTTP 프로토콜로 url을만드는 클라이언트 인스턴스 : 일단 도메인까지가 서버 url로 설정되어있다.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        //4. qeury파라미터 세팅
        querySet(mResponseFormat);
        // Each of the ten parameter fields is passed to querySet here before getQuery is read.
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mMuserNum);
        querySet(mUserId);
        querySet(mPageNo);
        querySet(mPageCnt);
        querySet(mTgroup);
        querySet(mTvalue);
        query = getQuery();

        //5. query, url을 더해서 url을 제작한다.
        Call<ResponseNSMXPG_110> call = requestClient.contributors(url, query);

        //  공통 헤더
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        //6. call에 동작시킬 리스너 달아서 엔큐 시킨다.
        requestEnqueue(call, ResponseNSMXPG_110.class);

    }

    /**
     * @class IRequestClient
     * @brief 이 리퀘스트의 클라이언트 인스턴스에서 사용할 메서드.
     */
    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_110> contributors(@Url String url, @QueryMap Map<String, String> options);


    }
}
