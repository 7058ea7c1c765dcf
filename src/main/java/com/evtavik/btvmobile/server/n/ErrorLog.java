package com.evtavik.btvmobile.server.n;

import java.io.Serializable;

/**
 * Declares no fields or methods; it only implements Serializable.
 */
public class ErrorLog implements Serializable {

}
