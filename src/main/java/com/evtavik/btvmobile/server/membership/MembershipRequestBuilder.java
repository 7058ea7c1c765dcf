package com.evtavik.btvmobile.server.membership;

public class MembershipRequestBuilder {

}
