/*
 * Sends interface IF-NSCRPG-007 as a GET to the configured NSSEG server address, with
 * response_format, IF, ver, broadcastStartDate and mUserNum as query parameters, typing the reply
 * as ResponseNSCRPG_007. request() registers those parameters through querySet and builds the call
 * from getQuery(). It then adds an x-comm-info header fetched from CommonHeaders, installs the
 * headers on the shared ServiceGenerator and hands the call to requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCRPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_007;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSCRPG_007 extends BaseRequest {

    private static final String TAG = "RequestNSCRPG_007";
    static final String IF_NAME = "IF-NSCRPG-007";
    static final String VER = "1.0";

    public SingleValueParam mHeaderCommInfo = new SingleValueParam("x-comm-info");

    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mBroadcastStartDate = new SingleValueParam("broadcastStartDate");
    /**
     * Set mValue on this field and on mBroadcastStartDate before request(). The other query items
     * are given values at construction.
     */
    public SingleValueParam mUserNum = new SingleValueParam("mUserNum");

    public interface IRequestClient {
        @GET
        Call<ResponseNSCRPG_007> contributors(@Url String url, @QueryMap Map<String, String> options);
    }

    public RequestNSCRPG_007(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient request = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mResponseFormat);
        querySet(mBroadcastStartDate);
        querySet(mUserNum);

        // getQuery() must come after every querySet call, since it supplies the map that @QueryMap
        // expands into the URL.
        Call<ResponseNSCRPG_007> call = request.contributors(url, getQuery());

        CommonHeaders commonHeaders = new CommonHeaders();
        // The header value is kept on mHeaderCommInfo, then added to this CommonHeaders instance
        // before getHeaders() feeds setHeader.
        mHeaderCommInfo.mValue = commonHeaders.get_x_comm_info_HeaderItem();
        commonHeaders.addHeaderItem(mHeaderCommInfo.mItemName, mHeaderCommInfo.mValue);

        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSCRPG_007.class);
    }
}
