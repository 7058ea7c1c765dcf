package com.evtavik.btvmobile.util;

import com.evtavik.btvmobile.zeta2.util.CommonUtil;

/**
 * CommonUtil's unzip under the name the channel image manager uses.
 */
public class ZipUtil extends CommonUtil {
}
