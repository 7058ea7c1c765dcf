/*
 * Fetches the comment list (Q&A and regular comments) for a live playlist item over GET. request()
 * resolves the server URL from configuration and builds a Retrofit client for the nested
 * IRequestClient. It then registers the fixed format, interface and version parameters through
 * querySet and installs the NSCOMM headers on the shared ServiceGenerator. Finally it hands the
 * call to requestEnqueue, with ResponseNSCOMM_205 as the type to parse into.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_205;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 실시간 재생목록 컨텐츠의 댓글 정보를 조회한다.(QnA, 일반 댓글 목록 조회)
 */
public class RequestNSCOMM_205 extends BaseRequest {

    /**
     * Used both in the super constructor call and as the value of the "IF" parameter, so the two
     * always carry the same interface name.
     */
    static final String IF_NAME = "IF-NSCOMM-205";
    static final String VER = "1.0";

    public SingleValueParam mHeaderCommInfo = new SingleValueParam("x-comm-info");
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public RequestNSCOMM_205(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // The same URL is both the Retrofit base and the @Url argument below, so the call targets
        // exactly this address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // Only these three fixed parameters are registered before getQuery() is read; request()
        // adds nothing that identifies the content.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        Call<ResponseNSCOMM_205> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers go onto the ServiceGenerator singleton after the Call is created and before it
        // is enqueued.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_205.class);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseNSCOMM_205> contributors(@Url String url, @QueryMap Map<String, String> options);
    }
}
