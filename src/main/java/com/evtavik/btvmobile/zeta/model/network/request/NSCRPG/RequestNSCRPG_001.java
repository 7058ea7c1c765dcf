/*
 * Sends interface IF-NSCRPG-001 as a JSON POST to the NSSEG server address taken from
 * configuration, and types the reply as ResponseNSCRPG_001. Callers fill the mValue of the public
 * SingleValueParam fields and then call request(). request() copies those values by position into
 * a PostBody, builds the Retrofit call through the shared ServiceGenerator, sets the common
 * headers there and hands the call to requestEnqueue from BaseRequest. IF, ver and response_format
 * start with preset values, and the other ten are sent exactly as the caller left them.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCRPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_001;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCRPG_001 extends BaseRequest {

    private static final String TAG = "RequestNSCRPG_001";
    static final String IF_NAME = "IF-NSCRPG-001";
    static final String VER = "1.0";

    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    /**
     * Built with an item name only. request() reads mValue at the moment it runs, so a value
     * assigned after that call never reaches the body.
     */
    public SingleValueParam mSvcId = new SingleValueParam("svcId");
    public SingleValueParam mSvcName = new SingleValueParam("svcName");
    public SingleValueParam mMasterId = new SingleValueParam("masterId");
    public SingleValueParam mMasterName = new SingleValueParam("masterName");
    public SingleValueParam mBroadcastStartDate = new SingleValueParam("broadcastStartDate");
    public SingleValueParam mBroadcastEndDate = new SingleValueParam("broadcastEndDate");
    public SingleValueParam mFrequency = new SingleValueParam("frequency");
    public SingleValueParam mAdultGradeCd = new SingleValueParam("adultGradeCd");
    public SingleValueParam mChannelImgFile = new SingleValueParam("channelImgFile");
    public SingleValueParam mUserNum = new SingleValueParam("mUserNum");

    public interface IRequestClient {

        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSCRPG_001> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSCRPG_001(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        // PostBody's thirteen String parameters are positional, so this list must follow its
        // constructor order. Swapping two of them still compiles but sends values under the wrong
        // keys.
        Call<ResponseNSCRPG_001> call = ServiceGenerator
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
                        mChannelImgFile.mValue,
                        mUserNum.mValue
                ));
        CommonHeaders commonHeaders = new CommonHeaders();
        // setHeader acts on the shared ServiceGenerator instance rather than on this call, and
        // here it runs after the call is built but before requestEnqueue.
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSCRPG_001.class);
    }

    /**
     * Field names mirror the item names of the SingleValueParam fields, e.g. response_format and
     * mUserNum, and each value is stored as passed, null included.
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
        private String channelImgFile;
        private String mUserNum;

        public PostBody(String IF, String response_format, String ver, String svcId, String svcName, String masterId, String masterName, String broadcastStartDate, String broadcastEndDate, String frequency, String adultGradeCd, String channelImgFile, String userNum) {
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
            this.channelImgFile = channelImgFile;
            this.mUserNum = userNum;
        }
    }
}
