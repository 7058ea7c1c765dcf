/*
 * Empty class that declares no fields or methods of its own.
 */
package com.evtavik.btvmobile.server.purchase;

public class PendingResult {

}
