package com.evtavik.btvmobile.util;

/**
 * Crypto under the name part of the code uses.
 */
public class CryptoUtil extends Crypto {
}
