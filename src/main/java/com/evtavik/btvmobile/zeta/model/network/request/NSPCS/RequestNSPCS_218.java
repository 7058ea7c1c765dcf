/*
 * Posts to the Coupon5gReg.do path under the config's HTTPS server address and passes the reply,
 * parsed as ResponseNSPCS_218, to the base class. The params are the format, the interface name,
 * the version, req_id (default "mobile") and req_date. request() overwrites req_date with the
 * current time each call. All five are registered with querySet, and getQuery() becomes the POST
 * body before the common headers are set and the call is enqueued. Result codes are judged by the
 * base class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPCS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_218;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSPCS_218 extends BaseRequest {

    static final String IF_NAME = "IF-NSPCS-218";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format","json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSPCS-218");						// String, NOT NULL
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");							// String, NOT NULL
    /**
     * Defaults to "mobile". Because the field is public, a caller change is sent as given.
     */
    public SingleValueParam mReqId = new SingleValueParam("req_id", "mobile");								// tb_request_id, NOT NULL, mobile 고정
    public SingleValueParam mReqDate = new SingleValueParam("req_date");							// yyyyMMddHHmmss , NOT NULL



    public RequestNSPCS_218(final DataLoader actionBase) {
        super(actionBase, IF_NAME);
    }

    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient httpRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // The stamp is taken when request() runs, in the default time zone, as 14 digits: year,
        // month, day, hour, minute, second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        Date currentDate = new Date();
        mReqDate.mValue = sdf.format(currentDate);


        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mReqId);
        querySet(mReqDate);


        // The slash comes from this literal, so a base address ending in "/" would produce a
        // double slash before Coupon5gReg.do.
        Call<ResponseNSPCS_218> call = httpRequestClient.contributors(baseUrl + "/Coupon5gReg.do", getQuery());

        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSPCS_218.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSPCS_218> contributors(@Url String url, @Body Map<String, String> map);
    }


}
