/*
 * Builds the match-schedule GET request (method getScheduleList) for the NSSEG server and passes
 * it to BaseRequest to be sent asynchronously. The request is built like the ranking request, but
 * it carries nine query parameters, among them date and team_code. Parameters made without a value
 * hold whatever mValue they have when request() runs. request() registers each one with querySet,
 * turns getQuery() into a Retrofit call, sets headers on RetrofitManager and enqueues the call.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_019;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 경기 일정 정보 요청
 *
 */
public class RequestNSMXPG_019 extends BaseRequest
{
    private static final String TAG = RequestNSMXPG_019.class.getSimpleName();

    /**
     * Passed to BaseRequest and also sent as the IF query value, so one constant keeps both in
     * step.
     */
    static final String IF_NAME = "IF-NSMXPG-019";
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
    public QueryParam mM = new QueryParam("m", "getScheduleList");

    /**
     * Super PlayOut Item Code
     * -VOD Service ID
     */
    public QueryParam mSpoItmCd = new QueryParam("spo_itm_cd");

    /**
     * 가져오고자 하는 날자(default:today)
     * 형식 : YYYYMMDD
     */
    public QueryParam mDate = new QueryParam("date");

    /**
     * 팀코드(default:전체)
     */
    public QueryParam mTeamCode = new QueryParam("team_code");

    /**
     *API 그룹 ex) SEG
     */
    public QueryParam mTGroup = new QueryParam("tgroup");

    /**
     * API 위치값 ex) 160
     */
    public QueryParam mTValue = new QueryParam("tvalue");

    public interface IRequestClient
    {
        @GET
        Call<ResponseNSMXPG_019> contributors(@Url String url, @QueryMap Map<String, String> params);
    }

    public RequestNSMXPG_019(DataLoaderCallback callback)
    {
        super(callback, IF_NAME);
    }

    @SuppressWarnings("Deprecated")
    @Override
    public void request()
    {
        // The same URL serves as the client's base and as the call's @Url.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

        // Every querySet call here is unconditional, and date and team_code sit between spo_itm_cd
        // and tgroup. Whether an unset value is left out of the map is decided inside querySet.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mSpoItmCd);
        querySet(mDate);
        querySet(mTeamCode);
        querySet(mTGroup);
        querySet(mTValue);

        // getQuery() is read only after all nine parameters are registered above.
        Call<ResponseNSMXPG_019> call = client.contributors(url, getQuery());

        // Headers are set on the shared RetrofitManager after the call is created and before
        // requestEnqueue sends it.
        RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());
        requestEnqueue(call);
    }
}
