/*
 * Builds and sends the IF-METV-021 request, a JSON POST whose reply is parsed as ResponseMETV_021.
 * All parameters are public SingleValueParam fields. Callers set the ones without defaults
 * (request_dev, user_id, page_num, sort, order and muser_num) and then call request(). request()
 * copies each mValue into a new PostBody and takes tgroup and tvalue from the ServerGlobal
 * singleton. It then gets a client for the HTTP server URL, sets the common headers and passes the
 * call to requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_021;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 시청 목록 조회.
 *
 * [설    명] 사용자가 시청 했던 타임라인의 리스트를 반환한다.
 *
 */
public class RequestMETV_021 extends BaseRequest {
    static final String IF_NAME = "IF-METV-021";
    static final String VER = "4.0";
    /**
     * Integer.toString(20) gives "20", the page size sent as entry_num unless a caller overwrites
     * mEntryNum.mValue.
     */
    static final String ENTRY_NUM = Integer.toString(20);
    static final String AL_CODE = "BM";

    public static final String TAG = RequestMETV_021.class.getSimpleName();

    /**
     * Body sent as the POST payload; its field names mirror the SingleValueParam keys.
     */
    @SuppressWarnings("unused")
    public static class PostBody {
        private String response_format;
        private String IF;
        private String ver;
        private String request_dev;
        private String user_id;
        private String page_num;
        private String entry_num;
        private String sort;
        private String order;
        private String al_code;
        private String tgroup;
        private String tvalue;
        private String muser_num;
        /**
         * Thirteen positional String arguments: sort and order come before al_code, and muser_num
         * comes last, after tgroup and tvalue. Swapping two of them still compiles, so keep
         * request() in the same order.
         */
        public PostBody(String response_format, String ifName, String ver, String request_dev, String user_id,
                        String page_num, String entry_num, String sort, String order, String al_code,
                        String tgroup, String tvalue, String muser_num) {
            this.response_format = response_format;
            this.IF = ifName;
            this.ver = ver;
            this.request_dev = request_dev;
            this.user_id = user_id;
            this.page_num = page_num;
            this.entry_num = entry_num;
            this.sort = sort;
            this.order = order;
            this.al_code = al_code;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
            this.muser_num = muser_num;
        }
    }

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * Unlike IF-METV-005, request_dev has no default here, so its value is whatever the caller
     * sets.
     */
    public SingleValueParam mRequestDev = new SingleValueParam("request_dev");

    public SingleValueParam mUserId = new SingleValueParam("user_id");

    /**
     * page_num has no default, so the caller chooses the page; entry_num defaults to ENTRY_NUM,
     * "20".
     */
    public SingleValueParam mPageNum = new SingleValueParam("page_num");
    public SingleValueParam mEntryNum = new SingleValueParam("entry_num", ENTRY_NUM);

    public SingleValueParam mSort = new SingleValueParam("sort");
    public SingleValueParam mOrder = new SingleValueParam("order"); // sort정렬 순서

    /**
     * Defaults to AL_CODE, "BM", and is sent as al_code.
     */
    public SingleValueParam mAlCode = new SingleValueParam("al_code", AL_CODE);

    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    /**
     * Retrofit interface whose method shares the name contributors with the other METV requests
     * but posts the IF-METV-021 body.
     */
    public interface IRequestClient {
        @Headers({
                "Content-Type: application/json"
        })
        @POST
        Call<ResponseMETV_021> contributors(@Url String url, @Body PostBody body);
    }

    public RequestMETV_021(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // The HTTP server URL serves as both the Retrofit base and the @Url target of the call.
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        // tgroup and tvalue are read from ServerGlobal each time request() runs.
        PostBody postBody = new PostBody(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mRequestDev.mValue,
                mUserId.mValue, mPageNum.mValue, mEntryNum.mValue, mSort.mValue, mOrder.mValue, mAlCode.mValue,
                ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), mMuserNum.mValue);

        // Building the Call sends nothing yet; requestEnqueue starts it.
        Call<ResponseMETV_021> call = iRequestClient.contributors(serverUrl, postBody);

        // Headers are set on the shared ServiceGenerator before requestEnqueue sends the call.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        requestEnqueue(call, ResponseMETV_021.class);
    }

}
