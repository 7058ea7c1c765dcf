/*
 * Sends the IF-NSFEED-103 call, version 2.0, as a GET to the configured NSSEG HTTP server, with
 * IF, response_format and ver as query parameters. request() registers the three parameters with
 * the base class through querySet and reads them back as a map with getQuery. It passes that map
 * to the Retrofit client. It sends NSFEEDHeader instead of the plain common headers, so the
 * request also carries the Base64 x-comm-info description of the current user.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSFEED;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsFeed.ResponseNSFEED_103;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNSFEED_103 extends BaseRequest {

    private static final String TAG = "RequestNSFEED_103";

    static final String IF_NAME = "IF-NSFEED-103";
    static final String VER = "2.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    public RequestNSFEED_103(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {

        String URL = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient service = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, URL);

        // These calls must run before getQuery() below, which supplies the map the call is built
        // from.
        querySet(mResponseFormat);
        querySet(mIF);
        querySet(mVer);

        Call<ResponseNSFEED_103> response = service.contributors(URL,getQuery());

        // request header 추가.
        CommonHeaders header = new NSFEEDHeader();
        // A new NSFEEDHeader is built on every request, so x-comm-info reflects the login state
        // and time at this moment.
        ServiceGenerator.getInstance().setHeader(header.getHeaders());

        // send request
        requestEnqueue(response,ResponseNSFEED_103.class);
    }

    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;

        public PostBody(String IF, String response_format, String ver) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
        }
    }

    public interface IRequestClient{
        @Headers({"Content-Type: application/json"})
        @GET
        Call<ResponseNSFEED_103> contributors(
                @Url String url,
                @QueryMap Map<String,String> netData
        );
    }
}
