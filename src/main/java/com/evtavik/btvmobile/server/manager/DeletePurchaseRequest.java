package com.evtavik.btvmobile.server.manager;

public class DeletePurchaseRequest {

}
