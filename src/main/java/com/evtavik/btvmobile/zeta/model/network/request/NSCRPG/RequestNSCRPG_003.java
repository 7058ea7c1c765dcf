/*
 * Sends interface IF-NSCRPG-003 as a JSON POST to the configured NSSEG server address, with the
 * reply typed as ResponseNSCRPG_003. The body carries seven values: service id, master id,
 * broadcast start date and user number, plus the preset IF, ver and response_format. request()
 * reads the mValue of each public SingleValueParam field when it is called, so callers must set
 * them first. It then builds the call on the shared ServiceGenerator, sets the common headers
 * there and hands the call to requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCRPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_003;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCRPG_003 extends BaseRequest {

    private static final String TAG = "RequestNSCRPG_003";
    static final String IF_NAME = "IF-NSCRPG-003";
    static final String VER = "1.0";

    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mSvcId = new SingleValueParam("svcId");
    public SingleValueParam mMasterId = new SingleValueParam("masterId");
    public SingleValueParam mBroadcastStartDate = new SingleValueParam("broadcastStartDate");
    public SingleValueParam mUserNum = new SingleValueParam("mUserNum");

    public interface IRequestClient {

        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSCRPG_003> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSCRPG_003(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        // Arguments are positional Strings, so the order must track the PostBody constructor: IF,
        // response_format, ver, svcId, masterId, broadcastStartDate, userNum. Otherwise values
        // land under the wrong keys.
        Call<ResponseNSCRPG_003> call = ServiceGenerator
                .getInstance()
                .getRetrofit(IRequestClient.class, url).contributors(url, new PostBody(
                        mIF.mValue,
                        mResponseFormat.mValue,
                        mVer.mValue,
                        mSvcId.mValue,
                        mMasterId.mValue,
                        mBroadcastStartDate.mValue,
                        mUserNum.mValue
                ));
        CommonHeaders commonHeaders = new CommonHeaders();
        // Header setup happens on the shared ServiceGenerator after the call exists and before it
        // is enqueued.
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSCRPG_003.class);
    }

    /**
     * Field names mirror the SingleValueParam item names above, mUserNum included.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String svcId;
        private String masterId;
        private String broadcastStartDate;
        private String mUserNum;

        public PostBody(String IF, String response_format, String ver, String svcId, String masterId, String broadcastStartDate, String userNum) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.svcId = svcId;
            this.masterId = masterId;
            this.broadcastStartDate = broadcastStartDate;
            this.mUserNum = userNum;
        }
    }
}
