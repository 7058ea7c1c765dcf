package com.evtavik.btvmobile.iap.pdu;

/**
 * The store's answer to a receipt check; no field of it is read yet.
 */
public class VerifyReceipt {
}
