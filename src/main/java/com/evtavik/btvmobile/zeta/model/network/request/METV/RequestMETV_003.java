package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_003;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Request [IF-METV-003] 나의 TV FAVORITE SET(찜) 콘텐츠 등록 확인
 *
 */
public class RequestMETV_003 extends BaseRequest {
    /**
     * Same parameter set as RequestMETV_002 without section and prd_amt.
     */
    public static final String TAG = "RequestMETV_003";

    /**
     * 나의 TV FAVORITE SET(찜) 콘텐츠 등록 확인
     */
    static final String IF_NAME = "IF-METV-003";

    /**
     * IF 버전 : "4.0"<br />
     */
    static final String VER = "4.0";

    /**
     * IF 패킷 타입 - json fixed<br />
     * [NAME] IF_RESPONSE_FORMAT<br />
     * [M 필수]
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * IF 명<br />
     * <b>IF-METV-003 나의 TV FAVORITE SET(찜) 등록 확인</b><br />
     * [NAME] IF_NAME<br />
     * [M 필수]
     */
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);

    /**
     * IF 버전 - 4.0 fixed<br />
     * [NAME] IF_VER<br />
     * [M 필수]
     */
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * 서비스ID<br />
     * [NAME] USER_SVC_ID<br />
     * [M 필수]
     */
    public SingleValueParam mUserId = new SingleValueParam("user_id");

    /**
     * User의 SSO Group Token<br />
     * [M 필수]
     */
    public SingleValueParam mGroup = new SingleValueParam("group");

    /**
     * 콘텐츠 구분<br />
     * [NAME] IF_CON_ID<br />
     * [M 필수]
     */
    public SingleValueParam mConId = new SingleValueParam("con_id");

    /**
     * 본방ID<br />
     * [NAME] IF_SVC_ID<br />
     * [M 필수]
     */
    public SingleValueParam mSvcId = new SingleValueParam("svc_id");

    /**
     * VOD ID<br />
     * [NAME] IF_CLIP_ID<br />
     * [M 필수]
     */
    public SingleValueParam mClipId = new SingleValueParam("clip_id");

    /**
     * 적용하고자 하는 TGroup<br />
     * [NAME] IF_TGROUP<br />
     * [M 필수]
     */
    public SingleValueParam mTGroup = new SingleValueParam("tgroup");

    /**
     * TGroup에 적용되는 Token 값<br />
     * [NAME] IF_TVALUE<br />
     * [M 필수]
     */
    public SingleValueParam mTValue = new SingleValueParam("tvalue");

    /**
     * 기기 고유 번호(MAC 주소등 공란가능 가변)<br />
     * [NAME] IF_MUSER_NUM<br />
     * [M 필수]
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");


    /**
     * IF_NAME goes to the base class and is also sent in the body as the IF value.
     */
    public RequestMETV_003(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {

        // The server URL is used both as the Retrofit base and as the @Url POST target.
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // There are eleven positional String arguments in the PostBody constructor order. tgroup
        // and tvalue are read from ServerGlobal at call time, so mTGroup and mTValue are not sent.
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mUserId.mValue, mGroup.mValue, mConId.mValue, mSvcId.mValue, mClipId.mValue, ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), mMuserNum.mValue);

        Call<ResponseMETV_003> httpCall = requestClient.contributors(url, postBody);

        // Headers are applied to the shared ServiceGenerator before the call is enqueued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(httpCall, ResponseMETV_003.class);
    }


    /**
     * REST API 와의 인터페이스
     */
    public interface IRequestClient {
        @POST
        @Headers("Content-Type: application/json")
        Call<ResponseMETV_003> contributors(@Url String url,
                                            @Body PostBody body);
    }

    /**
     * request body
     */
    public static class PostBody {
        /**
         * IF 명<br />
         */
        private String IF;

        /**
         * IF 패킷 타입 - json fixed<br />
         */
        private String response_format;

        /**
         * IF 버전 - 4.0 fixed<br />
         */
        private String ver;

        /**
         * 서비스ID<br />
         */
        private String user_id;

        /**
         * User의 SSO Group Token<br />
         */
        private String group;

        /**
         * 콘텐츠 구분<br />
         */
        private String con_id;

        /**
         * 본방ID<br />
         */
        private String svc_id;

        /**
         * VOD ID<br />
         */
        private String clip_id;

        /**
         * 적용하고자 하는 TGroup<br />
         * [M 필수]
         */
        private String tgroup;

        /**
         * TGroup에 적용되는 Token 값<br />
         * [M 필수]
         */
        private String tvalue;

        /**
         * 기기 고유 번호(MAC 주소등 공란가능 가변)<br />
         */
        private String muser_num;

        /**
         * The order here is the same as in RequestMETV_002 up to muserNum. Keep the two in step if
         * fields are added.
         */
        public PostBody(String IF, String responseFormat, String ver, String userId, String group, String conId, String svcId, String clipId, String tgroup, String tvalue, String muserNum) {
            this.IF = IF;
            this.response_format = responseFormat;
            this.ver = ver;
            this.user_id = userId;
            this.group = group;
            this.con_id = conId;
            this.svc_id = svcId;
            this.clip_id = clipId;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
            this.muser_num = muserNum;
        }
    }
}
