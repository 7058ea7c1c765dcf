/*
 * Sends a log entry to the NXLOG server as a GET whose query string holds page navigation data:
 * previous and current page, page meta, entry path and mode, plus device, user, session and
 * grouping values. Callers set the public params, then call request(). request() overwrites tgroup
 * and tvalue from ServerGlobal, adds every param to the inherited query with querySet, builds the
 * Retrofit call from getQuery(), sets the common headers on the ServiceGenerator singleton and
 * enqueues it. The param fields and the querySet list must stay in step.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NXLOG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nxLog.ResponseNXLOG_001;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNXLOG_001 extends BaseRequest {
    private final static String TAG = RequestNXLOG_001.class.getSimpleName();

    static final String IF_NAME = "IF-NXLOG-001";
    static final String VER = "4.20";
    /**
     * Package-visible so that RequestNXLOG_002 sends the same poc_type value.
     */
    static final String POC_TYPE = "A";

    public RequestNXLOG_001(DataLoader loader) {
        super(loader, IF_NAME);
    }

    /**
     * Keys are sent exactly as written, with a mix of hyphens and underscores, so each key must
     * match the server's spelling.
     */
    public SingleValueParam mIF = new SingleValueParam("if-id", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("if-ver", VER);
    /**
     * Apart from if-id, if-ver and poc_type, every param starts empty and is filled by the caller
     * before request().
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
    public SingleValueParam mPrevPg = new SingleValueParam("prev-pg");
    public SingleValueParam mCurPg = new SingleValueParam("curr-pg");
    public SingleValueParam mMUserNum = new SingleValueParam("muser-num");
    public SingleValueParam mPgMeta = new SingleValueParam("pg_meta");
    public SingleValueParam mEntryPath = new SingleValueParam("entry_path");
    public SingleValueParam mPgMode = new SingleValueParam("pg_mode");
    public SingleValueParam mPrePgMeta = new SingleValueParam("pre_pg_meta");
    public SingleValueParam mUserPack = new SingleValueParam("user_pack");
    public SingleValueParam mUserCast = new SingleValueParam("user_cast");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");
    public SingleValueParam mSessionId = new SingleValueParam("session_id");
    public SingleValueParam mStartPoint = new SingleValueParam("start_point");
    public SingleValueParam mPocType = new SingleValueParam("poc_type", POC_TYPE);

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NXLOG_SERVER_URL();
        IRequestClient baseClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // Assigned on every call, so any value a caller puts into mTgroup or mTvalue is replaced
        // by the current ServerGlobal values.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();

        // Called before any querySet, so the empty-value setting is in effect while the query is
        // built; many params may legitimately still be empty here.
        setUseEmptyValue(true);
        // A param declared above but not added here is never sent, so a new field needs its own
        // querySet line.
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
        querySet(mPrevPg);
        querySet(mCurPg);
        querySet(mMUserNum);
        querySet(mPgMeta);
        querySet(mEntryPath);
        querySet(mPgMode);
        querySet(mPrePgMeta);
        querySet(mUserPack);
        querySet(mUserCast);
        querySet(mSessionId);
        querySet(mStartPoint);
        querySet(mPocType);
        querySet(mTgroup);
        querySet(mTvalue);

        // getQuery() is read only after every querySet call, so it carries the full set of
        // parameters.
        Call<ResponseNXLOG_001> call = baseClient.contributors(serverUrl, getQuery());
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNXLOG_001.class);
    }

    /**
     * encoded = true tells Retrofit not to percent-encode the map keys and values, so any value
     * with reserved characters must already be encoded before it is set.
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNXLOG_001> contributors(@Url String serverUrl, @QueryMap(encoded = true) Map<String, String> queryMap);
    }
}
