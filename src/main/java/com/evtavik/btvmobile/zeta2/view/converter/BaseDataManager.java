/*
 * Holds the list view and card adapter for a screen, tracks pause/resume and release, and listens
 * on the app-local broadcast bus for two actions. The constructor registers a receiver using the
 * view's context, and release() unregisters it and marks the manager released. A favorite-state
 * broadcast calls refreshAdapter, which is gated by the resumed flag that onPause and onResume
 * maintain. An EPG-complete broadcast calls the onEpgUpdated hook, which subclasses may override.
 * Subclasses reach the view and adapter only through getView and getAdapterView.
 */
package com.evtavik.btvmobile.zeta2.view.converter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.evtavik.btvmobile.util.log.LogWriter;
import com.evtavik.btvmobile.zeta2.base.card.CardContract;
import com.evtavik.btvmobile.zeta2.base.presenter.ListContract;

public abstract class BaseDataManager implements HomeContract.Presenter {
    /**
     * Set only when registration succeeds. It is nulled after unregistering, so a second release
     * does not unregister again.
     */
    private BroadcastReceiver receiver;
    private ListContract.ListView2 view;
    private CardContract.CardAdapterView adapterView;
    /**
     * Starts false, so refreshAdapter notifies the adapter before the first onResume as well as
     * after each onPause.
     */
    private boolean resumed;
    private boolean released;

    public ListContract.ListView2 getView() {
        return view;
    }

    public CardContract.CardAdapterView getAdapterView() {
        return adapterView;
    }

    public BaseDataManager(ListContract.ListView2 view, CardContract.CardAdapterView adapterView) {
        this.view = view;
        this.adapterView = adapterView;
        // The receiver is attached inside this constructor, before a subclass constructor assigns
        // its own fields.
        registerReceiver3();
    }

    @Override
    public void onPause() {
        LogWriter.debug("AbstractBaseDataManager", "onPause()");
        resumed = false;
    }

    @Override
    public void onResume() {
        LogWriter.debug("AbstractBaseDataManager", "onResume()");
        resumed = true;
    }

    @Override
    public void release() {
        LogWriter.debug("AbstractBaseDataManager", "release()");
        unregisterReceiver3();
        // The flag becomes true even when unregistering only logged an invalid state.
        released = true;
    }

    @Override
    public boolean isReleased() {
        LogWriter.debug("AbstractBaseDataManager", "isReleased() " + released);
        return released;
    }

    private void registerReceiver3() {
        LogWriter.debug("AbstractBaseDataManager", "registerLocalBroadcastReceiver()");
        // A non-null view with a non-null context is required. Otherwise only an error is logged
        // and no broadcasts are ever received.
        if (view != null) {
            Context context = view.getViewContext();
            if (context != null) {
                receiver = new ActionReceiver();
                IntentFilter iF = new IntentFilter("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED");
                iF.addAction("com.evtavik.btvmobile.media.MediaActivity.ACTION_EPG_UPDATE_COMPLETE");
                LocalBroadcastManager.getInstance(context).registerReceiver(receiver, iF);
                return;
            }
        }
        LogWriter.error("AbstractBaseDataManager", "registerLocalBroadcastReceiver() invalid state.");
    }

    private void unregisterReceiver3() {
        LogWriter.debug("AbstractBaseDataManager", "unregisterLocalBroadcastReceiver()");
        ListContract.ListView2 view = getView();
        if (view != null) {
            Context context = view.getViewContext();
            if (context != null) {
                // The receiver is null when registration never succeeded or release already ran.
                if (receiver != null) {
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                    receiver = null;
                }
                return;
            }
        }
        LogWriter.error("AbstractBaseDataManager", "unregisterLocalBroadcastReceiver() invalid state.");
    }

    // Notifies the adapter only while the screen is not resumed
    protected void refreshAdapter() {
        if (adapterView != null && !resumed) {
            adapterView.notifyDataChanged();
        }
    }

    /**
     * Empty here, so EPG-complete broadcasts have no effect unless a subclass overrides this.
     */
    protected void onEpgUpdated(){
    }

    /**
     * An inner class so it can call the owning manager's refreshAdapter and onEpgUpdated. Actions
     * other than the two registered ones fall through both checks and are ignored.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogWriter.debug("AbstractBaseDataManager", "onReceive() " + action);
            if ("com.evtavik.btvmobile.zeta.model.manager.FavoriteManager.ACTION_FAVORITE_STATE_CHANGED".equals(action)) {
                refreshAdapter();
            }else if("com.evtavik.btvmobile.media.MediaActivity.ACTION_EPG_UPDATE_COMPLETE".equals(action)){
                onEpgUpdated();
            }
        }
    }



}
