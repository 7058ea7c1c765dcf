/*
 * Converts payment requests to JSON and parses payment responses and receipt-verification replies;
 * ConverterFactory hands out the implementations.
 */
package com.evtavik.btvmobile.iap.converter;

import com.evtavik.btvmobile.iap.pdu.CommandRequest;
import com.evtavik.btvmobile.iap.pdu.Response;
import com.evtavik.btvmobile.iap.pdu.VerifyReceipt;

/**
 * JSON 직렬화 인터페이스
 */
public interface JsonConverter {

    String toJson(CommandRequest requester);

    Response fromJson(String contentToString);

    VerifyReceipt fromJson2VerifyReceipt(String responseBodyString);
}
