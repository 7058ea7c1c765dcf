/*
 * A WebView that reports each scroll change to a single registered listener after its own handling
 * has run; setting a new listener replaces the old one, and null turns reporting off.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball.texting;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseballTextingWebView extends WebView {
	
	private TextingContract.ScrollChangeListener scrollListener;

	public BaseballTextingWebView(Context context) {
		super(context);
	}

	public BaseballTextingWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseballTextingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Separate from the platform's own scroll-change listener; this one is called from
	 * onScrollChanged.
	 */
	public void setOnScrollChangeListener(TextingContract.ScrollChangeListener listener) {
		scrollListener = listener;
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		
		if (scrollListener != null) {
			scrollListener.onScrollChange(l, t, oldl, oldt);
		}
	}
}
