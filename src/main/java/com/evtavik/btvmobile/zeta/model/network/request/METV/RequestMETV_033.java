/*
 * Builds and sends the IF-METV-033 request, a JSON POST whose reply is parsed as ResponseMETV_033
 * and which carries purchase records to delete. The caller assigns mPurchaseDelItems, a list of
 * RequestPurchaseDelItem pairs of purc_idx and con_id, sets user_id and muser_num, and calls
 * request(). request() places the list reference and the current values in a new PostBody and adds
 * tgroup and tvalue from ServerGlobal. It then gets a client for the HTTP server URL, sets the
 * common headers and enqueues the call through BaseRequest.
 */
package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_033;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 구매 기록 삭제.
 *
 * [설    명] 구매 기록의 삭제를 요청한다.
 * [주의 사항] purchase_del 배열의 사용을 통해 한번에 여러개의 구매 기록을 삭제 할 수 있음
 *
 */
public class RequestMETV_033 extends BaseRequest {
    static final String IF_NAME = "IF-METV-033";
    static final String VER = "4.0";

    public static final String TAG = RequestMETV_033.class.getSimpleName();

    /**
     * One purchase_del entry. The constructor takes the purchase index first and the content id
     * second, so new RequestPurchaseDelItem("3", "C1") sets purc_idx "3" and con_id "C1".
     */
    public static class RequestPurchaseDelItem {
        public String purc_idx = null;
        public String con_id = null;
        public RequestPurchaseDelItem(String purcIdx, String conId) {
            this.purc_idx = purcIdx;
            this.con_id = conId;
        }
    }

    @SuppressWarnings("unused")
    public static class PostBody {
        private String response_format;
        private String IF;
        private String ver;
        private String user_id;
        private String muser_num;
        private List<RequestPurchaseDelItem> purchase_del;
        private String tgroup;
        private String tvalue;

        /**
         * Unlike the watch-delete body, muser_num comes right after user_id and before the list,
         * and there is no group field.
         */
        public PostBody(String response_format, String ifName, String ver, String user_id, String muser_num,
                        List<RequestPurchaseDelItem> purchaseDelItems, String tgroup, String tvalue) {
            this.response_format = response_format;
            this.IF = ifName;
            this.ver = ver;
            this.user_id = user_id;
            this.muser_num = muser_num;
            this.purchase_del = purchaseDelItems;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
        }
    }

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * Neither has a default; request() reads both when it runs.
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");

    /**
     * Null until a caller assigns it; request() passes the reference into PostBody as is.
     */
    public List<RequestPurchaseDelItem> mPurchaseDelItems;

    public interface IRequestClient {
        @Headers({
                "Content-Type: application/json"
        })
        @POST
        Call<ResponseMETV_033> contributors(@Url String url, @Body PostBody body);
    }

    public RequestMETV_033(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // This delete uses the HTTP server URL, unlike the purchase list queries, which use HTTPS.
        String serverUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient iRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, serverUrl);

        PostBody postBody = new PostBody(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mUserId.mValue, mMuserNum.mValue,
                mPurchaseDelItems, ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue());
        Call<ResponseMETV_033> call = iRequestClient.contributors(serverUrl, postBody);

        // Common headers are set on the shared ServiceGenerator before requestEnqueue.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        requestEnqueue(call, ResponseMETV_033.class);
    }
}
