/*
 * Asks by GET for a baseball text relay and passes the reply, parsed as ResponseNSMXPG_120, to the
 * base class. Four params carry defaults: the format, the interface name, the version and the
 * method name. Five are built with a key only: service id, start time, team code, game id and game
 * date. The caller sets those five before calling request(). request() registers all nine params
 * with querySet in a fixed order, sends getQuery() as the query string of a GET to the config's
 * HTTP server address, installs the common headers and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_120;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * ko-KR: 문자 중계 조회
 * <p>
 */
public class RequestNSMXPG_120 extends BaseRequest{

    /**
     * ko-KR: 인터페이스 명.
     */
    static final String IF_NAME = "IF-NSMXPG-120";
    static final String VER = "2.0";
    private static final String TAG = RequestNSMXPG_120.class.getSimpleName();
    /**
     * ko-KR: response_format
     */
    public SingleValueParam mResponseFormat = new SingleValueParam(
               "response_format",
               "json"
    );
    /**
     * ko-KR: IF
     */
    public SingleValueParam mIF = new SingleValueParam(
               "IF",
               "IF-NSMXPG-120"
    );
    /**
     * ko-KR: ver
     */
    public SingleValueParam mVer = new SingleValueParam(
               "ver",
               "2.0"
    );
    /**
     * ko-KR: m
     */
    public SingleValueParam mM = new SingleValueParam(
               "m",
               "getBaseBallTextRelay"
    );
    /**
     * ko-KR: svc_id
     */
    public SingleValueParam mServiceId = new SingleValueParam(
               "svc_id"
    );
    /**
     * ko-KR: start_time
     */
    public SingleValueParam mStartTime = new SingleValueParam(
               "start_time"
    );
    /**
     * ko-KR: team_cd
     */
    public SingleValueParam mTeamCd = new SingleValueParam(
               "team_cd"
    );
    /**
     * ko-KR: game_id
     */
    public SingleValueParam mGameId = new SingleValueParam(
               "game_id"
    );
    /**
     * ko-KR: game_date
     */
    public SingleValueParam mGameDate = new SingleValueParam(
               "game_date"
    );

    public RequestNSMXPG_120(DataLoader actionBase) {
        super(actionBase, IF_NAME);
    }

    @Override
    public void request() {

        // The HTTP server address from mConfigUrl is both the Retrofit base and the absolute @Url
        // of the call.
        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient httpRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);


        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        // From here on the params have no default, so each one sends only what the caller stored
        // in it.
        querySet(mServiceId);
        querySet(mStartTime);
        querySet(mTeamCd);
        querySet(mGameId);
        querySet(mGameDate);

        // All nine params are registered before getQuery() is read, so the map handed to the
        // @QueryMap is complete when the call is created.
        Call<ResponseNSMXPG_120> call = httpRequestClient.contributors(baseUrl, getQuery());

        CommonHeaders commonHeaders = new CommonHeaders();
        // The headers are set on the shared ServiceGenerator singleton after the call is built and
        // before requestEnqueue starts it.
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSMXPG_120.class);
    }


    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_120> contributors(
                @Url String url,
                @QueryMap Map<String, String> queryMap
        );
    }
}
