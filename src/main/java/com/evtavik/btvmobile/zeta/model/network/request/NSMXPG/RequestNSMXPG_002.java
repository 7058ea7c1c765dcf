/*
 * Fetches a grid list (m=getGridList, IF-NSMXPG-002) from the NSSEG HTTP server and expects a
 * ResponseGridInfo. Only the format, interface name, version, method and intg_grid_yn get values
 * at construction; the other twenty parameters are public and empty, so the caller fills the ones
 * a screen needs before calling request(). request() passes all twenty-five parameters to querySet
 * in a fixed order, turns getQuery() into the Retrofit call, hands the CommonHeaders set to the
 * ServiceGenerator singleton and then enqueues the call.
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

public class RequestNSMXPG_002 extends BaseRequest {
    private static final String TAG = "RequestNSMXPG_002";
    /**
     * Sent as the ver query value alongside IF_NAME, so the server can tell which interface
     * version the parameter set follows.
     */
    static final String VER             = "2.0";
    static final String IF_NAME         = "IF-NSMXPG-002";

    // common attribute
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    // api attribute
    public SingleValueParam mM = new SingleValueParam("m", "getGridList");
    /**
     * menu_id, page_no and page_cnt start empty; a paged caller sets page_no and page_cnt together
     * on each request object.
     */
    public SingleValueParam mMenuId = new SingleValueParam("menu_id");
    public SingleValueParam mPageNo = new SingleValueParam("page_no");
    public SingleValueParam mPageCnt = new SingleValueParam("page_cnt");
    public SingleValueParam mSortMethod = new SingleValueParam("sort_method");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    /**
     * Created without a value like most fields here; it is sent only with whatever a caller
     * assigns.
     */
    public SingleValueParam mLastConId = new SingleValueParam("last_con_id");
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mSpoKndCd = new SingleValueParam("spo_knd_cd");
    public SingleValueParam mSpoDt = new SingleValueParam("spo_dt");
    public SingleValueParam mTeamCd = new SingleValueParam("team_cd");
    public SingleValueParam mOrgaPropCd = new SingleValueParam("orga_prop_cd");
    public SingleValueParam mCssLog = new SingleValueParam("css_log");
    public SingleValueParam mMyteamCd = new SingleValueParam("myteam_cd");
    public SingleValueParam mRtSpoDt = new SingleValueParam("rt_spo_dt");
    public SingleValueParam mGender = new SingleValueParam("gender");
    public SingleValueParam mAgeGroup = new SingleValueParam("age_group");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    public SingleValueParam mDate = new SingleValueParam("date");
    /**
     * The only API parameter with a preset value: intg_grid_yn is "Y" unless a caller overwrites
     * it before request().
     */
    public SingleValueParam mGridYn = new SingleValueParam("intg_grid_yn", "Y");
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");


    public RequestNSMXPG_002(DataLoader owner) {
        super(owner, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseGridInfo> contributors(
                @Url String url,
                @QueryMap Map<String, String> options);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        // The same URL is the Retrofit base and the @Url argument, so the query map is appended to
        // this exact address.
        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // set common params
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        // set api params
        querySet(mM);
        querySet(mMenuId);
        querySet(mPageNo);

        querySet(mPageCnt);
        querySet(mSortMethod);
        querySet(mMuserNum);
        querySet(mLastConId);

        querySet(mUserId);
        querySet(mSpoKndCd);
        querySet(mSpoDt);
        querySet(mTeamCd);

        querySet(mOrgaPropCd);
        querySet(mCssLog);
        querySet(mMyteamCd);
        querySet(mRtSpoDt);

        querySet(mGender);
        querySet(mAgeGroup);
        querySet(mTGroup);
        querySet(mTValue);

        querySet(mDate);
        querySet(mGridYn);
        querySet(mAgeGrade);

        // Building the Call does not send anything; the request goes out only when requestEnqueue
        // runs below.
        Call<ResponseGridInfo> call = client.contributors(url, getQuery());

        // 여기서 사용하는 폼은 NSMXPG 타입
        CommonHeaders headers = new CommonHeaders();
        // The header set goes to the singleton rather than onto this Call.
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        // ResponseGridInfo.class matches the Call's response type and is passed on to BaseRequest
        // for the reply.
        requestEnqueue(call, ResponseGridInfo.class);
    }

}
