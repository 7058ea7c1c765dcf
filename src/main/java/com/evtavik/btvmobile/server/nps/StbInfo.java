package com.evtavik.btvmobile.server.nps;

/**
 * Empty class that declares no fields, constructors or methods.
 */
public class StbInfo {

}
