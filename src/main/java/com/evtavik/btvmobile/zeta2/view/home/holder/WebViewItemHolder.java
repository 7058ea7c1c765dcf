/*
 * Hosts a web page inside a card. The constructor enables JavaScript, hides zoom controls and
 * installs a client whose two URL-override callbacks both go through openInLinkWebView; a touch
 * listener records that the user has touched the page. bindItem sets the card height, loads
 * webviewUrl and shows the footer. Navigations before any touch load inside the card, later ones
 * open WebBrowserActivity.
 */
package com.evtavik.btvmobile.zeta2.view.home.holder;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evtavik.btvmobile.databinding.WebViewItemBinding;
import com.evtavik.btvmobile.ui.browser.BrowserWebViewClient;
import com.evtavik.btvmobile.ui.browser.WebBrowserActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.common.ResponseAPIPAllGrids;
import com.evtavik.btvmobile.zeta2.util.CommonUtil;
import com.evtavik.btvmobile.zeta2.util.DeviceUtils;
import com.evtavik.btvmobile.zeta2.view.adapter2.BaseRecyclerAdapter;

/**
 *
 * B tv
 * web view
 */
public class WebViewItemHolder extends BaseRecyclerAdapter.BaseViewHolder<ResponseAPIPAllGrids, WebViewItemBinding> {

    private static String TAG = "ab";
    /**
     * Set to true only by the touch listener and never reset after construction, so once this
     * holder's page is touched every later navigation leaves the card, across rebinds too.
     */
    private boolean touchChecked = false;
    /**
     * Item view context, used to start WebBrowserActivity.
     */
    protected Context context4;

    public WebViewItemHolder(View itemView) {
        super(itemView);
        touchChecked = false;
        binding = DataBindingUtil.bind(itemView);
        this.context4 = itemView.getContext();
        // 기본 세팅
        WebSettings settings = ((WebViewItemBinding) binding).webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);

        // 웹뷰 클라이언트 세팅
        ((WebViewItemBinding) binding).webview.setWebViewClient(new BrowserWebViewClient(context4) {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both overloads delegate, so older and newer API levels route links the same way;
                // returning true cancels the load inside the card.
                return openInLinkWebView(url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openInLinkWebView(request.getUrl().toString());
            }

             @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

             @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        ((WebViewItemBinding) binding).webview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the WebView still gets the touch and scrolls or clicks as
                // usual.
                touchChecked = true;
                return false;
            }
        });

    }

    @Override
    protected void bindItem(int position, ResponseAPIPAllGrids dto) {
        if (dto != null) {
            binding.setItem(dto);
            binding.setHolder(this);

            // cardHeight is parsed as a whole number of dp; for example "200" sets the height to
            // DeviceUtils.getDpToPix of 200. When it is empty, the layout height is left as it is.
            if( !CommonUtil.isEmpty(dto.cardHeight) ) {
                ViewGroup.LayoutParams params = ((WebViewItemBinding) binding).webview.getLayoutParams();
                params.height = DeviceUtils.getDpToPix(binding.getRoot().getContext(), Integer.valueOf(dto.cardHeight));
                ((WebViewItemBinding) binding).webview.setLayoutParams(params);
            }

            // With no URL, the WebView keeps whatever it last loaded.
            if( dto.webviewUrl != null ) {
                ((WebViewItemBinding) binding).webview.loadUrl(dto.webviewUrl);
            }

            LogWriter.debug("KJS","footer =" + (dto.footer != null ? dto.footer : ""));
            LogWriter.debug("KJS","footer Yn =" + (dto.footerUseYn != null ? dto.footerUseYn : ""));


            // The footer is only made visible here, never hidden.
            if(dto.isFooterUserYn()){
                ((WebViewItemBinding) binding).webviewFooter.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * web view(입점사이트) 에서 터치 후 이동하는 링크를 웹 브라우저 화면으로 연결
     */
    private boolean openInLinkWebView(String targetUrl){
        LogWriter.debug(TAG, "gotoInLinkWebView Url = " + targetUrl);
        LogWriter.debug(TAG, "mTouchCheck = "+touchChecked);
        // Before the first touch this returns false, letting the WebView load the URL itself;
        // after it, the URL opens in WebBrowserActivity with a blank title and true is returned.
        if (touchChecked) {
            Intent intent = new Intent(context4, WebBrowserActivity.class);
            intent.putExtra("title", " ");
            intent.putExtra("url", targetUrl);
            context4.startActivity(intent);
            return true;
        }
        return  false;
    }
}
