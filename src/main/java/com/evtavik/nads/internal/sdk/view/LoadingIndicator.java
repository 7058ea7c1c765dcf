/*
 * Shows a centred indeterminate progress bar inside a parent view, either at once or after a delay
 * posted to the parent, and hides it again. The bar is created lazily on the first show, styled
 * with an optional drawable resource, and then reused. Hiding cancels any pending delayed show and
 * makes the bar invisible without removing it from the parent.
 */
package com.evtavik.nads.internal.sdk.view;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.evtavik.nads.internal.sdk.task.DebugLog;

/**
 * 광고 로딩 아이콘을 관리한다.
 */
public class LoadingIndicator {
    private static final String TAG = "ADSDK-" + LoadingIndicator.class.getSimpleName();

    /**
     * Zero means no custom drawable; the value is applied only when the bar is first created, so
     * it must be set before the first show.
     */
    @DrawableRes
    private int loadingImageResource = 0;
    private ProgressBar progressBar;
    private ViewGroup parentView;
    /**
     * Kept as one instance so hideProgressBar can remove the exact callback that showProgressBar
     * posted.
     */
    private Runnable showRunnable;

    public LoadingIndicator(ViewGroup parentView) {
        this.parentView = parentView;
        this.showRunnable = new Runnable() {
            @Override
            public void run() {
                LoadingIndicator.this.showProgressBarNow();
            }
        };
    }

    public void setLoadingImageResource(@DrawableRes int loadingImageResource) {
        this.loadingImageResource = loadingImageResource;
    }

    /**
     * A delay of zero or less shows the bar immediately on the calling thread; a positive delay in
     * milliseconds is posted with postDelayed.
     */
    public void showProgressBar(long visibleDelay) {
        DebugLog.d(TAG, "start progress bar in delay={}", visibleDelay);
        if (visibleDelay > 0) {
            parentView.postDelayed(showRunnable, visibleDelay);
        } else {
            showProgressBarNow();
        }
    }

    private void showProgressBarNow() {

        // The bar is built and added once; later calls skip straight to making it visible.
        if (progressBar == null) {
            progressBar = new ProgressBar(parentView.getContext());
            if (loadingImageResource != 0) {
                Drawable drawable = ViewUtils.getDrawable(parentView.getResources(), loadingImageResource);
                if (drawable != null) {
                    progressBar.setIndeterminateDrawable(drawable);
                } else {
                    DebugLog.w(TAG, "progressBar#setIndeterminateDrawable: drawable is null: loadingImageResource={}", loadingImageResource);
                }
            }

            // 42 dp converted to pixels, for example 126 px at a display density of 3.0.
            int dp = 42;
            int size = ViewUtils.pxFromDip(parentView.getResources(), dp);

            // 중앙배치
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.CENTER;

            // add progressBar
            parentView.addView(progressBar, layoutParams);
        }

        DebugLog.d(TAG, "start progress bar");

        // Re-adds the bar, without the centring params, if it was detached from its parent after
        // creation.
        if (progressBar.getParent() == null) {
            parentView.addView(progressBar);
        }

        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        // Removing the pending runnable keeps a delayed show from making the bar appear after hide
        // was called.
        if (showRunnable != null) {
            parentView.removeCallbacks(showRunnable);
        }

        if (progressBar != null) {
            // INVISIBLE keeps the bar in the layout, so the next show only has to change its
            // visibility.
            progressBar.setVisibility(View.INVISIBLE);

            DebugLog.d(TAG, "stop progress bar");
        }
    }
}
