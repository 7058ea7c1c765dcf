/*
 * Shows a list of FAQ titles in a RecyclerView, where tapping a row fetches that entry's full
 * content and expands it. onCreate sets up the toolbar, an empty faqItems list and the adapter,
 * then calls loadFaqInfo, which sends the cached FAQ version to a BannerRequestWorker that is
 * given handler. handler routes list replies to handleFaqInfoResponse, which updates the cache,
 * builds rows and rebuilds the adapter, and it routes detail replies to handleFaqDetailResponse,
 * which replaces a row. faqItems is the one list shared by the adapter and the click listener, and
 * selectedPosition ties a tap to the detail reply that follows.
 */
package com.evtavik.btvmobile.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.data.DataTypes;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.request.BannerRequestWorker;
import com.evtavik.btvmobile.server.announce.FaqDetailRequest;
import com.evtavik.btvmobile.server.announce.FaqDetailResponse;
import com.evtavik.btvmobile.server.announce.FaqInfoResponse;
import com.evtavik.btvmobile.server.announce.FaqListItem;
import com.evtavik.btvmobile.server.announce.FaqListRequest;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.util.MTVUtils;

import java.util.ArrayList;

public class FaqActivity extends BaseActivity {

	private final String logTag = "FaqActivity";

	private Context context = null;

	private LinearLayoutManager layoutManager = null;
	private FaqAdapter adapter = null;
	
	/**
	 * Cached FAQ list read from internal storage under FAQ_INFO; it is replaced by a server reply
	 * only when that reply carries a non-empty list.
	 */
	private FaqInfoResponse faqInfo = null;
	
	/**
	 * Backing list for the adapter; the same object is handed to FaqAdapter, so changes made here
	 * show up after a notify call.
	 */
	private ArrayList<FaqItem> faqItems = null;
	
	@Bind(R.id.faq_list)
	RecyclerView mFaqView = null;

	private FaqItem selectedItem = null;
	private String selectedVersion = null;
	/**
	 * Row index of the last tap, read by handleFaqDetailResponse to pick the row to replace; -1
	 * means no tap yet.
	 */
	private int selectedPosition = -1;
	
	/**
	 * Both codes are handed to error popups, and a result with either code makes onActivityResult
	 * finish this screen.
	 */
	private final int backRequestCode = 11;
	private final int finishRequestCode = 12;
	
	/**
	 * True only between onCreate and the first onPause, since nothing else sets it back to true.
	 */
	private boolean resumed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLogger.logging(this.getApplicationContext(), BtvCodeEnums.TrackingScreen.CONFIG_FAQ);
		
		context = this;
		resumed = true;
		
		disableSearch();
		disableToolbarScroll();
		enableBack();
		initToolbar();
		setTitle(getString(R.string.setting_announce_faq));
		
		faqItems = new ArrayList<>();
		
		initRecyclerView();
		loadFaqInfo();
	}

	@Override
	protected int getLayoutResId() {
		super.getLayoutResId();
		return R.layout.layout_faq;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Redraws the rows only on the first resume after onCreate, and only once the list has
		// items.
		if (resumed && adapter != null && layoutManager != null && faqItems != null && faqItems.size() > 0) {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case backRequestCode:
		case finishRequestCode:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds a vertical LinearLayoutManager and a new FaqAdapter over faqItems; it runs again
	 * after each list reply, so the filled list gets a fresh adapter.
	 */
	private void initRecyclerView() {
		layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		adapter = new FaqAdapter(context, faqItems, itemClickListener);
		
		mFaqView.setLayoutManager(layoutManager);
		mFaqView.addItemDecoration(new ListItemDecoration(context));
		mFaqView.setAdapter(adapter);
	}

	/**
	 * Sends a list request as message 17111 to the worker's manager handler, carrying the cached
	 * FAQ version or null when nothing is cached; the worker is given handler for its replies.
	 */
	private void loadFaqInfo() {
		BannerRequestWorker worker = null;
		faqInfo = (FaqInfoResponse) MTVUtils.loadingInternal(FaqActivity.this, "FAQ_INFO");
		String version = null;
		if (faqInfo == null) {
			version = null;
		} else {
			version = faqInfo.FAQVersion;
		}
		
		String threadName = "MTVPOP" + logTag;
		startLoading();
		worker = new BannerRequestWorker(context, handler, threadName);
		worker.start();
		Handler manager = worker.getManagerHandler();
		if (manager != null) {
			FaqListRequest faqListRequest = new FaqListRequest();
			faqListRequest.deviceId = Btvmobile.getDeviceIdString();
			faqListRequest.FAQVersion = version;
			Message msg = worker.getManagerHandler().obtainMessage();
			msg.what = 17111;
			msg.obj = faqListRequest;
			manager.sendMessage(msg);
		}
		worker.destroy();
	}
	
	/**
	 * Remembers the tapped item and requests its full entry by FAQNo as message 17112;
	 * handleFaqDetailResponse applies the reply.
	 */
	private void loadFaqDetail(FaqItem item) {
		BannerRequestWorker worker = null;
		if (selectedItem != null) {
			selectedItem = null;
		}
		selectedItem = item;
		
		String threadName = "MTVPOP" + logTag;
		startLoading();
		worker = new BannerRequestWorker(context, handler, threadName);
		worker.start();
		Handler manager = worker.getManagerHandler();
		if (manager != null) {
			FaqDetailRequest faqDetailRequest = new FaqDetailRequest();
			faqDetailRequest.deviceID = Btvmobile.getDeviceIdString();
			faqDetailRequest.FAQNo = item.faq.FAQNo;
			Message msg = worker.getManagerHandler().obtainMessage();
			msg.what = 17112;
			msg.obj = faqDetailRequest;
			manager.sendMessage(msg);
		}
		worker.destroy();
	}

	/**
	 * Dispatches worker replies by code: 17231 to 17233 go to the list handler and 17234 to 17236
	 * go to the detail handler.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// The loading indicator is cleared before any check, so it also goes away for null
			// messages and for replies that arrive after destroy, which are dropped so no view is
			// touched.
			stopLoading();

			if (msg == null) {
				return false;
			}

			if (isDestroyed()) {
				return false;
			}

			switch (msg.what) {
			case 17231:
			case 17232:
			case 17233:
				handleFaqInfoResponse(msg.what, msg.obj);
				break;
			case 17234:
			case 17235:
			case 17236:
				handleFaqDetailResponse(msg.what, msg.obj);
				break;
			default:
				break;
			}

			return false;
		}
	});

	/**
	 * represents FAQ item with expand status
	 * 
	 */
	private class FaqItem {
		/**
		 * For rows built from the list reply, faq holds only FAQNo and FAQTitle, and FAQContent
		 * arrives with the detail reply; expanded decides whether the row shows its content.
		 */
		FaqDetailResponse faq;
		boolean expanded;

		FaqItem(FaqDetailResponse faq) {
			this.faq = faq;
			this.expanded = false;
		}

		FaqItem(FaqDetailResponse faq, boolean expanded) {
			this.faq = faq;
			this.expanded = expanded;
		}
	}

	/**
	 * view holder class for RecyclerView of faq
	 * 
	 */
	public class FaqViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.faq_item_layout)
		RelativeLayout		mFaqItem;
		@Bind(R.id.faq_item_title)
		TextView			mTitle;
		@Bind(R.id.faq_item_content_layout)
		LinearLayout		mContentLayout;
		@Bind(R.id.faq_item_content)
		TextView			mContent;
		
		public FaqViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Tapping an expanded row collapses it locally, while tapping a collapsed row collapses every
	 * row and requests that row's detail, which later expands it. Example: with three rows and row
	 * 1 collapsed, a tap clears all expanded flags, sends the FAQNo of row 1 and sets
	 * selectedPosition to 1, and an OK detail reply then puts an expanded item at index 1.
	 */
	View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FaqItem item = (FaqItem) v.getTag();
			// FaqItem does not override equals, so indexOf finds the exact tagged object;
			// rebinding after each replacement keeps the tag current.
			int position = faqItems.indexOf(item);
			// The row's selected state mirrors expanded, as set in onBindViewHolder.
			if (v.isSelected()) {
				faqItems.get(position).expanded = false;
				adapter.notifyDataSetChanged();
			} else {
				for (FaqItem faqItem : faqItems) {
					if (faqItem.expanded) {
						faqItem.expanded = false;
					}
				}
				adapter.notifyDataSetChanged();
				loadFaqDetail(item);
			}
			selectedPosition = position;
		}
	};

	private class FaqAdapter extends RecyclerView.Adapter<FaqViewHolder> {
		
		private ArrayList<FaqItem> items = new ArrayList<>();
		private View.OnClickListener clickListener = null;
		private Context context = null;
		
		public FaqAdapter(Context context, ArrayList<FaqItem> items, View.OnClickListener clickListener) {
			this.context = context;
			this.items = items;
			this.clickListener = clickListener;
		}
		
		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public void onBindViewHolder(FaqViewHolder view, int position) {
			FaqItem item = items.get(position);

			view.mTitle.setText(item.faq.FAQTitle);
			view.mFaqItem.setTag(item);
			view.mFaqItem.setOnClickListener(clickListener);
			
			// Content text is set only when the row is expanded; collapsed rows hide the content
			// layout, so stale text left in a recycled holder stays hidden.
			if (items.get(position).expanded) {
				view.mContentLayout.setVisibility(View.VISIBLE);
				view.mFaqItem.setSelected(true);
				view.mContent.setText(item.faq.FAQContent);
			} else {
				view.mContentLayout.setVisibility(View.GONE);
				view.mFaqItem.setSelected(false);
			}
		}

		@Override
		public FaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_faq_item, parent, false);
			FaqViewHolder holder = new FaqViewHolder(convertView);
			return holder;
		}
	}

	/**
	 * For codes 17231 and 17232 with an OK result, this decides whether to save the reply under
	 * FAQ_INFO, picks either the reply or the cache as faqInfo, and appends one row per list entry
	 * before rebuilding the adapter.
	 */
	private void handleFaqInfoResponse(int code, Object response) {
		switch (code) {
		case 17231:
		case 17232:
			if (response instanceof FaqInfoResponse) {
				if (faqInfo == null) {
					selectedVersion = null;
				} else {
					selectedVersion = faqInfo.FAQVersion;
				}
				FaqInfoResponse faqInfoResponse = (FaqInfoResponse) response;
				
				if ("OK".equalsIgnoreCase(faqInfoResponse.result)) {
					// With no cache the reply is always saved. With a cached version that is null
					// or the text null, it is saved only if its list is non-empty and, for the
					// text case, its version differs. With any other cached version it is saved
					// whenever its list is non-empty.
					if (faqInfo == null) {
						MTVUtils.savingInternal(context, faqInfoResponse, "FAQ_INFO");
					} else {
						if (faqInfo.FAQVersion == null || faqInfo.FAQVersion.equalsIgnoreCase("null")) {
							if ((faqInfo.FAQVersion == null
									|| !faqInfo.FAQVersion.equalsIgnoreCase(faqInfoResponse.FAQVersion))
									&& faqInfoResponse.FAQList != null
									&& faqInfoResponse.FAQList.size() > 0) {
								MTVUtils.savingInternal(context, faqInfoResponse, "FAQ_INFO");
							}
						} else {
							if (faqInfoResponse.FAQList != null && faqInfoResponse.FAQList.size() > 0) {
								MTVUtils.savingInternal(context, faqInfoResponse, "FAQ_INFO");
							}
						}
					}
					
					// An empty reply list keeps the cached faqInfo, so the rows come from the
					// cache. Example: a cache at version 3 with five entries plus an OK reply with
					// an empty list gives five rows and no save.
					if (faqInfoResponse.FAQList != null && faqInfoResponse.FAQList.size() > 0) {
						faqInfo = null;
					 	faqInfo = faqInfoResponse;
					}
					if (faqInfo != null && faqInfo.FAQList != null) {
						for (FaqListItem item : faqInfo.FAQList) {
							FaqDetailResponse detailResponse = new FaqDetailResponse();
							detailResponse.FAQNo = item.FAQNo;
							detailResponse.FAQTitle = item.FAQTitle;
							faqItems.add(new FaqItem(detailResponse));
						}
					}
					initRecyclerView();
				}
			} else {
				PopupHelper.with(this).ERROR_SEV(faqInfo.result, backRequestCode);
			}
			break;
		case 17233:
			if (response instanceof Integer) {
				// Device-side errors arrive as an Integer and use finishRequestCode, so a result
				// with that code finishes the screen.
				PopupHelper.with(this).ERROR_DEV((int) response, finishRequestCode, code);
			}
			break;
		default:
			break;
		}
	}
	
	private void handleFaqDetailResponse(int code, Object response) {
		switch (code) {
		case 17234:
		case 17235:
			if (response instanceof FaqDetailResponse) {
				FaqDetailResponse detailResponse = (FaqDetailResponse) response;
				if ("OK".equalsIgnoreCase(detailResponse.result)) {
					// The placeholder row at selectedPosition is replaced by an expanded item that
					// holds the full content.
					faqItems.set(selectedPosition, new FaqItem(detailResponse, true));
					adapter.notifyItemChanged(selectedPosition);
					adapter.notifyDataSetChanged();
				} else {
					PopupHelper.with(this).ERROR_SEV(detailResponse.result);
				}
			}
			break;
		case 17236:
			if (response instanceof Integer) {
				// -1 matches neither request code, so onActivityResult does not finish the screen
				// for a detail error.
				PopupHelper.with(this).ERROR_DEV((int) response, -1, code);
			}
			break;
		default:
			break;
		}
	}
}
