/*
 * Registers a dislike on a Q&A or regular comment through a POST. The caller sets mCommentNo
 * before calling request(). request() adds it after the fixed format, interface and version values
 * through querySet and sends the getQuery() map as the request body to the configured server URL.
 * The NSCOMM headers are placed on the shared ServiceGenerator, and requestEnqueue gets
 * ResponseNSCOMM_223 as the result type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_223;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Q&A, 일반 댓글 비공감(지지) 처리
 */
public class RequestNSCOMM_223 extends BaseRequest {

    /**
     * Shared by the super constructor call and the "IF" parameter, keeping both identical.
     */
    static final String IF_NAME = "IF-NSCOMM-223";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mCommentNo = new SingleValueParam("comment_no"); // 내가 비공감(지지) 처리할 Q&A, 일반 댓글의 코멘트 번호

    public RequestNSCOMM_223(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // The configured address serves as both Retrofit base and @Url, so the POST is sent there
        // exactly.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        // The comment number is the single caller-supplied value in this request.
        querySet(mCommentNo);

        // The collected map is bound to @Body, so for this POST the parameters go in the request
        // body rather than the URL.
        Call<ResponseNSCOMM_223> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers are set on the ServiceGenerator singleton after the Call is created and before
        // enqueueing.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_223.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSCOMM_223> contributors(@Url String url, @Body Map<String, String> options);
    }

}
