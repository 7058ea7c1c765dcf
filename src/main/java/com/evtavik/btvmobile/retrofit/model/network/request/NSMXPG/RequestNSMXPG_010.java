/*
 * Fetches home-screen data (server method getHomeInfo) from the NSSEG server by GET, following the
 * same sequence as the other requests here. The caller sets parameter values, then request() adds
 * ten parameters in a fixed order via querySet. It creates the call from IRequestClient with the
 * collected query, installs fresh default headers on the shared RetrofitManager, then enqueues the
 * call for the callback given at construction.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_010;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * PG 메인 홈 정보 조회
 */
public class RequestNSMXPG_010 extends BaseRequest {

    private static final String TAG = "RequestNSMXPG_010";
    static final String IF_NAME = "IF-NSMXPG-010";

    static final String VER = "2.0";

    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    public QueryParam mVer = new QueryParam("ver", VER);
    public QueryParam mM = new QueryParam("m", "getHomeInfo");

    /**
     * Unlike the other open parameters, muser_num starts with the preset value "btvmobile", which
     * a caller may overwrite through mValue.
     */
    public QueryParam mMuserNum = new QueryParam("muser_num", "btvmobile");
    public QueryParam mUserId = new QueryParam("user_id");
    public QueryParam mCssLog = new QueryParam("css_log");
    public QueryParam mTypCd = new QueryParam("typ_cd");
    public QueryParam mTGroup = new QueryParam("tgroup");
    public QueryParam mTValue = new QueryParam("tvalue");

    public RequestNSMXPG_010(DataLoaderCallback callback) {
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
        querySet(mMuserNum);
        querySet(mUserId);
        querySet(mCssLog);
        querySet(mTypCd);
        querySet(mTGroup);
        querySet(mTValue);

        // getQuery() is read after all the querySet calls above, so the query map passed to the
        // call reflects each of them.
        Call<ResponseNSMXPG_010> call = iRequestClient.contributors(url, getQuery());
        RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());
        requestEnqueue(call);

    }

    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_010> contributors(@Url String url, @QueryMap Map<String, String> options);

    }
}
