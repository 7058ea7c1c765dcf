package com.evtavik.btvmobile.ui.base.cardui.cards;

/** An image item that opens its landing. */
public class ImageCardContent extends CardContent {
    public String imageUrl;
}
