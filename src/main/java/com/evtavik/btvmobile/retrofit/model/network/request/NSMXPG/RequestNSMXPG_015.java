/*
 * Requests clip content (server method getClipContent) from the NSSEG server by GET and, unlike
 * the default-header requests, adds an x-comm-info header. request() adds nine parameters via
 * querySet and builds the call. It then makes one HeaderBuilder, asks it for the x-comm-info
 * value, stores that value in mHeaderCommInfo, and adds it as an extra header item. Finally it
 * installs the resulting headers on the shared RetrofitManager before enqueuing.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_015;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 클립 콘텐츠 조회
 */
public class RequestNSMXPG_015 extends BaseRequest {

    private static final String TAG = "RequestNSMXPG_015";
    static final String IF_NAME = "IF-NSMXPG-015";

    static final String VER = "2.0";

    /**
     * Used as a header, not a query parameter: its item name is the header name, and its value is
     * overwritten on every request().
     */
    public QueryParam mHeaderCommInfo = new QueryParam("x-comm-info");

    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    public QueryParam mVer = new QueryParam("ver", VER);
    public QueryParam mM = new QueryParam("m", "getClipContent");

    public QueryParam mClipId = new QueryParam("clip_id");
    public QueryParam mHmdYn = new QueryParam("hmd_yn");
    public QueryParam mMenuId = new QueryParam("menu_id");
    public QueryParam mComOrder = new QueryParam("com_order");
    public QueryParam mTGroup = new QueryParam("tgroup");
    public QueryParam mTValue = new QueryParam("tvalue");


    public RequestNSMXPG_015(DataLoaderCallback callback) {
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
        querySet(mClipId);
        querySet(mHmdYn);
        querySet(mMenuId);
        querySet(mTGroup);
        querySet(mTValue);

        Call<ResponseNSMXPG_015> call = iRequestClient.contributors(url, getQuery());
        // The item is added to this same builder before getHeaders() is called, so the headers
        // handed to the manager are read out only after the extra item is in place.
        HeaderBuilder headerBuilder = new HeaderBuilder();
        mHeaderCommInfo.mValue = headerBuilder.get_x_comm_info_HeaderItem();
        headerBuilder.addHeaderItem(mHeaderCommInfo.mItemName, mHeaderCommInfo.mValue);
        RetrofitManager.getInstance().setHeader(headerBuilder.getHeaders());
        requestEnqueue(call);

    }

    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_015> contributors(@Url String url, @QueryMap Map<String, String> options);

    }

}
