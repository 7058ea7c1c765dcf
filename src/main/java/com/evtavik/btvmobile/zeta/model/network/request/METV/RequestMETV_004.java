/*
 * Sends the request that adds or deletes favorite-set items. The caller fills the public
 * SingleValueParam fields and mSubscribes, sets mActionType to ACTION_ADD or ACTION_DELETE, and
 * then calls request(). request() checks the item list, chooses a body type from the action,
 * builds that body with tgroup and tvalue read from ServerGlobal, and queues the call through
 * BaseRequest. An add sends only the first Subscribe's ids as flat fields. A delete sends the
 * whole list as an array. Problems found before sending are reported through
 * mLoaderListener.onDataChangeFailed with code 100.
 */
package com.evtavik.btvmobile.zeta.model.network.request.METV;

import com.evtavik.btvmobile.global2.ServerGlobal;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_003;
import com.evtavik.btvmobile.zeta.model.network.response.meTv.ResponseMETV_004;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Request [IF-METV-004] 나의 TV FAVORITE SET(찜) 콘텐츠 등록 및 삭제
 *
 */
public class RequestMETV_004 extends BaseRequest {
    public static final String TAG = "RequestMETV_004";

    /**
     * 나의 TV FAVORITE SET(찜) 콘텐츠 등록 및 삭제
     */
    static final String IF_NAME = "IF-METV-004";

    /**
     * IF 버전 : "4.0"<br />
     */
    static final String VER = "4.0";

    /**
     * ACTION 타입 - ADD(등록)
     */
    public static final String ACTION_ADD = "ADD";

    /**
     * ACTION 타입 - DELETE(삭제)
     */
    public static final String ACTION_DELETE = "DELETE";

    /**
     * IF 패킷 타입 - json fixed<br />
     * [NAME] IF_RESPONSE_FORMAT<br />
     * [M 필수]
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");

    /**
     * IF 명<br />
     * <b>IF-METV-004 나의 TV FAVORITE SET(찜)</b><br />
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
     * 기기 고유 번호(MAC 주소등 공란가능 가변)<br />
     * [NAME] IF_MUSER_NUM<br />
     * [M 필수]
     */
    public SingleValueParam mMuserNum = new SingleValueParam("muser_num");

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
     * ADD(등록), DELETE(삭제)<br />
     * [M 필수]
     */
    public SingleValueParam mActionType = new SingleValueParam("action_type");

    /**
     * Subscribe<br />
     * [M 필수]
     */
    public List<Subscribe> mSubscribes = new ArrayList<>();

    public RequestMETV_004(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {

        String baseUrl = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        // A null or empty list reports code 100 and returns before any client is built, so nothing
        // goes out. The mSubscribes.get(0) in the ADD branch relies on this check having passed.
        if (mSubscribes == null || mSubscribes.isEmpty()) {
            if (mLoaderListener != null) {
                mLoaderListener.onDataChangeFailed(new LoaderException(100, "there is no subscribe."));
            }

            return;
        }

        // The same base URL is passed again as @Url below, so the POST targets that full address.
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, baseUrl);

        // Only one of the two action branches assigns this.
        Call<ResponseMETV_004> httpCall = null;

        // Checking ADD first, then DELETE, decides the body shape: flat svc_id/master_id fields
        // for add, a subscribe list for delete.
        if (ACTION_ADD.equals(mActionType.mValue)) {
            // tgroup and tvalue are read from ServerGlobal each time request() runs. For example,
            // with mSubscribes holding items A and B, only A's svc_id and master_id are sent.
            PostBody4Add postBody = new PostBody4Add(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mUserId.mValue, mMuserNum.mValue, mActionType.mValue, ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), mSubscribes.get(0));
            httpCall = requestClient.add(baseUrl, postBody);
        } else if (ACTION_DELETE.equals(mActionType.mValue)) {
            // The body keeps the mSubscribes reference itself, so every queued item is sent under
            // the subscribe field.
            PostBody4Delete postBody = new PostBody4Delete(mResponseFormat.mValue, mIF.mValue, mVer.mValue, mUserId.mValue, mMuserNum.mValue, mActionType.mValue, ServerGlobal.getInstance().getTGroup(), ServerGlobal.getInstance().getTValue(), mSubscribes);
            httpCall = requestClient.delete(baseUrl, postBody);
        } else if (mLoaderListener != null) {
            // Any other action value, including null, reports code 100 here and returns before the
            // headers are set or anything is queued.
            mLoaderListener.onDataChangeFailed(new LoaderException(100, "action type is invalid."));

            return;
        }

        // The common headers are set on the shared ServiceGenerator after the call is built and
        // just before it is queued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(httpCall, ResponseMETV_003.class);
    }


    /**
     * REST API 와의 인터페이스
     */
    public interface IRequestClient {
        /**
         * add and delete share the endpoint style and differ only in their body type. Both take
         * the full URL per call instead of a fixed path.
         */
        @POST
        @Headers("Content-Type: application/json")
        Call<ResponseMETV_004> add(@Url String url, @Body RequestMETV_004.PostBody4Add body);

        @POST
        @Headers("Content-Type: application/json")
        Call<ResponseMETV_004> delete(@Url String url, @Body RequestMETV_004.PostBody4Delete body);
    }

    /**
     * Holds the fields both actions send. The subclasses add only their item fields, and the
     * constructors are the only place these fields are written.
     */
    private static class PostBody {
        /**
         * IF 패킷 타입 - json fixed<br />
         */
        private String response_format;

        /**
         * IF 명<br />
         */
        private String IF;

        /**
         * IF 버전 - 4.0 fixed<br />
         */
        private String ver;

        /**
         * 서비스ID<br />
         */
        private String user_id;

        /**
         * 기기 고유 번호(MAC 주소등 공란가능 가변)<br />
         */
        private String muser_num;

        /**
         * ADD, DELETE<br />
         */
        private String action_type;

        /**
         * 적용하고자 하는 TGroup<br />
         */
        private String tgroup;

        /**
         * TGroup에 적용되는 Token 값<br />
         */
        private String tvalue;

        public PostBody(String responseFormat, String IF, String ver, String userId, String muserNum, String actionType, String tgroup, String tvalue) {
            this.response_format = responseFormat;
            this.IF = IF;
            this.ver = ver;
            this.user_id = userId;
            this.muser_num = muserNum;
            this.action_type = actionType;
            this.tgroup = tgroup;
            this.tvalue = tvalue;
        }
    }

    /**
     * add item
     */
    private static class PostBody4Add extends PostBody {
        /**
         * 본방ID<br />
         */
        private String svc_id;

        /**
         * 패키지id<br />
         */
        private String master_id;

        public PostBody4Add(String responseFormat, String IF, String ver, String userId, String muserNum, String actionType, String tgroup, String tvalue, Subscribe subscribe) {
            super(responseFormat, IF, ver, userId, muserNum, actionType, tgroup, tvalue);
            // A null subscribe leaves svc_id and master_id null, so the add body carries only the
            // common fields.
            if (subscribe != null) {
                svc_id = subscribe.svc_id;
                master_id = subscribe.master_id;
            }
        }
    }

    /**
     * delete items
     */
    public static class PostBody4Delete extends PostBody {
        /**
         * 삭제하고자 하는 항목 목록<br />
         * [M 필수]
         */
        private List<Subscribe> subscribe;

        /**
         * The list is stored as given and is not copied or checked here. request() has already
         * rejected null and empty lists before reaching this.
         */
        public PostBody4Delete(String responseFormat, String IF, String ver, String userId, String muserNum, String actionType, String tgroup, String tvalue, List<Subscribe> subscribe) {
            super(responseFormat, IF, ver, userId, muserNum, actionType, tgroup, tvalue);
            this.subscribe = subscribe;
        }
    }

    /**
     * subscribe<br />
     * for add & delete
     */
    public static class Subscribe {
        /**
         * 패키지id<br />
         */
        public String master_id;

        /**
         * 본방ID<br />
         */
        public String svc_id;
    }
}
