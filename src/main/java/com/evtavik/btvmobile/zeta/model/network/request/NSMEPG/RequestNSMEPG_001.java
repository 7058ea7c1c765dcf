/*
 * Sends one GET request to the configured server URL and hands the resulting call to the base
 * class's requestEnqueue together with ResponseNSMEPG_001.class. The query carries the fixed
 * values response_format=json, IF=IF-NSMEPG-001, ver=1.0 and m=check_all_epg, plus audio_add_yn,
 * r_version, age_grade, tgroup and tvalue. A caller sets the value-less parameters through the
 * public fields and then calls request(). Each call to request() overwrites tgroup and tvalue from
 * ServerGlobal.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMEPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_001;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMEPG_001 extends BaseRequest {
    private static final String TAG = RequestNSMEPG_001.class.getSimpleName();

    /**
     * Parameters built with a name and a value carry fixed query values. Those given only a name
     * are public so a caller can set their mValue before request().
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSMEPG-001");
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");
    public SingleValueParam mM = new SingleValueParam("m", "check_all_epg");
    public SingleValueParam mAudio_add_yn = new SingleValueParam("audio_add_yn");
    public SingleValueParam mRVersion = new SingleValueParam("r_version");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");


    static final String IF_NAME = "IF-NSMEPG-001";
    static final String VER = "1.0";

    /**
     * Constructor
     *
     * @param loader DataLoader
     */
    public RequestNSMEPG_001(DataLoader loader) {
        super(loader, IF_NAME);
    }


    /**
     * Retrofit client for this interface
     */
    public interface IRequestClient {
        @GET
        Call<ResponseNSMEPG_001> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        // The same string is used both as the Retrofit base URL and as the @Url target of the
        // call.
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // These are filled on every request() rather than at construction, so the current
        // ServerGlobal values are used. They are set before the querySet calls below read them.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mAudio_add_yn);
        querySet(mRVersion);
        querySet(mAgeGrade);
        querySet(mTgroup);
        querySet(mTvalue);

        Call<ResponseNSMEPG_001> call = client.contributors(serverUrl, getQuery());
        // The common headers go to the shared ServiceGenerator after the call object is built and
        // before it is queued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMEPG_001.class);
    }


}
