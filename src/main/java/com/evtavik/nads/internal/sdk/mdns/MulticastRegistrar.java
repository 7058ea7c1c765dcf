/*
 * Announces a service name on the local network in two ways: one UDP multicast datagram carrying
 * the name, then registration through an NsdRegistrar created in the instance initializer.
 * Unregistering withdraws only the NSD side, since the datagram is sent once.
 */
package com.evtavik.nads.internal.sdk.mdns;

import android.content.Context;

import com.evtavik.nads.internal.sdk.task.DebugLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class MulticastRegistrar implements ServiceRegistrar {
    private static final String TAG = "SKBNAD-" + MulticastRegistrar.class.getSimpleName();

    private NsdRegistrar nsdRegistrar;

    {
        nsdRegistrar = new NsdRegistrar();
    }

    public MulticastRegistrar() {
        DebugLog.i(TAG, "Creating {}", MulticastRegistrar.class.getSimpleName());
    }

    @Override
    public void register(Context context, String serviceName) {

        // A multicast failure is logged and does not stop the NSD registration that follows.
        try {
            sendPairingMulticast(serviceName);
        } catch (IOException e) {
            DebugLog.e(TAG, "Error on sending pairing id(multicast)", e);
        }
        nsdRegistrar.register(context, serviceName);
    }

    @Override
    public void unregister() {
        nsdRegistrar.unregister();
    }

    private void sendPairingMulticast(String data)
            throws IOException {

        final int PORT = 6000;
        final String MULTICAST_ADDR = "239.192.8.10";

        InetAddress group = InetAddress.getByName(MULTICAST_ADDR);
        // Uses the platform default charset. A fresh unbound socket sends the single packet and is
        // then closed.
        byte[] dataBytes = data.getBytes();

        DatagramPacket packet = new DatagramPacket(dataBytes, dataBytes.length, group, PORT);
        DatagramSocket socket = new DatagramSocket();
        socket.send(packet);
        socket.close();
        DebugLog.d(TAG, "pairing data sent: {}", data);
    }

}
