/*
 * Posts a request to the config's HTTPS server address with no path added and passes the reply,
 * parsed as ResponseNSPCS_049, to the base class. The caller supplies dsc, content id, service id
 * and st_mid. request() replaces req_date with the current time, registers eight params with
 * querySet, and sends the getQuery() map as the POST body. After the common headers are set, the
 * call is enqueued. isResultOK accepts four codes rather than only "OK".
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPCS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_049;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSPCS_049 extends BaseRequest {

    static final String IF_NAME = "IF-NSPCS-049";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format","json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSPCS-049");						// String, NOT NULL
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");							// String, NOT NULL
    public SingleValueParam mDsc = new SingleValueParam("dsc");									// String, NOT NULL
    public SingleValueParam mIdContents = new SingleValueParam("id_contents");						// String
    public SingleValueParam mServiceId = new SingleValueParam("service_id");						// String
    public SingleValueParam mReqDate = new SingleValueParam("req_date");							// yyyyMMddHHmmss , NOT NULL
    public SingleValueParam mStMid = new SingleValueParam("st_mid");								// String



    public RequestNSPCS_049(final DataLoader actionBase) {
        super(actionBase, IF_NAME);
    }

    @Override
    public void request() {
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient httpRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);


        // The format uses the device's default time zone and gives a 14-digit stamp with the year,
        // then month, day, hour (00 to 23), minute and second, each zero-padded.
        String currentDate = (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())).format(new Date());

        mReqDate.mValue = currentDate;


        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mDsc);
        querySet(mIdContents);
        querySet(mServiceId);
        querySet(mReqDate);
        querySet(mStMid);

        // Unlike the reqWatch.do and other path-suffixed requests, this posts to the bare HTTPS
        // base address.
        Call<ResponseNSPCS_049> call = httpRequestClient.contributors(baseUrl, getQuery());

        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSPCS_049.class);
    }

    @Override
    protected boolean isResultOK(final String resultCode) {
        // "OK", "NO", "90000" and "99999" all count as success. Any other code, or null, fails,
        // because the literals are the receivers of equals.
        return "OK".equals(resultCode) || "NO".equals(resultCode) || "90000".equals(resultCode) || "99999".equals(resultCode);
    }

    public interface IRequestClient {

        @POST
        Call<ResponseNSPCS_049> contributors(@Url String url,  @Body Map<String, String> map);
    }
}
