/*
 * Builds and sends the IF-METV-023 request, a JSON POST that records watched content and whose
 * reply is parsed as ResponseMETV_023. The caller sets watch_app, user_id, con_id, stb_id, char_id
 * and muser_num on the public params, then calls request(); pid defaults to "0". request() copies
 * the current values into a new PostBody and adds tgroup and tvalue from ServerGlobal. It then
 * obtains a client for the HTTP server URL, sets the common headers and enqueues the call through
 * BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_023;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 시청 내용 저장.
 *
 * [설 명] 시청한 컨텐츠를 서버에 저장 요청한다.
 *
 */
public class RequestMETV_023 extends BaseRequest {
    static final String IF_NAME = "IF-METV-023";
    static final String VER = "4.0";

    public static final String TAG = RequestMETV_023.class.getSimpleName();

    /**
     * Payload for the save request; it holds a single con_id rather than a list like the delete
     * bodies.
     */
    @SuppressWarnings("unused")
    public static class PostBody {
        private String response_format;
        private String IF;
        private String ver;
        private String watch_app;
        private String user_id;
        private String con_id;
        private String pid;
        private String stb_id;
        private String char_id;
        private String tgroup;
        private String tvalue;
        private String muser_num;
        /**
         * Twelve positional Strings. The last parameter, mUsermNum, is stored as muser_num, and
         * con_id, pid, stb_id and char_id must stay in this order to match request().
         */
        public PostBody(String response_format, String ifName, String ver, String watch_app, String user_id,
                        String con_id, String pid, String stb_id, String char_id, String tgroup, String tvalue, String mUsermNum) {
            this.response_format = response_format;
            this.IF = ifName;
            this.ver = ver;
            this.watch_app = watch_app;
            this.user_id = user_id;
            this.con_id = con_id;
            this.pid = pid;
            this.stb_id = stb_id;
            this.char_id = char_id;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
            this.muser_num = mUsermNum;
        }
    }

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * These have no default, so request() sends whatever the caller has set.
     */
    public SingleValueParam mWatchApp = new SingleValueParam("watch_app");
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mConId = new SingleValueParam("con_id");
    /**
     * pid is the only content parameter with a default; it is sent as "0" unless the caller
     * overwrites it.
     */
    public SingleValueParam mPid = new SingleValueParam("pid", "0");
    public SingleValueParam mStbId = new SingleValueParam("stb_id");
    public SingleValueParam mCharId = new SingleValueParam("char_id");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    public interface IRequestClient {
        @Headers({
                "Content-Type: application/json"
        })
        @POST
        Call<ResponseMETV_023> contributors(@Url String url, @Body PostBody body);
    }

    public RequestMETV_023(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // The HTTP server URL is both the Retrofit base and the @Url of the call.
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient iRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        PostBody postBody = new PostBody(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mWatchApp.mValue, mUserId.mValue, mConId.mValue,
                mPid.mValue, mStbId.mValue, mCharId.mValue, ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), mMuserNum.mValue);

        Call<ResponseMETV_023> call = iRequestClient.contributors(serverUrl, postBody);

        // Headers go to the shared ServiceGenerator before requestEnqueue starts the call.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        requestEnqueue(call, ResponseMETV_023.class);
    }
}
