package com.evtavik.btvmobile.util;

import com.evtavik.btvmobile.zeta2.util.CommonUtil;

/**
 * CommonUtil's checks under the name part of the code uses.
 */
public class ContextChecker extends CommonUtil {
}
