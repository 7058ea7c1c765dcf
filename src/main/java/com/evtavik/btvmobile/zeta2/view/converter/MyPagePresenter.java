/*
 * Builds the My page card list for the current user. onLoad resets the per-load state and then
 * fires four asynchronous requests: product, band data, reservations and personal info. Each
 * callback fills the shared UserInfoDto or a field, and sets its own loaded flag on both success
 * and failure. The personal-info callback starts a background thread that polls every 100 ms until
 * all four flags are true, then renders the cards on the UI thread and hides loading. When logged
 * out, only a logout card is shown and loading completes at once; release cancels a still-running
 * polling thread.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import android.app.Activity;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.g.member.LoginInfo;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.loader.LoaderException;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_005;
import com.evtavik.btvmobile.zeta.model.network.response.nsEss.ResponseNSESS_191;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_304;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_102;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.view.card.detail.EmptyCardDto;
import com.evtavik.btvmobile.zeta2.view.card.detail.MenuMoreCardDto;
import com.evtavik.btvmobile.zeta2.view.card.detail.UserInfoDto;
import com.evtavik.btvmobile.zeta2.view.my.data.MyDataManager;

public class MyPagePresenter extends BaseDataManager implements HomeContract.Presenter {
    private static final String logTag = "i";
    /**
     * Recreated on every load by unregisterReceiver3 and set to null by release; renderMyView
     * draws nothing while it is null, and the lifecycle methods skip it then.
     */
    MyDataManager myDataManager;

    /**
     * Collects fields from the login info and from the product, band and personal-info responses;
     * it is created only when the user is logged in, so the bind methods run only on a logged-in
     * load.
     */
    private UserInfoDto loginUserDto;
    /**
     * Raw reservation response kept until rendering; it stays null when the reservation request
     * fails, and is still handed to MyDataManager in that case.
     */
    private ResponseNSCRPG_005 reservationData;
    private EmptyCardDto logoutViewDto;

    /**
     * One completion flag per request; each is set true on failure as well as success, so the
     * polling thread can finish even when a request errors.
     */
    private boolean productLoaded = false;
    private boolean bandLoaded = false;
    private boolean reservationLoaded = false;
    private boolean myInfoLoaded = false;

    private String kboTeamCode;
    private String menuId;
    /**
     * Polling thread started by bindMyInfo; release interrupts it if it is still running.
     */
    private Thread loadThread = null;

    /**
     * Read by the polling thread after each sleep; once release sets it, the thread returns
     * without rendering.
     */
    private boolean cancelled = false;

    /**
     * menuId is kept so that each load can pass it to a new MyDataManager.
     */
    public MyPagePresenter(ListContract.ListView2 view,
                           CardContract.CardAdapterView adapterView, String menuId) {
        super(view, adapterView);
        this.menuId = menuId;
    }

    @Override
    public void onLoad() {
        LogWriter.debug(logTag, "onLoad()");

        // Must run first: it builds the MyDataManager and the DTO for the current login state,
        // which the bind methods and the logged-out branch below dereference.
        unregisterReceiver3();

        // Cleared before any request starts, so a polling thread from this load cannot see flags
        // left true by an earlier load.
        productLoaded = false;
        bandLoaded = false;
        reservationLoaded = false;
        myInfoLoaded = false;

        getView().showLoading();
        if (Btvmobile.getIsLogin()) {
            bindLoginInfo(Btvmobile.getESSLoginInfo());
            //응원 팀 정보 가져오기 저장되어 있음
            kboTeamCode = (String) MTVUtils.getSharedPreferences(Btvmobile.getInstance().getBaseContext(), "STRING_MY_KBO_TEAM_CODE");

            // The four requests do not wait for one another and their callbacks may arrive in any
            // order; rendering is held back by the flags, not by call order.
            ApiManager.getInstance().requestMyProductInfo(new DataLoader<ResponseNSPCS_304>() {
                @Override
                public void onDataChanged(ResponseNSPCS_304 responseNSPCS_304) {
                    LogWriter.debug(logTag, "requestMyProductInfo onDataChanged()");
                    bindProductInfo(responseNSPCS_304);
                    productLoaded = true;
                }

                @Override
                public void onDataChangeFailed(LoaderException loaderException) {
                    LogWriter.debug(logTag, "requestMyProductInfo onDataChangeFailed = " + loaderException.getErrCode());
                    productLoaded = true;
                }
            });

            ApiManager.getInstance().getBandData(new DataLoader<ResponseNSESS_191>() {
                @Override
                public void onDataChanged(ResponseNSESS_191 responseNSESS_191) {
                    LogWriter.debug(logTag, "getBandData onDataChanged()");
                    bindBandInfo(responseNSESS_191);
                    bandLoaded = true;
                }

                @Override
                public void onDataChangeFailed(LoaderException loaderException) {
                    LogWriter.debug(logTag, "getBandData onDataChangeFailed = " + loaderException.getErrCode());

                    String errMsgCode = loaderException.getErrMsgCode();
                    // Only these three message codes show the band connection error toast and mark
                    // the DTO's band data as errored; a null code or any other code just completes
                    // the flag.
                    if (errMsgCode != null && ("NE-90054".equalsIgnoreCase(errMsgCode)
                            || "NE-90055".equalsIgnoreCase(errMsgCode)
                            || "NE-99999".equalsIgnoreCase(errMsgCode)
                    )) {
                        MTVUtils.showToast(Btvmobile.getInstance().getApplicationContext(), Btvmobile.getInstance().getApplicationContext().getString(R.string.popup_band_play_connect_error_info));
                        setBandDataError2(true);
                        bandLoaded = true;
                    } else {
                        bandLoaded = true;
                    }
                }
            });
            ReservationManager.getInstance().requestAllReservation(new DataLoader<ResponseNSCRPG_005>() {
                @Override
                public void onDataChanged(ResponseNSCRPG_005 responseNSCRPG_005) {
                    LogWriter.error(logTag, "requestAllReservation onDataChanged()");
                    // Stored as is rather than bound to the DTO; MyDataManager converts it during
                    // rendering.
                    reservationData = responseNSCRPG_005;
                    reservationLoaded = true;
                }

                @Override
                public void onDataChangeFailed(LoaderException e) {
                    LogWriter.error(logTag, "requestAllReservation onDataChangeFailed()");
                    reservationLoaded = true;
                    e.printStackTrace();
                }
            });
            ApiManager.getInstance().requestMyInfo(new DataLoader<ResponseNSMXPG_102>() {
                @Override
                public void onDataChanged(ResponseNSMXPG_102 responseNSMXPG_102) {
                    LogWriter.debug(logTag, "requestMyInfo onDataChanged()");
                    bindMyInfo(responseNSMXPG_102);
                    myInfoLoaded = true;
                }

                @Override
                public void onDataChangeFailed(LoaderException loaderException) {
                    LogWriter.debug(logTag, "requestMyInfo onDataChangeFailed = " + loaderException.getErrCode());
                    // Passing null still starts the polling thread, so the page still renders, but
                    // without the watch, channel and data cards.
                    bindMyInfo(null);   //데이터가 없는 경우 모두 제거
                    myInfoLoaded = true;
                }
            }, "KBO", kboTeamCode);
        } else {
            // Logged out: only the logout card is shown, the flags are set true although no
            // request runs, and no polling thread starts, so the load is completed here directly.
            getAdapterView().clearItem();
            getView().setMyLoginTitle(null);

            myDataManager.setLogoutView(logoutViewDto);
            getAdapterView().addItem(myDataManager.getLogoutViewDto());

            productLoaded = true;
            bandLoaded = true;
            reservationLoaded = true;
            myInfoLoaded = true;

            getView().onLoadComplete();
        }
    }

    @Override
    public void onUpdate() {
        LogWriter.debug(logTag, "onUpdate()");
        // An update repeats the whole load, including the reset of all flags and DTOs.
        onLoad();
    }

    @Override
    public void onLoadMoreInCard(CardContract.CardData cardData, int pageNumber) {
        LogWriter.debug(logTag, "onLoadMoreInCard() " + cardData.getCardId() + ",   pageNumber:" + pageNumber);
    }

    @Override
    public void onLoadMore(int cardPosition) {
    }

    @Override
    public void setSortMethod(String sortMethodCode) {
    }

    @Override
    public void onPause() {
        LogWriter.debug(logTag, "onPause()");
        // The manager can be null after release, so it is checked before forwarding.
        if(myDataManager != null) {
            myDataManager.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        LogWriter.debug(logTag, "onResume()");
        super.onResume();
        if(myDataManager != null) {
            myDataManager.onResume();
        }
    }

    @Override
    public void release() {
        LogWriter.debug(logTag, "release()");
        if (!CommonUtil.isEmpty(myDataManager)) {
            myDataManager = null;
        }
        // Only a live thread is cancelled; interrupt wakes it from sleep, the swallowed exception
        // lets the loop reach the cancelled check, and the thread returns.
        if (loadThread != null && loadThread.isAlive()) {
            cancelled = true;
            loadThread.interrupt();
            loadThread = null;
        }

        super.release();
    }

    @Override
    public BtvCodeEnums.TrackingScreen getNXLOGPageCode() {
        return BtvCodeEnums.TrackingScreen.MY;
    }

    /************************************************************
     * 내부 함수
     ************************************************************/

    private void unregisterReceiver3() {
        // Drops all per-load state, then creates a new manager and exactly one of the two DTOs,
        // chosen by the login state at this moment.
        myDataManager = null;
        loginUserDto = null;
        reservationData = null;
        logoutViewDto = null;

        myDataManager = new MyDataManager(menuId);
        if (Btvmobile.getIsLogin()) {
            loginUserDto = new UserInfoDto();
        } else {
            logoutViewDto = new EmptyCardDto();
        }
    }

    private void bindLoginInfo(LoginInfo info) {
        LogWriter.debug(logTag, "setLoginDto()");
        // A null login info leaves the new DTO's login fields unset.
        if (info != null) {
            loginUserDto.setUserId(info.userId);
            loginUserDto.setNickNm(info.nickNm);
            loginUserDto.setSvc_nick_nm(info.svc_nick_nm);
            loginUserDto.setSns_member_gbn(info.sns_member_gbn);
            loginUserDto.setChangeIdURL(info.changeIdURL);
            loginUserDto.setMobileUserNumber(info.mobileUserNumber);
            loginUserDto.seteLogin_Type(info.eLogin_Type);
            loginUserDto.setIsNickNm(info.isNickNm);
        }
    }

    private void bindProductInfo(ResponseNSPCS_304 productResponse) {
        LogWriter.debug(logTag, "setProductDto()");
        if (productResponse != null) {
            loginUserDto.setExist(productResponse.exist);
            loginUserDto.setShow_txt(productResponse.show_txt);
            loginUserDto.setCoupon_cnt(productResponse.coupon_cnt);
            loginUserDto.setTmb_crd_no(productResponse.tmb_crd_no);
            loginUserDto.setTmb_ext(productResponse.tmb_ext);
            loginUserDto.setBpoint_amt(productResponse.bpoint_amt);

            // The product count defaults to "0" when the list is absent; a list of three products
            // gives "3".
            String prod_list_cnt = "0";
            if (productResponse.prod_list != null) {
                prod_list_cnt = String.valueOf(productResponse.prod_list.size());
            }
            loginUserDto.setProd_list_cnt(prod_list_cnt);
        }
    }

    private void bindBandInfo(ResponseNSESS_191 bandResponse) {
        LogWriter.debug(logTag, "setBandDataDto()");
        if (bandResponse != null) {
            loginUserDto.setTotal_data(bandResponse.total_data);
            loginUserDto.setUse_data(bandResponse.use_data);
            loginUserDto.setRemain_data(bandResponse.remain_data);
            loginUserDto.setBandplaypack_yn(bandResponse.bandplaypack_yn);
            loginUserDto.setBandplaypack_cd(bandResponse.bandplaypack_cd);
            loginUserDto.setUsim_phone_num_eq_yn(bandResponse.usim_phone_num_eq_yn);
        }
    }


    /**
     * Called only for the three band error codes handled in onLoad.
     */
    private void setBandDataError2(boolean isError) {
        LogWriter.debug(logTag, "setBandDataError() : " + isError);
        loginUserDto.setErrorBandData(isError);
    }

    private void bindMyInfo(ResponseNSMXPG_102 response) {
        LogWriter.debug(logTag, "setContentsDto()");
        if (response != null) {
            // The DTO exists only for a logged-in load, so the alarm count is set only then.
            if (loginUserDto != null) {
                loginUserDto.setMyAlarmCount(response.myAlarmCnt);
            }
        }
        // The poll thread starts only when both the DTO and the manager exist; it captures this
        // call's response for the final render.
        if (loginUserDto != null && myDataManager != null) {
            loadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Polls every 100 ms: if the last flag is set 350 ms after start, the checks
                    // at 100, 200 and 300 ms fail and the loop breaks at the fourth wake-up.
                    while (true) {
                        try {
                            Thread.sleep(100);
                        } catch (Exception ignore) {
                        }

                        if (cancelled) {
                            return;
                        }

                        if (productLoaded && bandLoaded && reservationLoaded && myInfoLoaded) {
                            break;
                        }

                        LogWriter.debug(logTag, "mReservationResponeComplete " + reservationLoaded + "==> waiting");
                    }

                    ((Activity) getView().getViewContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            renderMyView(response);
                            getView().hideLoading();
                        }
                    });
                }
            });

            loadThread.start();
        }
    }

    private void renderMyView(ResponseNSMXPG_102 response) {
        LogWriter.debug(logTag, "setMyView()");
        // release may have set the manager to null between the poll finishing and this runnable
        // running.
        if (myDataManager == null) {
            LogWriter.debug(logTag, "mMyDataManager is null");
            return;
        }

        // Old cards are removed and the adapter notified before the rebuild starts.
        getAdapterView().clearItem();
        getAdapterView().notifyDataChanged();
        getView().setMyLoginTitle(loginUserDto);
        //my 화면 마이데이터 넣는 로직
        if (loginUserDto != null) {
            myDataManager.setUserData(loginUserDto);
            getAdapterView().addItem(myDataManager.getUserInfoDto());
        }
// 예약
        myDataManager.setReservationData(reservationData);
        getAdapterView().addItems(myDataManager.getReservationDto());

        // The watch, channel and data cards need the personal-info response; the download card
        // below is added without it.
        if (response != null) {
            myDataManager.setMyWatchData(response);
            getAdapterView().addItems(myDataManager.getMyWatchDto());
        }

        myDataManager.setMyDownload();
        getAdapterView().addItems(myDataManager.getDownloadDto());

        if (response != null) {
            myDataManager.setMyChannelData(response); // my channel card information
            getAdapterView().addItems(myDataManager.getMyChannelDto());
        }

        if (response != null) {
            myDataManager.setData(response);
            getAdapterView().addItems(myDataManager.getDto());
        }

        myDataManager.setOtherMenu(new MenuMoreCardDto("시청/구매 내역", true));
        getAdapterView().addItem(myDataManager.getOhterMenuDto());

        // One notify after all additions refreshes the rebuilt list at once.
        getAdapterView().notifyDataChanged();
        getView().onLoadComplete();
    }
}
