package tid.sktelecom.ssolib.http;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress on the web view's progress bar.
 */
class SSOWebChromeClient extends WebChromeClient {
	private final Context context;

	SSOWebChromeClient(Context context) {
		this.context = context;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		SSOWebView parent = (SSOWebView) view;
		if (parent.progressBar != null) {
			parent.progressBar.setProgress(newProgress);
		}
	}
}
