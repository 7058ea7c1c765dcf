package com.evtavik.btvmobile.popupplay;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Messages from PopUpPlayService to the screen bound to it. The screen sends MSG_INIT_MESSENGER
 * (101) with its own Messenger as replyTo; every later message goes back there.
 */
public class PopUpMessages {

    static Messenger appMessenger;

    public static void sendToApp(int what) {
        if (appMessenger == null) {
            return;
        }
        try {
            appMessenger.send(Message.obtain(null, what));
        } catch (RemoteException e) {
            appMessenger = null;
        }
    }
}
