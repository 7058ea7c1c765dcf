/*
 * Horizontal progress bar built from an inflated layout with a base view and three bars (act,
 * deact, fail); the chosen state decides which bar is shown. setProgressState switches the visible
 * bar. setProgressValue sets all three bars to the same percentage of the base view's measured
 * width. If the base view has not been measured yet, pre-draw listeners finish the sizing later.
 * The fields progress, baseWidth and the cached LayoutParams are shared between setProgressValue
 * and those listeners.
 */
package com.evtavik.btvmobile.ui.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.log.LogWriter;

public class CustomProgress extends RelativeLayout {
	private static String TAG 			= CustomProgress.class.getSimpleName();
	/**
	 * Last value passed to setProgressValue, read as a percentage by the pre-draw listeners.
	 */
	private float progress 				= 0;
	private Context mContext;
	/**
	 * state starts at STATE_ACT, so an initial setProgressState(STATE_ACT) returns early and the
	 * visibility defined by the inflated layout stays as it is.
	 */
	private int state   				= 0;
	/**
	 * State at the last width update, so a state change alone forces the widths to be recomputed.
	 */
	private int lastState  				= 0;
	/**
	 * Measured base width in pixels; it stays 0 until the base view has been laid out.
	 */
	private float baseWidth 			= 0;
	/**
	 * LayoutParams are fetched once per bar and then reused, with only their width changed on each
	 * update.
	 */
	private ViewGroup.LayoutParams actLayoutParams 	 = null;
	private ViewGroup.LayoutParams deactLayoutParams = null;
	private ViewGroup.LayoutParams failLayoutParams	 = null;
	public static final int STATE_ACT 	= 0;
	public static final int STATE_DEACT = 1;
	public static final int STATE_FAIL = 2;

	private View rootView;
	private View baseView;
	private View actView;
	private View deactView;
	private View failView;

	public CustomProgress(Context context) {
		this(context, null);
	}

	public CustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		LogWriter.info(TAG, "CustomProgress() 1");

		mContext = context;
		rootView = this;

		// Inflates the layout as children of this view; the four ids looked up below must exist in
		// that layout.
		inflate(context, R.layout.custom_progress, this);
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0f));
		baseView = (View)findViewById(R.id.v_base);
		actView = (View)findViewById(R.id.v_act_progress);
		deactView = (View)findViewById(R.id.v_deact_progress);
		failView = (View)findViewById(R.id.v_fail_progress);

		LogWriter.info(TAG, "CustomProgress() 2");
	}

	public void setProgressState(int state) {
		if (this.state == state) {
			return;
		}
		// An unknown value changes no visibility but is still stored in state below.
		switch (state) {
		case STATE_ACT: {
			actView.setVisibility(View.VISIBLE);
			deactView.setVisibility(View.GONE);
			failView.setVisibility(GONE);
			break;
		}
		case STATE_DEACT: {
			actView.setVisibility(View.GONE);
			deactView.setVisibility(View.VISIBLE);
			failView.setVisibility(GONE);
			break;
		}
			case STATE_FAIL: {
				actView.setVisibility(View.GONE);
				deactView.setVisibility(View.GONE);
				failView.setVisibility(VISIBLE);
				break;
			}
		default:
			break;
		}
		this.state = state;
	}

	public void setProgressValue(int value) {
		LogWriter.info(TAG, "setProgressValue() 1");
		int width = baseView.getWidth();
		LogWriter.info(TAG, "width : " + width + ", mBaseWidth : " + baseWidth);

		// Sizing is redone only when the state changed since the last sizing, the value changed,
		// or the base width changed; otherwise the call only logs.
		if (lastState != state || progress != value || baseWidth != width) {
			float width2 = 0;
			progress = value;

			if (width > 0) {
				baseWidth = width;

				if (actView != null) {
					// Width is the percentage of the base width, truncated by the int cast below.
					// For example, 300 px at 40 gives 120 px, and 301 px at 33 gives 99.33, which
					// becomes 99 px.
					width2 = (baseWidth * progress) / 100F;
				}

				if (actLayoutParams == null) {
					actLayoutParams 	= actView.getLayoutParams();
				}
				// All three bars get the same width, so switching state later needs no resize.
				actLayoutParams.width 	= (int) width2;
				actView.setLayoutParams(actLayoutParams);

				if (deactLayoutParams == null) {
					deactLayoutParams = deactView.getLayoutParams();
				}
				deactLayoutParams.width = (int) width2;
				deactView.setLayoutParams(deactLayoutParams);

				if (failLayoutParams == null) {
					failLayoutParams = failView.getLayoutParams();
				}
				failLayoutParams.width = (int) width2;
				failView.setLayoutParams(failLayoutParams);

			} else {
				// width not measured yet: apply the progress on the next pre-draw
				actView.getViewTreeObserver().removeOnPreDrawListener(actPreDrawListener);
				// Removing before adding keeps repeated calls from registering the same listener
				// more than once.
				deactView.getViewTreeObserver().removeOnPreDrawListener(deactPreDrawListener);
				failView.getViewTreeObserver().removeOnPreDrawListener(failPreDrawListener);

				// Listeners are added only for the bars currently shown. Each listener resizes all
				// three bars, so one is enough.
				if (actView.getVisibility() == View.VISIBLE) {
					actView.getViewTreeObserver().addOnPreDrawListener(actPreDrawListener);
				}
				if (deactView.getVisibility() == View.VISIBLE) {
					deactView.getViewTreeObserver().addOnPreDrawListener(deactPreDrawListener);
				}
				if (failView.getVisibility() == View.VISIBLE) {
					failView.getViewTreeObserver().addOnPreDrawListener(failPreDrawListener);
				}
			}
			// lastState is updated even when sizing is deferred to a listener.
			lastState = state;

		} else {
			LogWriter.info(TAG, "same value");
			return;
		}
		LogWriter.info(TAG, "setProgressValue() 2");
	}

	/**
	 * Runs before the next draw once layout has happened. It reads the base width if none is known
	 * yet, resizes all three bars from progress, then unregisters itself from the base view's
	 * observer. Because baseWidth is refreshed only when it is 0 or less, a width remembered from
	 * an earlier call is reused here.
	 */
	ViewTreeObserver.OnPreDrawListener actPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {

			LogWriter.info(TAG, "onPreDraw() Act");

			if (baseWidth <= 0) {
				baseWidth = baseView.getWidth();
			}

			float progressWidth = 0;
			if (actView != null) {
				progressWidth = (baseWidth * progress) / 100F;
			}

			if (actLayoutParams == null) {
				actLayoutParams = actView.getLayoutParams();
			}
			actLayoutParams.width = (int) progressWidth;
			actView.setLayoutParams(actLayoutParams);

			if (deactLayoutParams == null) {
				deactLayoutParams = deactView.getLayoutParams();
			}
			deactLayoutParams.width = (int) progressWidth;
			deactView.setLayoutParams(deactLayoutParams);

			if (failLayoutParams == null) {
				failLayoutParams = failView.getLayoutParams();
			}
			failLayoutParams.width = (int) progressWidth;
			failView.setLayoutParams(failLayoutParams);

			baseView.getViewTreeObserver().removeOnPreDrawListener(this);

			LogWriter.info(TAG, "onPreDraw() Act 2");


			// Returning false cancels the current draw pass, so the frame is redrawn with the new
			// widths.
			return false;
		}
	};

	/**
	 * Same sizing as the act listener; it is registered when the deact bar is the one showing.
	 */
	ViewTreeObserver.OnPreDrawListener deactPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {

			LogWriter.info(TAG, "onPreDraw() Deac");

			if (baseWidth <= 0) {
				baseWidth = baseView.getWidth();
			}

			float progressWidth = 0;
			if (actView != null) {
				progressWidth = (baseWidth * progress) / 100F;
			}

			if (actLayoutParams == null) {
				actLayoutParams 	= actView.getLayoutParams();
			}
			actLayoutParams.width = (int) progressWidth;
			actView.setLayoutParams(actLayoutParams);

			if (deactLayoutParams == null) {
				deactLayoutParams = deactView.getLayoutParams();
			}
			deactLayoutParams.width = (int) progressWidth;
			deactView.setLayoutParams(deactLayoutParams);

			if (failLayoutParams == null) {
				failLayoutParams = failView.getLayoutParams();
			}
			failLayoutParams.width = (int) progressWidth;
			failView.setLayoutParams(failLayoutParams);

			baseView.getViewTreeObserver().removeOnPreDrawListener(this);

			LogWriter.info(TAG, "onPreDraw() Deac 2");
			return false;
		}
	};

	/**
	 * Same sizing as the act listener; it is registered when the fail bar is the one showing.
	 */
	ViewTreeObserver.OnPreDrawListener failPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
		@Override
		public boolean onPreDraw() {

			LogWriter.info(TAG, "onPreDraw() Deac");

			if (baseWidth <= 0) {
				baseWidth = baseView.getWidth();
			}

			float progressWidth = 0;
			if (actView != null) {
				progressWidth = (baseWidth * progress) / 100F;
			}

			if (actLayoutParams == null) {
				actLayoutParams 	= actView.getLayoutParams();
			}
			actLayoutParams.width = (int) progressWidth;
			actView.setLayoutParams(actLayoutParams);

			if (deactLayoutParams == null) {
				deactLayoutParams = deactView.getLayoutParams();
			}
			deactLayoutParams.width = (int) progressWidth;
			deactView.setLayoutParams(deactLayoutParams);

			if (failLayoutParams == null) {
				failLayoutParams = failView.getLayoutParams();
			}
			failLayoutParams.width = (int) progressWidth;
			failView.setLayoutParams(failLayoutParams);

			baseView.getViewTreeObserver().removeOnPreDrawListener(this);

			LogWriter.info(TAG, "onPreDraw() Deac 2");
			return false;
		}
	};
}
