/*
 * Sends one GET request for interface IF-NSMXPG-107 with method getMyteamLive and has the reply
 * read as ResponseNSMXPG_107. A caller builds it with a DataLoader, fills the public
 * SingleValueParam fields, then calls request(). request() reads the server URL from the inherited
 * configuration, gets a Retrofit client for IRequestClient, passes each parameter field to
 * querySet and turns getQuery's map into a Call. The common headers go onto the shared
 * ServiceGenerator before requestEnqueue takes the call together with the response class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_107;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @class 마이팀라이브조회
 * @brief 마이팀라이브조회 IF
 */
public class RequestNSMXPG_107 extends BaseRequest {

    static final String VER = "4.0";

    /**
     * Used twice: handed to the superclass constructor and sent as the IF query value, so both
     * carry the same name.
     */
    static final String IF_NAME = "IF-NSMXPG-107";


    private static final String TAG = RequestNSMXPG_107.class.getSimpleName();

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
     * Fixed method selector. It is the only value that differs from the otherwise identical
     * IF-NSMXPG-108 request, which sends getMyteamClip.
     */
    public SingleValueParam mM = new SingleValueParam("m", "getMyteamLive");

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

    public SingleValueParam mUserId = new SingleValueParam("user_id");

    public SingleValueParam mPageNo = new SingleValueParam("page_no");

    public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");

    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");

    public RequestNSMXPG_107(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        Map<String, String> query = null;
        // The same address is the Retrofit base URL and, through @Url, the full request address;
        // the query map is appended to it.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        //3.HTTP 프로토콜로 url을만드는 클라이언트 인스턴스 : 일단 도메인까지가 서버 url로 설정되어있다.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        //4. qeury파라미터 세팅
        querySet(mResponseFormat);
        // All twelve parameter fields are passed to querySet in this block before getQuery is
        // read.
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
        Call<ResponseNSMXPG_107> call = requestClient.contributors(url, query);

        //  공통 헤더
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        //6. call에 동작시킬 리스너 달아서 엔큐 시킨다.
        requestEnqueue(call, ResponseNSMXPG_107.class);

    }

    /**
     * @class IRequestClient
     * @brief 이 리퀘스트의 클라이언트 인스턴스에서 사용할 메서드.
     */
    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_107> contributors(@Url String url, @QueryMap Map<String, String> options);


    }
}
