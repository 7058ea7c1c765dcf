/*
 * Ties WebView page events to the state of an SSOWebView: the pending timeoutTask on its handler,
 * its progress bar and its one-shot callback. A finished page, a load error or an SSL error
 * cancels the timeout task and hides the progress bar. The two error paths also dispatch an event
 * to callback and then null it, so only the first error is reported. Views of any other type get
 * the WebViewClient defaults, apart from the cache clearing on finish.
 */
package tid.sktelecom.ssolib.http;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tid.sktelecom.ssolib.util.SsoConfig;
import tid.sktelecom.ssolib.util.SsoLog;

class SsoWebViewClient extends WebViewClient {
	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		if (view instanceof SSOWebView) {
			SSOWebView parent = (SSOWebView)view;
			if (parent.handler != null) {
				SsoLog.debug("remove handler runnable");
				parent.handler.removeCallbacks(parent.timeoutTask);
			}

			if (parent.progressBar != null) {
				// Resetting the bar to 0 as well as hiding it means the next page starts from an
				// empty bar.
				parent.progressBar.setProgress(0);
				parent.progressBar.setVisibility(View.INVISIBLE);
			}
		}

		// Clears the cache, including disk files, after every finished page, whatever the view
		// type.
		view.clearCache(true);
		
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (view instanceof SSOWebView) {
			SSOWebView parent = (SSOWebView)view;
			if (parent.progressBar != null) {
				parent.progressBar.setVisibility(View.VISIBLE);
			}
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		if (view instanceof SSOWebView) {
			SSOWebView parent = (SSOWebView)view;
			if (parent.handler != null) {
				SsoLog.debug("remove handler runnable");
				parent.handler.removeCallbacks(parent.timeoutTask);
			}
			if (parent.progressBar != null) {
				parent.progressBar.setVisibility(View.INVISIBLE);
			}
			if (parent.callback != null) {
				parent.callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_MAIN_CONNECTION_ERROR, null);
				parent.callback = null;
				// Loading stops only when a callback was still set, that is, on the first reported
				// error.
				view.stopLoading();
			}
		}
		super.onReceivedError(view, errorCode, description, failingUrl);
		SsoLog.debug("errorCode="+errorCode+", description="+description+", failingUrl="+failingUrl);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	@Override
	public void onReceivedLoginRequest(WebView view, String realm,
			String account, String args) {
		super.onReceivedLoginRequest(view, realm, account, args);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		if (view instanceof SSOWebView) {
			SSOWebView parent = (SSOWebView)view;
			if (parent.handler != null) {
				SsoLog.debug("remove handler runnable");
				parent.handler.removeCallbacks(parent.timeoutTask);
			}

			if (parent.progressBar != null) {
				parent.progressBar.setVisibility(View.INVISIBLE);
			}

			
			if (parent.callback != null) {
				parent.callback.dispatch(SsoConfig.WebviewEvent.WEBVIEW_MAIN_SSL_VERIFY_FAIL, null);
				parent.callback = null;
			}
			// Cancelling refuses the certificate, so the load does not proceed for an SSOWebView.
			handler.cancel();
			
		} else {
			super.onReceivedSslError(view, handler, error);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
