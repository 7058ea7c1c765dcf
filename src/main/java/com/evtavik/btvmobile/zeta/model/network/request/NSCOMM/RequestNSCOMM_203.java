/*
 * Edits an existing NSCOMM comment through IF-NSCOMM-203: a JSON POST to the NSSEG HTTP server
 * carrying the comment number and the new content. As with writing a comment, the display name is
 * not in the body. It is sent encrypted in the x-personal-info header. The body and its class are
 * passed to requestEnqueue along with ResponseNSCOMM_203.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_203;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * NSCOMM 한줄평 수정 API
 */
public class RequestNSCOMM_203 extends BaseRequest {

    static final String IF_NAME = "IF-NSCOMM-203";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF             = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer            = new SingleValueParam("ver", VER);
    /**
     * Sent under the comment_no key in the body.
     */
    public SingleValueParam mContetNo       = new SingleValueParam("comment_no");
    public SingleValueParam mContet         = new SingleValueParam("content");
    /**
     * Used only for the header: NSCOMMHeader encodes and encrypts it into x-personal-info, or
     * sends an empty value if that fails.
     */
    public SingleValueParam mDisplayName    = new SingleValueParam("display_name");

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSCOMM_203> contributors(@Url String url, @Body PostBody body);
    }

    /**
     * Holds five fields; display_name travels in the header instead. Field names equal the
     * parameter keys.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String comment_no;
        private String content;

        public PostBody(String IF, String response_format, String ver, String comment_no, String content) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.comment_no = comment_no;
            this.content = content;
        }
    }

    public RequestNSCOMM_203(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient mRequest = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // mContetNo fills comment_no and mContet fills content, matching the constructor's
        // parameter order.
        PostBody requestBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mContetNo.mValue, mContet.mValue);
        Call<ResponseNSCOMM_203> call = mRequest.contributors(url, requestBody);

        NSCOMMHeader headers = new NSCOMMHeader(mDisplayName.mValue);
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        // The sent body and its class are passed to BaseRequest together with the response type.
        requestEnqueue(call, ResponseNSCOMM_203.class, requestBody, PostBody.class);
    }
}
