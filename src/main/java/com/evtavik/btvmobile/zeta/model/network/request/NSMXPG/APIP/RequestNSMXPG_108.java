/*
 * Sends one GET request for interface IF-NSMXPG-108 with method getMyteamClip and has the reply
 * read as ResponseNSMXPG_108. A caller constructs it with a DataLoader, sets the public parameter
 * fields, then calls request(). request() takes the server URL from the inherited configuration,
 * gets a Retrofit client for IRequestClient, feeds each field through querySet and builds a Call
 * from getQuery's map. Common headers are set on the shared ServiceGenerator before requestEnqueue
 * receives the call and ResponseNSMXPG_108.class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_108;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @class 마이팀클립조회
 * @brief 마이팀클립조회 IF
 */
public class RequestNSMXPG_108 extends BaseRequest {

    static final String VER = "4.0";

    /**
     * Serves as the superclass tag and as the IF query value, so changing it changes both.
     */
    static final String IF_NAME = "IF-NSMXPG-108";


    private static final String TAG = RequestNSMXPG_108.class.getSimpleName();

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
     * Method selector that sets this request apart from IF-NSMXPG-107: the parameter set is the
     * same, but 107 sends getMyteamLive.
     */
    public SingleValueParam mM = new SingleValueParam("m", "getMyteamClip");

    /**
     * spo_itm_cd
     */
    public SingleValueParam mSpoItmCd = new SingleValueParam("spo_itm_cd");

    /**
     * team_code
     */
    public SingleValueParam mTeamCode = new SingleValueParam("team_code");

    /**
     * muser_num
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    /**
     * This field and those below are built with a key only; any value they carry comes from
     * whoever fills these public fields before request().
     */
    public SingleValueParam mUserId = new SingleValueParam("user_id");

    public SingleValueParam mPageNo = new SingleValueParam("page_no");

    public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");

    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");

    public RequestNSMXPG_108(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        Map<String, String> query = null;
        // Used both to obtain the Retrofit client and as the @Url argument, so the request goes to
        // this address with the query appended.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        //3.HTTP 프로토콜로 url을만드는 클라이언트 인스턴스 : 일단 도메인까지가 서버 url로 설정되어있다.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        //4. qeury파라미터 세팅
        querySet(mResponseFormat);
        // Each of the twelve parameter fields is passed to querySet here, ahead of getQuery.
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mSpoItmCd);
        querySet(mTeamCode);
        querySet(mMuserNum);
        querySet(mUserId);
        querySet(mPageNo);
        querySet(mPageCnt);
        querySet(mTgroup);
        querySet(mTvalue);
        query = getQuery();

        //5. query, url을 더해서 url을 제작한다.
        Call<ResponseNSMXPG_108> call = requestClient.contributors(url, query);

        //  공통 헤더
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        //6. call에 동작시킬 리스너 달아서 엔큐 시킨다.
        requestEnqueue(call, ResponseNSMXPG_108.class);

    }

    /**
     * @class IRequestClient
     * @brief 이 리퀘스트의 클라이언트 인스턴스에서 사용할 메서드.
     */
    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_108> contributors(@Url String url, @QueryMap Map<String, String> options);


    }
}
