/*
 * Sends the IF-NSCSS-205 JSON POST to the NSSEG server address with no per-type logic. Every value
 * other than the defaults comes from the caller: query, fromIF, cId, title, menuCd, menuNm and
 * type. request() copies these into a PostBody, adds tgroup and tvalue from ServerGlobal, and gets
 * a Retrofit client for that address. It then hands the call to BaseRequest.requestEnqueue with
 * ResponseNSCSS_205 as the response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCSS;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_205;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCSS_205 extends BaseRequest {
    private static final String TAG = RequestNSCSS_205.class.getSimpleName();

    static final String IF_NAME = "IF-NSCSS-205";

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
     * This and the parameters below it through mMenuNm have no default value, so they must be
     * filled before request() if they are to be sent with content.
     */
    public SingleValueParam mQuery = new SingleValueParam("query");
    public SingleValueParam mFromIf = new SingleValueParam("fromIF");
    public SingleValueParam mCid = new SingleValueParam("cId");
    public SingleValueParam mTitle = new SingleValueParam("title");
    public SingleValueParam mMenuCd = new SingleValueParam("menuCd");
    public SingleValueParam mMenuNm = new SingleValueParam("menuNm");
    public SingleValueParam tgroup = new SingleValueParam("tgroup");
    public SingleValueParam tvalue = new SingleValueParam("tvalue");
    /**
     * mType is declared last and is also the last constructor argument of PostBody, after tgroup
     * and tvalue.
     */
    public SingleValueParam mType = new SingleValueParam("type");

    public RequestNSCSS_205(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        // The same address binds the Retrofit client and becomes the @Url of the call, so the
        // request goes to this exact address.
        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();


        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // Fifteen positional String arguments must match PostBody's constructor order; because
        // they share one type, a swap such as cId with title compiles and silently sends each
        // value under the other key.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mFrom.mValue, mPg.mValue, mDeviceType.mValue,
                mQuery.mValue, mFromIf.mValue, mCid.mValue, mTitle.mValue, mMenuCd.mValue, mMenuNm.mValue,
                ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), mType.mValue);

        // The Call is only built here and not sent yet; it is sent once requestEnqueue is reached,
        // after the headers are set.
        Call<ResponseNSCSS_205> call = requestClient.contributors(baseUrl, postBody);


        // set headers
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // BaseRequest receives the call, the expected response class, and the body with its class.
        requestEnqueue(call, ResponseNSCSS_205.class, postBody, PostBody.class);
    }


    public interface IRequestClient {

        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSCSS_205> contributors(@Url String url, @Body PostBody requestBody);
    }

    /**
     * Carries the JSON body values under field names that repeat the parameter keys, such as
     * fromIF and cId, and every field is assigned once in the constructor with no setters.
     */
    public static class PostBody {

        private String IF;
        private String response_format;
        private String ver;
        private String from;
        private String pg;
        private String deviceType;
        private String query;
        private String fromIF;
        private String cId;
        private String title;
        private String menuCd;
        private String menuNm;
        private String tgroup;
        private String tvalue;
        private String type;


        public PostBody(String IF, String response_format, String ver, String from, String pg, String deviceType,
                String query, String fromIF, String cId, String title, String menuCd, String menuNm,
                String tgroup, String tvalue, String type) {

            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.from = from;
            this.pg = pg;
            this.deviceType = deviceType;
            this.query = query;
            this.fromIF = fromIF;
            this.cId = cId;
            this.title = title;
            this.menuCd = menuCd;
            this.menuNm = menuNm;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
            this.type = type;
        }
    }
}
