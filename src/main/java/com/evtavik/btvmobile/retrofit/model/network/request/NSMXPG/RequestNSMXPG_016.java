/*
 * Fetches related clips (server method getRefClip) from the NSSEG server by GET, with page_no and
 * page_cnt among its parameters. Callers set the channel, clip and page values, then request()
 * adds ten parameters via querySet. It builds the call from IRequestClient against the configured
 * url, installs default headers on the shared RetrofitManager and enqueues the call for the
 * callback given at construction.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_016;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 연관클립 조회
 */
public class RequestNSMXPG_016 extends BaseRequest {

    private static final String TAG = "RequestNSMXPG_016";
    static final String IF_NAME = "IF-NSMXPG-016";

    static final String VER = "2.0";

    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    public QueryParam mVer = new QueryParam("ver", VER);
    public QueryParam mM = new QueryParam("m", "getRefClip");

    public QueryParam mChannelId = new QueryParam("channel_id");
    public QueryParam mClipId = new QueryParam("clip_id");
    /**
     * mValue holds a String, so numeric page values must be converted to text before they are
     * assigned.
     */
    public QueryParam mPageNo = new QueryParam("page_no");
    public QueryParam mPageCnt = new QueryParam("page_cnt");
    public QueryParam mTGroup = new QueryParam("tgroup");
    public QueryParam mTValue = new QueryParam("tvalue");


    public RequestNSMXPG_016(DataLoaderCallback callback) {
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
        querySet(mChannelId);
        querySet(mClipId);
        querySet(mPageNo);
        querySet(mPageCnt);
        querySet(mTGroup);
        querySet(mTValue);

        // getQuery() is read after all the querySet calls, and the headers are set on the
        // singleton manager just before enqueue.
        Call<ResponseNSMXPG_016> call = iRequestClient.contributors(url, getQuery());
        RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());
        requestEnqueue(call);

    }

    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_016> contributors(@Url String url, @QueryMap Map<String, String> options);

    }

}
