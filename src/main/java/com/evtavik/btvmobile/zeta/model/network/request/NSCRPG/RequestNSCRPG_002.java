/*
 * Sends interface IF-NSCRPG-002 as a JSON POST to the configured NSSEG server address, and types
 * the reply as ResponseNSCRPG_002. Callers set mValue on the public SingleValueParam fields before
 * calling request(). request() packs them by position into a twelve-field PostBody, creates the
 * Retrofit call via the shared ServiceGenerator, installs the common headers there and passes the
 * call with its response class to requestEnqueue in BaseRequest. The flow matches
 * RequestNSCRPG_001 apart from the body's field list.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCRPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_002;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCRPG_002 extends BaseRequest {

    private static final String TAG = "RequestNSCRPG_002";
    /**
     * IF_NAME serves twice: as the IF value in the body and as the interface name the constructor
     * gives to BaseRequest.
     */
    static final String IF_NAME = "IF-NSCRPG-002";
    static final String VER = "1.0";

    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mSvcId = new SingleValueParam("svcId");
    public SingleValueParam mSvcName = new SingleValueParam("svcName");
    public SingleValueParam mMasterId = new SingleValueParam("masterId");
    public SingleValueParam mMasterName = new SingleValueParam("masterName");
    public SingleValueParam mBroadcastStartDate = new SingleValueParam("broadcastStartDate");
    public SingleValueParam mBroadcastEndDate = new SingleValueParam("broadcastEndDate");
    public SingleValueParam mFrequency = new SingleValueParam("frequency");
    public SingleValueParam mAdultGradeCd = new SingleValueParam("adultGradeCd");
    public SingleValueParam mChannelImgFile = new SingleValueParam("channelImgFile");
    /**
     * The item name keeps the m prefix, matching the PostBody field mUserNum, while the other
     * items use plain names.
     */
    public SingleValueParam mUserNum = new SingleValueParam("mUserNum");

    public interface IRequestClient {

        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSCRPG_002> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSCRPG_002(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        // One configured address is given both to getRetrofit and as the @Url argument, so
        // Retrofit sends to that address itself instead of resolving a relative path.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        // The compiler cannot catch two of these same-typed String arguments being swapped, so any
        // change must keep this order in step with the PostBody constructor.
        Call<ResponseNSCRPG_002> call = ServiceGenerator
                .getInstance()
                .getRetrofit(IRequestClient.class, url).contributors(url, new PostBody(
                        mIF.mValue,
                        mResponseFormat.mValue,
                        mVer.mValue,
                        mSvcId.mValue,
                        mSvcName.mValue,
                        mMasterId.mValue,
                        mMasterName.mValue,
                        mBroadcastStartDate.mValue,
                        mBroadcastEndDate.mValue,
                        mFrequency.mValue,
                        mAdultGradeCd.mValue,
                        mUserNum.mValue
                ));
        CommonHeaders commonHeaders = new CommonHeaders();
        // The headers travel through ServiceGenerator's shared state, not through the call object,
        // and are set just before requestEnqueue.
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSCRPG_002.class);
    }

    /**
     * Plain holder for the POST body. Its private field names match the item names used by the
     * SingleValueParam fields.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String svcId;
        private String svcName;
        private String masterId;
        private String masterName;
        private String broadcastStartDate;
        private String broadcastEndDate;
        private String frequency;
        private String adultGradeCd;
        private String mUserNum;

        public PostBody(String IF, String response_format, String ver, String svcId, String svcName, String masterId, String masterName, String broadcastStartDate, String broadcastEndDate, String frequency, String adultGradeCd, String userNum) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.svcId = svcId;
            this.svcName = svcName;
            this.masterId = masterId;
            this.masterName = masterName;
            this.broadcastStartDate = broadcastStartDate;
            this.broadcastEndDate = broadcastEndDate;
            this.frequency = frequency;
            this.adultGradeCd = adultGradeCd;
            this.mUserNum = userNum;
        }
    }
}
