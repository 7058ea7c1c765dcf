/*
 * Registers a like (support) on a Q&A or regular comment through a POST. The caller sets
 * mCommentNo. request() then collects that value with the fixed format, interface and version
 * parameters via querySet and builds the call with the resulting map as the body. It installs
 * NSCOMMHeader on the shared ServiceGenerator before handing the call and ResponseNSCOMM_221 to
 * requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_221;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Q&A, 일반 댓글 공감(지지)
 */
public class RequestNSCOMM_221 extends BaseRequest {

    /**
     * Feeds both the super constructor and the "IF" parameter, so they cannot drift apart.
     */
    static final String IF_NAME = "IF-NSCOMM-221";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mCommentNo = new SingleValueParam("comment_no"); // 내가 공감(지지) 처리할 Q&A, 일반 댓글의 코멘트 번호

    public RequestNSCOMM_221(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // Used as both the Retrofit base and the @Url value, so the POST goes to this address
        // unchanged.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        // The comment number is the only caller-supplied value; the three before it are fixed at
        // construction.
        querySet(mCommentNo);

        // The map from getQuery() is bound to @Body, so here the parameters travel in the POST
        // body rather than the URL.
        Call<ResponseNSCOMM_221> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers are set on the ServiceGenerator singleton between building the Call and
        // enqueueing it.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_221.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSCOMM_221> contributors(@Url String url, @Body Map<String, String> options);
    }
}
