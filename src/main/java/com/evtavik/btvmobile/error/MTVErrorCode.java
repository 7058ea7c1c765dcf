/*
 * Carries one integer result code inside a checked exception, and defines the table of named codes
 * that this code can take. A thrower picks one of four constructors, which differ only in whether
 * a detail message and a cause are passed to Exception; each one stores the given int, and
 * getError is the only way to read it back. The constants are grouped under prefix headings into
 * numeric blocks, with STATUS_OK as 0, and no two constants share a value. Because the class
 * extends Exception rather than RuntimeException, every method that throws it must either declare
 * it or catch it.
 */
package com.evtavik.btvmobile.error;

/**
 * Throwable is Serializable, so instances are serialized together with errorCode. The fixed
 * serialVersionUID below keeps older streams readable only while that field keeps its name and
 * type. A renamed field would come back as 0 on deserialization, because field initializers and
 * constructors of a Serializable class are not run then.
 */
public class MTVErrorCode extends Exception {
	// serial version uid
	private static final long serialVersionUID = -3297946800087397607L;

	/**
	 * Every constructor overwrites this initial 0, and nothing else in the class assigns it, so
	 * the code never changes after construction. Zero equals STATUS_OK, so an instance built with
	 * 0 reports success even though it is thrown as an exception. Any int is accepted, including
	 * negative values or numbers that match no constant below, so readers of getError must be
	 * ready for codes they do not recognise.
	 */
	private int errorCode = 0;

	/**
	 * Passes nothing to Exception, so getMessage() and getCause() both return null; the int is
	 * then the only thing that identifies the failure.
	 */
	public MTVErrorCode(int erroCode) {
		this.errorCode = erroCode;
	}

	/**
	 * Keeps the detail message but records no cause, so the stack trace of any lower-level
	 * exception that led here is not chained to this one.
	 */
	public MTVErrorCode(String detailMessage, int erroCode) {
		super(detailMessage);
		this.errorCode = erroCode;
	}

	/**
	 * Chains the underlying throwable as the cause and also keeps a separate message, so printing
	 * the stack trace shows both the original failure and this wrapper with its code. A null
	 * throwable simply leaves the cause unset.
	 */
	public MTVErrorCode(String detailMessage, Throwable throwable, int erroCode) {
		super(detailMessage, throwable);
		this.errorCode = erroCode;
	}

	/**
	 * In this form Exception builds the detail message from throwable.toString() when the
	 * throwable is not null, and leaves it null otherwise. getMessage() therefore shows the
	 * wrapped exception's class name and text.
	 */
	public MTVErrorCode(Throwable throwable, int erroCode) {
		super(throwable);
		this.errorCode = erroCode;
	}

	/**
	 * Returns the stored code unchanged; compare it with the constants below, for example
	 * getError() == HTTP_ERROR_HTTP_ERROR_BY_SERVER, which is 202. All of them are compile-time
	 * int constants, so they also work as case labels in a switch over this value.
	 */
	public int getError() {
		return this.errorCode;
	}

	// 성공
	public static final int STATUS_OK = 0;

	// NSPOP 에러
	public static final int NSPOP_ERROR_INVALID_POPUP_COUNT_VALUE = 500;
	/**
	 * The NSPOP block covers 500 through 525 with no gaps, but it is not declared in numeric
	 * order: 504 is listed before 503. Match on the value itself, never on a constant's position
	 * in this list. Each constant is public static final with a literal value, so the compiler
	 * copies the number into every class that uses it. After changing a number, those classes must
	 * be recompiled too, or they keep the old value.
	 */
	public static final int NSPOP_ERROR_UNKNOWN_CONTENT_TYPE = 504;
	public static final int NSPOP_ERROR_INVALID_CONTENT_TYPE = 503;
	public static final int NSPOP_ERROR_FAILED_GET_POPUP_LIST = 501;
	public static final int NSPOP_ERROR_FAILED_GET_POPUP_ITEM = 502;
	public static final int NSPOP_ERROR_FAILED_GET_BANNER_LIST = 505;
	public static final int NSPOP_ERROR_FAILED_GET_BANNER_ITEM = 506;
	public static final int NSPOP_ERROR_FAILED_GET_NOTICE_LIST = 507;
	public static final int NSPOP_ERROR_FAILED_GET_NOTICE_ITEM = 508;
	public static final int NSPOP_ERROR_FAILED_GET_FAQ_LIST = 509;
	public static final int NSPOP_ERROR_FAILED_GET_FAQ_ITEM = 510;
	public static final int NSPOP_ERROR_FAILED_GET_EVENT_LIST = 511;
	public static final int NSPOP_ERROR_FAILED_GET_EVENT_ITEM = 512;
	public static final int NSPOP_ERROR_FAILED_GET_GUIDE_LIST = 513;
	public static final int NSPOP_ERROR_FAILED_GET_GUIDE_ITEM = 514;
	public static final int NSPOP_ERROR_INVALID_CONTENT_SEQUNCE = 515;
	/**
	 * Similar names recur across groups with different numbers: INVALID_DEVICE_TYPE is 516 here,
	 * 434 under METV and 627 under NSCSS. The prefix is therefore part of the meaning, and a test
	 * on the name alone cannot pick a single value.
	 */
	public static final int NSPOP_ERROR_INVALID_DEVICE_TYPE = 516;
	public static final int NSPOP_ERROR_INVALID_DEVICE_INFORMATION = 517;
	public static final int NSPOP_ERROR_INVALID_SERVICE_MENU = 518;
	/**
	 * Every group has its own UNSUPPORTED_REQUEST_MESSAGE, for example 519 here, 569 under NSESS,
	 * 307 under NPSMGR, 722 under NSXPG and 951 under NXLOG. Code that treats all
	 * unsupported-request errors alike must list each of these values explicitly.
	 */
	public static final int NSPOP_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 519;
	public static final int NSPOP_ERROR_FAILED_CLICK_PROMOTION_POPUP = 520;
	public static final int NSPOP_ERROR_FAILED_CLICK_HOME_POPUP = 521;
	public static final int NSPOP_ERROR_FAILED_GET_NOTICE_DETAIL = 522;
	public static final int NSPOP_ERROR_FAILED_CLICK_POPUP = 523;
	public static final int NSPOP_ERROR_FAILED_FAQ_LIST = 524;
	public static final int NSPOP_ERROR_FAILED_FAQ_DETAIL_INFO = 525;

	// NSESS 에러
	public static final int NSESS_ERROR_INVALIED_AUTH_INFO = 550;
	/**
	 * The NSESS block runs 550 through 592 and uses each value once, leaving 593 to 599 free
	 * before NSCSS starts at 600. A new constant added here can take 593 and stay inside the block
	 * without colliding with another group.
	 */
	public static final int NSESS_ERROR_FAILED_GET_OTP_LIFE_TIME = 551;
	public static final int NSESS_ERROR_FAILED_GET_ADULT_FLAG = 552;
	public static final int NSESS_ERROR_NOT_EXIST_AUTH_INFO = 553;
	public static final int NSESS_ERROR_INVALID_RESULT_VALUE = 554;
	public static final int NSESS_ERROR_FAILED_GET_OTP_BLOCK_TIME = 555;
	public static final int NSESS_ERROR_FAILED_GET_DUPLICATE_LOGIN_FLAG = 556;
	public static final int NSESS_ERROR_INVALID_DUPLICATE_LOGIN_FLAG = 557;
	public static final int NSESS_ERROR_FAILED_GET_SKT_MEMBERSHIP_FLAG = 558;
	public static final int NSESS_ERROR_INVALID_SKT_MEMBERSHIP_FLAG = 559;
	public static final int NSESS_ERROR_FAILED_GET_SKB_MEMBERSHIP_FLAG = 560;
	public static final int NSESS_ERROR_INVALID_SKB_MEMBERSHIP_FLAG = 561;
	public static final int NSESS_ERROR_INVALID_CHANGE_PRODUCT_FLAG = 562;
	public static final int NSESS_ERROR_INVALID_DNETWORK_USER_STATUS = 563;
	public static final int NSESS_ERROR_FAILED_GET_EVENT_NOTIFY_FLAG = 564;
	public static final int NSESS_ERROR_INVALID_EVENT_NOTIFY_FLAG = 565;
	public static final int NSESS_ERROR_FAILED_GET_CONTENT_NOTIFY_FLAG = 566;
	public static final int NSESS_ERROR_INVALID_CONTENT_NOTIFY_FLAG = 567;
	public static final int NSESS_ERROR_INVALID_ALLIANCE_CODE = 568;
	public static final int NSESS_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 569;
	public static final int NSESS_ERROR_FAILED_KIDS_LOCK_REGISTER = 570;
	public static final int NSESS_ERROR_FAILED_KIDS_LOCK_IDENTIFY = 571;
	public static final int NSESS_ERROR_FAILED_REQUEST_SEISSION = 572;
	public static final int NSESS_ERROR_FAILED_REQUEST_LOGIN = 573;
	public static final int NSESS_ERROR_FAILED_REQUEST_LOGOUT = 574;
	public static final int NSESS_ERROR_FAILED_REQUEST_CONFIRM_PASSWORD = 575;
	public static final int NSESS_ERROR_FAILED_LOGOUT_DUPLICATE_USER = 576;
	public static final int NSESS_ERROR_FAILED_CONFIRM_CUSTOMER = 577;
	public static final int NSESS_ERROR_FAILED_GET_CUSTOMER_NOTIFY_STATUS = 578;
	public static final int NSESS_ERROR_FAILED_CHANGE_CUSTOMER_NOTIFY_STATUS = 579;
	public static final int NSESS_ERROR_FAILED_REQUEST_JOIN_TEMPRORAY = 580;
	public static final int NSESS_ERROR_FAILED_GET_AUTH_INFO = 581;
	public static final int NSESS_ERROR_FAILED_PURCHASE_REGISTER = 582;
	public static final int NSESS_ERROR_FAILED_PURCHASE_IDENTIFY = 583;
	public static final int NSESS_ERROR_FAILED_PURCHASE_SETTING = 584;
	public static final int NSESS_ERROR_UNABLE_GENDER = 585;
	/**
	 * Shares its name ending with NSEPG_ERROR_FAILED_GET_CAST_INFO, which is 385; the two are
	 * separate codes, so a match against one misses the other.
	 */
	public static final int NSESS_ERROR_FAILED_GET_CAST_INFO = 586;
	public static final int NSESS_ERROR_FAILED_REGISTER_CAST_INFO = 587;
	public static final int NSESS_ERROR_FAILED_CHECK_MDN_INFO = 588;
	public static final int NSESS_ERROR_FAILED_REGISTER_NICK_NM = 589;
	public static final int NSESS_ERROR_FAILED_CHECK_NICK_NM_CHANGE = 590;
	public static final int NSESS_ERROR_FAILED_NICK_NM_INFO = 591;
	public static final int NSESS_ERROR_INVALID_RESPONSE = 592;

	// NPS 에러
	public static final int NPSMGR_ERROR_FAILED_GET_APPLICATION_VERSION = 300;
	/**
	 * The NPS block uses 300 to 307 for its named failures, and NSEPG begins at 350, so 308 to 349
	 * are free.
	 */
	public static final int NPSMGR_ERROR_FAILED_GET_ANDROID_VERSION = 301;
	public static final int NPSMGR_ERROR_FAILED_SET_VIRGIN_FLAG = 302;
	public static final int NPSMGR_ERROR_FAILED_CONVERT_VERION = 303;
	public static final int NPSMGR_ERROR_INVALID_NEW_VERSION = 304;
	public static final int NPSMGR_ERROR_UNKNOWN_UPDATE_FLAG = 305;
	public static final int NPSMGR_ERROR_FAILED_GEN_UPDATE_URL = 306;
	public static final int NPSMGR_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 307;
	/**
	 * This value lies far outside the 300 to 307 block and every other block in the class. A range
	 * check such as code >= 300 && code < 400 would not place it in this group; only an equality
	 * test finds it.
	 */
	public static final int NPSMGR_ERROR_NO_CLIENT_ID_OR_PHONE_NUMBER = 1107362049;

	// MWS ERROR
	public static final int MWS_ERROR_FAILED_SECESSION = 1300;

	// METV 에러
	public static final int METV_ERROR_INVALID_USER_ID = 400;
	/**
	 * METV holds 400 to 447 in unbroken order, forty-eight codes in all, with 448 to 499 unused
	 * before NSPOP at 500.
	 */
	public static final int METV_ERROR_FAILED_GET_BSON_ITEM = 401;
	public static final int METV_ERROR_INVALID_NUMBER = 402;
	public static final int METV_ERROR_FAILED_GET_BOOKMARK_LIST = 403;
	public static final int METV_ERROR_FAILED_GET_BOOKMARK_ITEM = 404;
	public static final int METV_ERROR_INVALID_GROUP = 405;
	public static final int METV_ERROR_FAILED_GET_TOTAL_PAGE_NUM = 406;
	public static final int METV_ERROR_FAILED_GET_CURRENT_PAGE_NUM = 407;
	public static final int METV_ERROR_FAILED_GET_TOTAL_COUNT = 408;
	public static final int METV_ERROR_FAILED_GET_CURRENT_COUNT = 409;
	public static final int METV_ERROR_FAILED_GET_WATCH_LIST = 410;
	public static final int METV_ERROR_FAILED_GET_WATCH_ITEM = 411;
	public static final int METV_ERROR_FAILED_GET_END_TIME = 412;
	public static final int METV_ERROR_FAILED_GET_REGISTRATION_DATE = 413;
	public static final int METV_ERROR_FAILED_GET_DELETE_WATCH_ITEM = 414;
	public static final int METV_ERROR_INVALID_PURCHASE_APPLICATION = 415;
	public static final int METV_ERROR_FAILED_GET_PURCHASE_LIST = 416;
	public static final int METV_ERROR_FAILED_GET_PURCHASE_ITEM = 417;
	public static final int METV_ERROR_FAILED_GET_PURCHASE_DATE = 418;
	public static final int METV_ERROR_FAILED_GET_EXPIRED_DATE = 419;
	public static final int METV_ERROR_FAILED_GET_RUNNING_TIME = 420;
	public static final int METV_ERROR_FAILED_GET_EXPIRED_FLAG = 421;
	public static final int METV_ERROR_INVALID_EXPIRED_FLAG = 422;
	public static final int METV_ERROR_INVALID_SERVICE_TYPE = 423;
	public static final int METV_ERROR_FAILED_GET_SERVICE_ID = 424;
	public static final int METV_ERROR_FAILED_GET_CHANNEL_NUMBER = 425;
	public static final int METV_ERROR_FAILED_GET_PRODUCT_TYPE = 426;
	public static final int METV_ERROR_INVALID_PRODUCT_TYPE = 427;
	public static final int METV_ERROR_INVALID_STB_ID = 428;
	public static final int METV_ERROR_INVALID_TARGET_DEVICE = 429;
	public static final int METV_ERROR_INVALID_CHARACTER_ID = 430;
	public static final int METV_ERROR_INVALID_PRODUCT_ID = 431;
	public static final int METV_ERROR_FAILED_GET_PRODUCT_KIND = 432;
	public static final int METV_ERROR_INVALID_PRODUCT_KIND = 433;
	public static final int METV_ERROR_INVALID_DEVICE_TYPE = 434;
	public static final int METV_ERROR_FAILED_GET_RECOMMEND_LIST_COUNT = 435;
	public static final int METV_ERROR_FAILED_GET_RECOMMEND_LIST = 436;
	public static final int METV_ERROR_FAILED_GET_RECOMMEND_ITEM = 437;
	public static final int METV_ERROR_INVALID_RECOMMEND_FLAG = 438;
	public static final int METV_ERROR_FAILED_GET_BEST_RECOMMEND_LIST = 439;
	public static final int METV_ERROR_FAILED_GET_BEST_RECOMMEND_ITEM = 440;
	public static final int METV_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 441;
	public static final int METV_ERROR_FAILED_REGISTER_WATCH_EVENT = 442;
	public static final int METV_ERROR_FAILED_CHANGE_STATUS = 443;
	public static final int METV_ERROR_DEL_VOD_BOOKMARK_ITEM = 444;
	public static final int METV_ERROR_DEL_LIVE_BOOKMARK_ITEM = 445;
	public static final int METV_ERROR_FAILED_GET_HEAD_PURCHASE_LIST = 446;
	public static final int METV_ERROR_FAILED_DELETE_MOBILE_PURCHASE_LIST = 447;

	// NSVCNT 에러
	public static final int NSVCNT_ERROR_DATA_IS_NULL = 1001;
	/**
	 * NSVCNT uses 1001 to 1004. The next number, 1005, belongs to the separate NCVCNT heading, so
	 * a new NSVCNT code cannot simply take 1005.
	 */
	public static final int NSVCNT_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 1002;
	public static final int NSVCNT_ERROR_FAILED_REGISTER_CLIP_PLAY = 1003;
	public static final int NSVCNT_ERROR_FAILED_GET_ALL_VIEW_COUNT_INFO = 1004;

	// NCVCNT 에러
	public static final int NCVCNT_ERROR_FAILED_GET_UPDATE_VIEW_COUNT_INFO = 1005;

	// NSEPG 에러
	public static final int NSEPG_ERROR_FAILED_GET_CHANNEL_ITEM = 350;
	/**
	 * NSEPG fills 350 through 386 without gaps, sitting between NPS at 300 to 307 and METV from
	 * 400 upward.
	 */
	public static final int NSEPG_ERROR_FAILED_GET_PROGRAM_LIST = 351;
	public static final int NSEPG_ERROR_FAILED_GET_PROGRAM_ITEM = 352;
	public static final int NSEPG_ERROR_FAILED_GET_CHANNEL_LIST = 353;
	public static final int NSEPG_ERROR_INVALID_TIME_FORMAT = 354;
	public static final int NSEPG_ERROR_INVALID_TIME_VALUE = 355;
	public static final int NSEPG_ERROR_FAILED_GET_COMMON_CODE_LIST = 356;
	public static final int NSEPG_ERROR_FAILED_GET_COMMON_CODE_ITEM = 357;
	public static final int NSEPG_ERROR_FAILED_GET_BLACK_OUT_CHANNEL_LIST = 358;
	public static final int NSEPG_ERROR_FAILED_GET_BLACK_OUT_CHANNEL_ITEM = 359;
	public static final int NSEPG_ERROR_FAILED_GET_BLACK_OUT_PROGRAM_LIST = 360;
	public static final int NSEPG_ERROR_FAILED_GET_BLACK_OUT_PROGRAM_ITEM = 361;
	public static final int NSEPG_ERROR_FAILED_GET_GROUP_CODE = 362;
	public static final int NSEPG_ERROR_FAILED_GET_LATEST_VERSION = 363;
	public static final int NSEPG_ERROR_FAILED_GET_PACKAGE_TYPE = 364;
	public static final int NSEPG_ERROR_FAILED_GET_DOWNLOAD_URL = 365;
	public static final int NSEPG_ERROR_FAILED_GET_VERSION_INFORMATION = 366;
	public static final int NSEPG_ERROR_FAILED_GET_HOTSPOT_YES_OR_NO = 367;
	public static final int NSEPG_ERROR_INVALID_HOTSPOT_YES_OR_NO = 368;
	public static final int NSEPG_ERROR_FAILED_GET_POC_CODE = 369;
	public static final int NSEPG_ERROR_FAILED_GET_RATING_CODE = 370;
	public static final int NSEPG_ERROR_UNSUPPORTED_PACKAGE_TYPE = 371;
	public static final int NSEPG_ERROR_FAILED_GET_CHANNEL_IMAGE = 372;
	/**
	 * The same name ending appears under the common codes as COMMON_ERROR_FAILED_UPZIP with value
	 * 104; a check for unzip failures must test both numbers.
	 */
	public static final int NSEPG_ERROR_FAILED_UPZIP = 373;
	public static final int NSEPG_ERROR_FAILED_GET_DEFAULT_FILE_PATH = 374;
	public static final int NSEPG_ERROR_FAILED_GET_APPNEDS_BSON_OBJECT = 375;
	public static final int NSEPG_ERROR_FAILED_GET_CHANNEL_RANK = 376;
	public static final int NSEPG_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 377;
	public static final int NSEPG_ERROR_FAILED_GET_COMMON_CODE = 378;
	public static final int NSEPG_ERROR_FAILED_GET_ALL_MINI_EPG = 379;
	public static final int NSEPG_ERROR_FAILED_GET_EPG_OF_GENRE = 380;
	public static final int NSEPG_ERROR_FAILED_GET_EPG_OF_CHANNELS = 381;
	public static final int NSEPG_ERROR_FAILED_GET_EPG_OF_CHANNEL = 382;
	public static final int NSEPG_ERROR_FAILED_GET_SYNOPSIS = 383;
	public static final int NSEPG_ERROR_FAILED_GET_EPG_OF_ALL_CHANNEL = 384;
	public static final int NSEPG_ERROR_FAILED_GET_CAST_INFO = 385;
	public static final int NSEPG_ERROR_FAILED_GET_TOTAL_EPG = 386;

	// NSRMS 에러
	public static final int NSRMS_ERROR_FAILED_CREATE_URL = 1050;
	/**
	 * NSRMS has only 1050 and 1051. Apart from these two, no constant in the class falls between
	 * 1006 and 1199.
	 */
	public static final int NSRMS_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 1051;

	// NSCOMM 에러
	public static final int NSCOMM_ERROR_FAILED_GET_ROOT_OBJECT = 1200;
	/**
	 * NSCOMM runs contiguously from 1200 to 1223. The chatting code further down jumps to 1250, so
	 * 1224 to 1249 are unused.
	 */
	public static final int NSCOMM_ERROR_FAILED_GET_COMMENT_NOTICE_LIST = 1201;
	public static final int NSCOMM_ERROR_FAILED_GET_COMMENT_NOTICE_ITEM = 1202;
	public static final int NSCOMM_ERROR_FAILED_GET_COMMENT_LIST = 1203;
	public static final int NSCOMM_ERROR_FAILED_GET_COMMENT_ITEM = 1204;
	public static final int NSCOMM_ERROR_FAILED_GET_REPORT_REASON_LIST = 1205;
	public static final int NSCOMM_ERROR_FAILED_GET_REPORT_REASON_ITEM = 1206;
	public static final int NSCOMM_ERROR_FAILED_GET_MY_COMMENT_LIST = 1207;
	public static final int NSCOMM_ERROR_FAILED_GET_MY_COMMENT_ITEM = 1208;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_COMMENT_LIST = 1209;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_CREATE_COMMENT = 1210;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_MODIFY_COMMENT = 1211;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_DELETE_COMMENT = 1212;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_MY_COMMENT_LIST = 1213;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_DELETE_MY_COMMENT = 1214;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_LIKE_COMMENT = 1215;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_UNLIKE_COMMENT = 1216;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_REPORT_REASON_LIST = 1217;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_CREATE_REPORT = 1218;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_RATING_INFO = 1219;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_CREATE_MODIFY_RATING = 1220;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_HATE_COMMENT = 1221;
	public static final int NSCOMM_ERROR_FAILED_REQUEST_UNHATE_COMMENT = 1222;
	public static final int NSCOMM_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 1223;
	/**
	 * Stands apart from the 1200 to 1223 run, so a range check over 1200 to 1223 would not treat
	 * this chatting failure as an NSCOMM error.
	 */
	public static final int NSCOMM_ERROR_FAILED_GET_CHATTING_ROOT_OBJECT = 1250;

	// NSCSS 에러
	public static final int NSCSS_ERROR_FAILED_GET_POPULAR_WORD_LIST = 600;
	/**
	 * NSCSS covers 600 through 632 contiguously, leaving 633 to 649 before NSPCS begins.
	 */
	public static final int NSCSS_ERROR_FAILED_GET_POPULAR_WORD_ITEM = 601;
	public static final int NSCSS_ERROR_FAILED_GET_PREDICTIVE_WORD_LIST = 602;
	public static final int NSCSS_ERROR_FAILED_GET_PREDICTIVE_WORD_ITEM = 603;
	public static final int NSCSS_ERROR_FAILED_GET_INDEX = 604;
	public static final int NSCSS_ERROR_FAILED_GET_RESULT_SOURCE = 605;
	public static final int NSCSS_ERROR_INVALID_RESULT_SOURCE = 606;
	public static final int NSCSS_ERROR_FAILED_GET_PAGE_NUMBER = 607;
	public static final int NSCSS_ERROR_FAILED_GET_VOD_LIST = 608;
	public static final int NSCSS_ERROR_FAILED_GET_VOD_ITEM = 609;
	public static final int NSCSS_ERROR_FAILED_GET_PRICE = 610;
	public static final int NSCSS_ERROR_FAILED_GET_NSCREEN_FLAG = 611;
	public static final int NSCSS_ERROR_INVALID_NSCREEN_FLAG = 612;
	public static final int NSCSS_ERROR_FAILED_GET_ON_AIR_LIST = 613;
	public static final int NSCSS_ERROR_FAILED_GET_ON_AIR_ITEM = 614;
	public static final int NSCSS_ERROR_FAILED_GET_HD_FLAG = 615;
	public static final int NSCSS_ERROR_INVALID_HD_FLAG = 616;
	public static final int NSCSS_ERROR_FAILED_GET_START_TIME = 617;
	public static final int NSCSS_ERROR_FAILED_GET_END_TIME = 618;
	public static final int NSCSS_ERROR_FAILED_GET_POPULAR_CONTENT_LIST = 619;
	public static final int NSCSS_ERROR_FAILED_GET_POPULAR_CONTENT_ITEM = 620;
	public static final int NSCSS_ERROR_FAILED_GET_PERSON_LIST = 621;
	public static final int NSCSS_ERROR_FAILED_GET_PERSON_ITEM = 622;
	/**
	 * FAILED_GET_TOTAL_COUNT also exists as 408 under METV and 704 under NSXPG, so each group
	 * reports its own number for the same kind of failure.
	 */
	public static final int NSCSS_ERROR_FAILED_GET_TOTAL_COUNT = 623;
	public static final int NSCSS_ERROR_FAILED_GET_CURRENT_COUNT = 624;
	public static final int NSCSS_ERROR_INVALID_COUNT_VALUE = 625;
	public static final int NSCSS_ERROR_FAILED_GET_AIR_DATE = 626;
	public static final int NSCSS_ERROR_INVALID_DEVICE_TYPE = 627;
	public static final int NSCSS_ERROR_INVALID_INTERFACE = 628;
	public static final int NSCSS_ERROR_FAILED_SEND_CLICK_EVENT = 629;
	public static final int NSCSS_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 630;
	public static final int NSCSS_ERROR_FAILED_GET_CLIP_LIST = 631;
	public static final int NSCSS_ERROR_FAILED_GET_CLIP_ITEM = 632;

	// NSPCS 에러
	public static final int NSPCS_ERROR_INVALID_SERVICE_TYPE = 650;
	/**
	 * NSPCS covers 650 through 668 in order, with 669 to 699 free before NSXPG starts at 700.
	 */
	public static final int NSPCS_ERROR_INVALID_PRODUCT_TYPE_CODE = 651;
	public static final int NSPCS_ERROR_FAILED_GET_EXIST_FLAG = 652;
	public static final int NSPCS_ERROR_INVALID_PURCHASE_TYPE = 653;
	public static final int NSPCS_ERROR_UNKNOWN_ADDITIONAL_PAYMENT_TYPE = 654;
	public static final int NSPCS_ERROR_FAILED_GET_EXPIRED_FLAG = 655;
	public static final int NSPCS_ERROR_SHOW_TEXT = 656;
	public static final int NSPCS_ERROR_SERVICE_ID_LIST_ITEM_IS_NULL = 657;
	public static final int NSPCS_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 658;
	public static final int NSPCS_ERROR_FAILED_REQUEST_WATCH = 659;
	public static final int NSPCS_ERROR_FAILED_CONFIRM_PURCHASE = 660;
	public static final int NSPCS_ERROR_FAILED_MY_PRODCUT = 661;
	public static final int NSPCS_ERROR_FAILED_PURCHSE_RESULT = 662;
	public static final int NSPCS_ERROR_FAILED_CHECK_GROSS_PER_MONTH = 663;
	public static final int NSPCS_ERROR_FAILED_GET_LIFE_PACK = 664;
	public static final int NSPCS_ERROR_FAILED_GET_TB_COMBINE = 665;
	public static final int NSPCS_ERROR_FAILED_GET_MY_PAGE_DATA = 666;
	public static final int NSPCS_ERROR_FAILED_GET_MENU_BENEFIT_INFO  = 667;
	public static final int NSPCS_ERROR_INVALID_RESPONSE  = 668;

	// NSXPG 에러
	public static final int NSXPG_ERROR_FAILED_GET_MENU_LIST = 700;
	/**
	 * NSXPG is not contiguous. It uses 700 to 719, then 722, then 733 to 742, and further down,
	 * after a blank line, 727 to 730. No constant in the class uses 720, 721, 723 to 726, 731 or
	 * 732, so check both parts of the list before picking a number for a new code here.
	 */
	public static final int NSXPG_ERROR_FAILED_GET_MENU_ITEM = 701;
	public static final int NSXPG_ERROR_FAILED_GET_COMMAND = 702;
	public static final int NSXPG_ERROR_FAILED_GET_GRID_LIST = 703;
	public static final int NSXPG_ERROR_FAILED_GET_TOTAL_COUNT = 704;
	public static final int NSXPG_ERROR_FAILED_GET_GRID_ITEM = 705;
	public static final int NSXPG_ERROR_FAILED_GET_VERSION_INFORMATION = 706;
	public static final int NSXPG_ERROR_FAILED_GET_LATEST_VERSION = 707;
	public static final int NSXPG_ERROR_FAILED_GET_GRID_IMAGE = 708;
	public static final int NSXPG_ERROR_FAILED_GET_CONTENT_INFORMATION = 709;
	public static final int NSXPG_ERROR_FAILED_GET_SERIES2_ITEM = 710;
	public static final int NSXPG_ERROR_FAILED_GET_EPISODE_ITEM = 711;
	public static final int NSXPG_ERROR_FAILED_GET_LINK_LIST_ITEM = 712;
	public static final int NSXPG_ERROR_FAILED_GET_VALUE_LIST = 713;
	public static final int NSXPG_ERROR_FAILED_GET_VALUE_LIST_ITEM = 714;
	public static final int NSXPG_ERROR_FAILED_GET_RELATED_STAFF_ITEMS = 715;
	public static final int NSXPG_ERROR_FAILED_GET_RELATED_CONTENT_ITEM = 716;
	public static final int NSXPG_ERROR_FAILED_GET_C_INFO_ITEM = 717;
	public static final int NSXPG_ERROR_FAILED_GET_STAFF_INFORMATION = 718;
	public static final int NSXPG_ERROR_FAILED_GET_ROOT_MENU = 719;
	public static final int NSXPG_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 722;
	public static final int NSXPG_ERROR_FAILED_GET_CLIP_GRID_LIST = 733;
	public static final int NSXPG_ERROR_FAILED_GET_CLIP_SYNOPSIS = 734;
	public static final int NSXPG_ERROR_FAILED_GET_RECOMMEND_CLIP_LIST = 735;
	public static final int NSXPG_ERROR_UNSUPPORTED_TYPE = 736;
	public static final int NSXPG_ERROR_FAILED_GET_DATA_LIST = 737;
	public static final int NSXPG_ERROR_FAILED_GET_CAST_MENU_LIST = 738;
	public static final int NSXPG_ERROR_FAILED_GET_VIEW_COUNT = 739;
	public static final int NSXPG_ERROR_CLIP_TYPE_CODE_IS_NULL = 740;
	public static final int NSXPG_ERROR_CLIP_TYPE_CODE_IS_UNNOWN = 741;
	public static final int NSXPG_ERROR_GET_COMMENT_LIST_IS_NULL = 742;

	/**
	 * These four fill 727 to 730, between 722 and 733 above. As elsewhere, the declaration order
	 * differs from the numeric order.
	 */
	public static final int NSXPG_ERROR_FAILED_GET_RELATED_CONTENT = 727;
	public static final int NSXPG_ERROR_FAILED_GET_RELATED_STAFF = 728;
	public static final int NSXPG_ERROR_FAILED_GET_SYNOPSIS_INFO = 729;
	public static final int NSXPG_ERROR_INPUT_PARAMETER_IS_NULL = 730;

	// NSPNR 에러
	public static final int NSPNR_ERROR_INVALID_ACTION_TYPE = 750;
	/**
	 * NSPNR uses 750, 757, 758 and 756, declared in that order with 756 last; 751 to 755 are
	 * unused.
	 */
	public static final int NSPNR_ERROR_FAILED_TOKEN_REGISTRATION = 757;
	public static final int NSPNR_ERROR_FAILED_EVENT_NOTIFY = 758;
	public static final int NSPNR_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 756;

	// NXLOG 에러
	public static final int NXLOG_ERROR_UNSUPPORTED_REQUEST_MESSAGE = 951;

	// common error codes
	public static final int COMMON_ERROR_INVALID_INPUT_PARAMETER = 100;
	/**
	 * Common codes form two runs, 100 to 104 here and 250 to 254 below. A single range test from
	 * 100 to 254 would therefore also catch every EXCEPTION code (150 to 169) and every HTTP code
	 * (200 to 213).
	 */
	public static final int COMMON_ERROR_FAILED_CREATE_REQUEST_URL = 101;
	public static final int COMMON_ERROR_FAILED_CREATE_BSON_OBJECT = 102;
	public static final int COMMON_ERROR_FAILED_CREATE_JSON_OBJECT = 103;
	public static final int COMMON_ERROR_FAILED_UPZIP = 104;
	/**
	 * The second common run, 250 to 254, begins after the HTTP block ends at 213; 214 to 249 are
	 * free.
	 */
	public static final int COMMON_ERROR_INVALID_FORMAT = 250;
	public static final int COMMON_ERROR_INVALID_INTERFACE = 251;
	public static final int COMMON_ERROR_INVALID_PROTOCOL_VERSION = 252;
	public static final int COMMON_ERROR_INVALID_VARIABLE = 253;
	public static final int COMMON_ERROR_NOT_SUPPORTED_FORMAT = 254;

	// http request error codes
	public static final int HTTP_ERROR_INVALID_INPUT_PARAMETER = 200;
	/**
	 * HTTP codes fill 200 through 213 with no gaps. Client-side, server-side and other HTTP
	 * failures are kept apart as 201, 202 and 203.
	 */
	public static final int HTTP_ERROR_HTTP_ERROR_BY_CLINET = 201;
	public static final int HTTP_ERROR_HTTP_ERROR_BY_SERVER = 202;
	public static final int HTTP_ERROR_HTTP_ERROR_ETC = 203;
	public static final int HTTP_ERROR_INVALID_CONTENT_TYPE = 204;
	public static final int HTTP_ERROR_NOT_SUPPORTED_RECEIVE_CONTENT_TYPE = 205;
	public static final int HTTP_ERROR_FAILED_CREATE_HTTP_CLIENT = 206;
	public static final int HTTP_ERROR_MISSING_CONTENT_TYPE = 207;
	public static final int HTTP_ERROR_NOT_SUPPORTED_SEND_CONTENT_TYPE = 208;
	public static final int HTTP_ERROR_FAILED_GET_JSON_OBJECT = 209;
	public static final int HTTP_ERROR_FAILED_GET_BSON_OBJECT = 210;
	public static final int HTTP_ERROR_FAILED_GET_IMAGE_OBJECT = 211;
	public static final int HTTP_ERROR_FAILED_GET_HTML_OBJECT = 212;
	public static final int HTTP_ERROR_NOT_SUPPORTED_SCHEME = 213;

	// Exception
	public static final int EXCEPTION_ERROR_SOCKET_TIMEOUT = 150;
	/**
	 * This block runs 150 through 169 contiguously, between the first common run at 100 to 104 and
	 * HTTP at 200 to 213. That leaves 105 to 149 and 170 to 199 free.
	 */
	public static final int EXCEPTION_ERROR_CLIENT_PROTOCOL = 151;
	public static final int EXCEPTION_ERROR_IO = 152;
	public static final int EXCEPTION_ERROR_DEFAULT = 153;
	public static final int EXCEPTION_ERROR_JSON = 154;
	public static final int EXCEPTION_ERROR_ILLEGALSTATE = 155;
	public static final int EXCEPTION_ERROR_BSON = 156;
	public static final int EXCEPTION_ERROR_UNSUPPORTED_ENCODING = 157;
	public static final int EXCEPTION_ERROR_INDEX_OUT_OF_BOUNDS = 158;
	public static final int EXCEPTION_ERROR_NUMBER_FORMAT = 159;
	public static final int EXCEPTION_ERROR_CONNECTION = 160;
	public static final int EXCEPTION_ERROR_CONNECTION_TIMEOUT = 161;
	public static final int EXCEPTION_ERROR_SOCKET = 162;
	public static final int EXCEPTION_ERROR_ILLEGAL_ARGUMENT = 163;
	public static final int EXCEPTION_ERROR_INVALID_BSON_OBJECT_CLASS = 164;
	public static final int EXCEPTION_ERROR_PARSER = 165;
	public static final int EXCEPTION_ERROR_INVALID_JSON_OBJECT_CLASS = 166;
	public static final int EXCEPTION_ERROR_URI_SYNTAX = 167;
	public static final int EXCEPTION_ERROR_INTERRUPT = 168;
	public static final int EXCEPTION_ERROR_CERTIFICATE = 169;

}
