/*
 * Sends the IF-NSFEED-101 call, version 1.0, as a JSON POST to the configured NSSEG HTTP server.
 * Callers set user_id, muser_num, feed_type and page_num before request(), while entry_num starts
 * at 20. request() builds a ten-field PostBody from those values, the fixed IF, format and
 * version, and the tgroup and tvalue held by ServerGlobal. It then builds a Retrofit client for
 * the URL, sets the common headers on the shared ServiceGenerator, and enqueues the call with only
 * the response type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSFEED;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsFeed.ResponseNSFEED_101;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSFEED_101 extends BaseRequest {
    private static final String TAG = "RequestNSFEED_101";

    static final String IF_NAME = "IF-NSFEED-101";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    /**
     * These four parameters start with no value, and request() sends whatever mValue holds when it
     * runs.
     */
    public SingleValueParam mUserId = new SingleValueParam("user_id");
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");
    public SingleValueParam mFeed_type = new SingleValueParam("feed_type");
    public SingleValueParam mPage_num = new SingleValueParam("page_num");
    /**
     * Defaults to 20; a caller may overwrite mValue before request().
     */
    public SingleValueParam mEntry_num = new SingleValueParam("entry_num", "20");
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");
    public SingleValueParam mTValue = new SingleValueParam("tvalue");

    public RequestNSFEED_101(DataLoader loader) {
        super(loader, IF_NAME);
    }

    /**
     * tgroup and tvalue are read from ServerGlobal each time this runs, so the body carries the
     * values held there at that moment; the other eight come from the parameter fields.
     */
    @Override
    public void request() {

        // The URL is both the Retrofit base and the @Url target, so the POST goes to exactly this
        // address.
        String URL = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient service = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, URL);

        // create ess request body
        PostBody body = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mUserId.mValue, mMuserNum.mValue, mFeed_type.mValue, mPage_num.mValue, mEntry_num.mValue, ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue());

        // create Call Retrofit object
        Call<ResponseNSFEED_101> call = service.contributors(URL, body);

        // request header 추가.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());

        // send request
        requestEnqueue(call, ResponseNSFEED_101.class);
    }

    /**
     * The constructor takes ten Strings in the same order request() passes them; swapping two
     * still compiles but sends each value under the wrong key.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String user_id;
        private String muser_num;
        private String feed_type;
        private String page_num;
        private String entry_num;
        private String tgroup;
        private String tvalue;

        public PostBody(String IF, String response_format, String ver, String user_id, String muser_num, String feed_type, String page_num, String entry_num, String tgroup, String tvalue) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.user_id = user_id;
            this.muser_num = muser_num;
            this.feed_type = feed_type;
            this.page_num = page_num;
            this.entry_num = entry_num;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
        }
    }

    public interface IRequestClient{
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSFEED_101> contributors(
                @Url String url,
                @Body PostBody postBody
        );
    }
}
