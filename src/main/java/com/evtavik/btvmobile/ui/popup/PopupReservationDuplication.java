/*
 * Asks whether an existing reservation should be replaced by a new one. launch puts both
 * reservations in the intent and stores the result callback in a static field. onCreate reads the
 * reservations, finds the views, and shows a two-button layout with a message naming both
 * programs. OK passes both reservations and the stored callback to ReservationManager for forced
 * registration. Both buttons finish the popup, and onDestroy clears the static callback.
 */
package com.evtavik.btvmobile.ui.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.activity.BasePopupActivity;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.model.loader.DataLoader;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager;
import com.evtavik.btvmobile.zeta.model.manager.ReservationManager.Reservation;

public class PopupReservationDuplication extends BasePopupActivity implements
		View.OnClickListener {

	/**
	 * Shared by every instance: launch sets it and onDestroy clears it, so a later launch replaces
	 * an earlier callback.
	 */
	private static DataLoader loadCallback = null;
	
	private Reservation oldReservation = null;
	private Reservation newReservation = null;

	private TextView titleView = null, infoView = null;
	private Button okButton = null, cancelButton = null;
	private LinearLayout middleLayout1 = null, middleLayout2 = null;
	private LinearLayout bottomLayout1 = null, bottomLayout2 = null;
	private String titleText = null, infoText = null;

	/**
	 * @param context {@link Context 타입 객체}
	 * @param oldOne 이미 예약되어 있던 채널.
	 * @param newOne 신규로 예약하려는 채널.
	 * @param loadCallback 예약 결과 callback.
	 */
	public static void launch(Context context, Reservation oldOne,
			Reservation newOne, DataLoader loadCallback) {

		// If any of these is missing, the error is logged and nothing starts; a null loadCallback
		// is accepted.
		if (context == null || oldOne == null || newOne == null) {
			LogWriter.error("PopupReservationDuplication",
					"launch() mandatory parameter is null");
			return;
		}

		Intent i = new Intent(context, PopupReservationDuplication.class);
		i.putExtra("OLD_ONE", oldOne);
		i.putExtra("NEW_ONE", newOne);
		// Lets the popup start from a context that is not an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);

		// Read only in onClick for OK, after the popup is on screen.
		PopupReservationDuplication.loadCallback = loadCallback;
	}

	@Override
	protected int getLayoutId() {
		super.getLayoutId();
		LogWriter.debug("PopupReservationDuplication", "getContentView()");
		return R.layout.popup;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogWriter.debug("PopupReservationDuplication", "onCreate()");
		setContentView(R.layout.popup);

		// The order matters: the reservations are read first, then the views are found, and
		// setLayout needs both.
		loadResource();
		setupWindow();
		setLayout();
	}

	@Override
	protected void onDestroy() {
		LogWriter.debug("PopupReservationDuplication", "onDestroy()");
		loadCallback = null;
		super.onDestroy();
	}

	@Override
	protected void initViews() {
		super.initViews();
	}

	private void setupWindow() {

		LogWriter.debug("PopupReservationDuplication", "initLayout()");
		this.titleView = (TextView) findViewById(R.id.popup_top_title);
		this.infoView = (TextView) findViewById(R.id.popup_middle_info);

		this.okButton = (Button) findViewById(R.id.popup_bottom_ok);
		this.cancelButton = (Button) findViewById(R.id.popup_bottom_cancel);

		this.middleLayout1 = (LinearLayout) findViewById(R.id.popup_middle_01);
		this.middleLayout2 = (LinearLayout) findViewById(R.id.popup_middle_02);

		this.bottomLayout1 = (LinearLayout) findViewById(R.id.popup_bottom_01);
		this.bottomLayout2 = (LinearLayout) findViewById(R.id.popup_bottom_02);

	}

	private void loadResource() {
		LogWriter.debug("PopupReservationDuplication", "loadResource()");

		Intent i = getIntent();

		// 기존에 예약되어있는 채널. 팝업에 표시
		this.oldReservation = (Reservation) i
				.getSerializableExtra("OLD_ONE");
		// 이번에 새로 예약한 채널. 팝업에 표시
		this.newReservation = (Reservation) i
				.getSerializableExtra("NEW_ONE");
	}

	private void setLayout() {
		LogWriter.debug("PopupReservationDuplication", "setLayout()");
		// Shows the first middle block and the second bottom block and hides the other two, which
		// makes the two-button variant of the shared popup layout.
		this.middleLayout1.setVisibility(View.VISIBLE);
		this.middleLayout2.setVisibility(View.GONE);
		this.bottomLayout1.setVisibility(View.GONE);
		this.bottomLayout2.setVisibility(View.VISIBLE);

		this.titleText = getResources().getString(R.string.popup_title_default);

		// Example: old program "News" and new program "Drama" give four lines: "News이(가)", "이미
		// 예약되어있습니다.", "Drama을(를)", "예약하시겠습니까?".
		this.infoText = oldReservation.programName
				+ "이(가)\n"
				+ "이미 예약되어있습니다.\n"
				+ newReservation.programName + "을(를)\n"
				+ "예약하시겠습니까?";

		this.titleView.setText(titleText);
		this.infoView.setText(infoText);

		this.okButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel keeps the existing reservation and never calls the callback.
		case R.id.popup_bottom_cancel:
			// do nothing
			break;
		case R.id.popup_bottom_ok:
			// The new reservation is passed before the old one, with the static callback that
			// launch stored.
			ReservationManager.getInstance().requestRegisterReservationForcibly(
					PopupReservationDuplication.this, this.newReservation, this.oldReservation,
					loadCallback);

			break;
		default:
			break;
		}
		// Runs for every id, so any click closes the popup.
		finish();
	}
}
