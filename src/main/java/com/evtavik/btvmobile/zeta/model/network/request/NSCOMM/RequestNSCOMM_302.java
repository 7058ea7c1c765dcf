/*
 * Registers or updates a recommendation rating for a live playlist item or a series over a POST.
 * The caller assigns the rating, concept id, type code, community content id, media name, comment
 * text, nickname and series number. request() registers those eight fields after the fixed format,
 * interface and version values through querySet. The map from getQuery() is sent as the request
 * body to the configured server URL, with NSCOMMHeader set on the shared ServiceGenerator.
 * requestEnqueue then parses the reply as ResponseNSCOMM_302.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_302;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 실시간 재생목록 컨텐츠와 시리즈 컨텐츠에 대해 추천평점을 등록(없는 경우 insert, 있는 경우 update)한다.
 */
public class RequestNSCOMM_302 extends BaseRequest {

    /**
     * Used for both the BaseRequest constructor and the "IF" parameter, so they cannot disagree.
     */
    static final String IF_NAME = "IF-NSCOMM-302";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public SingleValueParam mRating = new SingleValueParam("rating"); // 추천 별점
    public SingleValueParam mMasterId = new SingleValueParam("master_id"); // VoD 편성정보의 컨셉 id
    public SingleValueParam mTypCd = new SingleValueParam("typ_cd"); // 특성코드(컨셉 유형별 특성구분값) - 10:시리즈, 15:에피소드
    public SingleValueParam mIdContents = new SingleValueParam("id_contents"); // 커뮤니티 컨텐츠 id
    public SingleValueParam mNmMedia = new SingleValueParam("nm_media"); // 미디어 명
    public SingleValueParam mComment = new SingleValueParam("comment"); // 추천 내용
    public SingleValueParam mDisplayName = new SingleValueParam("display_name"); // 사용자 닉네임 (SmartHub/회원시스템 ( NICKNAME ))
    public SingleValueParam mSeriesNo = new SingleValueParam("series_no"); // 시리즈 번호(시리즈 컨텐츠의 경우 필수)

    /**
     * Only creates named parameters; all eight content values must be set by the caller before
     * request().
     */
    public RequestNSCOMM_302(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {

        // Serves as the Retrofit base and again as @Url, so the POST goes to this address
        // unchanged.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient iRequsetClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        // request() does not branch on mTypCd: all eight content fields are registered every time,
        // so whether series_no carries a value for a series (typ_cd 10) is up to the caller.
        querySet(mRating);
        querySet(mMasterId);
        querySet(mTypCd);
        querySet(mIdContents);
        querySet(mNmMedia);
        querySet(mComment);
        querySet(mDisplayName);
        querySet(mSeriesNo);

        // The collected map is bound to @Body, so these values travel in the POST body rather than
        // as a query string.
        Call<ResponseNSCOMM_302> contributorsCallback = iRequsetClient.contributors(url, getQuery());

        // Headers are installed on the ServiceGenerator singleton after the Call is created and
        // before enqueueing.
        CommonHeaders commonHeaders = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());

        requestEnqueue(contributorsCallback, ResponseNSCOMM_302.class);
    }

    public interface IRequestClient {
        @POST
        Call<ResponseNSCOMM_302> contributors(@Url String url, @Body Map<String, String> options);
    }

}
