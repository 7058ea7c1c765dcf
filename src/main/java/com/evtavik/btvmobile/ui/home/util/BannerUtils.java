package com.evtavik.btvmobile.ui.home.util;

import com.evtavik.btvmobile.ui.click.ImageSizes;

/** The older home's name for the banner sizes: the heights are those of ImageSizes. */
public class BannerUtils extends ImageSizes {
}
