package com.evtavik.btvmobile.push.aom.utils;

import com.evtavik.btvmobile.zeta2.push.aom.utils.AomRegistrationManager;

/**
 * The older screens' name for the AOM registration (AomRegistrationManager).
 */
public class AomPushSetting extends AomRegistrationManager {
}
