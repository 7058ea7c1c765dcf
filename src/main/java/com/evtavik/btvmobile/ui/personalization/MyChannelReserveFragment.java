/*
 * Shows the user's reserved live-channel programs grouped by day and lets the user cancel one
 * reservation or all of them. onStart rebuilds the list from the application's reserved channels
 * through loadReserveList, which labels each channel with the day of its first program and feeds
 * the adapter. Tapping a row stores the channel in selectedChannel and opens an OK/cancel popup.
 * Its result arrives in onActivityResult, which runs an adult check whose success callback cancels
 * the reservation, broadcasts a refresh and reloads the list. A local receiver, registered in
 * onCreateView and removed in onDestroyView, closes the screen on logout and reloads it on a
 * kids-lock change.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.auth.AdultAuthManager;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.server.epg.ChannelInfo;
import com.evtavik.btvmobile.server.epg.ProgramInfo2;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.ChannelReserver;
import com.evtavik.btvmobile.util.DateFormatter;
import com.evtavik.btvmobile.util.MTVUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyChannelReserveFragment extends BaseFragment {

	/**
	 * Set from getActivity in onCreateView and used afterwards for the adapter, the layout manager
	 * and the reservation calls.
	 */
	private Context activityContext;
	@Bind(R.id.layout_reservation_main) View reserveMain;
	@Bind(R.id.reservation_list) RecyclerView reserveList;
	@Bind(R.id.reservation_cancel) Button reserveCancel;
	@Bind(R.id.reservation_no) View reserveNo;

	private ArrayList<ReserveChannelItem> channelItems = null;

	/**
	 * Request codes passed to the popups and matched in onActivityResult.
	 */
	private final int REQUEST_CANCEL_ALL = 200;
	private final int REQUEST_CANCEL_CHANNEL = 201;
	private LinearLayoutManager layoutManager;
	private MyChannelReserveAdapter reserveAdapter;
	/**
	 * Set by a row tap and read in onActivityResult, so the single-cancel popup's result depends
	 * on a prior tap.
	 */
	private ChannelInfo selectedChannel;


	@Override protected void initViews() {
		getLayoutId();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.mychannel_reserve;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Cached list state is dropped so that setupList builds a new adapter and layout manager
		// for the new view.
		activityContext = getActivity();
		if (layoutManager != null) {
			layoutManager = null;
		}

		if (reserveAdapter != null) {
			reserveAdapter = null;
		}

		if (channelItems != null) {
			channelItems = null;
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_LOG_OUT");
		filter.addAction("com.evtavik.btvmobile.changedkidslock");
		getBaseActivity().registerLocalReceiver(logoutReceiver, filter);

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// While the screen is visible, it closes its activity once the user is no longer logged
		// in.
		if (!isHidden()) {
			if (!Btvmobile.getIsLogin()) {
				getBaseActivity().finish();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// The list is rebuilt every time the fragment starts.
		reserveNo.setVisibility(View.GONE);
		loadReserveList();
	}

	@Override
	public void onDestroyView() {
		if (layoutManager != null) {
			layoutManager = null;
		}

		if (reserveAdapter != null) {
			reserveAdapter = null;
		}

		if (channelItems != null) {
			channelItems = null;
		}

		if (logoutReceiver != null) {
			getBaseActivity().unregisterLocalReceiver(logoutReceiver);
		}

		super.onDestroyView();
	}

	/**
	 * Events are ignored while the fragment is detached, while its view is destroyed, or while it
	 * is hidden.
	 */
	BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null && !isDetach() && !isDestroyView() && !isHidden()) {
				if (action.equals("ACTION_LOG_OUT")) {
					getBaseActivity().finish();
				} else if (action.equals("com.evtavik.btvmobile.changedkidslock")) {
					refreshIfNotEmpty();
				}
			}
		}
	};

	/**
	 * Reloads only when the adapter exists and shows at least one row; an empty screen stays as it
	 * is.
	 */
	private void refreshIfNotEmpty() {
		if (reserveAdapter != null && reserveAdapter.getItemCount() > 0) {
			loadReserveList();
		}
	}

	/**
	 * Showing the empty state also ends the loading indicator, which covers the early return in
	 * loadReserveList.
	 */
	private void showContent(boolean show) {
		if (show) {
			reserveMain.setVisibility(View.VISIBLE);
			reserveNo.setVisibility(View.GONE);
		} else {
			reserveMain.setVisibility(View.GONE);
			reserveNo.setVisibility(View.VISIBLE);
			stopLoading();
		}
	}

	/**
	 * The same list object is cleared and reused, and the adapter is created only once, with that
	 * list. Items added later in loadReserveList therefore reach the adapter without a new
	 * instance.
	 */
	private void setupList() {
		if (channelItems == null) {
			channelItems = new ArrayList<>();
		} else {
			channelItems.clear();
		}

		if (layoutManager == null) {
			layoutManager = new LinearLayoutManager(activityContext);
		}

		if (reserveAdapter == null) {
			reserveAdapter = new MyChannelReserveAdapter(activityContext, channelItems, itemClickListener);
		}

		reserveList.setLayoutManager(layoutManager);
		reserveList.setAdapter(reserveAdapter);

	}

	private void loadReserveList() {
		startLoading();

		setupList();

		// An absent or empty reservation list shows the empty state and stops the load here.
		ArrayList<ChannelInfo> channelInfoList = ((Btvmobile) activityContext.getApplicationContext()).getReserveChannelInfo();
		if (channelInfoList == null || channelInfoList.size() == 0) {
			showContent(false);
			return;
		}

		// todayEnd starts at the last millisecond of today. For each channel the window moves
		// forward by whole days until it contains the first program's start, and dateTime follows
		// as the label day. For a program starting 30 hours after midnight, one step puts todayEnd
		// at 48 hours minus 1 ms and gives tomorrow's label. The window carries over between
		// channels and never moves back. If today's date fails to parse, the loop is skipped and
		// the list stays empty.
		if (getToday() != null) {
			long nowTime = getToday().getTime();
			long todayEnd = nowTime + 24 * 60 * 60 * 1000 - 1;
			long dateTime = nowTime;

			for (int i = 0; i < channelInfoList.size(); i++) {
				ChannelInfo channelInfo = channelInfoList.get(i);
				// programList must hold at least one program here; its first entry decides the
				// day.
				long startTime = channelInfo.programList.get(0).lStartTime;

				// advance day by day until the day containing the program start
				while (startTime > todayEnd) {
					todayEnd += 24 * 60 * 60 * 1000;
					dateTime += 24 * 60 * 60 * 1000;
				}

				Date reserveDate = new Date(dateTime);
				String strDate = DateFormatter.getInstances().getDate_yyyyMMdd_E(reserveDate);

				ReserveChannelItem reserveChannelItem = new ReserveChannelItem();
				reserveChannelItem.setStrDate(strDate);
				reserveChannelItem.setMtvChannelInfo(channelInfo);

				channelItems.add(reserveChannelItem);
			}
		}

		// setDataItems passes the same list the adapter already holds, and notifyDataSetChanged
		// redraws it. The cancel-all listener is set only when there is something to cancel.
		if (channelItems != null && channelItems.size() > 0) {
			showContent(true);
			reserveAdapter.setDataItems(channelItems);
			reserveAdapter.notifyDataSetChanged();

			setCancelAllListener();
		} else {
			showContent(false);
		}

		stopLoading();
	}

	View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only views the adapter tagged with a ReserveChannelItem act. Channels with no
			// programs are ignored, because onActivityResult later reads the first program.
			Object tag = v.getTag();
			if (tag instanceof ReserveChannelItem) {
				ChannelInfo channelInfo = ((ReserveChannelItem) tag).getMtvChannelInfo();
				if (channelInfo == null || channelInfo.programList == null) return;
				if (channelInfo.programList.size() == 0) return;

				selectedChannel = channelInfo;

				PopupHelper.with(MyChannelReserveFragment.this)
						.OKCANCEL(R.string.popup_reservation_cancel, REQUEST_CANCEL_CHANNEL);
			}
		}
	};

	AdultAuthManager.AdultAuthCallback<ChannelInfo> adultAuthCallback = new AdultAuthManager.AdultAuthCallback<ChannelInfo>() {
		@Override
		public void onAdultAuthSuccess(int command, ChannelInfo object, boolean adultAuthFlag, boolean result) {
			// 323 is the command this fragment passes to AdultAuthManager.start for a single
			// cancel. A failure leaves the reservation in place.
			if (isDetach() || isDestroyView()) return;

			switch (command) {
				case 323:
					cancelReserve(object);
					break;
			}
		}

		@Override
		public void onAdultAuthFailure(int command, int resultCode, ChannelInfo object) {

		}

	};

	/**
	 * The refresh broadcast goes out before the reload, and the reload rebuilds the list from the
	 * application's updated reserved channels.
	 */
	private void cancelReserve(ChannelInfo channelInfo) {
		removeReserveChannel2(channelInfo);

		sendRefreshBroadcast();

		loadReserveList();

		selectedChannel = null;
	}

	private void removeReserveChannel2(ChannelInfo channelInfo) {
		ChannelReserver.getInstances(activityContext).removeReserveChannel(getBaseActivity(), channelInfo, 0);
	}

	private void setCancelAllListener() {
		reserveCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupHelper.with(MyChannelReserveFragment.this)
						.OKCANCEL(R.string.popup_reservation_all_cancel, REQUEST_CANCEL_ALL);
			}
		});
	}

	/**
	 * Returns midnight at the start of the current day in the default time zone by formatting now
	 * as a date only and parsing it back. A parse failure is printed and yields null.
	 */
	private Date getToday() {
		long now = System.currentTimeMillis();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String date = sdf.format(new Date(now));
		date = date.toString();

		Date nowDate = null;
		try {
			nowDate = sdf.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return nowDate;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// On success, cancel-all shows the empty state and broadcasts a refresh without reloading.
		// On failure it shows a toast and leaves the list unchanged.
		if (requestCode == REQUEST_CANCEL_ALL && resultCode == getActivity().RESULT_OK) {
			boolean bOk = ChannelReserver.getInstances(activityContext).removeReserveAllChannel();
			if (bOk) {
				showContent(false);

				sendRefreshBroadcast();
			} else {
				MTVUtils.showToast(activityContext, getString(R.string.channel_total_reservation_delete_fail));
			}
		} else if (requestCode == REQUEST_CANCEL_CHANNEL && resultCode == getActivity().RESULT_OK) {
			// Uses selectedChannel from the last row tap, and the rating of its first program, for
			// the adult check that precedes cancelling.
			ProgramInfo2 programInfo = selectedChannel.programList.get(0);
			AdultAuthManager.with(getBaseActivity()).start(323, selectedChannel.isAdultChannel, programInfo.ratingCode, selectedChannel, adultAuthCallback);
		}
	}

	private void sendRefreshBroadcast() {
		Intent intent = new Intent().setAction("ACTION_REFRESH_LIVE_RESERVE");
		sendLocalBroadcast(intent);
	}

}
