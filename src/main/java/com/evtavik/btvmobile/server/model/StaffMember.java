package com.evtavik.btvmobile.server.model;

public class StaffMember {

}
