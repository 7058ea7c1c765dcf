package com.evtavik.btvmobile.util;

import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;

/**
 * DateTimeUtils under the name the news screens use.
 */
public class DateUtil extends DateTimeUtils {
}
