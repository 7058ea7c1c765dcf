/*
 * Shows a live channel's details on an extended screen as a custom RelativeLayout. It inflates a
 * data-bound layout, creates a LivePresenter and acts as its view. Tab clicks and content changes
 * go to the presenter, and the presenter pushes channel, genre and VOD lists back through the
 * LiveContract methods. Channel and VOD lists share the single rvChannels RecyclerView, which
 * swaps adapters per tab. Chatting and the mini EPG are added as child fragments of the host
 * fragment into left_container on the back stack, and are removed by popping it. setContentInfo
 * must run first, since it supplies the host fragment and current channel that both overlays
 * require.
 */
package com.evtavik.btvmobile.zeta.media.info.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.data.BtvCodeEnums;
import com.evtavik.btvmobile.databinding.LiveDetailExtendedScreenBinding;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivityExtend;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.chat.ChattingFragment;
import com.evtavik.btvmobile.zeta.media.chat.data.ChattingDataManager;
import com.evtavik.btvmobile.zeta.media.chat.presenter.ChattingPresenter;
import com.evtavik.btvmobile.zeta.media.info.InformationPresenter;
import com.evtavik.btvmobile.zeta.media.info.live.miniepg.MiniEpgFragment;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballContract;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.LiveBaseballView;
import com.evtavik.btvmobile.zeta.model.manager.EPGManager;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_049;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta2.view.adapter2.CommonRecyclerViewAdapter;
import com.evtavik.btvmobile.zeta2.view.b.model.CardDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Live view for extended screen layouts, showing the channel header, channel/genre/VOD lists,
 * chatting UI and mini EPG side by side.
 */
public class LiveView4ExtendedScreen extends RelativeLayout
		implements InformationPresenter, LiveHeaderView4ExtendedScreen.MiniEpgLauncher, LiveContract.LiveView
{
	// ==================================================================
	private Context context;
	/**
	 * Generated binding for the inflated layout; every view reference in this class goes through
	 * it.
	 */
	private LiveDetailExtendedScreenBinding binding;
	/**
	 * Created in init and nulled in destroyForLiveView, which is why callers check it for null
	 * before use.
	 */
	private LiveContract.LivePresenter presenter;

	private ChannelItemAdapter channelAdapter;
	private GenreItemAdapter genreAdapter;

	private LinearLayoutManager channelLayoutManager;
	/**
	 * Last tab highlighted by selectTab, kept so its bold, selected look can be reset when another
	 * tab is chosen.
	 */
	private TextView selectedTab;

	/**
	 * Holds the most recently created chat fragment; isChattingAlive relies on its isAdded state
	 * rather than on a tag lookup.
	 */
	private ChattingFragment chattingFragment;
	/**
	 * Created lazily on the first VOD list and reused afterwards; it draws into the same
	 * rvChannels view as channelAdapter.
	 */
	private CommonRecyclerViewAdapter vodAdapter;

	/**
	 * Assigned in setContentInfo; its child fragment manager hosts the chat and mini EPG
	 * fragments, and those paths return early while it is null or detached.
	 */
	private Fragment hostFragment;
	private final String fragmentChatTag = "fragmentChat";	// Chatting fragment tag.
	private final String miniEpgTag = "miniEpg";			// Minimized EPG fragment tag.

	/**
	 * Channel last passed to setContentInfo; its serviceId and genreCd drive chat, mini EPG, the
	 * genre tab and the VOD tab.
	 */
	private LiveChannel currentChannel;

	// ==================================================================
	public LiveView4ExtendedScreen(Context context)
	{
		// Delegates with null attributes so both constructors end in init.
		this(context, null);
	}

	public LiveView4ExtendedScreen(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "init()");

		this.context = context;

		// attachToRoot is true, so the inflated layout becomes this view's child rather than a
		// separate view tree.
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_live_detail_4_extended_screen, this, true);
		// Passes this view to the layout as its owner variable.
		binding.setOwner(this);

		presenter = new LivePresenter();
		// Registers this view with the presenter so the presenter can call the
		// LiveContract.LiveView methods below.
		presenter.setView(this);

		// Setup channel tab list.
		channelLayoutManager = new LinearLayoutManager(context);
		binding.rvChannels.setLayoutManager(channelLayoutManager);
		channelAdapter = new ChannelItemAdapter(context);
		binding.rvChannels.setAdapter(channelAdapter);
		binding.rvChannels.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy)
			{
				LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
				int firstVisiblePosition = lm.findFirstVisibleItemPosition();

				// findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row
				// is visible, for example right after clearLists, so nothing is reported then.
				if(firstVisiblePosition < 0)
				{
					return;
				}

				// The presenter is null after destroyForLiveView, but the scroll listener stays
				// attached.
				if(presenter != null)
				{
					presenter.onChannelListScrollChanged(firstVisiblePosition);
				}
			}
		});

		// Setup genre tab list.
		binding.rvGenre.setLayoutManager(new LinearLayoutManager(context));
		genreAdapter = new GenreItemAdapter();
		binding.rvGenre.setAdapter(genreAdapter);
		genreAdapter.setOnGenreItemClickListener(new GenreItemAdapter.OnGenreItemClickListener()
		{
			@Override
			public void onClickGenreItem(GenreItemAdapter.Genre item)
			{
				LogWriter.debug("LiveView4ExtendedScreen", "onClickGenreItem()");

				if(genreAdapter != null && item != null)
				{
					// A list click passes false as the second argument, while opening the tab from
					// onClickTabGenre passes true.
					presenter.processGenreTab(item.code, false);
				}
			}
		});

		// Setup extra header area.
		binding.liveHeaderView.setMiniEpgLauncher(this);

		// Register broadcast receiver for Chatting-UI.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_TOGGLE");
		// The receiver is unregistered only in destroyForLiveView; until that runs it keeps
		// receiving chat toggles.
		LocalBroadcastManager.getInstance(context).registerReceiver(toggleReceiver, filter);
	}

	// ==================================================================
	// InformationPresenter's methods.
	// ==================================================================

	@Override public void onResume()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onResume()");

		if(binding != null && binding.liveHeaderView != null)
		{
			// Forwards the resume to the header so it can refresh its own state.
			binding.liveHeaderView.onResume();
		}
	}

	@Override public void onPause()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onPause()");
	}

	@Override public void destroy()
	{
		// Intentionally empty; the real teardown for this view lives in destroyForLiveView.
		LogWriter.debug("LiveView4ExtendedScreen", "destroy() LiveView would do nothing.");
	}

	@Override public void destroyForLiveView()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "destroyForLiveView()");

		if(presenter != null)
		{
			// Detaches this view before dropping the reference, so the presenter has no view to
			// call back into.
			presenter.setView(null);
			presenter = null;
		}

		if(genreAdapter != null)
		{
			genreAdapter.clear();
		}

		if(context != null)
		{
			// The context is nulled after unregistering, so a second call skips the unregister,
			// and startLoading and stopLoading become no-ops from then on.
			LocalBroadcastManager.getInstance(context).unregisterReceiver(toggleReceiver);
			context = null;
		}
	}

	@Override public boolean isExtendedChattingAlive()
	{
		return isChattingAlive();
	}

	@Override public boolean onBackPressed()
	{
		// Both overlays are checked independently; if chat and mini EPG are both open, one back
		// press hides both and each hide pops one back-stack entry.
		boolean isConsumed = false;

		if(isChattingAlive())
		{
			hideChattingFragment();
			isConsumed = true;
		}

		if(isMiniEpgAlive())
		{
			hideMiniEpg();
			isConsumed = true;
		}

		LogWriter.debug("LiveView4ExtendedScreen", "onBackPressed() isConsumed : "+isConsumed);

		return isConsumed;
	}

	@Override public void refresh(Intent intent)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "refresh()");

		// Handles three kinds of broadcast: favorite or subscribe change, favorite change failure,
		// and chat button state; any other action is ignored.
		if(intent == null)
		{
			LogWriter.error("LiveView4ExtendedScreen", "refresh() invalid parameter.");
			return;
		}

		if(binding == null)
		{
			LogWriter.error("LiveView4ExtendedScreen", "refresh() illegal state.");
			return;
		}

		String action = intent.getAction();
		LogWriter.debug("LiveView4ExtendedScreen", "refresh() " + action);

		if("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED".equals(action)
		   || "com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_SUBSCRIBE_STATE_CHANGED".equals(action))
		{
			// Here-1. Update favorite button state.
			boolean isAdd = intent.getBooleanExtra("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.EXTRA_BOOLEAN_ADD", false);
			// A missing EXTRA_BOOLEAN_ADD extra reads as false, which shows the not-added state.
			binding.liveHeaderView.setFavoriteOrSubscribeState(isAdd);

			// Here-2. Refresh the 'myChannel' list if needed.
			if(presenter != null)
			{
				// The presenter decides whether the my-channel list needs reloading after the
				// favorite change.
				presenter.processMyChannelTabIfNeeded();
			}
		}
		else if("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED_FAIL".equals(action))
		{
			// Here-1. Release favorite/subscribe button requesting state.
			binding.liveHeaderView.releaseFavoriteOrSubscribeRequesting();

		}
		else if("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_BUTTON_STATE".equals(action))
		{
			// Here-1. Update button visibility.
			boolean isChatShow = intent.getBooleanExtra("chatYN", false);

			// Only hides the chat button; a true chatYN leaves the current visibility untouched,
			// and this method never makes the button visible again.
			if(!isChatShow)
			{
				binding.liveHeaderView.setChatButtonVisibility(GONE);
			}
		}
	}

	@Override public void scrollToTop()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "scrollToTop()");
	}

	@Override public void setupEventListener(LiveBaseballContract.TopButtonListener l)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "setupEventListener()");
	}

	@Override public void setContentInfo(Object contentInfo, Object contentMetaInfo, MediaParams mediaParams, Fragment hostFragment)
	{
		// contentInfo : LiveChannel
		LogWriter.debug("LiveView4ExtendedScreen", "setContentInfo()");

		if(contentInfo == null || !(contentInfo instanceof LiveChannel))
		{
			return;
		}

		// An open mini EPG is closed before the header receives the new channel.
		if(isMiniEpgAlive())
		{
			hideMiniEpg();
		}

		LiveChannel channel = (LiveChannel) contentInfo;

		// Pass data to the Header view.
		binding.liveHeaderView.setHostFragment(hostFragment);
		binding.liveHeaderView.setMediaParams(mediaParams);
		binding.liveHeaderView.setLiveChannel(channel);

		// Stored before showBaseballUi runs, so the field and the parameter refer to the same
		// fragment inside it.
		this.hostFragment = hostFragment;

		// Create extra baseball UI if needed.
		hideBaseballUi();
		// Existing baseball views are always removed first, so repeated calls do not stack views;
		// a new one is added only for a baseball game.
		if(mediaParams.isBaseballGame())
		{
			showBaseballUi(contentInfo, contentMetaInfo, mediaParams, hostFragment);
		}

		// Check selected genre code.
		setSelectedGenreCode(channel.genreCd);

		// Notify to adapter.
		currentChannel = channel;

		if(presenter != null)
		{
			// The presenter is told about the channel change before the adapter's selection is
			// updated.
			presenter.processChannelChange(channel, mediaParams);

			if(channelAdapter != null)
			{
				// Set selected channel serviceId into the channel adapter.
				int[] changedIndexes = channelAdapter.setSelectedChannelServiceId(channel.serviceId);
				// A null mediaParams counts as the kids lock not being released.
				channelAdapter.setKidsLockReleased(mediaParams != null ? mediaParams.getSkipKidsLockCheck() : false);

				// Start rank tab if there is no tab selected yet.
				if(presenter.getCurrentTab() == -1)
				{
					// A current tab of -1 means no tab has been chosen yet; opening the rank tab
					// clears and reloads the lists, so per-row notifications are skipped in that
					// case.
					onClickTabRank(binding.tvTabRank);
				}
				else
				{
					// Example: changedIndexes of {3, -1} refreshes only row 3, since negative
					// values are skipped; a null or empty array falls back to a full refresh.
					if(changedIndexes != null && changedIndexes.length > 0)
					{
						for(int index : changedIndexes)
						{
							if(index >= 0)
							{
								LogWriter.debug("LiveView4ExtendedScreen", "setContentInfo() changed index : "+index);

								channelAdapter.notifyItemChanged(index);
							}
						}
					}
					else
					{
						channelAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override public void setupRecommendedProductUi(ResponseNSPCS_049 data)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "setupRecommendedProductUi()");

		if(binding != null && binding.liveHeaderView != null)
		{
			binding.liveHeaderView.setupRecommendedProductUi(data);
		}
	}

	@Override public void setupContentPurchaseInfo(ResponseNSPCS_013 data, boolean isMiniPush)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "setupContentPurchaseInfo()");
	}

	@Override public void onOrientationChange(Configuration config)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onOrientationChange()");
	}

	@Override public ResponseNSMXPG_024.Series findNextSequenceContent(int fromSequence)
	{
		return null;
	}

	@Override public void onEpgUpdateComplete()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onEpgUpdateComplete()");

		if(presenter != null)
		{
			presenter.onEpgUpdateComplete();
		}
	}

	// ==================================================================
	// Regarding UI
	// ==================================================================

	/** Display the selection of the tab. */
	private void selectTab(View v)
	{
		// The previous tab returns to normal weight before the new one is highlighted.
		if(selectedTab != null)
		{
			selectedTab.setSelected(false);
			selectedTab.setTypeface(null, Typeface.NORMAL);
		}

		// Only a TextView becomes the selected tab; any other view just clears the previous
		// selection.
		if(v != null && v instanceof TextView)
		{
			TextView selected = (TextView) v;
			selected.setSelected(true);
			selected.setTypeface(null, Typeface.BOLD);

			selectedTab = selected;
		}
	}

	private void clearLists()
	{
		// Both adapters are emptied because either one may currently be attached to rvChannels.
		LogWriter.debug("LiveView4ExtendedScreen", "clearChannelsAndVodAdapter()");

		if(channelAdapter != null)
		{
			channelAdapter.clear();
			channelAdapter.notifyDataSetChanged();
		}

		if(vodAdapter != null)
		{
			vodAdapter.clearItem();
			vodAdapter.notifyDataSetChanged();
		}
	}

	// ==================================================================
	// Regarding onClick
	// ==================================================================

	public void onClickTabMyChannel(View tab)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onClickTabMyChannel()");

		// Channel and VOD lists share one list view, so the last list is cleared.
		selectTab(tab);
		clearLists();
		// The top button is hidden on every tab switch.
		if(binding != null)	{ binding.btnTop.setVisibility(GONE); }

		if(presenter != null)
		{
			presenter.processMyChannelTab();
		}
	}

	public void onClickTabRank(View tab)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onClickTabRank()");

		selectTab(tab);
		clearLists();
		if(binding != null)	{ binding.btnTop.setVisibility(GONE); }

		if(presenter != null)
		{
			presenter.processRankTab();
		}
	}

	public void onClickTabGenre(View tab)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onClickTabGenre()");

		if(presenter == null)
		{
			return;
		}

		// Genre tab is already selected: scroll to the selected channel.
		if(presenter.getCurrentTab() == 2)
		{
			int selectedChannelPosition = channelAdapter != null ? channelAdapter.getSelectedChannelPosition() : 0;
			scrollChannelListToPosition(selectedChannelPosition);
			return;
		}

		selectTab(tab);
		clearLists();
		if(binding != null)	{ binding.btnTop.setVisibility(GONE); }

		if(genreAdapter != null)
		{
			// Process genre list.
			if(genreAdapter.isEmpty())
			{
				presenter.processGenreList();
			}

			// Process genre channel-list.
			if(currentChannel != null)
			{
				// Loads the channels of the current channel's genre; with no current channel, no
				// genre channel list is requested.
				presenter.processGenreTab(currentChannel.genreCd, true);
			}
		}
	}

	public void onClickTabVods(View tab)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onClickTabVods()");

		selectTab(tab);
		clearLists();
		if(binding != null)	{ binding.btnTop.setVisibility(GONE); }

		if(presenter != null)
		{
			// currentChannel may still be null here if setContentInfo has not run.
			presenter.processVodTab(currentChannel);
		}
	}

	public void onClickTop(View v)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onClickTop()");
		// Position 0 puts the first channel at the top of the list.
		scrollChannelListToPosition(0);
	}

	// ==================================================================
	// Regarding Chatting
	// ==================================================================

	/** Show Chatting UI fragment. */
	public void showChattingFragment(Fragment hostFragment)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "showChattingFragment()");

		// Showing chat needs an attached host fragment, because the fragment is added through its
		// child fragment manager.
		if(hostFragment == null || !hostFragment.isAdded())
		{
			LogWriter.debug("LiveView4ExtendedScreen", "showChattingFragment() host fragment is not prepared");
			return;
		}

		if(currentChannel == null)
		{
			LogWriter.debug("LiveView4ExtendedScreen", "showChattingFragment() current channel is null.");
			return;
		}

		String serviceId = currentChannel.serviceId;
		FragmentManager fragmentManager = hostFragment.getChildFragmentManager();
		ChattingDataManager.useMessageCache(true);
		// The channel is looked up again in EPGManager by serviceId instead of reusing the
		// currentChannel object.
		chattingFragment = ChattingFragment.create(EPGManager.getInstance().getLiveChannel(serviceId), false, 1, true);
		chattingFragment.setOnExpandClickListener(new ChattingFragment.OnExpandClickListener()
		{
			@Override public void onExpandClick(boolean isExpanded)
			{
				LogWriter.debug("LiveView4ExtendedScreen", "onExpandClick() " + isExpanded);

				// When the chat reports expanded, the right container is shown and the expand
				// button is set to the opposite state; when collapsed, the container is hidden.
				int visibility = isExpanded ? VISIBLE : GONE;
				binding.rightContainer.setVisibility(visibility);

				if(chattingFragment != null)
				{
					chattingFragment.setExpandButtonState(!isExpanded);
				}
			}
		});

		// Added to the back stack so hideChattingFragment can remove it with popBackStack;
		// commitAllowingStateLoss lets the commit proceed even after the host's state is saved.
		fragmentManager.beginTransaction().add(R.id.left_container, chattingFragment, fragmentChatTag).addToBackStack(null).commitAllowingStateLoss();
	}

	/** Hide Chatting UI and clear fragment related information. */
	private void hideChattingFragment()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "hideChattingFragment()");

		if(hostFragment == null || !hostFragment.isAdded())
		{
			LogWriter.debug("LiveView4ExtendedScreen", "hideChattingFragment() host fragment is not prepared");
			return;
		}

		FragmentManager fragmentManager = hostFragment.getChildFragmentManager();
		// The chat fragment is found by its tag, so this works even if the chattingFragment field
		// points to a different instance.
		Fragment fragment = fragmentManager.findFragmentByTag(fragmentChatTag);

		if(fragment != null)
		{
			((ChattingFragment) fragment).hideSoftKeyboard();
			// popBackStack removes the latest back-stack entry, which is asynchronous, so isAdded
			// may stay true until the pop runs.
			fragmentManager.popBackStack();
		}

		// Show the right container again.
		binding.rightContainer.setVisibility(VISIBLE);
	}

	private void onChattingDestroyed()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "onChattingDestroy()");

		// Clear static data.
		ChattingPresenter.PREV_CHAT_ROOM_ID = null;
		ChattingPresenter.isNoticeHide = false;

		// Release all related resource.
		ChattingDataManager.getInstance().destroyed();
	}

	public boolean isChattingAlive()
	{
		// Being alive requires both a created fragment and its attachment; a popped fragment
		// reports false.
		boolean isAlive = (chattingFragment != null && chattingFragment.isAdded());
		LogWriter.debug("LiveView4ExtendedScreen", "isChattingAlive() " + isAlive);
		return isAlive;
	}

	/** Receive chatting toggle event. */
	private BroadcastReceiver toggleReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			LogWriter.debug("LiveView4ExtendedScreen", "onReceive() " + action);

			// With isFinish set, chat is hidden if open and its shared state is released.
			// Otherwise the intent toggles: an open chat is hidden, a closed one is shown when
			// chattOn is true, and when chattOn is false hideChattingFragment just restores the
			// right container.
			if("com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_TOGGLE".equals(action))
			{
				boolean isFinish = intent.getBooleanExtra("isFinish", false);

				if(isFinish)
				{
					if(isChattingAlive())
					{
						hideChattingFragment();
					}

					onChattingDestroyed();
				}
				else
				{
					if(isChattingAlive())
					{
						hideChattingFragment();
					}
					else
					{
						boolean isShow = intent.getBooleanExtra("chattOn", false);

						if(isShow)
						{
							showChattingFragment(hostFragment);
						}
						else
						{
							hideChattingFragment();
						}
					}
				}
			}
		}
	};

	// ==================================================================
	// Regarding Baseball game UI
	// ==================================================================

	public void showBaseballUi(Object content, Object extendedInfo, MediaParams params, Fragment hostFragment)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "showBaseballUi()");

		if(binding == null)
		{
			return;
		}

		// A new baseball view is built on each call; setContentInfo removes old ones beforehand.
		LiveBaseballView baseballView = new LiveBaseballView(getContext());
		baseballView.setHostFragment(this.hostFragment);
		baseballView.setContentInfo(content, extendedInfo, params, hostFragment);
		// The baseball view's own UI button is hidden inside this layout.
		baseballView.setBaseballUiButtonVisibility(GONE);

		binding.baseballUiContainer.addView(baseballView);
		// The left scroll view is hidden while the baseball UI is shown; hideBaseballUi makes it
		// visible again.
		binding.leftContainerScrollView.setVisibility(GONE);
	}

	public void hideBaseballUi()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "hideBaseballUi()");

		if(binding != null)
		{
			// Removes every baseball view and restores the left scroll view, even when none were
			// added.
			binding.baseballUiContainer.removeAllViews();
			binding.leftContainerScrollView.setVisibility(VISIBLE);
		}
	}

	@Override public void setBaseballUiButtonVisibility(int visibility)
	{
		// Intentionally empty; only logs the requested visibility.
		LogWriter.debug("LiveView4ExtendedScreen", "setBaseballUiButtonVisibility() do nothing... anyway, visibility is "+visibility);
	}

	// ==================================================================
	// Regarding mini EPG
	// ==================================================================

	@Override public void showMiniEpg()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "showMiniEpg()");

		if(hostFragment == null || !hostFragment.isAdded())
		{
			LogWriter.debug("LiveView4ExtendedScreen", "showMiniEpg() host fragment is not prepared");
			return;
		}

		if(currentChannel == null)
		{
			LogWriter.debug("LiveView4ExtendedScreen", "showMiniEpg() current channel is null.");
			return;
		}

		Bundle args = new Bundle();
		// The mini EPG fragment reads the channel's serviceId from this argument key.
		args.putString("com.evtavik.btvmobile.zeta.media.info.live.miniepg.KEY_SERVICE_ID", currentChannel.serviceId);

		MiniEpgFragment miniEpgFragment = new MiniEpgFragment();
		miniEpgFragment.setArguments(args);
		miniEpgFragment.setOnMiniEpgCloseClickListener(new MiniEpgFragment.OnCloseClickListener()
		{
			@Override public void onMiniEpgCloseClick()
			{
				hideMiniEpg();
			}
		});

		FragmentManager fragmentManager = hostFragment.getChildFragmentManager();
		// Uses the same container and back stack as chat, so hideMiniEpg removes it by popping.
		fragmentManager.beginTransaction().add(R.id.left_container, miniEpgFragment, miniEpgTag).addToBackStack(null).commitAllowingStateLoss();
	}

	@Override public void onClickChat()
	{
		boolean isChatShowing = isChattingAlive();

		if(!isChatShowing)
		{
			// Usage is logged only when chat is being opened, using the current channel's
			// serviceId.
			AppLogger.logging(getContext(), BtvCodeEnums.TrackingScreen.LIVE_PLAY_CHAT, currentChannel.serviceId);
		}

		// Requests the opposite of the current chat state: open when no chat is showing, close
		// otherwise.
		MediaUtil.requestChattingToggle(getContext(), !isChatShowing, false);
	}

	private void hideMiniEpg()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "hideMiniEpg()");

		if(hostFragment == null || !hostFragment.isAdded())
		{
			LogWriter.debug("LiveView4ExtendedScreen", "hideMiniEpgFragment() host fragment is not prepared");
			return;
		}

		FragmentManager fragmentManager = hostFragment.getChildFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(miniEpgTag);

		if(fragment != null)
		{
			// popBackStack removes the latest back-stack entry once the tagged mini EPG fragment
			// is found.
			fragmentManager.popBackStack();
		}

		if(binding != null && binding.liveHeaderView != null)
		{
			// The header gets onResume after the mini EPG closes, the same call made in onResume.
			binding.liveHeaderView.onResume();
		}
	}

	public boolean isMiniEpgAlive()
	{
		if(hostFragment == null || !hostFragment.isAdded())
		{
			LogWriter.debug("LiveView4ExtendedScreen", "isMiniEpgAlive() host fragment is not prepared");
			return false;
		}

		FragmentManager fragmentManager = hostFragment.getChildFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(miniEpgTag);
		// The mini EPG counts as alive only when the fragment is found by its tag and is still
		// attached.
		boolean isAlive = (fragment != null && fragment.isAdded());
		LogWriter.debug("LiveView4ExtendedScreen", "isMiniEpgAlive() "+isAlive);
		return isAlive;
	}

	// ==================================================================
	// Regarding LiveContract's methods.
	// ==================================================================

    @Override public Context getViewContext()
    {
	    LogWriter.debug("LiveView4ExtendedScreen", "getViewContext()");

        return getContext();
    }

	@Override public void setupGenreArea(List<GenreItemAdapter.Genre> genreList)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "setupGenreArea()");

		// The new genre items replace the old ones, followed by a full redraw.
		if(genreAdapter != null)
		{
			genreAdapter.setItems(genreList);
			genreAdapter.notifyDataSetChanged();
		}
	}

	@Override public void setGenreAreaVisibility(int visibility)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "setGenreAreaVisibility()");

		// Only the genre list's visibility changes; the channel list is left alone.
		if(binding == null || binding.rvGenre == null)
		{
			return;
		}

		binding.rvGenre.setVisibility(visibility);
	}

	@Override public int setupChannelListArea(List<ChannelItemAdapter.ChannelItem> channelList)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "setupChannelListArea()");

		if(channelAdapter == null || binding == null)
		{
			LogWriter.debug("LiveView4ExtendedScreen", "setupChannelListArea() illegal state.");
			return RecyclerView.NO_POSITION;
		}

		// Hides any empty view shown earlier by showEmptyView.
		binding.emptyViewArea.setVisibility(GONE);
		binding.rvChannels.setVisibility(VISIBLE);
		// rvChannels may still hold vodAdapter from the VOD tab, so the channel adapter is
		// attached again here.
		binding.rvChannels.setAdapter(channelAdapter);

		channelAdapter.clear();
		// The list is copied before it is handed to the adapter; a null input is passed on as
		// null.
		ArrayList<ChannelItemAdapter.ChannelItem> finalList = channelList != null ? new ArrayList<>(channelList) : null;
		channelAdapter.setItems(finalList);
		channelAdapter.notifyDataSetChanged();

		// Return the selected channel position.
		return channelAdapter.getSelectedChannelPosition();
	}

	@Override public void setupVodListArea(List<CardDto> vodList)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "setupVodListArea()");

		if(binding == null)
		{
			return;
		}

		if(vodAdapter == null)
		{
			// The VOD adapter is created with rvChannels as its list view and reused for later VOD
			// lists.
			vodAdapter = new CommonRecyclerViewAdapter(getContext(), null, binding.rvChannels);
		}
		else
		{
			vodAdapter.clearItem();
		}

		binding.emptyViewArea.setVisibility(GONE);
		binding.rvChannels.setVisibility(VISIBLE);
		// Replaces the channel adapter on the shared list until setupChannelListArea attaches it
		// again.
		binding.rvChannels.setAdapter(vodAdapter);

		ArrayList<CardDto> finalList = vodList != null ? new ArrayList<>(vodList) : null;
		vodAdapter.addItems(finalList);
		vodAdapter.notifyDataChanged();
	}

	@Override public void setSelectedGenreCode(String genreCode)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "setSelectedGenreCode() "+genreCode);

		if(genreAdapter != null)
		{
			// Notify to Adapter UI.
			int[] priorAndNewIndex = genreAdapter.setSelectedGenreCode(genreCode);

			if(priorAndNewIndex == null || priorAndNewIndex.length < 1)
			{
				return;
			}

			for(int i : priorAndNewIndex)
			{
				if(i >= 0)
				{
					LogWriter.debug("LiveView4ExtendedScreen", "setSelectedGenreCode() changed index : "+i);
					genreAdapter.notifyItemChanged(i);
				}
			}

			// Scroll to the first returned index.
			if(binding != null && binding.rvGenre != null)
			{
				// Scrolls to the first returned index, which is the prior selection.
				binding.rvGenre.scrollToPosition(priorAndNewIndex[0]);
				LogWriter.debug("LiveView4ExtendedScreen", "setSelectedGenreCode() scroll to position "+priorAndNewIndex[0]);
			}
		}
	}

	@Override public void showEmptyView(View emptyView)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "showEmptyView()");

		if(emptyView == null || binding == null)
		{
			return;
		}

		// Both lists are hidden. setupChannelListArea and setupVodListArea show rvChannels again,
		// but rvGenre comes back only through setGenreAreaVisibility.
		binding.rvGenre.setVisibility(GONE);
		binding.rvChannels.setVisibility(GONE);

		binding.emptyViewArea.setVisibility(VISIBLE);
		// Any previous empty view is removed so the area holds just one.
		binding.emptyViewContainer.removeAllViews();
		binding.emptyViewContainer.addView(emptyView);
	}

	@Override public void scrollChannelListToPosition(int position)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "scrollChannelListToPosition() "+position);

		if(binding == null || channelLayoutManager == null)
		{
			return;
		}

		// Any fling in progress is stopped first so it cannot move the list after the jump; an
		// offset of 0 puts the item at the top.
		binding.rvChannels.stopScroll();
		channelLayoutManager.scrollToPositionWithOffset(position, 0);
	}

	@Override public void moveToRankTab()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "moveToRankTab()");

		if(binding != null)
		{
			// Goes through the rank-tab click path so the tab highlight, cleared lists and
			// presenter request all match a user click.
			onClickTabRank(binding.tvTabRank);
		}
	}

	@Override public void setVodTabEnabled(boolean enabled)
	{
		LogWriter.debug("LiveView4ExtendedScreen", "setVodTabEnabled() "+enabled);

		if(binding != null)
		{
			// Only enables or disables the VOD tab view; the tab selection does not change.
			binding.tvTabVod.setEnabled(enabled);
		}
	}

	@Override public void startLoading()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "startLoading()");

		// Loading is shown only when this view's context is a MediaActivityExtend; after
		// destroyForLiveView the context is null and nothing happens.
		if(context != null && context instanceof MediaActivityExtend)
		{
			((MediaActivityExtend) context).startLoading();
		}
	}

	@Override public void stopLoading()
	{
		LogWriter.debug("LiveView4ExtendedScreen", "stopLoading()");

		// Mirrors startLoading and is skipped under the same conditions.
		if(context != null && context instanceof MediaActivityExtend)
		{
			((MediaActivityExtend) context).stopLoading();
		}
	}
}
