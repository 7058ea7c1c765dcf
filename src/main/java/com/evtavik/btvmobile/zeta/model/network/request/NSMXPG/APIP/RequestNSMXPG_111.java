/*
 * Sends one GET request for interface IF-NSMXPG-111 with method getKeywordContentsInfo and has the
 * reply read as ResponseNSMXPG_111. A caller creates it with a DataLoader, sets the keyword, type
 * and paging fields, and may leave gender and age_group at their preset value "NONE". request()
 * then takes the server URL from the inherited configuration, builds a Retrofit client, passes all
 * thirteen parameter fields to querySet and turns getQuery's map into a Call. Common headers go
 * onto the shared ServiceGenerator before requestEnqueue receives the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_111;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @class 검색_컨텐츠 조회
 * @brief 검색_컨텐츠 정보 조회
 */
public class RequestNSMXPG_111 extends BaseRequest {

    static final String VER = "4.0";

    /**
     * Used both as the superclass tag and as the IF query value.
     */
    static final String IF_NAME = "IF-NSMXPG-111";


    private static final String TAG = RequestNSMXPG_111.class.getSimpleName();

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
    public SingleValueParam mM = new SingleValueParam("m", "getKeywordContentsInfo");

    /**
     * muser_num
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    /**
     * Unlike RequestNSMXPG_112, which builds gender and age_group with keys only, this class
     * starts both at "NONE", so they carry that value unless a caller replaces it.
     */
    public SingleValueParam mGender = new SingleValueParam("gender", "NONE");
    public SingleValueParam mAgeGroup = new SingleValueParam("age_group", "NONE");
    /**
     * From here on the fields are built with keys only, so their values come from the caller
     * through these public fields.
     */
    public SingleValueParam mTypCd = new SingleValueParam("typ_cd");
    public SingleValueParam mKeywordNm = new SingleValueParam("keyword_nm");
    public SingleValueParam mPageNo = new SingleValueParam("page_no");
    public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");
    public SingleValueParam mKeywordId = new SingleValueParam("keyword_id");
    public SingleValueParam mKeywordTyp = new SingleValueParam("keyword_typ");


    public RequestNSMXPG_111(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        Map<String, String> query = null;
        // Serves as the Retrofit base URL and as the @Url argument, so the query is appended to
        // exactly this address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        //3.HTTP 프로토콜로 url을만드는 클라이언트 인스턴스 : 일단 도메인까지가 서버 url로 설정되어있다.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        //4. qeury파라미터 세팅
        querySet(mResponseFormat);
        // Together with response_format above, thirteen fields are passed to querySet, one per
        // parameter declared in the class.
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mMuserNum);
        querySet(mGender);
        querySet(mAgeGroup);
        querySet(mTypCd);
        querySet(mKeywordNm);
        querySet(mPageNo);
        querySet(mPageCnt);
        querySet(mKeywordId);
        querySet(mKeywordTyp);
        // getQuery is read only after every querySet call, so the map includes what this block
        // set.
        query = getQuery();

        //5. query, url을 더해서 url을 제작한다.
        Call<ResponseNSMXPG_111> call = requestClient.contributors(url, query);

        //  공통 헤더
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        //6. call에 동작시킬 리스너 달아서 엔큐 시킨다.
        requestEnqueue(call, ResponseNSMXPG_111.class);

    }

    /**
     * @class IRequestClient
     * @brief 이 리퀘스트의 클라이언트 인스턴스에서 사용할 메서드.
     */
    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_111> contributors(@Url String url, @QueryMap Map<String, String> options);


    }
}
