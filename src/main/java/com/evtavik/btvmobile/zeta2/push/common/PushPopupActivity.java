/*
 * Shows a push payload as a dialog-like activity with a title, a description and a looping,
 * auto-advancing image pager, and lets the user dismiss it or run the payload's action. onCreate
 * registers a local receiver for ACTION_PUSH_POPUP_CLOSE, reads the PushCode and optional message
 * id from the launching intent, sets window flags so it can appear over the lock screen, and then
 * builds the views. The adapter, the page listener and the dot indicator all share imageUrl and
 * map pager positions back to image indices through getRealPosition. The action button hands the
 * payload to FcmMessageProcessor and closes the popup.
 */
package com.evtavik.btvmobile.zeta2.push.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;
import com.evtavik.btvmobile.zeta2.push.aom.utils.NotificationHelper;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AOMBroadcastReceiver;
import com.evtavik.btvmobile.zeta2.push.fcm.receive.FCMMessageArrivedReceiver;
import com.evtavik.btvmobile.zeta2.push.fcm.receive.FcmMessageProcessor;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.FcmConstants;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.PushNotifier;

/**
 * Push 푸시용 액티비티
 *
 */
public class PushPopupActivity extends Activity {

	/**
	 * Stays null when the intent has no push code or the parcel fails to read.
	 */
	private PushCode pushCode = null;
	private String messageId = null;
	private ViewPager viewPager;
	private Button actionButton;
	private ImageButton closeButton;
	/**
	 * Used only to schedule and cancel autoScrollRunnable.
	 */
	private Handler handler = new Handler();
	private Context context;
	private LinearLayout container;
	/**
	 * Holds one indicator dot per image; it stays null when there are no images, which
	 * updateIndicator checks.
	 */
	private View[] dotViews;

	/**
	 * Image URLs split from value02, shared by the adapter, the page listener and getRealPosition.
	 */
	public String[] imageUrl = null;

	private Runnable autoScrollRunnable = new Runnable() {

		@Override
		public void run() {
			// Moves one page forward; onPageScrollStateChanged then wraps the position back into
			// the middle copy.
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		}
	};

	private BroadcastReceiver closeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Sent by PushDispatcher before a new push is shown or an action is run.
			if ("ACTION_PUSH_POPUP_CLOSE".equalsIgnoreCase(intent.getAction())) {
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_push_popup);

		registerCloseReceiver();

		// If the intent lacks a push code, finish() is requested but onCreate continues, so
		// initViews still runs with pushCode and imageUrl null.
		handleIntent(getIntent());

		applyWindowFlags();

		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Removing the pending advance stops the runnable from touching the pager after
		// destruction.
		handler.removeCallbacks(autoScrollRunnable);

		unregisterCloseReceiver();
	}

	private void registerCloseReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ACTION_PUSH_POPUP_CLOSE");
		// context is still null on the call from onCreate, because handleIntent sets it
		// afterwards, so this branch logs and falls back to the application context.
		if (context == null) {
			LogWriter.error("PushPopupActivity", "registerReceiver() mContext == null");
			context = getApplicationContext();
		}
		LocalBroadcastManager.getInstance(context).registerReceiver(closeReceiver, intentFilter);
	}

	private void unregisterCloseReceiver() {

		if (context != null && closeReceiver != null) {
			// Uses the same application context as registration, so the same LocalBroadcastManager
			// instance is addressed.
			LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
		}

	}

	private void applyWindowFlags() {
		// Lets the popup show above the lock screen, wake the display and dim what is behind it;
		// PushScreenActivity inherits this.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	private void handleIntent(Intent intent) {

		context = getApplicationContext();

		if (intent != null && intent.hasExtra(FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE)) {
			try {
				// If the parcel fails to read, a custom Answers event is logged and pushCode stays
				// null.
				pushCode = (PushCode) intent.getParcelableExtra(FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE);
			} catch (Exception e) {

				try {
					Answers.getInstance().logCustom(new CustomEvent("GCM_Parcelable_Crash"));
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				e.printStackTrace();
			}

			if (pushCode != null) {
				if (intent.hasExtra("message_id")) {
					messageId = intent.getStringExtra("message_id");
				}
			}
			// Also runs when pushCode is null; PushUtils then returns null and no images or dots
			// are shown.
			imageUrl = PushUtils.getImageUrlPopup(pushCode);
		} else {
			finish();
		}
	}

	private void initViews() {
		container = (LinearLayout) findViewById(R.id.activity_push_popup_container);

		viewPager = (ViewPager) findViewById(R.id.push_popup_viewpager);
		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.setAdapter(new PopupPagerAdapter());
		if (imageUrl != null && imageUrl.length > 0) {
			// Starts at the first page of the middle copy so the user can swipe both ways. With 3
			// images the count is 9 and the start page is 3.
			viewPager.setCurrentItem(imageUrl.length, false);
		} else {
			viewPager.setCurrentItem(1, false);
		}

		actionButton = (Button) findViewById(R.id.push_popup_action);
		actionButton.setOnClickListener(clickListener);

		closeButton = (ImageButton) findViewById(R.id.push_popup_close);
		closeButton.setOnClickListener(clickListener);

		if (pushCode != null) {
			TextView title = (TextView) findViewById(R.id.push_popup_title);
			title.setText(pushCode.title);
			TextView desc = (TextView) findViewById(R.id.push_popup_desc);
			desc.setText(pushCode.line01);
		}

		LinearLayout dotContainer = (LinearLayout) findViewById(R.id.push_popup_dot_container);
		if(imageUrl != null && imageUrl.length != 0) {
			// 레이아웃의 세부적인 값들 결합
			int size = MTVUtils.changeDP2Pixel(this, 5);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size, 0, size, 0);

			dotViews = new View[imageUrl.length];

			for (int i = 0; i < imageUrl.length; i++) {
				View dot = new View(this);
				dot.setLayoutParams(params);
				dot.setBackgroundResource(R.drawable.push_indigator_xml);
				// The first dot is preselected to match the start page imageUrl.length, whose real
				// index is 0.
				if (i == 0) {
					dot.setSelected(true);
				}
				dotViews[i] = dot;
				dotContainer.addView(dot);
			}

		} else {
			dotContainer.setVisibility(View.GONE);
		}
	}

	private final View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (view == closeButton) {
				finish();
			} else if (view == actionButton) {
				handlePushAction();
				finish();
			}
		}
	};

	private void handlePushAction() {
		// Types other than 1 and 2 run nothing, but the click handler still finishes the popup.
		switch (pushCode.type) {

		case 1:
			runFcmAction();
			break;
		case 2:
			runAomAction();
			break;
		}
	}

	private void runFcmAction() {
		// Cancels the posted notification first. It then builds the intent the FCM receiver would
		// get and hands it to FcmMessageProcessor directly, with OKCANCEL true and the message id.
		PushNotifier.cancel(context, pushCode.notificationId);

		Intent msgIntent = new Intent(context, FCMMessageArrivedReceiver.class);
		msgIntent.setAction(context.getPackageName() + FcmConstants.FCM_INTENT_RECEIVE_PROCESS_MESSAGE);
		msgIntent.putExtra(FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE, pushCode);
		msgIntent.putExtra(FcmConstants.FCM_INTENT_EXTRA_OKCANCEL, true);
		msgIntent.putExtra("message_id", messageId);

		FcmMessageProcessor.processMessage(context, msgIntent);
	}

	private void runAomAction() {
		// AOM counterpart: it uses the same processor with the AOM action and no message id.
		NotificationHelper.cancel(context, pushCode.notificationId);

		Intent intent = new Intent(context, AOMBroadcastReceiver.class);
		intent.setAction(AomConstants.AOM_INTENT_RECEIVE_PROCESS_MESSAGE);
		intent.putExtra(FcmConstants.FCM_INTENT_EXTRA_PUSH_CODE, pushCode);
		intent.putExtra(FcmConstants.FCM_INTENT_EXTRA_OKCANCEL, true);

		FcmMessageProcessor.processMessage(context, intent);
	}

	public int getRealPosition(int position) {
		// Maps a pager position into 0..length-1; with 3 images, position 7 gives 1. imageUrl must
		// be non-null and non-empty.
		return position % imageUrl.length;
	}

	public class PopupPagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = View.inflate(context, R.layout.push_item, null);
			ImageView imageView = (ImageView) view;

			// Every copy of an index reuses the same URL; an empty URL leaves the image view
			// blank.
			String imgUrl = imageUrl[getRealPosition(position)];
			if (!TextUtils.isEmpty(imgUrl)) {
				if (ImageLoader.isCacheGroupStart()) {
					ImageLoader.onStart(PushPopupActivity.this);
				}

				ImageLoader.loadImage(imageView, imgUrl);
			}

			container.addView(view);

			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// With more than one image, three copies of the list let the listener jump from either
			// outer copy back to the middle one. A single image gets one page and no looping.
			if (imageUrl == null) {
				return 0;
			} else if (imageUrl.length > 1) {
				return imageUrl.length * 3; // 양쪽에 아이템을 추가 해줌
			}
			return imageUrl.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}
	}

	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		int selectedPosition;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			// Each scroll callback updates the dots and restarts the 3000 ms delay, so
			// auto-advance resumes 3 s after the last movement.
			updateIndicator(getRealPosition(position));

			handler.removeCallbacks(autoScrollRunnable);
			handler.postDelayed(autoScrollRunnable, 3000);
		}

		@Override
		public void onPageSelected(int position) {
			selectedPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Jumps without animation to the matching page in the middle copy. With 3 images,
			// reaching 6 jumps to 3 (both real index 0), and reaching 2 jumps to 5 (both real
			// index 2).
			if (selectedPosition >= imageUrl.length * 2) {
				viewPager.setCurrentItem(imageUrl.length, false);
			} else if (selectedPosition < imageUrl.length) {
				viewPager.setCurrentItem(imageUrl.length * 2 - 1, false);
			}
		}
	};

	private void updateIndicator(int position) {
		if(dotViews == null)
			return;
		// The position passed in is already real, so taking the modulo again leaves it unchanged.
		int selectedPosition = getRealPosition(position);
		for (int i = 0; i < dotViews.length; i++) {
			if (i == selectedPosition) {
				dotViews[i].setSelected(true);
			} else {
				dotViews[i].setSelected(false);
			}
		}
	}
}
