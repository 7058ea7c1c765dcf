package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_001;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Request [IF-METV-001] 나의 TV 추천 콘텐츠 조회
 *
 */
@Deprecated
public class RequestMETV_001 extends BaseRequest {
    /**
     * Marked deprecated. When called, request() still posts every parameter below as one body.
     */
    private static final String TAG = "RequestMETV_001";

    /**
     * 나의 TV 추천 콘텐츠 조회
     */
    static final String IF_NAME = "IF-METV-001";

    /**
     * IF 버전 : "4.0"<br />
     */
    static final String VER = "4.0";

    /**
     * 페이지 번호<br />
     * 기본값: 1
     */
    static final String PAGE_NUM = "1";

    /**
     * 리스트 개수<br />
     * ENTRY_NUM: 50
     */
    static final String ENTRY_NUM = Integer.toString(50);

    /**
     * 기본값 BM
     */
    static final String AL_CODE = "BM";

    /**
     * IF 패킷 타입 - json fixed<br />
     * [NAME] IF_RESPONSE_FORMAT<br />
     * [M 필수]
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * IF 명<br />
     * <b>IF-METV-001 나의 TV</b><br />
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
     * 플랫폼 구분 값 - 0 fixed<br />
     * [NAME] IF_REQUEST_DEV<br />
     * [M 필수]
     */
    public SingleValueParam mRequestDev = new SingleValueParam("request_dev", "0");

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
     * 과거 콘텐츠 조회 옵션 - 1 fixed<br />
     * [NAME] IF_SUPPLY_ARCHIVE<br />
     * [M 필수]
     */
    public SingleValueParam mSupplyArchive = new SingleValueParam("supply_archive", "1");

    /**
     * 페이지 번호<br />
     * <p>기본값: {@link #PAGE_NUM}<br />
     * [NAME] IF_PAGE_NUM<br />
     * [M 필수]
     */
    public SingleValueParam mPageNum = new SingleValueParam("page_num", PAGE_NUM);

    /**
     * 리스트 개수 - 50 fixed<br />
     * [NAME] IF_ENTRY_NUM<br />
     * [M 필수]
     */
    public SingleValueParam mEntryNum = new SingleValueParam("entry_num", ENTRY_NUM);

    /**
     * 출시일순 정렬 - date fixed<br />
     * [NAME] IF_SORT<br />
     * [M 필수]
     */
    public SingleValueParam mSort = new SingleValueParam("sort", "date");

    /**
     * 정렬 기준(asc:오름차순, desc:내림차순)<br />
     * [NAME] IF_ORDER<br />
     * [M 필수]
     */
    public SingleValueParam mOrder = new SingleValueParam("order");

    /**
     * 기본값 BM.<br />
     * [NAME] IF_AL_CODE<br />
     * [M 필수]
     */
    public SingleValueParam mAlCode = new SingleValueParam("Al_code", AL_CODE);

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
    public RequestMETV_001(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {

        // The configured server URL is the Retrofit base and, through @Url, also the full POST
        // target, since @POST carries no path.
        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // The arguments are positional and all Strings, so their order must follow the PostBody
        // constructor exactly. A swap still compiles but sends values under the wrong names.
        // tgroup and tvalue come from ServerGlobal at call time, so mTGroup and mTValue are not
        // what is sent. mUserId, mGroup, mOrder and mMuserNum get no value here and carry whatever
        // the caller set before request().
        PostBody postBody = new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mRequestDev.mValue, mUserId.mValue, mGroup.mValue, mSupplyArchive.mValue, mPageNum.mValue, mEntryNum.mValue, mSort.mValue, mOrder.mValue, mAlCode.mValue, ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), mMuserNum.mValue);

        // The same URL is passed again as the @Url target.
        Call<ResponseMETV_001> httpCall = requestClient.contributors(baseUrl, postBody);

        // Headers are set on the shared ServiceGenerator just before enqueueing, in the same order
        // as in the other requests of this package.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(httpCall, ResponseMETV_001.class);
    }


    /**
     * REST API 와의 인터페이스
     */
    public interface IRequestClient {
        /**
         * Every request class here names its single method contributors. Only the body and
         * response types differ.
         */
        @POST
        @Headers("Content-Type: application/json")
        Call<ResponseMETV_001> contributors(@Url String url,
                                            @Body RequestMETV_001.PostBody body);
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
         * 플랫폼 구분 값 - 0 fixed<br />
         */
        private String request_dev;

        /**
         * 서비스ID<br />
         */
        private String user_id;

        /**
         * User의 SSO Group Token<br />
         */
        private String group;

        /**
         * 과거 콘텐츠 조회 옵션 - 1 fixed<br />
         */
        private String supply_archive;

        /**
         * 페이지 번호<br />
         */
        private String page_num;

        /**
         * 리스트 개수 - 50 fixed<br />
         */
        private String entry_num;

        /**
         * 출시일순 정렬 - date fixed<br />
         */
        private String sort;

        /**
         * 정렬 기준(asc:오름차순, desc:내림차순)<br />
         */
        private String order;

        /**
         * Keeps the capital A, matching the "Al_code" parameter name above.
         */
        private String Al_code;

        /**
         * 적용하고자 하는 TGroup<br />
         */
        private String tgroup;

        /**
         * TGroup에 적용되는 Token 값<br />
         */
        private String tvalue;

        /**
         * 기기 고유 번호(MAC 주소등 공란가능 가변)<br />
         */
        private String muser_num;

        /**
         * The parameter is named userSvcId but fills user_id. ver, sort and the other fixed values
         * arrive from the SingleValueParam defaults, not from constants in this class.
         */
        public PostBody(String IF, String responseFormat, String ver, String requestDev, String userSvcId, String group, String supplyArchive, String pageNum, String entryNum, String sort, String order, String alCode, String tGroup, String tValue, String mUserNum) {
            this.IF = IF;
            this.response_format = responseFormat;
            this.ver = ver;
            this.request_dev = requestDev;
            this.user_id = userSvcId;
            this.group = group;
            this.supply_archive = supplyArchive;
            this.page_num = pageNum;
            this.entry_num = entryNum;
            this.sort = sort;
            this.order = order;
            this.Al_code = alCode;
            this.tgroup = tGroup;
            this.tvalue = tValue;
            this.muser_num = mUserNum;
        }
    }
}
