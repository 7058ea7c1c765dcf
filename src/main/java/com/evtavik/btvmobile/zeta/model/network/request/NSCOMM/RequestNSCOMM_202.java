/*
 * Writes a new NSCOMM comment through IF-NSCOMM-202, posting JSON to the NSSEG HTTP server.
 * request() copies twelve parameter values into a PostBody. The display name stays out of the body
 * and goes into the x-personal-info header instead, where NSCOMMHeader Base64-encodes and encrypts
 * it. The call is enqueued together with the body and its class, so requestEnqueue gets the sent
 * payload as well as the ResponseNSCOMM_202 type.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_202;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * NSCOMM 한줄평 작성 API
 */
public class RequestNSCOMM_202 extends BaseRequest {

    static final String IF_NAME = "IF-NSCOMM-202";
    static final String VER = "1.0";
    private static final String TAG = "RequestNSCOMM_202";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF             = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer            = new SingleValueParam("ver", VER);

    public SingleValueParam mTypCd          = new SingleValueParam("typ_cd");
    public SingleValueParam mMasterId       = new SingleValueParam("master_id");
    public SingleValueParam mIdContents     = new SingleValueParam("id_contents");
    public SingleValueParam mNmMedia        = new SingleValueParam("nm_media");
    public SingleValueParam mContent        = new SingleValueParam("content");
    /**
     * Not part of PostBody. request() passes it to NSCOMMHeader, and a null value or a failed
     * encryption results in an empty x-personal-info header.
     */
    public SingleValueParam mDisplayName    = new SingleValueParam("display_name");
    public SingleValueParam mSeriesNoText   = new SingleValueParam("series_no_text");
    public SingleValueParam mAdultLevel     = new SingleValueParam("adult_level");
    public SingleValueParam mErosYn         = new SingleValueParam("eros_yn");
    public SingleValueParam mParentCommentNo= new SingleValueParam("parent_comment_no");

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSCOMM_202> contributors(@Url String url, @Body PostBody body);
    }

    /**
     * Holds every parameter except display_name. Field names equal the parameter keys, so the JSON
     * body uses the same names as the query-based requests.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String typ_cd;
        private String master_id;
        private String id_contents;
        private String nm_media;
        private String content;
        private String series_no_text;
        private String adult_level;
        private String eros_yn;
        private String parent_comment_no;

        public PostBody(String IF, String response_format, String ver, String typ_cd, String master_id, String id_contents, String nm_media, String content, String series_no_text, String adult_level, String eros_yn, String parent_comment_no) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.typ_cd = typ_cd;
            this.master_id = master_id;
            this.id_contents = id_contents;
            this.nm_media = nm_media;
            this.content = content;
            this.series_no_text = series_no_text;
            this.adult_level = adult_level;
            this.eros_yn = eros_yn;
            this.parent_comment_no = parent_comment_no;
        }
    }

    public RequestNSCOMM_202(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient mRequest = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // The argument order follows the PostBody constructor, where series_no_text comes right
        // after content. Swapping any two of these same-typed Strings would compile but send
        // values under the wrong keys.
        PostBody requestBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mTypCd.mValue, mMasterId.mValue, mIdContents.mValue, mNmMedia.mValue, mContent.mValue, mSeriesNoText.mValue, mAdultLevel.mValue, mErosYn.mValue, mParentCommentNo.mValue);
        Call<ResponseNSCOMM_202> call = mRequest.contributors(url, requestBody);

        // Headers go to the shared ServiceGenerator singleton, so this request installs its own
        // set, including the encrypted display name, before enqueueing.
        NSCOMMHeader headers = new NSCOMMHeader(mDisplayName.mValue);
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        // Passing requestBody with PostBody.class hands the sent payload to BaseRequest along with
        // the response type.
        requestEnqueue(call, ResponseNSCOMM_202.class, requestBody, PostBody.class);
    }
}
