package com.evtavik.btvmobile.ui.base.cardui.cards;

/** A button item that opens its landing. */
public class ButtonCardContent extends CardContent {
    public String name;
}
