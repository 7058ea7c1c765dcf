/*
 * Requests server method getGridList for interface IF-NSMXPG-002, version 2.0, from the NSSEG
 * server URL. Four parameters carry fixed values and eighteen carry only a name; all are public,
 * so a caller can assign menu, paging, sort, user, sports, team, demographic and tgroup/tvalue
 * values before calling request(). request() passes all twenty-two to querySet in declaration
 * order. It then builds the Call from getQuery(), installs the default HeaderBuilder headers, and
 * enqueues the Call, typed as ResponseNSMXPG_002.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_002;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSMXPG_002 extends BaseRequest {
	private static final String TAG = RequestNSMXPG_002.class.getSimpleName();

	public interface IRequestClient {
		@GET
		Call<ResponseNSMXPG_002> contributors(@Url String url, @QueryMap Map<String, String> options);

	}

	static final String IF_NAME = "IF-NSMXPG-002";
	static final String VER		= "2.0";
	public QueryParam mResponseFormat = new QueryParam(	"response_format"	, "json"	);
	public QueryParam mIF			  = new QueryParam(	"IF"				, IF_NAME	);
	public QueryParam mVer			  = new QueryParam(	"ver"				, VER		);
	public QueryParam mM			  = new QueryParam(	"m"					, "getGridList");
	/**
	 * Every field from here down to mTValue is created with a name only and no value.
	 */
	public QueryParam mMenuId			= new QueryParam(	"menu_id"	);
	public QueryParam mPageNo			= new QueryParam(	"page_no"	);
	public QueryParam mPageCnt			= new QueryParam(	"page_cnt"	);
	public QueryParam mSortMethod		= new QueryParam(	"sort_method"	);
	public QueryParam mMuserNum			= new QueryParam(	"muser_num"	);
	public QueryParam mLastConId		= new QueryParam(	"last_con_id"	);
	public QueryParam mUserId			= new QueryParam(	"user_id"	);
	public QueryParam mSpoKndCd			= new QueryParam(	"spo_knd_cd"	);
	public QueryParam mSpoDt			= new QueryParam(	"spo_dt"	);
	public QueryParam mTeamCd			= new QueryParam(	"team_cd"	);
	public QueryParam mOrgaPropCd		= new QueryParam(	"orga_prop_cd"	);
	public QueryParam mCssLog			= new QueryParam(	"css_log"	);
	public QueryParam mMyteamCd			= new QueryParam(	"myteam_cd"	);
	public QueryParam mRtSpoDt			= new QueryParam(	"rt_spo_dt"	);
	public QueryParam mGender			= new QueryParam(	"gender"	);
	public QueryParam mAgeGroup			= new QueryParam(	"age_group"	);
	public QueryParam mTGroup			= new QueryParam(	"tgroup"	);
	public QueryParam mTValue			= new QueryParam(	"tvalue"	);

	public RequestNSMXPG_002(DataLoaderCallback loaderCallback) {
		super(loaderCallback, IF_NAME);
	}

	@Override
	public void request() {
         String strUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

		IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, strUrl);
		Call<ResponseNSMXPG_002> requests;
        // A field added above is used by request() only if it also gets its own querySet call in
        // this list.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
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

        // strUrl is both the client's base URL and the @Url target, so the full request goes to
        // the configured server URL plus the query map.
        requests = client.contributors(strUrl, this.getQuery());
		// Default headers are installed after the Call is built and before requestEnqueue, the
		// same order as the sibling requests.
		RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());

		requestEnqueue(requests);
	}
}
