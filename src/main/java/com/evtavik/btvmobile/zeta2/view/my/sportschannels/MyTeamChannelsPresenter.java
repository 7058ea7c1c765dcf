/*
 * Loads the channel grid for the user's team and handles reservation register, cancel and
 * cancel-all for its rows. start() clears the view's items, shows loading and starts
 * requestChannelList. Each request sends the sport tag, the team code stored under
 * STRING_MY_KBO_TEAM_CODE, a 1-based page number and the page size. Every successful page is
 * appended and the next one requested until the total is covered, and then showResult ends
 * loading. Reservation calls go to ReservationManager and refresh one row or the whole list.
 * destroy() nulls the context, managers and view, and each callback checks the view before using
 * it.
 */
package com.evtavik.btvmobile.zeta2.view.my.sportschannels;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ContentManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_004;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_107;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPSportsGrids;

import java.util.ArrayList;
import java.util.List;

/**
 * 나의 팀 채널 프레젠터 (NSMXPG_107, the cheer team set in the KBO team setting).
 * Pages of 20 are requested one after another until the server total is reached.
 */
class MyTeamChannelsPresenter implements SportsChannelsContract.Presenter {
    /**
     * 한 페이지 항목 수
     */
    private static final int PAGE_COUNT = 20;

    /**
     * 뷰 컨텍스트
     */
    private Context context;
    /**
     * 뷰
     */
    private SportsChannelsContract.View2 view;
    /**
     * 컨텐츠 관리자
     */
    private ContentManager repository;
    /**
     * 예약 관리자
     */
    private ReservationManager reservationManager;
    /**
     * 스포츠 종목 코드, setTag replaces it.
     */
    private String tag = "KBO";
    /**
     * 받은 페이지 수
     */
    private int pageNumber = 0;

    /**
     * The constructor is private, so instances come from create(), which also attaches the view.
     */
    private MyTeamChannelsPresenter(Context context) {
        this.context = context;

        repository = ContentManager.getInstance(context);
        reservationManager = ReservationManager.getInstance();
    }

    /**
     * 프레젠터 객체 생성
     * @param context 컨텍스트
     * @param view 프레젠터 View
     * @return MyTeamChannelsPresenter
     */
    static MyTeamChannelsPresenter create(Context context, SportsChannelsContract.View2 view) {
        MyTeamChannelsPresenter presenter = new MyTeamChannelsPresenter(context);
        presenter.setView(view);

        return presenter;
    }

    /**
     * A null view detaches the presenter, and the pending callbacks then skip their view updates.
     */
    @Override
    public void setView(@Nullable SportsChannelsContract.View2 view) {
        this.view = view;
    }

    /**
     * The new tag applies from the next page request onward, so set it before start() to load a
     * different sport.
     */
    @Override
    public void setTag(String tags) {
        this.tag = tags;
    }

    /**
     * 프레젠터 시작: resets paging and loads from the first page.
     */
    @Override
    public void start() {
        LogWriter.debug("MyTeamChannelsPresenter", "start()");

        if (view != null) {
            // Clearing first matters because pages are appended with addItem and showResult tests
            // getItems() for emptiness.
            view.setItems(new ArrayList<SportsChannelItem>());
            view.showLoading();
        }

        // pageNumber counts the pages received, so resetting it makes the next request ask for
        // page 1.
        pageNumber = 0;
        requestChannelList();
    }

    /**
     * 다음 페이지 요청
     */
    private void requestChannelList() {
        // The team code is read again for every page, so each request uses the preference as it is
        // at that moment.
        String teamCode = (String) MTVUtils.getSharedPreferences(context, "STRING_MY_KBO_TEAM_CODE");

        repository.requestMyTeamChannels(new DataLoader<ResponseNSMXPG_107>() {
            @Override
            public void onDataChanged(ResponseNSMXPG_107 data) {
                LogWriter.debug("MyTeamChannelsPresenter", "requestChannelList::onDataChanged()");

                // Context 검사
                if (context == null || view == null) {
                    // After destroy() the response is dropped and no further page is requested.
                    return;
                }

                int totalList;
                try {
                    // The total comes from the first grid's totalGridsCount string. A missing
                    // grid, a null value or a non-numeric value gives 0, which ends paging after
                    // this page.
                    totalList = Integer.valueOf(data.grids.get(0).totalGridsCount);
                } catch (Exception e) {
                    e.printStackTrace();
                    totalList = 0;
                }

                // A page counts as received even when it holds no items.
                pageNumber++;
                for (SportsChannelItem item : toChannelItems(data)) {
                    view.addItem(item);
                }

                // 더 가져올 항목이 있으면 다음 페이지 요청
                if (pageNumber * PAGE_COUNT < totalList) {
                    // Example: with a total of 45 and pages of 20, page 1 gives 20 < 45 and page 2
                    // is requested; page 2 gives 40 < 45 and page 3 is requested; page 3 gives 60
                    // >= 45 and showResult runs. A total of 0 stops after the first page.
                    requestChannelList();
                    return;
                }

                showResult();
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.error("MyTeamChannelsPresenter", "requestChannelList::onDataChangeFailed()");

                if (context == null || view == null) {
                    return;
                }

                e.printStackTrace();
                // On failure the rows received so far stay listed, and loading is hidden before
                // the error dialog opens.
                showResult();

                // 팝업창 표시
                String message = new StringBuffer("[").append(e.getErrMsgCode()).append("]\n").append(e.getMessage()).toString();
                // The dialog text is the error message code in square brackets, a new line, and
                // then the exception message.
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message);
                DialogBuilder.makeDialog(options).show();
            }
        }, tag, teamCode, pageNumber + 1, PAGE_COUNT);
    }

    /**
     * Ends loading: the empty view for no rows, else the bottom spacer row and the cancel-all button.
     */
    private void showResult() {
        // showResult is called only after the context and view checks in requestChannelList's
        // callbacks, so view is non-null here.
        view.hideLoading();

        // Emptiness is tested before the spacer row is added, so the list never holds only the
        // spacer.
        if (view.getItems().isEmpty()) {
            view.showEmptyView();
            view.hideAllCancelButton();
        } else {
            view.hideEmptyView();
            // 하단 여백 뷰 생성
            SportsChannelItem addItem = new SportsChannelItem();
            // The spacer row is appended last after each full load, and because start() clears the
            // items first, a reload does not stack spacers.
            addItem.setViewType(SportsChannelItem.VIEW_TYPE_DUMMY);
            view.addItem(addItem);
            view.showAllCancelButton();
        }
        // A single full refresh covers every row added by the pages, plus the spacer.
        view.notifyDataSetChanged();
    }

    /**
     * Response 데이터로부터 팀 채널 목록 정제
     */
    @NonNull
    private List<SportsChannelItem> toChannelItems(@Nullable ResponseNSMXPG_107 data) {
        List<SportsChannelItem> items = new ArrayList<>();
        // If any level is missing (the response, the grid list, the first grid or its sub-grids),
        // the result is an empty list; the page then adds nothing but still counts.
        if (data == null || data.grids == null || data.grids.isEmpty() || data.grids.get(0).grids == null) {
            LogWriter.error("MyTeamChannelsPresenter", "toChannelItems() is empty.");
            return items;
        }

        // Only the first grid is read. Sub-grids with a null SPORTS list are skipped, and each
        // sports entry becomes one row, in response order.
        for (ResponseNSMXPG_107.SubGrids subGrids : data.grids.get(0).grids) {
            if (subGrids.SPORTS != null) {
                for (ResponseAPIPSportsGrids sports : subGrids.SPORTS) {
                    items.add(new SportsChannelItem(sports));
                }
            }
        }
        return items;
    }

    /**
     * 예약 매개변수 생성
     */
    private static ReservationManager.Reservation toReservation(SportsChannelItem item) {
        // Maps a row to the reservation fields; ynAdult is always "N", and the team image is used
        // as the logo file.
        ReservationManager.Reservation reservation = new ReservationManager.Reservation();
        reservation.serviceId = item.serviceId;
        reservation.channelName = item.tramNm;
        reservation.programName = item.title;
        reservation.broadcastStartTime = item.startTm;
        reservation.broadcastEndTime = item.endTm;
        reservation.ynAdult = "N";
        reservation.logoImageFilename = item.teamImg;
        return reservation;
    }

    /**
     * position is the row that is refreshed after a successful registration. Loading is hidden on
     * both success and failure, and a failure is only logged.
     */
    @Override
    public void requestRegisterReservation(@NonNull SportsChannelItem item, final int position) {
        LogWriter.debug("MyTeamChannelsPresenter", "requestRegisterReservation()");

        if (view != null) {
            view.showLoading();
        }

        reservationManager.requestRegisterReservation(toReservation(item), new DataLoader<ResponseNSCRPG_001>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_001 data) {
                LogWriter.debug("MyTeamChannelsPresenter", "requestRegisterReservation::onDataChanged()");
                if (view != null) {
                    view.notifyItemChanged(position);
                    view.hideLoading();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.error("MyTeamChannelsPresenter", "requestRegisterReservation::onDataChangeFailed()");
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * Cancels one reservation built from the same fields as registration; on success the row at
     * position is refreshed.
     */
    @Override
    public void requestCancelReservation(@NonNull SportsChannelItem item, final int position) {
        LogWriter.debug("MyTeamChannelsPresenter", "requestCancelReservation()");

        reservationManager.requestCancelReservation(toReservation(item), new DataLoader<ResponseNSCRPG_003>() {
            @Override
            public void onDataChanged(ResponseNSCRPG_003 data) {
                LogWriter.debug("MyTeamChannelsPresenter", "requestCancelReservation::onDataChanged()");
                if (view != null) {
                    view.notifyItemChanged(position);
                    view.hideLoading();
                }
            }

            @Override
            public void onDataChangeFailed(LoaderException e) {
                LogWriter.error("MyTeamChannelsPresenter", "requestCancelReservation::onDataChangeFailed()");
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 전체 예약 취소 요청: asks for confirmation first, like the reservation list.
     */
    @Override
    public void requestCancelAllReservation() {
        LogWriter.debug("MyTeamChannelsPresenter", "requestCancelAllReservation()");

        if (context == null) {
            LogWriter.error("MyTeamChannelsPresenter", "requestCancelAllReservation() context is null.");
            return;
        }

        // Outside touch and the back key are disabled, so the dialog closes only through its
        // buttons. The left button is Cancel and does nothing; the right button is Confirm and
        // sends the request.
        DefaultDialogOptions options = new DefaultDialogOptions(context, 1002);
        options.setPreventDismissByOutsideTouch(true);
        options.setPreventDismissByBackKey(true);
        options.setMessage(R.string.popup_reservation_all_cancel);
        options.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_confirm);
        options.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
            @Override
            public void onClickRight() {
                // destroy() may have run while the dialog was open, and in that case confirming
                // sends nothing.
                if (reservationManager == null) {
                    return;
                }

                reservationManager.requestCancelAllReservation(new DataLoader<ResponseNSCRPG_004>() {
                    @Override
                    public void onDataChanged(ResponseNSCRPG_004 data) {
                        LogWriter.debug("MyTeamChannelsPresenter", "requestCancelAllReservation::onDataChanged()");
                        if (view != null) {
                            // After cancelling all reservations every row can change, so the whole
                            // list is refreshed instead of one position.
                            view.notifyDataSetChanged();
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onDataChangeFailed(LoaderException e) {
                        LogWriter.error("MyTeamChannelsPresenter", "requestCancelAllReservation::onDataChangeFailed()");
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
            }

            // Only the no-argument callbacks act; the listener's other overloads are left empty.
            @Override
            public void onClickRight(String linkMenuId, int linkType, boolean setPinCodeAfterMove) {
            }

            @Override
            public void onClickRight(int viewId) {
            }
        });
        options.setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
            }

            @Override
            public void onClickLeft(int viewId) {
            }
        });

        DialogBuilder.makeDialog(options).show();
    }

    @Override
    public void destroy() {
        LogWriter.debug("MyTeamChannelsPresenter", "destroy()");

        // Clearing the context and view makes pending callbacks return early, and clearing
        // reservationManager stops a later cancel-all confirmation.
        context = null;
        repository = null;
        reservationManager = null;
        view = null;
    }
}
