/*
 * Requests content details (m=getContent, IF-NSMXPG-003) from the NSSEG HTTP server and expects a
 * ResponseNSMXPG_003. Query parameters come from public SingleValueParam fields, some preset and
 * some left for the caller to fill. One field, x-comm-info, is sent as an HTTP header instead of a
 * query value: request() fills its value from CommonHeaders, adds it to that header set and hands
 * the set to the ServiceGenerator singleton before enqueueing the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Title: 컨텐츠 상세/편성 정보 조회 프로토콜
 */
public class RequestNSMXPG_003 extends BaseRequest {
    private static final String TAG = "RequestNSMXPG_003";
    static final String VER             = "2.0";
    static final String IF_NAME         = "IF-NSMXPG-003";

    // common attribute
    public SingleValueParam mHeaderCommInfo = new SingleValueParam("x-comm-info");
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    // api attribute
    public SingleValueParam mM = new SingleValueParam("m", "getContent");
    public SingleValueParam mConId = new SingleValueParam("con_id");
    public SingleValueParam mComOrder = new SingleValueParam("com_order");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    /**
     * comm_size is preset to "20" and focus_yn to "N"; both are sent as they are unless a caller
     * changes them first.
     */
    public SingleValueParam mCommSize = new SingleValueParam("comm_size", "20");
    public SingleValueParam mMenuId = new SingleValueParam("menu_id");
    public SingleValueParam mTypCd = new SingleValueParam("typ_cd");
    public SingleValueParam mFocusYn = new SingleValueParam("focus_yn", "N");
    public SingleValueParam mReferMenu = new SingleValueParam("refer_menu");

    public RequestNSMXPG_003(DataLoader owner) {
        super(owner, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        public Call<ResponseNSMXPG_003> contributors(
                @Url String url,
                @QueryMap Map<String, String> options);
    }

    @Override
    public void request() {
        // The address is both the Retrofit base URL and the @Url value, so the call targets it
        // directly.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // set common params
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        // set api params
        querySet(mM);
        querySet(mConId);
        querySet(mComOrder);
        querySet(mTGroup);

        querySet(mTValue);
        querySet(mCommSize);
        querySet(mMenuId);
        querySet(mTypCd);

        querySet(mFocusYn);

        // The call is built from the query map as it stands after the querySet steps above;
        // x-comm-info is not part of that map.
        Call<ResponseNSMXPG_003> call = client.contributors(url, getQuery());

        CommonHeaders headers = new CommonHeaders();
        // The value comes from this CommonHeaders instance and is added to it before getHeaders()
        // is called below.
        mHeaderCommInfo.mValue = headers.get_x_comm_info_HeaderItem();
        headers.addHeaderItem(mHeaderCommInfo.mItemName, mHeaderCommInfo.mValue);

        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        // The Call's type and the class passed here are both ResponseNSMXPG_003.
        requestEnqueue(call, ResponseNSMXPG_003.class);
    }

}
