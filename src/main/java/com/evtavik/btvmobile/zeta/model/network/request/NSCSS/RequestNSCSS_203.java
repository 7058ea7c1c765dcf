/*
 * Sends the IF-NSCSS-203 JSON POST to the NSSEG server address, adding a type value and an
 * extr_flag value to the common parameters. The caller sets mType and then calls request().
 * request() may first fill mExtr_flag from Btvmobile depending on the type. It then builds the
 * PostBody, taking tgroup and tvalue from ServerGlobal, and enqueues the call through
 * BaseRequest.requestEnqueue with ResponseNSCSS_203 as the response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCSS;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_203;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCSS_203 extends BaseRequest {
    private static final String TAG = RequestNSCSS_203.class.getSimpleName();

    static final String IF_NAME = "IF-NSCSS-203";

    static final String VER = "1.0";
    static final String FROM = "mtv";
    static final String PAGE = "1";
    static final String DEVICE_TYPE = "0";


    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mFrom = new SingleValueParam("from", FROM);
    public SingleValueParam mPg = new SingleValueParam("pg", PAGE);
    public SingleValueParam mDeviceType = new SingleValueParam("deviceType", DEVICE_TYPE);
    /**
     * The type has no default value; request() compares it against "1" to decide whether to
     * overwrite the extr_flag.
     */
    public SingleValueParam mType = new SingleValueParam("type");
    public SingleValueParam tgroup = new SingleValueParam("tgroup");
    public SingleValueParam tvalue = new SingleValueParam("tvalue");
    /**
     * Starts as an empty string, so it is sent empty unless request() or the caller replaces it.
     */
    public SingleValueParam mExtr_flag = new SingleValueParam("extr_flag", "");


    public RequestNSCSS_203(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();


        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // Only type "1" writes the flag, and the written value stays in the field, so a later
        // request of another type on the same instance still sends it. A null type skips the
        // branch, because equalsIgnoreCase(null) returns false.
        if("1".equalsIgnoreCase(mType.mValue)){	// type 1: send the supported external content codes
            mExtr_flag.mValue = Btvmobile.getInstance().getSupportedExternalContentCodesString();
        }

        // The order here is type, then tgroup and tvalue, then extr_flag last, matching PostBody's
        // constructor; every argument is a String, so a misordering compiles silently.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mFrom.mValue, mPg.mValue, mDeviceType.mValue, mType.mValue, ServerGlobal.getInstance().getTGroup(),
                ServerGlobal.getInstance().getTValue(), mExtr_flag.mValue);

        // The base URL is passed again as @Url, so the POST targets that exact address.
        Call<ResponseNSCSS_203> call = requestClient.contributors(baseUrl, postBody);


        // set headers
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // BaseRequest receives the call together with the response type and the body and its
        // class.
        requestEnqueue(call, ResponseNSCSS_203.class, postBody, PostBody.class);
    }


    public interface IRequestClient {

        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSCSS_203> contributors(@Url String url, @Body PostBody requestBody);
    }

    /**
     * Holds the JSON body fields in the same names as the parameter keys; every value is set once
     * in the constructor.
     */
    public static class PostBody {

        private String IF;
        private String response_format;
        private String ver;
        private String from;
        private String pg;
        private String deviceType;
        private String type;
        private String tgroup;
        private String tvalue;
        private String extr_flag;


        public PostBody(String IF, String response_format, String ver, String from, String pg, String deviceType, String type, String tgroup, String tvalue, String extr_flag) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.from = from;
            this.pg = pg;
            this.deviceType = deviceType;
            this.type = type;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
            this.extr_flag = extr_flag;
        }
    }
}
