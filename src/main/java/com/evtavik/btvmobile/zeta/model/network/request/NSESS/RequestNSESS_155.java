package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_155;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_155 extends BaseRequest
{
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	/**
	 * The field initializer runs once at construction, so the user name is captured then. A name
	 * that changes later is not sent unless mUserId.mValue is reassigned. Constructing this class
	 * also requires Btvmobile.getInstance() to be available.
	 */
	public SingleValueParam mUserId = new SingleValueParam("user_id", MTVUtils.getUserName(Btvmobile.getInstance().getApplicationContext()));

	static final String IF_NAME = "IF-NSESS-155";
	/**
	 * This version string is sent as ver and differs from the 3.0 and 4.0 values used by sibling
	 * NSESS requests.
	 */
	static final String VER = "2.0";

	private static final String TAG = "RequestNSESS_155";

    public interface IRequestClient
    {
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSESS_155> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_155(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request()
    {
        // This one URL is both the Retrofit base and the @Url target, so the body is posted to
        // exactly this address.
        String BaseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BaseUrl);

        // As in RequestNSESS_153, IF comes before response_format here; all four arguments are
        // Strings, so the compiler will not catch a reordering.
        PostBody postbody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mUserId.mValue);
        Call<ResponseNSESS_155> mCall = requestClient.contributors(BaseUrl, postbody);

        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(mCall, ResponseNSESS_155.class, postbody, PostBody.class);
    }

    /**
     * Post Body Class
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String user_id;

        public PostBody(String IF, String response_format, String ver, String user_id) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.user_id = user_id;

        }
    }
}
