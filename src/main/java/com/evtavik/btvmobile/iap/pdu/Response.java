package com.evtavik.btvmobile.iap.pdu;

/**
 * The store's answer to a payment request, as its JSON names it.
 */
public class Response {
    public Result result;

    public static class Result {
        public String code;
        public String message;
        public String txid;
        public String receipt;
        public String nudtid;
        public String authkey;
        public String paymentType;
    }
}
