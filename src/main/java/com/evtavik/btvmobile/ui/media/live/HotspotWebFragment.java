package com.evtavik.btvmobile.ui.media.live;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.main.MainActivity;
import com.evtavik.btvmobile.ui.media.MediaActivity;
import com.evtavik.btvmobile.ui.media.MediaView;
import com.evtavik.btvmobile.data.MenuType;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;

import java.util.HashMap;

public class HotspotWebFragment extends BaseFragment {
    // View
    @Bind(R.id.webbrowser_hotspot_title_caption)
    TextView mTitle;

    @Bind(R.id.webbrowser_hotspot_webview)
    WebView mWebView;
    @Bind(R.id.webbrowser_hotspot_back)
    View mBack;
    @Bind(R.id.webbrowser_hotspot_forward)
    View mForward;
    @Bind(R.id.webbrowser_hotspot_reload)
    View mReload;

    // Data
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webbrowser_hotspot;
    }

    @Override
    protected void initViews() {
    }

    /**
     * Must be given a non-null value before onActivityCreated, because loadHotspotUrl reads it
     * there and appends the version parameter to this stored value.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Tracer.d("HotspotWebFragment", "onActivityCreated()");
        MTVUtils.printTrace();

        // Runs only once the activity exists, because loading needs getContext for the version
        // name and getActivity to hide the keyboard.
        loadHotspotUrl();
    }

    private void loadHotspotUrl() {
        // 제목 표시
        mTitle.setText(MenuType.getMenuString(3));
        // 웹뷰 설정
        configureWebView();
        // URL 에 앱 버전명을 추가한다.
        if (url.contains("?")) {
            // The separator depends on whether a query already exists: "page?a=1" becomes
            // "page?a=1&versionname=V", and "page" becomes "page?versionname=V".
            this.url += "&versionname=" + MTVUtils.getVersionName(getContext());
        } else {
            this.url += "?versionname=" + MTVUtils.getVersionName(getContext());
        }
        MTVUtils.hideKeyboard(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // setLayerType exists only from API 11, so the WebView is switched to software
            // rendering only on those versions.
            mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebView.loadUrl(url);
    }

    /**
     * The deprecation warning is suppressed for setPluginState and for the String forms of the
     * client callbacks below.
     */
    @SuppressWarnings("deprecation")
    private void configureWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient() {
            // On API 24 and up the WebView calls this request form, and older platforms call the
            // String form. Both feed shouldOverrideCompat so the routing rules live in one place.
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = "";
                if (request != null) {
                    Uri uri = request.getUrl();
                    if (uri != null) {
                        url = uri.toString();
                    }
                }
                Tracer.d("HotspotWebFragment", "shouldOverrideUrlLoading(NEW) " + url);
                return shouldOverrideCompat(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Tracer.d("HotspotWebFragment", "shouldOverrideUrlLoading(OLD) " + url);
                return shouldOverrideCompat(view, url);
            }

            // Returning true means the app has taken over the navigation; returning false lets the
            // WebView load the URL itself.
            private boolean shouldOverrideCompat(WebView view, String url) {
                Tracer.d("HotspotWebFragment", "shouldOverrideUrlLoadingCompat() " + url);

                // Once the view is destroyed, every navigation is swallowed, so nothing below
                // touches released views or the activity.
                if (isDestroyView()) {
                    return true;
                }
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                boolean isLink = MTVUtils.checkBtvmobileURL(url);
                HashMap<String, String> param = MTVUtils.parseURLParam(url);

                // An app link must pass checkBtvmobileURL and yield a parameter map. With a cid,
                // for example cid=X, the host media view zaps to VOD "X". With both a_menuid and
                // a_sub_menuid, MainActivity is opened on that menu. An app link with neither is
                // consumed and does nothing.
                if (isLink && param != null) {
                    if (param.containsKey("cid")) {
                        view.stopLoading();

                        // closeWithAnimation only starts the slide-out, and removal waits for the
                        // animation to end, so the zap or activity start below still runs while
                        // the fragment is attached.
                        closeWithAnimation();

                        ((MediaView) getBaseActivity()).doZappingVOD(param.get("cid"));

                    } else if (param.containsKey("a_menuid") && param.containsKey("a_sub_menuid")) {
                        view.stopLoading();

                        closeWithAnimation();

                        // 실제 실행
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // These flags let a running MainActivity be brought forward and receive
                        // the menu extras; this activity is then finished.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("MENU_VOD", true);
                        intent.putExtra("MENU_ID", param.get("a_menuid"));
                        intent.putExtra("SUB_MENU_ID", param.get("a_sub_menuid"));
                        getContext().startActivity(intent);
                        getActivity().finish();
                    }
                } else if (url.startsWith("outlink://")) {
                    try {
                        url = url.replace("outlink://", "http://");
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    // Loads web links explicitly and returns true, so this load replaces the one
                    // the WebView would have started.
                    view.loadUrl(url);
                } else {
                    // Other schemes, such as tel:, go to whatever app handles ACTION_VIEW for
                    // them. A failed launch, for instance when no app matches, is caught and
                    // printed.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Tracer.d("HotspotWebFragment", "onPageStarted() " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Tracer.d("HotspotWebFragment", "onPageFinished() " + url);

                // updateNavigationButtons touches bound views, so it runs only while the view
                // exists; the error path below uses the same guard.
                if (!isDestroyView()) {
                    updateNavigationButtons(view);
                }
            }

            // Runs on API 23 and up. The error is handled only when both the request and the error
            // are present, and the URL is extracted the same way as in the request form of
            // shouldOverrideUrlLoading.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Tracer.d("HotspotWebFragment", "onReceivedError(NEW)");

                if (request != null && error != null) {
                    String url = "";
                    Uri uri = request.getUrl();
                    if (uri != null) {
                        url = uri.toString();
                    }

                    onReceivedErrorCompat(view, error.getErrorCode(), error.getDescription(), url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Tracer.d("HotspotWebFragment", "onReceivedError(OLD");

                onReceivedErrorCompat(view, errorCode, description, failingUrl);
            }

            private void onReceivedErrorCompat(WebView view, int errorCode, CharSequence description, String failingUrl) {
                Tracer.d("HotspotWebFragment", String.format("onReceivedErrorCompat() %d, %s, %s", errorCode, description, failingUrl));

                if (!isDestroyView()) {
                    updateNavigationButtons(view);
                }
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Shows the page's alert() as a native dialog. result.confirm on OK releases the
                // script waiting on the alert, and returning true tells the WebView the alert is
                // handled here.
                new AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).create().show();

                return true;
            }
        });
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 다운로드 기능 제공 (ex: 첨부파일)

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Downloads are not saved here; the URL and its MIME type go to an external viewer
                // app in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse(url), mimetype);
                getContext().startActivity(intent);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void updateNavigationButtons(WebView webView) {
        // Back and forward follow the WebView's history, and reload is enabled after any page has
        // finished or failed.
        if (webView.canGoBack()) {
            mBack.setEnabled(true);
        } else {
            mBack.setEnabled(false);
        }

        if (webView.canGoForward()) {
            mForward.setEnabled(true);
        } else {
            mForward.setEnabled(false);
        }

        mReload.setEnabled(true);
    }

    @OnClick({R.id.webbrowser_hotspot_back, R.id.webbrowser_hotspot_forward, R.id.webbrowser_hotspot_reload, R.id.webbrowser_hotspot_close})
    void OnClick(View v) {
        // One handler serves all four controls, chosen by view id. Back and forward check the
        // history first, so a tap at either end of it does nothing.
        switch (v.getId()) {
            case R.id.webbrowser_hotspot_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                break;

            case R.id.webbrowser_hotspot_forward:
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                break;

            case R.id.webbrowser_hotspot_reload:
                mWebView.reload();
                break;

            case R.id.webbrowser_hotspot_close:
                closeWithAnimation();
                break;
        }
    }

    private void closeWithAnimation() {
        // Returns early when the view or context is gone, because the animation needs both. The
        // fragment stays attached until onAnimationEnd removes it.
        if (isDestroyView() || getContext() == null) {
            return;
        }

        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ani_translate_to_bottom);
        outAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The host must be a MediaActivity, whose media fragment manager removes this
                // fragment once the slide-out has finished.
                if (getBaseActivity() != null) {
                    ((MediaActivity) getActivity()).getMediaFragmentManager().removeHotspotWebFragment(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        getView().startAnimation(outAnimation);
    }

    @Override
    public void onDestroyView() {
        // Detaching the chrome client stops onJsAlert from building dialogs after the view is
        // gone; the WebViewClient callbacks rely on isDestroyView instead.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
        }
        super.onDestroyView();
    }
}
