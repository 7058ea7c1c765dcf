package com.evtavik.btvmobile.ui.personalization;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.evtavik.btvmobile.R;

/**
 * The two tabs of MyChannelActivity (favorite and reserved channels): each tab's fragment is
 * created on its first selection, added to the tab container and later attached again; leaving a
 * tab detaches the other one.
 */
public class MyChannelTabs {

    public enum TabType {
        TAB_MYCHANNEL_FAVORITE, TAB_MYCHANNEL_RESERVE
    }

    private Fragment favoriteFragment;
    private Fragment reserveFragment;

    /** Detaches the fragment of the tab other than tab. */
    public void onMenuUnSelected(FragmentTransaction transaction, TabType tab) {
        if (tab != TabType.TAB_MYCHANNEL_FAVORITE && favoriteFragment != null) {
            transaction.detach(favoriteFragment);
        }
        if (tab != TabType.TAB_MYCHANNEL_RESERVE && reserveFragment != null) {
            transaction.detach(reserveFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows the fragment of tab. */
    public void onMyChannelTabSelected(FragmentTransaction transaction, TabType tab) {
        if (tab == TabType.TAB_MYCHANNEL_FAVORITE) {
            if (favoriteFragment == null) {
                favoriteFragment = new MyChannelFavoriteFragment();
                transaction.add(R.id.mychannel_container, favoriteFragment);
            } else {
                transaction.attach(favoriteFragment);
            }
        } else if (tab == TabType.TAB_MYCHANNEL_RESERVE) {
            if (reserveFragment == null) {
                reserveFragment = new MyChannelReserveFragment();
                transaction.add(R.id.mychannel_container, reserveFragment);
            } else {
                transaction.attach(reserveFragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
