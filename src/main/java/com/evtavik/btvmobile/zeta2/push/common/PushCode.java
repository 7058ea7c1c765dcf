/*
 * Carries one push message between components as a Parcelable whose public fields are filled in by
 * a parser such as PushMessageHandler.parseMessage. The no-argument constructor stamps a
 * notificationId from the clock. The Parcel constructor instead restores every field, including
 * that id, through readFromParcel. writeToParcel and readFromParcel must list the fields in the
 * same order and with the same types, or unparcelled values shift into the wrong fields.
 */
package com.evtavik.btvmobile.zeta2.push.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PushCode implements Parcelable {
    public int type;
    public String msgID;
    public String title;
    public String line01, line02;

    public int showType;
    public int pushType;
    public int iconType;
    public int actionType;

    public String value01, value02, value03, value04, value05;

    /**
     * Derived from the day of the month and the time; the 25th at 14:03:09 gives 25140309, and the
     * largest value, 31235959, fits in an int. Codes created in the same second, or at the same
     * day and time in another month, share an id.
     */
    public int notificationId;
    private void getNotificationIdFromCurrentTime() {
        try {
            // Locale.KOREA affects formatting symbols only; the time itself comes from the default
            // time zone. If parsing fails, the id stays 0.
            SimpleDateFormat sdfNow = new SimpleDateFormat("ddHHmmss", Locale.KOREA);
            String time = sdfNow.format(new Date());
            notificationId = Integer.parseInt(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PushCode() {
        getNotificationIdFromCurrentTime();
    }

    /**
     * Does not call the clock helper, so the id carried in the parcel is kept.
     */
    protected PushCode(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Parcelable requires this creator so the system can rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PushCode> CREATOR = new Parcelable.Creator<PushCode>() {
        @Override
        public PushCode createFromParcel(Parcel in) {
            return new PushCode(in);
        }

        @Override
        public PushCode[] newArray(int size) {
            return new PushCode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public so an existing instance can be refilled. The reads must match writeToParcel field for
     * field.
     */
    public void readFromParcel(Parcel src) {
        type	= src.readInt();
        msgID	= src.readString();
        title	= src.readString();
        line01	= src.readString();
        line02	= src.readString();

        showType	= src.readInt();
        pushType	= src.readInt();
        iconType	= src.readInt();
        actionType	= src.readInt();

        value01	= src.readString();
        value02	= src.readString();
        value03	= src.readString();
        value04	= src.readString();
        value05	= src.readString();

        notificationId = src.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(msgID);
        dest.writeString(title);
        dest.writeString(line01);
        dest.writeString(line02);

        dest.writeInt(showType);
        dest.writeInt(pushType);
        dest.writeInt(iconType);
        dest.writeInt(actionType);

        dest.writeString(value01);
        dest.writeString(value02);
        dest.writeString(value03);
        dest.writeString(value04);
        dest.writeString(value05);

        dest.writeInt(notificationId);
    }

    /**
     * Produces a multi-line dump of all fields for logging; null strings print as "null".
     */
    @Override
    public String toString() {
        return new StringBuffer()
                .append("********** PushCode fields **********").append("\n")
                .append("type : ").append(type).append("\n")
                .append("msgID : ").append(msgID).append("\n")
                .append("title : ").append(title).append("\n")
                .append("line01 : ").append(line01).append("\n")
                .append("line02 : ").append(line02).append("\n")
                .append("showType : ").append(showType).append("\n")
                .append("pushType : ").append(pushType).append("\n")
                .append("iconType : ").append(iconType).append("\n")
                .append("actionType : ").append(actionType).append("\n")
                .append("value01 : ").append(value01).append("\n")
                .append("value02 : ").append(value02).append("\n")
                .append("value03 : ").append(value03).append("\n")
                .append("value04 : ").append(value04).append("\n")
                .append("value05 : ").append(value05).append("\n")
                .append("notificationId : ").append(notificationId).append("\n")
                .append("******************************************")
                .toString();
    }
}
