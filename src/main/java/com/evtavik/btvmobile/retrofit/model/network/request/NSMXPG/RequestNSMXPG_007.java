/*
 * Sends the cast-information lookup (server method getCastMoreInfo) as an HTTP GET to the
 * configured NSSEG server and hands the typed ResponseNSMXPG_007 result to the BaseRequest
 * machinery. Callers construct it with a DataLoaderCallback, fill the mValue of the parameter
 * fields they need, then call request(). request() pushes every field into the query through
 * querySet, builds a Retrofit call from IRequestClient, sets default headers on the shared
 * RetrofitManager and enqueues the call.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_007;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 출연진 정보 요청
 */
public class RequestNSMXPG_007 extends BaseRequest {

    private static final String TAG = "RequestNSMXPG_007";
    static final String IF_NAME = "IF-NSMXPG-007";

    static final String VER = "2.0";

    /**
     * These four parameters carry preset values, and "m" selects the server method.
     */
    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    public QueryParam mVer = new QueryParam("ver", VER);
    public QueryParam mM = new QueryParam("m", "getCastMoreInfo");

    /**
     * These parameters start without a value and are filled by the caller before request();
     * request() passes all thirteen to querySet.
     */
    public QueryParam mTypCd = new QueryParam("typ_cd");
    public QueryParam mMenuGroup = new QueryParam("menu_group");
    public QueryParam mMuserNum = new QueryParam("muser_num");
    public QueryParam mLastConId = new QueryParam("last_con_id");
    public QueryParam mCardTypCd = new QueryParam("card_typ_cd");
    public QueryParam mCurCount = new QueryParam("cur_count");
    public QueryParam mReqCount = new QueryParam("req_count");
    public QueryParam mYnSynop = new QueryParam("yn_synop");
    public QueryParam mDetailKey = new QueryParam("detail_key");
    public QueryParam mGender = new QueryParam("gender");
    public QueryParam mAgeGroup = new QueryParam("age_group");
    public QueryParam mTGroup = new QueryParam("tgroup");
    public QueryParam mTValue = new QueryParam("tvalue");


    public RequestNSMXPG_007(DataLoaderCallback callback) {
        super(callback, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        // The same url serves as the Retrofit base and, through @Url, as the full request address,
        // so the query map is appended to it directly.
        IRequestClient iRequestClient = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);

        querySet(mTypCd);
        querySet(mMenuGroup);
        querySet(mMuserNum);
        querySet(mLastConId);
        querySet(mCardTypCd);
        querySet(mCurCount);
        querySet(mReqCount);
        querySet(mYnSynop);
        querySet(mDetailKey);
        querySet(mGender);
        querySet(mAgeGroup);
        querySet(mTGroup);
        querySet(mTValue);

        Call<ResponseNSMXPG_007> call = iRequestClient.contributors(url, getQuery());
        // Headers are set on the singleton manager after the call object is made but before it is
        // enqueued.
        RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());
        requestEnqueue(call);

    }

    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_007> contributors(@Url String url, @QueryMap Map<String, String> options);

    }

}
