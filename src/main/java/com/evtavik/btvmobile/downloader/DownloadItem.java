package com.evtavik.btvmobile.downloader;

import android.content.Context;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.orm.SugarRecord;
import com.evtavik.btvmobile.downloader.storage.FileUtil;
import com.evtavik.btvmobile.downloader.storage.StorageUtil;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_003;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DownloadItem extends SugarRecord implements Parcelable, Cloneable {
    private static final String TAG = "DownloadItem";

    /**
     * Paused and failed use negative values. Ready, downloading, complete and idle use 0 to 3.
     */
    public static final int STATE_PAUSED = -1;
    public static final int STATE_READY = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_COMPLETE = 2;
    public static final int STATE_FAILED = -2;
    public static final int STATE_IDLE = 3;

    public static final int CONTENT_TYPE_VOD = 1;
    public static final int CONTENT_TYPE_MOVIE = 2;

    /**
     * Flags are kept as int 1/0 so they persist and parcel as plain ints. Readers treat only 1 as
     * true.
     */
    private static final int TRUE = 1;
    private static final int FALSE = 0;

    public static final int RESOLUTION_SD = 1;
    public static final int RESOLUTION_HD = 2;
    public static final int RESOLUTION_FHD = 3;

    public static final int ERROR_NONE = 0;// "성공";
    public static final int ERROR_UNKNOWN = -10000;// "알 수 없는 에러";
    public static final int ERROR_MALFORMED_URL = -10001;// "URL 형식이 잘못되었습니다.";
    public static final int ERROR_SOCKET = -10002;// "접속 에러 발생";
    public static final int ERROR_SOCKET_TIMEOUT = -10003;// "접속 에러 발생(socket timeout)";
    public static final int ERROR_CONNECTION = -10004;// "접속 에러 발생(connection)";
    public static final int ERROR_CONNECTION_TIMEOUT = -10005;// "접속 에러
                                                              // 발생(connection
                                                              // timeout)";
    public static final int ERROR_CONNECT_EXCEPTION = -10006;// "접속 에러
                                                             // 발생(connection
                                                             // refused)";
    public static final int ERROR_IO_EXCEPTION = -10007;// "접속 에러 발생(IO
                                                        // Exception)";
    public static final int ERROR_FILE_NOT_FOUND = -10008;// "파일을 찾을 수 없음";
    public static final int ERROR_STORAGE_NOT_ENOUGH = -10009;// "저장공간이 부족함";
    public static final int ERROR_LOCAL_FILE_NOT_FOUND = -10010;// "로컬파일이 없습니다.";
    public static final int ERROR_UNKNOWN_CONTENT_TYPE = -11003;// "알 수 없는 content
                                                                // type";
    public static final int ERROR_INSUFFICIENT_PARAMETER = -20001;// "구매정보가
                                                                   // 부족합니다"
    public static final int ERROR_FILE_ALREADY_EXIST = -20003;// "파일이 이미 존재합니다"
    public static final int ERROR_CONTENT_NOT_EXIST = -20005;// "삭제하려는 파일이
                                                             // 존재하지 않습니다"
    public static final int ERROR_NO_OTP = -30001;// "OTP가 없습니다"
    public static final int ERROR_EXPIRED_OTP = -30002;// "OTP가 만료되었습니다"
    public static final int ERROR_MALFORMED_OTP = -30003;// "OTP의 생성시간 포맷이
                                                         // 잘못 되었습니다"
    public static final int ERROR_NO_AUTH_KEY = -30004;// "Authentication
                                                       // Key가 없습니다"
    public static final int ERROR_EXPIRED_AUTH_KEY = -30005;// "Authentication
                                                            // Key가 만료되었습니다"
    public static final int ERROR_MALFORMED_AUTH_KEY = -30006;// "Authentication
                                                              // Key의 생성시간
                                                              // 포맷이
                                                              // 잘못 되었습니다"
    public static final int ERROR_INVALID_OFFSET = -30007;// "잘못된big file offset"
    public static final int ERROR_TOO_MANY_CONNECTION = -30008;// "한 클라이언트에서 너무 많은
    // 접속이 발생"
    public static final int ERROR_INVALID_DRM = -32001; //DRM복호화 에러
    public static final int ERROR_NEED_IDENTITY_VERIFICATION = -31004; // 본인인증 필요
    public static final int ERROR_NO_USER_NUMBER = -31002; // "유저넘버가 만료되었습니다"
    public static final int ERROR_OTP_REQUEST_FAILED = -31001; // "otp 요청에 실패했습니다."
    public static final int ERROR_NO_PURCHASED = -31003; // "비구매 권한 안됨"
    public static final int ERROR_OVERSEAS_IP = -60000;// "해외IP 구분 예외처리용 오류 코드"

    public static final int ERROR_ADD_CONTENTS = -40001;// "추가 작업 에러";
    public static final int ERROR_NONE_DELETE_CONTENTS = -40003;// "삭제할 컨텐츠가
                                                                // 없습니다";
    public static final int ERROR_DELETE_CONTENTS = -40004;// "삭제 작업 에러";
    public static final int ERROR_DOWNLOAD_FILE_NOT_EXIST = -40007;
    public static final int ERROR_DOWNLOAD_DB_IO_FAILED = -40008;

    public static final int ERROR_EXTERNAL_MEMORY_FAILED = -50000;

    /**
     * -1 on episodeNumber, duration, totalSize, currentSize and resolutionQuality means not yet
     * set.
     */
    private int episodeNumber = -1; // 회차 번호
    private long duration = -1; // 재생시간
    private long expireDate; // 다운로드 만료 날짜 (msec)
    private long downloadExpireDate; // 제공 기간 (msec)
    private long modifiedTime; // 수정된 시간 (msec)
    private long lastPlayPositionRegDate; // 마지막 플레이 위치 등록 시간
    private int ageGrade; // 연령제한
    private int contentType; // 콘텐츠 타입 (1: VOD, 2: 영화)
    private int needCiCheck; // CI참조여부 (1: 필요, 0: 불필요)
    private String userId; // 사용자 아이디
    private String userNumber; // 가입자번호
    private String contentId; // 콘텐츠 아이디
    private String contentName; // 콘텐츠 명
    private String episodeName; // 회차 명
    private String seriesId; // 시리즈 ID
    private String seriesName; // 시리즈 명
    private String seriesNo; // 시리즈 회차 번호
    private String filePath; // 파일 경로
    private String fileName; // 파일 명
    private long totalSize = -1; // 전체 콘텐츠 사이즈 (bytes)
    private long currentSize = -1; // 다운로드 크기 (bytes)
    private int resolutionQuality = -1; // 해상도 품질
    private String downloadOtp; // 다운로드 OTP
    private String downloadAvailableDays; // 다운로드 가능 시간
    private long createdTime; // 생성된 시간 (msec)
    /**
     * A new item starts idle with no error and a zero error count.
     */
    private int state = STATE_IDLE; // 상태 (0: 준비, 1: 다운로드 중, 2: 완료, -1: paused, -2:
                                    // failed, 3: 아무것도 안하는 중)
    private int errorCode = ERROR_NONE; // 오류 코드
    private int errorCount = 0; // 다운로드 오류 카운트
    private String thumbLocalPath; // 로컬 thumbnail 경로 (ex: "file:///sdcard/...");
    private String thumbRemoteUrl; // 원격 thumbnail 경로 (ex: "http://....")
    private int lastPlayPosition; // 마지막 플레이 위치
    private String mimeType;
    private String nextContentId; // 다음 플레이 contentId
    private String synopsis; // 줄거리
    private int isAdultContent;
    private String serviceDeviceText; // 서비스 디바이스 텍스트
    private String etc;
    private String director; // 감독
    private String staff; // 스태프
    private String drm;
    private String downloadUrl; // 다운로드 URL
    private String productType;
    private String productId;

    public DownloadItem() {
        createdTime = modifiedTime = System.currentTimeMillis();
        // Long.MAX_VALUE means no expiry until a real date is set.
        expireDate = Long.MAX_VALUE;
    }

    /**
     * Does not call this(), so createdTime, modifiedTime and expireDate come only from the parcel.
     * The field initializers (-1 sizes, STATE_IDLE, ERROR_NONE) still run before readFromParcel
     * overwrites them.
     */
    public DownloadItem(Parcel source) {
        readFromParcel(source);
    }

    /** 설정된 정보가 유효한지 확인한다. */
    public int validate() {
        boolean isInvalid = true;

        // 회원번호가 없을 경우 : ERROR_NO_USER_NUMBER
        if (TextUtils.isEmpty(userNumber)) {
            return ERROR_NO_USER_NUMBER;
        }

        // 회원번호를 제외한 필수 값이 1개라도 없을 경우 : ERROR_INSUFFICIENT_PARAMETER
        if ((!TextUtils.isEmpty(contentId)) && (!TextUtils.isEmpty(contentName)) && (resolutionQuality >= 0)) {
            isInvalid = false;
        }
        if (isInvalid) {
            return ERROR_INSUFFICIENT_PARAMETER;
        }

        return ERROR_NONE;
    }

    /** 사용자 아이디 설정 */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** 가입자번호 설정 */
    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    /** 콘텐츠 아이디 설정 */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /** 콘텐츠 명 설정 */
    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    /** 회차 번호 설정 */
    public void setEpisodeNumber(int episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    /** 회차 명 설정 */
    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    /** 시리즈 ID 설정 */
    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    /** 시리즈 명 설정 */
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    /** 시리즈 회차 번호 설정 */
    public void setSeriesNo(String no) {
        seriesNo = no;
    }

    /** 파일 경로 설정 */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** 파일 명 설정 */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** 파일 사이즈 설정 */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /** 다운로드 크기 설정 */
    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    /** 재생시간 설정 */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** 해상도 품질 설정 */
    public void setResolutionQuality(int quality) {
        resolutionQuality = quality;
    }

    /** 다운로드 OTP 설정 */
    public void setDownloadOtp(String downloadOtp) {
        this.downloadOtp = downloadOtp;
    }

    /** 다운로드 만료 날짜 설정 */
    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    /** 다운로드 가능 날짜 설정 */
    public void setDownloadableDate(long downloadableDate) {
        this.downloadExpireDate = downloadableDate;
    }

    /** 다운로드 가능 날짜 설정 */
    public void setDownloadAvailableDays(String availableDays) {
        this.downloadAvailableDays = availableDays;
    }

    /** 수정된 시간 설정 */
    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    /** 상태 설정 (0: 준비, 1: 다운로드 중, 2: 완료, -1: paused, -2: failed, 3: 아무것도 안하는 중) */
    public void setState(int state) {
        this.state = state;
    }

    /** 오류 코드 설정 */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** 오류 횟수 설정 */
    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    /** 로컬 thumbnail 경로 설정 */
    public void setThumbLocalPath(String thumbLocalPath) {
        this.thumbLocalPath = thumbLocalPath;
    }

    /** 원격 thumbnail 경로 설정 */
    public void setThumbRemoteUrl(String thumbRemoteUrl) {
        this.thumbRemoteUrl = thumbRemoteUrl;
    }

    /** 마지막 플레이 위치 설정 */
    public void setLastPlayPosition(int lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }

    /** 마지막 플레이 위치 등록 시간 설정 */
    public void setLastPlayPositionRegDate(long lastPlayPositionRegDate) {
        this.lastPlayPositionRegDate = lastPlayPositionRegDate;
    }

    /** 마임 타입 설정 */
    public void setMimeType(String mime) {
        mimeType = mime;
    }

    /** 다음 플레이 contentId 설정 */
    public void setNextContentId(String nextContentId) {
        this.nextContentId = nextContentId;
    }

    /** 줄거리 설정 */
    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    /** 성인 물 여부 설정 */
    public void setAdultContent(boolean isAdult) {
        // Stored as TRUE or FALSE so isAdultContent() returns true only for 1.
        isAdultContent = isAdult ? TRUE : FALSE;
    }

    /** 연령 제한 설정 */
    public void setAgeGrade(int age) {
        ageGrade = age;
    }

    /** service detail text 설정 */
    public void setServiceDeviceText(String serviceDeviceText) {
        this.serviceDeviceText = serviceDeviceText;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    /** 감독 설정 */
    public void setDirector(String director) {
        this.director = director;
    }

    /** Staff 설정 */
    public void setStaff(String staff) {
        this.staff = staff;
    }

    /** drm값 설정 */
    public void setDrm(String drm) {
        this.drm = drm;
    }

    /** 콘텐츠 타입 설정 */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    /** 다운로드 URL 설정 */
    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /** CI참조를 해야하는 컨텐츠인지 여부 설정 */
    public void setCiCheckNeeded(boolean isCiRef) {
        // Stored as TRUE or FALSE. isCiCheckNeeded() returns true only for 1.
        needCiCheck = isCiRef ? TRUE : FALSE;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /** 사용자 아이디 반환 */
    public String getUserId() {
        return userId;
    }

    /** 가입자번호 반환 */
    public String getUserNumber() {
        return userNumber;
    }

    /** 콘텐츠 아이디 반환 */
    public String getContentId() {
        return contentId;
    }

    /** 콘텐츠 명 반환 */
    public String getContentName() {
        return contentName;
    }

    /** 회차 번호 반환 */
    public int getEpisodeNumber() {
        return episodeNumber;
    }

    /** 회차 명 반환 */
    public String getEpisodeName() {
        return episodeName;
    }

    /** 시리즈 ID 반환 */
    public String getSeriesId() {
        return seriesId;
    }

    /** 시리즈 명 반환 */
    public String getSeriesName() {
        return seriesName;
    }

    /** 시리즈 회차 번호 반환 */
    public String getSeriesNo() {
        return seriesNo;
    }

    /** 파일 경로 반환 */
    public String getFilePath() {
        return filePath;
    }

    /** 파일 명 반환 */
    public String getFileName() {
        return fileName;
    }

    /** 파일 사이즈 반환 */
    public long getTotalSize() {
        return totalSize;
    }

    /** 다운로드 크기 반환 */
    public long getCurrentSize() {
        return currentSize;
    }

    /** 재생시간 반환 */
    public long getDuration() {
        return duration;
    }

    /** 해상도 품질 반환 */
    public int getResolutionQuality() {
        return resolutionQuality;
    }

    /** 다운로드 OTP 반환 */
    public String getDownloadOtp() {
        return downloadOtp;
    }

    /** 다운로드 만료 날짜 반환 */
    public long getExpireDateMsec() {
        return expireDate;
    }

    /** 다운로드 가능 날짜 반환 */
    public long getDownloadableDateMsec() {
        return downloadExpireDate;
    }

    /** 다운로드 가능 날짜 반환 */
    public String getDownloadAvailableDays() {
        return downloadAvailableDays;
    }

    /** 생성된 시간 반환 */
    public long getCreatedTime() {
        return createdTime;
    }

    /** 수정된 시간 반환 */
    public long getModifiedTime() {
        return modifiedTime;
    }

    /** 상태 반환 (0: 준비, 1: 다운로드 중, 2: 완료, -1: paused, -2: failed, 3: 아무것도 안하는 중) */
    public int getState() {
        return state;
    }

    /** 오류 코드 반환 */
    public int getErrorCode() {
        return errorCode;
    }

    /** 오류 횟수 반환 */
    public int getErrorCount() {
        return errorCount;
    }

    /** 로컬 thumbnail 경로 반환 */
    public String getThumbLocalPath() {
        return thumbLocalPath;
    }

    /** 원격 thumbnail 경로 반환 */
    public String getThumbRemoteUrl() {
        return thumbRemoteUrl;
    }

    /** 마지막 플레이 위치 반환 */
    public int getLastPlayPosition() {
        return lastPlayPosition;
    }

    /** 마지막 플레이 위치 등록 시간 반환 */
    public long getLastPlayPositionRegDate() {
        return lastPlayPositionRegDate;
    }

    /** 마임 타입 반환 */
    public String getMimeType() {
        return mimeType;
    }

    /** 다음 플레이 contentId 반환 */
    public String getNextContentId() {
        return nextContentId;
    }

    /** 줄거리 반환 */
    public String getSynopsis() {
        return synopsis;
    }

    /** 성인 물 여부 반환 */
    public boolean isAdultContent() {
        return (isAdultContent == TRUE);
    }

    /** 연령 제한 반환 */
    public int getAgeGrade() {
        return ageGrade;
    }

    /** service detail text 반환 */
    public String getServiceDeviceText() {
        return serviceDeviceText;
    }

    public String getEtc() {
        return etc;
    }

    /** 감독 반환 */
    public String getDirector() {
        return director;
    }

    /** Staff 반환 */
    public String getStaff() {
        return staff;
    }

    /** DRM 값 반환 */
    public String getDrm() {
        return drm;
    }

    /** 콘텐츠 타입 반환 */
    public int getContentType() {
        return contentType;
    }

    /** 다운로드 URL 반환 */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /** CI 참조 여부 반환 */
    public boolean isCiCheckNeeded() {
        return (needCiCheck == TRUE);
    }

    public String getProductType() {
        return productType;
    }

    public String getProductId() {
        return productId;
    }

    /** 다운로드 퍼센트 반환 */
    public float getProgressPercentage() {
        float progress = 0f;
        // Both sizes start at -1, so the result is 0 until both are positive.
        if ((totalSize > 0) && (currentSize > 0)) {
            // For example, 512 of 2048 bytes gives 25.0. currentSize above totalSize is clamped to
            // 100.
            progress = currentSize * 100f / totalSize;
            if (progress > 100f) {
                progress = 100f;
            }
        }
        return progress;
    }

    /** 완전한 파일인지 여부 반환 */
    public boolean isCompleteFile() {
        // A zero totalSize is never complete, even when currentSize is also 0.
        if (totalSize == 0) {
            return false;
        }

        return (totalSize == currentSize);
    }

    /** 다운로드 만료일 반환 */
    public Date getExpireDate() {
        // expireDate defaults to Long.MAX_VALUE until setExpireDate is called.
        return refineDateFromTimeMillis(expireDate);
    }

    /** 다운로드 가능 날짜 반환 */
    public Date getDownloadExpireDate() {
        return refineDateFromTimeMillis(downloadExpireDate);
    }

    /**
     * 유닉스 타임을 Date 객체로 변환
     * 
     * @param value
     *            Date 객체로 변경할 유닉스 타임
     */
    private Date refineDateFromTimeMillis(long value) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(value);

        return cal.getTime();
    }

    private String getFormattedDateString(Date date) {
        // "kk" is the hour in the range 1-24, so midnight prints as 24 rather than 00. A new
        // formatter is built on each call, so no SimpleDateFormat instance is shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd kk:mm:ss");

        return format.format(date);
    }

    /**
     * DownloadItem 생성자
     * 
     * @param content
     *            콘텐츠 정보
     */
    public DownloadItem(ResponseNSMXPG_003.Content content, ResponseNSPCS_013 pcsInfo) {
        // Sets createdTime and modifiedTime to now and expireDate to Long.MAX_VALUE before the
        // content fields are copied.
        this();

        contentId = content.con_id;
        if (content.download_title != null && !content.download_title.isEmpty()) {
            contentName = content.download_title;
        } else {
            contentName = content.title;
        }
        // yn_adult must not be null here. Only an exact "Y" marks the item as adult content.
        isAdultContent = (content.yn_adult.equals("Y")) ? TRUE : FALSE;
        seriesId = content.series_id;

        // duration is parsed first. If p_time fails to parse, level is never parsed either, so
        // ageGrade stays 0 and duration stays -1.
        try {
            duration = Long.parseLong(content.p_time);
            ageGrade = Integer.parseInt(content.level);
        } catch (Exception e) {
        }

        // Falls back to the pstr_path/thum_path pair when the first poster URL comes back null or
        // empty.
        thumbRemoteUrl = ImageLoader.makePosterUrl(content.poster_type, 13, content.poster_high);
        if (thumbRemoteUrl == null || thumbRemoteUrl.isEmpty()) {
            thumbRemoteUrl = ImageLoader.makePosterUrl(content.pstr_path, 13, content.thum_path);
        }

        // Compared without regard to case, unlike the other Y/N flags in this constructor, which
        // need an exact "Y".
        if ("Y".equalsIgnoreCase(content.yn_series)) {
            seriesNo = content.no_broad;
        }

        serviceDeviceText = content.prd_device;
        director = content.director;
        staff = content.starr;
        drm = content.drm_val;
        downloadAvailableDays = content.purchase_validity_time;

        LogWriter.debug(TAG, "downloadAvailableDays : " + downloadAvailableDays);

        // Only the first element of etc is kept. If the array is null or empty, etc stays null.
        if (content.etc != null && content.etc.length != 0) {
            etc = content.etc[0];
        }

        synopsis = content.c_desc;
        // A missing movie_yn counts as a movie. Only a present value other than "Y" gives
        // CONTENT_TYPE_VOD.
        if (content.movie_yn != null && !content.movie_yn.equals("Y")) {
            contentType = CONTENT_TYPE_VOD;
        } else {
            contentType = CONTENT_TYPE_MOVIE;
        }
        // Null or any value other than "Y" turns the CI check off.
        if (content.ci_ref_yn != null && content.ci_ref_yn.equals("Y")) {
            setCiCheckNeeded(true);
        } else {
            setCiCheckNeeded(false);
        }

        // pcsInfo may be null, in which case productType and productId stay null.
        if (pcsInfo != null) {
            productType = pcsInfo.purchase_prd_typ_cd;
            productId = pcsInfo.purchase_id_product;
        }
    }

    /** 다운로드 파일 명과 파일 경로를 설정한다. context가 없으면 아무것도 하지 않는다. */
    public void setupDownloadFilePath(Context context) {
        // Leaves fileName and filePath unchanged when there is no context.
        if (context == null) {
            return;
        }

        // contentId, userNumber, resolutionQuality and contentName must be set before this runs. A
        // null String is concatenated as "null".
        String modifiedContentName = FileUtil.changeContentName(contentName);
        // For example, contentId "C1", userNumber "U9", resolution 2 and name "Title" give
        // "C1_U9_2_Title.dcf" before changeFileName is applied.
        fileName = FileUtil.changeFileName(contentId + "_" + userNumber + "_" + resolutionQuality + "_"
                + modifiedContentName + ".dcf");
        // fileName is appended directly to the save path, and no separator is added here.
        filePath = StorageUtil.getContentsSavePath(context) + fileName;
    }

    /** 다운로드 중 다운로드파일이 지워졌는지 체크 */
    public boolean isDownloadFileDeleted() {
        // A file is only reported as deleted once some bytes have been counted. With currentSize 0
        // or -1 a missing file returns false.
        if (currentSize > 0) {
            return !FileUtil.isExist(filePath);
        }

        return false;
    }

    /** 해상도 품질을 세부 항목으로 반환 */
    public int getResolutionToDefinition() {
        // RESOLUTION_SD and any unrecognised quality map to 0. HD maps to 2 and FHD to 3.
        int resultdefinition = 0;

        if (resolutionQuality == DownloadItem.RESOLUTION_HD) {
            resultdefinition = 2;
        } else if (resolutionQuality == DownloadItem.RESOLUTION_FHD) {
            resultdefinition = 3;
        }

        return resultdefinition;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with the record id.
     * Adding, removing or reordering a field on one side without the other shifts every later
     * value into the wrong field.
     */
    public void readFromParcel(Parcel source) {
        setId(source.readLong());
        userId = source.readString();
        userNumber = source.readString();
        contentId = source.readString();
        contentName = source.readString();
        episodeNumber = source.readInt();
        episodeName = source.readString();
        seriesId = source.readString();
        seriesName = source.readString();
        seriesNo = source.readString();
        filePath = source.readString();
        fileName = source.readString();
        totalSize = source.readLong();
        currentSize = source.readLong();
        resolutionQuality = source.readInt();
        downloadOtp = source.readString();
        expireDate = source.readLong();
        downloadExpireDate = source.readLong();
        downloadAvailableDays = source.readString();
        createdTime = source.readLong();
        modifiedTime = source.readLong();
        state = source.readInt();
        errorCode = source.readInt();
        errorCount = source.readInt();
        thumbLocalPath = source.readString();
        thumbRemoteUrl = source.readString();
        lastPlayPosition = source.readInt();
        lastPlayPositionRegDate = source.readLong();
        mimeType = source.readString();
        nextContentId = source.readString();
        synopsis = source.readString();
        isAdultContent = source.readInt();
        ageGrade = source.readInt();
        serviceDeviceText = source.readString();
        etc = source.readString();
        director = source.readString();
        staff = source.readString();
        drm = source.readString();
        contentType = source.readInt();
        downloadUrl = source.readString();
        needCiCheck = source.readInt();
        productType = source.readString();
        productId = source.readString();
    }

    /** Parcelable.Creator implementation */
    public static final Parcelable.Creator<DownloadItem> CREATOR = new Parcelable.Creator<DownloadItem>() {

        @Override
        public DownloadItem[] newArray(int size) {
            return new DownloadItem[size];
        }

        @Override
        public DownloadItem createFromParcel(Parcel source) {
            return new DownloadItem(source);
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        LogWriter.debug("DownloadITem", "writeToParcel() id : " + getId());
        dest.writeLong(getId());
        dest.writeString(userId);
        dest.writeString(userNumber);
        dest.writeString(contentId);
        dest.writeString(contentName);
        dest.writeInt(episodeNumber);
        dest.writeString(episodeName);
        dest.writeString(seriesId);
        dest.writeString(seriesName);
        dest.writeString(seriesNo);
        dest.writeString(filePath);
        dest.writeString(fileName);
        dest.writeLong(totalSize);
        dest.writeLong(currentSize);
        dest.writeInt(resolutionQuality);
        dest.writeString(downloadOtp);
        dest.writeLong(expireDate);
        dest.writeLong(downloadExpireDate);
        dest.writeString(downloadAvailableDays);
        dest.writeLong(createdTime);
        dest.writeLong(modifiedTime);
        dest.writeInt(state);
        dest.writeInt(errorCode);
        dest.writeInt(errorCount);
        dest.writeString(thumbLocalPath);
        dest.writeString(thumbRemoteUrl);
        dest.writeInt(lastPlayPosition);
        dest.writeLong(lastPlayPositionRegDate);
        dest.writeString(mimeType);
        dest.writeString(nextContentId);
        dest.writeString(synopsis);
        dest.writeInt(isAdultContent);
        dest.writeInt(ageGrade);
        dest.writeString(serviceDeviceText);
        dest.writeString(etc);
        dest.writeString(director);
        dest.writeString(staff);
        dest.writeString(drm);
        dest.writeInt(contentType);
        dest.writeString(downloadUrl);
        dest.writeInt(needCiCheck);
        dest.writeString(productType);
        dest.writeString(productId);
    }

    @Override
    public DownloadItem clone() throws CloneNotSupportedException {
        return (DownloadItem) super.clone();
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("********** DownloadItem fields **********\n");
        sb.append("id : ").append(getId()).append("\n");
        sb.append("userId : ").append(userId).append("\n");
        sb.append("userNumber : ").append(userNumber).append("\n");
        sb.append("contentId : ").append(contentId).append("\n");
        sb.append("contentName : ").append(contentName).append("\n");
        sb.append("episodeNumber : ").append(episodeNumber).append("\n");
        sb.append("episodeName : ").append(episodeName).append("\n");
        sb.append("seriesId : ").append(seriesId).append("\n");
        sb.append("seriesName : ").append(seriesName).append("\n");
        sb.append("seriesNo : ").append(seriesNo).append("\n");
        sb.append("filePath : ").append(filePath).append("\n");
        sb.append("fileName : ").append(fileName).append("\n");
        sb.append("totalSize : ").append(totalSize).append("\n");
        sb.append("currentSize : ").append(currentSize).append("\n");
        sb.append("duration : ").append(duration).append("\n");
        sb.append("resolutionQuality : ").append(resolutionQuality).append("\n");
        sb.append("downloadOtp : ").append(downloadOtp).append("\n");
        // Both dates go through getFormattedDateString, so they print in the 1-24 hour format.
        sb.append("expireDate : ").append(getFormattedDateString(getExpireDate())).append("\n");
        sb.append("downloadExpireDate : ").append(getFormattedDateString(getDownloadExpireDate())).append("\n");
        sb.append("downloadAvailableDays : ").append(downloadAvailableDays).append("\n");
        sb.append("createdTime : ").append(createdTime).append("\n");
        sb.append("modifiedTime : ").append(modifiedTime).append("\n");
        sb.append("state : ").append(state).append("\n");
        sb.append("errorCode : ").append(errorCode).append("\n");
        sb.append("errorCount : ").append(errorCount).append("\n");
        sb.append("thumbLocalPath : ").append(thumbLocalPath).append("\n");
        sb.append("thumbRemoteUrl : ").append(thumbRemoteUrl).append("\n");
        sb.append("lastPlayPosition : ").append(lastPlayPosition).append("\n");
        sb.append("lastPlayPositionRegDate : ").append(lastPlayPositionRegDate).append("\n");
        sb.append("mimeType : ").append(mimeType).append("\n");
        sb.append("nextContentId : ").append(nextContentId).append("\n");
        sb.append("synopsis : ").append(synopsis).append("\n");
        // The adult flag prints as a boolean, while needCiCheck below prints its raw int.
        sb.append("isAdultContent : ").append(isAdultContent()).append("\n");
        sb.append("ageGrade : ").append(ageGrade).append("\n");
        sb.append("serviceDeviceText : ").append(serviceDeviceText).append("\n");
        sb.append("etc : ").append(etc).append("\n");
        sb.append("director : ").append(director).append("\n");
        sb.append("staff : ").append(staff).append("\n");
        sb.append("drm : ").append(drm).append("\n");
        sb.append("contentType : ").append(contentType).append("\n");
        sb.append("downloadUrl : ").append(downloadUrl).append("\n");
        sb.append("needCiCheck : ").append(needCiCheck).append("\n");
        sb.append("productType : ").append(productType).append("\n");
        sb.append("productId : ").append(productId).append("\n");
        sb.append("******************************************");

        return sb.toString();
    }

    /**
     * The older player host's download item: the same fields from the older synopsis answer as
     * the constructor above takes from the current content answer.
     */
    public DownloadItem(com.evtavik.btvmobile.server.content.SynopsisInfo info, Context context) {
        this();
        contentId = info.contentId;
        contentName = info.title;
        isAdultContent = info.isAdult ? TRUE : FALSE;
        seriesId = info.seriesId;
        try {
            duration = Long.parseLong(info.playTime);
            ageGrade = Integer.parseInt(info.rating);
        } catch (Exception e) {
        }
        thumbRemoteUrl = info.poster;
        seriesNo = info.seriesNo;
        director = info.director;
        staff = info.staff;
        drm = info.drm;
        downloadAvailableDays = info.purchaseValiTime;
        synopsis = info.synopsis;
        contentType = info.typeCode == BtvCodeEnums.ServiceCategory.MOVIE ? CONTENT_TYPE_MOVIE : CONTENT_TYPE_VOD;
    }
}
