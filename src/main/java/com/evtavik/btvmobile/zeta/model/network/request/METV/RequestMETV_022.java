/*
 * Builds and sends the IF-METV-022 request, a JSON POST whose reply is parsed as ResponseMETV_022
 * and which carries a list of watch-history items to delete. The caller fills mWatchDelItems with
 * RequestWatchDelItem entries, sets the user, group and muser_num values, then calls request().
 * request() places that list and the current parameter values in a new PostBody and adds tgroup
 * and tvalue from ServerGlobal. It then gets a client for the HTTP server URL, sets the common
 * headers and enqueues the call through BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_022;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 시청 기록 삭제.
 *
 * [설    명] 시청 기록의 삭제를 요청한다.
 * [주의 사항] watch_del 배열의 사용을 통해 한번에 여러개의 시청 기록을 삭제 할 수 있음
 *
 */
public class RequestMETV_022 extends BaseRequest {
    static final String IF_NAME = "IF-METV-022";
    static final String VER = "4.0";

    public static final String TAG = RequestMETV_022.class.getSimpleName();

    /**
     * One entry of the watch_del array. con_id and clip_id start as null and pid as "0", so an
     * item where only con_id is set still sends pid "0".
     */
    @SuppressWarnings("unused")
    public static class RequestWatchDelItem {
        public String con_id = null;
        public String clip_id = null;
        public String pid = "0";
    }

    @SuppressWarnings("unused")
    public static class PostBody {
        private String response_format;
        private String IF;
        private String ver;
        private String user_id;
        private String group;
        private  List<RequestWatchDelItem> watch_del;
        private String tgroup;
        private String tvalue;
        private String muser_num;
        /**
         * Positional arguments: group comes before the list, and muser_num is last, after tgroup
         * and tvalue.
         */
        public PostBody(String response_format, String ifName, String ver, String user_id, String group,
                        List<RequestWatchDelItem> watch_del, String tgroup, String tvalue, String muser_num) {
            this.response_format = response_format;
            this.IF = ifName;
            this.ver = ver;
            this.user_id = user_id;
            this.group = group;
            this.watch_del = watch_del;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
            this.muser_num = muser_num;
        }
    }

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * Not initialized here; request() passes whatever list reference this holds, which is null if
     * no caller has assigned one.
     */
    public ArrayList<RequestWatchDelItem> mWatchDelItems;

    /**
     * request() reads mUserId, mGroup and mMuserNum, and none of them has a default.
     */
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mGroup = new SingleValueParam("group");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

    public interface IRequestClient {
        @Headers({
                "Content-Type: application/json"
        })
        @POST
        Call<ResponseMETV_022> contributors(@Url String url, @Body PostBody body);
    }

    public RequestMETV_022(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // Read on each request(); the same URL is the Retrofit base and the @Url argument.
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient iRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        PostBody postBody = new PostBody(mResponseFormat.mValue,  mIF.mValue, mVer.mValue, mUserId.mValue, mGroup.mValue,
                mWatchDelItems, ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), mMuserNum.mValue);
        Call<ResponseMETV_022> call = iRequestClient.contributors(serverUrl, postBody);

        // Common headers are applied to the shared ServiceGenerator before the call is enqueued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        requestEnqueue(call, ResponseMETV_022.class);
    }
}
