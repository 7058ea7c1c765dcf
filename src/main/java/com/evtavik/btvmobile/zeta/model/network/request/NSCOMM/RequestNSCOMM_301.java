/*
 * Fetches the user rating information for the content being watched over GET. The caller may
 * overwrite mMasterId before request(). request() then registers it after the fixed format,
 * interface and version parameters via querySet and builds a Retrofit call whose query map comes
 * from getQuery(). NSCOMMHeader values go onto the shared ServiceGenerator, and requestEnqueue
 * parses the reply into ResponseNSCOMM_301.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_301;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 현재 시청 중인 컨텐츠의 사용자 컨텐츠 평점 정보를 조회한다.
 */
public class RequestNSCOMM_301 extends BaseRequest {

    /**
     * Passed to the super constructor and used as the "IF" parameter value, so the two stay the
     * same.
     */
    static final String IF_NAME = "IF-NSCOMM-301";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * Constructed with "1.0" as its second argument, the same form the fixed "json" and version
     * parameters use; request() sends whatever value this field holds when it runs.
     */
    public SingleValueParam mMasterId = new SingleValueParam("master_id", "1.0"); // VoD 편성정보의 컨셉 id

    public RequestNSCOMM_301(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // Also passed as @Url, so the GET targets exactly this configured address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mMasterId);

        // getQuery() is read only after all four querySet calls, so it includes master_id.
        Call<ResponseNSCOMM_301> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers are set on the shared ServiceGenerator after the Call is built and before it is
        // enqueued.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_301.class);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseNSCOMM_301> contributors(@Url String url, @QueryMap Map<String, String> options);
    }

}
