package com.evtavik.btvmobile.server.manager;

public class PurchasedListRequest {

}
