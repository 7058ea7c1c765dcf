package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_153;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_153 extends BaseRequest
{
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	/**
	 * This field and the eight after it have a key but no value; any left unassigned are sent as
	 * whatever mValue holds by default.
	 */
	public SingleValueParam mUserId = new SingleValueParam("user_id");
	public SingleValueParam mPassword = new SingleValueParam("password");
	/**
	 * The Java name and the key differ here: mDeviceId carries the "uuid" key and fills
	 * PostBody.uuid.
	 */
	public SingleValueParam mDeviceId = new SingleValueParam("uuid");
	public SingleValueParam mPhoneNumber = new SingleValueParam("phone_num");
	/**
	 * The _yn key suffix on this field and on capcha_pass_yn shows a yes/no flag, but request()
	 * passes the string through unchecked.
	 */
	public SingleValueParam mFirstLogin = new SingleValueParam("fir_login_yn");
	public SingleValueParam mLoginMode = new SingleValueParam("login_mode");
	public SingleValueParam mCapchaPass = new SingleValueParam("capcha_pass_yn");
	public SingleValueParam mSocialProvider = new SingleValueParam("svc_provider");
	public SingleValueParam mTokenKey = new SingleValueParam("token_key");

	static final String IF_NAME = "IF-NSESS-153";
	static final String VER = "4.0";

	private static final String TAG = "RequestNSESS_153";

    public interface IRequestClient
    {
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSESS_153> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_153(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request()
    {
        // Passed both as the Retrofit base and as the @Url value, so the body is posted to this
        // exact configured address.
        String BaseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BaseUrl);

        // Unlike sibling requests that start with response_format, this constructor takes IF
        // first. All twelve arguments are Strings, so the order here must match the constructor
        // parameter by parameter, or values silently land in the wrong fields.
        PostBody postbody = new PostBody(mIF.mValue,
                mResponseFormat.mValue,
                mVer.mValue,
                mUserId.mValue,
                mPassword.mValue,
                mDeviceId.mValue,
                mPhoneNumber.mValue,
                mFirstLogin.mValue,
                mLoginMode.mValue,
                mCapchaPass.mValue,
                mSocialProvider.mValue,
                mTokenKey.mValue);
        Call<ResponseNSESS_153> mCall = requestClient.contributors(BaseUrl, postbody);

        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(mCall, ResponseNSESS_153.class, postbody, PostBody.class);
    }

    /**
     * Post Body Class
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String user_id;
        private String password;
        private String uuid;
        private String phone_num;
        private String fir_login_yn;
        private String login_mode;
        private String capcha_pass_yn;
        private String svc_provider;
        private String token_key;

        /**
         * Twelve String parameters are assigned one-to-one into fields with matching names; the
         * order is IF, response_format, ver, then the nine login values, in the sequence request()
         * passes them.
         */
        public PostBody(String IF, String response_format, String ver, String user_id, String password, String uuid, String phone_num, String fir_login_yn, String login_mode, String capcha_pass_yn, String svc_provider, String token_key) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.user_id = user_id;
            this.password = password;
            this.uuid = uuid;
            this.phone_num = phone_num;
            this.fir_login_yn = fir_login_yn;
            this.login_mode = login_mode;
            this.capcha_pass_yn = capcha_pass_yn;
            this.svc_provider = svc_provider;
            this.token_key = token_key;

        }
    }
}
