/*
 * Sends one GET request for interface IF-NSMXPG-109 with method getLnbMenu and has the reply read
 * as ResponseNSMXPG_109. Built with a DataLoader, it sends seven parameters, three of them fixed
 * (response_format, IF, ver) plus the method name. request() gets the server URL from the
 * inherited configuration, creates a Retrofit client, passes the parameters to querySet, builds
 * the Call from getQuery's map, sets common headers on the shared ServiceGenerator and hands the
 * call to requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_109;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * @class LNB메뉴정보조회
 * @brief LNB메뉴정보조회 IF
 */
public class RequestNSMXPG_109 extends BaseRequest {

    static final String VER = "4.0";

    static final String IF_NAME = "IF-NSMXPG-109";


    private static final String TAG = RequestNSMXPG_109.class.getSimpleName();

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
     * Fixed method selector; with IF and ver it tells the server which operation to run.
     */
    public SingleValueParam mM = new SingleValueParam("m", "getLnbMenu");


    /**
     * Built with keys only, like age_grade below; their values come through these public fields
     * before request() is called.
     */
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");

    public RequestNSMXPG_109(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        Map<String, String> query = null;
        // Acts as both the Retrofit base URL and the @Url argument, so the request is sent to
        // exactly this address plus the query.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        //3.HTTP 프로토콜로 url을만드는 클라이언트 인스턴스 : 일단 도메인까지가 서버 url로 설정되어있다.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        //4. qeury파라미터 세팅
        querySet(mResponseFormat);
        // All seven parameter fields go through querySet in this block before getQuery returns the
        // map.
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mTgroup);
        querySet(mTvalue);
        querySet(mAgeGrade);
        query = getQuery();

        //5. query, url을 더해서 url을 제작한다.
        Call<ResponseNSMXPG_109> call = requestClient.contributors(url, query);

        //  공통 헤더
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        //6. call에 동작시킬 리스너 달아서 엔큐 시킨다.
        requestEnqueue(call, ResponseNSMXPG_109.class);

    }

    /**
     * @class IRequestClient
     * @brief 이 리퀘스트의 클라이언트 인스턴스에서 사용할 메서드.
     */
    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_109> contributors(@Url String url, @QueryMap Map<String, String> options);


    }
}
