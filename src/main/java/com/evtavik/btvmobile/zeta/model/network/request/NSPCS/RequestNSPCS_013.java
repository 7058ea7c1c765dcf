/*
 * Posts a request to the reqWatch.do path under the config's HTTPS server address and passes the
 * reply, parsed as ResponseNSPCS_013, to the base class. The caller fills the device id, phone
 * number, content id and st_mid params. request() stamps req_date with the current time, registers
 * all eight params with querySet, and sends getQuery() as the POST body. It then installs the
 * common headers and enqueues the call. isResultOK counts "OK", "NO" and "90006" as success.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPCS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSPCS_013 extends BaseRequest {

    static final String IF_NAME = "IF-NSPCS-013";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format","json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSPCS-013");						// String, NOT NULL
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");							// String, NOT NULL
    public SingleValueParam mDeviceId = new SingleValueParam("device_id");							// String (수신자 AD ID), NOT NULL
    public SingleValueParam mHppNo = new SingleValueParam("hpp_no");								// int, NOT NULL
    public SingleValueParam mIdContents = new SingleValueParam("id_contents");						// String (전송실패시 사용), 미사용으로 사용금지
    public SingleValueParam mReqDate = new SingleValueParam("req_date");							// yyyyMMddHHmmss , NOT NULL
    public SingleValueParam mStMid = new SingleValueParam("st_mid");								// String



    public RequestNSPCS_013(final DataLoader actionBase) {
        super(actionBase, IF_NAME);
    }

    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        RequestNSPCS_013.IRequestClient httpRequestClient = ServiceGenerator.getInstance().getRetrofit(RequestNSPCS_013.IRequestClient.class, baseUrl);


        // The time is formatted in the device's default time zone as 14 zero-padded digits: four
        // for the year, then two each for month, day, 24-hour hour, minute and second.
        String currentDate = (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())).format(new Date());

        // Each request() call overwrites mReqDate, so any value the caller stored there is
        // replaced before it is registered.
        mReqDate.mValue = currentDate;


        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mDeviceId);
        querySet(mHppNo);
        querySet(mIdContents);
        querySet(mReqDate);
        querySet(mStMid);

        // The path is joined to the base with a literal slash, so a base address that already ends
        // in "/" yields a double slash.
        Call<ResponseNSPCS_013> call = httpRequestClient.contributors(baseUrl + "/reqWatch.do", getQuery());

        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSPCS_013.class);
    }

    @Override
    protected boolean isResultOK(final String resultCode) {
        // Three result codes pass: "OK", "NO" and "90006". A null code fails, because each literal
        // is the receiver of equals.
        return "OK".equals(resultCode) || "NO".equals(resultCode) || "90006".equals(resultCode);
    }

    public interface IRequestClient {

        @POST
        Call<ResponseNSPCS_013> contributors(@Url String url,  @Body Map<String, String> map);
    }
}
