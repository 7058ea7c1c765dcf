/*
 * Deletes an NSCOMM comment by number through IF-NSCOMM-204, posting a four-field JSON body to the
 * NSSEG HTTP server. Unlike writing and editing, it sends the default NSCOMMHeader, so
 * x-personal-info is empty. It still passes the body and its class to requestEnqueue together with
 * ResponseNSCOMM_204.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_204;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * NSCOMM 한줄평 삭제 API
 */
public class RequestNSCOMM_204 extends BaseRequest {

    static final String IF_NAME = "IF-NSCOMM-204";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF             = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer            = new SingleValueParam("ver", VER);
    /**
     * The only value the caller supplies; request() puts it in the body as comment_no.
     */
    public SingleValueParam mCommentNo      = new SingleValueParam("comment_no");

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSCOMM_204> contributors(@Url String url, @Body PostBody body);
    }

    /**
     * Field names equal the parameter keys, since the JSON body is built from them.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String comment_no;

        public PostBody(String IF, String response_format, String ver, String comment_no) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.comment_no = comment_no;
        }
    }

    public RequestNSCOMM_204(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient mRequest = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        PostBody requestBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mCommentNo.mValue);
        Call<ResponseNSCOMM_204> call = mRequest.contributors(url, requestBody);

        // No display name is passed here, so the no-argument header is used and x-personal-info
        // goes out empty.
        CommonHeaders headers = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        // As with writing and editing, the sent payload is handed to BaseRequest together with its
        // class.
        requestEnqueue(call, ResponseNSCOMM_204.class, requestBody, PostBody.class);
    }
}
