/*
 * Requests data with m=genre_epg, sending genre_cd and datetime together with age_grade, tgroup
 * and tvalue, and queues the call for decoding into ResponseNSMEPG_004. The fixed values are
 * response_format=json, IF=IF-NSMEPG-004 and ver=1.0. Like its siblings, it fills tgroup and
 * tvalue from ServerGlobal, collects the parameters with querySet and builds the call from
 * getQuery. Unlike them, it also calls setUseEmptyValue(true) before collecting.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMEPG;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.ResponseNSMEPG_004;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMEPG_004 extends BaseRequest {
    private static final String TAG = RequestNSMEPG_004.class.getSimpleName();

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSMEPG-004");
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");
    public SingleValueParam mM = new SingleValueParam("m", "genre_epg");
    /**
     * genre_cd, datetime and age_grade have no value given here. A caller sets mValue on these
     * public fields before request().
     */
    public SingleValueParam mGenreCd = new SingleValueParam("genre_cd");
    public SingleValueParam mDateTime = new SingleValueParam("datetime");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");
    public SingleValueParam mTgroup = new SingleValueParam("tgroup");
    public SingleValueParam mTvalue = new SingleValueParam("tvalue");

    static final String IF_NAME = "IF-NSMEPG-004";
    static final String VER = "1.0";

    /**
     * Constructor
     *
     * @param loader DataLoader
     */
    public RequestNSMEPG_004(DataLoader loader) {
        super(loader, IF_NAME);
    }


    /**
     * Retrofit client for this interface
     */
    public interface IRequestClient {
        /**
         * Retrofit sends this to the URL passed as the first argument, with the map entries as
         * query parameters.
         */
        @GET
        Call<ResponseNSMEPG_004> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // These take the current ServerGlobal values on each request() call. This happens before
        // querySet reads them.
        mTgroup.mValue = ServerGlobal.getInstance().getTGroup();
        mTvalue.mValue = ServerGlobal.getInstance().getTValue();

        // This is switched on before any querySet call, so it is already in effect for every
        // parameter of this request. No other request class in this package calls it.
        setUseEmptyValue(true);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mGenreCd);
        querySet(mDateTime);
        querySet(mAgeGrade);
        querySet(mTgroup);
        querySet(mTvalue);

        Call<ResponseNSMEPG_004> call = client.contributors(serverUrl, getQuery());
        // The common headers are set on the shared ServiceGenerator between building the call and
        // queuing it.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSMEPG_004.class);
    }

}
