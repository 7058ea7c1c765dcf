/*
 * Declares floating player mode setup plus alert-window permission check and request.
 */
package com.evtavik.btvmobile.zeta.media.playback;

public interface FloatingPlayerControl
{
    void setupFloatingPlayerMode();
    boolean showAlertWindowPermissionNeeded();
    void showAlertWindowPermission();

}
