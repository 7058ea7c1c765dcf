package com.evtavik.btvmobile.zeta.media.info.vod;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.analytics.ecommerce.VodPurchaseGaTracker;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.downloader.DownloadManager;
import com.evtavik.btvmobile.downloader.storage.FileUtil;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.model.content.PersonInfo;
import com.evtavik.btvmobile.util.DownloadUtils;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.custom.dialog.DialogBuilder;
import com.evtavik.btvmobile.zeta.custom.dialog.builder.DefaultDialogOptions;
import com.evtavik.btvmobile.zeta.custom.dialog.listener.DialogCallbacks;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.comment.CommentCardPresenter;
import com.evtavik.btvmobile.zeta.media.comment.utils.OEditTextView;
import com.evtavik.btvmobile.zeta.media.info.adapter.CardAdapterContract;
import com.evtavik.btvmobile.zeta.media.info.card.vod.contentinfo.ContentInfoViewHolder;
import com.evtavik.btvmobile.zeta.media.info.vod.download.QualityInfo;
import com.evtavik.btvmobile.zeta.model.network.epg.VodUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;
import com.evtavik.btvmobile.zeta2.view.browser.purchase.PurchaseBrowserActivity;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VodPresenter implements VodContract.Presenter {

    private static final String TAG = "VodPresenter";
    /**
     * Request codes for fragment results. Each browser launched here uses its own code so
     * onActivityResult can tell them apart.
     */
    private static final int REQUEST_CODE_MWS = 1004;
    private static final int REQUEST_CODE_SKT_AUTH = 1005;

    private VodContract.View2 view;

    private Fragment fragment;
    private Context context;

    OEditTextView.OnSendListener commentTextListener;
    CommentCardPresenter commentCard;

    private CardAdapterContract.ClickApi cardAdapter2;

    private ResponseNSMXPG_003.Content content;
    private DownloadItem downloadItem;
    /**
     * Decides where the SKT auth type and download expiry are read from: contents_list[0] and the
     * dialog's watToDt when true, purchaseResponse when false.
     */
    private boolean hasContentList = false;
    private ResponseNSPCS_013 purchaseResponse;
    ContentInfoViewHolder.DownloadControlListener contentInfoHolder;

    private MediaParams entryInfo;

    /**
     * Compared with DownloadManager.isExternalItem() when an item is added to the running download
     * queue.
     */
    private boolean downloadToExternal = true;

    private boolean isLoaded;

    /**
     * Warns about a large file. Only OK (right) starts the purchase; cancel only logs.
     */
    private void showPurchaseDialog(String title) {

        String message = title + "\n" + context.getString(R.string.popup_large_contents_info_sub_purchased);

        DialogBuilder dialog = DialogBuilder.makeDialog(
                new DefaultDialogOptions(context, 1002)
                        .setTitle(null)
                        .setMessage(message)
                        .setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_ok)
                        .setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
                            @Override
                            public void onClickLeft() {
                                LogWriter.i(TAG, "onClickLeft()");
                            }

                            @Override
                            public void onClickLeft(int value) {
                                LogWriter.i(TAG, "onClickLeft(int value)");
                            }
                        })
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {
                                LogWriter.i(TAG, "onClickRight()");
                                MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
                            }

                            @Override
                            public void onClickRight(int value) {
                                LogWriter.i(TAG, "onClickRight() value " + value);
                            }

                            @Override
                            public void onClickRight(String strValue, int value, boolean flag) {
                                LogWriter.i(TAG, "onClickRight() strValue " + strValue);
                            }
                        }));
        dialog.show();
    }

    /**
     * Large-file warning before download. OK passes watToDt on to the quality picker; cancel only
     * logs.
     */
    private void showDownloadDialog(String message, final String watToDt) {

        message += "\n" + context.getString(R.string.popup_large_contents_info_sub_download);

        DialogBuilder dialog = DialogBuilder.makeDialog(
                new DefaultDialogOptions(context, 1002)
                        .setTitle(null)
                        .setMessage(message)
                        .setButtonLabel(R.string.popup_btn_cancel, R.string.popup_btn_ok)
                        .setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
                            @Override
                            public void onClickLeft() {
                                LogWriter.i(TAG, "onClickLeft()");
                            }

                            @Override
                            public void onClickLeft(int value) {
                                LogWriter.i(TAG, "onClickLeft(int value)");
                            }
                        })
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {
                                LogWriter.i(TAG, "onClickRight()");
                                showQualityDialog(watToDt);
                            }

                            @Override
                            public void onClickRight(int value) {
                                LogWriter.i(TAG, "onClickRight() value " + value);
                            }

                            @Override
                            public void onClickRight(String strValue, int value, boolean flag) {
                                LogWriter.i(TAG, "onClickRight() strValue " + strValue);
                            }
                        }));
        dialog.show();
    }

    /**
     * SKT member authentication prompt shown before purchase. The simple click opens
     * PurchaseBrowserActivity, the right button opens the membership web page, and the left button
     * with a value continues to purchase.
     */
    private void showSktAuthDialog(final boolean isTarget) {

        String message;
        if (isTarget == true) {
            message = context.getString(R.string.void_detail_skt_auth_message);
        } else {
            message = context.getString(R.string.void_detail_skt_auth_message_2);
        }

        DialogBuilder dialog = DialogBuilder.makeDialog(
                new DefaultDialogOptions(context, 1016)
                        .setTitle(null)
                        .setMessage(message)
                        .setSubMessage(context.getResources().getString(R.string.benefit_more_information))
                        .setButtonLabel(R.string.popup_btn_close, R.string.popup_btn_skt_auth_ok)
                        .setClickListener(new DialogCallbacks.OnSimpleClickListener() {
                            @Override
                            public void onClick() {
                                // Started from the fragment rather than the context, so the result
                                // comes back to the fragment under REQUEST_CODE_SKT_AUTH.
                                Intent intent = new Intent(context, PurchaseBrowserActivity.class);
                                intent.putExtra("MWS_TYPE", 3600);
                                fragment.startActivityForResult(intent, REQUEST_CODE_SKT_AUTH);
                            }

                            @Override
                            public void onClick(int which) {
                                // do nothing...
                            }
                        })
                        .setLeftClickListener(new DialogCallbacks.OnLeftClickListener() {
                            @Override
                            public void onClickLeft() {
                                LogWriter.i(TAG, "onClickLeft()");
                            }

                            @Override
                            public void onClickLeft(int value) {
                                LogWriter.i(TAG, "onClickLeft(int value)");

                                // Analytics failures are swallowed so that tracking never blocks
                                // the purchase that follows.
                                try {
                                    VodPurchaseGaTracker.sendVodPurchaseByNewGA(
                                            content,
                                            entryInfo.getStartPoint(),
                                            entryInfo.getEntryMenuId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A positive value stores the hidden flag as true. moveToProduct2
                                // stops showing this prompt while isSktAuthTargetInVisible() is
                                // true.
                                if (value > 0) {
                                    Btvmobile.setSktAuthTargetInVisible(true);
                                } else {
                                    Btvmobile.setSktAuthTargetInVisible(false);
                                }

                                // Runs the same large-file check and purchase request as
                                // moveToProduct2, so a choice made here still respects the 4 GiB
                                // limit.
                                boolean isLargeUnSupport = isLargeFileUnsupported();

                                // 결제한다.
                                if (isLargeUnSupport == true) {
                                    // large 팝업 노출...
                                    showPurchaseDialog(buildSizeInfoMessage());
                                } else {
                                    //결제 진행.
                                    MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
                                }
                            }
                        })
                        .setRightClickListener(new DialogCallbacks.OnRightClickListener() {
                            @Override
                            public void onClickRight() {
                                LogWriter.i(TAG, "onClickRight()");
                                // 멤버 쉽 웹 팝업 이동.
                                Intent intent = new Intent(context, WebMemberBrowserActivity.class);
                                intent.putExtra("MWS_TYPE", 1600);
                                fragment.startActivityForResult(intent, REQUEST_CODE_MWS);
                            }

                            @Override
                            public void onClickRight(int value) {
                                // do nothing...
                            }

                            @Override
                            public void onClickRight(String strValue, int value, boolean flag) {
                                // do nothing...
                            }
                        }));
        dialog.show();
    }

    /**
     * Builds the large-file warning text. The size detail in parentheses is added only when
     * size_info[0] starts with a comma.
     */
    private String buildSizeInfoMessage() {
        String message = "";
        String message2 = "";

        // Large 콘텐츠 예외처리
        if (content.size_info != null && content.size_info.length > 0) {

            try {
                // Takes everything from the first '['. For ",x [UHD 5.1GB]" the detail is "[UHD
                // 5.1GB]". Without a '[' the substring throws, the exception is caught and the
                // parentheses are left empty.
                if (content.size_info[0].startsWith(",")) {
                    message = content.size_info[0].substring(content.size_info[0].indexOf("["));
                }
            } catch(Exception e) {e.printStackTrace();}

            message2 = context.getString(R.string.popup_large_contents_info) + "\n(" + message + ")\n" + context.getString(R.string.popup_large_contents_info_sub);

        } else {
            message2 = context.getString(R.string.popup_large_contents_info) + "\n" + context.getString(R.string.popup_large_contents_info_sub);
        }

        return message2;
    }

    /**
     * Checks only the first quality that has a positive size, in the order UHD, FHD, HD, SD; once
     * a higher quality has a size, the lower ones are never consulted. Returns true only when that
     * size exceeds 4294967296 bytes (2^32, 4 GiB) and FileUtil.is64support() returns false.
     */
    private boolean isLargeFileUnsupported() {

        // LARGE 콘텐츠 OS 구분
        boolean isFileSize = false;

        // A non-numeric size string makes Long.parseLong throw NumberFormatException, which is not
        // caught here and leaves the caller's purchase flow.
        if (content.svc_file_size_uhd_val != null && 0 < Long.parseLong(content.svc_file_size_uhd_val)) {
            // The comparison is strictly greater: 4294967296 itself counts as supported, while
            // 5000000000 does not.
            isFileSize = Long.valueOf(content.svc_file_size_uhd_val) > 4294967296L;
        } else if (content.svc_file_size_afhd_val_a != null && 0 < Long.parseLong(content.svc_file_size_afhd_val_a)) {
            isFileSize = Long.valueOf(content.svc_file_size_afhd_val_a) > 4294967296L;
        } else if (content.svc_file_size_hd_val != null && 0 < Long.parseLong(content.svc_file_size_hd_val)) {
            isFileSize = Long.valueOf(content.svc_file_size_hd_val) > 4294967296L;
        } else if (content.svc_file_size_sd_val != null && 0 < Long.parseLong(content.svc_file_size_sd_val)) {
            isFileSize = Long.valueOf(content.svc_file_size_sd_val) > 4294967296L;
        }
        boolean isFileSizeUnSupport = isFileSize && !FileUtil.is64support();

        return isFileSizeUnSupport;
    }

    /**
     * Entry point to purchase. Logged-out users are sent to login only. Logged-in users get the
     * SKT auth prompt, the large-file warning or a direct purchase request.
     */
    private void moveToProduct2() {

        LogWriter.d(TAG, "moveToProduct()");

        if (Btvmobile.getIsLogin() == true) {

            String sktAuthHintType = null;

            // When hasContentList is true the hint is read from the first contents_list entry, so
            // that list must be non-empty; otherwise purchaseResponse must be non-null. Only "S"
            // or "B" count, and any other value falls through to purchase.
            if (Btvmobile.isSktAuthTargetUser() == true && Btvmobile.isSktAuthTargetInVisible() == false) {
                if (hasContentList) {
                    if ("S".equals(content.contents_list.get(0).skt_auth_con) || "B".equals(content.contents_list.get(0).skt_auth_con)) {
                        sktAuthHintType = content.contents_list.get(0).skt_auth_con;
                    }
                } else {
                    if ("S".equals(purchaseResponse.skt_auth_con) || "B".equals(purchaseResponse.skt_auth_con)) {
                        sktAuthHintType = purchaseResponse.skt_auth_con;
                    }
                }
            }

            if (sktAuthHintType != null && !sktAuthHintType.isEmpty()) {

                // SKT member ID 인증 팝업
                if ("B".equals(sktAuthHintType)) {
                    showSktAuthDialog(true);
                } else {
                    showSktAuthDialog(false);
                }
                // Returning here skips the PURCHASE_PRICE access log below, so that log is written
                // only when purchase or the large-file popup is reached from this method.
                return;

            } else {

                boolean isLargeUnSupport = isLargeFileUnsupported();

                // 결제한다.
                if (isLargeUnSupport == true) {
                    // large 팝업 노출...
                    showPurchaseDialog(buildSizeInfoMessage());
                } else {
                    //결제 진행.
                    MediaUtil.requestPurchase(context, 2, content.con_id, VodUtils.isAdult(content), content.level, false);
                }
            }

            // 구매 페이지 접근 로그
            AppLogger.logging(context, BtvCodeEnums.TrackingScreen.PURCHASE_PRICE, content.con_id);
        } else {
            // 로그인
            MediaUtil.requestLogin(context);
        }
    }

    /**
     * Flattens every credit row into one list in row order. A null or empty list gives an empty
     * result, and rows with no values add nothing.
     */
    private ArrayList<PersonInfo> buildInfoItems(List<ResponseNSMXPG_003.CInfoList> list) {
        ArrayList<PersonInfo> items = new ArrayList<>();


        if(list != null && list.size() > 0){

            for(int i=0;i<list.size();i++) {

                // toInfoItems calls size() on value_list, so every row must have a non-null
                // value_list.
                ArrayList<PersonInfo> rowitems = toInfoItems(list.get(i).value_list, list.get(i).c_title);

                if(rowitems.size() == 0)
                    continue;

                items.addAll(rowitems);
            }
        }
        return items;
    }

    /**
     * Creates one PersonInfo per value, in order. job is left unset when c_title is null or empty.
     */
    private ArrayList<PersonInfo> toInfoItems(List<ResponseNSMXPG_003.ValueList> value_list, String c_title) {

        ArrayList<PersonInfo> items = new ArrayList<>();

        for(int i=0; i<value_list.size();i++){
            PersonInfo item = new PersonInfo();
            if(c_title != null && c_title.length() > 0)
                item.job = c_title;

            item.name = value_list.get(i).value;
            item.poster = value_list.get(i).poster;
            item.personId = value_list.get(i).person_id;

            items.add(item);
        }

        return items;
    }

    /**
     * Holds the most recent quality dialog and is replaced each time showQualityDialog builds one.
     */
    DialogBuilder dialog;
    boolean isBusy = false;

    /**
     * Builds up to four quality choices in the order SD, HD, FHD, UHD, with qualityValue 0 to 3.
     * Each uses the numeric size when it is positive and otherwise falls back to text in etc[0].
     * No dialog is shown when no quality qualifies.
     */
    private void showQualityDialog(String watToDt) {

        List<QualityInfo> data = new ArrayList<>();

        // SD 화질
        if (content.svc_file_size_sd_val != null && Long.parseLong(content.svc_file_size_sd_val) > 0) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 0;
            info.qualityInfoStr = "[SD]" + "화질";
            info.sizeInfo = DownloadUtils.FormatSize(Long.parseLong(content.svc_file_size_sd_val));
            info.watToDt = watToDt;
            data.add(info);
        } else if (content.etc != null && content.etc.length != 0 && content.etc[0].contains("SD") == true) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 0;
            info.qualityInfoStr = "[SD]" + "화질";

            // Slices from the tag to the next comma and keeps the leading space. For "[SD] 1.2GB,
            // [HD] 2.5GB" the result is " 1.2GB"; without a comma it runs to the end, e.g. "
            // 2.5GB".
            String sdSize = content.etc[0].substring(content.etc[0].indexOf("[SD]"));

            if (sdSize.contains(",")) {
                try {
                    // With a comma but no space the substring throws, the exception is caught and
                    // sizeInfo stays unset.
                    info.sizeInfo = sdSize.substring(sdSize.indexOf(" "), sdSize.indexOf(","));
                } catch(Exception e) {e.printStackTrace();}
            } else {
                try {
                    info.sizeInfo = sdSize.substring(sdSize.indexOf(" "));
                } catch(Exception e) {
                    // Without a space, sizeInfo falls back to the whole tail starting at the tag.
                    info.sizeInfo = sdSize; e.printStackTrace();
                }
            }

            info.watToDt = watToDt;
            data.add(info);
        }

        // HD 화질
        if (content.svc_file_size_hd_val != null && Long.parseLong(content.svc_file_size_hd_val) > 0) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 1;
            info.qualityInfoStr = "[HD]" + "화질";
            info.sizeInfo = DownloadUtils.FormatSize(Long.parseLong(content.svc_file_size_hd_val));
            info.watToDt = watToDt;
            data.add(info);
        } else if (content.etc != null && content.etc.length != 0 && content.etc[0].contains("[HD]") == true) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 1;
            info.qualityInfoStr = "[HD]" + "화질";

            String hdSize = content.etc[0].substring(content.etc[0].indexOf("[HD]"));

            if (hdSize.contains(",")) {
                try {
                    info.sizeInfo = hdSize.substring(hdSize.indexOf(" "), hdSize.indexOf(","));
                } catch(Exception e) {e.printStackTrace();}
            } else {
                try {
                    info.sizeInfo = hdSize.substring(hdSize.indexOf(" "));
                } catch(Exception e) {
                    info.sizeInfo = hdSize; e.printStackTrace();
                }
            }

            info.watToDt = watToDt;
            data.add(info);
        }

        // FHD 화질
        if (content.svc_file_size_afhd_val_a != null && Long.parseLong(content.svc_file_size_afhd_val_a) > 0) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 2;
            info.qualityInfoStr = "[고화질]" + "화질";
            info.sizeInfo = DownloadUtils.FormatSize(Long.parseLong(content.svc_file_size_afhd_val_a));
            info.watToDt = watToDt;
            data.add(info);
        } else if (content.etc != null && content.etc.length != 0 && content.etc[0].contains("FHD") == true) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 2;
            info.qualityInfoStr = "[고화질]" + "화질";

            String fhdSize = content.etc[0].substring(content.etc[0].indexOf("[FHD]"));

            if (fhdSize.contains(",")) {
                try {
                    info.sizeInfo = fhdSize.substring(fhdSize.indexOf(" "), fhdSize.indexOf(","));
                } catch(Exception e) {e.printStackTrace();}
            } else {
                try {
                    info.sizeInfo = fhdSize.substring(fhdSize.indexOf(" "));
                } catch(Exception e) {
                    info.sizeInfo = fhdSize; e.printStackTrace();
                }
            }

            info.watToDt = watToDt;
            data.add(info);
        }

        // UHD 화질
        if (content.svc_file_size_uhd_val != null && Long.parseLong(content.svc_file_size_uhd_val) > 0) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 3;
            info.qualityInfoStr = "[UHD]" + "화질";
            info.sizeInfo = DownloadUtils.FormatSize(Long.parseLong(content.svc_file_size_uhd_val));
            info.watToDt = watToDt;
            data.add(info);
        } else if (content.etc != null && content.etc.length != 0 && content.etc[0].contains("UHD") == true) {
            QualityInfo info = new QualityInfo();
            info.qualityValue = 3;
            info.qualityInfoStr = "[UHD]" + "화질";

            String uhdSize = content.etc[0].substring(content.etc[0].indexOf("[UHD]"));

            if (uhdSize.contains(",")) {
                try {
                    info.sizeInfo = uhdSize.substring(uhdSize.indexOf(" "), uhdSize.indexOf(","));
                } catch(Exception e) {e.printStackTrace();}
            } else {
                try {
                    info.sizeInfo = uhdSize.substring(uhdSize.indexOf(" "));
                } catch(Exception e) {
                    info.sizeInfo = uhdSize; e.printStackTrace();
                }
            }

            info.watToDt = watToDt;
            data.add(info);
        }

        if (data.size() > 0) {

            // Item 0 is preselected, which is the lowest quality present.
            dialog = DialogBuilder.makeDialog(new DefaultDialogOptions(context, 1015)
                    .setTitle(R.string.vod_detail_definition_popup_title)
                    .setItemData(data)
                    .setSelectedListNo("0")
                    .setClickItemListener(new DialogCallbacks.OnVodItemClickListener() {
                        @Override
                        public void onClickItem(QualityInfo item) {
                            // The DownloadItem is created once and reused, so a later pick only
                            // changes its quality and date.
                            if (getDownloadItem() == null) {
                                DownloadItem downloadItem = new DownloadItem(content, purchaseResponse);
                                downloadItem.setUserNumber(Btvmobile.getESSLoginInfo().mobileUserNumber);
                                setDownloadItem(downloadItem);
                            }

                            // qualityValue maps one step up: 0→1, 1→2, 2→3. UHD (3) sets nothing,
                            // so the item keeps whatever quality it already had.
                            if (item.qualityValue == 0) {
                                getDownloadItem().setResolutionQuality(1);
                            } else if (item.qualityValue == 1) {
                                getDownloadItem().setResolutionQuality(2);
                            } else if (item.qualityValue == 2) {
                                getDownloadItem().setResolutionQuality(3);
                            }

                            // With a contents list the expiry comes from the watToDt passed into
                            // the dialog; otherwise it comes from purchaseResponse.wat_to_dt, so
                            // purchaseResponse must then be non-null.
                            if (hasContentList) {
                                // 콘텐츠 리스트에 component가 붙었을 경우
                                if (item.watToDt != null && item.watToDt.length() > 0) {
                                    Date date;
                                    // Expects 14 digits, where kk is the 1–24 hour field, parsed
                                    // in the device's default time zone. A parse failure leaves
                                    // the downloadable date unset and the download still proceeds.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddkkmmss");
                                    try {
                                        date = sdf.parse(item.watToDt);
                                        getDownloadItem().setDownloadableDate(date.getTime());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    MTVUtils.printTrace("download expire date is null!!!");
                                }
                            } else {
                                if (purchaseResponse.wat_to_dt != null && purchaseResponse.wat_to_dt.length() > 0) {
                                    Date date;
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddkkmmss");
                                    try {
                                        date = sdf.parse(purchaseResponse.wat_to_dt);
                                        getDownloadItem().setDownloadableDate(date.getTime());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    MTVUtils.printTrace("download expire date is null!!!");
                                }
                            }

                            // While another download runs, the item is queued; otherwise
                            // checkDownloadFlow() takes over.
                            if (DownloadManager.getInstance().isDownloading() == true) {
                                if (DownloadManager.getInstance().addDownloadItem(downloadItem) == true) {
                                    MTVUtils.showToast(view.getActivity(), context.getString(R.string.download_add));

                                    if (downloadItem.getUserNumber().equals(Btvmobile.getESSUserNumber())) {
                                        if (downloadItem.getContentId().equals(content.con_id)) {
                                            // XOR is true only when downloadToExternal and the
                                            // item's external location differ. The button and
                                            // state are updated only then, and only for the
                                            // current user and this content.
                                            if (downloadToExternal ^ DownloadManager.isExternalItem(downloadItem)) {
                                                if (contentInfoHolder != null) {
                                                    // close "Loading Dialog"
                                                    view.stopLoading();
                                                    contentInfoHolder.setDownloadButton(false);

                                                    contentInfoHolder.setDownloadState(downloadItem, downloadItem.getState());
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                checkDownloadFlow();
                            }
                        }
                    }));
            dialog.show();
        }
    }

}
