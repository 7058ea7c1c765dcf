/*
 * Fetches one resource by GET from an address the caller supplies in full, and passes the reply to
 * the base class parsed as ResponseNSMXPG_114. The caller sets mFullUrl and then calls request().
 * request() builds a Retrofit client on that address, creates the call, installs the common
 * headers on the shared ServiceGenerator, and enqueues the call through requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSMXPG.APIP;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_114;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class RequestNSMXPG_117 extends BaseRequest {

    /**
     * ko-KR: 인터페이스 명.
     */
    public static final String IF_NAME = "IF-NSMXPG-117";
    static final String VER = "2.0";
    private static final String TAG = RequestNSMXPG_117.class.getSimpleName();
    /**
     * ko-KR: 전체 URL
     */
    public String mFullUrl;

    public RequestNSMXPG_117(DataLoader actionBase) {
        super(actionBase, IF_NAME);
    }

    @Override
    public void request() {

        // mFullUrl must be assigned before request() runs. The same string is used as the Retrofit
        // base and as the absolute @Url of the call, so no path or query is added to it.
        IRequestClient httpRequestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, mFullUrl);


        Call<ResponseNSMXPG_114> call = httpRequestClient.contributors(mFullUrl);

        CommonHeaders commonHeaders = new CommonHeaders();
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSMXPG_114.class);
    }


    public interface IRequestClient {

        @GET
        Call<ResponseNSMXPG_114> contributors(@Url String url);

    }
}
