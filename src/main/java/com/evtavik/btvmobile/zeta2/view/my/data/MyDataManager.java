/*
 * Builds the card lists for the MY screen sections from server responses and from the download
 * manager, storing them in the item list inherited from ItemListHolder. Each list setter clears
 * that shared list, stamps each card with a view type looked up by card-type key, links child
 * items to their root grid, and adds a placeholder card when its section ends up empty. Because
 * every list setter writes the same list, each getter returns whatever the last of them built. The
 * download section registers a DownloadManager listener that refreshes matching download items as
 * events arrive; onPause removes it and onResume registers a new one.
 */
package com.evtavik.btvmobile.zeta2.view.my.data;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.ObjectUtil;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.My;
import com.evtavik.btvmobile.zeta.model.network.response.nsCrpg.ResponseNSCRPG_005;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.ResponseNSMXPG_102;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPLiveGrids;
import com.evtavik.btvmobile.zeta2.view.adapter2.HomeCardTypes.CardType;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;
import com.evtavik.btvmobile.zeta2.view.card.detail.CardInfoDto;
import com.evtavik.btvmobile.zeta2.view.card.detail.DownloadItemDto;
import com.evtavik.btvmobile.zeta2.view.card.detail.EmptyCardDto;
import com.evtavik.btvmobile.zeta2.view.card.detail.MenuMoreCardDto;
import com.evtavik.btvmobile.zeta2.view.card.detail.MyDownloadCardDto;
import com.evtavik.btvmobile.zeta2.view.card.detail.ReservationCardDto;
import com.evtavik.btvmobile.zeta2.view.card.detail.UserInfoDto;
import com.evtavik.btvmobile.zeta2.view.listdata.ItemListHolder;
import com.evtavik.btvmobile.zeta2.view.my.reservation.ReservationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * MY 관련 아이템 리스트 비지니스 로직 관리를 위한 manager 클래스
 */
public class MyDataManager extends ItemListHolder {

    /**
     * userInfoDto, logoutViewDto and otherMenuDto live in fields outside the shared item list, so
     * the list setters clearing that list leave them untouched.
     */
    private UserInfoDto userInfoDto;
    private ReservationCardDto reservationDto;
    private ResponseNSMXPG_102 myWatchResponse;
    private MenuMoreCardDto otherMenuDto;
    private EmptyCardDto logoutViewDto;
    /**
     * Rebuilt as a one-element list each time a section comes back empty; only its first entry is
     * ever added to the items.
     */
    private List<CardInfoDto> dummyDtos;

    /**
     * Replaced on each setMyDownload call; updateDownloadInfo returns early while this is null or
     * its downloadItem list is null.
     */
    private MyDownloadCardDto downloadDto;
    /**
     * onPause nulls this after unregistering it, and onResume registers a new listener only while
     * it is null.
     */
    private DownloadManager.DownloadEventListener downloadListener;

    /**
     * Each pair is overwritten on every call of its setter, and the sub-grid field is reassigned
     * per root grid, so it ends up holding only the last root grid's children.
     */
    private List<ResponseNSMXPG_102.SubGrids> subGrids;
    private List<ResponseNSMXPG_102.RootGrids> rootGrids;
    private List<ResponseNSMXPG_102.SubGrids> watchSubGrids;
    private List<ResponseNSMXPG_102.RootGrids> watchRootGrids;
    private List<ResponseNSMXPG_102.SubGrids> channelSubGrids;
    private List<ResponseNSMXPG_102.RootGrids> channelRootGrids;

    /**
     * Copied into parentMenuId of every root grid and of the reservation card, and passed to
     * MyDownloadCardDto, so child cards can reach the menu they belong to.
     */
    private String menuId = null;  // target menu id

    public MyDataManager(String menuId) {
        super();
        this.menuId = menuId;
    }

    /**
     * 로그아웃뷰 설정
     *
     * @param logoutView viewdto
     */
    public void setLogoutView(EmptyCardDto logoutView) {
        this.logoutViewDto = logoutView;

        // A null logout view is still stored; the view type is set only when one is given.
        if (logoutViewDto != null)
            logoutViewDto.setViewType(CardType.findViewTypeByCardType("MYLOGOUTVIEWTYPE"));
    }

    public CardDto getLogoutViewDto() {
        return logoutViewDto;
    }

    /**
     * 사용자 정보를 설정한다.
     *
     * @param userInfo 사용자 정보 ViewDto
     */
    public void setUserData(UserInfoDto userInfo) {
        this.userInfoDto = userInfo;
        // The view type is stamped only when ObjectUtil.isEmpty reports the dto as present.
        if (!ObjectUtil.isEmpty(this.userInfoDto)) {
            this.userInfoDto.setViewType(CardType.findViewTypeByCardType("MYLOGININFO"));
        }
    }

    /**
     * 사용자 정보를 반환한다
     *
     * @return 사용자 ViewDto
     */
    public CardDto getUserInfoDto() {
        return userInfoDto;
    }

    /**
     * 예약내역을 설정한다.
     *
     * @param reservationList 예약내역 list
     */
    public void setReservationData(ResponseNSCRPG_005 reservationList) {
        // Clearing first means a reservation load replaces whatever section the shared list held
        // before.
        getItems().clear();

        // A fresh card is made even on the empty path, where it stays in the field but is not
        // added to the list.
        reservationDto = new ReservationCardDto();
        reservationDto.parentMenuId = menuId;

        // A null response, a null my list or zero reservations yields one placeholder tagged
        // MYRESERVATION with an empty title instead of the reservation card.
        if (reservationList == null || reservationList.my == null || reservationList.my.size() <= 0) {
            dummyDtos = new ArrayList<>();
            dummyDtos.add(0, createDummyDto("MYRESERVATION", ""));
            getItems().add(dummyDtos.get(0));
        } else {
            reservationDto.setViewType(CardType.findViewTypeByCardType("MYRESERVATION"));
            reservationDto.reservationItem = buildReservationItems(reservationDto, reservationList);
            getItems().add(reservationDto);
        }
    }

    /**
     * 예약내역 Dto를 반환한다.
     *
     * @return 예약내역 ViewDto
     */
    public List<ReservationCardDto> getReservationDto() {
        // Returns the shared list, holding either the reservation card or the placeholder built by
        // setReservationData.
        return getItems();
    }

    /**
     * 예약 내역 정보를 설치한다.
     *
     * @param parent          예약 내역 아이템의 부모 dto
     * @param reservationList 예약 응답 데이터
     * @return 예약 내역 아이템 list
     */
    private List<ReservationItem> buildReservationItems(ReservationCardDto parent, ResponseNSCRPG_005 reservationList) {
        // Keeps at most the first two reservations: with five entries subList(0, 2) gives two
        // items, with one entry subList(0, 1) gives one. Each item gets the card as parent.
        // Returns null when there are none, though setReservationData calls it only with at least
        // one.
        if (reservationList != null && reservationList.my != null && reservationList.my.size() > 0) {
            List<ReservationItem> reservationItems = new ArrayList<>();
            List<My> reservationData = new ArrayList<>();
            if (reservationList.my.size() >= 2) {
                // subList returns a view backed by the response list, so the items wrap the
                // response's own My objects.
                reservationData = reservationList.my.subList(0, 2);
            } else if (reservationList.my.size() == 1) {
                reservationData = reservationList.my.subList(0, 1);
            }
            for (My my : reservationData) {
                ReservationItem reservationItem = new ReservationItem(my);
                reservationItem.setParent(parent);
                reservationItems.add(reservationItem);
            }
            return reservationItems;
        } else {
            return null;
        }
    }

    /**
     * 시청내역 정보를 설정한다.
     *
     * @param myWatchRes 시청내역 정보
     */
    public void setMyWatchData(ResponseNSMXPG_102 myWatchRes) {
        // Returning before the clear means a null response or null grids leaves the previous list
        // intact; setMyChannelData and setData behave the same way.
        if (myWatchRes == null || myWatchRes.grids == null) {
            return;
        }
        getItems().clear();

        watchRootGrids = myWatchRes.grids;

        // Every root grid gets the menu id and the common view type, but only a MYWATCH group,
        // matched case-insensitively, is added to the list.
        for (int i = 0; i < watchRootGrids.size(); i++) {
            ResponseNSMXPG_102.RootGrids rootGrids = watchRootGrids.get(i);
            rootGrids.parentMenuId = menuId;
            rootGrids.setViewType(CardType.findViewTypeByCardType("MYCOMMONTYPE"));
            watchSubGrids = rootGrids.grids;

            if ("MYWATCH".equalsIgnoreCase(rootGrids.cardGroup)) {
                for (int j = 0; j < watchSubGrids.size(); j++) {
                    // Each entry of a sub-grid's ALL list takes its view type from the root grid's
                    // cardTypCd and points back to the root grid as parent.
                    for (int k = 0; k < watchSubGrids.get(j).ALL.size(); k++) {
                        watchSubGrids.get(j).ALL.get(k).setViewType(CardType.findViewTypeByCardType(rootGrids.cardTypCd));
                        watchSubGrids.get(j).ALL.get(k).setParent(rootGrids);
                    }
                }
                getItems().add(rootGrids);
            }
        }

        // The list was cleared above, so this fires when no MYWATCH group came back; the
        // placeholder carries the watch section title.
        if (getItems() == null || getItems().size() <= 0) {
            dummyDtos = new ArrayList<>();
            dummyDtos.add(0, createDummyDto("MYWATCH", "시청 내역"));
            getItems().add(dummyDtos.get(0));
        }
    }

    /**
     * 시청내역 Dto를 반환한다
     *
     * @return 시청내역 ViewDto list
     */
    public List<ResponseNSMXPG_102.RootGrids> getMyWatchDto() {
        return getItems();
    }

    /**
     * 다운로드  정보를 설정한다
     */
    public void setMyDownload() {
        // The listener is registered before downloadDto is replaced; events arriving before the
        // new card exists update whatever card the field currently holds.
        initDownloadListener3();
        getItems().clear();

        // The card's downloadItem list comes from its constructor; the card is added only if that
        // list is non-null and non-empty, with each item tagged MYDOWNLOADITEM.
        downloadDto = new MyDownloadCardDto(menuId);
        downloadDto.setViewType(CardType.findViewTypeByCardType("MYDOWNLOAD"));

        if (downloadDto != null && downloadDto.downloadItem != null && !downloadDto.downloadItem.isEmpty()) {
            for (int i = 0; i < downloadDto.downloadItem.size(); i++) {
                downloadDto.downloadItem.get(i).setViewType(CardType.findViewTypeByCardType("MYDOWNLOADITEM"));
            }
            getItems().add(downloadDto);
        }

        // With no download card added, a placeholder titled from the download_card_title string
        // resource takes its place.
        if (getItems() == null || getItems().size() <= 0) {
            dummyDtos = new ArrayList<>();
            dummyDtos.add(0, createDummyDto("MYDOWNLOADITEM", Btvmobile.getInstance().getString(R.string.download_card_title)));
            getItems().add(dummyDtos.get(0));
        }
    }

    /**
     * 마이채널 내역 정보를 설정한다
     *
     * @param myChannelRes 마이채널 response
     */
    public void setMyChannelData(ResponseNSMXPG_102 myChannelRes) {
        LogWriter.debug("MyDataManager", "setMyChannelData()");
        if (myChannelRes == null || myChannelRes.grids == null) {
            return;
        }
        getItems().clear();

        boolean removeAdultChannel;
        channelRootGrids = myChannelRes.grids;

        // The lock level is read once per call; when it equals "21", adult channels are dropped
        // from the response's LIVE lists.
        String kidslocklevel = Btvmobile.getKidsLockLevel();
        removeAdultChannel = "21".equals(kidslocklevel);

        LogWriter.debug("MyDataManager", "setMyChannelData() removeAdultChannel : " + removeAdultChannel);
        for (int i = 0; i < channelRootGrids.size(); i++) {
            ResponseNSMXPG_102.RootGrids rootGrids = channelRootGrids.get(i);
            rootGrids.parentMenuId = menuId;
            rootGrids.setViewType(CardType.findViewTypeByCardType("MYCOMMONTYPE"));
            channelSubGrids = rootGrids.grids;
            if ("MYCHANNEL".equalsIgnoreCase(rootGrids.cardGroup)) {
                for (int j = 0; j < channelSubGrids.size(); j++) {
                    // A null LIVE list gives liveSize 0, so the inner loop is skipped for that
                    // sub-grid.
                    int liveSize = 0;
                    if (channelSubGrids.get(j).LIVE != null) {
                        liveSize = channelSubGrids.get(j).LIVE.size();
                    }
                    // 성인 채널 제거를 위해 거꾸로 돈다.
                    for (int k = liveSize - 1; k >= 0; k--) {
                        // Walking from the end keeps indexes valid: with three channels where
                        // index 1 is adult, removing index 1 shifts only index 2, which was
                        // already visited, and index 0 is still reached.
                        ResponseAPIPLiveGrids liveGrid = channelSubGrids.get(j).LIVE.get(k);

                        // 성인채널 제거 - 자녀 잠금 레벨이 21이고 채널이 성인채널이면 리스트에서 제거한다.
                        if (removeAdultChannel && "Y".equals(liveGrid.adultYn)) {
                            // The removal changes the response object itself, so any later use of
                            // the same response sees the filtered list.
                            channelSubGrids.get(j).LIVE.remove(k);
                        } else {
                            liveGrid.setViewType(CardType.findViewTypeByCardType(rootGrids.cardTypCd));
                            liveGrid.setParent(rootGrids);
                        }
                    }
                }
                getItems().add(rootGrids);
            }
        }

        // No MYCHANNEL group came back, so a placeholder titled for the channel section is shown
        // instead.
        if (getItems() == null || getItems().size() <= 0) {
            dummyDtos = new ArrayList<>();
            dummyDtos.add(0, createDummyDto("MYCHANNEL", "마이채널"));
            getItems().add(dummyDtos.get(0));
        }
    }

    /**
     * 마이채널 Dto를 반환한다
     *
     * @return 마이채널 ViewDto list
     */
    public List<ResponseNSMXPG_102.RootGrids> getMyChannelDto() {
        return getItems();
    }

    /**
     * 다운로드 Dto를 반환한다
     *
     * @return 다운로드 ViewDto list
     */
    public List<MyDownloadCardDto> getDownloadDto() {
        return getItems();
    }

    /**
     * Builds the general MY grid list: only root grids whose cardGroup is MYNEWVOD, MYTEAM,
     * MYTEAMLIVE, MYTEAMCLIP or MYTICKETMOVIE are kept, in response order. Unlike the other list
     * setters it adds no placeholder, so a response with no matching group leaves the list empty.
     */
    public void setData(ResponseNSMXPG_102 myInfo) {
        if (myInfo == null || myInfo.grids == null) {
            return;
        }
        getItems().clear();
        myWatchResponse = myInfo;
        rootGrids = myInfo.grids;

        for (int i = 0; i < rootGrids.size(); i++) {
            ResponseNSMXPG_102.RootGrids grids = rootGrids.get(i);
            grids.parentMenuId = menuId;
            grids.setViewType(CardType.findViewTypeByCardType("MYCOMMONTYPE"));
            subGrids = grids.grids;

            // Each group reads children from a different sub-grid list: VOD for MYNEWVOD and
            // MYTICKETMOVIE, SPORTS for both team groups, CLIP for MYTEAMCLIP.
            if ("MYNEWVOD".equalsIgnoreCase(grids.cardGroup)) {
                for (int j = 0; j < subGrids.size(); j++) {
                    for (int k = 0; k < subGrids.get(j).VOD.size(); k++) {
                        subGrids.get(j).VOD.get(k).setViewType(CardType.findViewTypeByCardType(grids.cardTypCd));
                        subGrids.get(j).VOD.get(k).setParent(grids);
                    }
                }
                getItems().add(grids);
            } else if ("MYTEAM".equalsIgnoreCase(grids.cardGroup)) {
                for (int j = 0; j < subGrids.size(); j++) {
                    for (int k = 0; k < subGrids.get(j).SPORTS.size(); k++) {
                        subGrids.get(j).SPORTS.get(k).setViewType(CardType.findViewTypeByCardType(grids.cardTypCd));
                        subGrids.get(j).SPORTS.get(k).setParent(grids);
                    }
                }
                getItems().add(grids);
            } else if ("MYTEAMLIVE".equalsIgnoreCase(grids.cardGroup)) {
                for (int j = 0; j < subGrids.size(); j++) {
                    for (int k = 0; k < subGrids.get(j).SPORTS.size(); k++) {
                        subGrids.get(j).SPORTS.get(k).setViewType(CardType.findViewTypeByCardType(grids.cardTypCd));
                        subGrids.get(j).SPORTS.get(k).setParent(grids);
                    }
                }
                getItems().add(grids);
            } else if ("MYTEAMCLIP".equalsIgnoreCase(grids.cardGroup)) {
                for (int j = 0; j < subGrids.size(); j++) {
                    for (int k = 0; k < subGrids.get(j).CLIP.size(); k++) {
                        subGrids.get(j).CLIP.get(k).setViewType(CardType.findViewTypeByCardType(grids.cardTypCd));
                        subGrids.get(j).CLIP.get(k).setParent(grids);
                    }
                }
                getItems().add(grids);
            } else if ("MYTICKETMOVIE".equalsIgnoreCase(grids.cardGroup)) {
                String recomSrc = grids.recomSrc;
                // The grid's recomSrc is written to shared preferences under a fixed key each time
                // such a grid arrives, overwriting the previous value.
                MTVUtils.setSharedPreferences(Btvmobile.getInstance().getApplicationContext(), "STRING_OKSUSU_MYTICKETMOVIE", recomSrc);
                for (int j = 0; j < subGrids.size(); j++) {
                    for (int k = 0; k < subGrids.get(j).VOD.size(); k++) {
                        subGrids.get(j).VOD.get(k).setViewType(CardType.findViewTypeByCardType(grids.cardTypCd));
                        subGrids.get(j).VOD.get(k).setParent(grids);
                    }
                }
                getItems().add(grids);
            }
        }
    }

    public List<ResponseNSMXPG_102.RootGrids> getDto() {
        return getItems();
    }

    /**
     * 다른 메뉴 바로가기를 설정한다
     *
     * @param otherMenu 다른메뉴
     */
    public void setOtherMenu(MenuMoreCardDto otherMenu) {
        // The argument must be non-null, since its view type is set directly with no guard.
        this.otherMenuDto = otherMenu;
        this.otherMenuDto.setViewType(CardType.findViewTypeByCardType("MYOTHERMENU"));
    }

    public CardDto getOhterMenuDto() {
        return this.otherMenuDto;
    }

    /**
     * All placeholders share the MYDUMMYTYPE view type; cardGroup names the empty section and
     * cardTitle carries the title passed in, e.g. createDummyDto("MYCHANNEL", "마이채널").
     */
    private CardInfoDto createDummyDto(String cardGroup, String title) {
        CardInfoDto dummyDto = new CardInfoDto();
        dummyDto.setViewType(CardType.findViewTypeByCardType("MYDUMMYTYPE"));
        dummyDto.cardGroup = cardGroup;
        dummyDto.cardTitle = title;
        return dummyDto;
    }

    @Override
    protected void clearResources() {
        // Unregisters the listener but leaves the field set; the null check on getInstance()
        // guards this teardown path.
        if (downloadListener != null) {
            DownloadManager downloadManager = DownloadManager.getInstance();
            if (downloadManager != null) {
                downloadManager.removeDownloadListener(downloadListener);
            }
        }
    }

    @Override
    public void onPause() {
        // Nulling the field after removal is what lets onResume tell that a new registration is
        // needed.
        if (downloadListener != null) {
            DownloadManager.getInstance().removeDownloadListener(downloadListener);
            downloadListener = null;
        }
    }

    @Override
    public void onResume() {
        // Registers again only after onPause removed the listener, so resuming while one is active
        // adds no second copy.
        if (downloadListener == null) {
            initDownloadListener3();
        }
    }

    /**
     * 다운로드 관련 콜백 리스너
     */
    private void initDownloadListener3() {
        LogWriter.debug("MyDataManager", "initDownloadListener()");
        // Only start, stop, pause, complete, fail, progress and error events refresh the cards;
        // the add-list and delete-list callbacks are left empty.
        downloadListener = new DownloadManager.DownloadEventListener() {
            @Override
            public void onCompleteAddContentsList() {
            }

            @Override
            public void onFailAddContentsList(ArrayList<DownloadItem> arrayList, int i_reason) {
            }

            @Override
            public void onCancelAddContentsList(ArrayList<DownloadItem> arrayList) {
            }

            @Override
            public void onStartAddContentsList() {
            }

            @Override
            public void onDownloadStart(DownloadItem downloadItem) {
                LogWriter.debug("MyDataManager", "onDownloadStart()");
                if (downloadDto != null && downloadDto.downloadItem != null) {
                    updateDownloadInfo(downloadItem);
                }
            }

            @Override
            public void onDownloadStop(DownloadItem downloadItem) {
                LogWriter.debug("MyDataManager", "onDownloadStop()");
                updateDownloadInfo(downloadItem);
            }

            @Override
            public void onDownloadPause(DownloadItem downloadItem) {
                LogWriter.debug("MyDataManager", "onDownloadPause()");
                updateDownloadInfo(downloadItem);
            }

            @Override
            public void onDownloadComplete(DownloadItem downloadItem) {
                LogWriter.debug("MyDataManager", "onDownloadComplete()");
                updateDownloadInfo(downloadItem);
            }

            @Override
            public void onDownloadFail(DownloadItem downloadItem, int i_error, String s_errorFrom) {
                LogWriter.debug("MyDataManager", "onDownloadFail()");
                updateDownloadInfo(downloadItem);
            }

            @Override
            public void onDownloadProgress(DownloadItem downloadItem, int i_progress) {
                LogWriter.debug("MyDataManager", "onDownloadProgress()");
                if (downloadDto != null && downloadDto.downloadItem != null) {
                    updateDownloadInfo(downloadItem);
                }
            }

            @Override
            public void onError(DownloadItem downloadItem, int i_error, String s_errorFrom) {
                LogWriter.debug("MyDataManager", "onError()");
                updateDownloadInfo(downloadItem);
            }

            @Override
            public void onCompleteDeleteContentsList() {
            }

            @Override
            public void onFailDeleteContentsList(ArrayList<DownloadItem> arrayList, int i_reason) {
            }

            @Override
            public void onCancelDeleteContentsList(ArrayList<DownloadItem> arrayList) {
            }

            @Override
            public void onStartDeleteContentsList() {
            }
        };

        // Registration uses getInstance with the application object, while removal elsewhere uses
        // the no-argument getInstance.
        DownloadManager.getInstance(Btvmobile.getInstance()).addDownloadListener(downloadListener);
    }

    /**
     * 다운로드 정보를 설정한다
     *
     * @param downloadItem 다운로드 정보
     */
    private void updateDownloadInfo(DownloadItem downloadItem) {
        // Events for other user numbers are ignored. For the current user, each card item on the
        // same storage side whose contentId matches is refreshed through createItemDto, and then
        // the progress widget of every same-side item is resynced from its state, not just the
        // matched one.
        LogWriter.debug("MyDataManager", "setDownloadInfo()");
        if (downloadDto == null || downloadDto.downloadItem == null) {
            return;
        }

        String userNumber = downloadItem.getUserNumber();
        if (userNumber.equals(Btvmobile.getInstance().getESSUserNumber())) {

            for (int i = 0; i < downloadDto.downloadItem.size(); i++) {
                DownloadItemDto dto = downloadDto.downloadItem.get(i);

                // Items on different storage sides are skipped even with the same contentId, so an
                // external copy and an internal copy never update each other.
                if (DownloadManager.getInstance().isExternalItem(downloadItem) != DownloadManager.getInstance().isExternalItem(dto.downloadItem)) {
                    continue;
                }

                if (downloadItem.getContentId().equals(dto.downloadItem.getContentId())) {

                    downloadDto.createItemDto(downloadItem, dto);
                }

                if (dto.customProgress != null) {
                    // State maps to progress state: 1 gives 0; 0, 2 and 3 give 1; -2 gives 2 when
                    // the error code is -20005 and 1 otherwise; any other state leaves the
                    // progress state as it was, though the value below is still set.
                    int down_state = dto.state.get();

                    switch (down_state) {

                        case 0:
                        case 3:
                            dto.customProgress.setProgressState(1);
                            break;
                        case 1:
                            dto.customProgress.setProgressState(0);
                            break;
                        case 2:
                            dto.customProgress.setProgressState(1);
                            break;
                        case -2:
                            // The error code comes from the event's item, not from dto, so for an
                            // unmatched item in state -2 the event item's code decides.
                            if (downloadItem.getErrorCode() == -20005) {
                                dto.customProgress.setProgressState(2);
                            } else {
                                dto.customProgress.setProgressState(1);
                            }
                            break;
                    }

                    // The progress value is set for every same-side item that has a progress
                    // widget, after its state has been applied.
                    dto.customProgress.setProgressValue(dto.progressValue);
                    LogWriter.debug("MyDataManager", "my downloadItem : " + dto.title);
                    LogWriter.debug("MyDataManager", "my downloadItem : " + dto.state.get());
                }
            }
        }
    }

}
