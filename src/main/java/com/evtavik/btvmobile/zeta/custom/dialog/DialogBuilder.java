/*
 * Shows one of the app's custom dialogs chosen by a numeric type code. makeDialog stores the given
 * config, the context taken from it and its dialog type in static fields, and returns one shared
 * builder instance. show() then maps the stored type to a BaseFactoryDialog subclass, builds it
 * from the context and config, and shows it. dismiss() closes the dialog that show() most recently
 * built. makeDialog must run before show(), and because the state is static, each makeDialog call
 * replaces the config and type for every caller holding the shared instance.
 */
package com.evtavik.btvmobile.zeta.custom.dialog;

import android.content.Context;

import com.evtavik.btvmobile.zeta.custom.dialog.builder.DialogConfig;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.BaseFactoryDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.O5GxBenefitCompleteDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.O5GxBenefitDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.O5GxBenefitNoneDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OAlertDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OBasicListDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OInput2LineDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OInputDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OMovieScoreDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OMultiPlayListDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OOkCancelDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OOkCancelErrorReportDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OOkCancelSktAuthDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OOkCancelTidLogoutDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OOkCancelWebErrorDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OPermissionInfoDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.ORecommendOptionDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OReplicateReservationDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OReserveNoticeDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OSeasonListDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OSelectDownloadProductDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OSelectHMDModeDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OSelectProductDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OSeriesListDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OSocialMediaShareDialog;
import com.evtavik.btvmobile.zeta.custom.dialog.factory.OSportsListDialog;
import com.evtavik.btvmobile.zeta.datetime.AppUtils;

public class DialogBuilder {

    /**
     * Created on the first makeDialog call; every later call returns this same object.
     */
    private static DialogBuilder instance;
    /**
     * Static like config and dialogType below, so each makeDialog call overwrites the value that
     * the next show() reads, whichever caller made it.
     */
    private static Context context;
    private static DialogConfig config;
    private static int dialogType;

    /**
     * The dialog built by the latest show() that reached a matching case; dismiss() acts only on
     * this one.
     */
    private BaseFactoryDialog dialog;

    /**
     * Passed only to the OPermissionInfoDialog constructor as its theme id; no other dialog type
     * receives it.
     */
    private int themeId = 16973833;


    /**
     * 팩토리 빌더 인스턴스 세팅
     */
    public static <T extends DialogConfig> DialogBuilder makeDialog(T tonfig) {
        // Lazy creation, so the builder exists only once some code has asked for a dialog.
        if (AppUtils.isEmpty(instance)) {
            instance = new DialogBuilder();
        }

        // Replaces any earlier config even when the instance already existed, so a builder kept
        // from an earlier call shows the newest config.
        config = tonfig;
        // The config must not be null here, because getContext() is called on it directly before
        // any emptiness check.
        context = config.getContext();

        // The type is captured once at this point, so show() switches on this value and does not
        // call config.getDialogType() again.
        dialogType = config.getDialogType();

        return instance;
    }

    /**
     * 다이얼로그 닫기
     */
    public void dismiss() {
        // Null until show() has built at least one dialog, so calling dismiss() first does
        // nothing.
        if (dialog != null) {
            // Only a dialog that is still on screen is dismissed, so calling dismiss() twice
            // leaves the second call with nothing to do.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * 다이얼로그 호출하기
     */
    public void show() {
        // Exceptions from construction or from dialog.show() are caught below and discarded, so
        // the caller gets no result telling it whether anything appeared.
        try {
            // context 와 설정값은 필수!
            if (AppUtils.isEmpty(context) || AppUtils.isEmpty(config)) {
                // Returning here leaves the dialog field unchanged, so dismiss() would still
                // target the previously shown dialog.
                return;
            }

            // Each type code picks one dialog class, which receives the context and config but not
            // the code itself. For example, a config whose getDialogType() returns 1002 leads to
            // an OOkCancelDialog. Adding a type needs a new constant below and a matching case
            // here, or show() silently does nothing for it.
            switch (dialogType) {
                case DIALOG_TYPE_ALERT:
                    dialog = new OAlertDialog(context, config);
                    break;

                case DIALOG_TYPE_ALERT_TWO_BUTTON:
                    dialog = new OOkCancelDialog(context, config);
                    break;

                case DIALOG_TYPE_INPUT: {
                    dialog = new OInputDialog(context, config);
                    break;
                }

                case DIALOG_TYPE_2LINE_INPUT:
                    dialog = new OInput2LineDialog(context, config);
                    break;

                case DIALOG_TYPE_RESERVATION_NOTICE:
                    dialog = new OReserveNoticeDialog(context, config);
                    break;

                case DIALOG_TYPE_REPLICATE_RESERVATION:
                    dialog = new OReplicateReservationDialog(context, config);
                    break;

                // 기본 리스트 다이얼로그
                case DIALOG_TYPE_LIST:
                    dialog = new OBasicListDialog(context, config);
                    break;

                // 시리즈용
                case DIALOG_TYPE_SERIES_LIST:
                    dialog = new OSeriesListDialog(context, config);
                    break;

                // 스포츠용
                case DIALOG_TYPE_SPORTS_LIST:
                    dialog = new OSportsListDialog(context, config);
                    break;

                case DIALOG_TYPE_SOCIAL_MEDIA_SHARE:
                    dialog = new OSocialMediaShareDialog(context, config);
                    break;

                // The only case that uses the three-argument constructor carrying themeId.
                case DIALOG_TYPE_PERMISSION_INFO:
                    //테마 설정
                    dialog = new OPermissionInfoDialog(context, themeId, config);
                    break;

                

                case DIALOG_TYPE_MOVIE_SCORE:
                    dialog = new OMovieScoreDialog(context, config);
                    break;

                case DIALOG_TYPE_BROAD_SEASON_LIST:
                    dialog = new OSeasonListDialog(context, config);
                    break;

                case DIALOG_TYPE_MOVIE_SELECT_PRODUCT:
                    dialog = new OSelectProductDialog(context, config);
                    break;

                case DIALOG_TYPE_SELECT_DOWNLOAD_PRODUCT:
                    dialog = new OSelectDownloadProductDialog(context, config);
                    break;

                case DIALOG_TYPE_SKT_AUTH_TWO_BUTTON:
                    dialog = new OOkCancelSktAuthDialog(context, config);
                    break;
                case DIALOG_TYPE_TID_LOGOUT_TWO_BUTTON:
                    dialog = new OOkCancelTidLogoutDialog(context, config);
                    break;

	            // The portrait and landscape codes, 1018 and 1019, build the same class with the
	            // same arguments; this switch makes no distinction between them.
	            case DIALOG_TYPE_MULTIVIEW_LIST_PORT:
	            case DIALOG_TYPE_MULTIVIEW_LIST_LAND:
		            dialog = new OMultiPlayListDialog(context, config);
		            break;

                case DIALOG_TYPE_ERROR_REPORT:
                    dialog = new OOkCancelErrorReportDialog(context, config);
                    break;

                case DIALOG_TYPE_WEBVIEW_ERROR:
                    dialog = new OOkCancelWebErrorDialog(context, config);
                    break;

                case DIALOG_TYPE_SELECT_HMD_MODE:
                    dialog = new OSelectHMDModeDialog(context, config);
                    break;

                case DIALOG_TYPE_RECOMMEND_OPTION:
                    dialog = new ORecommendOptionDialog(context, config);
                    break;

                case DIALOG_TYPE_5GX_BENEFIT:
                    dialog = new O5GxBenefitDialog(context, config);
                    break;

                case DIALOG_TYPE_5GX_BENEFIT_NONE:
                    dialog = new O5GxBenefitNoneDialog(context, config);
                    break;

                case DIALOG_TYPE_5GX_BENEFIT_COMPELTE:
                    dialog = new O5GxBenefitCompleteDialog(context, config);
                    break;

                // Any code with no case, such as 0 or 1027, returns before a dialog is built,
                // leaving the dialog field as it was.
                default:
                    return;
            }

            // Reached only after a case has assigned dialog. The field is set before this call, so
            // dismiss() can still find the dialog even if show throws.
            dialog.show();

        } catch (Exception ex) {
        }
    }


    /**
     * The type codes run from 1001 to 1026 without gaps, and these are the values show() switches
     * on.
     */
    public static final int DIALOG_TYPE_ALERT = 1001;             //기본 알림 다이얼로그
    public static final int DIALOG_TYPE_ALERT_TWO_BUTTON = 1002;  //기본 2버튼 타입 다이얼로그
    public static final int DIALOG_TYPE_INPUT = 1003;             //입력창이 있는 다이얼로그
    public static final int DIALOG_TYPE_2LINE_INPUT = 1004;       //2줄짜리 입력창이 있는 다이얼로그
    public static final int DIALOG_TYPE_RESERVATION_NOTICE = 1005;//예약 및 관련 공지 다이얼로그
    public static final int DIALOG_TYPE_REPLICATE_RESERVATION = 1006;  // 에피소드 복제취소
    public static final int DIALOG_TYPE_LIST = 1007;              // 목록이 있는 다이얼로그
    public static final int DIALOG_TYPE_SERIES_LIST = 1008;       // 시리즈에 관한 다이얼로그
    public static final int DIALOG_TYPE_SPORTS_LIST = 1009;       // 스포츠에 관한 다이얼로그
    public static final int DIALOG_TYPE_SOCIAL_MEDIA_SHARE = 1010;// SNS 공유하기
    public static final int DIALOG_TYPE_PERMISSION_INFO = 1011;   // 권한요청 안내
    public static final int DIALOG_TYPE_MOVIE_SCORE = 1012; //스코어 다이얼로그
    public static final int DIALOG_TYPE_BROAD_SEASON_LIST = 1013; //방송사 시즌 리스트 다이얼로그
    public static final int DIALOG_TYPE_MOVIE_SELECT_PRODUCT = 1014; //영화 상품 선택 다이얼로그
    public static final int DIALOG_TYPE_SELECT_DOWNLOAD_PRODUCT = 1015; //다운로드 상품 선택 다이얼로그
    public static final int DIALOG_TYPE_SKT_AUTH_TWO_BUTTON = 1016; //SKT인증 취소하기 다이얼로그
    public static final int DIALOG_TYPE_TID_LOGOUT_TWO_BUTTON = 1017; //TID 로그아웃 다이얼로그
    public static final int DIALOG_TYPE_MULTIVIEW_LIST_PORT = 1018; //멀티뷰 리스트 다이얼로그 (세로형)
    public static final int DIALOG_TYPE_MULTIVIEW_LIST_LAND = 1019; //멀티뷰 리스트 다이얼로그 (가로형)
    public static final int DIALOG_TYPE_ERROR_REPORT = 1020; //오류신고 다이얼로그
    public static final int DIALOG_TYPE_WEBVIEW_ERROR = 1021; //웹뷰 에러 다이얼로그
    public static final int DIALOG_TYPE_SELECT_HMD_MODE = 1022; //HMD 모드 선택
    public static final int DIALOG_TYPE_RECOMMEND_OPTION = 1023; //옵션 추천(T 서비스 이용중)
    public static final int DIALOG_TYPE_5GX_BENEFIT = 1024; //T 5GX 혜택
    public static final int DIALOG_TYPE_5GX_BENEFIT_NONE = 1025; //T 5GX 혜택 해당없음
    public static final int DIALOG_TYPE_5GX_BENEFIT_COMPELTE = 1026; //T 5GX 혜택 적용완료


    /**
     * Integer codes grouped by name prefix. All of them differ from each other and from
     * DISMISS_TYPE_NO_RESULT, so any one of them can be told apart from another in a single int
     * comparison.
     */
    public static final int REQ_CODE_AGE_OFF = 99;
    public static final int REQ_CODE_AGE_12 = 12;
    public static final int REQ_CODE_AGE_15 = 15;
    public static final int REQ_CODE_AGE_19 = 19;
    public static final int REQ_CODE_LICENSE = 33;
    public static final int REQ_CODE_PAIRING = 44;
    public static final int REQ_CODE_UNPAIRING = 45;
    public static final int REQ_CODE_UNPAIRING_FORCE = 46;
    public static final int REQ_CODE_PURCHASE_ON = 31;
    public static final int REQ_CODE_PURCHASE_OFF = 32;
    public static final int HMSG_SUCCESS_PURCHASE_ON = 121;
    public static final int HMSG_SUCCESS_PURCHASE_OFF = 122;
    public static final int REQ_CODE_USER_MODIFY = 5;

    public static final int REQ_CODE_SPORTS_NOTI = 34;

    /**
     * Negative, so it cannot collide with any of the positive REQ_CODE or HMSG codes above.
     */
    public static final int DISMISS_TYPE_NO_RESULT = -1;

    /**
     * A string key whose value is identical to the constant's name.
     */
    public static final String SOCIAL_MEDIA_SHARE_DTO = "SOCIAL_MEDIA_SHARE_DTO";
    /**
     * A fixed string in the app's package-style namespace; a sender and a receiver must both use
     * this exact value to match.
     */
    public static final String DIALOG_RESERVATION_NOTICE_ACTION_CLOSE = "com.evtavik.btvmobile.popupreservation.close";
}
