/*
 * Reports a Q&A or regular comment on behalf of the user through a POST. The caller sets the
 * comment number and reason number. request() then adds them after the fixed format, interface and
 * version parameters via querySet and sends the getQuery() map as the body to the configured
 * server URL. NSCOMMHeader values are installed on the shared ServiceGenerator before the call is
 * handed to requestEnqueue with ResponseNSCOMM_411 as the result type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_411;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 *  Q&A, 일반 댓글에 대해 신고(사용자)한다.
 */
public class RequestNSCOMM_411 extends BaseRequest {

    /**
     * Passed to BaseRequest and used as the "IF" value, keeping both the same.
     */
    static final String IF_NAME = "IF-NSCOMM-411";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mCommentNo = new SingleValueParam("comment_no"); // 신고 대상 컨텐츠의 코멘트 번호

    public SingleValueParam mReasonNo = new SingleValueParam("reason_no"); // 신고 사유 번호(REASON테이블 참조)

    /**
     * Creates mCommentNo and mReasonNo by name only; the caller must assign both before request().
     */
    public RequestNSCOMM_411(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // Also used as @Url, so the POST is sent to this address exactly.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        // The two caller-supplied values come after the fixed three and are all included once
        // getQuery() is read.
        querySet(mCommentNo);
        querySet(mReasonNo);

        // The map is bound to @Body, so the report values travel in the POST body rather than the
        // URL.
        Call<ResponseNSCOMM_411> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers are set on the ServiceGenerator singleton after the Call is built and before
        // enqueueing.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_411.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSCOMM_411> contributors(@Url String url, @Body Map<String, String> options);
    }
}
