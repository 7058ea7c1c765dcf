/*
 * Posts IF-NSPCS-311 to /reqTfreeJoin.do on the HTTPS server URL. The query has the same five
 * fields as the 309 request plus server_time. request() writes the current time into req_date,
 * adds all six SingleValueParam fields through querySet, and sends the map from getQuery() as the
 * POST body. The common headers are set on the shared ServiceGenerator, and then requestEnqueue
 * takes the call with ResponseNSPCS_311.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPCS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_311;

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
 * desc   : 무료가입정보 (server_time 포함)
 * </pre>
 */

public class RequestNSPCS_311 extends BaseRequest {
    static final String IF_NAME = "IF-NSPCS-311";
    static final String VER = "1.0";
    public SingleValueParam  mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam  mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam  mVer = new SingleValueParam("ver", VER);
    public SingleValueParam  mReqId = new SingleValueParam("req_id", "mobile");
    /**
     * Filled by request() on each call, so any value a caller sets here is overwritten.
     */
    public SingleValueParam  mReqDate = new SingleValueParam("req_date");
    /**
     * Neither this class nor request() ever gives this a value, so the caller must set mValue
     * before request(). It is added to the query last, after req_date.
     */
    public SingleValueParam  mServiecTime = new SingleValueParam("server_time");

    public RequestNSPCS_311(DataLoader service) {
        super(service, IF_NAME);
    }

    @Override
    public void request() {
        String _CONFIG_NSSEG_HTTPS_SERVER_URL = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        RequestNSPCS_311.IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit( RequestNSPCS_311.IRequestClient.class, _CONFIG_NSSEG_HTTPS_SERVER_URL);
        // Produces 14 digits, year to second; a time of 08:00:01 ends in 080001.
        SimpleDateFormat globalFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date date = new Date();
        mReqDate.mValue = globalFormat.format(date);
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mReqId);
        querySet(mReqDate);
        querySet(mServiecTime);
        // The endpoint is the same one RequestNSPCS_309 uses; only the extra server_time entry in
        // the query sets this request apart.
        Call<ResponseNSPCS_311> call = requestClient.contributors(_CONFIG_NSSEG_HTTPS_SERVER_URL + "/reqTfreeJoin.do", getQuery());
        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSPCS_311.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSPCS_311> contributors(@Url String url, @Body Map<String, String> params);
    }
}
