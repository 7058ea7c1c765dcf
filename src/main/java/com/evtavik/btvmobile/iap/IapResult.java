/*
 * Carries a payment's outcome back to the caller, and is Serializable so it can travel as an
 * intent extra. The one-argument constructor keeps only tid and purcNo, for the record set before
 * payment. The two-argument one also copies every field of resp.result after a successful
 * response.
 */
package com.evtavik.btvmobile.iap;

import com.evtavik.btvmobile.iap.pdu.Response;

import java.io.Serializable;

/**
 * iab 결제 결과 : result bundle
 */
public class IapResult  implements Serializable {

    public String resultCd;

    public String tid;
    public String purcNo;

    public String txid;
    public String authKey;

    public String paymentType;
    public String nudTid;
    public String receipt;

    public String message;

    public IapResult(PurchaseInfo purchaseInfo, Response resp) {
        tid = purchaseInfo.tid;
        purcNo = purchaseInfo.purc_no;

        txid = resp.result.txid;
        receipt = resp.result.receipt;
        nudTid = resp.result.nudtid;
        authKey = resp.result.authkey;
        paymentType = resp.result.paymentType;

        resultCd = resp.result.code;
        message = resp.result.message;
    }
    public IapResult(PurchaseInfo purchaseInfo) {
        tid = purchaseInfo.tid;
        purcNo = purchaseInfo.purc_no;
    }
}
