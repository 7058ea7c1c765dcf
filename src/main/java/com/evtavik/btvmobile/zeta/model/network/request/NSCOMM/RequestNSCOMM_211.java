/*
 * Fetches the replies under one regular comment of a live playlist item over GET. A caller first
 * assigns the public parameter fields: content type, parent comment number, page size, the two
 * paging cursors and include_eros_yn. request() then registers those fields after the fixed
 * format, interface and version values and builds the Retrofit call against the configured server
 * URL. Headers come from NSCOMMHeader, and requestEnqueue receives ResponseNSCOMM_211 as the type
 * to parse into.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_211;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 실시간 재생목록 컨텐츠의 이용자가 작성한 일반 댓글의 답글(대댓글) 정보를 조회한다.
 */
public class RequestNSCOMM_211 extends BaseRequest {

    /**
     * Sent as the "IF" parameter and also passed to BaseRequest, keeping both in step.
     */
    static final String IF_NAME = "IF-NSCOMM-211";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /** 컨텐츠 유형  */
    public SingleValueParam mContentType = new SingleValueParam("contents_type");

    /** 부모 댓글번호 */
    public SingleValueParam mParentCommentNo = new SingleValueParam("parent_comment_no");

    /** 사이즈 */
    public SingleValueParam mSize = new SingleValueParam("size");

    /** QnA, 일반 댓글 최초 조회시에는 요청하지 않음. */
    public SingleValueParam mLastCommentNo = new SingleValueParam("last_comment_no");

    /** 최초조회시 context의 isLreplyfirst 의 값이 전달, 재 조회 시에는 이전 조회 시에 응답으로 받은 값 설정 */
    public SingleValueParam mLastRnum = new SingleValueParam("last_rnum");

    public SingleValueParam mIncludeErosYn = new SingleValueParam("include_eros_yn");


    /**
     * Creates the content parameters by name only, so every value a lookup needs must be assigned
     * by the caller before request() runs.
     */
    public RequestNSCOMM_211(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // Also reused as the @Url argument, so the GET goes to this exact configured address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        // The content fields follow the three fixed ones; getQuery() is read only after all nine
        // querySet calls.
        querySet(mContentType);
        querySet(mParentCommentNo);
        querySet(mSize);
        // request() does no first-lookup versus re-query branching, so the paging values sent
        // depend only on what the caller stored in mLastCommentNo and mLastRnum.
        querySet(mLastCommentNo);
        querySet(mLastRnum);
        querySet(mIncludeErosYn);


        Call<ResponseNSCOMM_211> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers are placed on the shared ServiceGenerator after the Call exists and before
        // requestEnqueue sends it.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_211.class);
    }


    public interface IRequestClient {
        @GET
        Call<ResponseNSCOMM_211> contributors(@Url String url, @QueryMap Map<String, String> options);
    }
}
