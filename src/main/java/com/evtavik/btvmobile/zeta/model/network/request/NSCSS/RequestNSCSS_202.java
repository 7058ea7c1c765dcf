/*
 * Builds and sends a JSON POST for the IF-NSCSS-202 interface, which differs from the 201 request
 * by carrying a query value. The caller sets mQuery and then calls request(). request() reads the
 * NSSEG server address from the config and packs the parameter values into a PostBody, adding
 * tgroup and tvalue from ServerGlobal. It then enqueues the Retrofit call through
 * BaseRequest.requestEnqueue with ResponseNSCSS_202 as the response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCSS;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_202;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCSS_202 extends BaseRequest {

    private static final String TAG = RequestNSCSS_202.class.getSimpleName();

    static final String IF_NAME = "IF-NSCSS-202";

    static final String VER = "1.0";
    static final String FROM = "mtv";
    static final String PAGE = "1";
    static final String DEVICE_TYPE = "0";


    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mFrom = new SingleValueParam("from", FROM);
    /**
     * mQuery has no default value here; whatever the caller stores in mValue before request() is
     * what gets sent.
     */
    public SingleValueParam mQuery = new SingleValueParam("query");
    public SingleValueParam mPg = new SingleValueParam("pg", PAGE);
    public SingleValueParam mDeviceType = new SingleValueParam("deviceType", DEVICE_TYPE);
    public SingleValueParam tgroup = new SingleValueParam("tgroup");
    public SingleValueParam tvalue = new SingleValueParam("tvalue");

    public RequestNSCSS_202(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // This address is used both to bind the Retrofit client and as the @Url argument, so the
        // request targets exactly this address.
        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();


        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // The positional order must match PostBody's constructor, with query placed between from
        // and pg; all the arguments are Strings, so a misordering is not caught at compile time.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mFrom.mValue, mQuery.mValue, mPg.mValue, mDeviceType.mValue,
                ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue());

        Call<ResponseNSCSS_202> call = requestClient.contributors(baseUrl, postBody);


        // set headers
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // The call, the expected response class, the body and the body's class all go to
        // BaseRequest, which enqueues the call.
        requestEnqueue(call, ResponseNSCSS_202.class, postBody, PostBody.class);
    }


    public interface IRequestClient {

        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSCSS_202> contributors(@Url String url, @Body PostBody requestBody);
    }

    /**
     * Holds the values serialized as the JSON body; its field names repeat the parameter keys
     * above, and it has no setters, so nothing changes after construction.
     */
    public static class PostBody {

        private String IF;
        private String response_format;
        private String ver;
        private String from;
        private String query;
        private String pg;
        private String deviceType;
        private String tgroup;
        private String tvalue;


        public PostBody(String IF, String response_format, String ver, String from, String query, String pg, String deviceType, String tgroup, String tvalue) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.from = from;
            this.query = query;
            this.pg = pg;
            this.deviceType = deviceType;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
        }
    }
}
