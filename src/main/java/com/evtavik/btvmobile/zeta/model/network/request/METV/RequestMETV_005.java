/*
 * Builds and sends the IF-METV-005 request, a JSON POST whose reply is parsed as ResponseMETV_005.
 * Callers construct it with a DataLoader, set mUserId, mMuserNum and mGroup, then call request().
 * request() copies each parameter's current value into a new PostBody, adds tgroup and tvalue from
 * the ServerGlobal singleton, and gets a Retrofit client for the HTTP server URL from
 * ServiceGenerator. It then sets the common headers and hands the call to requestEnqueue. Format,
 * interface name, version, request_dev and paging are private fields, so callers cannot change
 * them.
 */
package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_005;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 사용자 Contributor 리스트.
 *
 * [설 명] 사용자가 구독한 Contributor 리스트를 반환한다.
 *
 */
public class RequestMETV_005 extends BaseRequest {
    static final String IF_NAME = "IF-METV-005";
    static final String VER = "4.0";
    static final String PAGE_NUM = "1";
    static final String ENTRY_NUM = "999999";

    public static final String TAG = RequestMETV_005.class.getSimpleName();

    /**
     * Request payload whose field names mirror the keys of the SingleValueParam fields below;
     * request() builds a fresh one each time from their current values.
     */
    @SuppressWarnings("unused")
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String request_dev;
        private String user_id;
        private String group;
        private String page_num;
        private String entry_num;

        private String tgroup;
        private String tvalue;

        private String muser_num;
        /**
         * All arguments are positional Strings, so order matters: muser_num comes right after
         * user_id and before group, even though its field is declared last.
         */
        public PostBody(String response_format, String ifName, String ver, String request_dev, String user_id,
                        String muser_num, String group, String page_num, String entry_num, String tgroup, String tvalue) {
            this.IF = ifName;
            this.response_format = response_format;
            this.ver = ver;
            this.request_dev = request_dev;
            this.user_id = user_id;
            this.group = group;
            this.page_num = page_num;
            this.entry_num = entry_num;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
            this.muser_num = muser_num;
        }
    }

    private SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    private SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    private SingleValueParam mVer = new SingleValueParam("ver", VER);
    private SingleValueParam mRequestDev = new SingleValueParam("request_dev", "0");

    /**
     * Paging is fixed at page_num "1" and entry_num "999999"; both fields are private, so callers
     * cannot page through the result.
     */
    private SingleValueParam mPageNum = new SingleValueParam("page_num", PAGE_NUM);
    private SingleValueParam mEntryNum = new SingleValueParam("entry_num", ENTRY_NUM);

    /**
     * request() reads mValue from these three public params when it runs, so set them before
     * calling it.
     */
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    // default value 없음
    public SingleValueParam mGroup = new SingleValueParam("group");

    public interface IRequestClient {
        @Headers({
                "Content-Type: application/json"
        })
        @POST
        Call<ResponseMETV_005> contributors(@Url String url, @Body PostBody body);
    }

    /**
     * Registers this request with BaseRequest under IF_NAME and the given DataLoader.
     */
    public RequestMETV_005(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // The same URL serves as the Retrofit base and as the @Url argument, which in Retrofit
        // replaces the base URL for this call.
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient iRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        PostBody postBody = new PostBody(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mRequestDev.mValue,
                mUserId.mValue, mMuserNum.mValue, mGroup.mValue, mPageNum.mValue, mEntryNum.mValue, ServerGlobal.getInstance().getTGroup(),
                ServerGlobal.getInstance().getTValue());

        // Creating the Call sends nothing; the request goes out only through requestEnqueue below.
        Call<ResponseMETV_005> call = iRequestClient.contributors(serverUrl, postBody);

        // Common headers are placed on the shared ServiceGenerator after the call is built and
        // before it is enqueued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        requestEnqueue(call, ResponseMETV_005.class);
    }
}
