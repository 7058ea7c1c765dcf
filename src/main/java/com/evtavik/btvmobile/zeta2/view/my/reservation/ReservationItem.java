/*
 * Holds one reserved broadcast as a card for the reservation list and builds it from a My response
 * record. The constructor copies the record's fields, marks the item reserved, and turns the raw
 * start and end timestamps into a display date and a time range. toString dumps the fields for
 * logging.
 */
package com.evtavik.btvmobile.zeta2.view.my.reservation;

import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.My;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReservationItem extends CardDto {

    public static final int VIEW_TYPE_DUMMY = 0;
    /**
     * Looked up from the home card type table when the class loads. The adapter compares against
     * this value to choose the reservation row holder.
     */
    public static final int VIEW_TYPE_RESERVATION_ITEM = HomeCardTypes.CardType.findViewTypeByCardType("MYRESERVATIONITEM");

    public String serviceId;
    public String channelName;
    public String title;
    public String programId;
    public String logoImageFilename;
    public String broadcastDate;
    public String broadcastDuration;
    public String broadcastStartTime;
    public String broadcastEndTime;
    public boolean isReserved;
    public boolean isAdultProgram;

    public ReservationItem() {
        this(null);
    }

    public ReservationItem(My myItem) {
        // Set even when no record is given, so a blank item still renders as a reservation row.
        setViewType(VIEW_TYPE_RESERVATION_ITEM);

        if(myItem != null) {
            serviceId = myItem.SVC_ID;
            channelName = myItem.SVC_NAME;
            title = myItem.MASTER_NAME;
            programId = myItem.MASTER_ID;
            // Only an exact "Y" marks an adult program; null or any other code leaves the flag
            // false.
            isAdultProgram = "Y".equals(myItem.ADULT_GRADE_CD);

            // Every item built from a record starts reserved, so the row's first tap requests
            // cancellation.
            isReserved = true;

            logoImageFilename = myItem.CHANNEL_IMG_FILE;
            broadcastStartTime = myItem.BROADCASTSTARTDATE;
            broadcastEndTime = myItem.BROADCASTENDDATE;

            // Raw times are 14 digits running from year to second, and kk reads the hour of day as
            // 1 to 24.
            SimpleDateFormat resFormat = new SimpleDateFormat("yyyyMMddkkmmss");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            // Example: a start of 14:30:00 and an end of 15:30:00 show as "PM 02:30 - PM 03:30" in
            // an English locale, and the date part shows as yyyy.MM.dd.
            SimpleDateFormat timeFormat = new SimpleDateFormat("a hh:mm");

            try {
                Date sDate = resFormat.parse(broadcastStartTime);
                Date eDate = resFormat.parse(broadcastEndTime);

                broadcastDate = dateFormat.format(sDate);
                broadcastDuration = timeFormat.format(sDate) + " - " + timeFormat.format(eDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String toString() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("----- ReservationItem Start -----\n");

        try {
            buffer.append("serviceId : ").append(serviceId).append("\n");
            buffer.append("channelName : ").append(channelName).append("\n");
            buffer.append("title : ").append(title).append("\n");
            buffer.append("programId : ").append(programId).append("\n");
            buffer.append("broadcastDate : ").append(broadcastDate).append("\n");
            buffer.append("broadcastDuration : ").append(broadcastDuration).append("\n");
            buffer.append("logoImageFilename : ").append(logoImageFilename).append("\n");
            buffer.append("isReserved : ").append(isReserved).append("\n");
            buffer.append("isAdultProgram : ").append(isAdultProgram).append("\n");
            buffer.append("----- ReservationItem End -----\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Returning from finally hands back whatever was appended, even if an append threw.
            // Null fields print as "null".
            return buffer.toString();
        }
    }
}
