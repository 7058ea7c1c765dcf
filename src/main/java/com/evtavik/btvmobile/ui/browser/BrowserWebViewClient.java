package com.evtavik.btvmobile.ui.browser;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtavik.btvmobile.entry.ExternalEntryActivity;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;

import java.util.HashMap;

public class BrowserWebViewClient extends WebViewClient {
    static final String TAG = Class.class.getSimpleName();
    /**
     * Used to start activities. Every intent here adds FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when this context is not an Activity.
     */
    Context context;

    public BrowserWebViewClient(Context context) {
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Stays empty when the request or its URI is null, and handleUrl then returns false so the
        // WebView handles the load.
        String url = "";
        if (request != null) {
            Uri uri = request.getUrl();
            if (uri != null) {
                url = uri.toString();
            }
        }

        LogWriter.debug(TAG, "shouldOverrideUrlLoading(NEW) " + url);

        return handleUrl(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
        LogWriter.debug(TAG, "shouldOverrideUrlLoading(OLD) " + requestUrl);

        return handleUrl(view, requestUrl);
    }

    /**
     * Returns true when the URL was dispatched here and false when the WebView should load it
     * itself. Only an empty URL, or an http/https URL that fails both app-link checks, returns
     * false.
     */
    private boolean handleUrl(WebView view, String url) {
        LogWriter.debug(TAG, "shouldOverrideUrlLoadingCompat() " + url);

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        boolean isBtvmobileURL = MTVUtils.checkBtvmobileURL(url);
        HashMap<String, String> urlParam = MTVUtils.parseURLParam(url);

        if (isBtvmobileURL && urlParam != null && urlParam.containsKey("cid")) {
            // Stops the WebView so it does not go on loading the page that is being redirected
            // into the app.
            view.stopLoading();
            Uri param = Uri.parse("btvmobile://search" + "?cid="
                    + urlParam.get("cid"));
            Intent intent = new Intent(context, ExternalEntryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP together with SINGLE_TOP lets a running ExternalEntryActivity receive the
            // new deep link instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setData(param);
            context.startActivity(intent);
        } else if (isBtvmobileURL && urlParam != null
                && urlParam.containsKey("a_menuid")
                && urlParam.containsKey("a_sub_menuid")) {
            view.stopLoading();
            Uri param = Uri.parse("btvmobile://search" + "?pmenuid="
                    + urlParam.get("a_menuid") + "&menuid="
                    + urlParam.get("a_sub_menuid"));
            Intent intent = new Intent(context, ExternalEntryActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setData(param);
            context.startActivity(intent);
        } else if (url.startsWith("outlink://")) {
            try {
                String newUrl = url.replace("outlink://", "http://");
                Uri outLinkUri = Uri.parse(newUrl);
                Intent outLinkIntent = new Intent(Intent.ACTION_VIEW,
                        outLinkUri);
                outLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(outLinkIntent);
            } catch (Exception e) {
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            // Ordinary web pages load inside the WebView.
            return false;
        } else {
            // Hand other schemes to whichever app can open them
            try {
                // As in the outlink branch, a failure to start a handler is ignored and true is
                // still returned, so the WebView never tries to load the scheme itself.
                Uri handlerUri = Uri.parse(url);
                Intent handlerIntent = new Intent(Intent.ACTION_VIEW,
                        handlerUri);
                handlerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(handlerIntent);
            } catch (Exception e) {
            }
        }

        // Tell the WebView the URL has been taken care of here
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogWriter.debug(TAG, "onPageStarted() " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogWriter.debug(TAG, "onPageFinished() " + url);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        LogWriter.debug(TAG, "onReceivedError(NEW)");

        // When either argument is null, only the entry line is logged.
        if (request != null && error != null) {
            String failureUrl = "";
            Uri uri = request.getUrl();
            if (uri != null) {
                failureUrl = uri.toString();
            }

            logReceivedError(view, error.getErrorCode(), error.getDescription(), failureUrl);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogWriter.debug(TAG, "onReceivedError(OLD");
        logReceivedError(view, errorCode, description, failingUrl);
    }

    /**
     * Both error callbacks end here. Errors are only logged, and no page or popup is shown from
     * this method.
     */
    private void logReceivedError(WebView view, int errorCode, CharSequence description, String url) {
        LogWriter.debug(TAG, String.format("onReceivedErrorCompat() %d, %s, %s", errorCode, description, url));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Never load a page whose certificate failed validation
        handler.cancel();
    }
}
