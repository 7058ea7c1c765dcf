/*
 * Runs a sign-in screen in one of two forms, chosen by the "layout" extra: a list of stored login
 * tokens to pick from, or a web login page shown after a background server check. Each user action
 * or page event sets the resultCode and callResult fields and calls finishWithResult. onDestroy
 * then reports that pair to the callback taken from SSOInterface.pendingCallback, or reports
 * CANCEL when no code was set. In the web form, SslCheckTask checks the host, loadWebView wires
 * the callbacks of the main and sub web views, and page events either end the activity, open or
 * close the sub web view through handleWebViewOpen and SubWebViewRunnable, or start the device
 * account chooser, whose pick goes back to the page through a script call. In the list form,
 * showAccountList rebuilds the rows from the token database on create and on every resume, and a
 * row's logout icon opens a confirm dialog that logs out and lists the rows again.
 */
package tid.sktelecom.ssolib;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import tid.sktelecom.ssolib.core.CertPinningTrustManager;
import tid.sktelecom.ssolib.db.SecurePrefs;
import tid.sktelecom.ssolib.http.SSOWebView;
import tid.sktelecom.ssolib.model.SSOToken;
import tid.sktelecom.ssolib.model.WebViewDefault;
import tid.sktelecom.ssolib.model.WebViewSocialLogin;
import tid.sktelecom.ssolib.model.WebViewType;
import tid.sktelecom.ssolib.util.DeviceInfo;
import tid.sktelecom.ssolib.util.LoadingView;
import tid.sktelecom.ssolib.util.SSODialog;
import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

/**
 * One instance serves one request. Every exit path funnels through finishWithResult, so the
 * listener registered at creation gets at most one onResponse call, from onDestroy.
 */
public class SSOActivity extends Activity {

    /**
     * The int values must match the "layout" extra read in onCreate: 0 shows the account list and
     * 1 shows the web login.
     */
    public enum LayoutType {
        SELECT_ACCOUNT(0),
        WEBVIEW(1);

        private int value;
        LayoutType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * showAccountList sets this from isRealName and then only tests whether it equals
     * REAL_NAME_SERVICE, so every other value takes the non-real-name branches.
     */
    private enum RealNameMode {
        REAL_NAME_SERVICE,      // 실명 로그인
        NON_REAL_NAME_SERVICE,  // 비실명 로그인
        MERGE_LOGIN,            // 아이디 통합 로그인
        ACCOUNT_MANAGE,         // 계정 관리
        NONE;                   // N/A
    }

    /**
     * packageName is compared with the account type string that AccountManager reports and is used
     * as the chooser filter; provider is the label handed to the page's setGoogleAccountInfo
     * script.
     */
    private enum AccountType {
        GOOGLE_ACCOUNT("google","com.google"),NAVER_ACCOUNT("naver","com.nhn.android.naveraccount");

        private String provider;
        private String packageName;

        AccountType(String provider,String packageName) {
            this.provider = provider;
            this.packageName = packageName;
        }
        public String getProvider() {
            return provider;
        }
        public String getPackageName() {
            return packageName;
        }
    }

    /**
     * The launching intent, kept so showAccountList and confirmListener can read its extras again
     * after onCreate.
     */
    private Intent intent;
    private LoadingView progressDialog;
    /**
     * onDestroy forwards any code other than CANCEL only when this is true, so each result path
     * calls setResultReady before finishWithResult.
     */
    private boolean resultReady = false;
    /**
     * Static, so it is shared by all instances in the process and keeps its value between
     * launches. The loading view's cancel handler sets it, and each showAccountList call clears
     * it.
     */
    private static boolean cancelled;
    /**
     * Outcome handed to the listener, one of "OK", "FAIL", "CANCEL", "SELECTID", "NEWID",
     * "ID_PW_LOGIN", "CHANNEL_ID_LOGIN", "NO TOKENS" or "SSL_VERIFY_FAIL". When it is null or
     * empty at destroy time, it becomes "CANCEL".
     */
    private String resultCode;
    /**
     * Payload sent with resultCode: the JSON text of a web login, the chosen login ID, or a short
     * error message.
     */
    private String callResult;
    private String tmapId;
    private String linkChannelName;
    private String linkChannelId;
    private boolean linkIsRealName;
    private SSOInterface.RequestCallback resultListener = null;
    /**
     * Reset to zero in showAccountList and incremented once for each row that addAccountRows adds.
     */
    private int listedCount = 0;
    /**
     * Set after the first showAccountList pass so that descriptions and button listeners are set
     * up only once, even though the list is rebuilt on every resume.
     */
    private boolean listInitialized = false;
    ArrayList<SSOToken> tokens;
    private LayoutType layoutType;
    private SSODialog dialog;
    private SSOWebView mainWebView = null;
    private SSOWebView subWebView = null;
    RelativeLayout mainLayout;
    RelativeLayout subLayout;
    private TextView subTitle;
    private Context context;
    /**
     * The running server check. finishWithResult and onDestroy cancel it, and in that case
     * AsyncTask skips onPostExecute, so no page is loaded after the activity ends.
     */
    SslCheckTask loginTask;
    private AccountType accountType;
    /**
     * Random request code for the account chooser; onActivityResult ignores results carrying any
     * other code.
     */
    private int chooseAccountRequestCode;
    /**
     * Random request code for the GET_ACCOUNTS permission prompt, matched in
     * onRequestPermissionsResult.
     */
    private int permissionRequestCode = 0;

    /**
     * Closes whichever dialog is current. A failure, such as the window already being gone, is
     * only logged so that the tap can't crash the activity.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try { if (dialog != null) dialog.dismiss();
            } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
        }
    };

    /**
     * The "yes" action of the logout dialog. It logs out selectedLoginId through SSOInterface and
     * then either refreshes the list or ends the activity once no tokens remain.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try { if (dialog != null) dialog.dismiss();
            } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
            try { if (progressDialog != null) progressDialog.show();
            } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
            // The extra is cast without a check, so the caller must store a HashMap<String,
            // String> under "param".
            HashMap<String, String> param = (HashMap<String, String>)intent.getSerializableExtra("param");
            SSOInterface.logoutByLoginId(context, param, selectedLoginId, false,false, new SSOInterface.ResultCallback() {
                @Override
                public void onResult(HashMap<String, String> result) {
                    try { if (progressDialog != null) progressDialog.dismiss();
                    } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
                    // If the user cancelled the loading view while the logout was running, the
                    // local cleanup and the button change are skipped, but the token count check
                    // below still runs.
                    if (!cancelled) {
                        // The local token is deleted and a sync request carrying the integer 2 and
                        // the login ID is queued only when the result has no "error" entry or the
                        // entry differs from "0". When it equals "0", the database is left as it
                        // is.
                        if (result.get("error") == null || !"0".equals(result.get("error"))) {
                            SSOInterface.getDBHandler(context).deleteTokenOfUser(selectedLoginId,false);
                            SSOInterface.getTokenSyncTask(context).requestSync(
                                    new Object[] { Integer.valueOf(2), selectedLoginId }
                            );
                        }
                        int loginedLoginIdCount = SSOInterface.getDBHandler(context).getTokenCount();
                        // With fewer than three stored tokens, the next button is made fully
                        // opaque (alpha 255) and enabled, and tapping it ends the activity with
                        // ID_PW_LOGIN. For example, after logging out one of three accounts, the
                        // count drops to 2 and the button turns on.
                        if (loginedLoginIdCount < 3){
                            Button btn = (Button)findViewById(R.id.ssolib_sso_login_btn_next);
                            btn.getBackground().setAlpha(255);
                            btn.setEnabled(true);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resultCode = "ID_PW_LOGIN";
                                    setResultReady();
                                    finishWithResult();
                                }
                            });
                        }
                    }
                    // The count is read again after any deletion. Zero tokens ends the activity
                    // with NO TOKENS; otherwise the rows are rebuilt from the database.
                    if (SSOInterface.getDBHandler(context).getTokenCount() < 1) {
                        resultCode = "NO TOKENS";
                        setResultReady();
                        finishWithResult();
                    } else {
                        showAccountList();
                    }
                }
            });
        }
    };

    /**
     * Converts density-independent pixels with the display density; at density 3.0, 10 dp gives 30
     * px. Callers cast the result to int, which drops the fraction.
     */
    private float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Requests that the soft keyboard be hidden for the window that holds the given view; any
     * attached view of that window works.
     */
    private void hideKeyboard(Context context, View windowToken) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken.getWindowToken(), 0);
    }

    /**
     * Sets the whole sentence as spannable text and colors only the first occurrence of target.
     * For example, sentence "abc xyz" with target "xyz" colors characters 4 to 7. A null or absent
     * target leaves the text uncolored.
     */
    private void highlightText(TextView targetView, String sentense, String target, int color) {

        targetView.setText(sentense, TextView.BufferType.SPANNABLE);
        Spannable s = (Spannable)targetView.getText();
        if (target != null) {
            int start = sentense.indexOf(target);
            if (start >= 0) {
                s.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Runs on the UI thread from onCheckResult once the server check passes. It binds the two web
     * views and the close icon, then loads the main page.
     */
    private void loadWebView(String url, String parameter) {

        mainLayout = (RelativeLayout)findViewById(R.id.ssolib_layout_webview_main);
        subLayout = (RelativeLayout)findViewById(R.id.ssolib_layout_webview_sub);

        ProgressBar progressBar = (ProgressBar)findViewById(R.id.ssolib_webview_main_progressbar);

        mainWebView = (SSOWebView)findViewById(R.id.ssolib_webview_main);
        subWebView = (SSOWebView)findViewById(R.id.ssolib_webview_sub);

        // The main view drives the page progress bar; the sub view gets none.
        mainWebView.setProgressBar(progressBar);

        subTitle = (TextView)findViewById(R.id.ssolib_sub_webview_title);

        // Page events from the main view. getValue answers synchronous queries from the page,
        // dispatch ends the activity with a result, and dispatchWithArg opens or closes the sub
        // web view.
        mainWebView.setCallback(new SSOWebView.WebViewCallback() {
            @Override
            public String getValue(SsoConfig.WebviewEvent tag) {
                // The account request only starts the permission-and-chooser flow and returns an
                // empty string at once. The chosen account reaches the page later through the
                // setGoogleAccountInfo script call. Any other tag gets null.
                if (tag == SsoConfig.WebviewEvent.WEBVIEW_MAIN_GET_GOOGLE_ACCOUNT) {

                    accountType = AccountType.GOOGLE_ACCOUNT;

                    requestAccountList();

                    return "";
                }
                return null;
            }

            @Override
            public void dispatch(SsoConfig.WebviewEvent tag, String params) {
                if (params != null) { SsoLog.debug(params); }
                // "OK" requires a listener, non-null params, and parsed text that begins with "{"
                // and ends with "}" after trimming. For example, params that parse to "{...}" give
                // OK, and anything else, or a missing listener, gives FAIL.
                if (tag == SsoConfig.WebviewEvent.WEBVIEW_MAIN_LOGIN_RESULT) {
                    if (resultListener != null && params != null) {
                        callResult = DeviceInfo.parseQueryToJson(params);
                        if (callResult.trim().startsWith("{") && callResult.trim().endsWith("}")) {
                            resultCode = "OK";
                        } else {
                            resultCode = "FAIL";
                        }
                    } else {
                        resultCode = "FAIL";
                    }
                } else if (tag == SsoConfig.WebviewEvent.WEBVIEW_MAIN_CLOSE) {
                    resultCode = "CANCEL";
                } else if (tag == SsoConfig.WebviewEvent.WEBVIEW_MAIN_SSL_VERIFY_FAIL) {
                    resultCode = "SSL_VERIFY_FAIL";
                    callResult = "SSL Verify failed"; //전달 오류메시지 명시
                } else if (tag == SsoConfig.WebviewEvent.WEBVIEW_MAIN_CONNECTION_ERROR) {
                    resultCode = "FAIL";
                    callResult = "Connection fail"; //전달 오류메시지 명시
                } else {
                    resultCode = "FAIL";
                }
                // Every dispatch path reaches this, so each event from the main view's dispatch
                // ends the activity with the code chosen above.
                setResultReady();
                finishWithResult();
            }

            @Override
            public void dispatchWithArg(SsoConfig.WebviewEvent tag, String op, String option) {
                // An open-task event with an option is handed to handleWebViewOpen. One without an
                // option ends the activity as CANCEL, and any other tag ends it as FAIL.
                if (tag == SsoConfig.WebviewEvent.WEBVIEW_OPEN_TASK) {
                    if (option != null) {
                        try {
                            handleWebViewOpen(op, option);
                        } catch(Exception e) {
                            SsoLog.errorWithTag(SsoLog.getTag(), e.getMessage());
                        }
                    } else {
                        resultCode = "CANCEL";
                        setResultReady();
                        finishWithResult();
                    }
                } else {
                    resultCode = "FAIL";
                    setResultReady();
                    finishWithResult();
                }
            }
        });

        // The sub view only forwards open and close tasks. Its dispatch does nothing, and a null
        // option goes to handleWebViewOpen, which returns without acting.
        subWebView.setCallback(new SSOWebView.WebViewCallback() {
            @Override
            public String getValue(SsoConfig.WebviewEvent tag) {
                return null;
            }

            @Override
            public void dispatch(SsoConfig.WebviewEvent tag, String params) {
            }

            @Override
            public void dispatchWithArg(SsoConfig.WebviewEvent tag, String op, String option) {
                if (tag == SsoConfig.WebviewEvent.WEBVIEW_OPEN_TASK) {
                    try {
                        handleWebViewOpen(op, option);
                    } catch(Exception e) {
                        SsoLog.errorWithTag(SsoLog.getTag(), e.getMessage());
                    }
                }
            }
        });

        // The close icon uses the same "closeWebview" path as a page request, so the sub view is
        // closed and the main page is told through tidSDK.closeTask.
        ImageView iv = (ImageView)findViewById(R.id.ssolib_webview_close);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleWebViewOpen("closeWebview","closeWebview");
            }
        });

        String urlString = null;
        if (parameter != null && !"".equals(parameter)) {
            urlString = url + "?" + parameter;
        }
        SsoLog.debug("url = " + urlString);
        if (urlString == null) {
            finishWithResult();
            return;
        }
        mainLayout.setVisibility(View.VISIBLE);
        mainWebView.loadUrl(urlString);
        // The loading view opened in onCreate is closed here once loading starts; the page
        // progress bar covers the rest.
        try { if (progressDialog != null) progressDialog.dismiss(); } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
    }

    /**
     * Adds one row to the list body for each token whose realYN equals displayRealName_Y_or_N,
     * ignoring case, so calling it with "Y" and then "N" on the same list shows real-name rows
     * first. tokens_enabled sets the row's enabled state; Android does not call the touch listener
     * of a disabled view, so disabled rows can't be selected, while their logout icons still
     * respond.
     */
    private void addAccountRows(RealNameMode realNameMode,
                                ArrayList<SSOToken> tokens,
                                boolean tokens_enabled,
                                String displayRealName_Y_or_N) {

        ScrollView scrollView = (ScrollView)findViewById(R.id.ssolib_scrollview);

        // Resource IDs copied into locals for the styling below.
        int R_string_realid_y_string = R.string.ssolib_string_realid_y;
        int R_string_realid_n_string = R.string.ssolib_string_realid_n;
        int R_string_tmapid = R.string.ssolib_string_tmapid;
        int R_drawable_btn_login_realname = R.drawable.ssolib_btn_login_realname;
        int R_drawable_btn_login_non_realname = R.drawable.ssolib_btn_login_non_realname;
        int R_color_ssolib__color_text_white_gray01 = R.color.ssolib_color_text_white_gray01;
        int R_color_ssolib_color_gray_01 = R.color.ssolib_color_gray_01;
        int R_color_ssolib_color_text_grayd3_gray60 = R.color.ssolib_color_text_grayd3_gray60;
        int R_color_ssolib_color_gray_60 = R.color.ssolib_color_gray_60;
        int R_drawable_btn_logout_realname = R.drawable.ssolib_btn_logout_realname;
        int R_drawable_btn_logout_non_realname = R.drawable.ssolib_btn_logout_non_realname;

        LinearLayout wrap = (LinearLayout)findViewById(R.id.ssolib_layout_account_list_body);

        for (final SSOToken token: tokens) {
            if (displayRealName_Y_or_N.equalsIgnoreCase(token.getRealYN())) {
                listedCount++;
                final AccountRow accountRow = new AccountRow();
                accountRow.token = token;
                // Each row is a RelativeLayout holding the full-width account view plus a 44×50 dp
                // logout icon aligned right. The text's 44 dp right margin keeps the login ID
                // clear of the icon.
                RelativeLayout accountLayout = new RelativeLayout(this);
                accountLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                accountLayout.setPadding(0,0,0,(int)dpToPx(this,10));

                LinearLayout accountView = new LinearLayout(this);
                LinearLayout.LayoutParams accountViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)dpToPx(context,50), 1);
                accountView.setOrientation(LinearLayout.VERTICAL);
                accountViewParams.setMargins(0,0,(int)dpToPx(this,1),0);
                accountView.setLayoutParams(accountViewParams);

                accountView.setClickable(true);
                accountView.setEnabled(tokens_enabled);

                LinearLayout textLayout = new LinearLayout(this);
                textLayout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)dpToPx(context,50));
                textLayoutParams.setMargins((int)dpToPx(this,13),(int)dpToPx(this,5),(int)dpToPx(this,44),(int)dpToPx(this,5));
                textLayout.setLayoutParams(textLayoutParams);

                final TextView id = new TextView(this);
                id.setTypeface(Typeface.SANS_SERIF);
                id.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                id.setClickable(false);
                id.setSingleLine();
                id.setEllipsize(TextUtils.TruncateAt.END);
                accountRow.titleView = id;

                final TextView description = new TextView(this);
                description.setTypeface(Typeface.SANS_SERIF);
                description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                description.setClickable(false);
                description.setSingleLine();
                accountRow.descView = description;

                textLayout.addView(id);
                textLayout.addView(description);
                accountView.addView(textLayout);

                final ImageView logoutBtn = new ImageView(this);
                logoutBtn.setScaleType(ImageView.ScaleType.CENTER);
                // A default image that the branch below replaces for both kinds of token.
                logoutBtn.setImageResource(R_drawable_btn_logout_realname);
                logoutBtn.setClickable(true);
                RelativeLayout.LayoutParams logoutBtnParams = new RelativeLayout.LayoutParams((int)dpToPx(context, 44), (int)dpToPx(context, 50));
                logoutBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                accountRow.iconView = logoutBtn;

                // Only realYN "Y", in any case, gets real-name styling. Every other value, "N"
                // included, gets the non-real style, and the part of its description held in a
                // string resource is colored with the given ARGB value.
                final boolean isRealName = token.getRealYN().equalsIgnoreCase("Y");
                id.setText(token.getLoginID());
                if (isRealName) {
                    accountView.setBackgroundResource(R_drawable_btn_login_realname);
                    id.setTextColor(getResources().getColorStateList(R_color_ssolib__color_text_white_gray01));
                    description.setTextColor(getResources().getColorStateList(R_color_ssolib_color_text_grayd3_gray60));
                    description.setText(getString(R_string_realid_y_string));
                    logoutBtn.setImageResource(R_drawable_btn_logout_realname);
                } else {
                    accountView.setBackgroundResource(R_drawable_btn_login_non_realname);
                    id.setTextColor(getResources().getColorStateList(R_color_ssolib_color_gray_01));
                    description.setTextColor(getResources().getColorStateList(R_color_ssolib_color_gray_60));
                    description.setText(getString(R_string_realid_n_string));
                    logoutBtn.setImageResource(R_drawable_btn_logout_non_realname);
                    highlightText(description, getString(R_string_realid_n_string), getString(R.string.ssolib_string_realid_n_sub_change_color), 0xffed1f46);
                }
                // When the token's login ID equals the "tmapID" extra, that description replaces
                // the one set above, and it is colored only when realYN is "N".
                if (tmapId != null && tmapId.equals(token.getLoginID())) {
                    description.setText(getString(R_string_tmapid));
                    if (token.getRealYN().equalsIgnoreCase("N")) {
                        highlightText(description, getString(R_string_tmapid), getString(R.string.ssolib_string_tmapid_sub_change_color), 0xffed1f46);
                    }
                }
                accountView.setTag(accountRow);
                // Press handling is done by hand: the pressed state is copied to the row's child
                // views, and the scroll view is kept from taking over the gesture while the finger
                // is down. The raw event coordinates are checked against the row's global visible
                // rect to decide whether the finger is still on the row.
                accountView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean action_up = false;
                        AccountRow r = (AccountRow)v.getTag();
                        Rect rect = new Rect();
                        v.getGlobalVisibleRect(rect);
                        boolean inbound = rect.contains((int)(event.getRawX()),(int)(event.getRawY()));
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                v.setPressed(true);
                                r.titleView.setPressed(true);
                                r.descView.setPressed(true);
                                // The icon's pressed state follows the row's only for real-name
                                // rows, whose icon drawables are made to change with the row.
                                if (isRealName) r.iconView.setPressed(true);
                                scrollView.requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_UP:
                                action_up = true;
                                v.setPressed(false);
                                r.titleView.setPressed(false);
                                r.descView.setPressed(false);
                                if (isRealName) r.iconView.setPressed(false);
                                scrollView.requestDisallowInterceptTouchEvent(false);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                v.setPressed(inbound);
                                r.titleView.setPressed(inbound);
                                r.descView.setPressed(inbound);
                                if (isRealName) r.iconView.setPressed(inbound);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                v.setPressed(false);
                                r.titleView.setPressed(false);
                                r.descView.setPressed(false);
                                if (isRealName) r.iconView.setPressed(false);
                                break;
                        }

                        // A release inside the row selects it: the login ID becomes callResult and
                        // the code becomes SELECTID. Releasing after dragging off the row only
                        // clears the pressed state.
                        if (action_up && inbound) {
                            callResult = r.token.getLoginID();
                            resultCode = "SELECTID";
                            setResultReady();
                            finishWithResult();
                        }

                        // Returning true consumes the whole gesture, so this listener receives the
                        // later MOVE and UP events for the same touch.
                        return true;
                    }
                });

                logoutBtn.setTag(accountRow);

                // The logout icon's handler follows the same press rules as the row but, on
                // release inside, asks for confirmation instead of selecting.
                logoutBtn.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        boolean action_up = false;
                        AccountRow r = (AccountRow)v.getTag();
                        Rect rect = new Rect();
                        v.getGlobalVisibleRect(rect);
                        boolean inbound = rect.contains((int)(event.getRawX()),(int)(event.getRawY()));
                        int action = event.getAction();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                v.setPressed(true);
                                r.iconView.setPressed(true);
                                scrollView.requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_UP:
                                action_up = true;
                                v.setPressed(false);
                                r.iconView.setPressed(false);
                                scrollView.requestDisallowInterceptTouchEvent(false);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // A move that stays inside keeps the pressed state. A move outside
                                // falls through into the CANCEL case and clears it.
                                if (inbound) {
                                    v.setPressed(true);
                                    r.iconView.setPressed(true);
                                    break;
                                }
                            case MotionEvent.ACTION_CANCEL:
                                v.setPressed(false);
                                r.iconView.setPressed(false);
                                break;
                        }

                        if (action_up && inbound) {
                            // Stored in the field because confirmListener reads it after the
                            // dialog closes. The dialog message is the logout string formatted
                            // with this login ID.
                            selectedLoginId = r.token.getLoginID();
                            String message = getString(R.string.ssolib_string_logout_message);
                            try { dialog = new SSODialog(v.getContext(), SSODialog.TYPE_CONFIRM,
                                    null,
                                    String.format(message, r.token.getLoginID()),
                                    getString(R.string.ssolib_string_button_no),
                                    getString(R.string.ssolib_string_button_yes),
                                    dismissListener,
                                    confirmListener
                            );
                                dialog.show();
                            } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
                        }
                        return true;
                    }
                });

                // Spoken label for accessibility services: the login ID, the description and a
                // hint that double tapping logs in.
                accountView.setContentDescription(id.getText() + ", " + description.getText() + "버튼, 더블 탭을 하면 로그인이 됩니다.");
                accountLayout.addView(accountView);

                logoutBtn.setContentDescription("로그아웃 하기 버튼");
                accountLayout.addView(logoutBtn, logoutBtnParams);

                wrap.addView(accountLayout);
            }
        }
    }


    /**
     * Posts the sub web view change to the UI thread, since the web view callbacks that lead here
     * may run on another thread.
     */
    private void runSubWebView(final WebViewType webViewType) {
        runOnUiThread(new SubWebViewRunnable(webViewType));
    }


    private void initViews() {
    }

    /**
     * Must be called before finishWithResult for onDestroy to forward any code other than CANCEL.
     */
    private void setResultReady() {
        resultReady = true;
    }

    /**
     * Picks the sub web view action from the page's op string. "popupWebview" and
     * "callbackWebview" build a WebViewSocialLogin, and any other op, such as "closeWebview",
     * builds a WebViewDefault. A null op or option does nothing.
     */
    private void handleWebViewOpen(String op, String option) {

        if (option == null || op == null) {
            return;
        }
        WebViewType webViewType;
        if ("popupWebview".equals(op)) {
            webViewType = new WebViewSocialLogin(op, option);
            // When the popup wants a callback and any of its account apps is installed, the
            // account chooser flow runs instead of opening the popup; otherwise the popup opens in
            // the sub web view.
            if (webViewType.shouldWebViewCallback()) {

                accountType = AccountType.NAVER_ACCOUNT;

                if (DeviceInfo.hasAnyPackageInstalled(context,webViewType.getAccountApp())) {
                    requestAccountList();
                    return;
                }
            }
        } else if ("callbackWebview".equals(op)) {
            webViewType = new WebViewSocialLogin(op, option);
        } else {
            webViewType = new WebViewDefault(op, option);
        }

        runSubWebView(webViewType);
    }

    /**
     * Closes the current dialog and cancels the server check before finishing. The result itself
     * is sent from onDestroy, not from here.
     */
    private void finishWithResult() {
        try { if (dialog != null) { dialog.dismiss(); dialog = null; } } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
        if(loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        finish();
    }

    /**
     * Fills the %s placeholder in the layout's texts with the service name using String.format, so
     * a null name shows as "null". The fixed substrings are colored, and the merge description is
     * formatted only when a merge login ID was passed.
     */
    private void setDescriptions(String ssoServiceName, String mergeLoginId) {
        TextView tv3 = (TextView)findViewById(R.id.ssolib_textview_login_description_3);
        highlightText(tv3, tv3.getText().toString(), "T아이디 3개", 0xffed1f46);

        TextView tv2 = (TextView)findViewById(R.id.ssolib_textview_login_description_2);
        String desc2 = tv2.getText().toString();
        desc2 = String.format(desc2, ssoServiceName);
        tv2.setText(desc2);
        highlightText(tv2, tv2.getText().toString(), "본인 확인으로", 0xffed1f46);

        TextView tv5 = (TextView)findViewById(R.id.ssolib_btn_channel_id_login);
        String desc5 = tv5.getText().toString();
        desc5 = String.format(desc5, ssoServiceName);
        tv5.setText(desc5);
        if (mergeLoginId != null) {
            TextView tv4 = (TextView)findViewById(R.id.ssolib_textview_login_description_4);
            String desc4 = tv4.getText().toString();
            desc4 = String.format(desc4, ssoServiceName);
            tv4.setText(desc4);
        }
    }

    /**
     * Rebuilds the account screen from the intent's extras and the stored tokens. It runs from
     * onCreate and again from onResume, so the list follows token changes made while the activity
     * was in the background.
     */
    private void showAccountList() {

        String ssoServiceName = null;
        boolean isRealName = true;
        boolean isIdPwLogin = false;
        boolean isChannelIdLogin = false;
        String mergeLoginId = null;
        String visibleType = null;

        mergeLoginId = intent.getStringExtra("mergeLoginID");
        isRealName = intent.getBooleanExtra("isRealName",false);
        isIdPwLogin = intent.getBooleanExtra("isIdPwLogin",false);
        isChannelIdLogin = intent.getBooleanExtra("isChannelLogin",false);
        visibleType = intent.getStringExtra("visibleType");
        ssoServiceName = intent.getStringExtra("app_name");

        // Loaded fresh on each call, so a logout from confirmListener shows up when the list is
        // rebuilt.
        tokens = SSOInterface.getDBHandler(context).getAllTokens();
        SsoLog.debug("SELECT ACCOUNT from DB token count="+tokens.size());
        listedCount = 0;
        cancelled = false;

        // With no stored tokens there is nothing to show, so the activity ends with NO TOKENS
        // before any view is touched.
        if (tokens.size() == 0) {
            resultCode = "NO TOKENS";
            setResultReady();
            finishWithResult();
            return;
        }

        LinearLayout wrap = (LinearLayout)findViewById(R.id.ssolib_layout_account_list_body);
        // Clears the rows of the previous pass; without this, each resume would append a second
        // copy of every row.
        if (wrap.getChildCount() > 0) wrap.removeAllViews();

        findViewById(R.id.ssolib_layout_login).setVisibility(View.VISIBLE);
        findViewById(R.id.ssolib_layout_channel_info_login).setVisibility(View.GONE);

        // Every optional section is hidden first, and the branches below show only the ones the
        // current mode needs, so each pass starts from the same state.
        findViewById(R.id.ssolib_layout_bottom_desc_1).setVisibility(View.GONE);
        findViewById(R.id.ssolib_layout_top_desc_account_manage).setVisibility(View.GONE);
        findViewById(R.id.ssolib_layout_cancel_next).setVisibility(View.GONE);
        findViewById(R.id.ssolib_layout_top_desc_merge).setVisibility(View.GONE);
        findViewById(R.id.ssolib_layout_other_id_login).setVisibility(View.GONE);
        findViewById(R.id.ssolib_layout_top_desc_real_name_service).setVisibility(View.GONE);
        findViewById(R.id.ssolib_layout_bottom_desc_2).setVisibility(View.GONE);
        findViewById(R.id.ssolib_layout_channel_id_login).setVisibility(View.GONE);
        findViewById(R.id.ssolib_layout_top_desc_non_real_name_service).setVisibility(View.GONE);

        RelativeLayout ssoLoginLayout = (RelativeLayout)findViewById(R.id.ssolib_layout_sso_login);

        // A missing or empty visibleType counts as "S1", which in real-name mode hides non-real
        // tokens when both kinds are stored.
        if (visibleType == null || "".equalsIgnoreCase(visibleType)) {
            visibleType = "S1";
        }

        ArrayList<SSOToken> mergeLogins = new ArrayList<>();
        ArrayList<SSOToken> otherLogins = new ArrayList<>();

        int count = 0;
        int countOfRealName = 0;
        int countOfNonRealName = 0;
        // Counts real and non-real tokens and splits off the one matching mergeLoginID. For
        // example, realYN Y, N, Y with the second token's ID as mergeLoginID gives countOfRealName
        // 2, countOfNonRealName 1, mergeLogins [second] and otherLogins [first, third]. Any realYN
        // other than "Y" counts as non-real.
        while(count < tokens.size()) {
            if (tokens.get(count).getRealYN().equalsIgnoreCase("Y")) {
                countOfRealName++;
            } else {
                countOfNonRealName++;
            }

            if (mergeLoginId != null && mergeLoginId.equals(tokens.get(count).getLoginID())) {
                mergeLogins.add(tokens.get(count));
            } else {
                otherLogins.add(tokens.get(count));
            }
            count++;
        }

        // When a linked channel is given, its own real-name flag replaces the "isRealName" extra
        // for the whole screen.
        if (linkChannelId != null) {
            isRealName = linkIsRealName;
        }

        RealNameMode realNameMode = RealNameMode.NONE;
        if (isRealName) {
            realNameMode = RealNameMode.REAL_NAME_SERVICE;
        } else {
            realNameMode = RealNameMode.NON_REAL_NAME_SERVICE;
        }

        // Header choice: ID/password mode shows the account-manage header with cancel and next
        // buttons. Without a merge ID, a linked channel shows the channel info screen and
        // otherwise the real-name or non-real-name header is shown. With a merge ID, the merge
        // header is shown.
        if (isIdPwLogin) {
            findViewById(R.id.ssolib_layout_top_desc_account_manage).setVisibility(View.VISIBLE);
            findViewById(R.id.ssolib_layout_cancel_next).setVisibility(View.VISIBLE);
        } else if (mergeLoginId == null) {
            if (linkChannelId != null) {
                findViewById(R.id.ssolib_layout_login).setVisibility(View.GONE);
                findViewById(R.id.ssolib_layout_channel_info_login).setVisibility(View.VISIBLE);
                TextView tv7 = (TextView)findViewById(R.id.ssolib_textview_link_channel_name);
                TextView tv8 = (TextView)findViewById(R.id.ssolib_textview_login_description_8);

                String desc7 = tv7.getText().toString();
                String desc8 = tv8.getText().toString();
                if (!TextUtils.isEmpty(linkChannelName)) {
                    String name = linkChannelName;
                    String name2 = linkChannelName;
                    // The name is shortened separately for the two texts. For example, a
                    // 20-character name shows as its first 13 characters plus "..." in the title
                    // and its first 17 plus "..." in the description, while a 15-character name is
                    // cut only in the title.
                    if (name.length() > 17) { name2 = name.substring(0,17) + "..."; }
                    if (name.length() > 13) { name = name.substring(0,13) + "..."; }
                    tv7.setText(String.format(desc7, name));
                    desc8 = String.format(desc8, name2);
                } else {
                    tv7.setText(String.format(desc7, getString(R.string.ssolib_alternative_channel_name)));
                    desc8 = String.format(desc8, getString(R.string.ssolib_alternative_channel_name));
                }
                tv8.setText(desc8);
            } else {
                if (isRealName) {
                    findViewById(R.id.ssolib_layout_top_desc_real_name_service).setVisibility(View.VISIBLE);
                } else if (!isRealName) {
                    findViewById(R.id.ssolib_layout_top_desc_non_real_name_service).setVisibility(View.VISIBLE);
                }
            }
        } else {
            findViewById(R.id.ssolib_layout_top_desc_merge).setVisibility(View.VISIBLE);
        }

        // Footer, skipped in ID/password mode. Real-name mode shows bottom_desc_1 only when no
        // real-name token exists, bottom_desc_2 only without a merge ID, and the other-ID link.
        // Non-real mode shows the other-ID link laid out horizontally with a 29 dp top margin.
        if (!isIdPwLogin) {
            if (realNameMode == RealNameMode.REAL_NAME_SERVICE) {
                if (countOfRealName == 0) {
                    findViewById(R.id.ssolib_layout_bottom_desc_1).setVisibility(View.VISIBLE);
                }
                if (mergeLoginId == null) {
                    findViewById(R.id.ssolib_layout_bottom_desc_2).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.ssolib_layout_other_id_login).setVisibility(View.VISIBLE);
            } else {
                LinearLayout ll = (LinearLayout)findViewById(R.id.ssolib_layout_other_id_login);
                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,(int)dpToPx(this,29),0,0);
                ll.setLayoutParams(params);
            }

            // The channel ID login button appears only when the flag is set and neither a merge ID
            // nor a linked channel is present.
            if (isChannelIdLogin && mergeLoginId == null && linkChannelId == null) {
                findViewById(R.id.ssolib_layout_channel_id_login).setVisibility(View.VISIBLE);
            }
        }

        // The merged account is listed first. Real-name mode shows it only if its realYN is "Y";
        // otherwise its own realYN is used as the filter, so it always matches.
        if (mergeLogins.size() > 0) {
            String displayRealName_Y_or_N;
            if (realNameMode == RealNameMode.REAL_NAME_SERVICE) {
                displayRealName_Y_or_N = "Y";
            } else {
                displayRealName_Y_or_N = mergeLogins.get(0).getRealYN();
            }
            addAccountRows(realNameMode, mergeLogins, true, displayRealName_Y_or_N);
        }

        SsoLog.debug("SELECT ACCOUNT isRealName=" + isRealName + ", visiableType=" + visibleType);

        // Rows for the remaining tokens. In ID/password mode both kinds are listed, disabled, with
        // real-name rows first. If only one kind is stored, it is shown. When both are stored,
        // real-name mode with "S2" shows both, real-name mode with "S1" shows only "Y" rows, and
        // non-real mode shows both. Real-name mode with any other visibleType adds no further
        // rows.
        if (isIdPwLogin) {
            if (countOfRealName > 0) {
                addAccountRows(realNameMode, otherLogins, false, "Y");
            }
            if (countOfNonRealName > 0) {
                addAccountRows(realNameMode, otherLogins, false, "N");
            }
        } else if (countOfRealName == 0 ||  countOfNonRealName == 0) {
            if (countOfRealName > 0) {
                addAccountRows(realNameMode, otherLogins, true, "Y");
            }
            if (countOfNonRealName > 0) {
                addAccountRows(realNameMode, otherLogins, true, "N");
            }
        } else if (isRealName && visibleType.equalsIgnoreCase("S2")) {
            if (countOfRealName > 0) {
                addAccountRows(realNameMode, otherLogins, true, "Y");
            }
            if (countOfNonRealName > 0) {
                addAccountRows(realNameMode, otherLogins, true, "N");
            }
        } else if (isRealName && visibleType.equalsIgnoreCase("S1")) {
            if (countOfRealName > 0) {
                addAccountRows(realNameMode, otherLogins, true, "Y");
            }
        } else if (!isRealName) {
            if (countOfRealName > 0) {
                addAccountRows(realNameMode, otherLogins, true, "Y");
            }
            if (countOfNonRealName > 0) {
                addAccountRows(realNameMode, otherLogins, true, "N");
            }
        }
        // Runs on the first pass only, because the text formatting and click listeners survive the
        // later rebuilds done by onResume and by logout.
        if (!listInitialized) {
            initViews();
            setDescriptions(ssoServiceName, mergeLoginId);
            setupButtonListeners();
            ssoLoginLayout.setVisibility(View.VISIBLE);
            listInitialized = true;
        }
    }

    // 최초 실행 때만 호출됨
    private void setupButtonListeners() {

        // Each button below ends the activity with its own code after setResultReady; this cancel
        // button gives the same ID_PW_LOGIN as the next button enabled in confirmListener.
        Button cancelBtn = (Button) findViewById(R.id.ssolib_sso_login_btn_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCode = "ID_PW_LOGIN";
                setResultReady();
                finishWithResult();
            }
        });

        View otherIdLogin = findViewById(R.id.ssolib_textview_other_id_login);
        otherIdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCode = "NEWID";
                setResultReady();
                finishWithResult();
            }
        });

        // The guide icon only shows an alert built from string resources; it sets no result.
        View loginGuide = findViewById(R.id.ssolib_imageview_login_guide);
        loginGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { dialog = new SSODialog(v.getContext(), SSODialog.TYPE_ALERT,
                        getString(R.string.ssolib_string_popup_title_1),
                        getString(R.string.ssolib_string_popup_description_1),
                        getString(R.string.ssolib_string_button_ok),
                        dismissListener
                );
                    dialog.show();
                } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
            }
        });

        View channelIdLoginBtn = findViewById(R.id.ssolib_btn_channel_id_login);
        channelIdLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultCode = "CHANNEL_ID_LOGIN";
                setResultReady();
                finishWithResult();
            }
        });
    }

    /**
     * Login ID whose logout icon was last released inside its bounds; confirmListener reads it
     * when the user confirms.
     */
    private String selectedLoginId;

    /**
     * accountType must be set beforehand; both callers set it. On API 26 and above, the system
     * chooser is limited to that account type and answers through onActivityResult with a random
     * code from 1 to 32768. Older versions read the accounts directly in findAccountName.
     */
    private void launchAccountChooser() {
        SsoLog.debugWithTag(SsoLog.getTag(), "chooseAccountIntent API version : " + Build.VERSION.SDK_INT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            chooseAccountRequestCode = new Random(System.currentTimeMillis()).nextInt( 0x8000) + 1; // 0x8000 = 32768

            Intent intent = AccountManager.newChooseAccountIntent(
                    null,
                    null,
                    new String[]{accountType.getPackageName()},
                    null,
                    null,
                    null,
                    null);

            startActivityForResult(intent, chooseAccountRequestCode);
        } else {
            findAccountName();
        }
    }

    /**
     * Entry point of the account flow. Without the GET_ACCOUNTS permission it only starts the
     * prompt, and onRequestPermissionsResult continues the flow when the permission is granted.
     */
    private void requestAccountList() {
        SsoLog.debugWithTag(SsoLog.getTag(), "loadAccountList");

        if (!hasAccountPermission()) {
            requestAccountPermission();
        } else {
            launchAccountChooser();
        }
    }

    /**
     * The int resultCode parameter hides the String field of the same name, so nothing here
     * changes the activity's outcome. A chosen account is passed to the page, and a cancelled
     * chooser closes the sub view only for NAVER_ACCOUNT.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == chooseAccountRequestCode) {
            if(data != null) {
                Bundle bundle = data.getExtras();
                String name = bundle.getString(AccountManager.KEY_ACCOUNT_NAME);
                String type = bundle.getString(AccountManager.KEY_ACCOUNT_TYPE);
                SsoLog.debugWithTag(SsoLog.getTag(), "Account Name: " + name + ", Account Type:" + type);
                // Nothing is sent when the name is empty or no PREF_RSA_KID value is stored.
                // Otherwise the page receives the account name, a provider label and the SHA-256
                // hex of the stored value with "TID" appended; a stored value "K1", for example,
                // is hashed as "K1TID".
                if (!TextUtils.isEmpty(name)) {
                    SecurePrefs prefs = new SecurePrefs(context);
                    String rsaKid = prefs.getEncrypted("PREF_RSA_KID", "");
                    if (TextUtils.isEmpty(rsaKid)) return;

                    String userid = rsaKid+"TID";
                    String encryptedValue = DeviceInfo.sha256HexOfString(userid);
                    // The provider is taken from the account type the chooser returned: the
                    // NAVER_ACCOUNT package string maps to its provider, and any other type maps
                    // to the GOOGLE_ACCOUNT provider.
                    String provider = AccountType.NAVER_ACCOUNT.getPackageName().equals(type) ? AccountType.NAVER_ACCOUNT.getProvider() : AccountType.GOOGLE_ACCOUNT.getProvider();
                    // 계정 이름을 JavaScript 문자열에 넣기 전에 이스케이프
                    String safeName = name.replace("\\", "\\\\").replace("'", "\\'");

                    mainWebView.loadUrl("javascript:setGoogleAccountInfo('"+ safeName +"', '"+ provider +"', '"+ encryptedValue +"');");
                }
            } else if (resultCode == RESULT_CANCELED) {
                if(accountType == AccountType.NAVER_ACCOUNT) {
                    handleWebViewOpen("closeWebview", "closeWebview");
                }
            }
        }
    }
    /**
     * Runtime permissions exist only from API 23; before that, GET_ACCOUNTS is granted at install
     * time, so the check always passes.
     */
    private boolean hasAccountPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    private void requestAccountPermission() {
        SsoLog.debugWithTag(SsoLog.getTag(),"requestPermission");

        // Random request code from 1 to 32767.
        permissionRequestCode = new Random(System.currentTimeMillis()).nextInt( 0x7FFF) + 1;

        ActivityCompat.requestPermissions(
                this,
                new String[]{Manifest.permission.GET_ACCOUNTS},
                permissionRequestCode
        );
    }

    /**
     * Pre-API-26 path: takes the first account whose type equals accountType's package string. An
     * exception while listing is logged and leaves the name null, in which case nothing is sent to
     * the page.
     */
    private void findAccountName() {
        String accountName = null;
        try {
            AccountManager am = AccountManager.get(this);
            Account[] list = am.getAccounts();
            SsoLog.debugWithTag(SsoLog.getTag(),">>>>> accounts length:"+list.length);
            for(int i = 0 ; i< list.length;i++) {
                SsoLog.debugWithTag(SsoLog.getTag(),"name:" + list[i].name + ", type:" + list[i].type);
                if(accountType.getPackageName().equals(list[i].type)) {
                    accountName = list[i].name;
                    break;
                }
            }
        } catch(Exception e) {
            SsoLog.errorWithTag(SsoLog.getTag(), e.getMessage());
        }
        if(mainWebView != null && !TextUtils.isEmpty(accountName)) {
            // The script call runs on the UI thread. Unlike onActivityResult, the provider label
            // comes from the accountType field, since no chooser result exists here.
            runOnUiThread(new Runnable() {
                // Filled by withName before the runnable is posted, because an anonymous class
                // can't take constructor arguments.
                private String name;

                @Override
                public void run() {

                    SecurePrefs prefs = new SecurePrefs(context);
                    String rsaKid = prefs.getEncrypted("PREF_RSA_KID","");

                    if (TextUtils.isEmpty(rsaKid)) return;

                    String userid = rsaKid+"TID";
                    String encryptedValue = DeviceInfo.sha256HexOfString(userid);
                    // 계정 이름을 JavaScript 문자열에 넣기 전에 이스케이프
                    String safeName = name.replace("\\", "\\\\").replace("'", "\\'");

                    mainWebView.loadUrl("javascript:setGoogleAccountInfo('"+ safeName +"', '"+ accountType.getProvider() +"', '"+ encryptedValue +"');");
                }
                public Runnable withName(String name) {
                    this.name = name;
                    return this;
                }
            }.withName(accountName));
        }
    }

    /**
     * The back key first closes an open sub web view, otherwise asks the main page to go back
     * through its historyBack script, and falls back to the default behaviour when no web view
     * exists (the account list layout) or when any step throws.
     */
    @Override
    public void onBackPressed() {
        try {
            if (subWebView != null && subLayout.getVisibility() == View.VISIBLE) {
                handleWebViewOpen("closeWebview", "closeWebview");
            } else if (mainWebView != null) {
                mainWebView.loadUrl("javascript:historyBack()");
            } else {
                super.onBackPressed();
            }
        } catch(Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * Only logs the new configuration after the default handling; nothing is rebuilt here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SsoLog.debug(">>>>>>> Activity onConfigurationChanged <<<<<<<");
        if (newConfig != null) SsoLog.debug(newConfig.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SsoLog.debug(">>>>>>> Activity onCreate <<<<<<<");
        setContentView(R.layout.activity_sso);
        context = this;
        // Captured once here. The activity keeps this reference and reports to it in onDestroy.
        resultListener = SSOInterface.pendingCallback;
        // The cancel handler of the loading view stops the pending SSOInterface request and marks
        // cancelled. In the web layout it also ends the activity, which is then reported as
        // CANCEL; in the list layout the activity stays open.
        if (progressDialog == null) {
            progressDialog = new LoadingView(context);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            SSOInterface.cancelPendingRequest();
                            cancelled = true;
                            if (layoutType == LayoutType.WEBVIEW) { finishWithResult(); }
                        }
                    } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
                }
            });
        }
        intent = getIntent();
        if (intent != null) {
            tmapId = intent.getStringExtra("tmapID");
            linkChannelName = intent.getStringExtra("linkChannelName");
            linkChannelId = intent.getStringExtra("linkChannelID");
            linkIsRealName = intent.getBooleanExtra("linkIsRealName", false);
            // The "layout" extra defaults to -1 and is compared against the LayoutType values.
            int layout = intent.getIntExtra("layout", -1);
            if (layout == LayoutType.SELECT_ACCOUNT.getValue()) {
                layoutType = LayoutType.SELECT_ACCOUNT;
            } else if (layout == LayoutType.WEBVIEW.getValue()) {
                layoutType = LayoutType.WEBVIEW;
            }

            if (layoutType.getValue() == LayoutType.SELECT_ACCOUNT.getValue()) {
                ImageView iv = (ImageView) findViewById(R.id.ssolib_imageview_navi);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resultCode = "CANCEL";
                        setResultReady();
                        finishWithResult();
                    }
                });
                showAccountList();
            } else if (layoutType.getValue() == LayoutType.WEBVIEW.getValue()) {
                try { if (progressDialog != null) progressDialog.show(-1); } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
                String url = SsoConfig.getHostUrl();
                String redirectUrl = intent.getStringExtra("url");
                String parameter = intent.getStringExtra("parameter");

                // The task receives the host URL, the redirect path and the query parameter. After
                // a passing check it loads host plus path with "?parameter" appended.
                loginTask = new SslCheckTask();
                loginTask.execute(new String[]{url, redirectUrl, parameter});

                // Autofill is turned off for the whole window, including the web page fields, on
                // API 26 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
                }
            } else {
                finishWithResult();
            }
        } else {
            finishWithResult();
        }
    }

    /**
     * Dismisses the dialogs, cancels the server check and drops the web view references, then
     * delivers the one result. A null or empty code becomes CANCEL and is reported even without
     * resultReady; any other code is reported only when resultReady is set.
     */
    @Override
    protected void onDestroy() {
        try { if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
        try { if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
        if(loginTask != null) {
            loginTask.cancel(true);
            loginTask = null;
        }
        if (mainWebView != null) {
            mainWebView = null;
        }
        if (subWebView != null) {
            subWebView = null;
        }
        if (resultCode == null || "".equals(resultCode)) resultCode = "CANCEL";
        SsoLog.debug("mResultCode="+resultCode+", callResult="+callResult);
        if (resultCode.equals("CANCEL")) {
            if (resultListener != null) { resultListener.onResponse("CANCEL", callResult); }
        } else if (resultReady && resultListener != null) {
            resultListener.onResponse(resultCode, callResult);
        }
        super.onDestroy();
        SsoLog.debug(">>>>>>> Activity onDestroy <<<<<<<");
    }

    /**
     * Any key press sets CANCEL before the default handling. A later page or list result
     * overwrites it, so it only counts if the activity ends without another result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        resultCode = "CANCEL";
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Continues the account flow after the permission prompt. Results with another request code,
     * or with empty or mismatched arrays, are ignored. The first GET_ACCOUNTS entry decides the
     * outcome: granted opens the chooser, and denied closes the sub view when the flow came from
     * NAVER_ACCOUNT.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        try {
            if(requestCode != permissionRequestCode) return;
            if(grantResults.length > 0 && grantResults.length == permissions.length) {
                for(int i = 0; i < grantResults.length; i++) {
                    if(Manifest.permission.GET_ACCOUNTS.equalsIgnoreCase(permissions[i])) {
                        SsoLog.debugWithTag(SsoLog.getTag(),"Get permission : " + permissions[i] + " is " + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "GRANTED" : "DENIED"));
                        // 권한 설정 완료
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            launchAccountChooser();
                        } else {
                            if(accountType == AccountType.NAVER_ACCOUNT) {
                                handleWebViewOpen("closeWebview", "closeWebview");
                            }
                        }
                        return;
                    }
                }
            } else {
                SsoLog.debugWithTag(SsoLog.getTag(),"onRequestPermissionsResult is not valid.");
            }
        } catch(Exception e) {
            SsoLog.errorWithTag(SsoLog.getTag(), e.toString());
        }
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate, so on launch the list is built twice; the removeAllViews
        // call in showAccountList keeps the second pass from adding duplicate rows.
        if (layoutType == LayoutType.SELECT_ACCOUNT) {
            SsoLog.debug("onResume");
            showAccountList();
        }
        super.onResume();
    }

    /**
     * Switches between the main and sub web views on the UI thread and reports each close to the
     * main page through tidSDK.closeTask.
     */
    private class SubWebViewRunnable implements Runnable {

        private WebViewType webViewData;

        public SubWebViewRunnable(WebViewType webViewType) {
            this.webViewData = webViewType;
        }

        /**
         * Builds an object literal from the flag. For example, false gives {success:false}, and
         * the page runs tidSDK.closeTask('popupWebview', {success:false}).
         */
        private void closeTask(boolean success) {
            if (mainWebView != null) {

                StringBuffer params = new StringBuffer();
                params.append("{").append("success:").append(success).append("}");

                mainWebView.loadUrl("javascript:tidSDK.closeTask('popupWebview', " + params.toString() + ");");
            }
        }

        public void run() {
            // Every type other than the two open types is treated as a close. The sub page is
            // replaced with a blank one and the keyboard is hidden before the layouts are swapped.
            if (!(webViewData.getWebViewType() == WebViewType.SUB_WEBVIEW_TYPE.OPEN_SUB_POPUP || webViewData.getWebViewType() == WebViewType.SUB_WEBVIEW_TYPE.OPEN_SUB_WEBVIEW)) {

                subWebView.loadUrl("about:blank");
                hideKeyboard(context, mainLayout);
                if (webViewData.getWebViewType() == WebViewType.SUB_WEBVIEW_TYPE.CLOSE_SUB_CALLBACK) {
                    // Alpha is set to 0 so that the next open, which animates alpha toward 1,
                    // fades the sub layout in.
                    subLayout.setAlpha(0);
                    subLayout.setVisibility(View.INVISIBLE);
                    mainLayout.setVisibility(View.VISIBLE);

                    if (webViewData instanceof WebViewSocialLogin) {
                        WebViewSocialLogin webViewSocialLogin = (WebViewSocialLogin) webViewData;
                        // A successful social login passes its callback result text directly as
                        // the second script argument; a failure sends {success:false}.
                        if (webViewSocialLogin.getIsSuccess()) {
                            mainWebView.loadUrl("javascript:tidSDK.closeTask('popupWebview', " + webViewSocialLogin.getCallbackResult() + ");");
                        } else {
                            closeTask(webViewSocialLogin.getIsSuccess());
                        }

                    } else {
                        closeTask(webViewData.getIsSuccess());
                    }

                } else {

                    // Other close types hide the sub layout entirely and report the request's
                    // success flag to the page.
                    subLayout.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    closeTask(webViewData.getIsSuccess());

                }
            } else {
                // Opening loads the account URL into the sub view, hides the main layout, sets the
                // title and fades the sub layout in over 300 ms. A failure is only logged, leaving
                // the current layouts in place.
                try {
                    String accountUrl = webViewData.getAccountUrl();
                    String openTitle = webViewData.getAccountTitle();

                    subWebView.loadUrl(accountUrl);
                    mainLayout.setVisibility(View.INVISIBLE);
                    subLayout.setVisibility(View.VISIBLE);

                    subTitle.setText(openTitle);

                    subLayout.animate().alpha(1).setDuration(300).start();

                } catch (Exception e) {
                    SsoLog.errorWithTag(SsoLog.getTag(), e.getMessage());
                }
            }

            SsoLog.debugWithTag(SsoLog.getTag(), "SubWebViewThread done. webViewType:" + webViewData.getWebViewType());
        }
    }

    /**
     * Attached as a view tag so that the touch listeners can reach the token and the child views
     * whose pressed state they change.
     */
    private class AccountRow {
        protected SSOToken token;
        protected TextView titleView;
        protected TextView descView;
        protected ImageView iconView;
    }

    /**
     * Checks the login host off the UI thread; doInBackground runs verifyServer, and onPostExecute
     * passes the Boolean back on the UI thread.
     */
    private class SslCheckTask extends AsyncTask {
        private HttpsURLConnection connection;
        private String serverUrl;
        private String path;
        private String extraParam;
        private InputStream inputStream;

        protected Boolean verifyServer(String... urls) {

            serverUrl = urls[0];
            path = urls[1];
            extraParam = urls[2];

            if ("production".equalsIgnoreCase("development") || "production".equalsIgnoreCase("debug")) {
                SsoLog.debug("_SSO_SSL_, 서버 URL=" + serverUrl);

                int k = 0;
                String code = null;

                while(k >= 0 && k < SsoConfig.authCodesDefault.length && (code = SsoConfig.authCodesDefault[k]) != null) {
                    if (serverUrl.startsWith(code)) {
                        SsoLog.debug("_SSO_SSL_, detect 개발기 서버");
                        return true;
                    }
                    k++;
                }
            }

            if (serverUrl.startsWith("https://")) {
                try {
                    TrustManager[] trustAllCerts = new TrustManager[] { new CertPinningTrustManager() };
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, trustAllCerts, null);
                    URL url = new URL(serverUrl);
                    SocketFactory sf = SSLSocketFactory.getDefault();
                    // URL.getPort returns -1 when the URL names no port, which maps to 443 here.
                    int port = url.getPort();
                    int defaultPort = 443;

                    if (port <= 0) {
                        port = defaultPort;
                    }

                    SSLSocket sSocket = (SSLSocket)sf.createSocket(url.getHost(), port);
                    HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();

                    // getSession runs the TLS handshake if it has not happened yet, so the default
                    // host name check below sees the server's real session.
                    SSLSession s = sSocket.getSession();
                    boolean match = hv.verify(url.getHost(), s);

                    try {
                        sSocket.close();
                    } catch(Exception e){
                        SsoLog.warn("exception="+e.toString());
                    }

                    if (!match && !SsoConfig.debugEnabled) {
                        return false;
                    }

                    // The second connection uses the pinning trust manager's socket factory, so a
                    // certificate it rejects ends in SSLHandshakeException and a false result.
                    connection = (HttpsURLConnection)url.openConnection();
                    connection.setSSLSocketFactory(sslContext.getSocketFactory());

                    connection.setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            if (SsoConfig.debugEnabled) return true;
                            HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                            return defaultHostnameVerifier.verify(hostname, session);
                        }
                    });

                    inputStream = connection.getInputStream();
                    connection.disconnect();
                    inputStream.close();
                    return true;
                } catch (SSLHandshakeException e) {
                    SsoLog.error(e.getMessage());
                    return false;
                } catch (FileNotFoundException e) {
                    SsoLog.error(e.getMessage());
                    return true;
                } catch (Exception e) {
                    SsoLog.error(e.getMessage());
                    return false;
                } finally {

                    // Runs after the return value is chosen. It disconnects and closes again and
                    // clears both fields, so a second call to this method starts from a clean
                    // state.
                    if (connection != null) {
                        connection.disconnect();
                        connection = null;
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                            inputStream = null;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            return true;
        }

        /**
         * A passing check loads the login page. A failing check closes the loading view and ends
         * the activity with SSL_VERIFY_FAIL. loginTask is cleared first so that finishWithResult
         * does not cancel the task that is just completing.
         */
        protected void onCheckResult(Boolean result) {
            if (result) {
                loadWebView(serverUrl+path, extraParam);
            } else {
                try { if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) { SsoLog.debug("BadToken ,e="+e.getMessage()); }
                resultCode ="SSL_VERIFY_FAIL";
                setResultReady();
                loginTask = null;
                finishWithResult();
            }
        }

        /**
         * execute was called with a String[], so the cast holds for the array passed in onCreate.
         */
        @Override
        protected Object doInBackground(Object[] strings) {
            return verifyServer((String[])strings);
        }

        /**
         * AsyncTask does not call this once the task is cancelled, so a check that ends after
         * finishWithResult or onDestroy never loads the page.
         */
        @Override
        protected void onPostExecute(Object s) {
            onCheckResult((Boolean)s);
        }

    }
}
