/*
 * Sends interface IF-NSCRPG-005 as a GET to the configured NSSEG server address, with
 * response_format, IF, ver and mUserNum as query parameters and the reply typed as
 * ResponseNSCRPG_005. Unlike the POST requests, it also adds an x-comm-info header taken from
 * CommonHeaders. It then installs the headers on the shared ServiceGenerator and hands the call to
 * requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCRPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_005;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSCRPG_005 extends BaseRequest {

    private static final String TAG = "RequestNSCRPG_005";
    static final String IF_NAME = "IF-NSCRPG-005";
    static final String VER = "1.0";

    public SingleValueParam mHeaderCommInfo = new SingleValueParam("x-comm-info");

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mMUserNum = new SingleValueParam("mUserNum");

    public interface IRequestClient {
        @GET
        Call<ResponseNSCRPG_005> contributors(@Url String url, @QueryMap Map<String, String> options);
    }

    public RequestNSCRPG_005(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient request = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // Each querySet must run before getQuery(), whose map is bound into the call on the next
        // statement.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mMUserNum);

        Call<ResponseNSCRPG_005> call = request.contributors(url, getQuery());

        CommonHeaders commonHeaders = new CommonHeaders();

        // The value is stored on mHeaderCommInfo and added to the same CommonHeaders instance
        // before getHeaders() is read for setHeader.
        mHeaderCommInfo.mValue = commonHeaders.get_x_comm_info_HeaderItem();
        commonHeaders.addHeaderItem(mHeaderCommInfo.mItemName, mHeaderCommInfo.mValue);

        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSCRPG_005.class);
    }
}
