/*
 * Sends the IF-NSPCS-309 POST to the /reqTfreeJoin.do path on the HTTPS server URL from
 * mConfigUrl. On each request() the current time goes into req_date, and the five SingleValueParam
 * fields are added to the inherited query with querySet. The map from getQuery() is then posted as
 * the body through the Retrofit client from ServiceGenerator. After the common headers are set on
 * that shared generator, requestEnqueue takes the call together with ResponseNSPCS_309.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPCS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_309;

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
 * desc   : 무료가입정보
 * </pre>
 */

public class RequestNSPCS_309 extends BaseRequest {
    static final String IF_NAME = "IF-NSPCS-309";
    static final String VER = "1.0";
    public SingleValueParam  mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam  mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam  mVer = new SingleValueParam("ver", VER);
    public SingleValueParam  mReqId = new SingleValueParam("req_id", "mobile");
    /**
     * Has no value here; request() sets it to the current time on every call.
     */
    public SingleValueParam  mReqDate = new SingleValueParam("req_date");

    public RequestNSPCS_309(DataLoader service) {
        super(service, IF_NAME);
    }

    @Override
    public void request() {
        String _CONFIG_NSSEG_HTTPS_SERVER_URL = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        RequestNSPCS_309.IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit( RequestNSPCS_309.IRequestClient.class, _CONFIG_NSSEG_HTTPS_SERVER_URL);
        // The result is 14 digits running from year to second, so 23:59:30 ends the string in
        // 235930.
        SimpleDateFormat globalFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        mReqDate.mValue = globalFormat.format(date);
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mReqId);
        querySet(mReqDate);
        // This is the same path RequestNSPCS_311 uses, and the query here carries no server_time.
        Call<ResponseNSPCS_309> call = requestClient.contributors(_CONFIG_NSSEG_HTTPS_SERVER_URL + "/reqTfreeJoin.do", getQuery());
        CommonHeaders commonHeaders = new CommonHeaders();
        // Set between building the call and enqueuing it.
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSPCS_309.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSPCS_309> contributors(@Url String url, @Body Map<String, String> params);
    }
}
