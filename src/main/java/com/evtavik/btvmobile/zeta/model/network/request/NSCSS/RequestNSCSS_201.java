/*
 * Builds and sends a JSON POST for the IF-NSCSS-201 interface to the NSSEG server address taken
 * from the config. The caller builds it with a DataLoader and then calls request(). request()
 * copies the parameter values into a PostBody and gets a Retrofit client for IRequestClient bound
 * to that address. It then hands the call to BaseRequest.requestEnqueue with ResponseNSCSS_201 as
 * the expected response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCSS;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_201;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCSS_201 extends BaseRequest {
    private static final String TAG = RequestNSCSS_201.class.getSimpleName();

    static final String IF_NAME = "IF-NSCSS-201";

    static final String VER = "1.0";
    static final String FROM = "mtv";
    static final String PAGE = "1";
    static final String DEVICE_TYPE = "0";


    /**
     * Each parameter pairs a key with a value, and request() reads only mValue, so a caller that
     * changes a value must do so before calling request().
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mFrom = new SingleValueParam("from", FROM);
    public SingleValueParam mPg = new SingleValueParam("pg", PAGE);
    public SingleValueParam mDeviceType = new SingleValueParam("deviceType", DEVICE_TYPE);
    public SingleValueParam tgroup = new SingleValueParam("tgroup");
    public SingleValueParam tvalue = new SingleValueParam("tvalue");

    public RequestNSCSS_201(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // The same address is the Retrofit base URL and the @Url argument, so the POST goes to
        // that address itself with no path added.
        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();


        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // The arguments are positional Strings in the constructor's order, so swapping two still
        // compiles but sends values under the wrong keys; tgroup and tvalue are read from
        // ServerGlobal at this moment, not from this class's tgroup and tvalue fields.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mFrom.mValue, mPg.mValue, mDeviceType.mValue,
                ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue());

        Call<ResponseNSCSS_201> call = requestClient.contributors(baseUrl, postBody);


        // set headers
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // requestEnqueue receives the body object and its class as well as the call and the
        // response type.
        requestEnqueue(call, ResponseNSCSS_201.class, postBody, PostBody.class);
    }


    public interface IRequestClient {

        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSCSS_201> contributors(@Url String url, @Body PostBody requestBody);
    }

    /**
     * Holds the request body values; the field names match the keys of the SingleValueParam fields
     * above, and with no setters every value is fixed when it is constructed.
     */
    public static class PostBody {

        private String IF;
        private String response_format;
        private String ver;
        private String from;
        private String pg;
        private String deviceType;
        private String tgroup;
        private String tvalue;


        public PostBody(String IF, String response_format, String ver, String from, String pg, String deviceType, String tgroup, String tvalue) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.from = from;
            this.pg = pg;
            this.deviceType = deviceType;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
        }
    }
}
