/*
 * Builds the ranking-list GET request (method getRankList) for the NSSEG server and hands it to
 * BaseRequest to be sent asynchronously. The request is created with a DataLoaderCallback, and the
 * parameters made without a value (spo_itm_cd, tgroup, tvalue) carry whatever mValue they hold
 * when request() runs. request() registers every QueryParam with querySet, builds a Retrofit call
 * from the map that getQuery() returns, sets common headers on RetrofitManager and enqueues the
 * call.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_018;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 랭킹정보
 *
 */
public class RequestNSMXPG_018 extends BaseRequest
{
    private static final String TAG = RequestNSMXPG_018.class.getSimpleName();

    /**
     * The same constant is passed to BaseRequest in the constructor and sent as the IF query
     * value, so editing it here changes both.
     */
    static final String IF_NAME = "IF-NSMXPG-018";
    static final String VER = "2.0";

    /**
     * Response Data Format(Json/XML)
     */
    public QueryParam mResponseFormat = new QueryParam("response_format", "json");

    /**
     * IF Name
     */
    public QueryParam mIF = new QueryParam("IF", IF_NAME);

    /**
     * Interface Version
     */
    public QueryParam mVer = new QueryParam("ver", VER);

    /**
     * Method Name
     */
    public QueryParam mM = new QueryParam("m", "getRankList");

    /**
     * Super PlayOut Item Code
     * -VOD Service ID
     */
    public QueryParam mSpoItmCd = new QueryParam("spo_itm_cd");

    /**
     *API 그룹 ex)SEG
     */
    public QueryParam mTGroup = new QueryParam("tgroup");

    /**
     * API 위치값 ex)160
     */
    public QueryParam mTValue = new QueryParam("tvalue");

    public interface IRequestClient
    {
        @GET
        Call<ResponseNSMXPG_018> contributors(@Url String url, @QueryMap Map<String, String> params);
    }

    public RequestNSMXPG_018(DataLoaderCallback callback)
    {
        super(callback, IF_NAME);
    }

    @SuppressWarnings("Deprecated")
    @Override
    public void request()
    {
        // The config URL is used twice, as the Retrofit base for the client and as the @Url target
        // of the call.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

        // All seven parameters are registered before getQuery() supplies the map on the call
        // below.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mSpoItmCd);
        querySet(mTGroup);
        querySet(mTValue);

        Call<ResponseNSMXPG_018> call = client.contributors(url, getQuery());

        // Headers are handed to RetrofitManager after the Call is built and just before it is
        // enqueued.
        RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());
        requestEnqueue(call);
    }
}
