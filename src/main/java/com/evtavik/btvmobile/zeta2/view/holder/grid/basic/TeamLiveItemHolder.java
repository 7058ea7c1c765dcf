/*
 * Shows a live game row for the user's team with start and end times and a reservation toggle, and
 * opens the team information page when the emblem is tapped. Each bind builds a ReserveItem from
 * the grid entry, asks the reservation manager whether that service and start time are already
 * reserved, and stores the answer in the reserved field and the icon. onClickReservation uses that
 * field to choose cancel or register, and the success callbacks update the field and icon so the
 * next tap takes the other path. A body tap only logs.
 */
package com.evtavik.btvmobile.zeta2.view.holder.grid.basic;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.event.GaHelper;
import com.evtavik.btvmobile.analytics.event.GaNames;
import com.evtavik.btvmobile.config.AppConfig;
import com.evtavik.btvmobile.databinding.ViewMyTeamLiveItemBinding;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;
import com.evtavik.btvmobile.zeta.datetime.DateTimeUtils;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseViewHolder;
import com.evtavik.btvmobile.zeta2.view.sports.customview.KboTeamType;

/**
 * @class desc 구단 리스트 아이템 Holder - 중계 row
 */

public class TeamLiveItemHolder extends BaseViewHolder<ResponseAPIPSportsGrids, ViewMyTeamLiveItemBinding> {

    /**
     * Reservation request data, rebuilt on every bind. onClickReservation builds one from the
     * bound item if none exists yet.
     */
    private ReserveItem reserveItem;
    /**
     * Reserved state kept on the holder rather than on the item. bindData recomputes it from the
     * reservation manager, and the request callbacks change it.
     */
    private boolean reserved = false;
    /**
     * Saved team code from the latest bind. onClickLogo reads it to build the team page address.
     */
    private String teamCode;
    private String teamName;

    public TeamLiveItemHolder(View itemView) {
        super(itemView);
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    protected void bindData(int pos, final ResponseAPIPSportsGrids item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);
        binding.setHolder(this);

        // A fresh ReserveItem on each bind keeps the request data matched to the item now shown
        // when the holder is reused.
        reserveItem = new ReserveItem();
        reserveItem.setReserveItem(item);

        //마이 구단 정보를 가져온다.
        teamCode = (String) MTVUtils.getSharedPreferences(binding.getRoot().getContext(), "STRING_MY_KBO_TEAM_CODE");
        // Derived from the saved code just read. It is stored but not read again in the shown
        // methods.
        teamName = KboTeamType.getTeamName(teamCode);

        // sports - team info
        if (!AppUtils.isEmpty(item.teamImg)) {
            String url = ImageLoader.makeThumbnailUrl(item.teamImg, 4, "");
            ImageLoader.loadImage(((ViewMyTeamLiveItemBinding) binding).ivTeamImage, url, R.drawable.img_default_thumb_1xn);
        }

        // A null formatted time is shown as an empty string. The end time follows the same rule.
        String startTm = DateTimeUtils.changeFormatGameTime(item.startTm);
        ((ViewMyTeamLiveItemBinding) binding).tvStartTime.setText((startTm != null) ? startTm : "");

        String endTm = DateTimeUtils.changeFormatGameTime(item.endTm);
        ((ViewMyTeamLiveItemBinding) binding).tvEndTime.setText((endTm != null) ? endTm : "");

        //예약이 되었으면 예약표기, 아니면 예약으로 표기한다.
        boolean isExist = ReservationManager.getInstance().isReservedItem(reserveItem.serviceId, reserveItem.broadcastStartTime);
        // The lookup key is the service id plus the start time built in setReserveItem, which is
        // the game date with "00" appended.
        if (isExist) {
            ((ViewMyTeamLiveItemBinding) binding).iconReservation.setSelected(true); //예약 표시
            reserved = true;
        } else {
            ((ViewMyTeamLiveItemBinding) binding).iconReservation.setSelected(false); //예약
            reserved = false;
        }

    }

    /**
     * 엠블럼 클릭 - 세부 화면 링크
     * @param view
     */
    public void onClickLogo(View view) {
        LogWriter.d("MyTeamLiveItemHolder", "onClickBody()");

        // The page address is the configured base, then "tcode=", then the code from the latest
        // bind. Before any bind teamCode is null, and the text null is appended.
        String url = new AppConfig(binding.getRoot().getContext()).get_CONFIG_SPORTS_KBO_TEAM_INFORMATION() + "tcode=" + teamCode;
        Intent intent = new Intent(binding.getRoot().getContext(), WebBrowserActivity.class);
        intent.putExtra("title", "구단 정보");
        intent.putExtra("url", url);
        binding.getRoot().getContext().startActivity(intent);

        GaHelper.screen(GaNames.ScreenName.Teaminfo);
        GaHelper.event(GaNames.EventCategory.sportui, GaNames.EventAction.Teaminfo);
    }

    /**
     * 아이템 클릭 - 아무것도 없음
     * @param view
     */
    public void onClickBody(View view) {
        LogWriter.d("MyTeamLiveItemHolder", "onClickBody()");
    }

    /**
     * 예약 클릭
     * @param view
     */
    public void onClickReservation(View view) {
        LogWriter.d("MyTeamLiveItemHolder", "onClickReservation()");

        // Covers a tap that arrives before bindData has built the request data.
        if (reserveItem == null) {
            ResponseAPIPSportsGrids item = binding.getItem();
            reserveItem = new ReserveItem();
            reserveItem.setReserveItem(item);
        }

        final int position = getAdapterPosition();
        // The choice follows the holder's reserved field; the reservation manager is not asked
        // again here.
        if (reserved) {
            cancelReservation(reserveItem);
        } else {
            registerReservation(reserveItem);
        }
    }

    /**
     * TV 예약 취소
     * @param reserveItem
     */
    private void cancelReservation(final ReserveItem reserveItem) {
        LogWriter.d("MyTeamLiveItemHolder", "requestCancelReservation()");

        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromReservationItem(reserveItem);
        DataLoader<ResponseNSCRPG_003> dataLoader = new DataLoader<ResponseNSCRPG_003>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_003 response) {
                LogWriter.d("MyTeamLiveItemHolder", "requestCancelReservation::onDataChanged()");

                // Success clears the field and the icon together, so the next tap registers again.
                // A failure leaves both unchanged.
                reserved = false;
                ((ViewMyTeamLiveItemBinding) binding).iconReservation.setSelected(reserved);
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.e("MyTeamLiveItemHolder", "requestCancelReservation::onDataChangeFailed()");
            }
        };

        ReservationManager.getInstance().requestCancelReservation(reservation, dataLoader);
    }

    /**
     * TV 예약 등록
     * @param reserveItem
     */
    private void registerReservation(final ReserveItem reserveItem) {
        LogWriter.d("MyTeamLiveItemHolder", "requestRegisterReservation()");

        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromReservationItem(reserveItem);
        DataLoader<ResponseNSCRPG_001> dataLoader = new DataLoader<ResponseNSCRPG_001>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_001 response) {
                LogWriter.d("MyTeamLiveItemHolder", "requestRegisterReservation::onDataChanged()");

                // Success sets the field and selects the icon, so the next tap cancels.
                reserved = true;
                ((ViewMyTeamLiveItemBinding) binding).iconReservation.setSelected(reserved);
            }

            @Override
            public void onDataChangeFailed(LoaderException exception) {
                LogWriter.e("MyTeamLiveItemHolder", "requestRegisterReservation::onDataChangeFailed()");
            }
        };

        // The result arrives later through the loader callbacks above.
        ReservationManager.getInstance().requestRegisterReservation(reservation, dataLoader);
    }

    /**
     * 예약 요청 정보
     */
    public class ReserveItem {
        /**
         * Fields mirror what ReservationManager.Reservation.fromReservationItem is given for a
         * sports game. They are filled only by setReserveItem.
         */
        public String serviceId;
        public String broadcastStartTime;
        public String ynAdult;
        public String broadcastEndTime;
        public String channelName;
        public String programId;
        public String programName;
        public String logoImageFilename;

        /**
         * Copies the request fields from a grid entry. The end time is left null and the adult
         * flag is always "N", whatever the entry holds.
         */
        public void setReserveItem(ResponseAPIPSportsGrids item) {
            serviceId = item.serviceId;

            // If getLiveChannel returns null for this service id, reading channelName throws a
            // NullPointerException during bind.
            channelName = EPGManager.getInstance().getLiveChannel(serviceId).channelName;

            programId = item.masterId;
            programName = item.title;
            // The start time is the game date text followed by "00". This same value is the key
            // bindData uses to check for an existing reservation.
            broadcastStartTime = item.gameDt + "00";
            broadcastEndTime = null;
            ynAdult = "N";
            logoImageFilename = item.teamImg;
        }
    }

}
