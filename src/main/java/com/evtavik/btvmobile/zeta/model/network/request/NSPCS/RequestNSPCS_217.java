/*
 * Posts to the Promotion5gInfo.do path under the config's HTTPS server address and passes the
 * reply, parsed as ResponseNSPCS_217, to the base class. All five params have values once
 * request() runs: four defaults, and req_date, which request() sets to the current time on each
 * call. getQuery() is sent as the POST body, the common headers are installed, and the call is
 * enqueued. No isResultOK override appears here, so success is judged by the base class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPCS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_217;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSPCS_217 extends BaseRequest {

    static final String IF_NAME = "IF-NSPCS-217";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format","json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSPCS-217");                        // String, NOT NULL
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");                            // String, NOT NULL
    /**
     * req_id defaults to "mobile", and the field is public, so a caller may replace it before
     * request().
     */
    public SingleValueParam mReqId = new SingleValueParam("req_id", "mobile");                    // String, NOT NULL
    public SingleValueParam mReqDate = new SingleValueParam("req_date");                            // yyyyMMddHHmmss , NOT NULL



    public RequestNSPCS_217(final DataLoader actionBase) {
        super(actionBase, IF_NAME);
    }

    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient httpRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // A fresh formatter is made on each call and uses the default locale and time zone, giving
        // a 14-digit yyyyMMddHHmmss stamp.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date currentDate = new Date();
        mReqDate.mValue = sdf.format(currentDate);


        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mReqId);
        querySet(mReqDate);


        // The path is appended to the base with a slash of its own, so the base is expected
        // without a trailing slash.
        Call<ResponseNSPCS_217> call = httpRequestClient.contributors(baseUrl + "/Promotion5gInfo.do", getQuery());

        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSPCS_217.class);
    }

    public interface IRequestClient {
        /**
         * Retrofit sends the Map as the request body of this POST, through its configured
         * converter.
         */
        @POST
        Call<ResponseNSPCS_217> contributors(@Url String url, @Body Map<String, String> map);
    }

}
