/*
 * Requests a related-content list (m=getContentRefList, IF-NSMXPG-004) from the NSSEG HTTP server
 * and expects a ResponseNSMXPG_004. Format, interface name, version and method are preset. The
 * other seven parameters (con_id, count, section, muser_num, tgroup, tvalue, age_grade) start
 * empty for the caller to fill. request() passes all eleven to querySet, builds the Retrofit call
 * from getQuery(), gives the CommonHeaders set to the ServiceGenerator singleton and enqueues the
 * call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_004;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Title: 연관컨텐츠 정보 조회 프로토콜
 */
public class RequestNSMXPG_004 extends BaseRequest {
    private static final String TAG = "RequestNSMXPG_004";
    static final String VER             = "2.0";
    static final String IF_NAME         = "IF-NSMXPG-004";

    // common attribute
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    // api attribute
    public SingleValueParam mM = new SingleValueParam("m", "getContentRefList");
    /**
     * Created with a name only; the content id is sent only if a caller assigns it before
     * request().
     */
    public SingleValueParam mConId = new SingleValueParam("con_id");
    /**
     * count and section have no defaults here, so any limit or section choice must come from the
     * caller.
     */
    public SingleValueParam mCount = new SingleValueParam("count");
    public SingleValueParam mSection = new SingleValueParam("section");
    public SingleValueParam mMUserNumber = new SingleValueParam("muser_num");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");

    public RequestNSMXPG_004(DataLoader owner) {
        super(owner, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        public Call<ResponseNSMXPG_004> contributors(
                @Url String url,
                @QueryMap Map<String, String> options);
    }

    @Override
    public void request() {
        // The address is both the Retrofit base URL and the @Url argument, so the GET goes to it
        // unchanged.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // set common params
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        // set api params
        querySet(mM);
        querySet(mConId);
        querySet(mCount);
        querySet(mSection);

        querySet(mMUserNumber);
        querySet(mTGroup);
        querySet(mTValue);
        querySet(mAgeGrade);

        // The query map is read now, so parameter values changed after this point are not sent.
        Call<ResponseNSMXPG_004> call = client.contributors(url, getQuery());

        // 여기서 사용하는 폼은 NSMXPG 타입
        CommonHeaders headers = new CommonHeaders();
        // Headers go to the shared singleton after the Call is built and before it is enqueued.
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        requestEnqueue(call, ResponseNSMXPG_004.class);
    }

}
