/*
 * Builds the GET request for the home-section order (method getHomeSectionOrder) on the NSSEG
 * server and passes it to BaseRequest to be sent asynchronously. menu_group starts as MG000 and
 * muser_num starts without a value. request() registers all six parameters with querySet, builds a
 * Retrofit call from getQuery(), sets common headers and enqueues the call.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.manager.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_021;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 홈 섹션 순서 요청
 *
 */
public class RequestNSMXPG_021 extends BaseRequest
{
    private static final String TAG = RequestNSMXPG_019.class.getSimpleName();

    /**
     * The same constant is given to BaseRequest and sent as the IF query value.
     */
    static final String IF_NAME = "IF-NSMXPG-021";
    static final String VER = "2.0";

    /**
     * Response Data Format(Json/XML)
     */
    public QueryParam mResponseFormat = new QueryParam("response_format", "json");

    /**
     * IF Name
     */
    public QueryParam mIF = new QueryParam("IF", IF_NAME);

    /**
     * Interface Version
     */
    public QueryParam mVer = new QueryParam("ver", VER);

    /**
     * Method Name
     */
    public QueryParam mM = new QueryParam("m", "getHomeSectionOrder");

    /**
     * Menu Group(default: MG000)
     * -MG000,MG001,MG002
     */
    public QueryParam mMenuGroup = new QueryParam("menu_group", "MG000");

    /**
     * M Set Number ID
     */
    public QueryParam mMuser_num = new QueryParam("muser_num");

    public interface IRequestClient
    {
        @GET
        Call<ResponseNSMXPG_021> contributors(@Url String url, @QueryMap Map<String, String> params);
    }

    public RequestNSMXPG_021(DataLoaderCallback callback)
    {
        super(callback, IF_NAME);
    }

    @SuppressWarnings("Deprecated")
    @Override
    public void request()
    {
        // This URL is both the Retrofit base and the call's @Url target.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient client = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

        // All six parameters are registered before getQuery() is read. menu_group goes out as
        // MG000 unless its mValue is replaced before this point.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);
        querySet(mM);
        querySet(mMenuGroup);
        querySet(mMuser_num);

        Call<ResponseNSMXPG_021> call = client.contributors(url, getQuery());

        // Headers reach RetrofitManager after the Call exists and just before it is enqueued.
        RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());
        requestEnqueue(call);
    }
}
