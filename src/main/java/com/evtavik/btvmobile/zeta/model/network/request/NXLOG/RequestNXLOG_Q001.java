/*
 * Reports one error event to the log server named by the QSM config entry, as a GET query string
 * carrying device, OS, service and user identifiers. The caller sets the public parameter fields,
 * then calls request(). That method builds a client for the URL from the shared ServiceGenerator
 * and adds all sixteen parameters in order through querySet. It then creates the call from
 * getQuery(), sets common headers and passes the call to requestEnqueue with ResponseNXLOG_Q001.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NXLOG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nxLog.ResponseNXLOG_Q001;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 품질 로그 서버
 */
public class RequestNXLOG_Q001 extends BaseRequest {
    private static final String TAG = "RequestNXLOG_Q001";
    final static String IF_NAME = "IF-NXLOG-Q001";
    final static String VER = "4.20";
    /**
     * Only mIF, mVer and mPocType carry defaults; the rest are key-only and must be filled by the
     * caller before request() reads them.
     */
    public SingleValueParam mIF = new SingleValueParam("if-id", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("if-ver", VER);
    public SingleValueParam mDevice = new SingleValueParam("device_id");
    public SingleValueParam mOsInfo = new SingleValueParam("x-os-info");
    public SingleValueParam mServiceInfo = new SingleValueParam("x-service-info");
    public SingleValueParam mDeviceInfo = new SingleValueParam("x-device-info");
    public SingleValueParam mXLink = new SingleValueParam("x-link");
    public SingleValueParam mMdn = new SingleValueParam("mdn");
    public SingleValueParam mMUserNum = new SingleValueParam("muser-num");
    public SingleValueParam mErrorType = new SingleValueParam("error_type");
    public SingleValueParam mErrorPoint = new SingleValueParam("error_point");
    public SingleValueParam mErrorDisplay = new SingleValueParam("error_display");
    public SingleValueParam mErrorTime = new SingleValueParam("error_time");
    public SingleValueParam mErrorCode = new SingleValueParam("error_code");
    public SingleValueParam mErrorDesc = new SingleValueParam("error_desc");
    public SingleValueParam mPocType = new SingleValueParam("poc_type", "A");

    public RequestNXLOG_Q001(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    /**
     * Retrofit uses the full URL given on each call, and encoded = true sends query values without
     * encoding them again, so callers pass values already encoded.
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNXLOG_Q001> contributors(@Url String url,
                                              @QueryMap(encoded = true) Map<String, String> options);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NXLOG_QSM_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);
        // Enabled ahead of the querySet calls so the setting holds while the error fields are
        // added.
        setUseEmptyValue(true);
        querySet(mIF);
        querySet(mVer);
        querySet(mDevice);
        querySet(mOsInfo);
        querySet(mServiceInfo);
        querySet(mDeviceInfo);
        querySet(mXLink);
        querySet(mMdn);
        querySet(mMUserNum);
        querySet(mErrorType);
        querySet(mErrorPoint);
        querySet(mErrorDisplay);
        querySet(mErrorTime);
        querySet(mErrorCode);
        querySet(mErrorDesc);
        querySet(mPocType);
        // getQuery() is read only after the last querySet, so every parameter through mPocType is
        // included in the call.
        Call<ResponseNXLOG_Q001> call = requestClient.contributors(url, getQuery());
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNXLOG_Q001.class);
    }
}
