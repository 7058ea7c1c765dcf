package com.evtavik.btvmobile.server.metadata;

public class ClipSeriesPage {

}
