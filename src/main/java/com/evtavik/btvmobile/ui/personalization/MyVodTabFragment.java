/*
 * Keeps one lazily created fragment per My VOD tab and switches them inside myvod_container with
 * add, attach and detach. A hidden tab's fragment instance is kept and reused on its next
 * selection. Both methods commit the transaction they are given, and a transaction cannot be
 * committed twice, so each call needs a fresh transaction.
 */
package com.evtavik.btvmobile.ui.personalization;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.evtavik.btvmobile.R;

/**
 * The three tabs of MyVodActivity (favorite, watched, purchased): each tab's fragment is created
 * on its first selection, added to the tab container and later attached again; leaving a tab
 * detaches the others.
 */
public class MyVodTabFragment {

    public enum TeamCode {
        TAB_MY_VOD_FAVORITE, TAB_MY_VOD_WATCHED, TAB_MY_VOD_PURCHASED
    }

    private Fragment favoriteFragment;
    private Fragment watchedFragment;
    private Fragment purchasedFragment;

    /** Detaches the fragments of the tabs other than tab. */
    public void onMenuUnSelected(FragmentTransaction transaction, TeamCode tab) {
        // A fragment that was never created has nothing to detach, and the fragment of the given
        // tab stays attached.
        if (tab != TeamCode.TAB_MY_VOD_FAVORITE && favoriteFragment != null) {
            transaction.detach(favoriteFragment);
        }
        if (tab != TeamCode.TAB_MY_VOD_WATCHED && watchedFragment != null) {
            transaction.detach(watchedFragment);
        }
        if (tab != TeamCode.TAB_MY_VOD_PURCHASED && purchasedFragment != null) {
            transaction.detach(purchasedFragment);
        }
        // commitAllowingStateLoss lets the switch run even after the activity has saved its state,
        // but the switch is lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /** Shows the fragment of tab. */
    public void onMyChannelTabSelected(FragmentTransaction transaction, TeamCode tab) {
        // A null tab returns before the commit, so the caller's transaction is left uncommitted.
        if (tab == null) {
            return;
        }
        switch (tab) {
            case TAB_MY_VOD_FAVORITE:
                // The first selection adds the new fragment to the container. Later selections
                // only attach it again, which rebuilds its view but keeps the same fragment
                // instance.
                if (favoriteFragment == null) {
                    favoriteFragment = new MyVodFavoriteFragment();
                    transaction.add(R.id.myvod_container, favoriteFragment);
                } else {
                    transaction.attach(favoriteFragment);
                }
                break;
            case TAB_MY_VOD_WATCHED:
                if (watchedFragment == null) {
                    watchedFragment = new MyVodWatchedFragment();
                    transaction.add(R.id.myvod_container, watchedFragment);
                } else {
                    transaction.attach(watchedFragment);
                }
                break;
            case TAB_MY_VOD_PURCHASED:
                if (purchasedFragment == null) {
                    purchasedFragment = new MyVodPurchasedFragment();
                    transaction.add(R.id.myvod_container, purchasedFragment);
                } else {
                    transaction.attach(purchasedFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }
}
