/*
 * Posts an IF-NSCOMM-111 request for a program, identified by channel service id, program master
 * id and program start time, to the NSSEG HTTP server. Unlike the GET variants, it does not use
 * querySet or the query map. request() copies the current values of the six SingleValueParam
 * fields straight into a PostBody and sends it as the JSON body. It then installs the default
 * NSCOMMHeader and enqueues the call for a ResponseNSCOMM_111.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NSCOMM;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nsComm.ResponseNSCOMM_111;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class RequestNSCOMM_111 extends BaseRequest {

    static final String IF_NAME = "IF-NSCOMM-111";
    static final String VER = "1.0";

    public SingleValueParam mResponseFormat = new SingleValueParam("response_format", "json");
    public SingleValueParam mIF             = new SingleValueParam("IF", IF_NAME);
    public SingleValueParam mVer            = new SingleValueParam("ver", VER);
    public SingleValueParam mChannelServiceId   = new SingleValueParam("channel_service_id");
    public SingleValueParam mProgramMasterId   = new SingleValueParam("program_master_id");
    public SingleValueParam mProgramStartTime   = new SingleValueParam("program_start_time");

    public interface IRequestClient {
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseNSCOMM_111> contributors(@Url String url, @Body PostBody body);
    }

    /**
     * The JSON body is built from these fields, so each field name is kept identical to its
     * parameter key, including the upper-case IF.
     */
    public static class PostBody {
        private String IF;
        private String response_format;
        private String ver;
        private String channel_service_id;
        private String program_master_id;
        private String program_start_time;

        public PostBody(String IF, String response_format, String ver, String channel_service_id, String program_master_id, String program_start_time) {
            this.IF = IF;
            this.response_format = response_format;
            this.ver = ver;
            this.channel_service_id = channel_service_id;
            this.program_master_id = program_master_id;
            this.program_start_time = program_start_time;
        }
    }

    public RequestNSCOMM_111(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NSSEG_HTTP_SERVER_URL();

        IRequestClient mRequest = ServiceGenerator.getInstance().getRetrofit(IRequestClient.class, url);

        // Values are read at the moment request() runs. The argument order must follow the
        // PostBody constructor, where IF comes before response_format; swapping two of these
        // same-typed Strings would still compile but send values under the wrong keys.
        Call<ResponseNSCOMM_111> call = mRequest.contributors(url, new PostBody(mIF.mValue, mResponseFormat.mValue, mVer.mValue, mChannelServiceId.mValue, mProgramMasterId.mValue, mProgramStartTime.mValue));

        // Headers are set on the shared ServiceGenerator singleton, here the default NSCOMM set
        // with an empty x-personal-info.
        CommonHeaders headers = new NSCOMMHeader();
        ServiceGenerator.getInstance().setHeader(headers.getHeaders());

        // This two-argument requestEnqueue does not pass the body along, unlike the comment write,
        // edit and delete requests.
        requestEnqueue(call, ResponseNSCOMM_111.class);
    }
}
