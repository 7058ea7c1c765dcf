/*
 * Hosts the live baseball information panel: a three-tab bar (current play, field, texting) above
 * a child-fragment container inside the host fragment, plus a portrait UWV mode that hides the
 * tabs and buttons. setHostFragment must be called after construction before any tab can show, and
 * it opens the field tab. Child fragments report fetched data back through the
 * BaseballViewListener methods, which pass it on to the host InformationFragment and the UWV
 * fragment. Child fragments also receive topButtonListener to control the floating buttons. A
 * java.util.Timer built in setRefreshInfo ticks autoRefreshAct, which refreshes the current play
 * and field fragments; pause, resume, destroy and fragment swaps all stop or restart that timer
 * through setRefreshInfo.
 */
package com.evtavik.btvmobile.zeta.media.info.livebaseball;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.databinding.LiveBaseballInformationBinding;
import com.evtavik.btvmobile.util.MTVUtils;
import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta.media.MediaActivity;
import com.evtavik.btvmobile.zeta.media.MediaParams;
import com.evtavik.btvmobile.zeta.media.MediaUtil;
import com.evtavik.btvmobile.zeta.media.info.InformationFragment;
import com.evtavik.btvmobile.zeta.media.info.InformationPresenter;
import com.evtavik.btvmobile.zeta.media.info.card.common.subTabMenu.custom.OSynopTopTab;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayData;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.currentplay.CurrentPlayFragment;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.portrait.PortraitUwvFragment;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.scoreboard.TeamScore;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.EachStadiumFragment;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.stadium.StadiumStatusAdapter.StadiumItem;
import com.evtavik.btvmobile.zeta.media.info.livebaseball.texting.BaseballTextingFragment;
import com.evtavik.btvmobile.zeta.model.network.response.nsPcs.ResponseNSPCS_013;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveChannel;
import com.evtavik.btvmobile.zeta.model.network.response.nsmEpg.LiveProgram;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.ResponseNSMXPG_024;
import com.evtavik.btvmobile.zeta.model.network.response.nsmXpg.apip.baseball.ResponseAPIPUWVGrids;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Root view of the panel: it is the InformationPresenter whose lifecycle calls it relays to the
 * active child fragment, and the BaseballViewListener that the current play and field fragments
 * call back.
 */
@SuppressWarnings("deprecation")
public class LiveBaseballView extends LinearLayout implements InformationPresenter, LiveBaseballContract.BaseballViewListener {
    private final static String TAG = "LiveBaseballView";

    public final static String INNING = "INNING";             //이닝스코어
    public final static String COMPARETEAM = "COMPARETEAM";   //양팀비교
    public final static String VERSUS = "VERSUS";             //상대전적
    public final static String NEXTBATTER = "NEXTBATTER";     //다음타자
    public final static String SEASONSCORE = "SEASONSCORE";   //시즌성적
    public final static String VSSCORE = "VSSCORE";           //상대팀성적
    public final static String UWV = "UWV";           //기기형 UWV

    /**
     * Tab indices follow the order the labels are given to setTabMenu, so they equal the positions
     * passed to onTabClick; the field tab (1) is styled and shown first.
     */
    private final int tabCurrent = 0;
    private final int tabField = 1;
    private final int tabTexting = 2;


    private LiveBaseballInformationBinding binding;

    private Context context;
    private Fragment hostFragment;
    
    /**
     * Current auto-refresh settings. The timer task reads these fields on every tick, so changing
     * needRefresh in place takes effect without rescheduling. setRefreshInfo(null) stops the timer
     * but leaves this field set.
     */
    private RefreshInfo refreshInfo;
    /**
     * Live channel id from notifyVRLiveData; null hides the VR Live button and makes onClickVRLive
     * do nothing.
     */
    private String vrLiveId;
    
    /**
     * A cancelled TimerTask or Timer cannot be scheduled again, so setRefreshInfo nulls both on
     * every stop and builds new ones on restart.
     */
    private TimerTask refreshTask;
    private Timer refreshTimer;
    
    /**
     * SystemClock.elapsedRealtime() of the last manual refresh that reached the sub view. It
     * starts at 0, so the first click normally passes the 10 second check.
     */
    private long lastRefreshClickTime = 0L;
    
    /**
     * While true, setRefreshInfo forces needRefresh off, so no timer runs between onPause and
     * onResume.
     */
    private boolean paused = false;
    /**
     * Set by destroy so that a timer tick arriving afterwards does not reach the child fragments.
     */
    private boolean destroyed;
    
    /**
     * Child fragment now in the container; every fragment swapped in is cast to
     * InformationPresenter, so each must implement it.
     */
    private InformationPresenter subView;

    /**
     * Created once in initViews and reused across tab switches, whereas a new texting fragment is
     * built each time its tab is chosen.
     */
    private CurrentPlayFragment currentPlayView;
    private EachStadiumFragment fieldView;
    private PortraitUwvFragment uwvView;
    
    /**
     * Last content from setContentInfo, kept so that fragments swapped in later receive it too.
     */
    private LiveChannel channel;
    private LiveProgram program;

    /**
     * -1 means no tab is shown, so the next replaceFragment2 call proceeds whatever index it gets.
     */
    private int currentTab = -1;

    /**
     * Remembered so that onTabVisibility restores the caller's choice instead of always VISIBLE.
     */
    private int buttonUiVisibility = View.VISIBLE;

    public LiveBaseballView(Context context) {
        this(context, null);
    }

    public LiveBaseballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;
        
        initViews();
    }

    /**
     * Must precede any tab display, since replaceFragment2 returns early while the host is null or
     * not added.
     */
    public void setHostFragment(Fragment fragment) {
        hostFragment = fragment;

        replaceFragment2(tabField);
    }

    public void setBaseballUiButtonVisibility(int v) {
        binding.btnHideBaseballUi.setVisibility(v);
        buttonUiVisibility = v;
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = LiveBaseballInformationBinding.inflate(inflater, this, true);
        binding.setView(this);
        
        String current = context.getString(R.string.synop_live_baseball_currnet_tap);
        String field = context.getString(R.string.synop_live_baseball_field_tap);
        String texting = context.getString(R.string.synop_live_baseball_texting_tap);

        binding.subTap.setTabMenu(current, field, texting);
        binding.subTap.setTabClickListener(tabClickListener);
        binding.subTap.setTextStyle(tabField);

        currentPlayView = new CurrentPlayFragment();
        fieldView = new EachStadiumFragment();
        uwvView = new PortraitUwvFragment();

        // Only these two fragments call back into this view; the UWV fragment instead receives
        // data pushed by the notify methods.
        currentPlayView.setBaseballView(this);
        fieldView.setBaseballView(this);
    }
    
    /**
     * Clearing needRefresh on the stored object before passing it back defeats the early return in
     * setRefreshInfo. The timer is therefore cancelled, and with paused set it is not restarted.
     */
    @Override
    public void onPause() {
    	paused = true;
    	
    	if (refreshInfo != null) {
    		refreshInfo.needRefresh = false;
    	}
    	
        setRefreshInfo(refreshInfo);
    }
    
    /**
     * The timer was nulled on pause, so this schedules a new one whose first tick runs at once,
     * provided a URL and a positive interval are present.
     */
    @Override
    public void onResume() {
    	paused = false;
    	
    	if (refreshInfo != null) {
    		refreshInfo.needRefresh = true;
    	}
    	
        setRefreshInfo(refreshInfo);
    }

    /**
     * currentTab returns to -1 and the timer stops; destroyed blocks any later autoRefreshAct.
     */
    @Override
    public void destroy() {
        if (subView != null) {
            subView.destroy();
        }
        destroyed = true;
        currentTab = -1;

        setRefreshInfo(null);
    }
    
    /**
     * Reacts only to the chatting-button-state broadcast and shows the chat button when chatYN is
     * true; intent must be non-null.
     */
    @Override
    public void refresh(Intent intent) {
    	String action = intent.getAction();        

    	if (action != null && "com.evtavik.btvmobile.media.MediaActivity.ACTION_CHATTING_BUTTON_STATE".equals(action)) {
    		boolean chatYN = intent.getBooleanExtra("chatYN", false);
    		
    		binding.btnSynopsisChatting.setVisibility(chatYN ? View.VISIBLE : View.GONE);
    	}
    }
    
    /**
     * Turning to portrait goes through onClickRefresh, so it is subject to the same 10 second
     * throttle as a button press.
     */
    @Override
    public void onOrientationChange(Configuration config) {
    	LogWriter.debug(TAG, "onOrientationChange()");
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
        	LogWriter.debug(TAG, "onConfigurationChanged() ORIENTATION_PORTRAIT");
        	onClickRefresh(this); 
        } else {
        	LogWriter.debug(TAG, "onConfigurationChanged() ORIENTATION_LANDSCAPE");
        }
    }
    
    /**
     * Sends the result to the host, which must be an InformationFragment, and to the UWV fragment.
     */
    @Override
    public void notifyKBOCurrentPlayDataRefreshed(CurrentPlayData data, TeamScore homeTeamScore, TeamScore awayTeamScore) {
    	((InformationFragment)hostFragment).notifyKBOCurrentPlayDataRefreshed(data, homeTeamScore, awayTeamScore);
    	if(uwvView != null) {
    		uwvView.notifyKBOCurrentPlayDataRefreshed(data, homeTeamScore, awayTeamScore);
    	}
    }
    
    /**
     * Stadium lists go only to the host; a null list is dropped.
     */
    @Override
    public void notifyKBOEachStadiumDataRefreshed(List<StadiumItem> stadiumItemList) {
    	if (stadiumItemList != null) {
    		Fragment f = hostFragment;
    		if (f != null) {
				((InformationFragment)f).notifyKBOEachStadiumDataRefreshed(stadiumItemList);
    		}
    	}
    }


    /**
     * Home stadium lists go only to the UWV fragment, never to the host.
     */
    @Override
    public void notifyKBOHomeStadiumDataRefreshed(List<StadiumItem> stadiumItemList) {
        if (uwvView != null && stadiumItemList != null) {
            uwvView.notifyKBOHomeStadiumDataRefreshed(stadiumItemList);
        }
    }

    @Override
    public void notifyUWVData(boolean isPlayVisible, List<ResponseAPIPUWVGrids> list) {
        LogWriter.debug(TAG, "notifyUWVData() " + isPlayVisible);

		// Below Android N (API 24) the data reaches neither the host nor the UWV fragment.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			LogWriter.error(TAG, "notifyUWVData() api level is low.");
			return;
		}

    	Fragment f = hostFragment;
    	if (f != null) {
			((InformationFragment)f).notifyUWVData(isPlayVisible, list);
    	}
    	if(uwvView != null && list != null) {    		
    		String serviceId = channel != null ? channel.serviceId : "";
    		uwvView.notifyUWVData(list, serviceId);
    	}
    }
    
    /**
     * The id is stored even without a host fragment, but button visibility changes only once a
     * host is set.
     */
    @Override
    public void notifyVRLiveData(String data) {
        vrLiveId = data;

    	Fragment f = hostFragment;
    	if (f != null) {
    		if (binding != null && binding.btnVrLive != null) {
    			binding.btnVrLive.setVisibility((data == null ? View.GONE : View.VISIBLE));
    		}
    	}
    }

    @Override
    public ResponseNSMXPG_024.Series findNextSequenceContent(int SeasonNo) {
        return null;
    }

    @Override
    public void onEpgUpdateComplete() {
    }

    /**
     * Both arguments are cast to LiveChannel and LiveProgram, so other types throw
     * ClassCastException. The current play and field fragments always receive the content, even
     * when hidden. The texting fragment receives it only while it is the active fragment.
     */
    @Override
    public void setContentInfo(Object channel, Object program, MediaParams params, Fragment epgFragment) {
        this.channel = (LiveChannel) channel;
        this.program = (LiveProgram) program;
        
        if (this.channel != null) {
            binding.btnSynopsisChatting.setVisibility("Y".equals(this.channel.chatYn) ? View.VISIBLE : View.GONE);
        }

        currentPlayView.setContentInfo(channel, program, null, null);
        fieldView.setContentInfo(channel, program, null, null);

        if (subView != null && subView instanceof BaseballTextingFragment) {
            subView.setContentInfo(channel, program, null, null);
        }
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void setupContentPurchaseInfo(ResponseNSPCS_013 purchaseInfo, boolean isPurchase) {

    }

    @Override
    public void setupEventListener(LiveBaseballContract.TopButtonListener delegates) {

    }

    public void onClickTop(View v) {
        if (subView != null) {
            subView.scrollToTop();
        }
    }
    
    /**
     * Example: with an accepted click at 100000 ms and a next click at 105000 ms, 5000 < 10000, so
     * subView.refresh is skipped. The window keeps counting from 100000, because
     * lastRefreshClickTime moves only on accepted clicks. The throttled path instead re-enables
     * auto-refresh: a running timer on the same settings is kept, and a stopped one restarts with
     * an immediate tick unless the view is paused or the settings are invalid.
     */
    public void onClickRefresh(View v) {
    	if((SystemClock.elapsedRealtime() - lastRefreshClickTime) < 10000) {
    		LogWriter.debug(TAG, "onClickRefresh() duplication click event");
    		
      		if (refreshInfo != null) {
        		refreshInfo.needRefresh = true;
        	}
    		
    		setRefreshInfo(refreshInfo);
    	} else {
            lastRefreshClickTime = SystemClock.elapsedRealtime();
    	    if (subView != null) {
    	        subView.refresh(null);
            }
    	}
    }

    public void onClickChatting(View v) {
        MediaUtil.requestChattingToggle(context, true, false);
    }
    
    /**
     * Passes the VR live id, which may be null, along with the reload request.
     */
    public void onClickClose(View v) {
    	LogWriter.debug(TAG, "onClickClose()");
    	MediaUtil.requestReloadMediaActivity(context, false, true, true, vrLiveId);
    }

    /**
     * Opens the VR live channel as live TV with autoplay and ad skipping.
     */
    public void onClickVRLive(View v) {
    	if (vrLiveId != null) { 
    		MediaActivity.LaunchBuilder launcher = MediaActivity.getLauncher("com.evtavik.btvmobile.media.MediaActivity.MEDIA_TYPE_LIVE_TV", vrLiveId);
    		launcher.setAutoPlay(true);
    		launcher.setSkipAd(true);
    		launcher.launch(getContext());
    	}
    }
    
    /**
     * The host guard returns before currentTab changes, so the same tab can be tried again later;
     * a repeat of the current tab returns early.
     */
    private void replaceFragment2(int vId) {
        LogWriter.debug(TAG, "replaceFragment() : " + vId);

        if (hostFragment == null || !hostFragment.isAdded()) {
            LogWriter.error(TAG, "replaceFragment() host fragment is null or not added.");
            return;
        }

        if (currentTab != vId) {
            currentTab = vId;
        } else {
            return;
        }
        
        // Portrait UWV mode may have hidden the tab bar, so choosing a tab brings it and the hide
        // button back.
        if (binding.subTap.getVisibility() == View.GONE) {
            binding.subTap.setVisibility(View.VISIBLE);
            binding.btnHideBaseballUi.setVisibility(View.VISIBLE);
        }
        
        // Stays null when the active fragment is already of the tab's type.
        Fragment newFragment = null;
        switch(vId) {
            case tabCurrent:
                if(!(subView instanceof CurrentPlayFragment)) {
                    newFragment = currentPlayView;
                }
                break;
            case tabField:
                if(!(subView instanceof EachStadiumFragment)) {
                    newFragment = fieldView;
                }
                break;
            case tabTexting:
                if(!(subView instanceof BaseballTextingFragment)) {
                    newFragment = new BaseballTextingFragment();
                }
                break;
        }
        setLiveBaseballFragment(newFragment);

    }

    /**
     * The old sub view is destroyed first. The timer stops on every real swap and stays off until
     * setRefreshInfo gets settings again.
     */
    private void setLiveBaseballFragment(Fragment newFragment){
        if(subView != null) {
            subView.destroy();
        }

        if (newFragment != null) {
        	setRefreshInfo(null);
        	
            try {
                FragmentTransaction ft = hostFragment.getChildFragmentManager().beginTransaction();
                // The fragment's class name is its tag; commitAllowingStateLoss lets the swap
                // proceed after the host's state is saved, where commit would throw.
                ft.replace(binding.flSubFlagment.getId(), newFragment, newFragment.getClass().getName());
                ft.commitAllowingStateLoss();

                // Any exception in this block is printed and swallowed; one thrown before this
                // line leaves subView pointing at the fragment just destroyed.
                subView = (InformationPresenter) newFragment;
                subView.setupEventListener(topButtonListener);

                if (newFragment instanceof BaseballTextingFragment) {
                    subView.setContentInfo(channel, program, null, null);
                } else if(newFragment instanceof PortraitUwvFragment) {
                    subView.setContentInfo(channel, program, null, null);
                }
                // These reused fragments get the content on every swap, whichever fragment was
                // swapped in.
                currentPlayView.setContentInfo(channel, program, null, null);
                fieldView.setContentInfo(channel, program, null, null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public boolean isPortraitTypeUWV() {
        return (subView != null && subView instanceof PortraitUwvFragment);
    }

    /**
     * The onOff extra defaults to true. On hides the tab bar and all floating buttons, then shows
     * the UWV fragment unless it is already active. Off shows them all and returns to the field
     * fragment.
     */
    public void setupPortTypeUWV(Intent intent){
        LogWriter.debug(TAG, "setupPortTypeUWV()");

        if (hostFragment == null || !hostFragment.isAdded()) {
            LogWriter.error(TAG, "replaceFragment() host fragment is null or not added.");
            return;
        }
        
        boolean onOff = intent.getBooleanExtra("onOff", true);

        if(onOff) {
            if(!(subView instanceof PortraitUwvFragment)) {
                binding.subTap.setVisibility(View.GONE);
                binding.btnHideBaseballUi.setVisibility(View.GONE);
                binding.btnSynopsisRefresh.setVisibility(View.GONE);
                binding.btnSynopsisTop.setVisibility(View.GONE);
                binding.btnSynopsisChatting.setVisibility(View.GONE);
                setLiveBaseballFragment(uwvView);
            }
        } else {
            binding.subTap.setVisibility(View.VISIBLE);
            binding.btnHideBaseballUi.setVisibility(View.VISIBLE);
            binding.btnSynopsisRefresh.setVisibility(View.VISIBLE);
            binding.btnSynopsisTop.setVisibility(View.VISIBLE);
            binding.btnSynopsisChatting.setVisibility(View.VISIBLE);
            setLiveBaseballFragment(fieldView);
        }
    }

    /**
     * Positions arrive in setTabMenu order, so they map directly onto tabCurrent, tabField and
     * tabTexting.
     */
    OSynopTopTab.TabClickListener tabClickListener = new OSynopTopTab.TabClickListener() {
        @Override
        public void onTabClick(int selectPosition, String tag) {
            binding.subTap.setTextStyle(selectPosition);
            replaceFragment2(selectPosition);
        }
    };

    private LiveBaseballContract.TopButtonListener topButtonListener = new LiveBaseballContract.TopButtonListener() {
        @Override
        public void refreshTopButton(int visibility) {
            if(binding != null && binding.btnSynopsisTop != null) {
                if (binding.btnSynopsisTop.getVisibility() != visibility) {
                    binding.btnSynopsisTop.setVisibility(visibility);
                }
            }
        }

        @Override
        public void onTabVisibility() {
            // Leaves the tab bar alone in portrait UWV mode.
            if(!(subView instanceof PortraitUwvFragment)){
                binding.subTap.setVisibility(View.VISIBLE);
                binding.btnHideBaseballUi.setVisibility(buttonUiVisibility);
            }
        }

        @Override
        public int getButtonHeight(boolean addTopHeight) {
            // Each counted button adds its layout height plus a 7 dp margin m in pixels. Example:
            // chat and refresh visible at 120 px, top hidden, addTopHeight false and m = 21 give
            // (120+21)*2 = 282.
            int margin = MTVUtils.changeDP2Pixel(getContext(), 7);
            if(binding == null) {
                return 0;
            }
            int height = 0;
            if(binding.btnSynopsisChatting.getVisibility() == View.VISIBLE) {
                height += binding.btnSynopsisChatting.getLayoutParams().height + margin;
            }
            if(binding.btnSynopsisRefresh.getVisibility() == View.VISIBLE) {
                height += binding.btnSynopsisRefresh.getLayoutParams().height + margin;
            }
            if(addTopHeight || binding.btnSynopsisTop.getVisibility() == View.VISIBLE) {
                height += binding.btnSynopsisTop.getLayoutParams().height + margin;
            }
            return height;
        }
    };
    
    @Override
    public void setRefreshInfo(RefreshInfo refreshInfo) {
    	LogWriter.debug(TAG, "setRefreshInfo()");
    	
    	Handler handler = new Handler();
    	
		// When both sides carry a URL, the new URL is copied into the stored object. The running
		// timer is kept only if the intervals match, both needRefresh flags are true and a timer
		// exists. onPause, onResume and onClickRefresh pass the stored object itself, so for them
		// only needRefresh and the running timer decide.
		if (this.refreshInfo != null && refreshInfo != null && this.refreshInfo.refreshFullUrl != null && refreshInfo.refreshFullUrl != null) {
			this.refreshInfo.refreshFullUrl = refreshInfo.refreshFullUrl;
    		if (this.refreshInfo.refreshInterval == refreshInfo.refreshInterval) {
    			LogWriter.debug(TAG, "mRefreshInfo.needRefresh : " + this.refreshInfo.needRefresh);
    			LogWriter.debug(TAG, "refreshInfo.needRefresh : " + refreshInfo.needRefresh);
    			if (this.refreshInfo.needRefresh == refreshInfo.needRefresh && this.refreshInfo.needRefresh) {
    				if (refreshTimer != null && refreshTask != null) {
        				return;
    				}
    			}
    		}
    	}
    	
    	if (refreshTask != null) {
    		refreshTask.cancel();
    		refreshTask = null;
    	}
    	
    	if (refreshTimer != null) {
    		refreshTimer.cancel();    		
    		refreshTimer.purge();
    		refreshTimer = null;
    	}
    	
    	// A null argument only stops the timer.
    	if (refreshInfo == null) {
    		LogWriter.debug(TAG, "refreshInfo == null");
    		return;
    	}
    	
    	LogWriter.debug(TAG, "refreshInfo.refreshFullUrl : " + refreshInfo.refreshFullUrl);
		LogWriter.debug(TAG, "refreshInfo.needRefresh : " + refreshInfo.needRefresh);
		LogWriter.debug(TAG, "refreshInfo.refreshInterval : " + refreshInfo.refreshInterval);
    	
    	this.refreshInfo = refreshInfo;
    	
		// An empty URL, a non-positive interval or a paused view switches auto-refresh off in the
		// stored settings.
		if (TextUtils.isEmpty(this.refreshInfo.refreshFullUrl) || this.refreshInfo.refreshInterval <= 0 || paused) {
		  	this.refreshInfo.needRefresh = false;
		}
		
		if (this.refreshInfo.needRefresh == false) {
    		return;
    	}
    	
    	if (refreshTask == null) {
    		// Runs on the Timer's background thread and rechecks the stored settings on each tick.
    		refreshTask = new TimerTask() {
				@Override
				public void run() {
					LogWriter.debug(TAG, "setRefreshInfo call");

					if (LiveBaseballView.this.refreshInfo.needRefresh && !TextUtils.isEmpty(LiveBaseballView.this.refreshInfo.refreshFullUrl)) {
						autoRefreshAct();
					}
				}
    		};
    	}
    	
    	if (refreshTimer == null) {
    		refreshTimer = new Timer();
        }
    	// Delay 0 makes the first tick immediate; the interval is in seconds, so 30 becomes a
    	// 30000 ms period.
    	refreshTimer.schedule(refreshTask, 0, refreshInfo.refreshInterval * 1000);
    }

    @Override
    public void setBaseballView(LiveBaseballContract.BaseballViewListener listener) {

    }

    /**
     * Called from the timer thread. Both fragments refresh on each tick whichever tab is shown,
     * but only once a sub view exists and before destroy.
     */
    @Override
    public void autoRefreshAct() {
    	if(!destroyed && subView != null) {
    		currentPlayView.autoRefreshAct();
    		fieldView.autoRefreshAct();
    	}
    }
    
}
