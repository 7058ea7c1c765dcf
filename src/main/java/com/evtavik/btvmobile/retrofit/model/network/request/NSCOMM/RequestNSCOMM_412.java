/*
 * Sends a POST to the chat report path on the configured NSSEG server with an x-comm-info header.
 * The request carries the room id, reporting user id and nickname, reason number and message,
 * along with fixed format, interface and version values. request() follows the same sequence as
 * the GET requests, but the parameter map from getQuery() becomes the request body instead of a
 * query string.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSCOMM;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSCOMM.ResponseNSCOMM_412;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 채팅 메시지 신고
 */

public class RequestNSCOMM_412 extends BaseRequest {

    //////////////////////////////////////////////////////////////////////////////////////
    // Request Parameter Local Variables.
    //////////////////////////////////////////////////////////////////////////////////////
    // parameter
    public QueryParam mHeaderCommInfo = new QueryParam("x-comm-info");
    // Fixed value
    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    static final String IF_NAME = "IF-NSCOMM-412";
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    static final String VER = "1.0";
    public QueryParam mVer = new QueryParam("ver", VER);
    /**
     * These five fields have no default and carry whatever the caller assigns; querySet adds them
     * in declaration order after the fixed ones.
     */
    public QueryParam mRoomId = new QueryParam("room_id");
    public QueryParam mReportUserId = new QueryParam("report_user_id");
    public QueryParam mReportNickname = new QueryParam("report_nickname");
    public QueryParam mReasonNo = new QueryParam("reason_no");
    public QueryParam mReportMessage = new QueryParam("report_message");

    public RequestNSCOMM_412(DataLoaderCallback loaderCallback) {
        super(loaderCallback, IF_NAME);
    }

    @Override
    public void request() {

        String config_url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        /////////////////////////////////////////////////////////////////////
        // Retrofit Service
        /////////////////////////////////////////////////////////////////////

        //
        // interface
        //
        IRequestClient requestClient = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, config_url);
        //
        // parameter
        //
        //////////////////////////////////////////////////////////////
        // Fixed value
        //////////////////////////////////////////////////////////////
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mRoomId);
        querySet(mReportUserId);
        querySet(mReportNickname);
        querySet(mReasonNo);
        querySet(mReportMessage);

        // Although the method name matches the GET requests, the map here goes through @Body, so
        // how it is serialised depends on the converter configured on the Retrofit instance.
        Call<ResponseNSCOMM_412> result = requestClient.contributors(config_url+"/report/chat", getQuery());
        HeaderBuilder hb = new HeaderBuilder();
        mHeaderCommInfo.mValue = hb.get_x_comm_info_HeaderItem();
        hb.addHeaderItem(mHeaderCommInfo.mItemName, mHeaderCommInfo.mValue);
        // setHeader is called on the shared RetrofitManager instance, not on the call, just before
        // requestEnqueue.
        RetrofitManager.getInstance().setHeader(hb.getHeaders());
        requestEnqueue(result);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSCOMM_412> contributors(@Url String url, @Body Map<String, String> params);
    }
}
