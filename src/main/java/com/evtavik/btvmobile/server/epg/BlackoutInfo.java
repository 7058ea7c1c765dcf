/*
 * An empty class: it declares no fields and no methods.
 */
package com.evtavik.btvmobile.server.epg;

public class BlackoutInfo {

}
