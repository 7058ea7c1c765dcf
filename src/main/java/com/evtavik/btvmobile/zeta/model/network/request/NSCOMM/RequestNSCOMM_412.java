/*
 * Reports a user from a one-to-one chat on a live playlist item through a POST. The caller fills
 * the room id, reported user's id, number and nickname, reason number and message. request()
 * registers those six fields after the fixed format, interface and version values through
 * querySet. The getQuery() map is sent as the request body to the configured server URL, with
 * NSCOMMHeader set on the shared ServiceGenerator. requestEnqueue then parses the reply as
 * ResponseNSCOMM_412.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_412;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 실시간 재생목록 컨텐츠의 1:1 채팅 사용자 신고 처리를 한다.
 */
public class RequestNSCOMM_412 extends BaseRequest {

    /**
     * Used for both the super constructor and the "IF" parameter, so the two stay identical.
     */
    static final String IF_NAME = "IF-NSCOMM-412";
    static final String VER = "1.0";

    public SingleValueParam mHeaderCommInfo = new SingleValueParam("x-comm-info");
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /** 조회 대상 1:1 채팅 방 번호 */
    public SingleValueParam mRoomId = new SingleValueParam("room_id");

    /** 신고 대상 사용자 아이디 (수신자) */
    public SingleValueParam mReportUserId = new SingleValueParam("report_user_id");

    /** 신고 대상 사용자 번호 (수신자) */
    public SingleValueParam mReportUserNo = new SingleValueParam("report_user_no");

    /** 신고 대상 닉네임 (수신자) */
    public SingleValueParam mReportNickname= new SingleValueParam("report_nickname");

    /** 신고 사유 번호 */
    public SingleValueParam mReasonNo= new SingleValueParam("reason_no");

    /** 신고 내용 (예 : 욕설) */
    public SingleValueParam mReportMessage = new SingleValueParam("report_message");

    /**
     * Only builds named parameters; the six report values must be assigned by the caller before
     * request().
     */
    public RequestNSCOMM_412(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // Serves as the Retrofit base and as @Url, so the POST targets exactly this configured
        // address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        // All six report fields are registered on every call; request() makes no check on which of
        // them the caller filled.
        querySet(mRoomId);
        querySet(mReportUserId);
        querySet(mReportUserNo);
        querySet(mReportNickname);
        querySet(mReasonNo);
        querySet(mReportMessage);

        // The collected map is bound to @Body, so the report travels in the POST body, not as a
        // query string.
        Call<ResponseNSCOMM_412> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers go onto the ServiceGenerator singleton after the Call exists and before
        // requestEnqueue sends it.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_412.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSCOMM_412> contributors(@Url String url, @Body Map<String, String> options);
    }
}
