/*
 * Reads a page of NSCOMM comments for one item of content through IF-NSCOMM-201, a GET to the
 * NSSEG HTTP server. Callers set the content keys (master_id, id_contents, typ_cd), the filters
 * include_notice_yn, parent_comment_no and my_yn, the order, and the paging values. request()
 * copies all thirteen parameters into the query map. It then enqueues the call for a
 * ResponseNSCOMM_201 with the default NSCOMMHeader.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_201;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * NSCOMM 한줄평 리스트 API
 */
public class RequestNSCOMM_201 extends BaseRequest {

    static final String IF_NAME = "IF-NSCOMM-201";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat      = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF                  = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer                 = new SingleValueParam("ver", VER);
    public SingleValueParam mMasterId            = new SingleValueParam("master_id");
    public SingleValueParam mIdContents          = new SingleValueParam("id_contents");
    public SingleValueParam mTypCd               = new SingleValueParam("typ_cd");
    public SingleValueParam mIncludeNoticeYn     = new SingleValueParam("include_notice_yn");
    public SingleValueParam mParentCommentNo     = new SingleValueParam("parent_comment_no");
    public SingleValueParam mOrder               = new SingleValueParam("order");
    /**
     * Page size defaults to the string 20 unless the caller overwrites it.
     */
    public SingleValueParam mSize                = new SingleValueParam("size", "20");
    /**
     * mLastCommentNo and mLastRnum are the only paging inputs besides mSize. The caller supplies
     * them, because nothing in this class derives them from an earlier response.
     */
    public SingleValueParam mLastCommentNo       = new SingleValueParam("last_comment_no");
    public SingleValueParam mLastRnum            = new SingleValueParam("last_rnum");
    public SingleValueParam mMyYn                = new SingleValueParam("my_yn");

    public RequestNSCOMM_201(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseNSCOMM_201> contributors(@Url String url, @QueryMap Map<String, String> query);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient mRequest = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // Every declared parameter is passed to querySet, including ones the caller left unset.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mMasterId);
        querySet(mIdContents);
        querySet(mTypCd);
        querySet(mIncludeNoticeYn);
        querySet(mParentCommentNo);
        querySet(mOrder);
        querySet(mSize);
        querySet(mLastCommentNo);
        querySet(mLastRnum);
        querySet(mMyYn);

        Call<ResponseNSCOMM_201> call = mRequest.contributors(url, getQuery());

        // No display name is supplied when listing, so the header carries an empty
        // x-personal-info.
        CommonHeaders headers = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        requestEnqueue(call, ResponseNSCOMM_201.class);
    }
}
