/*
 * Requests a staff or person information list (m=getStaffInfoList, IF-NSMXPG-005) from the NSSEG
 * HTTP server and expects a ResponseNSMXPG_005. Format, interface name, version, method and
 * grp_use are preset; id, tgroup, tvalue and age_grade are filled by the caller. request() passes
 * the nine parameters to querySet, builds the Retrofit call from getQuery(), hands the
 * CommonHeaders set to the ServiceGenerator singleton and enqueues the call.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_005;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Title: 인물 정보 조회
 */
public class RequestNSMXPG_005 extends BaseRequest {
    private static final String TAG = "RequestNSMXPG_005";
    static final String VER             = "2.0";
    static final String IF_NAME         = "IF-NSMXPG-005";

    // common attribute
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    // api attribute
    public SingleValueParam mM = new SingleValueParam("m", "getStaffInfoList");
    /**
     * The person id to look up; it has no default and must be set before request().
     */
    public SingleValueParam mId = new SingleValueParam("id");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");
    /**
     * GRP_USE is declared further down, but it is a compile-time constant, so this field reliably
     * gets "Y".
     */
    public SingleValueParam mGrp_use = new SingleValueParam("grp_use", GRP_USE);
    public SingleValueParam mAgeGrade = new SingleValueParam("age_grade");

    /**
     * The fixed grp_use value; it is the only preset among this request's API parameters apart
     * from the method name.
     */
    static final String GRP_USE = "Y";

    public RequestNSMXPG_005(DataLoader owner) {
        super(owner, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        public Call<ResponseNSMXPG_005> contributors(
                @Url String url,
                @QueryMap Map<String, String> options);
    }

    @Override
    public void request() {
        // Serves both as the Retrofit base URL and as the @Url argument, so the call goes to this
        // exact address.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient client = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // set common params
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        // set api params
        querySet(mM);
        querySet(mId);
        querySet(mTGroup);

        querySet(mTValue);
        querySet(mGrp_use);
        querySet(mAgeGrade);

        // The Call is built from the query map as it stands after the nine querySet steps above.
        Call<ResponseNSMXPG_005> call = client.contributors(url, getQuery());

        // 여기서 사용하는 프로토콜은 NSMXPG이다.
        CommonHeaders headers = new CommonHeaders();

        // The CommonHeaders set is stored on the singleton before the call is enqueued.
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        requestEnqueue(call, ResponseNSMXPG_005.class);
    }

}
