/*
 * One process-wide instance keeps the reserved list in memory. It is filled once from the
 * preferences when first built and written back after each change. New games go through
 * addReserveSportsChannel, which turns away past or clashing games before the inner add runs. Each
 * inner add or remove also sets or cancels the game's alarm and tells the last callback passed to
 * add to refresh its list.
 */
package com.evtavik.btvmobile.ui.home.sports.contentinfo;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Base64;

import com.evtavik.btvmobile.ui.home.sports.popup.PopupSportsReservationDuplication;
import com.evtavik.btvmobile.zeta2.view.sports.customview.inner.GameInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Sports channel reservations kept on the device: each reserved game (GameInfo with its channel and
 * program) is stored in the preferences and gets an alarm at the program's start, which
 * SportsChannelReservationReceiver turns into the reservation popup. A game starting at the time of
 * another reserved game is not added: PopupSportsReservationDuplication asks whether to replace it.
 */
public class ReservationManager {

    /**
     * Called after each inner add, and after each inner remove whether or not anything was
     * removed, so the caller can redraw its reservation marks.
     */
    public interface ReservationCallback {
        void OnRefreshListItems();
    }

    private static final String PREF_NAME = "sports_reservation";
    private static final String PREF_KEY = "reserved_games";
    private static final String ACTION = "BTVMOBILE_INTENT_SPORTS_RESERVATION";

    private static ReservationManager instance;

    private final Context context;
    private final ArrayList<GameInfo> reserved = new ArrayList<>();
    /**
     * Set by each addReserveSportsChannel call that passes the time check and then kept, so later
     * removes refresh whichever list added last.
     */
    private ReservationCallback callback;

    public static synchronized ReservationManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the instance outlives the activity that first
            // asked for it.
            instance = new ReservationManager(context.getApplicationContext());
        }
        return instance;
    }

    private ReservationManager(Context context) {
        this.context = context;
        load();
    }

    /** The stored reservation of the same game (channel and start), or null. */
    public GameInfo whatReserveSportsChannel(GameInfo info) {
        for (GameInfo item : reserved) {
            // Games match on service id and parsed start; two games whose start fails to parse
            // both count as 0 and so match on the id alone.
            if (equalsText(item.mServiceId, info.mServiceId) && startTime(item) == startTime(info)) {
                return item;
            }
        }
        return null;
    }

    public boolean addReserveSportsChannel(Activity activity, GameInfo info, ReservationCallback callback) {
        // A game with no channel, or whose start is not after now, is refused; an unparsable start
        // counts as 0 and is refused here.
        if (info == null || info.mChannel == null || startTime(info) <= System.currentTimeMillis()) {
            return false;
        }
        this.callback = callback;
        for (GameInfo item : reserved) {
            // Any reserved game at the same start clashes, even on another channel: the popup gets
            // both games, nothing is added and false is returned.
            if (startTime(item) == startTime(info)) {
                Intent intent = new Intent(activity, PopupSportsReservationDuplication.class);
                intent.putExtra("OLD_SPORTS_CHANNEL_INFO", item);
                intent.putExtra("NEW_SPORTS_CHANNEL_INFO", info);
                activity.startActivity(intent);
                return false;
            }
        }
        addReserveSportsChannelInner(info);
        return true;
    }

    public boolean removeReserveSportsChannel(Activity activity, GameInfo info) {
        GameInfo item = whatReserveSportsChannel(info);
        if (item == null) {
            return false;
        }
        removeReserveSportsChannelInner(item);
        return true;
    }

    /**
     * Adds with no time or clash check, so callers must make those checks first.
     */
    public void addReserveSportsChannelInner(GameInfo info) {
        reserved.add(info);
        setAlarm(info, true);
        save();
        if (callback != null) {
            callback.OnRefreshListItems();
        }
    }

    public void removeReserveSportsChannelInner(GameInfo info) {
        // Looks up the stored copy, because the argument may be another object for the same game;
        // cancelling on the stored copy gives the same request code.
        GameInfo item = whatReserveSportsChannel(info);
        if (item != null) {
            reserved.remove(item);
            setAlarm(item, false);
            save();
        }
        if (callback != null) {
            callback.OnRefreshListItems();
        }
    }

    /** Drops the games already started and sets the alarms of the others again. */
    public void setReserveSportsChannel() {
        long now = System.currentTimeMillis();
        // Loops over a copy so that started games can be removed from the list during the loop.
        for (GameInfo item : new ArrayList<>(reserved)) {
            if (startTime(item) <= now) {
                reserved.remove(item);
            } else {
                setAlarm(item, true);
            }
        }
        save();
    }

    private void setAlarm(GameInfo info, boolean on) {
        Intent intent = new Intent(context, SportsChannelReservationReceiver.class);
        intent.setAction(ACTION);
        intent.putExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_BUNDLE_SERVICE_ID", info.mServiceId);
        intent.putExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_BUNDLE_LEFT_TEAM_NAME", text(info.mLeftTeamName));
        intent.putExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_BUNDLE_RIGHT_TEAM_NAME", text(info.mRightTeamName));
        intent.putExtra("BTVMOBILE_INTENT_SPORTS_RESERVATION_BUNDLE_GOLF_TITLE_NAME", text(info.mGolfGameTitle));
        // The code is the hash of the service id joined to the start, e.g. "ch1" and 5000 give the
        // hash of "ch15000"; the same game always gives the same code, so cancel finds the alarm
        // set earlier, and FLAG_UPDATE_CURRENT refreshes the extras when it is set again.
        int requestCode = (info.mServiceId + startTime(info)).hashCode();
        PendingIntent pending = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (on) {
            // RTC_WAKEUP fires at the wall-clock start in epoch milliseconds and wakes the device
            // if needed.
            alarmManager.set(AlarmManager.RTC_WAKEUP, startTime(info), pending);
        } else {
            alarmManager.cancel(pending);
        }
    }

    private static long startTime(GameInfo info) {
        try {
            // The start is read as epoch milliseconds held in text; a missing channel or program,
            // or unparsable text, gives 0.
            return Long.parseLong(info.mChannel.program.startTime);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static boolean equalsText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    private void load() {
        String data = prefs().getString(PREF_KEY, null);
        if (data == null) {
            return;
        }
        try {
            // Reads back the Java-serialized list that save wrote; on any failure the list stays
            // empty.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT)));
            reserved.addAll((ArrayList<GameInfo>) in.readObject());
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // The whole list is written each time, so GameInfo and all it holds must stay
            // serializable; apply() writes to disk asynchronously.
            out.writeObject(reserved);
            out.close();
            prefs().edit().putString(PREF_KEY, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
