/*
 * Sends a JSON POST to the NSSEG HTTPS server, built from a set of QueryParams that serve only as
 * value holders. request() copies the current mValue of each QueryParam, plus the raw mNVODList,
 * into a new PostBody. Retrofit sends that PostBody as the request body with a fixed JSON content
 * type. The call, the body and its class then go to BaseRequest's three-argument requestEnqueue.
 * No query map is built, so querySet and getQuery are not used here.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSPCS;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;
import com.evtavik.btvmobile.retrofit.model.network.response.NSPCS.ResponseNSPCS_002;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Http Post 방식 요청
 */
public class RequestNSPCS_002 extends BaseRequest
{
    /**
     * This constant is passed to BaseRequest and copied into PostBody.IF through mIF.
     */
    static final String IF_NAME = "IF-NSPCS-002";
    static final String VER = "1.0";

    /**
     * Response Data Format(Json/XML)
     */
    public QueryParam mResponseFormat = new QueryParam("response_format", "json");

    /**
     * IF Name
     */
    public QueryParam mIF = new QueryParam("IF", IF_NAME);

    /**
     * Interface Version
     */
    public QueryParam mVer = new QueryParam("ver", VER);

    /**
     * Device ID
     */
    public QueryParam mDeviceId = new QueryParam("device_id");   // string  고객전화번호 Yes
    
    /**
     * Only its mValue is read, and request() copies it into PostBody.hpp_no.
     */
    public QueryParam mHppNo = new QueryParam("hpp_no");  //  string  고객상품번호  No
    
    public QueryParam mDsc = new QueryParam("dsc");  // string  해지구분  No

    /**
     * NSPGR215에서 응답받은 id 값(contents id)
     */
    public QueryParam mIdContents = new QueryParam("id_contents"); //  string  콘텐츠ID  Yes

    /**
     * Channel ID (정제된 채널 ID)
     */
    public QueryParam mServiceId = new QueryParam("service_id"); // refSvcId
    
    /**
     * Require(요청) 요구일자, YYYYMMDD
     */
    public QueryParam mReqDate = new QueryParam("req_date"); // string  요청시간  Yes
    
    /**
     * Preview Mode(default:N)
     */
    public QueryParam mPreview = new QueryParam("preview"); // string  미리보기모드  No

    /**
     * 결제가 가능한 컨텐츠 콜을 요청할 전문
     */
    public QueryParam mCommType = new QueryParam("comm_type");  // string  전문종류  Yes

    /**
     * Mset 번호
     */
    public QueryParam mMuserNum = new QueryParam("muser_num");  // string  가입자 muser_num  SEG일때 Yes

    /**
     * Location Value
     * -160
     */
    public QueryParam mTValue = new QueryParam("tvalue"); //string  API 위치값  Yes

    /**
     * Group Name(default:SEG)
     * -SEG
     */
    public QueryParam mTGroup = new QueryParam("tgroup"); // string API 그룹  Yes

    /**
     * Null until it is assigned. request() hands this same reference to PostBody.nvod_list, so the
     * list itself is not copied.
     */
    public List mNVODList = null; // 결제정보  Yes

    public interface IRequestClient
    {
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSPCS_002> contributors(@Url String url, @Body PostBody postBody);
    }
    
    public RequestNSPCS_002(DataLoaderCallback callback)
    {
        super(callback, IF_NAME);
    }

    @SuppressWarnings("Deprecated")
    @Override
    public void request() 
    {
        // Uses the HTTPS server URL, where the NSMXPG requests use the HTTP one.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

        PostBody postBody = new PostBody();

        // Each body field takes the mValue its QueryParam holds at this moment, so changing a
        // QueryParam after request() leaves this body as it is.
        postBody.IF = mIF.mValue;
        postBody.response_format = mResponseFormat.mValue;
        postBody.ver = mVer.mValue;
        postBody.device_id = mDeviceId.mValue;
        postBody.hpp_no = mHppNo.mValue;
        postBody.dsc = mDsc.mValue;
        postBody.id_contents = mIdContents.mValue;
        postBody.service_id = mServiceId.mValue;
        // This is the one value not taken from a QueryParam; a null mNVODList leaves nvod_list
        // null.
        postBody.nvod_list = mNVODList;
        postBody.req_date = mReqDate.mValue;
        postBody.preview = mPreview.mValue;
        postBody.comm_type = mCommType.mValue;
        postBody.muser_num = mMuserNum.mValue;
        postBody.tvalue = mTValue.mValue;
        postBody.tgroup = mTGroup.mValue;

        // The body object is bound to the call here, before headers are set and before it is
        // enqueued.
        Call<ResponseNSPCS_002> call = client.contributors(url, postBody);

        RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());
        // This overload also receives the body and its class, unlike the single-argument
        // requestEnqueue used by the GET requests.
        requestEnqueue(call, postBody, PostBody.class);
    }

    /**
     * A plain holder whose public field names spell the same keys as the QueryParams, for example
     * device_id and tgroup. Any field whose source mValue is null stays null.
     */
    public static class PostBody
    {
        public String IF;
        public String response_format;
        public String ver;

        public String device_id;
        public String hpp_no;
        public String dsc;
        public String id_contents;
        public String service_id;
        public String req_date;
        public String preview;

        public String comm_type;

        public String muser_num;
        public String tvalue;
        public String tgroup;

        /**
         * This is a raw List with no element type, so nothing here checks what the payment entries
         * contain.
         */
        public List nvod_list;
    }
}
