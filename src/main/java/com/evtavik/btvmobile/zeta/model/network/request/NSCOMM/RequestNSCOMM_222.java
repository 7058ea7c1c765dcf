/*
 * Cancels a like (support) on a Q&A or regular comment through a POST. The caller assigns
 * mCommentNo first. request() gathers it with the fixed format, interface and version values via
 * querySet and passes the resulting map as the request body. It installs NSCOMMHeader on the
 * shared ServiceGenerator, then enqueues the call to be parsed as ResponseNSCOMM_222.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_222;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Q&A, 일반 댓글 공감(지지) 취소
 */
public class RequestNSCOMM_222 extends BaseRequest {

    /**
     * Passed to BaseRequest and used as the "IF" parameter value, so both name the same interface.
     */
    static final String IF_NAME = "IF-NSCOMM-222";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mCommentNo = new SingleValueParam("comment_no"); // 조회 대상 컨텐츠의 코멘트 번호

    public RequestNSCOMM_222(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // Reused as the @Url argument, so the call targets exactly this configured address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        // Only the comment number comes from the caller; without it the request carries just the
        // fixed parameters.
        querySet(mCommentNo);

        // Because the interface takes this map as @Body, the values are sent in the POST body, not
        // as a query string.
        Call<ResponseNSCOMM_222> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers are installed on the ServiceGenerator singleton after the Call is built and
        // before it is enqueued.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_222.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSCOMM_222> contributors(@Url String url, @Body Map<String, String> options);
    }

}
