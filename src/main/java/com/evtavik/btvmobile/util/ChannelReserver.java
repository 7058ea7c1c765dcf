/*
 * Keeps the user's program reservations on the device as a list of channels, each holding its
 * reserved programs. Each program gets an AlarmManager alarm at its start, which fires a broadcast
 * to MTVReservationReceiver. One instance per process, bound to the application context, loads the
 * list from SharedPreferences when created. After each change it writes the whole list back as a
 * Base64 serialized ArrayList. setReserveChannel prunes programs already started and re-arms the
 * rest, and the remove methods cancel an alarm before dropping its program.
 */
package com.evtavik.btvmobile.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Channel (program) reservations kept on the device: each reserved channel holds the reserved
 * programs in programList; each program gets an alarm at its start, which MTVReservationReceiver
 * turns into the reservation popup. The list is what Btvmobile.getReserveChannelInfo() shows.
 */
public class ChannelReserver {

    private static final String PREF_NAME = "channel_reservation";
    private static final String PREF_KEY = "reserved_channels";
    /**
     * The action is part of the PendingIntent's identity, so setting and cancelling an alarm must
     * use the same value.
     */
    private static final String ACTION = "BTVMOBILE_INTENT_RESERVATION";

    private static ChannelReserver instance;

    private final Context context;
    /**
     * getReserveChannelInfo returns this list itself. Edits made on it are stored only when one of
     * the methods here next calls save().
     */
    private final ArrayList<ChannelInfo> reserved = new ArrayList<>();

    public static synchronized ChannelReserver getInstances(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no Activity.
            instance = new ChannelReserver(context.getApplicationContext());
        }
        return instance;
    }

    private ChannelReserver(Context context) {
        this.context = context;
        load();
    }

    public ArrayList<ChannelInfo> getReserveChannelInfo() {
        return reserved;
    }

    /** Drops the programs already started and sets the alarms of the others again. */
    public void setReserveChannel() {
        long now = System.currentTimeMillis();
        // Both loops walk copies, so programs and channels can be removed from the live lists
        // mid-loop without a ConcurrentModificationException.
        for (ChannelInfo channel : new ArrayList<>(reserved)) {
            for (ProgramInfo2 program : new ArrayList<>(channel.programList)) {
                // A start time equal to or before now counts as started, and the program is
                // dropped. Later programs are set again, and setting an alarm with a matching
                // PendingIntent replaces the earlier one.
                if (program.lStartTime <= now) {
                    channel.programList.remove(program);
                } else {
                    setAlarm(channel, program, true);
                }
            }
            if (channel.programList.isEmpty()) {
                reserved.remove(channel);
            }
        }
        save();
    }

    /** Cancels the reservation of the channel's program at the index. */
    public boolean removeReserveChannel(Activity activity, ChannelInfo channelInfo, int index) {
        // The program is read from the caller's channel and then matched in the stored list by
        // serviceId and start time, so channelInfo may be a different object from the stored one.
        // An index outside programList throws.
        ProgramInfo2 program = channelInfo.programList.get(index);
        for (ChannelInfo channel : reserved) {
            if (!channel.serviceId.equals(channelInfo.serviceId)) {
                continue;
            }
            for (ProgramInfo2 item : channel.programList) {
                if (item.lStartTime == program.lStartTime) {
                    setAlarm(channel, item, false);
                    // The removal during the for-each is followed at once by return, so the
                    // iterator is never advanced after it.
                    channel.programList.remove(item);
                    if (channel.programList.isEmpty()) {
                        reserved.remove(channel);
                    }
                    save();
                    return true;
                }
            }
        }
        // Gives false when no stored program matched; alarms and storage are then left untouched.
        return false;
    }

    public boolean removeReserveAllChannel() {
        for (ChannelInfo channel : reserved) {
            for (ProgramInfo2 program : channel.programList) {
                setAlarm(channel, program, false);
            }
        }
        reserved.clear();
        // Returns whether the emptied list was committed.
        return save();
    }

    private void setAlarm(ChannelInfo channel, ProgramInfo2 program, boolean on) {
        Intent intent = new Intent(context, MTVReservationReceiver.class);
        intent.setAction(ACTION);
        intent.putExtra("BTVMOBILE_INTENT_RESERVATION_BUNDLE_SERVICE_ID", channel.serviceId);
        intent.putExtra("BTVMOBILE_INTENT_RESERVATION_BUNDLE_CHANNEL_NAME", channel.channelName);
        intent.putExtra("BTVMOBILE_INTENT_RESERVATION_BUNDLE_PROGRAM_NAME", program.programName);
        // The request code ties the alarm to the string made of serviceId and start time, e.g.
        // serviceId "S1" and start 1000 hash "S11000". The same pair always yields the same
        // PendingIntent, so cancel finds the alarm set earlier. Extras take no part in that match.
        int requestCode = (channel.serviceId + program.lStartTime).hashCode();
        PendingIntent pending = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (on) {
            // RTC_WAKEUP fires at the wall-clock start time and wakes the device.
            alarmManager.set(AlarmManager.RTC_WAKEUP, program.lStartTime, pending);
        } else {
            alarmManager.cancel(pending);
        }
    }

    @SuppressWarnings("unchecked")
    private void load() {
        // No stored string means no reservations yet, and the list stays empty.
        String data = prefs().getString(PREF_KEY, null);
        if (data == null) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            // A failure to decode or deserialize is printed and leaves the list empty, because
            // addAll runs only after readObject succeeds.
            reserved.addAll((ArrayList<ChannelInfo>) in.readObject());
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(reserved);
            out.close();
            // commit() writes synchronously and reports success, which removeReserveAllChannel
            // passes back.
            return prefs().edit().putString(PREF_KEY, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
