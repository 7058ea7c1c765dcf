/*
 * Sends one IF-METV-101 record to the server given by the CLOG configuration URL. Callers fill the
 * public SingleValueParam fields (user, group, content, clip, pid, play time, section) and then
 * call request(). request() stamps the event time and mobile user number itself, copies all twelve
 * parameters into the query map, and posts that map as a JSON body. The call is then handed to
 * BaseRequest.requestEnqueue with ResponseMETV_101 as the expected response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_101;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestMETV_101 extends BaseRequest {
    static final String IF_NAME = "IF-METV-101";
    static final String VER = "4.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mGroup = new SingleValueParam("group");
    public SingleValueParam mConId = new SingleValueParam("con_id");
    public SingleValueParam mClipId = new SingleValueParam("clip_id");
    public SingleValueParam mPId = new SingleValueParam("pid");
    public SingleValueParam mPlayTime = new SingleValueParam("play_time");
    public SingleValueParam mEventTime = new SingleValueParam("event_time");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    public SingleValueParam mSection = new SingleValueParam("section");

    public RequestMETV_101(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_CLOG_SERVER_URL();

        IRequestClient mRequest = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);
        // Formats in the device's default time zone and locale. The pattern gives a dot-separated
        // year, month and day, a literal T, then 24-hour hours, minutes and seconds with no zone
        // offset, so the server receives local wall-clock time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd'T'HH:mm:ss");
        String eventTime = sdf.format(new Date(System.currentTimeMillis()));
        // request() overwrites this on every call, so any value a caller put in mEventTime is
        // replaced.
        mEventTime.mValue = eventTime;
        // Falls back to an empty string when there is no ESS login info, so muser_num still gets a
        // value instead of a null.
        mMuserNum.mValue = Btvmobile.getESSLoginInfo() != null ? Btvmobile.getESSLoginInfo().mobileUserNumber : "";

        // The map built by querySet is not sent as URL parameters here. IRequestClient marks it
        // @Body, so these entries become the JSON request body.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mUserId);
        querySet(mGroup);
        querySet(mConId);
        querySet(mClipId);
        querySet(mPId);
        querySet(mPlayTime);
        querySet(mEventTime);
        querySet(mMuserNum);
        querySet(mSection);

        Call<ResponseMETV_101> call = mRequest.contributors(url, getQuery());

        // Installs the plain CommonHeaders set on the shared ServiceGenerator, unlike the NSCOMM
        // requests, which use NSCOMMHeader.
        CommonHeaders headers = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        requestEnqueue(call, ResponseMETV_101.class);
    }

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseMETV_101> contributors(@Url String url, @Body Map<String, String> query);
    }
}
