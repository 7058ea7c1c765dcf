/*
 * Callback interface through which code is told that the selected server changed.
 */
package com.evtavik.oksusutracer.server;

public interface ServerChangeListener {
    void notifyServerChanged();
}
