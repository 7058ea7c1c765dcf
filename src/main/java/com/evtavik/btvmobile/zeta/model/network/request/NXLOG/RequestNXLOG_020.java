/*
 * Sends one log record as a GET query string to the log server named by the ad server entry of the
 * config. A caller fills gaid and col001 through col012 on an instance, then calls request(). That
 * method builds a client for the URL through the shared ServiceGenerator, adds every parameter to
 * the base request's query in a fixed order and creates the call from getQuery(). It then sets
 * common headers and passes the call to requestEnqueue with the response class.
 */
package com.evtavik.btvmobile.zeta.model.network.request.NXLOG;

import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.network.request.BaseRequest;
import com.evtavik.btvmobile.zeta.model.network.request.CommonHeaders;
import com.evtavik.btvmobile.zeta.model.network.service.ServiceGenerator;
import com.evtavik.btvmobile.zeta.model.network.epg.SingleValueParam;
import com.evtavik.btvmobile.zeta.model.network.response.nxLog.ResponseNXLOG_002;
import com.evtavik.btvmobile.zeta.model.network.response.nxLog.ResponseNXLOG_020;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class RequestNXLOG_020 extends BaseRequest {
    /**
     * Sent as the if-id query value, and also passed to the base constructor as this request's
     * interface name.
     */
    private final static String IF_NAME = "IF-NXLOG-020";
    private final static String VER = "4.20";
    public SingleValueParam IF = new SingleValueParam("if-id", IF_NAME);
    public SingleValueParam ver = new SingleValueParam("if-ver", VER);
    /**
     * Created with a key only, like the col fields below, so the caller assigns each value before
     * request(), where querySet reads them.
     */
    public SingleValueParam gaid = new SingleValueParam("gaid"); // 광고 ID
    public SingleValueParam col001 = new SingleValueParam("col001");
    public SingleValueParam col002 = new SingleValueParam("col002");
    public SingleValueParam col003 = new SingleValueParam("col003");
    public SingleValueParam col004 = new SingleValueParam("col004");
    public SingleValueParam col005 = new SingleValueParam("col005");
    public SingleValueParam col006 = new SingleValueParam("col006");
    public SingleValueParam col007 = new SingleValueParam("col007");
    public SingleValueParam col008 = new SingleValueParam("col008");
    public SingleValueParam col009 = new SingleValueParam("col009");
    public SingleValueParam col010 = new SingleValueParam("col010");
    public SingleValueParam col011 = new SingleValueParam("col011");
    public SingleValueParam col012 = new SingleValueParam("col012");

    public RequestNXLOG_020(DataLoader dataLoader) {
        super(dataLoader, IF_NAME);
    }

    public interface IRequestClient {
        @GET
        Call<ResponseNXLOG_002> contributors(@Url String url,
                                             @QueryMap(encoded = true) Map<String, String> options);
    }

    @Override
    public void request() {
        String url = mConfigUrl.get_CONFIG_NXLOG_AD_SERVER_URL();
        IRequestClient requestClient = ServiceGenerator.getInstance().getRetrofit(RequestNXLOG_020.IRequestClient.class, url);
        // Set before the querySet calls below so the setting is in effect while they add the
        // parameters.
        setUseEmptyValue(true);
        querySet(IF);
        querySet(ver);
        querySet(gaid);
        querySet(col001);
        querySet(col002);
        querySet(col003);
        querySet(col004);
        querySet(col005);
        querySet(col006);
        querySet(col007);
        querySet(col008);
        querySet(col009);
        querySet(col010);
        querySet(col011);
        querySet(col012);
        Call<ResponseNXLOG_002> call = requestClient.contributors(url, getQuery());
        // Headers go onto the shared ServiceGenerator instance that the other request classes here
        // also use, after the call is created and before it is enqueued.
        ServiceGenerator.getInstance().setHeader(new CommonHeaders().getHeaders());
        requestEnqueue(call, ResponseNXLOG_020.class);
    }

}
