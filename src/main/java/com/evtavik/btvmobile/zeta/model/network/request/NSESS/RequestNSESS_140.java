package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_140;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_140 extends BaseRequest
{
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	public SingleValueParam mVer = new SingleValueParam("ver", VER);
	/**
	 * No value is given here, unlike the preset fields above; whatever mValue holds when request()
	 * runs is sent, including an unset value.
	 */
	public SingleValueParam mWatchLevel = new SingleValueParam("watchLevel");

	static final String IF_NAME = "IF-NSESS-140";
	/**
	 * Sent in the body as ver, and it differs from the 3.0 used by several sibling NSESS requests,
	 * so it is specific to this interface.
	 */
	static final String VER = "4.0";

	private static final String TAG = "RequestNSESS_140";

    public interface IRequestClient
    {
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSESS_140> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_140(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request()
    {
        String BaseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BaseUrl);

        // The constructor's fourth parameter is watchLevel; all the arguments are Strings, so the
        // order is not checked by the compiler.
        PostBody postbody = new PostBody(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mWatchLevel.mValue);
        Call<ResponseNSESS_140> mCall = requestClient.contributors(BaseUrl, postbody);

        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(mCall, ResponseNSESS_140.class, postbody, PostBody.class);
    }

    /**
     * Post Body Class
     */
    public static class PostBody {
    	private String response_format;
        private String IF;
        private String ver;
        private String watchLevel;
        /**
         * The constructor has no parameter for this field and never assigns it.
         */
        private String user_id;

        public PostBody(String response_format, String IF, String ver, String watchLevel) {
        	this.response_format = response_format;
        	this.IF = IF;
        	this.ver = ver;
        	this.watchLevel = watchLevel;
        }
    }
}
