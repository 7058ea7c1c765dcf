/*
 * Reports view counts (server method getViewcount) to the NSSEG server with a POST whose body is a
 * PostBody object rather than a query string. request() copies the IF, response format, version
 * and the caller-filled data array into PostBody. It sends the body through IRequestClient, sets
 * default headers on the shared RetrofitManager, and passes the call, the body and the body class
 * on to requestEnqueue.
 */
package com.evtavik.btvmobile.retrofit.model.network.request.NSMXPG;

import com.evtavik.btvmobile.retrofit.model.loader.DataLoaderCallback;
import com.evtavik.btvmobile.retrofit.model.network.client.RetrofitManager;
import com.evtavik.btvmobile.retrofit.model.network.param.ArrayParam;
import com.evtavik.btvmobile.retrofit.model.network.param.QueryParam;
import com.evtavik.btvmobile.retrofit.model.network.response.NSMXPG.ResponseNSMXPG_012;
import com.evtavik.btvmobile.retrofit.model.network.support.BaseRequest;
import com.evtavik.btvmobile.retrofit.model.network.support.HeaderBuilder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 조회수 카운트
 */
public class RequestNSMXPG_012 extends BaseRequest {

    private static final String TAG = "RequestNSMXPG_012";
    static final String IF_NAME = "IF-NSMXPG-012";

    static final String VER = "2.0";

    public QueryParam mResponseFormat = new QueryParam("response_format", "json");
    public QueryParam mIF = new QueryParam("IF", IF_NAME);
    public QueryParam mVer = new QueryParam("ver", VER);
    public QueryParam mM = new QueryParam("m", "getViewcount");

    /**
     * Holds the string array that goes into the body's data field; callers fill mValue before
     * request().
     */
    public ArrayParam mData = new ArrayParam("data");

    public RequestNSMXPG_012(DataLoaderCallback callback) {
        super(callback, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient iRequestClient = RetrofitManager.getInstance().getRetrofit(IRequestClient.class, url);

        // The string values are captured when request() runs, while the data array is stored by
        // reference, not copied.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mData.mValue);

        Call<ResponseNSMXPG_012> call = iRequestClient.contributors(url, postBody);
        RetrofitManager.getInstance().setHeader(new HeaderBuilder().getHeaders());
        requestEnqueue(call, postBody, PostBody.class);

    }


    public interface IRequestClient {

        @POST
        Call<ResponseNSMXPG_012> contributors(@Url String url, @Body PostBody body);

    }

    /**
     * Private fields with no accessors; IF, response_format and ver use the same names as the
     * query keys in the sibling GET requests.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String[] data;


        public PostBody(String aIF, String aResponse_format, String aVer, String[] data) {
            IF = aIF;
            response_format = aResponse_format;
            ver = aVer;
            this.data = data;
        }
    }
}
