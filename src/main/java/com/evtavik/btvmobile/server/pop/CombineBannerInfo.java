package com.evtavik.btvmobile.server.pop;

import com.evtavik.btvmobile.model.home.HomeContentResult;

/**
 * The banner combine reply under the older layer's name.
 */
public class CombineBannerInfo extends HomeContentResult {

}
