package com.evtavik.btvmobile.util;

/**
 * Crypto's URL conversion under the name part of the code uses.
 */
public class UrlUtil extends Crypto {
}
