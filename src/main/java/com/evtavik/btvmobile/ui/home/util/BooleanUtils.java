package com.evtavik.btvmobile.ui.home.util;

import com.evtavik.btvmobile.ui.click.FlagUtils;

/** The older home's name for the Y/N flag check of FlagUtils. */
public class BooleanUtils extends FlagUtils {
}
