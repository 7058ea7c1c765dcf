/*
 * Registers or removes a push endpoint by POSTing a JSON body to the push server's
 * /endpoint/register path. The caller sets the public parameter fields, then calls request(). That
 * method copies each field's current mValue into a PostBody and sends it through a Retrofit client
 * from the shared ServiceGenerator. It then sets common headers and enqueues the call together
 * with the body and its class. isResultOK narrows success to the server's PUSH-000 result code.
 */
package com.evtavik.btvmobile.zeta.model.network.request.PUSH;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.push.ResponsePush_101;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 푸시 종단점 등록, 삭제 인터페이스
 */
public class RequestPush_101 extends BaseRequest {
    static final String IF_NAME = "IF-PUSH-101";
    static final String VER = "1.0";
    /**
     * Defaults cover the response format, interface id, version, push type and app id; muser_num,
     * endpoint and endpoint_status are key-only and set by the caller.
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("if_id", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);
    public SingleValueParam mUserNum = new SingleValueParam("muser_num");
    public SingleValueParam mEndpoint = new SingleValueParam("endpoint");
    public SingleValueParam mEndpointStatus = new SingleValueParam("endpoint_status"); // 사용자 종단점 상태 Y: 사용(종단점 등록), N: 미사용(종단점 삭제)
    public SingleValueParam mPushType = new SingleValueParam("push_type", "GCM"); // PUSH 구분
    public SingleValueParam mAppId = new SingleValueParam("app_id", "3100001"); // Application 구분

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponsePush_101> contributors(@Url String url, @Body PostBody body);
    }

    /**
     * Field names repeat the SingleValueParam keys, and the constructor takes eight Strings by
     * position, so swapped arguments still compile.
     */
    public static class PostBody {
        private String if_id;
        private String response_format;
        private String ver;
        private String muser_num;
        private String endpoint;
        private String endpoint_status;
        private String push_type;
        private String app_id;


        public PostBody(String if_id, String response_format, String ver, String muser_num, String endpoint, String endpoint_status, String push_type, String app_id) {
            this.if_id = if_id;
            this.response_format = response_format;
            this.ver = ver;
            this.muser_num = muser_num;
            this.endpoint = endpoint;
            this.endpoint_status = endpoint_status;
            this.push_type = push_type;
            this.app_id = app_id;
        }
    }

    /**
     * Success holds only for the exact code PUSH-000; any other code, including a null result,
     * counts as failure.
     */
    @Override
    protected boolean isResultOK(String result) {
        return "PUSH-000".equals(result);
    }

    public RequestPush_101(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_FCM_PUSH_SERVER_URL() + "/endpoint/register";
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // Argument order matches the PostBody constructor: if_id, response_format, ver, muser_num,
        // endpoint, endpoint_status, push_type, app_id.
        PostBody mPostBody = new PostBody(mIF.mValue,mResponseFormat.mValue,mVer.mValue,mUserNum.mValue,mEndpoint.mValue,
                mEndpointStatus.mValue, mPushType.mValue, mAppId.mValue);
        Call<ResponsePush_101> call = requestClient.contributors(url,mPostBody);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponsePush_101.class,mPostBody,PostBody.class );
    }
}
