/*
 * Decides whether age-restricted channels, programs and contents may be shown or must be
 * scrambled, and opens the login, adult-verification and kids-lock screens when they may not. The
 * static checks read login state, the adult flag, the kids-lock setting and the kids-lock level
 * from Btvmobile, together with a program's RatingType. They turn ratings into numbers with
 * toIntRating and compare them with 19 or with the kids-lock level. The instance methods take an
 * Activity or a support Fragment and start a screen for result with a caller-chosen request code,
 * so the outcome returns to that caller's onActivityResult. A process-wide static flag records
 * that the kids lock was passed, and isLiveChannelTitleAdultAuthPassed consults it.
 */
package com.evtavik.btvmobile.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums.AgeRating;
import com.evtavik.btvmobile.data.BtvCodeEnums.RatingType;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.popup.Popup1lineInput;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.zeta.model.network.epg.LiveUtils;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;
import com.evtavik.btvmobile.zeta2.view.browser.member.WebMemberBrowserActivity;

public class AdultAuthManager
{
    /**
     * Request codes are handed to the launchers below and come back in onActivityResult. Values
     * 100 to 105 overlap ADULT_CHECK_FAIL_EROS (100), so compare a code only against constants of
     * its own group.
     */
    public static final int REQUESTCODE_LOGIN = 100;
    public static final int REQUESTCODE_ADULT_AUTH = 101;
    public static final int REQUESTCODE_ADULT_AUTH_WEBVIEW = 102;
    public static final int REQUESTCODE_KIDS_LOCK = 103;
    public static final int REQUESTCODE_KIDS_LOCK_RESETTING_CONFIRM = 104;
    public static final int REQUESTCODE_MWS_MEMBER_BROWSER = 105;

    /**
     * Message codes 200 to 202 lie outside the request-code range 100 to 105, so both kinds can be
     * told apart in one handler.
     */
    public static final int MSG_GET_SYNOPSIS = 200;
    public static final int MSG_NEED_TO_ADULT_AUTH = 201;
    public static final int MSG_GO_SYNOPSIS = 202;

    /**
     * A result of 0 passes, 12, 15 and 19 carry the kids-lock age that blocked, and larger values
     * name a missing step; isLockedByAgeRestriction separates the age results by range.
     */
    public static final int ADULT_CHECK_PASS = 0;
    public static final int ADULT_CHECK_FAIL_EROS = 100;
    public static final int ADULT_CHECK_FAIL_LOCK_12 = 12;
    public static final int ADULT_CHECK_FAIL_LOCK_15 = 15;
    public static final int ADULT_CHECK_FAIL_LOCK_19 = 19;
    public static final int ADULT_CHECK_FAIL_NEED_LOGIN = 592;
    public static final int ADULT_CHECK_FAIL_NEED_ADULT_AUTH = 600;

    /**
     * This is the exact string that toIntRating(String) reads back as 19.
     */
    public static final String RATE_19 = "19";

    // <editor-fold desc="인스턴스 관리">
    private static AdultAuthManager instance;
    /**
     * The instance is created on the first call and the same one is returned afterwards; it only
     * holds tempData, because every check is static.
     */
    public static AdultAuthManager getInstance()
    {
        if(instance == null)
        {
            instance = new AdultAuthManager();
        }
        return instance;
    }
    /**
     * Shared by all callers for the life of the process; it stays true until it is set false or
     * resetKdisLockPassed runs.
     */
    private static boolean kidsLockPassed = false;
    public static void setIsKidsLockPassed(boolean state)
    {
        kidsLockPassed = state;
    }
    public static boolean getIsKdisLockPassed()
    {
        return kidsLockPassed;
    }
    public static void resetKdisLockPassed()
    {
        kidsLockPassed = false;
    }
    // </editor-fold>

    private Object tempData;
    public Object getTempData()
    {
        return tempData;
    }
    public void setTempData(Object object)
    {
        // Null is swapped for a fresh Object, so the getter returns non-null after any set; before
        // the first set it still returns null.
        tempData = (object == null) ? new Object() : object;
    }

    // <editor-fold desc="유틸 성격의 메서드들">
    public static boolean isContentAdultAuth(boolean isFree19)
    {
        // && binds tighter than ||, so content not marked free-19 always passes, and marked
        // content needs login, adult status and the kids lock switched off. Example: a logged-in
        // adult with the kids lock on gets false.
        return !isFree19 || Btvmobile.getIsLogin() && Btvmobile.getIsAdult() && !isKidsLockEnabled();
    }

    public static boolean isLiveChannelTitleAdultAuth(boolean isFree19)
    {
        // Gives the same result as isContentAdultAuth; the repeated isFree19 && does not change
        // any case.
        return !isFree19 || isFree19 && Btvmobile.getIsLogin() && Btvmobile.getIsAdult() && !isKidsLockEnabled();
    }
    public static boolean isLiveChannelTitleAdultAuthPassed(boolean isFree19)
    {
        // A kids-lock pass recorded earlier lets a free-19 title show before login, adult status
        // or the lock setting is even looked at.
        if(isFree19 && getIsKdisLockPassed())
        {
            return true;
        }
        return isLiveChannelTitleAdultAuth(isFree19);
    }

    public static boolean isContentTitleAdultAuth(boolean isFree19)
    {
        return !isFree19 || isFree19 && Btvmobile.getIsLogin() && Btvmobile.getIsAdult() && !isKidsLockEnabled();
    }

    public static boolean isLiveChannelAdultAuth(LiveChannel liveChannel, LiveProgram liveProgram)
    {
        // The eros flag comes from the channel and the rating from the program; the decision then
        // matches the boolean overload below.
        boolean isFree19 = LiveUtils.isErosChannel(liveChannel);
        RatingType ratingType = LiveUtils.getRatingCode(liveProgram);
        boolean result = !(isFree19 || (!Btvmobile.getIsLogin() ? !isYouth(toIntRating(ratingType)) : !Btvmobile.getIsAdult() ? !isYouth(toIntRating(ratingType)) : isKidsLockEnabled() && !isKidsLockPassed(ratingType)));
        MTVUtils.print("KIDS_LOCK", "isLiveChannelAdultAuth: " + result + ", " + isFree19 + ", " + ratingType);
        return result;
    }

    public static boolean isLiveChannelAdultAuth(boolean isFree19, RatingType ratingType)
    {
        // An eros channel always gives false. Otherwise a logged-out or non-adult user is blocked
        // when the rating reaches 19, and an adult only when the kids lock is on and the rating is
        // not under the lock level. Example: adult, lock level 15, AGE12 gives 12 < 15, so the
        // result is true; AGE15 gives false.
        boolean result = !(isFree19 || (!Btvmobile.getIsLogin() ? !isYouth(toIntRating(ratingType)) : !Btvmobile.getIsAdult() ? !isYouth(toIntRating(ratingType)) : isKidsLockEnabled() && !isKidsLockPassed(ratingType)));
        MTVUtils.print("KIDS_LOCK", "isLiveChannelAdultAuth: " + result + ", " + isFree19 + ", " + ratingType);
        return result;
    }

    /**
     * Channel and program form of the scramble check below, with the eros flag taken from the
     * channel and the rating from the program.
     */
    public static AgeRating checkAdultAuthForScramble(LiveChannel liveChannel, LiveProgram liveProgram)
    {
        boolean isFree19 = LiveUtils.isErosChannel(liveChannel);
        RatingType ratingType = LiveUtils.getRatingCode(liveProgram);

        AgeRating result = AgeRating.NONE;
            if (isFree19) {
                ratingType = RatingType.AGE19;
            }

            if (Btvmobile.getIsLogin()) {
                if (!Btvmobile.getIsAdult()) {
                    if (isYouth(toIntRating(ratingType)))
                        result = AgeRating.NONE;
                    else
                        result = AgeRating.AGE19;
                } else if (!isKidsLockEnabled()) result = AgeRating.NONE;
                else {
                    if (isKidsLockPassed(ratingType))
                        result = AgeRating.NONE;
                    else {
                        switch (ratingType) {
                            case AGE12:
                                result = AgeRating.AGE12;
                                break;
                            case AGE15:
                                result = AgeRating.AGE15;
                                break;
                            case AGE19:
                                result = AgeRating.AGE19;
                                break;
                        }
                    }
                }
      } else if (ratingType != null && ratingType == RatingType.AGE19) {
          result = AgeRating.AGE19;
      }

        return result;
    }

    /**
     * Returns the rating to scramble for, or NONE. Free-19 counts as AGE19. Logged out, only AGE19
     * is scrambled; a logged-in non-adult gets AGE19 for any rating of 19 or more. An adult gets
     * NONE when the lock is off or the rating is under the lock level, else the rating itself;
     * ratings other than AGE12, AGE15 and AGE19 leave NONE. Example: adult, lock level 12, AGE15
     * gives 15 not < 12, so the result is AGE15.
     */
    public static AgeRating checkAdultAuthForScramble(boolean isFree19, RatingType ratingType)
    {
        AgeRating result = AgeRating.NONE;
        if (isFree19) {
            ratingType = RatingType.AGE19;
        }

        if (Btvmobile.getIsLogin()) {
            if (!Btvmobile.getIsAdult()) {
                if (isYouth(toIntRating(ratingType)))
                    result = AgeRating.NONE;
                else
                    result = AgeRating.AGE19;
            } else if (!isKidsLockEnabled()) result = AgeRating.NONE;
            else {
                if (isKidsLockPassed(ratingType))
                    result = AgeRating.NONE;
                else {
                    switch (ratingType) {
                        case AGE12:
                            result = AgeRating.AGE12;
                            break;
                        case AGE15:
                            result = AgeRating.AGE15;
                            break;
                        case AGE19:
                            result = AgeRating.AGE19;
                            break;
                    }
                }
            }
        } else if (ratingType != null && ratingType == RatingType.AGE19) {
            result = AgeRating.AGE19;
        }

        return result;
    }

    public static boolean isYouth(RatingType ratingType)
    {
        return isYouth(toIntRating(ratingType));
    }
    /**
     * Anything below 19 is youth; the -1 from an unknown string and the 0 from a null RatingType
     * both count as youth.
     */
    public static boolean isYouth(int age)
    {
        return age < toIntRating(RatingType.AGE19);
    }
    public static boolean isYouth(String rating)
    {
        return isYouth(toIntRating(rating));
    }

    public static boolean isKidsLockPassed(String rating)
    {
        return isKidsLockPassed(toIntRating(rating));
    }
    public static boolean isKidsLockPassed(RatingType ratingType)
    {
        return isKidsLockPassed(toIntRating(ratingType));
    }
    /**
     * A rating passes only when it is strictly below the configured level, so a program rated
     * exactly at the lock level stays locked; the level is turned into a number by toIntRating.
     */
    public static boolean isKidsLockPassed(int target)
    {
        return target < toIntRating(Btvmobile.getKidsLockLevel());
    }
    public static boolean isKidsLockEnabled()
    {
        return Btvmobile.usingKidsLock();
    }

    public static int toIntRating(RatingType ratingType)
    {
        // A null or unlisted RatingType falls through to the final 0, the same as ALL, while NONE
        // maps to -1.
        return RatingType.ALL.equals(ratingType) ? Integer.valueOf("0") :
                RatingType.AGE12.equals(ratingType) ? Integer.valueOf("12") :
                        RatingType.AGE15.equals(ratingType) ? Integer.valueOf("15") :
                                RatingType.AGE19.equals(ratingType) ? Integer.valueOf("19") :
                                        RatingType.NONE.equals(ratingType) ? -1 : 0;
    }

    public static String toStringRating(RatingType ratingType)
    {
        // String counterpart of the mapping above; toIntRating(String) reads each result back to
        // the same number, e.g. NONE gives "-1", which reaches -1 through the fallback.
        return RatingType.ALL.equals(ratingType) ? "0" :
                RatingType.AGE12.equals(ratingType) ? "12" :
                        RatingType.AGE15.equals(ratingType) ? "15" :
                                RatingType.AGE19.equals(ratingType) ? "19" :
                                        RatingType.NONE.equals(ratingType) ? "-1" : "0";
    }

    public static int toIntRating(String ratingType)
    {
        // Only these exact strings match; null, "AGE19" or " 19" all give -1.
        return "0".equals(ratingType) ? 0 :
                        "12".equals(ratingType) ? 12 :
                                "15".equals(ratingType) ? 15 :
                                        "19".equals(ratingType) ? 19 : -1;
    }

    /**
     * The older screens pass the rating code string; it is read as its RatingType and decided as
     * above.
     */
    public static boolean isLiveChannelAdultAuth(boolean isFree19, String ratingCode)
    {
        return isLiveChannelAdultAuth(isFree19, RatingType.find(ratingCode));
    }

    public static AgeRating checkAdultAuthForScramble(boolean isFree19, String ratingCode)
    {
        // String-code form of the scramble check; the code is read as a RatingType first.
        return checkAdultAuthForScramble(isFree19, RatingType.find(ratingCode));
    }

    public static boolean isLockedByAgeRestriction(int code)
    {
        // The range 1 to 99 covers ADULT_CHECK_FAIL_LOCK_12, _15 and _19 and excludes PASS (0),
        // EROS (100), NEED_LOGIN (592) and NEED_ADULT_AUTH (600).
        return code > 0 && code < 100;
    }

    // </editor-fold>

    // <editor-fold desc="해당 뷰/액티비티 호출">
    public void doLogin(Object object, int requestCode)
    {
        // The object must be an Activity or a support Fragment; anything else leaves activity
        // null, and the final startActivityForResult call throws NullPointerException.
        Activity activity = null;
        Fragment fragment = null;

        if(object instanceof Activity)
        {
            activity = (Activity) object;
        }
        else if(object instanceof Fragment)
        {
            fragment = (Fragment) object;
            // The host activity builds the Intent, but starting from the fragment makes the result
            // arrive in the fragment's onActivityResult.
            activity = fragment.getActivity();
        }

        Intent intent = new Intent(activity, LoginActivity.class);
        // If a LoginActivity already exists in the task, it is brought to the front instead of a
        // second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if(fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    public void doAdultAuthPopup(Object object, int requestCode)
    {
        Activity activity = null;
        Fragment fragment = null;

        if(object instanceof Activity)
        {
            activity = (Activity) object;
        }
        else if(object instanceof Fragment)
        {
            fragment = (Fragment) object;
            activity = fragment.getActivity();
        }

        Intent intent = new Intent(activity, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 1);
        intent.putExtra("POPUP_TITLE", activity.getString(R.string.popup_title_default));
        // A user with login info who is not member-authenticated gets the user variant of the
        // text; no login info or an authenticated member gets the general text.
        if(Btvmobile.getESSLoginInfo() != null && !Btvmobile.getESSLoginInfo().isMemberAuth)
            intent.putExtra("POPUP_INFO", activity.getString(R.string.popup_adultauth_user_text));
        else
            intent.putExtra("POPUP_INFO", activity.getString(R.string.popup_adultauth_text));
        intent.putExtra("POPUP_REMOVE_BACK_GROUND", true);

        if(fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the same popup as doAdultAuthPopup, but both branches pick the general adult-auth
     * text, so login info never changes the message.
     */
    public void doAdultAuthofAdultContentsPopup(Object object, int requestCode)
    {
        Activity activity = null;
        Fragment fragment = null;

        if(object instanceof Activity)
        {
            activity = (Activity) object;
        }
        else if(object instanceof Fragment)
        {
            fragment = (Fragment) object;
            activity = fragment.getActivity();
        }
        Intent intent = new Intent(activity, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 1);
        intent.putExtra("POPUP_TITLE", activity.getString(R.string.popup_title_default));

        if(Btvmobile.getESSLoginInfo() != null && !Btvmobile.getESSLoginInfo().isMemberAuth)
            intent.putExtra("POPUP_INFO", activity.getString(R.string.popup_adultauth_text));
        else
            intent.putExtra("POPUP_INFO", activity.getString(R.string.popup_adultauth_text));
        intent.putExtra("POPUP_REMOVE_BACK_GROUND", true);
        if(fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Handles the caller the same way as doLogin, but opens the member web browser screen instead
     * of a popup.
     */
    public void doAudltAuthWebview(Object object, int requestCode)
    {
        Activity activity = null;
        Fragment fragment = null;

        if(object instanceof Activity)
        {
            activity = (Activity) object;
        }
        else if(object instanceof Fragment)
        {
            fragment = (Fragment) object;
            activity = fragment.getActivity();
        }

        Intent intent = new Intent(activity, WebMemberBrowserActivity.class);
        intent.putExtra("MWS_TYPE", 1400);

        if(fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    public void doKidsLockPopup(Object object, int requestCode)
    {
        Activity activity = null;
        Fragment fragment = null;

        if(object instanceof Activity)
        {
            activity = (Activity) object;
        }
        else if(object instanceof Fragment)
        {
            fragment = (Fragment) object;
            activity = fragment.getActivity();
        }

        Intent intent = new Intent(activity, Popup1lineInput.class);
        // With SINGLE_TOP and CLEAR_TOP together, a popup already in the task has the activities
        // above it finished and receives the new intent, so no second copy is stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("POPUP_REMOVE_BACK_GROUND", true);
        intent.putExtra("POPUP_TYPE", 18);

        if(fragment != null)
            fragment.startActivityForResult(intent, requestCode);
        else
            activity.startActivityForResult(intent, requestCode);
    }
    // </editor-fold>

    // <editor-fold desc="버튼 속성 정의용 ">
    public static final int BTN_TYPE_NONE = 300;

    // 홈,
    public static final int BTN_TYPE_HOME = 600;
    /**
     * Button codes are grouped by screen in hundreds, and no two button constants share a value.
     */
    public static final int BTN_TYPE_HOME_LIVE = 601;
    public static final int BTN_TYPE_HOME_VOD = 602;
    public static final int BTN_TYPE_HOME_CLIP = 603;
    public static final int BTN_TYPE_HOME_FREE = 604;
    public static final int BTN_TYPE_BENEFIT = 900;

    // 캐스트
    public static final int BTN_TYPE_CAST = 500;
    public static final int BTN_TYPE_CAST_CLIP = 607;

    // VOD 상세
    public static final int BTN_TYPE_VOD = 400;
    public static final int BTN_TYPE_VOD_BOOK_MARK = 401;
    public static final int BTN_TYPE_VOD_BOOK_MARK_ADD = 402;
    public static final int BTN_TYPE_VOD_BOOK_MARK_DEL = 403;
    public static final int BTN_TYPE_VOD_SHARE = 404;
    public static final int BTN_TYPE_VOD_SUB_MENU = 405;
    public static final int BTN_TYPE_VOD_PURCHASE = 406;
    public static final int BTN_TYPE_VOD_WATCHED = 407;

    // 채널 상세
    public static final int BTN_TYPE_CHANNEL = 301;
    public static final int BTN_TYPE_CHANNEL_STILL_IMAGE = 302;
    public static final int BTN_TYPE_CHANNEL_SHARE = 303;
    public static final int BTN_TYPE_CHANNEL_SUB_MENU = 304;
    public static final int BTN_TYPE_CHANNEL_BOOK_MARK = 311;
    public static final int BTN_TYPE_CHANNEL_BOOK_MARK_ADD = 312;
    public static final int BTN_TYPE_CHANNEL_BOOK_MARK_DEL = 313;
    public static final int BTN_TYPE_CHANNEL_RESERVE = 321;
    public static final int BTN_TYPE_CHANNEL_RESERVE_ADD = 322;
    public static final int BTN_TYPE_CHANNEL_RESERVE_REMOVE = 323;

    // 기타
    public static final int BTN_TYPE_SEARCH = 700;
    public static final int BTN_TYPE_SEARCH_LIVE = 701;
    public static final int BTN_TYPE_SEARCH_MOVIE_VOD = 702;
    public static final int BTN_TYPE_SEARCH_CAST = 703;
    public static final int BTN_TYPE_SEARCH_PERSON = 704;
    public static final int BTN_TYPE_SEARCH_LIVE_RESERVATION = 705;
    public static final int BTN_TYPE_SEARCH_BROAD_VOD = 706;

    /**
     * Any new button code must avoid every value above; it must also not be compared with
     * ADULT_CHECK results, because 600 is both BTN_TYPE_HOME and ADULT_CHECK_FAIL_NEED_ADULT_AUTH.
     */
    public static final int BTN_TYPE_COMMENT = 800;
    // </editor-fold>


}
