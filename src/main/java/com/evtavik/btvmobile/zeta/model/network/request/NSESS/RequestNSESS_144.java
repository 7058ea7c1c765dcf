package com.evtavik.btvmobile.zeta.model.network.request.NSESS;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_144;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSESS_144 extends BaseRequest
{
	public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
	public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
	/**
	 * All three fields are preset, so a caller can invoke request() straight after construction
	 * without assigning anything.
	 */
	public SingleValueParam mVer = new SingleValueParam("ver", VER);

	static final String IF_NAME = "IF-NSESS-144";
	static final String VER = "4.0";

	private static final String TAG = "RequestNSESS_144";

    public interface IRequestClient
    {
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSESS_144> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSESS_144(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request()
    {
        // This string is both the Retrofit base URL and the @Url argument, so the post targets
        // this configured address directly.
        String BaseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTPS_SERVER_URL();

        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, BaseUrl);

        // Three String arguments in constructor order; swapping any two still compiles but stores
        // values in the wrong fields.
        PostBody postbody = new PostBody(mResponseFormat.mValue, mIF.mValue, mVer.mValue);
        Call<ResponseNSESS_144> mCall = requestClient.contributors(BaseUrl, postbody);

        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(mCall, ResponseNSESS_144.class, postbody, PostBody.class);
    }

    /**
     * Post Body Class
     */
    public static class PostBody {
    	private String response_format;
        private String IF;
        private String ver;

        public PostBody(String response_format, String IF, String ver) {
        	this.response_format = response_format;
        	this.IF = IF;
        	this.ver = ver;
        }
    }
}
