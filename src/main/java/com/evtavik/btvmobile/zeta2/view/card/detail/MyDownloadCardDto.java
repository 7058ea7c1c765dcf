/*
 * Builds a card showing at most three of the user's downloads, each turned into a DownloadItemDto
 * with title, validity text, state text and button drawable. The constructor fetches the available
 * list from DownloadManager for the logged-in number and chosen storage, and buckets the items by
 * state and error code. It then fills three slots in priority order: state 1 first, then states
 * -1, 0 and other -2 items, then -2 items with error -20005, then state 2. refreshItems converts
 * the chosen items and sets mIsEmptyItem. The card is also the ParentCard of each item, so items
 * report this card's menu id and title.
 */
package com.evtavik.btvmobile.zeta2.view.card.detail;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.download.DownloadSorter;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.datetime.DownloadUtil;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyDownloadCardDto extends CardDto implements CardDto.ParentCard {
    /**
     * Fixed title that getParentCardTitle returns to every child item.
     */
    public String cardTitle = "다운로드한 영상";
    /**
     * Set to true when no items were found and false otherwise; as an ObservableBoolean it
     * notifies bound views.
     */
    public ObservableBoolean mIsEmptyItem = new ObservableBoolean();
    /**
     * Stays null when no items were found, because refreshItems allocates it only for a non-empty
     * list.
     */
    public List<DownloadItemDto> downloadItem;
    private String menuId;
    /**
     * Application context from the Btvmobile singleton, which the text builders read through
     * getString.
     */
    private Context context;

    public MyDownloadCardDto(String menuId) {
        this.menuId = menuId;
        // Must be assigned before refreshItems below, because the item builders call
        // context.getString and a null context would throw NullPointerException.
        context = Btvmobile.getInstance();
        refreshItems(loadDownloadItems());
    }

    /**
     * Turns the source items into DownloadItemDto objects, each parented to this card, and reuses
     * and clears any existing list. A null or empty input only sets mIsEmptyItem to true and
     * leaves downloadItem as it was.
     */
    private void refreshItems(ArrayList<DownloadItem> downloadItems) {
        if (downloadItems != null && downloadItems.size() > 0) {
            if (downloadItem == null) {
                downloadItem = new ArrayList<DownloadItemDto>();
            }
            downloadItem.clear();
            for (int i = 0; i < downloadItems.size(); ++i) {
                DownloadItemDto itemDto = new DownloadItemDto();
                itemDto.setParent(this);
                createItemDto(downloadItems.get(i) , itemDto);
                downloadItem.add(itemDto);

                // Breaks after the third item (i == 2), a second cap of three on top of the one in
                // loadDownloadItems.
                if (i >= 2) {
                    break;
                }
            }
            mIsEmptyItem.set(false);
        } else {
            mIsEmptyItem.set(true);
        }
    }

    /**
     * Copies display data from srcItem into itemDto: thumbnail URL, a title with an optional
     * series prefix, validity and state text, age flags, button state and drawable, and
     * whole-number progress.
     */
    public void createItemDto(DownloadItem srcItem, DownloadItemDto itemDto) {
        LogWriter.d("MyDownloadDto", "createItemDto() state : " + srcItem.getState() + ", "  + srcItem.getContentName());
        itemDto.downloadItem = srcItem;
        itemDto.imgUrl = srcItem.getThumbRemoteUrl();

        final String seriesNo = srcItem.getSeriesNo();
        // The series prefix applies only to content type 1 with a non-empty series number.
        // Example: series "3" and name "A" give "[3회] A"; a series that already contains 회 is
        // wrapped as it is.
        if (!TextUtils.isEmpty(seriesNo) && srcItem.getContentType() == 1) {
            if (seriesNo.contains("회")) {
                itemDto.title = "[" + seriesNo + "] " + srcItem.getContentName();
            } else {
                itemDto.title = "[" + seriesNo + "회]" + " " + srcItem.getContentName();
            }
        } else {
            itemDto.title = srcItem.getContentName();
        }

        itemDto.valideDate = buildUseDateInfo(srcItem);
        itemDto.state.set(srcItem.getState());
        itemDto.stateString.set(buildStateText(srcItem));

        // isAdult is only ever set to true here; below grade 19 it keeps the default false.
        if (srcItem.getAgeGrade() >= 19) {
            itemDto.isAdult = true;
        }

        itemDto.isEros = srcItem.isAdultContent();

        LogWriter.d("MyDownloadDto", "srcItem.getState() : " + srcItem.getState());
        // States -2 and 2 disable the button and leave the drawable unset; state 1 enables it with
        // the pause selector; every other state enables it with the in-progress selector.
        switch (srcItem.getState()) {
            case -2:
                itemDto.isDownloadAble.set(false);
                break;
            case 1:
                itemDto.isDownloadAble.set(true);
                itemDto.downloadButtonDrawable.set(loadDrawable(R.drawable.selector_btn_my_download_pause));
                break;
            case 2:
                itemDto.isDownloadAble.set(false);
                break;

            default:
                itemDto.downloadButtonDrawable.set(loadDrawable(R.drawable.selector_btn_my_download_ing));
                itemDto.isDownloadAble.set(true);
                break;
        }

        // The cast truncates, so 45.9 percent becomes 45.
        itemDto.progressValue = (int) srcItem.getProgressPercentage();
    }

    /**
     * Context.getDrawable(int) exists only from API 21, so older devices go through
     * Resources.getDrawable(int).
     */
    private Drawable loadDrawable(int resID) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return Btvmobile.getInstance().getDrawable(resID);
        } else {
            return Btvmobile.getInstance().getResources().getDrawable(resID);
        }
    }

    /**
     * Picks a status string by state and error code, then appends the progress percent. For state
     * -2, error -20005 gets the failed text and any other error gets the waiting text, the same
     * text that unknown states get.
     */
    private String buildStateText(DownloadItem item) {
        float fPercetage = 0;
        String strstate = "";

        switch (item.getState()) {
            case 1:
                strstate = context.getString(R.string.download_downloading_2);
                break;
            case 2:
                strstate = context.getString(R.string.download_completed) + " " + DownloadUtil.FormatSize(item.getTotalSize());
                break;
            case -2:
                if (item.getErrorCode() == -20005) {
                    strstate = context.getString(R.string.download_failed);
                } else {
                    strstate = context.getString(R.string.download_waiting);
                }
                break;
            default:
                strstate = context.getString(R.string.download_waiting);
                break;
        }

        fPercetage = item.getProgressPercentage();
        // The percent is added only for states other than 2 and only when it is above zero, with
        // one decimal: 42.5 gives " 42.5%". String.format uses the default locale, so the decimal
        // mark can vary.
        if (item.getState() != 2 && fPercetage > 0) {
            strstate = strstate + String.format(" %.1f%%", fPercetage);
        }

        return strstate;
    }


    /**
     * 다운로드 시청 가능기간을 구한다.
     */
    private String buildUseDateInfo(DownloadItem item) {
        // Builds the viewing or download period text. Items in state 2, and items whose download
        // has expired and that are not in state 1, get the watch-period prefix and a date based on
        // the DRM expiry. All other items get the download-period prefix and the download expiry
        // date.
        LogWriter.i("MyDownloadDto", "getUseDateInfo()");
        // A null item yields an empty string.
        if (item == null) {
            LogWriter.i("MyDownloadDto", "getUseDateInfo() : " + "DownloadItem is null");
            return "";
        }
        String strInfo = "";
        //시청가능기간 계산
        if (item.getState() == 2) {
            strInfo = context.getString(R.string.downloadbox_watch_period);

            // && binds tighter than ||, so this reads: DRM "-1", or available days "9999" together
            // with a non-null download expiry equal to the DRM expiry date. Either case gives the
            // unlimited text.
            if ("-1".equalsIgnoreCase(item.getDrm()) ||   // drm정보가 없고
                    "9999".equalsIgnoreCase(item.getDownloadAvailableDays()) &&
                    item.getDownloadExpireDate() != null && item.getDownloadExpireDate().compareTo(DownloadUtils.getDrmExpiredDate(context, item)) == 0)  // 다운로드만료일과 drm만료일이 같을 시
            {
                strInfo += context.getString(R.string.downloadbox_watch_period_unlimited);
            } else {
                // Otherwise the limited text is formatted with the date from
                // DownloadUtils.getDrmExpiredDate.
                strInfo += String.format(context.getString(R.string.downloadbox_watch_period_limited), DownloadUtils.formatDate2(DownloadUtils.getDrmExpiredDate(context, item)));
            }
        } else {
            Calendar currentCal = Calendar.getInstance();
            currentCal.setTimeInMillis(0L);

            // A state 1 item always goes to the download-period branch, even if its download has
            // expired.
            if (DownloadUtils.isDownloadExpired(item) && (item.getState() != 1)) {
                strInfo = context.getString(R.string.downloadbox_watch_period);

                // Only DRM "-1" selects the unlimited text here; the available-days check used for
                // state 2 does not apply.
                if ("-1".equalsIgnoreCase(item.getDrm())) {   //시청기간 무제한
                    strInfo += context.getString(R.string.downloadbox_watch_period_unlimited);
                } else {
                    strInfo += String.format(context.getString(R.string.downloadbox_watch_period_limited), DownloadUtils.formatDate2(DownloadUtils.getDrmExpiredDate(context, item)));
                }
            } else {
                strInfo = context.getString(R.string.downloadbox_download_period);
                // This check runs before the "9999" days test, so an item whose expiry equals the
                // converted fixed date gets the monthly text even when its days value is "9999".
                if (DownloadUtils.getConvertDate("99991231000000").compareTo(item.getDownloadExpireDate()) == 0) {
                    strInfo += context.getString(R.string.downloadbox_download_period_monthly);
                } else if ("9999".equalsIgnoreCase(item.getDownloadAvailableDays())) {
                    strInfo += context.getString(R.string.downloadbox_download_period_unlimited);
                } else {
                    strInfo += String.format(context.getString(R.string.downloadbox_download_period_limited), DownloadUtils.formatDate2(item.getDownloadExpireDate()));
                }
            }
        }
        LogWriter.i("MyDownloadDto", "getUseDateInfo() : " + strInfo);
        return strInfo;
    }


    /**
     * Selects up to three items from DownloadManager's available list for the current number and
     * storage, in a fixed priority order across state buckets.
     */
    private ArrayList<DownloadItem> loadDownloadItems() {
        LogWriter.i("MyDownloadDto", "initDownloadItemList()");
        int maxCount = 3;
        ArrayList<DownloadItem> downloadItemList = new ArrayList<>();
        downloadItemList.clear();
        int storage = StorageUtil.getContentsSaveStorage(Btvmobile.getInstance());
        // Any storage code other than 2 is passed on as external storage.
        boolean isExternalStorage = storage != 2;
        // Without ESS login info an empty number is passed.
        String mdn = Btvmobile.getESSLoginInfo() != null ? Btvmobile.getESSLoginInfo().mobileUserNumber : "";

        List<DownloadItem> list = DownloadManager.getInstance().getAvailableDownloadList(mdn, isExternalStorage);
        List<DownloadItem> downloadingList = new ArrayList<>();
        List<DownloadItem> downloadWaitItemList = new ArrayList<>();// 다운로드 대기 리스트..
        List<DownloadItem> downloadFailItemList = new ArrayList<>();// 다운로드 실패 리스트..
        List<DownloadItem> downloadCompleteItemList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Bucketing: state 1 goes to downloading and 2 to complete; -1 and 0 go to
                // waiting; -2 goes to failed only with error -20005 and to waiting otherwise. Any
                // other state is dropped.
                switch (list.get(i).getState()) {
                    case 1:
                        downloadingList.add(list.get(i));
                        break;
                    case -2:
                        if (list.get(i).getErrorCode() == -20005) {
                            downloadFailItemList.add(list.get(i));
                        } else {
                            // 그 외 실패는 다운로드 대기와 같은 곳으로 넣어준다
                            downloadWaitItemList.add(list.get(i));
                        }
                        break;
                    case 2:
                        downloadCompleteItemList.add(list.get(i));
                        break;
                    case -1:
                    case 0:
                        downloadWaitItemList.add(list.get(i));
                        break;
                    default:
                        break;
                }
            }

        }
        // Set when a bucket reaches the cap, so later buckets are skipped. If a bucket ends at
        // exactly three without setting it, the next bucket's size check still stops before
        // anything is added.
        boolean bMaxFinish = false;
        final List<DownloadItem> downloadingOrderedList = downloadingList;
        // 1. 다운로드 중 순서대로 보여 진다..
        if (downloadingOrderedList.size() > 0) {
            // Downloading items keep the manager's list order; each of the other three buckets is
            // first sorted with DownloadSorter.quicksortForModifyTime.
            for (int i = 0; i < downloadingOrderedList.size(); i++) {
                if (downloadItemList.size() >= maxCount) {
                    bMaxFinish = true;
                    break;
                }
                else {
                    downloadItemList.add(downloadingOrderedList.get(i));
                    LogWriter.i("MyDownloadDto", "Downloading State downloadingList : " + downloadingOrderedList.get(i).getContentName());
                }
            }
        }

        if (bMaxFinish == false && downloadWaitItemList.size() > 0) {
            // 2. 다운로드 대기중 (실패) 순서대로 보여 진다..
            final List<DownloadItem> downloadWaitOrderedList = DownloadSorter.quicksortForModifyTime(downloadWaitItemList);
            for (int i = 0; i < downloadWaitOrderedList.size(); i++) {
                if (downloadItemList.size() >= maxCount) {
                    bMaxFinish = true;
                    break;
                }
                else {
                    downloadItemList.add(downloadWaitOrderedList.get(i));
                    LogWriter.i("MyDownloadDto", "Downloading State downloadWaitOrderedList : " + downloadWaitOrderedList.get(i).getContentName());
                }
            }

        }

        if (bMaxFinish == false && downloadFailItemList.size() > 0) {
            final List<DownloadItem> downloadFailOrderedList = DownloadSorter.quicksortForModifyTime(downloadFailItemList);
            for (int i = 0; i < downloadFailOrderedList.size(); i++) {
                if (downloadItemList.size() >= maxCount) {
                    bMaxFinish = true;
                    break;
                }
                else {
                    downloadItemList.add(downloadFailOrderedList.get(i));
                    LogWriter.i("MyDownloadDto", "Downloading State downloadFailOrderedList : " + downloadFailOrderedList.get(i).getContentName());
                }
            }

        }

        // Example: one state 1 item, one waiting item and four state 2 items give [downloading,
        // waiting, first sorted complete]. The failed bucket is empty, and the full third slot
        // ends the complete loop at its second item.
        if (bMaxFinish == false && downloadCompleteItemList.size() > 0) {
            final List<DownloadItem> downloadCompleteOrderedList = DownloadSorter.quicksortForModifyTime(downloadCompleteItemList);
            for (int i = 0; i < downloadCompleteOrderedList.size(); i++) {
                if (downloadItemList.size() >= maxCount) {
                    bMaxFinish = true;
                    break;
                }
                else {
                    downloadItemList.add(downloadCompleteOrderedList.get(i));
                    LogWriter.i("MyDownloadDto", "Downloading State downloadCompleteOrderedList : " + downloadCompleteOrderedList.get(i).getContentName());
                }
            }
        }
        // Returns an empty list when nothing matches, which refreshItems treats as the empty case.
        return downloadItemList;
    }


    /**
     * The ParentCard methods give child items this card's menu id and fixed title. The card id and
     * recommended tag are empty, the type is "card" and the start point is null.
     */
    @Override
    public String getParentMenuId() {
        return menuId;
    }

    @Override
    public String getParentCardTitle() {
        return cardTitle;
    }

    @Override
    public String getParentCardId() {
        return "";
    }

    @Override
    public String getParentCardType() {
        return "card";
    }

    @Override
    public String getRecommendedTag() {
        return "";
    }

    @Override
    public String getStartPointString() {
        return null;
    }
}
