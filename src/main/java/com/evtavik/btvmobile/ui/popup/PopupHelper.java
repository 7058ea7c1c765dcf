/*
 * Builds and launches popup screens, mostly the PopupButton activity, by packing message text,
 * button labels and a numeric POPUP_TYPE into an Intent, and turns device and server error codes
 * into display text. A caller first calls a static with(...) overload, which stores the Activity
 * or Fragment in a static field and returns one shared instance. Every later call reads that
 * stored target to get a Context, check that it is still live, and start the popup with or without
 * a request code. The nickname flow is asynchronous: a background NickNameThread posts its reply
 * to the handler, which routes it through handleServerResult into another popup. destroy clears
 * both static fields, so popups need a fresh with() call afterwards.
 */
package com.evtavik.btvmobile.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.comment.NickNameThread;
import com.evtavik.btvmobile.common.code.CommonHelper;
import com.evtavik.btvmobile.g.member.NickNmChangeResult;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.util.MTVUtils;

public class PopupHelper {

    public static final int MSG_FINISH = 100;

    /**
     * Holds the last object passed to any with() overload and is shared by all callers, so each
     * with() replaces the target of any earlier chain. Every popup method resolves both its
     * Context and its launcher from this value at call time.
     */
    private static Object target;


    /**
     * Created on the first with() call and reused until destroy(), so nickName, requestCode and
     * handler carry over from one caller to the next.
     */
    private static PopupHelper instance;
    /**
     * Set by NICK_NAME_SETTING and read again by showNickNameSetting, which may run much later
     * from the handler once the server replies.
     */
    private String    nickName;
    /**
     * Kept from NICK_NAME_SETTING so that the setting screen opened after the server reply reports
     * back under the same request code.
     */
    private int       requestCode;


    /**
     * Built together with the instance, so it uses the Looper of the thread that made the first
     * with() call. It is handed to NickNameThread as the place where replies arrive.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage( Message msg ) {
            // Messages without an obj are dropped because every case casts obj to a result type
            // further down.
            if ( msg == null || msg.obj == null )
                return false;

            // Only these three what values are forwarded. handleServerResult switches on the same
            // values, so a new reply type has to be added in both places.
            switch ( msg.what ) {
                case 14264:
                    handleServerResult( 14264, msg.obj );
                    break;

                case 14266:
                    handleServerResult( 14266, msg.obj );
                    break;

                case 14267:
                    handleServerResult( 14267, msg.obj );
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }

    });


    /**
     * All four overloads do the same thing. The static parameter type only picks the overload; the
     * stored object's runtime type decides how getContext2, startActivityFor and the loading
     * helpers treat it later.
     */
    public static <T extends Activity> PopupHelper with( @NonNull T target2 ) {
        target = target2;

        // Creating the instance here also fixes which thread's Looper the handler field binds to,
        // because that field is initialized together with the instance.
        if ( instance == null )
            instance = new PopupHelper();

        return instance;
    }

    /**
     * Same effect as the other overloads; it is chosen at compile time when the argument's static
     * type is BaseActivity.
     */
    public static <T extends BaseActivity> PopupHelper with( @NonNull T target2 ) {
        target = target2;

        if ( instance == null )
            instance = new PopupHelper();

        return instance;
    }

    /**
     * A BaseFragment target is the one case where startLoading3, stopLoading3 and isTargetGone
     * look at the fragment's own state or its host activity.
     */
    public static <T extends BaseFragment> PopupHelper with( @NonNull T target2 ) {
        target = target2;

        if ( instance == null )
            instance = new PopupHelper();

        return instance;
    }

    /**
     * A plain Fragment target launches popups through the fragment, so results return to its
     * onActivityResult.
     */
    public static <T extends Fragment> PopupHelper with( @NonNull T target2 ) {
        target = target2;

        if ( instance == null )
            instance = new PopupHelper();

        return instance;
    }


    /**
     * Returns the application context for activities and the fragment's own context for fragments.
     * It returns null when no target is set or the target matches none of the checks; every popup
     * method then returns without showing anything. A support Fragment that is not attached also
     * yields a null context.
     */
    private Context getContext2() {

        // BaseActivity is tested before the general Activity check, but both branches return the
        // same application context.
        if ( ( target instanceof BaseActivity ) )
            return ((BaseActivity)target).getApplicationContext();

        else if ( target instanceof Activity ) {
            return ((Activity)target).getApplicationContext();
        }

        else if( target instanceof Fragment ) {
            return ((Fragment)target).getContext();
        }

        else if( ( target instanceof BaseFragment ) ) {
            return ((Fragment)target).getContext();
        }

        return null;
    }

    /**
     * Launches through the target itself, so any result comes back to that activity or fragment. A
     * negative request code starts the popup without a result, and the -1 defaults in the
     * overloads select this path. For example, CONFIRM(message) passes -1 and uses startActivity,
     * while the nickname error path passes 1012 and uses startActivityForResult. A target that is
     * neither an Activity nor a Fragment starts nothing.
     */
    private void startActivityFor( Intent intent, int requestCode ) {
        if ( target instanceof Activity ) {
            Activity tmpTarget = (Activity) target;
            // A finishing activity is skipped silently, so the caller gets no popup and no result
            // callback.
            if ( ( (Activity) target ).isFinishing() ) {
                return;
            } else {
                if ( requestCode < 0 )
                    tmpTarget.startActivity( intent );
                else
                    tmpTarget.startActivityForResult( intent, requestCode );
            }
        } else if ( target instanceof Fragment ) {
            Fragment tmpTarget = (Fragment) target;
            // A fragment that is being removed is skipped in the same way.
            if ( ( (Fragment) target ).isRemoving() ) {
                return;
            } else {
                if ( requestCode < 0 )
                    tmpTarget.startActivity( intent );
                else
                    tmpTarget.startActivityForResult( intent, requestCode );
            }
        }


    }

    /**
     * Its only caller is handleServerResult, which uses it to drop late replies. A null target or
     * a finishing activity counts as gone, and so does a BaseFragment once it is detached; any
     * other Fragment is never treated as gone.
     */
    private boolean isTargetGone() {
        if( target == null )
            return true;

        if( target instanceof Activity ) {
            return ((Activity)target).isFinishing();
        }
        else if( target instanceof BaseFragment ) {
            return ((BaseFragment)target).isDetached();
        }
        else
            return false;
    }

    /**
     * Shows the loading indicator on the BaseActivity, or on the activity hosting a BaseFragment;
     * any other target type gets no indicator.
     */
    private void startLoading3() {
        if( target instanceof BaseActivity )
            ((BaseActivity)target).startLoading();
        else if( target instanceof BaseFragment )
            ((BaseFragment)target).getBaseActivity().startLoading();
    }

    /**
     * Mirrors the dispatch in startLoading3 and is called by handleServerResult once a reply for a
     * live target arrives.
     */
    private void stopLoading3() {
        if( target instanceof BaseActivity )
            ((BaseActivity)target).stopLoading();
        else if( target instanceof BaseFragment )
            ((BaseFragment)target).getBaseActivity().stopLoading();
    }

    /**
     * Shows the report popup with the numeric code as the error code extra. Code 300, for example,
     * gives the connection-failure text followed by the code in parentheses.
     */
    public void ERROR_DEV( int code ) {
        OKCANCEL_REPORT( getDeviceErrorMessage( code, -1 ), Integer.toString( code ), -1 );
    }

    public void ERROR_DEV( int code, int requestCode ) {
        OKCANCEL_REPORT( getDeviceErrorMessage( code, -1 ), Integer.toString( code ), requestCode );
    }

    /**
     * whatSvcId is passed through to getDeviceErrorMessage, where it can add a server-name prefix
     * to the code shown in the text.
     */
    public void ERROR_DEV( int code, int requestCode, int whatSvcId ) {
        OKCANCEL_REPORT( getDeviceErrorMessage( code, whatSvcId ), Integer.toString( code ), requestCode );
    }
    /**
     * The code string is used twice: once to look up the message and once, unchanged, as the
     * POPUP_ERROR_CODE extra. So the extra keeps the raw code even when the displayed text carries
     * a server-name prefix.
     */
    public void ERROR_SEV(String errorCode) {
        String message = getServerErrorMessage(errorCode);
        if (message == null ) return;
        OKCANCEL_REPORT( message, errorCode, -1 );
    }

    public void ERROR_SEV(String errorCode, int requestCode) {
        String message = getServerErrorMessage(errorCode);
        if (message == null ) return;
        OKCANCEL_REPORT( message, errorCode, requestCode );
    }


    /**
     * One-button popup that is started without a request code, so the caller receives no result.
     */
    public void CONFIRM( String message ) {
        CONFIRM( message, -1 );
    }
    /**
     * Same confirm popup, but the isRestart flag adds FLAG_ACTIVITY_NEW_TASK to its intent.
     */
    public void CONFIRM_NEW_TESK( String message) { CONFIRM( message, -1, true);}

    public void CONFIRM( int message ) {
        CONFIRM( message, -1 );
    }


    /**
     * Looks up the string resource through the target's context and returns silently if there is
     * none.
     */
    public void CONFIRM( int message, int requestCode ) {
        if ( getContext2() == null )
            return;

        CONFIRM( getContext2().getString( message ), requestCode );
    }

    public void CONFIRM( String message, int requestCode ) {
        CONFIRM( message, requestCode, false );

    }

    /**
     * Builds the same type 0 popup as CONFIRM but never adds NEW_TASK. Instead it sets the boolean
     * extra MTV_KEY_BOOL_RESTART_POPUP, which CONFIRM's isRestart flag does not set.
     */
    public void RESTART( String message, int requestCode) {
        Context context = getContext2();
        if ( context == null ) {
            MTVUtils.print( "Popup", "CONFIRM|context is null " );
            return;
        }

        Intent intent = new Intent( context, PopupButton.class );
        intent.putExtra( "POPUP_TYPE", 0 );
        intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
        intent.putExtra( "POPUP_INFO", message );
        // SINGLE_TOP together with CLEAR_TOP means that if a PopupButton already exists in the
        // task, the activities above it are cleared and that popup receives the new intent, so a
        // second one does not stack up.
        intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );

        intent.putExtra( "MTV_KEY_BOOL_RESTART_POPUP", true );

        startActivityFor( intent, requestCode );

    }

    /**
     * Main one-button path. It sends the type, the default title and the text under POPUP_INFO.
     */
    public void CONFIRM( String message, int requestCode, boolean isRestart ) {
        Context context = getContext2();
        if ( context == null ) {
            MTVUtils.print( "Popup", "CONFIRM|context is null " );
            return;
        }

        Intent intent = new Intent( context, PopupButton.class );
        intent.putExtra( "POPUP_TYPE", 0 );
        intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
        intent.putExtra( "POPUP_INFO", message );
        intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );

        if ( isRestart ) {
            // Only added when isRestart is true; CONFIRM_NEW_TESK is the caller that sets it.
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }

        startActivityFor( intent, requestCode );

    }

    /**
     * Styled text is sent under POPUP_INFO_SPANNABLE instead of POPUP_INFO, so the popup receives
     * one of the two keys, never both.
     */
    public void CONFIRM( SpannableString spannableString, int requestCode, boolean isRestart ) {
        Context context = getContext2();
        if ( context == null ) {
            MTVUtils.print( "Popup", "CONFIRM|context is null " );
            return;
        }

        Intent intent = new Intent( context, PopupButton.class );
        intent.putExtra( "POPUP_TYPE", 0 );
        intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
        intent.putExtra( "POPUP_INFO_SPANNABLE", spannableString );
        intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );

        if ( isRestart ) {
            intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
        }

        startActivityFor( intent, requestCode );

    }


    /**
     * Resolves the resource through the target's context and logs, then returns, when there is
     * none.
     */
    public void OKCANCEL( int message, int requestCode ) {
        if ( getContext2() == null ) {
            MTVUtils.print( "Popup", "OKCANCEL| context is null " );
            return;
        }

        OKCANCEL( getContext2().getString( message ), requestCode );
    }

    public void OKCANCEL( String message, int requestCode ) {
        OKCANCEL( message, null, requestCode );
    }

    /**
     * Two-button popup of type 1. The OK label extra is sent only when okString is non-null.
     * Unlike CONFIRM, only SINGLE_TOP is set, so a popup further down the task is not cleared and
     * a new one can stack over other screens.
     */
    public void OKCANCEL( String message, String okString, int requestCode ) {

        Context context = getContext2();
        if ( context != null ) {

            Intent intent = new Intent( getContext2(), PopupButton.class );
            intent.putExtra( "POPUP_TYPE", 1 );
            intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
            intent.putExtra( "POPUP_INFO", message );
            if ( okString != null )
                intent.putExtra( "POPUP_OK_STRING", okString );

            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );

            startActivityFor( intent, requestCode );
        }
    }

    /**
     * Same as the String overload, except the text goes under POPUP_INFO_SPANNABLE.
     */
    public void OKCANCEL( SpannableString spannableString, String okString, int requestCode ) {

        Context context = getContext2();
        if ( context != null ) {

            Intent intent = new Intent( context, PopupButton.class );
            intent.putExtra( "POPUP_TYPE", 1 );
            intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
            intent.putExtra( "POPUP_INFO_SPANNABLE", spannableString );
            if ( okString != null )
                intent.putExtra( "POPUP_OK_STRING", okString );

            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );

            startActivityFor( intent, requestCode );
        }
    }

    /**
     * Adds an optional cancel label; each label extra is left out when its argument is null.
     */
    public void OKCANCEL( String message, String okString, String cancelString, int requestCode ) {

        Context context = getContext2();
        if ( context != null ) {

            Intent intent = new Intent( context, PopupButton.class );
            intent.putExtra( "POPUP_TYPE", 1 );
            intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
            intent.putExtra( "POPUP_INFO", message );
            if ( okString != null )
                intent.putExtra( "POPUP_OK_STRING", okString );
            if ( cancelString != null )
                intent.putExtra( "POPUP_CANCEL_STRING", cancelString );

            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );

            startActivityFor( intent, requestCode );
        }
    }

    /**
     * Same extras and flags as the four-argument OKCANCEL; only POPUP_TYPE differs (19).
     */
    public void OKCANCEL_OFFLINE( String message, String okString, String cancelString, int requestCode ) {

        Context context = getContext2();
        if ( context != null ) {

            Intent intent = new Intent(context, PopupButton.class);
            intent.putExtra( "POPUP_TYPE", 19 );
            intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
            intent.putExtra( "POPUP_INFO", message );
            if (okString != null)
                intent.putExtra("POPUP_OK_STRING", okString);
            if (cancelString != null)
                intent.putExtra( "POPUP_CANCEL_STRING", cancelString );

            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );

            startActivityFor( intent, requestCode );
        }
    }

    /**
     * Same layout again, with POPUP_TYPE 30.
     */
    public void OKCANCEL_MY_TEAM( String message, String okString, String cancelString, int requestCode ){
        Context context = getContext2();
        if ( context != null ) {

            Intent intent = new Intent( context, PopupButton.class );
            intent.putExtra( "POPUP_TYPE", 30 );
            intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
            intent.putExtra( "POPUP_INFO", message );
            if (okString != null)
                intent.putExtra("POPUP_OK_STRING", okString);
            if (cancelString != null)
                intent.putExtra( "POPUP_CANCEL_STRING", cancelString );

            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );

            startActivityFor( intent, requestCode );
        }
    }

    /**
     * Resource variant that returns silently when there is no context.
     */
    public void OKCANCEL_PREVENT_BG( int message, int requestCode ) {
        if ( getContext2() == null ) {
            MTVUtils.print( "Popup", "OKCANCEL| context is null " );
            return;
        }

        OKCANCEL_PREVENT_BG( getContext2().getString( message ), requestCode );
    }

    /**
     * A type 1 popup with POPUP_PREVENT_CLICK_BACKGROUND set and no custom button labels.
     */
    public void OKCANCEL_PREVENT_BG( String message, int requestCode ) {
        Context context = getContext2();
        if ( context != null ) {

            Intent intent = new Intent( context, PopupButton.class );
            intent.putExtra( "POPUP_TYPE", 1 );
            intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
            intent.putExtra( "POPUP_INFO", message );
            intent.putExtra( "POPUP_PREVENT_CLICK_BACKGROUND", true );
            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );

            startActivityFor( intent, requestCode );
        }
    }

    /**
     * Passes a null code, which the overload below turns into an empty POPUP_ERROR_CODE extra.
     */
    public void OKCANCEL_REPORT( String message, int requestCode ) {
        OKCANCEL_REPORT( message, null, requestCode );
    }

    /**
     * Type 33 popup whose two button labels always come from resources, whatever the caller
     * passes. ERROR_DEV and ERROR_SEV both end up here.
     */
    public void OKCANCEL_REPORT( String message, String code, int requestCode ) {

        Context context = getContext2();
        if ( context != null ) {

            Intent intent = new Intent( context, PopupButton.class );
            intent.putExtra( "POPUP_TYPE", 33 );
            intent.putExtra( "POPUP_TITLE", context.getString( R.string.popup_title_default ) );
            intent.putExtra( "POPUP_INFO", message );

            intent.putExtra( "POPUP_OK_STRING", context.getString( R.string.popup_btn_report ) );
            intent.putExtra( "POPUP_CANCEL_STRING", context.getString( R.string.popup_btn_close ) );

            // The null check makes sure the POPUP_ERROR_CODE extra is always present, as an empty
            // string when no code is known.
            if ( code == null ) code = "";
            intent.putExtra( "POPUP_ERROR_CODE", code );

            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );

            startActivityFor( intent, requestCode );
        }
    }

    /**
     * Sends only the type and the title, with no message extra and no flags.
     */
    public void PAIRING_FOR_WATCH_TV(int requestCode){
        Context context = getContext2();
        if ( context != null ) {
            Intent intent = new Intent(context, PopupButton.class);
            intent.putExtra("POPUP_TYPE", 4);
            intent.putExtra("POPUP_TITLE", context.getString(R.string.popup_title_default));
            startActivityFor( intent, requestCode );
        }
    }


    /**
     * Same shape as the previous method, with POPUP_TYPE 5.
     */
    public void PAIRING_FOR_PURCHASE(int requestCode){
        Context context = getContext2();
        if ( context != null ) {
            Intent intent = new Intent(context, PopupButton.class);
            intent.putExtra("POPUP_TYPE", 5);
            intent.putExtra("POPUP_TITLE", context.getString(R.string.popup_title_default));
            startActivityFor( intent, requestCode );
        }
    }

    /**
     * fromMobile picks which of two resource strings becomes the message. Background clicks are
     * blocked for this popup.
     */
    public void SEAMLESS( boolean fromMobile, int requestCode) {
        Context context = getContext2();
        if( context != null ) {
            String info = fromMobile ? context.getString( R.string.popup_seamless_mobile ) : context.getString( R.string.popup_seamless_stb );

            Intent intent = new Intent(context, PopupButton.class);
            intent.putExtra("POPUP_TYPE", 6);
            intent.putExtra("POPUP_PREVENT_CLICK_BACKGROUND", true);
            intent.putExtra("POPUP_TITLE", context.getString(R.string.popup_title_default));
            intent.putExtra("POPUP_INFO", info);
            startActivityFor( intent, requestCode );
        }
    }
    
    /**
     * Returns early when there is no context; the message comes from a fixed resource.
     */
    public void HOPPIN_NOTI( int requestCode ) {

        Context context = getContext2();
        if ( context == null ) return;

        String info = context.getString( R.string.login_with_hoppin_popup );

        Intent intent = new Intent(context, PopupButton.class);
        intent.putExtra("POPUP_TYPE", 27);
        intent.putExtra("POPUP_TITLE", context.getString(R.string.popup_title_default));
        intent.putExtra("POPUP_INFO", info );
        startActivityFor( intent, requestCode );
    }

    /**
     * Sends only the type (8) and the title.
     */
    public void POPUP_WATCH_FOR_SERIES_PLAYBACK(int requestCode){
        Context context = getContext2();
        if ( context != null ) {
            Intent intent = new Intent(context, PopupButton.class);
            intent.putExtra("POPUP_TYPE", 8);
            intent.putExtra("POPUP_TITLE", context.getString(R.string.popup_title_default));
            startActivityFor(intent, requestCode);
        }
    }

    /**
     * Sends only the type (9) and the title.
     */
    public void POPUP_PURCHASE_FOR_SERIES_PLAYBACK(int requestCode){
        Context context = getContext2();
        if ( context != null ) {
            Intent intent = new Intent(context, PopupButton.class);
            intent.putExtra("POPUP_TYPE", 9);
            intent.putExtra("POPUP_TITLE", context.getString(R.string.popup_title_default));
            startActivityFor(intent, requestCode);
        }
    }

    /**
     * Sends neither a title nor a message, only POPUP_TYPE 22.
     */
    public void LOGOUT_DOWNLOADING(int requestCode) {
        Context context = getContext2();
        if (context != null) {

            Intent intent = new Intent(context, PopupButton.class);
            intent.putExtra("POPUP_TYPE", 22);
            startActivityFor(intent, requestCode);
        }
    }

    /**
     * Sends only POPUP_TYPE 23.
     */
    public void DATA_DOWNLOADING_SETTING(int requestCode) {
        Context context = getContext2();
        if (context != null) {

            Intent intent = new Intent(context, PopupButton.class);
            intent.putExtra("POPUP_TYPE", 23);
            startActivityFor(intent, requestCode);
        }
    }
    
    /**
     * Sends no title; background clicks are blocked.
     */
    public void DELETE_PURCHASE_FOR_EXPIRED_CONTENTS(int requestCode) {

        Context context = getContext2();
        if ( context != null ) {

            Intent intent = new Intent(context, PopupButton.class);
            intent.putExtra("POPUP_TYPE", 24 );
            intent.putExtra("POPUP_PREVENT_CLICK_BACKGROUND", true);
            startActivityFor(intent, requestCode);
        }

    }

    /**
     * Sends only POPUP_TYPE 25.
     */
    public void CHANGE_DOWNLOAD_STORAGE(int requestCode) {
        Context context = getContext2();
        if ( context != null ) {

            Intent intent = new Intent( context, PopupButton.class );
            intent.putExtra("POPUP_TYPE", 25 );
            startActivityFor( intent, requestCode );
        }
    }

    /**
     * Sends only POPUP_TYPE 26.
     */
    public void PURCHASE_ADULT_CHANNEL( int requestCode ) {

        Context context = getContext2();
        if( context != null ) {
            Intent intent = new Intent( context, PopupButton.class );
            intent.putExtra("POPUP_TYPE", 26 );
            startActivityFor(intent, requestCode);
        }

    }

    /**
     * With no current nickname the setting screen opens straight away. Otherwise the server is
     * asked first, and the screen opens only if the reply allows a change. For example, "" opens
     * the screen directly, while "abc" sends the request; a 14264 reply with isChange false then
     * shows the change-limit confirm instead. Both arguments are stored on the shared instance
     * because the reply is handled later.
     */
    public void NICK_NAME_SETTING(String nickName, int requestCode) {
        this.nickName = nickName;
        this.requestCode = requestCode;

        if( this.nickName == null || this.nickName.length() == 0 )
            showNickNameSetting();
        else
            requestNickName();
    }

    /**
     * Passes the current nickname only when it is non-empty, so the first-time path sends no
     * POPUP_CURRENT_NICK_NAME extra. Like CONFIRM, it clears any activities above an existing
     * setting screen.
     */
    private void showNickNameSetting() {
        Context context = getContext2();

        if ( context != null ) {

            Intent intent = new Intent(context, PopupNickNameSetting.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (nickName != null && nickName.length() > 0) {
                intent.putExtra("POPUP_CURRENT_NICK_NAME", nickName);
            }
            startActivityFor(intent, requestCode);
        }
    }
    
    // Asks the server whether the nickname may be changed; the answer arrives in handler.
    private void requestNickName() {
        // The indicator started here is stopped in handleServerResult when a reply reaches the
        // handler for a live target.
        startLoading3();

        Context context = getContext2();
        if ( context != null )
        {
            // The thread receives the handler for its reply and the simple class name of the
            // current target.
            NickNameThread nickNameThread = new NickNameThread( context, handler, target.getClass().getSimpleName() );
            nickNameThread.start();
    
            // The request goes as message 14122 to the thread's own handler. If getManagerHandler
            // returns null, no request is sent.
            Handler tmpManagerHandler = nickNameThread.getManagerHandler();
            if (tmpManagerHandler != null) {
                Message tmpMsg = tmpManagerHandler.obtainMessage();
                tmpMsg.what = 14122;
    
                tmpManagerHandler.sendMessage( tmpMsg );
            }
    
            nickNameThread.destroy();
        }
    
    }

    /**
     * Runs on the handler's thread. Replies for a target that is gone are ignored before the
     * loading indicator is stopped. 14264 carries a NickNmChangeResult whose isChange flag chooses
     * between the setting screen and a limit confirm. 14266 shows the result's code string as a
     * server error with request code 1012. 14267 carries an Integer device code, shown with
     * request code 1011.
     */
    private void handleServerResult(int what, Object resultObj) {
        if( isTargetGone() ) return;

        stopLoading3();
    
        switch (what) {
            case 14264:
                if (( (NickNmChangeResult)resultObj ).isChange)
                    showNickNameSetting();
                else
                    CONFIRM(R.string.popup_limit_change_nick_name);
                break;
    
            case 14266:
                ERROR_SEV( ((NickNmChangeResult)resultObj).result, 1012);
                break;
    
            case 14267:
                // obj must be an Integer here; handleMessage has already ruled out null, so
                // unboxing it cannot fail on null.
                ERROR_DEV(((Integer) resultObj), 1011);
                break;
        }
    }


    /**
     * Maps a numeric code to one of three texts, falls back to the generic text for any code not
     * listed, then appends the code in parentheses on a new line. what only controls the
     * server-name prefix. For example, code 301 with a what that CommonHelper maps to a name N
     * gives the connection-failure text followed by (N-A301).
     */
    public static String getDeviceErrorMessage( int code, int what ) {
        String message = null;

        switch ( code ) {
            case 1107362049:
                message = "Wi-Fi 전용 단말 또는 USIM이\n없는 상태에서는 B tv 셋톱박스와\n연결할 수 없습니다.";
                break;
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
                message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
                break;

            case 300:
            case 301:
            case 302:
            case 303:
            case 304:
            case 305:
                message = "연결에 실패 하였습니다.\n잠시 후 다시 이용해 주세요.";
                break;

            // These codes get the same text as the 100 to 104 group and as the fallback below.
            case 150: case 151: case 152:
            case 160: case 161: case 162:
            case 200: case 201: case 202: case 203: case 204: case 205: case 206:
            case 207: case 208: case 209: case 210: case 211: case 212:
            case 250: case 251: case 252: case 253: case 254:
            case 350: case 351: case 352: case 353: case 354: case 355: case 356:
            case 357: case 358: case 359: case 360: case 361: case 362: case 363:
            case 364: case 365: case 366: case 367: case 368: case 369: case 370:
            case 371: case 372: case 373: case 374: case 375: case 376:
                message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
                break;
        }

        if ( message == null )
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";

        // Unlike the server version, the prefix is applied to every code, known or not, whenever a
        // name is returned.
        String owner = CommonHelper.getServerNameFromMessage( what );
        String codeText;
        if ( owner != null )
            codeText = owner + "-A" + String.valueOf( code );
        else
            codeText = String.valueOf( code );

        return new StringBuffer( message ).append( "\n(" ).append( codeText ).append( ")" ).toString();
    }

    /**
     * Uses -1 for what, so any prefix depends on what CommonHelper returns for -1.
     */
    public static String getServerErrorMessage( String errorCode ) {
        return getServerErrorMessage( errorCode, -1 );
    }

    /**
     * Compares case-insensitively through an if-else chain in which the first matching branch
     * wins. A null or empty code becomes "" and falls through to the generic text. For example,
     * "me-40900" matches ME-40900 and returns that message followed by (me-40900), keeping the
     * caller's casing in the text.
     */
    public static String getServerErrorMessage( String errorCode, int what ) {
        String message = null;

        // TextUtils.isEmpty treats null as empty, so equalsIgnoreCase below is never called on
        // null.
        if ( TextUtils.isEmpty( errorCode ) ) errorCode = "";

        if ( errorCode.equalsIgnoreCase( "ME-30009" ) || errorCode.equalsIgnoreCase( "ME-30010" )
                || errorCode.equalsIgnoreCase( "ME-30011" ) || errorCode.equalsIgnoreCase( "ME-30012" )
                || errorCode.equalsIgnoreCase( "ME-30013" ) || errorCode.equalsIgnoreCase( "ME-50004" )
                || errorCode.equalsIgnoreCase( "ME-70001" ) || errorCode.equalsIgnoreCase( "ME-70002" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "ME-90001" ) ) {
            message = "존재하지 않는 ID입니다.";
        } else if ( errorCode.equalsIgnoreCase( "ME-90001" ) ) {
            message = "비밀번호가 일치하지 않습니다.";
        } else if ( errorCode.equalsIgnoreCase( "OP-10001" ) || errorCode.equalsIgnoreCase( "OP-10002" )
                || errorCode.equalsIgnoreCase( "OP-10003" ) || errorCode.equalsIgnoreCase( "OP-20001" )
                || errorCode.equalsIgnoreCase( "OP-99999" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "NP-10001" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "PO-30010" ) || errorCode.equalsIgnoreCase( "PO-30013" )
                || errorCode.equalsIgnoreCase( "PO-30004" ) || errorCode.equalsIgnoreCase( "PO-40007" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "SN-30018" ) || errorCode.equalsIgnoreCase( "SN-30019" )
                || errorCode.equalsIgnoreCase( "SN-30020" ) || errorCode.equalsIgnoreCase( "SN-30021" )
                || errorCode.equalsIgnoreCase( "SN-40018" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "MP-30019" ) ) {
            message = "요청하신 정보를 제공할 수 없습니다.";
        } else if ( errorCode.equalsIgnoreCase( "MP-30020" ) || errorCode.equalsIgnoreCase( "MP-30021" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "MP-30022" ) ) {
            message = "요청하신 정보를 제공할 수 없습니다.";
        } else if ( errorCode.equalsIgnoreCase( "MP-7004" ) || errorCode.equalsIgnoreCase( "MP-7073" )
                || errorCode.equalsIgnoreCase( "MP-7157" ) || errorCode.equalsIgnoreCase( "MP-7163" )
                || errorCode.equalsIgnoreCase( "MP-7164" ) || errorCode.equalsIgnoreCase( "MP-7166" )
                || errorCode.equalsIgnoreCase( "MP-9001" ) || errorCode.equalsIgnoreCase( "MP-9999" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "ME-30009" ) || errorCode.equalsIgnoreCase( "ME-30010" )
                || errorCode.equalsIgnoreCase( "ME-30011" ) || errorCode.equalsIgnoreCase( "ME-30012" )
                || errorCode.equalsIgnoreCase( "ME-30013" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "ME-40006" ) ) {
            message = "등록된 ID가 아닙니다.";
        } else if ( errorCode.equalsIgnoreCase( "ME-40007" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "ME-40900" ) ) {
            message = "이미 즐겨찾기 되었습니다.";
        } else if ( errorCode.equalsIgnoreCase( "ME-40901" ) ) {
            message = "즐겨찾기 최대개수를 초과하였습니다.";
        } else if ( errorCode.equalsIgnoreCase( "ME-40902" ) ) {
            message = "등록된 콘텐츠가 아닙니다.";
        } else if ( errorCode.equalsIgnoreCase( "ME-10900" ) || errorCode.equalsIgnoreCase( "ME-50003" ) ) {
            message = "B tv 구매인증번호를\n잘못 입력하셨습니다.\n확인후 다시 입력해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "ME-50003" ) || errorCode.equalsIgnoreCase( "ME-50004" )
                || errorCode.equalsIgnoreCase( "ME-60020" ) || errorCode.equalsIgnoreCase( "ME-60999" )
                || errorCode.equalsIgnoreCase( "ME-70001" ) || errorCode.equalsIgnoreCase( "ME-70002" )
                || errorCode.equalsIgnoreCase( "ME-40111" ) || errorCode.equalsIgnoreCase( "ME-40112" )
                || errorCode.equalsIgnoreCase( "ME-40113" ) || errorCode.equalsIgnoreCase( "ME-70020" )
                || errorCode.equalsIgnoreCase( "ME-70021" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "NP-40001" ) || errorCode.equalsIgnoreCase( "NP-40002" )
                || errorCode.equalsIgnoreCase( "NP-40003" ) || errorCode.equalsIgnoreCase( "NP-40004" )
                || errorCode.equalsIgnoreCase( "NP-50001" ) || errorCode.equalsIgnoreCase( "NP-50002" ) ) {
            message = "연결에 실패 하였습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "HL-40007" ) || errorCode.equalsIgnoreCase( "HL-40008" )
                || errorCode.equalsIgnoreCase( "HL-40009" ) || errorCode.equalsIgnoreCase( "HL-40111" )
                || errorCode.equalsIgnoreCase( "HL-40112" ) || errorCode.equalsIgnoreCase( "HL-40113" )
                || errorCode.equalsIgnoreCase( "HL-40114" ) ) {
            message = "일시적으로 서비스가 원활하지 않습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "EG-400007" ) || errorCode.equalsIgnoreCase( "EG-400006" )
                || errorCode.equalsIgnoreCase( "EG-400005" ) || errorCode.equalsIgnoreCase( "EG-700001" ) ) {
            message = "연결에 실패 하였습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "SR-20001" ) || errorCode.equalsIgnoreCase( "SR-50004" )
                || errorCode.equalsIgnoreCase( "SR-50999" ) || errorCode.equalsIgnoreCase( "SR-60004" )
                || errorCode.equalsIgnoreCase( "SR-99999" ) ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "90006" ) ) {
            message = "서비스 제공 기간이\n만료된 콘텐츠입니다.\n확인 후 다시 이용해 주세요.";
        } else if ( errorCode.equalsIgnoreCase( "CO-89004" ) ) {
            message = "파라미터가 유효하지 않습니다.";
        } else if ( errorCode.equalsIgnoreCase( "CO-89005" ) ) {
            message = "로그인이 필요합니다.";
        } else if ( errorCode.equalsIgnoreCase( "CO-89009" ) ) {
            message = "DB 접속 오류가 발생했습니다.";
        } else if ( errorCode.equalsIgnoreCase( "CO-89010" ) ) {
            message = "데이터가 없습니다.";
        } else if ( errorCode.equalsIgnoreCase( "CO-89201" ) ) {
            message = "oksusu운영정책에 따라\n채팅 및 댓글 서비스 이용이 영구 정지\n처리되었습니다.";
        } else if ( errorCode.equalsIgnoreCase( "CO-89301" ) ) {
            message = "금칙어가 포함되어 있습니다.";
        } else if ( errorCode.equalsIgnoreCase( "CO-89401" ) ) {
            message = "채팅이 이미 신고 되었습니다.";
        } else if ( errorCode.equalsIgnoreCase( "CO-89501" ) ) {
            message = "채팅서버 접속에 실패했습니다.";
        } else if ( errorCode.equalsIgnoreCase( "EG-90100" ) || errorCode.equalsIgnoreCase( "HL-90100" )
                || errorCode.equalsIgnoreCase( "DN-90100" ) ) {
            message = "저작권자의 요청에 의해 해외에서는 이용이 제한됩니다.\n다운로드한 콘텐츠는 마이다운로드에서 이용할 수 있습니다.";
        }

        // Unknown codes get the generic message, prefixed with the server name when known.
        if ( message == null ) {
            message = "일시적으로 정보를\n제공할 수 없습니다.\n잠시 후 다시 이용해 주세요.";

            String owner = CommonHelper.getServerNameFromMessage( what );
            if ( owner != null )
                errorCode = owner + "-A" + errorCode;
        }

        return new StringBuffer( message ).append( "\n(" ).append( errorCode ).append( ")" ).toString();
    }
    /**
     * Clears both static fields. A PopupHelper reference a caller still holds then has no target,
     * so its popup methods return without launching. The next with() creates a fresh instance with
     * its own handler and an empty nickname state.
     */
    public static void destroy() {
        target = null;
        instance = null;
    }
    

    // The older player host: the offer to join the T freemium plus product before a VOD plays.
    public void POPUP_JOIN_T_FREEMINUM_PLUS(int requestCode) {
        // Delegates to the resource-id OKCANCEL, so it shows the type 1 two-button popup without
        // custom labels, and only when the target has a context.
        OKCANCEL(R.string.popup_join_t_freeminum_plus, requestCode);
    }
}
