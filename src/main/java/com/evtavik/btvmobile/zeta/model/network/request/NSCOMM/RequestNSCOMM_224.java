/*
 * Cancels a dislike on a Q&A or regular comment through a POST. A caller fills mCommentNo, and
 * request() then registers it with the fixed format, interface and version parameters via
 * querySet. The map from getQuery() becomes the request body of a call to the configured server
 * URL. NSCOMMHeader values are put on the shared ServiceGenerator, and the call is enqueued to be
 * parsed as ResponseNSCOMM_224.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_224;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Q&A, 일반 댓글 비공감(지지) 취소
 */
public class RequestNSCOMM_224 extends BaseRequest {

    /**
     * Given to BaseRequest and sent as the "IF" value, so both always match.
     */
    static final String IF_NAME = "IF-NSCOMM-224";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mCommentNo = new SingleValueParam("comment_no"); // 조회 대상 컨텐츠의 코멘트 번호

    public RequestNSCOMM_224(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // Used again as the @Url argument, so the call is aimed at this exact address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        // The comment number is the only value the caller must supply before request().
        querySet(mCommentNo);

        // The interface binds this map with @Body, so the values are carried in the POST body, not
        // the query string.
        Call<ResponseNSCOMM_224> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers land on the ServiceGenerator singleton between creating the Call and enqueueing
        // it.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_224.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSCOMM_224> contributors(@Url String url, @Body Map<String, String> options);
    }

}
