package com.evtavik.btvmobile.util;

/**
 * AdultAuthManager's checks under the name part of the code uses.
 */
public class AdultAuthUtils extends AdultAuthManager {
}
