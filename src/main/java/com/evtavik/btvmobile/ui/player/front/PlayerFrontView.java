package com.evtavik.btvmobile.ui.player.front;

/**
 * What the player screen asks of the fragment in front of the player: the TLS tutorial and the
 * effect on the chatting button.
 */
public interface PlayerFrontView {

    /** Shows the TLS tutorial when it is due; true when it is shown. */
    boolean showTlsTutorialIfNeeded();

    boolean isTlsTutorialShown();

    void hideTlsTutorial();

    void setChattingButtonEffect(boolean enabled);
}
