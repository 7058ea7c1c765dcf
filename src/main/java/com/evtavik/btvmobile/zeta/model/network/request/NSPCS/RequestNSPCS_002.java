/*
 * Sends a POST with a JSON body to the HTTPS server address from the config and passes the reply,
 * parsed as ResponseNSPCS_002, to the base class. The caller fills the public SingleValueParam
 * fields and the raw list. request() copies each value by hand into a PostBody, and Retrofit
 * serialises that object as the body. It does not call querySet, so the keys given to the params
 * do not name the JSON fields; the PostBody field names do. isResultOK widens success to both "OK"
 * and "NO".
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSPCS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_002;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSPCS_002 extends BaseRequest {

    static final String IF_NAME = "IF-NSPCS-002";
    static final String VER = "1.0";

    /**
     * Only the mValue of each of these params is read, when request() copies it into the PostBody
     * field of the matching name. The key string passed to each constructor is not used by
     * request().
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format","json");
    public SingleValueParam mIF = new SingleValueParam("IF", "IF-NSPCS-002");							// String, NOT NULL
    public SingleValueParam mVer = new SingleValueParam("ver", "1.0");								// String, NOT NULL
    public SingleValueParam mDeviceId = new SingleValueParam("device_id");								// String (수신자 AD ID), NOT NULL
    public SingleValueParam mHppNo = new SingleValueParam("hpp_no");									// int
    public SingleValueParam mDsc = new SingleValueParam("dsc");										// String
    public SingleValueParam mIdContents = new SingleValueParam("id_contents");							// String(전송실패시 사용), 미사용으로 사용금지
    public SingleValueParam mServiceId = new SingleValueParam("service_id");							// String(전송실패시 사용), NOT NULL
    /**
     * A raw List copied unchanged into nvod_list. It stays null unless a caller assigns it.
     */
    public List mNVODList = null;											// Array<JSON> (전송실패시 사용), 미사용으로 사용금지
    /**
     * request() does not stamp this value, so the caller must store a time here in the 14-digit
     * yyyyMMddHHmmss form before calling request().
     */
    public SingleValueParam mReqDate = new SingleValueParam("req_date");								// yyyyMMddHHmmss, NOT NULL
    public SingleValueParam mPreview = new SingleValueParam("preview");								// Y/N- 포스터 예약여부(Y: 포스터)
    public SingleValueParam mLiveUrl = new SingleValueParam("live_url");								// staring, preview 필수항 목
    public SingleValueParam mCommType = new SingleValueParam("comm_type");								// Assettype, 태블릿 콜
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    public RequestNSPCS_002(final DataLoader actionBase) {
        super(actionBase, IF_NAME);
    }


    @Override
    public void request() {
        // The HTTPS server address is both the Retrofit base and the @Url, and nothing is appended
        // to it.
        final String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();
        IRequestClient httpRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);


        // A new PostBody is built for each request() call from the current values of the fields.
        // Fields set after this point do not reach this request.
        PostBody postBody = new PostBody();
        postBody.IF = mIF.mValue;
        postBody.response_format = mResponseFormat.mValue;
        postBody.ver = mVer.mValue;
        postBody.device_id = mDeviceId.mValue;
        postBody.hpp_no = mHppNo.mValue;
        postBody.dsc = mDsc.mValue;
        postBody.id_contents = mIdContents.mValue;
        postBody.service_id = mServiceId.mValue;
        // The list is passed by reference, so a later change to mNVODList's contents before
        // serialisation is visible in the body.
        postBody.nvod_list = mNVODList;
        postBody.req_date = mReqDate.mValue;
        postBody.preview = mPreview.mValue;
        postBody.live_url = mLiveUrl.mValue;
        postBody.comm_type = mCommType.mValue;
        postBody.muser_num = mMuserNum.mValue;
        postBody.tvalue = mTValue.mValue;
        postBody.tgroup = mTGroup.mValue;

        // The PostBody object becomes the @Body, and Retrofit converts it to JSON by its
        // configured converter.
        Call<ResponseNSPCS_002> call = httpRequestClient.contributors(baseUrl, postBody);

        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        // Unlike the GET requests, this passes the body object and its class along to
        // requestEnqueue as well as the response class.
        requestEnqueue(call, ResponseNSPCS_002.class, postBody, PostBody.class);
    }

    @Override
    protected boolean isResultOK(final String resultCode) {
        // Both "OK" and "NO" count as success here. Any other code, including null, counts as
        // failure, because the string literal is the receiver of equals.
        return "OK".equals(resultCode) || "NO".equals(resultCode);
    }

    /**
     * These public fields are what the converter writes into the JSON, so renaming one changes the
     * key sent to the server.
     */
    public static class PostBody{
        public String IF;
        public String response_format;
        public String device_id;// (수신자 AD ID), NOT NULL
        public String ver;								// String, NOT NULL
        public String hpp_no;									// int
        public String dsc;										// String
        public String id_contents;							// String(전송실패시 사용), 미사용으로 사용금지
        public String service_id;							// String(전송실패시 사용), NOT NULL
        public List nvod_list;		// Array<JSON> (전송실패시 사용), 미사용으로 사용금지
        public String req_date;								// yyyyMMddHHmmss, NOT NULL
        public String preview;								// Y/N- 포스터 예약여부(Y: 포스터)
        public String live_url;								// staring, preview 필수항 목
        public String comm_type;								// Assettype, 태블릿 콜
        public String muser_num;
        public String tvalue;
        public String tgroup;
    }

    public interface IRequestClient {

        /**
         * The Content-Type header is fixed here on the method, apart from the common headers set
         * through ServiceGenerator.
         */
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSPCS_002> contributors(@Url String url, @Body PostBody postBody);
    }
}
