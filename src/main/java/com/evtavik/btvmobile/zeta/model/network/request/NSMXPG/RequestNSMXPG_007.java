/*
 * Fetches extra cast information as grid data (m=getCastMoreInfo, IF-NSMXPG-007) from the NSSEG
 * HTTP server and expects a ResponseGridInfo. Apart from format, interface name, version and
 * method, all seventeen API parameters start empty. A caller assigns the ones it needs, such as
 * the paging values, before calling request(). request() passes all twenty-one parameters to
 * querySet, builds the Retrofit call from getQuery(), hands the CommonHeaders set to the
 * ServiceGenerator singleton and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseGridInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Title: 화제의스타 About 페이지 정보 조회
 */
public class RequestNSMXPG_007 extends BaseRequest {
    private static final String TAG = "RequestNSMXPG_007";
    static final String VER             = "2.0";
    static final String IF_NAME         = "IF-NSMXPG-007";

    // common attribute
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    // api attribute
    public SingleValueParam mM = new SingleValueParam("m", "getCastMoreInfo");
    /**
     * typ_cd, menu_group and muser_num have no defaults and are sent only as the caller sets them.
     */
    public SingleValueParam mTypCd = new SingleValueParam("typ_cd");
    public SingleValueParam mMenuGroup = new SingleValueParam("menu_group");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    /**
     * last_con_id, card_typ_cd, cur_count and req_count describe the next page; a caller loading
     * further pages updates them on each new request object.
     */
    public SingleValueParam mLastConId = new SingleValueParam("last_con_id");
    public SingleValueParam mCardTypCd = new SingleValueParam("card_typ_cd");
    public SingleValueParam mCurCount = new SingleValueParam("cur_count");
    public SingleValueParam mReqCount = new SingleValueParam("req_count");
    /**
     * Filled by the caller like the other fields below; none of them gets a value in this class.
     */
    public SingleValueParam mYnSynop = new SingleValueParam("yn_synop");
    public SingleValueParam mDetailKey = new SingleValueParam("detail_key");
    public SingleValueParam mGender = new SingleValueParam("gender");
    public SingleValueParam mAgeGroup = new SingleValueParam("age_group");
    /**
     * service_id, program_id, series_id and genre_cd start empty; the field for genre_cd is named
     * mGenereCd.
     */
    public SingleValueParam mServiceId = new SingleValueParam("service_id");
    public SingleValueParam mProgramId = new SingleValueParam("program_id");
    public SingleValueParam mSeriesId = new SingleValueParam("series_id");
    public SingleValueParam mGenereCd = new SingleValueParam("genre_cd");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");

    public RequestNSMXPG_007(DataLoader owner) {
        super(owner, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        public Call<ResponseGridInfo> contributors(
                @Url String url,
                @QueryMap Map<String, String> options);
    }

    @Override
    public void request() {
        // The address is both the Retrofit base URL and the @Url argument, so the call is sent to
        // it as is.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        // The client interface declares ResponseGridInfo, the same response type that NSMXPG-002
        // and NSMXPG-010 use.
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // set common params
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        // set api params
        querySet(mM);
        querySet(mTypCd);
        querySet(mMenuGroup);
        querySet(mMuserNum);

        // 페이징 파라미터
        querySet(mLastConId);
        querySet(mCardTypCd);
        querySet(mCurCount);
        querySet(mReqCount);

        querySet(mYnSynop);
        querySet(mDetailKey);
        querySet(mGender);
        querySet(mAgeGroup);

        querySet(mServiceId);
        querySet(mProgramId);
        querySet(mSeriesId);
        querySet(mGenereCd);

        // tgroup and tvalue go last; they are empty unless the caller set them.
        querySet(mTGroup);
        querySet(mTValue);


        // The query map is read at this point, so later changes to the fields do not reach this
        // call.
        Call<ResponseGridInfo> call = client.contributors(url, getQuery());

        // 여기서 사용하는 프로토콜은 NSMXPG이다.
        CommonHeaders headers = new CommonHeaders();
        // The header set goes to the singleton after the Call exists and before requestEnqueue
        // sends it.
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        requestEnqueue(call, ResponseGridInfo.class);
    }

}
