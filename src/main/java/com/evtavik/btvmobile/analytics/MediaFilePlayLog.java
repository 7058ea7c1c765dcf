/*
 * Builds one analytics record for each play of a downloaded media file and stores it through the
 * SugarRecord base class, which maps the public fields to table columns. createNewOne takes
 * device, OS, service and login data from Btvmobile and the user group from ApiManager, and stamps
 * the current local time. When a DownloadItem is given, it also copies the content id, package,
 * resolution and play type from it. Play time always starts at zero. MediaFilePlayLogDBHelper in
 * this package saves, finds and deletes these records.
 */
package com.evtavik.btvmobile.analytics;

import com.orm.SugarRecord;
import com.evtavik.btvmobile.downloader.DownloadItem;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.manager.ApiManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each public field is stored as a column. Every field except playTime is a String, so a value
 * that is never set stays null rather than empty.
 */
public class MediaFilePlayLog extends SugarRecord
{
    public String contentId;    // 컨텐츠 id
    public String deviceId;    // 디바이스 id
    public String deviceInfo;    // 디바이스 정보
    public String osInfo;        // os정보
    public String serviceInfo;    // 서비스정보
    public String pocType;      // poc type
    /**
     * createNewOne fills this with the pattern yyyyMMddHHmmss.SSS, which gives 18 characters: 14
     * digits, a dot, then 3 millisecond digits.
     */
    public String deviceTime;    // 디바이스 시간(YYYYMMDDHHMMSS.sss)
    public String muserNum;    // 모바일 유저번호
    public String userCast;     // 사용자 그룹
    public String userPack;     // 사용자의 패키지 가입 정보
    public String playType;     // 재생 형태
    public long playTime;    // 재생 시간
    /**
     * Stays null when the download reports a resolution code other than 1, 2 or 3.
     */
    public String contentResolution;    // 다운로드 화질(BM_SD:SD, BM_HD:HD, BM_FHD:FHD)


    /**
     * Fills every field in one call. A null downloadItem is accepted: contentId, userPack,
     * contentResolution and playType stay null, while the device, login and time fields are still
     * set.
     */
    public static MediaFilePlayLog createNewOne(DownloadItem downloadItem)
    {
        MediaFilePlayLog mediaFilePlayLog = new MediaFilePlayLog();

        mediaFilePlayLog.deviceId = Btvmobile.getDeviceIdForLog();
        mediaFilePlayLog.osInfo = Btvmobile.getOsInfo();
        mediaFilePlayLog.serviceInfo = Btvmobile.getServiceInfo();
        mediaFilePlayLog.deviceInfo = Btvmobile.getDeviceInfo();

        mediaFilePlayLog.pocType = "A";
        Date now = new Date();
        // A fresh formatter is made on each call because SimpleDateFormat is not thread-safe; it
        // uses the default locale and the device's time zone.
        SimpleDateFormat sdfp = new SimpleDateFormat("yyyyMMddHHmmss.SSS", Locale.getDefault());
        mediaFilePlayLog.deviceTime = sdfp.format(now);


        mediaFilePlayLog.muserNum = Btvmobile.getESSLoginInfo().mobileUserNumber;

        mediaFilePlayLog.userCast = ApiManager.getUserCast();

        if(downloadItem != null)
        {
            String productType = downloadItem.getProductType();
            String productId = downloadItem.getProductId();

            // Package membership is looked up per product, so the result depends on both the
            // product type and the product id of this download.
            mediaFilePlayLog.userPack = ApiManager.getUserPack(productType, productId);

            mediaFilePlayLog.contentId = downloadItem.getContentId();
            int contentResolution = downloadItem.getResolutionQuality();

            // Resolution codes map 1 to BM_SD, 2 to BM_HD and 3 to BM_FHD; for example, a download
            // reporting 2 is logged as BM_HD.
            if(contentResolution == 1)
            {
                mediaFilePlayLog.contentResolution = "BM_SD";
            }
            else if(contentResolution == 2)
            {
                mediaFilePlayLog.contentResolution = "BM_HD";
            }
            else if(contentResolution == 3)
            {
                mediaFilePlayLog.contentResolution = "BM_FHD";
            }
            // Content type 2 is logged as WG302 and type 1 as WG303; any other type leaves
            // playType null.
            int contentType = downloadItem.getContentType();
            if (contentType == 2)
            {
                mediaFilePlayLog.playType = "WG302";
            }
            else if (contentType == 1)
            {
                mediaFilePlayLog.playType = "WG303";
            }
        }


        // Every new record starts at zero; this method does not measure play time.
        mediaFilePlayLog.playTime = 0;

        // Each time a record is created, the full field dump from toString goes to the debug log.
        LogWriter.debug("MediaFilePlayLog", mediaFilePlayLog.toString());

        return mediaFilePlayLog;
    }


    /**
     * Dumps all thirteen fields, one "name : value" line each, between banner lines; fields that
     * are null print as the text null.
     */
    @Override
    public String toString()
    {
        return (new StringBuffer().append("\n")
                                  .append("********** MediaFilePlayLog fields **********\n")
                                  .append("contentId : ")
                                  .append(contentId)
                                  .append("\n")
                                  .append("deviceId : ")
                                  .append(deviceId)
                                  .append("\n")
                                  .append("osInfo : ")
                                  .append(osInfo)
                                  .append("\n")
                                  .append("serviceInfo : ")
                                  .append(serviceInfo)
                                  .append("\n")
                                  .append("deviceInfo : ")
                                  .append(deviceInfo)
                                  .append("\n")
                                  .append("pocType : ")
                                  .append(pocType)
                                  .append("\n")
                                  .append("deviceTime : ")
                                  .append(deviceTime)
                                  .append("\n")
                                  .append("muserNum : ")
                                  .append(muserNum)
                                  .append("\n")
                                  .append("userCast : ")
                                  .append(userCast)
                                  .append("\n")
                                  .append("userPack : ")
                                  .append(userPack)
                                  .append("\n")
                                  .append("playType : ")
                                  .append(playType)
                                  .append("\n")
                                  .append("playTime : ")
                                  .append(playTime)
                                  .append("\n")
                                  .append("contentResolution : ")
                                  .append(contentResolution)
                                  .append("\n")
                                  .append("******************************************")
                                 ).toString();
    }
}
