/*
 * Requests a code list (server method getCodeList) from the NSSEG server by GET; the response type
 * ResponseNSMXPG_017 comes from the zeta response package rather than the retrofit one used by the
 * sibling requests. request() adds eight parameters through querySet in a fixed order and builds
 * the call with the collected query map. It then sets default headers on the shared
 * RetrofitManager and enqueues the call.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_017;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 코드 목록 조회
 */
public class RequestNSMXPG_017 extends BaseRequest {

    private static final String TAG = "RequestNSMXPG_017";
    static final String IF_NAME = "IF-NSMXPG-017";

    static final String VER = "2.0";

    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    public QueryParam mVer = new QueryParam("ver", VER);
    public QueryParam mM = new QueryParam("m", "getCodeList");

    /**
     * Caller-filled string values for spo_itm_cd and team_code, set through mValue before
     * request().
     */
    public QueryParam mSpoItmCd = new QueryParam("spo_itm_cd");
    public QueryParam mTeamCode = new QueryParam("team_code");
    public QueryParam mTGroup = new QueryParam("tgroup");
    public QueryParam mTValue = new QueryParam("tvalue");


    public RequestNSMXPG_017(DataLoaderCallback callback) {
        super(callback, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient iRequestClient = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mSpoItmCd);
        querySet(mTeamCode);
        querySet(mTGroup);
        querySet(mTValue);

        Call<ResponseNSMXPG_017> call = iRequestClient.contributors(url, getQuery());
        RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());
        requestEnqueue(call);

    }

    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_017> contributors(@Url String url, @QueryMap Map<String, String> options);

    }

}
