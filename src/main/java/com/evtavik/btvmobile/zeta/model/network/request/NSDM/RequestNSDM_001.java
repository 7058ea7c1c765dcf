/*
 * Builds and sends the IF-NSDM-001 device-information request. Public SingleValueParam fields hold
 * the values, request() copies each field's mValue into a PostBody, and the body is posted through
 * a Retrofit client to the NSSEG HTTP server address from mConfigUrl. The three fields built with
 * a value carry fixed values. The eleven built with only a key must have mValue set by the caller
 * before request() runs, because request() reads them at that moment.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSDM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.response.nsDm.ResponseNSDM_001;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * NSDM-001 디바이스 정보
 */
public class RequestNSDM_001 extends BaseRequest {
    private static final String TAG = RequestNSDM_001.class.getSimpleName();

    /**
     * Public, so code outside the package can refer to it. It is passed to BaseRequest through the
     * constructor and also sent as the IF value in the body.
     */
    public static final String IF_NAME = "IF-NSDM-001";
    static final String VER = "1.0";

    /**
     * Fixed-value parameters are built with both a key and a value, so request() sends them
     * without any caller input; for example IF becomes IF-NSDM-001 and ver becomes 1.0.
     */
    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer = new SingleValueParam("ver", VER);

    /**
     * Caller-filled parameters are built with a key only. request() sends whatever mValue holds
     * for each when it runs, in the same order as the PostBody constructor arguments.
     */
    public SingleValueParam mApp_version = new SingleValueParam("app_version");
    public SingleValueParam mModel_name = new SingleValueParam("model_name");
    public SingleValueParam mOs_name = new SingleValueParam("os_name");
    public SingleValueParam mOs_version = new SingleValueParam("os_version");
    public SingleValueParam mBuild_no = new SingleValueParam("build_no");
    public SingleValueParam mResolution = new SingleValueParam("resolution");
    public SingleValueParam mOpengles_version = new SingleValueParam("opengles_version");
    public SingleValueParam mGyro_sensor_yn = new SingleValueParam("gyro_sensor_yn");
    public SingleValueParam mCpu_abi = new SingleValueParam("cpu_abi");
    public SingleValueParam mCodec = new SingleValueParam("codec");
    public SingleValueParam mH264Profiles = new SingleValueParam("h264_profiles");

    // JSON request body; field names are the serialized keys.
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String app_version;
        private String model_name;
        private String os_name;
        private String os_version;
        private String build_no;
        private String resolution;
        private String opengles_version;
        private String gyro_sensor_yn;
        private String cpu_abi;
        private String codec;
        private String h264_profiles;

        /**
         * The arguments are positional and all Strings, so the compiler cannot catch a swapped
         * pair. request() must pass them in exactly this order, IF first and h264_profiles last.
         */
        public PostBody(String IF,
                        String response_format,
                        String ver,
                        String app_version,
                        String model_name,
                        String os_name,
                        String os_version,
                        String build_no,
                        String resolution,
                        String opengles_version,
                        String gyro_sensor_yn,
                        String cpu_abi,
                        String codec,
                        String h264_profiles) {

            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.app_version = app_version;
            this.model_name = model_name;
            this.os_name = os_name;
            this.os_version = os_version;
            this.build_no = build_no;
            this.resolution = resolution;
            this.opengles_version = opengles_version;
            this.gyro_sensor_yn = gyro_sensor_yn;
            this.cpu_abi = cpu_abi;
            this.codec = codec;
            this.h264_profiles = h264_profiles;
        }
    }

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSDM_001> contributors(@Url String url, @Body PostBody body);
    }

    public RequestNSDM_001(DataLoader loader) {
        super(loader, IF_NAME);
    }

    @Override
    public void request() {
        // Picks the HTTP variant of the NSSEG server address. The same string is used below both
        // to build the Retrofit client and as the @Url target.
        String server_url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        // The client comes from the shared ServiceGenerator singleton, given this interface and
        // the server address.
        IRequestClient api = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, server_url);
        PostBody body = new PostBody(mIF.mValue,
                                     mResponseFormat.mValue,
                                     mVer.mValue,
                                     mApp_version.mValue,
                                     mModel_name.mValue,
                                     mOs_name.mValue,
                                     mOs_version.mValue,
                                     mBuild_no.mValue,
                                     mResolution.mValue,
                                     mOpengles_version.mValue,
                                     mGyro_sensor_yn.mValue,
                                     mCpu_abi.mValue,
                                     mCodec.mValue,
                                     mH264Profiles.mValue
                                    );

        // Building the Call does not send anything yet. Right after, the common headers are set on
        // the shared ServiceGenerator; only then is the call passed to requestEnqueue from
        // BaseRequest, with its response type, body and body class.
        Call<ResponseNSDM_001> call = api.contributors(server_url, body);
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNSDM_001.class, body, PostBody.class);
    }
}
