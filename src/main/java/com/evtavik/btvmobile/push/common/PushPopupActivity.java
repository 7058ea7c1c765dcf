/*
 * Shows a push message as a full-window popup that can appear over the lock screen, with a title,
 * a text line, an auto-scrolling image carousel with dot indicators, an action button and a close
 * button. onCreate registers a local close broadcast, reads the push code and optional JSON from
 * the launch intent, and finishes early when the push code extra is missing. The carousel fakes
 * endless scrolling: the adapter reports three copies of the image list, paging starts on the
 * middle copy, and the page-change listener jumps back into the middle without animation once a
 * page outside it is reached. The action button hands the push code to the GCM/FCM or AOM
 * processing path chosen by its type, then closes.
 */
package com.evtavik.btvmobile.push.common;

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
import com.evtavik.btvmobile.push.aom.utils.AOMBroadcastReceiver;
import com.evtavik.btvmobile.push.gcm.constants.GcmActions;
import com.evtavik.btvmobile.push.gcm.receiver.GCMMessageArrivedReceiver;
import com.evtavik.btvmobile.util.ImageLoader;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.tracer.Tracer;
import com.evtavik.btvmobile.zeta2.push.aom.receive.ProcessMessageHandler;
import com.evtavik.btvmobile.zeta2.push.aom.utils.AomConstants;
import com.evtavik.btvmobile.zeta2.push.aom.utils.NotificationHelper;
import com.evtavik.btvmobile.zeta2.push.common.PushCode;
import com.evtavik.btvmobile.zeta2.push.common.PushUtils;
import com.evtavik.btvmobile.zeta2.push.fcm.receive.FcmMessageProcessor;
import com.evtavik.btvmobile.zeta2.push.fcm.utils.PushNotifier;

/**
 * 팝업 화면 표시
 */
public class PushPopupActivity extends Activity {

	/**
	 * Looked up in initViews; the dots themselves are added to a separate container view.
	 */
	private LinearLayout indicatorContainer;

	/**
	 * 보기 페이저
	 */
	private ViewPager viewPager;

	/**
	 * One indicator per image, its index matching the real image index; stays null when there are
	 * no images, which updateDotSelection checks.
	 */
	private View dotViews[];

	/**
	 * 하단에 button 1개
	 */
	private Button actionButton;
	/**
	 * 우측 상단 close button
	 */
	private ImageButton closeButton;

	/**
	 * Application context, set before the receiver is registered and used again to unregister in
	 * onDestroy and to start processing.
	 */
	private Context context;

	/**
	 * Created with the activity on the main thread, so autoScrollTask runs there and may touch the
	 * pager.
	 */
	private Handler handler = new Handler();

	private PushCode pushCode = null;
	private String jsonData = null;

	/**
	 * Image URLs for the carousel; when null the adapter count is 0, and when null or empty no
	 * dots are built.
	 */
	public String imageUrl[] = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_popup);
		// Runs before handleIntent, so the close receiver is registered even when the activity
		// finishes at once.
		registerCloseReceiver();
		handleIntent(getIntent());
		// handleIntent finishes the activity when the intent has no push code extra; returning
		// here skips the window flags and view setup.
		if (isFinishing()) {
			return;
		}
		keepScreenOn();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes a pending auto-scroll so it cannot fire against the pager after the activity is
		// destroyed.
		handler.removeCallbacks(autoScrollTask);
		// Unregistering through the same LocalBroadcastManager prevents the manager from keeping a
		// reference to this activity.
		unregisterCloseReceiver();
	}

	private void registerCloseReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_PUSH_POPUP_CLOSE");
		// Called first in onCreate, so this branch runs there every time: the error is logged and
		// the application context used instead.
		if (context == null) {
			Tracer.e("PushPopupActivity", "registerReceiver() mContext == null");
			context = getApplicationContext();
		}

		// A local broadcast, so only senders inside this app using LocalBroadcastManager with
		// ACTION_PUSH_POPUP_CLOSE reach closeReceiver.
		LocalBroadcastManager.getInstance(context).registerReceiver(closeReceiver, filter);
	}

	private void unregisterCloseReceiver() {
		if (context == null || closeReceiver == null) {
			return;
		}

		LocalBroadcastManager.getInstance(context).unregisterReceiver(closeReceiver);
	}

	/**
	 * 잠금 화면 위에 표시하고 화면을 켠다
	 */
	private void keepScreenOn() {
		// Turns the screen on, shows the window over the keyguard and dims what lies behind the
		// popup.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	}

	/**
	 * 전달받은 Intent 의 값들을 설정
	 */
	private void handleIntent(Intent intent) {
		context = getApplicationContext();
		// check if the extra contains push code: type of push message
		if (intent == null || !intent.hasExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_PUSH_CODE)) {
			// push code not found
			finish();
			return;
		}

		// If reading the parcelable throws, the exception is printed and a custom Answers event
		// recorded, and pushCode stays null, so the title and text are left unset.
		try {
			pushCode = intent.getParcelableExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_PUSH_CODE);
		} catch (Exception e) {
			try {
				// The inner try keeps a failure of the analytics call from escaping onCreate.
				Answers.getInstance().logCustom(new CustomEvent("GCM_Parcelable_Crash"));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			e.printStackTrace();
		}

		// JSON is read only when a push code was obtained; it is forwarded unchanged on the GCM
		// action path.
		if (pushCode != null && intent.hasExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_JSONDATA)) {
			jsonData = intent.getStringExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_JSONDATA);
		}

		imageUrl = PushUtils.getImageUrlPopup(pushCode);
	}

	/**
	 * 화면 아이템 정의들
	 */
	private void initViews() {
		indicatorContainer = (LinearLayout) findViewById(R.id.activity_push_popup_container);

		viewPager = (ViewPager) findViewById(R.id.push_popup_viewpager);
		viewPager.addOnPageChangeListener(pageChangeListener);
		viewPager.setAdapter(new ImagePagerAdapter());
		// Starts on the first page of the middle copy: with 3 images the adapter has 9 pages and
		// paging begins at index 3, leaving a full copy on each side.
		viewPager.setCurrentItem(imageUrl.length, false);

		actionButton = (Button) findViewById(R.id.push_popup_action);
		actionButton.setOnClickListener(clickListener);

		closeButton = (ImageButton) findViewById(R.id.push_popup_close);
		closeButton.setOnClickListener(clickListener);

		if (pushCode != null) {
			TextView title = (TextView) findViewById(R.id.push_popup_title);
			title.setText(pushCode.title);

			TextView tv = (TextView) findViewById(R.id.push_popup_desc);
			tv.setText(pushCode.line01);
		}

		LinearLayout dotContainer = (LinearLayout) findViewById(R.id.push_popup_dot_container);
		if (imageUrl == null || imageUrl.length == 0) {
			// Hide the indicator container when no image is available
			dotContainer.setVisibility(View.GONE);
		} else {
			// Show one indicator dot per image
			int spaceInPixels = MTVUtils.changeDP2Pixel(this, 5);
			// One LayoutParams instance is shared by all dots, each 5 dp square with 5 dp left and
			// right margins.
			LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(spaceInPixels, spaceInPixels);
			linearLayout.setMargins(spaceInPixels, 0, spaceInPixels, 0);

			dotViews = new View[imageUrl.length];
			for (int i = 0; i < dotViews.length; i++) {
				View view = new View(this);
				view.setLayoutParams(linearLayout);
				view.setBackgroundResource(R.drawable.push_indigator_xml);

				// The first dot starts selected, matching the initial pager index n, whose real
				// position is 0.
				if (i == 0) {
					view.setSelected(true);
				}
				dotViews[i] = view;
				dotContainer.addView(view);
			}
		}
	}

	/**
	 * 실제 페이저의 index 값을 반환한다.
	 */
	public int getRealPosition(int position) {
		// Maps a pager index onto the image list; with 3 images, pager index 7 gives 7 % 3 = 1,
		// the second image.
		return position % imageUrl.length;
	}

	private void updateDotSelection(int pagerPosition) {
		if (dotViews == null) {
			return;
		}
		// Exactly one dot, the one at the real position, ends up selected and the rest are
		// cleared; an index already below the image count passes through getRealPosition
		// unchanged.
		int position = getRealPosition(pagerPosition);
		for (int i = 0; i < dotViews.length; i++) {
			if (i == position) {
				dotViews[i].setSelected(true);
			} else {
				dotViews[i].setSelected(false);
			}
		}
	}

	/**
	 * Close broadcast Receiver
	 */
	private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context receiverContext, Intent intent) {
			// The action is compared case-insensitively; a match closes the popup.
			if ("ACTION_PUSH_POPUP_CLOSE".equalsIgnoreCase(intent.getAction())) {
				finish();
			}
		}
	};

	/**
	 * 이미지 페이저 어댑터
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The push_item layout must inflate to an ImageView, or this cast throws.
			ImageView view = (ImageView) View.inflate(context, R.layout.push_item, null);
			// Each copy of an image loads the same URL, since the pager position is reduced to the
			// real index.
			ImageLoader.loadImage(view, imageUrl[getRealPosition(position)]);

			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Identity comparison works because instantiateItem returns the view itself as the
			// page key.
			return view == object;
		}

		@Override
		public int getCount() {
			if (imageUrl == null) {
				return 0;
			} 
			// Three copies only for two or more images, e.g. 4 images give 12 pages; a single
			// image gets one page and cannot be swiped.
			return imageUrl.length > 1 ? (imageUrl.length * 3) : imageUrl.length;
		}
	}

	/**
	 * Button 클릭시 발생되는 listener
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// if close button clicked, simply close the activity
			if (v == closeButton) {
				// Close only dismisses the popup; the notification and the push code are left
				// untouched.
				finish();
			} else if (v == actionButton) {
				// if action button clicked, handle the action with each type of
				// the button
				handleAction();
				finish();
			}
		}
	};

	/**
	 * 화면 액션 처리
	 */
	private void handleAction() {
		// Types 1 and 2 select GCM and AOM processing; any other type does nothing, and the click
		// handler still finishes the popup.
		switch (pushCode.type) {
		case 1: // GCM
			processGcmMessage();
			break;
		case 2: // AOM
			processAomMessage();
			break;
		}
	}

	/**
	 * Cancel GCM message on status bar and handle the push code
	 */
	private void processGcmMessage() {
		// Removes the status-bar notification for this push before processing, so none remains
		// once the action is taken.
		PushNotifier.cancel(context, pushCode.notificationId);

		Intent intent = new Intent(context, GCMMessageArrivedReceiver.class);
		// The action is the package name plus the GCM constant; the intent is not broadcast but
		// handed straight to FcmMessageProcessor with OKCANCEL set to true and the JSON data
		// attached.
		intent.setAction(context.getPackageName() + GcmActions.BTVMOBILE_GCM_INTENT_RECEIVE_PROCESS_MESSAGE);
		intent.putExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_PUSH_CODE, pushCode);
		intent.putExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_OKCANCEL, true);
		intent.putExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_JSONDATA, jsonData);
		FcmMessageProcessor.processMessage(context, intent);
	}

	/**
	 * Cancel AOM message on status bar and handle the push code
	 */
	private void processAomMessage() {
		NotificationHelper.cancel(context, pushCode.notificationId);

		Intent intent = new Intent(context, AOMBroadcastReceiver.class);
		// Unlike the GCM path, the action is the bare AOM constant and no JSON is attached; the
		// intent goes directly to ProcessMessageHandler, the handler AOMBroadcastReceiver uses for
		// this action.
		intent.setAction(AomConstants.AOM_INTENT_RECEIVE_PROCESS_MESSAGE);
		intent.putExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_PUSH_CODE, pushCode);
		intent.putExtra(GcmActions.BTVMOBILE_GCM_INTENT_EXTRA_OKCANCEL, true);
		ProcessMessageHandler.processMessage(context, intent);
	}

	/**
	 * ViewPager 가 페이지 변환 시킬때 발생되는 listener
	 */
	private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		// Last selected pager index, read when the scroll state changes to decide whether to jump
		// back into the middle copy.
		int currentPage;

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// position 은 보기 page position
			// 페이지 번호를 확인해서 변경된 페이지 번호로 표시자 변경

			// update the indicator selection to sync with the viewpager
			updateDotSelection(getRealPosition(position));

			/**
			 * Reset the auto scroll timer
			 */
			handler.removeCallbacks(autoScrollTask);
			// Every scroll callback, including those from programmatic smooth scrolls, restarts
			// this 3-second countdown, so auto-scroll advances only after 3 s without scrolling.
			handler.postDelayed(autoScrollTask, 3000);
		}

		@Override
		public void onPageSelected(int position) {
			currentPage = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			/**
			 * endless scrollable viewpager 의 setCurrentItem 을 호출해서 전체
			 * 페이지의 center 구간으로 오도록 한다. currentPage
			 * 에 설정된 페이지와 전체 페이지 수를 비교해서 위치 결정
			 */

			if (currentPage >= imageUrl.length * 2) {
				// Jumps without animation: with 3 images, reaching page 6 resets to page 3 and
				// reaching page 2 resets to page 5, and each pair shows the same image, so the
				// switch is not visible.
				viewPager.setCurrentItem(imageUrl.length, false);
			} else if (currentPage < imageUrl.length) {
				viewPager.setCurrentItem(imageUrl.length * 2 - 1, false);
			}
		}
	};

	/**
	 * autoscroll
	 */
	private Runnable autoScrollTask = new Runnable() {
		@Override
		public void run() {
			// Moves one page forward with animation; the scroll this causes re-posts the task,
			// keeping the carousel advancing every 3 s.
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
		}
	};
}
