package com.evtavik.btvmobile.server.purchase;

public class PaymentClient {

}
