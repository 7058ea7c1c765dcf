/*
 * Sends a playback and QoS log entry to the NXLOG server as a GET query. It carries the same
 * device, user and grouping params as RequestNXLOG_001, plus bitrate, channel, stream, play type,
 * position, runtime, content cast and QoS fields. Callers fill the public params and call
 * request(). request() refreshes tgroup and tvalue from ServerGlobal, adds each param through
 * querySet, builds the Retrofit call from getQuery(), sets the common headers on the
 * ServiceGenerator singleton and enqueues it. Adding a param means both declaring it and adding a
 * querySet line.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NXLOG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nxLog.ResponseNXLOG_002;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNXLOG_002 extends BaseRequest {
    private final static String TAG = RequestNXLOG_001.class.getSimpleName();

    static final String IF_NAME = "IF-NXLOG-002";
    static final String VER = "4.20";

    public RequestNXLOG_002(DataLoader loader) {
        super(loader, IF_NAME);
    }

    public SingleValueParam mIF = new SingleValueParam("if-id", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("if-ver", VER);
    /**
     * Only if-id, if-ver and poc_type have values at construction; the rest stay empty until the
     * caller sets them.
     */
    public SingleValueParam mDevice = new SingleValueParam("device_id");
    public SingleValueParam mOsInfo = new SingleValueParam("x-os-info");
    public SingleValueParam mServiceInfo = new SingleValueParam("x-service-info");
    public SingleValueParam mDeviceInfo = new SingleValueParam("x-device-info");
    public SingleValueParam mXLink = new SingleValueParam("x-link");
    public SingleValueParam mBmUserId = new SingleValueParam("bm-user-id");
    public SingleValueParam mAlUserId = new SingleValueParam("al-user-id");

    public SingleValueParam mTime = new SingleValueParam("time");
    public SingleValueParam mMdn = new SingleValueParam("mdn");
    public SingleValueParam mBitrate = new SingleValueParam("bitrate");
    public SingleValueParam mCh = new SingleValueParam("ch");
    public SingleValueParam mMUserNum = new SingleValueParam("muser-num");
    public SingleValueParam mStreamType = new SingleValueParam("stream_type");
    public SingleValueParam mStreamId = new SingleValueParam("stream_id");
    public SingleValueParam mPlayType = new SingleValueParam("play_type");
    public SingleValueParam mCntsFree = new SingleValueParam("cnts_free");
    public SingleValueParam mPgMode = new SingleValueParam("pg_mode");
    public SingleValueParam mUserPack = new SingleValueParam("user_pack");
    public SingleValueParam mUserCast = new SingleValueParam("user_cast");
    public SingleValueParam mPosition = new SingleValueParam("position");
    public SingleValueParam mRuntime = new SingleValueParam("runtime");
    public SingleValueParam mCntsCast = new SingleValueParam("cnts_cast");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");
    public SingleValueParam mChDesc = new SingleValueParam("ch_desc");
    /**
     * Reuses RequestNXLOG_001.POC_TYPE, so both log types report the same poc_type and a change
     * there affects both.
     */
    public SingleValueParam mPocType = new SingleValueParam("poc_type", RequestNXLOG_001.POC_TYPE);

    /**
     * The QoS group's keys do not all follow the field names: mQosBufferRate is sent as
     * buffer_rate and mQosRsrp as rsrp, without a qos_ prefix.
     */
    public SingleValueParam mQosType = new SingleValueParam("qos_type");
    public SingleValueParam mQosBitrate = new SingleValueParam("qos_bitrate");
    public SingleValueParam mQosBufferRate = new SingleValueParam("buffer_rate");
    public SingleValueParam mQosMeta = new SingleValueParam("qos_meta");
    public SingleValueParam mQosRsrp = new SingleValueParam("rsrp");

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NXLOG_SERVER_URL();
        IRequestClient baseClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // Overwritten on every call, so tgroup and tvalue always reflect ServerGlobal at send time
        // rather than anything a caller assigned.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();

        // Switched on before the first querySet, so it governs how every param below, including
        // the empty ones, is added to the query.
        setUseEmptyValue(true);
        querySet(mIF);
        querySet(mVer);
        querySet(mDevice);
        querySet(mOsInfo);
        querySet(mServiceInfo);
        querySet(mDeviceInfo);
        querySet(mXLink);
        querySet(mBmUserId);
        querySet(mAlUserId);
        querySet(mTime);
        querySet(mMdn);
        querySet(mMUserNum);
        querySet(mPgMode);
        querySet(mUserPack);
        querySet(mUserCast);
        querySet(mTgroup);
        querySet(mTvalue);

        // Playback and QoS params are added after the shared ones; any of them left unset still
        // goes through querySet with its empty value.
        querySet(mBitrate);
        querySet(mCh);
        querySet(mStreamType);
        querySet(mStreamId);
        querySet(mPlayType);
        querySet(mCntsFree);
        querySet(mPosition);
        querySet(mRuntime);
        querySet(mCntsCast);
        querySet(mChDesc);
        querySet(mQosType);
        querySet(mQosBitrate);
        querySet(mQosBufferRate);
        querySet(mQosMeta);
        querySet(mQosRsrp);
        querySet(mPocType);

        // Built after the last querySet, so getQuery() already holds both the shared and the
        // playback params.
        Call<ResponseNXLOG_002> call = baseClient.contributors(serverUrl, getQuery());
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNXLOG_002.class);
    }

    /**
     * With encoded = true, Retrofit passes keys and values through unchanged, so callers must
     * percent-encode values such as meta or channel descriptions themselves.
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNXLOG_002> contributors(@Url String serverUrl, @QueryMap(encoded = true) Map<String, String> queryMap);
    }
}
