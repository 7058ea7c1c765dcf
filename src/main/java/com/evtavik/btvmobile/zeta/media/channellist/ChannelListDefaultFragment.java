/*
 * Shows one menu section of live channels in a RecyclerView. It builds a ChannelListAdapter from
 * the MenuSection's items and scrolls to the channel named in the arguments. It keeps rows in step
 * with local broadcasts through channelReceiver, registered from onActivityCreated to
 * onDestroyView, and scrollTopReceiver, registered only between onResume and onPause. menuVisible,
 * set by setMenuVisibility, gates scroll refresh and scroll-to-top. The parent must be a
 * ChannelListFragment, which supplies the scroll listener and takes swipe-enable updates keyed by
 * menu id.
 */
package com.evtavik.btvmobile.zeta.media.channellist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.ui.base.fragment.BaseFragment;
import com.evtavik.btvmobile.ui.customui.ColorDividerDecoration;
import com.evtavik.btvmobile.util.ViewUnbinder;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.card.BaseViewInfo;
import com.evtavik.btvmobile.zeta.media.card.MenuSection;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;

import java.util.ArrayList;

/**
 * 생방송 기본 프래그먼트
 */
public class ChannelListDefaultFragment extends BaseFragment {

	private LinearLayoutManager layoutManager;
	/**
	 * Must be set through setLiveListInfo before onActivityCreated; when null, bindView2 builds no
	 * adapter or layout.
	 */
	protected MenuSection liveListInfo;
	protected ChannelListAdapter adapter;
	private RecyclerView recyclerView;

	/**
	 * True while this page is the visible menu page; scroll-refresh and scroll-to-top broadcasts
	 * act only then.
	 */
	private boolean menuVisible = false; // refresh block

	public void setLiveListInfo(MenuSection liveListInfo) {
		this.liveListInfo = liveListInfo;
	}

	public MenuSection getLiveListInfo() {
		return liveListInfo;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogWriter.debug("ChannelListDefaultFragment", "onActivityCreated()");
		// The view is bound before the receiver is registered, so the adapter exists when
		// broadcasts arrive; onReceive still guards against a null adapter.
		bindView2();

		final IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_REFRESH_LIVE_JJIM");
		filter.addAction("ACTION_REFRESH_LIVE");
		filter.addAction("ACTION_DETAIL_REFRESH_LIVE_BY_RELOAD");
		filter.addAction("ACTION_LOG_IN");
		filter.addAction("ACTION_LOG_OUT");
		filter.addAction("ACTION_SCROLL_REFRESH_LIVE");

		filter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_NOTIFY_CHANNEL_ZAPPING");
		filter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE");
		filter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE");


		filter.addAction("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED");
		filter.addAction("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_SUBSCRIBE_STATE_CHANGED");


		registerLocalReceiver(channelReceiver, filter);
	}

	@Override
	public void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_SCROLL_TOP");
		// Registered here and removed in onPause, so scroll-to-top only reaches a resumed
		// fragment.
		registerLocalReceiver(scrollTopReceiver, filter);
	}

	@Override
	public void onPause() {
		super.onPause();

		unregisterLocalReceiver(scrollTopReceiver);
	}

	@Override
	public void onDestroyView() {
		ViewUnbinder.unbindReferences(getView());

		super.onDestroyView();

		if (channelReceiver != null) {
			unregisterLocalReceiver(channelReceiver);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_live_default;
	}


	@Override
	protected void initViews() {
		recyclerView = (RecyclerView)findView(R.id.recycler_view_fragment_live_default);
	}

	private void bindView2() {
		LogWriter.debug("ChannelListDefaultFragment", "bindView()");
		if (liveListInfo == null) return;

		// set view
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.addItemDecoration(new ColorDividerDecoration(getResources().getColor(R.color.c_cecece)));
			recyclerView.setNestedScrollingEnabled(false);

		Bundle args = getArguments();
		// Defaults used without arguments: an empty id matches no channel, and kids lock level 0.
		String currentMediaId = "";
		int currentKidsLockedCheckResult = 0;

		if (args != null) {
			// A missing key gives null, and moveToCurrentPosition then returns without scrolling
			// or updating the swipe state.
			currentMediaId = args.getString("ARG_CURRENT_MEDIA_ID");
			currentKidsLockedCheckResult = args.getInt("ARG_KIDS_LOCK_CHECK_RESULT");
		}

		// The adapter comes from the clearLoading hook, then onLayoutReady runs, and only
		// afterwards are the ids applied.
		adapter = clearLoading();
		onLayoutReady();

		adapter.setMenuId(liveListInfo.getMenuId());
		adapter.setCurrentMediaId(currentMediaId);
		adapter.setCurrentKidsLockedLevel(currentKidsLockedCheckResult);

		// 스크롤 위치 잡기
		moveToCurrentPosition(currentMediaId);

		// The cast requires the parent to be a ChannelListFragment; its shared listener watches
		// this list's scrolling.
		recyclerView.addOnScrollListener(((ChannelListFragment)getParentFragment()).mRefreshScrollListener);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 어댑터 생성
	 */
	protected ChannelListAdapter clearLoading() {
		// A null item list gives an adapter with a count of 0.
		if(liveListInfo != null && liveListInfo.itemList != null) {
			return new ChannelListAdapter(getActivity(), liveListInfo.itemList);
		} else {
			return new ChannelListAdapter(getActivity(),  null);
		}
	}

	/**
	 * 어댑터 생성 후 호출
	 */
	protected void onLayoutReady() {
	}

	private BroadcastReceiver channelReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts are ignored once detached from the activity or before an adapter exists.
			if (getActivity() == null) return;

			if (adapter == null) return;

            final String action = intent.getAction();
            LogWriter.debug("ChannelListDefaultFragment","onReceive() " + action);
			if ("ACTION_REFRESH_LIVE_JJIM".equals(action)) {
				adapter.notifyDataSetChanged();
			}
			else if ("ACTION_LOG_IN".equals(action) || "ACTION_LOG_OUT".equals(action)
					|| "com.evtavik.btvmobile.changedkidslock".equals(action) || "com.evtavik.btvmobile.complete.adult.auth".equals(action)) {
				adapter.notifyDataSetChanged();
			}
			else if (intent.getAction().equals("ACTION_SCROLL_REFRESH_LIVE")) {
				if (menuVisible) {
					adapter.notifyDataSetChanged();
				}
			}
			else if("com.evtavik.btvmobile.media.MediaActivity.ACTION_NOTIFY_CHANNEL_ZAPPING".equals(action)) {
				Bundle bundle = intent.getExtras();
				// The zapped channel's id comes from the extras through MediaParams, and the
				// redraw moves the selected highlight to its row.
				if (bundle != null) {
					MediaParams params = new MediaParams(bundle);
					String mediaId = params.getMediaId();
					LogWriter.debug("ChannelListDefaultFragment", "onReceive() MediaActivity.EXTRA_MEDIA_ID : " + mediaId);
					adapter.setCurrentMediaId(mediaId);
					adapter.notifyDataSetChanged();
				}

			}else if("com.evtavik.btvmobile.media.MediaActivity.ACTION_SHOW_KIDS_LOCK_SCRAMBLE".equals(action)){
				// A missing extra gives level 0, the same as the hide action.
				int kidsLockLevel = intent.getIntExtra("com.evtavik.btvmobile.media.MediaActivity.EXTRA_KIDS_LOCK_LEVEL",0);
				adapter.setCurrentKidsLockedLevel(kidsLockLevel);
				adapter.notifyDataSetChanged();
			}else if("com.evtavik.btvmobile.media.MediaActivity.ACTION_HIDE_KIDS_LOCK_SCRAMBLE".equals(action)){
				adapter.setCurrentKidsLockedLevel(0);
				adapter.notifyDataSetChanged();

			} else if("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED".equals(action)) {
				String kind = intent.getStringExtra("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.EXTRA_KIND");

				// Only the "IPTV" kind of favorite change redraws this list.
				if("IPTV".equals(kind)) {
					LogWriter.debug("ChannelListDefaultFragment", "onReceive() refresh list because channel favorite list changed!");
					adapter.notifyDataSetChanged();

				}

			} else if("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_SUBSCRIBE_STATE_CHANGED".equals(action)) {
				LogWriter.debug("ChannelListDefaultFragment", "onReceive() refresh list because channel subscribed list changed!");
				adapter.notifyDataSetChanged();

			} else if ("ACTION_DETAIL_REFRESH_LIVE_BY_RELOAD".equalsIgnoreCase(action)) {
				// A reload goes to the onRefreshComplete2 hook, which is empty in this class.
				onRefreshComplete2();
			}
		}
	};

	protected void onRefreshComplete2() {
        LogWriter.debug("ChannelListDefaultFragment", "onRefreshComplete()");


    }


	@Override
	public void setMenuVisibility(boolean visible) {
		super.setMenuVisibility(visible);
		menuVisible = visible;

		if(recyclerView != null) {
			// Swipe is enabled only when the first item is fully visible. When no item is, the
			// layout manager returns NO_POSITION, so swipe is disabled.
			int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
			((ChannelListFragment)getParentFragment()).setSwipeLayoutEnable((pos == 0), liveListInfo.getMenuId());
		}
	}

	/**
	 * mediaId로 list position을 얻는다.
	 *
	 * @return 해당 위치, 없으면 RecyclerView.NO_POSITION
	 */
	private int findPositionByMediaId(String mediaId) {
		ArrayList<BaseViewInfo> list = liveListInfo.itemList;
		// result is both the loop bound and the not-found sentinel. With 5 items and a
		// case-insensitive match at index 2, it returns 2; with no match it stays 5 and becomes
		// NO_POSITION. Items whose data is not a LiveChannel are skipped.
		int result = list.size();

		for (int i = 0; i < result; i++) {
			if (list.get(i).getData() instanceof LiveChannel) {
				if (mediaId.equalsIgnoreCase(((LiveChannel)list.get(i).getData()).serviceId)) {
					result = i;
					break;
				}
			}
		}

		if (result == list.size()) {
			result = RecyclerView.NO_POSITION;
		}
		return result;
	}

	/**
	 * media id 기준으로 현재 아이템을 찾아 해당 위치로 이동
	 *
	 * @param mediaId 현재 채널의 서비스 아이디
	 */
	public void moveToCurrentPosition(String mediaId) {
		if (mediaId == null) return;

		// Swipe is enabled when refPosition is 0 or NO_POSITION (-1), so a channel that is missing
		// from the list also enables it.
		int refPosition = findPositionByMediaId(mediaId);  // 현재 서비스 아이디 기준으로 position 구함
		if(refPosition != RecyclerView.NO_POSITION) {
			// Offset 0 places the current channel's row at the top of the list.
			layoutManager.scrollToPositionWithOffset(refPosition, 0);
		}

		((ChannelListFragment)getParentFragment()).setSwipeLayoutEnable((refPosition <= 0), liveListInfo.getMenuId());
	}


	private BroadcastReceiver scrollTopReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Stops any fling before jumping to the first row, and only while this page is the
			// visible one.
			if(action != null && action.equals("ACTION_SCROLL_TOP")) {
				if(menuVisible) {
					recyclerView.stopScroll();
					recyclerView.scrollToPosition(0);
				}
			}
		}
	};


}
