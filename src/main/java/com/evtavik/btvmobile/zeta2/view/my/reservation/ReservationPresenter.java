package com.evtavik.btvmobile.zeta2.view.my.reservation;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.My;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_001;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_003;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_004;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_005;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * 시청 예약 프레젠터
 *
 */
class ReservationPresenter implements ReservationContract.ReservationPresenter {
    /**
     * 뷰 컨텍스트
     */
    private Context context;
    /**
     * 뷰
     */
    private ReservationContract.ReservationView view;

    /**
     * 예약 관리자
     */
    private ReservationManager repository;

    private boolean isStarted = false;

    /**
     * 생성자
     */
    private ReservationPresenter() {
        super();
        // 리포지토리 초기화
        repository = ReservationManager.getInstance();
    }

    /**
     * 프레젠터 객체 생성
     * @param view 프레젠터 View
     * @return ReservationPresenter
     */
    static ReservationPresenter create(ReservationContract.ReservationView view) {
        // 프레젠터 객체 생성
        ReservationPresenter presenter = new ReservationPresenter();
        // 뷰 설정
        presenter.setView(view);

        return presenter;
    }

    /**
     * 타겟 뷰 설정
     * @param newView 타겟 뷰
     */
    @Override
    public void setView(@Nullable ReservationContract.ReservationView newView) {
        // 뷰 갱신
        view = newView;
        // Context is always derived from the view, so setView(null) also clears it, and every
        // callback below then returns early.
        context = (view != null) ? view.getViewContext() : null;
    }

    /**
     * 프레젠터 시작
     */
    @Override
    public void start() {
        // Each call sends a new list request and replaces the whole list on success.
        LogWriter.debug("ReservationPresenter", "start()");

        // 로딩바 표시
        if (view != null) {
            // Both callbacks hide the loading bar again, as long as a view and a context are still
            // set.
            view.showLoading();
        }

        // 예약 목록 조회
        repository.requestAllReservation(new DataLoader<ResponseNSCRPG_005>() {
            /**
             * 데이터 로드 성공
             * @param data 응답 데이터
             */
            @Override
            public void onDataChanged(@NonNull ResponseNSCRPG_005 data) {
                LogWriter.debug("ReservationPresenter", "start::onDataChanged()");

                // Context 검사
                if (context == null) {
                    // The response can arrive after destroy() or setView(null) has cleared the
                    // context; it is then dropped without touching the view.
                    return;
                }

                // 예약 목록 정제
                List<ReservationItem> items = refineReservationItems(data);

                if (view != null) {
                    // 로딩바 숨김
                    view.hideLoading();

                    // 예약 목록 표시
                    if (items == null || items.isEmpty()) {
                        // 빈 화면 표시
                        view.showEmptyView();
                        // 전체삭제 버튼 미표시
                        view.hideAllCancelButton();
                    } else {
                        // 빈 화면 미표시
                        view.hideEmptyView();
                        // 예약 목록 설정
                        view.setItems(items);
                        // 하단 여백 뷰 생성
                        ReservationItem addItem = new ReservationItem();
                        // The spacer row is appended after setItems, so it always sits last. An
                        // empty list gets no spacer.
                        addItem.setViewType(0);
                        view.addItem(addItem);
                        // 리스트 변경 알림
                        view.notifyDataSetChanged();
                        // 전체삭제 버튼 표시
                        view.showAllCancelButton();
                    }
                }
            }

            /**
             * 데이터 로드 실패
             * @param e 오류
             */
            @Override
            public void onDataChangeFailed(@NonNull LoaderException e) {
                LogWriter.error("ReservationPresenter", "start::onDataChangeFailed()");

                // Context 검사
                if (context == null) {
                    // A failure that arrives after destroy() shows no dialog, because there is no
                    // context to build one with.
                    return;
                }

                e.printStackTrace();

                if (view != null) {
                    // 로딩바 숨김
                    view.hideLoading();
                    // 빈화면 표시
                    view.showEmptyView();
                    // 전체삭제 버튼 미표시
                    view.hideAllCancelButton();
                }

                // 팝업창 표시
                String message = new StringBuffer("[").append(e.getErrMsgCode()).append("]\n").append(e.getMessage()).toString();
                // The message has the error code in brackets on the first line and the exception
                // message on the second, e.g. "[E1]\nTimeout".
                DefaultDialogOptions options = new DefaultDialogOptions(context, 1001);
                options.setMessage(message);
                DialogBuilder.makeDialog(options).show();
            }
        });
    }

    /**
     * 예약 등록 요청
     * @param item 시청 예약 아이템 객체
     * @param position item 데이터가 가지고 있는 리스트 인덱스
     */
    @Override
    public void requestRegisterReservation(@NonNull final ReservationItem item, final int position) {
        LogWriter.debug("ReservationPresenter", "requestRegisterReservation()");

        // 로딩바 표시
        if (view != null) {
            view.showLoading();
        }

        // 매개변수 객체로 변환
        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromReservationItem(item);
        // 예약 등록 요청
        repository.requestRegisterReservation(reservation, new DataLoader<ResponseNSCRPG_001>() {
            /**
             * 데이터 로드 성공
             * @param data 응답 데이터
             */
            @Override
            public void onDataChanged(@NonNull ResponseNSCRPG_001 data) {
                LogWriter.debug("ReservationPresenter", "requestRegisterReservation::onDataChanged()");

                // Context 검사
                if (context == null) {
                    return;
                }

                // 예약 변경
                item.isReserved = true;

                // The item is updated before the notify, so the row at position rebinds with the
                // new isReserved value. position is the index given at request time; the list is
                // not searched again.
                if (view != null) {
                    // 리스트 항목 변경 알림
                    view.notifyItemChanged(position);
                    // 로딩바 숨김
                    view.hideLoading();
                }
            }

            /**
             * 데이터 로드 실패
             * @param e 오류
             */
            @Override
            public void onDataChangeFailed(@NonNull LoaderException e) {
                // On failure item.isReserved keeps its old value and no dialog is shown, unlike in
                // start().
                LogWriter.error("ReservationPresenter", "requestRegisterReservation::onDataChangeFailed()");

                // 로딩바 숨김
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 예약 취소 요청
     * @param item        시청 예약 아이템 객체
     * @param position    item 데이터가 가지고 있는 리스트 인덱스
     */
    @Override
    public void requestCancelReservation(@NonNull final ReservationItem item, final int position) {
        LogWriter.debug("ReservationPresenter", "requestCancelReservation()");

        // 매개변수 객체로 변환
        ReservationManager.Reservation reservation = ReservationManager.Reservation.fromReservationItem(item);
        // 예약 취소 요청
        repository.requestCancelReservation(reservation, new DataLoader<ResponseNSCRPG_003>() {
            /**
             * 데이터 로드 성공
             * @param data 응답 데이터
             */
            @Override
            public void onDataChanged(@NonNull ResponseNSCRPG_003 data) {
                LogWriter.debug("ReservationPresenter", "requestCancelReservation::onDataChanged()");

                // Context 검사
                if (context == null) {
                    return;
                }

                // 예약 변경
                item.isReserved = false;

                if (view != null) {
                    // 리스트 항목 변경 알림
                    view.notifyItemChanged(position);
                    // 로딩바 숨김
                    view.hideLoading();
                }
            }

            /**
             * 데이터 로드 실패
             * @param e 오류
             */
            @Override
            public void onDataChangeFailed(@NonNull LoaderException e) {
                // On failure the item stays reserved and the row is not rebound.
                LogWriter.error("ReservationPresenter", "requestCancelReservation::onDataChangeFailed()");

                // 로딩바 숨김
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 전체 예약 취소 요청
     */
    @Override
    public void requestCancelAllReservation() {
        LogWriter.debug("ReservationPresenter", "requestCancelAllReservation()");

        // Context 검사
        if (context == null) {
            // Without a context the confirmation dialog cannot be built, so nothing is requested.
            LogWriter.error("ReservationPresenter", "requestCancelAllReservation() context is null.");
            return;
        }

        // 팝업창 생성
        DefaultDialogOptions options = new DefaultDialogOptions(context, 1002);
        // Outside touch and the back key are both blocked, so only the two buttons close the
        // dialog.
        options.setPreventDismissByOutsideTouch(true);
        options.setPreventDismissByBackKey(true);
        options.setMessage(R.string.popup_reservation_all_cancel);
        // Left is the cancel label and right the confirm label; only the right button sends the
        // request.
        options.setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_confirm);
        options.setRightClickListener(new DialogCallbacks.OnRightClickListener() {
            @Override
            public void onClickRight() {
                LogWriter.debug("ReservationPresenter", "onClickRight()");

                // destroy() nulls the repository, and the dialog can still be open after that.
                if (repository == null) {
                    return;
                }

                repository.requestCancelAllReservation(new DataLoader<ResponseNSCRPG_004>() {
                    /**
                     * 데이터 로드 성공
                     * @param data 응답 데이터
                     */
                    @Override
                    public void onDataChanged(@NonNull ResponseNSCRPG_004 data) {
                        LogWriter.debug("ReservationPresenter", "requestCancelAllReservation::onDataChanged()");

                        // Context 검사
                        if (context == null) {
                            return;
                        }

                        // Every listed item is set to not reserved, including the spacer row. The
                        // rows stay in the list, and the list is not reloaded.
                        if (view != null) {
                            // 모든 예약 상태 변경
                            for (ReservationItem item : view.getItems()) {
                                item.isReserved = false;
                            }
                            // 리스트 전체 변경 알림
                            view.notifyDataSetChanged();
                            // 로딩바 숨김
                            view.hideLoading();
                        }
                    }

                    /**
                     * 데이터 로드 실패
                     * @param e 오류
                     */
                    @Override
                    public void onDataChangeFailed(@NonNull LoaderException e) {
                        LogWriter.error("ReservationPresenter", "requestCancelAllReservation::onDataChangeFailed()");

                        // 로딩바 숨김
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
            }

            // The other overloads do nothing here; only the no-argument onClickRight starts the
            // cancellation.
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
                // Cancel only closes the dialog; no request is made.
                LogWriter.debug("ReservationPresenter", "onClickLeft()");
            }

            @Override
            public void onClickLeft(int viewId) {
            }
        });

        // 팝업창 표시
        DialogBuilder.makeDialog(options).show();
    }

    /**
     * 프레젠터 종료
     */
    @Override
    public void destroy() {
        LogWriter.debug("ReservationPresenter", "destroy()");

        // 참조 해제
        context = null;
        // After this, start() and the request methods dereference the repository without a check,
        // so destroy() must be the last call.
        repository = null;
        view = null;
    }

    /**
     * Response 데이터로부터 예약 목록 정제
     * @param response Response 데이터
     * @return 리스트
     */
    @Nullable
    private List<ReservationItem> refineReservationItems(@Nullable ResponseNSCRPG_005 response) {
        // A null response, a null list and an empty list all return null, and start() shows the
        // empty view for each.
        if (response == null || response.my == null || response.my.isEmpty()) {
            LogWriter.error("ReservationPresenter", "refineReservationItemList() mandatory parameter is empty.");
            return null;
        }
        LogWriter.debug("ReservationPresenter", "refineReservationItemList()");

        // 임시 리스트 생성
        List<ReservationItem> items = new ArrayList<>();

        // 응답 데이터로부터 아이템 객체 생성
        for (My my : response.my) {
            // One item is built per entry, in response order.
            items.add(new ReservationItem(my));
        }

        return items;
    }
}
