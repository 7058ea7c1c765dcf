/*
 * Builds and sends the IF-NSPCS-304 POST to the /reqMypageData.do path on the HTTPS server URL
 * taken from mConfigUrl. request() stamps the current time into req_date, adds the five
 * SingleValueParam fields to the inherited query through querySet, and posts the map from
 * getQuery() as the body. The common headers are handed to the shared ServiceGenerator, and then
 * the call goes to requestEnqueue along with ResponseNSPCS_304 as the type the reply is read into.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPCS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_304;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * <pre>
 * desc   : MY페이지 접근시 데이터
 * </pre>
 */

public class RequestNSPCS_304 extends BaseRequest {
    static final String IF_NAME = "IF-NSPCS-304";
    static final String VER = "1.0";
    public SingleValueParam  mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam  mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam  mVer = new SingleValueParam("ver", VER);
    public SingleValueParam  mReqId = new SingleValueParam("req_id", "mobile");
    /**
     * Created without a value; request() overwrites it on every call, so a value set by a caller
     * never reaches the server.
     */
    public SingleValueParam  mReqDate = new SingleValueParam("req_date");

    public RequestNSPCS_304(DataLoader service) {
        super(service, IF_NAME);
    }

    @Override
    public void request() {
        String _CONFIG_NSSEG_HTTPS_SERVER_URL = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        RequestNSPCS_304.IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit( RequestNSPCS_304.IRequestClient.class, _CONFIG_NSSEG_HTTPS_SERVER_URL);
        // The pattern gives 14 digits, from year down to second; a time of 09:05:07 ends the
        // string in 090507.
        SimpleDateFormat globalFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        mReqDate.mValue = globalFormat.format(date);
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mReqId);
        querySet(mReqDate);
        // Retrofit posts to the absolute URL passed through @Url, so the path is joined here and
        // not declared on the interface.
        Call<ResponseNSPCS_304> call = requestClient.contributors(_CONFIG_NSSEG_HTTPS_SERVER_URL + "/reqMypageData.do", getQuery());
        CommonHeaders commonHeaders = new CommonHeaders();
        // Headers reach the shared generator after the call is built and before it is enqueued.
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSPCS_304.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSPCS_304> contributors(@Url String url, @Body Map<String, String> params);
    }
}
