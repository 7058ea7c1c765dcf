/*
 * Hosts a three-tab My VOD screen (favorite, watched, purchased), swapping the tab content through
 * one reused MyVodTabFragment and keeping the tab buttons' selected and bold states in step with
 * the currentTab field. The starting tab comes from the intent's tab_type extra, both at creation
 * and on later intents, and each tab change is logged through AppLogger. The rest drives a pairing
 * flow with a TV device: requests go out through short-lived NpsRequestWorker instances, replies
 * arrive on the Handler fields, and popups opened with request codes come back through
 * onActivityResult, which can start unpairing or open settings.
 */
package com.evtavik.btvmobile.ui.personalization;

import com.evtavik.btvmobile.data.BtvCodeEnums;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evtavik.btvmobile.R;
import com.evtavik.btvmobile.global.Btvmobile;
import com.evtavik.btvmobile.data.BtvCodeEnums.TrackingScreen;
import com.evtavik.btvmobile.analytics.AppLogger;
import com.evtavik.btvmobile.server.request.NpsRequestWorker;
import com.evtavik.btvmobile.server.request.UnpairingRequest;
import com.evtavik.btvmobile.server.info.PairingInfo2;
import com.evtavik.btvmobile.server.response.WatchOnTvResult;
import com.evtavik.btvmobile.server.response.UnpairingForceResult;
import com.evtavik.btvmobile.server.response.UnpairingResult;
import com.evtavik.btvmobile.ui.base.activity.BaseActivity;
import com.evtavik.btvmobile.ui.personalization.MyVodTabFragment.TeamCode;
import com.evtavik.btvmobile.ui.popup.PopupHelper;
import com.evtavik.btvmobile.ui.setting.SettingActivity;
import com.evtavik.btvmobile.util.MTVUtils;

public class MyVodActivity extends BaseActivity {
	
	@Bind(R.id.myvod_btn_favorite)
	LinearLayout mBtnFavorite;
    @Bind(R.id.myvod_btn_watched)
    LinearLayout mBtnWatched;
    @Bind(R.id.myvod_btn_purchased) 
    LinearLayout mBtnPurchased;
    @Bind(R.id.myvod_tv_favorite) 
    TextView mTvFavorite;
    @Bind(R.id.myvod_tv_watched) 
    TextView mTvWatched;
    @Bind(R.id.myvod_tv_purchased) 
    TextView mTvPurchased;

	/**
	 * Tab currently shown; null until an intent with a known tab_type arrives, and read by
	 * onResume, the click listener and updateTabSelection.
	 */
	private MyVodTabFragment.TeamCode currentTab;
	private String TAG = "MyVodActivity";
	/**
	 * One fragment serves all three tabs; the chosen tab is passed to it on each switch instead of
	 * creating a fragment per tab.
	 */
	private MyVodTabFragment tabFragment;

	/**
	 * Request codes matched in onActivityResult; unpairingRequestCode is also given to the
	 * force-unpair OK/Cancel popup, so an OK there leads to unpairAll.
	 */
	private final int loginRequestCode = 100;
	private final int unpairingRequestCode = 1800;
	/**
	 * Compared against WatchOnTvResult.resultCode in MyVodTvWatchHandler.
	 */
	public static final int MSG_PAIRING_STATUS_PAIRING = 28;
    public static final int MSG_UNPAIRING_FORCE = 38;
	
	/**
	 * Last pairing status received under message 21216; read by unpairAll and MyVodTvWatchHandler.
	 */
	public PairingInfo2 mPairingStatus = null;
	/**
	 * Request code for the pairing popup; a RESULT_OK under it sends the user to SettingActivity.
	 */
	public static final int REQ_PAIRING = 3000;

	/**
	 * Passed to the error popup when a watch-on-TV reply finds no stored status; nothing in this
	 * class assigns it, so it stays -1.
	 */
	private int errorCode = -1;
	/**
	 * Outcomes of the single-side and both-side unpairing requests, read by handleUnpairingForce.
	 */
	private UnpairingResult unpairingResult = null;
	private UnpairingForceResult unpairingForceResult = null;

	/**
	 * Supplies the layout holding the three tab buttons; the super result is ignored.
	 */
	@Override
	protected int getLayoutResId() {
		super.getLayoutResId();
		return R.layout.layout_myvod;
	}
	
	@Override
	protected void initViews() {
		super.initViews();
	}

	/**
	 * Sets up the toolbar with scrolling and search off and the side menu on, then applies the
	 * launching intent's tab_type.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		tabFragment = new MyVodTabFragment();
		initToolbar();
        disableToolbarScroll();
        disableSearch();
        enableSideMenu();
		setTitle(getString(R.string.myvod_title));
		handleIntent(getIntent());
	}

	/**
	 * Leaves the screen when the user is not logged in; otherwise logs the current tab's screen
	 * with the false flag, mapping watched to VOD_WATCH, purchased to VOD_PURCHASE and anything
	 * else to VOD_BOOKMARK.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
        if (!Btvmobile.getIsLogin()) {
            finish();
        } else {
        	TrackingScreen logAction = TrackingScreen.VOD_BOOKMARK;
        	switch (currentTab) {
				case TAB_MY_VOD_WATCHED:
					logAction = TrackingScreen.VOD_WATCH;
					break;
				case TAB_MY_VOD_PURCHASED:
					logAction = TrackingScreen.VOD_PURCHASE;
					break;
	
				default:
					logAction = TrackingScreen.VOD_BOOKMARK;
					break;
			}
        	AppLogger.logging(this, logAction, false);
        }
        
        // The edit action is offered only while the watched or purchased tab is selected; on
        // favorite it is disabled.
        if(mBtnWatched.isSelected()||mBtnPurchased.isSelected()){
        	enableEdit();
        }else{
        	disableEdit();
        }
	}
	
	/**
	 * Applies the tab_type of an intent delivered to the existing instance.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}
	
	/**
	 * Maps tab_type 22, 23 and 24 to favorite, watched and purchased, returning early when that
	 * tab is already current; e.g. 23 while on favorite switches and rebuilds, and a second 23
	 * returns at once. Any other value keeps currentTab but still re-runs initTab and re-binds the
	 * listeners.
	 */
	private void handleIntent(Intent intent) {
		
		switch (intent.getExtras().getInt("tab_type")) {
		case 22:
			if (currentTab != null && currentTab == TeamCode.TAB_MY_VOD_FAVORITE)
				return;

			currentTab = TeamCode.TAB_MY_VOD_FAVORITE;
			break;
		case 23:
			if (currentTab != null && currentTab == TeamCode.TAB_MY_VOD_WATCHED)
				return;

			currentTab = TeamCode.TAB_MY_VOD_WATCHED;
			break;
		case 24:
			if (currentTab != null && currentTab == TeamCode.TAB_MY_VOD_PURCHASED)
				return;

			currentTab = TeamCode.TAB_MY_VOD_PURCHASED;
			break;

		default:
			break;
		}
		
		initTab();
		bindTabListeners();
	}

	/**
	 * Lets the fragment drop the previous tab and show currentTab, each in its own fresh
	 * FragmentTransaction, then refreshes the button states; tabClickListener repeats the same
	 * pair of calls.
	 */
	public void initTab() {
		if (tabFragment == null) {
			tabFragment = new MyVodTabFragment();
		}
		tabFragment.onMenuUnSelected(getSupportFragmentManager().beginTransaction(), currentTab);
		tabFragment.onMyChannelTabSelected(getSupportFragmentManager().beginTransaction(), currentTab);

		updateTabSelection();
	}
	
    /**
     * All three buttons share one listener that tells them apart by view id; calling this again
     * just sets the same listener.
     */
    private void bindTabListeners() {
    	mBtnFavorite.setOnClickListener(tabClickListener);
        mBtnWatched.setOnClickListener(tabClickListener);
        mBtnPurchased.setOnClickListener(tabClickListener);
    }
    
    /**
     * Taps are ignored while the edit button is selected. Unlike handleIntent, a tap on the
     * current tab is not skipped, so the fragment calls run again, and button states are updated
     * before the content switch.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if(getBtnEdit().isSelected()){
				return;
			}
			
			switch (v.getId()) {
			case R.id.myvod_btn_favorite:
				currentTab = TeamCode.TAB_MY_VOD_FAVORITE;
				break;

			case R.id.myvod_btn_watched:
				currentTab = TeamCode.TAB_MY_VOD_WATCHED;
				break;
				
			case R.id.myvod_btn_purchased:
				currentTab = TeamCode.TAB_MY_VOD_PURCHASED;
				break;
			default:
				break;
			}

			updateTabSelection();
			
			tabFragment.onMenuUnSelected(getSupportFragmentManager().beginTransaction(), currentTab);
			tabFragment.onMyChannelTabSelected(getSupportFragmentManager().beginTransaction(), currentTab);

		}

	};
	
    /**
     * Clears only the first selected button found in favorite, watched, purchased order, so at
     * most one button is expected to be selected at a time; then selects and bolds the button for
     * currentTab and logs its screen.
     */
    private void updateTabSelection() {   	
    	//Normal Status
    	if(mBtnFavorite.isSelected()){
    		mBtnFavorite.setSelected(false);
    		mTvFavorite.setTypeface(null, Typeface.NORMAL);
    	} else if(mBtnWatched.isSelected()){
    		mBtnWatched.setSelected(false);
    		mTvWatched.setTypeface(null, Typeface.NORMAL);
    	} else if(mBtnPurchased.isSelected()){
    		mBtnPurchased.setSelected(false);
    		mTvPurchased.setTypeface(null, Typeface.NORMAL);
    	}
    	
    	//On Selected
    	TrackingScreen logAction = TrackingScreen.VOD_BOOKMARK;
        switch (currentTab) {
	        case TAB_MY_VOD_WATCHED:
	        	mBtnWatched.setSelected(true);
	        	mTvWatched.setTypeface(null, Typeface.BOLD);
	        	logAction = TrackingScreen.VOD_WATCH;
	            break;
	        case TAB_MY_VOD_PURCHASED:
	        	mBtnPurchased.setSelected(true);
	        	mTvPurchased.setTypeface(null, Typeface.BOLD);
	        	logAction = TrackingScreen.VOD_PURCHASE;
	            break;
	        // Favorite doubles as the default, so any TeamCode other than watched or purchased
	        // highlights the favorite button.
	        case TAB_MY_VOD_FAVORITE:
	        default:
	        	mBtnFavorite.setSelected(true);
	        	mTvFavorite.setTypeface(null, Typeface.BOLD);
	        	logAction = TrackingScreen.VOD_BOOKMARK;
	            break;
        }
        // Uses the two-argument logging call, unlike onResume, which passes false.
        AppLogger.logging(this, logAction);
    }
    
    /**
     * Returns currentTab, which is null until a tab has been chosen.
     */
    public TeamCode getCurrentTap() {
    	return currentTab;
    }
    
    /**
     * A cancelled or failed login closes the screen and a successful one only shows a toast; an OK
     * on the force-unpair popup starts unpairAll; an OK on the pairing popup opens
     * SettingActivity, reordering an existing instance to the front, and closes this screen.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
			case loginRequestCode:
				if (resultCode == Activity.RESULT_OK) {
					MTVUtils.showToast(this, getResources().getString(R.string.login_success));
				} else {
					finish();
				}
				break;
			case unpairingRequestCode:
				if(resultCode == Activity.RESULT_OK) {
					unpairAll();
				}
				break;
			case REQ_PAIRING:
				if(resultCode == Activity.RESULT_OK) {
					Intent intent = new Intent(MyVodActivity.this, SettingActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(intent);
					finish();
				}
				break;
		}
    }
    
    /**
     * Sends message 21106 with the user name to a new worker to fetch the pairing status, with the
     * reply on pairingStatusHandler. Does nothing when logged out, and sends nothing if the worker
     * has no handler yet.
     */
    protected void requestMyVodInfo() {
		if (!Btvmobile.getIsLogin())
			return;
		NpsRequestWorker worker = new NpsRequestWorker(getBaseContext(), pairingStatusHandler, "MTVNPS" + TAG);
	    worker.start();
	    Handler handler = worker.getManagerHandler();
	    if (handler != null) {
	        String userId = MTVUtils.getUserName(this);
	
	        Message msg = worker.getManagerHandler().obtainMessage();
	        msg.what = 21106;
	        msg.obj = userId;
	
	        handler.sendMessage(msg);
	    }
	
	    worker.destroy();
	}
	
	/**
	 * Handles the pairing-status reply. 21216 carries a PairingInfo2 that is stored, 21217 goes
	 * straight to the force-unpair prompt, and 21218 shows an error popup with the returned code.
	 * Loading stops on every message, including those dropped after destruction.
	 */
	Handler pairingStatusHandler = new Handler(new Handler.Callback() {
	
	    @Override
	    public boolean handleMessage(Message msg) {
	        stopLoading();
	        // Skips popups once the activity is destroyed, since they need a live window.
	        if (msg == null || isDestroyed()) {
	            return false;
	        }
	
	        switch (msg.what) {
            case 21216:
                if (msg.obj instanceof PairingInfo2) {

                    PairingInfo2 status = (PairingInfo2) msg.obj;

                    if (status != null) {
                        if (mPairingStatus != null)
                            mPairingStatus = null;

                        mPairingStatus = status;
                    }

                    // PairingStatus 0 or 9 saves the status globally and opens the pairing popup;
                    // any other value, e.g. 3, asks whether to force unpairing.
                    if (mPairingStatus.PairingStatus != 0
                            && mPairingStatus.PairingStatus != 9) {
                        PopupHelper.with(MyVodActivity.this).OKCANCEL(R.string.setting_unpairing_force, unpairingRequestCode);
                    } else {
                        Btvmobile.setPairingStatus(mPairingStatus);
                        PopupHelper.with(MyVodActivity.this).PAIRING_FOR_WATCH_TV(REQ_PAIRING);
                    }
                }
                break;
            case 21217:
				PopupHelper.with(MyVodActivity.this).OKCANCEL(R.string.setting_unpairing_force, unpairingRequestCode);
                break;
            case 21218:
                if (msg.obj instanceof Integer) {
                    int errorCode = (Integer) msg.obj;
                    PopupHelper.with(MyVodActivity.this).ERROR_DEV(errorCode, -1, msg.what);
                }
                break;
            default:
                break;
	        }
	        return false;
	    }
	});
	
	/**
	 * Picks the unpair request from which pairing IDs are non-empty: with both device and user IDs
	 * the whole PairingInfo2 goes out as message 21107, replying on unpairingHandler; with only
	 * one of them, unpairById sends that side alone. With neither set, no request is sent and no
	 * popup follows.
	 */
	private void unpairAll() {
		// Clearing both results first keeps handleUnpairingForce from acting on an earlier
		// attempt's outcome.
		unpairingForceResult = null;
		unpairingResult = null;
		if ((mPairingStatus.DevicePairingID != null && !mPairingStatus.DevicePairingID.isEmpty())
		        && (mPairingStatus.UserPairingID != null && !mPairingStatus.UserPairingID.isEmpty())) {
		    MTVUtils.print("UnPairing Both");
		    NpsRequestWorker worker = new NpsRequestWorker(getBaseContext(), unpairingHandler, "MTVNPS" + TAG);
		    worker.start();
		    Handler handler = worker.getManagerHandler();
		    if (handler != null) {
		
		        PairingInfo2 pt = mPairingStatus;
		
		        Message msg = worker.getManagerHandler().obtainMessage();
		        msg.what = 21107;
		        msg.obj = pt;
		
		        handler.sendMessage(msg);
		    }
		    worker.destroy();
		} else if (mPairingStatus.DevicePairingID != null && !mPairingStatus.DevicePairingID.isEmpty()) {
		    MTVUtils.print("UnPairing Device");
		    unpairById(mPairingStatus.DeviceSTBID, mPairingStatus.DeviceCharID,
		            mPairingStatus.DevicePairingID);
		} else if (mPairingStatus.UserPairingID != null && !mPairingStatus.UserPairingID.isEmpty()) {
		    MTVUtils.print("UnPairing UserID");
		    unpairById(mPairingStatus.UserSTBID, mPairingStatus.UserCharID,
		            mPairingStatus.UserPairingID);
		}
	}
	
	/**
	 * Sends message 21108 with one side's STB, char and pairing IDs; the reply lands on
	 * pairingResultHandler.
	 */
	private void unpairById(String stbID, String chardID, String pairingID) {
	    NpsRequestWorker worker = new NpsRequestWorker(getBaseContext(), pairingResultHandler, "MTVNPS" + TAG);
	    worker.start();
	    Handler handler = worker.getManagerHandler();
	    if (handler != null) {
	
	        UnpairingRequest query = new UnpairingRequest();
	        query.stbId = stbID;
	        query.charId = chardID;
	        query.PairingID = pairingID;
	
	        Message msg = worker.getManagerHandler().obtainMessage();
	        msg.what = 21108;
	        msg.obj = query;
	
	        handler.sendMessage(msg);
	    }
	
	    worker.destroy();
	}
	
	/**
	 * Reply to the both-side request: 21219 and 21220 store an UnpairingForceResult and evaluate
	 * it, and 21221 shows an error popup with the returned code.
	 */
	Handler unpairingHandler = new Handler(new Handler.Callback() {
	
	    @Override
	    public boolean handleMessage(Message msg) {
	        stopLoading();
	
	        if (msg == null || isDestroyed()) {
	            return false;
	        }
	
	        switch (msg.what) {

            case 21219:
            case 21220:
                if (msg.obj instanceof UnpairingForceResult) {
                    if (unpairingForceResult != null) {
                        unpairingForceResult = null;
                    }
                    unpairingForceResult = (UnpairingForceResult) msg.obj;
                    handleUnpairingForce();
                }
                break;
            case 21221:
                if (msg.obj instanceof Integer) {
                    int errorCode = (Integer) msg.obj;
                    PopupHelper.with(MyVodActivity.this).ERROR_DEV(errorCode, -1, msg.what);
                }
                break;
            default:
                break;
	        }
	        return false;
	    }
	});
	
	/**
	 * Same pattern for the single-side request, storing an UnpairingResult under 21222 or 21223
	 * and showing an error popup for 21224.
	 */
	Handler pairingResultHandler = new Handler(new Handler.Callback() {
	
	    @Override
	    public boolean handleMessage(Message msg) {
	        stopLoading();
	
	        if (msg == null || isDestroyed()) {
	            return false;
	        }
	
	        switch (msg.what) {
            case 21222:
            case 21223:
                if (msg.obj instanceof UnpairingResult) {
                    if (unpairingResult != null) {
                        unpairingResult = null;
                    }
                    unpairingResult = (UnpairingResult) msg.obj;
                    handleUnpairingForce();
                }
                break;
            case 21224:
                if (msg.obj instanceof Integer) {
                    int errorCode = (Integer) msg.obj;
                    PopupHelper.with(MyVodActivity.this).ERROR_DEV(errorCode, -1, msg.what);
                }
                break;
            default:
                break;
	        }
	        return false;
	    }
	});
	
	/**
	 * The both-side result is checked before the single-side one, so once unpairingForceResult is
	 * set it decides the outcome. Result code 0 or 4 is taken as success and opens the pairing
	 * popup under REQ_PAIRING; any other code, or no stored result, shows the generic error. E.g.
	 * resultCode 4 opens the popup, resultCode 2 shows the error.
	 */
	public void handleUnpairingForce() {
	    stopLoading();
	
	    if (unpairingForceResult != null) {
	        if (unpairingForceResult.resultCode == 0
	                || unpairingForceResult.resultCode == 4) {
	            PopupHelper.with(MyVodActivity.this).PAIRING_FOR_WATCH_TV(REQ_PAIRING);
	        } else {
	            showConfirmPopup(getString(R.string.EXCEPTION_ERROR_ETC));
	        }
	    } else {
	        if (unpairingResult != null) {
	            if (unpairingResult.resultCode == 0
	                    || unpairingResult.resultCode == 4) {
	                PopupHelper.with(MyVodActivity.this).PAIRING_FOR_WATCH_TV(REQ_PAIRING);
	            } else {
	                showConfirmPopup(getString(R.string.EXCEPTION_ERROR_ETC));
	            }
	        } else {
	            showConfirmPopup(getString(R.string.EXCEPTION_ERROR_ETC));
	        }
	    }
	}

	/**
	 * Handles watch-on-TV replies. For 21228 and 21229 it branches on WatchOnTvResult.resultCode:
	 * 0 shows a success toast, 28 re-checks the stored pairing status as pairingStatusHandler
	 * does, 4 fetches a fresh status, 38 evaluates any stored unpair result, 3 and 5 show specific
	 * messages, and any other code shows the generic error. 21230 shows the generic error.
	 */
	public Handler MyVodTvWatchHandler = new Handler(new Handler.Callback() {
	
	    @Override
	    public boolean handleMessage(Message msg) {
	        stopLoading();
	
	        if (msg == null || isDestroyed()) {
	            return false;
	        }
	
	        switch (msg.what) {
            case 21228:
            case 21229:
                if (msg.obj instanceof WatchOnTvResult) {
	
	                WatchOnTvResult watchOnTvResult = (WatchOnTvResult) msg.obj;
	
	                switch (watchOnTvResult.resultCode) {
                        // success
                        case 0:
                            MTVUtils.showToast(getBaseContext(), getString(R.string.watch_on_tv_vod));
                            break;
                        // for watch on TV
                        case MSG_PAIRING_STATUS_PAIRING:
                            // With no stored status the error popup gets errorCode, which is still
                            // -1 here.
                            if (mPairingStatus == null) {
                                PopupHelper.with(getParent()).ERROR_DEV(errorCode, -1, msg.what);
                                return false;
                            }
	
                            if (mPairingStatus.PairingStatus != 0
                                    && mPairingStatus.PairingStatus != 9) {
                                PopupHelper.with(getParent()).OKCANCEL(R.string.setting_unpairing_force, unpairingRequestCode);
                            } else {
                                Btvmobile.setPairingStatus(mPairingStatus);
                                PopupHelper.with(getParent()).PAIRING_FOR_WATCH_TV(REQ_PAIRING);
                            }
                            break;
                        case 4:
                        	requestMyVodInfo();
                            break;
                        case MSG_UNPAIRING_FORCE:
                        	// handleUnpairingForce shows the generic error when no unpair result
                        	// has been stored.
                        	handleUnpairingForce();
                            break;
                        case 3: 
                            showConfirmPopup(getString(R.string.unmatch_character));
                            break;
                        case 5:
                        	showConfirmPopup(getString(R.string.power_off));
                            break;
                        default:
                        	showConfirmPopup(getString(R.string.EXCEPTION_ERROR_ETC));
                            break;
	                }
	            }
	            break;
            case 21230:
            	showConfirmPopup(getString(R.string.EXCEPTION_ERROR_ETC));
                break;
            default:
                break;
	        }
	
	        return false;
        }
    });

    /**
     * Starts the base class's loading indicator; each reply handler stops it on arrival.
     */
    public void startLoadingMyVod() {
        startLoading();
    }
    
    /**
     * Shows a one-button confirm popup with the given text; used for the text-only errors in the
     * handlers above.
     */
    protected void showConfirmPopup(String errorMessage){
    	PopupHelper.with(this).CONFIRM(errorMessage);
    }
}
