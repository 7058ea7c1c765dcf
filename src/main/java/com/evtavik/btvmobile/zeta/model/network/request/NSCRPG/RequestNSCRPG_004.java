/*
 * Sends interface IF-NSCRPG-004 as a JSON POST to the configured NSSEG server address, with the
 * reply typed as ResponseNSCRPG_004. The body holds only the preset IF, response_format and ver
 * values plus the caller's user number. Set mUserNum.mValue before calling request(), which builds
 * the call on the shared ServiceGenerator, applies the common headers and passes the call to
 * requestEnqueue.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCRPG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_004;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCRPG_004 extends BaseRequest {

    private static final String TAG = "RequestNSCRPG_004";
    static final String IF_NAME = "IF-NSCRPG-004";
    static final String VER = "1.0";

    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    /**
     * The only field without a preset value. Whatever mValue holds when request() runs is what
     * goes into the body.
     */
    public SingleValueParam mUserNum = new SingleValueParam("mUserNum");

    public interface IRequestClient {

        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseNSCRPG_004> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSCRPG_004(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        // The four Strings go in PostBody constructor order. They all share one type, so a
        // reordering would compile unnoticed.
        Call<ResponseNSCRPG_004> call = ServiceGenerator
                .getInstance()
                .getRetrofit(IRequestClient.class, url).contributors(url, new PostBody(
                        mIF.mValue,
                        mResponseFormat.mValue,
                        mVer.mValue,
                        mUserNum.mValue
                ));
        CommonHeaders commonHeaders = new CommonHeaders();
        // Common headers are set on the shared ServiceGenerator rather than on the call, before
        // requestEnqueue.
        ServiceGenerator.getInstance().setHeader(commonHeaders.getHeaders());
        requestEnqueue(call, ResponseNSCRPG_004.class);
    }

    /**
     * Four-field body mirroring the item names above.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String mUserNum;

        public PostBody(String IF, String response_format, String ver, String userNum) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.mUserNum = userNum;
        }
    }
}
