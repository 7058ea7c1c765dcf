/*
 * Runs a headless fragment that gates content behind login, adult verification and the kids-lock
 * check, then reports the outcome to a listener. A caller first binds a host with one of the
 * static with overloads, then calls start, which packs the channel state, adult flag and rating
 * into arguments and adds a new instance under the "AdultAuth" tag, replacing any earlier one.
 * Once the activity is created, the fragment reads those arguments and checkAuthFlow picks the
 * next step, launching screens with request codes 100, 101 and 103. onActivityResult routes each
 * result back into checkAuthFlow or to notifySuccess or notifyFailure. Host, listener,
 * child-manager choice and full-process flag are static, so they are shared by every instance and
 * a new start replaces the listener of any earlier run.
 */
package com.evtavik.btvmobile.adultauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.popup.PopupButton;
import com.evtavik.btvmobile.util.AdultAuthManager;
import com.evtavik.btvmobile.util.FragmentHelper;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.login.LoginActivity;

/**
 * 성인 인증 및 키즈락 처리 프래그먼트
 * <p>
 * 1. 로그인 처리
 * 2. 성인 인증 처리
 * 3. 키즈락 처리
 * <p>
 * 제공 정보<br>
 * 1. 현재 채널 정책
 * 2. 성인 채널 여부
 * 3. 채널 레이팅
 * 제공 데이터
 * <p>
 * 1. 로그인 여부
 * 2. 성인 인증 여부
 * 3. 키즈락
 */
public class AdultAuthFragment<V> extends BaseFragment {
    /**
     * Set by start and cleared by finish, resetFragment and destroy.
     */
    private static AdultAuthListener listener;
    /**
     * The activity or fragment whose fragment manager holds this fragment; with sets it, and
     * finish, start, resetFragment and getContext read it.
     */
    private static Object host = null;
    /**
     * Passed to FragmentHelper.with for a fragment host; finish resets it to false.
     */
    private static boolean useChildFragment;
    /**
     * Decides what a successful login result does: true goes on to checkAuthFlow, false finishes
     * without calling the listener; cleared after every login result.
     */
    private static boolean fullProcess;

    /**
     * Passed back unchanged to both listener callbacks.
     */
    private V item = null;

    /**
     * clearLoading replaces the -1 with the argument value, or 300 when the key is absent.
     */
    private int channelState = -1;
    private boolean isAdult = false;
    /**
     * Becomes true only after a successful login result, and reaches the listener as the last
     * argument of onAdultAuthSuccess.
     */
    private boolean authDone = false;
    /**
     * Checked by AdultAuthManager.isYouth and isKidsLockPassed.
     */
    private int rating = 0;

    /**
     * start always replaces this with a fresh instance, so the object returned by with is only
     * used to call start.
     */
    private static AdultAuthFragment instance = null;

    public AdultAuthFragment() {
    }

    public V getItem() {
        return this.item;
    }

    public void setItem(V item) {
        this.item = item;
    }

    public static boolean isFullProcess() {
        return fullProcess;
    }

    public static void setIsFullProcess(boolean fullProcess) {
        AdultAuthFragment.fullProcess = fullProcess;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read before the flow starts, because checkAuthFlow branches on
        // channelState, isAdult and rating.
        clearLoading();
        authDone = false;
        // checkLoginActivity also broadcasts a finish request for the login screen before the flow
        // starts now or after a one-second delay.
        if (checkLoginActivity(this)) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAuthFlow();
                }
            }, 1000);
        } else {
            checkAuthFlow();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Removes this fragment through the same manager it was added to and clears the listener. It
     * returns early and leaves the listener set if the host activity or host view is already
     * destroyed, or if this fragment is detached or its view destroyed.
     */
    public void finish() {
        FragmentHelper helper = null;
        if (host instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) host;
            if ( activity instanceof BaseActivity ) {
                if ( ( ( BaseActivity ) activity ).isDestroyed() ) return;
            }
            helper = FragmentHelper.with(activity);
        } else if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            if ( fragment instanceof BaseFragment ) {
                if ( ( ( BaseFragment ) fragment ).isDestroyView() ) return;
            }
            helper = FragmentHelper.with(fragment, useChildFragment);
        }
        if (isDetached() || isDestroyView()) return;

        helper.remove(this);
        // Reset so a later binding uses the parent manager unless with(fragment, true) sets the
        // flag again.
        useChildFragment = false;

        listener = null;
    }


    /**
     * Handles the web-view verification result (request 105). The code is -1 when data is null or
     * the extra is missing, and only RESULT_MWS_OK leads to any further step.
     */
    private void handleMwsResult(final int resultCode, final Intent data) {
        LogWriter.i("AdultAuthProcess", "processMwsMemberActivityResult");

        int code = -1;
        if (data != null) {
            code = data.getIntExtra("RESULT_MWS_KEY_STRING", -1);
        }


        // The comparison is with the character value of '2', which is 50, not with the integer 2.
        final int RESULT_MWS_OK = (int) '2';

        if (code == RESULT_MWS_OK) {

            final int RESULT_MWS_ADULT_YES = 1;
            final int RESULT_MWS_ADULT_NO = 0;
            // A missing RESULT_INT_ADULT extra counts as RESULT_MWS_ADULT_YES.
            int sAdult = data.getIntExtra("RESULT_INT_ADULT", RESULT_MWS_ADULT_YES);

            if (sAdult == RESULT_MWS_ADULT_NO) {
                checkAuthFlow();
            } else {

                Btvmobile.setIsAdult(false);

                // The toast text depends on whether the login info marks the member as already
                // authenticated.
                if(Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().isMemberAuth) {
                    MTVUtils.showToast(getActivity(), getString(R.string.player_adult_incomplete));
                } else {
                    MTVUtils.showToast(getActivity(), getString(R.string.player_user_auth_incomplete));
                }
                notifyFailure(102);
            }
        }
    }

    // Request codes: 100 login, 101 adult authorization, 102 authorization result,
    // 103 kids lock, 104 kids lock result popup, 105 MWS authorization result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MTVUtils.print("AdultAuthProcess", "requestCode: " + requestCode + ", resultCode: " + resultCode);
        // Each failing result calls notifyFailure with its own request code (100 to 103) as the
        // error code. Successful results either continue the flow or report success.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    authDone = true;
                    // With the full process on, a login is followed by the adult and kids-lock
                    // checks.
                    if(isFullProcess()) {
                        checkAuthFlow();
                    } else {
                        finish();
                    }
                } else {
                    notifyFailure(100);
                }
                // Runs on both outcomes, so the flag applies to one login attempt only.
                setIsFullProcess(false);
                break;

            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    // A confirmed adult-content prompt opens the verification web view, whose
                    // result comes back as request 105.
                    AdultAuthManager.getInstance().doAudltAuthWebview(this, 105);
                } else {
                    notifyFailure(101);
                }
                break;

            case 102:
                if (resultCode == Activity.RESULT_OK) {
                    // Re-evaluates the global login and adult state from the top.
                    checkAuthFlow();
                } else {
                    Btvmobile.setIsAdult(false);

                    if(Btvmobile.getESSLoginInfo() != null && Btvmobile.getESSLoginInfo().isMemberAuth) {
                        MTVUtils.showToast(getActivity(), getString(R.string.player_adult_incomplete));
                    } else {
                        MTVUtils.showToast(getActivity(), getString(R.string.player_user_auth_incomplete));
                    }

                    notifyFailure(102);
                }
                break;

            case 103:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        int showPopChk = data.getIntExtra("POPUP_SHOW", 0);
                        // A POPUP_SHOW value of 20 shows a confirmation popup first. This break
                        // skips notifySuccess here, and success is reported when that popup
                        // returns as request 104.
                        if (showPopChk == 20) {
                            Intent intent = new Intent(getBaseActivity(), PopupButton.class);
                            intent.putExtra("POPUP_TYPE", 0);
                            intent.putExtra("POPUP_TITLE", getResources().getString(R.string.popup_title_default));
                            intent.putExtra("POPUP_INFO", getString(R.string.popup_kids_lock_setting_success));
                            startActivityForResult(intent, 104);
                            break;
                        }
                    }

                    notifySuccess(true);
                } else {
                    notifyFailure(103);
                }
                break;

            case 104:
                // Success is reported whatever result code the popup returns.
                notifySuccess(true);
                break;

            case 105:
                handleMwsResult(resultCode, data);
                break;
        }
    }

    // Reads the launch arguments.
    private void clearLoading() {
        Bundle b = getArguments();

        // Defaults when a key is absent: state 300, not adult, rating 0.
        channelState = b.getInt("CHANNEL_STATE", 300);
        isAdult = b.getBoolean("IS_ADULT", false);
        rating = b.getInt("RATING", 0);
    }

    /**
     * Picks one next step from the global login and adult state and this channel's arguments. Each
     * branch either launches one screen, whose result returns through onActivityResult, or reports
     * success. Several results re-enter this method, so it runs again after each completed step.
     * Adult channels require login, then adult verification, then the kids-lock popup whenever
     * kids lock is on, without consulting the rating.
     */
    private void checkAuthFlow() {
        if (isAdult) {
            if (!Btvmobile.getIsLogin()) {
                AdultAuthManager.getInstance().doLogin(this, 100);
            } else if (!Btvmobile.getIsAdult()) {
                AdultAuthManager.getInstance().doAdultAuthofAdultContentsPopup(this, 101);
            } else {
                if (!AdultAuthManager.isKidsLockEnabled()) {
                    notifySuccess(false);
                } else {
                    AdultAuthManager.getInstance().doKidsLockPopup(this, 103);
                }
            }
        } else if (!Btvmobile.getIsLogin()) {
            // Channel states that always require a login
            if (channelState == 312 || channelState == 313 ||
                    channelState == 322 ||
                    channelState == 323 ||
                    channelState == 402 ||
                    channelState == 403 ||
                    channelState == 406 ||
                    channelState == 321 ||
                    channelState == 302 ||
                    channelState == 705 ||
                    channelState == 900) {
                AdultAuthManager.getInstance().doLogin(this, 100);
            } else {
                if (AdultAuthManager.isYouth(rating)) {
                    notifySuccess(false);
                } else {
                    AdultAuthManager.getInstance().doLogin(this, 100);
                }
            }
        } else if (!Btvmobile.getIsAdult()) {
            // For example, a logged-in user without adult verification on a channel whose rating
            // isYouth accepts gets success at once. Otherwise the adult prompt opens with request
            // 101.
            if (AdultAuthManager.isYouth(rating)) {
                notifySuccess(false);
            } else {
                AdultAuthManager.getInstance().doAdultAuthofAdultContentsPopup(this, 101);
            }
        } else {
            if (!AdultAuthManager.isKidsLockEnabled()) {
                notifySuccess(false);
            } else {
                // With kids lock on, a rating that isKidsLockPassed accepts skips the popup.
                if (AdultAuthManager.isKidsLockPassed(rating)) {
                    notifySuccess(false);
                } else {
                    AdultAuthManager.getInstance().doKidsLockPopup(this, 103);
                }
            }
        }
    }

    /**
     * Reports the failing code with channelState and item, then removes the fragment. With no
     * listener it only finishes.
     */
    private void notifyFailure(int errCode) {
        if (listener != null) {
            listener.onAdultAuthFailure(errCode, channelState, item);
        }

        finish();
    }

    /**
     * afterUserAuth is true only on the paths through the kids-lock popup (requests 103 and 104).
     * authDone tells whether a login succeeded during this run.
     */
    private void notifySuccess(boolean afterUserAuth) {
        if (listener != null) {
            listener.onAdultAuthSuccess(channelState, item, afterUserAuth, authDone);
        }

        finish();
    }

    public interface AdultAuthListener<V> {
        public abstract void onAdultAuthFailure(int errCode, int channelState, V item);
        public abstract void onAdultAuthSuccess(int channelState, V item, boolean afterUserAuth, boolean authDone);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 as the layout id; the fragment works only through launched screens and their
        // results.
        return 0;
    }

    @Override
    protected void initViews() {

    }

    /**
     * Removes any fragment left on the previous host, binds the activity, and returns the shared
     * instance, on which start creates the fragment that is actually added.
     */
    public static <T extends AppCompatActivity> AdultAuthFragment with(@NonNull T activity) {
        resetFragment();

        host = activity;

        checkLoginActivity(host);

        if (instance == null) {
            instance = new AdultAuthFragment();
        }

        return instance;
    }

    /**
     * Same as the activity form. useChildFragment is stored after resetFragment runs, so the
     * removal uses the previous binding's value.
     */
    public static <T extends Fragment> AdultAuthFragment with(@NonNull T fragment, boolean useChildFragment) {
        resetFragment();

        host = fragment;

        checkLoginActivity(host);

        AdultAuthFragment.useChildFragment = useChildFragment;

        if (instance == null) {
            instance = new AdultAuthFragment();
        }

        return instance;
    }

    /**
     * Removes an "AdultAuth" fragment from the bound host and clears the listener. It does nothing
     * without a host, and for a fragment host whose view is destroyed it returns before clearing
     * the listener.
     */
    public static void resetFragment() {
        if (host == null) return;

        if (host instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) host;
            AdultAuthFragment fragment = (AdultAuthFragment) FragmentHelper.with(activity).findFragmentByTag("AdultAuth");
            if (fragment != null) {
                FragmentHelper.with(activity).remove(fragment);
            }
        } else if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            if ( fragment instanceof BaseFragment ) {
                if ( ( ( BaseFragment ) fragment ).isDestroyView() ) return;
            }
            AdultAuthFragment helperFragment = (AdultAuthFragment) FragmentHelper.with(fragment, useChildFragment).findFragmentByTag("AdultAuth");
            if (helperFragment != null) {
                FragmentHelper.with(fragment, useChildFragment).remove(helperFragment);
            }
        }

        listener = null;
    }

    /**
     * Resolves a BaseActivity from an activity or a BaseFragment and broadcasts a finish request
     * naming LoginActivity's simple name.
     */
    public static boolean checkLoginActivity(Object object) {
        BaseActivity activity = null;
        if ( object instanceof BaseActivity) {
            activity = (BaseActivity)object;
        } else if ( object instanceof BaseFragment) {
            activity = ((BaseFragment) object).getBaseActivity();
        } else {
            return false;
        }
        MTVUtils.sendBroadcastForFinish(activity, LoginActivity.class.getSimpleName());
        return false;
    }

    @Override
    public Context getContext() {
        // Answers with the host's context instead of this fragment's own: the application context
        // for an activity host, the host fragment's context otherwise, and null when no host is
        // bound.
        if(host instanceof AppCompatActivity) {
            return  ((AppCompatActivity)host).getApplicationContext();
        } else if(host instanceof Fragment) {
            return ((Fragment) host).getContext();
        }
        return null;
    }

    /**
     * Call after with. The listener is stored statically, the bundle carries what clearLoading
     * reads, and a fresh instance replaces any earlier "AdultAuth" fragment. Nothing is added when
     * no host is bound, the host activity is finishing or the host fragment is being removed, but
     * the listener stays set in those cases.
     */
    public void start(int channelState, boolean isAdult, int rating, V item, AdultAuthListener<V> listener) {
        AdultAuthFragment.listener = (AdultAuthListener) listener;

        Bundle b = new Bundle();
        b.putInt("CHANNEL_STATE", channelState);
        b.putBoolean("IS_ADULT", isAdult);
        b.putInt("RATING", rating);

        instance = new AdultAuthFragment();
        instance.setItem(item);
        instance.setArguments(b);
        if (host instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) host;
            if ( activity.isFinishing() ) return;

            AdultAuthFragment fragment = (AdultAuthFragment) FragmentHelper.with(activity).findFragmentByTag("AdultAuth");
            if (fragment != null) {
                FragmentHelper.with(activity).remove(fragment);
            }
            FragmentHelper.with(activity).add(instance, "AdultAuth");

        } else if (host instanceof Fragment) {
            Fragment fragment = (Fragment) host;
            if ( fragment.isRemoving() ) return;

            AdultAuthFragment helperFragment = (AdultAuthFragment) FragmentHelper.with(fragment, useChildFragment).findFragmentByTag("AdultAuth");
            if (helperFragment != null) {
                FragmentHelper.with(fragment, useChildFragment).remove(helperFragment);
            }
            FragmentHelper.with(fragment, useChildFragment).add(instance, "AdultAuth");
        }
    }

    public void start(int channelState, boolean isAdult, String rating, V item, AdultAuthListener<V> listener) {
        // The text rating is converted by AdultAuthManager.toIntRating before delegating.
        start(channelState, isAdult, AdultAuthManager.toIntRating(rating), item, listener);
    }

    public void start(int channelState, boolean isAdult, BtvCodeEnums.RatingType rating, V item, AdultAuthListener<V> listener) {
        start(channelState, isAdult, AdultAuthManager.toIntRating(rating), item, listener);
    }

    /**
     * Drops the static host, instance and listener references without removing a fragment that is
     * already added.
     */
    public static void destroy() {
        host = null;
        instance = null;
        listener = null;
    }
}
