/*
 * Implements JsonConverter with one Gson instance reused for every call, converting requests to
 * JSON and JSON back into Response and VerifyReceipt.
 */
package com.evtavik.btvmobile.iap.converter;

import com.google.gson.Gson;
import com.evtavik.btvmobile.iap.pdu.CommandRequest;
import com.evtavik.btvmobile.iap.pdu.Response;
import com.evtavik.btvmobile.iap.pdu.VerifyReceipt;

/**
 * gson 기반의 직렬화 모듈
 */
public class GsonConverter implements JsonConverter {

    private final Gson gson = new Gson();

    @Override
    public String toJson(CommandRequest requester) {
        return gson.toJson(requester);
    }

    @Override
    public Response fromJson(String contentToString) {
        // Gson returns null for null or empty input, which IAP treats as an invalid response.
        return gson.fromJson(contentToString, Response.class);
    }

    @Override
    public VerifyReceipt fromJson2VerifyReceipt(String responseBodyString) {
        return gson.fromJson(responseBodyString, VerifyReceipt.class);
    }
}
