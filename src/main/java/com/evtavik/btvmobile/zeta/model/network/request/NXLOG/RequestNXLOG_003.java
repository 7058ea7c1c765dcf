/*
 * Sends a play log entry as a GET query to the NXLOG offline server address, using device, user
 * and playback values: play type, play time, resolution and content meta. Callers set the public
 * params, including poc_type, and then call request(). request() adds them with querySet, builds
 * the Retrofit call from getQuery(), sets the common headers on the ServiceGenerator singleton and
 * enqueues it. Unlike the other NXLOG requests, it sends no tgroup or tvalue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NXLOG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nxLog.ResponseNXLOG_003;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNXLOG_003 extends BaseRequest {
    private final static String TAG = RequestNXLOG_003.class.getSimpleName();

    static final String IF_NAME = "IF-NXLOG-003";
    static final String VER = "4.20";

    public RequestNXLOG_003(DataLoader loader) {
        super(loader, IF_NAME);
    }

    public SingleValueParam mIF = new SingleValueParam("if-id", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("if-ver", VER);
    public SingleValueParam mDevice = new SingleValueParam("device_id");
    public SingleValueParam mOsInfo = new SingleValueParam("x-os-info");
    public SingleValueParam mServiceInfo = new SingleValueParam("x-service-info");
    public SingleValueParam mDeviceInfo = new SingleValueParam("x-device-info");

    /**
     * Unlike RequestNXLOG_001 and 002, poc_type gets no default here, so it stays empty unless the
     * caller sets it.
     */
    public SingleValueParam mPocType = new SingleValueParam("poc_type");
    /**
     * Sent as device_time, separate from any server-side time; the caller provides the value.
     */
    public SingleValueParam mDeviceTime = new SingleValueParam("device_time");

    public SingleValueParam mMUserNum = new SingleValueParam("muser-num");
    public SingleValueParam mUserPack = new SingleValueParam("user_pack");
    public SingleValueParam mUserCast = new SingleValueParam("user_cast");

    public SingleValueParam mPlayType = new SingleValueParam("play_type");
    public SingleValueParam mPlayTime = new SingleValueParam("play_time");
    public SingleValueParam mResolution = new SingleValueParam("cnts_resolution");
    public SingleValueParam mMeta = new SingleValueParam("cnts_meta");

    @Override
    public void request() {
        // Reads a separate offline config entry, so these logs can go to a different address from
        // the other NXLOG requests.
        String serverUrl = mConfigUrl.get_CONFIG_NXLOG_OFFLINE_SERVER_URL();
        IRequestClient baseClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // Enabled before the first querySet so it applies while every param below is added.
        setUseEmptyValue(true);
        querySet(mIF);
        querySet(mVer);
        querySet(mDevice);
        querySet(mOsInfo);
        querySet(mServiceInfo);
        querySet(mDeviceInfo);

        querySet(mPocType);
        querySet(mDeviceTime);
        querySet(mMUserNum);
        querySet(mUserPack);
        querySet(mUserCast);

        querySet(mPlayType);
        querySet(mPlayTime);
        querySet(mResolution);
        querySet(mMeta);

        Call<ResponseNXLOG_003> call = baseClient.contributors(serverUrl, getQuery());
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNXLOG_003.class);
    }

    /**
     * encoded = true stops Retrofit from encoding query keys and values, so cnts_meta and similar
     * values must arrive already percent-encoded.
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNXLOG_003> contributors(@Url String serverUrl, @QueryMap(encoded = true) Map<String, String> queryMap);
    }
}
