/*
 * Base class holding the steps both jobs share. It fetches the Google advertising id and stores it
 * under pref_adid, and reads a stored one_adid from an external-storage file or from preferences.
 * It also checks UUID format, chooses the server host, and sends the one_adid as UDP datagrams to
 * each address in a stored connection list. The context comes from the job library when the
 * library runs the job, and otherwise from _setContext through resolveContext.
 */
package com.evtavik.sdk.zeroconf;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evernote.android.job.Job;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.evtavik.sdk.zeroconf.utils.FileManager;
import com.evtavik.sdk.zeroconf.utils.Logger;
import com.evtavik.sdk.zeroconf.utils.SharedPrefs;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ZeroconfJob extends Job {
    public static final String TAG = "ZERO-" + ZeroconfJob.class.getSimpleName();

    /**
     * Set only through _setContext; resolveContext uses it when the job library supplies no
     * context.
     */
    private WeakReference<Context> contextRef;
    protected final FileManager fileManager = FileManager.getInstance();

    /**
     * Returns the advertising id or null. The wrapper records each connection bound to the Play
     * services advertising-id service so that finally can unbind it. On success the result, null
     * included, is saved under pref_adid; after a caught exception nothing is saved.
     */
    protected String fetchAdId(Context context) {
        final List<ServiceConnection> connections = new ArrayList<>(1);
        String adid = null;
        try {
            ContextWrapper wrapper = new ContextWrapper(context) {
                @Override
                public boolean bindService(Intent service, final ServiceConnection conn, int flags) {
                    if ("com.google.android.gms.ads.identifier.service.START".equals(service.getAction()) && "com.google.android.gms".equals(service.getPackage())) {
                        connections.add(conn);
                    }
                    return super.bindService(service, conn, flags);
                }
            };
            AdvertisingIdClient.setShouldSkipGmsCoreVersionCheck(true);
            AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(wrapper);

            Logger.d(TAG, "fetching Google Ads id finished. idInfo=" + idInfo);
            if (idInfo != null) {
                adid = idInfo.getId();
            }

            SharedPrefs.putString(resolveContext(), "pref_adid", adid);
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException | IllegalStateException e) {
            Logger.w(TAG, "fetch Google Ads is failed. exception message=", e);
        } finally {
            // avoiding google's leak
            for (ServiceConnection connection : connections) {
                try {
                    // An IllegalArgumentException here means the connection was not bound, and it
                    // is ignored.
                    context.unbindService(connection);
					//Okay, avoiding fucking google libs.
                    Logger.w(TAG, "Damn! google almost gonna leak service connection but I fixed it.");
                } catch (IllegalArgumentException e) {
                    // failed on bind so it is okay
                } catch (Throwable e) {
                    Logger.e(TAG, "something terrible happens", e);
                }
            }
        }
        return adid;
    }

    /**
     * Same choice as getOneAdid in SKBPairingSdk, but only UnavailableExternalStorageException is
     * caught, and in that case an empty string is returned.
     */
    protected String readAdIdFromStorage(Context context) {
        String oneAdid = "";

        if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            try {
                oneAdid = fileManager.readExternalStorageFile("zeroconf.txt");
            } catch (FileManager.UnavailableExternalStorageException e) {
                e.printStackTrace();
            }
        } else {
            oneAdid = SharedPrefs.getString(context, "pref_one_adid");
        }
        return oneAdid;
    }

    protected void sendMulticast() {
        String oneAdid = SharedPrefs.getString(resolveContext(), "pref_one_adid");
        JSONArray connection = loadConnections(resolveContext());
        // Nothing is sent while pref_one_adid is empty.
        if (TextUtils.isEmpty(oneAdid)) {
            Logger.e(TAG, "multicast()... failed! connection=" + connection + ", oneAdid=" + oneAdid);
            return ;
        }

        DatagramSocket socket = null;
        try {
            // A JSON or I/O error on one entry stops the loop, so later entries are not sent.
            for (int i = 0; i < connection.length(); i++) {
                JSONObject conn = connection.getJSONObject(i);
                String ip = conn.optString("ip");
                // An entry without a port gives 0, and one without an ip gives an empty string.
                int port = conn.optInt("port");

                InetAddress address = InetAddress.getByName(ip);
                // The one_adid text is sent as bytes in the platform default charset.
                byte[] buffer = oneAdid.getBytes();
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length, address, port);
                // One socket, made for the first entry, is reused and then closed in finally.
                if (socket == null) {
                    socket = new DatagramSocket();
                }
                socket.send(packet);
                Logger.d(TAG, "multicast()... ip=" + ip + ", port=" + port);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
    }

    /**
     * Any failure to parse the stored list, including an unset preference, yields a one-entry
     * default list.
     */
    private static JSONArray loadConnections(Context context) {
        String text = SharedPrefs.getString(context, "pref_pairingConnections");
        JSONArray connections = new JSONArray();
        try {
            connections = new JSONArray(text);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                connections = new JSONArray("[{\"ip\":\"239.192.8.10\",\"port\":6000}]");
            } catch (JSONException e1) {
                // do nothing. Cannot be happen
            }
        }
        return connections;
    }

    /**
     * Only the two hosts that setEnvironment writes pass; anything else, unset included, becomes
     * the production host.
     */
    protected String getHost() {
        String host = SharedPrefs.getString(resolveContext(), "pref_host");
        if (!"http://203.0.113.30:8111".equals(host) && !"http://ads-server.example:8080".equals(host)) {
            host = "http://ads-server.example:8080";
        }
        return host;
    }

    /**
     * Null or empty is invalid; otherwise the string is valid when UUID.fromString accepts it.
     */
    protected boolean isValidUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            Logger.e(TAG, "uuid = " + uuid + " is not valid");
            return false;
        }
        try {
            UUID.fromString(uuid);
            return true;
        } catch (RuntimeException e) {
            Logger.e(TAG, "uuid = " + uuid + " is not valid");
            return false;
        }
    }

    /**
     * Needed when a job is created with new and run directly, as the Wi-Fi listener in
     * SKBPairingSdk does.
     */
    public void _setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    Context resolveContext() {
        // calling getContext() without context can throw NullPointerException.
        // so using _setContext() is needed
        Context context = null;
        try {
            context = super.getContext();
        } catch (NullPointerException e) {
            context = contextRef.get();
        }
        return context;
    }

}
