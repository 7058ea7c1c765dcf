/*
 * Sends the IF-NSCSS-204 JSON POST to the NSSEG server address. Before it builds the body,
 * request() derives several parameters from the caller-set type: extr_flag from the external code
 * strings held in Btvmobile, Rating from the login state, and docPage, pg, Al_code and SelectScope
 * from the type. These derived values are written back into the instance's SingleValueParam
 * fields, so they stay there between calls on the same instance. The PostBody adds tgroup and
 * tvalue from ServerGlobal, and the call goes to BaseRequest.requestEnqueue with ResponseNSCSS_204
 * as the response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCSS;

import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCss.ResponseNSCSS_204;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCSS_204 extends BaseRequest {
    private static final String TAG = RequestNSCSS_204.class.getSimpleName();

    public static final String IF_NAME = "IF-NSCSS-204";

    static final String VER = "1.0";
    static final String FROM = "mtv";
    static final String PAGE = "1";
    static final String DEVICE_TYPE = "0";
    static final String AL_CODE_PQ = "PQ";
    static final String SELECT_SCOPE = "ALL";
    static final String VALUE_DOC_TYPE_CATEGORY = "20";
    /**
     * The docPage value used for type "4", as against VALUE_DOC_TYPE_CATEGORY for every other
     * type.
     */
    static final String VALUE_DOC_TYPE_ALL = "5^5^5^5^5";
    /**
     * The single rating token; getRatingParamString returns it, and type "4" sends it three times
     * joined by "^".
     */
    static final String EROS = "eros";
    static final String FROM_MAIN = "N";


    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mFrom = new SingleValueParam("from", FROM);
    public SingleValueParam mPg = new SingleValueParam("pg", PAGE);
    public SingleValueParam mDeviceType = new SingleValueParam("deviceType", DEVICE_TYPE);
    public SingleValueParam mQuery = new SingleValueParam("query");
    public SingleValueParam mType = new SingleValueParam("type");
    public SingleValueParam mAl_code = new SingleValueParam("Al_code");
    /**
     * Starts as SELECT_SCOPE; a type "3" request blanks it, and no branch sets it back.
     */
    public SingleValueParam mSelectScope = new SingleValueParam("SelectScope", SELECT_SCOPE);
    public SingleValueParam mDocPage = new SingleValueParam("docPage");
    public SingleValueParam mRating = new SingleValueParam("Rating");
    public SingleValueParam mFromMain = new SingleValueParam("fromMain", FROM_MAIN);
    public SingleValueParam mExtr_flag = new SingleValueParam("extr_flag", "");
    public SingleValueParam tgroup = new SingleValueParam("tgroup");
    public SingleValueParam tvalue = new SingleValueParam("tvalue");
    /**
     * Defaults to "new"; request() never changes it, so only a caller can.
     */
    public SingleValueParam sort = new SingleValueParam("sort", "new");


    public RequestNSCSS_204(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();


        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // Any type other than "0", "2" or "4", including null, clears the flag to "". For example,
        // with channel codes "x" and content codes "y", type "4" sends "x^y".
        if("0".equalsIgnoreCase(mType.mValue)) {            // 0: external channel codes
            mExtr_flag.mValue = Btvmobile.getInstance().getSupportedExternalChannelCodesString();

        } else if("2".equalsIgnoreCase(mType.mValue)) {     // 2: external content codes
            mExtr_flag.mValue = Btvmobile.getInstance().getSupportedExternalContentCodesString();

        } else if("4".equalsIgnoreCase(mType.mValue)) {     // 4: external channel and content codes
            mExtr_flag.mValue = Btvmobile.getInstance().getSupportedExternalChannelCodesString() + "^"
                    + Btvmobile.getInstance().getSupportedExternalContentCodesString();
        } else {
            mExtr_flag.mValue = "";
        }


        // Types "2", "3" and any others leave mRating as it stands, which is whatever the caller
        // or an earlier request on this instance stored.
        if("0".equalsIgnoreCase(mType.mValue) || "1".equalsIgnoreCase(mType.mValue) || "5".equalsIgnoreCase(mType.mValue)) {           // 0, 1, 5: rating restriction from the login info
            mRating.mValue = getRatingParamString();

        } else if("4".equalsIgnoreCase(mType.mValue)) {     // 4: one rating value per section
            mRating.mValue = EROS + "^" + EROS + "^" + EROS;

        }

        // Type "4" replaces any caller-set pg with "1"; for other types pg keeps its current value
        // and docPage becomes "20".
        if("4".equalsIgnoreCase(mType.mValue)) {
            mDocPage.mValue = VALUE_DOC_TYPE_ALL;
            mPg.mValue = PAGE;
        } else {
            mDocPage.mValue = VALUE_DOC_TYPE_CATEGORY;
        }

		// Type "3" sends both Al_code and SelectScope empty; every other type gets Al_code "PQ"
		// but keeps SelectScope as it stands.
		if("3".equalsIgnoreCase(mType.mValue)) {
            mAl_code.mValue = "";
            mSelectScope.mValue = "";
		} else {
            mAl_code.mValue = AL_CODE_PQ;
		}

        // This block runs last among the docPage settings and uses the same type test, so it
        // settles the docPage and pg values that get sent.
        if("4".equalsIgnoreCase(mType.mValue)) {
            mDocPage.mValue = VALUE_DOC_TYPE_ALL;
            mPg.mValue = PAGE;
        } else {
            mDocPage.mValue = VALUE_DOC_TYPE_CATEGORY;
        }

        // The 17 positional Strings must follow PostBody's constructor order exactly, and a swap
        // still compiles.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mFrom.mValue, mPg.mValue, mDeviceType.mValue,
                mQuery.mValue, mType.mValue, mAl_code.mValue, mSelectScope.mValue, mDocPage.mValue, mRating.mValue, mFromMain.mValue,
                mExtr_flag.mValue, ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), sort.mValue);

        Call<ResponseNSCSS_204> call = requestClient.contributors(baseUrl, postBody);


        // set headers
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        requestEnqueue(call, ResponseNSCSS_204.class, postBody, PostBody.class);
    }


    /**
     * Returns EROS only when the user is logged in, ESS login info exists, and the user is either
     * not an adult or has kidsLockLevel "21"; otherwise it returns "". For example, an adult whose
     * kidsLockLevel is null gets "", because "21".equals(null) is false.
     */
    private String getRatingParamString(){
        String ratingParam = "";

        if (Btvmobile.getIsLogin()) {
            LoginInfo loginInfo = Btvmobile.getESSLoginInfo();

            if (loginInfo != null) {
                LogWriter.debug(TAG, "getRatingParamString() loginInfo.kidsLockLevel : " + loginInfo.kidsLockLevel);

                if (!loginInfo.isAdult) {
                    ratingParam = EROS;

                } else if ("21".equals(loginInfo.kidsLockLevel)) {
                    ratingParam = EROS;
                }
            }
        }
        LogWriter.debug(TAG, "getRatingParamString() ratingParam : " + ratingParam);
        return ratingParam;
    }

    public interface IRequestClient {

        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSCSS_204> contributors(@Url String url, @Body PostBody requestBody);
    }

    /**
     * Holds the request body fields named as the parameter keys, including the mixed-case Al_code,
     * SelectScope and Rating, and sets them once in the constructor.
     */
    public static class PostBody {

        private String IF;
        private String response_format;
        private String ver;
        private String from;
        private String pg;
        private String deviceType;
        private String query;
        private String type;
        private String Al_code;
        private String SelectScope;
        private String docPage;
        private String Rating;
        private String fromMain;
        private String extr_flag;
        private String tgroup;
        private String tvalue;
        private String sort;

        public PostBody(String IF, String response_format, String ver, String from, String pg, String deviceType,
                String query, String type, String Al_code, String SelectScope, String docPage, String Rating,
                String fromMain, String extr_flag, String tgroup, String tvalue, String sort) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.from = from;
            this.pg = pg;
            this.deviceType = deviceType;
            this.query = query;
            this.type = type;
            this.Al_code = Al_code;
            this.SelectScope = SelectScope;
            this.docPage = docPage;
            this.Rating = Rating;
            this.fromMain = fromMain;
            this.extr_flag = extr_flag;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
            this.sort = sort;
        }
    }
}
