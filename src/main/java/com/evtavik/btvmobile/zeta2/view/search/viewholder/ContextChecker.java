/*
 * Declares an empty public class with no fields or methods.
 */
package com.evtavik.btvmobile.zeta2.view.search.viewholder;

public class ContextChecker {
}
